/*
 * Maps the int values 0, 1 and 2 to TOP, BOTTOM and BOTH.
 */
package com.cn.mitebex.bluebird.view.swipy;

public enum SwipyRefreshLayoutDirection {
    TOP(0x0),
    BOTTOM(0x1),
    BOTH(0x2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        // Any value with no match, for example 5 or -1, falls back to BOTH rather than returning
        // null.
        return BOTH;
    }
}
