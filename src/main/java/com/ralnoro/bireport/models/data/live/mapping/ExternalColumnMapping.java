/*
 * Maps one source column to a target cross-reference and an optional target format, where the
 * source is either a plain name or a resolved business item. The two source fields exclude each
 * other: assigning a business item clears the name, and assigning a different non-empty name drops
 * the business item. Whenever an item is set, getSource reports that item's name. The same state
 * is carried through deep copies, ROM bean conversion and loading, where an unresolved name is
 * looked up in the load dictionary or handed to a postponed resolver. The reference methods let
 * the renaming of a business item follow through to the source name.
 */
package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class ExternalColumnMapping extends ReportElement implements InternallyReferringInterface {
	
	/**
	 * The source column name, used while no {@link #sourceObject} is set.
	 * Cleared when a source object is assigned.
	 */
	private String source = null;

	private String targetXref = null;
	
	private String targetFormat = null;
	
	/**
	 * The source business item; when set, its name takes precedence over {@link #source}.
	 */
	private BusinessItem sourceObject;
	
	public String getSource() {
        if (sourceObject != null) {
            // The business item's name is read through its unique-name interface.
            return ((UniquelyNamedElementInterface) sourceObject).getName();
        }
        // reference not resolved, fall back to the source name
		return source;
	}

	public void setSource(String source) {
        // The item is dropped only for a non-empty name that differs from the current effective
        // source. With an item named Sales, setSource("Sales") keeps the item, while
        // setSource("Cost") drops it and keeps only the name.
        if ( Utils.isNotEmpty(source)
             && !source.equals(getSource()) ) {
                 
                 sourceObject = null;
             }
		this.source = source;
	}

	public BusinessItem getSourceObject(){
		return sourceObject;
	}
	
	public void setSourceObject(BusinessItem sourceObj) {
		this.sourceObject = sourceObj;
		if ( this.sourceObject != null ) {
		    
		    source = null;
		}
	}

	public String getTargetXref() {
		return targetXref;
	}

	public void setTargetXref(String targetXref) {
		this.targetXref = targetXref;
	}
	public String getTargetFormat() {
		return targetFormat;
	}

	public void setTargetFormat(String targetFormat) {
		this.targetFormat = targetFormat;
	}	
	
	public ExternalColumnMapping(){
	}

	public ExternalColumnMapping(String source, String targetXref){
		setSource(source);
		setTargetXref(targetXref);
		setTargetFormat(null);
	}
	
	public ExternalColumnMapping(String source, String targetXref, String targetFormat){
		setSource(source);
		setTargetXref(targetXref);
		setTargetFormat(targetFormat);
	}	
		
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ExternalColumnMapping duplicate = new ExternalColumnMapping();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		ExternalColumnMapping duplicate = (ExternalColumnMapping)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The raw name is copied before the item. If the item is copied too, setSourceObject
		// clears the duplicate's name again, matching the original's state.
		duplicate.setSource(source);
		duplicate.setTargetXref(targetXref);
		duplicate.setTargetFormat(targetFormat);
		if ( sourceObject != null ) {
		    duplicate.setSourceObject( (BusinessItem)sourceObject.deepCopy(copyArtifacts) );
		}
		return duplicate;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already converted under this key returns its existing bean instead of
		// building a second one.
		if (dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(getKey());
		}
		RomExternalColumnMapping bean = new RomExternalColumnMapping();
		fillRomBean(bean, dictionary);
		return bean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		final RomExternalColumnMapping bean = (RomExternalColumnMapping) createdBean;
		
		// The bean receives the effective name, so it carries the item's name even when the source
		// is resolved.
		bean.setSource(getSource());
		bean.setTargetXref(this.targetXref);
		bean.setTargetFormat(this.targetFormat);
		if ( sourceObject != null ) {
            bean.setSourceObject((RomBusinessItem) sourceObject.makeRomBean(dictionary));
        }
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);		

		RomExternalColumnMapping bean = (RomExternalColumnMapping) romBean;
		setSource(bean.getSource());
		setTargetXref(bean.getTargetXref());
		setTargetFormat(bean.getTargetFormat());
		
		final RomBusinessItem romSourceObject = bean.getSourceObject();
		// A business item stored in the bean takes precedence. Otherwise the name just read is
		// resolved against the load dictionary.
		if ( romSourceObject != null ) {
		    setSourceObject((BusinessItem) ReportElementFactory.makeReportElement(romSourceObject, beanToElementMap));
		}
		else {
		    final String visName = getSource();
		    if (Utils.isNotEmpty(visName)) {
		        //Resolve the visual element of source on loading the whole BIR element
		        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
		        if(unique != null) {
		            setSourceObject((BusinessItem)unique);
                }
		        else{
                    //Reference still can not be resolved, register a resolver for the future  
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName)
                    {
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                            BusinessItem ds = (BusinessItem)names.get(super.getReference());
                            if(ds != null)
                            {
                                ((ExternalColumnMapping)getReferringElement()).setSourceObject(ds);
                            }
                        }
                    });
                }
		    }
		}

		return this;
	}

    /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#hasReferenceTo(String)
     */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
    {
        // An element counts as referenced when its name equals the effective source, whether that
        // comes from the item or the held name.
        return hasReferenceTo(element.getName());
    }

    /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#hasReferenceTo(String)
     */
    @Override
    public boolean hasReferenceTo(String elementName)
    {
        // elementName must not be null. A null effective source simply gives false.
        return elementName.equals(getSource());
    }

    /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#changeReferences(ReportElement, ReportElement, int)
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof BusinessItem) {
            // Compares against the effective source name, so resolved mappings are renamed too.
            if (((NamedElementInterface)fromElement).getName().equals(getSource())) {
                // Renaming goes through setSource. If an item named A is renamed to B,
                // setSource("B") differs from A, so the item is dropped and only the name B is
                // kept. The purpose value checked is the same 10 that collectReferences records.
                if (ReferenceByName.isMatchingPurpose(purpose, 10)) {
                    setSource(((NamedElementInterface)toElement).getName());
                }
            }
        }
    }

    /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#collectReferences(List<ReferenceByName>)
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        // Only a held name is reported, with no target element. A resolved mapping has its name
        // cleared by setSourceObject and so reports nothing here.
        if(this.source != null)
            collected.add(new ReferenceByName(this, null, this.source, 10));
    }
}
