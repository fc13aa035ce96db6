package com.cn.mitebex.bluebird.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard shows or hides on an activity's window: the keyboard
 * counts as shown while it covers more than a quarter of the window.
 */
public class KeyBoardShowListener {

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /** The callers pass their activity here and again to setKeyboardListener, which uses it. */
    public KeyBoardShowListener(Context context) {
    }

    public void setKeyboardListener(final OnKeyboardVisibilityListener listener, Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        // Stays registered for the life of the content view's tree.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a keyboard already open at registration is reported on the first
            // layout.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int windowHeight = content.getRootView().getHeight();
                // Window 1920 px, visible 1000 px: 920 > 480, so the keyboard is shown. Status and
                // navigation bars alone stay below a quarter.
                boolean nowShown = windowHeight - visible.height() > windowHeight / 4;
                // Only changes are reported, because layout passes come often.
                if (nowShown != shown) {
                    shown = nowShown;
                    listener.onVisibilityChanged(shown);
                }
            }
        });
    }
}
