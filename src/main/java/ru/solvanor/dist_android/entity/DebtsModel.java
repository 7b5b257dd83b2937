package ru.solvanor.dist_android.entity;

/**
 * A trade point's debt in one kind of goods: the goods type and how many are owed.
 */
public class DebtsModel {

    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
