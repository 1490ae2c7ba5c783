package com.ralnoro.bireport.models.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TypescriptReferenceList {

    // Reuses the single-reference suffix so single and list references share one naming ending.
    static final String REFERENCES_SUFFIX = TypescriptReference.REFERENCE_SUFFIX;
    static final String LIST_SUFFIX = "List";

    static enum ReferencesBy {

        byNames, byObjects
    };
    // These strings match the ReferencesBy constant names, and the PARMSTR constants match the
    // element names below.
    static final String BY_NAMES = "byNames";
    static final String BY_OBJECTS = "byObjects";
    static final String PARMSTR_COLLAPSED = "collapsed";
    static final String PARMSTR_BYS = "bys";

    static final String PARMSTR_RELATION = "relation";

    static final String PARMSTR_ACCESSOR = "accessor";

    static final String PARMSTR_ACCESSORS = "accessors";

    static final String PARMSTR_COLLAPSED_LIST_MEMBER = "collapsedListMemberClass";

    // Used only when collapsed is true and no member class is given.
    static final String DEFAULT_COLLAPSED_LIST_MEMBER = "com.ralnoro.bireport.models.rom.RomReportElement";

    // whether the list is serialized collapsed
    boolean collapsed() default false;

    // Required; meant to hold one of the ReferencesBy names, but any string compiles.
    String[] bys();

    // name of the related list in the other class, no default
    String relation();

    // what to use to find an item in the relation list, probably "name" or "number" which are unique within a model
    String accessor() default "name";

    // alternative to accessor, provide a list of values to find in the list of related objects
    String[] accessors() default {};
    
    // type of the member within a collapsed list
    String collapsedListMemberClass() default DEFAULT_COLLAPSED_LIST_MEMBER;

    // Defaults to 1; no range is enforced here.
    int depth() default 1;

    String purpose() default "Default";
}
