package ru.solvanor.dist_android.model.mta_rating;

/**
 * Error part of the MTA rating answers; nothing in it is read.
 */
public class ErrorMtaRating {
}
