/*
 * Stores a sales-point task as a Realm row and converts it to and from the app's task models.
 * Server tasks enter through convertToDB, tasks created on the device enter through
 * createNewTasksToDB, and stored rows leave through convertToModel for display or
 * convertEditTaskToPush for an edit request. The deadline is kept as a Date but crosses every
 * boundary as a day-only "yyyy-MM-dd" string, while created and completed stay plain strings.
 * Every row gets a random UUID primary key, separate from the server id kept in id. Both inserting
 * converters call realm.createObject, so they must run inside a Realm write transaction.
 */
package ru.solvanor.dist_android.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import ru.solvanor.dist_android.entity.tasks_model.CreateTasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModel;
import ru.solvanor.dist_android.entity.tasks_model.TasksModelEdit;
import ru.solvanor.dist_android.entity.user_model.User;

public class TasksModelDB extends RealmObject {

    /**
     * User ids of the responsible person and the author, narrowed to int on the way in and
     * resolved back to users through UserDB in convertToModel.
     */
    private int responsible;
    private int author;
    private long salePointId;
    private String completed;
    /**
     * Only the calendar day survives, because every conversion uses the yyyy-MM-dd pattern; a
     * parsed value is midnight of that day in the default time zone.
     */
    private Date deadline;
    private String salePointName;
    private String status;
    private String title;
    private String created;
    private boolean viewed;
    /**
     * Server-side task id, separate from the local key; createNewTasksToDB sets it to 0.
     */
    private long id;
    private String name;
    private String note;
    private double longitude;
    private double latitude;
    /**
     * True for rows created on the device; for server rows the caller of convertToDB decides.
     */
    private boolean hasChanged;
    private boolean withoutException;
    @PrimaryKey
    @Required
    private String primeryKeyId;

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

    public String getPrimeryKeyId() {
        return primeryKeyId;
    }

