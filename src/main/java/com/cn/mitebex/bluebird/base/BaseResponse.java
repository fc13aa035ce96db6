/*
 * Holds the three envelope strings shared by every server answer, with plain getters and setters
 * and a toString for logging. The annotation names JsonResponseParser as the parser xUtils uses
 * for this type, and each response subclass repeats it.
 */
package com.cn.mitebex.bluebird.base;

import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * Envelope of every answer: code ("200" on success), msg and title. Serializable, so a response
 * can travel in a Bundle.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BaseResponse implements Serializable {

    /**
     * A string, not a number, so a success check compares text, e.g. "200".equals(getCode()); ==
     * on strings would compare references.
     */
    private String code;
    private String msg;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints only the envelope, so a subclass that adds data shows just these three fields unless
     * it overrides this.
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
