package com.ralnoro.bireport.models.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * No Retention is given, so the default CLASS retention applies and reflection at runtime cannot
 * see this annotation.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TypescriptTypeOverride {

    Class javaType();

}
