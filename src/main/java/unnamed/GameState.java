/*
 * Resets and advances the round counters kept as static fields on GameConfig.
 */
package unnamed;

public class GameState {

    public void reset(String mode) {
        GameConfig.currentStep = 0;
        GameConfig.currentNumber = 1;
        GameConfig.playTimeMillis = 0;
        GameConfig.levelTimeMillis = 0;
        GameConfig.mode = mode;
        GameConfig.scoreMode = mode;

    }

    public synchronized void refresh() {
    }

    public synchronized boolean advanceIfReady() {
        // Advances only when the step has caught up with the number: step 3 with number 3 gives
        // number 4 and a zeroed level timer.
        if (GameConfig.currentStep == GameConfig.currentNumber) {
            GameConfig.currentNumber++;
            GameConfig.levelTimeMillis =0;
            return true;
        }
        return false;
    }


}
