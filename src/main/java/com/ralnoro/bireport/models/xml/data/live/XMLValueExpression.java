/*
 * Declares the ValueExpression element name; loading and saving are inherited unchanged from
 * XMLExpression.
 */
package com.ralnoro.bireport.models.xml.data.live;

public class XMLValueExpression extends XMLExpression
{
	public static final String ElementName = "ValueExpression";

	public XMLValueExpression()
	{
		super();
	}
}
