/*
 * Exposes a component whose type the caller picks through the method's type parameter.
 */
package com.cynemex.annotation;

public interface HasComponent {
    <T> T getComponent();
}
