/*
 * Holds one string value as a report element and moves it between three forms: the ROM bean built
 * by makeRomBean and fillRomBean, the element rebuilt by loadFromRomBean, and a deep copy made by
 * deepElementCopy and fillDeepCopy. Each path lets ReportElement handle the shared state first and
 * then copies the value.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class AppendCode extends ReportElement implements ModelDataSourceCode
{
	private String value;

	@Override
	public String getValue()
	{
		return value;
	}

	public void setValue( String value )
	{
		this.value = value;
	}


	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// A bean already stored under this element's key is returned as is, so an element reached
		// twice during conversion yields one bean rather than two.
		if (dictionary.containsKey(getKey()))
			return (RomReportElementInterface) dictionary.get(getKey());

        RomAppendCode newAppendCodeBean = new RomAppendCode();
		fillRomBean(newAppendCodeBean, dictionary);
		return newAppendCodeBean;

	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		// The superclass fills the common element state first; only the value is added here.
		super.fillRomBean(createdBean, dictionary);
		RomAppendCode bean = (RomAppendCode)createdBean;

		bean.setValue(getValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAppendCode bean = (RomAppendCode)romBean;
		
		this.setValue(bean.getValue());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		AppendCode duplicate = new AppendCode();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The cast relies on the caller passing an AppendCode duplicate, as deepElementCopy does.
		AppendCode duplicate = (AppendCode)super.fillDeepCopy( copyArtifacts, duplicateElement );

		duplicate.setValue( getValue() );
		
		return duplicate;
	}
}
