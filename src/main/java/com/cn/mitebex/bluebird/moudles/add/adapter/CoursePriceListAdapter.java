/*
 * Binds each course price option to a row showing a selection radio, the price to two decimals
 * with the unit 元/节, and the store text. After binding, a layout listener on the store TextView
 * checks how that text was laid out. A single line hides the more label, and a multi-line layout
 * whose last line was ellipsized gets shortened text and shows the label. The adapter keeps its
 * own data field, which the constructor and setData set and getData returns.
 */
package com.cn.mitebex.bluebird.moudles.add.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.moudles.add.entry.CoursePriceList;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.PackageUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CoursePriceListAdapter extends BaseQuickAdapter<CoursePriceList.DatasBean> {

    private List<CoursePriceList.DatasBean> data;

    @Override
    public List<CoursePriceList.DatasBean> getData() {
        return data;
    }

    /**
     * Only reassigns this field and triggers no refresh itself, so getData returns the new list
     * from then on.
     */
    public void setData(List<CoursePriceList.DatasBean> data) {
        this.data = data;
    }

    public CoursePriceListAdapter(List<CoursePriceList.DatasBean> data) {
        super(R.layout.item_course_price_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CoursePriceList.DatasBean item) {
        LOG.INFO(TAG, item.toString());
        // #0.00 keeps at least one integer digit and exactly two decimals: 12.5 becomes 12.50 and
        // 0.5 becomes 0.50.
        String price = new DecimalFormat("#0.00").format(item.price);
        baseViewHolder.setChecked(R.id.rb_course_price_select, item.isSelect).setText(R.id.tv_course_price, price + "元/节")
                .setText(R.id.tv_course_content, item.salesStores);
        final TextView tvMmore = baseViewHolder.getView(R.id.tv_more);
        final TextView textview = baseViewHolder.getView(R.id.tv_course_content);
    /*
     * 在这里得到textview对象，进而添加观察变量
     */
        ViewTreeObserver vto = textview.getViewTreeObserver();
        // A new global-layout listener is added on every bind; it removes itself once the text has
        // been laid out, so a recycled row's TextView never carries more than one.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Width of 全部>> as measured by a fresh Paint at 14 pixels, not by the TextView's
                // own font and size.
                Paint paint = new Paint();
                paint.setTextSize(14);
                int detailLength = (int) paint.measureText("全部>>");
                // Before the first layout pass getLayout is null, so the listener stays registered
                // and runs again on the next pass.
                if (textview.getLayout() != null) {
                    textview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = textview.getMeasuredWidth();
                    int charwidth = detailLength / 4;
                    int i = (width - detailLength) / charwidth;
                    int lines = textview.getLayout().getLineCount();

                    // The last line's offsets and its count of ellipsized characters decide the
                    // branch below.
                    int lastIndex = textview.getLayout().getLineEnd(lines - 1);
                    int firstIndex = textview.getLayout().getLineStart(lines - 1);
                    String realText = textview.getText().toString();
                    int eclipse = textview.getLayout().getEllipsisCount(lines - 1);

                    // One line needs no more label, so the label is hidden and the text is set
                    // back unchanged.
                    if (lines == 1) {
                        textview.setText(realText);
                        tvMmore.setVisibility(View.GONE);
                    } else if (lines > 0 && eclipse > 0) {
                        LOG.INFO(TAG, "lines=" + lines + ",lastIndex=" + lastIndex + ",firstIndex=" + firstIndex + ",realText=" + realText + ",eclipse=" + eclipse);
                        LOG.INFO(TAG, "PackageUtils.getSystemVersionNo()="+ PackageUtils.getSystemVersionNo());
                        String showText = realText.substring(0, firstIndex * 2 - 3) + "...";
                        textview.setText(showText);
                        tvMmore.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
