package live.video.call.chat.callvoicechanger.splashexit.pubAd;

import live.video.call.chat.callvoicechanger.splashexit.modal.AppList;

/**
 * One app of the native-ads list, which the server sends in the form of the other app lists.
 */
public class PubAdsList extends AppList {
    public PubAdsList(String appName, String appImage, String appUrl) {
        super(appName, appImage, appUrl);
    }
}
