/*
 * Holds a constant list of value tuples, each an inner list of value expressions. It supports
 * reference queries, variable renaming, traversal and argument replacement by visiting every
 * element of every inner list, skipping null elements where it checks for them. It prints as
 * nested brackets, and its infix form is the same text.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements a tuple of value tuples
 *
 */
public class TupleOfTuples extends ValueExpressionOrTuple {

	/**
	 * Reports constant regardless of the contents of its inner lists.
	 */
	@Override
	public boolean isConstant()	{
		return true;
	}
	
	private List<List<ValueExpression>> tupleOfTuples = new ArrayList<List<ValueExpression>>();
	
	public TupleOfTuples() {}
	
	/**
	 * The outer list is copied into this object's own list, while the inner lists are added as the
	 * same objects the caller passed in.
	 */
	public TupleOfTuples(List<List<ValueExpression>> listOfLists) {
		tupleOfTuples.clear();
		tupleOfTuples.addAll(listOfLists);
	}

	/**
	 * @return the tupleOfTuples
	 */
	public List<List<ValueExpression>> getTupleOfTuples() {
		return tupleOfTuples;
	}

	
	/**
	 * Stops at the first element that refers to the name, checking inner lists in order; an empty
	 * tuple gives false.
	 */
	public boolean refersTo(String variableName) {
		for (List<ValueExpression> sublist : tupleOfTuples) {
			for (ValueExpression valueExpression : sublist) {
				if (valueExpression != null	&& valueExpression.refersTo(variableName)) {
					return true;
				}
			}
		}
		return false;
	}
	
    public void collectReferences(List<String> collectedReferences) {
        for (List<ValueExpression> sublist : tupleOfTuples) {
            for (ValueExpression valueExpression : sublist) {
                if (valueExpression != null) {
                    valueExpression.collectReferences(collectedReferences);
                }
            }
        }
    }
	

	/**
	 * Adds each element itself but not that element's own subexpressions, and null elements are
	 * added as they are.
	 */
	protected void traverse(List<AbstractExpression> exps)
	{
		exps.add(this);
		for (List<ValueExpression> sublist : tupleOfTuples) {
			for (ValueExpression valueExpression : sublist) {
				exps.add(valueExpression);
			}
		}
	}
	
	 /**
	  * Tries each inner list in turn and stops at the first list where
	  * replaceArgumentInArgumentList reports a replacement.
	  */
	 protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent)	{
				for (List<ValueExpression> sublist : tupleOfTuples) {
					if (replaceArgumentInArgumentList(child, parent, sublist))	{
						return true;
					}
				}

		return false;
	}

	@Override
	public void renameVariable(String fromName, String toName) {
		for (List<ValueExpression> sublist : tupleOfTuples) {
			for (ValueExpression value : sublist) {
				if (value != null)	{
					value.renameVariable(fromName, toName);
				}
			}
		}
	}

	/**
	 * Inner lists are bracketed and comma-separated inside an outer pair: two lists holding 1,2
	 * and 3 print as "[[1,2],[3]]", and an empty tuple prints as "[]".
	 */
	@Override
	public String toPrefixNotation() {
		StringBuffer str = new StringBuffer("[");
		boolean outerStarted = false;
		for (List<ValueExpression> sublist : tupleOfTuples) {
			if (outerStarted)	{
				str.append(",");
			}
			else	{
				outerStarted = true;
			}
			str.append('[');
			boolean innerStarted = false;
			for (ValueExpression valueExpression : sublist) {
				if (innerStarted)	{
					str.append(",");
				}
				else	{
					innerStarted = true;
				}
				str.append(valueExpression.toPrefixNotation());
			}
			str.append(']');
		}
		str.append(']');
		return str.toString();
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}

}
