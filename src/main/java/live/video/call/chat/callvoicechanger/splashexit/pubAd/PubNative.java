package live.video.call.chat.callvoicechanger.splashexit.pubAd;

import java.util.ArrayList;

/**
 * The native-ads list kept by the second splash.
 */
public class PubNative {
    public static ArrayList<PubAdsList> pubNativeAdsList = new ArrayList<>();
}
