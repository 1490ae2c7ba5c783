/*
 * Declares saving and loading a data definition reference list as an XML attribute string.
 */
package com.ralnoro.bireport.models.delegates.dataDefinitionDelegates;

import com.ralnoro.bireport.models.rom.delegates.dataDefinitionDelegates.RomDataDefinitionDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Delegate interface for the XML persistent data definition objects collection.
 */
public interface XMLDataDefinitionDelegateInterface {
    /**
     * Writes the list from a live delegate, passing both its objects and its names on.
     */
    String saveDataDefinitions(DataDefinitionDelegateInterface multiResultElement,
                               final XMLParseEnvironment environment) throws IOException;
    /**
     * Writes the list held by a ROM bean instead.
     */
    String saveDataDefinitions(RomDataDefinitionDelegateInterface multiResultElement) throws IOException;
    
    /**
     * Parses names into the element, linking objects immediately or through queued resolvers.
     */
    void loadElement(DataDefinitionDelegateInterface element,
                     final String inputValue, final XMLParseEnvironment environment) throws IOException;
}
