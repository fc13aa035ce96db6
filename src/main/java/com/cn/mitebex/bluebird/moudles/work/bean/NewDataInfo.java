package com.cn.mitebex.bluebird.moudles.work.bean;

/**
 * Label/value row of the detail lists.
 */
public class NewDataInfo {

    /**
     * left is the label and right the value. sex and week have no accessors and are read as public
     * fields; week is 0 unless set.
     */
    public String left;
    public String right;
    /**
     * Holds the customer's sex ("男"/"女") for the photo row.
     */
    public String sex;
    /**
     * Sort key used by the membership detail screen.
     */
    public int week;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    @Override
    public String toString() {
        return "NewDataInfo{" +
                "left='" + left + '\'' +
                ", right='" + right + '\'' +
                ", sex='" + sex + '\'' +
                ", week=" + week +
                '}';
    }
}
