package com.ralnoro.bireport.models.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})

public @interface TypescriptReference {

  // The PARMSTR constants match the element names below so the values can be read by name; BY_NAME
  // and BY_OBJ match the ReferenceBy constant names.
  static final String REFERENCE_SUFFIX = "Reference";
  
  static enum ReferenceBy {byName, byObject};

  static final String BY_NAME = "byName";

  static final String BY_OBJ = "byObject";
  
  static final String DEFAULT_ACCESSOR = "name";

  static final String DEFAULT_RELATION = "ref";

  static final String PARMSTR_BY = "by";

  static final String PARMSTR_RELATION = "relation";

  static final String PARMSTR_ACCESSOR = "accessor";

  static final String PARMSTR_ACCESSORS = "accessors";

  static final String SELF_REFERENCE = "SELF";
  
  // Required; meant to hold one of the ReferenceBy names, but any string compiles.
  String by();

  // name of the related list in the other class
  String relation() default TypescriptReference.DEFAULT_RELATION;

  // what to use to find an item in the relation list, probably "name" or "number" which are unique within a model
  String accessor() default TypescriptReference.DEFAULT_ACCESSOR;

  // alternative to accessor, provide a list of values to find in the list of related objects
  String[] accessors() default {};
  
  // Free-form label with no listed values; the default is Default.
  String purpose() default "Default";
}
