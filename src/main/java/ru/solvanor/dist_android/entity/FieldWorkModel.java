package ru.solvanor.dist_android.entity;

/**
 * Body type of MtaApi.createMtaPlane (MtaPlan/Create). Nothing in the app builds one; plans are
 * sent as MtaPlanBody.
 */
public class FieldWorkModel {
}
