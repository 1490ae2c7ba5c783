/*
 * Models a table statistic as a numeric expression made of a statistic name, a group expression
 * and an argument, printed as table(statistic,group,argument). References are gathered from the
 * group and the argument only, and refersTo reuses that collection instead of walking the tree
 * itself. replaceArgument lets a rewrite swap either child.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TableExpression extends NumericExpression {
	String statistic;
	GroupExpression groupExpression;
	
	ValueExpression argument;

	public TableExpression(String stat, GroupExpression group, ValueExpression arg){
		super.setOperator("table");
		statistic = stat;
		groupExpression = group;
		argument = arg;
	}



	/**
	 * The statistic is written raw, without quoting, and a null statistic prints as null; a null
	 * group or argument throws NullPointerException.
	 */
	@Override
    public String toPrefixNotation() {
    	StringBuilder sb = new StringBuilder();
    	sb.append("table("+statistic+",");
    	sb.append(groupExpression.toPrefixNotation()+",");
    	sb.append(argument.toPrefixNotation()+")");
    	return sb.toString();
    }

	@Override
	public String toInfixNotation(Locale locale) {
		return this.toPrefixNotation();
	}


	
	public String getStatistic() {
		return statistic;
	}

	public void setStatistic(String statistic) {
		this.statistic = statistic;
	}

	public GroupExpression getGroupExpression() {
		return groupExpression;
	}

	public void setGroupExpression(GroupExpression groupExpression) {
		this.groupExpression = groupExpression;
	}

	public ValueExpression getArgument() {
		return argument;
	}

	public void setArgument(ValueExpression argument) {
		this.argument = argument;
	}

	/**
	 * Builds the full reference list and then checks membership, so the answer always agrees with
	 * collectReferences.
	 */
	@Override
	public boolean refersTo(String variableName) {
		List<String> refs = new ArrayList<>();
		collectReferences(refs);
		return refs.contains(variableName);
	}



	@Override
	public void collectReferences(List<String> refs) {
		if(groupExpression != null) {
			groupExpression.collectReferences(refs);
		}
		if(argument != null) {
			argument.collectReferences(refs);
		}
	}		



	/**
	 * The group and argument are traversed with their descendants, and a null one is skipped.
	 */
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		exps.add(this);
		if(groupExpression != null) {
			groupExpression.traverse(exps);
		}
		if(argument != null) {
			argument.traverse(exps);
		}
	}



	/**
	 * Compares the parent with equals, group first; on a group match the child must be a
	 * GroupExpression, or the cast throws ClassCastException. Gives false and leaves both children
	 * unchanged when neither matches.
	 */
	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		if(parent.equals(groupExpression)) {
			groupExpression = (GroupExpression) child;
			return true;
		} else if(parent.equals(argument)) {
			argument = (ValueExpression) child;
			return true;
		}
		return false;
	}




}
