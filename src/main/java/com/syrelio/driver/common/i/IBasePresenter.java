/*
 * Lifecycle contract for presenters: start begins their work and destroy ends it.
 */
package com.syrelio.driver.common.i;

public interface IBasePresenter {

    void start();
    
    void destroy();
}
