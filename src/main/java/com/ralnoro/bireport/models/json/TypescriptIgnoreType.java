/*
 * Documented runtime marker for types only; it has no members, so reflection checks only whether
 * it is present.
 */
package com.ralnoro.bireport.models.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypescriptIgnoreType {

}
