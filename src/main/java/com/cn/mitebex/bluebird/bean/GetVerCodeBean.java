/*
 * Extends BaseBean with a single vcodeid string, and its toString prints only that field, not any
 * inherited ones.
 */
package com.cn.mitebex.bluebird.bean;

public class GetVerCodeBean extends BaseBean {

    private String vcodeid;


    public String getVcodeid() {
        return vcodeid;
    }

    public void setVcodeid(String vcodeid) {
        this.vcodeid = vcodeid;
    }

    @Override
    public String toString() {
        return "GetVerCodeBean{" +
                "vcodeid='" + vcodeid + '\'' +
                '}';
    }
}
