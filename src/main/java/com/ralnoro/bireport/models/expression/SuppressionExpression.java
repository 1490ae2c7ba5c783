/*
 * Models a suppress operation as a numeric expression built from a filter, a numeric value and a
 * complement keyword, written as suppress(filter,numeric,complement). Reference lookup, collection
 * and renaming cover only the filter and numeric parts. The complement, which the public
 * constructor wraps in a KeywordValue, is left out of them but is still printed and traversed.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

public class SuppressionExpression extends NumericExpression {
	
	FilterExpression theFilter; 
	ValueExpression theNumeric;
	ValueExpression theComplement;
	
	public FilterExpression getTheFilter() {
		return theFilter;
	}

	public void setTheFilter(FilterExpression theFilter) {
		this.theFilter = theFilter;
	}

	public ValueExpression getTheNumeric() {
		return theNumeric;
	}

	public void setTheNumeric(ValueExpression theNumeric) {
		this.theNumeric = theNumeric;
	}
	public ValueExpression getTheComplement() {
		return theComplement;
	}

	public void setTheComplement(ValueExpression theComplement) {
		this.theComplement = theComplement;
	}

	/**
	 * Leaves all three parts null; the setters must fill them before toPrefixNotation or traverse
	 * is called, as both use each part without a null check.
	 */
	SuppressionExpression() {
		this.setOperator(Operator.suppress);
	}
		
	public SuppressionExpression(FilterExpression filter,ValueExpression numeric, String complement) {
		this.setOperator(Operator.suppress);
		theFilter=filter; 
		theNumeric = numeric;
		KeywordValue keyword = new KeywordValue(complement);
		theComplement = keyword;

		
	}

	/**
	 * Null parts are skipped, and the filter is checked before the numeric value.
	 */
	@Override
	public boolean refersTo(String variableName){
		if (theFilter!=null) {
			if (theFilter.refersTo(variableName)) {
				return true;
			}
		}
		if (theNumeric!=null) {
			if (theNumeric.refersTo(variableName)) {
				return true;
			}
		}
		return false;
	}
		
	@Override
	public void collectReferences(List<String> collectedReferences){
		if (theFilter!=null) {
			theFilter.collectReferences(collectedReferences);
		}
		if (theNumeric!=null) {
			theNumeric.collectReferences(collectedReferences);
		}
	}

	@Override
	public void renameVariable(String fromName, String toName) {
		if (theFilter!=null) {
			theFilter.renameVariable(fromName, toName);
		}
		if (theNumeric!=null) {
			theNumeric.renameVariable(fromName, toName);
		}
	}
	
	@Override
	public String toPrefixNotation(){
		StringBuilder sb = new StringBuilder("suppress(");
		sb.append(theFilter.toPrefixNotation());
		sb.append(",");
		sb.append(theNumeric.toPrefixNotation());
		sb.append(",");
		sb.append(theComplement.toPrefixNotation());
		sb.append(")");
		return sb.toString();
         		
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return this.toPrefixNotation();
	}


	/**
	 * Pre-order: this node, then the filter, numeric and complement subtrees; a null part throws
	 * NullPointerException.
	 */
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		exps.add(this);
		theFilter.traverse(exps);
		theNumeric.traverse(exps);
		theComplement.traverse(exps);
		
	}

}
