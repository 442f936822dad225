/*
 * Drives the launch path under Robolectric with native graphics: the splash must draw its cyan
 * title, then hand over to MainActivity, which must show the main menu, build its panels and start
 * a running GameRenderThread. A second test checks that the handover waits while the app is in the
 * background and resumes on return. setUp clears GameDatabase's static instance and builds a new
 * Phone for each test, and tearDown closes it.
 */
package com.priretia.otf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;

import phone.Phone;
import phone.PhoneSurfaceView;
import unnamed.GameConfig;
import unnamed.GameDatabase;
import unnamed.GameRenderThread;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    private Phone phone;

    @Before
    public void setUp() {
        // Clearing the singleton keeps a database from an earlier test from carrying over.
        ReflectionHelpers.setStaticField(GameDatabase.class, "instance", null);
        // Phone output goes to a null stream, so nothing is printed.
        phone = new Phone(new PrintStream(OutputStream.nullOutputStream()));
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** Whether some row between the two has a pixel of the splash's cyan. */
    private static boolean cyanBetween(Bitmap frame, int top, int bottom) {
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int pixel = frame.getPixel(x, y);
                // A pixel counts as cyan when blue > 200, green > 180 and red < 160; e.g. (100,
                // 220, 250) passes, while white fails on red.
                if (Color.blue(pixel) > 200 && Color.green(pixel) > 180 && Color.red(pixel) < 160) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void splashShowsTheTitleThenTheMainMenuOpens() {
        SplashActivity splash = (SplashActivity) phone.launch();
        // Pumps with a limit of 15000 until MainActivity is current and its main menu exists.
        assertTrue(phone.pumpUntil(() -> phone.current() instanceof MainActivity
                && ((MainActivity) phone.current()).gamePanel.mainMenu != null, 15000));
        assertTrue(splash.isFinishing());
        SurfaceView splashPanel = (SurfaceView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap frame = ((PhoneSurfaceView) Shadow.extract(splashPanel)).screen().frame();
        // The title must show in rows 500-580 and 600-650, with nothing cyan above row 480.
        assertTrue(cyanBetween(frame, 500, 580));
        assertTrue(cyanBetween(frame, 600, 650));
        assertFalse(cyanBetween(frame, 0, 480));

        MainActivity activity = (MainActivity) phone.current();
        assertEquals(1, GameConfig.gameState);
        assertTrue(GameConfig.gameInitialized);
        assertTrue(activity.gamePanel.highScoreScreen != null && activity.gamePanel.playField != null);
        // Scans every live thread for a GameRenderThread whose running flag is set.
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread instanceof GameRenderThread && ((GameRenderThread) thread).running));
    }

    @Test
    public void leavingTheSplashEarlyOpensTheMenuOnlyOnReturn() {
        SplashActivity splash = (SplashActivity) phone.launch();
        // Going home before the handover leaves the splash current and not finishing after 500 of
        // pumping.
        phone.home();
        phone.pump(500);
        assertEquals(splash, phone.current());
        assertFalse(splash.isFinishing());

        // On return the handover goes ahead and the splash finishes.
        phone.comeBack();
        assertTrue(phone.pumpUntil(() -> phone.current() instanceof MainActivity, 15000));
        assertTrue(splash.isFinishing());
    }
}
