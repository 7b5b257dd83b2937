package ru.solvanor.dist_android.model.check_list;

/**
 * Error part of the check-list answers; nothing in it is read.
 */
public class CheckListError {
}
