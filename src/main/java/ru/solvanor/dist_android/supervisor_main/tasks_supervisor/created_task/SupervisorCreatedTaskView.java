/*
 * Callback the presenter uses to tell the screen that its task was deleted.
 */
package ru.solvanor.dist_android.supervisor_main.tasks_supervisor.created_task;

public interface SupervisorCreatedTaskView {
    void deletedTask();
}
