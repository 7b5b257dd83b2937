package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

/**
 * Realm-stored record of one shipment: counts per item kind plus references to the sale point,
 * trade point and visit.
 */
public class ShippingLogDB extends RealmObject {
    @PrimaryKey
    private String primaryKey;
    private Date shippingDate;
    private int simCount;
    private int deviceCount;
    private int goodsCount;
    private long salePointId;
    private String tradePointName;
    /**
     * tradePointPK and visitPk hold string keys of other rows, while salePointId and visitId hold
     * numeric ids. Nothing here checks that they refer to existing rows.
     */
    private String tradePointPK;
    private String visitPk;
    private long visitId;
    private Date visitStartDate;

    /**
     * Gets primary key.
     *
     * @return the primary key
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets primary key.
     *
     * @param primaryKey the primary key
     */
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Gets shipping date.
     *
     * @return the shipping date
     */
    public Date getShippingDate() {
        return shippingDate;
    }

    /**
     * Sets shipping date.
     *
     * @param shippingDate the shipping date
     */
    public void setShippingDate(Date shippingDate) {
        this.shippingDate = shippingDate;
    }

    /**
     * Gets sim count.
     *
     * @return the sim count
     */
    public int getSimCount() {
        return simCount;
    }

    /**
     * Sets sim count.
     *
     * @param simCount the sim count
     */
    public void setSimCount(int simCount) {
        this.simCount = simCount;
    }

    /**
     * Gets device count.
     *
     * @return the device count
     */
    public int getDeviceCount() {
        return deviceCount;
    }

    /**
     * Sets device count.
     *
     * @param deviceCount the device count
     */
    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * Gets goods count.
     *
     * @return the goods count
     */
    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * Sets goods count.
     *
     * @param goodsCount the goods count
     */
    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    /**
     * Gets sale point id.
     *
     * @return the sale point id
     */
    public long getSalePointId() {
        return salePointId;
    }

    /**
     * Sets sale point id.
     *
     * @param salePointId the sale point id
     */
    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    /**
     * Gets tradepoint name.
     *
     * @return the tradepoint name
     */
    public String getTradepointName() {
        // This reads the same field as getTradePointName; both spellings share tradePointName.
        return tradePointName;
    }

    /**
     * Sets tradepoint name.
     *
     * @param tradepointName the tradepoint name
     */
    public void setTradepointName(String tradepointName) {
        // This writes the same field as setTradePointName.
        this.tradePointName = tradepointName;
    }

    /**
     * Gets trade point pk.
     *
     * @return the trade point pk
     */
    public String getTradePointPK() {
        return tradePointPK;
    }

    /**
     * Sets trade point pk.
     *
     * @param tradePointPK the trade point pk
     */
    public void setTradePointPK(String tradePointPK) {
        this.tradePointPK = tradePointPK;
    }

    /**
     * Gets visit pk.
     *
     * @return the visit pk
     */
    public String getVisitPk() {
        return visitPk;
    }

    /**
     * Sets visit pk.
     *
     * @param visitPk the visit pk
     */
    public void setVisitPk(String visitPk) {
        this.visitPk = visitPk;
    }

    /**
     * Gets trade point name.
     *
     * @return the trade point name
     */
    public String getTradePointName() {
        return tradePointName;
    }

    /**
     * Sets trade point name.
     *
     * @param tradePointName the trade point name
     */
    public void setTradePointName(String tradePointName) {
        this.tradePointName = tradePointName;
    }

    /**
     * Gets visit start date.
     *
     * @return the visit start date
     */
    public Date getVisitStartDate() {
        return visitStartDate;
    }

    /**
     * Sets visit start date.
     *
     * @param visitStartDate the visit start date
     */
    public void setVisitStartDate(Date visitStartDate) {
        this.visitStartDate = visitStartDate;
    }

    /**
     * Gets visit id.
     *
     * @return the visit id
     */
    public long getVisitId() {
        return visitId;
    }

    /**
     * Sets visit id.
     *
     * @param visitId the visit id
     */
    public void setVisitId(long visitId) {
        this.visitId = visitId;
    }

    /**
     * Create log shipping log db.
     *
     * @param realm          the realm
     * @param simCount       the sim count
     * @param deviceCount    the device count
     * @param goodsCount     the goods count
     * @param salePointId    the sale point id
     * @param tradepointName the tradepoint name
     * @param tradePointPK   the trade point pk
     * @param visitPk        the visit pk
     * @return the shipping log db
     */
    public ShippingLogDB createLog(Realm realm,
                                   int simCount,
                                   int deviceCount,
                                   int goodsCount,
                                   long salePointId,
                                   String tradepointName,
                                   String tradePointPK,
                                   String visitPk) {
        // This needs an open write transaction. A new random key is drawn on every call, so
        // repeating it for the same visit adds another log instead of updating one.
        ShippingLogDB log = realm.createObject(ShippingLogDB.class, UUID.randomUUID().toString());
        // The date is stamped from the device clock at creation, not taken from the caller.
        log.setShippingDate(new Date());
        // Counts are stored as given with no range check, so zero and negative values are
        // accepted.
        log.setSimCount(simCount);
        log.setDeviceCount(deviceCount);
        log.setGoodsCount(goodsCount);
        log.setSalePointId(salePointId);
        log.setTradePointName(tradepointName);
        log.setTradePointPK(tradePointPK);
        // visitId is not set here and stays 0 until the upload fills it in; the start date is the
        // stored visit's.
        log.setVisitPk(visitPk);
        log.setVisitStartDate(realm.where(VisitCreateDB.class).equalTo("primaryKey", visitPk).findFirst().getDateStart());

        return log;
    }
}
