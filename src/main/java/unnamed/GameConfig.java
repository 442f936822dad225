package unnamed;

import android.graphics.Typeface;

import com.priretia.otf.MainActivity;

/**
 * State shared by the activity, the panels and the render thread.
 */
public class GameConfig {
    public static MainActivity activity;

    // Screen codes: 1 main menu, 2 playing, 3 paused, 4 game over, 5 about, 6 high score
    public static int gameState;
    public static boolean gameInitialized;
    public static boolean gameActive;
    // "1" classic, "2" extreme; scoreMode is the tab the high-score table shows
    public static String mode;
    public static String scoreMode;

    public static int screenWidth;
    public static int screenHeight;
    public static float centerX;
    public static float centerY;
    public static float playHeight;
    public static float rowHeight;
    public static float textUnit;

    public static Typeface typeface;
    public static final int textColor = 0xffffffff;
    public static final int primaryColor = 0xffe6fcff;
    public static final int accentColor = 0xff9bf3ff;

    public static boolean soundEnabled;
    public static boolean hintEnabled;
    public static int soundClick;
    public static int soundCorrect;
    public static int soundError;
    public static int soundCrash;

    // The number to tap next, and the number just tapped
    public static int currentNumber;
    public static int currentStep;
    // Game time, and time since the last correct tap
    public static long playTimeMillis;
    public static long levelTimeMillis;
    // Game time of the last saved score
    public static long lastScore;

    public static String versionName;
}
