/*
 * Relays each ad callback to the host's listener, passing the host as the first argument; failures
 * pass their error code or error object through unchanged.
 */
package unnamed;

class AdEventForwarder implements AdListener {
    final AdapterHost host;

    AdEventForwarder(AdapterHost adapterHost) {
        host = adapterHost;
    }

    @Override
    public void onAdLoaded() {
        host.listener.onAdLoaded(host);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        host.listener.onAdFailedToLoad(host, errorCode);
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        host.listener.onAdFailedToLoad(host, adError);
    }

    @Override
    public void onAdOpened() {
        host.listener.onAdOpened(host);
    }

    @Override
    public void onAdClicked() {
        host.listener.onAdClicked(host);
    }

    @Override
    public void onAdClosed() {
        host.listener.onAdClosed(host);
        // Cleared only after the listener returns, so during onAdClosed the listener still sees
        // the adapter set on the host.
        host.adapter = null;
    }

    @Override
    public void onAdLeftApplication() {
        host.listener.onAdLeftApplication(host);
    }
}
