/*
 * Defines string and int constants for an expression model: keyword values, operator identifiers
 * grouped by kind (comparison, logical, content, string, numeric, date, aggregation, casting, sort
 * and path), operand-count names, infix symbols, datetime unit names and limits, timeframe kinds
 * and result-type names. The class is abstract and has only static final fields, so it holds no
 * state and its members are read through the class name. Every value is a compile-time constant
 * that callers inline, so changing one needs the dependent code recompiled. Several groups reuse
 * the same string, so a value alone does not always tell which constant it came from.
 */
package com.ralnoro.bireport.models.rom.constants.expression;

/**
 *
 * Defines constants used in expressions (or report objects that hold expressions,
 * such as filters).
 **/
public abstract class RomExpressionConstants {

	// keyword values
	public static final String VALUE_KEYWORD_ALL = "ALL";
	/**
	 * Keyword values are upper case, while the operator identifiers below are lower or camel case;
	 * String.equals is case-sensitive, so "none" does not equal this constant.
	 */
	public static final String VALUE_KEYWORD_NONE = "NONE";
	public static final String VALUE_KEYWORD_MAX = "MAX";
	public static final String VALUE_KEYWORD_MIN = "MIN";
	public static final String VALUE_KEYWORD_MISSING = "MISSING";
	/**
	 * A one-character form beside the word "MISSING"; the two are different strings, so a check
	 * against one does not match the other.
	 */
	public static final String VALUE_KEYWORD_MISSING_SYMBOL = ".";
	public static final String VALUE_KEYWORD_FIRST = "FIRST";
	public static final String VALUE_KEYWORD_LAST = "LAST";
	public static final String VALUE_KEYWORD_LEADING = "LEADING";
	public static final String VALUE_KEYWORD_TRAILING = "TRAILING";
	public static final String VALUE_KEYWORD_LEADING_AND_TRAILING = "LEADING_AND_TRAILING";

	// boolean keyword values
	public static final String VALUE_KEYWORD_TRUE = "TRUE";
	/**
	 * These are upper-case strings, not boolean values, so equals against "true" fails while
	 * equalsIgnoreCase succeeds.
	 */
	public static final String VALUE_KEYWORD_FALSE = "FALSE";

	// common values
	public final static String VALUE_WITH_COMPLEMENT = "withComplement";
	public final static String VALUE_WITHOUT_COMPLEMENT = "withoutComplement";

	// comparison operators
	public final static String OPERATOR_EQ = "eq";
	/**
	 * Comparison identifiers are two-letter codes; their symbol forms are the OPERATOR_INFIX_
	 * constants further down, for example OPERATOR_GE "ge" beside OPERATOR_INFIX_GE ">=".
	 */
	public final static String OPERATOR_NE = "ne";
	public final static String OPERATOR_GT = "gt";
	public final static String OPERATOR_GE = "ge";
	public final static String OPERATOR_LT = "lt";
	public final static String OPERATOR_LE = "le";

	// logical operators
	public final static String OPERATOR_NOT = "not";
	/**
	 * "and" is also the value of OPERATOR_INFIX_AND, and OPERATOR_OR equals OPERATOR_INFIX_OR, so
	 * for these two operators the identifier and the infix form cannot be told apart by value.
	 */
	public final static String OPERATOR_AND = "and";
	public final static String OPERATOR_OR = "or";

	// content based
	public final static String OPERATOR_IN = "in";
	public final static String OPERATOR_NOTIN = "notIn";
	public final static String OPERATOR_BETWEEN = "between";

	public final static String OPERATOR_BETWEEN_EXCLUDING_BOUNDS = "betweenExcludingBounds";
	public final static String OPERATOR_OUTSIDE_INCLUDING_BOUNDS = "outsideIncludingBounds";
	public final static String OPERATOR_OUTSIDE_EXCLUDING_BOUNDS = "outsideExcludingBounds";

