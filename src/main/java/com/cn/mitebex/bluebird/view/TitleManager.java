/*
 * Wires up a title bar made of a centre title, a left text, a right slot and a clickable view with
 * an icon, found by id either in an Activity or in a given View. Both constructors set the title
 * text and attach one shared click listener to the left text, right text, click view, right image
 * and right frame. The listener must tell the views apart itself. Later calls pick a side with
 * LEFT_INDEX or RIGHT_INDEX and change its visibility or text. Any other index value is ignored.
 */
package com.cn.mitebex.bluebird.view;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.utils.LOG;

public class TitleManager {
	/**
	 * @Fields LEFT_INDEX : 0
	 */
	public static final int LEFT_INDEX = 0;

	/**
	 * @Fields RIGHT_INDEX : 1
	 */
	public static final int RIGHT_INDEX = 1;

	/**
	 * @Fields title_left_text : 含文本标签
	 */
	public TextView title_left_text;

	/**
	 * @Fields title_right_text : buttontextview 注册
	 */
	public TextView title_right_text;

	/**
	 * @Fields title_text : 标题文字显示
	 */
	public TextView title_text;

	/**
	 * @Fields title_click_view : 一个前面不带图标的隐藏点击view
	 */
	public View title_click_view;

	/**
	 * @Fields click_image : 跟着title_click_view的图标
	 */
	public ImageView click_image;

	/**
	 * @Fields title_right_frag : 最后面的布局
	 */
	public FrameLayout title_right_frag;

	/**
	 * @Fields right_image : 右侧图标
	 */
	public ImageView right_image;

	/**
	 * Set only by the View-based constructor; stays null when built from an Activity.
	 */
	View view;

	/**
	 * @Fields parent_layouts : 父类布局
	 */
	public View parent_layouts;

	/**
	 * Set only by the Activity-based constructor; stays null when built from a View.
	 */
	Activity context;

	/**
	 * 绑定标题栏控件并设置点击事件监听器
	 */
	public TitleManager(Activity activity, String titleNames, View.OnClickListener click) {
		// Every id is looked up in the activity's content view, so that layout must include the
		// title bar. A missing id gives null, and the setText or setOnClickListener calls below
		// would then throw NullPointerException.
		context = activity;
		this.parent_layouts = activity.findViewById(R.id.parent_layouts);
		this.title_left_text = (TextView) activity
				.findViewById(R.id.title_left_text);
		this.title_right_text = (TextView) activity
				.findViewById(R.id.title_right_text);
		this.title_text = (TextView) activity.findViewById(R.id.title_text);
		this.title_text.setText(titleNames);
		this.title_left_text.setOnClickListener(click);
		this.title_right_text.setOnClickListener(click);
		this.title_click_view = activity.findViewById(R.id.title_click_view);
		this.title_click_view.setOnClickListener(click);
		this.click_image = (ImageView) activity.findViewById(R.id.click_image);
		this.title_right_frag = (FrameLayout) activity
				.findViewById(R.id.title_right_frag);
		this.right_image = (ImageView) activity.findViewById(R.id.right_image);
		this.right_image.setOnClickListener(click);
		this.title_right_frag.setOnClickListener(click);
	}

	/**
	 * Same binding as the Activity version, but the lookup searches only inside titles.
	 */
	public TitleManager(View titles, String titleNames,
			View.OnClickListener clickListener) {
		this.view = titles;
		this.parent_layouts = titles.findViewById(R.id.parent_layouts);
		this.title_left_text = (TextView) titles
				.findViewById(R.id.title_left_text);
		this.title_right_text = (TextView) titles
				.findViewById(R.id.title_right_text);
		this.title_text = (TextView) titles.findViewById(R.id.title_text);
		this.title_text.setText(titleNames);
		this.title_left_text.setOnClickListener(clickListener);
		this.title_right_text.setOnClickListener(clickListener);
		this.title_click_view = titles.findViewById(R.id.title_click_view);
		this.title_click_view.setOnClickListener(clickListener);
		this.click_image = (ImageView) titles.findViewById(R.id.click_image);
		this.title_right_frag = (FrameLayout) titles
				.findViewById(R.id.title_right_frag);
		this.right_image = (ImageView) titles.findViewById(R.id.right_image);
		this.right_image.setOnClickListener(clickListener);
		this.title_right_frag.setOnClickListener(clickListener);
	}

