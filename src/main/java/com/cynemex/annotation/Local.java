/*
 * Declares a runtime-retained javax.inject qualifier that separates injection points of the same
 * type from ones marked with another qualifier.
 */
package com.cynemex.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Local {
}
