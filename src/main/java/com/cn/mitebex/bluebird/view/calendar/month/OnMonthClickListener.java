/*
 * Callbacks reporting a clicked date as year, month and day, split by which month it falls in.
 */
package com.cn.mitebex.bluebird.view.calendar.month;

public interface OnMonthClickListener {
	void onClickLastMonth(int y, int m, int d);

	void onClickThisMonth(int y, int m, int d);

	void onClickNextMonth(int y, int m, int d);
}
