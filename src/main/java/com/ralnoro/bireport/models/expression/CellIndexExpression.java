/*
 * Numeric expression that names a cell position: an axis (start, end or current) plus a numeric
 * offset. It renders as "cellIndex(axis,offset)" in both prefix and infix form. For tree walks it
 * is a leaf that neither adds itself to the traversal list nor replaces arguments, so
 * findConstantsInExpression never reports it.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

public class CellIndexExpression extends NumericExpression {
	
	private Axis axis;
	NumericExpression offset;
	
	public Axis getAxis() {
		return axis;
	}

	public void setAxis(Axis axis) {
		this.axis = axis;
	}

	public NumericExpression getOffset() {
		return offset;
	}

	public void setOffset(NumericExpression arg) {
		this.offset = arg;
	}

	public enum Axis{
		start("start"),
		end("end"),
		current("current");
		
		private String _tag;
		
		public String getTag(){
			return _tag;
		}

		private Axis(String tag) {
			_tag = tag;
		}
		
		/**
		 * Matching is case-sensitive: "start" returns start, but "Start" returns null, and
		 * matchesKey turns that null into false.
		 */
		public static Axis lookup(String tag) {
			for (Axis agg:values()) {
				if (agg._tag.equals(tag)) 
					return agg;
			}
			return null;
		}

		public static boolean matchesKey(String key) {
			return Axis.lookup(key) != null;
		}
	}
	
	public CellIndexExpression(){
		super();
	}
	
	public CellIndexExpression(Axis axis, NumericExpression offset) {
		super();
		this.axis = axis;
		this.offset = offset;
	}
	
	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		sb.append("cellIndex").append("(").append(getAxis().toString()).append(",").append(offset.toString()).append(")");
		return sb.toString();
	}

	@Override
	public String toInfixNotation(Locale locale) {
		// There is no separate infix representation, so the prefix form is used.
		return toPrefixNotation();
	}
	
	/**
	 * Adds nothing, not even this node.
	 */
	protected void traverse(List<AbstractExpression> exps) {}
	
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {return false;}
	
}