    public void setPrimeryKeyId(String primeryKeyId) {
        this.primeryKeyId = primeryKeyId;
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

    //Конвертация TasksModel to DB
    public TasksModelDB convertToDB(Realm realm, TasksModel tasksModel, boolean hasChangedParam) {
        // Day-only pattern, so any time of day in the server string is not part of the stored
        // deadline.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The row is inserted before any field is copied, under a fresh random key, so converting
        // the same server task twice stores two separate rows.
        TasksModelDB tasksModelDB = realm.createObject(TasksModelDB.class, UUID.randomUUID().toString());

        // With a null tasksModel the row is still inserted and returned, holding only its key and
        // default field values.
        if (tasksModel != null) {
            try {
                // The server user ids are cast to int; an id above Integer.MAX_VALUE would wrap to
                // a different number.
                tasksModelDB.setAuthor((int) tasksModel.getAuthor().getId());
                tasksModelDB.setResponsible((int) tasksModel.getResponsible().getId());
                tasksModelDB.setCompleted(tasksModel.getCompleted());
                tasksModelDB.setCreated(tasksModel.getCreated());
                tasksModelDB.setId(tasksModel.getId());
                tasksModelDB.setName(tasksModel.getName());
                tasksModelDB.setNote(tasksModel.getNote());
                tasksModelDB.setSalePointId(tasksModel.getSalePointId());
                tasksModelDB.setSalePointName(tasksModel.getSalePointName());
                tasksModelDB.setStatus(tasksModel.getStatus());
                tasksModelDB.setTitle(tasksModel.getTitle());
                tasksModelDB.setViewed(tasksModel.getViewed());
                tasksModelDB.setLatitude(tasksModel.getLatitude());
                tasksModelDB.setLongitude(tasksModel.getLongitude());
                tasksModelDB.setHasChanged(hasChangedParam);
                // Parsed last, so a deadline that fails to parse leaves only the deadline null.
                tasksModelDB.setDeadline(sdf.parse(tasksModel.getDeadline()));
            } catch (ParseException e) {
                // The exception is only printed, so the caller still receives the row with every
                // other field filled in.
                e.printStackTrace();
            }
        }
        return tasksModelDB;
    }

    //Конвертация CreateTasksModel to DB
    public TasksModelDB createNewTasksToDB(Realm realm, CreateTasksModel createTasksModel, String salePointName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A missing creation date is stored as an empty string rather than null.
        String createdTasks = (createTasksModel.getCreated() != null) ? sdf.format(createTasksModel.getCreated()) : "";

        // Same insertion rule as convertToDB: a new row under a random UUID, which needs an open
        // write transaction.
        TasksModelDB tasksModelDB = realm.createObject(TasksModelDB.class, UUID.randomUUID().toString()); //Создаем задачу в БД

        tasksModelDB.setAuthor((int) createTasksModel.getAuthorId());
        tasksModelDB.setResponsible((int) createTasksModel.getResponsibleId());
        // A freshly created task starts with no completion value.
        tasksModelDB.setCompleted(null);
        tasksModelDB.setCreated(createdTasks);
        tasksModelDB.setDeadline(createTasksModel.getDeadline());
        tasksModelDB.setLatitude(createTasksModel.getLatitude());
        tasksModelDB.setLongitude(createTasksModel.getLongitude());
        // 0 stands in the id field because a task made on the device has no server id yet.
        tasksModelDB.setId(0);
        tasksModelDB.setName(createTasksModel.getName());
        tasksModelDB.setNote(createTasksModel.getNote());
        tasksModelDB.setSalePointId(createTasksModel.getSalePointId());
        tasksModelDB.setSalePointName(salePointName);
        // Status reaches this method in another type and is stored through its string form.
        tasksModelDB.setStatus(String.valueOf(createTasksModel.getStatus()));
        tasksModelDB.setTitle(createTasksModel.getTitle());
        tasksModelDB.setViewed(createTasksModel.isViewed());
        // Always true here, so every task created on the device is flagged as changed.
        tasksModelDB.setHasChanged(true);
        return tasksModelDB;
    }

    //Конвертация DB to TasksModel
    public TasksModel convertToModel(TasksModelDB tasksModelDB, Realm realm, User userPref) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TasksModel tasksModel = new TasksModel();

        // Each user is looked up by stored id; findFirst returns null when no UserDB row has that
        // id.
        UserDB responsible = realm.where(UserDB.class).equalTo("id", tasksModelDB.getResponsible()).findFirst();
        UserDB author = realm.where(UserDB.class).equalTo("id", tasksModelDB.getAuthor()).findFirst();

        // A missing user falls back to userPref; for example, a responsible id of 7 with no
        // matching UserDB row makes userPref the responsible user.
        if(responsible == null) tasksModel.setResponsible(userPref);
        else tasksModel.setResponsible(new UserDB().convertToUserModel(responsible));

        // The author gets the same fallback, so both fields can end up as userPref.
        if(author == null) tasksModel.setAuthor(userPref);
        else tasksModel.setAuthor(new UserDB().convertToUserModel(author));

        tasksModel.setSalePointId(tasksModelDB.getSalePointId());
        // A task without a deadline gets a null deadline.
        tasksModel.setDeadline(tasksModelDB.getDeadline() != null ? sdf.format(tasksModelDB.getDeadline()) : null);
        tasksModel.setSalePointName(tasksModelDB.getSalePointName());
        tasksModel.setStatus(tasksModelDB.getStatus());
        tasksModel.setTitle(tasksModelDB.getTitle());
        tasksModel.setCreated(tasksModelDB.getCreated());
        tasksModel.setCompleted(tasksModelDB.getCompleted());
        tasksModel.setViewed(tasksModelDB.isViewed());
        tasksModel.setId(tasksModelDB.getId());
        tasksModel.setName(tasksModelDB.getName());
        tasksModel.setNote(tasksModelDB.getNote());
        tasksModel.setLatitude(tasksModelDB.getLatitude());
        tasksModel.setLongitude(tasksModelDB.getLongitude());
        // The local UUID key goes into pk, which lets the display model be matched back to this
        // exact row.
        tasksModel.setPk(tasksModelDB.getPrimeryKeyId());
        return tasksModel;
    }

    //Конвертация TasksModelDB для отправки запроса на редактирование задачи
    public TasksModelEdit convertEditTaskToPush(TasksModelDB tasksModelDB) {
        // The edit payload sends user ids as plain numbers, not user objects, and leaves out the
        // local key, the server id and the sale point name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        TasksModelEdit editedTasks = new TasksModelEdit();

        // Author and responsible are the stored int ids, copied as they are.
        editedTasks.setAuthor(tasksModelDB.getAuthor());
        editedTasks.setResponsible(tasksModelDB.getResponsible());
        editedTasks.setCompleted(tasksModelDB.getCompleted());
        editedTasks.setCreated(tasksModelDB.getCreated());
        editedTasks.setSalePointId(tasksModelDB.getSalePointId());
        editedTasks.setTitle(tasksModelDB.getTitle());
        editedTasks.setName(tasksModelDB.getName());
        editedTasks.setNote(tasksModelDB.getNote());
        editedTasks.setStatus(tasksModelDB.getStatus());
        editedTasks.setViewed(tasksModelDB.isViewed());
        // Deadline goes back out as yyyy-MM-dd, or null when the task has none.
        editedTasks.setDeadline(tasksModelDB.getDeadline() != null ? sdf.format(tasksModelDB.getDeadline()) : null);
        // Coordinates are copied unchanged, so the edit carries the same location that was stored.
        editedTasks.setLatitude(tasksModelDB.getLatitude());
        editedTasks.setLongitude(tasksModelDB.getLongitude());
        return editedTasks;
    }
}
