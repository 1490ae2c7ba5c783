/*
 * Element that business items refer to: a uniquely named, deep-copyable report element with a
 * reference string, restating the inherited getReference and setReference.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

public abstract interface BusinessItemReferentInterface extends ReportElementInterface, DeepCopyingElementInterface, BusinessItemOrResultItemInterface, UniquelyNamedElementInterface
{
  @Override
  public abstract String getReference();

  @Override
  public abstract void setReference(String reference);
}
