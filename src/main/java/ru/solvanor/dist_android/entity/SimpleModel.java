package ru.solvanor.dist_android.entity;

import java.io.Serializable;

/**
 * Base of the dictionary-like entities: an id, a name and a note. Serializable, as it travels in
 * Intent extras.
 */
public class SimpleModel implements Serializable {

    private long id;
    private String name;
    private String note;

    public SimpleModel addNewSimpleModel(long id, String name, String note) {
        this.id = id;
        this.name = name;
        this.note = note;
        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
