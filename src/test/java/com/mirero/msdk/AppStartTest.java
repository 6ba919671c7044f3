/*
 * Robolectric tests of app start. By the time a test runs, MSDK already holds the loaded config
 * (app_id 1001) and the running Application. The splash waits out its delay on the main looper,
 * starts the configured game activity and finishes itself. A second test points the launch
 * activity at a class that does not exist and checks that the splash still finishes without
 * starting anything.
 */
package com.mirero.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.junyu.sdk.MultiSplashActivity;
import com.mirero.msdk.adapter.SDK8uSplashActivity;
import com.mirero.msdk.mhelper.MConfigParamsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Activity runSplash() {
        Activity splash = Robolectric.buildActivity(SDK8uSplashActivity.class).setup().get();
        // Moves the main looper forward by the splash's SPLASH_TIME, so its delayed onSplashStop
        // has run before the test reads what the splash started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MultiSplashActivity.SPLASH_TIME));
        return splash;
    }

    @Test
    public void applicationLoadsConfigAndSplashStartsTheGame() {
        assertEquals("1001", MSDK.getInstance().getExtrasConfig("app_id"));
        assertSame(RuntimeEnvironment.getApplication(), MSDK.getInstance().getApplication());
        Activity splash = runSplash();
        assertEquals(MSDK.getInstance().getExtrasConfig("game_launch_activity"),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wrongLaunchActivityStillFinishesSplash() throws Exception {
        // Reaches the private configMap of the config helper by reflection. put returns the old
        // value, and the finally block writes it back even when an assertion fails.
        Field configMap = MConfigParamsHelper.class.getDeclaredField("configMap");
        configMap.setAccessible(true);
        Map<String, String> config = (Map<String, String>) configMap.get(MConfigParamsHelper.getInstance());
        String launch = config.put("game_launch_activity", "com.example.Missing");
        try {
            Activity splash = runSplash();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        } finally {
            config.put("game_launch_activity", launch);
        }
    }
}
