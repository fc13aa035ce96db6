package com.cn.mitebex.bluebird.moudles.work.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.mitebex.bluebird.AppTest;
import com.cn.mitebex.bluebird.MainActivity;
import com.cn.mitebex.bluebird.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reaches a customer's detail the ways a user does, and reads and taps list rows. */
abstract class CustomerPaths extends AppTest {

    /** Logs in, opens the work tab's list behind the button (ll_into, ll_step or tv_user_manager) and taps the customer. */
    static UserBaseInfoActivity openCustomer(int button, Class<? extends Activity> list, String name) {
        return customer(button, list, name).get();
    }

    /** The same, with the detail's controller to pause and resume it. */
    static ActivityController<UserBaseInfoActivity> customer(int button, Class<? extends Activity> list, String name) {
        return customer(login(), button, list, name);
    }

    /** The same, from the main screen already logged in. */
    static ActivityController<UserBaseInfoActivity> customer(MainActivity main, int button, Class<? extends Activity> list, String name) {
        click(main, button);
        Activity screen = follow(main, list);
        tapRow(screen.getWindow().getDecorView(), name);
        // The started intent's class is checked, then the screen is built from that intent by
        // hand. This hands back a controller the tests can pause and resume.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<UserBaseInfoActivity> detail = Robolectric.buildActivity(UserBaseInfoActivity.class, next).setup();
        settle();
        return detail;
    }

    /** Selects the detail's second tab (会籍/课程) and returns its view once the answer has filled it. */
    static View infoTab(UserBaseInfoActivity detail) {
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Searches every attached fragment. If no UserInfoFragment is attached, the test fails
        // with the error below.
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoFragment) {
                View view = fragment.getView();
                // Ready when the list shows at least one row, or when the no-membership notice
                // shows, which is where a customer with nothing bought ends.
                waitFor(() -> rowsShown(view.findViewById(R.id.rl_user_info_list))
                        || view.findViewById(R.id.tv_no_membership).getVisibility() == View.VISIBLE);
                return view;
            }
        }
        throw new AssertionError("no 会籍/课程 tab");
    }

    /** Taps the first row, in any list under root, that shows the text. */
    static void tapRow(View root, String text) {
        // row() runs twice, once while waiting and once to tap, because the wait cannot hand the
        // view back.
        waitFor(() -> row(root, text) != null);
        row(root, text).performClick();
        // Runs the main looper so the click's posted work is done before the caller looks for a
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a label/value list (item_membership_detail) as "label=value". */
    static List<String> rows(Activity activity, int listId) {
        // Both columns come from the same laid-out children, so index i is one row. For example,
        // 课程类型 and 私教课 give "课程类型=私教课".
        List<String> rows = column(activity, listId, R.id.tv_title_type);
        List<String> values = column(activity, listId, R.id.tv_title_value);
        for (int i = 0; i < rows.size(); i++) {
            rows.set(i, rows.get(i) + "=" + values.get(i));
        }
        return rows;
    }

    /** The text of one view in each row of a list. */
    static List<String> column(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        // Only children that are laid out are read, so rows beyond the 5000-pixel height are left
        // out.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    private static boolean rowsShown(View list) {
        return list.getVisibility() == View.VISIBLE && ((RecyclerView) list).getAdapter().getItemCount() > 0;
    }

    private static void layout(RecyclerView list) {
        // Measured and laid out at a fixed 1080 by 5000 pixels, so rows exist as children even if
        // the window has not laid the list out.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    private static View row(View view, String text) {
        // Only a shown list is searched row by row. A hidden list is still walked as a group, but
        // nothing under it is shown, so none of its rows is returned.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Returns the whole row, so the click reaches the row's own listener.
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Any TextView counts, buttons and edit fields included.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // Only the full text matches. 12节 does not find a row showing 还剩12节.
            return ((TextView) view).getText().toString().equals(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
