/*
 * Concrete binding for the sensur activity layout. mapBindings walks the inflated root and fills a
 * 27-slot array: slot 0 holds the root, and slots 1 to 26 hold the views whose ids sViewsWithIds
 * lists. The private constructor casts those slots into the fields of ActivitySensurBinding, in
 * the order its constructor declares them. The layout has no variables and no observed fields, so
 * the dirty-flag methods only track whether a rebind was requested, and executeBindings sets no
 * views.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public class ActivitySensurBindingImpl extends ActivitySensurBinding  {

    /**
     * The layout includes no other layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout; the ids take slots 1 to 26 in layout order.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.load_progress, 3);
        sViewsWithIds.put(R.id.sensur_scroll, 4);
        sViewsWithIds.put(R.id.sensur_competitor_rv, 5);
        sViewsWithIds.put(R.id.sensur_radio_group, 6);
        sViewsWithIds.put(R.id.sensus_good, 7);
        sViewsWithIds.put(R.id.sensus_normal, 8);
        sViewsWithIds.put(R.id.sensus_bad, 9);
        sViewsWithIds.put(R.id.sensur_seek_bar, 10);
        sViewsWithIds.put(R.id.seek_count_0, 11);
        sViewsWithIds.put(R.id.seek_count_1, 12);
        sViewsWithIds.put(R.id.seek_count_2, 13);
        sViewsWithIds.put(R.id.seek_count_3, 14);
        sViewsWithIds.put(R.id.seek_count_4, 15);
        sViewsWithIds.put(R.id.seek_count_5, 16);
        sViewsWithIds.put(R.id.seek_count_6, 17);
        sViewsWithIds.put(R.id.seek_count_7, 18);
        sViewsWithIds.put(R.id.seek_count_8, 19);
        sViewsWithIds.put(R.id.seek_count_9, 20);
        sViewsWithIds.put(R.id.seek_count_10, 21);
        sViewsWithIds.put(R.id.comment_input, 22);
        sViewsWithIds.put(R.id.comment_count, 23);
        sViewsWithIds.put(R.id.latitude, 24);
        sViewsWithIds.put(R.id.longitude, 25);
        sViewsWithIds.put(R.id.sensur_send_button, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySensurBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 must be one more than the highest slot in sViewsWithIds, because slot 26 (the send
        // button) is read from the array below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySensurBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 23 (comment_count) comes second and slot 22 (comment_input) third. The 0
        // is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.Button) bindings[26]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.view.View) bindings[2]
            );
        // The root LinearLayout has no id, so it is kept from slot 0. Its binding tag is then
        // cleared because mapping has already used it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, which is how a later bind or getBinding on the same
        // view finds this instance.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is always read and written under this binding's lock, here, in
        // hasPendingBindings and in executeBindings.
        synchronized(this) {
            // A single dirty bit: the layout has no variables or observed fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run and zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock is what lets hasPendingBindings return
        // false after a rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
