/*
 * Loads and saves a container element holding a list of result definitions, each handled by the
 * result definition parser class. Loading creates the container, attaches the parent, and runs the
 * shared report-element load for its own attributes. It then appends every child loaded by that
 * parser to the container's list. Saving writes the container's attributes first and then the
 * list, from a model element or from a ROM bean.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class handles the loading and saving of ResultDefinitions.
 */
public class XMLResultDefinitions extends XMLReportElement {
	
	/**
	 * The element name after which we parse and load
	 */
	public static final String ElementName = "ResultDefinitions";

	/*****************************************************************************
	 *
	 * Loading
	 *
	 *****************************************************************************/

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */	
    @Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {		

		ResultDefinitions elem = new ResultDefinitions();

		// The parent is set before the shared load and before children are loaded with this
		// container as their parent.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Loaded children are appended to whatever the new container's list already holds.
		elem.getResultDefinitionList().addAll(loadSubElements(XMLResultDefinition.class, elem, environment));

        return elem;
	}

	/*****************************************************************************
	 *
	 * Saving
	 *
	 *****************************************************************************/

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */	
    @Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Returns false and writes nothing for any other element type.
		if (element instanceof ResultDefinitions) {
			ResultDefinitions elem = (ResultDefinitions) element;

			//self
			super.saveElement(elem, environment);

			//child
			saveSubElements(elem.getResultDefinitionList(), XMLResultDefinition.class, environment);

			return true;
		} else return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM path uses the same child parser class, through the ROM sub-element save.
        if (rombean instanceof RomResultDefinitions) {
            RomResultDefinitions elem = (RomResultDefinitions) rombean;

            //self
            super.saveElement(elem);

            //child
            saveRomSubElements(elem.getResultDefinitionList(), XMLResultDefinition.class);

            return true;
        } else return false;
    }

}
