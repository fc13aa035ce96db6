/*
 * Connects AddContractRecordActivity's annotated fields to views found in the layout root. It
 * routes taps on the submit button and the title's left text to the activity's onClick. unbind
 * reverses this by clearing the fields and both listeners. It may run only once.
 */
package com.cn.mitebex.bluebird.moudles.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.mitebex.bluebird.R;

public class AddContractRecordActivity_ViewBinding<T extends AddContractRecordActivity> implements Unbinder {
    /**
     * Null after unbind; that null marks the bindings as cleared.
     */
    protected T target;

    private View titleLeftTextView;
    private View btnProcessDetailView;

    @UiThread
    public AddContractRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // ButterKnife throws if the id is missing from the layout or the view has another type.
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etNote'", EditText.class);
        target.rbContractVal = Utils.findRequiredViewAsType(source, R.id.rb_contract_val, "field 'rbContractVal'", RadioButton.class);
        target.rbContractNoval = Utils.findRequiredViewAsType(source, R.id.rb_contract_noval, "field 'rbContractNoval'", RadioButton.class);
        target.rgLayout = Utils.findRequiredViewAsType(source, R.id.rg_layout, "field 'rgLayout'", RadioGroup.class);
        View view;
        // The submit button is both a field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.btn_process_detail, "field 'btnProcessDetail' and method 'onClick'");
        target.btnProcessDetail = Utils.castView(view, R.id.btn_process_detail, "field 'btnProcessDetail'", Button.class);
        // Kept so unbind can remove the listener from this exact view.
        btnProcessDetailView = view;
        // The debouncing listener drops a rapid repeat tap before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        titleLeftTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.etNote = null;
        target.rbContractVal = null;
        target.rbContractNoval = null;
        target.rgLayout = null;
        target.btnProcessDetail = null;


        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        btnProcessDetailView.setOnClickListener(null);
        btnProcessDetailView = null;
        titleLeftTextView.setOnClickListener(null);
        titleLeftTextView = null;


        this.target = null;
    }
}
