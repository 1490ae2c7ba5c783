/*
 * Models the "is missing" / "is not missing" predicate over a single operand, which may be absent.
 * setOperator limits the operator to ismissing or notmissing, and both single-operator
 * constructors start from ismissing. The infix form writes the operand's prefix text, or "null"
 * when there is none, followed by the phrase. The prefix form is the operator tag with the operand
 * in parentheses. Renaming, reference checks, collection and traversal pass through to the operand
 * only when it is set.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents the "is missing" predicate.
 * 
 * Prefix form:
 * 	ismissing(<OPERAND1>) or notmissing(<OPERAND1>)
 * 
 * Infix form:
 * 	<OPERAND1> is missing or <OPERAND1> is not missing
 * 
 * where:
 * 
 * 		<OPERAND1> := a <value expression> or null
 *
 */
public class IsMissingOperator extends FilterExpression {

	/**
	 * May be null; every method that uses it checks for null first.
	 */
	private ValueExpression valueExpression;
	
	public IsMissingOperator() {
		super();
		valueExpression = null;
		setOperator(ExpressionOperators.FilterOperator.ismissing);
    }
	
	public IsMissingOperator(ValueExpression expression) {
		super();
		valueExpression = null;
		setOperator(ExpressionOperators.FilterOperator.ismissing);
		setValueExpression(expression);
	}

	public IsMissingOperator(ExpressionOperators.FilterOperator op, ValueExpression expression) {
		super();
		valueExpression = null;
		// The operator is validated before the operand is stored, so a bad operator throws first.
		setOperator(op);
		setValueExpression(expression);
	}
	
	@Override
    public void setOperator(ExpressionOperators.FilterOperator operator) {
		final String values = "ismissing, notmissing";
		
		// A null operator is not checked and is handed to the superclass as is.
		if (operator != null) {
			if (!(operator == ExpressionOperators.FilterOperator.ismissing || operator == ExpressionOperators.FilterOperator.notmissing))
			{
			    throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.ismissing.operator.fmt", operator.getTag(), values));
			}
		}
		
	    super.setOperator(operator);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toInfixNotation(java.util.Locale)
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		StringBuilder sb = new StringBuilder();
		
		if (getValueExpression()!=null){
			// Even the infix text shows the operand in prefix notation.
			sb.append(getValueExpression().toPrefixNotation());
		}else{
			sb.append("null");
		}
		
		// Reads the inherited field directly. The " ?" branch is only reached when no operator is
		// set. An operand whose prefix text is x with notmissing gives "x is not missing".
		if(operator == ExpressionOperators.FilterOperator.ismissing){
			sb.append(" is missing");			
		}else if(operator == ExpressionOperators.FilterOperator.notmissing){
			sb.append(" is not missing");
		}else{
			sb.append(" ?");
		}
		
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		// An operator must be set here. Without an operand the result is the tag followed by "()".
		StringBuilder sb = new StringBuilder(getOperator().getTag()).append("(");
		
		if (getValueExpression()!=null)
			sb.append(getValueExpression().toPrefixNotation());
		
		sb.append(")");
		
		return sb.toString();
	}

	/**
	 * @return the valueExpression
	 */
	public ValueExpression getValueExpression() {
		return valueExpression;
	}
	
	/**
	 * @param stringValueExpression the valueExpression to set
	 */
	public void setValueExpression(ValueExpression stringValueExpression) {
		this.valueExpression = stringValueExpression;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
	 */
	@Override
    public void renameVariable(String fromName, String toName) {
        if (valueExpression != null)
            valueExpression.renameVariable(fromName, toName);
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
	 */
	@Override
    public boolean refersTo(String variableName) {
        return valueExpression != null && valueExpression.refersTo(variableName);
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#collectReferences(java.util.List)
	 */
	@Override
    public void collectReferences(List<String> collectedReferences) {
        if (valueExpression != null) {
            valueExpression.collectReferences(collectedReferences);
        }
    }
		
    @Override
    protected void traverse(List<AbstractExpression>exps) {
    	// add this expression
    	exps.add(this);
    	// process the argument of the operator
    	if (valueExpression != null) {
    		valueExpression.traverse(exps);
    	}
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	boolean replaced = false;
    	// Matches the operand by equals rather than identity; on a match the operand becomes
    	// child, which must be a ValueExpression or the cast throws.
    	if (parent.equals(valueExpression)==true){
    		this.valueExpression = (ValueExpression)child;
    		replaced = true;
    	}
    	return replaced;
    }
}
