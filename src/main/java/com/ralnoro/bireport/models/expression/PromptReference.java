package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * A reference to a prompt by name, held with no wrapper and written as #{name}.
 */
public class PromptReference extends ValueExpression implements VariableOrPromptReferenceInterface, StringValueInterface {

    /* A reference to a prompt is never constant.
     * @see com.ralnoro.bireport.models.expression.ValueExpression#isConstant()
     */
    @Override
    public boolean isConstant() {
        return false;
    }
    
    private String promptReferenceName;

    /**
     * @return the promptReferenceName
     */
    public String getPromptReferenceName() {
        return promptReferenceName;
    }

    /**
     * @param promptReferenceName the promptReferenceName to set
     */
    public void setPromptReferenceName(String promptReferenceName) {
        // Remove the "#{" and the "}" if present, returning the inner string.
        String stripped = com.ralnoro.bireport.models.expression.Variable.stripWrapper(promptReferenceName, "#{", "}");
        this.promptReferenceName = stripped;
    }

    public PromptReference() {
    }

    /**
     * Constructor.
     * 
     * @param promptReferenceName The name of the referenced prompt, with or without the "#{" and "}" wrapper.
     */
    public PromptReference(String promptReferenceName) {
        setPromptReferenceName(promptReferenceName);
    }

    /*  
     * (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.Expression#isPromptReference()
     */
    @Override
    public boolean isPromptReference() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.Expression#toPrefixNotation()
     */
    @Override
    public String toPrefixNotation() {
        return this.toString();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.Expression#toInfixNotation(java.util.Locale)
     */
    @Override
    public String toInfixNotation(Locale locale) {
        return this.toString();
    }
    
    
    @Override 
    public String toString() {
        // A null name prints as "#{null}".
        return new StringBuilder("#{").append(this.promptReferenceName).append("}").toString();
    }

    @Override
    public void renameVariable(String fromName, String toName) {
    }

    @Override
    public boolean refersTo(String variableName) {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.VariableOrPromptReferenceInterface#collectReferences(java.util.List)
     */
    @Override
    public void collectReferences(List<String> collectedReferences) {
        // Do nothing.
    }

    /**
     * Adds this PromptReference as well.
     * 
     * @param exps the List of AbstractExpressions to be appended to.
     */

    @Override
    protected void traverse(List<AbstractExpression> exps) {
        exps.add(this);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.AbstractExpression#replaceArgument(com.ralnoro.bireport.models.expression.AbstractExpression, com.ralnoro.bireport.models.expression.AbstractExpression)
     */
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
        return false; // Operands cannot be replaced.
    }
}
