/*
 * Interstitial loader with the onDestroy lifecycle; requestInterstitial takes its inputs and
 * showInterstitial is a separate call.
 */
package unnamed;

import android.app.Activity;

@Deprecated
public interface MediationInterstitialLoader extends MediationLifecycle {
    void requestInterstitial(InterstitialRequest interstitialRequest, Activity activity, String image_baseUrl, String extra, AdTargetingParams adTargetingParams, Object info);

    void showInterstitial();
}
