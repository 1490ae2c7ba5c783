/*
 * Numeric if-then-else: a filter test chooses between two value results, and all three are held in
 * their own fields rather than in the parent's argument list. Reference queries, renames and
 * reference collection go first to the parent, then to the test, the true result and the false
 * result in that order, each skipped when null. Prefix output writes cond(test,true,false) with
 * "null" for a missing part, while infix output reads "If ... Then ... Otherwise ..." and needs
 * all three parts set. Only the two result slots can be replaced in place.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

public class NumericConditionalExpression extends NumericExpression implements ConditionalInterface {

    /**
     * These fields are package-private, so subclasses and other classes in this package can read
     * them directly.
     */
    FilterExpression testExpression;
    ValueExpression trueResult;
    ValueExpression falseResult;

    @Override
    public FilterExpression getTestExpression() {
        return testExpression;
    }

    @Override
    public void setTestExpression(FilterExpression testOperand) {
        this.testExpression = testOperand;
    }

    @Override
    public ValueExpression getTrueResult() {
        return trueResult;
    }

    @Override
    public ValueExpression getFalseResult() {
        return falseResult;
    }

    @Override
    public void setTrueResult(AbstractExpression trueResult) {
        // instanceof is false for null, so a null result is rejected here too; that also makes the
        // three-argument constructor throw on a null result.
        if (trueResult instanceof ValueExpression) {
            this.trueResult = (ValueExpression) trueResult;
            return;
        }
        throw new IllegalArgumentException("NumericConditionalExpression.setTrueResult() expects a ValueExpression argument");
    }

    @Override
    public void setFalseResult(AbstractExpression falseResult) {
        if (falseResult instanceof ValueExpression) {
            this.falseResult = (ValueExpression) falseResult;
            return;
        }
        throw new IllegalArgumentException("NumericConditionalExpression.falseResult() expects a ValueExpression argument");
    }

    public NumericConditionalExpression(FilterExpression testExpression, ValueExpression trueResult, ValueExpression falseResult) {
        // The operator name is fixed to "cond", matching the symbol written by toPrefixNotation.
        super("cond");
        this.setTestExpression(testExpression);
        this.setTrueResult(trueResult);
        this.setFalseResult(falseResult);
    }

    public NumericConditionalExpression() {
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder();
        sb.append("cond").append('(').append(this.prefixOrNull(this.testExpression)).append(',')
                .append(this.prefixOrNull(this.trueResult)).append(',')
                .append(this.prefixOrNull(this.falseResult)).append(')');

        return sb.toString();
    }

    @Override
    public String toInfixNotation(Locale locale) {
        StringBuilder sb = new StringBuilder();
        sb.append("If ").append(this.testExpression.toInfixNotation(locale)).append(" Then ").append(this.trueResult.toInfixNotation(locale))
                .append(" Otherwise ").append(this.falseResult.toInfixNotation(locale));
        return sb.toString();
    }

    /**
     * Gives prefix output a placeholder, so with no true result the text reads
     * cond(<test>,null,<false>) instead of failing.
     */
    private String prefixOrNull(AbstractExpression exp) {
        if (exp == null) {
            return "null";
        }
        return exp.toPrefixNotation();
    }

    @Override
    public void collectReferences(List<String> collectedReferences) {

        // The parent's references are collected before the three parts, giving the order parent
        // arguments, test, true result, false result; duplicates are not filtered here.
        super.collectReferences(collectedReferences);
        if (this.testExpression != null) {
            this.testExpression.collectReferences(collectedReferences);
        }
        if (this.trueResult != null) {
            this.trueResult.collectReferences(collectedReferences);
        }
        if (this.falseResult != null) {
            this.falseResult.collectReferences(collectedReferences);
        }
    }

    @Override
    public boolean refersTo(String elementName) {
        // Stops at the first part that refers to the name; later parts are not visited.
        if (super.refersTo(elementName)) {
            return true;
        }
        if (this.testExpression != null) {
            if (this.testExpression.refersTo(elementName)) {
                return true;
            }
        }
        if (this.trueResult != null) {
            if (this.trueResult.refersTo(elementName)) {
                return true;
            }
        }
        if (this.falseResult != null) {
            if (this.falseResult.refersTo(elementName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void renameVariable(String fromName, String toName) {
        super.renameVariable(fromName, toName);
        if (this.testExpression != null) {
            this.testExpression.renameVariable(fromName, toName);
        }
        if (this.trueResult != null) {
            this.trueResult.renameVariable(fromName, toName);
        }
        if (this.falseResult != null) {
            this.falseResult.renameVariable(fromName, toName);
        }
    }

    /**
     * Adds this NumericConditionalExpression as well as any Expressions contained within.
     *
     * @param exps the List of AbstractExpressions to be appended to.
     */
    @Override
    protected void traverse(List<AbstractExpression> exps) {

        // Pre-order: this node, then the test subtree, then the true and false subtrees.
        exps.add(this);
        if (this.testExpression != null) {
            this.testExpression.traverse(exps);
        }
        if (this.trueResult != null) {
            this.trueResult.traverse(exps);
        }
        if (this.falseResult != null) {
            this.falseResult.traverse(exps);
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.AbstractExpression#replaceArgument(com.ralnoro.bireport.models.expression.AbstractExpression, com.ralnoro.bireport.models.expression.AbstractExpression)
     */
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {

        // The test expression cannot be replaced.
        if (parent.equals(trueResult)) {
            // Parts are matched by equals against the current results, true result first; child
            // must be a ValueExpression for the cast to succeed.
            this.trueResult = (ValueExpression) child;
            return true;
        } else if (parent.equals(falseResult)) {
            this.falseResult = (ValueExpression) child;
            return true;
        }
        // Returning false means parent is neither result, which includes the case where it is the
        // test expression.
        return false;
    }
}
