/*
 * Ties the Expression XML element name to XMLBaseExpression, reusing its loading unchanged and
 * inheriting its saving.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLExpression extends XMLBaseExpression
{
	public static final String ElementName = "Expression";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		return super.loadElement(parent,environment);
	}
}
