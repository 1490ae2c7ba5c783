/*
 * Collects and prints parser diagnostics: syntax errors given as numeric codes, and semantic
 * errors and warnings given as text. printMsg formats each message that carries a position through
 * errMsgFormat and writes it to errorStream, while messages without a position are printed as they
 * are. Errors raise count and warnings don't, so a caller can read count after parsing to learn
 * whether any error occurred. All three fields are public and can be replaced before reporting
 * begins.
 */
package com.ralnoro.bireport.models.expression;

import java.io.PrintStream;

class Errors {
	/**
	 * Incremented by SynErr and by both SemErr overloads, but never by Warning, and not reset
	 * anywhere in this class.
	 */
	public int count = 0;                             // number of errors detected
	/**
	 * Defaults to standard output; assigning another stream before parsing redirects every later
	 * message, positioned or raw.
	 */
	public PrintStream errorStream = System.out;     // error messages go to this stream
	/**
	 * printMsg fills the placeholders {0}, {1} and {2}; a format that lacks one of them simply
	 * omits that part without any error.
	 */
	public String errMsgFormat = "Expression parser error: -- line {0} col {1}: {2}"; // 0=line, 1=column, 2=text

	protected void printMsg(int line, int column, String msg) {
		StringBuffer b = new StringBuffer(errMsgFormat);
		int pos = b.indexOf("{0}");
		// Deleting the three placeholder characters and inserting at the same index keeps the
		// surrounding text intact; indexOf runs again for each placeholder because earlier
		// insertions shift later positions.
		if (pos >= 0) { b.delete(pos, pos+3); b.insert(pos, line); }
		pos = b.indexOf("{1}");
		if (pos >= 0) { b.delete(pos, pos+3); b.insert(pos, column); }
		pos = b.indexOf("{2}");
		// The message is substituted last, so placeholder-like text inside msg, such as "{0}", is
		// never expanded itself.
		if (pos >= 0) b.replace(pos, pos+3, msg);
		errorStream.println(b.toString());
	}

