/*
 * Loads the competitor data for one sale point from Realm and hands it to a CompetitorTabView. The
 * stored competitor details for that point fill the tab, and the full competitor reference list
 * feeds the picker used to add a new one. Both queries use one Realm instance opened when the
 * controller is built, so onDestroy must be called once the view is done with it.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.viewing_competion_merchandising;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.competitor.CompetitorDetail;
import ru.solvanor.dist_android.realm.CompetitorListDB;
import ru.solvanor.dist_android.realm.CompititorDetailDB;

class CompetitorTabController {

    /**
     * Opened at construction on the creating thread; every query in this class uses it until
     * onDestroy closes it.
     */
    private Realm realm = Realm.getDefaultInstance();
    private String salePointModelPrimaryKey;
    private CompetitorTabView competitorTabView;

    CompetitorTabController(CompetitorTabView competitorTabView, String salePointModelPrimaryKey) {
        this.competitorTabView = competitorTabView;
        this.salePointModelPrimaryKey = salePointModelPrimaryKey;
    }

    void onDestroy() {
        realm.close();
    }

    //инициализация таба с информацией по конкурентам
    void initCompetitorTabView() {
        RealmResults<CompititorDetailDB> compititorDetailDBS = realm.where(CompititorDetailDB.class).equalTo("salePointPrimaryKey", salePointModelPrimaryKey).findAll();
        // An empty result goes to emptyCompetitor instead of an empty list, so the view shows its
        // placeholder rather than a blank list.
        if (compititorDetailDBS.size() > 0) {
            List<CompetitorDetail> competitorTabViews = new ArrayList<>();
            for (CompititorDetailDB competitorTabViewDB : compititorDetailDBS) {
                competitorTabViews.add(new CompititorDetailDB().convertCompetitorDetailToModel(competitorTabViewDB, realm));
            }
            competitorTabView.initCompetitorTabView(competitorTabViews);
        } else
            competitorTabView.emptyCompetitor();
    }

    //при нажатии на кнопку создания выбора конкурента
    void chooseNewCompetitor() {
        RealmResults<CompetitorListDB> competitorList = realm.where(CompetitorListDB.class).findAll();
        // With no competitors in the reference list, the picker dialog is never opened and the
        // view only reports the absence.
        if (competitorList == null || competitorList.size() == 0)
            competitorTabView.emptyCompetitorList();
        else {
            List<SimpleModel> simpleModels = new ArrayList<>();
            for (CompetitorListDB competitorListDB : competitorList) {
                simpleModels.add(new CompetitorListDB().convertCompetitorListDBToModel(competitorListDB));
            }
            competitorTabView.chooseNewCompetitor(simpleModels);
        }
    }
}
