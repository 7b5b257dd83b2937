package ru.solvanor.dist_android.entity.sort_filter;

/**
 * One condition of a list request: the field, the operation ("=", ">=", "<=", ...) and the value.
 * A list of them is turned into JSON with Gson and sent as the filter query parameter; the tasks
 * filter reads them back from the local store.
 */
public class GsonObjectFilter {
    private String field;
    private String operation;
    private String value;

    public GsonObjectFilter(String field, String operation, String value) {
        this.field = field;
        this.operation = operation;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getOperation() {
        return operation;
    }

    public String getValue() {
        return value;
    }
}
