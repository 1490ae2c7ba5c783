/*
 * Report element carrying one string body, with the same bean conversion and deep-copy paths as
 * the other code elements plus a semantic check. collectSemanticValidationFailures issues a
 * warning, not an error, when the body is empty, and adds nothing otherwise.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Code extends ReportElement implements SemanticValidationInterface
{
	private String value;
	
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		// Utils.isEmpty decides what counts as a missing body; any value it accepts passes with no
		// message.
		boolean hasBody = !Utils.isEmpty(value);
		if (hasBody) return;

		// The message text comes from the named resource key and is attached to this element.
		sve.warnFromResource( this, "semantics.Code.needBody.txt" );
	}
	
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
		// Reusing a bean already stored under this element's key keeps one bean per element when
		// the element is reached more than once.
		if (dictionary.containsKey(getKey()))
			return (RomReportElementInterface) dictionary.get(getKey());

        RomCode newCodeBean = new RomCode();
		fillRomBean(newCodeBean, dictionary);
		return newCodeBean;

	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomCode bean = (RomCode)createdBean;

		bean.setValue(getValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		// The cast assumes this element was paired with a RomCode bean; any other bean type fails
		// here with ClassCastException.
		RomCode bean = (RomCode)romBean;
		
		this.setValue(bean.getValue());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		Code duplicate = new Code();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		Code duplicate = (Code)super.fillDeepCopy( copyArtifacts, duplicateElement );

		duplicate.setValue( getValue() );
		
		return duplicate;
	}
}
