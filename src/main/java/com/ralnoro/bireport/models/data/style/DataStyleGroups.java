package com.ralnoro.bireport.models.data.style;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup;
import com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups;
import com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class populates the DataStyleGroups element of a SAS LSR definition.
 * It is the container for CategoryGroup and MeasureGroup elements.
 * 
 * There can be only one CategoryGroup or MeasureGroup for each distinct category value.
 */
public class DataStyleGroups extends ReportElement 
	implements SemanticValidationInterface
{

	/**
	 * Determine whether elements of this class are semantically valid as they
	 * appear in the current LSR document. This method should add its errors or
	 * warnings to the passed-in <em>SemanticValidationFailures</em> object.
	 * 
	 * @param sve
	 *            An object in which the current method can keep track of
	 *            anomalies that it detects.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// confirm that no variable appears in more than one category group
		List variables = new ArrayList();
		// A single list of seen names runs across all groups, so a duplicate is caught between
		// groups as well as within one.
		for (Iterator<CategoryGroup> iter = categoryGroupList
				.iterator(); iter.hasNext();) {
			AbstractVariableReferenceElement cg = iter.next();
			lookForDuplicates(sve, variables, cg);
		}

		// the same check continues over the measure groups, sharing the
		// variables already seen in the category groups
		for (Iterator<MeasureGroup> iter = measureGroupList
				.iterator(); iter.hasNext();) {
			AbstractVariableReferenceElement cg = iter.next();
			lookForDuplicates(sve, variables, cg);
		}
	}
	
	/**
	 * Adds one error per repeated name and keeps going, unlike verifyNoDuplicateVariables, which
	 * throws on the first one. The list lookup is linear, so the check grows quadratically with
	 * the number of variables.
	 */
	private void lookForDuplicates(SemanticValidationFailures sve, List variables, AbstractVariableReferenceElement el){
		List<AbstractVariableReferenceElement.VariableName> nameList = el.getVariableList();
		for (Iterator<AbstractVariableReferenceElement.VariableName> iterator = nameList.iterator(); iterator
				.hasNext();) {
			AbstractVariableReferenceElement.VariableName name = iterator.next();
			// Names are compared in simple or dotted form, so the same variable at different
			// levels counts as distinct.
			String var = name.makeSimpleOrDottedString();
			if (variables.contains(var)) {
				// Duplicate detected
				sve.errorFromResource(this,
						"semantics.DataStyleGroups.duplicate.fmt", var);
			} else {
				variables.add(var);
			}
		}
	}

	private static final ReportLogger _logger = ReportLogger
			.getElementLogger(DataStyleGroups.class.getName());

	/**
	 * The child list keeps its owner and an accessor that reaches the same list on another
	 * DataStyleGroups instance.
	 */
	List<CategoryGroup> categoryGroupList = new ChildElementList<CategoryGroup>(
			this, CategoryGroup.class, new ChildElementListAccessor() {
				public List getChildList(ReportElement otherElement) {
					return ((DataStyleGroups) otherElement)
							.getCategoryGroupList();
				}
			});

	/**
	 * This method is to return the list of CategoryGroups in a DataStyleGroups
	 * instance.
	 * 
	 * @return The list of CategoryGroups
	 */
	public List<CategoryGroup> getCategoryGroupList() {
		return this.categoryGroupList;
	}

	/**
	 * This method is to set the list of CategoryGroups in a DataStyleGroups
	 * instance.
	 * 
	 * @param categoryGroupList
	 *            The list of CategoryGroups in a DataStyleGroups instance
	 */
	public void setCategoryGroupList(List<CategoryGroup> categoryGroupList) {
		// Passing the list already held is a no-op; clearing first would also empty the source
		// before it is copied.
		if (this.categoryGroupList == categoryGroupList)
			return;
		this.categoryGroupList.clear();
		// A null argument leaves the list empty instead of replacing it.
		if (categoryGroupList != null)
			this.categoryGroupList.addAll(categoryGroupList);
	}

	List<MeasureGroup> measureGroupList = new ChildElementList<MeasureGroup>(
			this, MeasureGroup.class, new ChildElementListAccessor() {
				public List getChildList(ReportElement otherElement) {
					return ((DataStyleGroups) otherElement)
							.getMeasureGroupList();
				}
			});

	/**
	 * This method is to return the list of MeasureGroups in a DataStyleGroups
	 * instance.
	 * 
	 * @return The list of MeasureGroups
	 */
	public List<MeasureGroup> getMeasureGroupList() {
		return this.measureGroupList;
	}

	/**
	 * This method is to set the list of MeasureGroups in a DataStyleGroups
	 * instance.
	 * 
	 * @param measureGroupList
	 *            The list of MeasureGroups in a DataStyleGroups instance
	 */
	public void setMeasureGroupList(List<MeasureGroup> measureGroupList) {
		// Same guard as for the category list: clearing the list that is also the source would
		// lose its contents.
		if (this.measureGroupList == measureGroupList)
			return;
		this.measureGroupList.clear();
		if (measureGroupList != null)
			this.measureGroupList.addAll(measureGroupList);
	}

	/**
	 * Pass the current visitor to the other visitor.
	 * 
	 * @param visitor
	 *            a visitor that may be interested in processing this element.
	 * @return How to continue navigation
	 * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Children are visited only when the visitor continues normally past this element.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for (CategoryGroup q : categoryGroupList) {
			// Category groups are visited before measure groups, and a stop from any child ends
			// the whole walk at once.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		for (MeasureGroup q : measureGroupList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Make a new {@link RomDataStyleGroups} and populate it with the values
	 * from the present Java bean.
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
		// Reuses an already built bean for this key, so the element converts at most once per
		// dictionary.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}
		RomDataStyleGroups newDataStyleGroupsBean = new RomDataStyleGroups();
		fillRomBean(newDataStyleGroupsBean, dictionary);
		return newDataStyleGroupsBean;
	}

	/**
	 * Fill the attributes on the passed-in bean
	 * 
	 * @param createdBean
	 *            a {@link RomDataStyleGroups}
	 * @param dictionary
	 *            list of links to other elements
	 * @see com.ralnoro.bireport.models.ReportElementInterface#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 *      com.ralnoro.bireport.models.names.BeanElementDictionary)
	 */
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// Children are converted in list order; each one may come back from the dictionary and not
		// be newly built.
		List<RomCategoryGroup> listRomCategoryGroup = new ArrayList<RomCategoryGroup>();
		for (CategoryGroup element : getCategoryGroupList()) {
			listRomCategoryGroup.add((RomCategoryGroup) element
					.makeRomBean(dictionary));
		}
		List<RomMeasureGroup> listRomMeasureGroup = new ArrayList<RomMeasureGroup>();
		for (MeasureGroup element : getMeasureGroupList()) {
			listRomMeasureGroup.add((RomMeasureGroup) element
					.makeRomBean(dictionary));
		}

		RomDataStyleGroups bean = (RomDataStyleGroups) createdBean;
		bean.setCategoryGroupList(listRomCategoryGroup);
		bean.setMeasureGroupList(listRomMeasureGroup);
	}

	/**
	 * Fill the present Java bean with the values extracted from the passed-in
	 * {@link RomDataStyleGroups}.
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
		RomDataStyleGroups bean = (RomDataStyleGroups) romBean;

		// Loaded groups are appended to the lists already present; lists that are not empty
		// beforehand keep their old entries.
		List<CategoryGroup> listCategoryGroup = getCategoryGroupList();
		List<RomCategoryGroup> listRomCategoryGroup = bean
				.getCategoryGroupList();
		// A missing ROM list is treated as no groups.
		if (listRomCategoryGroup != null) {
			for (RomCategoryGroup childRomCategoryGroup : listRomCategoryGroup) {
				listCategoryGroup.add((CategoryGroup) ReportElementFactory
						.makeReportElement(childRomCategoryGroup,
								beanToElementMap));
			}
		}

		List<MeasureGroup> listMeasureGroup = getMeasureGroupList();
		List<RomMeasureGroup> listRomMeasureGroup = bean.getMeasureGroupList();
		if (listRomMeasureGroup != null) {
			for (RomMeasureGroup childRomMeasureGroup : listRomMeasureGroup) {
				listMeasureGroup.add((MeasureGroup) ReportElementFactory
						.makeReportElement(childRomMeasureGroup,
								beanToElementMap));
			}
		}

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
		DataStyleGroups duplicate = new DataStyleGroups();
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
		DataStyleGroups dup = (DataStyleGroups) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		// Each child is deep-copied with the same artifacts, so elements shared across children
		// stay shared in the copy.
		for (CategoryGroup nextCategoryGroup : getCategoryGroupList()) {
			dup.getCategoryGroupList().add(
					(CategoryGroup) nextCategoryGroup.deepCopy(copyArtifacts));
		}
		for (MeasureGroup nextMeasureGroup : getMeasureGroupList()) {
			dup.getMeasureGroupList().add(
					(MeasureGroup) nextMeasureGroup.deepCopy(copyArtifacts));
		}
		return dup;
	}

	/**
	 * This method will make sure that the variable list for each
	 * CategoryGroup/MeasureGroup does not contain overlapping variables with
	 * variables in other CategoryGroup's/MeasureGroup's.
	 * 
	 */
	public void verifyNoDuplicateVariables() {
		// Category group names include the level, for example "Region.Country", while measure
		// group names are the bare variable, so the two sets of keys only meet on names with no
		// level.
		Set variablesSeen = new HashSet();
		for (CategoryGroup nextCategoryGroup : getCategoryGroupList()) {
			List<AbstractVariableReferenceElement.VariableReference> variables = nextCategoryGroup
					.getVariableReferenceList();
			// Uses the variable reference list, not the variable name list that the semantic check
			// uses.
			for (AbstractVariableReferenceElement.VariableReference variable : variables) {
				AbstractVariableReferenceElement.VariableName variableName = variable.getVariableName();
				String var = variableName.getVariable();
                String level = variableName.getLevel();
                // Without a level, only the bare variable name is used as the key.
                if (level != null) {
                    var += '.' + level;
                }
                if (variablesSeen.contains(var)){
					// Throws at the first duplicate, and the rest are left unchecked.
					throwDuplicatVariablesException(var);
				}
				variablesSeen.add(var);
			}
		}
		for (MeasureGroup nextMeasureGroup : getMeasureGroupList()) {
			List<AbstractVariableReferenceElement.VariableReference> variables = nextMeasureGroup
					.getVariableReferenceList();
			for (AbstractVariableReferenceElement.VariableReference variable : variables) {
				AbstractVariableReferenceElement.VariableName variableName = variable.getVariableName();
				String var = variableName.getVariable();
				if (variablesSeen.contains(var)) {
					throwDuplicatVariablesException(var);
				}
				variablesSeen.add(var);
			}
		}

	}

    /**
     * Logs, then throws IllegalArgumentException with the formatted message naming the duplicate.
     */
    private void throwDuplicatVariablesException(String dup) {
        String msg = Utils.processFormat(
        		"bireport.models.dataStyleGroups.fmt",
                dup);
        IllegalArgumentException e = new IllegalArgumentException(msg);
        _logger.error(msg, e);
        throw e;

    }


}
