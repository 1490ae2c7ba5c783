/*
 * Represents an if/then/otherwise node whose branches may still be of unknown type, and turns it
 * into a numeric, string or filter conditional where the branches allow. The constructor and
 * convertWhereverPossible first convert nested conditional branches from the bottom up. They then
 * check with compatibleTrueFalse that the two branches don't mix the numeric, string and filter
 * kinds, and throw IllegalArgumentException if they do. The make* helpers decide for each branch
 * whether it fits a target type, and each convertTo* method builds the typed node only when both
 * branches fit. The remaining methods walk the test and both branches to render, rename, look up
 * references and traverse.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * The setters declared by ConditionalInterface change the parts without rerunning the
 * compatibility check that the constructor performs.
 */
public class ConditionalExpression extends AbstractExpression implements ConditionalInterface {

	/**
	 * These fields are package-private and stay null after the no-arg constructor; every rendering
	 * and walking method except toInfixNotation skips null parts.
	 */
	FilterExpression testExpression;
	AbstractExpression trueResult;
	AbstractExpression falseResult;
	/**
	 * Reports false whatever the branches are, even when the test and both results are themselves
	 * constant.
	 */
	@Override
    public boolean isConstant(){
        return false;
    }

	public FilterExpression getTestExpression() {
		return testExpression;
	}
	public void setTestExpression(FilterExpression testOperand) {
		this.testExpression = testOperand;
	}
	public AbstractExpression getTrueResult() {
		return trueResult;
	}
	public void setTrueResult(AbstractExpression trueResult) {
		this.trueResult = trueResult;
	}
	public AbstractExpression getFalseResult() {
		return falseResult;
	}
	public void setFalseResult(AbstractExpression falseResult) {
		this.falseResult = falseResult;
	}

	/**
	 * Leaves all three parts null; the setters must fill them before toInfixNotation is called.
	 */
	public ConditionalExpression() {};

	public ConditionalExpression(FilterExpression test, AbstractExpression trueOperand, AbstractExpression falseOperand) {

		// Nested conditionals are converted first so the compatibility check sees their typed
		// form; for example, a nested conditional with two numeric branches becomes a
		// NumericConditionalExpression and then counts as numeric.
		if (trueOperand instanceof ConditionalExpression) { //force true/false conversions
		    ConditionalExpression temp = (ConditionalExpression)trueOperand;
		    trueOperand = temp.convertWhereverPossible();
		  }

		  if (falseOperand instanceof ConditionalExpression) {
		    ConditionalExpression temp = (ConditionalExpression)falseOperand;
		    falseOperand = temp.convertWhereverPossible();
		  }

		  // The pair is rejected before any field is assigned, so a failed construction leaves no
		  // partly built object.
		  if (!compatibleTrueFalse(trueOperand, falseOperand)) {
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.expression.conditional.incompatible.arguments.txt"));
		  }

		  this.testExpression = test;
		  this.trueResult = trueOperand;
		  this.falseResult = falseOperand;
	}

	/**
	 * Only mixes of the three typed families fail: numeric with string or filter, and string with
	 * filter. Any operand outside them, such as a still-untyped conditional, is accepted on either
	 * side; for example, (Numeric, String) gives false and (Numeric, Numeric) gives true.
	 */
	public boolean compatibleTrueFalse(AbstractExpression one, AbstractExpression two) {
		if (one instanceof NumericExpression)
			return (!(two instanceof StringExpression) && !(two instanceof FilterExpression));
		else if (one instanceof StringExpression)
			return (!(two instanceof NumericExpression) && !(two instanceof FilterExpression));
		else if (one instanceof FilterExpression)
			return (!(two instanceof NumericExpression) && !(two instanceof StringExpression));
		else return true;
	}

