/*
 * Reads and writes one prompt definition in the XML report format, turning its attributes and
 * child elements into a PromptDefinition model on load and back into attributes and children on
 * save. loadElement fills the model from attributes, then resolves each named reference (data,
 * measure, label item, value item, min and max variable) against the environment's map of elements
 * loaded so far. When a name is not there yet, it queues a PostponedNameResolver that sets the
 * object later from a name map. It then loads one default value child, whose class depends on the
 * desired version, and the first constraint child it finds. Two saveElement overloads write the
 * same attributes from either a PromptDefinition or a RomPromptDefinition, then the default value
 * and at most one constraint.
 */
package com.ralnoro.bireport.models.xml.prompts;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.XMLResultDefinitionDelegate;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.constraints.AbstractPromptConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.storedprocess.DefaultValue;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.xml.XMLParse;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLDateConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLNumericConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLNumericRangeConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLStringConstraint;
import com.ralnoro.bireport.models.xml.storedprocess.XMLDefaultValue;

import java.io.IOException;
import java.util.Map;

public class XMLPromptDefinition extends XMLReportElement {
	/**
	 * Tag name that XMLPromptDefinitions uses to load and save its list of these elements.
	 */
	public static final String ElementName = "PromptDefinition";

	public static final String ATTR_Data = "data";
	public static final String ATTR_Fixed = "fixed";
	public static final String ATTR_Hidden = "hidden";
	public static final String ATTR_Label = "label";
	public static final String ATTR_LabelItem = "labelVariable";
	public static final String ATTR_ValueItem = "valueVariable";
	public static final String ATTR_LabelFormatted = "labelFormatted";
	public static final String ATTR_ValueFormatted = "valueFormatted";
	public static final String ATTR_Parameter = "isParameter";
	public static final String ATTR_Format = "format";
	private static final String ATTR_measureVariable = "measureVariable";
	private static final String ATTR_minVariable = "minVariable";
	private static final String ATTR_maxVariable = "maxVariable";

	private static final String ATTR_RESULT_DEFINITION = "resultDefinitions";
	/**
	 * One delegate per parser instance: on load it parses the resultDefinitions attribute string
	 * into the model, and on save it builds that string back.
	 */
	private XMLResultDefinitionDelegate resultDefinitionDelegate = new XMLResultDefinitionDelegate();

