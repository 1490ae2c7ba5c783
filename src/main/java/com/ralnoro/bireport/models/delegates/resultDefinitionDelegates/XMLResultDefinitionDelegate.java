/*
 * Converts result-definition references to and from their single-string XML form. Both save
 * overloads pass the object list and the name list to XMLReportElement.makeNameList: one for a
 * live element, one for a ROM bean. loadElement splits the input and records every name. It
 * resolves each name against the elements parsed so far and hands the rest to resolvers that the
 * parse environment runs later.
 */
package com.ralnoro.bireport.models.delegates.resultDefinitionDelegates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLResultDefinitionDelegate implements XMLResultDefinitionDelegateInterface {
    @Override
    public String saveResultDefinitions(ResultDefinitionDelegateInterface multiResultElement, XMLParseEnvironment environment) throws IOException {
        return (XMLReportElement.makeNameList(multiResultElement.getResultDefinitionObjectList(), multiResultElement.getResultDefinitionList()));
    }

    @Override
    public String saveResultDefinitions(RomResultDefinitionDelegateInterface multiResultElement) throws IOException {
        return (XMLReportElement.makeNameList(multiResultElement.getResultDefinitionObjectList(), multiResultElement.getResultDefinitionList()));
    }

    @Override
    public void loadElement(ResultDefinitionDelegateInterface element, String inputValue, XMLParseEnvironment environment) throws IOException {
        List<String> inputValues = Utils.split(inputValue);
        boolean postponed = false;
        for (String dn : inputValues) {
            // Every name is kept, resolved or not, so the name list mirrors the input.
            element.getResultDefinitionList().add(dn);
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dn);
            // Once one name is deferred, every later name is deferred too, so objects are appended
            // in input order. Example: names [A, B] where only B is already known defer both A and
            // B.
            if (unique != null && !postponed) {
                element.getResultDefinitionObjectList().add((ResultDefinition) unique);
            } else {
                postponed = true;
                // The cast assumes the element passed in is also a ReportElement, which the
                // resolver needs as its referring element.
                environment.getReferenceResolvers().add(new PostponedNameResolver((ReportElement)element, dn) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        // If the name is still unknown when the resolver runs, nothing is
                        // appended.
                        ResultDefinition dd = (ResultDefinition) names.get(getReference());
                        if (dd != null) {
                            ((ResultDefinitionDelegateInterface) getReferringElement()).getResultDefinitionObjectList().add(dd);
                        }
                    }
                });
            }
        }
    }
}
