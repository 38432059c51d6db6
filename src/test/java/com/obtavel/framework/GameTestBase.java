/*
 * Base class for the Robolectric tests: each test starts from reset statics, a fresh Activity, and
 * every ObtaVelManage callback setter pointed at a recorder. Before each test it resets the static
 * state of the manager, the SDK classes and the two ad libraries, then calls init with player-1.
 * Tests drive manage and compare heard. finishAsyncTasks and initAds let the asynchronous ad start
 * finish before anything is asserted.
 */
package com.obtavel.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATSDK;
import com.ironsource.mediationsdk.IronSource;
import com.selvatia.framework.IronsourceSDK;
import com.selvatia.framework.SwordSdk;
import com.selvatia.framework.topon.TopOnSDK;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** A game calling ObtaVelManage; heard gets each callback as "method:arg,arg". */
public abstract class GameTestBase {
    protected final List<String> heard = new ArrayList<>();
    protected Activity activity;
    protected ObtaVelManage manage;

    @Before
    public void startGame() throws Exception {
        // Singletons outlive a test under Robolectric: each test starts from a new process's state.
        for (Class<?> type : new Class<?>[]{ObtaVelManage.class, SwordSdk.class, IronsourceSDK.class, TopOnSDK.class, IronSource.class, ATSDK.class}) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                // Only static fields are touched: collections are emptied in place, final ones
                // too, and other non-final fields become false or null; a static of another
                // primitive type would make field.set fail, as null cannot be unboxed.
                if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                } else if (field.get(null) instanceof Collection) {
                    ((Collection<?>) field.get(null)).clear();
                } else if (!Modifier.isFinal(field.getModifiers())) {
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manage = ObtaVelManage.getInstance();
        // Any public method ending in Callback is taken as a setter whose first parameter is the
        // callback type, so a new such setter is recorded with no change here.
        for (Method setter : ObtaVelManage.class.getMethods()) {
            if (setter.getName().endsWith("Callback")) {
                setter.invoke(manage, record(setter.getParameterTypes()[0]));
            }
        }
        manage.init(activity, "player-1", true);
    }

    private Object record(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A call onSuccess("a", 2) is recorded as onSuccess:a,2, a call without arguments as
            // just its name, and null arguments as null.
            heard.add(method.getName() + (args == null ? "" : ":" + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(","))));
            return null;
        });
    }

    /** Lets AsyncTasks started so far finish and runs what they posted. */
    public static void finishAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so the latch opens only after every AsyncTask
        // queued before it; the wait is bounded at ten seconds and its result is not used.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Runs what those tasks posted to the main thread, such as their onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void initAds(String config) throws InterruptedException {
        manage.initAdConfig(activity, config);
        finishAsyncTasks();
        // Drops the init callbacks, so tests see only what their own steps produce.
        heard.clear();
    }

    protected ViewGroup bannerParent() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the banner container being the view added last to the content view.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }
}
