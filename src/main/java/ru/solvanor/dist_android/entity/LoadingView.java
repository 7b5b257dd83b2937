package ru.solvanor.dist_android.entity;

/**
 * Base of the screens' view contracts: the presenters show and hide the loader around their
 * requests and hand error messages to the screen.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();

    void errorResponse(String error);
}
