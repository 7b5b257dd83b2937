/*
 * Gives typed access to the views of the activity_agent_rating_check_list layout, with each public
 * field holding one view set once in the constructor. The static inflate methods create the layout
 * through ViewDataBinding.inflateInternal and return the binding, while bind attaches a binding to
 * a view already inflated from that layout. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. A concrete
 * subclass supplies the actual views and the rebinding logic.
 */
package ru.solvanor.dist_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.solvanor.dist_android.R;

public abstract class ActivityAgentRatingCheckListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView agentReviewRecycler;
    @NonNull
    public final LinearLayout commentBlock;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ProgressBar loadProgress;
    @NonNull
    public final TextView progressCount;
    @NonNull
    public final ProgressBar ratingProgress;
    @NonNull
    public final LinearLayout ratingProgressBlock;
    @NonNull
    public final Button sendRatingBtn;
    /**
     * Typed as a plain View, so code that needs a specific widget type must cast it.
     */
    @NonNull
    public final View toolbar;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the Impl subclass
     * passes 0.
     */
    protected ActivityAgentRatingCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView agentReviewRecycler, LinearLayout commentBlock, EditText commentInput, ProgressBar loadProgress, TextView progressCount, ProgressBar ratingProgress, LinearLayout ratingProgressBlock, Button sendRatingBtn, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agentReviewRecycler = agentReviewRecycler;
        this.commentBlock = commentBlock;
        this.commentInput = commentInput;
        this.loadProgress = loadProgress;
        this.progressCount = progressCount;
        this.ratingProgress = ratingProgress;
        this.ratingProgressBlock = ratingProgressBlock;
        this.sendRatingBtn = sendRatingBtn;
        this.toolbar = toolbar;
    }

    /**
     * root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static ActivityAgentRatingCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAgentRatingCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAgentRatingCheckListBinding>inflateInternal(inflater, R.layout.activity_agent_rating_check_list, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters from one and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityAgentRatingCheckListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAgentRatingCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAgentRatingCheckListBinding>inflateInternal(inflater, R.layout.activity_agent_rating_check_list, null, false, component);
    }

    /**
     * Expects the root view of an activity_agent_rating_check_list layout, and the result is cast
     * to this type.
     */
    public static ActivityAgentRatingCheckListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAgentRatingCheckListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAgentRatingCheckListBinding)bind(component, view, R.layout.activity_agent_rating_check_list);
    }
}
