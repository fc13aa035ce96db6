package com.cn.mitebex.bluebird;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.cn.mitebex.bluebird.application.ApplicationInfo;
import com.cn.mitebex.bluebird.moudles.login.LoginActivity;
import com.cn.mitebex.bluebird.usermanager.UserConfig;
import com.cn.mitebex.bluebird.utils.EntryUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Runs each test against a freshly seeded backend stand-in, with the app's setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    @Before
    public void startStandIn() throws Exception {
        // The app reads its server address from this property, so it must be set before anything
        // starts a request.
        System.setProperty("bluebird.server", BackendStandIn.start(0));
        // UserConfig and EntryUtil are process-wide singletons; a new test process would start them afresh.
        Object config = UserConfig.getInstance();
        set(config, "spu", ApplicationInfo.getPreferences());
        set(config, "udInfo", null);
        // The entry state is cleared too, so a previous test's entry mode does not carry over.
        EntryUtil.dstroyInstance();
    }

    @After
    public void stopStandIn() {
        BackendStandIn.stop();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Lets the main looper run until the condition holds (an answer from the stand-in has arrived). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Gives up after 10 seconds and fails the test.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Callbacks for answers are posted to the main looper, so it is idled on each
                // round before checking.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition fails the test instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets answers in flight arrive when there is nothing particular to wait for. */
    protected static void settle() {
        // About 300 ms of idling in 10 ms steps, with a final idle so work posted in the last step
        // runs too.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(ApplicationInfo.getInstance(), type));
    }

    /** Starts the screen that the given one asked for, with the Intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Peeks and removes the Intent, so each started screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next.getComponent().getClassName());
        }
        // The screen is built from the Intent it was given, so its extras reach the new screen.
        return launch(expected, next);
    }

    /** Brings the screen back to the front, as when the screen started from it finishes. */
    protected static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume runs the screen's onResume again, which is where a returning screen
        // reloads.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work posted by the click, such as starting a request or opening a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out with room for all its rows and returns the view of row i (tap = performClick). */
    protected static View row(RecyclerView list, int i) {
        laidOut(list);
        // With a 20000 px high layout, every row should have a holder. A row outside the laid-out
        // area would give null here.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lays the list out as the next frame does; returns how many rows it shows. */
    protected static int laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout is forced at this size, because nothing else lays the list out in these tests.
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }

    /** Starts a load-more (more) or a refresh that can't reach the server: it must end and say so. */
    protected static void failedLoad(SwipeToLoadLayout swipe, boolean more) {
        // Cleared first, so a toast from an earlier step can't satisfy the wait.
        ShadowToast.reset();
        if (more) {
            swipe.setLoadingMore(true);
        } else {
            swipe.setRefreshing(true);
        }
        waitFor(() -> "加载失败,请检查网络状况".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the spinner for that kind of load must have stopped.
        assertFalse(more ? swipe.isLoadingMore() : swipe.isRefreshing());
    }

    /** The page the screen asks for next time. */
    protected static int page(Object screen) throws Exception {
        // getDeclaredField only sees fields declared on the screen's own class, not on its
        // superclasses.
        Field page = screen.getClass().getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(screen);
    }

    /** The text of view id in every row of the list. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row calls row(), which lays the list out again.
            out.add(text(row(list, i), id));
        }
        return out;
    }

    /** Clicks the view under root that shows the text, e.g. a choice in a popup, dialog or wheel. */
    protected static boolean clickText(View root, String text) {
        View found = withText(root, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Always true when it returns, so callers can wrap it in assertTrue. A missing view fails
        // in the assertNotNull above.
        return true;
    }

    /** Picks an item from the popup the row opens (sex, phone-in) or, with wheel, from its wheel dialog. */
    protected static void choose(Activity screen, int row, String item, boolean wheel) {
        click(screen, row);
        if (wheel) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(clickText(dialog.getWindow().getDecorView(), item));
            dialog.findViewById(R.id.sure_btn).performClick();
        } else {
            assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item));
        }
    }

    private static View withText(View view, String text) {
        // Matches the exact whole text, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown texts of a view and its children, joined. */
    protected static String rowText(View view) {
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Texts are joined with no separator in between.
            sb.append(rowText(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Logs in with the seeded account through the login screen; returns the main screen. */
    protected static MainActivity login() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        // Waits until the login screen has started another screen, which happens once the server
        // has answered.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    /** The main screen's tab of that type. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that type the manager holds.
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Sends a request straight to the stand-in, as another device of the club would; returns the answer. */
    protected static JSONObject post(String path, String info) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("bluebird.server") + path).openConnection();
        c.setDoOutput(true);
        // The body is form-encoded, with a single info field carrying the URL-encoded text.
        c.getOutputStream().write(("info=" + URLEncoder.encode(info, "UTF-8")).getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter reads the whole body as one token. An empty body makes next() throw
            // NoSuchElementException.
            return JSONObject.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
