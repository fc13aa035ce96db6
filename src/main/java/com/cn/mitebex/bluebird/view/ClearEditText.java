package com.cn.mitebex.bluebird.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field in layouts (search boxes, login fields); the callers use only what EditText
 * gives.
 */
public class ClearEditText extends EditText {

    /**
     * Layout inflation calls this constructor. Code can pass null attrs.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
