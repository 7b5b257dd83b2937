package ru.solvanor.dist_android.entity.sale_point;

import ru.solvanor.dist_android.entity.SimpleModel;

/**
 * A region: id, name and note from SimpleModel, and its code (the key other requests filter by).
 */
public class RegionModel extends SimpleModel {

    private String code;

    /**
     * Reads only the argument: a plain SimpleModel with its id, name and note.
     */
    public SimpleModel convertToSimple(RegionModel model) {
        SimpleModel simpleModel = new SimpleModel();
        simpleModel.setId(model.getId());
        simpleModel.setName(model.getName());
        simpleModel.setNote(model.getNote());
        return simpleModel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
