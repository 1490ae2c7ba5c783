/*
 * Handles the TestExpression tag, reusing all loading and saving from XMLExpression.
 */
package com.ralnoro.bireport.models.xml.data.live;

public class XMLTestExpression extends XMLExpression {

	public static final String ElementName = "TestExpression";

}
