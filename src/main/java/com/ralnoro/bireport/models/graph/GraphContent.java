package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.graph.RomGraphContent;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * Each reference is held either by name or as a resolved object. Once the object is set the name
 * field is nulled, and getters report the object's name.
 */
public class GraphContent extends ReportElement implements InternallyReferringInterface {

	/**
	 * "resultDefinition" name reference
	 */
	private String resultDefinition;

	/**
	 * If set, then "resultDefinition" is resolved as object reference
	 * and the String reference is ignored.
	 */
	private DataDefinition resultDefinitionObject;

	/**
	 * "variable" name reference
	 */
	private String variable;

	/**
	 * If set, then "variable" is resolved as object reference
	 * and the String reference is ignored.
	 */
	private BusinessItem variableObject;

	public String getResultDefinition() {
		if (resultDefinitionObject != null)
			return resultDefinitionObject.getName();
		else
			return resultDefinition;
	}
	/**
	 * A non-empty name that differs from the current one drops the resolved object. An empty or
	 * equal name keeps it, and the object's name still wins in getResultDefinition.
	 */
	public void setResultDefinition(String resultDefinition) {
		if (Utils.isNotEmpty(resultDefinition) && !resultDefinition.equals(getResultDefinition()))
			resultDefinitionObject = null;
		this.resultDefinition = resultDefinition;
	}

	public DataDefinition getResultDefinitionObject() { return resultDefinitionObject; }

	/**
	 * Setting a non-null object clears the stored name; setting null leaves any stored name in
	 * place.
	 */
	public void setResultDefinitionObject(DataDefinition resultDefinitionObject) {
		this.resultDefinitionObject = resultDefinitionObject;
		if (resultDefinitionObject != null)
			this.resultDefinition = null;
	}

	public String getVariable() {
		if (variableObject != null)
			return variableObject.getName();
		else
			return variable;
	}
	/**
	 * Same rule as setResultDefinition: only a non-empty, different name detaches variableObject.
	 */
	public void setVariable(String variable) {
		if (Utils.isNotEmpty(variable) && !variable.equals(getVariable()))
			variableObject = null;
		this.variable = variable;
	}

	public BusinessItem getVariableObject() { return variableObject; }

	public void setVariableObject(BusinessItem variableObject) {
		this.variableObject = variableObject;
		if (variableObject != null)
			this.variable = null;
	}

	/**
	 * Builds the ROM bean from this report element and all its
	 * children. If the ROM bean with the specified key is already present, then
	 * return it. If not, then create a new bean for it and look for children to
	 * add as well.
	 * 
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 * @return Newly created ROM bean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		// create new ROM element
		RomGraphContent newGraphContentBean = new RomGraphContent();

		// fill it up
		fillRomBean(newGraphContentBean, dictionary);

		return newGraphContentBean;
	}

	/**
	 * Fills the bean with basic properties from this element as well as the
	 * relation to the children.
	 * 
	 * @param createdBean
	 *          Bean to fill up with properties.
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 */
	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomGraphContent bean = (RomGraphContent) createdBean;

