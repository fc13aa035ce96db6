package com.cn.mitebex.bluebird.view.calendar.schedule;

/**
 * 动画的状态
 */
public enum ScheduleState {
	/**
	 * 表示打开
	 */
	OPEN,
	/**
	 * 表示关闭
	 */
	CLOSE;
}
