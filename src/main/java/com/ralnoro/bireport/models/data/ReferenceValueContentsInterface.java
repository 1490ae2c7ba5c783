/*
 * Deep-copyable report element exposing a reference string; the annotation records byName, SELF
 * and the accessors name and ref.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

@TypescriptReference(by="byName", relation="SELF", accessors={"name", "ref"})
public abstract interface ReferenceValueContentsInterface extends ReportElementInterface, DeepCopyingElementInterface {
  public abstract String getReference();
}
