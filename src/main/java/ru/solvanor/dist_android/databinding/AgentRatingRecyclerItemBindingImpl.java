/*
 * Concrete binding for agent_rating_recycler_item. mapBindings fills an 8-slot array: slot 0 is
 * the root, slot 1 is the question TextView found by its binding tag, and slots 2 to 7 are the ids
 * in sViewsWithIds. Setting checkListQuetion sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads the question's note and writes it into that TextView, or clears the
 * text when there is no question.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public class AgentRatingRecyclerItemBindingImpl extends AgentRatingRecyclerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 has no id here; it is the question text, found by its binding tag. The ids take
        // slots 2 to 7 in layout order.
        sViewsWithIds.put(R.id.ball_block, 2);
        sViewsWithIds.put(R.id.page_number, 3);
        sViewsWithIds.put(R.id.balls_block, 4);
        sViewsWithIds.put(R.id.zero_ball, 5);
        sViewsWithIds.put(R.id.half_ball, 6);
        sViewsWithIds.put(R.id.one_ball, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public AgentRatingRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root, the tagged question text and the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AgentRatingRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order ballBlock, ballsBlock, halfBall, oneBall,
        // pageNumber, zeroBall. So slot 6 comes third and slot 5 comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no id and no public field; only executeBindings writes to it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means everything; 0x1 marks a new checkListQuetion.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, so a caller setting variables by id learns that this layout
        // does not declare that variable.
        boolean variableSet = true;
        // 2: binding id of checkListQuetion
        if (2 == variableId) {
            setCheckListQuetion((ru.solvanor.dist_android.model.check_list.ChecListQwetions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckListQuetion(@Nullable ru.solvanor.dist_android.model.check_list.ChecListQwetions CheckListQuetion) {
        // The question is stored before the flag is raised, so the rebind that the flag triggers
        // reads the new value.
        this.mCheckListQuetion = CheckListQuetion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 2, the same id setVariable accepts, and then
        // schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The question is a plain object, so no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter called during binding
        // raises a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String checkListQuetionNote = null;
        ru.solvanor.dist_android.model.check_list.ChecListQwetions checkListQuetion = mCheckListQuetion;

        // 0x3 covers both bits. After invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is
        // nonzero, so the note is reloaded. A new question (0x1) reloads it the same way.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null question the note stays null, and the text is cleared below.
                if (checkListQuetion != null) {
                    // read checkListQuetion.note
                    checkListQuetionNote = checkListQuetion.getNote();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, checkListQuetionNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkListQuetion
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
