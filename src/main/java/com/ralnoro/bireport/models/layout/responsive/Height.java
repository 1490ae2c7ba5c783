/*
 * Height is the vertical case of the sizing model in HeightWidth. It adds one semantic check: the
 * minimum must not exceed the maximum. It also narrows Rom bean conversion and deep copying to the
 * height-specific types, and the actual copying of properties is done by HeightWidth. makeRomBean
 * returns a bean already recorded under this element's key in the dictionary instead of building a
 * second one.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeight;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Height extends HeightWidth implements SemanticValidationInterface {

	/*
	 * Validate some semantics. 
	 * 
	 * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures)
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// The check runs only when both bounds are set, so a missing bound is never a conflict.
		// For example, min=300 and max=200 raises a warning, while min=300 with max unset raises
		// nothing. The result is a warning, not an error.
		if (min != null && max != null && min > max) {
			sve.warnFromResource(this, "semantics.Height.minExceedsMax.txt");
		} 
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element reached more than once during conversion gets the same bean back, as long as
		// that bean is already recorded under this element's key.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomHeight newHeightBean = new RomHeight();
		fillRomBean(newHeightBean,dictionary);
		return newHeightBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// Throws ClassCastException if the bean is not a RomHeight. Every field is copied by
		// HeightWidth.fillRomBean.
		RomHeight bean = (RomHeight) createdBean;
		super.fillRomBean(bean, dictionary);
	}


	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		RomHeight bean = (RomHeight) romBean;
		return super.loadFromRomBean(bean, beanToElementMap);
	}

	/**
	 * This method will create a deep copy of the Height and return it.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// The new empty Height is the target; fillDeepCopy copies this element's inherited
		// properties into it.
		Height duplicate = new Height();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/*
	 * This method will fill a deep copy with the properties of this Height.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// Height has no properties beyond those of HeightWidth, so the superclass copy is
		// complete.
		Height dup = (Height) super.fillDeepCopy(copyArtifacts, duplicateElement);
		return dup;
	}
}
