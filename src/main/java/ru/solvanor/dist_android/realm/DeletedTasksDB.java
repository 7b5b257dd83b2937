/*
 * Keeps a local copy of a removed task and turns that copy back into a TasksModel. saveDeletedToDB
 * copies the listed task fields from a TasksModelDB into a new row keyed by a fresh random UUID.
 * saveDeletedToModel resolves the stored responsible and author ids into user models through
 * UserDB rows in the same realm, and formats the deadline as text. The UUID key travels to the
 * model as its pk, while the task's own id is kept in a separate field.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.tasks_model.TasksModel;

public class DeletedTasksDB extends RealmObject {
    /**
     * Random UUID set at creation. Required makes Realm reject null here, and the value differs
     * from the task id below.
     */
    @PrimaryKey
    @Required
    private String primeryKeyId;
    /**
     * Responsible and author hold user ids that are matched against UserDB.id when converting to a
     * model.
     */
    private int responsible;
    private int author;
    private long salePointId;
    private Date deadline;
    private String salePointName;
    private String status;
    private String title;
    private String created;
    private String completed;
    private boolean viewed;
    private long id;
    private String name;
    private String note;

    public String getPrimeryKeyId() {
        return primeryKeyId;
    }

    public void setPrimeryKeyId(String primeryKeyId) {
        this.primeryKeyId = primeryKeyId;
    }

    public int getResponsible() {
        return responsible;
    }

    public void setResponsible(int responsible) {
        this.responsible = responsible;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public long getSalePointId() {
        return salePointId;
    }

    public void setSalePointId(long salePointId) {
        this.salePointId = salePointId;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public String getSalePointName() {
        return salePointName;
    }

    public void setSalePointName(String salePointName) {
        this.salePointName = salePointName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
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

    /**
     * Each call inserts a new row because the key is a new UUID, so saving the same task twice
     * yields two rows with the same id. It must run inside a write transaction.
     */
    public DeletedTasksDB saveDeletedToDB(Realm realm, TasksModelDB tasksModelDB){
        DeletedTasksDB deletedTasksDB = realm.createObject(DeletedTasksDB.class, UUID.randomUUID().toString());
        deletedTasksDB.setAuthor(tasksModelDB.getAuthor());
        deletedTasksDB.setResponsible(tasksModelDB.getResponsible());
        deletedTasksDB.setCompleted(tasksModelDB.getCompleted());
        deletedTasksDB.setCreated(tasksModelDB.getCreated());
        deletedTasksDB.setDeadline(tasksModelDB.getDeadline());
        deletedTasksDB.setId(tasksModelDB.getId());
        deletedTasksDB.setName(tasksModelDB.getName());
        deletedTasksDB.setNote(tasksModelDB.getNote());
        deletedTasksDB.setSalePointId(tasksModelDB.getSalePointId());
        deletedTasksDB.setSalePointName(tasksModelDB.getSalePointName());
        deletedTasksDB.setStatus(tasksModelDB.getStatus());
        deletedTasksDB.setTitle(tasksModelDB.getTitle());
        deletedTasksDB.setViewed(tasksModelDB.isViewed());
        return deletedTasksDB;
    }

    /**
     * Only reads: the realm serves the two user lookups, and the pk of the result is this row's
     * local UUID, not the task id.
     */
    public TasksModel saveDeletedToModel(DeletedTasksDB deletedTasksDB, Realm realm) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TasksModel tasksModel = new TasksModel();

        // Two separate queries are needed because equalTo adds a condition to the query it is
        // called on. Chaining both onto one query would ask for a single user matching both ids at
        // once.
        RealmQuery<UserDB> query = realm.where(UserDB.class);
        RealmQuery<UserDB> query_author = realm.where(UserDB.class);

        // findFirst returns null when no user with that id is stored, and that null is passed
        // straight to convertToUserModel.
        UserDB user = query.equalTo("id", deletedTasksDB.getResponsible()).findFirst();
        UserDB user_author = query_author.equalTo("id", deletedTasksDB.getAuthor()).findFirst();

        tasksModel.setResponsible(new UserDB().convertToUserModel(user));
        tasksModel.setAuthor(new UserDB().convertToUserModel(user_author));

        tasksModel.setSalePointId(deletedTasksDB.getSalePointId());

        // A task without a deadline gets a null deadline. Only year, month and day survive. The
        // time of day is dropped, and the day is taken in the device's default time zone.
        tasksModel.setDeadline(deletedTasksDB.getDeadline() != null ? simpleDateFormat.format(deletedTasksDB.getDeadline()) : null);

        tasksModel.setSalePointName(deletedTasksDB.getSalePointName());
        tasksModel.setStatus(deletedTasksDB.getStatus());
        tasksModel.setTitle(deletedTasksDB.getTitle());
        // Created and completed are already text and pass through unchanged, unlike the deadline.
        tasksModel.setCreated(deletedTasksDB.getCreated());
        tasksModel.setCompleted(deletedTasksDB.getCompleted());
        tasksModel.setViewed(deletedTasksDB.isViewed());
        tasksModel.setId(deletedTasksDB.getId());
        tasksModel.setName(deletedTasksDB.getName());
        tasksModel.setNote(deletedTasksDB.getNote());
        // pk receives this row's UUID key, the one saveDeletedToDB generated.
        tasksModel.setPk(deletedTasksDB.getPrimeryKeyId());
        return tasksModel;
    }
}
