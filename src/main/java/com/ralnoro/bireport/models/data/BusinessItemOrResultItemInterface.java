/*
 * Common contract for business items and result items: named report elements usable as prompt
 * value references, with a reference string.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;

public abstract interface BusinessItemOrResultItemInterface extends ReportElementInterface, NamedElementInterface, PromptValueReferenceInterface
{
  public abstract String getReference();

  public abstract void setReference(String reference);
}
