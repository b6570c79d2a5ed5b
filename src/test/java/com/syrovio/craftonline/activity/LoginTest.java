/*
 * Drives login through the real screens against shop-c.json. login types a phone and password and
 * clicks login. A right password finishes LoginActivity and stores a token. After that, the user
 * icon on MainActivity opens MineCenterActivity, and detail intents carry the token. A wrong
 * password shows a toast and keeps the user logged out. The reply comes back asynchronously, so
 * every test waits on an outcome (finishing, toast, filled text) before asserting.
 */
package com.syrovio.craftonline.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ShopTestBase {
    @Override
    protected String dataFile() {
        // These tests expect the account with phone 13911112222 to be in this data file.
        return "src/test/resources/shop-c.json";
    }

    /**
     * Returns right after the click, before any answer, so callers must wait for finishing or a
     * toast themselves.
     */
    private LoginActivity login(String password) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view and asserts that the next started activity is the expected class. If nothing
     * was started, i is null and getComponent fails the test. The intent is returned so the caller
     * can build that screen from it.
     */
    private static Intent opened(android.app.Activity a, int id, Class<?> expected) {
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void loginLeadsToUserCenter() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened(main.get(), R.id.iv_user_center, LoginActivity.class);
        LoginActivity login = login("qc-77");
        waitFor(login::isFinishing);
        // MainActivity goes through pause and resume after the login is stored. The next click on
        // the user icon must then open MineCenterActivity rather than LoginActivity.
        main.pause().resume();

        MineCenterActivity c = Robolectric.buildActivity(MineCenterActivity.class,
                opened(main.get(), R.id.iv_user_center, MineCenterActivity.class)).setup().get();
        // The profile texts come from a later server reply, so the test waits until the nickname
        // is set.
        waitFor(() -> text(c, R.id.tv_nickname).length() > 0);
        // The four fields are joined with spaces so a single assertion compares them all.
        assertEquals("青瓷客 13911112222 金卡会员 成长值 820/2000", text(c, R.id.tv_nickname) + " "
                + text(c, R.id.tv_phone) + " " + text(c, R.id.tv_level) + " " + text(c, R.id.tv_growth));

        EditPhoneActivity e = Robolectric.buildActivity(EditPhoneActivity.class,
                opened(c, R.id.ll_edit_phone, EditPhoneActivity.class)).setup().get();
        assertEquals("修改手机号", text(e, R.id.base_title_header_bar_center_text));
        assertEquals("完成", text(e, R.id.base_title_header_bar_right_text));
        opened(c, R.id.ll_shopping_cart, ShoppingCartActivity.class);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity a = login("123456");
        // The refusal comes from the server reply, so the toast appears only after some delay.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A refused login must leave no login state behind.
        assertFalse(PreferenceUtilsUserInfo.isLogin(a));
    }

    @Test
    public void loginKeepsTokenForLaterRequests() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity a = login("qc-77");
        waitFor(a::isFinishing);
        String token = PreferenceUtilsUserInfo.getToken(a);
        assertTrue(PreferenceUtilsUserInfo.isLogin(a));
        assertTrue(token.length() > 0);
        main.pause().resume();
        Intent[] detail = new Intent[1];
        // The click is retried until it starts something, because the exhibition container may not
        // react before the home data has loaded. Each try takes the next started intent, and the
        // one-element array carries it out of the lambda.
        waitFor(() -> {
            main.get().findViewById(R.id.exhibition_container).performClick();
            return (detail[0] = shadowOf(main.get()).getNextStartedActivity()) != null;
        });
        // The detail intent must carry the same token that login stored.
        assertEquals(token, detail[0].getStringExtra("token"));
    }
}
