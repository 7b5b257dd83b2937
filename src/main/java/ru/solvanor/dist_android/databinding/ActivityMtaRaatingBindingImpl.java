/*
 * Concrete binding for activity_mta_raating, which has no layout variables or expressions.
 * mapBindings fills a sixteen-slot array. Slot 0 is the ConstraintLayout root, and slots 1 to 15
 * come from the id table. The private constructor reorders those slots into the parent's
 * alphabetical parameter list, resets the root's tag, and requests a rebind. The dirty-flag long
 * is the only mutable state, read and written under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

@SuppressWarnings("unchecked")
public class ActivityMtaRaatingBindingImpl extends ActivityMtaRaatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor reads; for example, user_rating_block
        // is slot 2 and mta_rating_progress is slot 15. A mismatch would hand the wrong view to a
        // cast and fail at run time.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.user_rating_block, 2);
        sViewsWithIds.put(R.id.rating_icon, 3);
        sViewsWithIds.put(R.id.rating_title, 4);
        sViewsWithIds.put(R.id.rating_count, 5);
        sViewsWithIds.put(R.id.sipparator, 6);
        sViewsWithIds.put(R.id.position_icon, 7);
        sViewsWithIds.put(R.id.position_title, 8);
        sViewsWithIds.put(R.id.position_count, 9);
        sViewsWithIds.put(R.id.top_rating_title, 10);
        sViewsWithIds.put(R.id.list_position_title, 11);
        sViewsWithIds.put(R.id.list_rating_title, 12);
        // The id sipparator_2 feeds the parent field sipparator2.
        sViewsWithIds.put(R.id.sipparator_2, 13);
        sViewsWithIds.put(R.id.top_rating_recycler, 14);
        sViewsWithIds.put(R.id.mta_rating_progress, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMtaRaatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 covers the root in slot 0 plus the fifteen slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMtaRaatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ. The first argument, listPositionTitle, comes from
        // slot 11, and the last, userRatingBlock, comes from slot 2. Edits must keep each cast
        // paired with its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's tag once the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so binding the same root again returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it marks a rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock leaves hasPendingBindings false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
