/*
 * Stores a merchandising entry in Realm and converts it to and from MerchandisingModel. The two
 * write converters create a new managed row under a random UUID key and link an existing
 * advertisement type row found by id. They keep only the visit id in this row and pass the visit
 * itself to VisitCreateDB for storage, then add one FilesModelDB per incoming file. The read
 * converter reverses this: it finds the visit by the stored id and converts each linked file. The
 * writes go through realm.createObject, so callers must be inside an open Realm write transaction.
 */
package ru.solvanor.dist_android.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.solvanor.dist_android.entity.FilesModel;
import ru.solvanor.dist_android.entity.merchandising_model.MerchandisingModel;

public class MerchandisingDB extends RealmObject {
    @PrimaryKey
    @Required
    private String primaryKey;

    /**
     * Set from the isSynchronised / isSynchronized argument of the write converters; the read
     * converter does not copy it back into the model.
     */
    private boolean synchronizer;
    private long id;
    private String name;
    private String note;
    /**
     * Holds only the visit's id, not a link; convertMerrchandisingToModel uses it to query
     * VisitCreateDB.
     */
    private long visit;
    /**
     * Link to a shared advertisement type row that is only looked up, never created here. It stays
     * null when the model has no type or no row has a matching id.
     */
    private AdventismentTypeDB advertisementType;
    private int label;
    /**
     * On a managed row this list exists from creation, so the write converters can append to it
     * directly.
     */
    private RealmList<FilesModelDB> files;
    private long salePointid;
    /**
     * Only the first write converter sets this, from promKeyOfProm; rows from the second overload
     * leave it null.
     */
    private String promCreatePrimeryKeyId;
    private boolean hasChanged;
    private boolean withoutException;
    private String salePointPrimaryKey;
    /**
     * The three banner fields are read and written through getWidth/setWidth, getHeight/setHeight
     * and getStuffType/setStuffType, whose names differ from the field names.
     */
    private String bannerWidth;
    private String bannerHeight;
    private String bannerStuffType;

