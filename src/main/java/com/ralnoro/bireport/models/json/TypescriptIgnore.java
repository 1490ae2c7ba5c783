/*
 * Runtime-visible marker for fields and methods; it has no members, so its presence alone carries
 * the meaning.
 */
package com.ralnoro.bireport.models.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TypescriptIgnore {
}
