/*
 * Checks ObtaVelManage's non-ad services against Robolectric's shadows. Results are read in three
 * ways: from callbacks recorded in heard, from Activities started for a result, and from log lines
 * read from ShadowLog by tag. When an Activity is started for a result, the test takes its request
 * code and feeds a result back through onActivityResult, which ends in a callback. Dialogs are
 * reached through ShadowDialog, and posted work runs by idling the main looper before results are
 * checked.
 */
package com.obtavel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.obtavel.framework.proxy.SDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends GameTestBase {
    private static String logged(String tag) {
        // Joins every message logged under the tag, each ending in a newline, so a whole sequence
        // compares as one string.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    private IntentForResult started(String action) {
        // Consumes one started-for-result Activity per call and checks its action, so calls must
        // follow the order in which the Activities were started.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        return started;
    }

    @Test
    public void loginPicksAnAccountAndHandsItsNameOrACancelToLoginCallback() {
        manage.login();
        // The account picker is started with no action; its extras need only mention the
        // com.google account type.
        assertTrue(started(null).intent.getExtras().toString().contains("com.google"));
        // RESULT_OK with an account name gives onSuccess with that name; RESULT_CANCELED with no
        // data gives onFailed.
        manage.onActivityResult(activity, SDK.REQUEST_LOGIN, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        manage.onActivityResult(activity, SDK.REQUEST_LOGIN, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onSuccess:me@example.com", "onFailed:Login cancelled"), heard);
    }

    @Test
    public void facebookLoginAnswersWithUserAndTokenOrCancelOrError() {
        manage.facebookLogin();
        // The request code comes from the started login, so each result is routed back to the
        // Facebook login.
        int code = started(LoginManager.ACTION_LOGIN).requestCode;
        manage.onActivityResult(activity, code, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "42").putExtra(LoginManager.EXTRA_TOKEN, "t0k"));
        manage.onActivityResult(activity, code, Activity.RESULT_CANCELED, null);
        // An error extra makes onError even with RESULT_OK; the success passes user id and token
        // as two arguments, recorded as 42,t0k.
        manage.onActivityResult(activity, code, Activity.RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_ERROR, "offline"));
        assertEquals(Arrays.asList("onSuccess:42,t0k", "onCancel", "onError:offline"), heard);
    }

    @Test
    public void shareOpensFacebooksDialogForTheLinkAndHearsThePostId() throws Exception {
        manage.share(new JSONObject("{\"link\":\"https://example.com/game\"}"));
        IntentForResult share = started(ShareDialog.ACTION_SHARE);
        // The shared link becomes the intent's data, and the returned post id becomes onSuccess's
        // argument.
        assertEquals("https://example.com/game", share.intent.getDataString());
        manage.onActivityResult(activity, share.requestCode, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-7"));
        assertEquals(Arrays.asList("onSuccess:post-7"), heard);
    }

    @Test
    public void trackingEventsAreSentWithTheirValuesAndTheUserId() throws Exception {
        manage.uploadAppsflyer(new JSONObject("{\"name\":\"level_up\",\"values\":{\"level\":3}}"));
        manage.collect("tutorial_done");
        manage.uploadBranch(new JSONObject("{\"name\":\"purchase\",\"values\":{\"sku\":\"gem\"}}"));
        // collect sends an AppsFlyer event with no values, logged as null; the user id given to
        // init is attached to every event.
        assertEquals("event level_up values {level=3} user player-1\nevent tutorial_done values null user player-1\n", logged("AppsFlyer"));
        assertEquals("event purchase data {sku=gem} user player-1\n", logged("BranchSDK"));
    }

    @Test
    public void exitDialogCancelsOrConfirmsAndFinishes() {
        // The first exit dialog is cancelled with the negative button, then a second one is
        // confirmed with the positive button.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            manage.exitGame();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        }
        // AlertDialog button clicks run their listeners through a posted message, so the looper
        // must idle before the callbacks are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onCancel", "onExit"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesOpenInsideTheAppInTheSystemBrowserAndInTheStore() {
        manage.openAppBrowser("https://example.com/news");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The in-app browser is a Dialog whose content view holds the WebView.
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
        manage.openSystemBrowser("https://example.com/help");
        manage.openGooglePlayStore();
        // getNextStartedActivity hands out the most recent start first, so the store page, opened
        // last, is checked before the help page.
        for (String page : new String[]{"market://details?id=" + activity.getPackageName(), "https://example.com/help"}) {
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(page, view.getDataString());
        }
    }

    @Test
    public void mailGoesToAMailAppAndFailsWithoutAppOrAddress() throws Exception {
        JSONObject mail = new JSONObject("{\"address\":\"help@example.com\",\"subject\":\"Bug\",\"body\":\"It crashed\"}");
        manage.openMail(mail);
        manage.openMail(new JSONObject("{\"subject\":\"Bug\"}"));
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        manage.openMail(mail);
        // The first mail fails as no app handles mailto yet, the second for its missing address;
        // registering an activity with a DEFAULT mailto ACTION_SENDTO filter lets the third
        // succeed.
        assertEquals(Arrays.asList("onFailed:No app can send mail", "onFailed:No mail address", "onSuccess"), heard);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The address is URI-encoded into the mailto data, @ becoming %40, while subject and body
        // travel as extras.
        assertEquals("mailto:help%40example.com Bug It crashed", sent.getDataString() + " " + sent.getStringExtra(Intent.EXTRA_SUBJECT)
                + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewFlowAsksThePlayStore() {
        manage.openGoogleReviewFlow();
        shadowOf(Looper.getMainLooper()).idle();
        // With no Play Store here, Play's review library ends the request with PLAY_STORE_NOT_FOUND.
        assertTrue(logged("SwordSdk").contains("review flow not available : com.google.android.play.core.review.ReviewException: -1"));
    }

    @Test
    public void vibratorRunsForTheTimeAsked() {
        manage.startVibrator(250);
        // The argument is in milliseconds, 250 here.
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
