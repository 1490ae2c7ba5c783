package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.expression.ExpressionOperators.FilterOperator;
import com.ralnoro.bireport.models.expression.NumericExpression.Operator;
import com.ralnoro.bireport.models.expression.StringExpression.StringOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Recursive-descent parser for the prefix notation that the expression classes write with
 * toPrefixNotation, building the class that writes each form:
 * <pre>
 * expression  ::= ${name[,binned|raw]} | #{name} | $xref{'name'} | 'text' | number | "."
 *               | $SASFormat{fmt} | $SASInformat{fmt} | TRUE | FALSE | false | keyword
 *               | "[" [values] "]" | "[" "[" [values] "]" {"," "[" [values] "]"} "]"
 *               | operator "(" arguments ")"
 * </pre>
 * The operators are the tags of FilterOperator, NumericExpression.Operator, StringOperator,
 * TimeframeExpression (period, relativePeriod, ...), plus cond, select (with when and otherwise),
 * typecast, cellIndex and the sort operators sortItem, measureSortItem, sortLevel and sortMember.
 * Each operator takes the arguments, and enumeration tags, of the constructor it maps to.
 * <p>
 * The first syntax error, or the first argument that a constructor rejects, is reported through
 * Errors and ends the parse with an ExpressionParseException whose reason ends in "column: N"
 * (N counts from 1). A reference to an external column ($xref) is extended syntax.
 */
class Parser {
	private final Scanner scanner;
	private final Errors errors;
	private Token t;			// last recognized token
	private Token la;			// lookahead token
	private UnicodeParser unicodeParser;
	/**
	 * This is set when a $xref token is parsed and is never reset, so each Parser handles one
	 * string.
	 */
	private boolean extended = false;
	private AbstractExpression result;
	/**
	 * Set by the printMsg override in the constructor. SynErr and SemErr throw with whatever this
	 * holds at that point.
	 */
	private String message;

	Parser(String str) {
		scanner = new Scanner(str);
		errors = new Errors() {
			@Override
			protected void printMsg(int line, int column, String msg) {
				super.printMsg(line, column, msg);
				// Keep the "column: N" ending, because ExpressionParseException documents it as
				// the end of a syntax error's reason.
				message = "Expression parse error: " + msg + " at line " + line + ", column: " + column;
			}
		};
	}

	public void setUnicodeParser(UnicodeParser unicodeParser) {
		this.unicodeParser = unicodeParser;
	}

	/** True if the expression used extended syntax: a reference to an external column. */
	public boolean isExtended() {
		return extended;
	}

	/**
	 * Parses the whole string; the result is then available from the getter of its kind.
	 * @throws ExpressionParseException on the first error
	 */
	public void parseExpression() throws ExpressionParseException {
		// Primes the lookahead; t stays null until the next Get.
		Get();
		// 110 is the error code that is reported when the input does not start with an expression.
		AbstractExpression e = term(110);
		// Rejects trailing input: "1 2" fails here instead of yielding 1.
		Expect(Scanner.EOF);
		// Set only after a complete parse, so after an exception every getter returns null.
		result = e;
	}

	public FilterExpression getFilterExpression() {
		return as(FilterExpression.class);
	}

	public ValueExpression getValueExpression() {
		return as(ValueExpression.class);
	}

	/** A conditional whose branches have no definite type (numeric, string or filter). */
	public ConditionalExpression getConditionalExpression() {
		return as(ConditionalExpression.class);
	}

	public FormatExpression getFormatExpression() {
		return as(FormatExpression.class);
	}

	public ValueTuple getValueTuple() {
		return as(ValueTuple.class);
	}

	public TupleOfTuples getTupleOfTuples() {
		return as(TupleOfTuples.class);
	}

	public SortExpression getSortExpression() {
		return as(SortExpression.class);
	}

	/**
	 * A result of another kind gives null rather than an exception.
	 */
	private <T> T as(Class<T> type) {
		return type.isInstance(result) ? type.cast(result) : null;
	}

	//--------- tokens and errors

	private void Get() {
		t = la;
		la = scanner.Scan();
		if (unicodeParser != null) {
			// Every token value is decoded, operator words included, before the parser compares it
			// with any name.
			la.val = unicodeParser.decode(la.val);
		}
	}

