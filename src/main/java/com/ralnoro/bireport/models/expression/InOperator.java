/*
 * Models an "in" / "not in" predicate: one test value checked against a list of candidate values.
 * The overridden setOperator limits the operator to in or notin, and the constructors that take
 * values default it to in. Every constructor creates its own candidate list and copies the given
 * values into it; setInExpressionList also refills that list rather than taking the caller's list.
 * Rendering, renaming, reference lookup and reference collection all visit the test value first,
 * then each candidate in list order.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents the "in" / "not in" predicate.
 *
 *
 */
public class InOperator extends InfiniteExpression {

    /**
     * Created fresh by each constructor and then only cleared and refilled in place. The getter
     * hands out this live list.
     */
    private List<ValueExpression> inExpressionList;

    private ValueExpression testExpression;

    public InOperator() {
        super();
        inExpressionList = new ArrayList<ValueExpression>();
        testExpression = null;
    }

    public InOperator(VariableOrPromptReferenceInterface variable, List<ValueExpression> searchList) {
        super();
        inExpressionList = new ArrayList<ValueExpression>();
        testExpression = null;
        
        // Defaults to in; the later constructor lets a caller choose notin instead.
        setOperator(ExpressionOperators.FilterOperator.in);
        // Copies the elements, so later changes to searchList do not reach this predicate; a null
        // searchList throws NullPointerException.
        inExpressionList.addAll(searchList);
        // Stored through a cast, so a variable that is not also a ValueExpression fails here with
        // ClassCastException.
        this.testExpression = (ValueExpression) variable;
    }

    public InOperator(ValueExpression stringValue, List<ValueExpression> searchList) {
        super();
        inExpressionList = new ArrayList<ValueExpression>();
        testExpression = null;
        
        setOperator(ExpressionOperators.FilterOperator.in);
        inExpressionList.addAll(searchList);
        this.testExpression = stringValue;
    }

    public InOperator(ExpressionOperators.FilterOperator op, ValueExpression stringValue, List<ValueExpression> searchList) {
        super();
        inExpressionList = new ArrayList<ValueExpression>();
        testExpression = null;
        
        // Validated before the candidates are copied, so an operator other than in or notin throws
        // before any state is filled.
        setOperator(op);
        inExpressionList.addAll(searchList);
        this.testExpression = stringValue;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#setOperator(com.ralnoro.bireport.models.expression.ExpressionOperators.FilterOperator)
     */
    @Override
    public void setOperator(ExpressionOperators.FilterOperator operator) {
        // Used only in the error message, to list the accepted operators.
        final String values = "in, notin";

        // A null operator skips the check and is passed on to the superclass.
        if (operator != null) {
            if (!(operator == ExpressionOperators.FilterOperator.in || operator == ExpressionOperators.FilterOperator.notin))
            {
                throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.in.operator.fmt", operator.getTag(), values));
            }
        }
        
        super.setOperator(operator);
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return toPrefixNotation();
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
     */
    @Override
    public String toPrefixNotation() {
        StringBuilder retval = new StringBuilder();
        
        retval.append(getOperator().getTag()).append("(");
        // With no test value the first slot stays empty, so the text reads like "tag(,a,b)".
        if (testExpression != null)
            retval.append(testExpression.toPrefixNotation());
        
        retval.append(",");
        // The first candidate is written without a check, so at least one candidate is required;
        // an empty list throws IndexOutOfBoundsException. A test value x with candidates a and b
        // gives "tag(x,a,b)".
        retval.append(this.inExpressionList.get(0).toPrefixNotation());
        
        for (int i = 1; i < inExpressionList.size(); i++) {
            retval.append(",");
            retval.append(inExpressionList.get(i).toPrefixNotation());
        }
        
        retval.append(")");

        return retval.toString();
    }

    /**
     * @return the expressionList
     */
    public List<ValueExpression> getInExpressionList() {
        return inExpressionList;
    }

    /**
     * @param inExpressionList the expressionList to set
     */
    public void setInExpressionList(List<ValueExpression> inExpressionList) {
        // Passing back the list from getInExpressionList would otherwise clear it and then copy
        // from the now-empty list, leaving it empty.
        if (this.inExpressionList == inExpressionList)
            return;
        
        // A null argument leaves the candidate list empty.
        this.inExpressionList.clear();
        if (inExpressionList != null)
            this.inExpressionList.addAll(inExpressionList);
    }

    /**
     * @return the testExpression
     */
    public ValueExpression getTestExpression() {
        return testExpression;
    }

    /**
     * @param testExpression the testExpression to set
     */
    public void setTestExpression(ValueExpression testExpression) {
        this.testExpression = testExpression;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
     */
    @Override
    public void renameVariable(String fromName, String toName) {
        if (testExpression != null) {
            testExpression.renameVariable(fromName, toName);
        }
        for (ValueExpression value : inExpressionList) {
            if (value != null)
              value.renameVariable(fromName, toName);
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
     */
    @Override
    public boolean refersTo(String variableName) {
        if (testExpression != null && testExpression.refersTo(variableName)) {
            return true;
        }
        for (ValueExpression value : inExpressionList) {
            if (value != null && value.refersTo(variableName))
              return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#collectReferences(java.util.List)
     */
    @Override
    public void collectReferences(List<String> collectedReferences) {
        if (testExpression != null) {
            testExpression.collectReferences(collectedReferences);
        }
        for (ValueExpression value : inExpressionList) {
            if (value != null)
            value.collectReferences(collectedReferences);
        }
    }
    
    /**
     * Unlike the sibling classes, the test value is added before this node, and the candidates
     * after it.
     */
    @Override
    protected void traverse(List<AbstractExpression>exps){
    	if (testExpression != null) {
            testExpression.traverse(exps);
        }
    	exps.add(this);
    	if (inExpressionList!=null) {
    		for (ValueExpression arg : inExpressionList) {
    			arg.traverse(exps);
    		}
    	}
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
    	// Only the candidate list is searched for the argument to replace; the test value is never
    	// swapped by this method.
    	return replaceArgumentInArgumentList(child, parent, inExpressionList);
    }
}
