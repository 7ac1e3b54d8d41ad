/*
 * Declares a runtime-retained javax.inject scope annotation that a dependency-injection container
 * can use to mark bindings sharing one instance within a scope.
 */
package com.cynemex.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScrop {
}
