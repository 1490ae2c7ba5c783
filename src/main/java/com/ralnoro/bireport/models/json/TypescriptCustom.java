package com.ralnoro.bireport.models.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the TypeScript generator can read these lists by reflection; each array names
 * the fields that get the matching marker line.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})

public @interface TypescriptCustom {

    // specify a list of references e.g. {childrenIds,parentId,ownerId}
    public String[] customReferences() default {};
    // puts a "//noDeepcopy" typescript object line next to the underlying field in the typescript accessors

    public String[] noDeepCopy() default {};
    // puts a "//noSetter" typescript object line next to the underlying field in the typescript accessors

    public String[] noSetter() default {};
    // puts a "//noGetter" typescript object line next to the underlying field in the typescript accessors

    public String[] noGetter() default {};
    // puts a "//OVERRIDE THIS NOOP" typescript object line next to the underlying field in the typescript accessors

    public String[] overrideNoop() default {};
    // puts a "//AUTOGEN'ED - CUSTOMIZE ME" typescript object line next to the underlying field in the typescript accessors
    public String[] overrideWarning() default {};
}
