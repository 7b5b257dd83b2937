package ru.solvanor.dist_android.model.sensur;

/**
 * Error part of the competitors answer; nothing in it is read.
 */
public class CompetitorsError {
}
