/*
 * Represents a boolean constant in a filter. It is false unless set through the constructor or
 * setTruthValue. It renders as "TRUE" or "FALSE", with the same text for prefix and infix. The
 * lowerCaseFalse flag overrides this and always produces "false". The constant holds no variables,
 * so renaming and reference queries do nothing, and a traversal adds only the node itself.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents a logical constant (TRUE or FALSE).
 *
 *
 */
public class LogicalConstant extends FilterExpression {

    public LogicalConstant() {
        super();
    }

    public LogicalConstant(boolean value) {
        super();
        _truthValue = value;
    }

    /**
     * Java's default leaves this false when the no-argument constructor is used.
     */
    private boolean _truthValue;
    
    public boolean isTruthValue() {
        return _truthValue;
    }

    public void setTruthValue(boolean truthValue) {
        this._truthValue = truthValue;
    }
    
    private boolean lowerCaseFalse = false;
    
    /* when set, the constant is rendered as the lowercase literal "false" */
    public boolean isLowerCaseFalse() {
		return lowerCaseFalse;
	}

	public void setLowerCaseFalse(boolean arg) {
		this.lowerCaseFalse = arg;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		return toInfixNotation();
	}
	
	@Override
	public String toInfixNotation(Locale locale) {
        // The flag takes priority over the truth value, so a true constant with the flag set is
        // still written as "false".
        if (isLowerCaseFalse()) {
    		return "false";
        } else
			return _truthValue ? "TRUE" : "FALSE";
	}
 
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
     */
    @Override
    public void renameVariable(String fromName, String toName) {
        // no variables 
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
     */
    @Override
    public boolean refersTo(String variableName) {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#collectReferences(java.util.List)
     */
    @Override
    public void collectReferences(List<String> collectedReferences) {
        // no references 
    }
    
    @Override
    protected void traverse(List<AbstractExpression>exps) {
    	exps.add(this);
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	// The constant has no arguments, so nothing can ever be replaced.
    	return false;
    }

}
