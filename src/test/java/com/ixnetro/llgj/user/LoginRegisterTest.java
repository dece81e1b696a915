/*
 * Checks the login and registration screens against ServerRule's server: the tests type into
 * fields, press submit, then wait for either a started MainActivity or a toast. A successful login
 * must leave the user in MyApplication and in the bin preference, while a failed one leaves the
 * user null. An empty field must toast without any request reaching the server. Registration
 * requests a code, is first submitted with a code that surely differs from it, and then with the
 * code the server recorded.
 */
package com.ixnetro.llgj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixnetro.llgj.Await;
import com.ixnetro.llgj.MainActivity;
import com.ixnetro.llgj.MyApplication;
import com.ixnetro.llgj.R;
import com.ixnetro.llgj.ServerRule;
import com.ixnetro.llgj.util.ParamParser;
import com.ixnetro.llgj.util.PrefsUtil;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * The register test also passes a RegisterActivity here and to awaitStarted, so this file
     * compiles only while RegisterActivity is a LoginActivity subclass.
     */
    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls the shadow's queue of started intents until one appears. getNextStartedActivity
     * removes what it returns, so the lambda stores the intent in a one-element array, since a
     * lambda can only capture effectively final locals.
     */
    private static Intent awaitStarted(LoginActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void loginKeepsTheUserAndStartsTheApp() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_password, "123456");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        MyApplication app = (MyApplication) activity.getApplication();
        // Login type 1 and 120 points are the values the app must keep from the server's answer
        // for the test user.
        assertEquals(1, app.getLoginType());
        assertEquals("120", app.getUserInfo().getPoints());
        Map<String, String> bin = ParamParser.parse(PrefsUtil.getString(activity, "bin"));
        assertEquals("1", bin.get("uid"));
        assertEquals("13800000000", bin.get("user_name"));
        assertEquals("123456", bin.get("password"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_phone, "13800000000");
        type(activity, R.id.et_password, "000000");
        activity.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> "密码错误".equals(Await.toast()));
        assertNull(((MyApplication) activity.getApplication()).getUserInfo());
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutARequest() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_phone, "13800000000");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入手机号和密码", Await.toast());
        assertTrue(rule.server.requests().isEmpty());
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.et_phone, "13900000001");
        activity.findViewById(R.id.btn_code).performClick();
        Await.until(() -> rule.server.sentCode("13900000001") != null);
        // Chooses a code that cannot match the one sent: if the server sent 000000 the test types
        // 111111, otherwise it types 000000, so the first submit must be refused.
        type(activity, R.id.et_code, "000000".equals(rule.server.sentCode("13900000001")) ? "111111" : "000000");
        type(activity, R.id.et_password, "pass01");
        type(activity, R.id.et_invite, "100001");
        activity.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> "验证码错误".equals(Await.toast()));
        type(activity, R.id.et_code, rule.server.sentCode("13900000001"));
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        // The new account starts with 50, and the existing test user goes from the 120 seen at
        // login to 170, so the invite code credits that user with 50.
        assertEquals("50", ((MyApplication) activity.getApplication()).getUserInfo().getPoints());
        assertEquals(170, rule.server.score("13800000000"));
    }
}
