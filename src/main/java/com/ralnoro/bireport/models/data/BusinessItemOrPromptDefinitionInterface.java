/*
 * Marker type for elements that are business items or prompt definitions: reportable, named and
 * deep-copyable.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

public abstract interface BusinessItemOrPromptDefinitionInterface
  extends ReportElementInterface, NamedElementInterface, DeepCopyingElementInterface
{
}
