/*
 * Loads and saves the attributes shared by all ranking elements: the count n, the three booleans
 * other, includeTies and includeMissing, and subset and type. Subclasses call the three-argument
 * loadElement, and the two save methods, to handle these before or after their own attributes.
 * Each method acts only when the element is of the matching model or ROM type.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.AbstractRankingElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomAbstractRankingElement;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * Common attributes of ranking elements: the count *n*, the subset and type of the ranking,
 * and whether ties, missing values and an "other" entry are included.
 * 
 */
public abstract class XMLAbstractRankingElement extends XMLReportElement {
	public static final String ATTR_Count = "n";
	public static final String ATTR_Subset = "subset";
	public static final String ATTR_Type = "type";
	public static final String ATTR_Other = "other";
	public static final String ATTR_IncludeTies = "includeTies";
	public static final String ATTR_IncludeMissing = "includeMissing";  
	  
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
	    // For any other element type, nothing is loaded, not even the inherited attributes.
	    if (element instanceof AbstractRankingElement) {
	    	AbstractRankingElement elem = (AbstractRankingElement)element;
			// n is kept as the raw attribute string; it is not parsed into a number here.
			elem.setN(loadAttribute(ATTR_Count));
			elem.setOther(loadBooleanAttribute(ATTR_Other));
			elem.setIncludeTies(loadBooleanAttribute(ATTR_IncludeTies));
			elem.setIncludeMissing(loadBooleanAttribute(ATTR_IncludeMissing));
			// subset and type default to null when absent, and both pass along the lenient-mode
			// flag so the environment decides how unexpected values are treated.
			elem.setSubset(loadAttribute(ATTR_Subset, null), environment.getLenientMode());
			elem.setType(loadAttribute(ATTR_Type, null), environment.getLenientMode());

			// Load the inherited attributes
			super.loadElement(elem, parent, environment);
		}
	}	

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof AbstractRankingElement) {
        	AbstractRankingElement elem = (AbstractRankingElement)element;
    		saveAttribute(ATTR_Count, elem.getN());
    		// The booleans are written from their AsBoolean getters, in a different order from the
    		// one used when loading; the inherited attributes follow last.
    		saveBooleanAttribute(ATTR_IncludeTies, elem.isIncludeTiesAsBoolean());
    		saveBooleanAttribute(ATTR_IncludeMissing, elem.isIncludeMissingAsBoolean());
    		saveBooleanAttribute(ATTR_Other, elem.isOtherAsBoolean());
    		saveAttribute(ATTR_Subset, elem.getSubset());
    		saveAttribute(ATTR_Type, elem.getType());
        	super.saveElement(elem, environment);
        	return true;
        }
		return false;
	}  	  
	  
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomAbstractRankingElement) {
        	RomAbstractRankingElement elem = (RomAbstractRankingElement)rombean;
    		// The ROM save writes the same six attributes in the same order as the model save.
    		saveAttribute(ATTR_Count, elem.getN());
    		saveBooleanAttribute(ATTR_IncludeTies, elem.isIncludeTiesAsBoolean());
    		saveBooleanAttribute(ATTR_IncludeMissing, elem.isIncludeMissingAsBoolean());
    		saveBooleanAttribute(ATTR_Other, elem.isOtherAsBoolean());
    		saveAttribute(ATTR_Subset, elem.getSubset());
    		saveAttribute(ATTR_Type, elem.getType());
        	super.saveElement(elem);
        	return true;
        }
		return false;
	}
}
