package com.ralnoro.bireport.models.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type whose collections are output collapsed: no [] is generated and
 * the list members are used directly as the member value.
 *
 * For example: private List&lt;T&gt; tList; // would convert to: T[] tList; //
 * default behavior private List&lt;T&gt; tList; // would convert to: T
 * tListMember...;
 *
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonListCollapse {

}