	/**
	 * SynErr always throws, so Get runs only when the kind matches. The kind is reported as the
	 * error code, because token kinds share the codes of the Errors table.
	 */
	private void Expect(int n) {
		if (la.kind != n) {
			SynErr(la, n);
		}
		Get();
	}

	/** Consumes a comma if there is one. */
	private boolean comma() {
		if (la.kind == Scanner.COMMA) {
			Get();
			return true;
		}
		return false;
	}

	/** Expects a comma; returns this so the next argument can be read in the same expression. */
	private Parser c() {
		Expect(Scanner.COMMA);
		return this;
	}

	/** Reports error n (a code of the Errors table) at the token and ends the parse. */
	private void SynErr(Token at, int n) {
		errors.SynErr(at.line, at.col, n);
		throw new ExpressionParseException(message);
	}

	private void SemErr(Token at, String msg) {
		errors.SemErr(at.line, at.col, msg);
		throw new ExpressionParseException(message);
	}

	/** The text of the lookahead if it is a word, else null. */
	private String w() {
		return la.kind == Scanner.WORD ? la.val : null;
	}

	/** Consumes the lookahead if value (looked up from it) is not null, else reports error n. */
	private <T> T accept(T value, int n) {
		if (value == null) {
			SynErr(la, n);
		}
		Get();
		return value;
	}

	//--------- expressions

	/**
	 * Any expression; error n if none starts here. A constructor that rejects its arguments is
	 * reported at the start of the expression.
	 */
	private AbstractExpression term(int n) {
		// The start is taken before anything is consumed, so a rejected constructor is reported at
		// the first token of its expression.
		Token start = la;
		try {
			switch (la.kind) {
			case Scanner.VARIABLE:
				Get();
				String name = inner(t.val, 2);
				// The split is at the last comma: "${a,b,raw}" gives the name "a,b" and the
				// qualifier "raw".
				int comma = name.lastIndexOf(',');
				if (comma < 0) {
					return new Variable(name);
				}
				// An unknown qualifier is reported as error 19 at the variable token.
				return new Variable(name.substring(0, comma), accept(t, Variable.Qualifier.lookup(name.substring(comma + 1).trim()), 19));
			case Scanner.PROMPT:
				Get();
				return new PromptReference(inner(t.val, 2));
			case Scanner.EXTERNAL:
				Get();
				extended = true;
				return new ExternalColumn(t.val);
			case Scanner.STRING:
				Get();
				return new StringExpression(t.val);
			case Scanner.NUMBER:
				Get();
				try {
					// An integer too large for long, such as 99999999999999999999, falls back to a
					// double.
					return new NumericExpression(Long.valueOf(t.val));
				}
				catch (NumberFormatException e) {
					return new NumericExpression(Double.valueOf(t.val));
				}
			case Scanner.REAL:
				Get();
				return new NumericExpression(Double.valueOf(t.val));
			case Scanner.MISSING:
				Get();
				return new KeywordValue(KeywordValue.Keyword.MISSING);
			case Scanner.FORMAT:
			case Scanner.INFORMAT:
				return format();
			case Scanner.LBRACK:
				return tuple();
			case Scanner.WORD:
				Get();
				if (la.kind == Scanner.LPAR) {
					return call(t, n);
				}
				// Only upper-case TRUE and FALSE are constants here. Lower-case "true" falls
				// through to the keyword lookup.
				if (t.val.equals("TRUE") || t.val.equals("FALSE")) {
					return new LogicalConstant(t.val.equals("TRUE"));
				}
				if (t.val.equals("false")) {
					// The flag keeps lower-case "false" apart from FALSE for anything that reads
					// it.
					LogicalConstant f = new LogicalConstant(false);
					f.setLowerCaseFalse(true);
					return f;
				}
				return new KeywordValue(accept(t, KeywordValue.Keyword.lookup(t.val), n));
			default:
				SynErr(la, n);
				return null;
			}
		}
		catch (IllegalArgumentException e) {
			// String.valueOf turns a null message into "null" rather than failing.
			SemErr(start, String.valueOf(e.getMessage()));
			return null;
		}
	}

