package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class PrependCode extends ReportElement implements ModelDataSourceCode {

	/**
	 * The code text; it may be null and is passed through unchanged.
	 */
	private String value;
	
	@Override
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}


	// ****** Rom bean * Live model conversions ******
    /**
     * Creates a ROM node that represents this and everything below.
     * In this particular class, ceates a ROM node {@link RomPrependCode}
     * and fills it with elements. That ROM version then should contain no reference cycles and be ready for serialization.
     * 
     * @param dictionary a dictionary of already created ROM elements for the purpose of avoiding circular reference cycles (the dictionary "knows" which LIVE element each boundl ROM object belongs to.)
     * @return the created ROM element
     */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A ROM node already made for this key is reused so the same element is never converted
		// twice.
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} 

		RomPrependCode newPrependCodeBean = new RomPrependCode();
		fillRomBean(newPrependCodeBean, dictionary);
		return newPrependCodeBean;
	}

	/**
	 * Fill the child-classed part of an existing ROM node with the data that resides in the same part of
	 * the LIVE conterpart.
	 * In this particular class, fills in the {@link RomPrependCode} fields.
	 * 
	 * @param createdBean the ROM node to be filled
	 * @param dictionary a dictionary of already created ROM elements for the purpos of avoiding circular reference cycles (the dictionary "knows" which LIVE element each bound ROM object belongs to.)
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomPrependCode bean = (RomPrependCode) createdBean;
		
		// Only the value is added here; inherited fields are filled by the super call above.
		bean.setValue(getValue());
	}

	/**
	 * Fill the corresponding part of the LIVE object from an ROM tree
	 * @param romBean a ROM object
	 * @param beanToElementMap a dictionary of already created objects for the purpose of resolving cycles
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean,beanToElementMap); // lower levels
		RomPrependCode bean = (RomPrependCode) romBean;
		
		// A null value in the ROM node clears any value this element held.
		setValue(bean.getValue());
		return this;
	}
	// ****** end Rom bean * Live model conversions ******

	// ************************* deep copy section begin ****************************
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		PrependCode duplicate = new PrependCode(); 
		return fillDeepCopy(copyArtifacts,  duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base class copies inherited state; the string value is shared, which is fine since
		// strings are immutable.
		PrependCode duplicate = (PrependCode) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// copy value properties
		duplicate.setValue(getValue());

		// LEAF no childrens

		return duplicate;
	}
	// ************************* deep copy section end  *****************************

}
