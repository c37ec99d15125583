package live.video.call.chat.callvoicechanger.splashexit.modal;

/**
 * One app of a server list: its name, its icon's URL and its store URL.
 */
public class AppList {
    private final String appName;
    private final String appImage;
    private final String appUrl;

    public AppList(String appName, String appImage, String appUrl) {
        this.appName = appName;
        this.appImage = appImage;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
