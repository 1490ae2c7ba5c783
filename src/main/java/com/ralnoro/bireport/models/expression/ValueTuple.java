/*
 * Holds an ordered, constant list of value expressions. Renaming, reference checks and reference
 * collection visit each element and skip nulls. Printing brackets the prefix forms of the
 * elements, and toString and the infix form reuse that text.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Tuple of Values
 */
public class ValueTuple extends ValueExpressionOrTuple {
	
	@Override
	public boolean isConstant()	{
		return true;
	}

	/**
	 * getValueList returns this live list, so changes made through it are seen by every method
	 * here.
	 */
	private List<ValueExpression> valueList = new ArrayList<ValueExpression>();
	
	/**
	 * @return the valueList
	 */
	public List<ValueExpression> getValueList() {
		return valueList;
	}

	public ValueTuple() {
		
	}
	
	/**
	 * Copies the element references into this tuple's own list, so later changes to the caller's
	 * list do not affect the tuple.
	 */
	public ValueTuple(List<ValueExpression> values) {
		valueList.clear();
		valueList.addAll (values);
	}


	/**
	 * The elements are joined with commas inside brackets: values 1 and 2 give "[1,2]", and an
	 * empty list gives "[]".
	 */
	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		if (valueList != null) {
			sb.append('[');
			
			for (int i = 0; i < valueList.size(); i++)	{
				if (i > 0)	{
					sb.append(',');
				}
				sb.append(valueList.get(i).toPrefixNotation());
			}
			sb.append("]");
			
		}
		return sb.toString();
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return this.toPrefixNotation();
	}

	@Override
	public String toString()	{
		return this.toPrefixNotation();
	}

	@Override
	public void renameVariable(String fromName, String toName) {
		for (ValueExpression value : valueList) {
			if (value != null)	{
				value.renameVariable(fromName, toName);
			}
		}
	}

	@Override
	public boolean refersTo(String variableName) {
		for (ValueExpression value : valueList) {
			if (value != null)	{
				if (value.refersTo(variableName))	{
					return true;
				}
			}
		}
		return false;
	}
		
    @Override
    public void collectReferences(List<String> collectedReferences) {
        for (ValueExpression value : valueList) {
            if (value != null) {
                value.collectReferences(collectedReferences);
            }
        }
    }

	/**
	 * Unlike the printing methods, this recurses into each element, so the list ends up with this
	 * tuple followed by every element's subexpressions in depth-first order.
	 */
	@Override
	protected void traverse(List<AbstractExpression> exps)	{
		exps.add(this);
		if (valueList !=null)	{
			for (ValueExpression arg : valueList)	{
				arg.traverse(exps);
			}
		}
	}
	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent)	{
		return replaceArgumentInArgumentList(child, parent, valueList);
	}
		
}
