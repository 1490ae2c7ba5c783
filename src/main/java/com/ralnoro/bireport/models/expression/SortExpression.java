/*
 * Holds one sort term: an operator name, the business item it sorts on, and optionally a
 * direction, a tuple of values and a list of nested sort terms. Constructors fill different
 * subsets of these. toPrefixNotation writes whichever are present as operator(item,...) text,
 * which toString and toInfixNotation also return. Variable references are found only through
 * business items that are Variable instances, for a fixed set of operator names, recursing into
 * nested sorts for some of them.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AF.Expression.OrderBy<P>
 * Parent <- AbstractExpression<P>
 */
public class SortExpression extends AbstractExpression {
	
	String operator;
	ValueExpression businessItem;
	String direction;
	
	@Override
	public boolean isConstant(){
		return false;
	}
	
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public ValueExpression getBusinessItem() {
		return businessItem;
	}

	public void setBusinessItem(ValueExpression businessItem) {
		this.businessItem = businessItem;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public List<SortExpression> getArgs() {
		return args;
	}

	public void setArgs(List<SortExpression> args) {
		this.args = args;
	}

	public ValueTuple getTuple() {
		return tuple;
	}

	public void setTuple(ValueTuple tuple) {
		this.tuple = tuple;
	}

	/**
	 * Starts empty rather than null so toPrefixNotation and the rename and reference walks can
	 * loop over it unchecked; a null given to setArgs or the four-argument constructor makes those
	 * loops throw.
	 */
	List<SortExpression> args = new ArrayList<SortExpression>();
	ValueTuple tuple;

	public SortExpression() {
		super();
	}

	public SortExpression(String op, ValueExpression bi, String dir) {
		this.operator = op;
		this.businessItem = bi;
		this.direction = dir;
	}

	public SortExpression(String op, ValueExpression bi, String dir, List<SortExpression> args) {
		this.operator = op;
		this.businessItem = bi;
		this.direction = dir;
		this.args = args;
	}
	
	/**
	 * @param op
	 * @param bi
	 * @param arg wrapped as a NumericExpression in a single-value tuple
	 */
	public SortExpression(String op, ValueExpression bi, Double arg) {
		this.operator = op;
		this.businessItem = bi;
		tuple = new ValueTuple();
		// The number becomes a one-element tuple, so it is printed through the tuple branch of
		// toPrefixNotation.
		tuple.getValueList().add(new NumericExpression(arg));
	}
	
	public SortExpression(String op, ValueExpression bi, ValueTuple tup) {
		this.operator = op;
		this.businessItem = bi;
		this.tuple = tup;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		StringBuffer buff = new StringBuffer();
		buff.append(operator);
		buff.append('(');
		// The item is appended through its toString, and the comma is written even when direction
		// and tuple are both null.
		buff.append(businessItem);
		buff.append(",");
		if (direction != null)
			buff.append(direction);
		if (tuple != null)
			buff.append(tuple.toPrefixNotation());
		// Nested sorts follow as a bracketed list whose bracket opens after the first comma: two
		// nested terms s1 and s2 give ,[s1,s2].
		if (args.size() > 0) {
			boolean first = true;
			for (SortExpression arg: args) {
				buff.append(',');
				if (first) {
					buff.append('[');
					first = false;
				}
				buff.append(arg.toPrefixNotation());
			}
			buff.append(']');
		}
		buff.append(')');
		return buff.toString();
	}

	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toInfixNotation(java.util.Locale)
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}
	
	@Override
	public String toString() {
		return toPrefixNotation();
	}
	
	@Override
	public void renameVariable(String fromName, String toName) {
		// Only these four operators rename, and only business items that are Variables, as in
		// collectReferences; the Variable keeps its qualifier, and nested sorts rename themselves
		// in turn.
		switch (operator) {
			case "sortItem":
			case "measureSortItem":
			case "sortLevel":
			case "sortMember":
				if (businessItem instanceof Variable) 
					businessItem.renameVariable(fromName, toName);
				for (SortExpression arg: args) {
					arg.renameVariable(fromName, toName);
				} 
		}					
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#refersTo(java.lang.String)
	 */
	@Override
	public boolean refersTo(String variableName) {
		List<String> refs = new ArrayList<String>();
		collectReferences(refs);
		return refs.contains(variableName);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#collectReferences(java.util.List)
	 */
	@Override
	public void collectReferences(List<String> refs) {
		// sortItem and measureSortItem also gather names from nested sorts, while sortLevel and
		// sortMember take only their own item. Any other operator adds nothing, and a null
		// operator makes the string switch throw a NullPointerException.
		switch (operator) {
			case "sortItem":
			case "measureSortItem":
				if (businessItem instanceof Variable) 
					refs.add(((Variable)businessItem).getVariableName());
				for (SortExpression arg: args) {
					arg.collectReferences(refs);
				}
				break;
			case "sortLevel":
			case "sortMember":
				if (businessItem instanceof Variable) 
					refs.add(((Variable)businessItem).getVariableName());
				break;
		}
	}
	
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		 // Requires implementation as needed
	}
	
	@Override
	protected  boolean replaceArgument(AbstractExpression child, AbstractExpression parent){
		return false;
	} 

}
