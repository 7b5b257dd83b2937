/*
 * Mutable record of a person's name and surname, a route label, a status code and a calendar day,
 * plus a builder of a fixed sample list. createTasks makes fresh instances through the no-arg
 * constructor and setters and returns them in a new list. It reads nothing from the receiver, so
 * any instance can call it. Status codes come from constants on GlobalVar.
 */
package ru.solvanor.dist_android.entity;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;

import ru.solvanor.dist_android.GlobalVar;

public class Tasks {
    private CalendarDay date;
    private String name;
    private String surname;
    private String numberRoute;
    /**
     * Status code compared against GlobalVar constants such as IN_PLAN, IN_PROGRESS and
     * SUCCESSFUL_PASSED; it is 0 until set.
     */
    private int tasksStatus;

    public Tasks() {
    }

    public CalendarDay getDate() {
        return date;
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getNumberRoute() {
        return numberRoute;
    }

    public void setNumberRoute(String numberRoute) {
        this.numberRoute = numberRoute;
    }

    public int getTasksStatus() {
        return tasksStatus;
    }

    public void setTasksStatus(int tasksStatus) {
        this.tasksStatus = tasksStatus;
    }

    /**
     * Returns eight records in insertion order: four dated to the current day, then two on one
     * fixed day, then two on another. Each call builds a new list and new objects, so changes to a
     * returned list do not affect later calls.
     */
    public ArrayList<Tasks> createTasks() {

        ArrayList<Tasks> list = new ArrayList<>();


        Tasks tasks2 = new Tasks();
        // The current day is read once, so the four records that follow hold the same CalendarDay
        // instance even if the call crosses midnight.
        Calendar calendar = Calendar.getInstance();
        CalendarDay currentDay = CalendarDay.from(calendar);
        tasks2.setName("Улан");
        tasks2.setSurname("Уланов");
        tasks2.setNumberRoute("Маршрут №2");
        tasks2.setTasksStatus(GlobalVar.IN_PLAN);
        tasks2.setDate(currentDay);
        list.add(tasks2);



        Tasks tasks7 = new Tasks();
        tasks7.setName("Пётр");
        tasks7.setSurname("Петров");
        tasks7.setNumberRoute("Маршрут №2");
        tasks7.setTasksStatus(GlobalVar.IN_PLAN);
        tasks7.setDate(currentDay);
        list.add(tasks7);



        Tasks tasks3 = new Tasks();
        tasks3.setName("Сергей");
        tasks3.setSurname("Сергеев");
        tasks3.setNumberRoute("Маршрут #2");
        tasks3.setTasksStatus(GlobalVar.SUCCESSFUL_PASSED);
        tasks3.setDate(currentDay);
        list.add(tasks3);

        Tasks tasks1 = new Tasks();
        tasks1.setName("Олег");
        tasks1.setSurname("Олегов");
        tasks1.setNumberRoute("Маршрут #2");
        tasks1.setTasksStatus(GlobalVar.IN_PROGRESS);
        tasks1.setDate(currentDay);
        list.add(tasks1);



        Tasks tasks4 = new Tasks();
        // Fixed day shared by the next two records, not taken from the clock.
        CalendarDay currentDay1 = CalendarDay.from(2017, 11, 1);
        tasks4.setName("Павел");
        tasks4.setSurname("Павлов");
        tasks4.setNumberRoute("Маршрут #2");
        tasks4.setTasksStatus(GlobalVar.IN_PLAN);
        tasks4.setDate(currentDay1);
        list.add(tasks4);

        Tasks tasks5 = new Tasks();
        tasks5.setName("Иван");
        tasks5.setSurname("Иванов");
        tasks5.setNumberRoute("Маршрут #2");
        tasks5.setTasksStatus(GlobalVar.IN_PROGRESS);
        tasks5.setDate(currentDay1);
        list.add(tasks5);

        Tasks tasks6 = new Tasks();
        // A second fixed day, shared by the last two records.
        CalendarDay currentDay2 = CalendarDay.from(2017, 10, 30);
        tasks6.setName("ALEX");
        tasks6.setSurname("ALexov");
        tasks6.setNumberRoute("Route #6");
        tasks6.setTasksStatus(GlobalVar.IN_PROGRESS);
        tasks6.setDate(currentDay2);
        list.add(tasks6);


        Tasks tasks = new Tasks();
        tasks.setName("Max");
        tasks.setSurname("Maxov");
        tasks.setNumberRoute("Route #6");
        tasks.setTasksStatus(GlobalVar.SUCCESSFUL_PASSED);
        tasks.setDate(currentDay2);
        list.add(tasks);

        return list;
    }

}
