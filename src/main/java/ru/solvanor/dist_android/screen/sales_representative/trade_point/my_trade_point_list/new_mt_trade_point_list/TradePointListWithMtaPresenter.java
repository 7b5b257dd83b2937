/*
 * Decides whether the new sale point form can open, and fills the shared GlobalVar dictionaries
 * the form needs. createSalePointRequest opens the form straight away when all four GlobalVar
 * lists have entries. Otherwise it checks the four Realm tables and either shows the sync warning
 * or runs getCategorySalePoint, getTypeSalePoint, getDirectionSale and getRegion in turn, which
 * ends in responseDictionary and so opens the form. One Realm instance is opened in the
 * constructor and used by every method until onDestroy closes it.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.my_trade_point_list.new_mt_trade_point_list;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.GlobalVar;
import ru.solvanor.dist_android.entity.api_model.ResponseModel;
import ru.solvanor.dist_android.entity.sale_point.RegionModel;
import ru.solvanor.dist_android.realm.RegionDB;
import ru.solvanor.dist_android.realm.SalaPointDirectionDB;
import ru.solvanor.dist_android.realm.SalePointCategoryDB;
import ru.solvanor.dist_android.realm.SalePointTypesDb;

class TradePointListWithMtaPresenter {

    private TradePointListWithMtaView tradePointListWithMtaView;
    private Realm realm;

    TradePointListWithMtaPresenter(TradePointListWithMtaView tradePointListWithMtaView) {
        this.tradePointListWithMtaView = tradePointListWithMtaView;
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Must be the last call, since every other method reads from the Realm that is closed here.
     */
    void onDestroy() {
        realm.close();
    }

    public void initView() {
        tradePointListWithMtaView.initView();
    }

    void setUpTabHost() {
        tradePointListWithMtaView.setUpTabHost();
    }

    void createSalePointRequest() {
        // Example: with regionList empty but all four tables holding rows, all four lists are
        // reloaded and the form opens through responseDictionary. If any table is empty, only the
        // warning shows.
        if (GlobalVar.directionsSalePoint.isEmpty() || GlobalVar.categorySalePoint.isEmpty() ||
                GlobalVar.typeSalePoint.isEmpty() || GlobalVar.regionList.isEmpty()) {
            RealmResults<SalePointCategoryDB> salePointCategoryDBRealmResults = realm.where(SalePointCategoryDB.class).findAll();
            RealmResults<SalePointTypesDb> salePointTypesDbRealmResults = realm.where(SalePointTypesDb.class).findAll();
            RealmResults<SalaPointDirectionDB> salaPointDirectionDBRealmResults = realm.where(SalaPointDirectionDB.class).findAll();
            RealmResults<RegionDB> regionDBRealmResults = realm.where(RegionDB.class).findAll();
            if (salePointCategoryDBRealmResults.size() == 0 || salePointTypesDbRealmResults.size() == 0
                    || salaPointDirectionDBRealmResults.size() == 0 || regionDBRealmResults.size() == 0) {
                tradePointListWithMtaView.needToDownloadDate();
            } else {
                getCategorySalePoint();
            }
        } else {
            tradePointListWithMtaView.createSalePointRequest();
        }
    }

    /**
     * Replaces categorySalePoint only when the table has rows, otherwise leaving the old contents,
     * and then always moves on to the types step.
     */
    void getCategorySalePoint() {
        RealmResults<SalePointCategoryDB> dbResults = realm.where(SalePointCategoryDB.class).findAll();
        List list = new ArrayList<>();
        new ResponseModel<>();
        if (dbResults != null && dbResults.size() != 0) {
            for (SalePointCategoryDB category : dbResults) {
                list.add(new SalePointCategoryDB().convertToModel(category));
            }
            GlobalVar.categorySalePoint.clear();
            GlobalVar.categorySalePoint.addAll(list);
        }
        getTypeSalePoint();
    }

    /**
     * Follows the same pattern as the category step for typeSalePoint, then continues to
     * directions.
     */
    private void getTypeSalePoint() {
        RealmResults<SalePointTypesDb> dbResults = realm.where(SalePointTypesDb.class).findAll();
        List list = new ArrayList<>();
        new ResponseModel<>();
        if (dbResults != null && dbResults.size() != 0) {
            for (SalePointTypesDb type : dbResults) {
                list.add(new SalePointTypesDb().convertToModel(type));
            }
            GlobalVar.typeSalePoint.clear();
            GlobalVar.typeSalePoint.addAll(list);
        }

        getDirectionSale();
    }

    /**
     * Follows the same pattern for directionsSalePoint, then continues to regions.
     */
    private void getDirectionSale() {
        RealmResults<SalaPointDirectionDB> dbResults = realm.where(SalaPointDirectionDB.class).findAll();
        List list = new ArrayList<>();
        new ResponseModel<>();
        if (dbResults != null && dbResults.size() != 0) {
            for (SalaPointDirectionDB direction : dbResults) {
                list.add(new SalaPointDirectionDB().convertToModel(direction));
            }
            GlobalVar.directionsSalePoint.clear();
            GlobalVar.directionsSalePoint.addAll(list);
        }
        getRegion();
    }

    private void getRegion() {

        RealmResults<RegionDB> dbResults = realm.where(RegionDB.class).findAll();
        List<RegionModel> list = new ArrayList<>();
        ResponseModel<RegionModel> response = new ResponseModel<>();
        if (dbResults != null && dbResults.size() != 0) {
            for (RegionDB type : dbResults) {
                list.add(new RegionDB().convertRegionDBToModel(type));
            }

            // Maps each region to its simple form and drops duplicates by equality of those simple
            // objects. blockingGet runs the chain synchronously, so the list is complete before it
            // replaces regionList.
            List simpleRegionList = Observable.fromIterable(list)
                    .map(direction -> new RegionModel().convertToSimple(direction))
                    .distinct()
                    .toList()
                    .blockingGet();
            GlobalVar.regionList.clear();
            GlobalVar.regionList.addAll(simpleRegionList);

        }
        // Reached whether or not any regions were found, ending the chain that
        // getCategorySalePoint started.
        tradePointListWithMtaView.responseDictionary();
    }
}
