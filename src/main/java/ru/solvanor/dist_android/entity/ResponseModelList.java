package ru.solvanor.dist_android.entity;

import java.util.List;

/**
 * One page of a list answer: the items and the total number of items the server holds.
 */
public class ResponseModelList<T> {

    private List<T> items;
    private int totalSize;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
