/*
 * Stores a competitor entry as an id/name/note row in Realm and converts it both ways with
 * SimpleModel. Saving creates a managed row from a model, and reading copies a row into a new
 * SimpleModel. The converters ignore the instance they are called on.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;

import ru.solvanor.dist_android.entity.SimpleModel;

public class CompetitorListDB extends RealmObject {
    private long id;
    private String name;
    private String note;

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

    /**
     * Needs an open Realm write transaction, and each call adds a new row. The id is cast to int
     * first, so values beyond int range, such as 4294967297, arrive changed (here to 1).
     */
    public CompetitorListDB convertCompetitorListDBToDB(Realm realm, SimpleModel entity) {

        CompetitorListDB competitorListDB = realm.createObject(CompetitorListDB.class);
        competitorListDB.setId((int) entity.getId());
        competitorListDB.setName(entity.getName());
        competitorListDB.setNote(entity.getNote());
        return competitorListDB;
    }

    /**
     * Builds a new SimpleModel holding the row's name, note and id.
     */
    public SimpleModel convertCompetitorListDBToModel(CompetitorListDB competitorListDB) {

        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setName(competitorListDB.getName());
        simpleModel.setNote(competitorListDB.getNote());
        simpleModel.setId(competitorListDB.getId());
        return simpleModel;
    }
}
