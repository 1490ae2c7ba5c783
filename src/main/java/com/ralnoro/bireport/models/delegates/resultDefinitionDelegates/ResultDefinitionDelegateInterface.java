/*
 * Contract for an element that keeps result-definition references as a name list and a parallel
 * object list; the delegate and the XML reader and writer work through it.
 */
package com.ralnoro.bireport.models.delegates.resultDefinitionDelegates;

import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;

import java.util.List;

public interface ResultDefinitionDelegateInterface {

    abstract List<String> getResultDefinitionList();
    abstract void setResultDefinitionList(List<String> resultDefinitionNameList);
    abstract List<ResultDefinition> getResultDefinitionObjectList();
    abstract void setResultDefinitionObjectList(List<ResultDefinition> resultDefinitionList);
}
