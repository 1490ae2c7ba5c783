/*
 * Represents a select that yields a string, held as two parallel lists of test and value
 * expressions whose prefix text comes from SelectExpression.toPrefixNotation. Reference lookup,
 * collection, traversal and argument replacement all visit the test list before the value list.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringSelectExpression extends StringConditionalExpression implements SelectInterface {
	private List<AbstractExpression> testList = new ArrayList<>();
	private List<AbstractExpression> valueList = new ArrayList<>();
	
	@Override
	public List<AbstractExpression> getTestList() {
		return testList;
	}
	@Override
	public List<AbstractExpression> getValueList() {
		return valueList;
	}

	/**
	 * Keeps the given list objects themselves in place of the empty ones from the field
	 * initializers, so later changes the caller makes to either list show up here.
	 */
	public StringSelectExpression(List<AbstractExpression> testListArg,List<AbstractExpression> valueListArg){
		testList = testListArg;
		valueList = valueListArg;
	}

	@Override
	public String toPrefixNotation() {
		return SelectExpression.toPrefixNotation(testList,valueList);
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return this.toPrefixNotation();
	}


	
	/**
	 * Short-circuits, so the value list is searched only if no test refers to the name.
	 */
	@Override
	public boolean refersTo(String variableName) {
		return refersToInAbstractExpressionList(testList,variableName) ||
			   refersToInAbstractExpressionList(valueList,variableName);
	}
	
	@Override
	public void collectReferences(List<String> collectedReferences) {
		collectReferencesInAbstractExpressionList(testList,collectedReferences);
		collectReferencesInAbstractExpressionList(valueList,collectedReferences);
	}


	@Override
	protected void traverse(List<AbstractExpression> exps) {
		exps.add(this);
		traverseAbstractExpressionList(testList,exps);
		traverseAbstractExpressionList(valueList,exps);		
	}
	/**
	 * Stops at the first list that reports a replacement; the value list is tried only when the
	 * test list gives false.
	 */
	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		return replaceArgumentInAbstractExpressionList(child,parent,testList) ||
			   replaceArgumentInAbstractExpressionList(child,parent,valueList);
	}

}
