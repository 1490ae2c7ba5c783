/*
 * Two-operand filter comparing a left value with a right value or tuple. The operator is picked
 * from the nested BinaryOperator and stored as the filter operator that has the same tag. The
 * operands feed infix and prefix rendering, variable renaming, reference checks, pre-order
 * traversal and in-place replacement, always left operand before right. Infix output uses symbols
 * for the comparisons, a phrase for inequality, and a dotted tag for the text operators.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * 
 *  BinaryExpression
 * 	
 */
public class BinaryExpression extends FilterExpression {
	
    /**
     * Tags match the filter operator tags that the constructors look up, which is why notcontains
     * carries the mixed-case tag "notContains".
     */
    public enum BinaryOperator {
    	eq("eq"),
    	ne("ne"),
    	beginswith("beginswith"),
    	endswith("endswith"),
    	contains("contains"),
    	notcontains("notContains"),
    	gt("gt"),
    	ge("ge"),
    	lt("lt"),
    	le("le");

        private String _tag;

        public String getTag()
        { 
            return _tag; 
        }

        BinaryOperator(String tag)
        {
            _tag = tag;
        }

        /**
         * Matching ignores case, so "NOTCONTAINS" and "notContains" both return notcontains. An
         * unknown tag returns null.
         */
        public static BinaryOperator lookup(String tag)
        {
            for(BinaryOperator s:BinaryOperator.values())
            {
                if(s._tag.equalsIgnoreCase(tag))
                    return s;
            }
            return null;
        }     
    }
	
	private ValueExpression leftOperand = null;
	private ValueExpressionOrTuple rightOperand = null;
	
	public BinaryExpression(){
		super();
		setArity(ExpressionOperators.Arity.binary);
	}
	
	public BinaryExpression(BinaryOperator op){
		super();
		// Converts the nested operator to the filter operator with the same tag. The
		// three-argument constructor below does the same before storing both operands.
		setOperator(ExpressionOperators.FilterOperator.lookup(op.getTag()));
	}
	
	public BinaryExpression(BinaryOperator op, ValueExpression leftSide, ValueExpressionOrTuple rightSide){
		super();
		setOperator(ExpressionOperators.FilterOperator.lookup(op.getTag()));
		setLeftOperand(leftSide);
		setRightOperand(rightSide);
		setArity(ExpressionOperators.Arity.binary);
	}
	
	public String toInfixNotation(Locale locale){
		StringBuilder retval = new StringBuilder();
		if (leftOperand != null)
			retval.append(leftOperand.toInfixNotation(locale));
		else
			retval.append("null");
		
		boolean addParen = false;
		// Comparisons render with spaces around a symbol, so ge with x and 5 gives "x >= 5", and
		// ne writes "is not equal to" instead of a symbol. The text operators append a dot and the
		// operator's tag right after the left operand, and contains shares its branch with
		// notcontains.
		switch (getOperator()){
		case eq:
			retval.append(' ').append("=").append(' ');
			break;
		case ne:		
			retval.append(' ').append("is not equal to").append(' ');
			break;
		case beginswith:
			retval.append(".").append(getOperator().getTag()).append(" ");
			addParen = true;
			break;
		case endswith:
			retval.append(".").append(getOperator().getTag()).append(" ");
			addParen = true;
			break;
		case contains:
		case notcontains:
			retval.append(".").append(getOperator().getTag()).append(" ");
			addParen = true;
			break;
		case gt:
			retval.append(' ').append(">").append(' ');
			break;
		case ge:
			retval.append(' ').append(">=").append(' ');
			break;
		case lt:
			retval.append(' ').append("<").append(' ');
			break;
		case le:
			retval.append(' ').append("<=").append(' ');
			break;
		default:
			// Any other filter operator renders as the "?op?" placeholder between the operands.
			retval.append("?op?");
			break;
		}
		if (rightOperand != null)
			retval.append(rightOperand.toInfixNotation(locale));
		else
			retval.append("null");
		if (addParen)
			retval.append(")");
		
		return retval.toString();
	}
	
	public String toPrefixNotation(){
		StringBuilder retval = new StringBuilder();
		// Output has the form tag(left,right), and a missing operand leaves its slot empty around
		// the comma.
		retval.append(getOperator().getTag());
		retval.append("(");
		
		if (leftOperand != null)
			retval.append(leftOperand.toPrefixNotation());
		retval.append(",");

		if (rightOperand != null)
			retval.append(rightOperand.toPrefixNotation());
		retval.append(")");
		
		return retval.toString();
	}

	public ValueExpression getLeftOperand() {
		return leftOperand;
	}

	public void setLeftOperand(ValueExpression leftOperand) {
		this.leftOperand = leftOperand;
	}

	public ValueExpressionOrTuple getRightOperand() {
		return rightOperand;
	}

	public void setRightOperand(ValueExpressionOrTuple rightOperand) {
		this.rightOperand = rightOperand;
	}
	
	public void renameVariable(String fromName, String toName) {
		if (leftOperand != null)
			leftOperand.renameVariable(fromName, toName);
		if (rightOperand != null)
			rightOperand.renameVariable(fromName, toName);
	}		
	
	public boolean refersTo(String variableName) {
		return (leftOperand != null && leftOperand.refersTo(variableName)) ||
				(rightOperand != null && rightOperand.refersTo(variableName));
	}	
	
	public void collectReferences(List<String> collectedReferences) {
		if (leftOperand != null)
			leftOperand.collectReferences(collectedReferences);
		if (rightOperand != null)
			rightOperand.collectReferences(collectedReferences);
	}	
	
	// For the expression tree traversing
	protected void traverse(List<AbstractExpression> exps){
		// Pre-order: this node first, then the left operand, then the right. Both operands must be
		// set.
		exps.add(this);			
		leftOperand.traverse(exps);
		rightOperand.traverse(exps);
	} 
	
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		// Checks the left operand before the right, so if parent equals both, only the left one is
		// replaced. Child must match the slot's type, ValueExpression or ValueExpressionOrTuple,
		// or the cast throws ClassCastException.
		if (parent.equals(leftOperand)){
			leftOperand = (ValueExpression)child;
			return true;
		}
		else if (parent.equals(rightOperand)){
			rightOperand = (ValueExpressionOrTuple)child;
			return true;
		}
		return false;
	}

}
