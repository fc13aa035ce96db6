package com.cn.mitebex.bluebird.view.timeview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the items of a WheelAdapter, five rows high, for DateChooseWheelViewDialog. The item in
 * the middle is the current one (0 = first item); OnWheelChangedListeners hear when the user moves
 * the wheel to another item.
 */
public class WheelView extends com.cn.mitebex.bluebird.view.WheelView {

    /**
     * These listeners hear only user moves, never setAdapter or setCurrentItem.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int currentItem;

    public WheelView(Context context) {
        super(context);
        // Two rows of offset above and below the middle make the wheel five rows high.
        setOffset(2);
        setOnWheelViewListener(new OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int old = currentItem;
                // The base wheel's index includes the offset of 2. Subtracting it gives the
                // adapter index the dialog works with.
                currentItem = selectedIndex - 2;
                // A stop on the same item fires nothing.
                if (old != currentItem) {
                    for (OnWheelChangedListener listener : changingListeners) {
                        listener.onChanged(WheelView.this, old, currentItem);
                    }
                }
            }
        });
    }

    /** Shows the adapter's items and makes the first one current. */
    public void setAdapter(WheelAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            list.add(adapter.getItem(i));
        }
        setItems(list);
        currentItem = 0;
    }

    /** Moves the wheel to the item without telling the listeners. */
    public void setCurrentItem(int index) {
        currentItem = index;
        // currentItem is set first, so a later selection callback for the same item sees no change
        // and stays quiet.
        setSeletion(index);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Listeners are kept in the order added. Duplicates are not removed, so the same listener
        // added twice is called twice.
        changingListeners.add(listener);
    }
}
