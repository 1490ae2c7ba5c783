/*
 * A business item that points at another business item, the lookup target, either by name (the
 * lookup string) or by a bound object (lookupObject), and that also carries a LookupProperty
 * chosen by its tag. getLookup prefers the bound object's name over the stored string, and
 * setLookupObject clears that string, so once an object is bound the name follows the object. The
 * same name and object pair drives the reference methods, the export to a RomLookupDataItem bean,
 * the load back from it and deep copies. On load, a target that is neither embedded nor already in
 * the map is bound later by a PostponedNameResolver.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.geomap.Lookup.LookupProperty;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;
import java.util.Map;

/**
 * Used for Lookup mapping.
 *
 */
public class LookupDataItem extends BusinessItem implements UniquelyNamedElementInterface, BusinessItemsContentInterface, BusinessItemReferentInterface, InternallyReferringInterface
{

	/**
	 * setName also hands this value to setReference, so it is the name others use to refer to this
	 * item.
	 */
	private String name;

	/**
	 * Name of the target, used only while no lookupObject is bound.
	 */
	private String lookup;
	private BusinessItem lookupObject;
	private LookupProperty property;


	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// Only the inherited part is visited; lookupObject is not passed to the visitor.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;

		return Continuation.next;
	}
	
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matches by name only, so any uniquely named element whose name equals the current lookup
		// counts, whether or not it is the bound object.
		return element instanceof UniquelyNamedElementInterface && ((UniquelyNamedElementInterface)element).getName().equals(getLookup());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// elementName must not be null, since equals is called on it.
		return elementName.equals(getLookup());
	}	

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// Rebinds only when the old element's name equals the current lookup and the purpose
		// matches the lookup role; toElement must be a BusinessItem or the cast fails, and
		// afterwards getLookup reports toElement's name.
		if(fromElement instanceof UniquelyNamedElementInterface && ((UniquelyNamedElementInterface)fromElement).getName().equals(getLookup()) 
				&& ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_LOOKUP)) 
			setLookupObject((BusinessItem) toElement);	
	}

	public void collectReferences(List<ReferenceByName> collected) {
		// A reference is recorded whenever a name exists, even if no object is bound yet; for
		// example, the name "Region" with no bound object yields a reference to null that carries
		// "Region".
		if(getLookup() != null)
			collected.add(new ReferenceByName(this, getLookupObject(), getLookup(), AbstractReference.ROLE_LOOKUP));			
	}


	/**
	 * 
	 * Creates a new {@link RomLookupDataItem} bean and fills it based on current model.<br> 
	 * 
	 * @inheritDoc
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Reuses the bean already made for this key, so an element reached twice maps to one bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomLookupDataItem newLookupDataItemBean = new RomLookupDataItem();
		fillRomBean((RomReportElementInterface) newLookupDataItemBean, dictionary);
		return newLookupDataItemBean;
	}

	/**
	 * 
	 * Sets fields in {@link RomLookupDataItem} bean to values from current {@link LookupDataItem} object.<br>
	 * methods are called by {@link #makeRomBean(BeanElementDictionary)}<br>
	 * {@inheritDoc}
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomLookupDataItem bean = (RomLookupDataItem) createdBean;
		bean.setName(getName());
        // The property is stored in the bean as its tag; a null property leaves the bean's
        // property unset.
        if (property != null)
        	bean.setProperty(property.getTag());
        
        bean.setLookup(getLookup());
		// The target goes through the same dictionary, so a target shared with other elements
		// becomes one bean.
		if(lookupObject != null)
	        bean.setLookupObject((RomBusinessItem) lookupObject.makeRomBean(dictionary));
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomLookupDataItem bean = (RomLookupDataItem) romBean;

		// The strict String overload: an unknown tag is passed to reportInvalidArgument with
		// lenient false, and the property is not changed.
		setProperty(bean.getProperty());
		setName(bean.getName());
		// Must come before any setLookupObject call, which clears the name; after a bind,
		// getLookup returns the bound object's name instead.
		setLookup(bean.getLookup());
		RomBusinessItem lookupObject = bean.getLookupObject();
        // Three ways to bind the target: rebuild an embedded bean, find the name in the map, or
        // queue a resolver to try again later.
        if (lookupObject != null)
        	setLookupObject((BusinessItem) ReportElementFactory.makeReportElement(lookupObject, beanToElementMap));
        else {
	        String lookupName = getLookup();
	        if (Utils.isNotEmpty(lookupName)) {
	        	// A map entry must implement UniquelyNamedElementInterface and extend
	        	// BusinessItem, or the casts fail.
	        	UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(lookupName);
	        	if (unique != null)
		        	setLookupObject((BusinessItem) unique);
	        	else
	        		beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, lookupName) {

						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItem lookup = (BusinessItem) names.get(getReference());
							// If the name is still absent, the item stays bound by name only.
							if (lookup != null) {
								((LookupDataItem) getReferringElement()).setLookupObject(lookup);
							}
						}
	        		});        			
	        }
        }
		
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		LookupDataItem duplicate= new LookupDataItem();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		LookupDataItem duplicate = (LookupDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setProperty(getProperty());
		// If an object is bound, the setLookupObject call below clears this copied name, and the
		// duplicate then takes its name from the copied target.
		duplicate.setLookup(getLookup());
		if(lookupObject != null)
			duplicate.setLookupObject((BusinessItem) lookupObject.deepCopy(copyArtifacts));

		return duplicate;
	}
	
	public LookupDataItem()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
		this.setReference(name);
	}

	public String getLookup()
	{
		// The bound object must implement UniquelyNamedElementInterface.
		if(lookupObject != null)
			return ((UniquelyNamedElementInterface) lookupObject).getName();
		return lookup;
	}

	public void setLookup(String lookup)
	{
		this.lookup = lookup;
	}

	public BusinessItem getLookupObject() {
		return lookupObject;
	}

	public void setLookupObject(BusinessItem lookupObject) {
		// Clears the name so a stale string cannot come back; passing null therefore leaves both
		// fields null, and getLookup returns null.
		this.lookup = null;
		this.lookupObject = lookupObject;
	}

	public LookupProperty getProperty()
	{
		return property;
	}

	public void setProperty(LookupProperty property)
	{
		this.property = property;
	}

	public void setProperty(String propertyName)
	{
		setProperty(propertyName, false);
	}
	
	public void setProperty(String propertyName, boolean lenient)
	{
		LookupProperty p = null;
		
		// A null name clears the property without validation, while an unknown name is reported
		// and the old property is kept.
		if (propertyName != null)
		{
			p = LookupProperty.lookup(propertyName);
			if (p == null)
			{
				reportInvalidArgument("bireport.models.data.live.geomap.lookup.fmt", propertyName,  LookupProperty.list(), lenient);
				return;
			}
		}
		
		this.property = p;
	}
}
