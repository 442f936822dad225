/*
 * SoundPool calls onLoadComplete for each loaded sample, and the handler writes the sample id and
 * status to the debug log.
 */
package unnamed;

import android.media.SoundPool;
import android.util.Log;

import com.priretia.otf.MainActivity;

/**
 * Logs each finished sound load; nothing waits on it.
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    private final MainActivity activity;

    public SoundLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // A nonzero status is logged the same way as a success.
        Log.d("sc", "Sound loaded id=" + sampleId + " status=" + status);
    }
}
