package com.cn.mitebex.bluebird.moudles.add.entry;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Prices of one course under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CoursePriceList extends BaseResponse {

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
     * One price of a course and the stores that sell it.
     */
    public static class DatasBean {

        public String id;
        public String priceId;
        /**
         * A double: fine for showing one value, but a sum of several may pick up rounding error.
         */
        public double price;
        /**
         * Kept as text, as sent; it is not split here.
         */
        public String salesStores;
        /**
         * isSelect is local selection state for the list.
         */
        public boolean isSelect;

        /**
         * Includes the local isSelect flag as well as the server fields.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "id='" + id + '\'' +
                    ", priceId='" + priceId + '\'' +
                    ", price=" + price +
                    ", salesStores='" + salesStores + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }
}
