package ru.solvanor.dist_android.model.check_list;

/**
 * Error part of the checked-MTA list answer; nothing in it is read.
 */
public class MtaCheckedError {
}
