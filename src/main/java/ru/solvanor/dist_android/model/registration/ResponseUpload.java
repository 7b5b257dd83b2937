package ru.solvanor.dist_android.model.registration;

/**
 * A file stored by File/Upload; nothing in it is read.
 */
public class ResponseUpload {
}
