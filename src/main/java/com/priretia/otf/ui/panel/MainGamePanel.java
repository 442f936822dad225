/*
 * Runs the game on one SurfaceView. When its surface is first created it sizes the shared
 * GameConfig layout values, builds the game model and the screen objects, and starts a
 * GameRenderThread given this panel. Coordination runs through static GameConfig fields:
 * gameState, which onTouchEvent uses to send each touch to one screen's handler, and gameActive,
 * which marks a round under way. Each handler marks a press on ACTION_DOWN and, on ACTION_UP,
 * turns the pressed button name into state changes, sounds and resets. Activity pause and resume
 * stop or restart the render thread and remap gameState through updateGameState.
 */
package com.priretia.otf.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import unnamed.AboutScreen;
import unnamed.ColorUtils;
import unnamed.GameBoard;
import unnamed.GameConfig;
import unnamed.GameDatabase;
import unnamed.GameRenderThread;
import unnamed.GameState;
import unnamed.HighScoreScreen;
import unnamed.HudPanel;
import unnamed.MainMenuScreen;
import unnamed.ModePanel;
import unnamed.PauseMenu;
import unnamed.WinScreen;

public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {

    // Model
    private GameState gameModel;

    // UI elements
    public HudPanel hudPanel;
    /**
     * Like hudPanel above, these are created in startGame, so they stay null until the first
     * surfaceCreated; updateGameState checks each one for null before use.
     */
    public ModePanel modePanel;
    public GameBoard playField;
    public MainMenuScreen mainMenu;
    public WinScreen gameOverMenu;
    public PauseMenu pauseMenu;
    public HighScoreScreen highScoreScreen;
    public AboutScreen aboutScreen;

    // Other
    private GameRenderThread gameThread;

    /**
     * Loads the shared typeface and puts GameConfig back at the main menu with no round active.
     * Clearing gameInitialized makes the next surfaceCreated size the layout and start the game,
     * even when static values remain from an earlier panel.
     */
    public MainGamePanel(Context context) {
        super(context);

        Log.d("kns1", "MainGamePanel -> Constructor");
        Log.d("kns1", "MainGamePanel -> GAME_INITIALIZED="
                + GameConfig.gameInitialized);

        getHolder().addCallback(this);

        GameConfig.typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/whitrabt.ttf");
        GameConfig.gameState = 1;
        GameConfig.gameInitialized = false;
        GameConfig.gameActive = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Starts the loading thread
        Log.d("kns1", "MainGamePanel -> surfaceCreated");

        // The guard keeps a repeated surfaceCreated from rebuilding a game that already exists;
        // resumeGame restarts the render thread in that case instead.
        if (!GameConfig.gameInitialized) {

            // Screen dimensions and proportions
            GameConfig.screenWidth = getWidth();
            GameConfig.screenHeight = getHeight();
            // The play area takes 80% of the height and the rest is split into three rows. On a
            // 1080×1920 surface, playHeight is 1536, rowHeight is (1920−1536)/3 = 128, textUnit is
            // 1080/7 ≈ 154.3 and the centre is (540, 960).
            GameConfig.playHeight = getHeight() * 0.8f;
            GameConfig.centerX = (float) GameConfig.screenWidth / 2;
            GameConfig.centerY = (float) GameConfig.screenHeight / 2;
            GameConfig.gameInitialized = true;

            GameConfig.rowHeight = (GameConfig.screenHeight - GameConfig.playHeight)
                    / 3;

            GameConfig.textUnit = GameConfig.screenWidth
                    / (float) (7);

            Log.d("kns1", "MainGamePanel -> startGame");
            startGame();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Resets the step and number counters, builds a fresh GameState and the screen objects, then
     * starts the render thread. running is set before start() so it is already true when the
     * thread begins.
     */
    public void startGame() {

        // Initialize game attributes
        GameConfig.currentStep = 0;
        GameConfig.currentNumber = 1;
        gameModel = new GameState();

        // Creates the game UI
        playField = new GameBoard();
        mainMenu = new MainMenuScreen();
        pauseMenu = new PauseMenu();
        gameOverMenu = new WinScreen();
        aboutScreen = new AboutScreen();
        highScoreScreen = new HighScoreScreen();
        hudPanel = new HudPanel();
        modePanel = new ModePanel();


        // Configures the game thread
        gameThread = new GameRenderThread(getHolder(), gameModel, this);
        gameThread.running = true;
        gameThread.start();

        // Relies on GameConfig.activity, which MainActivity.onCreate sets before this surface
        // exists.
        GameConfig.activity.loadBannerAd();
    }

    /**
     * Layers are painted back to front: the HUD panel, then the mode panel, then the play field on top.
     */
    public void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.BLACK);

        // playTimeMillis is shown in seconds: 12345 ms becomes 12.345 before formatting.
        hudPanel.timerView.setSubText(ColorUtils.formatSeconds(GameConfig.playTimeMillis / 1000f));
        hudPanel.draw(canvas);
        // Values above 50 are shown as 50, so currentNumber 51 displays as "Next :50".
        int nextNumber = GameConfig.currentNumber;
        if (nextNumber > 50) {
            nextNumber = 50;
        }

        modePanel.modeButton.setSubText("Next :" + nextNumber);
        modePanel.draw(canvas);
        playField.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    /**
     * Remaps gameState after a pause or resume and titles the screen it lands on. About (5) and
     * high score (6) keep their state. With a round active, playing (2) becomes paused (3), game
     * over (4) stays, and paused (3) stays but gives the main menu the PAUSED title. Any other
     * case, including no active round, returns to the main menu (1). resumeGame calls this too, so
     * a round paused by the activity comes back still paused and waits for CONTINUE.
     */
    private void updateGameState() {
        Log.d("kns1", "GC=  GR=");
        if (GameConfig.gameState == 5) {
            GameConfig.gameState = 5;
            if (aboutScreen != null) {
                aboutScreen.setTitle("MATH DEFENSE");
            }
        } else if (GameConfig.gameState == 6) {
            if (highScoreScreen != null) {
                highScoreScreen.setTitle("MATH DEFENSE");
            }
        } else if (GameConfig.gameActive
                && GameConfig.gameState != 1) {
            if (GameConfig.gameActive
                    && GameConfig.gameState != 3) {
                if (GameConfig.gameActive
                        && GameConfig.gameState == 2) {
                    GameConfig.gameState = 3;
                    if (pauseMenu != null) {
                        pauseMenu.setTitle("PAUSED");
                    }
                } else if (GameConfig.gameState == 4) {
                    if (gameOverMenu != null) {
                        gameOverMenu.setTitle("GAME OVER");
                    }
                }
            } else {
                GameConfig.gameState = 3;
                if (mainMenu != null) {
                    mainMenu.setTitle("PAUSED");
                }
            }
        } else {
            GameConfig.gameState = 1;
             if (mainMenu != null) {
            mainMenu.setTitle("MATH DEFENSE");
             }
        }
    }

    /**
     * Pauses the current thread; resumeGame does not reuse it but creates a new one.
     */
    public void pauseGame() {
        if (gameThread != null) {
            gameThread.pause();
        }
        updateGameState();
    }

    /**
     * Before startGame has run, gameModel is null and only the state remap happens, as on the
     * first onResume. After that, each call starts a new GameRenderThread over the same model and
     * panel, then unpauses it.
     */
    public void resumeGame() {
        if (gameModel != null) {
            gameThread = new GameRenderThread(getHolder(), gameModel, this);
            gameThread.running = true;
            gameThread.start();
        }

        if (gameThread != null) {
            gameThread.unpause();
        }
        updateGameState();
    }

    // Game states: 1 main menu, 2 playing, 3 paused, 4 game over, 5 about, 6 high score
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GameConfig.gameState == 1) {
            handleMainMenuTouch(event);
        } else if (GameConfig.gameState == 3) {
            handlePauseTouch(event);
        } else if (GameConfig.gameState == 4) {
            handleGameOverTouch(event);
        } else if (GameConfig.gameState == 2) {
            handlePlayTouch(event);
        } else if (GameConfig.gameState == 5) {
            handleAboutTouch(event);
        } else if (GameConfig.gameState == 6) {
            handleHighScoreTouch(event);
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, which
        // the handlers need in order to see ACTION_UP.
        return true;
    }

    /**
     * The name is read after releaseAll, and clearPressed at the end keeps a later release from
     * acting on the same press again. CLASSIC and EXTREME differ only in the mode string, "1" or
     * "2", given to GameConfig.mode and gameModel.reset.
     */
    public void handleMainMenuTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mainMenu.onPress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mainMenu.releaseAll();
                String recognizedName = mainMenu.getPressedName();

                if ("CLASSIC".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 2;
                    GameConfig.mode = "1";
                    if (!GameConfig.gameActive) {
                        GameConfig.gameActive = true;
                    }
                    gameModel.reset("1");
                    playField.newBoard();
                    modePanel.refreshMode();
                } else if ("EXTREME"
                        .equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 2;
                    GameConfig.mode = "2";
                    if (!GameConfig.gameActive) {
                        GameConfig.gameActive = true;
                    }
                    gameModel.reset("2");
                    playField.newBoard();
                    modePanel.refreshMode();
                } else if ("SOUND".equals(recognizedName)) {
                    toggleSound();
                } else if ("HINT".equals(recognizedName)) {
                    toggleHint();
                }else if ("ABOUT".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 5;
                    GameConfig.activity.loadBannerAd();
                } else if ("HIGH SCORE".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 6;
                    GameConfig.activity.loadBannerAd();
                }
                mainMenu.clearPressed();
                break;
        }
    }

    public void handleAboutTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                aboutScreen.onPress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                aboutScreen.releaseAll();
                String recognizedName = aboutScreen.getPressedName();

                // Leaving for the menu clears gameActive, so a later pause or resume remap stays
                // on the main menu.
                if ("MAIN MENU".equals(recognizedName)) {
                    GameConfig.activity.playSound(GameConfig.soundClick);
                    GameConfig.gameState = 1;
                    GameConfig.gameActive = false;
                }else if ("RATE ME".equals(recognizedName)) {
                    GameConfig.gameState = 5;
                    GameConfig.activity.playSound(GameConfig.soundClick);
                    // Opens the store page through a market URI. If no app handles it,
                    // startActivity throws and a toast is shown instead of the error leaving the
                    // touch handler.
                    String url = "market://details?id=com.priretia.otf";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    try {
                        GameConfig.activity.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(GameConfig.activity, "Could not connect to Play Store", Toast.LENGTH_LONG).show();
                    }

                }
                aboutScreen.clearPressed();
                break;
        }
    }

    public void handleGameOverTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gameOverMenu.onPress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // CLASSIC starts a new round with rules "1" straight from this screen; only MAIN
                // MENU clears gameActive.
                gameOverMenu.onRelease();
                String recognizedName = gameOverMenu.getPressedName();

                if ("CLASSIC".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 2;
                    if (!GameConfig.gameActive) {
                        GameConfig.gameActive = true;
                    }
                    gameModel.reset("1");
                    playField.newBoard();
                    modePanel.refreshMode();
                } else if ("MAIN MENU".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 1;
                    GameConfig.gameActive = false;
                }
                gameOverMenu.clearPressed();
                break;
        }
    }

    public void handlePauseTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pauseMenu.handleTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                pauseMenu.clearSelection();
                String recognizedName = pauseMenu.getSelectedKey();

                // CONTINUE only returns to state 2 and leaves the model and board untouched, so
                // the round carries on where it stopped.
                if ("CONTINUE".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 2;
                    if (!GameConfig.gameActive) {
                        GameConfig.gameActive = true;
                    }
                } else if ("CLASSIC".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 2;
                    if (!GameConfig.gameActive) {
                        GameConfig.gameActive = true;
                    }
                } else if ("MAIN MENU".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 1;
                    GameConfig.gameActive = false;
                } else if ("SOUND".equals(recognizedName)) {
                    toggleSound();
                } else if ("HINT".equals(recognizedName)) {
                    toggleHint();
                }

                pauseMenu.clearSelectedKey();
                break;
        }
    }

    public void handlePlayTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A single press goes to both the HUD panel and the board.
                hudPanel.onPress(event.getX(), event.getY());
                playField.onPress(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                hudPanel.onRelease();

                // hudPanel.onRelease runs first. The board gets the release only if the state is
                // not paused (3) afterwards, so a release that leaves the game paused does not
                // also count as a move.
                if (GameConfig.gameState != 3) {
                    playField.onRelease();
                    // When the board reports a selection, advanceIfReady's result picks the
                    // correct or error sound.
                    if (playField.selected == true) {
                        boolean checkValidSelection = gameModel.advanceIfReady();
                        if (checkValidSelection) {
                            GameConfig.activity
                                    .playSound(GameConfig.soundCorrect);
                        } else {
                            GameConfig.activity.playSound(GameConfig.soundError);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The stored value, not GameConfig.soundEnabled, is what gets flipped. soundEnabled changes
     * before the click, so the click is heard only when sound is being turned on: stored true
     * gives soundEnabled false, a silent click, and false written back.
     */
    private void toggleSound() {
        GameDatabase database = GameDatabase.getInstance(GameConfig.activity);
        boolean result = database.getConfig("DB_GAME_SOUND_KEY", true);
        GameConfig.soundEnabled = !result;

        GameConfig.activity.playSound(GameConfig.soundClick);
        database.putConfig("DB_GAME_SOUND_KEY", !result);
    }

    /**
     * Same flip as toggleSound but on the hint key; the click here follows the sound switch, not
     * the hint switch.
     */
    private void toggleHint() {
        GameDatabase database = GameDatabase.getInstance(GameConfig.activity);
        boolean result = database.getConfig("DB_GAME_HINT_KEY", true);
        GameConfig.hintEnabled = !result;

        GameConfig.activity.playSound(GameConfig.soundClick);
        database.putConfig("DB_GAME_HINT_KEY", !result);
    }

    /**
     * CLASSIC SCORE and EXTREME SCORE stay on this screen and set scoreMode to "1" or "2"; only
     * MAIN MENU leaves it and clears gameActive.
     */
    public void handleHighScoreTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                highScoreScreen.handleTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                highScoreScreen.clearSelection();
                String recognizedName = highScoreScreen.getSelectedKey();

                if ("MAIN MENU".equals(recognizedName)) {
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    GameConfig.gameState = 1;
                    GameConfig.gameActive = false;
                }else if ("CLASSIC SCORE".equals(recognizedName)) {
                    GameConfig.gameState = 6;
                    GameConfig.scoreMode = "1";
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                    }else if("EXTREME SCORE".equals(recognizedName)){
                    GameConfig.gameState = 6;
                    GameConfig.scoreMode = "2";
                    GameConfig.activity
                            .playSound(GameConfig.soundClick);
                }
                highScoreScreen.clearSelectedKey();
                break;
        }
    }
}
