/*
 * Holds one goods movement between a sender and a recipient: its type and date, the acting user,
 * both parties with their type codes, the DetailsModel lines, consignment and deleted flags, a
 * note, a string key and a visit id. It can be serialized whole because its list elements,
 * DetailsModel, and Date are Serializable too.
 */
package ru.solvanor.dist_android.entity.operation_model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OperationMoveModel implements Serializable {

    /**
     * Both the constructor and the setter keep the caller's list itself, so later changes to that
     * list show up here.
     */
    private List<DetailsModel> details;
    private Date operationDate;
    private long userId;
    private String type;
    private long recipient;  // id of the seller to whom or accrues activation program, removing signs of activation
    private long sender;    // the seller with which delete the goods
    /**
     * Plain int codes for each party; nothing here checks their values.
     */
    private int recipientType;
    private int senderType;
    private boolean isDeleted;
    private boolean isConsignate;
    private String note;
    private String pkOperationModel;
    /**
     * Held as int, while GoodsEdit and GoodsModel keep visit ids as long, so copying one in needs
     * a cast and ids beyond the int range will not fit.
     */
    private int visitId;


    public OperationMoveModel() {
    }

    /**
     * Sets eight fields; note, pkOperationModel, visitId and both flags keep their defaults (null,
     * 0, false). The details list is stored as given, including null.
     */
    public OperationMoveModel(Date operationDate, long userId, String type, long recipient, long sender, int recipientType, int senderType, List<DetailsModel> details) {

        this.operationDate = operationDate;
        this.userId = userId;
        this.recipient = recipient;
        this.sender = sender;
        this.recipientType = recipientType;
        this.senderType = senderType;
        this.details = details;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isConsignate() {
        return isConsignate;
    }

    public void setConsignate(boolean consignate) {
        isConsignate = consignate;
    }

    public List<DetailsModel> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsModel> details) {
        this.details = details;
    }

    public Date getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecipient() {
        return recipient;
    }

    public void setRecipient(long recipient) {
        this.recipient = recipient;
    }

    public long getSender() {
        return sender;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public int getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(int recipientType) {
        this.recipientType = recipientType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getVisitId() {
        return visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public String getPkOperationModel() {
        return pkOperationModel;
    }

    public void setPkOperationModel(String pkOperationModel) {
        this.pkOperationModel = pkOperationModel;
    }
}
