/*
 * Reads and writes a Text element: its paragraphs, a missing-value display setting and the
 * deprecated primaryData name. Loading creates the Text and runs the base load. It then loads the
 * paragraphs with the Text as their parent and reads the missing-value setting using the
 * environment's lenient flag. Finally it binds the primaryData name to a DataDefinition, either
 * straight away or through a queued postponed resolver. Saving writes the two attributes, then the
 * base data, then the paragraphs.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomText;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElementWithResultDefinitions;

import java.io.IOException;
import java.util.Map;

/** XML Loader for Text class.  **/
public class XMLText extends XMLVisualElementWithResultDefinitions {

	public static final String ElementName = "Text"; 

	/**
	 * Although deprecated, this attribute is still read on load and written by both save paths.
	 */
	@Deprecated private static final String ATTR_primaryData = "primaryData";
	private static final String ATTR_missingValueDisplay = "missingValueDisplay";

	public XMLText() {
	}
	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
		if (report instanceof Text) {
			Text text = (Text)report;
			
			saveAttribute(ATTR_primaryData, text.getPrimaryData()); 
			saveAttribute(ATTR_missingValueDisplay, text.getMissingValueDisplay()); 
		
			super.saveElement(text, environment);
			
			saveSubElements(text.getParagraphList(), XMLParagraph.class, environment);
			
			return true;
		}
		return false;
	}
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomText) {
			RomText romText = (RomText) rombean;
			
			saveAttribute(ATTR_primaryData, romText.getPrimaryData()); 
			// Unlike the live path, this call passes null as a third argument.
			saveAttribute(ATTR_missingValueDisplay, romText.getMissingValueDisplay(), null); 
		
			super.saveElement(romText);
			
			saveRomSubElements(romText.getParagraphList(), XMLParagraph.class);
			
			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Text text = new Text();
		text.setParent(parent);
		super.loadElement(text, parent, environment);
		
		// Paragraphs are given the Text itself as their parent, like Title and Substitutions.
		text.getParagraphList().addAll(loadSubElements(XMLParagraph.class, text, environment));
		
		// The raw attribute and the lenient-mode flag are both handed to the setter.
		text.setMissingValueDisplay(loadAttribute(ATTR_missingValueDisplay), environment.getLenientMode());
		
		text.setPrimaryData(loadAttribute(ATTR_primaryData));
		String primaryDataName = text.getPrimaryData();
		// Only a non-empty name is looked up or queued. Otherwise no data object is bound.
		if (Utils.isNotEmpty(primaryDataName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(primaryDataName);
			if (unique != null) {
				// The registered element must be a DataDefinition, or this cast throws
				// ClassCastException.
				text.setPrimaryDataObject((DataDefinition)unique);
			} else {
				// If the name never resolves, the data object stays unset. The name is kept and is
				// saved again.
				environment.getReferenceResolvers().add(
						new PostponedNameResolver(text, primaryDataName) {
							@Override
							public void resolve(Map<String, ReportElement> names) {
								DataDefinition primaryDataObj = (DataDefinition) names.get(getReference());
								if (primaryDataObj != null) {
									((Text) getReferringElement()).setPrimaryDataObject(primaryDataObj);
								}
							}
						}
					);
			}
		}

		return text;
	}
}
