/*
 * A search bar with an input field, a back button and a tag panel of past searches, which are
 * stored as a JSON list of strings in shared preferences under saveKey. Typing hides the history
 * panel when the field has text, shows it when the field is empty, and reports each change for
 * autocomplete. The keyboard's search action or a tap on a history tag reports a search and hides
 * the keyboard. The constructor's first history read runs before any key is set, so setSaveKey
 * reads again once a key is known.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.SharedPreferencesUtils;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "SearchView";
    private SearchViewListener mListener;
    private Context mContext;
    private EditText etInput;
    /**
     * The preference key for the history list; it is null until setSaveKey is called.
     */
    public String saveKey;
    private TagContainerLayout tag;
    private String mContent;
    private Button btnBack;
    private LinearLayout llSearch;

    public void setSearchViewListener(SearchViewListener mListener) {
        this.mListener = mListener;
    }

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);

    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout must be inflated into this view before initViews, because initViews finds
        // every child by id.
        LayoutInflater.from(context).inflate(R.layout.activity_search, this);
        initViews();
    }

    public void setSaveKey(String saveKey) {
        this.saveKey = saveKey;
        setTag();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        //销售精灵搜索历史记录
        tag = (TagContainerLayout) findViewById(R.id.tag);
        if (tag != null) {
            tag.setGravity(Gravity.CENTER_VERTICAL);
            tag.setBackgroundColor(getResources().getColor(R.color.c_f4));
            tag.setBorderColor(Color.alpha(0));
            tag.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    LOG.INFO(TAG, "tag=" + text);
                    // Setting the tag text fires the text watcher, which hides the history and
                    // calls onRefreshAutoComplete before the search itself is reported.
                    etInput.setText(text);
                    etInput.setSelection(text.length());
                    notifyStartSearching(text);
                    llSearch.setVisibility(View.GONE);
                }

                @Override
                public void onTagLongClick(int position, String text) {

                }

                @Override
                public void onTagCrossClick(int position) {

                }
            });
            // This first read uses a null saveKey, because the constructor has not returned yet.
            setTag();
        }

        etInput = (EditText) findViewById(R.id.search_et_input);
        btnBack = (Button) findViewById(R.id.search_btn_back);
        llSearch = (LinearLayout) findViewById(R.id.ll_search_record);
        btnBack.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    llSearch.setVisibility(GONE);
                    LOG.INFO(TAG, "手动搜索");
                    notifyStartSearching(etInput.getText().toString());
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
    }

    private void setTag() {
        LOG.INFO(TAG, "saveKey=" + saveKey);
        // When the stored string is empty, nothing is loaded and the tags already shown stay in
        // the panel. Otherwise the JSON array, for example ["shoes","bags"], replaces all the
        // shown tags.
        if (!StringUtil.isEmpty((String) SharedPreferencesUtils.get(mContext, saveKey, ""))) {
            String strJson = (String) SharedPreferencesUtils.get(mContext, saveKey, "");
            List<String> mHisList = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
            }.getType());
            LOG.INFO(TAG, "历史及记录=" + mHisList.toString());
            tag.setTags(mHisList);
        }
    }

    public void setHintEditText(String text) {
        etInput.setHint(new SpannableString(text));
    }

    /**
     * The listener receives the field's current text; on a tag click, that text was set to the tag
     * just before this call.
     */
    private void notifyStartSearching(String text) {
        if (mListener != null) {
            mListener.onSearch(etInput.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_et_input:
                mContent = etInput.getText().toString();
                LOG.INFO(TAG, "mContent=" + mContent);
                // Tapping an empty field reloads the history, so the panel shows what is stored at
                // that moment.
                if (!StringUtil.isEmpty(mContent)) {
                    llSearch.setVisibility(View.GONE);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                    setTag();
                }
                break;
            case R.id.search_btn_back:
                ((Activity) mContext).finish();
                break;
        }
    }

    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This runs on every edit, including the setText from a tag click, so the history
            // panel tracks whether the field is empty.
            mContent = etInput.getText().toString();
            LOG.INFO(TAG, "mContent=" + mContent);
            if (!StringUtil.isEmpty(mContent)) {
                llSearch.setVisibility(View.GONE);
            } else {
                llSearch.setVisibility(View.VISIBLE);
            }

            // The full text is passed on each change, including an empty string when the field is
            // cleared.
            if (mListener != null) {
                mListener.onRefreshAutoComplete(mContent);
            }
        }
    }
}
