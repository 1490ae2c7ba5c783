/*
 * Base for prompt constraints, holding three optional Boolean flags: required, min inclusive and
 * max inclusive. Each flag can be read either as a primitive through coerce or raw through its
 * AsBoolean getter, where null means it was never set. fillRomBean, loadFromRomBean and
 * fillDeepCopy all move the raw values after the base class has done its part, so an unset flag
 * stays unset.
 */
package com.ralnoro.bireport.models.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public abstract class AbstractPromptConstraint extends ReportElement {
	/**
	 * Each of these three flags is null until set.
	 */
	private Boolean required;
	private Boolean minInclusive;
	private Boolean maxInclusive;
	
	public boolean isRequired() {
		return coerce(this.required);
	}

	public Boolean isRequiredAsBoolean() {
		return this.required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public boolean isMinInclusive() {
		// Unlike isRequired, this passes true as a second argument to coerce; isMaxInclusive does
		// the same.
		return coerce(this.minInclusive,true);
	}

	public Boolean isMinInclusiveAsBoolean() {
		return this.minInclusive;
	}

	public void setMinInclusive(Boolean minInclusive) {
		this.minInclusive = minInclusive;
	}

	public boolean isMaxInclusive() {
		return coerce(this.maxInclusive,true);
	}

	public Boolean isMaxInclusiveAsBoolean() {
		return this.maxInclusive;
	}

	public void setMaxInclusive(Boolean maxInclusive) {
		this.maxInclusive = maxInclusive;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractPromptConstraint bean = (RomAbstractPromptConstraint)createdBean;
		// The raw values are copied, so a null flag stays null in the bean and again when loaded
		// back.
		bean.setRequired(this.isRequiredAsBoolean());
		bean.setMinInclusive(this.isMinInclusiveAsBoolean());
		bean.setMaxInclusive(this.isMaxInclusiveAsBoolean());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractPromptConstraint bean = (RomAbstractPromptConstraint)romBean;
		this.setRequired(bean.isRequiredAsBoolean());
		this.setMinInclusive(bean.isMinInclusiveAsBoolean());
		this.setMaxInclusive(bean.isMaxInclusiveAsBoolean());
		return this;
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		// The base class fills the duplicate first; the flags are then copied raw onto it.
		AbstractPromptConstraint duplicate = (AbstractPromptConstraint)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setRequired(this.isRequiredAsBoolean());
		duplicate.setMinInclusive(this.isMinInclusiveAsBoolean());
		duplicate.setMaxInclusive(this.isMaxInclusiveAsBoolean());
		return duplicate;
	}

}
