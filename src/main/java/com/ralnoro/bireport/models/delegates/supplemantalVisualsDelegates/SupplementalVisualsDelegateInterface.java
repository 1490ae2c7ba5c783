/*
 * Contract for an element that keeps supplemental visual references as a name list and a parallel
 * object list; the delegate and the XML reader and writer work through it.
 */
package com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.VisualElement;

import java.util.List;

/**
 * Jackson ignores any property whose declared type is this interface, so the delegate is not
 * serialized as part of the owning bean.
 */
@JsonIgnoreType
public interface SupplementalVisualsDelegateInterface {
    abstract List<String> getSupplementalVisualList();
    abstract void setSupplementalVisualList(List<String> visualElementNameList);
    abstract List<VisualElement> getSupplementalVisualObjectList();
    abstract void setSupplementalVisualObjectList(List<VisualElement> visualElementList);
}
