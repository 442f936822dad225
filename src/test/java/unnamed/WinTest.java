/*
 * Plays a whole classic game by tapping tiles 1 to 50 in order. The test then waits for the
 * game-over dialog and checks that the game-over text shows the play time. It enters a name,
 * confirms, and checks state 6, the saved score under mode "1" (none under mode "2"), and
 * switching between the two score tables.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class WinTest extends GameHarness {

    @Test
    public void aWonGameSavesTheNamedScoreAndOpensItsTable() {
        tap(panel().mainMenu.items, "CLASSIC");
        for (int number = 1; number <= 50; number++) {
            tap(tile(number));
        }
        assertTrue(phone.pumpUntil(() -> phone.openDialog() != null, 2000));
        assertEquals(4, GameConfig.gameState);
        long time = GameConfig.playTimeMillis;
        // The play time is sampled once the dialog is open. The game-over text must end with that
        // time in seconds, formatted with two decimals.
        assertTrue(phone.pumpUntil(() -> ReflectionHelpers.<String>getField(panel().gameOverMenu, "timerText")
                .endsWith(ColorUtils.formatSeconds(time / 1000f)), 1000));

        phone.type("Ann");
        phone.button(true);
        assertNull(phone.openDialog());
        assertEquals(6, GameConfig.gameState);
        assertEquals(time, GameConfig.lastScore);
        List<ScoreRecord> scores = GameDatabase.getInstance(activity()).loadScores("1");
        assertEquals(1, scores.size());
        assertEquals("Ann", scores.get(0).getName());
        // The stored score must equal the sampled time in seconds exactly, with a delta of 0.
        assertEquals(time / 1000f, scores.get(0).getScore(), 0);
        assertEquals("1", GameConfig.scoreMode);
        assertEquals(0, GameDatabase.getInstance(activity()).loadScores("2").size());

        tap(panel().highScoreScreen.buttons, "EXTREME SCORE");
        assertEquals("2", GameConfig.scoreMode);
        tap(panel().highScoreScreen.buttons, "CLASSIC SCORE");
        assertEquals("1", GameConfig.scoreMode);
        tap(panel().highScoreScreen.buttons, "MAIN MENU");
        assertEquals(1, GameConfig.gameState);
    }
}
