/*
 * Contract for writing supplemental visual references as one string and reading them back into an
 * element. One save overload takes a live element and its parse environment, the other a ROM bean.
 */
package com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates;

import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public interface XMLSupplementalVisualsDelegateInterface {
    abstract String saveVisualElements(SupplementalVisualsDelegateInterface multiResultElement, XMLParseEnvironment environment) throws IOException;
    abstract String saveVisualElements(RomSupplementalVisualsDelegateInterface multiResultElement) throws IOException;
    /**
     * Appends to the element's existing lists rather than replacing them.
     */
    abstract void loadElement(SupplementalVisualsDelegateInterface element, String inputValue, XMLParseEnvironment environment) throws IOException;
}
