/*
 * Tests the smaller services. The sensitive-word check validates its info before asking the
 * server, and checkParam reports the first missing field. Event reports carry the logged-in uid.
 * The tests also cover the adapter's extra methods, and the config helper's getters along with the
 * value a freshly built helper gives.
 */
package com.mirero.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirero.msdk.bean.WDSensitiveWordInfo;
import com.mirero.msdk.listener.WDCallBackListener;
import com.mirero.msdk.mhelper.MConfigParamsHelper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ServicesTest extends SdkTestBase {
    @Test
    public void sensitiveWordCheckAsksServerOnlyWithAllFields() {
        WDSensitiveWordInfo info = new WDSensitiveWordInfo();
        info.setFilterType(2);
        info.setContent("别用外挂");
        info.setChatType(1);
        info.setRoleId("r1");
        info.setRoleLevel("10");
        info.setVipLevel("0");
        info.setServerId("1");
        info.setServerName("S1");
        List<String> answers = new ArrayList<String>();
        // Each answer is recorded as the code plus the server's content, or the message when there
        // is no data. The first call lacks roleName, so it answers locally with a message ending
        // in that field and sends nothing to the server.
        WDCallBackListener listener = (code, msg, data) -> answers.add(code + " " + (data == null ? msg : data.optString("content")));
        sdk.checkSensitiveWord(game, info, listener);
        assertTrue(answers.get(0).endsWith("roleName"));
        assertNull(request("action", "sensitive"));
        info.setRoleName("Hero");
        sdk.checkSensitiveWord(game, info, listener);
        // With every field set, the server masks the flagged part, so 别用外挂 comes back as 别用**.
        assertEquals("200 别用**", await(() -> answers.size() > 1 ? answers.get(1) : null));
    }

    @Test
    public void checkParamRules() {
        WDSensitiveWordInfo info = new WDSensitiveWordInfo();
        // checkParam returns the name of the first missing field, or "" when all are present. The
        // text "null" counts as missing content, and filter type 2 also needs chatType while type
        // 1 does not.
        assertEquals("filterType", info.checkParam());
        info.setFilterType(1);
        info.setContent("null");
        assertEquals("content", info.checkParam());
        info.setContent("hi");
        assertEquals("", info.checkParam());
        info.setFilterType(2);
        assertEquals("chatType", info.checkParam());
    }

    @Test
    public void reportsSendEventsWithTheLoggedInUid() {
        String uid = login()[2];
        sdk.sendBiData(game, "level", "{}");
        sdk.trackEvent(game, "1001", "tutorial_done");
        sdk.reportTrackingData(game, "shop_open", Collections.singletonMap("tab", "gems"));
        sdk.reportExceptionData(game, "E1", "crash", "stack");
        sdk.reportExceptionUserData(game, "E2", "lag");
        sdk.removeExceptionUserData(game, "E3", "lag");
        // Each pair holds an event name and a text its data must contain. Reports reach the server
        // later, so each one is awaited in the server log.
        String[][] events = {{"bi_data", "level"}, {"tutorial_done", "1001"}, {"shop_open", "gems"},
                {"exception", "stack"}, {"exception_user", "E2"}, {"exception_user_remove", "E3"}};
        for (String[] expected : events) {
            Map<String, String> event = await(() -> request("event", expected[0]));
            assertEquals(uid, event.get("uid"));
            assertTrue(event.get("data").contains(expected[1]));
        }
    }

    @Test
    public void extMethodsAreTheAdapterOwnPublicMethods() {
        assertTrue(sdk.isSupportMethod("exit"));
        assertFalse(sdk.isShowUserCenter());
        assertTrue(sdk.isShowLogoutButton());
        // With the channel's exit dialog supported, callExtMethod("exit") leads to onExit with no
        // SDK dialog to click. The flag is reset afterwards for the other tests.
        channel.supportExitDialog = true;
        sdk.callExtMethod(game, "exit");
        result("onExit");
        channel.supportExitDialog = false;
    }

    @Test
    public void configGetterRules() throws Exception {
        MConfigParamsHelper config = MConfigParamsHelper.getInstance();
        assertEquals(101, config.getGameID());
        assertEquals(8, config.getChannelID());
        assertEquals(0, config.getPMID());
        assertEquals(0, config.getSubGameID());
        // Config keys match regardless of case, so App_Id finds app_id.
        assertEquals("1001", sdk.getExtrasConfig("App_Id"));
        assertEquals("8u", sdk.getSdkName());
        // Clearing the private singleton makes getInstance build a new helper, which gives "0" for
        // app_id. The finally block restores the loaded helper.
        Field instance = MConfigParamsHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            assertEquals("0", MConfigParamsHelper.getInstance().getSDKParam("app_id"));
        } finally {
            instance.set(null, config);
        }
    }
}
