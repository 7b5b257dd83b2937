package ru.solvanor.dist_android.entity.api_model;

/**
 * Envelope of every server answer: {"isSuccess": ..., "response": ..., "error": {...}}. Check
 * isSuccess first; response is filled on success, error otherwise.
 */
public class ResponseModel<T> {

    private boolean isSuccess;
    private T response;
    private ErrorBody error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public ErrorBody getError() {
        return error;
    }

    public void setError(ErrorBody error) {
        this.error = error;
    }
}
