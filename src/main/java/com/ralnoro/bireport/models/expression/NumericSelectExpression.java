/*
 * Multi-way numeric select that holds a list of tests and a list of values and uses them in place
 * of the inherited single test and two results, which stay unset. Output, reference checks,
 * reference collection, traversal and argument replacement all go over the test list first and
 * then the value list, through shared helpers.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NumericSelectExpression extends NumericConditionalExpression implements SelectInterface {

    private List<AbstractExpression> testList = new ArrayList<AbstractExpression>();
    private List<AbstractExpression> valueList = new ArrayList<AbstractExpression>();

    @Override
    public List<AbstractExpression> getTestList() {
        return testList;
    }

    @Override
    public List<AbstractExpression> getValueList() {
        return valueList;
    }

    public NumericSelectExpression(List<AbstractExpression> testListArg, List<AbstractExpression> valueListArg) {
        super();
        // The caller's lists are stored as given, replacing the empty ones from the field
        // initializers, so later changes by the caller show up here.
        this.testList = testListArg;
        this.valueList = valueListArg;
    }

    @Override
    public String toPrefixNotation() {
        // Both notations come from SelectExpression's static formatter, which is given the two
        // lists.
        return SelectExpression.toPrefixNotation(testList, valueList);
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return this.toPrefixNotation();
    }

    @Override
    public boolean refersTo(String variableName) {
        return refersToInAbstractExpressionList(testList, variableName)
                || refersToInAbstractExpressionList(valueList, variableName);
    }

    @Override
    public void collectReferences(List<String> collectedReferences) {
        collectReferencesInAbstractExpressionList(testList, collectedReferences);
        collectReferencesInAbstractExpressionList(valueList, collectedReferences);
    }

    /**
     * Adds this NumericSelectExpression as well as any Expressions contained within.
     *
     * @param exps the List of AbstractExpressions to be appended to.
     */
    @Override
    protected void traverse(List<AbstractExpression> exps) {

        // Pre-order: this node, then each test, then each value.
        exps.add(this);
        traverseAbstractExpressionList(testList, exps);
        traverseAbstractExpressionList(valueList, exps);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.AbstractExpression#replaceArgument(com.ralnoro.bireport.models.expression.AbstractExpression, com.ralnoro.bireport.models.expression.AbstractExpression)
     */
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
        // The value list is searched only when no match is found in the test list.
        return replaceArgumentInAbstractExpressionList(child, parent, testList)
                || replaceArgumentInAbstractExpressionList(child, parent, valueList);
    }

}
