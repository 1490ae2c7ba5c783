/*
 * Models an n-ary and, or or not over a list of filter sub-expressions. The operator constructor
 * validates the operator, uses the caller's list directly rather than copying it, and makes this
 * node the parent of each element. The infix form joins the operands with " and " or " or " and
 * puts parentheses only around operands that need them, and "not" wraps the whole in "not (...)".
 * The prefix form is op(a,b,...). Renaming, reference checks, collection and traversal walk the
 * sub-expressions in list order.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents a nary logical expression.
 *
 *
 */
public class LogicalOperator extends InfiniteExpression {
		
	/**
	 * The caller's list, not a copy. The no-argument constructor leaves it null, so it must be
	 * supplied before any rendering or walk.
	 */
	private List<FilterExpression> subExpression;
	
	public LogicalOperator(){
	    super();
	}
	
	public LogicalOperator(ExpressionOperators.FilterOperator op, List<FilterExpression> subExpression) {
	    super();
	    setOperator(op);
	    this.subExpression = subExpression;
	    // Each element must be non-null at this point, because setParent is called on it.
	    for (FilterExpression e: this.subExpression) {
	        e.setParent(this);
	    }
	}

	public List<FilterExpression> getSubExpression() {
        return subExpression;
    }
	
	@Override
    public void setOperator(ExpressionOperators.FilterOperator operator) {
        
        if (operator != null) {
            // The message names and, or and not as the accepted operators; a null operator skips
            // the check.
            if (!ExpressionOperators.FilterOperator.isLogical(operator)) {
                throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.logical.operator.fmt", operator, "and, or, not"));
            }
        }
        
        super.setOperator(operator);
    }

    @Override
	public String toInfixNotation(Locale locale) {
	    ExpressionOperators.FilterOperator op = getOperator();
		// parenthesis logic: with more than one operand, a compound and/or
		// sub expression whose operator differs from this one is put in parenthesis
	    boolean parens = subExpression.size() > 1;
		StringBuilder retval = new StringBuilder();
		
		// The first operand has no separator in front of it, so each later operand is preceded by
		// exactly one.
		retval.append(process(0, op, parens, locale));		
		for (int i = 1; i < subExpression.size(); i++) {
		    // A not with more than one operand gets "?" between them. With a single operand the
		    // loop does not run, so [a] gives "not (a)".
		    switch (op) {
	            case and: {
                    retval.append(' ').append("and").append(' ');
	                break;
	            }

	            case or: {
                    retval.append(' ').append("or").append(' ');
                    break;
                }

	            default: {
	                retval.append("?");
	                break;
	            }	            
		    }
			
			retval.append(process(i, op, parens, locale));
		}
		
		if (op == ExpressionOperators.FilterOperator.not) {
		    return "not (" + retval.toString() + ")";
		}
		return retval.toString();
	}

    /**
     * Renders operand i and adds parentheses where needed. For an and over [x, or(y,z)], parens is
     * true and the second operand is a two-operand or, so the result is "x and (y or z)". For an
     * and over [and(y,z), x] no parentheses are added, because the operators match.
     */
    private String process(int i, ExpressionOperators.FilterOperator op, boolean parens, Locale locale) {
        FilterExpression arg = subExpression.get(i);
        if (arg == null) {
            return "null";
        }
        ExpressionOperators.FilterOperator subOp = arg.getOperator();
        // A single-operand logical operator is not compound, so it is never put in parentheses.
        boolean compound = (arg instanceof LogicalOperator) && (((LogicalOperator)arg).subExpression.size() > 1); 
        if ((subOp == ExpressionOperators.FilterOperator.outsideIncludingBounds) ||
            (subOp == ExpressionOperators.FilterOperator.outsideExcludingBounds)) {
            // outside-bounds operators are treated as a compound 'or'
            subOp = ExpressionOperators.FilterOperator.or;
            compound = true;
        }
        
        // a compound 'and' or 'or' operand with a different operator needs braces
        boolean protect = parens && compound && ((subOp == ExpressionOperators.FilterOperator.and || subOp == ExpressionOperators.FilterOperator.or) && (subOp != op));
        if (protect) {
            return "(" + arg.toInfixNotation(locale) + ")";
        }
        return arg.toInfixNotation(locale);
    }

    /* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
    @Override
	public String toPrefixNotation() {
		StringBuilder retval = new StringBuilder();
		
		switch (getOperator()) {
		    case and: {
                retval.append("and");
		        break;
		    }
		    case or: {
                retval.append("or");
                break;
            }
		    case not: {
                retval.append("not");
                break;
            }
		    // An operator other than and, or or not renders as "ERROR" instead of failing.
		    default: {
		        retval.append("ERROR");
		    }
		}
		
		retval.append("(");
		// The first sub-expression is read without a check, so an empty list throws
		// IndexOutOfBoundsException.
		retval.append(subExpression.get(0).toPrefixNotation());
		for (int i = 1; i < subExpression.size(); i++) {
			retval.append(",");
			retval.append(subExpression.get(i).toPrefixNotation());
		}
		retval.append(")");

		return retval.toString();
	}
	
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
     */
    @Override
    public void renameVariable(String fromName, String toName) {
        for (FilterExpression sub: subExpression) {
            if (sub != null) {
                sub.renameVariable(fromName, toName);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
     */
    @Override
    public boolean refersTo(String variableName) {
        for (FilterExpression sub: subExpression) {
            if (sub != null && sub.refersTo(variableName)) {
                return true;
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.expression.FilterExpression#collectReferences(java.util.List)
     */
    @Override
    public void collectReferences(List<String> collectedReferences) {
        for (FilterExpression sub: subExpression) {
            if (sub != null) {
                sub.collectReferences(collectedReferences);
            }
        }
    }
    
    @Override
    protected void traverse(List<AbstractExpression>exps){
    	// add self
    	exps.add(this);
    	// process the arguments - there may be some number of them
    	if (subExpression!=null){
    		for(FilterExpression arg:subExpression){
    			arg.traverse(exps);
    		}
    	}
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	// Always returns false; sub-expressions are never replaced through this method.
    	return false;
    }
}
