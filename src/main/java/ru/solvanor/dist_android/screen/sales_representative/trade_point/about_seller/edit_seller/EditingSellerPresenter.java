/*
 * Edits or creates a sale point's seller and picks a birth date for the seller form, reporting
 * every outcome to an EditingSellerView. With the super role an edit goes to the seller API;
 * otherwise the stored Realm record with the same primary key is updated in place and flagged as
 * changed. New sellers are only written to Realm, flagged as created. The presenter opens one
 * Realm instance in its constructor and shares it across these methods until onDestroy closes it,
 * so no method may run after that.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import java.util.UUID;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.realm.SallerDB;

public class EditingSellerPresenter {

    private Context context;
    private EditingSellerView editingSellerView;
    /**
     * Set each time the dialog opens; the "ready" listener reads the date from it.
     */
    private DatePicker datePicker;
    /**
     * Kept as a field so both click listeners can dismiss the dialog that is currently open.
     */
    private androidx.appcompat.app.AlertDialog alertDialogDatePicker;
    /**
     * Holds the record from the latest createSeller, because the transaction lambda cannot assign
     * a local that is read afterwards.
     */
    private SallerDB sallerDB;
    private Realm realm;

    public EditingSellerPresenter(Context context, EditingSellerView editingSellerView) {
        this.context = context;
        this.editingSellerView = editingSellerView;
        // Opens a Realm instance for the calling thread; it stays open until onDestroy.
        realm = Realm.getDefaultInstance();
    }

    public void editSeller(long id, SellerModel sellerModel) {
        if(GlobalVar.roleIsSuper) {

            // The loading indicator is shown on subscribe, and doOnTerminate hides it after either
            // success or error.
            App.getSellerApi().editSeller(id, sellerModel)
                    .compose(new AsyncTransforme<>())
                    .doOnSubscribe(disposable -> {
                        editingSellerView.showLoading();
                    })
                    .doOnTerminate(() -> {
                        editingSellerView.hideLoading();
                    })
                    .subscribe(responseModel -> ResponseSeller(responseModel),
                            throwable -> ErrorsSeller(throwable));
        } else {
            // Looks up the local record by primary key rather than by server id, so sellers with
            // no server id yet can still be edited.
            SallerDB temp = realm.where(SallerDB.class).equalTo("primaryKey", sellerModel.getPrimaryKey()).findFirst();
            ResponseModel<SellerModel> responseModel = new ResponseModel<>();
            if(temp != null){
                // Realm objects may only change inside a transaction; the response is built before
                // commit while temp is still managed.
                realm.beginTransaction();
                temp.setSurName(sellerModel.getSurName());
                temp.setMiddleName(sellerModel.getMiddleName());
                temp.setName(sellerModel.getName());
                temp.setId((int)sellerModel.getId());
                temp.setNote(sellerModel.getNote());
                temp.setWorkPhone(sellerModel.getWorkPhone());
                temp.setPersonalPhone(sellerModel.getPersonalPhone());
                temp.setSex(sellerModel.isSex());
                temp.setMotivationalNumber(sellerModel.getMotivationalNumber());
                temp.setBirthDay(sellerModel.getBirthDay());
                temp.setBoss(sellerModel.isBoss());
                temp.setActive(sellerModel.isActive());
                // Marks the record as locally modified.
                temp.setHasChanged(true);
                temp.setPersonalNumber(sellerModel.getPersonalNumber());
                responseModel.setSuccess(true);
                responseModel.setResponse(new SallerDB().convertSellerDBToModel(temp));
                responseModel.setError(null);
                realm.commitTransaction();
            }
            // Runs even when no record matched, so in that case the view's reaction depends on the
            // initial state of a fresh ResponseModel.
            ResponseSeller(responseModel);
        }
    }

    public void createSeller(SellerModel sellerModel, boolean isCreatedOnCreateSalePoint) {

        // executeTransaction commits when the lambda returns and cancels if it throws; its realm
        // parameter hides the field of the same name.
        realm.executeTransaction(realm -> {
            // The new record's primary key is a random UUID string.
            sallerDB = realm.createObject(SallerDB.class, UUID.randomUUID().toString());
            sallerDB.setSurName(sellerModel.getSurName());
            sallerDB.setMiddleName(sellerModel.getMiddleName());
            sallerDB.setName(sellerModel.getName());
            sallerDB.setNote(sellerModel.getNote());
            sallerDB.setWorkPhone(sellerModel.getWorkPhone());
            sallerDB.setPersonalPhone(sellerModel.getPersonalPhone());
            sallerDB.setSex(sellerModel.isSex());
            sallerDB.setMotivationalNumber(sellerModel.getMotivationalNumber());
            sallerDB.setBirthDay(sellerModel.getBirthDay());
            sallerDB.setBoss(sellerModel.isBoss());
            sallerDB.setActive(sellerModel.isActive());
            sallerDB.setPersonalNumber(sellerModel.getPersonalNumber());
            // A new seller is flagged as created, not as changed.
            sallerDB.setHasChanged(false);
            sallerDB.setHasCreated(true);
        });
        ResponseModel<SellerModel> response = new ResponseModel<>();
        response.setSuccess(true);
        response.setError(null);
        response.setResponse(new SallerDB().convertSellerDBToModel(sallerDB));
        // The primary key goes to the view separately from the model.
        responseCreateSeller(response, sallerDB.getPrimaryKey());
    }

    private void responseCreateSeller(ResponseModel<SellerModel> response, String primaryKey) {
        if(response.isSuccess()) {
            editingSellerView.setResponseCreateSeller(response.getResponse(), primaryKey);
        }
    }

    /**
     * Every failure is shown as the same connectivity message, whatever the throwable is.
     */
    private void ErrorsSeller(Throwable throwable) {
        Toast.makeText(context, context.getResources().getString(R.string.problems_with_internet), Toast.LENGTH_SHORT).show();
    }

    private void ResponseSeller(ResponseModel<SellerModel> responseModel) {
        // A failed response's error message, when present, is passed to the view.
        if (responseModel.isSuccess()) {
            // On success the converted seller goes to the view; a failure with no error object
            // triggers no callback.
            editingSellerView.successEditSeller(responseModel.getResponse());
        } else if (responseModel.getError() != null) {
            editingSellerView.errorResponse(responseModel.getError().getMessage());
        }
    }

    /**
     * The dialog is shown before its listeners are attached; "ready" formats the chosen date
     * through DateParser and hands the string to the view.
     */
    public void dialogDatePicker(Activity activity) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_datepicker, (ViewGroup) activity.findViewById(R.id.dialog_date_picker));

        androidx.appcompat.app.AlertDialog.Builder dialogDatePicker = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialogDatePicker.setCancelable(true);
        dialogDatePicker.setView(dialogView);

        datePicker = dialogView.findViewById(R.id.datePicker);
        TextView tvReadyDatePicker = dialogView.findViewById(R.id.tv_date_picker_ready);
        TextView tvCancelDatePicker = dialogView.findViewById(R.id.tv_date_picker_cancel);

        alertDialogDatePicker = dialogDatePicker.create();
        alertDialogDatePicker.show();

        tvCancelDatePicker.setOnClickListener(v ->
            alertDialogDatePicker.dismiss()
        );

        tvReadyDatePicker.setOnClickListener(v -> {
            this.editingSellerView.responseDate(DateParser.dateFormatToString(DateParser.getDateFromDatePicker(datePicker)));
            alertDialogDatePicker.dismiss();
        });
    }

    /**
     * Must be called once, when the screen is destroyed, to release the Realm opened in the
     * constructor.
     */
    void onDestroy() {
        realm.close();
    }
}
