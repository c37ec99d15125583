package live.video.call.chat.callvoicechanger.task;

import android.os.AsyncTask;

/**
 * Runs a listener's three callbacks around a background step. onPreExcute and onPostExcute run on
 * the UI thread, and onDoInBackground runs on the worker thread.
 */
public class DBTask extends AsyncTask<Void, Void, Void> {


    /**
     * May be null, in which case each hook does nothing.
     */
    private IDBTaskListener mDownloadListener;

    public DBTask(IDBTaskListener callback) {
        mDownloadListener = callback;
    }

    @Override
    protected void onPreExecute() {
        if (mDownloadListener != null)
            mDownloadListener.onPreExcute();
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (mDownloadListener != null)
            mDownloadListener.onDoInBackground();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mDownloadListener != null)
            mDownloadListener.onPostExcute();
    }


}