	/**
	 * Styles are mixed: "notIn", "notContains", "notMissing" and "isSet" are camel case, while
	 * "beginswith", "endswith" and "ismissing" are all lower case, so each must be matched exactly
	 * as written.
	 */
	public final static String OPERATOR_BEGINS_WITH = "beginswith";
	public final static String OPERATOR_ENDS_WITH = "endswith";
	public final static String OPERATOR_CONTAINS = "contains";
	public final static String OPERATOR_NOTCONTAINS = "notContains";
	public final static String OPERATOR_IS_MISSING = "ismissing";
	public final static String OPERATOR_NOT_MISSING = "notMissing";
	public final static String OPERATOR_IS_SET = "isSet";

	/**
	 * Operand counts are named by words, not numbers: "none" through "quaternary" stand for zero
	 * to four operands, and "nary" and "multiple" are two further separate values.
	 */
	public final static String OPERATOR_ARITY_NONE = "none";
	public final static String OPERATOR_ARITY_UNARY = "unary";
	public final static String OPERATOR_ARITY_BINARY = "binary";
	public final static String OPERATOR_ARITY_TERNARY = "ternary";
	public final static String OPERATOR_ARITY_QUATERNARY = "quaternary";
	public final static String OPERATOR_ARITY_NARY = "nary";
	public final static String OPERATOR_ARITY_MULTIPLE = "multiple";

	/**
	 * Not-equal's infix form is the four-word phrase "is not equal to", while every other infix
	 * constant in this group is at most three characters long.
	 */
	public final static String OPERATOR_INFIX_NE = "is not equal to";
	public final static String OPERATOR_INFIX_EQ = "=";
	public final static String OPERATOR_INFIX_GT = ">";
	public final static String OPERATOR_INFIX_LT = "<";
	public final static String OPERATOR_INFIX_GE = ">=";
	public final static String OPERATOR_INFIX_LE = "<=";
	public final static String OPERATOR_INFIX_NOT = "!";
	public final static String OPERATOR_INFIX_AND = "and";
	public final static String OPERATOR_INFIX_OR = "or";

	// drill and expand
	public final static String OPERATOR_DRILL = "drill";
	public final static String OPERATOR_EXPAND = "expand";
	public final static String OPERATOR_COLLAPSE = "collapse";
	public final static String OPERATOR_EXPANDALL = "expandAll";

	// string functions
	public final static String OPERATOR_STRING_UPPER = "upper";
	public final static String OPERATOR_STRING_LOWER = "lower";
	public final static String OPERATOR_STRING_TRIM = "trim";
	public final static String OPERATOR_STRING_COND = "condstr";
	public final static String OPERATOR_STRING_URLENCODE = "urlEncode";
	public final static String OPERATOR_STRING_URLDECODE = "urlDecode";
	public final static String OPERATOR_STRING_REVERSE = "reverse";
	public final static String OPERATOR_NUMERIC_LENGTH = "length";
	public final static String OPERATOR_STRING_SUBSTRING = "substring";
	public final static String OPERATOR_NUMERIC_FIND = "find";
	public final static String OPERATOR_STRING_REPLACE_SUBSTRING_AT_INDEX = "replaceSubstringAtIndex";
	public final static String OPERATOR_STRING_GET_WORD_AT_TOKEN_INDEX = "getWordAtTokenIndex";
	public final static String OPERATOR_STRING_REPLACE_WORD_AT_TOKEN_INDEX = "replaceWordAtTokenIndex";
	public final static String OPERATOR_STRING_REMOVE_WORD_AT_TOKEN_INDEX = "removeWordAtTokenIndex";
	public final static String OPERATOR_STRING_CONCATENATE = "concatenate";
	public final static String OPERATOR_NUMERIC_FIND_CHARACTER = "findCharacter";
	public final static String OPERATOR_STRING_REMOVE_CHARACTERS = "removeCharacters";
	public final static String OPERATOR_STRING_REMOVE_WHITE_SPACE = "removeWhiteSpace";
	public final static String OPERATOR_STRING_FIND_AND_REPLACE_STRING = "findAndReplaceString";
	public final static String OPERATOR_STRING_APPLY_SAS_FORMAT = "applySASFormat";
	public final static String OPERATOR_STRING_APPLY_SAS_INFORMAT = "applySASInformat";
	public final static String OPERATOR_NUMERIC_APPLY_SAS_INFORMAT = "informatNumeric";

