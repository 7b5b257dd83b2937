/*
 * Concrete binding for activity_mta_plan_creat, with no variables or expressions to evaluate. The
 * public constructor collects the views into a four-slot array using the id table. The private
 * constructor passes slots 1 to 3 to the parent fields, keeps the RelativeLayout root from slot 0,
 * and requests a rebind. A single long of dirty flags is guarded by the instance lock.
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

@SuppressWarnings("unchecked")
public class ActivityMtaPlanCreatBindingImpl extends ActivityMtaPlanCreatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot indices must agree with the constructor casts: toolbar 1, calendar 2, progress 3.
        // Slot 0 is the root and has no entry here.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.custom_calendrar_view, 2);
        sViewsWithIds.put(R.id.mta_progress, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMtaPlanCreatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the array for slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMtaPlanCreatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so the calendar from slot 2 is passed
        // before the toolbar from slot 1.
        super(bindingComponent, root, 0
            , (ru.solvanor.dist_android.calendar.CustomCalendarView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is reset to null after mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit. The initial all-ones value already counts as pending
                // before this call.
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
        // Accepts any id and value without storing either.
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
            // Copying and zeroing under the lock means a concurrent hasPendingBindings sees either
            // the old flags or 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
