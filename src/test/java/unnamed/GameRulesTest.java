/*
 * Tests GameState, GameBoard and ColorUtils directly, without launching the app. Each test sets by
 * hand the static GameConfig fields that the code under test reads. Those fields are shared
 * statics, so a test cannot rely on values left by another test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {

    @Test
    public void advancesOnlyWhenTheTappedNumberIsDue() {
        GameState state = new GameState();
        // reset("2") is expected to set number 1, step 0 and score mode "2".
        state.reset("2");
        assertEquals(1, GameConfig.currentNumber);
        assertEquals(0, GameConfig.currentStep);
        assertEquals("2", GameConfig.scoreMode);

        // A step of 3 while number 1 is due must not advance, and must leave levelTimeMillis at
        // the 500 set here.
        GameConfig.currentStep = 3;
        GameConfig.levelTimeMillis = 500;
        assertFalse(state.advanceIfReady());
        assertEquals(1, GameConfig.currentNumber);
        assertEquals(500, GameConfig.levelTimeMillis);

        // With step 1 matching number 1, the state advances to 2 and levelTimeMillis returns to 0.
        GameConfig.currentStep = 1;
        assertTrue(state.advanceIfReady());
        assertEquals(2, GameConfig.currentNumber);
        assertEquals(0, GameConfig.levelTimeMillis);
    }

    /**
     * Searches the whole list by label. If no tile has that label, it throws an AssertionError
     * carrying the number.
     */
    private static PulseButton withLabel(List<PulseButton> tiles, int number) {
        for (PulseButton tile : tiles) {
            if (tile.getLabel().equals(String.valueOf(number))) {
                return tile;
            }
        }
        throw new AssertionError(number);
    }

    @Test
    public void pressTakesTheTopTileThenTheOneBeneath() {
        // These statics are set before the board is made, so the board sees a 720x1280 screen with
        // a 1024-high play area.
        GameConfig.screenWidth = 720;
        GameConfig.screenHeight = 1280;
        GameConfig.playHeight = 1024;
        GameConfig.currentNumber = 1;
        GameBoard board = new GameBoard();
        List<PulseButton> tiles = ReflectionHelpers.getField(board, "tiles");

        PulseButton one = withLabel(tiles, 1);
        // The tile 25 places later in the list sits beneath tile 1. Its label must stay the same
        // after tile 1 is pressed.
        PulseButton beneathOne = tiles.get(tiles.indexOf(one) + 25);
        String beneath = beneathOne.getLabel();
        // Presses 10 px inside the tile's top-left corner. The tile is expected to show "0", the
        // step to become 1, and the tile to be held as pendingTile.
        board.onPress(one.getX() + 10, one.getY() + 10);
        assertEquals("0", one.getLabel());
        assertEquals(beneath, beneathOne.getLabel());
        assertEquals(1, GameConfig.currentStep);
        assertSame(one, board.pendingTile);

        // Number 26 is made due by hand and found by label among all tiles. Pressing it must set
        // step 26 and make it the pendingTile.
        GameConfig.currentNumber = 26;
        PulseButton twentySix = withLabel(tiles, 26);
        board.onPress(twentySix.getX() + 10, twentySix.getY() + 10);
        assertEquals("0", twentySix.getLabel());
        assertEquals(26, GameConfig.currentStep);
        assertSame(twentySix, board.pendingTile);

        // After this press the test checks only that pendingTile is cleared, not the step.
        board.onPress(10, 1000);
        assertNull(board.pendingTile);
    }

    @Test
    public void coloursTakeTheAlphaByteAndTimesShowTwoDecimals() {
        // The hex byte replaces the colour's alpha. "88" over 0xffffffff gives 0x88ffffff, and
        // "ff" over 0x37e8ff, whose alpha is 0, gives 0xff37e8ff. Seconds are shown with two
        // decimals, so 3.14159 becomes "3.14".
        assertEquals(0x88ffffff, ColorUtils.withAlpha("88", 0xffffffff));
        assertEquals(0xff37e8ff, ColorUtils.withAlpha("ff", 0x37e8ff));
        assertEquals("12.50", ColorUtils.formatSeconds(12.5f));
        assertEquals("3.14", ColorUtils.formatSeconds(3.14159f));
    }
}
