/*
 * Wraps a single filter expression and negates it, forwarding variable renames, reference checks
 * and reference collection to that operand and skipping them when it is null. Infix output puts
 * "not " before the operand's infix form in parentheses. Prefix output writes not(...), with an
 * empty body when there is no operand. The one-argument constructor links the operand back to this
 * node as its parent, and traverse lists this node before the operand's own nodes.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

public class NotOperator extends FilterExpression {

    // Expression to be negated.
    private FilterExpression expression = null;

    /**
     * The no-argument form marks the node as unary; the operand is then expected through
     * setExpression.
     */
    public NotOperator() {
        super();
        setArity(ExpressionOperators.Arity.unary);
    }

    public NotOperator(FilterExpression expression) {
        super();
        this.expression = expression;
        if (this.expression != null) {
            this.expression.setParent(this);
        }
    }

    public FilterExpression getExpression() {
        return expression;
    }

    @Override
    public void setOperator(com.ralnoro.bireport.models.expression.ExpressionOperators.FilterOperator operator) {
        // Null passes the check and is stored; any operator other than not is rejected with a
        // formatted message naming its tag.
        if ((operator != null) && (operator != ExpressionOperators.FilterOperator.not)) {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.not.operator.fmt", operator.getTag(), "not"));
        }
        super.setOperator(operator);
    }

    @Override
    public String toInfixNotation(Locale locale) {
        StringBuilder sb = new StringBuilder("not ");
        sb.append("(");
        sb.append(expression.toInfixNotation(locale));
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder("not");
        sb.append("(");
        if (expression != null) {
            sb.append(expression.toPrefixNotation());
        }
        sb.append(")");
        return sb.toString();
    }

    public void setExpression(FilterExpression expression) {
        this.expression = expression;
    }

    @Override
    public void renameVariable(String fromName, String toName) {
        if (expression != null) {
            expression.renameVariable(fromName, toName);
        }
    }

    @Override
    public boolean refersTo(String variableName) {

        return (expression == null) ? false :
                expression.refersTo(variableName);
    }

    @Override
    public void collectReferences(List<String> collectedReferences) {

        if (expression != null) {
            expression.collectReferences(collectedReferences);
        }
    }

    /**
     * Adds this FilterExpression as well as any FilterExpressions contained within.
     *
     * @param exps the List of AbstractExpressions to be appended to.
     */
    @Override
    protected void traverse(List<AbstractExpression> exps) {

        // Pre-order: this node comes first, then everything under the operand.
        exps.add(this);
        expression.traverse(exps);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.AbstractExpression#replaceArgument(com.ralnoro.bireport.models.expression.AbstractExpression, com.ralnoro.bireport.models.expression.AbstractExpression)
     */
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
        // Returns false for every pair, so no caller can swap the operand out through this path.
        return false; // An operand cannot be replaced.
    }
}
