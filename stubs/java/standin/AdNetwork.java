/*
 * Stand-in for the ad network behind ADSDK.showAD, an ad service that is not rebuilt here: it
 * shows no ad and reports at once that none was watched.
 */
package standin;

import android.app.Activity;

public class AdNetwork {
    public static void showRewardAd(Activity activity, boolean isSplash, OnClose onClose) {
        onClose.onClose(false);
    }

    public interface OnClose {
        void onClose(boolean watched);
    }
}
