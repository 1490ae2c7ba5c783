/*
 * A concrete parameter value whose ROM counterpart is RomDefaultValue, with deprecation warnings
 * suppressed for the class. Name and value handling is inherited from the abstract base. This
 * class only creates the concrete bean for ROM export and the concrete instance for deep copy,
 * then defers to the inherited fill and load steps.
 */
package com.ralnoro.bireport.models.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

@SuppressWarnings("deprecation")
public class DefaultValue
      extends AbstractParameterValue
{	
	/**
	 * Every result from the inherited visit, including stop, is returned as is, so no extra
	 * children are visited.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// If this element's key is already in the dictionary, the bean built earlier is returned,
		// so a shared element is not converted twice.
		if( dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(this.getKey());
		}
		RomDefaultValue newDefaultValueBean = new RomDefaultValue();
		// The superclass copies the parameter name and converts the value child into the new
		// RomDefaultValue.
		fillRomBean(newDefaultValueBean, dictionary);
		return newDefaultValueBean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		// The superclass casts the bean to RomAbstractParameterValue and attaches a factory-built
		// value if one is present.
		super.loadFromRomBean(romBean, beanToElementMap);
		return this;
	}
	
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A blank DefaultValue is filled through fillDeepCopy, so the copy stays a DefaultValue
		// rather than a generic parameter value.
		DefaultValue duplicate = new DefaultValue();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException 
	{
		// This cast relies on the duplicate created in deepElementCopy, and all state is copied by
		// the superclass.
		DefaultValue duplicate = (DefaultValue) super.fillDeepCopy(copyArtifacts, duplicateElement);
		return duplicate;
	}
}
