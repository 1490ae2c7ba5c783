package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.expression.ExpressionOperators.Arity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Models a numeric expression. It either consists of an operator plus some
 * arguments or else it is a constant in which case it is just a double
 * constant.
 */
public class NumericExpression extends ValueExpression implements NumericValueInterface {
    /**
     * The types an operator can return or take as arguments.
     */
    public enum ResultType {
        any("any"), number("number"), date("date"), datetime("datetime"), time("time"), integer("integer"),
        /**
         * The constant name differs from its tag: lookup("datetimeUnit") finds
         * datetimeIntegerUnit, and its constant name is not a valid tag.
         */
        datetimeIntegerUnit("datetimeUnit"), logical("logical"), string("string"), format("format");

        /** The name to be used within expressions */
        private String tag;

        /** Returns the name of the result type */
        public String getTag() {
            return tag;
        }

        /**
         * Private constructor with name so it can be displayed
         */
        ResultType(String tag) {
            this.tag = tag;
        }

        /**
         * Look up a result type for its string representation
         * 
         * @param tag
         *            The tag of a resulttype (case sensitive).
         * @return The ResultType corresponding to the tag or null if none
         *         corresponds.
         */
        public static ResultType lookup(String tag) {
            for (ResultType rt : ResultType.values()) {
                // Case-sensitive exact match; a null tag returns null rather than throwing, since
                // equals(null) is false.
                if (rt.getTag().equals(tag)) {
                    return rt;
                }
            }
            return null;
        }

    } // ResultType

    /**
     * Used to indicate date and time parts.
     */
    public enum DateTimeUnit {
        /**
         * Indicate date parts. The date part is measured as an integer.
         */
        year("year"), quarter("quarter"), month("month"), day("day"), weekday("weekday"), week("week"),

        /**
         * Indicate time parts
         */
        hour("hour"), minute("minute"), second("second");

        /** The name to be used within expressions */
        private String tag = null;

        /** Returns the name of the data/time/datetime unit in lowercase */
        public String getTag() {
            return tag;
        }

        /**
         * Private constructor with name so it can be displayed
         */
        DateTimeUnit(String tag) {
            this.tag = tag;
        }

        /**
         * Look up a date time unit for its string representation
         * 
         * @param tag
         *            The tag of a date unit (lowercase, case sensitive).
         * @return The DateTimeUnit corresponding to the tag or null if none
         *         corresponds.
         */
        public static DateTimeUnit lookup(String tag) {
            for (DateTimeUnit dt : DateTimeUnit.values()) {
                if (dt.getTag().equals(tag)) {
                    return dt;
                }
            }
            return null;
        }
    } // DateTimeUnit

    /**
     * The operators supposed to be used for building arithmetic expressions
     */
    public enum Operator {
        /* @formatter:off */
        // ARITH entry name, arity, result Type, arg Types
        // Please follow the lower camelcase coding convention
        
