/*
 * Runnable that draws one frame of the panel given at construction each time it runs.
 */
package unnamed;

import com.priretia.otf.ui.panel.SplashScreenPanel;

public class SplashScreenTask implements Runnable {
        final SplashScreenPanel panel;
        public SplashScreenTask( SplashScreenPanel panel ) {
            super();
            this.panel = panel;


        }
        @Override
        public void run() {
            panel.drawFrame();
        }
    }