	public final static String OPERATOR_NUMERIC_ABS = "abs";
	/**
	 * Several identifiers are abbreviations that differ from the field name: CEILING is "ceil",
	 * DIVIDE "div", POWER "pow", NEGATION "neg" and NATURAL_LOG "ln", so the value has to be read
	 * from the constant, not built from its name.
	 */
	public final static String OPERATOR_NUMERIC_CEILING = "ceil";
	public final static String OPERATOR_NUMERIC_DIVIDE = "div";
	public final static String OPERATOR_NUMERIC_EXP = "exp";
	public final static String OPERATOR_NUMERIC_FLOOR = "floor";
	public final static String OPERATOR_NUMERIC_INT = "int";
	/**
	 * Holds "int", the same string as OPERATOR_NUMERIC_INT, so matching by value cannot tell the
	 * two apart, and a string switch cannot list both, since duplicate case labels do not compile.
	 */
	public final static String OPERATOR_NUMERIC_INTDIV = "int";
	public final static String OPERATOR_NUMERIC_LOG = "log";
	public final static String OPERATOR_NUMERIC_MAX = "max";
	public final static String OPERATOR_NUMERIC_MIN = "min";
	public final static String OPERATOR_NUMERIC_MINUS = "minus";
	public final static String OPERATOR_NUMERIC_MOD = "mod";
	public final static String OPERATOR_NUMERIC_NATURAL_LOG = "ln";
	public final static String OPERATOR_NUMERIC_NEGATION = "neg";
	public final static String OPERATOR_NUMERIC_PLUS = "plus";
	public final static String OPERATOR_NUMERIC_POWER = "pow";
	public final static String OPERATOR_NUMERIC_ROOT = "root";
	public final static String OPERATOR_NUMERIC_ROUND = "round";
	public final static String OPERATOR_NUMERIC_TIMES = "times";

	// datetime
	public final static String OPERATOR_DATE_NOW = "now";
	public final static String OPERATOR_DATE_TIMEPART = "timepart";
	public final static String OPERATOR_DATE_DATEPART = "datepart";
	public final static String OPERATOR_DATE_DHMS = "dhms";
	public final static String OPERATOR_DATE_TMDY = "tmdy";
	public final static String OPERATOR_DATE_MDY = "mdy";
	public final static String OPERATOR_DATE_YYQ = "yyq";
	public final static String OPERATOR_DATE_HMS = "hms";
	/**
	 * Day parts are the three-letter codes "dom", "dow" and "doy", none of which equals the unit
	 * name "day" further down.
	 */
	public final static String OPERATOR_DATE_DOM = "dom";
	public final static String OPERATOR_DATE_DOW = "dow";
	public final static String OPERATOR_DATE_DOY = "doy";
	/**
	 * MONTH, YEAR, WEEK, WEEKV, HOUR, MINUTE and SECOND here share their strings with the matching
	 * DATETIME_UNIT_NAME_ constants, for example both second constants hold "second", while QTR is
	 * "qtr" against the unit name "quarter".
	 */
	public final static String OPERATOR_DATE_MONTH = "month";
	public final static String OPERATOR_DATE_YEAR = "year";
	public final static String OPERATOR_DATE_QTR = "qtr";
	public final static String OPERATOR_DATE_WEEK = "week";
	public final static String OPERATOR_DATE_WEEKV = "weekv";
	public final static String OPERATOR_DATE_HOUR = "hour";
	public final static String OPERATOR_DATE_MINUTE = "minute";
	public final static String OPERATOR_DATE_SECOND = "second";

