/*
 * Converts supplemental visual references to and from their single-string XML form. Both save
 * overloads pass the object list and the name list to XMLReportElement.makeNameList: one for a
 * live element, one for a ROM bean. loadElement splits the input and records every name. It
 * resolves each name against the elements parsed so far and leaves the rest to resolvers that the
 * parse environment runs later.
 */
package com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLSupplementalVisualsDelegate implements XMLSupplementalVisualsDelegateInterface {
    @Override
    public String saveVisualElements(SupplementalVisualsDelegateInterface multiResultElement, XMLParseEnvironment environment) throws IOException {
        return (XMLReportElement.makeNameList(multiResultElement.getSupplementalVisualObjectList(), multiResultElement.getSupplementalVisualList()));
    }

    @Override
    public String saveVisualElements(RomSupplementalVisualsDelegateInterface multiResultElement) throws IOException {
        return (XMLReportElement.makeNameList(multiResultElement.getSupplementalVisualObjectList(), multiResultElement.getSupplementalVisualList()));
    }

    @Override
    public void loadElement(SupplementalVisualsDelegateInterface element, String inputValue, XMLParseEnvironment environment) throws IOException {
        List<String> inputValues = Utils.split(inputValue);
        boolean postponed = false;
        for (String dn : inputValues) {
            // Every name is kept, resolved or not, so the name list mirrors the input.
            element.getSupplementalVisualList().add(dn);
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dn);
            // After the first deferred name, all later names are deferred as well, so objects are
            // appended in input order. Example: [A, B] with only B known defers both.
            if (unique != null && !postponed) {
                element.getSupplementalVisualObjectList().add((VisualElement) unique);
            } else {
                postponed = true;
                // The cast assumes the element is also a ReportElement, which the resolver uses as
                // its referring element.
                environment.getReferenceResolvers().add(new PostponedNameResolver((ReportElement)element, dn) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        // A name still unknown when the resolver runs adds nothing.
                        VisualElement dd = (VisualElement) names.get(getReference());
                        if (dd != null) {
                            ((SupplementalVisualsDelegateInterface) getReferringElement()).getSupplementalVisualObjectList().add(dd);
                        }
                    }
                });
            }
        }
    }
}
