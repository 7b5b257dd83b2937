/*
 * Serves the trade point screen: it formats lists for display, reads sellers from Realm and
 * delegates task creation, date picking and location to GeneralCreateTaskPresenter. The same view
 * is given to GeneralCreateTaskPresenter twice, so its results return to this screen. Realm is
 * opened in the constructor and must be closed through onDestroy.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point;

import android.app.Activity;
import android.content.Context;

import io.realm.Realm;

import java.util.List;

import ru.solvanor.dist_android.GeneralCreateTaskPresenter;
import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.realm.SallerDB;

public class AboutTradePointPresenter {

    private AboutTradePointView aboutTradePointView;
    private Context context;
    private Realm realm;
    private GeneralCreateTaskPresenter createTaskPresenter;

    public AboutTradePointPresenter(Context context, AboutTradePointView aboutTradePointView) {
        this.context = context;
        createTaskPresenter = new GeneralCreateTaskPresenter(context, aboutTradePointView, aboutTradePointView);
        this.aboutTradePointView = aboutTradePointView;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Takes a non-empty list: one item keeps its name as is, while several items have their spaces
     * removed and are joined with ", ". For example "Main Road" and "North" become "MainRoad,
     * North". An empty list would make substring(0, -2) throw.
     */
    String makeTextFromList(List<SimpleModel> list) {
        String text = "";
        if (list.size() == 1) {
            text = list.get(0).getName();
        } else {
            for (SimpleModel item : list) {
                text = String.format("%s%s", text, item.getName().replaceAll(" ", "") + ", ");
            }
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    void createNewTask(CreateTasksModel createTasksModel) {
        createTaskPresenter.createNewTask(createTasksModel);
    }

    public void dialogDataPicker() {
        createTaskPresenter.dialogDatePicker((Activity) context);
    }

    void getLocation() {
        createTaskPresenter.getLocation();
    }

    public void initView(SalePointModel salePointModel) {
        aboutTradePointView.initView(salePointModel);
    }

    void editSellerInfo(String sellerModelID) {
        // Takes the first seller whose primary key matches and converts it through a fresh
        // SallerDB instance.
        SallerDB sallerDB = realm.where(SallerDB.class).equalTo("primaryKey", sellerModelID).findFirst();
        aboutTradePointView.editSellerInfo(new SallerDB().convertSellerDBToModel(sallerDB));
    }

    void initSellerView(String sellerModelID) {
        SallerDB sallerDB = realm.where(SallerDB.class).equalTo("primaryKey", sellerModelID).findFirst();
        aboutTradePointView.initSellerView(new SallerDB().convertSellerDBToModel(sallerDB));
    }

    /**
     * Closes the task helper and this Realm instance; after this the presenter's Realm queries
     * cannot be used.
     */
    void onDestroy() {
        createTaskPresenter.close();
        realm.close();
    }
}
