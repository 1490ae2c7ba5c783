/*
 * Declares an abstract base for constraint elements that makes every concrete subclass supply its
 * own deepElementCopy, which is redeclared here as abstract.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Base type for all contained element constraints.
 */
public abstract class AbstractConstraintElement extends ReportElement {

    @Override
    public abstract ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException;
}