	/** Like accept, for a token already consumed. */
	private <T> T accept(Token at, T value, int n) {
		if (value == null) {
			SynErr(at, n);
		}
		return value;
	}

	/** The text of a ${...} or #{...} token without its lead of the given length and the brace. */
	private String inner(String val, int lead) {
		// "${abc}" with a lead of 2 gives "abc"; "$SASFormat{date9.}" with a lead of 11 gives
		// "date9.".
		return val.substring(lead, val.length() - 1);
	}

	/** A value expression (a conditional is typed on the way); error n if there is none. */
	private ValueExpression value(int n) {
		Token start = la;
		AbstractExpression e = term(n);
		if (e instanceof ConditionalExpression) {
			e = ((ConditionalExpression) e).convertToValue();
		}
		// Whatever convertToValue returns must be a ValueExpression, or error n is reported at the
		// start.
		return accept(start, e instanceof ValueExpression ? (ValueExpression) e : null, n);
	}

	private ValueExpression value() {
		return value(168);
	}

	private FilterExpression filter() {
		Token start = la;
		AbstractExpression e = term(166);
		if (e instanceof ConditionalExpression) {
			e = ((ConditionalExpression) e).convertToFilter();
		}
		return accept(start, e instanceof FilterExpression ? (FilterExpression) e : null, 166);
	}

	private StringValueInterface string() {
		Token start = la;
		AbstractExpression e = term(153);
		if (e instanceof ConditionalExpression) {
			e = ((ConditionalExpression) e).convertToString();
		}
		return accept(start, e instanceof StringValueInterface ? (StringValueInterface) e : null, 153);
	}

	private NumericExpression numeric() {
		Token start = la;
		ValueExpression e = value();
		return accept(start, e instanceof NumericExpression ? (NumericExpression) e : null, 168);
	}

	private Variable variable() {
		Token start = la;
		AbstractExpression e = term(164);
		return accept(start, e instanceof Variable ? (Variable) e : null, 164);
	}

	private ValueExpressionOrTuple valueOrTuple(int n) {
		// A "[" here always starts a tuple, never a value.
		return la.kind == Scanner.LBRACK ? tuple() : value(n);
	}

	private ValueTuple valueTuple() {
		Token start = la;
		ValueExpressionOrTuple e = tuple();
		return accept(start, e instanceof ValueTuple ? (ValueTuple) e : null, 167);
	}

	private FormatExpression format() {
		if (la.kind != Scanner.FORMAT && la.kind != Scanner.INFORMAT) {
			// Token kinds double as error codes, so the FORMAT kind is reported as the error.
			SynErr(la, Scanner.FORMAT);
		}
		Get();
		if (t.kind == Scanner.FORMAT) {
			return new FormatExpression(inner(t.val, "$SASFormat{".length()));
		}
		return new InformatExpression(inner(t.val, "$SASInformat{".length()));
	}

	/** "[" values "]", or "[" "[" values "]" {"," "[" values "]"} "]" for a tuple of tuples. */
	private ValueExpressionOrTuple tuple() {
		Expect(Scanner.LBRACK);
		ValueExpressionOrTuple r;
		// A second "[" makes a tuple of tuples, so a ValueTuple never starts with a tuple.
		// "[[1],[2]]" gives two lists, "[]" an empty ValueTuple, and "[[]]" one empty list.
		if (la.kind == Scanner.LBRACK) {
			List<List<ValueExpression>> tuples = new ArrayList<>();
			do {
				Expect(Scanner.LBRACK);
				tuples.add(items());
				Expect(Scanner.RBRACK);
			} while (comma());
			r = new TupleOfTuples(tuples);
		}
		else {
			r = new ValueTuple(items());
		}
		Expect(Scanner.RBRACK);
		return r;
	}

	/** Values separated by commas, up to a closing bracket; may be empty. */
	private List<ValueExpression> items() {
		List<ValueExpression> list = new ArrayList<>();
		if (la.kind != Scanner.RBRACK) {
			do {
				list.add(value(167));
			} while (comma());
		}
		return list;
	}

