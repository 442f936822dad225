package com.priretia.otf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;

import phone.Phone;
import unnamed.GameConfig;
import unnamed.GameDatabase;
import unnamed.GameRenderThread;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    private Phone phone;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(GameDatabase.class, "instance", null);
        phone = new Phone(new PrintStream(OutputStream.nullOutputStream()));
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void launcherReachesMainMenu() {
        assertTrue(phone.launch() instanceof SplashActivity);
        assertTrue(phone.pumpUntil(() -> phone.current() instanceof MainActivity
                && ((MainActivity) phone.current()).gamePanel.mainMenu != null, 5000));
        MainActivity activity = (MainActivity) phone.current();
        assertEquals(1, GameConfig.gameState);
        assertTrue(GameConfig.gameInitialized);
        assertTrue(activity.gamePanel.highScoreScreen != null && activity.gamePanel.playField != null);
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread instanceof GameRenderThread && ((GameRenderThread) thread).running));
    }
}
