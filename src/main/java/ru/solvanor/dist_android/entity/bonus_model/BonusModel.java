/*
 * Serializable record of one bonus: its own id, the ids of its bonus type and of the competitor
 * detail it belongs to, the amount as text, and the bonus type as a nested SimpleModel.
 */
package ru.solvanor.dist_android.entity.bonus_model;

import java.io.Serializable;

import ru.solvanor.dist_android.entity.SimpleModel;

public class BonusModel implements Serializable {
    private long id;
    private long bonusTypeId;
    private long competitorDetailId;
    private String amountBonus;

    /**
     * This field is not transient, so Java serialization of this object needs the referenced
     * object, when non-null, to be Serializable too, or NotSerializableException is thrown.
     */
    private SimpleModel bonusType;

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

    public SimpleModel getBonusType() {
        return bonusType;
    }

    public void setBonusType(SimpleModel bonusType) {
        this.bonusType = bonusType;
    }
}
