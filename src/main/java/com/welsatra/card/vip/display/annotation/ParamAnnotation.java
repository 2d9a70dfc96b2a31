/*
 * Marker for parameters that exists only in source; the compiler drops it, so it has no runtime
 * effect.
 */
package com.welsatra.card.vip.display.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface ParamAnnotation {
}