		// The name is always written, even when an object is present, so the bean carries the
		// reference both ways.
		bean.setResultDefinition(getResultDefinition());
		if (resultDefinitionObject != null)
			bean.setResultDefinitionObject((RomDataDefinition)resultDefinitionObject.makeRomBean(dictionary));
		bean.setVariable(getVariable());
		if (variableObject != null)
			bean.setVariableObject((RomBusinessItem)variableObject.makeRomBean(dictionary));
	}

	/**
	 * Fills the element with basic properties from the bean as well as reference
	 * to children.
	 * 
	 * @param romBean
	 *          Bean to read properties from.
	 * @param beanToElementMap
	 *          Map of ROM beans to report elements.
	 * @return This element.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomGraphContent bean = (RomGraphContent)romBean;

		// Names are set before the object branches so getResultDefinition and getVariable below
		// can return them for lookup.
		setResultDefinition(bean.getResultDefinition());
		setVariable(bean.getVariable());
		RomDataDefinition resultDefinitionObject = bean.getResultDefinitionObject();
		// An embedded bean object wins; otherwise the name is looked up now, and if not yet loaded
		// a resolver is queued to bind it later.
		if (resultDefinitionObject != null) {
			setResultDefinitionObject((DataDefinition)ReportElementFactory.makeReportElement(resultDefinitionObject, beanToElementMap));
		} else {
			String resultDefinitionName = getResultDefinition();
			if (Utils.isNotEmpty(resultDefinitionName)) {
				// The lookup result is cast to DataDefinition with no type check; a different
				// element kind under this name would throw ClassCastException.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(resultDefinitionName);
				if (unique != null) {
					setResultDefinitionObject((DataDefinition)unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, resultDefinitionName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// An unknown name at resolve time is skipped, leaving only the string
							// reference.
							DataDefinition resultDefinition = (DataDefinition)names.get(getReference());
							if (resultDefinition != null)
								((GraphContent)getReferringElement()).setResultDefinitionObject(resultDefinition);
						}
					});
				}
			}
		}
		// Same three-step resolution as resultDefinition: embedded object, then name lookup now,
		// then postponed resolver.
		RomBusinessItem variableObject = bean.getVariableObject();
		if (variableObject != null) {
			setVariableObject((BusinessItem)ReportElementFactory.makeReportElement(variableObject, beanToElementMap));
		} else {
			String variableName = getVariable();
			if (Utils.isNotEmpty(variableName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(variableName);
				if (unique != null) {
					setVariableObject((BusinessItem)unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, variableName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItem variable = (BusinessItem)names.get(getReference());
							if (variable != null)
								((GraphContent)getReferringElement()).setVariableObject(variable);
						}
					});
				}
			}
		}
		return this;
	}

	/**
	 * Creates a full copy of the element.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in
	 *          the copy process.
	 * 
	 * @return Copied element.
	 * @throws ReportDeepCopyException 
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		GraphContent duplicate = new GraphContent();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Fills the duplicate element with values from this element. Provides initialization 
	 * for deepCopy.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in
	 *          the copy process.
	 * @param duplicateElement
	 * 					Duplicate element to populate from this element.
	 *          
	 * @return Initialized duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		GraphContent duplicate = (GraphContent)super.fillDeepCopy(copyArtifacts, duplicateElement);

		// The name is set first; the setter below then nulls it when a copied object exists, so
		// the duplicate matches the source form.
		duplicate.setResultDefinition(getResultDefinition());
		if (resultDefinitionObject != null)
			duplicate.setResultDefinitionObject((DataDefinition)resultDefinitionObject.deepCopy(copyArtifacts));
		duplicate.setVariable(getVariable());
		if (variableObject != null)
			duplicate.setVariableObject((BusinessItem)variableObject.deepCopy(copyArtifacts));
		return duplicate;
	}

	/**
	 * Tests if this element has reference to the supplied element.
	 * 
	 * @param element
	 *          Element to test the reference to.
	 * 
	 * @return Status whether the reference exists.
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only DataDefinition and BusinessItem can be referenced; other element types always give
		// false.
		if (element instanceof DataDefinition) {
			if (hasReferenceTo(element.getName()))
				return true;
		}
		if (element instanceof BusinessItem) {
			if (hasReferenceTo(element.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Tests whether a reference to the element name is present in this element.
	 * 
	 * @param elementName
	 *          Element name to test for references.
	 * 
	 * @return Status if reference present.
	 */
	@Override
	public boolean hasReferenceTo(String elementName) {
		// A null elementName throws NullPointerException here; a null reference on this side
		// simply does not match.
		if (elementName.equals(getResultDefinition()))
			return true;
		if (elementName.equals(getVariable()))
			return true;
		return false;
	}

	/**
	 * Modifies this element in order to redirect any references from {@code fromElement}
	 * to the new {@code toElement}.
	 * 
	 * @param fromElement
	 *          Element being replaced by the toElement.
	 * @param toElement
	 *          Element acting as the replacement for fromElement.
	 * @param purpose
	 * 					Purpose matched against the purpose of each reference.
	 */
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// Purpose 10 marks the resultDefinition reference and 20 the variable reference, matching
		// the codes used in collectReferences.
		if (fromElement instanceof DataDefinition && ((DataDefinition)fromElement).getName().equals(getResultDefinition())) {
			// A null toElement would clear the object but leave the name field as it was.
			if (ReferenceByName.isMatchingPurpose(purpose, 10))
				setResultDefinitionObject((DataDefinition)toElement);
		}
		if (fromElement instanceof BusinessItem && ((BusinessItem)fromElement).getName().equals(getVariable())) {
			if (ReferenceByName.isMatchingPurpose(purpose, 20))
				setVariableObject((BusinessItem)toElement);
		}
	}

	/**
	 * Traverses this element collecting all internal references, both resolved and unresolved.
	 * @param collected Stores the list of collected references.
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// References with a null name are skipped; an object set without a name is still recorded,
		// since the getter returns its name.
		if (getResultDefinition() != null)
			collected.add(new ReferenceByName(this, getResultDefinitionObject(), getResultDefinition(), 10));
		if (getVariable() != null)
			collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), 20));
	}
}
