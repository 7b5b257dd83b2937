/*
 * Binds one check-list row to a sale point. setAgent stores the object, sets dirty bit 0x1 and
 * asks for a rebind; executeBindings later reads the name, address and phone and writes them into
 * three text views that this class keeps for itself. The id and last-visit texts go to the
 * superclass and are not bound here. The dirty flag is shared by setAgent, invalidateAll,
 * hasPendingBindings and executeBindings, and each touches it only under the instance lock.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;

public class ModileAgentChecklistItemBindingImpl extends ModileAgentChecklistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 have no ids here; they are the name, address and phone texts, found by
        // their binding tags. The ids take slots 4 and 5.
        sViewsWithIds.put(R.id.tv_trade_point_id, 4);
        sViewsWithIds.put(R.id.txt_sale_point_route_last_visit_last_visit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ModileAgentChecklistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three tagged text views and the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ModileAgentChecklistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 4 and 5 reach the superclass; slots 1 to 3 stay private because this class
        // fills them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called after every view field is set; it replaces the all-ones start value with 0x2, so
        // the first rebind writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means everything; 0x1 marks a new agent.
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
        boolean variableSet = true;
        // 1: binding id of agent
        if (1 == variableId) {
            setAgent((ru.solvanor.dist_android.entity.sale_point.SalePointModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgent(@Nullable ru.solvanor.dist_android.entity.sale_point.SalePointModel Agent) {
        // Stored before the flag is set, so a rebind that sees bit 0x1 reads the new sale point.
        this.mAgent = Agent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is the binding id of agent, the same one setVariable checks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The sale point is a plain object, so no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentName = null;
        java.lang.String agentAddress = null;
        java.lang.String agentPhone = null;
        // Read once into a local, so all three texts come from the same object even if setAgent
        // runs meanwhile.
        ru.solvanor.dist_android.entity.sale_point.SalePointModel agent = mAgent;

        // 0x3 covers a new agent (0x1) and a full invalidate (0x2). For example, after setAgent
        // the flags are 0x1, and 0x1 & 0x3 is 1, so the getters run; with a null agent all three
        // strings stay null and are still written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (agent != null) {
                    // read agent.name
                    agentName = agent.getName();
                    // read agent.address
                    agentAddress = agent.getAddress();
                    // read agent.phone
                    agentPhone = agent.getPhone();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, agentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, agentAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, agentPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agent
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
