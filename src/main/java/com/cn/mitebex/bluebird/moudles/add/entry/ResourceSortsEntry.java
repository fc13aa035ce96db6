/*
 * Response type for the choices of the new-customer form: two lists, infosources and
 * customerTypes, next to the envelope inherited from BaseResponse. Both lists hold the same
 * SortBean id-and-name pair, so one routine that fills a picker from a SortBean list can serve
 * either of them.
 */
package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Choices for a new customer: info sources (key "infosources") and customer types (key "customerTypes").
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ResourceSortsEntry extends BaseResponse {

    /**
     * Neither list has an initializer, so each is null until the parser sets it, independently of
     * the other; check each one before use.
     */
    private List<SortBean> infosources;
    private List<SortBean> customerTypes;

    public List<SortBean> getInfosources() {
        return infosources;
    }

    public void setInfosources(List<SortBean> infosources) {
        this.infosources = infosources;
    }

    public List<SortBean> getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(List<SortBean> customerTypes) {
        this.customerTypes = customerTypes;
    }

    /**
     * One choice: id and display name.
     */
    public static class SortBean {

        /**
         * Both private strings, reached only through the getters and setters below.
         */
        private String id;
        private String name;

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

        /**
         * Prints both fields in the form SortBean{id='…', name='…'} for logging.
         */
        @Override
        public String toString() {
            return "SortBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
