/*
 * Single action callback with no arguments or result.
 */
package live.video.call.chat.callvoicechanger.task;

public interface IDBCallback {

    public void onAction();
}
