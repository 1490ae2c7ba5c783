/*
 * Marker for named report elements that are data definitions or results and hold internal
 * references.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;

public abstract interface DataDefinitionOrResultInterface
  extends ReportElementInterface, InternallyReferringInterface, NamedElementInterface
{
}
