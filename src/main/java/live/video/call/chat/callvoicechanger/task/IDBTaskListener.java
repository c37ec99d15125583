/*
 * Hooks DBTask calls before, during and after its background work.
 */
package live.video.call.chat.callvoicechanger.task;

public interface IDBTaskListener {

	public void onPreExcute();

	public void onDoInBackground();

	public void onPostExcute();
}
