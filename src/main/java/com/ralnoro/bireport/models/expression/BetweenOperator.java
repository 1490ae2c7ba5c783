/*
 * Range filter that tests one value against a lower and an upper bound, in one of four forms:
 * inclusive or exclusive between, and inclusive or exclusive outside. Every constructor routes the
 * operator through the overridden setOperator, so a non-range operator is rejected at
 * construction. The three operands are independent fields that rendering, renaming, reference
 * collection, traversal and replacement all visit in the same order: test operand, lower bound,
 * upper bound. Infix output writes between as a chained comparison and outside as two comparisons
 * joined by "or".
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * 
 *  Between expression
 * 	
 */
public class BetweenOperator extends FilterExpression {
	
	/**
	 * The value being tested. getVariable exposes it only when it reports itself as a variable.
	 */
	private ValueExpression testOperand = null; // can be variable or prompt reference
	private ValueExpression lowerBound = null;
	private ValueExpression upperBound = null;
	
	/**
	 * Starts as the inclusive between operator with no operands set.
	 */
	public BetweenOperator(){
		super();
		setArity(ExpressionOperators.Arity.ternary);
		setOperator(ExpressionOperators.FilterOperator.between);
	}
	
	/**
	 * An operator outside the four range operators throws IllegalArgumentException from
	 * setOperator here.
	 */
	public BetweenOperator(ExpressionOperators.FilterOperator operator){
		super();
		setArity(ExpressionOperators.Arity.ternary);
		setOperator(operator);
	}
	
	public BetweenOperator(ValueExpression testOperand, ValueExpression lowerBound, ValueExpression upperBound){
		super();
		setOperator(ExpressionOperators.FilterOperator.between);
		this.testOperand = testOperand;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		setArity(ExpressionOperators.Arity.ternary);
	}
	
	public BetweenOperator(ExpressionOperators.FilterOperator operator, ValueExpression testOperand, ValueExpression lowerBound, ValueExpression upperBound){
		super();
		setOperator(operator);
		this.testOperand = testOperand;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		setArity(ExpressionOperators.Arity.ternary);
	}

	@Override
	public void setOperator(ExpressionOperators.FilterOperator operator) {
	    // Null and the four range operators pass. Any other operator throws
	    // IllegalArgumentException with a formatted message naming the rejected tag and this
	    // allowed list.
	    String values = "between, betweenExcludingBounds, outsideIncludingBounds, outsideExcludingBounds";
	    if (operator != null && operator != ExpressionOperators.FilterOperator.between &&
	    	    operator != ExpressionOperators.FilterOperator.betweenExcludingBounds &&
	    	    operator != ExpressionOperators.FilterOperator.outsideIncludingBounds &&
	    	    operator != ExpressionOperators.FilterOperator.outsideExcludingBounds)
	    	    throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.between.operator.fmt", operator.getTag(), values));
		super.setOperator(operator);
	}
	
	public VariableOrPromptReferenceInterface getVariable(){
		// Returns null both when no test operand is set and when the operand is not a variable.
		return (testOperand != null && testOperand.isVariable() ? (VariableOrPromptReferenceInterface)testOperand : null);
	}
	
	public ValueExpression getLowerBound(){
		return lowerBound;
	}
	
	public ValueExpression getUpperBound(){
		return upperBound;
	}
	
	public void setVariable(Variable variable){
		// Replaces whatever test operand was set by wrapping the variable in a StringExpression,
		// and setPromptReference below does the same for a prompt reference.
		testOperand = new StringExpression(variable);
	}
	
	public void setPromptReference(PromptReference promptReference){
		testOperand = new StringExpression(promptReference);
	}

	public void setLowerBound(ValueExpression lowerBound){
		this.lowerBound = lowerBound;
	}
	
	public void setUpperBound(ValueExpression upperBound){
		this.upperBound = upperBound;
	}
	
