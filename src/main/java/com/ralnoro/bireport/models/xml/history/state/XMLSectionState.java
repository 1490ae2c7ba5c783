/*
 * Maps a SectionState, the per-section state that names a section and an ordered list of visual
 * elements, to and from XML. Loading turns each name into an object reference by looking it up in
 * the environment's map of named elements. A name that is not there yet is handed to a
 * PostponedNameResolver, which the environment runs later with the full name map. Saving writes
 * the section name and a combined name list built from both the object list and the raw name list.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.history.state.SectionState;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomSectionState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * XML version of SectionState.
 */
public class XMLSectionState extends XMLReportElement {

    /** XML element name */
    public static final String ElementName = "Section";

    private static final String ATTR_section = "section";
    /**
     * Holds the list of visual element names as one attribute value, which is split on load and
     * rebuilt on save.
     */
    private static final String attributeListAttribute_AutoInteractionSelectionOrder = "autoInteractionSelectionOrder";
    
    
    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        SectionState elem = new SectionState();

        elem .setSection(loadAttribute(ATTR_section));
        // The parent must be linked before the base class load and before any names are resolved
        // against the environment.
        elem.setParent(parent); // set parent before collecting the rest
        
        super.loadElement(elem, parent, environment);

        // Resolution only starts after super.loadElement. An empty or missing section name skips
        // it, leaving sectionObject unset.
        String                                  sectionName = 
            elem.getSection();
        if (Utils.isNotEmpty(sectionName)) {
            // A hit is linked at once. The cast assumes that the name belongs to a Section.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(sectionName);
            if (unique!=null) {
                elem.setSectionObject((Section)unique);
            } else {
                // Postponed: the resolver keeps elem and the name. If the name is still unknown
                // when it runs, sectionObject stays unset.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, sectionName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        Section sectionObj = (Section)names.get(super.getReference());
                        if (sectionObj != null) {
                            ((SectionState)getReferringElement()).setSectionObject(sectionObj);
                        }
                    }
                });
            }
        }
        // The attribute is read with null as the second argument. A null result leaves both lists
        // untouched.
        String                         namesString = 
            loadAttribute(attributeListAttribute_AutoInteractionSelectionOrder, null);
        if (namesString != null) {
            // The raw names are stored first, so they are kept even when none of them can be
            // resolved.
            List<String> names = com.ralnoro.bireport.models.Utils.split(namesString);
            elem.setAutoInteractionSelectionOrderList(names);
            // Names already registered go straight into the object list. The rest get a resolver
            // that appends its element when it runs.
            for (final String oneName : names) {
                UniquelyNamedElementInterface                  unique = 
                    (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
                if (unique    !=null) {
                    elem.getAutoInteractionSelectionOrderObjectList().add((VisualElement) unique);
                } else {
                    environment.getReferenceResolvers().add(new PostponedNameResolver(elem, oneName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            VisualElement visualElement = 
                                (VisualElement)names.get(getReference());
                            if (visualElement != null) {
                                ((SectionState)getReferringElement()).getAutoInteractionSelectionOrderObjectList().add(visualElement);
                            }
                        }
                    });
                }
            }
            // If at least one name resolved during loading, the raw name list is dropped. For "a b
            // c" with only a known, the object list becomes [a], the names become null, and the
            // resolvers for b and c append later, giving [a, b, c]. If no name resolves here, the
            // raw names stay set.
            if (elem.getAutoInteractionSelectionOrderObjectList().size()>0) {
                elem.setAutoInteractionSelectionOrderList(null);
            }
        }
        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof SectionState) {
            SectionState elem = (SectionState)element;
            saveAttribute(ATTR_section, elem.getSection());
            // makeNameList receives both lists, so the attribute can come from resolved objects or
            // from the raw names kept when nothing resolved. The third argument to saveAttribute
            // is "".
            String  nameList = 
                makeNameList(elem.getAutoInteractionSelectionOrderObjectList(), 
                    elem.getAutoInteractionSelectionOrderList());
            saveAttribute(attributeListAttribute_AutoInteractionSelectionOrder, nameList, "");
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Same as the model path, but for RomSectionState beans and the environment-free base
        // save.
        if (rombean instanceof RomSectionState) {
            RomSectionState elem = (RomSectionState)rombean;
            saveAttribute(ATTR_section, elem.getSection());
            String  nameList = 
                makeNameList(elem.getAutoInteractionSelectionOrderObjectList(), 
                    elem.getAutoInteractionSelectionOrderList());
            saveAttribute(attributeListAttribute_AutoInteractionSelectionOrder, nameList, "");
            super.saveElement(elem);
            return true;
        }
        return false;
    }
    
}
