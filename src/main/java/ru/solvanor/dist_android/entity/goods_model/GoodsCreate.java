package ru.solvanor.dist_android.entity.goods_model;

import java.util.Date;

/**
 * Body of Good/Create, and in lists of Good/SynchronizeGoodsMThree: goods handed to a trade point
 * during a visit: what they are, their price, the agent, the point and the visit, when they were
 * handed over, whether on consignment, and the motivation-programme serial number. Field names as
 * in GoodsEdit.
 */
public class GoodsCreate {

    private String name;
    private String note;
    private String code;
    private String model;
    private String category;
    private double price;
    private String type;
    private long agentId;
    private long salePointId;
    private long visitId;
    private Date bindDate;
    private boolean isConsignate;
    private String motivationNumber;

    public GoodsCreate(String name, String note, String code, String model, String category, double price,
                       String type, long agentId, long salePointId, long visitId, Date bindDate,
                       boolean isConsignate, String motivationNumber) {
        this.name = name;
        this.note = note;
        this.code = code;
        this.model = model;
        this.category = category;
        this.price = price;
        this.type = type;
        this.agentId = agentId;
        this.salePointId = salePointId;
        this.visitId = visitId;
        this.bindDate = bindDate;
        this.isConsignate = isConsignate;
        this.motivationNumber = motivationNumber;
    }
}
