/*
 * Banner adapter contract: loadBanner takes a listener, activity, typed server and extra
 * parameters, size and targeting, and getBannerView returns the banner's view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

@Deprecated
public interface BannerMediationAdapter<ADDITIONAL_PARAMETERS extends AdditionalParameters, SERVER_PARAMETERS extends ServerParameters> extends MediationAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    void loadBanner(BannerAdListener bannerAdListener, Activity activity, SERVER_PARAMETERS server_parameters, AdSize adSize, AdTargetingParams adTargetingParams, ADDITIONAL_PARAMETERS additional_parameters);

    View getBannerView();
}
