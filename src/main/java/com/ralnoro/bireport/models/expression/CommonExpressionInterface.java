/*
 * Contract shared by expression nodes: a model key, prefix and infix rendering with an optional
 * locale, variable renaming, reference checks, and collecting referenced names into a list the
 * caller passes in.
 */
package com.ralnoro.bireport.models.expression;

import java.util.List;
import java.util.Locale;

/**
 * 
 *  CommonExpressionInterface
 * 	
 */
public interface CommonExpressionInterface {
	
	public String getKey();
	
	public void setKey(String key);
	
    public String toPrefixNotation();
    
    public String toInfixNotation();

    public String toInfixNotation(Locale locale);
    
	void renameVariable(String fromName, String toName);
	
	boolean refersTo(String variableName);
	
	public void collectReferences(List<String> collectedReferences);
}
