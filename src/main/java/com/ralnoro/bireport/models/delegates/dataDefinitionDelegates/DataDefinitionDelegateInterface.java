/*
 * Declares access to data definitions both by reference name and as resolved objects.
 */
package com.ralnoro.bireport.models.delegates.dataDefinitionDelegates;

import com.ralnoro.bireport.models.data.live.DataDefinition;

import java.util.List;

/**
 * Delegate methods interface for the data definition objects collection.
 */
public interface DataDefinitionDelegateInterface{
    /**
     * When it stores no names, the shown delegate returns a fresh list of the objects' names, and
     * that list keeps no additions.
     */
    List< String > getDataDefinitionList();
    void setDataDefinitionList(final List< String > dataDefinitionNameList);

    List< DataDefinition > getDataDefinitionObjectList();
    void setDataDefinitionObjectList(final List< DataDefinition > dataDefinitionList);
}