	// ternary operators
	public final static String OPERATOR_TERNARY_CONDITIONAL = "cond";

	// aggregation
	public final static String OPERATOR_AGGREGATE_ALL = "aggall";
	public final static String OPERATOR_AGGREGATE_BY = "aggby";
	public final static String OPERATOR_AGGREGATE = "aggregate";
	public final static String OPERATOR_AGGREGATE_CELLS = "aggregateCells";
	/**
	 * The value carries an "aggregate" prefix that the field name OPERATOR_INNER_TABLE lacks, so
	 * the two spellings cannot be derived from each other.
	 */
	public final static String OPERATOR_INNER_TABLE = "aggregateInnerTable";
	public final static String OPERATOR_TABLE = "table";

	public final static String OPERATOR_GROUP_BY = "groupBy";

	public final static String OPERATOR_ADD_GROUPS = "addGroups";
	public final static String OPERATOR_REMOVE_GROUPS = "removeGroups";
	public final static String OPERATOR_GROUPS = "groups";
	public final static String OPERATOR_NESTED_AGGREGATE = "nestedAggregate";

	// casting
	public final static String OPERATOR_CAST_DATE = "DATE";
	/**
	 * Cast identifiers are upper case like the keyword values at the top; "DATE" differs from the
	 * result type "date" under equals, though equalsIgnoreCase treats them as equal.
	 */
	public final static String OPERATOR_CAST_TIME = "TIME";
	public final static String OPERATOR_CAST_DATETIME = "DATETIME";
	public final static String OPERATOR_CAST_DOUBLE = "DOUBLE";

	// sort
	public final static String OPERATOR_SORT_ITEM = "sortItem";
	public final static String OPERATOR_MEASURE_SORT_ITEM = "measureSortItem";
	public final static String OPERATOR_SORT_LEVEL = "sortLevel";
	public final static String OPERATOR_SORT_MEMBER = "sortMember";

	// other constants
	public static final int DATETIME_MAX_SECOND = 59;
	/**
	 * Upper limits of datetime parts: seconds and minutes reach 59 and hours 23, as on a clock,
	 * while 31, 12, 4 and 7 are the largest day of a month, month, quarter and weekday numbers.
	 */
	public static final int DATETIME_MAX_MINUTE = 59;
	public static final int DATETIME_MAX_HOUR = 23;
	public static final int DATETIME_MAX_DAY = 31;
	public static final int DATETIME_MAX_MONTH = 12;
	public static final int DATETIME_MAX_QUARTER = 4;
	public static final int DATETIME_MAX_WEEKDAY = 7;

	public static final String DATETIME_UNIT_NAME_SECOND = "second";
	public static final String DATETIME_UNIT_NAME_MINUTE = "minute";
	public static final String DATETIME_UNIT_NAME_HOUR = "hour";
	public static final String DATETIME_UNIT_NAME_DAY = "day";
	public static final String DATETIME_UNIT_NAME_WEEKDAY = "weekday";
	public static final String DATETIME_UNIT_NAME_WEEK = "week";
	public static final String DATETIME_UNIT_NAME_WEEKV = "weekv";
	public static final String DATETIME_UNIT_NAME_MONTH = "month";
	public static final String DATETIME_UNIT_NAME_QUARTER = "quarter";
	public static final String DATETIME_UNIT_NAME_YEAR = "year";

