/*
 * Plain JUnit checks of the ad wrappers: each AdSize constant reports fixed dimensions and
 * compares by value with one built from an AdSizes, and AdEventForwarder passes every AdListener
 * event to the host's listener in call order, with the host as first argument, then clears the
 * host's adapter after the close event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdTest {

    @Test
    public void sizesReportTheirDimensionsAndCompareByValue() {
        AdSize[] sizes = {AdSize.SMART_BANNER, AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER,
                AdSize.LEADERBOARD, AdSize.WIDE_SKYSCRAPER};
        // SMART_BANNER reports the negative pair -1, -2 rather than pixel sizes.
        int[][] dimensions = {{-1, -2}, {320, 50}, {300, 250}, {468, 60}, {728, 90}, {160, 600}};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(dimensions[i][0], sizes[i].getWidth());
            assertEquals(dimensions[i][1], sizes[i].getHeight());
        }
        // Wrapping a 320x50 AdSizes must give an AdSize equal to BANNER with the same hash.
        AdSize banner = new AdSize(new AdSizes(320, 50));
        assertEquals(AdSize.BANNER, banner);
        assertEquals(AdSize.BANNER.hashCode(), banner.hashCode());
        assertNotEquals(AdSize.BANNER, AdSize.FULL_BANNER);
    }

    @Test
    public void eventsReachTheHostListenerAndCloseDropsTheAdapterAfterwards() {
        AdapterHost host = new AdapterHost();
        List<String> heard = new ArrayList<>();
        // Dynamic proxies implement both interfaces; the adapter proxy answers every call with
        // null.
        host.adapter = (MediationAdapter<?, ?>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MediationAdapter.class}, (proxy, method, args) -> null);
        host.listener = (AdapterHost.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AdapterHost.Listener.class}, (proxy, method, args) -> {
                    // Every listener call must see the host first and the adapter still set, so
                    // the adapter is cleared only after onAdClosed is forwarded.
                    assertSame(host, args[0]);
                    assertNotNull(host.adapter);
                    // Records the method name plus any second argument, e.g. "onAdFailedToLoad 3".
                    heard.add(method.getName() + (args.length > 1 ? " " + args[1] : ""));
                    return null;
                });
        AdError error = new AdError();
        AdEventForwarder forwarder = new AdEventForwarder(host);
        forwarder.onAdLoaded();
        forwarder.onAdFailedToLoad(3);
        forwarder.onAdFailedToLoad(error);
        forwarder.onAdOpened();
        forwarder.onAdClicked();
        forwarder.onAdLeftApplication();
        forwarder.onAdClosed();
        assertEquals(Arrays.asList("onAdLoaded", "onAdFailedToLoad 3", "onAdFailedToLoad " + error, "onAdOpened",
                "onAdClicked", "onAdLeftApplication", "onAdClosed"), heard);
        // After the close event the forwarder has dropped the adapter.
        assertNull(host.adapter);
    }
}
