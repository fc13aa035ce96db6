/*
 * Callback that reports a date clicked in a week view as year, month and day.
 */
package com.cn.mitebex.bluebird.view.calendar.week;

public interface OnWeekClickListener {
	void onClickDate(int y, int m, int d);
}
