/*
 * Contract for writing result-definition references as one string and reading them back into an
 * element. One save overload takes a live element and its parse environment, the other a ROM bean.
 */
package com.ralnoro.bireport.models.delegates.resultDefinitionDelegates;

import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public interface XMLResultDefinitionDelegateInterface {
    abstract String saveResultDefinitions(ResultDefinitionDelegateInterface multiResultElement, XMLParseEnvironment environment) throws IOException;
    abstract String saveResultDefinitions(RomResultDefinitionDelegateInterface multiResultElement) throws IOException;
    /**
     * Appends to the element's existing lists rather than replacing them.
     */
    abstract void loadElement(ResultDefinitionDelegateInterface element, String inputValue, XMLParseEnvironment environment) throws IOException;
}
