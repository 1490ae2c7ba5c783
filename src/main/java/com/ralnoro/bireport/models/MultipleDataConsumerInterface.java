/*
 * Declares access to the data definitions an element consumes, kept both as objects and as names,
 * plus lookup of a single definition by its list position.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.DataDefinition;

import java.util.List;

/** 
 *  Implemented by the ReportElements that refer to multiple data definitions.
 */
public interface MultipleDataConsumerInterface extends ReportElementInterface {

    List<DataDefinition> getDataDefinitionObjectList();

    void setDataDefinitionObjectList(List<DataDefinition> dataDefinitionList);

    /**
     * The index is zero-based; MultipleDataVisualElement returns null when neither of its lists
     * reaches it.
     */
    DataDefinition getDataDefinition(int index);

    List<String> getDataDefinitionNameList();

    void setDataDefinitionNameList(List<String> dataNameList);
 
    
}
