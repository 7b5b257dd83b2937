/*
 * Stores a goods item in Realm, tied to a sale point and a visit, and converts it to and from the
 * GoodsModel entity. convertGoodsToDB creates a new managed row, copies the goods fields into it,
 * stamps the current time as its bind date, and links the sale point, visit and motivation number.
 * convertGoodsToModel copies a stored row back into a fresh GoodsModel. editGoodsModelDB finds an
 * existing row by code and overwrites its descriptive fields. The three converters never read the
 * receiver's own fields, so any instance, even a new GoodsModelDB(), can call them. The create and
 * edit paths need an open write transaction on the passed Realm.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.goods_model.GoodsModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class GoodsModelDB extends RealmObject implements Serializable{

    @PrimaryKey
    @Required
    String idGoodsPK;

    private long id;
    private String name;
    private String note;
    private String code;
    private String category;

    private String type;
    private String model;

    /**
     * The sale point is stored twice: by its string primary key and by its numeric id. Both come
     * from the same SalePointModel in convertGoodsToDB.
     */
    private String pkOfSalePoint;
    private long idSalePoint;

    private Date dateActivated;
    private boolean isActivated;
    private double price;
    private double arpu;
    /**
     * Read through both getDateLoad and getBindDate, and written only through setDateLoad.
     */
    private Date bindDate;
    private long agentId;
    private boolean consign;

    private long visitId;
    private String idVisitByPK;
    private boolean withoutException;

    /**
     * Filled from the isCharge argument of convertGoodsToDB.
     */
    private boolean hasChanged;

    private String shiftPrimaryKey;

    private String motivationNumber;

    public String getIdGoodsPK() {
        return idGoodsPK;
    }

    public void setIdGoodsPK(String idGoodsPK) {
        this.idGoodsPK = idGoodsPK;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getPkOfSalePoint() {
        return pkOfSalePoint;
    }

    public void setPkOfSalePoint(String pkOfSalePoint) {
        this.pkOfSalePoint = pkOfSalePoint;
    }

    public long getIdSalePoint() {
        return idSalePoint;
    }

    public void setIdSalePoint(long idSalePoint) {
        this.idSalePoint = idSalePoint;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public Date getDateActivated() {
        return dateActivated;
    }

    public void setDateActivated(Date dateActivated) {
        this.dateActivated = dateActivated;
    }

    /**
     * Returns the same bindDate field as getBindDate.
     */
    public Date getDateLoad() {
        return bindDate;
    }

    public void setDateLoad(Date dateLoad) {
        this.bindDate = dateLoad;
    }

    public double getArpu() {
        return arpu;
    }

    public void setArpu(double arpu) {
        this.arpu = arpu;
    }

    public GoodsModelDB() {
    }

    public boolean isConsign() {
        return consign;
    }

    public void setConsign(boolean consign) {
        this.consign = consign;
    }

    public long getVisitId() {
        return visitId;
    }

    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    public String getIdVisitByPK() {
        return idVisitByPK;
    }

    public void setIdVisitByPK(String idVisitByPK) {
        this.idVisitByPK = idVisitByPK;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public Date getBindDate() {
        return bindDate;
    }

    /**
     * Sets only these five fields, and code comes first in the argument order. The primary key and
     * every other field keep their Java defaults.
     */
    public GoodsModelDB(String code, String model, String type, String name, String note) {
        this.name = name;
        this.note = note;
        this.code = code;
        this.model = model;
        this.type = type;
    }



    public String getMotivationNumber() {
        return motivationNumber;
    }

    public void setMotivationNumber(String motivationNumber) {
        this.motivationNumber = motivationNumber;
    }

    public String getShiftPrimaryKey() {
        return shiftPrimaryKey;
    }

    public void setShiftPrimaryKey(String shiftPrimaryKey) {
        this.shiftPrimaryKey = shiftPrimaryKey;
    }

    public GoodsModelDB convertGoodsToDB(GoodsModel goodsModel, Realm realm, SalePointModel salePointModel, String visitPK, boolean isCharge, String motivationNumber){

        // The current moment, stored below as the bind date. Every row created in one call shares
        // this single timestamp.
        Date date = Calendar.getInstance().getTime();

        // Realm requires this call inside a write transaction on realm and throws otherwise. A
        // fresh UUID key means that converting the same goods twice gives two separate rows.
        GoodsModelDB goodsModelDB = realm.createObject(GoodsModelDB.class, UUID.randomUUID().toString());

        goodsModelDB.setId(goodsModel.getId());
        goodsModelDB.setName(goodsModel.getName());
        goodsModelDB.setNote(goodsModel.getNote());
        goodsModelDB.setCode(goodsModel.getCode());
        goodsModelDB.setType(goodsModel.getType());
        goodsModelDB.setModel(goodsModel.getModel());
        goodsModelDB.setCategory(goodsModel.getCategory());
        goodsModelDB.setPrice(goodsModel.getPrice());
        goodsModelDB.setDateLoad(date);

        // salePointModel is dereferenced here, so it must be non-null; goodsModel is dereferenced
        // above under the same rule.
        goodsModelDB.setIdSalePoint(salePointModel.getId());
        goodsModelDB.setPkOfSalePoint(salePointModel.getPrimaryKey());
        goodsModelDB.setAgentId(goodsModel.getAgentId());

        goodsModelDB.setActivated(goodsModel.isActivated());
        goodsModelDB.setArpu(goodsModel.getArpu());
        goodsModelDB.setDateActivated(goodsModel.getDateActivated());

        goodsModelDB.setConsign(goodsModel.isConsignationIs());
        goodsModelDB.setVisitId(goodsModel.getVisitId());
        goodsModelDB.setIdVisitByPK(visitPK);
        // The isCharge flag is kept as hasChanged.
        goodsModelDB.setHasChanged(isCharge);
        goodsModelDB.setMotivationNumber(motivationNumber);

        return goodsModelDB;

    }

    /**
     * Builds a new GoodsModel from a stored row. A null goodsModelDB gives a GoodsModel holding
     * only its defaults, not null.
     */
    public GoodsModel convertGoodsToModel(GoodsModelDB goodsModelDB, Realm realm){

        GoodsModel goodsModel = new GoodsModel();

        SalePointModel salePointModel = new SalePointModel();

        if (goodsModelDB!=null){
            goodsModel.setId(goodsModelDB.getId());
            goodsModel.setName(goodsModelDB.getName());
            goodsModel.setNote(goodsModelDB.getNote());
            goodsModel.setCode(goodsModelDB.getCode());
            goodsModel.setCategory(goodsModelDB.getCategory());
            goodsModel.setType(goodsModelDB.getType());
            // The Realm primary key travels as idPK, so the caller can find this row again later.
            goodsModel.setIdPK(goodsModelDB.getIdGoodsPK());
            goodsModel.setPrice(goodsModelDB.getPrice());
            // getDateLoad returns bindDate, so this is the time the row was created in
            // convertGoodsToDB.
            goodsModel.setDateLoad(goodsModelDB.getDateLoad());

            goodsModel.setAgentId(goodsModelDB.getAgentId());

            goodsModel.setActivated(goodsModelDB.isActivated());
            goodsModel.setArpu(goodsModelDB.getArpu());
            goodsModel.setDateActivated(goodsModelDB.getDateActivated());
            goodsModel.setConsignationIs(goodsModelDB.isConsign());
            goodsModel.setVisitId(goodsModelDB.getVisitId());

        }
        return goodsModel;
    }

    /**
     * Updates a stored row from goodsModel and returns it, or returns null when no row has the
     * same code.
     */
    public GoodsModelDB editGoodsModelDB(GoodsModel goodsModel, Realm realm){

        // Matches on the code field, not the primary key. convertGoodsToDB can create several rows
        // with one code, and then only the first one found is updated.
        GoodsModelDB goodsModelDB = realm.where(GoodsModelDB.class).equalTo("code", goodsModel.getCode()).findFirst();

        if (goodsModelDB!=null){

            // These setters act on a managed object and write straight to the database, so they
            // need a write transaction. Only these six fields are refreshed.
            goodsModelDB.setId(goodsModel.getId());
            goodsModelDB.setModel(goodsModel.getModel());
            goodsModelDB.setCode(goodsModel.getCode());
            goodsModelDB.setName(goodsModel.getName());
            goodsModelDB.setNote(goodsModel.getNote());
            goodsModelDB.setCategory(goodsModel.getCategory());
        }


        return goodsModelDB;

    }


}
