package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.conditions.AbstractConditional;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.crosstab.Subtotal;
import com.ralnoro.bireport.models.crosstab.Total;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles crosstab-specific differences: conditions with global scope and the CSS class names used
 * for totals and subtotals.
 */
public class CrosstabConverter83to75 {
	SASReport report = null;
	public CrosstabConverter83to75(SASReport report) {
		this.report = report;
	}

	/*
	 *  this method is used for removing the crosstab conditions with scope=global.
	 */
	public void removeGlobalConditions() {
		// Collects every Crosstab anywhere in the report tree, not only the top-level ones.
		List<Crosstab> crosstabs = ReportElementVisitorUtils.getTypedElements(report, Crosstab.class);

		// conditionsToRemove will contain global scope conditions
		// (to be removed)
		List<VisualElementCondition> conditionsToRemove = new ArrayList<VisualElementCondition> ();
		// The removal list is built during the scan and applied afterwards, because removing from
		// conditionList inside the for-each would throw ConcurrentModificationException.
		for (Crosstab crosstab : crosstabs) {
			VisualElementConditions conditions = crosstab.getConditions();
			if (conditions != null) {
				List<VisualElementCondition> conditionList = conditions.getConditionList();
				for (VisualElementCondition condition : conditionList) {
					RangeOrConditionInterface refObj = condition.getReferenceObject();
					// Only AbstractConditional references carry a scope; other reference types are
					// left in place.
					if (refObj != null && refObj instanceof AbstractConditional) {
						AbstractConditional absConditional = (AbstractConditional)refObj;
						
						// if scope is global then add to the list of global scope conditions 
						if ("global".equals(absConditional.getScope())) {
							conditionsToRemove.add(condition);
						}
					}
				}
				// remove the global scope conditions from the condition list
				for (VisualElementCondition conditionToRemove : conditionsToRemove) {
					conditionList.remove(conditionToRemove);
				}

				// finally, if condition list is now empty, set the conditions the crosstab 
				// element to null
				if (conditionList.isEmpty()) {
					crosstab.setConditions(null);
				}
			}
		}
	}
	
	/*
	 *  Fix for totals and subtotal styles. This method will set the styles
	 *  for table and crosstab Totals and subtotals. Their identities 
	 *  are known by the styleClass strings ('tableTotals' and 'tableSubtotals'),
	 *  so both the stylesheet entries and the styleClass values of the
	 *  total elements are renamed accordingly.
	 */
	public void fixupCrosstabCSSTags() {
		// Old names are matched with contains and replaced with a regex suffix: for example
		// "myTable_tableTotals_x" becomes "myTable_TableTotals", because ".*" drops everything
		// after the match.
		String ORG_TABLE_TOTALS = "tableTotals";
		String NEW_TABLE_TOTALS = "TableTotals";
		String CROSSTAB_TOTALS = "CrosstabTotals";
		
		
		String ORG_TABLE_SUB_TOTALS = "tableSubtotals";
		String CROSSTAB_SUB_TOTALS = "CrosstabSubtotals";
		

		List<Table> tables  = ReportElementVisitorUtils.getTypedElements(report, Table.class);
		List<Crosstab> crosstabs = ReportElementVisitorUtils.getTypedElements(report, Crosstab.class);
		List<MediaScheme> mediaSchemes = ReportElementVisitorUtils.getTypedElements(report, MediaScheme.class);
		

		for (MediaScheme mediaScheme : mediaSchemes) {
			Stylesheet styleSheet = mediaScheme.getStylesheet();
			if (styleSheet != null) {
				Map<String, Style> styles = styleSheet.getStyles();
				if (styles != null) {
					// Only the style name is changed; the map keys are not, so the map is never
					// structurally modified while it is being iterated.
					for (Map.Entry<String, Style> entry:styles.entrySet()) {
						String keyStr = entry.getKey().toString();
						if (keyStr.contains(ORG_TABLE_TOTALS)) {
							Style style = entry.getValue();
							// A totals entry counts as a table entry when its key contains any
							// table's name. Crosstab is only the fallback, so a key containing
							// both kinds of name is treated as a table, unless the matching
							// crosstab's name itself contains that table's name.
							if (isTable(tables,keyStr)){
								style.setStyleName(keyStr.replaceAll(ORG_TABLE_TOTALS + ".*", NEW_TABLE_TOTALS));
							}
							else if (isCrossTab(crosstabs, keyStr)) {
								style.setStyleName(keyStr.replaceAll(ORG_TABLE_TOTALS + ".*", CROSSTAB_TOTALS));
							}
						}
						// Subtotal styles are renamed to the crosstab name whether they belong to
						// a table or a crosstab.
						if (keyStr.contains(ORG_TABLE_SUB_TOTALS)) {
							Style style = entry.getValue();
							style.setStyleName(keyStr.replaceAll(ORG_TABLE_SUB_TOTALS + ".*", CROSSTAB_SUB_TOTALS));
						}
					}
				}
			}
		}
		
		// This is the crosstab Total type; the table Total type below uses its fully qualified
		// name to avoid the name clash.
		List<Total> xtabTotals  = ReportElementVisitorUtils.getTypedElements(report, Total.class);
		for (Total total : xtabTotals) {
			String styleClass = total.getStyleClass();
			if (styleClass != null) {
				if (styleClass.contains(ORG_TABLE_TOTALS)) {
					// The whole styleClass is replaced, not just the matched part, so any other
					// classes it contained are dropped.
					total.setStyleClass(CROSSTAB_TOTALS);
				}
			}
		}
		
		
		List<com.ralnoro.bireport.models.table.Total> tableTotals  = ReportElementVisitorUtils.getTypedElements(report, com.ralnoro.bireport.models.table.Total.class);
		for (com.ralnoro.bireport.models.table.Total total : tableTotals) {
			String styleClass = total.getStyleClass();
			if (styleClass != null) {
				if (styleClass.contains(ORG_TABLE_TOTALS)) {
					total.setStyleClass(NEW_TABLE_TOTALS);
				}
			}
		}
		
		
		List<Subtotal> subTotals  = ReportElementVisitorUtils.getTypedElements(report, Subtotal.class);
		for (Subtotal subTotal : subTotals) {
			String styleClass = subTotal.getStyleClass();
			if (styleClass != null) {
				if (styleClass.contains(ORG_TABLE_SUB_TOTALS)) {
					subTotal.setStyleClass(CROSSTAB_SUB_TOTALS);
				}
			}
		}
	}
	
	/**
	 * This is a substring test against the stylesheet key. A short name can therefore match keys
	 * that belong to other elements.
	 */
	private boolean isTable(List<Table> tables, String cssKey) {
		boolean retval = false;
		if (cssKey != null) {
			for (Table table: tables) {				
				if (cssKey.contains(table.getName()) && !matchesLongerCrossTab(table.getName(), cssKey)) {
					retval = true;
					break;
				}
			}
		}
		
		return retval;
	}
	
	private boolean matchesLongerCrossTab(String tableName, String cssKey) {
		for (Crosstab crosstab : ReportElementVisitorUtils.getTypedElements(report, Crosstab.class)) {
			String name = crosstab.getName();
			if (name.length() > tableName.length() && name.contains(tableName) && cssKey.contains(name)) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isCrossTab(List<Crosstab> crosstabs, String cssKey) {
		boolean retval = false;
		if (cssKey != null) {
			for (Crosstab crosstab: crosstabs) {				
				if (cssKey.contains(crosstab.getName())) {
					retval = true;
					break;
				}
			}
		}
		
		return retval;
	}
}
