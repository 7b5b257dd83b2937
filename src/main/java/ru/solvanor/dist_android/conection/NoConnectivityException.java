package ru.solvanor.dist_android.conection;

import java.io.IOException;

/**
 * Exception will be thrown when there isn't any connectivity
 */
public class NoConnectivityException extends IOException {
    /**
     * The message is fixed no matter how the exception was created.
     */
    @Override
    public String getMessage() {
        return "No connectivity exception";
    }
}
