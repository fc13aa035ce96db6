/*
 * An EditText that, while a finger moves over it, asks its parent not to intercept touch events.
 * This keeps a scrolling parent from taking over a drag meant to scroll the text inside the field.
 */
package com.cn.mitebex.bluebird.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ScorollEditText extends EditText {
    public ScorollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public ScorollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScorollEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动时禁止父布局拦截触摸事件，以便输入框内容可滚动
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // The event still goes to EditText, so cursor placement, selection and focus keep working.
        return super.onTouchEvent(evt);
    }
}
