package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Contact records of a member, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class MemberContractList extends BaseResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One contact record.
     */
    public static class DatasBean {

        public String contactPerson;
        public String contactTime;
        /**
         * "0" marks an invalid contact; "1" a valid one.
         */
        public String result;
        public String contactContent;

        @Override
        public String toString() {
            return "DatasBean{" +
                    "contactPerson='" + contactPerson + '\'' +
                    ", contactTime='" + contactTime + '\'' +
                    ", result='" + result + '\'' +
                    ", contactContent='" + contactContent + '\'' +
                    '}';
        }
    }
}
