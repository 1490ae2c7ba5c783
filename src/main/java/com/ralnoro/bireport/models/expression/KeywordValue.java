/*
 * Represents a constant keyword value such as ALL or MISSING. The nested enum maps each constant
 * to its text tag and resolves tags back to constants. The string setter rejects unknown tags with
 * IllegalArgumentException and clears the value on null. All text forms give the tag, except that
 * MISSING prints as "." and an unset keyword as a single space. The value holds no variables, so
 * renaming and reference queries do nothing, and it joins a traversal only when it is MISSING.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * BRMI Expression model. This class represents a keyword value.
 *
 *  Syntax is:
 *  
 * <keyword value> ::= "ALL" | "NONE" | "MAX" | "MIN" | "MISSING"
					| "FIRST" | "LAST" | "LEADING" | "TRAILING" 
					| "LEADING_AND_TRAILING" | "withComplement"
					| "withoutComplement"
 *
 */
public class KeywordValue extends ValueExpression implements StringValueInterface,NumericValueInterface {

	/**
	 * Two tags differ in case from their constant names ("withComplement", "withoutComplement"),
	 * so conversions must go through tags, not enum names.
	 */
	public enum Keyword {
	    ALL("ALL"),
	    NONE("NONE"),
		MAX("MAX"),
		MIN("MIN"),
		MISSING("MISSING"),
		FIRST("FIRST"),
		LAST("LAST"),
		LEADING("LEADING"),
		TRAILING("TRAILING"),
		LEADING_AND_TRAILING("LEADING_AND_TRAILING"),
        WITH_COMPLEMENT("withComplement"),
        WITHOUT_COMPLEMENT("withoutComplement");
	
	    private String tag;
	    
	    private Keyword(String tag) {
	        this.tag = tag;
	    }
	    
	    public String getTag() {
	        return tag;
	    }
	    
	    /**
	     * Joins every tag in declaration order with ", ", for example "ALL, NONE, MAX, ...", to
	     * show the accepted values in error messages.
	     */
	    public static String list() {
	        StringBuilder sb = new StringBuilder();
	        
	        for (Keyword dt: Keyword.values()) {
	            if (sb.length() > 0) {
	                sb.append(", ");
	            }
	            sb.append(dt.tag);
	        }
	        
	        return sb.toString();
	    }
	    
	    /**
	     * Exact, case-sensitive match: "all" or a null tag returns null, not ALL.
	     */
	    public static Keyword lookup(String tag) {
	        for (Keyword s: Keyword.values()) {
	            if (s.tag.equals(tag)) {
	                return s;
	            }
	        }
	        
	        return null;
	    }
	}
	
	/**
	 * Null means no keyword; the default constructor and setKeyword with a null tag both leave it
	 * so.
	 */
	private Keyword keyword;
	
	public KeywordValue() {
	    super();
		keyword = null;
	}

	public KeywordValue(Keyword key) {
		super();
		keyword = null;
		setKeyword(key);
	}

	public KeywordValue(String tag) {
		super();
		keyword = null;
		setKeyword(tag);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ValueExpression#isConstant()
	 */
	@Override
	public boolean isConstant() {
		// Reported as constant regardless of which keyword is set, or whether one is set at all.
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
        // An unset keyword renders as a single space, not as an empty string.
        if (keyword == null)
            return " ";
        
		// MISSING is written as "." rather than its tag.
		if(keyword == Keyword.MISSING)
			return ".";
	
        return keyword.getTag();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toInfixNotation(java.util.Locale)
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}
	/**
	 * @return the keyword
	 */
	public Keyword getKeyword() {
		return keyword;
	}
	/**
	 * @param keyword the keyword to set
	 */
	public void setKeyword(Keyword keyword) {
	    this.keyword = keyword;
	}
	
	public void setKeyword(String tag) {
	    if (tag == null) {
	        this.keyword = null;
	    } else {
	        // An unknown tag throws, and the message lists every valid tag. The current keyword is
	        // only replaced after a successful lookup.
	        Keyword k = Keyword.lookup(tag);
	        if (k == null) {
	            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.keyword.fmt", tag, Keyword.list()));
	        }
	        this.keyword = k;
	    }
	}
	
    /* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
	    return toPrefixNotation();
	}

	/**
	 * Check whether this value is the MISSING keyword.
	 * @return <tt>true</tt> if it is else <tt>false</tt>.
	 */
	public boolean isMissing() {
		return keyword == Keyword.MISSING;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ValueExpression#renameVariable(java.lang.String, java.lang.String)
	 */
    @Override
    public void renameVariable(String fromName, String toName) {
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ValueExpression#refersTo(java.lang.String)
	 */
    @Override
    public boolean refersTo(String variableName) {
        return false;
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.ValueExpression#collectReferences(java.util.List)
	 */
    @Override
    public void collectReferences(List<String> references) {
    }
    
    @Override
    protected void traverse(List<AbstractExpression>exps) {
    	// Only the MISSING keyword adds itself to the traversal; any other keyword contributes
    	// nothing.
    	if (isMissing()){
    		exps.add(this);
    	}
    }
    
    @Override
    protected boolean replaceArgument(AbstractExpression child,AbstractExpression parent){
    	return false;
    }

}
