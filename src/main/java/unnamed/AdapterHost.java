package unnamed;

/**
 * Holds a mediation adapter and the listener that hears its ad events, each with this host.
 */
public class AdapterHost {
    public Listener listener;
    public MediationAdapter<?, ?> adapter;

    public interface Listener {
        void onAdLoaded(AdapterHost host);

        void onAdFailedToLoad(AdapterHost host, int errorCode);

        void onAdFailedToLoad(AdapterHost host, AdError adError);

        void onAdOpened(AdapterHost host);

        void onAdClicked(AdapterHost host);

        void onAdClosed(AdapterHost host);

        void onAdLeftApplication(AdapterHost host);
    }
}
