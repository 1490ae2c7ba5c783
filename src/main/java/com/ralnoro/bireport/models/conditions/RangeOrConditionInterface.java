/*
 * Marker type that joins the report-element, unique-naming and deep-copy contracts, with no
 * members of its own.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

public interface RangeOrConditionInterface
    extends ReportElementInterface, UniquelyNamedElementInterface, DeepCopyingElementInterface {}
