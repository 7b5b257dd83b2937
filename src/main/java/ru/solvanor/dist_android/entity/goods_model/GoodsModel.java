/*
 * Carries one goods item with its catalogue fields, price, activation state and date, bind date,
 * consignment flag, ARPU, and links to the sale point, agent, visit and seller. The numeric id,
 * name and note it is read by are inherited, since this class does not declare them.
 * GoodsEdit.convertGMtoGE copies its values into a flat GoodsEdit, and
 * DetailsModel.convertToSimple builds an operation line from it.
 */
package ru.solvanor.dist_android.entity.goods_model;

import java.util.Date;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class GoodsModel extends SimpleModel {

    private String code;
    private String model;
    /**
     * Multiplied by a count in DetailsModel.convertToSimple to give a balance amount.
     */
    private double price;
    private String category;
    private String type;
    private boolean isActivated;
    /**
     * String key copied into DetailsModel.goodPKId, alongside the inherited numeric id that goes
     * into goodId.
     */
    private String idPK;
    private Date dateActivation;
    private Date bindDate; // date when good was loaded to seller
    private boolean consignationIs;
    private double arpu;
    private long visitId;
    private int sellerId;

    // Serial number motivation program
    private String motivationNumber;

    /**
     * Kept as a whole SalePointModel; getSalePointId and getSalePoint both return this object, not
     * an id, and it may be null, which the GoodsEdit converters check before reading its id.
     */
    private SalePointModel salePoint;
    private long agentId;

    public GoodsModel() {
    }

    /**
     * Sets only the four catalogue fields; price, ids, dates and flags keep Java defaults (0,
     * null, false).
     */
    public GoodsModel(String code, String model, String category, String type) {
        this.code = code;
        this.model = model;
        this.category = category;
        this.type = type;
    }


    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public String getIdPK() {
        return idPK;
    }

    public void setIdPK(String idPK) {
        this.idPK = idPK;
    }


    public SalePointModel getSalePointId() {
        return salePoint;
    }

    public void setSalePointId(SalePointModel pointModel) {
        this.salePoint = pointModel;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public Date getDateActivated() {
        return dateActivation;
    }

    public void setDateActivated(Date dateActivation) {
        this.dateActivation = dateActivation;
    }

    /**
     * Returns the bindDate field, the same value getBindDate returns; setDateLoad is the only way
     * to set it.
     */
    public Date getDateLoad() {
        return bindDate;
    }

    public void setDateLoad(Date bindDate) {
        this.bindDate = bindDate;
    }


    public double getArpu() {
        return arpu;
    }

    public void setArpu(double arpu) {
        this.arpu = arpu;
    }

    public boolean isConsignationIs() {
        return consignationIs;
    }

    public void setConsignationIs(boolean consignationIs) {
        this.consignationIs = consignationIs;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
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

    public Date getBindDate() {
        return bindDate;
    }

    public SalePointModel getSalePoint() {
        return salePoint;
    }
}
