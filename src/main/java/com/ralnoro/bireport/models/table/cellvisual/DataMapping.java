/*
 * Represents one mapping from a source data definition and business item to a target data
 * definition and business item. Each of the four ends is kept either as a plain name or as a
 * linked element object. The getters prefer the linked object's name, and setting a non-null
 * object clears the stored name, so each pair behaves as one reference that can be linked later.
 * Loading from a ROM bean sets the names first, then links objects from an embedded bean, from the
 * element dictionary, or through a postponed resolver that runs after loading. Reference
 * collection and renaming, ROM bean export and deep copying all work through the same four pairs.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Maps a source data definition and variable to a target data definition and variable.
 */
public class DataMapping extends ReportElement
implements InternallyReferringInterface, SurrogateReferrerInterface
{
	/**
	 * The four string fields hold names that the getters use only while the matching object field
	 * is null; setting an object nulls its string.
	 */
	private String sourceData;
	private String sourceVariable;
	private String targetData;
	private String targetVariable;
	/**
	 * Linked elements for the four names; when set, their getName() becomes the effective name
	 * that the string getters return.
	 */
	private DataDefinition sourceDataObject;
	private BusinessItem sourceVariableObject;
	private DataDefinition targetDataObject;
	private BusinessItem targetVariableObject;

	/**
	 * ReferringElement method checks if this Element has a reference to the
	 * namedElement.
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface namedElement)
	{
		// Both the kind and the name must match, so a BusinessItem named like the source data
		// definition does not count as a reference.
		return (
			(namedElement instanceof DataDefinition && namedElement.getName().equals(getSourceData())) ||
			(namedElement instanceof DataDefinition && namedElement.getName().equals(getTargetData())) ||
			(namedElement instanceof BusinessItem && namedElement.getName().equals(getSourceVariable())) ||
			(namedElement instanceof BusinessItem && namedElement.getName().equals(getTargetVariable()))
		);
	}

	/**
	 * Unlike the typed overload, this compares the name against all four effective names without
	 * regard to element kind.
	 */
	@Override
	public boolean hasReferenceTo(String name)
	{
		return (
			name.equals(getSourceData()) ||
			name.equals(getTargetData()) ||
			name.equals(getSourceVariable()) ||
			name.equals(getTargetVariable())
		);
	}

	/**
	 * Replace the reference to <code>fromElement</code> by
	 * <code>toElement</code>
	 */
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
	    // The else-if chain applies at most one replacement, the first whose type, effective name
	    // and purpose role all match. The replacement is stored as the linked object, which also
	    // nulls that end's plain name.
	    if (fromElement instanceof DataDefinition && ((NamedElementInterface) fromElement).getName().equals(getSourceData())
	        && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_SOURCE_DATA))
			setSourceDataObject((DataDefinition) toElement);
	    else if (fromElement instanceof DataDefinition && ((NamedElementInterface) fromElement).getName().equals(getTargetData())
	        && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_TARGET_DATA))
			setTargetDataObject((DataDefinition) toElement);
	    else if (fromElement instanceof BusinessItem && ((NamedElementInterface) fromElement).getName().equals(getSourceVariable())
	        && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_SOURCE_VARIABLE))
			setSourceVariableObject((BusinessItem) toElement);
	    else if (fromElement instanceof BusinessItem && ((NamedElementInterface) fromElement).getName().equals(getTargetVariable())
	        && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_TARGET_VARIABLE))
			setTargetVariableObject((BusinessItem) toElement);
	}

	/**
	 * ReferringElement method adds a ReferenceByName object to the
	 * <code>list</code> for every reference found from this element to an
	 * element of an appropriate type.
	 */
	@Override
	public void collectReferences(java.util.List<ReferenceByName> list)
	{
			// One reference is added per end with a non-null effective name. Because the getter
			// returns a linked object's name, a linked end still yields a reference even after its
			// string field was cleared; an unlinked name yields one whose object is null.
			if (null != getSourceData())
				list.add(new ReferenceByName(this, getSourceDataObject(), getSourceData(), AbstractReference.ROLE_SOURCE_DATA));

			if (null != getTargetData())
				list.add(new ReferenceByName(this, getTargetDataObject(), getTargetData(), AbstractReference.ROLE_TARGET_DATA));

			if (null != getSourceVariable())
				list.add(new ReferenceByName(this, getSourceVariableObject(), getSourceVariable(), AbstractReference.ROLE_SOURCE_VARIABLE));

			if (null != getTargetVariable())
				list.add(new ReferenceByName(this, getTargetVariableObject(), getTargetVariable(), AbstractReference.ROLE_TARGET_VARIABLE));
	}

	/**
	 * Accept a visitor and advance its position. The referred names are not
	 * children, so they are not visited.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v)
	{
		// Only a next result from the superclass lets the visit continue; any other result is
		// passed back unchanged.
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// There are no child elements to descend into, so a continuing visit ends here.
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Creates and returns a ReportElement view as a Bean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary beans)
	{
		// A bean already recorded under this element's key is returned, so an element reached
		// several times maps to a single bean.
		if (beans.containsKey(getKey()))
			return beans.get(getKey());
		final RomDataMapping newDataMappingBean = new RomDataMapping();
        fillRomBean(newDataMappingBean, beans);
		return newDataMappingBean;
	}

	/**
	 * Fill a ROM bean with properties from me. 
     * @param createdBean, a RomDataMapping.
     * @param beans, the dictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary beans)
    {
    	// Names are copied through the getters, so a linked end exports its object's current name
    	// even when the string field is null.
    	super.fillRomBean(createdBean, beans);
		RomDataMapping romBean = (RomDataMapping) createdBean;
		romBean.setSourceData(getSourceData());
		romBean.setSourceVariable(getSourceVariable());
		romBean.setTargetData(getTargetData());
		romBean.setTargetVariable(getTargetVariable());
		
		// Linked objects are converted with the same dictionary so that elements shared with other
		// parts of the report reuse their beans.
		if(sourceDataObject != null)
			romBean.setSourceDataObject((RomDataDefinition)sourceDataObject.makeRomBean(beans));
		
		if(targetDataObject != null)
			romBean.setTargetDataObject((RomDataDefinition)targetDataObject.makeRomBean(beans));

		if(sourceVariableObject != null)
			romBean.setSourceVariableObject((RomBusinessItem)sourceVariableObject.makeRomBean(beans));
		
		if(targetVariableObject != null)
			romBean.setTargetVariableObject((RomBusinessItem)targetVariableObject.makeRomBean(beans));
    }

	/**
	 * Fill a DataMapping with properties from a RomReportObject.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface rom, ReportElementDictionary elementDict)
	{
		// Each end is handled the same way: the name is set first, then an object is linked. Doing
		// it in this order matters, because setting the object afterwards clears the name rather
		// than letting a differing name drop the object.
		super.loadFromRomBean(rom, elementDict);
		RomDataMapping romBean = (RomDataMapping)rom;
		setSourceData(romBean.getSourceData());
		// An embedded bean for the source data is turned into a full element by the factory and
		// takes precedence over a dictionary lookup by name.
		if(romBean.getSourceDataObject() != null)
		{
			setSourceDataObject((DataDefinition)ReportElementFactory.makeReportElement(
															romBean.getSourceDataObject(), 
															elementDict));
		}
		else
		{
			String sourceDataName = getSourceData();
			// Only a non-empty name is resolved. If the dictionary has no element under that name
			// yet, a resolver is queued to link it once loading has finished.
			if (Utils.isNotEmpty(sourceDataName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) elementDict.get(sourceDataName);
				if (null != unique)
					setSourceDataObject((DataDefinition) unique);
				else
					elementDict.getReferenceResolvers().add(new PostponedNameResolver(this, sourceDataName) {

						@Override
						public void resolve(Map<String, ReportElement> referenceResolvedStructure)
						{
							// Looks up the remembered name in the finished name map. If nothing is
							// found there, the mapping keeps only its plain name.
							DataDefinition sourceData = (DataDefinition) referenceResolvedStructure.get(getReference());
							if (sourceData != null)
								((DataMapping) this.getReferringElement()).setSourceDataObject(sourceData);
						}
					});
			}
		}
		// Target data follows the same order and fallbacks as the source data above.
		setTargetData(romBean.getTargetData());
		if(romBean.getTargetDataObject() != null)
		{
			setTargetDataObject((DataDefinition)ReportElementFactory.makeReportElement(
															romBean.getTargetDataObject(), 
															elementDict));
		}
		else
		{
			String targetDataName = getTargetData();
			if (Utils.isNotEmpty(targetDataName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) elementDict.get(targetDataName);
				if (null != unique)
					setTargetDataObject((DataDefinition) unique);
				else
					elementDict.getReferenceResolvers().add(new PostponedNameResolver(this, targetDataName) {

						@Override
						public void resolve(Map<String, ReportElement> referenceResolvedStructure)
						{
							// Links the target data definition only if the resolved map holds the
							// remembered name.
							DataDefinition targetData = (DataDefinition) referenceResolvedStructure.get(getReference());
							if (targetData != null)
								((DataMapping) this.getReferringElement()).setTargetDataObject(targetData);
						}
					});
			}
		}
		// The source variable is resolved like the data ends, but the element is cast to
		// BusinessItem.
		setSourceVariable(romBean.getSourceVariable());
		if(romBean.getSourceVariableObject() != null)
		{
			setSourceVariableObject((BusinessItem)ReportElementFactory.makeReportElement(
														romBean.getSourceVariableObject(), 
														elementDict));
		}
		else
		{
			String sourceVariableName = getSourceVariable();
			if (Utils.isNotEmpty(sourceVariableName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) elementDict.get(sourceVariableName);
				if (null != unique)
					setSourceVariableObject((BusinessItem) unique);
				else
					elementDict.getReferenceResolvers().add(new PostponedNameResolver(this, sourceVariableName) {

						@Override
						public void resolve(Map<String, ReportElement> referenceResolvedStructure)
						{
							// Links the source business item found under the remembered name, if
							// there is one.
							BusinessItem sourceVariable = (BusinessItem) referenceResolvedStructure.get(getReference());
							if (sourceVariable != null)
								((DataMapping) this.getReferringElement()).setSourceVariableObject(sourceVariable);
						}
					});
			}
		}
		// The target variable is handled exactly like the source variable.
		setTargetVariable(romBean.getTargetVariable());
		if(romBean.getTargetVariableObject() != null)
		{
			setTargetVariableObject((BusinessItem)ReportElementFactory.makeReportElement(
														romBean.getTargetVariableObject(), 
														elementDict));
		}
		else
		{
			String targetVariableName = getTargetVariable();
			if (Utils.isNotEmpty(targetVariableName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) elementDict.get(targetVariableName);
				if (null != unique)
					setTargetVariableObject((BusinessItem) unique);
				else
					elementDict.getReferenceResolvers().add(new PostponedNameResolver(this, targetVariableName) {

						@Override
						public void resolve(Map<String, ReportElement> referenceResolvedStructure)
						{
							// Links the target business item found under the remembered name, if
							// there is one.
							BusinessItem targetVariable = (BusinessItem) referenceResolvedStructure.get(getReference());
							if (targetVariable != null)
								((DataMapping) this.getReferringElement()).setTargetVariableObject(targetVariable);
						}
					});
			}
		}
		// Returns this same instance so that the factory caller receives the filled element.
		return this;
	}

	/**
	 * Creates an empty mapping and lets fillDeepCopy populate it, so subclasses can reuse the
	 * filling step.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException 
	{
		DataMapping newDataMapping = new DataMapping();
		return this.fillDeepCopy(copyArtifacts, newDataMapping);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
		DataMapping dup = (DataMapping) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The names are set before the objects. The duplicate has no objects yet, so these setters
		// clear nothing, and the later object setters then null the copied names again.
		dup.setSourceData(getSourceData());
		dup.setSourceVariable(getSourceVariable());
		dup.setTargetData(getTargetData());
		dup.setTargetVariable(getTargetVariable());
		
		// Linked objects are copied through deepCopy with the shared copy artifacts rather than
		// assigned directly.
		if(sourceDataObject != null)
			dup.setSourceDataObject((DataDefinition)sourceDataObject.deepCopy(copyArtifacts));

		if(targetDataObject != null)
			dup.setTargetDataObject((DataDefinition)targetDataObject.deepCopy(copyArtifacts));

		if(sourceVariableObject != null)
			dup.setSourceVariableObject((BusinessItem)sourceVariableObject.deepCopy(copyArtifacts));

		if(targetVariableObject != null)
			dup.setTargetVariableObject((BusinessItem)targetVariableObject.deepCopy(copyArtifacts));

		return dup;
    }

	/**
	 * Returns the linked definition's name while one is set, otherwise the stored name, which may
	 * be null.
	 */
	public String getSourceData()
	{
		if (sourceDataObject != null)
			return sourceDataObject.getName();

		return sourceData;
	}

	public void setSourceData(String sourceData)
	{
		// The link is dropped only when the new name is accepted by Utils.isNotEmpty and differs
		// from the current effective name. For example, with a linked object named "Sales",
		// setting "Sales" keeps the link, while setting "Costs" nulls the object so the getter
		// returns "Costs".
		if (Utils.isNotEmpty(sourceData) && !sourceData.equals(getSourceData()))
			sourceDataObject = null;
		
		this.sourceData = sourceData;
	}

	/**
	 * The object is cast to UniquelyNamedElementInterface before getName() is read.
	 */
	public String getSourceVariable()
	{
		if (sourceVariableObject != null)
			return ((UniquelyNamedElementInterface) sourceVariableObject).getName();

		return sourceVariable;
	}

	public void setSourceVariable(String sourceVariable)
	{
		// Follows the same rule as setSourceData: only a differing name accepted by
		// Utils.isNotEmpty unlinks the object.
		if (Utils.isNotEmpty(sourceVariable) && !sourceVariable.equals(getSourceVariable()))
			sourceVariableObject = null;
		
		this.sourceVariable = sourceVariable;
	}

	public String getTargetData()
	{
		if (targetDataObject != null)
			return targetDataObject.getName();

		return targetData;
	}

	public void setTargetData(String targetData)
	{
		// Follows the same rule as setSourceData, applied to the target data link.
		if (Utils.isNotEmpty(targetData) && !targetData.equals(getTargetData()))
			targetDataObject = null;
		
		this.targetData = targetData;
	}

	public String getTargetVariable()
	{
		if (targetVariableObject != null)
			return ((UniquelyNamedElementInterface) targetVariableObject).getName();

		return targetVariable;
	}

	public void setTargetVariable(String targetVariable)
	{
		// Follows the same rule as setSourceData, applied to the target variable link.
		if (Utils.isNotEmpty(targetVariable) && !targetVariable.equals(getTargetVariable()))
			targetVariableObject = null;
		
		this.targetVariable = targetVariable;
	}

	public DataDefinition getSourceDataObject()
	{
		return sourceDataObject;
	}

	public void setSourceDataObject(DataDefinition sourceDataObject)
	{
		// A non-null object becomes the only source of the name. Passing null keeps the string
		// field unchanged, so the name falls back to whatever it last held.
		this.sourceDataObject = sourceDataObject;
		if (this.sourceDataObject != null)
			sourceData = null;
	}

	public BusinessItem getSourceVariableObject()
	{
		return sourceVariableObject;
	}

	public void setSourceVariableObject(BusinessItem sourceVariableObject)
	{
		// Passing a non-null item clears the stored name; passing null leaves it in place.
		this.sourceVariableObject = sourceVariableObject;
		if (this.sourceVariableObject != null)
			sourceVariable = null;
	}

	public DataDefinition getTargetDataObject()
	{
		return targetDataObject;
	}

	public void setTargetDataObject(DataDefinition targetDataObject)
	{
		// Passing a non-null definition clears the stored name; passing null leaves it in place.
		this.targetDataObject = targetDataObject;
		if (this.targetDataObject != null)
			targetData = null;
	}

	public BusinessItem getTargetVariableObject()
	{
		return targetVariableObject;
	}

	public void setTargetVariableObject(BusinessItem targetVariableObject)
	{
		// Passing a non-null item clears the stored name; passing null leaves it in place.
		this.targetVariableObject = targetVariableObject;
		if (this.targetVariableObject != null)
			targetVariable = null;
	}

	@Override
	/**
	 * For non-structural considerations, this object may substitute itself as referring element for a set of elements.
	 * 
	 * @param collectedElements is a list of AbstractReference objects.
	 * 
	 * @return true if this object found at least one reference that it wants to take responsibility for.
	 */
	public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements)
	{
	    // Passes AbstractCellChart as the class argument to addSurrogateReference and returns its
	    // boolean result unchanged.
	    return addSurrogateReference(this, collectedElements, AbstractCellChart.class);
	}
}
