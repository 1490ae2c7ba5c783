/*
 * Represents a numeric aggregation of a measure, either over a group expression or with a second,
 * inner aggregation function. The constructor used fixes the form: the group form leaves
 * innerAggregation null and the inner form leaves groupExpression null, and toPrefixNotation picks
 * its output by testing groupExpression. Reference collection, traversal and argument replacement
 * cover only the two expression fields.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Simplified inner table<p>
 * Aggregates a measure over an inner group expression or with an inner
 * aggregation function.
 */
public class SimplifiedInnerTableExpression extends NumericExpression {
	
	private String operator;
	private String aggregation;

	private ValueExpression groupExpression = null;
	private ValueExpression measure = null;
	private String innerAggregation;

	public SimplifiedInnerTableExpression(String op, String aggregationArg, ValueExpression groupArg, ValueExpression measureArg) {
		operator = op;
		aggregation = aggregationArg;
		groupExpression = groupArg;
		measure = measureArg;
	}
	
	/*
	 * SimplifiedInnerTable(aggregateFunction as String, innerAggregateFunction as String, measure as non-Boolean valueExpression)
	 */
	public SimplifiedInnerTableExpression(String op, String aggregationArg, String innerAggregationArg, ValueExpression measureArg) {
		operator = op;
		aggregation = aggregationArg;
		innerAggregation = innerAggregationArg;
		measure = measureArg;
	}

	@Override
	public String toPrefixNotation() {
		// A non-null group selects the group form, e.g. operator x, aggregation a, group g and
		// measure m give x(a,g,m); otherwise the inner aggregation string fills the middle slot.
		if(groupExpression != null) {
			return operator + "(" + aggregation + "," + groupExpression.toPrefixNotation() + "," + measure.toPrefixNotation() + ")" ;
		}
		return operator + "(" + aggregation + "," + innerAggregation + "," + measure.toPrefixNotation() + ")" ;
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}

	@Override
	public boolean refersTo(String variableName) {
		// Built on collectReferences, so both methods see the same set of names.
		List<String> refs = new ArrayList<String>();
		collectReferences(refs);
		return refs.contains(variableName);
	}

	@Override
	public void collectReferences(List<String> refs) {
		if(groupExpression != null) {
			groupExpression.collectReferences(refs);
		}
		if(measure != null) {
			measure.collectReferences(refs);
		}
	}
	
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		 exps.add(this);
		 // Non-null fields are walked along with their subtrees.
		 if(groupExpression != null) {
			 groupExpression.traverse(exps);
		 }
		 if(measure != null) {
			 measure.traverse(exps);
		 }
	}
	
	@Override
	protected  boolean replaceArgument(AbstractExpression child, AbstractExpression parent){
		// parent is the node to swap out and child its replacement. The group is matched first, so
		// a node held in both fields is replaced only there. child must be a ValueExpression or
		// the cast throws.
		if (parent.equals(groupExpression)) {
			groupExpression = (ValueExpression)child;
			return true;
		}
		if (parent.equals(measure)) {
			measure = (ValueExpression)child;
			return true;
		}
		return false;
	} 

}
