/*
 * Converts a data definition reference list into an XML attribute string and back. Both save
 * variants pass the object list and the name list, taken from a live delegate or from a ROM bean,
 * to XMLReportElement.makeNameList. Loading splits the attribute into names and records every name
 * on the element. Each name is linked at once to its element from the environment's reference map
 * while all earlier names have been found. Once one name is missing, it and each following name
 * become resolvers on the environment's queue, and each adds its object when later run with a name
 * map.
 */
package com.ralnoro.bireport.models.delegates.dataDefinitionDelegates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.delegates.dataDefinitionDelegates.RomDataDefinitionDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Delegate object for the XML persistent data definition objects.
 */
public class XMLDataDefinitionDelegate implements XMLDataDefinitionDelegateInterface {

    /** Make the XML name list of the delegate's data definitions. */
    @Override
    public String saveDataDefinitions(DataDefinitionDelegateInterface multiResultElement,
                                      final XMLParseEnvironment environment) throws IOException {
        return XMLReportElement.makeNameList(multiResultElement.getDataDefinitionObjectList(),
                                             multiResultElement.getDataDefinitionList());
    }
        
    /** Make the XML name list of the delegate's data definitions. */
    @Override
    public String saveDataDefinitions(RomDataDefinitionDelegateInterface multiResultElement) throws IOException {
        return XMLReportElement.makeNameList(multiResultElement.getDataDefinitionObjectList(),
                                             multiResultElement.getDataDefinitionList());
    }
    
    /** Read data definition references from the XML attribute value. */
    @SuppressFBWarnings("BC_UNCONFIRMED_CAST")
    @Override
    public void loadElement(DataDefinitionDelegateInterface element,
                            final String inputValue, final XMLParseEnvironment environment)
                            throws IOException {
        List< String > inputValues = Utils.split(inputValue);
        boolean postponed = false;
        for (final String dn : inputValues) {
            element.getDataDefinitionList().add(dn);
            // create object reference for this name
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(dn);
            // Example: input names x, y, z where only y is not yet parsed. x is linked now, while
            // y and z are both queued even though z is known. This keeps the objects in name order
            // if the queue runs first to last.
            if (unique != null && !postponed)
                element.getDataDefinitionObjectList().add((DataDefinition)unique);
            else {
                postponed = true;
                // The cast requires the element to also be a ReportElement. The resolver stores it
                // and later casts it back to the delegate interface to reach its object list.
                environment.getReferenceResolvers().add(new PostponedNameResolver((ReportElement)element, dn) {
                  @Override
                  public void resolve(Map<String, ReportElement> names) {
                    // If the name is still not in the map, nothing is added, so that name has no
                    // matching object.
                    DataDefinition dataDefinition = (DataDefinition)names.get(getReference());
                      if (dataDefinition != null)
                          ((DataDefinitionDelegateInterface)getReferringElement()).getDataDefinitionObjectList().add(dataDefinition);
                  }
                });
            }
        }        
    }
}
