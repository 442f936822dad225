package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.priretia.otf.MainActivity;

/**
 * Runs on the UI thread whenever a screen opens: the banner loads a new ad.
 */
public class AdLoadTask implements Runnable {
    private final MainActivity activity;

    public AdLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getAdView(activity).loadAd(new AdRequest.Builder().build());
    }
}
