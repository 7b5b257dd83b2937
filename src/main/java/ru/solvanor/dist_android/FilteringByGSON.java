/*
 * Turns a list of filter rules into a set of stored tasks read from Realm. Each rule kind gets its
 * own pass over the list, and every match from every pass is appended to one list, so the rules
 * combine as OR, not AND. Duplicates are then removed by primary key. The Realm instance opened in
 * the constructor serves every call, so calls must come from the thread that built this object.
 */
package ru.solvanor.dist_android;

import android.content.Context;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.entity.sort_filter.GsonObjectFilter;
import ru.solvanor.dist_android.realm.TasksModelDB;

public class FilteringByGSON {
    private Context context;
    private Realm realm;
    private boolean tasksTB;

    public FilteringByGSON(Context context) {
        this.context = context;
        this.realm = Realm.getDefaultInstance();

    }

    public List<TasksModelDB> filterByTasks(List<GsonObjectFilter> listGSON) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        realm.where(TasksModelDB.class).findAll();
        RealmList<TasksModelDB> realmList = new RealmList();

        // A null or empty filter list skips every pass and returns an empty list.
        if (listGSON != null && listGSON.size() != 0) {
            for (int i = 0; i < listGSON.size(); i++) {
                // Only the salePointId plus Equal pair is used here. A value that is not an
                // integer throws NumberFormatException, which is not caught.
                if (Objects.equals(listGSON.get(i).getField(), "salePointId") && Objects.equals(listGSON.get(i).getOperation(), "Equal")) {
                    List<TasksModelDB> tasksModels = realm.where(TasksModelDB.class).equalTo("salePointId", Integer.parseInt(listGSON.get(i).getValue())).findAll();
                    if (tasksModels != null) {
                        if (!tasksModels.isEmpty()) {
                            realmList.addAll(tasksModels);
                        }
                    }
                }
            }
            for (int i = 0; i < listGSON.size(); i++) {
                // Status rules match by substring whatever their operation, so a value X also
                // matches any longer status that contains X.
                if (Objects.equals(listGSON.get(i).getField(), "status")) {
                    List<TasksModelDB> tasksModels = realm.where(TasksModelDB.class).contains("status", listGSON.get(i).getValue()).findAll();
                    if (tasksModels != null) {
                        if (!tasksModels.isEmpty()) {
                            realmList.addAll(tasksModels);
                        }

                    }
                }
            }

            for (int i = 0; i < listGSON.size(); i++) {
                try {
                    // Any rule with the lessThan operation is applied to deadline, regardless of
                    // its field. A value not in yyyy-MM-dd form is printed and skipped.
                    if (Objects.equals(listGSON.get(i).getOperation(), "lessThan")) {
                        Date dateValue = dateFormat.parse(listGSON.get(i).getValue());
                        if (dateValue != null) {
                            List<TasksModelDB> tasksModels = realm.where(TasksModelDB.class).lessThan("deadline", dateValue).findAll();
                            if (tasksModels != null) {
                                if (!tasksModels.isEmpty()) {
                                    realmList.addAll(tasksModels);
                                }

                            }
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < listGSON.size(); i++) {

                try {
                    // The value is parsed before the operation is checked. Rules of other kinds,
                    // such as a sale point id, therefore hit ParseException here and are skipped
                    // after printing.
                    Date dateValue = dateFormat.parse(listGSON.get(i).getValue());

                    if (Objects.equals(listGSON.get(i).getOperation(), "greaterThan") && Objects.equals(listGSON.get(i).getOperation(), "greaterThan") && dateValue != null) {
                        List<TasksModelDB> tasksModels = realm.where(TasksModelDB.class).greaterThan("deadline", dateValue).findAll();
                        if (tasksModels != null) {
                            if (!tasksModels.isEmpty()) {
                                realmList.addAll(tasksModels);
                            }

                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
        // Remove duplicate tasks collected by several filters
        List<TasksModelDB> list = Observable.fromIterable(realmList).distinct(TasksModelDB::getPrimeryKeyId).toList().blockingGet();
        // distinct keeps the first task seen for each key, so the order is sale point matches,
        // then status, then lessThan, then greaterThan. The same RealmList is cleared and refilled
        // with that result.
        realmList.clear();
        realmList.addAll(list);

        return realmList;
    }

}
