/*
 * Plain mutable holder for the fields of a payment: two int ids, a type string, an integer sum, a
 * note, a long point id, two string keys and a boolean flag, each read and written through a
 * getter and setter pair with no checks, so unset fields keep Java's 0, null or false.
 */
package ru.solvanor.dist_android.entity.payment_model;

/**
 * Unlike PaymentModel this class does not extend SimpleModel, so it declares its own id and note
 * fields.
 */
public class CreatePaymentModel {
    private int id;

    private int operationDocumentId;

    private String type;

    /**
     * The sum is an int, so fractional amounts cannot be held and values past Integer.MAX_VALUE
     * cannot be stored.
     */
    private int summa;

    private String note;

    /**
     * The point id is a long here, while PaymentModel keeps pointId as an int.
     */
    private long pointId;

    private String primaryKey;

    private boolean withoutException;

    private String pointPrimaryKey;

    public String getPointPrimaryKey() {
        return pointPrimaryKey;
    }

    public void setPointPrimaryKey(String pointPrimaryKey) {
        this.pointPrimaryKey = pointPrimaryKey;
    }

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

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isWithoutException() {
        return withoutException;
    }

    public void setWithoutException(boolean withoutException) {
        this.withoutException = withoutException;
    }
}