	/**
	 * Maps a syntax error code to fixed text, formats it with the position and counts it. Several
	 * codes share the same text; for example, 126 through 138 all read "invalid
	 * timeframeOperation", so the printed text alone doesn't identify the code.
	 */
	public void SynErr (int line, int col, int n) {
		String s;
		// Codes 0 to 109 report an expected token or rule, and codes 110 to 176 report an invalid
		// construct.
		switch (n) {
			case 0: s = "EOF expected"; break;
			case 1: s = "IDENTSTART expected"; break;
			case 2: s = "IDENTFULL expected"; break;
			case 3: s = "NUMBER expected"; break;
			case 4: s = "STRING expected"; break;
			case 5: s = "REAL expected"; break;
			case 6: s = "XX expected"; break;
			case 7: s = "EXTERNAL expected"; break;
			case 8: s = "PromptReferenceFull expected"; break;
			case 9: s = "MISSING_VALUE expected"; break;
			case 10: s = "TRUE expected"; break;
			case 11: s = "FALSE expected"; break;
			case 12: s = "false expected"; break;
			case 13: s = "ALL_VALUE expected"; break;
			case 14: s = "NONE_VALUE expected"; break;
			case 15: s = "MAX_VALUE expected"; break;
			case 16: s = "MIN_VALUE expected"; break;
			case 17: s = "TYPECAST_CONSTANT expected"; break;
			case 18: s = "FOCUS_LEVEL expected"; break;
			case 19: s = "QUALIFIER expected"; break;
			case 20: s = "MISSING_FLAG expected"; break;
			case 21: s = "WHITESPACE_ENUM expected"; break;
			case 22: s = "FIND_AND_REPLACE_ENUM expected"; break;
			case 23: s = "AGGREGATION expected"; break;
			case 24: s = "PUT_FORMAT expected"; break;
			case 25: s = "INPUT_FORMAT expected"; break;
			case 26: s = "FORMAT_FORMAT expected"; break;
			case 27: s = "INFORMAT_FORMAT expected"; break;
			case 28: s = "PERIOD_DATE_DEFINITION expected"; break;
			case 29: s = "FILTER_BEHAVIOR expected"; break;
			case 30: s = "COMPLEMENT_ENUM expected"; break;
			case 31: s = "CELL_INDEX_ENUM expected"; break;
			case 32: s = "IsMissingOp expected"; break;
			case 33: s = "LogicalBinaryAllowMissingOp expected"; break;
			case 34: s = "LogicalBinaryDisallowMissingOp expected"; break;
			case 35: s = "BetweenOp expected"; break;
			case 36: s = "NavigationOp expected"; break;
			case 37: s = "ExpandAllOp expected"; break;
			case 38: s = "AndOp expected"; break;
			case 39: s = "OrOp expected"; break;
			case 40: s = "InOp expected"; break;
			case 41: s = "NotOp expected"; break;
			case 42: s = "IsSetOp expected"; break;
			case 43: s = "NumericUnaryOp expected"; break;
			case 44: s = "NumericBinaryOp expected"; break;
			case 45: s = "NumericMultipleOp expected"; break;
			case 46: s = "SuppressionOp expected"; break;
			case 47: s = "SankeyOperator expected"; break;
			case 48: s = "SankeyTupleOperator expected"; break;
			case 49: s = "InPathLengthOperator expected"; break;
			case 50: s = "DateTwoArgsOp expected"; break;
			case 51: s = "DateThreeArgsOp expected"; break;
			case 52: s = "TimeThreeArgsOp expected"; break;
			case 53: s = "DatetimeNoArgsOp expected"; break;
			case 54: s = "DatetimeFourArgsOp expected"; break;
			case 55: s = "DateTimePartOp expected"; break;
			case 56: s = "YearMonthOp expected"; break;
			case 57: s = "IntervalOfInterest expected"; break;
			case 58: s = "Weekv expected"; break;
			case 59: s = "Day expected"; break;
			case 60: s = "TypecastOp expected"; break;
			case 61: s = "GenericConditionalOp expected"; break;
			case 62: s = "ConditionalStringOp expected"; break;
			case 63: s = "AggregateAllOp expected"; break;
			case 64: s = "AggregateByOp expected"; break;
			case 65: s = "AggregateOp expected"; break;
			case 66: s = "InnerTableOp expected"; break;
			case 67: s = "GroupOp expected"; break;
			case 68: s = "GroupsOp expected"; break;
			case 69: s = "NestedAggregateOp expected"; break;
			case 70: s = "TableOp expected"; break;
			case 71: s = "MinMaxOp expected"; break;
			case 72: s = "FirstOrLastValueOp expected"; break;
			case 73: s = "PercentileOp expected"; break;
			case 74: s = "PercentageInRangeOp expected"; break;
			case 75: s = "StringOp expected"; break;
			case 76: s = "StringStringOp expected"; break;
			case 77: s = "StringNumericOp expected"; break;
			case 78: s = "StringNumericStringOp expected"; break;
			case 79: s = "StringNumericNumericOp expected"; break;
			case 80: s = "StringNumericNumericStringOp expected"; break;
			case 81: s = "FormatOp expected"; break;
			case 82: s = "InformatOp expected"; break;
			case 83: s = "NumericStringOp expected"; break;
			case 84: s = "NumericStringStringOp expected"; break;
			case 85: s = "RemoveWhiteSpaceOp expected"; break;
			case 86: s = "FindAndReplaceOp expected"; break;
			case 87: s = "PeriodOp expected"; break;
			case 88: s = "PeriodIncludingDateOp expected"; break;
			case 89: s = "RelativePeriodOp expected"; break;
			case 90: s = "ParallelPeriodOp expected"; break;
			case 91: s = "CumulativePeriodOp expected"; break;
			case 92: s = "CumulativePeriodWithStartPointOp expected"; break;
			case 93: s = "AggregateCellsOp expected"; break;
			case 94: s = "CellIndexOp expected"; break;
			case 95: s = "SortOp expected"; break;
			case 96: s = "SortNestedOp expected"; break;
			case 97: s = "GatherOp expected"; break;
			case 98: s = "CaseOp expected"; break;
			case 99: s = "OfOp expected"; break;
			case 100: s = "OtherwiseOp expected"; break;
			case 101: s = "\"(\" expected"; break;
			case 102: s = "\",\" expected"; break;
			case 103: s = "\")\" expected"; break;
			case 104: s = "\"}\" expected"; break;
			case 105: s = "\"[\" expected"; break;
			case 106: s = "\"]\" expected"; break;
			case 107: s = "\"column\" expected"; break;
			case 108: s = "\"row\" expected"; break;
			case 109: s = "??? expected"; break;
			case 110: s = "invalid topLevelExpression"; break;
			case 111: s = "invalid logicalUnary"; break;
			case 112: s = "invalid logicalConstant"; break;
			case 113: s = "invalid logicalBinaryComparator"; break;
			case 114: s = "invalid logicalTernary"; break;
			case 115: s = "invalid logicalTernary"; break;
			case 116: s = "invalid logicalCompoundExpression"; break;
			case 117: s = "invalid logicalSankey"; break;
			case 118: s = "invalid logicalSankey"; break;
			case 119: s = "invalid logicalSankey"; break;
			case 120: s = "invalid logicalInLength"; break;
			case 121: s = "invalid inExpression"; break;
			case 122: s = "invalid expandall"; break;
			case 123: s = "invalid numericMultiple"; break;
			case 124: s = "invalid datetimeUnary"; break;
			case 125: s = "invalid datetimeTernary"; break;
			case 126: s = "invalid timeframeOperation"; break;
			case 127: s = "invalid timeframeOperation"; break;
			case 128: s = "invalid timeframeOperation"; break;
			case 129: s = "invalid timeframeOperation"; break;
			case 130: s = "invalid timeframeOperation"; break;
			case 131: s = "invalid timeframeOperation"; break;
			case 132: s = "invalid timeframeOperation"; break;
			case 133: s = "invalid timeframeOperation"; break;
			case 134: s = "invalid timeframeOperation"; break;
			case 135: s = "invalid timeframeOperation"; break;
			case 136: s = "invalid timeframeOperation"; break;
			case 137: s = "invalid timeframeOperation"; break;
			case 138: s = "invalid timeframeOperation"; break;
			case 139: s = "invalid percentageValue"; break;
			case 140: s = "invalid numericString"; break;
			case 141: s = "invalid numericAggregation"; break;
			case 142: s = "invalid numericAggregation"; break;
			case 143: s = "invalid numericAggregateNew"; break;
			case 144: s = "invalid numericAggregateNew"; break;
			case 145: s = "invalid innerTableExpression"; break;
			case 146: s = "invalid simplifiedInnerTableExpression"; break;
			case 147: s = "invalid simplifiedInnerTableExpression"; break;
			case 148: s = "invalid simplifiedInnerTableExpression"; break;
			case 149: s = "invalid simplifiedInnerTableExpression"; break;
			case 150: s = "invalid numericAggregateCell"; break;
			case 151: s = "invalid numericAggregateCell"; break;
			case 152: s = "invalid stringExpressionNoCond"; break;
			case 153: s = "invalid stringExpression"; break;
			case 154: s = "invalid commonValueCluster"; break;
			case 155: s = "invalid calcSubFunction"; break;
			case 156: s = "invalid simpleStringExpression"; break;
			case 157: s = "invalid commonValueClusterOrMissing"; break;
			case 158: s = "invalid calcSubFunctionOrMissing"; break;
			case 159: s = "invalid conditionalArgument"; break;
			case 160: s = "invalid simplestStringExpression"; break;
			case 161: s = "invalid simplestStringExpression"; break;
			case 162: s = "invalid simplestStringExpression"; break;
			case 163: s = "invalid simplestStringExpression"; break;
			case 164: s = "invalid variableOnly"; break;
			case 165: s = "invalid logicalSubExpressionNoCond"; break;
			case 166: s = "invalid logicalSubExpression"; break;
			case 167: s = "invalid tupleItem"; break;
			case 168: s = "invalid calcSubExpression"; break;
			case 169: s = "invalid scalarOrPrompt"; break;
			case 170: s = "invalid logicalBinaryComparatorAllowMissing"; break;
			case 171: s = "invalid sankeyConstant"; break;
			case 172: s = "invalid tableExpression"; break;
			case 173: s = "invalid tableExpression"; break;
			case 174: s = "invalid pathComponent"; break;
			case 175: s = "invalid valuePathComponent"; break;
			case 176: s = "invalid sortArgument"; break;

			// Codes outside the table, negative ones included, still produce a message and a
			// count; for example, 200 prints "error 200".
			default: s = "error " + n; break;
		}
		// Every code is counted, known or not, after its message has been written.
		printMsg(line, col, s);
		count++;
	}

	/**
	 * Reports a positioned semantic error with caller-supplied text, formatted and counted the
	 * same way as SynErr.
	 */
	public void SemErr (int line, int col, String s) {
		printMsg(line, col, s);
		count++;
	}

	/**
	 * Prints s as it is, without errMsgFormat, yet still counts as an error.
	 */
	public void SemErr (String s) {
		errorStream.println(s);
		count++;
	}

	/**
	 * Formatted like an error but leaves count untouched, so warnings alone don't mark a parse as
	 * failed.
	 */
	public void Warning (int line, int col, String s) {
		printMsg(line, col, s);
	}

	/**
	 * Raw-text warning that uses neither the format nor the count.
	 */
	public void Warning (String s) {
		errorStream.println(s);
	}
} // Errors