	/** One or more values separated by commas. */
	private List<ValueExpression> values() {
		// Unlike items(), this needs at least one value.
		List<ValueExpression> list = new ArrayList<>();
		do {
			list.add(value());
		} while (comma());
		return list;
	}

	private String focus() {
		return accept(FocusLevelExpression.FocusType.lookup(w()), 18).getTag();
	}

	private String keyword(int n) {
		return accept(KeywordValue.Keyword.lookup(w()), n).getTag();
	}

	private boolean isStatistic(String s) {
		return QueryDataItem.Aggregation.lookup(s) != null || "defaultAggregation".equals(s);
	}

	/** An aggregation statistic by tag, or by constant name as aggall and aggby write it. */
	private String statistic() {
		// Accepts an Aggregation tag or "defaultAggregation", and returns the token text
		// unchanged.
		return accept(isStatistic(w()) ? la.val : null, 23);
	}

	private TimeframeExpression.Interval interval() {
		return accept(TimeframeExpression.Interval.lookup(w()), 57);
	}

	private TimeframeExpression.Period period() {
		return accept(TimeframeExpression.Period.lookup(w()), 28);
	}

	private int integer() {
		if (la.kind != Scanner.NUMBER) {
			SynErr(la, Scanner.NUMBER);
		}
		Get();
		// A value beyond int range, such as 3000000000, throws NumberFormatException, which term
		// reports at the start of the enclosing expression.
		return Integer.parseInt(t.val);
	}

	/** An optional last argument. */
	private ValueExpression optional() {
		return comma() ? value() : null;
	}

	/** op "(" arguments ")"; the lookahead is the parenthesis. */
	private AbstractExpression call(Token op, int n) {
		Expect(Scanner.LPAR);
		// Only "now" and the group operators accept an empty argument list. For any other
		// operator, none reports error n at the ")".
		AbstractExpression e = la.kind == Scanner.RPAR ? none(op, n) : function(op, n);
		Expect(Scanner.RPAR);
		return e;
	}

	/** An operator with an empty argument list. */
	private AbstractExpression none(Token op, int n) {
		switch (op.val) {
		case "now":
			return new NumericExpression(op.val);
		case "groupBy":
		case "addGroups":
		case "removeGroups":
		case "groups":
			return new GroupExpression(op.val, new ArrayList<>());
		default:
			SynErr(la, n);
			return null;
		}
	}

