/*
 * Stores a dated set of debt entries tied to one sale point, and converts it to and from the
 * DebtsStat entity. Each entry is turned into a DebtsDB or back by that class's helpers, which are
 * called on a throwaway DebtsDB instance. createDebtsStatDB writes managed rows and needs a write
 * transaction. converteDebtsStatToDB builds an unmanaged object graph, and convertDebtsStatToModel
 * reads stored data back into entities.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.solvanor.dist_android.entity.DebtsModel;
import ru.solvanor.dist_android.entity.statistics.DebtsStat;

public class DebtsStatDB extends RealmObject {
    private RealmList<DebtsDB> items;
    private Date operationDate;
    private long salePointId;

    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public RealmList<DebtsDB> getItems() {
        return items;
    }

    public void setItems(RealmList<DebtsDB> items) {
        this.items = items;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    /**
     * The parent and every child row are created in the same realm, so the list links rows that
     * are already stored.
     */
    public DebtsStatDB createDebtsStatDB(DebtsStat debtsStat, Realm realm, long salePointId) {
        DebtsStatDB debtsStatDB = realm.createObject(DebtsStatDB.class);
        debtsStatDB.setOperationDate(debtsStat.getOperationDate());

        RealmList<DebtsDB> list = new RealmList<>();

        for (DebtsModel debtsModel : debtsStat.getItems()) {
            DebtsDB debtsDB = new DebtsDB().createNewDebtsDB(debtsModel, realm);
            list.add(debtsDB);
        }
        debtsStatDB.setItems(list);

        debtsStatDB.setSalePointId(salePointId);
        return debtsStatDB;
    }

    public DebtsStatDB converteDebtsStatToDB(DebtsStat debtsStat, long salePointId) {
        DebtsStatDB debtsStatDB = new DebtsStatDB();
        debtsStatDB.setOperationDate(debtsStat.getOperationDate());

        RealmList<DebtsDB> list = new RealmList<>();

        for (DebtsModel debtsModel : debtsStat.getItems()) {
            DebtsDB debtsDB = new DebtsDB().convertDebtsToDB(debtsModel);
            list.add(debtsDB);
        }
        debtsStatDB.setItems(list);

        debtsStatDB.setSalePointId(salePointId);
        return debtsStatDB;
    }

    /**
     * The sale point id is not copied to the model, so converting the result back needs the caller
     * to supply it again.
     */
    public DebtsStat convertDebtsStatToModel(DebtsStatDB debtsStatDB) {
        DebtsStat debtsStat = new DebtsStat();
        debtsStat.setOperationDate(debtsStatDB.getOperationDate());

        List<DebtsModel> list = new ArrayList<>();
        // An empty item list gives an empty ArrayList rather than null.
        for (DebtsDB debtsDB : debtsStatDB.getItems()) {
            DebtsModel debtsModel = new DebtsDB().convertDebtsToModel(debtsDB);
            list.add(debtsModel);
        }
        debtsStat.setItems(list);
        return debtsStat;
    }
}
