package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Base type for the different layout types. This is a common parent for layout elements whose subclasses have some shared
 * properties and behaviors but which are also quite different.
 */
public abstract class AbstractLayoutElement extends ReportElement {

}
