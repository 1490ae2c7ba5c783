/*
 * Base for a stored-process parameter entry that pairs a name with one prompt-value child and
 * keeps that child's parent link in step with the field. setParameterValue is the only place the
 * link changes. Visiting, ROM bean export and import, and deep copying all reach the child through
 * the field and attach new children through that setter. The subclasses create the concrete bean
 * or copy themselves and then call these fill and load methods to carry the name and value.
 */
package com.ralnoro.bireport.models.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.prompts.values.AbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomAbstractPromptValueInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomAbstractParameterValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public abstract class AbstractParameterValue
      extends ReportElement
      implements DeepCopyingElementInterface 
{
	/**
	 * This is an owned child whose parent points back to this element while it is set.
	 */
	private AbstractPromptValueInterface parameterValue;
	private String parameterName;
	
	/**
	 * getValue and setValue are aliases that route through the parameterValue accessors, so the
	 * parent link is kept either way.
	 */
	public AbstractPromptValueInterface getValue() { return getParameterValue() ; }
	public void setValue(AbstractPromptValueInterface paramValue) {
		setParameterValue(paramValue);
	}

	public AbstractPromptValueInterface getParameterValue() {
		return parameterValue;
	}
	public void setParameterValue(AbstractPromptValueInterface value) {
		// The old child is detached first, so replacing or clearing the value leaves it with no
		// parent. Passing the current object again detaches it and then reattaches it.
		if(parameterValue != null) {
			parameterValue.setParent(null);
		}
		parameterValue = value;
		if(parameterValue != null) {
			parameterValue.setParent(this);
		}
	}
	
	public String getParameterName() {
		return parameterName;
	}
	public void setParameterName(String name) {
		parameterName = name;
	}

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The base visit runs first, and any result other than next returns at once without
		// descending into the value.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		// The visitor descends only when a value is present, and the cast needs the prompt value
		// to be a ReportElement. Only stop is passed on, so any other result from the child still
		// ends in next.
		if(parameterValue != null && ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) parameterValue)) {
			return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomAbstractParameterValue bean = (RomAbstractParameterValue) createdBean;
		bean.setParameterName(this.getParameterName());
		if(this.parameterValue != null) {
			// The child converts itself through the same dictionary, so a value that was already
			// converted yields its existing bean. A null value leaves the bean's parameter value
			// unset.
			bean.setParameterValue((RomAbstractPromptValueInterface) parameterValue.makeRomBean(dictionary));
		}
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractParameterValue bean = (RomAbstractParameterValue) romBean;
		this.setParameterName(bean.getParameterName());
		RomAbstractPromptValueInterface romValue = bean.getParameterValue();
		if(null != romValue)
		{
			// The factory builds the element for the ROM value, and the setter attaches it as this
			// element's child. A null ROM value leaves any current value in place.
			this.setParameterValue((AbstractPromptValueInterface) ReportElementFactory.makeReportElement(romValue, beanToElementMap));
		}
		return this;
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException 
	{
		AbstractParameterValue duplicate = (AbstractParameterValue) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setParameterName( this.getParameterName());
		if(  this.parameterValue != null ) {
			// The value is deep-copied with the same artifacts rather than shared, and the setter
			// makes the duplicate its parent.
			duplicate.setParameterValue((AbstractPromptValueInterface) this.parameterValue.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
}
