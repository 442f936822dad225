/*
 * Base class for the app's UI tests. Before each test it clears GameDatabase's static instance and
 * launches the app through Phone. It then waits until the main menu is built and drawn. After each
 * test it closes Phone. Subclasses tap buttons by label and tiles by number, read the play field's
 * tiles by reflection, count sound playbacks through Robolectric's SoundPool shadow, and test
 * colours by scanning a screenshot. Tests also read and write the static GameConfig fields, which
 * are shared by all code in the run.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;

import com.priretia.otf.MainActivity;
import com.priretia.otf.ui.panel.MainGamePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import phone.Phone;

/** Starts the app on the phone stand-in and waits for the main menu; taps by what is on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHarness {
    protected Phone phone;

    @Before
    public void startApp() {
        // Clears the static field GameDatabase keeps as instance, so an object left by an earlier
        // test in the same class loader is not reused.
        ReflectionHelpers.setStaticField(GameDatabase.class, "instance", null);
        launch();
    }

    /**
     * Kept apart from startApp so a test can close Phone and call this again to restart the app
     * within one test.
     */
    protected void launch() {
        // Phone's reports of activities, dialogs, toasts and log lines go to a null stream and are
        // discarded.
        phone = new Phone(new PrintStream(OutputStream.nullOutputStream()));
        phone.launch();
        // Waits up to 15000 ms for MainActivity to have a main menu whose first item has a
        // normalCache, and fails setup if that never happens.
        assertTrue(phone.pumpUntil(() -> phone.current() instanceof MainActivity
                && panel().mainMenu != null && panel().mainMenu.items.get(0).normalCache != null, 15000));
    }

    @After
    public void closeApp() {
        phone.close();
    }

    protected MainActivity activity() {
        return (MainActivity) phone.current();
    }

    protected MainGamePanel panel() {
        return activity().gamePanel;
    }

    protected void tap(Button button) {
        // Taps the centre of the button. For example, a button at x 100 with width 200 taps at x
        // 200.
        phone.tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
    }

    /**
     * Taps the first button whose label equals the given one exactly. If no label matches, it
     * throws an AssertionError that names the label.
     */
    protected void tap(List<? extends Button> buttons, String label) {
        for (Button button : buttons) {
            if (label.equals(button.getLabel())) {
                tap(button);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    protected List<PulseButton> tiles() {
        // Returns a new list holding the board's current tile objects. Later changes to the
        // board's list do not change this copy, but the tiles themselves are shared.
        return new ArrayList<>(ReflectionHelpers.<List<PulseButton>>getField(panel().playField, "tiles"));
    }

    /** The tile showing that number: a top tile up to 25, a bottom tile after. */
    protected PulseButton tile(int number) {
        List<PulseButton> tiles = tiles();
        // Numbers above 25 start the search at index 25. Numbers up to 25 start at 0, so the
        // bottom tiles are searched too. For example, tile(30) scans indices 25 onward.
        for (int i = number <= 25 ? 0 : 25; i < tiles.size(); i++) {
            if (tiles.get(i).getLabel().equals(String.valueOf(number))) {
                return tiles.get(i);
            }
        }
        throw new AssertionError("no tile " + number);
    }

    protected int played(int soundResource) {
        SoundPool pool = ReflectionHelpers.getField(activity(), "soundPool");
        // Counts the playbacks that Robolectric's shadow recorded for that resource on this
        // activity's soundPool. A relaunch gives a new activity, so the count starts again.
        return shadowOf(pool).getResourcePlaybacks(soundResource).size();
    }

    /** Whether the screen has a pixel of that kind (red, green or yellow) inside the button. */
    protected boolean shows(Button button, String colour) {
        Bitmap shot = phone.screenshot();
        // Scans every pixel inside the button's bounds in a fresh screenshot. The start
        // coordinates are truncated to int.
        for (int y = (int) button.getY(); y < button.getY() + button.getHeight(); y++) {
            for (int x = (int) button.getX(); x < button.getX() + button.getWidth(); x++) {
                int pixel = shot.getPixel(x, y);
                boolean red = Color.red(pixel) > 150;
                boolean green = Color.green(pixel) > 150;
                boolean blue = Color.blue(pixel) > 120;
                // Any pixel with blue above 120 never counts. "red" needs red above 150 and green
                // at most 150, and "green" needs the reverse. Any other string counts as yellow
                // and needs both above 150. For example, (200, 200, 50) is yellow and (200, 100,
                // 50) is red.
                if (!blue && ("red".equals(colour) ? red && !green
                        : "green".equals(colour) ? green && !red : red && green)) {
                    return true;
                }
            }
        }
        return false;
    }
}
