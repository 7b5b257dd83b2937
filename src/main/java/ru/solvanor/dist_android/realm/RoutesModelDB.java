/*
 * Stores a route in Realm and keeps its sale points only as a list of ids. createNewRouteDB writes
 * a new managed row under a random UUID. convertRouteModel expands each stored id into a full
 * SalePointModel by querying SalePointDB, while convertRouteEditModel hands back the raw ids
 * without any lookup. The created, changed, exception and deleted flags are kept per row;
 * createNewRouteDB sets hasCreated from its argument and clears the changed and exception flags.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.routes_model.RouteEditModel;
import ru.solvanor.dist_android.entity.routes_model.RoutesModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class RoutesModelDB extends RealmObject {

    private long id;
    private String name;
    private String note;
    private long agentId;
    /**
     * Assigned a random UUID by createNewRouteDB, so it never comes from the server route id.
     */
    @PrimaryKey
    private String primaryKey;

    private boolean hasCreated;
    private boolean hasChanged;
    private boolean withoutException;
    private boolean hasDeleted;
    /**
     * Plain sale point ids, not links; resolving them needs a separate query per id.
     */
    private RealmList<Long> salePointsId;

    public RoutesModelDB() {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public RealmList<Long> getSalePointsId() {
        return salePointsId;
    }

    public void setSalePointsId(RealmList<Long> salePoints) {
        this.salePointsId = salePoints;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(boolean hasCkreated) {
        this.hasCreated = hasCkreated;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    public boolean isHasDeleted() {
        return hasDeleted;
    }

    public void setHasDeleted(boolean hasDeleted) {
        this.hasDeleted = hasDeleted;
    }

    /**
     * Returns nothing, so the new row is only reachable through later queries. It must run inside
     * a Realm write transaction.
     */
    public void createNewRouteDB(RoutesModel route, Realm realm, boolean hasCkreated) {
        RoutesModelDB routesModelDB = realm.createObject(RoutesModelDB.class, UUID.randomUUID().toString());
        // Filled first and assigned at the end, so a route without sale points still gets an empty
        // list.
        RealmList<Long> salePointsId = new RealmList<>();
        routesModelDB.setId(route.getId());
        routesModelDB.setName(route.getName());
        routesModelDB.setNote(route.getNote());

        routesModelDB.setHasCreated(hasCkreated);
        routesModelDB.setHasChanged(false);
        routesModelDB.setWithoutException(false);

        // The nested agent wins over the flat agentId: with agent id 7 and agentId 3, the row
        // stores 7.
        if (route.getAgent() != null) {
            routesModelDB.setAgentId(route.getAgent().getId());
        } else {
            routesModelDB.setAgentId(route.getAgentId());
        }

        // A null or empty sale point list skips the loop and leaves the id list empty.
        if (route.getSalePoints() != null && route.getSalePoints().size() != 0) {
            for (SalePointModel salePointModel : route.getSalePoints()) {
                salePointsId.add(salePointModel.getId());
            }
        }
        routesModelDB.setSalePointsId(salePointsId);
    }

    public RoutesModel convertRouteModel(RoutesModelDB routesModelDB, Realm realm) {
        RoutesModel routesModel = new RoutesModel();
        routesModel.setId(routesModelDB.getId());
        routesModel.setName(routesModelDB.getName());
        routesModel.setNote(routesModelDB.getNote());
        routesModel.setAgentId(routesModelDB.getAgentId());
        routesModel.setPrimaryKey(routesModelDB.getPrimaryKey());

        List<SalePointModel> salePointModels = new ArrayList<>();
        // Ids are looked up one by one in stored order, so the returned sale points follow the
        // route's order.
        for (Long id : routesModelDB.getSalePointsId()) {
            SalePointDB salePointDB = realm
                    .where(SalePointDB.class)
                    .equalTo("id", id)
                    .findFirst();
            salePointModels.add(new SalePointDB().salePointDBToModel(salePointDB, realm));
        }
        routesModel.setSalePoints(salePointModels);
        return routesModel;
    }


    /**
     * Needs no Realm, because the sale points stay as ids. The primary key and status flags are
     * not carried into the edit model.
     */
    public RouteEditModel convertRouteEditModel(RoutesModelDB routesModelDB) {
        RouteEditModel routeEditModel = new RouteEditModel();
        routeEditModel.setName(routesModelDB.getName());
        routeEditModel.setAgentId(routesModelDB.getAgentId());
        routeEditModel.setNote(routesModelDB.getNote());
        routeEditModel.setId(routesModelDB.getId());

        List<Long> salePointIds = new ArrayList<>();
        // Copying into an ArrayList gives the edit model a list separate from the managed Realm
        // list.
        salePointIds.addAll(routesModelDB.getSalePointsId());
        routeEditModel.setSalePoints(salePointIds);
        return routeEditModel;
    }
}
