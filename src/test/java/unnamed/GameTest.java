/*
 * End-to-end game tests on the launched app. Each test starts a mode from the main menu through
 * GameHarness, taps tiles and pause-menu buttons, and checks GameConfig statics, sound playback
 * counts and screenshot colours. In these checks gameState is 2 while playing, 3 while paused and
 * 1 at the main menu. Time-based checks pump real time through Phone and use waits with timeouts,
 * because the game draws and counts time as real time passes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.priretia.otf.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GameTest extends GameHarness {

    /**
     * Labels are in list order: indices 0 to 24 are the top tiles and 25 to 49 the bottom tiles.
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (PulseButton tile : tiles()) {
            labels.add(tile.getLabel());
        }
        return labels;
    }

    @Test
    public void classicBoardTakesTheNumbersInOrder() {
        tap(panel().mainMenu.items, "CLASSIC");
        assertEquals(2, GameConfig.gameState);
        List<String> labels = labels();
        Set<Integer> top = new TreeSet<>();
        Set<Integer> bottom = new TreeSet<>();
        // TreeSet sorts the numbers, so first and last give the smallest and largest. A top size
        // of 25 also shows that no top number repeats.
        for (int i = 0; i < 25; i++) {
            top.add(Integer.parseInt(labels.get(i)));
            bottom.add(Integer.parseInt(labels.get(i + 25)));
        }
        assertEquals(25, top.size());
        assertEquals(1, (int) ((TreeSet<Integer>) top).first());
        assertEquals(25, (int) ((TreeSet<Integer>) top).last());
        assertEquals(26, (int) ((TreeSet<Integer>) bottom).first());
        assertEquals(50, (int) ((TreeSet<Integer>) bottom).last());

        PulseButton one = tile(1);
        // Tapping the due number 1 must hide it as "0", make 2 due, and play the correct sound
        // once.
        tap(one);
        assertEquals("0", one.getLabel());
        assertEquals(2, GameConfig.currentNumber);
        assertEquals(1, played(R.raw.correct));
        // The mode panel's text changes after the tap, so the test waits up to 1 s for "Next :2".
        assertTrue(phone.pumpUntil(() -> "Next :2".equals(panel().modePanel.modeButton.subText), 1000));

        PulseButton three = tile(3);
        // Tapping 3 while 2 is due must change nothing on the board. It must play the error sound
        // once and add no correct sound.
        tap(three);
        assertEquals("3", three.getLabel());
        assertEquals(2, GameConfig.currentNumber);
        assertEquals(1, played(R.raw.error));
        assertEquals(1, played(R.raw.correct));

        String time = panel().hudPanel.timerView.subText;
        long played = GameConfig.playTimeMillis;
        // 600 ms of pumped real time must add at least 300 ms of play time and change the timer
        // text.
        phone.pump(600);
        assertTrue(GameConfig.playTimeMillis >= played + 300);
        assertNotEquals(time, panel().hudPanel.timerView.subText);
    }

    @Test
    public void extremeBoardReshufflesAfterEveryTap() {
        // In EXTREME the label order must change after a correct tap (1) and again after a wrong
        // one (5 while 2 is due).
        tap(panel().mainMenu.items, "EXTREME");
        assertEquals("EXTREME", panel().modePanel.modeButton.text);
        List<String> before = labels();
        tap(tile(1));
        assertEquals(2, GameConfig.currentNumber);
        List<String> after = labels();
        assertNotEquals(before, after);
        tap(tile(5));
        assertEquals(2, GameConfig.currentNumber);
        assertNotEquals(after, labels());
    }

    @Test
    public void hintPulsesTheNextNumberAfterThreeSecondsOnlyWhileOn() {
        tap(panel().mainMenu.items, "CLASSIC");
        // After tapping 1, number 2 is due. At 1.5 s tile 2 must not be yellow yet, and within a
        // further 6 s it must turn yellow.
        tap(tile(1));
        phone.pump(1500);
        assertFalse(shows(tile(2), "yellow"));
        assertTrue(phone.pumpUntil(() -> shows(tile(2), "yellow"), 6000));

        // Hint is switched off through the pause menu. After continuing, levelTimeMillis is
        // already at least 3000, yet tile 2 must stay free of yellow, so the pulse depends on the
        // setting and not only on elapsed time.
        tap(panel().hudPanel.pauseButton);
        tap(panel().pauseMenu.buttons, "HINT");
        assertFalse(GameConfig.hintEnabled);
        tap(panel().pauseMenu.buttons, "CONTINUE");
        phone.pump(300);
        assertTrue(GameConfig.levelTimeMillis >= 3000);
        assertFalse(shows(tile(2), "yellow"));
    }

    @Test
    public void pauseStopsTheTimerAndContinuesTheSameBoard() {
        tap(panel().mainMenu.items, "CLASSIC");
        List<String> board = labels();
        tap(panel().hudPanel.pauseButton);
        assertEquals(3, GameConfig.gameState);
        // The first 300 ms let the pause settle before play time is sampled. The next 400 ms must
        // leave it unchanged.
        phone.pump(300);
        long played = GameConfig.playTimeMillis;
        phone.pump(400);
        assertEquals(played, GameConfig.playTimeMillis);
        tap(panel().pauseMenu.buttons, "CONTINUE");
        assertEquals(2, GameConfig.gameState);
        // Continuing must show the same labels in the same order, so the board is neither rebuilt
        // nor reshuffled.
        assertEquals(board, labels());

        // Leaving for Home and coming back while paused must keep state 3, so the game does not
        // resume on its own.
        phone.home();
        assertEquals(3, GameConfig.gameState);
        phone.comeBack();
        assertEquals(3, GameConfig.gameState);
        // Searches all live JVM threads for a GameRenderThread with drawEnabled set, which shows
        // drawing has restarted after the return.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.isAlive()
                && thread instanceof GameRenderThread && ((GameRenderThread) thread).drawEnabled));
        // MAIN MENU must return to state 1 and clear gameActive.
        tap(panel().pauseMenu.buttons, "MAIN MENU");
        assertEquals(1, GameConfig.gameState);
        assertFalse(GameConfig.gameActive);
    }
}
