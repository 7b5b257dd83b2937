// Stand-in for com.ittianyu:BottomNavigationViewEx, which is not served: material's
// BottomNavigationView with the switches and lookups the screens call, done through the public
// API of material 1.4.0.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A bottom navigation bar whose labels, shifting and label animation can be switched off.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    /** The label mode used while labels are visible; it starts as the layout set it. */
    private int labelMode;
    private boolean textVisible = true;
    /** The selected item's own text appearance, kept while the animation is off. */
    private int activeTextAppearance;
    private boolean animationEnabled = true;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelMode = getLabelVisibilityMode();
    }

    /**
     * With the animation off the selected item's label takes the text appearance of the others,
     * so selecting an item no longer grows its label. It needs an inactive text appearance, which
     * the MaterialComponents style sets.
     */
    public void enableAnimation(boolean enable) {
        if (enable == animationEnabled) {
            return;
        }
        if (!enable) {
            if (getItemTextAppearanceInactive() == 0) {
                return;
            }
            activeTextAppearance = getItemTextAppearanceActive();
            setItemTextAppearanceActive(getItemTextAppearanceInactive());
        } else if (activeTextAppearance != 0) {
            setItemTextAppearanceActive(activeTextAppearance);
        }
        animationEnabled = enable;
    }

    /**
     * In shifting mode only the selected item shows its label; otherwise every item does.
     */
    public void enableShiftingMode(boolean enable) {
        labelMode = enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED;
        updateLabelVisibility();
    }

    /**
     * With item shifting the selected item moves sideways to make room for its label.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Hides or shows the labels of all items; the icons are centred while they are hidden.
     */
    public void setTextVisibility(boolean visibility) {
        textVisible = visibility;
        updateLabelVisibility();
    }

    private void updateLabelVisibility() {
        setLabelVisibilityMode(textVisible ? labelMode : LABEL_VISIBILITY_UNLABELED);
    }

    /**
     * Returns the position of the selected item in the menu, or -1 when none is selected.
     */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the view of the menu item at the given position.
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((ViewGroup) getMenuView()).getChildAt(position);
    }
}
