package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.expression.ExpressionOperators;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.LogicalOperator;
import com.ralnoro.bireport.models.names.UniqueNameUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * This class consists of the transforms from 6.3 to 6.4.
 * 
 *
 */
public class Transform63to64 {

	/**
	 * The main transform from 6.3 to 6.4.
	 * 
	 * @param report the report to transform
	 * @param startVersion the version of the report before the transform
	 * @param finalVersion the version of the report after the transform
	 * @throws ConversionException if there is no report
	 */
	public static void transform(SASReport report, String startVersion, String finalVersion) throws ConversionException {
		// error check first.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}
		
		removeDetailFilters(report, startVersion, finalVersion);
	}
	
	
	private static void removeDetailFilters(SASReport report, String startVersion, String finalVersion) {
		DataSources dss = report.getDataSources();
		if (dss == null) return;
		for (DataSource ds : dss.getDataSourceList()) {
			removeDetailFilters(report, ds, startVersion, finalVersion);
		}
	}

	/**
	 * Merges the detail filters and reduction filters of a data source into
	 * a single reduction filter.
	 */
	private static void removeDetailFilters(SASReport report, DataSource ds,
			String startVersion, String finalVersion) {
		
		AppliedFilters af = ds.getAppliedFilters();
		if (af == null) return;
		DataSourceSubsetFilters dssf = af.getDataSourceSubsetFilters();
		DetailFilters dfs = af.getDetailFilters();
		// Nothing to merge when there are no detail filters and at most a single reduction filter
		// item.
		if (dfs == null && (dssf == null || dssf.size() == 1)) {
			return;
		}
		// Add transform
		VersionHistoryUtils.addTransform(report, startVersion, finalVersion, 
				"3.1.1", "3.2.0", "UpdatedDetailAndOrReductionFilters");		
		// Get all of the business items.
		List<BusinessItem> detailItems = new ArrayList<BusinessItem>();
		if (dfs != null) {
			detailItems = dfs.getBusinessItemList();
		}
		List<BusinessItem> reductionItems = new ArrayList<BusinessItem>();
		if (dssf != null) {
			reductionItems = dssf.getBusinessItemList();
		}
		// Reduction items come first, so the first reduction item, when present, is the one that
		// survives.
		reductionItems.addAll(detailItems); // business items from detail filters follow those from reduction filters
		// Detail filters are always cleared once the merge starts.
		af.setDetailFilters(null);
		if (reductionItems.size() == 0) {
			// if there are no items, just set reduction filters to null.
			af.setDataSourceSubsetFilters(null);
			return;
		}
		// only one will remain.
		BusinessItem singleItem = reductionItems.get(0);
		// The item at index 1 is always merged into the first item and then removed, until only
		// one remains.
		while (reductionItems.size() > 1) {
			BusinessItem kill = reductionItems.get(1);
			conjoin(ds, singleItem, kill);
			findAndKillRelationFilterItem(ds, kill);
			reductionItems.remove(kill);
		}
		// now store in a new reduction filters object
		dssf = new DataSourceSubsetFilters();
		dssf.add(singleItem);
		af.setDataSourceSubsetFilters(dssf);
	}
	
	/**
	 * Top-level "and" expressions are flattened, e.g. "A and B" merged with "C" gives and(A, B, C)
	 * rather than a nested conjunction.
	 */
	private static void conjoin(DataSource ds, @Nonnull BusinessItem focus, BusinessItem merge) {
		List<FilterExpression> args = new ArrayList<FilterExpression>();
		RelationalFilterItem focusItem = 
			(RelationalFilterItem)UniqueNameUtils.findElementByName(ds, focus.getReference());
		if (focusItem != null) {
			FilterExpression focusExpression = focusItem.getExpression().getFilterExpression();
			if (focusExpression instanceof LogicalOperator && 
				focusExpression.getOperator() == ExpressionOperators.FilterOperator.and) {
				args = ((LogicalOperator)focusExpression).getSubExpression();
			} else {
				args.add(focusExpression);
			}
		}
		
		RelationalFilterItem mergeItem = 
			(RelationalFilterItem)UniqueNameUtils.findElementByName(ds, merge.getReference());
		if (mergeItem != null) {
			FilterExpression mergeExpression = mergeItem.getExpression().getFilterExpression();
			if (mergeExpression instanceof LogicalOperator &&
				mergeExpression.getOperator() == ExpressionOperators.FilterOperator.and) {
				args.addAll(((LogicalOperator)mergeExpression).getSubExpression());
			} else {
				args.add(mergeExpression);
			}
		}
		FilterExpression conjunction = 
			new LogicalOperator(ExpressionOperators.FilterOperator.and, args);
		Expression exp = new Expression();
		exp.setFilterExpression(conjunction);
		// The check runs after the conjunction is built; a missing focus filter throws, while a
		// missing merge filter is ignored.
		if (null == focusItem) {
			throw new IllegalArgumentException("Must be able to find a filter for the business item.");
		}
		focusItem.setExpression(exp);
	}
	
	

	/**
	 * Kill a business item from the given data source.
	 * @param ds the data source.
	 * @param kill the business item to kill in the data source.
	 */
	private static void findAndKillRelationFilterItem(DataSource ds, BusinessItem kill) {
		RelationalFilterItem killItem = (RelationalFilterItem)
			UniqueNameUtils.findElementByName(ds, kill.getReference());
		// An item whose filter cannot be found leaves the folder untouched.
		if (killItem == null) return;
		BusinessItemFolder bif = ds.getBusinessItemFolder();
		List<BusinessItemFolderContentInterface> items = bif.getBusinessItemFolderContentList();
		items.contains(killItem);
		items.remove(killItem);
	}
}
