package ru.solvanor.dist_android.model.sensur;

/**
 * One choice of the promo count list (1 to 10) and whether it is the chosen one.
 */
public class SensusPromo {

    private String count;
    private boolean selected;

    public SensusPromo(String count, boolean selected) {
        this.count = count;
        this.selected = selected;
    }
}
