/*
 * Holds the values of a task to be created or edited as plain fields. They are filled either all
 * at once by the twelve-argument constructor, or one by one through the setters after the
 * no-argument constructor. Each getter returns its field unchanged, and nothing is checked or
 * derived, so whatever the caller sets is what gets serialized.
 */
package ru.solvanor.dist_android.entity.tasks_model;

import java.util.Date;

/**
 * Body of DistributionTask/Create (and of an edit): a new task for the responsible user, set by the author, at
 * a trade point.
 */
public class CreateTasksModel {

    /**
     * The ids are long primitives, so an id that is never set stays 0 and is sent as 0 rather than
     * left out.
     */
    private long responsibleId;
    private long authorId;
    private long salePointId;
    /**
     * created and deadline are Date objects here, unlike the text dates of TasksModel, so their
     * form on the wire depends on the date settings of whatever serializes this body.
     */
    private Date created;
    private Date deadline;
    /**
     * status is an int code here, while TasksModel carries status as a String, so a value read
     * from a TasksModel needs a conversion before it can be set.
     */
    private int status;
    private String title;
    private String name;
    private String note;
    private boolean viewed;
    private double latitude;
    private double longitude;

    /**
     * The empty constructor leaves the ids at 0, viewed false, the coordinates 0.0 and the Dates
     * and strings null, ready to be filled through the setters.
     */
    public CreateTasksModel() {
    }

    public CreateTasksModel(long responsibleId, long authorId, long salePointId, Date created, Date deadline,
                            int status, String title, String name, String note, boolean viewed,
                            double latitude, double longitude) {
        this.responsibleId = responsibleId;
        this.authorId = authorId;
        this.salePointId = salePointId;
        this.created = created;
        this.deadline = deadline;
        this.status = status;
        this.title = title;
        this.name = name;
        this.note = note;
        this.viewed = viewed;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getResponsibleId() {
        return responsibleId;
    }

    public void setResponsibleId(long responsibleId) {
        this.responsibleId = responsibleId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isViewed() {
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
}
