package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class implements a numeric expression that applies a statistic
 * to an argument over an inner table, written as aggregateInnerTable(statistic, argument).
 *
 *
 */
public class InnerTableExpression extends NumericExpression {
	
	private String statistic; 					// Statistic related to the argument
	private ValueExpression argument;			// Argument the statistic is applied to
	
	public ValueExpression getArgument() {
	    return argument;
    }

	/**
	 * Neither the statistic nor the argument is checked for null.
	 */
	public InnerTableExpression(String string, ValueExpression innerExpr) {
		super();
		this.statistic = string;
		this.argument = innerExpr;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
	    // Throws NullPointerException when the argument is null, although collectReferences
	    // accepts a null argument.
	    return "aggregateInnerTable(" + statistic + "," + argument.toPrefixNotation() + ")";
	}

    @Override
    public String toInfixNotation(Locale locale) {
        return toPrefixNotation();
    }	

    /**
     * Collects the references into a new list and tests membership, so the result follows
     * collectReferences.
     */
    @Override
    public boolean refersTo(String variableName) {
        List<String> refs = new ArrayList<String>();
        collectReferences(refs);
        return refs.contains(variableName);
    }

    @Override
    public void collectReferences(List<String> refs) {
        if (argument != null)
            argument.collectReferences(refs);
    }
    
    /**
     * The argument is traversed with its descendants; a null argument is skipped.
     */
    @Override
    protected void traverse(List<AbstractExpression>exps) {
    	// add this expression
    	exps.add(this);
    	if (argument != null) {
    		argument.traverse(exps);
    	}
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	boolean replaced = false;
    	// Uses parent.equals, so parent must not be null; equal but distinct objects also match.
    	if (parent.equals(argument)==true){
    		this.argument = (ValueExpression)child;
    		replaced = true;
    	}
    	return replaced;
    }

}
