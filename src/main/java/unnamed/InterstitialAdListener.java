/*
 * Callback reporting a failed interstitial load with its adapter and error code.
 */
package unnamed;

@Deprecated
public interface InterstitialAdListener {
    void onAdFailedToLoad(InterstitialMediationAdapter<?, ?> interstitialMediationAdapter, AdRequestInfo.AdErrorCode adErrorCode);
}
