package com.ralnoro.bireport.models.data.style;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;

/**
 * This is a member class of the {@link DataStyleGroups} class. It contains the
 * data style setting for one measure variable.
 */
public class MeasureGroup extends AbstractVariableReferenceElement implements
		UniquelyNamedElementInterface, DataStyleGroupInterface, SemanticValidationInterface {

	/**
	 * A measure group must hold exactly one variable; zero or several gives one error. A null
	 * variable list would throw NullPointerException here.
	 */
	@Override
	public void collectSemanticValidationFailures(
			SemanticValidationFailures sve) {
		// make sure this group only has one variable
		int numVariables = this.getVariableList().size();
		if (numVariables != 1)
			sve.errorFromResource(this, "semantics.MeasureGroup.variables.txt");
	}

	private static final ReportLogger _logger = ReportLogger
			.getElementLogger(MeasureGroup.class.getName());

	private String name;

	/**
	 * This method is to return the name of the MeasureGroup.
	 * 
	 * @return The name of the MeasureGroup
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * This method is to set the name of the MeasureGroup.
	 * 
	 * @param name
	 *            name of the MeasureGroup
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Make a new {@link RomMeasureGroup} and populate it with the values from
	 * the present Java bean.
	 * 
	 * @param dictionary
	 *            List of elements that have already been created.
	 * @return If this element is already entered in the dictionary then the
	 *         value in the dictionary is returned, and no new bean is created.
	 *         Otherwise a new bean is created and returned.
	 * @see com.ralnoro.bireport.models.ReportElementInterface#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
	 * @see com.ralnoro.bireport.models.ReportElementInterface#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)
	 */
	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		// Returns the bean already built for this key, so each element is converted at most once
		// per dictionary.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}
		RomMeasureGroup newMeasureGroupBean = new RomMeasureGroup();
		fillRomBean(newMeasureGroupBean, dictionary);
		return newMeasureGroupBean;
	}

	/**
	 * Fill the attributes on the passed-in bean
	 * 
	 * @param createdBean
	 *            a {@link RomMeasureGroup}
	 * @param dictionary
	 *            list of links to other elements
	 * @see com.ralnoro.bireport.models.ReportElementInterface#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 *      com.ralnoro.bireport.models.names.BeanElementDictionary)
	 */
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The common attributes are filled first; a bean that is not a RomMeasureGroup fails the
		// cast below.
		super.fillRomBean(createdBean, dictionary);
		RomMeasureGroup bean = (RomMeasureGroup) createdBean;
		bean.setName(getName());
		fillRomBeanVariableList(bean, dictionary);
	}

	/**
	 * Fill the present Java bean with the values extracted from the passed-in
	 * {@link RomMeasureGroup}.
	 * 
	 * @param romBean
	 *            The ROM bean from which values will be extracted.
	 * @return The present Java bean, populated with values from the ROM bean.
	 * @param beanToElementMap
	 *            Map of completed ROM-to-Java-bean conversions
	 * @see com.ralnoro.bireport.models.ReportElementInterface#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 *      com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMeasureGroup bean = (RomMeasureGroup) romBean;
		setName(bean.getName());
		// Loading the variables may run the overridden setters, so prompt or dotted names in the
		// ROM bean make this throw.
		loadFromRomBeanVariableList(bean, beanToElementMap);
		return this;
	}

	/**
	 * Make a copy of this element as part of deep copy in which elements
	 * referenced are copied as well.
	 * 
	 * @param copyArtifacts
	 *            Artifacts produced and preserved during the deep copy process.
	 * @return The deep copy of this element
	 * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
	 */
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// A fresh MeasureGroup is filled by fillDeepCopy, which does the copying work.
		MeasureGroup duplicate = new MeasureGroup();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Fill the passed in element so as to create a deep copy of this element.
	 * 
	 * @param copyArtifacts
	 *            Artifacts produced and preserved during the deep copy process.
	 * @param duplicateElement
	 *            The element just created, for which a copy is being made.
	 * @return The duplicate element passed in, filled in so that it is a copy
	 *         of this element
	 * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts,
	 *      com.ralnoro.bireport.models.ReportElement)
	 */
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// Common state is copied before the variable list.
		MeasureGroup dup = (MeasureGroup) super.fillDeepCopy(copyArtifacts,
				duplicateElement);
		fillDeepCopyVariableList(copyArtifacts, dup);
		return dup;
	}
	
	/**
	 * Determine if there is any reference from the present element to another
	 * object.
	 * 
	 * @param element
	 *            The potentially referenced element
	 * @return Whether reference exists
	 */
	public boolean hasReferenceTo(NamedElementInterface element) {
		// References are held only in the variable list.
		if (hasReferenceToVariableList(element)) return true;
		return false;
	}

	/**
	 * Determine if there is any reference from the present element to an object
	 * identified by name.
	 * 
	 * @param elementName
	 *            The name of the potentially referenced element
	 * @return Whether a reference exists
	 */
	public boolean hasReferenceTo(String elementName) {
		if (hasReferenceToVariableList(elementName)) return true;
		return false;
	}

	/**
	 * Change all reference of the present element to type
	 * <em>fromElement</em> to type <em>toElement</em>.
	 * 
	 * @param fromElement
	 *            A type of element (class)
	 * @param toElement
	 *            A new type of element
	 */
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		// The purpose code goes to the variable list handling unchanged.
		changeReferencesInVariableList(fromElement, toElement, purpose);
	}

	/**
	 * Collect all references from the present element to other elements
	 * contained in the passed-in list.
	 * 
	 * @param collected
	 *            Instances of {@link ReferenceByName} indicating the target of
	 *            the reference and the context of the reference.
	 */
	public void collectReferences(List<ReferenceByName> collected) {
		collectReferencesInVariableList(collected);
	}
	
	/**
	 * Every setter checks the names after the change is stored, so a rejected value stays in place
	 * when the exception is thrown.
	 */
	public void setVariableObject(ObjectReference variableObject) {
		super.setVariableObject(variableObject);
		disallowPromptsAndHierarchies();
	}
	@Override
	public void setVariableReferenceList(
			List<VariableReference> variableReferenceList) {
		super.setVariableReferenceList(variableReferenceList);
		disallowPromptsAndHierarchies();
	}
	@Override
	public void setVariableList(List<VariableName> variableList) {
		super.setVariableList(variableList);
		disallowPromptsAndHierarchies();
	}
	@Override
	public void addVariableReference(VariableReference reference) {
		super.addVariableReference(reference);
		disallowPromptsAndHierarchies();
	}
	@Override
	public void setVariable(VariableName variable) {
		super.setVariable(variable);
		disallowPromptsAndHierarchies();
	}
	
    /**
     * This method makes sure that references to prompts names or hierarchies
     * are not allowed in this object.
     */
    public void disallowPromptsAndHierarchies() {
        // A null list counts as valid.
        if (getVariableList() == null) return;
        for (VariableName v : getVariableList()) {
        	String var = v.getVariable();
            if (var != null) {
                // Any name starting with "pr" is treated as a prompt and rejected.
                if (var.startsWith("pr")) {
                    String msg = Utils.processFormat(
                            "bireport.models.measureGroup.noPrompts.txt", null);
                    IllegalArgumentException e = new IllegalArgumentException(
                            msg);
                    _logger.error(msg, e);
                    throw e;
                }
                // A dot after the first character marks a hierarchy, for example "Geo.City"; a
                // leading dot at index 0 passes.
                if (var.indexOf('.')>0) {
                    String msg = Utils.processFormat(
                            "bireport.models.measureGroup.noHierarchies.txt", null);
                    IllegalArgumentException e = new IllegalArgumentException(
                            msg);
                    _logger.error(msg, e);
                    throw e;
                }
            }
        }

    }
}
