/*
 * Builds an AlertDialog with a single text field; only the OK handler does work, turning the
 * entered name, the current mode and the play time into a stored ScoreRecord before switching
 * screens.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.priretia.otf.MainActivity;

/**
 * Ends a won game: asks the player's name, saves the score and opens the high-score table.
 */
public class ScoreDialogTask implements Runnable {
    private final MainActivity activity;

    public ScoreDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final EditText nameField = new EditText(activity);
        // Back and outside taps cannot dismiss this dialog, so OK is the only way out and always
        // saves a record.
        new AlertDialog.Builder(activity)
                .setMessage("Enter your name")
                .setView(nameField)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ScoreRecord record = new ScoreRecord();
                        record.setName(nameField.getText().toString());
                        record.setType(GameConfig.mode);
                        // The score is stored in seconds, e.g. 12500 ms gives 12.5.
                        record.setScore(GameConfig.playTimeMillis / 1000f);
                        GameDatabase.getInstance(activity).saveScore(record);
                        // lastScore stays in milliseconds; HighScoreScreen divides it by 1000 to
                        // find and highlight this record.
                        GameConfig.lastScore = GameConfig.playTimeMillis;
                        // Switching only after saving means the table, which reloads on every
                        // draw, already includes the new record.
                        GameConfig.gameState = 6;
                        activity.loadBannerAd();
                        activity.scoreDialogShown = false;
                    }
                })
                .show();
    }
}
