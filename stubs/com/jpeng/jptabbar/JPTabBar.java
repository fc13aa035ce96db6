// Stand-in for the JPTabBar library's JPTabBar: only the members this app calls. Written for this project.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.jpeng.jptabbar.animate.Animatable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Bottom tab bar: one tab (icon over title) per entry of the {@link Titles} String[] field of the
 * Activity it is inflated in, with icons from its {@link SeleIcons} / {@link NorIcons} int[]
 * fields. A round "+" middle button sits in the centre when the tab count is even and calls
 * {@link OnTabSelectListener#onClickMiddle}. Clicking a tab selects it and switches the ViewPager
 * given to {@link #setContainer}; page changes of that pager select the matching tab. No badges.
 */
public class JPTabBar extends LinearLayout {

    /**
     * Tab colours are fixed in this stub and the constructor reads none of its XML attributes,
     * unlike JPTabBar, which takes its normal and selected colours from the layout's attributes.
     */
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECT_COLOR = 0xFF333333;
    private static final int MIDDLE_COLOR = 0xFF45C01A;

    private String[] mTitles;
    private int[] mSelectIcons;
    private int[] mNormalIcons;
    private ImageView[] mIconViews;
    private TextView[] mTitleViews;
    private int mSelected;

    private ViewPager mContainer;
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;
    private Animatable mAnimater;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAnnotatedFields(context);
        buildTabs();
    }

    private void readAnnotatedFields(Context context) {
        Context owner = context;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)
                && ((ContextWrapper) owner).getBaseContext() != null) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Object value;
                if (field.isAnnotationPresent(Titles.class) || field.isAnnotationPresent(SeleIcons.class)
                        || field.isAnnotationPresent(NorIcons.class)) {
                    try {
                        field.setAccessible(true);
                        value = field.get(Modifier.isStatic(field.getModifiers()) ? null : owner);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("JPTabBar cannot read " + field, e);
                    }
                } else {
                    continue;
                }
                if (field.isAnnotationPresent(Titles.class) && mTitles == null) {
                    mTitles = (String[]) value;
                } else if (field.isAnnotationPresent(SeleIcons.class) && mSelectIcons == null) {
                    mSelectIcons = (int[]) value;
                } else if (field.isAnnotationPresent(NorIcons.class) && mNormalIcons == null) {
                    mNormalIcons = (int[]) value;
                }
            }
        }
    }

    private int getTabCount() {
        if (mTitles != null) {
            return mTitles.length;
        }
        if (mNormalIcons != null) {
            return mNormalIcons.length;
        }
        return 0;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void buildTabs() {
        int count = getTabCount();
        mIconViews = new ImageView[count];
        mTitleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            if (count % 2 == 0 && i == count / 2) {
                addView(createMiddleButton(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            updateTab(i, i == mSelected, false);
        }
    }

    private View createTab(final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));
        mIconViews[index] = icon;

        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setText(mTitles != null && index < mTitles.length ? mTitles[index] : "");
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        tab.addView(title, titleParams);
        mTitleViews[index] = title;

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index, true);
            }
        });
        return tab;
    }

    private View createMiddleButton() {
        FrameLayout holder = new FrameLayout(getContext());
        final TextView button = new TextView(getContext());
        button.setText("+");
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        button.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(MIDDLE_COLOR);
        button.setBackground(circle);
        holder.addView(button, new FrameLayout.LayoutParams(dp(42), dp(42), Gravity.CENTER));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTabListener != null) {
                    mTabListener.onClickMiddle(button);
                }
            }
        });
        return holder;
    }

    private void updateTab(int index, boolean selected, boolean animate) {
        int[] icons = selected ? mSelectIcons : mNormalIcons;
        if (icons != null && index < icons.length) {
            mIconViews[index].setImageResource(icons[index]);
        }
        mTitleViews[index].setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
        if (animate && mAnimater != null) {
            mAnimater.playAnimate(mIconViews[index], selected);
        }
    }

    private void selectTab(int index, boolean moveContainer) {
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        boolean changed = index != mSelected;
        if (changed) {
            int old = mSelected;
            mSelected = index;
            updateTab(old, false, true);
            updateTab(index, true, true);
        }
        if (moveContainer && mContainer != null && mContainer.getCurrentItem() != index) {
            mContainer.setCurrentItem(index, false);
        }
        if (changed && mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    /** Tab clicks switch this pager's page; its page changes select the matching tab. */
    public void setContainer(ViewPager pager) {
        mContainer = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, false);
            }
        });
        selectTab(pager.getCurrentItem(), false);
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    /** Kept for the badge-dismiss callback; this bar shows no badges, so it is never called. */
    public void setDismissListener(BadgeDismissListener listener) {
        // The listener is stored but nothing reads it, unlike JPTabBar, which calls it when the
        // user drags a badge away.
        mDismissListener = listener;
    }

    public void setCustomAnimate(Animatable animater) {
        mAnimater = animater;
    }

    /** No badge is ever shown by this bar. */
    public boolean isBadgeShow(int index) {
        // This stub always returns false, unlike JPTabBar, which reports whether the badge at that
        // tab index is currently visible.
        return false;
    }
}
