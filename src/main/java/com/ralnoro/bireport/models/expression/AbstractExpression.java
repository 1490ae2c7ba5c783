/*
 * Base class for expression tree nodes: it holds a model key, declares the rendering, renaming and
 * reference operations each node implements, and offers list helpers for nodes whose arguments
 * live in lists. Tree walks go through the public abstractTraverse and abstractReplaceArgument
 * into the protected traverse and replaceArgument that each subclass supplies.
 * findConstantsInExpression ties these together: it parses text with UnicodeParser, traverses the
 * resulting tree into a flat list and keeps the constant nodes.
 */
package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 
 *  Abstract expression lexigraphically useful stub for inheritance
 */
public abstract class AbstractExpression implements CommonExpressionInterface {
	
	private String key;

	// Model keys
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	// Abstract methods that should be implemented
	public abstract boolean isConstant();
	public abstract String toPrefixNotation();
	public abstract String toInfixNotation(Locale locale);
	/**
	 * Renders with a null locale, so each subclass's locale-aware toInfixNotation must accept
	 * null.
	 */
	public final String toInfixNotation(){
		return toInfixNotation(null);
	}
	public abstract void renameVariable(String fromName, String toName);
	public abstract boolean refersTo(String variableName);
	public abstract void collectReferences(List<String> collectedReferences);
	
	// For the expression tree traversing
	public void abstractTraverse(List<AbstractExpression> exps){
		// Public entry points to the protected traverse and replaceArgument hooks, letting callers
		// walk or rewrite a tree without subclass access.
		traverse(exps);				
	}
	
	public boolean abstractReplaceArgument(AbstractExpression child, AbstractExpression parent){
		return replaceArgument(child, parent);
	}
	
	protected abstract void traverse(List<AbstractExpression> exps); 
	
	protected abstract boolean replaceArgument(AbstractExpression child, AbstractExpression parent);
			
	/**
	 * Swaps the first element equal to parent for child and returns true, while a null list or no
	 * match returns false. Parent must be non-null, and child must be a ValueExpression or the
	 * cast throws ClassCastException.
	 */
	protected boolean replaceArgumentInArgumentList(AbstractExpression child, AbstractExpression parent, List<ValueExpression> argList) {
		if (argList != null) {
			int numArgs = argList.size();
			for (int n = 0; n < numArgs; ++n) {
				ValueExpression arg = argList.get(n);
				if (parent.equals(arg)) {
					argList.set(n, (ValueExpression) child);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Same replacement as above for a list of any expression type, so no cast is needed.
	 */
	protected boolean replaceArgumentInAbstractExpressionList(AbstractExpression child, AbstractExpression parent, List<AbstractExpression> argList) {
		if (argList != null) {
			int numArgs = argList.size();
			for (int n = 0; n < numArgs; ++n) {
				AbstractExpression arg = argList.get(n);
				if (parent.equals(arg)) {
					argList.set(n, child);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Null elements are skipped, and the scan stops at the first element that refers to the name.
	 */
	public boolean refersToInAbstractExpressionList(List<AbstractExpression> list, String variableName) {
		if  (list != null) {
			for (AbstractExpression value : list) {
				if (value != null && value.refersTo(variableName))
					return true;
			}
		}
		return false;
	}
	
	public void collectReferencesInAbstractExpressionList(List<AbstractExpression> list, 
			List<String> collectedReferences) {		
		if (list != null) {
			for (AbstractExpression value : list) {
				if (value != null)
					value.collectReferences(collectedReferences);
			}
		}
	}
	
	/**
	 * A null list adds nothing, but every element must be non-null because traverse is called on
	 * it directly.
	 */
	protected void traverseAbstractExpressionList(List<AbstractExpression> list, List<AbstractExpression> exps) {
		if (list != null) {
			for (AbstractExpression arg : list) {
				arg.traverse(exps);
			}
		}
	}
	
    /**
     * Collects every node through traverse, then keeps the constant ones in traversal order.
     * ValueTuple and TupleOfTuples are left out even when they report themselves constant.
     */
    public static List<AbstractExpression> findConstantsInExpression(AbstractExpression expression){
    	List<AbstractExpression> expressions = new ArrayList<AbstractExpression>();
    	expression.abstractTraverse(expressions);
    	// Filter those that are constants
    	List<AbstractExpression> ret = new ArrayList<AbstractExpression>();
    	for (AbstractExpression exp : expressions){
    		if (!(exp instanceof ValueTuple) 
    				&& !(exp instanceof TupleOfTuples) 
    				&& exp.isConstant())
    			ret.add(exp);
        }
    	
    	return ret;
    }
    
	public static List<AbstractExpression> findConstantsInExpression(String str){
		AbstractExpression exp = parseExpression(str);
		return findConstantsInExpression(exp);
	}
	
	public static AbstractExpression parseExpression(String str){
		UnicodeParser p = new UnicodeParser(str);
		// The parse must run before getAbstractExpression is read, since the result is only taken
		// afterwards.
		p.parseExpression();
		AbstractExpression exp = p.getAbstractExpression();
		return exp;
	}
}