	public NumericExpression convertToNumeric() {

		// Returns null unless both branches can be expressed numerically; the test expression is
		// reused as it is, not copied.
		ValueExpression t = makeNumeric(trueResult);
		ValueExpression f = makeNumeric(falseResult);

		if (t == null || f == null) {
			return null;
		} else {
			return (new NumericConditionalExpression(this.testExpression, t, f));
		}
	}

	public StringExpression convertToString() {
		ValueExpression t = makeString(trueResult);
		ValueExpression f = makeString(falseResult);

		if (t == null || f == null)
			return null;
		else
			return (new StringConditionalExpression(this.testExpression, t, f));
	}

	public FilterExpression convertToFilter() {
		FilterExpression t = makeFilter(trueResult);
		FilterExpression f = makeFilter(falseResult);

		if (t == null || f == null)
			return null;
		else
			return (new FilterConditionalExpression(this.testExpression, t, f));
	}

	/**
	 * The numeric form is tried first, so a conditional whose branches qualify for both forms,
	 * such as two Variables, becomes numeric. Returns null when neither form applies.
	 */
	public ValueExpression convertToValue() {

		NumericExpression n = this.convertToNumeric();

		if (n != null)
			return n;

		StringExpression s = this.convertToString();
		return s;
	}

	/**
	 * Unlike the constructor, this method rewrites this object's own branch fields in place before
	 * it chooses a result, so callers see the converted children even when this node itself is
	 * returned.
	 */
	public AbstractExpression convertWhereverPossible() {
		AbstractExpression res = this;

		// Kept to detect whether converting a nested branch replaced it, which decides the last
		// case below.
		AbstractExpression oldTrue = trueResult;
		AbstractExpression oldFalse = falseResult;

		if (trueResult instanceof ConditionalExpression) { //force true/false conversions
		    ConditionalExpression temp = (ConditionalExpression) trueResult;
		    trueResult = temp.convertWhereverPossible();
		}

		if (falseResult instanceof ConditionalExpression) { //force true/false conversions
		    ConditionalExpression temp = (ConditionalExpression) falseResult;
		    falseResult = temp.convertWhereverPossible();
		}

		// The branch fields have already been replaced by the time this throws.
		if (!compatibleTrueFalse(trueResult, falseResult)) {
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.expression.conditional.incompatible.arguments.txt"));
		}

		// The priority is numeric, then string, then filter, and either branch decides it; for
		// example, a Numeric true branch with a Variable false branch goes to convertToNumeric.
		// Each of these returns null when the other branch cannot be made to fit.
		if ((trueResult instanceof NumericExpression) || (falseResult instanceof NumericExpression)) {

			res = this.convertToNumeric();
		}
		else if ((trueResult instanceof StringExpression) || (falseResult instanceof StringExpression)) {
			res = this.convertToString();
		}
		else if ((trueResult instanceof FilterExpression) || (falseResult instanceof FilterExpression)) {
			res = this.convertToFilter();
		}
		else if (trueResult != oldTrue || falseResult != oldFalse) {
			res = new ConditionalExpression(this.testExpression, trueResult, falseResult);
		}

		return res;

	}

	/**
	 * Besides numeric expressions, Variables, prompt references and the MISSING keyword count as
	 * numeric; any other keyword or type gives null.
	 */
	protected ValueExpression makeNumeric(AbstractExpression exp) {
		if (exp instanceof NumericExpression || exp instanceof Variable || exp instanceof PromptReference)
			return (ValueExpression)exp;

		else if (exp instanceof KeywordValue && ((KeywordValue)exp).getKeyword() == KeywordValue.Keyword.MISSING)
			return (KeywordValue)exp;

		else if (exp instanceof ConditionalExpression)
			return ((ConditionalExpression) exp).convertToNumeric();
		else
			return null;
	}

	/**
	 * Unlike makeNumeric, this does not accept the MISSING keyword, so a conditional with a
	 * MISSING branch can become numeric but not string.
	 */
	protected ValueExpression makeString(AbstractExpression exp) {
		if (exp instanceof StringExpression || exp instanceof Variable || exp instanceof PromptReference)
			return (ValueExpression)exp;
		else if (exp instanceof ConditionalExpression)
			return ((ConditionalExpression) exp).convertToString();
		else
			return null;
	}

