package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents the "is Set" predicate.
 * 
 * The syntax for an expression is:
 * 
 * Prefix form:
 * 	isSet(<OPERAND1>)
 * 
 * where:
 * 
 * 		<OPERAND1> := a <PromptReference>
 *
 */
public class IsSetOperator extends FilterExpression {

	private PromptReference promptReference;
	
	/**
	 * The operator is always isSet; this class has no setOperator override restricting it.
	 */
	public IsSetOperator() {
		super();
		
		promptReference = null;
		setOperator(ExpressionOperators.FilterOperator.isSet);
    }
	
	public IsSetOperator(PromptReference promptReference) {
		super();
		
		this.promptReference = null;
		setOperator(ExpressionOperators.FilterOperator.isSet);
		setPromptReference(promptReference);
	}
	/**
	 * Both notations print the literal "isSet", not the operator tag; without a prompt reference
	 * the result is "isSet()".
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		StringBuilder sb = new StringBuilder("isSet").append("(");
		
		if (getPromptReference()!=null){
			sb.append(getPromptReference().toInfixNotation(locale));
		}
		sb.append(")");
		
		return sb.toString();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		// Calls the no-argument toInfixNotation defined higher in the hierarchy, which is expected
		// to end up in the locale version above.
		return toInfixNotation();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
	 */
	@Override
	public void renameVariable(String fromName, String toName) {
		// promptReference is not a variable instance.
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
	 */
	@Override
	public boolean refersTo(String variableName) {
		// a prompt reference does not refer to a variable
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#collectReferences(java.util.List)
	 */
	@Override
	public void collectReferences(List<String> collectedReferences) {
		// no variable references to collect
	}

	/**
	 * @return the promptReference
	 */
	public PromptReference getPromptReference() {
		return promptReference;
	}

	/**
	 * @param promptReference the promptReference to set
	 */
	public void setPromptReference(PromptReference promptReference) {
		this.promptReference = promptReference;
	}
	
    /**
     * Traversal covers this node and the prompt reference, even though refersTo and
     * collectReferences report nothing.
     */
    @Override
    protected void traverse(List<AbstractExpression>exps) {
    	// add this expression
    	exps.add(this);
    	// then traverse the prompt reference
    	if (promptReference != null) {
    		promptReference.traverse(exps);
    	}
    }
    
    /**
     * The cast throws ClassCastException when the replacement is not a PromptReference.
     */
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	boolean replaced = false;
    	if (parent.equals(promptReference)==true){
    		this.promptReference = (PromptReference)child;
    		replaced = true;
    	}
    	return replaced;
    }
}
