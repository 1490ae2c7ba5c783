/*
 * Holds the parsing shared by crosstab variables. The variable attribute names another uniquely
 * named element, which loading links as the variable object. If that name is already in the
 * environment's reference map, the link is made at once. Otherwise a PostponedNameResolver is
 * queued on the environment, and it sets the link later from a complete name map. This class only
 * configures an instance it is given, so subclasses create the concrete object and pass it to
 * loadElement(report, parent, environment).
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.crosstab.AbstractCrosstabVariable;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.constants.crosstab.RomAxisConstants;
import com.ralnoro.bireport.models.rom.crosstab.RomAbstractCrosstabVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;
import java.util.Map;

/**
 * Parser to load/save
 * {@link AbstractCrosstabVariable} object to XML file.
 */
public abstract class XMLAbstractCrosstabVariable extends XMLViewElement {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadElement(final ReportElement report, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// The caller supplies the instance. If it is not an AbstractCrosstabVariable, this cast
		// throws ClassCastException.
		final AbstractCrosstabVariable elem = (AbstractCrosstabVariable) report;
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		String elementReference;
		elem.setVariable(loadAttribute(XMLAbstractCrosstabVariable.ATTR_Variable, null));
		// An empty or missing variable attribute leaves the variable object unset and queues no
		// resolver.
		if (Utils.isNotEmpty(elem.getVariable())) {
			elementReference = elem.getVariable();
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elementReference);
			if (unique != null) {
				elem.setVariableObject((BusinessItemOrResultItemInterface) unique);
			}
			else {
				// the referenced variable is not loaded yet; resolve it once all names are known
				PostponedNameResolver resolver = new PostponedNameResolver(elem, elementReference) {

					@Override
					public void resolve(Map<String, ReportElement> names) {
						// If the name is still unknown when resolve runs, the variable object
						// stays unset and no error is raised.
						UniquelyNamedElementInterface varObj = (UniquelyNamedElementInterface) names.get(getReference());
						if (varObj != null) {
							((AbstractCrosstabVariable) getReferringElement()).setVariableObject((BusinessItemOrResultItemInterface) varObj);
						}
					}
				};
				// The variable object stays unset until something calls resolve on this queued
				// resolver.
				environment.getReferenceResolvers().add(resolver);
			}
		}
	}


	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof AbstractCrosstabVariable) {
			AbstractCrosstabVariable elem = (AbstractCrosstabVariable) element;
			super.saveElement(elem, environment);
			// Written as a required attribute with the axis default variable reference supplied.
			// The ROM path uses plain saveAttribute.
			saveRequiredAttribute(XMLAbstractCrosstabVariable.ATTR_Variable, elem.getVariable(), RomAxisConstants.DEFAULT_VARIABLE_REFERENCE, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomAbstractCrosstabVariable) {
			RomAbstractCrosstabVariable elem = (RomAbstractCrosstabVariable) element;
			super.saveElement(elem);
			// The ROM bean's variable string is written as-is; no variable object is consulted.
			saveAttribute(XMLAbstractCrosstabVariable.ATTR_Variable, elem.getVariable());
			return true;
		}
		return false;
	}

	public static final String ElementName = "Dimension";
	public static final String ATTR_Variable = "variable";
}
