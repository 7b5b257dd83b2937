/*
 * Declares a category name and type as two private string fields.
 */
package ru.solvanor.dist_android.entity.category_model;

public class TMCCategory {
    private String nameCategory;
    private String type;
}
