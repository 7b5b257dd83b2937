/*
 * Extends SimpleModel with one reference to a BonusModel, read and replaced through its getter and
 * setter.
 */
package ru.solvanor.dist_android.entity.bonus_model;

import ru.solvanor.dist_android.entity.SimpleModel;

public class BonusType extends SimpleModel {
    private BonusModel bonusModel;

    public BonusModel getBonusModel() {
        return bonusModel;
    }

    public void setBonusModel(BonusModel bonusModel) {
        this.bonusModel = bonusModel;
    }
}
