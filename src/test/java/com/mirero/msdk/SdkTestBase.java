package com.mirero.msdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.junyu.sdk.Game8USDK;
import com.mirero.msdk.example.GameActivity;
import com.mirero.msdk.mhelper.HeartBeatTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Supplier;

import server.StandInServer;

/** Starts the stand-in server and the example's GameActivity, which inits the SDK. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected final MSDK sdk = MSDK.getInstance();
    protected final Game8USDK channel = Game8USDK.getInstance();
    protected StandInServer server;
    protected GameActivity game;

    @Before
    public void startGame() throws Exception {
        server = new StandInServer(sdk.getExtrasConfig("wd_msdk_url"));
        channel.loginAnswer = channel.payAnswer = channel.logoutAnswer = null;
        channel.lastOrder = null;
        channel.lastRole = null;
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        result("onInitSuccess");
    }

    @After
    public void stopServer() {
        HeartBeatTimer.getInstance().stopHeartBeat();
        server.stop();
    }

    /** Runs the main looper until found gives a value. */
    protected static <T> T await(Supplier<T> found) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
        return null;
    }

    /** Waits for, and takes, the game's first listener result that starts with prefix; its words. */
    protected String[] result(String prefix) {
        return await(() -> {
            for (String result : game.results) {
                if (result.startsWith(prefix)) {
                    game.results.remove(result);
                    return result.split(" ");
                }
            }
            return null;
        });
    }

    /** The last request that the server has seen with that value under key ("action", "event"), or null. */
    protected Map<String, String> request(String key, String value) {
        synchronized (server.requests) {
            Map<String, String> last = null;
            for (Map<String, String> request : server.requests) {
                last = value.equals(request.get(key)) ? request : last;
            }
            return last;
        }
    }

    protected String[] login() {
        sdk.login(game);
        return result("onLoginSuccess");
    }
}
