/*
 * Declares a public class that has no fields or methods.
 */
package ru.solvanor.dist_android.adapter.Section.supervisor_section_tasks;

public class AdapterSupervisorTasksByRout {
}
