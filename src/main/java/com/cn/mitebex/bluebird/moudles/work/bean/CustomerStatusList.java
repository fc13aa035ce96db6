package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Customer statuses to filter by, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CustomerStatusList extends BaseResponse {

    /**
     * Null until the parser or setDatas fills it.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One customer status: id and display name.
     */
    public static class DatasBean {

        /**
         * Public fields with no accessors; both are text.
         */
        public String id;
        public String name;
    }
}
