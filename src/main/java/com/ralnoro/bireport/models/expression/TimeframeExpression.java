/*
 * Models a time-window aggregation over a focus expression and a temporal expression. It holds the
 * aggregation kind, filter behavior, interval, optional outer interval, offset, start point,
 * period and date arguments. Each constructor accepts only its own operators and throws
 * ExpressionParseException for any other. It copies its settings into fields and stores focus and
 * temporal as arguments 0 and 1 through setParentArgs. toPrefixNotation rebuilds the call text
 * from those fields and arguments, and the nested enums convert between constants and their text
 * tags.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;

public class TimeframeExpression extends NumericExpression {
	
	/**
	 * Tags equal the constant names, so lookup("sum") gives sum, while an unknown or differently
	 * cased tag such as "Sum" gives null.
	 */
	public enum Aggregation {
		average("average"), 
		count("count"),
		max("max"), 
		min("min"),
		sum("sum"),
		countDistinct("countDistinct"),
		totalCount("totalCount"),
		median("median");
		
		/**
		 * @return the tag
		 */
		public String getTag() {
			return _tag;
		}
		
		/**
		 * @param tag
		 */
		private Aggregation(String tag) {
			this._tag = tag;
		}
		
		/**
		 * Linear scan over values() comparing the stored tag; a null tag never equals any tag, so
		 * it also yields null rather than throwing.
		 */
		public static Aggregation lookup(String tag)	{
			for (Aggregation agg : Aggregation.values())	{
				if (agg._tag.equals(tag))	{
					return agg;
				}
			}
			return null;
		}
		
		public static boolean matchesKey(String key)	{
			return lookup(key) != null ;
		}

		private String _tag;
	}
	
	/**
	 * The tag can differ from the constant name: partial is written as "partialToToday", so
	 * lookup("partial") returns null while lookup("partialToToday") returns partial.
	 */
	public enum Period {
		full("full"),
		partial("partialToToday"),
		partialToDate("partialToDate");
		
		/**
		 * @return the tag
		 */
		public String getTag() {
			return _tag;
		}
		
		/**
		 * @param tag
		 */
		private Period(String tag) {
			this._tag = tag;
		}
		
		/**
		 * Matches on the tag, not the constant name, so callers must pass the serialized form
		 * produced by getTag.
		 */
		public static Period lookup(String tag)	{
			for (Period agg : Period.values())	{
				if (agg._tag.equals(tag))	{
					return agg;
				}
			}
			return null;
		}
		
		public static boolean matchesKey(String key)	{
			return lookup(key) != null ;
		}

		private String _tag;
	}
	
	/**
	 * Tags equal the constant names, so getTag and lookup round-trip, for example month to "month"
	 * and back.
	 */
	public enum Interval {
		inferred("inferred"), 
		year("year"),
		quarter("quarter"), 
		weekv("weekv"),
		month("month"),
		day("day");
		
		/**
		 * @return the tag
		 */
		public String getTag() {
			return _tag;
		}
		
		/**
		 * @param tag
		 */
		private Interval(String tag) {
			this._tag = tag;
		}
		
		public static Interval lookup(String tag)	{
			for (Interval agg : Interval.values())	{
				if (agg._tag.equals(tag))	{
					return agg;
				}
			}
			return null;
		}
		
		public static boolean matchesKey(String key)	{
			return lookup(key) != null ;
		}

		private String _tag;
	}
	
	/**
	 * Every tag here differs from its constant name: all is written as "allFiltersApply", and
	 * lookup must be given that string.
	 */
	public enum Behavior {
		all("allFiltersApply"), 
		ignore("timeframeFiltersIgnored"),
		interactiveIgnore("timeframeInteractiveFiltersIgnored");
		
		/**
		 * @return the tag
		 */
		public String getTag() {
			return _tag;
		}
		
		/**
		 * @param tag
		 */
		private Behavior(String tag) {
			this._tag = tag;
		}
		
		public static Behavior lookup(String tag)	{
			for (Behavior agg : Behavior.values())	{
				if (agg._tag.equals(tag))	{
					return agg;
				}
			}
			return null;
		}
		
		public static boolean matchesKey(String key)	{
			return lookup(key) != null ;
		}

		private String _tag;
	}

	public Aggregation getAggregation() {
		return aggregation;
	}
	
	public void setAggregation(Aggregation aggregation) {
		this.aggregation = aggregation;
	}

	public Behavior getBehavior() {
		return behavior;
	}

	public void setBehavior(Behavior behavior) {
		this.behavior = behavior;
	}

	public Interval getInterval() {
		return interval;
	}

	public void setInterval(Interval interval) {
		this.interval = interval;
	}

	/** 
	 * Returns the offset or a special value, which is "non offset" - currently represented by the value -651234
	 * @see nonOffset
	 */
	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/**
	 * Holds the sentinel unless the cumulativeperiodWithStartPoint constructors or setStartPoint
	 * supplied a value.
	 */
	public int getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(int startPoint) {
		this.startPoint = startPoint;
	}

	public Interval getOuterInterval() {
		return outerInterval;
	}

	public void setOuterInterval(Interval outerInterval) {
		this.outerInterval = outerInterval;
	}
	
	public Period getPeriod() {
		return period;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public ValueExpression getConstantDate() {
		return constantDate;
	}

	public void setConstantDate(ValueExpression date) {
		this.constantDate = date;
	}

	public ValueExpression getPartialDate() {
		return partialDate;
	}

	public void setPartialDate(ValueExpression partialDate) {
		this.partialDate = partialDate;
	}

	/**
	 * Treats both zero and the sentinel as "no shift": offset 0 gives false, the unset default
	 * gives false, and -1 gives true.
	 */
	public boolean nonzeroOffset() {
		return offset != 0 && offset != nonOffset;
	}

	private Aggregation aggregation;
	private Behavior behavior;
	private Interval interval;
	
	// this data value represents a "non offset" element
	// in other words we can't use zero, because that has meaning. And we can't use null, because this field is an int - not an Integer
	private static int nonOffset = -651234;
	
	
	/**
	 * The sentinel stays here unless a constructor taking an offset or setOffset replaces it; the
	 * outer-offset constructors also write into this field.
	 */
	private int offset = nonOffset;
	private int startPoint = nonOffset;
	/**
	 * These stay null unless a constructor or setter supplies them, and toPrefixNotation emits
	 * each one only when it is non-null.
	 */
	private Interval outerInterval = null;
	private Period period = null;
	private ValueExpression constantDate = null;
	private ValueExpression partialDate = null;
	
	
	public TimeframeExpression() {
		
	}
	
	/**
	 * The order of the adds matters: toPrefixNotation reads the focus as getArg(0) and the
	 * temporal expression as getArg(1).
	 */
	private void setParentArgs(ValueExpression focus, ValueExpression temporal)	{
		List<ValueExpression> argList = initArgs();
		argList.add(focus);
		argList.add(temporal);
	}

		/**
		 * Form for Operator.period: sets only aggregation, behavior and interval, leaving offset
		 * and start point at the sentinel.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval)	 {
			if (op != Operator.period) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			setParentArgs(focus, temporal);
		}
		
		/**
		 * Form for Operator.periodIncludingDate: like the plain period form, with an extra
		 * constant date that is written last in prefix notation.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				ValueExpression constantDate)	 {
			if (op != Operator.periodIncludingDate) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.constantDate = constantDate;
			setParentArgs(focus, temporal);
		}
		
		/**
		 * Form for Operator.relativeperiod, whose offset shifts the interval; the period selects
		 * full or partial coverage.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				int offset,
				Period period)	{
			if (op != Operator.relativeperiod) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.offset = offset;
			this.period = period;
			setParentArgs(focus, temporal);
			
		}
		
		/**
		 * Same as the relativeperiod form above, plus a partial date written after the period in
		 * prefix notation.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				int offset,
				Period period,
				ValueExpression partialData)	{
			if (op != Operator.relativeperiod) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.offset = offset;
			this.period = period;
			this.partialDate = partialData;
			setParentArgs(focus, temporal);
			
		}
		
		/**
		 * Shared by parallelperiod and cumulativeperiod; outerOffset is stored in the single
		 * offset field, so getOffset returns it.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				Interval outer,
				int outerOffset,
				Period period) {
			if (op != Operator.parallelperiod && op != Operator.cumulativeperiod) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.outerInterval = outer;
			this.offset = outerOffset;
			this.period = period;
			setParentArgs(focus, temporal);
		}
		
		/**
		 * Same as the parallel or cumulative form above, plus a partial date.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				Interval outer,
				int outerOffset,
				Period period,
				ValueExpression partialDate) {
			if (op != Operator.parallelperiod && op != Operator.cumulativeperiod) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.outerInterval = outer;
			this.offset = outerOffset;
			this.period = period;
			this.partialDate = partialDate;
			setParentArgs(focus, temporal);
		}
		
		/**
		 * Form for cumulativeperiodWithStartPoint; it is the only one that sets startPoint, which
		 * toPrefixNotation then emits after the offset.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				Interval outer,
				int outerOffset,
				int start,
				Period period) {
			if (op != Operator.cumulativeperiodWithStartPoint) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.outerInterval = outer;
			this.offset = outerOffset;
			this.startPoint = start;
			this.period = period;
			setParentArgs(focus, temporal);
			// Runs after every field is assigned, so the hook sees the final inner interval, outer
			// interval and start point.
			performSemanticCheck(this.interval, this.outerInterval, this.startPoint);
		}
		
		/**
		 * Same as the start-point form above, plus a partial date appended last among the optional
		 * parts.
		 */
		public TimeframeExpression(Operator op,
				Aggregation aggregation,
				ValueExpression focus,
				Behavior behavior,
				ValueExpression temporal,
				Interval interval,
				Interval outer,
				int outerOffset,
				int start,
				Period period,
				ValueExpression partialDate) {
			if (op != Operator.cumulativeperiodWithStartPoint) {
				throw new ExpressionParseException(op+": incorrect arguments");
			}
			operator = op;
			this.aggregation = aggregation;
			this.behavior = behavior;
			this.interval = interval;
			this.outerInterval = outer;
			this.offset = outerOffset;
			this.startPoint = start;
			this.period = period;
			this.partialDate = partialDate;
			setParentArgs(focus, temporal);
			performSemanticCheck(this.interval, this.outerInterval, this.startPoint);
		}

	
	/**
	 * Hook for checking the combination of inner and outer intervals
	 * and the start point; currently performs no checks.
	 */
	private void performSemanticCheck(Interval inner, Interval outer, int startPoint) {
		
	}

	/**
	 * Requires aggregation, behavior, interval and both arguments to be set, since getTag and
	 * toString are called on them without null checks.
	 */
	@Override
	public String toPrefixNotation() {
		super.toPrefixNotation();
		StringBuilder sb = new StringBuilder();
		Operator op = getOperator();
		// The offset is written for these four operators even when it still holds the sentinel;
		// period and periodIncludingDate never write it.
		boolean needOffset = op == Operator.relativeperiod
		                  || op == Operator.parallelperiod
		                  || op == Operator.cumulativeperiod
		                  || op == Operator.cumulativeperiodWithStartPoint;
		boolean needStartPoint = op == Operator.cumulativeperiodWithStartPoint;
		// Fixed part: the operator tag, then aggregation tag, focus, behavior tag, temporal
		// expression and interval tag, separated by commas.
		sb.append(operator.getTag() + "(");
		sb.append(aggregation.getTag() + ",");
		sb.append(this.getArg(0).toString() + ",");
		sb.append(behavior.getTag() + ",");
		sb.append(this.getArg(1).toString() + ",");
		sb.append(interval.getTag());
		// Optional parts follow in a fixed order: outer interval, offset, start point, period,
		// partial date, constant date. For example, relativeperiod with sum, all, month, offset -1
		// and partial gives
		// "<op>(sum,<focus>,allFiltersApply,<temporal>,month,-1,partialToToday)".
		if (outerInterval != null)
		{
			sb.append("," + outerInterval.getTag());
		}
		if (needOffset)
		{
			sb.append("," + offset);
		}
		
		if (needStartPoint)		{
			sb.append("," + startPoint);
		}
		if (period != null)
		{
		    sb.append("," + period.getTag());
		}
		
		if (this.partialDate != null)
		{
			sb.append("," + this.partialDate.toString());
		}
		if (this.constantDate != null)
		{
			sb.append("," + this.constantDate.toString());
		}
		sb.append(")");
		return sb.toString();
	}
}
