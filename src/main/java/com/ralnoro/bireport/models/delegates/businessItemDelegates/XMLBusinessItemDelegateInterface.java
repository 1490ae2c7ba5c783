/*
 * Declares writing and reading a business item reference list as an XML attribute string.
 */
package com.ralnoro.bireport.models.delegates.businessItemDelegates;

import com.ralnoro.bireport.models.rom.delegates.businessItemDelegates.RomBusinessItemDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * Delegate interface for the XML persistent business item objects collection.
 */
public interface XMLBusinessItemDelegateInterface {
    String saveBusinessItems(BusinessItemDelegateInterface multiResultElement,
                             final XMLParseEnvironment environment) throws IOException;
    /**
     * Writes the same list from a ROM bean, with no parse environment.
     */
    String saveBusinessItems(RomBusinessItemDelegateInterface multiResultElement) throws IOException;

    /**
     * Reads names into the element and links each one to an object, either right away or through a
     * queued resolver.
     */
    void loadElement(BusinessItemDelegateInterface element,
                     final String inputValue, final XMLParseEnvironment environment) throws IOException;
}
