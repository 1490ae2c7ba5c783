/*
 * Reads and writes a Condition element, which holds two flags, an attribute-map string, two
 * optional name references and four optional child blocks. Loading creates a
 * VisualElementCondition, reads the flags and hands it to the base class. It then resolves the ref
 * name to a range or condition, and the applyToVariable name to a business item or prompt
 * definition. Each name is linked either at once from the environment's known names or through a
 * resolver queued for a later pass. The child blocks follow in a fixed order, and saving mirrors
 * all of this for the model and its Rom counterpart.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.AlertableStates;
import com.ralnoro.bireport.models.conditions.ConditionParameters;
import com.ralnoro.bireport.models.conditions.ConditionScopes;
import com.ralnoro.bireport.models.conditions.GraphConditionUsage;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * XML => ae <Condition/>
 * 
 */
public
class XMLVisualElementCondition extends XMLReportElement {

    public static final String ElementName = "Condition";
    public static final String NESTED_ELEMENT_ALIGN             = "nestedElementAlign";
    public static final String NESTED_ELEMENT_POSITION          = "nestedElementPosition";

    public static final String ATTR_Reference = "ref";
    public static final String ATTR_AttrMap = "attrMap";
    public static final String ATTR_NonVisual = "nonVisual";
    private static final String ATTR_hidden = "hidden";
    private static final String ATTR_applyToVariable = "applyToVariable";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        VisualElementCondition condition = new VisualElementCondition();
        condition.setParent(parent);
        // The flags and the applyToVariable text are read before the base class loads shared data.
        // The ref attribute is read after it.
        condition.setNonVisual(loadBooleanAttribute(ATTR_NonVisual));
        condition.setHidden(loadBooleanAttribute(ATTR_hidden));
        
        condition.setApplyToVariable(loadAttribute(ATTR_applyToVariable));

        super.loadElement(condition, parent, environment);
        condition.setReference(loadAttribute(ATTR_Reference, null));
        // Reference resolution runs only for a non-empty name. A missing or empty ref leaves
        // referenceObject unset.
        if (Utils.isNotEmpty(condition.getReference())) {
            // The target is found here only if it is already in the environment's reference map. A
            // registered element that is not a RangeOrConditionInterface makes the cast throw
            // ClassCastException.
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment
                .getElementReferences()
                .get(condition.getReference());
            if (unique != null) {
                condition.setReferenceObject((RangeOrConditionInterface) unique);
            } else {
                // resolve later
            	environment.getReferenceResolvers().add(new PostponedNameResolver(condition, condition.getReference()) {
            		@Override
            		public void resolve(Map<String, ReportElement> names) {
            			RangeOrConditionInterface roci = (RangeOrConditionInterface) names.get(getReference());
                        if (roci != null) {
                            ((VisualElementCondition) getReferringElement()).setReferenceObject(roci);
                        }
            		}
				});
            }
        }

        String applyToVariableName = condition.getApplyToVariable();
        // Names for which VisualElementCondition.isStar returns true, and empty names, are kept
        // only as text. No object is looked up or queued for them.
        if(!VisualElementCondition.isStar(applyToVariableName) && Utils.isNotEmpty(applyToVariableName)) {
        	// The applyToVariable lookup follows the same pattern as the ref lookup, except that
        	// the target must be a BusinessItemOrPromptDefinitionInterface, or the cast throws.
        	final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment
                .getElementReferences()
                .get(applyToVariableName);
            if (unique != null) {
            	condition.setApplyToVariableObject((BusinessItemOrPromptDefinitionInterface) unique);
            } else {
                // resolve later
            	environment.getReferenceResolvers().add(new PostponedNameResolver(condition, applyToVariableName) {
                	@Override
                	public void resolve(Map<String, ReportElement> names) {
                		BusinessItemOrPromptDefinitionInterface applyToVariableObj = (BusinessItemOrPromptDefinitionInterface) names.get(super.getReference());
                		if (applyToVariableObj != null) {
                            ((VisualElementCondition) getReferringElement()).setApplyToVariableObject(applyToVariableObj);
                        }
                	}
                });
            }
        }

        // attrMap is stored as raw text and is not resolved to an object here.
        condition.setAttributeMap(loadAttribute(ATTR_AttrMap, null));

        // Each child block is loaded with this condition as its parent. The order is
        // AlertableStates, GraphConditionUsage, ConditionParameters, ConditionScopes, which is the
        // same order both save overloads write them in.
        condition.setAlertableStates((AlertableStates)loadSubElement(XMLAlertableStates.class, condition, environment));
        condition.setGraphConditionUsage((GraphConditionUsage)loadSubElement(XMLGraphConditionUsage.class, condition, environment));
        condition.setConditionParameters((ConditionParameters)loadSubElement(XMLConditionParameters.class, condition, environment));
        condition.setConditionScopes((ConditionScopes)loadSubElement(XMLConditionScopes.class, condition, environment));

        return(condition);
    }

    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        // Anything that is not a VisualElementCondition is not written, and the method returns
        // false.
        if (report instanceof VisualElementCondition) {
            VisualElementCondition condition = (VisualElementCondition)report;
            // In the model path the base class writes first, then the attributes, then the four
            // child blocks.
            super.saveElement(condition, environment);
            saveAttribute(ATTR_Reference, condition.getReference());
            saveAttribute(ATTR_AttrMap, condition.getAttributeMap());
            saveBooleanAttribute(ATTR_NonVisual, condition.isNonVisualAsBoolean());
            saveBooleanAttribute(ATTR_hidden, condition.isHiddenAsBoolean());
            saveAttribute(ATTR_applyToVariable, condition.getApplyToVariable());
            
            // The children are written under explicit element names, in the same order the load
            // reads them.
            saveSubElement("AlertableStates", condition.getAlertableStates(), XMLAlertableStates.class, environment);
            saveSubElement("GraphConditionUsage", condition.getGraphConditionUsage(), XMLGraphConditionUsage.class, environment);
            saveSubElement("ConditionParameters", condition.getConditionParameters(), XMLConditionParameters.class, environment);
            saveSubElement("ConditionScopes", condition.getConditionScopes(), XMLConditionScopes.class, environment);        
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement report) throws IOException {
        if (report instanceof RomVisualElementCondition) {
            RomVisualElementCondition rom = (RomVisualElementCondition)report;
            // In the Rom path the attributes are written before the base-class data, which is the
            // reverse of the model path above. The children follow without explicit element names.
            saveAttribute(ATTR_Reference, rom.getReference());
            saveAttribute(ATTR_AttrMap, rom.getAttributeMap());
            saveBooleanAttribute(ATTR_NonVisual, rom.isNonVisualAsBoolean());
            saveBooleanAttribute(ATTR_hidden, rom.isHiddenAsBoolean());
            saveAttribute(ATTR_applyToVariable, rom.getApplyToVariable());
            
            super.saveElement(rom);
            saveRomSubElement(rom.getAlertableStates(), XMLAlertableStates.class);
            saveRomSubElement(rom.getGraphConditionUsage(), XMLGraphConditionUsage.class);
            saveRomSubElement(rom.getConditionParameters(), XMLConditionParameters.class);
            saveRomSubElement(rom.getConditionScopes(), XMLConditionScopes.class);        
            return(true);
        }
        return(false);
    }
}
