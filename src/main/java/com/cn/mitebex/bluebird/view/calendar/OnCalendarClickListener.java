/*
 * Callback that reports a clicked calendar date as year, month and day.
 */
package com.cn.mitebex.bluebird.view.calendar;

public interface OnCalendarClickListener {
	void onClickDate(int y, int m, int d);
}
