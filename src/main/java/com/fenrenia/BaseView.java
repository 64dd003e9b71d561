/*
 * Views receive their presenter, of type parameter T, through setPresenter.
 */
package com.fenrenia;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
