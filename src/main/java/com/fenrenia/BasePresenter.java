/*
 * Presenters expose a single lifecycle hook, start(), which takes nothing and returns nothing.
 */
package com.fenrenia;

public interface BasePresenter {

    void start();
}
