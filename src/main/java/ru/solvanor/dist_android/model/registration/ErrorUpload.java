package ru.solvanor.dist_android.model.registration;

/**
 * Error part of the image upload answers; nothing in it is read.
 */
public class ErrorUpload {
}