        intdiv("int", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        abs("abs", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        ceil("ceil", Arity.unary, ResultType.integer, new ResultType[] { ResultType.number }),
        
        div("div", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        
        exp("exp", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        floor("floor", Arity.unary, ResultType.integer, new ResultType[] { ResultType.number }),
        
        ln("ln", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }), 
        /**
         * Declared binary but lists only one argument type, so argTypes length does not always
         * equal arity.
         */
        log("log", Arity.binary, ResultType.number, new ResultType[] { ResultType.number }),
        
        max("max", Arity.multiple, ResultType.number, new ResultType[] { ResultType.number }),
        min("min", Arity.multiple, ResultType.number, new ResultType[] { ResultType.number }),
        minus("minus", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        mod("mod", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        neg("neg", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        plus("plus", Arity.multiple, ResultType.number, new ResultType[] { ResultType.number }),

        pow("pow", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        
        root("root", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        round("round", Arity.binary, ResultType.number, new ResultType[] { ResultType.number, ResultType.number }),
        times("times", Arity.multiple, ResultType.number, new ResultType[] { ResultType.number }),
        
        // the now function
        now("now", Arity.none, ResultType.datetime, new ResultType[] {}),

        // make date/time functions
        dhms("dhms", Arity.quaternary, ResultType.datetime, new ResultType[] { ResultType.date, ResultType.number, ResultType.number,
                ResultType.number }),
        tmdy("tmdy", Arity.quaternary, ResultType.datetime, new ResultType[] { ResultType.time, ResultType.number, ResultType.number,
                ResultType.number }),
        timepart("timepart", Arity.unary, ResultType.time, new ResultType[] { ResultType.datetime }),
        hms("hms", Arity.ternary, ResultType.time, new ResultType[] { ResultType.number, ResultType.number, ResultType.number }),
        datepart("datepart", Arity.unary, ResultType.date, new ResultType[] { ResultType.datetime }),
        mdy("mdy", Arity.ternary, ResultType.date, new ResultType[] { ResultType.number, ResultType.number, ResultType.number }),
        yyq("yyq", Arity.binary, ResultType.date, new ResultType[] { ResultType.number, ResultType.number }),

        // the unary functions on datetime
        dom("dom", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        dow("dow", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        doy("doy", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        month("month", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        year("year", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        qtr("qtr", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        week("week", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        weekv("weekv", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        hour("hour", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        minute("minute", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),
        second("second", Arity.unary, ResultType.datetimeIntegerUnit, new ResultType[] { ResultType.datetime }),

        // the conditional expression
        cond("cond", Arity.ternary, ResultType.any, new ResultType[] { ResultType.logical, ResultType.any, ResultType.any }),

        // cast functions
        castDate("DATE", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        castTime("TIME", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        castDateTime("DATETIME", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),
        castDouble("DOUBLE", Arity.unary, ResultType.number, new ResultType[] { ResultType.number }),

        // string functions
        applySASInformat("informatNumeric", Arity.unary, ResultType.number, new ResultType[] {ResultType.string, ResultType.format}),
        length("length", Arity.unary, ResultType.number, new ResultType[] {ResultType.string, ResultType.format}),
        find("find", Arity.unary, ResultType.number, new ResultType[] {ResultType.string, ResultType.format}),
        findCharacter("findCharacter", Arity.unary, ResultType.number, new ResultType[] {ResultType.string, ResultType.format}),

        // the aggregate method
        aggregate("aggregate", Arity.ternary, ResultType.number, new ResultType[] { ResultType.any, ResultType.any, ResultType.any }),
        aggregateCells("aggregateCells"),
        aggregateInnerTable("aggregateInnerTable"),
        groupBy("groupBy"),
        addGroups("addGroups"),
        removeGroups("removeGroups"),
        groups("groups"),
        nestedAggregate("nestedAggregate"),
        table("table"),

        aggall("aggall", Arity.binary, ResultType.number, new ResultType[] { ResultType.any, ResultType.any, ResultType.any }),
        aggby("aggby", Arity.multiple, ResultType.number, new ResultType[] { ResultType.any, ResultType.any, ResultType.any }),

        // time period related methods
        period("period"), 
        relativeperiod("relativePeriod"), 
        parallelperiod("parallelPeriod"), 
        periodIncludingDate("periodIncludingDate"), 
        cumulativeperiod("cumulativePeriod"), 
        cumulativeperiodWithStartPoint("cumulativePeriodWithStartPoint"),

        typecast("typecast"), 
        firstValue("firstValue"), 
        lastValue("lastValue"), 
        percentile("percentile"), 
        percentageGreaterThan("percentageGreaterThan"), 
        percentageLessThan("percentageLessThan"),
        percentageInRange("percentageInRange"), 
        suppress("suppress");
        
        /* @formatter:on */

        /** The tag name used in expressions (case sensitive) */
        private String tag;

        /**
         * The arity of the function
         */
        private Arity arity;

        /** The result type of the function */
        private ResultType result;

        /**
         * The types the arguments must have.
         */
        private ResultType[] argTypes;

        /** Returns the name of the operator */
        public String getTag() {
            return tag;
        }

        /** Get the arity of the operator */
        public Arity getArity() {
            return arity;
        }

        /** Convenience method to get the result type of the expression */
        public ResultType getResultType() {
            return result;
        }

        /** Convenience method to get the argtypes */
        public ResultType[] getArgTypes() {
            // Returns a copy so callers cannot change the shared enum's argument types. Operators
            // built with the tag-only constructor have null argTypes, and this throws a
            // NullPointerException.
            ResultType[] args = new ResultType[argTypes.length];
            System.arraycopy(argTypes, 0, args, 0, argTypes.length);
            return args;
        }

        /**
         * Convenience method to print a list of operators
         * 
         * @return A comma delimited list of all operators
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Operator dt : Operator.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Looks for the operator with the given tag name
         * 
         * @param findTag The operator to find
         * @return The operator, null if none
         */
        public static Operator lookup(String findTag) {

            for (Operator s : Operator.values()) {
                // Both this and getOperator do a linear, case-sensitive scan. On duplicate tags
                // the first declared operator wins.
                if (s.tag.equals(findTag)) {
                    return s;
                }
            }
            return null;
        }

        /**
         * Private constructor used when only the tag is known
         */
        Operator(String tag) {
            // Tag-only operators leave arity, result type and argTypes null. getResultType returns
            // null for them, so getInstance creates nothing for them.
            this.tag = tag;
        }

        /**
         * Private constructor with name so it can be displayed
         */
        Operator(String tag, Arity arity, ResultType type, ResultType[] argTypes) {
            this.tag = tag;
            this.arity = arity;
            this.result = type;
            this.argTypes = argTypes;
        }

        /**
         * Checks to see if an operator name is an Operator.
         * 
         * @param opString
         *            The string to check for operatorness
         * @return True if it corresponds to an operator, false if not.
         */
        public static boolean matches(String opString) {
            return getOperator(opString) != null;
        }

        /**
         * Return an operator corresponding to an operator string
         * 
         * @param opString
         *            The operator string to look for
         * @return An operator if one is found, null otherwise
         */
        public static Operator getOperator(String opString) {
            for (Operator op : Operator.values()) {
                if (op.getTag().equals(opString)) {
                    return op;
                }
            }
            return null;
        }
    }

    /** The double constant if this is a numeric constant */
    private double doubleConstant = Double.NaN;
    /** True if the double constant has been set */
    private boolean constantSet = false;
    /** True if the value of the expression only takes values that are integers */
    private boolean integerOnly = false;

    /**
     * The operator if this is a function. null if this is a constant
     */
    protected Operator operator = null;

    /**
     * The list of arguments if this is a function.
     */
    private List<ValueExpression> argList = null;

    /** The datetime unit, a possible field in the object */
    private DateTimeUnit dateTimeUnit = null;

    /** The formatted value of the numeric expression */
    private String formattedValue = null;

    /** This creates the right subtype of the numeric expression for the operator */
    public static NumericValueInterface getInstance(Operator operator) {
        if (operator != null) {
            NumericExpression result = null;
            // Aggregation and conditional operators get dedicated subclasses. Other operators are
            // built only when their result type is number or integer, so date, datetime, time,
            // datetimeIntegerUnit and any yield null.
            if ((operator == Operator.aggall) || (operator == Operator.aggby)) {
                result = new NumericAggregationExpression();
            } else if (operator == Operator.aggregate) {
                result = new NumericAggregateExpression();
            } else if (operator == Operator.cond) {
                result = new NumericConditionalExpression();
            } else if ((operator.getResultType() == ResultType.number) || (operator.getResultType() == ResultType.integer)) {
                result = new NumericExpression();
            }
            // A null result means no subclass fits this operator; the caller receives null, the
            // same as for a null operator.
            if (result != null) {
                result.setOperator(operator);
            }
            return result;
        }
        return null;
    }

    /** Initialize the list of args if not already there */
    public List<ValueExpression> initArgs() {
        if (argList == null) {
            argList = new ArrayList<ValueExpression>();
        }
        return argList;
    }

    /** Initialize the list of args, filled with the given number of zero constants */
    public List<ValueExpression> initArgs(int size) {
        // This has no effect if a list already exists, so the size request is ignored. Callers
        // then set() by index and can hit an IndexOutOfBoundsException when an older, shorter list
        // is already there.
        if (argList == null) {
            argList = new ArrayList<ValueExpression>(size);
            // Placeholders are zero constants so set(index, ...) can replace slots in any order.
            // initArgs(3) gives [0, 0, 0].
            for (int i = size; i > 0; i--) {
                argList.add(new NumericExpression(0.0d));
            }
        }
        return argList;
    }

    /**
     * Default constructor
     */
    public NumericExpression() {
    }

    /**
     * Create a numerical expression of the given operator
     * 
     * @param operatorName
     *            The name of the operator
     */
    public NumericExpression(String operatorName) {
        setOperator(operatorName);
    }

    /**
     * Create a numberic constant
     * 
     * @param doubleConstant
     *            The constant
     */
    public NumericExpression(Double doubleConstant) {
        setDoubleConstant(doubleConstant.doubleValue());
    }

    /**
     * Create a numeric constant
     * 
     * @param doubleConstant
     *            The value of the constant
     * @param isIntegerOnly
     *            True if the value of the expression only takes values that are
     *            integers
     */
    public NumericExpression(Double doubleConstant, boolean isIntegerOnly) {
        setDoubleConstant(doubleConstant.doubleValue());
        setIntegerOnly(isIntegerOnly);
    }

    /**
     * Create a numeric constant from a long
     * 
     * @param i
     *            The integer constant
     */
    public NumericExpression(Long i) {
        setDoubleConstant(i.doubleValue());
        setIntegerOnly(true);
    }

    /**
     * Create a numeric constant from an int
     * 
     * @param i
     *            The integer constant
     */
    public NumericExpression(int i) {
        setDoubleConstant(Integer.valueOf(i).doubleValue());
        setIntegerOnly(true);
    }

    /**
     * Create an expression that extracts a datetime unit
     * 
     * @param operator
     *            The operator
     * @param unit
     *            The unit to extract
     */
    public NumericExpression(Operator operator, DateTimeUnit unit) {
        setOperator(operator);
        setDateTimeUnit(unit);
    }

    /**
     * Constructs an expression with one argument
     * 
     * @param opname
     *            The operator tag
     * @param arg1
     *            The first argument
     */
    public NumericExpression(String opname, ValueExpression arg1) {
        // An unknown tag throws from setOperator. A null tag leaves operator null, and
        // getOperator().getResultType() below then throws a NullPointerException.
        setOperator(opname);
        initArgs(1);
        argList.set(0, arg1);

        Operator op = getOperator();
        // Both dom and doy map to day, and weekv gets no unit; it falls to the default and the
        // expression stays not integer-only.
        if (op.getResultType() == ResultType.datetimeIntegerUnit) {
            switch (op) {
            case dom: {
                setDateTimeUnit(DateTimeUnit.day);
                break;
            }
            case dow: {
                setDateTimeUnit(DateTimeUnit.weekday);
                break;
            }
            case doy: {
                setDateTimeUnit(DateTimeUnit.day);
                break;
            }
            case month: {
                setDateTimeUnit(DateTimeUnit.month);
                break;
            }
            case year: {
                setDateTimeUnit(DateTimeUnit.year);
                break;
            }
            case qtr: {
                setDateTimeUnit(DateTimeUnit.quarter);
                break;
            }
            case week: {
                setDateTimeUnit(DateTimeUnit.week);
                break;
            }
            case hour: {
                setDateTimeUnit(DateTimeUnit.hour);
                break;
            }
            case minute: {
                setDateTimeUnit(DateTimeUnit.minute);
                break;
            }
            case second: {
                setDateTimeUnit(DateTimeUnit.second);
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * Constructs an expression with two arguments
     * 
     * @param opname
     *            The operator tag
     * @param arg1
     *            The first argument
     * @param arg2
     *            The second argument
     */
    public NumericExpression(String opname, ValueExpression arg1, ValueExpression arg2) {
        setOperator(opname);
        initArgs(2);
        // Only yyq is accepted here, and the arguments are tagged year then quarter, which fixes
        // their order as (year, quarter).
        if (getOperator() == Operator.yyq) {
            if (arg1 instanceof NumericExpression) {
                ((NumericExpression) arg1).setDateTimeUnit(DateTimeUnit.year);
            }
            argList.set(0, arg1);

            if (arg2 instanceof NumericExpression) {
                ((NumericExpression) arg2).setDateTimeUnit(DateTimeUnit.quarter);
            }
            argList.set(1, arg2);

        } else {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.numeric.yyq.fmt", opname));
        }
    }

    /**
     * Constructs an expression with three arguments
     * 
     * @param opname
     *            The operator tag
     * @param arg1
     *            The first argument
     * @param arg2
     *            The second argument
     * @param arg3
     *            The third argument
     */
    public NumericExpression(String opname, ValueExpression arg1, ValueExpression arg2, ValueExpression arg3) {
        setOperator(opname);
        initArgs(3);
        DateTimeUnit unit1;
        DateTimeUnit unit2;
        DateTimeUnit unit3;

        if (getOperator() == Operator.hms) {
            unit1 = DateTimeUnit.hour;
            unit2 = DateTimeUnit.minute;
            unit3 = DateTimeUnit.second;
        } else if (getOperator() == Operator.mdy) {
            // For mdy the argument order is month, day, year, not year first.
            unit1 = DateTimeUnit.month;
            unit2 = DateTimeUnit.day;
            unit3 = DateTimeUnit.year;
        } else {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.numeric.hms.fmt", opname));
        }
        if (arg1 instanceof NumericExpression) {
            ((NumericExpression) arg1).setDateTimeUnit(unit1);
        }
        if (arg2 instanceof NumericExpression) {
            ((NumericExpression) arg2).setDateTimeUnit(unit2);
        }
        if (arg3 instanceof NumericExpression) {
            ((NumericExpression) arg3).setDateTimeUnit(unit3);
        }

        argList.set(0, arg1);
        argList.set(1, arg2);
        argList.set(2, arg3);
    }

    /**
     * Constructs an expression with four arguments
     * 
     * @param opname
     *            The operator tag
     * @param datetimeArg1
     *            The first argument
     * @param arg2
     *            The second argument
     * @param arg3
     *            The third argument
     * @param arg4
     *            The fourth argument
     */
    public NumericExpression(String opname, ValueExpression datetimeArg1, ValueExpression arg2, ValueExpression arg3, ValueExpression arg4) {
        setOperator(opname);
        initArgs(4);
        argList.set(0, datetimeArg1);

        DateTimeUnit unit2;
        DateTimeUnit unit3;
        DateTimeUnit unit4;

        // The first argument is the date or time part and keeps no unit; only the trailing three
        // numeric arguments are tagged.
        if (getOperator() == Operator.dhms) {
            unit2 = DateTimeUnit.hour;
            unit3 = DateTimeUnit.minute;
            unit4 = DateTimeUnit.second;
        } else if (getOperator() == Operator.tmdy) {
            unit2 = DateTimeUnit.month;
            unit3 = DateTimeUnit.day;
            unit4 = DateTimeUnit.year;
        } else {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.numeric.dhms.fmt", opname));
        }
        if (arg2 instanceof NumericExpression) {
            ((NumericExpression) arg2).setDateTimeUnit(unit2);
        }
        if (arg3 instanceof NumericExpression) {
            ((NumericExpression) arg3).setDateTimeUnit(unit3);
        }
        if (arg4 instanceof NumericExpression) {
            ((NumericExpression) arg4).setDateTimeUnit(unit4);
        }

        argList.set(1, arg2);
        argList.set(2, arg3);
        argList.set(3, arg4);
    }

    /**
     * Builds an expression whose operator takes a single argument
     * 
     * @param op
     *            The operator. must be operator.length or one of the cast operators
     * @param str
     *            The argument
     */
    public NumericExpression(Operator op, ValueExpression str) {
        // constructor for expression with one argument
        Operator[] valid = new Operator[] { Operator.length, Operator.castDate, Operator.castTime, Operator.castDateTime, Operator.castDouble };
        // These constructors bypass setOperator, so the allowed-operator list is the only check.
        // Each one replaces any existing argument list with a fresh one.
        checkOperatorValidity(op, valid);
        operator = op;
        argList = new ArrayList<ValueExpression>();
        argList.add(str);
    }

    /**
     * Builds an expression whose operator takes a string
     * 
     * @param op
     *            The operator. must be operator.find or operator.findCharacter
     * @param str
     *            The string argument
     * @param str2
     *            The second string argument
     */
    public NumericExpression(Operator op, ValueExpression str, ValueExpression str2) {
        // constructor for expression with two string argument
        Operator[] valid = new Operator[] { Operator.find, Operator.findCharacter };
        checkOperatorValidity(op, valid);
        operator = op;
        argList = new ArrayList<ValueExpression>();
        argList.add(str);
        argList.add(str2);
    }

    /**
     * Builds an expression whose operator takes a string and a format
     * 
     * @param op
     *            The operator. must be operator.applySASInformat
     * @param str
     *            The string argument
     * @param format
     *            The format argument
     */
    public NumericExpression(Operator op, ValueExpression str, FormatExpression format) {
        // constructor for expression with one character argument one format string
        Operator[] valid = new Operator[] { Operator.applySASInformat };
        checkOperatorValidity(op, valid);
        operator = op;
        argList = new ArrayList<ValueExpression>();
        argList.add(str);
        argList.add(format);
    }

    /**
     * Constructor helper- checks to be sure its an allowed operator, otherwise, throws an illegal arguement exception
     * 
     * @param op The operation to check
     * @param valid The kinds of operator expected
     */
    private static void checkOperatorValidity(Operator op, Operator[] valid) {
        for (Operator v : valid) {
            if (op == v) {
                return;
            }
        }
        // A null op reaches this line too and reports "null is an invalid operator".
        throw new IllegalArgumentException(op + " is an invalid operator for this constructor");
    }

    /**
     * Returns the type of the result
     */
    public ResultType getResultType() {
        if (getOperator() != null) {
            return getOperator().getResultType();
        }

        // A constant explicitly set to NaN is not caught here and returns null unless isVariable
        // holds; the operator check wins over any constant.
        if (!Double.isNaN(doubleConstant)) {
            return ResultType.number;
        }
        if (isVariable()) {
            return ResultType.number;
        }
        return null;
    }

    /**
     * Returns the operator if this is a function, null if it is a constant.
     */
    public Operator getOperator() {
        return operator;
    }

    /** Sets the operator of the numeric expression */
    public void setOperator(Operator op) {
        operator = op;
    }

    /**
     * Sets the operator by tag name
     * 
     * @param opString
     *            The tag name of the operator to set it to
     */
    public void setOperator(String opString) {
        if (null != opString) {
            Operator op = Operator.getOperator(opString);
            if (op == null) {
                throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.numeric.operator.fmt", opString,
                        Operator.list()));
            }
            operator = op;
        } else {
            operator = null;
        }

    }

    /**
     * @return the doubleConstant
     */
    public double getDoubleConstant() {
        return doubleConstant;
    }

    /**
     * @param doubleConstant
     *            the doubleConstant to set
     */
    public void setDoubleConstant(double doubleConstant) {
        this.doubleConstant = doubleConstant;
        constantSet = true;
    }

    /**
     * @return the argList
     */
    public List<ValueExpression> getArgList() {
        return argList;
    }

    /**
     * Add an argument. Instantiates the list if one is not already there
     * 
     * @param expression
     *            The expression to add as an argument
     */
    public void addArg(ValueExpression expression) {
        initArgs();
        if (operator != null) {
            // Only fixed arities are capped. Arity.multiple accepts any number of arguments, and
            // with no operator nothing is checked. The checks run against the current size before
            // the add, so unary rejects a second argument.
            if ((operator.getArity() == Arity.none) || ((operator.getArity() == Arity.unary) && (argList.size() > 0))
                    || ((operator.getArity() == Arity.binary) && (argList.size() > 1)) || ((operator.getArity() == Arity.ternary) && (argList.size() > 2))
                    || ((operator.getArity() == Arity.quaternary) && (argList.size() > 3))) {
                throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.arity.exceeded.fmt", operator.getTag()));
            }
        }
        argList.add(expression);
    }

    /**
     * Get the specified argument
     * 
     * @param index
     *            The 0-based argument index
     * @return The value expression argument
     */
    public ValueExpression getArg(int index) {
        // A negative index passes this check and fails in List.get with an
        // IndexOutOfBoundsException instead of this message.
        if ((argList == null) || (index >= argList.size())) {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.numeric.arg.index.fmt", Integer.valueOf(index)));
        }
        return argList.get(index);
    }

    /**
     * @param argList
     *            the list of arguments to set
     */
    public void setArgList(List<ValueExpression> argList) {
        // Assigns by reference with no copy, so later changes to the caller's list change this
        // expression's arguments.
        if (this.argList == argList) {
            return;
        }
        this.argList = argList;
    }

    @Override
    public String toPrefixNotation() {
        // Cast operators are handled first because they print as typecast(TYPE,arg) rather than
        // tag(args...); the helper returns null for every other operator.
        String str = castOperatorToPrefixNotation();
        if (str != null) {
            return str;
        }

        StringBuilder sb = new StringBuilder();
        // A constant prints as a long when integerOnly is set, so 3.7 flagged integer-only prints
        // as 3 because the cast truncates toward zero.
        if ((operator == null) && constantSet) {
            if (isIntegerOnly()) {
                sb.append((long) doubleConstant);
            } else {
                sb.append(doubleConstant);
            }
        } else if (operator != null) {
            String tag = operator.getTag();
            if (tag.equals("informatNumeric")) {
                // The operator tag "informatNumeric" is written out as "applySASInformat", so
                // prefix output uses a different name than Operator.lookup accepts for this
                // operator.
                tag = "applySASInformat";
            }
            sb.append(tag).append('(');
            if (argList != null) {
                for (int index = 0; index < argList.size(); index++) {
                    if (index > 0) {
                        sb.append(',');
                    }
                    sb.append(argList.get(index).toPrefixNotation());
                }
            }
            sb.append(')');
        }
        return sb.toString();
    }

    private String castOperatorToPrefixNotation() {
        // the cast operators are written as typecast calls
        if (operator == Operator.castDate) {
            // Reads argList.get(0) without a null check, so a cast operator built through
            // setOperator alone, with no argument added, throws here.
            return "typecast(DATE," + argList.get(0).toPrefixNotation() + ")";
        }
        if (operator == Operator.castTime) {
            return "typecast(TIME," + argList.get(0).toPrefixNotation() + ")";
        }
        if (operator == Operator.castDateTime) {
            return "typecast(DATETIME," + argList.get(0).toPrefixNotation() + ")";
        }
        if (operator == Operator.castDouble) {
            return "typecast(DOUBLE," + argList.get(0).toPrefixNotation() + ")";
        }
        // for all other operators return null and process in toPrefixNotation
        return null;
    }

    /**
     * Generates the infix form of the expression, falling back to prefix notation
     */
    @Override
    public String toInfixNotation(Locale locale) {
        String tryForInfix = toSimpleInfix(null, true, locale);
        if (tryForInfix != null) {
            return tryForInfix;
        }
        return toPrefixNotation();
    }

    /**
     * Tries to escape from prefix notation.
     * 
     * @param upperOp
     *            The operator above this. If it is non-null, then we should use
     *            parens if this operator is lower precedence. Parens also allow
     *            us to keep from changing the order of operations on something
     *            like a-b-c.
     * @param left
     *            If true, then this is the left arg of the parent. Thus, we
     *            can't have equal precedence without parens.
     * @param locale
     *            Is the locale to use for formatting.
     * @return The simple infix string or null if can't do it.
     */
    private String toSimpleInfix(String upperOp, boolean left, Locale locale) {
        // isConstant is also true for a default-built function node, because doubleConstant starts
        // as NaN and isConstant tests for not-NaN. A non-empty formattedValue therefore
        // short-circuits even an operator node.
        if (isConstant() && Utils.isNotEmpty(formattedValue)) {
            return formattedValue;
        }
        // The locale path uses the locale's decimal separator without grouping and keeps all
        // fraction digits, so 1234.5 in Locale.GERMANY gives "1234,5".
        if ((operator == null) && constantSet) {
            if (locale != null) {
                NumberFormat formatter = NumberFormat.getInstance(locale);
                formatter.setGroupingUsed(false);
                formatter.setMaximumFractionDigits(Integer.MAX_VALUE);
                String infixLocale = formatter.format(doubleConstant);
                return infixLocale;
            } else {
                return FormatUtils.formatNonExponential(doubleConstant);
            }
        }

        // Only plus, times, minus and div get operator notation; every other operator falls
        // through to the tag(args) form below.
        String op = opToString();
        if (op != null) {
            boolean need = needParens(op, left, upperOp);
            StringBuffer buff = new StringBuffer();
            if (need) {
                buff.append("(");
            }
            // argList is dereferenced without a null check here, so an infix operator node with no
            // arguments fails with a NullPointerException rather than falling back to prefix.
            int numArgs = argList.size();
            for (int n = 0; n < numArgs; n++) {
                if (n > 0) {
                    buff.append(" " + op + " ");
                }
                ValueExpression arg = argList.get(n);
                String str = atomicInfix(op, n, arg, locale);
                if (str == null) {
                    // Any argument that cannot be rendered makes the whole subtree return null,
                    // and toInfixNotation then falls back to prefix for the entire expression.
                    return null;
                }
                buff.append(str);
            }
            if (need) {
                buff.append(")");
            }
            return buff.toString();
        }

        // try for non operator
        if (argList == null) {
            return null;
        }
        String pre = operator.getTag();
        StringBuffer buff = new StringBuffer(pre + "(");

        int numArgs = argList.size();
        for (int n = 0; n < numArgs; n++) {
            if (n > 0) {
                buff.append(", ");
            }
            ValueExpression arg = argList.get(n);
            // op is always null in this branch, so nested arithmetic arguments are treated as
            // top-level terms and never get parentheses from needParens.
            String str = atomicInfix(op, n, arg, locale);
            if (str == null) {
                return null;
            }
            buff.append(str);
        }
        buff.append(")");

        return buff.toString();
    }

    /**
     * Handles a node argument that does not have an operator.
     * 
     * @param op
     *            The parent operation.
     * @param n
     *            This is the probable position in the parent argument list of
     *            this node. This is an approximation because it's possible that
     *            we are interior to the parent tree.
     * @param arg
     *            The argument.
     * @param locale
     *            The locale to format the number properly for the locale.
     * @return The string for the argument.
     */
    private String atomicInfix(String op, int n, ValueExpression arg, Locale locale) {
        // Passing n == 0 as "left" marks only the first argument as the left operand. For
        // multiple-arity plus and times, every later argument counts as a right operand.
        if (arg instanceof NumericExpression) {
            return ((NumericExpression) arg).toSimpleInfix(op, n == 0, locale);
        } else if ((arg instanceof Variable) || (arg instanceof PromptReference)) {
            return arg.toInfixNotation(locale);
        } else {
            // Arguments other than numeric expressions, variables and prompt references force the
            // prefix fallback.
            return null;
        }
    }

    /** Operator for infix. */
    private String opToString() {
        if (operator == Operator.plus) {
            return "+";
        } else if (operator == Operator.times) {
            return "*";
        } else if (operator == Operator.minus) {
            return "-";
        } else if (operator == Operator.div) {
            return "/";
        } else {
            return null;
        }
    }

    /**
     * Computes if parens are needed.
     * 
     * @param thisOp
     *            The operator for this node of the tree.
     * @param left
     *            True indicates that this is the left operand.
     * @param upperOp
     *            The infix operator in the parent.
     * @return True if parens needed
     */
    private boolean needParens(String thisOp, boolean left, String upperOp) {
        // The rules encode precedence and associativity. On the left, a lower-precedence + or -
        // under * or / needs parens: (a+b)*c.
        if (upperOp == null) {
            return false;
        }
        if (left) {
            if (upperOp.equals("*") || upperOp.equals("/")) {
                return thisOp.equals("+") || thisOp.equals("-");
            }
        } else {
            // On the right of "/", parens are always added, even for another "/" or "*", so
            // a/(b/c) and a/(b*c) keep their grouping.
            if (upperOp.equals("/")) {
                return true;
            }
            if (upperOp.equals("*")) {
                return thisOp.equals("+") || thisOp.equals("-");
            }
            // On the right of "-", a + or - child is bracketed so a-(b-c) does not print as a-b-c.
            // A * or / child binds tighter and needs none.
            if (upperOp.equals("-")) {
                return thisOp.equals("+") || thisOp.equals("-");
            }
        }
        return false;
    }

    /**
     * Tells whether the expression is a constant
     */
    @Override
    public boolean isConstant() {
        // This is true as soon as the constant flag is set or the value is not NaN. A constant
        // explicitly set to NaN still counts as constant through constantSet.
        return (!Double.isNaN(doubleConstant)) || constantSet;
    }

    /**
     * Tells whether the constant has been set
     * 
     * @return the constantSet
     */
    public boolean isConstantSet() {
        return constantSet;
    }

    /**
     * @param constantSet
     *            the constantSet to set
     */
    public void setConstantSet(boolean constantSet) {
        this.constantSet = constantSet;
    }

    /**
     * Tells whether the value of the expression only takes integral values.
     * 
     * @return the integerOnly
     */
    public boolean isIntegerOnly() {
        return integerOnly;
    }

    /**
     * @param integerOnly
     *            the integerOnly to set
     */
    public void setIntegerOnly(boolean integerOnly) {
        this.integerOnly = integerOnly;
    }

    @Override
    public boolean isFunction() {
        return operator != null;
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    /**
     * Used for datetime functions. Indicates which part of the datetime to use.
     * 
     * @return the dateTimeUnit
     */
    public DateTimeUnit getDateTimeUnit() {
        return dateTimeUnit;
    }

    /**
     * Specifies the unit for date time operations.
     * 
     * @param unit
     *            The part of the datetime for this expression
     */
    public void setDateTimeUnit(DateTimeUnit unit) {
        dateTimeUnit = unit;
        // if dateTimeUnit is set then it is necessarily just integers
        if (dateTimeUnit != null) {
            // Setting a unit forces integerOnly true, but clearing it with null leaves integerOnly
            // unchanged.
            setIntegerOnly(true);
        }
    }

    @Override
    public void renameVariable(String fromName, String toName) {
        if (argList != null) {
            for (ValueExpression value : argList) {
                if (value != null) {
                    value.renameVariable(fromName, toName);
                }
            }
        }
    }

    @Override
    public boolean refersTo(String variableName) {
        if (argList != null) {
            for (ValueExpression value : argList) {
                if (value != null) {
                    if (value.refersTo(variableName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void collectReferences(List<String> collectedReferences) {
        if (argList != null) {
            for (ValueExpression value : argList) {
                if (value != null) {
                    value.collectReferences(collectedReferences);
                }
            }
        }
    }

    @Override
    protected void traverse(List<AbstractExpression> exps) {
        // Pre-order: this node is added before its arguments; null arguments are skipped.
        exps.add(this);
        if (argList != null) {
            for (ValueExpression arg : argList) {
                if (arg != null) {
                    arg.traverse(exps);
                }
            }
        }
    }

    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
        return replaceArgumentInArgumentList(child, parent, argList);
    }

    @Override
    public String toString() {
        return toPrefixNotation();
    }

    /**
     * Gets the formatted value of this numeric constant
     * 
     * @return The formatted value
     */
    public String getFormattedValue() {
        return formattedValue;
    }

    /**
     * Sets the formatted value
     * 
     * @param formattedValue The value to set
     */
    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

} // NumericExpression
