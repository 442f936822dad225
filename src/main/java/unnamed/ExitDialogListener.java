package unnamed;

import android.content.DialogInterface;

import com.priretia.otf.MainActivity;

/**
 * The exit dialog's Yes: runs the default Back handling, which closes the game.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.callSuperBackPressed(activity);
    }
}
