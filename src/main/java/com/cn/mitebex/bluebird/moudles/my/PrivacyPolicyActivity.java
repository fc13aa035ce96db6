/*
 * Static screen: BaseActivity inflates the layout and binds it, initView builds the title bar, and
 * the only handled interaction is the title's left text, which closes the screen.
 */
package com.cn.mitebex.bluebird.moudles.my;

import android.view.View;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.view.TitleManager;

/**
 * 隐私政策: the app's privacy statement, opened from 关于我们.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    private TitleManager titleManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        // Passing this as the listener routes title clicks through BaseActivity.onClick to
        // otherViewClick.
        titleManager = new TitleManager(this, "隐私政策", this);
    }

    /**
     * Nothing to load or to bind here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {
        // Any other click is ignored.
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }
}
