/*
 * Marker annotation for method parameters. With SOURCE retention it is dropped at compile time.
 */
package com.ralradex.analytics.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
public @interface Param {
}
