/*
 * Integer ids for dialogs shown on lost connection, empty data, quitting and server errors.
 */
package live.video.call.chat.callvoicechanger.task;

public interface IDBConstantURL {

    public static final int DIALOG_LOSE_CONNECTION = 1;
    public static final int DIALOG_EMPTY = 2;
    public static final int DIALOG_QUIT_APPLICATION = 8;
    public static final int DIALOG_SEVER_ERROR = 19;
}