	/**
	 * Timeframe kinds are camel case; "cumulativePeriodWithStartPoint" is a value of its own, not
	 * "cumulativePeriod" with an added flag.
	 */
	public static final String TIMEFRAME_PERIOD = "period";
	public static final String TIMEFRAME_RELATIVE_PERIOD = "relativePeriod";
    public static final String TIMEFRAME_PARALLEL_PERIOD = "parallelPeriod";
    public static final String TIMEFRAME_CUMULATIVE_PERIOD = "cumulativePeriod";
    public static final String TIMEFRAME_CUMULATIVE_PERIOD_WITH_START_POINT = "cumulativePeriodWithStartPoint";
    public static final String TIMEFRAME_PERIOD_INCLUDING_DATE = "periodIncludingDate";

	/**
	 * Result-type names are lower case; "firstValue" and "lastValue" also equal FIRSTVALUE and
	 * LASTVALUE below, and "datetime" differs from the cast "DATETIME" only by case.
	 */
	public static final String NUMERIC_RESULT_TYPE_TYPECAST = "typecast";
	public static final String NUMERIC_RESULT_TYPE_FIRST_VALUE = "firstValue";
	public static final String NUMERIC_RESULT_TYPE_LAST_VALUE = "lastValue";
	public static final String NUMERIC_RESULT_TYPE_ANY = "any";
	public static final String NUMERIC_RESULT_TYPE_NUMBER = "number";
	public static final String NUMERIC_RESULT_TYPE_DATE = "date";
	public static final String NUMERIC_RESULT_TYPE_DATETIME = "datetime";
	public static final String NUMERIC_RESULT_TYPE_TIME = "time";
	public static final String NUMERIC_RESULT_TYPE_DATETIME_UNIT = "datetimeUnit";
	public static final String NUMERIC_RESULT_TYPE_INTEGER = "integer";
	public static final String NUMERIC_RESULT_TYPE_LOGICAL = "logical";
	public static final String NUMERIC_RESULT_TYPE_STRING = "string";
	public static final String NUMERIC_RESULT_TYPE_FORMAT = "format";

    /**
     * These hold the same strings as ALL and GROUP further down; changing one pair without the
     * other makes values that now compare equal diverge.
     */
    public static final String AGGREGATION_FOCUS_LEVEL_ALL = "all";
    public static final String AGGREGATION_FOCUS_LEVEL_GROUP = "group";

    public static final String VARIABLE_BINNED = "binned";
    public static final String VARIABLE_RAW = "raw";

    public static final String FIRSTVALUE = "firstValue";
    public static final String LASTVALUE = "lastValue";
    public static final String PERCENTILE = "percentile";
    public static final String PERCENTAGE_GREATER_THAN = "percentageGreaterThan";
    public static final String PERCENTAGE_LESS_THAN = "percentageLessThan";
    public static final String PERCENTAGE_IN_RANGE = "percentageInRange";
    public static final String SUPPRESS = "suppress";
	/**
	 * The field is named CASE but holds "select", so a search or match on the text "case" will not
	 * find this value.
	 */
	public static final String CASE = "select";


	public static final String ALL = "all";
	public static final String GROUP = "group";

	/**
	 * Two separate string values rather than a boolean, so a string equal to neither of them
	 * matches neither.
	 */
	public static final String IGNOREMISSING = "ignoreMissing";
	public static final String INCLUDEMISSING = "includeMissing";
	
	// path operators
	public final static String PATH_BEGINS_WITH = "pathBeginsWith";
	/**
	 * Path operators start with "path" except IN_SHORTEST_PATH and IN_LONGEST_PATH, whose values
	 * begin with "in", so a prefix test on "path" misses those two.
	 */
	public final static String PATH_ENDS_WITH = "pathEndsWith";
	public final static String PATH_CONTAINS = "pathContains";
	public final static String PATH_CONTAINS_NODE = "pathContainsNode";
	public final static String PATH_EQUALS = "pathEquals";
	public final static String PATH_CONTAINS_SUB_PATH = "pathContainsSubPath";
	public final static String IN_SHORTEST_PATH = "inShortestPath";
	public final static String IN_LONGEST_PATH = "inLongestPath";
}
