/*
 * Percentage and percentile functions over a focus and a measure, with four argument slots in the
 * parent list: measure, single value, lower bound and upper bound. The single-value constructor
 * leaves both bounds null, the range constructor leaves the value null, and toPrefixNotation skips
 * null slots. Operators are limited to the four tags in validOperators.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.ReportElement;

import java.util.List;
import java.util.Locale;

public class PercentageValue extends FocusLevelExpression {

    public PercentageValue() {
        super();
    }

    private void setParentArgs(Variable measure, ValueExpression value, ValueExpression lowerValue, ValueExpression upperValue) {
        List<ValueExpression> argList = initArgs();
        argList.add(measure);
        argList.add(value);
        argList.add(lowerValue);
        argList.add(upperValue);
    }
    
    public PercentageValue(NumericExpression.Operator operator, String focus, Variable measureDataItem, ValueExpression value) {
        super();
       // The instance fields validOperators and validList are already set when this runs, because
       // field initializers execute right after super() returns.
       this.setOperator(operator);
       this.setFocus(focus);
       setParentArgs(measureDataItem, value, null, null);
     }

    public PercentageValue(NumericExpression.Operator operator, String focus, Variable measureDataItem, ValueExpression lowerValue, ValueExpression upperValue) {
        super();
       this.setOperator(operator);
       this.setFocus(focus);
       setParentArgs(measureDataItem, null, lowerValue, upperValue);
     }

    /**
     * validList is the text shown in error messages and must name the same operators as this
     * array.
     */
    String [] validOperators = {
        "percentile",
        "percentageGreaterThan",
        "percentageLessThan",
        "percentageInRange"
    };
    String validList = "percentile, percentageGreaterThan, percentageLessThan, percentageInRange";

    @Override
    public void setOperator(NumericExpression.Operator op) {

        for (String valid : validOperators) {
            // A match on the tag stores the operator; otherwise reportInvalidArgument receives the
            // tag and validList, and operator is not assigned here.
            if (valid.equals(op.getTag())) {
                this.operator = op;
                return;
            }
        }
        ReportElement.reportInvalidArgument("bireport.models.percentage.opname.fmt", op.getTag(), validList);
    }

    @Override
    public void setOperator(String opString) {
        if (null != opString) {
            NumericExpression.Operator op = NumericExpression.Operator.getOperator(opString);
            if (op == null) {
                ReportElement.reportInvalidArgument("bireport.models.percentage.opname.fmt", opString, validList);
            } else {
                this.setOperator(op);
            }
        } else {
            // A null string clears the operator instead of being reported.
            this.operator = null;
        }
    }

    @Override
    public String toPrefixNotation()  {
        StringBuilder sb = new StringBuilder();
        String op = operator.getTag();
        // Example: percentile with focus f, measure m and value 50 gives percentile(f,m,50); a
        // range call writes the lower and upper bounds in place of the value.
        sb.append(op + "("+ focus);
        sb.append("," + this.getArg(0).toPrefixNotation()); // measure data item   
        if(this.getArg(1) != null) {
            sb.append("," + this.getArg(1).toPrefixNotation()); // value   
        }
        if(this.getArg(2) != null) {
            sb.append("," + this.getArg(2).toPrefixNotation()); // lower value   
        }
        if(this.getArg(3) != null) {
            sb.append("," + this.getArg(3).toPrefixNotation()); // upper value   
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return this.toPrefixNotation();
    }
 }
