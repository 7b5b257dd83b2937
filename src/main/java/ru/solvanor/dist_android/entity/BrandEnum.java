package ru.solvanor.dist_android.entity;

/**
 * Operator brands a trade point is dressed in, with the number the server keeps in
 * SalePointModel.brand. 1 to 3 are single brands, 4 to 7 their combinations, 0 not set.
 */
public enum BrandEnum {
    Undefined("Не указан", 0),
    Beeline("Beeline", 1),
    MegaCom("MegaCom", 2),
    O("O!", 3),
    BeelineAndMegacom("Beeline и MegaCom", 4),
    BeelineAndO("Beeline и O!", 5),
    MegacomAndO("MegaCom и O!", 6),
    All("Beeline, MegaCom и O!", 7)
    ;
    private String name;
    private int value;

    BrandEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
