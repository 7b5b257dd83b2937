package ru.solvanor.dist_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.generated.callback.OnClickListener;

/**
 * Implements the click listener so that taps on the download and send buttons reach
 * _internalCallbackOnClick and then the model.
 */
public class FragUnderageUniformBindingImpl extends FragUnderageUniformBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 have no ids here; they are the download button, the progress bar and the
        // send button, found by their binding tags. The ids take slots 4 to 8.
        sViewsWithIds.put(R.id.download_block, 4);
        sViewsWithIds.put(R.id.file_download_title, 5);
        sViewsWithIds.put(R.id.file_download_message, 6);
        sViewsWithIds.put(R.id.file_layout, 7);
        sViewsWithIds.put(R.id.file_image, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragUnderageUniformBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragUnderageUniformBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: isFileUploaded (0) and progressVisibility (1) of the model.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.downloadFileButton.setTag(null);
        this.loadProgress.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 means everything; only this bit attaches the click listeners. 0x1 marks an
            // isFileUploaded change, 0x2 a progressVisibility change and 0x4 a new model.
            mDirtyFlags = 0x8L;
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
            setViewModel((ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFileUploaded((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFileUploaded(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsFileUploaded, int fieldId) {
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
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProgressVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsFileUploaded = null;
        boolean viewModelIsFileUploadedGet = false;
        int colorSendButtonWhiteColorSendButtonBlack = 0;
        android.graphics.drawable.Drawable sendButtonButtonOvalBorderSecondSendButtonButtonOvalBorder = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisibility = null;
        boolean viewModelProgressVisibilityGet = false;
        int viewModelProgressVisibilityViewGONEViewVISIBLE = 0;
        ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd: an isFileUploaded change, a new model or a full invalidate recompute the send
            // button state.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFileUploaded
                        viewModelIsFileUploaded = viewModel.isFileUploaded;
                    }
                    updateRegistration(0, viewModelIsFileUploaded);


                    // read viewModel.isFileUploaded.get()
                    viewModelIsFileUploadedGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFileUploaded != null ? viewModelIsFileUploaded.get() : null);

                    // read viewModel.isFileUploaded.get() ? @color/white : @color/black
                    colorSendButtonWhiteColorSendButtonBlack = viewModelIsFileUploadedGet ? getColorFromResource(sendButton, R.color.white) : getColorFromResource(sendButton, R.color.black);
                    // read viewModel.isFileUploaded.get() ? @drawable/button_oval_border_second : @drawable/button_oval_border
                    sendButtonButtonOvalBorderSecondSendButtonButtonOvalBorder = viewModelIsFileUploadedGet ? getDrawableFromResource(sendButton, R.drawable.button_oval_border_second) : getDrawableFromResource(sendButton, R.drawable.button_oval_border);
            }
            // 0xe: a progressVisibility change, a new model or a full invalidate recompute the
            // progress bar.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility
                        viewModelProgressVisibility = viewModel.progressVisibility;
                    }
                    updateRegistration(1, viewModelProgressVisibility);


                    // read viewModel.progressVisibility.get()
                    viewModelProgressVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.get() : null);

                    // read viewModel.progressVisibility.get() ? View.GONE : View.VISIBLE
                    // The model sets the field to false while an upload runs, so the bar shows
                    // only then.
                    viewModelProgressVisibilityViewGONEViewVISIBLE = viewModelProgressVisibilityGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.downloadFileButton.setOnClickListener(mCallback2);
            this.sendButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.loadProgress.setVisibility(viewModelProgressVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.sendButton.setTextColor(colorSendButtonWhiteColorSendButtonBlack);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sendButton, sendButtonButtonOvalBorderSecondSendButtonButtonOvalBorder);
            // The send button works only once the signed agreement is uploaded.
            this.sendButton.setEnabled(viewModelIsFileUploadedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // The model is read when the click happens; with no model the click is ignored.
                ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickDownloadFile();
                }
                break;
            }
            case 3: {
                ru.solvanor.dist_android.view_model.registration.UnderageUniformViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickNextButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFileUploaded
        flag 1 (0x2L): viewModel.progressVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
