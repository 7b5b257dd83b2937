/*
 * Holds an editable, flat copy of one goods item: catalogue fields, price, the ids of the sale
 * point, agent, visit and seller, the bind date and the consignment and activation flags. The two
 * convertGMtoGE overloads fill a fresh instance from a GoodsModel, turning its nested sale point
 * object into a plain id. Neither overload reads or changes the instance it is called on, so any
 * instance, even an empty one from the no-argument constructor, can serve as the converter. The
 * overloads differ only in what they do when the model has no sale point.
 */
package ru.solvanor.dist_android.entity.goods_model;

import java.util.Date;

public class GoodsEdit {

    private String name;
    private String note;
    private String code;
    private String model;
    private String category;
    private String type;
    private double price;
    /**
     * Besides a real id, this is 0 when the one-argument converter met a model without a sale
     * point.
     */
    private long salePointId;
    private long agentId;
    /**
     * Filled by the converters with the very Date object the GoodsModel holds, so changing that
     * Date through either object shows up in both.
     */
    private Date bindDate;
    private long visitId;
    private boolean isConsignate;
    private boolean isActivated;

    //Serial number motivation program
    private String motivationNumber;
    //id if the seller, with which goods the same R&D
    private int sellerId;


    public GoodsEdit() {
    }

    /**
     * Sets the eleven given fields; isConsignate and isActivated stay false, motivationNumber null
     * and sellerId 0 until their setters run. Callers must pass visitId before bindDate, unlike
     * the order of the fields.
     */
    public GoodsEdit(String name, String note, String code, String model, String category, String type, double price, long salePointId, long agentId, long visitId, Date bindDate) {
        this.name = name;
        this.note = note;
        this.code = code;
        this.model = model;
        this.category = category;
        this.type = type;
        this.price = price;
        this.salePointId = salePointId;
        this.agentId = agentId;
        this.visitId = visitId;
        this.bindDate = bindDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public Date getBindDate() {
        return bindDate;
    }

    public void setBindDate(Date bindDate) {
        this.bindDate = bindDate;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public boolean isConsignate() {
        return isConsignate;
    }

    public void setConsignate(boolean consignate) {
        isConsignate = consignate;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }


    public String getMotivationNumber() {
        return motivationNumber;
    }

    public void setMotivationNumber(String motivationNumber) {
        this.motivationNumber = motivationNumber;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Copies every field of the model into a new GoodsEdit. The sale point id is taken from the
     * nested SalePointModel only when one is set; otherwise salePointId keeps its default of 0.
     * Example: a model with no sale point gives a result whose salePointId is 0.
     */
    public GoodsEdit convertGMtoGE(GoodsModel item) {
        GoodsEdit editGoodsEntity = new GoodsEdit();
        editGoodsEntity.setType(item.getType());
        if (item.getSalePointId() != null) {
            editGoodsEntity.setSalePointId(item.getSalePointId().getId());
        }
        editGoodsEntity.setPrice(item.getPrice());
        editGoodsEntity.setNote(item.getNote());
        editGoodsEntity.setName(item.getName());
        editGoodsEntity.setModel(item.getModel());
        editGoodsEntity.setCode(item.getCode());
        editGoodsEntity.setCategory(item.getCategory());
        editGoodsEntity.setAgentId(item.getAgentId());
        editGoodsEntity.setBindDate(item.getDateLoad());
        editGoodsEntity.setVisitId(item.getVisitId());
        // The model's consignationIs flag becomes isConsignate here, since the two classes name
        // the flag differently.
        editGoodsEntity.setConsignate(item.isConsignationIs());
        editGoodsEntity.setActivated(item.isActivated());
        editGoodsEntity.setMotivationNumber(item.getMotivationNumber());
        editGoodsEntity.setSellerId(item.getSellerId());

        return editGoodsEntity;
    }

    /**
     * Same copy as the one-argument overload, but the given salePointId fills in when the model
     * has no sale point, and a sale point on the model wins over the argument. Example: model sale
     * point id 12 with argument 40 gives 12; no sale point with argument 40 gives 40.
     */
    public GoodsEdit convertGMtoGE(GoodsModel item, long salePointId) {
        GoodsEdit editGoodsEntity = new GoodsEdit();
        editGoodsEntity.setType(item.getType());
        if (item.getSalePointId() != null) {
            editGoodsEntity.setSalePointId(item.getSalePointId().getId());
        } else {
            editGoodsEntity.setSalePointId(salePointId);
        }
        editGoodsEntity.setPrice(item.getPrice());
        editGoodsEntity.setNote(item.getNote());
        editGoodsEntity.setName(item.getName());
        editGoodsEntity.setModel(item.getModel());
        editGoodsEntity.setCode(item.getCode());
        editGoodsEntity.setCategory(item.getCategory());
        editGoodsEntity.setAgentId(item.getAgentId());
        editGoodsEntity.setBindDate(item.getDateLoad());
        editGoodsEntity.setVisitId(item.getVisitId());
        editGoodsEntity.setConsignate(item.isConsignationIs());
        editGoodsEntity.setActivated(item.isActivated());
        editGoodsEntity.setMotivationNumber(item.getMotivationNumber());
        editGoodsEntity.setSellerId(item.getSellerId());

        return editGoodsEntity;
    }
}
