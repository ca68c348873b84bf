/*
 * Contract for a view that exposes its MvpController to callers.
 */
package com.calrolix.lib.base;

public interface IMvpView {

    MvpController getMvpController();
}
