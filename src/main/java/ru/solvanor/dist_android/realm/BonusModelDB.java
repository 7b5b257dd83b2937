/*
 * Stores a bonus entry in Realm and converts it to and from BonusModel. Writing creates a managed
 * BonusModelDB and hands the nested bonus type to SimpleModelDB.convertToDB, then links the
 * result. Reading rebuilds a BonusModel and its nested type through
 * SimpleModelDB.convertCategoryDBToModel. Alongside the bonusType link, the raw bonusTypeId and
 * competitorDetailId are kept as plain numbers.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.bonus_model.BonusModel;

public class BonusModelDB extends RealmObject {

    private long id;
    private long bonusTypeId;
    private String amountBonus;
    /**
     * Realm link to the SimpleModelDB row describing the bonus type. bonusTypeId is stored
     * separately, and nothing here checks that the two agree.
     */
    private SimpleModelDB bonusType;
    private long competitorDetailId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBonusTypeId() {
        return bonusTypeId;
    }

    public void setBonusTypeId(long bonusTypeId) {
        this.bonusTypeId = bonusTypeId;
    }

    public long getCompetitorDetailId() {
        return competitorDetailId;
    }

    public void setCompetitorDetailId(long competitorDetailId) {
        this.competitorDetailId = competitorDetailId;
    }

    public String getAmountBonus() {
        return amountBonus;
    }

    public void setAmountBonus(String amountBonus) {
        this.amountBonus = amountBonus;
    }

    public SimpleModelDB getBonusType() {
        return bonusType;
    }

    public void setBonusType(SimpleModelDB bonusType) {
        this.bonusType = bonusType;
    }

    /**
     * Must run inside a Realm write transaction. Each call creates a new BonusModelDB row, because
     * the class declares no primary key.
     */
    public BonusModelDB convertBonusModelDBToDB(Realm realm, BonusModel bonusModel) {
        BonusModelDB bonusModelDB = realm.createObject(BonusModelDB.class);
        // The id passes through an int cast before being stored as a long. Ids beyond int range
        // therefore come back changed; for example, 4294967297 becomes 1.
        bonusModelDB.setId((int) bonusModel.getId());
        bonusModelDB.setAmountBonus(bonusModel.getAmountBonus());
        // A throwaway SimpleModelDB instance converts the nested type first, and its result is
        // then linked to this row.
        bonusModelDB.setBonusType(new SimpleModelDB().convertToDB(realm, bonusModel.getBonusType()));
        bonusModelDB.setCompetitorDetailId(bonusModel.getCompetitorDetailId());
        bonusModelDB.setBonusTypeId(bonusModel.getBonusTypeId());

        return bonusModelDB;
    }

    public BonusModel convertBonusModelDBToModel(BonusModelDB bonusModelDB, Realm realm) {
        BonusModel bonusModel = new BonusModel();
        bonusModel.setId(bonusModelDB.getId());
        bonusModel.setAmountBonus(bonusModelDB.getAmountBonus());
        // Rebuilds the nested bonus type from the linked SimpleModelDB row, using a throwaway
        // SimpleModelDB instance.
        bonusModel.setBonusType(new SimpleModelDB().convertCategoryDBToModel(bonusModelDB.getBonusType()));
        bonusModel.setCompetitorDetailId(bonusModelDB.getCompetitorDetailId());
        bonusModel.setBonusTypeId(bonusModelDB.getBonusTypeId());
        return bonusModel;
    }
}
