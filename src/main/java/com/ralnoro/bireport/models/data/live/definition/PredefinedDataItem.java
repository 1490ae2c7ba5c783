/*
 * Extends QueryDataItem into a data item that accepts no aggregation and carries an optional
 * calculation tag and an optional total tag. Each tag is checked against the fixed tag set of the
 * nested Calculation or Totals enum. An unknown tag is passed to reportInvalidArgument together
 * with the list of allowed tags and is not stored; null is always accepted. ROM bean conversion
 * and deep copy move the two tags through the same checking setters after the superclass part.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class PredefinedDataItem
    extends com.ralnoro.bireport.models.data.live.definition.QueryDataItem

{
	// aggregation is not allowed for predefined data items
	public void setAggregation(String arg) {
            // Any non-null aggregation is reported as an override error and never stored; null is
            // accepted and changes nothing.
            if (arg != null) {
                reportOverrideError("PredefinedDataItem", "aggregation");  //NOI18N
            }
        }
        public void setAggregation(String arg, boolean lenient) {
            if (arg != null) {
                // The lenient flag has no effect here; a non-null value is reported the same way.
                reportOverrideError("PredefinedDataItem", "aggregation");  //NOI18N
            }
        }  
        public enum Calculation {
            totalCount("totalCount"), //NOI18N
            totalCountPercent("totalCountPercent"), //NOI18N
            sumPercent("sumPercent"), //NOI18N
            countPercent("countPercent"); //NOI18N

            private String _tag;
            public String getTag() { return _tag; }

            Calculation(String tag) { _tag = tag; }

            /**
             * Joins every tag in declaration order, giving "totalCount, totalCountPercent,
             * sumPercent, countPercent" for use in the error message.
             */
            public static String list() {
                StringBuilder sb = new StringBuilder();
                for (Calculation dt : Calculation.values()) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(dt._tag);
                }
                return sb.toString();
            }
            public static Calculation lookup(String tag) {
                for(Calculation calc : Calculation.values()) {
                    // Matching is exact and case-sensitive. A null or unknown tag returns null,
                    // because equals(null) is false.
                    if (calc.getTag().equals(tag)) {
                        return calc;
                    }
                }
                return null;
            }        
        }
    	private String calculation;	
	
	/**
	 * The calculation must be one of {@link Calculation}, or null.
	 */
	public String getCalculation()
	{	return this.calculation;	}
	
	public void setCalculation(String calculation)	{
                // The one-argument form always checks strictly (lenient false).
                setCalculation(calculation, false);
        }

        public void setCalculation(String calculation, boolean lenient)	{
            // An invalid tag leaves the field at its previous value. For example, "sum" finds no
            // match, so it is reported with the allowed list and not stored; null clears the
            // calculation.
            if (calculation != null && PredefinedDataItem.Calculation.lookup(calculation) == null) {
                reportInvalidArgument("bireport.models.data.live.predefined.calculation.fmt", calculation, //NOI18N
                                       Calculation.list(), lenient);
            } else {
                this.calculation = calculation;
            }
        }

        public enum Totals {
            grand("grand"),               //NOI18N
            row("row"),                   //NOI18N
            column("column"),             //NOI18N
            columnSubtotal("columnSubtotal"), //NOI18N
            rowSubtotal("rowSubtotal");   //NOI18N

            private String _tag;
            public String getTag() { return _tag; }

            Totals(String tag) { _tag = tag; }

            /**
             * Gives "grand, row, column, columnSubtotal, rowSubtotal" for the error message.
             */
            public static String list() {
                StringBuilder sb = new StringBuilder();
                for (Totals dt : Totals.values()) {
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(dt._tag);
                }
                return sb.toString();
            }
            public static Totals lookup(String tag) {
                for(Totals total : Totals.values()) {
                    if (total.getTag().equals(tag)) {
                        return total;
                    }
                }
                return null;
            }        
        }
    	
    
    	private String total=null;	
	
	/**
	 * The total must be one of {@link Totals}, or null for no total.
	 */
	public String getTotal()
	{	return this.total;	}
	public void setTotal(String total)	{
                setTotal(total, false);
        }
        public void setTotal(String total, boolean lenient)	{
            // Works the same way as setCalculation: null clears the total, and an unknown tag is
            // reported and leaves the previous total in place.
            if (total != null && PredefinedDataItem.Totals.lookup(total) == null) {
                reportInvalidArgument("bireport.models.data.live.predefined.totals.fmt", total, //NOI18N
                                       Totals.list(), lenient);
            } else {
                this.total = total;
            }
        }

	
// behavior for object navigation and visitor implementation
	public com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface visitor)
	{
		
		ReportElementVisitorInterface.Continuation c;
		c = super.welcome(visitor);
	
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;

// This element has no children, so after the superclass part the visit always continues.
return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary)			
	{
		// Returns the bean already recorded for this element's key, if there is one.
		if (dictionary.containsKey(this.getKey()))
			return (RomReportElementInterface)dictionary.get(this.getKey());

		RomPredefinedDataItem bean=new RomPredefinedDataItem();
		fillRomBean (bean, dictionary);
		return bean;
	}

	public void fillRomBean (RomReportElementInterface createdBean, BeanElementDictionary dictionary)			
	{
		super.fillRomBean (createdBean, dictionary);
		RomPredefinedDataItem bean;
		bean=(RomPredefinedDataItem)createdBean;


		bean.setCalculation(this.getCalculation());
		bean.setTotal(this.getTotal());
		
		

	}

	public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{	
		super.loadFromRomBean(romBean, beanToElementMap);
		RomPredefinedDataItem bean = (RomPredefinedDataItem)romBean;


		// Values from the bean go through the strict setters, so they are checked exactly as
		// values set directly would be.
		this.setCalculation(bean.getCalculation());
		this.setTotal(bean.getTotal());
		
		
		return this;
	
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException 
	{
		PredefinedDataItem duplicate = new PredefinedDataItem();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException 
	{

		PredefinedDataItem duplicate = (PredefinedDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		
		// The tags are copied through the checking setters; because they were already accepted on
		// this element, they pass again.
		duplicate.setCalculation(this.getCalculation());
		duplicate.setTotal(this.getTotal());
		

		
		return duplicate;
	}
	
	
}
