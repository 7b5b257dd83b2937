package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.GeoHourModel;

/**
 * Realm-stored shift: a position, a time and a list of goods keys, linked to a geo hour through
 * geoHourPrimaryKey.
 */
public class ShiftDB extends RealmObject {
    @PrimaryKey
    private String primaryKey;
    private RealmList<String> goods;
    private double longitude;
    private double latitude;
    private Date time;
    private String geoHourPrimaryKey;
    private boolean hasChanged;
    private boolean hasUploaded;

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
     * Gets goods.
     *
     * @return the goods
     */
    public RealmList<String> getGoods() {
        return goods;
    }

    /**
     * Sets goods.
     *
     * @param goods the goods
     */
    public void setGoods(RealmList<String> goods) {
        this.goods = goods;
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Sets longitude.
     *
     * @param longitude the longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Sets latitude.
     *
     * @param latitude the latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Gets time.
     *
     * @return the time
     */
    public Date getTime() {
        return time;
    }

    /**
     * Sets time.
     *
     * @param time the time
     */
    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Gets geo hour primary key.
     *
     * @return the geo hour primary key
     */
    public String getGeoHourPrimaryKey() {
        return geoHourPrimaryKey;
    }

    /**
     * Sets geo hour primary key.
     *
     * @param geoHourPrimaryKey the geo hour primary key
     */
    public void setGeoHourPrimaryKey(String geoHourPrimaryKey) {
        this.geoHourPrimaryKey = geoHourPrimaryKey;
    }

    /**
     * Is has changed boolean.
     *
     * @return the boolean
     */
    public boolean isHasChanged() {
        return hasChanged;
    }

    /**
     * Sets has changed.
     *
     * @param hasChanged the has changed
     */
    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * Is has uploaded boolean.
     *
     * @return the boolean
     */
    public boolean isHasUploaded() {
        return hasUploaded;
    }

    /**
     * Sets has uploaded.
     *
     * @param hasUploaded the has uploaded
     */
    public void setHasUploaded(boolean hasUploaded) {
        this.hasUploaded = hasUploaded;
    }

    /**
     * Create in realm shift db.
     *
     * @param realm   the realm
     * @param shifts  the shifts
     * @return the shift db
     */
    public ShiftDB createInRealm(Realm realm, GeoHourModel.Shifts shifts) {
        ShiftDB shiftDB = realm.createObject(ShiftDB.class, UUID.randomUUID().toString());
        // On a newly created managed object the goods list already exists, so it can be filled
        // directly. This must run inside a write transaction, and each call gets a new random key.
        shiftDB.getGoods().addAll(shifts.getGoods());
        shiftDB.setLongitude(shifts.getLongitude());
        shiftDB.setLatitude(shifts.getLatitude());
        shiftDB.setTime(shifts.getTime());
        // geoHourPrimaryKey, hasChanged and hasUploaded are left at null and false here.
        return shiftDB;
    }

    /**
     * Add goods to shift boolean.
     *
     * @param realm        the realm
     * @param primaryKey   the primary key
     * @param goodsKey     the goods key
     * @return the boolean
     */
    public boolean addGoodsToShift(Realm realm, String primaryKey, String goodsKey) {
        // The lookup runs outside any transaction. The method returns false and changes nothing
        // when no shift has this key.
        ShiftDB shiftDB = realm.where(ShiftDB.class).equalTo("primaryKey", primaryKey).findFirst();
        if (shiftDB != null) {
            // This opens its own transaction, so calling the method while a write transaction is
            // already open on the realm fails. The key is appended even if the list already holds
            // it.
            realm.executeTransaction(realm1 -> shiftDB.getGoods().add(goodsKey));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Convert to model geo hour model . shifts.
     *
     * @param shiftDB the shift db
     * @return the geo hour model . shifts
     */
    public GeoHourModel.Shifts convertToModel(ShiftDB shiftDB, Realm realm) {
        GeoHourModel.Shifts shifts = new GeoHourModel.Shifts();
        shifts.setTime(shiftDB.getTime());
        shifts.setLongitude(shiftDB.getLongitude());
        shifts.setLatitude(shiftDB.getLatitude());
        shifts.setGeoHourPrimaryKey(shiftDB.getGeoHourPrimaryKey());
        shifts.setGoods(shiftDB.getGoods());

        // The goods returned are the codes of GoodsModelDB rows whose shiftPrimaryKey matches this
        // shift, in query order. An empty result gives an empty list, not null.
        RealmResults<GoodsModelDB> goodsDBs = realm.where(GoodsModelDB.class).equalTo("shiftPrimaryKey", shiftDB.getPrimaryKey()).findAll();
        List<String> goods = new ArrayList<>();
        for (GoodsModelDB goodsModelDB : goodsDBs) {
            goods.add(goodsModelDB.getCode());
        }
        shifts.setGoods(goods);
        return shifts;
    }
}
