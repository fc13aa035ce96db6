/*
 * Builds every row in code, with no layout file. onCreateViewHolder places a time column, a middle
 * column of title above kind, and the status, and attaches one click handler per row.
 * onBindViewHolder fills those texts from the event at that position. The event list is shared by
 * binding, counting and clicks, and setDataList only swaps it, so the caller must notify the
 * adapter afterwards.
 */
package com.cn.mitebex.bluebird.moudles.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.mitebex.bluebird.net.response.ScheduleList;

import java.util.List;

/**
 * Rows of the day schedule: time, kind, title (the theme and member for a contact plan) and
 * status. A tapped row goes to the OnRecyclerViewItemClickListener with its event.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ScheduleList.EventsBean data, int position);
    }

    /**
     * Used to read the screen density and to create the row views.
     */
    private final Context context;
    private List<ScheduleList.EventsBean> dataList;
    /**
     * Optional; with none set, a tap on a row does nothing.
     */
    private OnRecyclerViewItemClickListener onItemClickListener;

    public ScheduleAdapter(Context context, List<ScheduleList.EventsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Only replaces the reference; without a later notify call, the rows on screen and
     * getItemCount no longer match.
     */
    public void setDataList(List<ScheduleList.EventsBean> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12dp in pixels: at density 2.0 the padding is 24 px, and the time column below, five
        // times that, is 120 px (60dp).
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder creates its own TextViews, so they exist here to be placed into the row.
        final ViewHolder holder = new ViewHolder(row);
        row.addView(holder.tvTime, new LinearLayout.LayoutParams(pad * 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.addView(holder.tvTitle);
        middle.addView(holder.tvKind);
        // Width 0 with weight 1 lets the middle column take all the width the time column and the
        // status leave over.
        row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(holder.tvStatus);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the row is made, because
                // the holder is reused for other rows. It is NO_POSITION while the row is being
                // removed or before layout, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // dataList is read at the moment of the click, so after setDataList the
                    // current list is the one used.
                    onItemClickListener.onItemClick(v, dataList.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScheduleList.EventsBean event = dataList.get(position);
        // A null time, or one without a space, is shown as it is; otherwise everything after the
        // first space is kept.
        String time = event.getEventTime();
        // "yyyy-MM-dd HH:mm": the list is of one day, so only the time is shown.
        holder.tvTime.setText(time != null && time.contains(" ") ? time.substring(time.indexOf(' ') + 1) : time);
        // 0 and 1 are the two plan kinds; every other value, not only one, is treated as a course
        // booking.
        switch (event.getEventType()) {
            case 0:
                holder.tvKind.setText("工作日程");
                holder.tvTitle.setText(event.getTitle());
                holder.tvStatus.setText(planStatus(event.getStatus()));
                break;
            case 1:
                holder.tvKind.setText("联系计划");
                String member = event.getMemberName();
                // Without a member name the title is the theme alone; with one, the theme and the
                // name joined by a space.
                holder.tvTitle.setText(member == null ? event.getTheme() : event.getTheme() + " " + member);
                holder.tvStatus.setText(planStatus(event.getStatus()));
                break;
            default:
                holder.tvKind.setText("课程预约");
                holder.tvTitle.setText(event.getTitle());
                // Course statuses 0, 2 and 4 have labels; any other value, e.g. 1 or 3, leaves the
                // status blank.
                holder.tvStatus.setText(event.getStatus() == 0 ? "待上课" : event.getStatus() == 2 ? "已完成"
                        : event.getStatus() == 4 ? "待消费" : "");
                break;
        }
    }

    /**
     * Shared by both plan kinds: 0, 2 and 3 have labels and any other value gives "", so the view
     * is cleared rather than keeping the text of the row this holder showed before.
     */
    private static String planStatus(int status) {
        return status == 0 ? "未开始" : status == 2 ? "已完成" : status == 3 ? "未完成" : "";
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final TextView tvTitle;
        final TextView tvKind;
        final TextView tvStatus;

        /**
         * Creates the views with fixed colours; text size 16 is in sp, the unit setTextSize uses
         * by default.
         */
        ViewHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            tvTime = new TextView(context);
            tvTime.setTextColor(Color.DKGRAY);
            tvTitle = new TextView(context);
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(16);
            tvKind = new TextView(context);
            tvKind.setTextColor(Color.GRAY);
            tvStatus = new TextView(context);
            tvStatus.setTextColor(Color.GRAY);
        }
    }
}
