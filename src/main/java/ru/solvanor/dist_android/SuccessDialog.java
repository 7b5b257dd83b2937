/*
 * Shows a custom success dialog: title, message and icon are set through setters, then dialogShow
 * inflates success_dialog through data binding and shows it, and the button click goes to the
 * registered listener. Although the class extends AlertDialog.Builder, dialogShow builds and shows
 * a separate builder of its own.
 */
package ru.solvanor.dist_android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import ru.solvanor.dist_android.databinding.SuccessDialogBinding;

public class SuccessDialog extends AlertDialog.Builder{
    private boolean isCancelable = true;
    private String dialogTitle, dialogMessage;
    private int successIcon;
    private SoccessDialogClickListener soccessDialogClickListener;
    AlertDialog dialog;
    private Context context;

    public SuccessDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setSoccessDialogClickListener(SoccessDialogClickListener soccessDialogClickListener) {
        this.soccessDialogClickListener = soccessDialogClickListener;
    }

    /**
     * Setters must be called before this; a null message shows empty text and an icon of 0 falls
     * back to ic_succes_icon.
     */
    public void dialogShow(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        SuccessDialogBinding binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.success_dialog, null));
        binding.dialogMessage.setText(dialogMessage == null ? "" : dialogMessage);
        binding.dialogIcon.setImageResource(successIcon == 0 ? R.drawable.ic_succes_icon : successIcon);
        // The listener is called without a null check, so it must be set before the button can be
        // pressed.
        binding.successButton.setOnClickListener(v -> soccessDialogClickListener.onSuccessButtonClickListener());
        alertDialogBuilder.setView(binding.getRoot()).setCancelable(isCancelable).setTitle(dialogTitle);
        dialog = alertDialogBuilder.create();
        dialog.show();
    }


    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setSuccessIcon(int successIcon){
        this.successIcon = successIcon;
    }

    public interface SoccessDialogClickListener{
        void onSuccessButtonClickListener();
    }

    /**
     * Works only after dialogShow, since that is where dialog is assigned.
     */
    public void dismiss(){
        dialog.dismiss();
    }
}
