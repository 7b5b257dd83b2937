/*
 * Connects an AdultUniformViewModel to the next button of frag_adult_uniform. The button's enabled
 * state, text colour and background follow the model's observable isButtonEnabled field, and its
 * clicks call onClickNextButton. Changes reach the views through bits in mDirtyFlags: setViewModel
 * sets 0x2, a change of the watched field sets 0x1 via onFieldChange, and invalidateAll sets 0x4.
 * requestRebind then leads to executeBindings, which reads and clears the bits and reapplies only
 * what they cover. Only observable slot 0 is used, and each executeBindings run re-points it at
 * the current model's field.
 */
package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.generated.callback.OnClickListener;

public class FragAdultUniformBindingImpl extends FragAdultUniformBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached only by id take slots 2 to 12 and slot 0 is the root. Slot 1 is left for
        // the next button, which carries binding expressions and is found by its binding tag
        // rather than by id.
        sViewsWithIds.put(R.id.passport_file_title, 2);
        sViewsWithIds.put(R.id.passport_file_block, 3);
        sViewsWithIds.put(R.id.front_passport_view, 4);
        sViewsWithIds.put(R.id.front_passport_progress, 5);
        sViewsWithIds.put(R.id.back_passport_view, 6);
        sViewsWithIds.put(R.id.back_passport_progress, 7);
        sViewsWithIds.put(R.id.phone_title, 8);
        sViewsWithIds.put(R.id.phone_input_layout, 9);
        sViewsWithIds.put(R.id.et_login_ac_login, 10);
        sViewsWithIds.put(R.id.name_input_layout, 11);
        sViewsWithIds.put(R.id.name_et, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragAdultUniformBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root, the next button and the eleven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragAdultUniformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings registers for
        // viewModel.isButtonEnabled.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (br.com.sapereaude.maskedEditText.MaskedEditText) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that marked the button for binding once it has been found, leaving the
        // view without it.
        this.nextButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. It alone makes executeBindings attach the click
            // listener, and because it lies inside the 0x7 mask, it also recomputes the button's
            // look.
            mDirtyFlags = 0x4L;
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
        // 3: binding id of viewModel
        if (3 == variableId) {
            setViewModel((ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model as replaced, so the next executeBindings rereads isButtonEnabled
            // from the new model. The click listener is left as is because 0x4 is not set.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration, made in executeBindings for isButtonEnabled, so
                // any other slot returns false.
                return onChangeViewModelIsButtonEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsButtonEnabled, int fieldId) {
        switch (fieldId) {
            // 0: the whole field changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsButtonEnabled = null;
        boolean viewModelIsButtonEnabledGet = false;
        int colorNextButtonRu0MitappDist_androidR0ColorWhiteColorNextButtonRu0MitappDist_androidR0ColorBlack = 0;
        ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable nextButtonViewModelIsButtonEnabledNextButtonAndroidDrawableButtonOvalBorderSecondNextButtonAndroidDrawableButtonOvalBorder = null;

        // Any of the three bits forces the button state to be recomputed. Example: with a model
        // whose isButtonEnabled holds true, the button gets white text, the
        // button_oval_border_second background and is enabled. If the model is null, the field is
        // null, or it holds null, safeUnbox gives false, so the button gets black text,
        // button_oval_border and is disabled.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isButtonEnabled
                    viewModelIsButtonEnabled = viewModel.isButtonEnabled;
                }
                // Registers even when the field is null, so the slot always tracks the current
                // model's field and a replaced model's field no longer triggers rebinds.
                updateRegistration(0, viewModelIsButtonEnabled);


                // read viewModel.isButtonEnabled.get()
                viewModelIsButtonEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsButtonEnabled != null ? viewModelIsButtonEnabled.get() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsButtonEnabledGet) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.isButtonEnabled.get() ? @color/white : @color/black
                colorNextButtonRu0MitappDist_androidR0ColorWhiteColorNextButtonRu0MitappDist_androidR0ColorBlack = viewModelIsButtonEnabledGet ? getColorFromResource(nextButton, R.color.white) : getColorFromResource(nextButton, R.color.black);
                // read viewModel.isButtonEnabled.get() ? @drawable/button_oval_border_second : @drawable/button_oval_border
                nextButtonViewModelIsButtonEnabledNextButtonAndroidDrawableButtonOvalBorderSecondNextButtonAndroidDrawableButtonOvalBorder = viewModelIsButtonEnabledGet ? getDrawableFromResource(nextButton, R.drawable.button_oval_border_second) : getDrawableFromResource(nextButton, R.drawable.button_oval_border);
        }
        // Applies the values computed above under the same mask, so the button is only touched
        // when its state was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.nextButton.setTextColor(colorNextButtonRu0MitappDist_androidR0ColorWhiteColorNextButtonRu0MitappDist_androidR0ColorBlack);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nextButton, nextButtonViewModelIsButtonEnabledNextButtonAndroidDrawableButtonOvalBorderSecondNextButtonAndroidDrawableButtonOvalBorder);
            this.nextButton.setEnabled(viewModelIsButtonEnabledGet);
        }
        // Set only on a full refresh, because the listener reads mViewModel at click time and
        // needs no update when the model is replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.nextButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at the moment of the click, so a model set after binding is used; with
        // no model the click is ignored.
        ru.solvanor.dist_android.view_model.registration.AdultUniformViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickNextButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
