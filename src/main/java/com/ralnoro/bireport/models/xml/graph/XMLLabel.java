/*
 * Reads and writes a graph label as an XML "Label" element with type, variable, lines, position
 * and format attributes. Loading builds a Label and fills its base element data, then its
 * attributes. It then links the named variable in one of two ways: at once from the environment's
 * reference map, or later through a resolver queued on the environment. Two save paths write the
 * same five attributes, one from a Label model object and one from a RomLabel bean; each returns
 * false without writing anything when handed another type.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.graph.Label;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomLabel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLLabel extends XMLReportElement {

	public static final String ElementName = "Label";
	
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_VARIABLE = "variable";
	public static final String ATTR_LINES = "lines";
	public static final String ATTR_POSITION = "position";
	public static final String ATTR_FORMAT = "format";

	@Override
	public ReportElement loadElement(final ReportElement parent, XMLParseEnvironment environment)
			throws IOException {
		Label elem = new Label();
		
		// Base element data is loaded before any label attribute, and the parent is set only after
		// all attributes are read.
		super.loadElement(elem, parent, environment);
		
		// The environment's lenient mode goes along with the raw type string, so how strictly that
		// value is taken is decided by the parse environment rather than here; position below is
		// handled the same way.
		elem.setType(loadAttribute(ATTR_TYPE, null), environment.getLenientMode());

		// 0 is passed as the fallback for the lines attribute.
		elem.setLines(loadAttribute(ATTR_LINES, 0));

		elem.setPosition(loadAttribute(ATTR_POSITION, null), environment.getLenientMode());

		elem.setFormat(loadAttribute(ATTR_FORMAT, null));

		elem.setVariable(loadAttribute(ATTR_VARIABLE, null));
		elem.setParent(parent);
	
		// resolve the reference
		if (Utils.isNotEmpty(elem.getVariable())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getVariable());
			// A name already in the environment's reference map is linked now; the cast expects
			// the referenced element to be a business or result item.
			if (unique != null) {
				elem.setVariableObject((BusinessItemOrResultItemInterface)unique);
			}
			else {
				// Otherwise the resolver keeps the label and the name, and is run later with a
				// full name map. It sets the variable object only when the name is found there, so
				// an unknown name leaves the label with its name but no linked object.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getVariable()) {
					
					@Override
					public void resolve(final Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface variable = (BusinessItemOrResultItemInterface) names.get(this.getReference());
						if (variable != null) {
							((Label)getReferringElement()).setVariableObject(variable);
						}
						
					}});
			}
		}
		
		return elem;
	}

	/**
	 * Base data is written first, then the attributes; the variable is saved by its name, not by
	 * the linked object.
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Label) {
			Label elem = (Label)element;
			
			super.saveElement(elem, environment);
			
			saveAttribute(ATTR_TYPE, elem.getType());
			saveAttribute(ATTR_VARIABLE, elem.getVariable());
			saveAttribute(ATTR_LINES, elem.getLines());
			saveAttribute(ATTR_POSITION, elem.getPosition());
			saveAttribute(ATTR_FORMAT, elem.getFormat());
			
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The ROM bean path writes the same attributes in the same order, without an environment.
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomLabel) {
			RomLabel elem = (RomLabel)rombean;

			super.saveElement(elem);
			
			saveAttribute(ATTR_TYPE, elem.getType());
			saveAttribute(ATTR_VARIABLE, elem.getVariable());
			saveAttribute(ATTR_LINES, elem.getLines());
			saveAttribute(ATTR_POSITION, elem.getPosition());
			saveAttribute(ATTR_FORMAT, elem.getFormat());
			
			return true;
		}
		else {
			return false;
		}
		
	}

}