	private FilterExpression makeFilter(AbstractExpression exp) {
		if (exp instanceof FilterExpression){
		    return (FilterExpression)exp;
		}
		else if (exp instanceof ConditionalExpression){
		    return ((ConditionalExpression) exp).convertToFilter();
		}
                else if (exp instanceof Variable || exp instanceof PromptReference){
		    return null;
		}
		else {
		    return null;
		}
	}

    /**
     * Dereferences all three parts without null checks, so the test and both branches must be set.
     */
    @Override
	public String toInfixNotation(Locale locale) {
		StringBuilder sb = new StringBuilder();
		sb.append("If ").append(this.testExpression.toInfixNotation(locale)).append(" Then ").append(this.trueResult.toInfixNotation(locale)).append(" Otherwise ").append(this.falseResult.toInfixNotation(locale));
		return sb.toString();
	}

    /**
     * Null parts render as empty slots; for example, a bare instance gives cond(,,).
     */
    @Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		sb.append("cond(");
        sb.append(this.testExpression != null ? this.testExpression.toPrefixNotation() : "");
        sb.append(",");
        sb.append(this.trueResult != null ? this.trueResult.toPrefixNotation() : "");
        sb.append(",");
        sb.append(this.falseResult != null ? this.falseResult.toPrefixNotation() : "");
		sb.append(")");
		return sb.toString();
	}

    @Override
    public String toString(){
        return toPrefixNotation();
    }

    /**
     * Renaming reaches each non-null part, including nested expressions inside them.
     */
    @Override
    public void renameVariable(String fromName, String toName){
        if (this.testExpression != null){
            this.testExpression.renameVariable(fromName, toName);
        }
        if (this.trueResult != null){
            this.trueResult.renameVariable(fromName, toName);
        }
        if (this.falseResult != null){
            this.falseResult.renameVariable(fromName, toName);
        }
    }

    /**
     * Stops at the first part that refers to the name, checking the test, then the true branch,
     * then the false branch.
     */
    @Override
    public boolean refersTo(String variableName){
        return ((this.testExpression != null && this.testExpression.refersTo(variableName)) ||
                (this.trueResult != null && this.trueResult.refersTo(variableName)) ||
                (this.falseResult != null && this.falseResult.refersTo(variableName)));
    }

    /**
     * Appends in test, true, false order; duplicates are not filtered here.
     */
    @Override
    public void collectReferences(List<String> collectedReferences){
        if (this.testExpression != null){
            this.testExpression.collectReferences(collectedReferences);
        }
        if (this.trueResult != null){
            this.trueResult.collectReferences(collectedReferences);
        }
        if (this.falseResult != null){
            this.falseResult.collectReferences(collectedReferences);
        }
    }

    /**
     * Walks in pre-order: this node is added before its parts.
     */
    @Override
    protected void traverse(List<AbstractExpression> exps) {
        exps.add(this);
        if (this.testExpression != null){
            this.testExpression.traverse(exps);
        }
        if (this.trueResult != null){
            this.trueResult.traverse(exps);
        }
        if (this.falseResult != null){
            this.falseResult.traverse(exps);
        }
    }

    /**
     * @param child replaces a direct child expression
     * @param parent that is to be replaced (matched with equals)
     * @return returns if successful and found
     */
    @Override
    protected boolean replaceArgument(final AbstractExpression child, final AbstractExpression parent){
        // Only the two branches can be replaced, never the test. The true branch is checked first,
        // so when parent equals both branches only the true one is swapped.
        if (parent.equals(this.trueResult)){
            this.trueResult = child;
            return true;
        }
        if (parent.equals(this.falseResult)){
            this.falseResult = child;
            return true;
        }
        return false;
    }
}
