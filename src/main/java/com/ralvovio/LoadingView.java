/*
 * The view side of a view model: loading shown and hidden, and an error message to show.
 * ParentActivity and ParentFragment implement it; BaseViewModel calls it.
 */
package com.ralvovio;

public interface LoadingView {
    void onShowLoading();

    void onHideLoading();

    void onError(String message);
}
