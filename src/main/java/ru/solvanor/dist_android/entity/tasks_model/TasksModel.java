/*
 * Carries a task read back from the server, with author and responsible as nested User objects
 * rather than bare ids, and with the status and every date kept as the text received. The setters
 * let the same object be filled or updated, including pk, the key of its local copy. No value is
 * parsed or checked here.
 */
package ru.solvanor.dist_android.entity.tasks_model;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.user_model.User;

/**
 * A task as the server returns it: who set it (author) and for whom (responsible), the trade point
 * it concerns, its title, status and dates (created, deadline, completed as text), and whether the
 * responsible has seen it. id, name and note from SimpleModel; pk is the key of its local copy.
 */
public class TasksModel extends SimpleModel {

    /**
     * author and responsible are null when the answer leaves them out, so a caller reading their
     * ids needs a null check first.
     */
    private User author;
    private User responsible;
    private long salePointId;
    private String salePointName;
    private String title;
    /**
     * status, created, deadline and completed are stored as received, and completed stays null if
     * the answer has no value for it.
     */
    private String status;
    private String created;
    private String deadline;
    private String completed;
    /**
     * viewed and the coordinates are primitives, so an answer without them gives false and 0.0
     * rather than null.
     */
    private boolean viewed;
    private double latitude;
    private double longitude;
    /**
     * pk is a String key kept apart from the numeric id inherited from SimpleModel, and it stays
     * null until setPk is called.
     */
    private String pk;

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public User getResponsible() {
        return responsible;
    }

    public void setResponsible(User responsible) {
        this.responsible = responsible;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public String getSalePointName() {
        return salePointName;
    }

    public void setSalePointName(String salePointName) {
        this.salePointName = salePointName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public boolean getViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
