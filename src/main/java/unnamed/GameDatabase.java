/*
 * Stores game settings and score records in a local SQLite database reached through one shared
 * helper instance. Boolean settings live in a key/value table where a write replaces the row for
 * the same key, and scores go into a second table holding name, type and score. Each public method
 * takes the instance's monitor, opens the database, does its one query or insert and closes it
 * again, so calls from different threads run one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GameDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance; every data method synchronizes on this object.
     */
    private static GameDatabase instance;

    public static GameDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new GameDatabase(context);
        }
        return instance;
    }

    private GameDatabase(Context context) {
        super(context, "AHL_OTF_DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // f_value has no declared type, so it keeps whatever SQLite storage class is written;
        // putConfig writes booleans, which are stored as the integers 1 or 0.
        db.execSQL("CREATE TABLE t_game_config(" +
                "f_key TEXT NOT NULL," +
                "f_value," +
                "  PRIMARY KEY(f_key))");

        // This table has no primary key or unique constraint, so rows with the same name and type
        // accumulate rather than replace one another.
        db.execSQL("CREATE TABLE t_game_score(" +
                "f_game_name  TEXT NOT NULL," +
                "f_game_type  TEXT NOT NULL," +
                "f_game_score REAL)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public void putConfig(String key, boolean value) {
        synchronized (instance) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("f_key", key);
            values.put("f_value", value);
            // Because f_key is the primary key, CONFLICT_REPLACE overwrites an existing entry:
            // putting key k as true and then false leaves one row for k with value 0.
            db.insertWithOnConflict("t_game_config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        }
    }

    public boolean getConfig(String key, boolean defaultValue) {
        synchronized (instance) {
            SQLiteDatabase db = getReadableDatabase();
            String[] keys = {"f_key", "f_value"};
            String where = "f_key=?";
            String[] args = {key};
            Cursor cursor = db.query("t_game_config", keys, where, args, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Reads the stored 1 or 0 back as an int; a missing row leaves defaultValue
                    // untouched, so an unset key returns the caller's default.
                    defaultValue = cursor.getInt(1) != 0;
                }
                cursor.close();
            }
            db.close();
            return defaultValue;
        }
    }


    public void saveScore(ScoreRecord score) {
        synchronized (instance) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("f_game_name", score.getName());
            values.put("f_game_type", score.getType());
            values.put("f_game_score", score.getScore());
            // With no constraint on t_game_score the replace strategy never triggers, so each call
            // inserts a new row.
            db.insertWithOnConflict("t_game_score", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        }
    }

    public ArrayList<ScoreRecord> loadScores(String type) {
        synchronized (instance) {
            SQLiteDatabase db = getReadableDatabase();
            String[] keys = {"f_game_name", "f_game_type", "f_game_score"};
            String where = "f_game_type =?";
            String[] args = {type};
            // Ascending order puts the lowest score first in the returned list.
            String orderBy = "f_game_score ASC";
            Cursor cursor = db.query("t_game_score", keys, where, args, null, null, orderBy);
            ArrayList<ScoreRecord> records = new ArrayList<ScoreRecord>();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        ScoreRecord s = new ScoreRecord();
                        s.setName(cursor.getString(0));
                        s.setType(cursor.getString(1));
                        s.setScore(cursor.getFloat(2));
                        records.add(s);
                    } while (cursor.moveToNext());
                }
                db.close();
            } catch (Exception e) {
                db.close();
            } finally {
                // The return inside finally hands back whatever rows were read before any failure,
                // so callers get a possibly partial list instead of an exception.
                cursor.close();
                db.close();
                return records;
            }
        }
    }
}
