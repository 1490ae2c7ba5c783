package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Potential base type for size constraints.
 */
public abstract class AbstractRelativeSizeConstraint extends ReportElement {

}
