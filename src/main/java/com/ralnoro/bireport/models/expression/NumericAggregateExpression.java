/*
 * Represents aggregate(statistic, focus level, expression): the statistic and focus level are
 * fields, and the aggregated value is the first and only entry of the inherited argument list. The
 * string constructor resolves both names by lookup and stores null when a name is not found,
 * without raising an error. toPrefixNotation and toInfixNotation produce the same text, which
 * dereferences both fields.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;

import java.util.Locale;

public class NumericAggregateExpression extends NumericExpression {
    
    /**
     * Tags match the constant names; lookup returns null for any other string, including null.
     */
    public enum FocusLevel {
        all("all"),
        group("group");

        private String _tag;

        public String getTag() { return _tag; }


        FocusLevel(String tag) {
            this._tag = tag;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (FocusLevel flev : FocusLevel.values()) {
                sb.append(flev._tag);
            }
            return sb.toString();
        }

        public static FocusLevel lookup(String tag) {
            for (FocusLevel flev : FocusLevel.values()) {
                if (flev.getTag().equals(tag)) return flev;
            }
            return null;
        }

    }

    private FocusLevel focusLevel = null;
    private QueryDataItem.Aggregation aggregation = null;

    public NumericAggregateExpression(String statistic, String focusLevel, ValueExpression aggregated) {
        // Passes "aggregate" as the operator name, which toPrefixNotation writes as the leading
        // symbol.
        super("aggregate"); // default operator name
        aggregation = QueryDataItem.Aggregation.lookup(statistic);
        this.focusLevel = FocusLevel.lookup(focusLevel);
        initArgs();
        addArg(aggregated);
    }

    public NumericAggregateExpression() {
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder();
        String symbol = this.getAggregation().toString();
        // The statistic constant named defaultAggregation is written as "default"; every other
        // constant is written by its name.
        String ag = "defaultAggregation".equals(symbol) ? "default" : symbol;
        sb.append(this.getOperator()).append("(").append(ag).append(",").append(this.getFocusLevel().toString()).append(',');
        if (this.getArgList() != null) {
            sb.append(this.getArg(0).toPrefixNotation());
        } else {
            // A missing argument list prints as the literal **null** marker instead of failing.
            sb.append("**null**");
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
     * @return the expression
     */
    public ValueExpression getExpression() {
        return (ValueExpression) this.getArgList().get(0);
    }

    /**
     * @param expression the expression to set
     */
    public void setExpression(NumericExpression expression) {
        // initArgs is called first so the list exists before it is cleared; the expression then
        // becomes argument 0, which getExpression reads back.
        initArgs();
        this.getArgList().clear();
        this.getArgList().add(expression);
    }

    public FocusLevel getFocusLevel() {
        return focusLevel;
    }

    public void setFocusLevel(FocusLevel focusLevel) {
        this.focusLevel = focusLevel;
    }

}
