/*
 * Single-method callback; implementers load the next page when onLoadMore is called.
 */
package ru.solvanor.dist_android.api;

public interface OnLoadMoreListener {
    void onLoadMore();
}