	private AbstractExpression function(Token op, int n) {
		String name = op.val;
		switch (name) {
		// filters
		case "eq":
		case "ne":
		case "gt":
		case "ge":
		case "lt":
		case "le":
		case "beginswith":
		case "endswith":
		case "contains":
		case "notContains":
			// Only the second operand may be a tuple.
			return new BinaryExpression(BinaryExpression.BinaryOperator.lookup(name), value(), c().valueOrTuple(168));
		case "not":
			return new NotOperator(filter());
		case "and":
		case "or":
			List<FilterExpression> filters = new ArrayList<>();
			do {
				filters.add(filter());
			} while (comma());
			return new LogicalOperator(FilterOperator.lookup(name), filters);
		case "in":
		case "notIn":
			return new InOperator(FilterOperator.lookup(name), value(), c().values());
		case "between":
		case "betweenExcludingBounds":
		case "outsideIncludingBounds":
		case "outsideExcludingBounds":
			return new BetweenOperator(FilterOperator.lookup(name), value(), c().value(), c().value());
		case "ismissing":
		case "notMissing":
			return new IsMissingOperator(FilterOperator.lookup(name), value());
		case "isSet":
			Token start = la;
			ValueExpression prompt = value(169);
			// Anything but a prompt reference, including a prompt wrapped in a conditional, is
			// error 8 at the argument.
			return new IsSetOperator(accept(start, prompt instanceof PromptReference ? (PromptReference) prompt : null, 8));
		case "drill":
		case "expand":
		case "collapse":
		case "expandAll":
			Variable variable = variable();
			List<ValueExpressionOrTuple> path = new ArrayList<>();
			c();
			// expandAll takes a single value or tuple without brackets. The other navigation
			// operators take a bracketed list, which may be empty.
			if (name.equals("expandAll")) {
				path.add(valueOrTuple(175));
			}
			else {
				Expect(Scanner.LBRACK);
				if (la.kind != Scanner.RBRACK) {
					do {
						path.add(valueOrTuple(175));
					} while (comma());
				}
				Expect(Scanner.RBRACK);
			}
			return new NavigationExpression(NavigationExpression.NavigationOperator.lookup(name), variable, path);
		case "pathBeginsWith":
		case "pathContains":
		case "pathEndsWith":
		case "pathContainsNode":
		case "pathEquals":
			ValueExpression[] args = new ValueExpression[4];
			args[0] = value();
			// args[1] is required. args[2] and args[3] are read only while commas follow, and
			// missing slots stay null: "pathEquals(a,b)" leaves two nulls. A fifth argument fails
			// at the ")".
			for (int i = 1; i < args.length && (i == 1 || la.kind == Scanner.COMMA); i++) {
				args[i] = c().value(171);
			}
			return new SankeyExpression(FilterOperator.lookup(name), args[0], args[1], args[2], args[3]);
		case "pathContainsSubPath":
			return new SankeyExpression(FilterOperator.pathContainsSubPath, value(), c().value(171), c().value(171), c().valueTuple());
		case "inShortestPath":
		case "inLongestPath":
			ValueExpression item = value();
			c().Expect(Scanner.LBRACK);
			List<ValueExpression> items = items();
			Expect(Scanner.RBRACK);
			return new PathLengthExpression(FilterOperator.lookup(name), item, items);

		// conditionals
		case "cond":
			// Both branches are read as plain terms, so they may be of any kind. If no type fits,
			// the untyped conditional is kept.
			ConditionalExpression cond = new ConditionalExpression(filter(), c().term(159), c().term(159));
			AbstractExpression typed = cond.convertWhereverPossible();
			return typed != null ? typed : cond;
		case "condstr":
			return new StringConditionalExpression(filter(), c().value(), c().value());
		case "select":
			List<AbstractExpression> tests = new ArrayList<>();
			List<AbstractExpression> results = new ArrayList<>();
			tests.add(term(168));
			c();
			// tests holds the subject followed by one test per when clause, and results holds one
			// result per when clause plus the otherwise result. "select(x, when(a,b),
			// otherwise(c))" gives tests [x,a] and results [b,c].
			while ("when".equals(w())) {
				Get();
				Expect(Scanner.LPAR);
				tests.add(term(168));
				results.add(c().term(168));
				Expect(Scanner.RPAR);
				c();
			}
			// The otherwise clause is mandatory. la serves only as a non-null marker, and the word
			// is consumed.
			accept("otherwise".equals(w()) ? la : null, 100);
			Expect(Scanner.LPAR);
			results.add(term(168));
			Expect(Scanner.RPAR);
			SelectExpression select = new SelectExpression(tests, results);
			AbstractExpression chosen = select.convertWhereverPossible();
			return chosen != null ? chosen : select;

		// sorts
		case "sortItem":
		case "measureSortItem":
		case "sortLevel":
		case "sortMember":
			ValueExpression businessItem = value();
			c();
			// After the business item comes either a tuple or a bare word, which is passed on as
			// written.
			SortExpression sort = la.kind == Scanner.LBRACK ? new SortExpression(name, businessItem, valueTuple())
					: new SortExpression(name, businessItem, accept(w(), 176));
			// An optional third argument is a bracketed list of nested sort expressions, which are
			// appended to the arguments of the sort.
			if (comma()) {
				Expect(Scanner.LBRACK);
				do {
					Token at = la;
					AbstractExpression nested = term(176);
					sort.getArgs().add(accept(at, nested instanceof SortExpression ? (SortExpression) nested : null, 176));
				} while (comma());
				Expect(Scanner.RBRACK);
			}
			return sort;

		// aggregations
		case "aggregate":
			String stat = statistic();
			// aggregate writes "defaultAggregation" as "default", while aggall and aggby below
			// write "default" as "defaultAggregation".
			return new NumericAggregateExpression(stat.equals("defaultAggregation") ? "default" : stat, c().focus(), c().value());
		case "aggall":
		case "aggby":
			stat = statistic();
			Variable aggregated = c().variable();
			List<Variable> groups = new ArrayList<>();
			// Zero or more grouping variables may follow.
			while (comma()) {
				groups.add(variable());
			}
			return new NumericAggregationExpression(name, stat.equals("default") ? "defaultAggregation" : stat, aggregated, groups);
		case "aggregateCells":
			return new NumericAggregateCellExpression(accept(NumericAggregateCellExpression.Aggregation.lookup(w()), 23), c().value(),
					c().accept(NumericAggregateCellExpression.Axis.lookup(w()), 107), c().numeric(), c().numeric());
		case "cellIndex":
			return new CellIndexExpression(accept(CellIndexExpression.Axis.lookup(w()), 31), c().numeric());
		case "aggregateInnerTable":
			return new InnerTableExpression(statistic(), c().value());
		case "groupBy":
		case "addGroups":
		case "removeGroups":
		case "groups":
			List<Variable> variables = new ArrayList<>();
			do {
				variables.add(variable());
			} while (comma());
			return new GroupExpression(name, variables);
		case "table":
			stat = statistic();
			// The token is taken after the comma, so error 172 points at the group argument
			// itself.
			Token at = c().la;
			ValueExpression group = value(172);
			return new TableExpression(stat, accept(at, group instanceof GroupExpression ? (GroupExpression) group : null, 172), c().value());
		case "nestedAggregate":
			stat = statistic();
			c();
			// A word without "(" must be a statistic. A word with "(" is parsed directly as a
			// call, skipping term, and must yield a value. Anything else is read as a value.
			if (la.kind == Scanner.WORD) {
				// an inner aggregation, unless the word starts a group expression
				Get();
				Token word = t;
				if (la.kind != Scanner.LPAR) {
					return new SimplifiedInnerTableExpression(name, stat, accept(word, isStatistic(word.val) ? word.val : null, 23), c().value());
				}
				AbstractExpression inner = call(word, 146);
				return new SimplifiedInnerTableExpression(name, stat, accept(word, inner instanceof ValueExpression ? (ValueExpression) inner : null, 146), c().value());
			}
			return new SimplifiedInnerTableExpression(name, stat, value(146), c().value());
		case "period":
		case "periodIncludingDate":
		case "relativePeriod":
		case "parallelPeriod":
		case "cumulativePeriod":
		case "cumulativePeriodWithStartPoint":
			return timeframe(Operator.lookup(name));
		case "firstValue":
		case "lastValue":
			return new FirstOrLastValue(Operator.lookup(name), focus(), c().value(), c().value(),
					c().accept(FirstOrLastValue.FlagType.lookup(w()), 20).getTag());
		case "percentile":
		case "percentageGreaterThan":
		case "percentageLessThan":
			return new PercentageValue(Operator.lookup(name), focus(), c().variable(), c().value());
		case "percentageInRange":
			return new PercentageValue(Operator.percentageInRange, focus(), c().variable(), c().value(), c().value());
		case "suppress":
			return new SuppressionExpression(filter(), c().value(),
					c().accept(KeywordValue.Keyword.lookup(w() != null && w().endsWith("Complement") ? w() : null), 30).getTag());

		// other numeric functions
		case "typecast":
			Operator cast = Operator.lookup(w());
			// The first argument must name an Operator whose constant name starts with "cast",
			// otherwise error 17 is reported.
			return new NumericExpression(accept(cast != null && cast.name().startsWith("cast") ? cast : null, 17), c().value());
		case "yyq":
			return new NumericExpression(name, value(), c().value());
		case "mdy":
		case "hms":
			return new NumericExpression(name, value(), c().value(), c().value());
		case "dhms":
		case "tmdy":
			return new NumericExpression(name, value(), c().value(), c().value(), c().value());
		case "length":
			return new NumericExpression(Operator.length, value());
		case "find":
		case "findCharacter":
			return new NumericExpression(Operator.lookup(name), value(), c().value());
		case "applySASInformat":
		case "informatNumeric":
			// the writers of both use applySASInformat: a character ($) informat gives a string
			ValueExpression source = value();
			FormatExpression informat = c().format();
			// informatNumeric is always numeric. applySASInformat is numeric unless the informat
			// starts with "$", so "$char10." gives a string.
			if (name.equals("informatNumeric") || !informat.getFormat().startsWith("$")) {
				return new NumericExpression(Operator.applySASInformat, source, informat);
			}
			return new StringExpression(StringOperator.applySASInformat, source, informat);

		// strings
		case "upper":
		case "lower":
		case "trim":
		case "reverse":
		case "urlEncode":
		case "urlDecode":
			return new StringExpression(StringOperator.lookup(name), string());
		case "concatenate":
		case "removeCharacters":
			return new StringExpression(StringOperator.lookup(name), string(), c().string());
		case "getWordAtTokenIndex":
		case "removeWordAtTokenIndex":
			StringValueInterface text = string();
			Token index = c().la;
			ValueExpression position = value();
			// A numeric position selects the numeric form, and a string-valued position selects
			// the string form. Any other value is error 168 at the position.
			if (position instanceof NumericExpression) {
				return new StringExpression(StringOperator.lookup(name), text, (NumericExpression) position);
			}
			return new StringExpression(StringOperator.lookup(name), text,
					accept(index, position instanceof StringValueInterface ? (StringValueInterface) position : null, 168));
		case "replaceWordAtTokenIndex":
			return new StringExpression(StringOperator.replaceWordAtTokenIndex, string(), c().value(), c().string());
		case "substring":
			return new StringExpression(StringOperator.substring, string(), c().value(), c().value());
		case "replaceSubstringAtIndex":
			return new StringExpression(StringOperator.replaceSubstringAtIndex, string(), c().value(), c().value(), c().string());
		case "removeWhiteSpace":
			return new StringExpression(StringOperator.removeWhiteSpace, string(), c().keyword(21));
		case "findAndReplaceString":
			return new StringExpression(StringOperator.findAndReplaceString, string(), c().string(), c().string(), c().keyword(22));
		case "applySASFormat":
			return new StringExpression(StringOperator.applySASFormat, value(), c().format());

		default:
			// the remaining arithmetic and date functions
			Operator operator = Operator.lookup(name);
			if (operator == null || operator.getResultType() == null) {
				// SynErr throws, so getArity below is never reached with a null operator.
				SynErr(op, n);
			}
			// Unary operators take exactly one argument. All others take one or more, in order.
			if (operator.getArity() == ExpressionOperators.Arity.unary) {
				return new NumericExpression(name, value());
			}
			NumericExpression function = new NumericExpression(name);
			for (ValueExpression arg : values()) {
				function.addArg(arg);
			}
			return function;
		}
	}