	/**
	 * Candidate constraint parsers, in the order loadElement tries them; only the first whose
	 * child element loads as non-null is kept, so this order decides which one wins if several are
	 * present.
	 */
	@SuppressWarnings("rawtypes")
	private static final Class[] constraintClasses = { XMLDateConstraint.class, XMLNumericConstraint.class,
			XMLNumericRangeConstraint.class, XMLStringConstraint.class };

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		// The parent is set on the new model before the common attributes are loaded through
		// super.loadElement.
		PromptDefinition elem = new PromptDefinition();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Data points at either a DataDefinition OR a Result.
		elem.setData(loadAttribute(ATTR_Data, null));
		// An empty or missing name skips resolution entirely; otherwise the name is looked up
		// among elements already registered, and a miss defers the link so that an element
		// registered later can still be connected.
		if (Utils.isNotEmpty(elem.getData())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(elem.getData());
			if (unique != null) {
				// The cast assumes the element registered under this name implements
				// DataDefinitionOrResultInterface; any other type under that name throws
				// ClassCastException here.
				elem.setDataObject((DataDefinitionOrResultInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getData()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						DataDefinitionOrResultInterface data = (DataDefinitionOrResultInterface) names
								.get(getReference());
						// If the name still has no match when the resolvers run, the data object
						// stays unset and no error is raised.
						if (data != null) {
							((PromptDefinition) getReferringElement()).setDataObject(data);
						}
					}
				});
			}
		}

		// The measure variable follows the same immediate-or-deferred lookup, but the target must
		// be a BusinessItemOrResultItemInterface.
		elem.setMeasureVariable(loadAttribute(ATTR_measureVariable));
		String measureVariableName = elem.getMeasureVariable();
		if (Utils.isNotEmpty(measureVariableName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(measureVariableName);
			if (unique != null) {
				elem.setMeasureVariableObject((BusinessItemOrResultItemInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers()
						.add(new PostponedNameResolver(elem, measureVariableName) {
							@Override
							public void resolve(Map<String, ReportElement> names) {
								BusinessItemOrResultItemInterface measureVariableObj = (BusinessItemOrResultItemInterface) names
										.get(getReference());
								if (measureVariableObj != null) {
									((PromptDefinition) getReferringElement())
											.setMeasureVariableObject(measureVariableObj);
								}
							}
						});
			}
		}

		elem.setFixed(loadBooleanAttribute(ATTR_Fixed));
		elem.setHidden(loadBooleanAttribute(ATTR_Hidden));
		// Each flag is read as a boolean attribute and saved back with saveBooleanAttribute in
		// both save overloads.
		elem.setLabelFormatted(loadBooleanAttribute(ATTR_LabelFormatted));
		elem.setValueFormatted(loadBooleanAttribute(ATTR_ValueFormatted));
		elem.setParameter(loadBooleanAttribute(ATTR_Parameter));
		elem.setFormat(loadAttribute(ATTR_Format, null));
		elem.setLabel(loadAttribute(ATTR_Label, null));
		elem.setLabelItem(loadAttribute(ATTR_LabelItem, null));

		// ResultDefinitions are loaded from the attribute string.
		String rdString = loadAttribute(ATTR_RESULT_DEFINITION, null);
		resultDefinitionDelegate.loadElement(elem, rdString, environment);

		// The label item is resolved the same way as the measure variable: it is linked now if it
		// is already registered, otherwise it is linked by a deferred resolver.
		if (Utils.isNotEmpty(elem.getLabelItem())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(elem.getLabelItem());
			if (unique != null) {
				elem.setLabelItemObject((BusinessItemOrResultItemInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getLabelItem()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface biOrRi = (BusinessItemOrResultItemInterface) names
								.get(getReference());
						if (biOrRi != null) {
							((PromptDefinition) getReferringElement()).setLabelItemObject(biOrRi);
						}
					}
				});
			}
		}

		elem.setValueItem(loadAttribute(ATTR_ValueItem, null));
		// The value item is read, then resolved with the same immediate-or-deferred pattern.
		if (Utils.isNotEmpty(elem.getValueItem())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(elem.getValueItem());
			if (unique != null) {
				elem.setValueItemObject((BusinessItemOrResultItemInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getValueItem()) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface valueItem = (BusinessItemOrResultItemInterface) names
								.get(getReference());
						if (valueItem != null) {
							((PromptDefinition) getReferringElement()).setValueItemObject(valueItem);
						}
					}
				});
			}
		}

		// Only V81 loads the storedprocess DefaultValue into the R10 slot; every other desired
		// version loads the prompts.values DefaultValue, so one load sets at most one of the two.
		boolean retainR10 = environment.getDesiredVersion() == ApplicationReleaseVersion.V81;
		if (retainR10) {
			elem.setR10DefaultValue(
					(DefaultValue) loadSubElement(XMLParse.getTag(XMLDefaultValue.class), XMLDefaultValue.class,
							elem, environment));
		} else {
			elem.setDefaultValue(
					(com.ralnoro.bireport.models.prompts.values.DefaultValue) loadSubElement(
							XMLParse.getTag(com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValue.class),
							com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValue.class, elem,
							environment));
		}

		AbstractPromptConstraint constraint = null;
		// For example, if both a date and a string constraint child are present, only the date
		// constraint is loaded, because XMLDateConstraint comes first; if no child matches, the
		// constraint stays unset.
		for (Class constraintClass : constraintClasses) {
			constraint = null;
			String tag = XMLParse.getTag(constraintClass);
			constraint = (AbstractPromptConstraint) loadSubElement(tag, constraintClass, elem, environment);
			if (constraint != null) {
				elem.setConstraint(constraint);
				break;
			}
		}

		// Min and max variables are read after the constraint and resolved with the same deferred
		// pattern as the other item references.
		elem.setMinVariable(loadAttribute(ATTR_minVariable));
		String minVariableName = elem.getMinVariable();
		if (Utils.isNotEmpty(minVariableName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(minVariableName);
			if (unique != null) {
				elem.setMinVariableObject((BusinessItemOrResultItemInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, minVariableName) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface minVariableObj = (BusinessItemOrResultItemInterface) names
								.get(super.getReference());
						// A name that was never registered leaves the min variable object null.
						if (minVariableObj != null) {
							((PromptDefinition) getReferringElement()).setMinVariableObject(minVariableObj);
						}
					}
				});
			}
		}

		elem.setMaxVariable(loadAttribute(ATTR_maxVariable));
		String maxVariableName = elem.getMaxVariable();
		if (Utils.isNotEmpty(maxVariableName)) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
					.get(maxVariableName);
			if (unique != null) {
				elem.setMaxVariableObject((BusinessItemOrResultItemInterface) unique);
			} else {
				// Haven't loaded it yet. Defer.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, maxVariableName) {
					@Override
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface maxVariableObj = (BusinessItemOrResultItemInterface) names
								.get(super.getReference());
						if (maxVariableObj != null) {
							((PromptDefinition) getReferringElement()).setMaxVariableObject(maxVariableObj);
						}
					}
				});
			}
		}

		return elem;
	}

	/**
	 * Returns false and writes nothing when the element is not a PromptDefinition.
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof PromptDefinition) {
			PromptDefinition elem = (PromptDefinition) element;

			// Data gets base name from DataDefinition OR from Result.
			saveAttribute(ATTR_Data, elem.getData());

			saveAttribute(ATTR_Label, elem.getLabel());
			saveBooleanAttribute(ATTR_Fixed, elem.isFixedAsBoolean());
			saveBooleanAttribute(ATTR_Hidden, elem.isHiddenAsBoolean());
			saveBooleanAttribute(ATTR_LabelFormatted, elem.isLabelFormattedAsBoolean());
			saveBooleanAttribute(ATTR_ValueFormatted, elem.isValueFormattedAsBoolean());
			saveBooleanAttribute(ATTR_Parameter, elem.isParameterAsBoolean());
			saveAttribute(ATTR_Format, elem.getFormat());
			saveAttribute(ATTR_LabelItem, elem.getLabelItem());
			saveAttribute(ATTR_ValueItem, elem.getValueItem());
			// The delegate serialises the model's result definitions into the single attribute
			// string that loadElement later passes back to it.
			saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(elem, environment),
					"");
			saveAttribute(ATTR_measureVariable, elem.getMeasureVariable());
			saveAttribute(ATTR_minVariable, elem.getMinVariable());
			saveAttribute(ATTR_maxVariable, elem.getMaxVariable());

			// The common base attributes are written after this element's own attributes.
			super.saveElement(elem, environment);

			// A prompts.values default value takes precedence; the R10 default value is written
			// only when that one is null, matching the version split in loadElement.
			if (elem.getDefaultValue() != null) {
				saveSubElement(elem.getDefaultValue(),
						com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValue.class, environment);
			} else {
				saveSubElement(elem.getR10DefaultValue(), XMLDefaultValue.class, environment);
			}

			// Can be only one of these.
			AbstractPromptConstraint constraint = elem.getConstraint();
			if (constraint != null) {
				// The parser is looked up from the constraint's runtime class, so any constraint
				// type known to XMLParse is written; if no parser is found, the constraint is left
				// out without an error.
				Class parserClass = XMLParse.getParserForElement(constraint.getClass());
				if (parserClass != null) {
					saveSubElement(constraint, parserClass, environment);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Same attribute layout as the overload above, but it reads a RomPromptDefinition and uses the
	 * save helpers that take no environment.
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomPromptDefinition) {
			RomPromptDefinition elem = (RomPromptDefinition) rombean;

			// Data gets base name from DataDefinition OR from Result.
			saveAttribute(ATTR_Data, elem.getData(), null);

			saveAttribute(ATTR_Label, elem.getLabel(), null);
			saveBooleanAttribute(ATTR_Fixed, elem.isFixedAsBoolean());
			saveBooleanAttribute(ATTR_Hidden, elem.isHiddenAsBoolean());
			saveBooleanAttribute(ATTR_LabelFormatted, elem.isLabelFormattedAsBoolean());
			saveBooleanAttribute(ATTR_ValueFormatted, elem.isValueFormattedAsBoolean());
			saveBooleanAttribute(ATTR_Parameter, elem.isParameterAsBoolean());
			saveAttribute(ATTR_Format, elem.getFormat(), null);
			saveAttribute(ATTR_LabelItem, elem.getLabelItem(), null);
			saveAttribute(ATTR_ValueItem, elem.getValueItem(), null);
			saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(elem), "");
			saveAttribute(ATTR_measureVariable, elem.getMeasureVariable());
			saveAttribute(ATTR_minVariable, elem.getMinVariable());
			saveAttribute(ATTR_maxVariable, elem.getMaxVariable());

			super.saveElement(elem);

			// The same precedence applies here: the R10 default value is saved only when no
			// prompts.values default value is set.
			if (elem.getDefaultValue() != null) {
				saveSubElement(elem.getDefaultValue(),
						com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValue.class);
			} else {
				saveSubElement(elem.getR10DefaultValue(), XMLDefaultValue.class);
			}

			// Can be only one of these.
			RomAbstractPromptConstraint constraint = elem.getConstraint();
			if (constraint != null) {
				// ROM constraint beans are matched with getParserForRomBean and written with
				// saveRomSubElement.
				Class parserClass = XMLParse.getParserForRomBean(constraint.getClass());
				if (parserClass != null) {
					saveRomSubElement(constraint, parserClass);
				}
			}
			return true;
		}
		return false;
	}

}