    public MerchandisingDB() {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isSynchronizer() {
        return synchronizer;
    }

    public void setSynchronizer(boolean synchronizer) {
        this.synchronizer = synchronizer;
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

    public long getVisit() {
        return visit;
    }

    public void setVisit(long visit) {
        this.visit = visit;
    }

    public AdventismentTypeDB getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(AdventismentTypeDB advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public RealmList<FilesModelDB> getFiles() {
        return files;
    }

    public void setFiles(RealmList<FilesModelDB> files) {
        this.files = files;
    }

    public long getSalePointid() {
        return salePointid;
    }

    public void setSalePointid(long salePointid) {
        this.salePointid = salePointid;
    }

    public String getPromCreatePrimeryKeyId() {
        return promCreatePrimeryKeyId;
    }

    public void setPromCreatePrimeryKeyId(String promCreatePrimeryKeyId) {
        this.promCreatePrimeryKeyId = promCreatePrimeryKeyId;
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

    public String getSalePointPrimaryKey() {
        return salePointPrimaryKey;
    }

    public void setSalePointPrimaryKey(String salePointPrimaryKey) {
        this.salePointPrimaryKey = salePointPrimaryKey;
    }

    public String getWidth() {
        return bannerWidth;
    }

    public void setWidth(String width) {
        this.bannerWidth = width;
    }

    public String getHeight() {
        return bannerHeight;
    }

    public void setHeight(String height) {
        this.bannerHeight = height;
    }

    public String getStuffType() {
        return bannerStuffType;
    }

    public void setStuffType(String stuffType) {
        this.bannerStuffType = stuffType;
    }

    /**
     * Overload that also records promKeyOfProm; the two overloads differ in parameter order and in
     * this one extra field.
     */
    public MerchandisingDB convertMerchandisingToDB(Realm realm, MerchandisingModel merchandisingModel, long salePointId, boolean isChanged,
                                                    boolean isSynchronised, String promKeyOfProm, Context context) {
        // A new UUID is generated on every call, so the key never comes from the model.
        MerchandisingDB merchandisingDB = realm.createObject(MerchandisingDB.class, UUID.randomUUID().toString());
        if (merchandisingModel.getAdvertisementType() != null) {
            // findFirst returns null when no advertisement type has this id, which leaves the link
            // unset.
            AdventismentTypeDB advertisementType = realm.where(AdventismentTypeDB.class)
                    .equalTo("id", merchandisingModel.getAdvertisementType().getId())
                    .findFirst();
            merchandisingDB.setAdvertisementType(advertisementType);
        }
        merchandisingDB.setId(merchandisingModel.getId());
        merchandisingDB.setLabel(merchandisingModel.getLabel());
        merchandisingDB.setNote(merchandisingModel.getNote());
        merchandisingDB.setName(merchandisingModel.getName());
        merchandisingDB.setSynchronizer(isSynchronised);
        merchandisingDB.setPromCreatePrimeryKeyId(promKeyOfProm);
        merchandisingDB.setSalePointPrimaryKey(merchandisingModel.getSalePointPrimaryKey());
        if (merchandisingModel.getVisit() != null) {
            // The visit id goes into this row, while the full visit is written separately by
            // converVisitToDB; the read side joins the two again by id.
            merchandisingDB.setVisit((int) merchandisingModel.getVisit().getId());
            new VisitCreateDB().converVisitToDB(merchandisingModel.getVisit(), realm);
        }
        merchandisingDB.setSalePointid(salePointId);

        if (merchandisingModel.getFiles() != null) {
            // Each incoming file becomes its own FilesModelDB through addNewFilesDB, and the
            // returned object is appended in the model's order.
            for (FilesModel filesModel : merchandisingModel.getFiles()) {
                FilesModelDB filesModelDB = new FilesModelDB();
                merchandisingDB.getFiles().add(filesModelDB.addNewFilesDB(filesModel, realm, context));
            }
        }

        merchandisingDB.setHasChanged(isChanged);
        merchandisingDB.setWidth(merchandisingModel.getWidth());
        merchandisingDB.setHeight(merchandisingModel.getHeight());
        merchandisingDB.setStuffType(merchandisingModel.getStuffType());

        return merchandisingDB;
    }


    /**
     * Same steps as the overload above, but without the promotion key, and with hasChanged set
     * before the files are added.
     */
    public MerchandisingDB convertMerchandisingToDB(Realm realm, MerchandisingModel merchandisingModel,
                                                    long salePointId, boolean isSynchronized, Context context,
                                                    boolean isChanged) {


        MerchandisingDB merchandisingDB = realm.createObject(MerchandisingDB.class, UUID.randomUUID().toString());
        if (merchandisingModel.getAdvertisementType() != null) {
            final AdventismentTypeDB advertisementType = realm.where(AdventismentTypeDB.class)
                    .equalTo("id", merchandisingModel.getAdvertisementType().getId())
                    .findFirst();
            merchandisingDB.setAdvertisementType(advertisementType);
        }
        merchandisingDB.setId(merchandisingModel.getId());
        merchandisingDB.setLabel(merchandisingModel.getLabel());
        merchandisingDB.setNote(merchandisingModel.getNote());
        merchandisingDB.setName(merchandisingModel.getName());
        merchandisingDB.setSynchronizer(isSynchronized);
        merchandisingDB.setHasChanged(isChanged);
        merchandisingDB.setSalePointPrimaryKey(merchandisingModel.getSalePointPrimaryKey());
        if (merchandisingModel.getVisit() != null) {
            merchandisingDB.setVisit((int) merchandisingModel.getVisit().getId());
            new VisitCreateDB().converVisitToDB(merchandisingModel.getVisit(), realm);
        }
        merchandisingDB.setSalePointid(salePointId);
        if (merchandisingModel.getFiles() != null) {
            for (FilesModel filesModel : merchandisingModel.getFiles()) {
                FilesModelDB filesModelDB = new FilesModelDB();
                merchandisingDB.getFiles().add(filesModelDB.addNewFilesDB(filesModel, realm, context));
            }
        }
        merchandisingDB.setWidth(merchandisingModel.getWidth());
        merchandisingDB.setHeight(merchandisingModel.getHeight());
        merchandisingDB.setStuffType(merchandisingModel.getStuffType());
        return merchandisingDB;
    }

    /**
     * Builds a plain model from the given row, not from this instance. Only id, label, note, name,
     * primary key, advertisement type, files, visit and banner fields are carried over; sale point
     * ids and the sync and change flags are not.
     */
    public MerchandisingModel convertMerrchandisingToModel(Realm realm, MerchandisingDB merchandisingDB) {
        MerchandisingModel merchandisingModel = new MerchandisingModel();
        if (merchandisingDB.getAdvertisementType() != null) {
            merchandisingModel.setAdvertisementType(new AdventismentTypeDB().convertAdventismentTypeToModel(merchandisingDB.getAdvertisementType()));
        }

        merchandisingModel.setId(merchandisingDB.getId());
        merchandisingModel.setLabel(merchandisingDB.getLabel());
        merchandisingModel.setNote(merchandisingDB.getNote());
        merchandisingModel.setName(merchandisingDB.getName());
        merchandisingModel.setPrimaryKey(merchandisingDB.getPrimaryKey());
        List<FilesModel> files = new ArrayList<>();
        // Each stored file is converted with the same realm, so the resulting list keeps the
        // stored order.
        for (FilesModelDB filesModelDB : merchandisingDB.getFiles()) {
            FilesModel filesModel = new FilesModelDB().convertFileToModel(filesModelDB, realm);
            files.add(filesModel);
        }
        merchandisingModel.setFiles(files);
        // When no visit with the stored id exists (for example, a row written without a visit
        // keeps id 0), the model's visit is left unset.
        VisitCreateDB visit = realm.where(VisitCreateDB.class).equalTo("id", merchandisingDB.getVisit()).findFirst();
        if (visit != null) {
            merchandisingModel.setVisit(new VisitCreateDB().convertVisitToModel(visit, realm));
        }
        merchandisingModel.setStuffType(merchandisingDB.getStuffType());
        merchandisingModel.setWidth(merchandisingDB.getWidth());
        merchandisingModel.setHeight(merchandisingDB.getHeight());
        return merchandisingModel;
    }


}