	/**
	 * op(aggregation, focus, behavior, temporal, interval, ...), where the rest depends on the
	 * operator: periodIncludingDate adds the date, relativePeriod the offset, the period and an
	 * optional partial date, and the others the outer interval, the offset, for
	 * cumulativePeriodWithStartPoint the start point, the period and an optional partial date.
	 */
	private TimeframeExpression timeframe(Operator op) {
		TimeframeExpression.Aggregation aggregation = accept(TimeframeExpression.Aggregation.lookup(w()), 23);
		ValueExpression focus = c().value();
		TimeframeExpression.Behavior behavior = c().accept(TimeframeExpression.Behavior.lookup(w()), 29);
		ValueExpression temporal = c().value();
		TimeframeExpression.Interval interval = c().interval();
		switch (op) {
		case period:
			return new TimeframeExpression(op, aggregation, focus, behavior, temporal, interval);
		case periodIncludingDate:
			return new TimeframeExpression(op, aggregation, focus, behavior, temporal, interval, c().value());
		case relativeperiod:
			return new TimeframeExpression(op, aggregation, focus, behavior, temporal, interval, c().integer(), c().period(), optional());
		case cumulativeperiodWithStartPoint:
			return new TimeframeExpression(op, aggregation, focus, behavior, temporal, interval, c().interval(), c().integer(), c().integer(),
					c().period(), optional());
		// Covers parallelPeriod and cumulativePeriod.
		default:
			return new TimeframeExpression(op, aggregation, focus, behavior, temporal, interval, c().interval(), c().integer(), c().period(),
					optional());
		}
	}
}
