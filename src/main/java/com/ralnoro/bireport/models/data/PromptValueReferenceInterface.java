/*
 * Marker for named report elements that can serve as prompt values.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;

public abstract interface PromptValueReferenceInterface extends ReportElementInterface, NamedElementInterface
{
}
