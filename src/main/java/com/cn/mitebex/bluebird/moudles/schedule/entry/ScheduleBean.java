/*
 * A response type that adds no fields or methods to BaseResponse.
 */
package com.cn.mitebex.bluebird.moudles.schedule.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;

public class ScheduleBean extends BaseResponse {
}
