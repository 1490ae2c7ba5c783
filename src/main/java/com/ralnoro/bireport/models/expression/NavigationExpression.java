/*
 * Represents a navigation action (drill, expand, collapse or expandAll) on one variable along a
 * path of items. The nested enum reuses the matching FilterOperator tags, and setOperator rejects
 * any FilterOperator whose tag is not among them. The prefix form is op(variable,[item,...]),
 * except that expandAll with exactly one item writes that item without brackets; the infix form is
 * the same text. Renaming and reference queries visit the variable, then each item. Traversal adds
 * nothing and replacement never succeeds.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents a navigation expression for a variable. The specific
 * navigation expression, e.g., drill, expand, etc., can be configured with the operator property.
 *
 *
 */
public class NavigationExpression extends FilterExpression {

	/**
	 * Each tag is taken from the FilterOperator of the same name, so a tag lookup can convert
	 * between the two enums.
	 */
	public enum NavigationOperator {
		drill(ExpressionOperators.FilterOperator.drill.getTag()),
		expand(ExpressionOperators.FilterOperator.expand.getTag()),
		collapse(ExpressionOperators.FilterOperator.collapse.getTag()),
		expandAll(ExpressionOperators.FilterOperator.expandAll.getTag());
			
		private String tag;
		
		private NavigationOperator(String tag) {
			this.tag = tag;
		}
		
		public String getTag() {
		    return tag;
		}
		
		public static String list() {
		    StringBuilder sb = new StringBuilder();
		    
		    for (NavigationOperator dt: NavigationOperator.values()) {
		        if (sb.length() > 0) {
		            sb.append(", ");
		        }
		        sb.append(dt.tag);
		    }
		    
		    return sb.toString();
		}
		
		/**
		 * Returns null for an unknown tag or a null tag; setOperator depends on that null to
		 * reject an operator.
		 */
		public static NavigationOperator lookup(String tag) {
		    for (NavigationOperator s: NavigationOperator.values()) {
		        if (s.tag.equals(tag)) {
		            return s;
		        }
		    }
		    
		    return null;
		}
	}

	private Variable variable;
	
	/**
	 * Starts as an empty list. The operator constructor and setItems replace it with the caller's
	 * list without copying it.
	 */
	private List<ValueExpressionOrTuple> items = new ArrayList<ValueExpressionOrTuple>();
			
	public NavigationExpression(){
	    super();
	}

	public NavigationExpression(NavigationOperator op, Variable variable, List<ValueExpressionOrTuple> pathItems){
	    super();
		// Only this constructor sets the arity to null; the no-argument constructor leaves it as
		// the superclass sets it.
		setArity(null);
		// Goes through the NavigationOperator overload, which converts by tag and then validates.
		setOperator(op);
		this.variable = variable;
		items = pathItems;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		// With no operator the tag is "ERROR". That tag is not a navigation tag, so the bracketed
		// list form is used.
		String tagString = getOperator() != null ? getOperator().getTag() : "ERROR";
		// The variable must be set here, because toString is called on it.
		sb.append(tagString).append('(').append(variable.toString()).append(',');
		
		// expandAll with the single item p gives "tag(v,p)"; with items p and q it gives
		// "tag(v,[p,q])".
		if (				
				NavigationOperator.lookup(tagString) == NavigationOperator.expandAll &&
				items.size() == 1) {
			
			// if there's only one term and the operator is expand all,
			// the argument is not in a list 
			sb.append(items.get(0).toPrefixNotation());
			sb.append(")");
		}
		else if (items != null) {
			sb.append('[');
			
			// An empty item list renders as "[]".
			if (items.size() > 0) {
				sb.append(items.get(0).toPrefixNotation());
				for (int i = 1; i < items.size(); i++) {
					sb.append(',').append(items.get(i).toPrefixNotation());
				}
			}
			
			sb.append("])");
		}
		return sb.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toInfixNotation(java.util.Locale)
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}
	
    @Override
    public void setOperator(ExpressionOperators.FilterOperator operator) {
        
        if (operator != null) {
		    // Membership is checked by tag, so only the four navigation operators of
		    // FilterOperator pass. A null operator is not checked.
		    if (NavigationOperator.lookup(operator.getTag()) == null) {
                throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.navigation.operator.fmt", operator.getTag(), NavigationOperator.list()));
            }
		}
		
		super.setOperator(operator);
    }

	/**
	 * Converts through the shared tag, then uses the validating overload.
	 */
	public void setOperator(NavigationOperator op) {
	    setOperator(ExpressionOperators.FilterOperator.lookup(op.getTag()));
	}

	/**
     * @return the variable
     */
    public Variable getVariable() {
        return variable;
    }

    /**
     * @param variable the variable to set
     */
    public void setVariable(Variable variable) {
        this.variable = variable;
    }

    /**
	 * @return the items
	 */
	public List<ValueExpressionOrTuple> getItems() {
		return items;
	}
	
	/**
	 * @param items the items to set
	 */
	public void setItems(List<ValueExpressionOrTuple> items) {
		this.items = items;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#renameVariable(java.lang.String, java.lang.String)
	 */
	@Override
    public void renameVariable(String fromName, String toName) {
        if (variable != null)
            variable.renameVariable(fromName, toName);
        // The item list must be non-null here; null entries inside it are skipped.
        for (ValueExpressionOrTuple value : items) {
            if (value != null)
              value.renameVariable(fromName, toName);
        }
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.FilterExpression#refersTo(java.lang.String)
	 */
    @Override
    public boolean refersTo(String variableName) {
        if (variable != null && variable.refersTo(variableName)) {
            return true;
        }
        for (ValueExpressionOrTuple value : items) {
            if (value != null && value.refersTo(variableName) == true) {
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
        if (variable != null) {
            variable.collectReferences(collectedReferences);
        }
        for (ValueExpressionOrTuple value : items) {
            if (value != null)
            value.collectReferences(collectedReferences);
        }
    }
    
    /**
     * Not even this node is added, so a traversal never reaches it or its variable and items.
     */
    @Override
    protected void traverse(List<AbstractExpression>exps){
    	// navigation expressions add nothing to the traversal
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
    	// Neither the variable nor the items can be replaced through this method.
    	return false;
    }

}
