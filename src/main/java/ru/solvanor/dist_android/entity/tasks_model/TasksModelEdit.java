/*
 * Gathers the fields of an edited task through setters alone. With no getters, the values leave
 * the object only through reflection, which is how a JSON converter reads private fields.
 */
package ru.solvanor.dist_android.entity.tasks_model;

/**
 * Body of a task edit made on the device: the ids of responsible and author, the trade point, and
 * the task's text, status and dates as text.
 */
public class TasksModelEdit {

    /**
     * responsible and author are int ids here, unlike the long ids of CreateTasksModel, so a long
     * id must lie within int range before it is set.
     */
    private int responsible;
    private int author;
    private long salePointId;
    /**
     * created, deadline, completed and status are text, as in TasksModel, so values read from a
     * TasksModel can be passed across unchanged.
     */
    private String created;
    private String deadline;
    private String completed;
    private String status;
    private String title;
    private String name;
    private String note;
    private boolean viewed;
    private double latitude;
    private double longitude;

    public void setResponsible(int responsible) {
        this.responsible = responsible;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
