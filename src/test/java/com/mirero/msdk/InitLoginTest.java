/*
 * Tests init and login against the local server and the channel class. Init asks the server first
 * and sends postinit afterwards. An unreachable server fails init with a toast. A good login is
 * verified with the server and saved. An empty token, a cancel, or a server reply without user
 * data each fail the login.
 */
package com.mirero.msdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.junyu.sdk.beans.UserInfo;
import com.mirero.msdk.bean.ChannelUserInfo;
import com.mirero.msdk.resource.ResourceHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;

public class InitLoginTest extends SdkTestBase {
    @Test
    public void initAsksServerThenChannelThenPostInit() {
        assertNotNull(await(() -> request("action", "postinit")));
        // requests.get(0) is the first request the server logged, so init must be the SDK's first
        // call, carrying game id 101.
        assertEquals("init", server.requests.get(0).get("action"));
        assertEquals("101", server.requests.get(0).get("game_id"));
    }

    @Test
    public void initFailsWhenServerUnreachable() {
        server.stop();
        sdk.init(game, null, game);
        assertArrayEquals(new String[] {"onInitFailed", "3", "11001"}, Arrays.copyOf(result("onInitFailed"), 3));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ResourceHelper.StringResourceHelper.getString("m_init_filed")));
    }

    @Test
    public void loginIsVerifiedAndSaved() {
        String[] success = login();
        ChannelUserInfo user = sdk.getChannelUserInfo();
        assertTrue(success[4].startsWith("guest"));
        assertTrue(request("action", "login").get("account").contains(success[4]));
        // The saved uid is m8_ plus the channel uid (guest1 gives m8_guest1). onLoginSuccess
        // reports that uid, the token and the channel uid at word indexes 2 to 4.
        assertArrayEquals(new String[] {"m8_" + success[4], user.getToken(), user.getChannelUid()},
                new String[] {user.getUid(), success[3], success[4]});
        assertEquals(success[2], user.getUid());
    }

    @Test
    public void loginFailures() throws Exception {
        // An empty channel token fails with code 11002, and a channel cancel fails with 13003.
        channel.nextUser = new UserInfo("u1", "");
        sdk.login(game);
        assertEquals("11002", result("onLoginFailed")[3]);
        assertEquals("channel token is empty", ShadowToast.getTextOfLatestToast());
        channel.loginAnswer = "cancel";
        sdk.login(game);
        assertEquals("13003", result("onLoginFailed")[3]);
        channel.loginAnswer = null;
        server.stop();
        // A second server on the same port answers code 200 with empty content, which login also
        // treats as failure 11002.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(sdk.getExtrasConfig("wd_msdk_url")).getPort()), 0);
        bare.createContext("/", exchange -> {
            byte[] reply = "{\"code\":200,\"msg\":\"ok\",\"content\":{}}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        bare.start();
        sdk.login(game);
        assertEquals("11002", result("onLoginFailed")[3]);
        bare.stop(0);
    }
}
