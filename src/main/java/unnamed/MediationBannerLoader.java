/*
 * Banner loader with the onDestroy lifecycle; requestBanner takes the request, activity, two
 * strings, size, targeting and an extra object.
 */
package unnamed;

import android.app.Activity;

@Deprecated
public interface MediationBannerLoader extends MediationLifecycle {
   void requestBanner(BannerRequest bannerRequest, Activity activity, String image_baseUrl, String extra, AdSize adSize, AdTargetingParams adTargetingParams, Object info);
}