	public String toInfixNotation(Locale locale){
		StringBuilder sb = new StringBuilder();
		// Between forms render as a chain: with lower 1, test x and upper 5, between gives "1 <= x
		// <= 5" and betweenExcludingBounds gives "1 < x < 5". A missing operand prints "null".
		if (operator == ExpressionOperators.FilterOperator.between || operator == ExpressionOperators.FilterOperator.betweenExcludingBounds){
			sb.append(lowerBound != null ? lowerBound.toInfixNotation(locale) : "null"); 
			if (operator == ExpressionOperators.FilterOperator.between)
				sb.append(" <= ");
			else
				sb.append(" < ");
			if (testOperand != null)
				sb.append(testOperand.toInfixNotation(locale));
			else
				sb.append("null");
			if (operator == ExpressionOperators.FilterOperator.between)
				sb.append(" <= ");
			else
				sb.append(" < ");
			sb.append(upperBound != null ? upperBound.toInfixNotation(locale) : "null");
		}
		else{
			// Rendered once and reused on both sides of the "or".
			String var = testOperand != null ? testOperand.toInfixNotation(locale) : "null";
			sb.append(var);
			// Outside forms render as two comparisons: outsideIncludingBounds with x, 1 and 5
			// gives "x <= 1 or x >= 5", and outsideExcludingBounds gives "x < 1 or x > 5".
			if (operator == ExpressionOperators.FilterOperator.outsideIncludingBounds)
				sb.append(" <= ");
			else
				sb.append(" < ");
			sb.append(lowerBound != null ? lowerBound.toInfixNotation(locale) : "null");
			sb.append(" or ");
			sb.append(var);
			if (operator == ExpressionOperators.FilterOperator.outsideIncludingBounds)
				sb.append(" >= ");
			else
				sb.append(" > ");
			sb.append(upperBound != null ? upperBound.toInfixNotation(locale) : "null");
		}
		return sb.toString();
	}
	
	public String toPrefixNotation() {
		// A null operator prints "unknown", and a missing operand leaves an empty slot between the
		// commas.
		String opName = (operator == null ? "unknown" : operator.getTag());
		StringBuilder sb = new StringBuilder(opName);
		sb.append("(");
		sb.append(testOperand != null ? testOperand.toPrefixNotation() : "");
		sb.append(",");
		sb.append(lowerBound != null ? lowerBound.toPrefixNotation() : "");
		sb.append(",");
		sb.append(upperBound != null ? upperBound.toPrefixNotation() : "");
		sb.append(")");
		return sb.toString();
	}

	public ValueExpression getTestOperand() {
		return testOperand;
	}

	public void setTestOperand(ValueExpression testOperand) {
		this.testOperand = testOperand;
	}

	public void renameVariable(String fromName, String toName) {
		if (testOperand != null)
			testOperand.renameVariable(fromName, toName);
		if (lowerBound != null)
			lowerBound.renameVariable(fromName, toName);
		if (upperBound != null)
			upperBound.renameVariable(fromName, toName);
	}		
	
	public boolean refersTo(String variableName) {
		return (testOperand != null && testOperand.refersTo(variableName) ||
				lowerBound != null && lowerBound.refersTo(variableName) ||
				upperBound != null && upperBound.refersTo(variableName));
	}	
	
	public void collectReferences(List<String> collectedReferences) {
		if (testOperand != null)
			testOperand.collectReferences(collectedReferences);
		if (lowerBound != null)
			lowerBound.collectReferences(collectedReferences);
		if (upperBound != null)
			upperBound.collectReferences(collectedReferences);
	}	

	// For the expression tree traversing
	@Override
	protected void traverse(List<AbstractExpression> exps){
		// Adds itself before its operands, so the list comes out in pre-order. All three operands
		// must be set, because traverse is called on each of them.
		exps.add(this);			
		testOperand.traverse(exps);
		lowerBound.traverse(exps);
		upperBound.traverse(exps);
	} 
	
	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent){
		// Parent is compared with equals against test operand, lower bound and upper bound in that
		// order, and only the first match is replaced. Child must be a ValueExpression or the cast
		// throws ClassCastException.
		if (parent.equals(testOperand)){
			testOperand = (ValueExpression)child;
			return true;
		}
		else if (parent.equals(lowerBound)){
			lowerBound = (ValueExpression)child;
			return true;
		}
		else if (parent.equals(upperBound)){
			upperBound = (ValueExpression)child;
			return true;
		}
		return false;

	}

}
