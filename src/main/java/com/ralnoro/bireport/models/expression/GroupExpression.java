/*
 * Numeric expression whose operator is applied to a list of Variables. Prefix notation renders
 * op(v1,v2,...) by delegating to each variable, and infix notation uses the same text. References
 * are the variables' names, and for traversal the node is a leaf.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupExpression extends NumericExpression {
	
	/**
	 * Null after the no-arg constructor until setVariableList is called.
	 */
	List<Variable> variableList;
	
	public GroupExpression() {}

	public GroupExpression(String operatorName, List<Variable> listArg) {
		super(operatorName);
		variableList = listArg;
	}
	
	

	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(getOperator()).append("(");

		// A null list is tolerated here and renders as op().
		if (getVariableList() != null ) {
			boolean started = false;
			for (Variable var : getVariableList()) {
				if (started) {
					sb.append(',');
				} else started = true;
				sb.append(var.toPrefixNotation());
			}
		}
		sb.append(')');
		return sb.toString();
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}
	
	public void setVariableList(List<Variable> list) {
		variableList = list;
	}
	
	public List<Variable> getVariableList() {
		return variableList;
	}
	
	  @Override
	   public boolean refersTo(String variableName)
	   {
	      // Collects every name first and then tests membership, so the match is exact and
	      // case-sensitive.
	      List<String> refs = new ArrayList<String>();
	      collectReferences(refs);
	      return refs.contains(variableName);
	   }

	   @Override
	   public void collectReferences(List<String> refs)
	   {
	      // Unlike toPrefixNotation, this needs variableList to be non-null; a null list throws
	      // NullPointerException here and in refersTo.
	      for (Variable var : variableList) {
	     refs.add(var.getVariableName());
	      }
	   }
	   
	   @Override
	   protected void traverse(List<AbstractExpression> exps) {
	      // Only this node is added; the variables in the list are not visited.
	      exps.add(this);
	   }

	   @Override
	   protected boolean replaceArgument(AbstractExpression child,
	         AbstractExpression parent) {
	      //no operator stored here
	      return false;
	   }


}
