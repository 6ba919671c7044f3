/*
 * Tests what runs after login, against the local server and the channel class: the heartbeat
 * timer, account switches and exit, ordering on the server before paying on the channel, and role
 * reports. Results come from GameActivity's listener lines, the server's request log and the
 * fields the channel class keeps.
 */
package com.mirero.msdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.UserInfo;
import com.mirero.msdk.bean.MPayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

public class GameJobsTest extends SdkTestBase {
    private static final String ROLE = "{\"server_id\":\"1\",\"server_name\":\"S1\",\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":10}";

    /**
     * Advances the main-looper clock, then sleeps 300 ms so requests already sent can reach the
     * server. It then counts all heartbeat requests logged so far, so the counts below are
     * cumulative.
     */
    private int heartbeats(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(request -> "heartbeat".equals(request.get("action"))).count();
        }
    }

    @Test
    public void heartbeatTicksWhileLoggedInAndPausesWithTheActivity() throws Exception {
        login();
        // The first beat comes 180 s after login. None come while the activity is paused, the next
        // comes 120 s after resume, and none come after logout.
        assertEquals(0, heartbeats(179));
        assertEquals(1, heartbeats(1));
        assertEquals(1, heartbeats(60));
        sdk.onPause(game);
        assertEquals(1, heartbeats(300));
        sdk.onResume(game);
        assertEquals(1, heartbeats(119));
        assertEquals(2, heartbeats(1));
        sdk.logout(game);
        result("onLogout");
        assertEquals(2, heartbeats(400));
    }

    @Test
    public void accountSwitchesAndExit() {
        login();
        sdk.switchAccount(game);
        result("onLogout");
        result("onLoginSuccess");
        // Simulates the channel's own account switch. The SDK reports a logout, then, after a
        // second of looper time, a login whose uid is m8_ plus the new channel uid.
        channel.switchAccount(new UserInfo("u2", "t2"));
        result("onLogout");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("m8_u2", result("onLoginSuccess")[2]);
        sdk.exit(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        result("onExit");
    }

    @Test
    public void payOrdersOnServerThenPaysOnChannel() {
        String channelUid = login()[4];
        sdk.submitGameData(game, "enterGame", ROLE);
        MPayParams pay = new MPayParams();
        pay.setMoney(6);
        pay.setProductId("gem60");
        sdk.pay(game, pay);
        // The channel answers unpaid by default, which arrives as type 2, code 13007. The order
        // still went out with an MO101- cp order id, the channel uid, app id 1001 and the role
        // from enterGame.
        assertEquals("13007", result("onPayFailed 2")[2]);
        OrderInfo order = channel.lastOrder;
        assertTrue(order.cpOrderId.startsWith("MO101-"));
        assertArrayEquals(new String[] {channelUid, "1001", "6", "gem60", "r1", "10"},
                new String[] {order.uid, order.appId, order.money, order.productId, order.roleId, order.roleLevel});
        channel.payAnswer = "paid";
        sdk.pay(game, pay);
        String paid = result("onPaySuccess")[1];
        assertEquals(channel.lastOrder.cpOrderId, paid);
        channel.lastOrder = null;
        // Money 0 fails with code 400 before the channel is called, so lastOrder stays null.
        pay.setMoney(0);
        sdk.pay(game, pay);
        assertEquals("400", result("onPayFailed 3")[2]);
        assertNull(channel.lastOrder);
    }

    @Test
    public void roleReportReachesServerAndChannel() {
        sdk.submitGameData(game, "enterGame", ROLE);
        Map<String, String> report = await(() -> request("type", "enterGame"));
        assertTrue(report.get("data").contains("\"role_id\":\"r1\""));
        // enterGame reaches the channel as role type 3, while a chat report goes to the server
        // only and leaves lastRole null.
        assertEquals(3, channel.lastRoleType);
        assertArrayEquals(new String[] {"r1", "Hero", "10"},
                new String[] {channel.lastRole.roleId, channel.lastRole.roleName, channel.lastRole.roleLevel});
        channel.lastRole = null;
        sdk.submitGameData(game, "chat", ROLE);
        await(() -> request("type", "chat"));
        assertNull(channel.lastRole);
    }
}
