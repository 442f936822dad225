/*
 * Tests the main menu and what it leads to, on the launched app through GameHarness. The sound and
 * hint settings are checked in GameConfig, in the lamps drawn on their buttons, and in
 * GameDatabase under the keys DB_GAME_SOUND_KEY and DB_GAME_HINT_KEY. The tests also cover the
 * about screen's toast fallback, the exit confirmation dialog, and the banner reloading when a
 * screen opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.priretia.otf.MainActivity;
import com.priretia.otf.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class MenuTest extends GameHarness {

    /**
     * Returns the main-menu button with exactly that label. If none has it, it throws an
     * AssertionError carrying the label.
     */
    private GradientButton menuButton(String label) {
        for (GradientButton button : panel().mainMenu.items) {
            if (button.getLabel().equals(label)) {
                return button;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void mainMenuShowsSixButtonsAndHintLampFollowsStoredSetting() {
        List<String> labels = Arrays.asList("CLASSIC", "EXTREME", "SOUND", "HINT", "ABOUT", "HIGH SCORE");
        for (GradientButton button : panel().mainMenu.items) {
            // Each label must be one of the six expected, and the count must be six.
            assertTrue(labels.contains(button.getLabel()));
        }
        assertEquals(6, panel().mainMenu.items.size());
        // Both lamps are expected to start green after a fresh launch. Drawing follows the launch,
        // so the test waits up to 3 s.
        assertTrue(phone.pumpUntil(() -> shows(menuButton("SOUND"), "green") && shows(menuButton("HINT"), "green"), 3000));

        tap(menuButton("HINT"));
        assertFalse(GameConfig.hintEnabled);
        // getConfig is given a default of true here, so reading false shows that false was stored.
        assertFalse(GameDatabase.getInstance(activity()).getConfig("DB_GAME_HINT_KEY", true));
        assertTrue(phone.pumpUntil(() -> shows(menuButton("HINT"), "red") && shows(menuButton("SOUND"), "green"), 3000));
    }

    @Test
    public void soundSettingSilencesTheGameAndOutlivesARestart() {
        // Records the click count before the sound is turned off, so any later click would show up
        // as a difference.
        int clicks = played(R.raw.click);
        tap(menuButton("SOUND"));
        assertFalse(GameConfig.soundEnabled);
        assertTrue(phone.pumpUntil(() -> shows(menuButton("SOUND"), "red"), 3000));
        // With sound off, tapping CLASSIC must add no click playback.
        tap(menuButton("CLASSIC"));
        assertEquals(clicks, played(R.raw.click));

        // Closes and relaunches within the test. The new activity has its own soundPool, so the
        // click count starts again from zero.
        phone.close();
        launch();
        assertFalse(GameConfig.soundEnabled);
        tap(menuButton("CLASSIC"));
        tap(panel().hudPanel.pauseButton);
        tap(panel().pauseMenu.buttons, "SOUND");
        assertTrue(GameConfig.soundEnabled);
        // The click count must be exactly one. The taps made while sound was off played none, so
        // only the tap that turned sound on played a click.
        assertEquals(1, played(R.raw.click));
        // The default passed here is false, so reading true shows that true was stored.
        assertTrue(GameDatabase.getInstance(activity()).getConfig("DB_GAME_SOUND_KEY", false));
    }

    @Test
    public void aboutShowsVersionAndRateMeFallsBackToAToast() {
        tap(menuButton("ABOUT"));
        assertEquals(5, GameConfig.gameState);
        assertEquals("1.0", GameConfig.versionName);
        // The toast text is the app's fallback when the rating page cannot be opened. The screen
        // must stay on the about state 5.
        tap(panel().aboutScreen.items, "RATE ME");
        assertEquals("Could not connect to Play Store", ShadowToast.getTextOfLatestToast());
        assertEquals(5, GameConfig.gameState);
        tap(panel().aboutScreen.items, "MAIN MENU");
        assertEquals(1, GameConfig.gameState);
    }

    @Test
    public void backAsksBeforeClosingTheGame() {
        // The first back press must open a confirmation dialog rather than finish the activity.
        // The negative button keeps the activity running at state 1.
        phone.back();
        AlertDialog dialog = (AlertDialog) phone.openDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        phone.button(false);
        assertTrue(phone.current() instanceof MainActivity);
        assertFalse(phone.current().isFinishing());
        assertEquals(1, GameConfig.gameState);

        // The activity is kept here because once it finishes, Phone drops it and current() gives
        // null.
        MainActivity activity = activity();
        phone.back();
        phone.button(true);
        assertTrue(activity.isFinishing());
        // After the positive button, Phone has no activities left.
        assertFalse(phone.isRunning());
    }

    @Test
    public void bannerLoadsANewRequestWhenAScreenOpens() {
        AdView banner = MainActivity.getAdView(activity());
        AdRequest first = banner.getLastRequest();
        assertNotNull(first);
        tap(menuButton("HIGH SCORE"));
        // Opening HIGH SCORE must load a different AdRequest within 1 s. The requests are compared
        // by identity.
        assertTrue(phone.pumpUntil(() -> banner.getLastRequest() != first, 1000));
        assertNotSame(first, banner.getLastRequest());
        assertTrue(banner.getHeight() > 0);
    }
}
