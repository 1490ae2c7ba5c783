package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Older aggregation form that holds the aggregated variable and the by-group variables as fields
 * rather than in the argument list.
 */
@Deprecated
public class NumericAggregationExpression extends NumericExpression {

    // The aggregation statistic
    private QueryDataItem.Aggregation aggregation = null;

    // The "by group" clause, if any.  This will be an empty list if no by-group is specified.
    private List<Variable> byGroupVariableList = new ArrayList<Variable>();

    // The variable or input of expression to be aggregated
    private Variable variable = null;

    /**
     * Constructor for a numeric aggregation with no by-group.
     * @param operatorName The name of the operator.
     * @param statistic The name of the aggregate statistic.
     * @param aggregated The variable to be aggregated.
     */
    public NumericAggregationExpression(String operatorName, String statistic, Variable aggregated) {
        super(operatorName);
        // valueOf needs the exact constant name and throws IllegalArgumentException for an unknown
        // name, and NullPointerException for null.
        this.setAggregation(Enum.valueOf(QueryDataItem.Aggregation.class, statistic));
        this.setVariable(aggregated);
    }

    /**
     * Constructor for a numeric aggregation.
     * @param operatorName The name of the operator.
     * @param statistic The name of the aggregate statistic.
     * @param aggregated The variable to be aggregated.
     * @param byGroupList The list of by-group variables.
     */
    public NumericAggregationExpression(String operatorName, String statistic, Variable aggregated, List<Variable> byGroupList) {
        super(operatorName);
        this.setAggregation(QueryDataItem.Aggregation.valueOf(statistic));
        this.setVariable(aggregated);
        this.setByGroupVariableList(byGroupList);
    }

    public NumericAggregationExpression() {
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder();
        // Output is operator(statistic,variable[,byGroup...]), for example op(sum,x,g1,g2).
        sb.append(this.getOperator()).append("(").append(this.getAggregation().toString()).append(",").append(this.getVariable().toString());
        // The setter never stores null, so this check only guards against a list the getter hands
        // out being altered.
        if (this.getByGroupVariableList() != null) {
            for (Variable var : this.getByGroupVariableList()) {
                sb.append(',');
                sb.append(var.toPrefixNotation());
            }
        }
        sb.append(')');

        return sb.toString();
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return this.toPrefixNotation();
    }

    /**
     * @return the aggregation
     */
    public QueryDataItem.Aggregation getAggregation() {
        return aggregation;
    }

    /**
     * @param aggregation the aggregation to set
     */
    public void setAggregation(QueryDataItem.Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    /**
     * Gets the "by group" clause.  The list may be empty but will not be <code>null</code>.
     * @return the byGroupVariableList
     */
    public List<Variable> getByGroupVariableList() {
        return byGroupVariableList;
    }

    /**
     * Sets the "by-group" variable list.  If <code>byGroupVariableList</code> is <code>null</code>, sets the list of by-group variables to empty.
     * 
     * @param byGroupVariableList
     *        The list of by-group variables.
     */
    public void setByGroupVariableList(List<Variable> byGroupVariableList) {
        // Passing in the held list itself returns early, because clearing first would empty it
        // before the copy.
        if (this.byGroupVariableList == byGroupVariableList) return;

        // The new entries are copied into the held list, so later changes to the caller's list are
        // not seen here.
        this.byGroupVariableList.clear();
        if (byGroupVariableList != null) {
            this.byGroupVariableList.addAll(byGroupVariableList);
        }
    }

    /**
     * @return the variable
     */
    public Variable getVariable() {
        return variable;
    }

    /**
     * @param variable the variable to set
     */
    public void setVariable(Variable variable) {
        this.variable = variable;
    }
}
