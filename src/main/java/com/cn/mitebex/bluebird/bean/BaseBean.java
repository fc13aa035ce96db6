package com.cn.mitebex.bluebird.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;

/**
 * Base of the beans in this package; it carries the response envelope (code, msg, title).
 */
public class BaseBean extends BaseResponse {
}
