/*
 * A level that points at a business item either by name or by a resolved object, and keeps the two
 * in step. getReference prefers the object's name, setReference drops the object when a different
 * non-empty name arrives, and setReferenceObject clears the stored name when an object is set, so
 * a present object always wins over the stored name. The referencing methods match and collect by
 * that name with purpose 2. loadFromRomBean resolves a name at once from the dictionary or queues
 * a postponed resolver, and substituteAsReferrerFor ties the level to its nearest Hierarchy
 * ancestor.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.source.RomLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class Level extends ReportElement implements InternallyReferringInterface, SurrogateReferrerInterface {
	
	private String reference = null;
	private BusinessItemReferentInterface referenceObject = null;

	// $USER-BEGIN$ InternalReferencingCode-- Level
	public boolean hasReferenceTo( NamedElementInterface element ) 
	{ 
		// Compares with getReference, which is the object's name when an object is set; a null
		// name on the element throws.
		return element.getName().equals( getReference() ); 
	}

	public boolean hasReferenceTo( String elementName ) 
	{ 
		return elementName.equals( getReference() ); 
	}

	public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose ) 
	{
		// Retargets only when the old element is uniquely named, its name equals the current
		// reference and the purpose matches 2; toElement must then be a
		// BusinessItemReferentInterface or the cast throws.
		if( fromElement instanceof UniquelyNamedElementInterface &&
			( ( UniquelyNamedElementInterface ) fromElement ).getName().equals( getReference() ) &&
			ReferenceByName.isMatchingPurpose( purpose, 2 ) )
			setReferenceObject( ( BusinessItemReferentInterface ) toElement );
	}

    public void   collectReferences( List<ReferenceByName> collected )
    {
        // Collected only when a name or object exists; when only a name is known the entry carries
        // a null object.
        if ( getReference() != null )
            collected.add( new ReferenceByName( this, getReferenceObject(), getReference(), 2 ) );
    }

	// $USER-END$
	
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ) {
		
		if (dictionary.containsKey(getKey())) 
			return (RomReportElementInterface)dictionary.get( getKey() );
		
		RomLevel newLevelBean = new RomLevel();
		fillRomBean( newLevelBean, dictionary );
		return newLevelBean;
	}
	
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
		
		super.fillRomBean( createdBean, dictionary );
		
		RomLevel bean = (RomLevel)createdBean;
		// The name is written even when an object exists, and in that case it is the object's
		// name.
		bean.setReference(getReference());
		
		if (referenceObject != null) 
			bean.setReferenceObject( (RomBusinessItemReferentInterface)referenceObject.makeRomBean( dictionary ) );

	}

	public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap ) {
		
		super.loadFromRomBean( romBean, beanToElementMap );
		
		RomLevel bean = (RomLevel)romBean;
		
		// The name is set first, so when the bean also carries an object, setReferenceObject
		// clears the stored name again.
		setReference( bean.getReference() );
		RomBusinessItemReferentInterface referenceObject = bean.getReferenceObject();
		if (referenceObject != null) {
			setReferenceObject((BusinessItemReferentInterface)ReportElementFactory.makeReportElement(referenceObject, beanToElementMap));
		} else {
			String referenceName = getReference();
			// With no object in the bean, a non-empty name is looked up in the element dictionary;
			// a hit is set now, otherwise a PostponedNameResolver for this level and name is
			// queued.
			if (Utils.isNotEmpty( referenceName )) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get( referenceName );
				if (unique != null) {
					setReferenceObject( (BusinessItemReferentInterface)unique );
				} else { 
					beanToElementMap.getReferenceResolvers().add(
						new PostponedNameResolver(this, referenceName) {
							// At resolve time the name is looked up in the supplied map; a missing
							// entry leaves the level holding only its name.
							public void resolve(Map<String, ReportElement> names) {
								BusinessItemReferentInterface reference = (BusinessItemReferentInterface)names.get(super.getReference());
								if (reference != null)
									((Level)this.getReferringElement()).setReferenceObject( reference );
							}
						}	
					);
				}
			}
		}
		
		return this;
	}
	
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException
	{
		Level duplicate = new Level();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
            throws ReportDeepCopyException
	{
		Level duplicate = (Level) super.fillDeepCopy( copyArtifacts, duplicateElement );
		
		duplicate.setReference(getReference());
		
		// The referenced object is deep copied with the same artifacts rather than shared, and
		// only when one is set.
		if (referenceObject != null) {
		    duplicate.setReferenceObject( (BusinessItemReferentInterface)referenceObject.deepCopy(copyArtifacts) );
		}
		return duplicate;
	}
	
	public String getReference() {
		// With no object this returns the stored name, which may be null.
		return referenceObject != null ? referenceObject.getName() : reference;
	}

	public void setReference(String reference) {
		// For example, with an object named A, setReference("B") drops the object and stores B,
		// while setReference("A") keeps the object; a value Utils.isNotEmpty rejects is stored but
		// leaves any object in place.
		if( Utils.isNotEmpty( reference ) && ! reference.equals( getReference() ) )
			referenceObject = null;
		this.reference = reference;
	}

	public BusinessItemReferentInterface getReferenceObject() {
		return referenceObject;
	}

	public void setReferenceObject( BusinessItemReferentInterface referenceObject ) 
	{
		// Setting null keeps whatever name is already stored.
		this.referenceObject = referenceObject;
		if( this.referenceObject != null )
			reference = null;
	}
	

    public boolean substituteAsReferrerFor( List<AbstractReference> collectedElements )
    {
         // Climbs parents to the first Hierarchy; if no ancestor is one, nothing is added and the
         // result is false.
         ReportElement p = getParent();
         while ( p != null  && !( p instanceof Hierarchy ) )
             p = p.getParent();

         if ( p != null )
         {
             collectedElements.add( new SurrogateReference( ( Hierarchy ) p, this ) );
             return true;
         }

         return false;
    }
}
