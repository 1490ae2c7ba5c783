/*
 * Models a string-valued if/then/otherwise node that holds a filter test and two value results. It
 * prints as cond(test,true,false) in prefix form and as an If ... Then ... Otherwise sentence in
 * infix form. The three-argument constructor sets the condstr operator and all three children; the
 * no-argument one leaves them to the setters. Reference collection, lookup and renaming first
 * defer to the StringExpression base and then visit each non-null child in test, true, false
 * order.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * String-valued conditional expression (cond)<p>
 * 
 * Yields trueResult when testExpression holds, otherwise falseResult.<p>
 */
public class StringConditionalExpression extends StringExpression implements ConditionalInterface {
	
	FilterExpression testExpression;
	ValueExpression trueResult;
	ValueExpression falseResult;

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ConditionalInterface#getTestExpression()
	 */
	@Override
	public FilterExpression getTestExpression() {
		return testExpression;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ConditionalInterface#setTestExpression(com.ralnoro.bireport.models.expression.FilterExpression)
	 */
	@Override
	public void setTestExpression(FilterExpression testOperand) {
		this.testExpression = testOperand;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ConditionalInterface#getTrueResult()
	 */
	@Override
	public ValueExpression getTrueResult() {
		return trueResult;
	}
	
	@Override
	public ValueExpression getFalseResult() {
		return falseResult;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ConditionalInterface#setTrueResult(com.ralnoro.bireport.models.expression.AbstractExpression)
	 */
	@Override
	public void setTrueResult(AbstractExpression trueResult) {
		// A null argument also fails the instanceof test, so a result cannot be cleared through
		// this setter.
		if (trueResult instanceof ValueExpression) 
			this.trueResult = (ValueExpression)trueResult;
		else
			throw new IllegalArgumentException("StringConditionalExpression.setTrueResult() expects a ValueExpression argument");
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ConditionalInterface#setFalseResult(com.ralnoro.bireport.models.expression.AbstractExpression)
	 */
	@Override
	public void setFalseResult(AbstractExpression falseResult) {
		if (falseResult instanceof ValueExpression) 
			this.falseResult = (ValueExpression)falseResult;
		else
			throw new IllegalArgumentException("StringConditionalExpression.falseResult() expects a ValueExpression argument");
	}
	
	/**
	 * Leaves the operator and the three children at their field defaults; only the children have
	 * setters here.
	 */
	public StringConditionalExpression() {}

	public StringConditionalExpression(FilterExpression filter, ValueExpression trueExpr, ValueExpression falseExpr) {
		operator = StringOperator.condstr;
		testExpression = filter;
		trueResult = trueExpr;
		falseResult = falseExpr;
	}
	
	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		// Null children print as the text null, so a partly built node still renders, e.g.
		// cond(t,null,null) when only the test is set.
		sb.append("cond").append('(')
			.append(prefixOrNull(testExpression)).append(',')
			.append(prefixOrNull(trueResult)).append(',')
			.append(prefixOrNull(falseResult))
			.append(')');
		return sb.toString();
	}
	
	@Override
	public String toInfixNotation(Locale locale) {
		// Unlike the prefix form, this calls each child directly, so all three must be set or a
		// NullPointerException results.
		StringBuilder sb = new StringBuilder()
			.append("If ").append(testExpression.toInfixNotation(locale)).append(" Then ")
			.append(trueResult.toInfixNotation(locale)).append(" Otherwise ")
			.append(falseResult.toInfixNotation(locale));
		return sb.toString();
	}
	
	private String prefixOrNull(AbstractExpression exp) {
		if (exp == null)
			return "null";
		return exp.toPrefixNotation();
	}
	
	@Override
	public void collectReferences(List<String> collectedReferences) {
		super.collectReferences(collectedReferences);
		if(testExpression!=null) {
			testExpression.collectReferences(collectedReferences);
		}
		if(trueResult!=null) {
			trueResult.collectReferences(collectedReferences);
		}
		if(falseResult!=null) {
			falseResult.collectReferences(collectedReferences);
		}
	}
	
	@Override
	public boolean refersTo(String elementName) {
		// Base-class references are checked first, then the children in the same order
		// collectReferences uses.
		if(super.refersTo(elementName)) {
			return true;
		}
		if(testExpression != null && testExpression.refersTo(elementName)) {
			return true;
		}
		if(trueResult != null && trueResult.refersTo(elementName)) {
			return true;
		}
		if(falseResult != null && falseResult.refersTo(elementName)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void renameVariable(String fromName, String toName) {
		super.renameVariable(fromName, toName);
		if(testExpression!=null) {
			testExpression.renameVariable(fromName, toName);
		}
		if(trueResult!=null) {
			trueResult.renameVariable(fromName, toName);
		}
		if(falseResult!=null) {
			falseResult.renameVariable(fromName, toName);
		}
	}
	
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		 // Pre-order walk: this node first, then the test and result subtrees in turn, skipping
		 // nulls.
		 exps.add(this);
		 if(testExpression != null) {
			 testExpression.traverse(exps);
		 }
		 if(trueResult != null) {
			 trueResult.traverse(exps);
		 }
		 if(falseResult != null) {
			 falseResult.traverse(exps);
		 }
	}
	
	@Override
	protected  boolean replaceArgument(AbstractExpression child, AbstractExpression parent){
		// Only the two results can be replaced. A match on the test expression is not handled, so
		// false is returned for it. parent must be non-null, and child must be a ValueExpression
		// or the cast throws.
		if (parent.equals(trueResult)) {
			trueResult = (ValueExpression)child;
			return true;
		}
		if (parent.equals(falseResult)) {
			falseResult = (ValueExpression)child;
			return true;
		}
		return false;
	} 
	
}