	/**
	 * 隐藏
	 * 
	 * @param index
	 * @Title: hideImageView
	 */
	public void hideImageView(int index) {
		// INVISIBLE keeps the hidden views' layout space, so the title and the other side do not
		// shift.
		if (index == LEFT_INDEX) {
			if (title_left_text != null) {
				title_left_text.setVisibility(View.INVISIBLE);
			}
		} else if (index == RIGHT_INDEX) {
			if (title_right_text != null) {
				title_right_frag.setVisibility(View.INVISIBLE);
			}
			title_right_text.setVisibility(View.INVISIBLE);
			right_image.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 只有标题文字
	 * 
	 * @Title: onlyTitle
	 */
	public void onlyTitle() {
		// Hides the left text and the whole right frame, leaving the title and title_click_view
		// unchanged.
		title_left_text.setVisibility(View.INVISIBLE);
		title_right_frag.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Hides only the right frame; the left text keeps its current visibility.
	 */
	public void hintRightTitle(){
		title_right_frag.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示文本
	 * 
	 * @param index
	 * @param title
	 *            void
	 */
	public void showTextView(int index, String title) {
		// For LEFT_INDEX the title argument is ignored; only visibility changes, so use changeText
		// to set the left text.
		if (index == LEFT_INDEX) {
			if (title_left_text != null) {
				title_left_text.setVisibility(View.VISIBLE);
			}
		} else if (index == RIGHT_INDEX) {
			if (title_right_text != null) {
				title_right_text.setVisibility(View.VISIBLE);
			}
			// The right side shows either text or image, not both: here the image goes GONE, while
			// showImageView does the reverse and hides the text.
			title_right_frag.setVisibility(View.VISIBLE);
			right_image.setVisibility(View.GONE);
			title_right_text.setText(title);
			LOG.INFO("设置有标题", title);
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param index
	 * @param resId
	 *            void
	 */
	public void showImageView(int index, int resId) {
		// For LEFT_INDEX resId is ignored and only the left text is made visible.
		if (index == LEFT_INDEX) {
			if (title_left_text != null) {
				title_left_text.setVisibility(View.VISIBLE);
			}
		} else if (index == RIGHT_INDEX) {
			if (title_right_text != null) {
				title_right_text.setVisibility(View.GONE);
			}
			// The frame is made visible too, since hideImageView, onlyTitle or hintRightTitle may
			// have hidden it.
			title_right_frag.setVisibility(View.VISIBLE);
			right_image.setVisibility(View.VISIBLE);
			right_image.setImageResource(resId);
		}

	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 * @Title: setTitleText
	 */
	public void setTitleText(String title) {
		if (title_text != null) {
			title_text.setText(title);
		}
	}

	/**
	 * 设置标题的后面带图标的图片
	 * 
	 * @param resId
	 */
	public void setTitleIamge(int resId) {
		// Once shown, click_image is never hidden again by this class.
		if (click_image != null) {
			click_image.setVisibility(View.VISIBLE);
			click_image.setImageResource(resId);
		}
	}

	/**
	 * 修改文本
	 * 
	 * @param index
	 * @param text
	 *            void
	 */
	public void changeText(int index, String text) {
		// Only the text changes; visibility is left as it was, so a hidden side stays hidden.
		if (index == LEFT_INDEX) {
			if (title_left_text != null) {
				title_left_text.setText(text);
			}
		} else if (index == RIGHT_INDEX) {
			if (title_right_text != null) {
				title_right_text.setText(text);
			}
		}

	}

	/**
	 * 修改右边图片资源
	 * 
	 * @param resId
	 * @Title: changeRightImageRes
	 */
	public void changeRightImageRes(int resId) {
		if (right_image != null) {
			right_image.setImageResource(resId);
		}
	}

	/**
	 * 修改文本下划线
	 * 
	 * @param index
	 * @param text
	 *            void
	 */
	public void changeTextUnderLine(int index, String text) {
		if (index == LEFT_INDEX) {
			if (title_left_text != null) {
				title_left_text.setText(text);
			}
			// The left side gets plain text and loses any compound drawables; no underline is
			// applied to it.
			title_left_text.setCompoundDrawables(null, null, null, null);
		} else if (index == RIGHT_INDEX) {
			if (title_right_text != null) {
				// The text is wrapped in u tags and parsed as HTML. For example, "Login" renders
				// as underlined Login, and any markup or characters such as < or & inside text are
				// interpreted rather than shown literally.
				title_right_text.setText(Html.fromHtml("<u>" + text + "</u>"));
			}
		}
	}

}
