/*
 * Interstitial adapter contract: loadInterstitial takes a listener, activity, typed parameters and
 * targeting, and showInterstitial is a separate call.
 */
package unnamed;

import android.app.Activity;

@Deprecated
public interface InterstitialMediationAdapter<ADDITIONAL_PARAMETERS extends AdditionalParameters, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void loadInterstitial(InterstitialAdListener interstitialAdListener, Activity activity, SERVER_PARAMETERS server_parameters, AdTargetingParams adTargetingParams, ADDITIONAL_PARAMETERS additional_parameters);

    void showInterstitial();
}
