/*
 * Robolectric tests of GameDatabase on the test application: boolean config values fall back to
 * the caller's default until stored, and saved scores come back for one mode only, fastest first.
 * open() clears the static instance so each test gets a new GameDatabase object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDatabaseTest {
    private GameDatabase database;

    @Before
    public void open() {
        ReflectionHelpers.setStaticField(GameDatabase.class, "instance", null);
        database = GameDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aMissingKeyGivesTheDefaultAndAStoredOneWins() {
        // With nothing stored, whichever default is passed in comes back.
        assertTrue(database.getConfig("DB_GAME_SOUND_KEY", true));
        assertFalse(database.getConfig("DB_GAME_SOUND_KEY", false));
        // A stored false overrides a true default, and a later stored true replaces it.
        database.putConfig("DB_GAME_SOUND_KEY", false);
        assertFalse(database.getConfig("DB_GAME_SOUND_KEY", true));
        database.putConfig("DB_GAME_SOUND_KEY", true);
        assertTrue(database.getConfig("DB_GAME_SOUND_KEY", false));
    }

    private void save(String name, String type, float score) {
        ScoreRecord record = new ScoreRecord();
        record.setName(name);
        record.setType(type);
        record.setScore(score);
        database.saveScore(record);
    }

    @Test
    public void scoresAreListedByModeFastestFirst() {
        // Two classic scores are saved out of order along with one extreme score, so mode "1" must
        // return just the two classic rows, 22.25 before 40.5.
        save("slow", "1", 40.5f);
        save("extreme", "2", 10f);
        save("fast", "1", 22.25f);
        List<ScoreRecord> classic = database.loadScores("1");
        assertEquals(2, classic.size());
        assertEquals("fast", classic.get(0).getName());
        // The score is formatted with two decimals.
        assertEquals("22.25", classic.get(0).getFormattedScore());
        assertEquals("slow", classic.get(1).getName());
        assertEquals(1, database.loadScores("2").size());
        // A mode with no rows gives an empty list.
        assertEquals(0, database.loadScores("3").size());
    }
}
