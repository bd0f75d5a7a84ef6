/*
 * Drives SplashActivity under Robolectric through first launch, a saved login whose token is
 * accepted or refused, and the agreement dialog. Main-looper time moves only when a test calls
 * idleFor, so delayed steps happen exactly where a test allows. launchWithToken and showAgreement
 * are the shared set-ups: one stores a login and waits for setup to settle, the other stops once
 * the agreement is up. Started activities are read from activity or application shadows.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrofen.game.app.AppApplication;
import com.dorrofen.game.ui.activity.BrowserActivity;
import com.dorrofen.game.ui.activity.HomeActivity;
import com.dorrofen.game.ui.activity.SplashActivity;
import com.dorrofen.game.ui.dialog.LoginsNotifyDialog;
import com.dorrofen.game.ui.fragment.LoginFragment;

import app.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends GameServerTest {

    @Test
    public void firstOpenShowsTheAgreementAfterOneSecond() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, so this confirms
        // AppApplication is it.
        assertTrue(app instanceof AppApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launcher intent proves SplashActivity is the declared entry point.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView channel = splash.findViewById(R.id.iv_splash_debug);
        assertEquals("VIVO", channel.getText().toString());
        assertEquals(View.INVISIBLE, channel.getVisibility());
        // No dialog at 900 ms but one at 1000, so the agreement's delay is above 900 and at most
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private SplashActivity launchWithToken(String token) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.putValue(app, "token", token);
        SharedPrefs.putValue(app, "openId", "player");
        SharedPrefs.putValue(app, "avatar", "face.png");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition is met once the latest dialog has closed; a dialog must have been shown
        // during setup, as getLatestDialog is otherwise null.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    @Test
    public void acceptedTokenOpensHomeAfterOneSecond() throws InterruptedException {
        SplashActivity splash = launchWithToken("secret");
        // Nothing is started right after the wait; HomeActivity, without LoginFragment, follows
        // one second of looper time later.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertNotEquals(LoginFragment.class, home.getSerializableExtra("fragment"));
    }

    @Test
    public void refusedTokenLogsOutAndOpensLogin() throws InterruptedException {
        SplashActivity splash = launchWithToken("stale");
        // A refused token brings this toast and finishes the splash.
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        for (String key : new String[]{"token", "openId", "avatar"}) {
            // Reading with default x and getting empty text shows each key was set to an empty
            // string, not removed.
            assertEquals("", SharedPrefs.getValue(splash, key, "x"));
        }
        // HomeActivity starts at once, and a second HomeActivity one second later carries
        // LoginFragment in its fragment extra.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginFragment.class, login.getSerializableExtra("fragment"));
    }

    /**
     * Idles the one second the first test measured, so the agreement dialog is up.
     */
    private LoginsNotifyDialog showAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash.getLogins();
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginsNotifyDialog logins = showAgreement();
        TextView content = logins.dialog.findViewById(R.id.tv_notify_content);
        Spanned text = (Spanned) content.getText();
        Application app = RuntimeEnvironment.getApplication();
        // Clicks every clickable span; the span reading 《服务协议》 must open url_user_manuals and any
        // other the privacy agreement URL.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String link = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(content);
            Intent browser = shadowOf(app).getNextStartedActivity();
            int url = link.equals("《服务协议》") ? R.string.url_user_manuals : R.string.url_user_privacy_agreement;
            assertEquals(app.getString(url), browser.getStringExtra("url"));
            // The started intent is handed to a real BrowserActivity to check its WebView loads
            // the url extra.
            WebView webView = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get().findViewById(R.id.wv_browser_view);
            assertEquals(app.getString(url), shadowOf(webView).getLastLoadedUrl());
        }
        // Checked after the loop so that a text without spans cannot pass by running the loop zero
        // times.
        assertEquals(4, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void cancelClosesTheSplashAndTheNextLaunchAsksAgain() {
        LoginsNotifyDialog logins = showAgreement();
        logins.dialog.findViewById(R.id.ln_cancle).performClick();
        assertFalse(logins.isShowing());
        // context is the splash that showed the dialog; cancelling finishes it.
        assertTrue(((SplashActivity) logins.context).isFinishing());
        // A new splash asks again, so cancelling records no consent.
        assertTrue(showAgreement().isShowing());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void agreeOpensHome() {
        LoginsNotifyDialog logins = showAgreement();
        logins.dialog.findViewById(R.id.ln_agree).performClick();
        assertFalse(logins.isShowing());
        assertEquals(HomeActivity.class.getName(), shadowOf((SplashActivity) logins.context)
                .getNextStartedActivity().getComponent().getClassName());
    }
}
