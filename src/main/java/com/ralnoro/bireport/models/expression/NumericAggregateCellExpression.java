/*
 * Models an aggregateCells call: an aggregation statistic and an axis held as fields, plus three
 * value arguments stored in the parent's argument list in the order value, first index, second
 * index. The string constructor resolves the statistic and axis through their enums' tag lookup
 * and fails fast on an unknown tag, while the enum constructor takes them as given. Prefix and
 * infix output produce the same aggregateCells(...) text. That text reads the aggregation, the
 * axis and all three arguments, so those must be set before printing.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NumericAggregateCellExpression extends NumericExpression {

    /**
     * Tags are the strings accepted by lookup; the third constant is named theDefault but carries
     * the tag "default", which cannot be a Java identifier.
     */
    public enum Axis {
        column("column"),
        row("row"),
        theDefault("default");
    
        private String _tag;

        public String getTag() { return _tag; }

        
        Axis(String tag) {
            this._tag = tag;
        }
        
        /**
         * Exact, case-sensitive match on the tag; it returns null rather than throwing, and the
         * string constructor turns that null into an error.
         */
        public static Axis lookup(String tag) {
            for (Axis agg : Axis.values()) {
                if (agg._tag.equals(tag)) return agg;
            }
            return null;
        }

        /**
         * Joins the tags with ", " in declaration order, giving "column, row, default" for use in
         * error messages.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Axis dt : Axis.values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Maps the constant name back to its tag form for output, so theDefault prints as
         * "default" while column and row print unchanged.
         */
        public String toModifiedString() {
            String str = super.toString();
            if ("theDefault".equals(str)) str = "default";
            return str;
        }
        
        public static boolean matchesKey(final String key) {
            return lookup(key) != null;
        }
    }

    public enum Aggregation {
        min("min"),
        max("max"),
        sum("sum"),
        average("average"),
        count("count"),
        median("median");
    
        private String _tag;

        public String getTag() { return _tag; }

        
        Aggregation(String tag) {
            this._tag = tag;
        }
        
        public static Aggregation lookup(String tag) {
            for (Aggregation agg : Aggregation.values()) {
                if (agg._tag.equals(tag)) return agg;
            }
            return null;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Aggregation dt : Aggregation.values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt._tag);
            }
            return sb.toString();
        }
        
        public static boolean matchesKey(final String key) {
            return lookup(key) != null;
        }
    }

    private Aggregation aggregation;

    public Aggregation getAggregation() {
        return aggregation;
    }

    public void setAggregation(Aggregation aggregation) {
        this.aggregation = aggregation;
    }

    private Axis axis;

    public Axis getAxis() {
        return axis;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }

    public NumericAggregateCellExpression(){
        super();
    }

    public NumericAggregateCellExpression(Aggregation aggregation, ValueExpression num, Axis axis, NumericExpression indexOne, NumericExpression indexTwo) {
        super();
        setOperator(Operator.aggregateCells);
        this.aggregation = aggregation;
        this.axis = axis;
        setParentArgs(num, indexOne, indexTwo);
    }

    /**
     * The list order fixes the positions read by toPrefixNotation: 0 is the value, 1 and 2 are the
     * indices.
     */
    private void setParentArgs(ValueExpression one, ValueExpression two, ValueExpression three) {
        List<ValueExpression> args = new ArrayList<>();
        args.add(one);
        args.add(two);
        args.add(three);
        setArgList(args);
    }
    
    public NumericAggregateCellExpression(String aggregationString, ValueExpression num, String axisString, NumericExpression indexOne, NumericExpression indexTwo) {
        super();
        setOperator(Operator.aggregateCells);

        aggregation = Aggregation.lookup(aggregationString);
        if (aggregation == null) {
            // Thrown with an empty stack trace.
            String message = Utils.processFormat("bireport.models.expression.aggregateCells.argument.fmt", aggregationString, Aggregation.list());
            IllegalArgumentException ex = new IllegalArgumentException(message);
            // Clearing the stack trace leaves only the formatted message, which lists the accepted
            // tags, for example "column, row, default" for the axis.
            ex.setStackTrace(new StackTraceElement[0]);
            throw ex;
        }

        axis = Axis.lookup(axisString);
        if (axis == null) {
            // Thrown with an empty stack trace.
            String message = Utils.processFormat("bireport.models.expression.aggregateCells.argument.fmt", axisString, Axis.list());
            IllegalArgumentException ex = new IllegalArgumentException(message);
            ex.setStackTrace(new StackTraceElement[0]);
            throw ex;
        }
        
        setParentArgs(num, indexOne, indexTwo);
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder();
        // Example: sum over arg 0 on the row axis gives aggregateCells(sum,<arg 0>,row,<arg
        // 1>,<arg 2>), with each argument written in its toString form.
        sb.append("aggregateCells").append("(").append(getAggregation().toString()).append(",").append(getArg(0).toString()).append(",").append(getAxis().toModifiedString()).append(",").append(getArg(1).toString()).append(",").append(getArg(2).toString()).append(")");
        return sb.toString();
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return this.toPrefixNotation();
    }
}
