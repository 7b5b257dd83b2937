/*
 * Stores a payment record in Realm and converts it to and from the plain CreatePaymentModel.
 * createCreatePaymentDB makes a managed row under a fresh UUID key and must run inside a write
 * transaction. convertCreatePaymentToDB builds a standalone object with the same fields but no
 * key, and convertCreatePaymentToModel copies the fields back. None of these converters copies
 * withoutException, and the model never receives the primary key.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

import ru.solvanor.dist_android.entity.payment_model.CreatePaymentModel;

public class CreatePaymentDB extends RealmObject {

    /**
     * A random UUID string, set only by createCreatePaymentDB and never copied to or from the
     * model.
     */
    @PrimaryKey
    @Required
    private String primarKey;

    private int id;
    private int operationDocumentId;
    private String type;
    private int summa;
    private String note;
    private long pointId;
    private String pointPrimaryKey;
    private boolean withoutException;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOperationDocumentId() {
        return operationDocumentId;
    }

    public void setOperationDocumentId(int operationDocumentId) {
        this.operationDocumentId = operationDocumentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSumma() {
        return summa;
    }

    public void setSumma(int summa) {
        this.summa = summa;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getPointId() {
        return pointId;
    }

    public void setPointId(long pointId) {
        this.pointId = pointId;
    }

    public String getPointPrimaryKey() {
        return pointPrimaryKey;
    }

    public void setPointPrimaryKey(String pointPrimaryKey) {
        this.pointPrimaryKey = pointPrimaryKey;
    }

    public String getPrimarKey() {
        return primarKey;
    }

    public void setPrimarKey(String primarKey) {
        this.primarKey = primarKey;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }

    /**
     * Each call inserts a new row, even for a model already stored, because the key is freshly
     * generated; the receiver serves only as a call target.
     */
    public CreatePaymentDB createCreatePaymentDB(CreatePaymentModel createPaymentModel, Realm realm) {
        String primarKey = UUID.randomUUID().toString();
        CreatePaymentDB createPaymentDB = realm.createObject(CreatePaymentDB.class,  primarKey);
        createPaymentDB.setId(createPaymentModel.getId());
        createPaymentDB.setOperationDocumentId(createPaymentModel.getOperationDocumentId());
        createPaymentDB.setType(createPaymentModel.getType());
        createPaymentDB.setSumma(createPaymentModel.getSumma());
        createPaymentDB.setNote(createPaymentModel.getNote());
        createPaymentDB.setPointId(createPaymentModel.getPointId());
        createPaymentDB.setPointPrimaryKey(createPaymentModel.getPointPrimaryKey());
        return createPaymentDB;
    }

    /**
     * Returns an unmanaged instance whose primarKey is null; a key must be assigned before it is
     * copied into a Realm, because the field is a required primary key.
     */
    public CreatePaymentDB convertCreatePaymentToDB(CreatePaymentModel createPaymentModel) {
        CreatePaymentDB createPaymentDB = new CreatePaymentDB();
        createPaymentDB.setId(createPaymentModel.getId());
        createPaymentDB.setOperationDocumentId(createPaymentModel.getOperationDocumentId());
        createPaymentDB.setType(createPaymentModel.getType());
        createPaymentDB.setSumma(createPaymentModel.getSumma());
        createPaymentDB.setNote(createPaymentModel.getNote());
        createPaymentDB.setPointId(createPaymentModel.getPointId());
        createPaymentDB.setPointPrimaryKey(createPaymentModel.getPointPrimaryKey());
        return createPaymentDB;
    }

    /**
     * Copies the seven data fields back; the primary key and withoutException are not copied, so a
     * model read here cannot tell which row it came from.
     */
    public CreatePaymentModel convertCreatePaymentToModel(CreatePaymentDB createPaymentDB) {
        CreatePaymentModel createPaymentModel = new CreatePaymentModel();
        createPaymentModel.setId(createPaymentDB.getId());
        createPaymentModel.setOperationDocumentId(createPaymentDB.getOperationDocumentId());
        createPaymentModel.setType(createPaymentDB.getType());
        createPaymentModel.setSumma(createPaymentDB.getSumma());
        createPaymentModel.setNote(createPaymentDB.getNote());
        createPaymentModel.setPointId(createPaymentDB.getPointId());
        createPaymentModel.setPointPrimaryKey(createPaymentDB.getPointPrimaryKey());
        return createPaymentModel;
    }
}
