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
import com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;

/**
 * This is a member class of the {@link DataStyleGroups} class. It contains the
 * data style setting for a list of category variables.
 */
public class CategoryGroup extends AbstractVariableReferenceElement implements
		UniquelyNamedElementInterface, DataStyleGroupInterface {

	private static final ReportLogger _logger = ReportLogger
			.getElementLogger(CategoryGroup.class.getName());

	private String name;

	/**
	 * This method is to return the name of Category Group.
	 * 
	 * @return The name of the Category Group
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * This method is to set the name of Category Group.
	 * 
	 * @param name
	 *            name of the Category Group
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Make a new {@link RomCategoryGroup} and populate it with the values from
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
		// The key lookup returns a bean already built for this element, so an element reached
		// twice in one conversion maps to a single ROM bean and shared references stay shared.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}
		RomCategoryGroup newCategoryGroupBean = new RomCategoryGroup();
		fillRomBean(newCategoryGroupBean, dictionary);
		return newCategoryGroupBean;
	}

	/**
	 * Fill the attributes on the passed-in bean
	 * 
	 * @param createdBean
	 *            a {@link RomCategoryGroup}
	 * @param dictionary
	 *            list of links to other elements
	 * @see com.ralnoro.bireport.models.ReportElementInterface#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 *      com.ralnoro.bireport.models.names.BeanElementDictionary)
	 */
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The superclass fills the common attributes first; the cast below fails with
		// ClassCastException if the bean passed in is not a RomCategoryGroup.
		super.fillRomBean(createdBean, dictionary);
		RomCategoryGroup bean = (RomCategoryGroup) createdBean;
		bean.setName(getName());
		// The variable list is written after the name, through the dictionary, so referenced
		// elements resolve to beans already made in this conversion.
		fillRomBeanVariableList(bean, dictionary);
	}

	/**
	 * Fill the present Java bean with the values extracted from the passed-in
	 * {@link RomCategoryGroup}.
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
		// Common attributes load first, then the name and the variable list from the same ROM
		// bean.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCategoryGroup bean = (RomCategoryGroup) romBean;
		setName(bean.getName());
		// Loading the variable list may go through the overridden setters, so a ROM bean whose
		// variable starts with "pr" makes this throw IllegalArgumentException.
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
		// A fresh instance is filled by fillDeepCopy so that a subclass can reuse the fill step on
		// its own duplicate type.
		CategoryGroup duplicate = new CategoryGroup();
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
		// The superclass copies the common state before the variable list is copied into the
		// duplicate.
		CategoryGroup dup = (CategoryGroup) super.fillDeepCopy(copyArtifacts,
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
		// All references of this element live in its variable list, so that list alone decides the
		// answer.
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
		// The purpose code is passed through unchanged to the variable list handling.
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
	 * Each setter below checks the variable list right after the change, so prompts are rejected
	 * whichever entry point is used; a rejected value has already been stored when the exception
	 * is thrown.
	 */
	public void setVariableObject(ObjectReference variableObject) {
		super.setVariableObject(variableObject);
		disallowPrompts();
	}
	@Override
	public void setVariableReferenceList(
			List<VariableReference> variableReferenceList) {
		super.setVariableReferenceList(variableReferenceList);
		disallowPrompts();
	}
	@Override
	public void setVariableList(List<VariableName> variableList) {
		super.setVariableList(variableList);
		disallowPrompts();
	}
	@Override
	public void addVariableReference(VariableReference reference) {
		super.addVariableReference(reference);
		disallowPrompts();
	}
	@Override
	public void setVariable(VariableName variable) {
		super.setVariable(variable);
		disallowPrompts();
	}
	
    /**
     * This method makes sure that references to prompts names are not allowed
     * in this object.
     */
    public void disallowPrompts() {
        // A null list is allowed and means there is nothing to check.
        if (getVariableList() == null) return;
        for (VariableName v : getVariableList()) {
        	String var = v.getVariable();
            if (var != null) {
                // Any variable name beginning with "pr" is taken as a prompt; for example "price"
                // is rejected too, since only the prefix is tested.
                if (var.startsWith("pr")) {
                    String msg = Utils.processFormat(
                            "bireport.models.categoryGroup.noPrompts.txt", null);
                    IllegalArgumentException e = new IllegalArgumentException(
                            msg);
                    // The exception is logged before it is thrown, so the failure is recorded even
                    // if a caller swallows it.
                    _logger.error(msg, e);
                    throw e;
                }
            }
        }

    }
}
