/*
 * Read and write access to a view's selected day as a Calendar.
 */
package com.cn.mitebex.bluebird.view.widget.view;

import java.util.Calendar;

public interface ICalendarView {

    /**
     * 获取已选择的日期
     * @return
     */
    Calendar getSelectedDayCalendar();

    /**
     * 设置已选择的日期
     */
    void setSelectedDayCalendar(Calendar mCalendar);

}
