/*
 * Carries a salesperson's performance answer: JsonResponseParser fills the day's total as text and
 * a page of sale rows. In each row, time sits behind accessors while name, memberShipName, amount
 * and paymentType are public fields read directly.
 */
package com.cn.mitebex.bluebird.moudles.work.bean;

import com.cn.mitebex.bluebird.base.BaseResponse;
import com.cn.mitebex.bluebird.net.parser.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Sales performance: today's total and one page of sales under the key "datas".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class WorkPerList extends BaseResponse {

    /**
     * todayPerformance is a string, so it is shown as sent.
     */
    private String todayPerformance;
    /**
     * Null until set; the getter returns the list itself, not a copy.
     */
    private List<DatasBean> datas;

    public String getTodayPerformance() {
        return todayPerformance;
    }

    public void setTodayPerformance(String todayPerformance) {
        this.todayPerformance = todayPerformance;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One sale.
     */
    public static class DatasBean {

        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String time;
        public String name;
        public String memberShipName;
        /**
         * A double, so summed amounts carry binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004. paymentType below is a primitive that stays 0 until set, which the
         * table maps to 全款.
         */
        public double amount;
        /**
         * 0 全款, 1 订金, 2 补余, 3 退款, 4 尾款.
         */
        public int paymentType;

        /**
         * The time format is fixed-width with the largest unit first, so comparing two of these
         * strings orders them by time without parsing.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Null fields print as the text null.
         */
        @Override
        public String toString() {
            return "DatasBean{" +
                    "time='" + time + '\'' +
                    ", name='" + name + '\'' +
                    ", memberShipName='" + memberShipName + '\'' +
                    ", amount=" + amount +
                    ", paymentType=" + paymentType +
                    '}';
        }
    }
}
