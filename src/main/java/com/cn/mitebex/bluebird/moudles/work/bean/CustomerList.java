/*
 * Response type listing membership purpose types: the envelope inherited from BaseResponse and a
 * list of DatasBean entries, each an id, a display name and a type string. Every field is private
 * behind a getter and a setter, and toString prints all three for logging.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Membership purpose types of a store, under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CustomerList extends BaseResponse {

    /**
     * No initializer, so this is null until the parser sets it; check for null before iterating or
     * filling a picker from it.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One membership type.
     */
    public static class DatasBean {

        private String id;
        private String name;
        /**
         * Kept as text; nothing here parses it or limits its values.
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints all three fields in the form DatasBean{id='…', name='…', type='…'}.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
