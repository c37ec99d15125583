/*
 * Checks how DBTask calls its listener: the three stages come in order with the middle one off the
 * main thread, and a null listener still lets the task finish.
 */
package live.video.call.chat.callvoicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.video.call.chat.callvoicechanger.task.DBTask;
import live.video.call.chat.callvoicechanger.task.IDBTaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBTaskTest extends AppTest {

    @Test
    public void stagesRunInOrderWithTheMiddleOneOnAWorker() throws Exception {
        // Copy-on-write lists are used because the middle stage writes from a worker thread while
        // the test thread reads.
        List<String> stages = new CopyOnWriteArrayList<>();
        List<Thread> middle = new CopyOnWriteArrayList<>();
        new DBTask(new IDBTaskListener() {
            public void onPreExcute() {
                stages.add("pre");
            }

            public void onDoInBackground() {
                stages.add("middle");
                middle.add(Thread.currentThread());
            }

            public void onPostExcute() {
                stages.add("post");
            }
        }).execute();
        // await idles the main looper, which is what delivers the last stage.
        await(() -> stages.size() == 3);
        assertEquals(List.of("pre", "middle", "post"), stages);
        // The middle stage must not have run on the main looper's thread.
        assertNotEquals(Looper.getMainLooper().getThread(), middle.get(0));
    }

    @Test
    public void aNullListenerDoesNothing() throws Exception {
        DBTask task = new DBTask(null);
        task.execute();
        // The test passes when the task reaches FINISHED within ten seconds without throwing.
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }
}
