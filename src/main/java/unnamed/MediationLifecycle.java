/*
 * Single-method lifecycle contract shared by the banner and interstitial loaders.
 */
package unnamed;

@Deprecated
public interface MediationLifecycle {
   void onDestroy();
}
