/*
 * Fills the abstract binding's fields from a view array built by mapBindings, which walks the
 * inflated tree and places each view at the index sViewsWithIds gives its id, with the root at
 * index 0. The layout has no binding variables, so setVariable ignores its input, onFieldChange
 * reports no change, and executeBindings only clears the dirty flags.
 */
package ru.solvanor.dist_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public class ActivityAgentRatingCheckListBindingImpl extends ActivityAgentRatingCheckListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indexes must match the bindings[] positions read in the private constructor; for
        // example, the recycler is stored at 2 and cast from bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.agent_review_recycler, 2);
        sViewsWithIds.put(R.id.comment_block, 3);
        sViewsWithIds.put(R.id.comment_input, 4);
        sViewsWithIds.put(R.id.send_rating_btn, 5);
        sViewsWithIds.put(R.id.rating_progress_block, 6);
        sViewsWithIds.put(R.id.progress_count, 7);
        sViewsWithIds.put(R.id.rating_progress, 8);
        sViewsWithIds.put(R.id.load_progress, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAgentRatingCheckListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus nine tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAgentRatingCheckListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then marks the
        // binding dirty and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means a rebind is pending; invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
