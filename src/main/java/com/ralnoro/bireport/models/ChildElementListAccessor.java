/*
 * Supplies a former owner's child list so ChildElementList can detach moved children.
 */
package com.ralnoro.bireport.models;

import java.util.List;

public interface ChildElementListAccessor
{
    List getChildList(ReportElement formerOwner);
}
