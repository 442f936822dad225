/*
 * Callback reporting a failed banner load with its adapter and error code.
 */
package unnamed;

@Deprecated
public interface BannerAdListener {
    void onAdFailedToLoad(BannerMediationAdapter<?, ?> bannerMediationAdapter, AdRequestInfo.AdErrorCode adErrorCode);
}
