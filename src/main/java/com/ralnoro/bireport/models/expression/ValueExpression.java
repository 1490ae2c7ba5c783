/*
 * Base for single value expressions; every type-query flag defaults to false and is overridden by
 * the matching subclass.
 */
package com.ralnoro.bireport.models.expression;

public abstract class ValueExpression extends ValueExpressionOrTuple {
	public boolean isFunction()	{ return false;}
	public boolean isVariable()	{ return false;}
	public boolean isString()	{ return false;}
	public boolean isNumeric() 	{ return false; }
	public boolean isFormat()	{ return false; }
	public boolean isPromptReference()	{ return false; }
}
