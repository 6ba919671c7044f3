/*
 * Runs the whole flow once, in order: splash, init, login, role report, payment, logout and exit.
 * It lets the looper and the server replies settle between steps.
 */
package com.mirero.msdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.mirero.msdk.MSDK;
import com.mirero.msdk.adapter.SDK8uSplashActivity;
import com.mirero.msdk.bean.MPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import server.StandInServer;

/**
 * The README's start command: the app starts under Robolectric against the stand-in server, the splash
 * opens GameActivity, which then plays the game's part. It prints the results and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Twenty rounds of idling the main looper and sleeping 50 ms, about one second in all, so
     * replies posted back to the main thread get handled.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void run() throws Exception {
        // Listens at the wd_msdk_url from config so the SDK's requests reach it, and is stopped at
        // the end.
        StandInServer server = new StandInServer(MSDK.getInstance().getExtrasConfig("wd_msdk_url"));
        Robolectric.buildActivity(SDK8uSplashActivity.class).setup();
        // Two seconds covers the splash delay. The intent the splash started then builds
        // GameActivity, as a real launch would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("splash started " + intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        settle();
        MSDK.getInstance().login(game);
        settle();
        MSDK.getInstance().submitGameData(game, "enterGame",
                "{\"server_id\":\"1\",\"server_name\":\"S1\",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":10}");
        MPayParams pay = new MPayParams();
        pay.setMoney(6);
        pay.setProductId("gem60");
        pay.setProductName("60 gems");
        pay.setCount(1);
        MSDK.getInstance().pay(game, pay);
        settle();
        MSDK.getInstance().logout(game);
        settle();
        MSDK.getInstance().exit(game);
        // exit opens a confirmation AlertDialog, and clicking its positive button completes the
        // exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        server.stop();
    }
}
