/*
 * Models an item that stands for a business item by name alone: its only own state is the
 * reference string, which also serves as its name. makeRomBean reuses a bean already in the
 * dictionary under this element's key, otherwise builds a RomBusinessItem and fills it;
 * loadFromRomBean and fillDeepCopy each copy the reference after the inherited state.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class BusinessItem extends ReportElement implements
		ReferenceValueContentsInterface,
		BusinessItemOrPromptDefinitionInterface {

	
	/**
	 * The name is the reference string itself, so it stays null until setReference is called.
	 */
	@Override
	public String getName() {
		return getReference();
	}

	private String reference = null;

	public String getReference() {
		return reference;
	}

	public void setReference(String value) {
		this.reference = value;
	}

	@Override
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary) {

		// Returning the bean already recorded for this key lets repeated conversions of the same
		// element share one bean.
		if ( dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomBusinessItem newBusinessItemReferenceBean = new RomBusinessItem();

		fillRomBean(newBusinessItemReferenceBean, dictionary);
		
		return newBusinessItemReferenceBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomBusinessItem bean = (RomBusinessItem)createdBean;
	
		bean.setReference(getReference());
	}
	

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomBusinessItem bean = (RomBusinessItem)romBean;
		setReference(bean.getReference());
		return this;
	}

	/**
	 * Creates an empty instance and lets fillDeepCopy copy the inherited state and the reference
	 * into it.
	 */
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
	throws ReportDeepCopyException {

		BusinessItem duplicate = new BusinessItem();
		
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		BusinessItem duplicate = (BusinessItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setReference(this.getReference());
		
		return duplicate;
		
	}


}
