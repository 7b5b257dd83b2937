/*
 * Three options, each pairing a display label with an integer code from 0 to 2.
 */
package ru.solvanor.dist_android.entity;

public enum SexOptionsEnum {
    Undefined("Не выбран",0),
    Male("Мужской",1),
    Female("Женский",2)
    ;
    private String type;
    private int value;
    SexOptionsEnum(String type, int value){
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values(): getItem(2) gives Female, and an unmatched code gives null. Because it is an
     * instance method, some constant is needed as the receiver.
     */
    public SexOptionsEnum getItem(int value){
        for (SexOptionsEnum item: SexOptionsEnum.values()) {
            if (item.getValue() == value)
                return item;
        }
        return null;
    }
}
