/*
 * Holds a list of stores filled by JsonResponseParser, each row pairing the store's id and name
 * with a flag kept only on the device.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Stores, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class StoreList extends BaseResponse {

    /**
     * Null until set. The getter returns this same list, so toggling isSelect on its rows changes
     * what later reads see.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One store.
     */
    public static class DatasBean {

        public String id;
        /**
         * isSelect below is a primitive that starts false, so a new row is unselected until
         * something sets it.
         */
        public String storeName;
        /**
         * isSelect is local selection state for the list.
         */
        public boolean isSelect;

        /**
         * Prints isSelect together with the server fields.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
