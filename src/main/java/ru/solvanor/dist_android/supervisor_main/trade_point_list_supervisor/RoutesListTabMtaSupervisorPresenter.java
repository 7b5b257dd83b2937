/*
 * Loads the sale points of one agent that do have a salesAgent link and hands them to the view's
 * getListMta, or shows an error text when there are none. Each getMtaList call opens its own Realm
 * instance and closes it at the end, so the models are built while it is still open.
 */
package ru.solvanor.dist_android.supervisor_main.trade_point_list_supervisor;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.realm.SalePointDB;

public class RoutesListTabMtaSupervisorPresenter {
    private Context context;
    private RoutesListSupervisorView routesListSupervisorView;
    private Realm realm;

    private Date dateMta;

    public RoutesListTabMtaSupervisorPresenter(Context context, RoutesListSupervisorView routesListSupervisorView) {
        this.context = context;
        this.routesListSupervisorView = routesListSupervisorView;
    }

    public void getMtaList(int id) {
        // Opened per call, unlike the other presenter; the field is overwritten each time and
        // closed below.
        realm = Realm.getDefaultInstance();
        RealmResults<SalePointDB> response = realm
                .where(SalePointDB.class)
                .equalTo("agentId", id)
                .isNotNull("salesAgent")
                .findAll();
        List<SalePointModel> salePointModels = new ArrayList<>();
        // An empty result goes to errorResponse, not to getListMta with an empty list, so the
        // previous MTA list on screen is left as it was.
        if (response != null && response.size() > 0) {
            for (SalePointDB salePointDB : response) {
                salePointModels.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
            }
            routesListSupervisorView.getListMta(salePointModels);
        } else {
            routesListSupervisorView.errorResponse("У вас нет мобильных агентов");
        }
        // Closing happens after all rows have been converted, because the conversion reads through
        // this realm.
        realm.close();
    }
}
