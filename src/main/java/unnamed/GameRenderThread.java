package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.SurfaceHolder;

import com.priretia.otf.ui.panel.MainGamePanel;

/**
 * Render loop for the game surface. running starts false and must be set true before start();
 * clearing it ends the loop after the current pass.
 */
public class GameRenderThread extends Thread {

    /** Handle to the surface manager object we interact with */
    private SurfaceHolder holder;
    private GameState state;
    private MainGamePanel panel;
    public boolean running;

    /**
     * State-tracking variable
     */
    public boolean drawEnabled;

    /**
     * Arbitary object to use for locking and synchronizing
     */
    public Object lock;

    /**
     * Drawing starts enabled; only pause() disables it, and only unpause() re-enables it.
     */
    public GameRenderThread(SurfaceHolder holder, GameState state, MainGamePanel panel) {
        this.holder = holder;
        this.state = state;
        this.panel = panel;
        drawEnabled = true;
        lock = new Object();

    }

    @Override
    public void run() {
        Canvas c = null;
        long start = 0;
        long finish = 0;
        while (running) {
            c = null;
            start = System.currentTimeMillis();
            try {
                // Until the panel has measured the screen, the thread only idles in 20 ms steps
                // and draws nothing.
                if (!GameConfig.gameInitialized) {
                    sleep(20);
                    continue;
                }
                // Blocks while paused. An interrupt is swallowed and the flag re-checked, so only
                // unpause() releases the wait.
                synchronized (lock) {
                    while (!drawEnabled) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ignore) {
                        }
                    }
                }
                synchronized (holder) {
                    Log.d("kns1", " -> wait lockCanvas");
                    // lockCanvas can return null when the surface is unavailable; then nothing is
                    // drawn this pass.
                    c = holder.lockCanvas();
                    if (c != null) {
                        if (GameConfig.gameState == 1) {

                            // Draw the main menu
                            panel.mainMenu.setTitle("MATH DEFENSE");
                            panel.mainMenu.refresh();
                            panel.mainMenu.draw(c);

                        } else if (GameConfig.gameState == 2) {

                            // Draw the running game
                            start = System.currentTimeMillis();
                            c.drawColor(Color.BLACK);
                            // Reaching step 50 with a target of at least 50 switches to the
                            // end-game screen, which is drawn from the next pass on.
                            if (GameConfig.currentNumber >=50 && GameConfig.currentStep ==50) {
                                GameConfig.gameState = 4;
                                GameConfig.activity.loadBannerAd();
                            }
                            state.refresh();
                            panel.drawFrame(c);
                        } else if (GameConfig.gameState == 3) {

                            // Draw the pause menu
                            panel.pauseMenu.setTitle("PAUSED");
                            panel.pauseMenu.update();
                            panel.pauseMenu.draw(c);

                        } else if (GameConfig.gameState == 4) {

                            // Draw the end-game menu
                            if (!GameConfig.activity.scoreDialogShown) {
                                GameConfig.activity.showScoreDialog();
                            }
                            panel.gameOverMenu.updateTimer();
                            panel.gameOverMenu.draw(c);

                        } else if (GameConfig.gameState == 5) {

                            // Draw the about screen
                            panel.aboutScreen.setTitle("MATH DEFENSE");
                            panel.aboutScreen.onShow();
                            panel.aboutScreen.draw(c);

                        } else if (GameConfig.gameState == 6) {

                            // Draw the high score screen
                            panel.highScoreScreen.setTitle("MATH DEFENSE");
                            panel.highScoreScreen.refresh();
                            panel.highScoreScreen.draw(c);

                        }
                    } else {
                        // nothing was locked: skip the timing for this pass
                        continue;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // don't leave the canvas in a bad state
                if (c != null) {
                    // finally also runs on the continue above, so every canvas that was locked is
                    // posted exactly once.
                    holder.unlockCanvasAndPost(c);
                }
            }
            try {
                // finish - start covers drawing plus this 8 ms sleep, e.g. 12 ms of drawing adds
                // 20 ms of play time.
                sleep(8);
                finish = System.currentTimeMillis();
                if (GameConfig.gameState == 2) {

                    // accumulate play time, capped at 999 seconds
                    GameConfig.playTimeMillis += finish - start;
                    if (GameConfig.playTimeMillis >= (999 * 1000)) {
                        GameConfig.playTimeMillis = (999 * 1000);
                    }
                    // Level time has no cap here; advanceIfReady resets it to zero.
                    GameConfig.levelTimeMillis += finish - start;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stops drawing until {@link #unpause()} is called
     */
    public void pause() {
        synchronized (lock) {
            drawEnabled = false;
        }
    }

    /**
     * Allows drawing again and wakes the waiting render loop
     */
    public void unpause() {
        // notify wakes a single waiter; the render loop is the only code shown that waits on lock.
        synchronized (lock) {
            drawEnabled = true;
            lock.notify();
        }
    }


}
