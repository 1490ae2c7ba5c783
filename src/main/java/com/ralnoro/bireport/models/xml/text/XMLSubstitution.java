/*
 * Reads and writes the XML form of a Substitution: its value type, its key and a "variables" list
 * of names. Loading builds a Substitution, attaches it to the parent and runs the base class load.
 * Each variable name is then bound to an object straight away if the environment already knows it.
 * Otherwise a postponed resolver is queued on the environment to bind it later. There are two save
 * paths, one for the live model and one for RomSubstitution beans, and both write the same
 * attributes and name list before the base data.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomSubstitution;
import com.ralnoro.bireport.models.text.Substitution;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** XML Loader for Substitution class.  **/
public class XMLSubstitution extends XMLReportElement {
	public static final String ElementName = "Substitution"; 

	
	// ===== Attributes
	private static final String ATTR_valueType = "valueType";
	/**
	 * The XML attribute is named "key", but it maps to the substitution key property.
	 */
	private static final String ATTR_substitutionKey = "key";
	
	// ===== Attribute lists 
	private static final String attributeListAttribute_Variables = "variables";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		
		Substitution elem = new Substitution();

		// Attributes
		elem.setValueType(loadAttribute(ATTR_valueType), environment.getLenientMode());
		elem.setSubstitutionKey(loadAttribute(ATTR_substitutionKey));
		// The parent is set here and is also passed to the base class load on the next call.
		elem.setParent(parent);
		
		super.loadElement(elem, parent, environment);
		
		// Attribute lists 
		String namesString = loadAttribute(attributeListAttribute_Variables, null);
		// When the attribute is absent, the default is null, so neither the name list nor the
		// object list is touched.
		if (namesString != null) {
			List<String> names = Utils.split(namesString);
			elem.setVariablesList(names);
			for (String oneName : names) {
				// Looks up names that are already registered. If the registered element does not
				// implement this interface, or the next interface, the cast throws
				// ClassCastException.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
				if (unique != null) {
					elem.getVariablesObjectList().add((BusinessItemReferentInterface) unique);
				} else {
					// Unknown names are bound later. The object list can therefore differ from
					// name order: with names [a, b] where only b is registered now, the list holds
					// [b] after loading and [b, a] after resolution.
					environment.getReferenceResolvers().add(
							new PostponedNameResolver(elem, oneName) {
								@Override
								public void resolve(Map<String, ReportElement> names) {
									BusinessItemReferentInterface dd = (BusinessItemReferentInterface) names.get(getReference());
									// A name that is still unknown when resolved is left out of
									// the object list. It stays in the name list.
									if (dd != null) {
										((Substitution) getReferringElement()).getVariablesObjectList().add(dd);
									}
								}
							}

							);
				}
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Any other element type is left unwritten, and false is returned.
		if (element instanceof Substitution) {
			Substitution elem = (Substitution) element;
			
			// Attributes
			saveAttribute(ATTR_valueType, elem.getValueType());
			saveAttribute(ATTR_substitutionKey, elem.getSubstitutionKey());
			String nameList;
			
			// Attribute lists 
			nameList =  makeNameList(elem.getVariablesObjectList(), elem.getVariablesList());
			saveAttribute(attributeListAttribute_Variables, nameList, "");

			
			// The attributes are written before the base class data.
			super.saveElement(elem, environment);

			
			return true;
		}
		return false;
	}
	
	/**
	 * The ROM counterpart of the save above. It passes null as the third argument when writing the
	 * value type.
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomSubstitution) {
			RomSubstitution elem = (RomSubstitution) rombean;
			
			// Attributes
			saveAttribute(ATTR_valueType, elem.getValueType(), null);
			saveAttribute(ATTR_substitutionKey, elem.getSubstitutionKey());
			String nameList;
			
			// Attribute lists 
			nameList =  makeNameList(elem.getVariablesObjectList(), elem.getVariablesList());
			saveAttribute(attributeListAttribute_Variables, nameList, "");
			
			super.saveElement(elem);

			

			return true;
		}
		return false;
	}

}
