package com.cn.mitebex.bluebird.exception;

/**
 * The custom failure codes run from 1000 to 1004, and SUCCESS is 1, outside that range.
 */
public interface ErrorType {
    //自定义的未知错误
    int UNKONW = 1000;
    //自定义的数据解析错误
    int PARSE_ERROR = 1001;
    //自定义的网络错误
    int NETWORK_ERROR = 1002;
    //HTTP 错误
    int HTTP_ERROR = 1003;
    //自定义 BEAN 无数据错误
    int EMPTY_BEAN = 1004;
    //自定义成功
    int SUCCESS = 1;
}
