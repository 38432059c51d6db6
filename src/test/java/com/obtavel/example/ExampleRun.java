/*
 * Runs the example game under Robolectric and prints what happens, asserting nothing. The Activity
 * wires both callback setters to printing proxies, then calls init, the manager's onCreate and
 * initAdConfig, with the ad channel taken from the channel system property and defaulting to is.
 * The test builds the Activity, waits for the channel's AsyncTask and plays one round of ads. It
 * then prints the banner found in the content view and runs the rest of the lifecycle.
 */
package com.obtavel.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obtavel.framework.GameTestBase;
import com.obtavel.framework.ObtaVelManage;
import com.obtavel.framework.constant.CallbackUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Starts the example game under Robolectric; no test: the README's example command runs it. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * Forwards each lifecycle step to the one shared manager instance, so a recreated Activity
     * keeps talking to the same manager.
     */
    public static class GameActivity extends Activity {
        private final ObtaVelManage sdk = ObtaVelManage.getInstance();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sdk.setInitCallback(printing(CallbackUtil.InitAdCallback.class));
            sdk.setAdCallback(printing(CallbackUtil.AdCallback.class));
            sdk.init(this, "player-1", false);
            sdk.onCreate(this, savedInstanceState);
            sdk.initAdConfig(this, "{\"channel\":\"" + System.getProperty("channel", "is") + "\",\"appId\":\"example-app\",\"appKey\":\"example-key\"}");
        }

        void play() {
            sdk.advanceRewarded("level_end");
            sdk.showRewardedVideo("level_end");
            sdk.showInterstitial("pause");
            sdk.loadBanner("main");
        }

        /**
         * Every method of the proxy prints interface, method and arguments and returns null, so it
         * suits only callback methods returning void or an object; a primitive return type would
         * fail on the null.
         */
        private <T> T printing(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                System.out.println(type.getSimpleName() + "." + method.getName() + " " + (args == null ? "" : Arrays.toString(args)));
                return null;
            }));
        }

        @Override
        protected void onResume() {
            super.onResume();
            sdk.onResume(this);
        }

        /**
         * Pauses the manager before the Activity's own onPause, the reverse of onResume's order.
         */
        @Override
        protected void onPause() {
            sdk.onPause(this);
            super.onPause();
        }
    }

    @Test
    public void run() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameTestBase.finishAsyncTasks(); // the ad channel starts on an AsyncTask, as on a device
        controller.get().play();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The banner container is the content view's last child and the banner its first child; an
        // empty container gives null here, which prints none.
        View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        System.out.println("Banner in the Activity: " + (banner == null ? "none" : banner.getClass().getSimpleName() + ", shown " + banner.isShown()));
        // Runs the remaining lifecycle so onPause also reaches the manager.
        controller.pause().stop().destroy();
    }
}
