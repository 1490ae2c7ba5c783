/*
 * Upgrades a report object in place by running a fixed series of feature converters against it,
 * one after another, so each step sees the edits made by the steps before it. Three of them (the
 * all-report, cluster and text analytics converters) share one unique-name factory seeded from the
 * report's stored next index. Once every step has run, the factory's next index is written back to
 * the report.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.ConversionException;

public class Converter83to75 {
	/**
	 * Always returns true: retval is set once and never changed.
	 */
	public boolean convert(SASReport report) throws ConversionException {
		boolean retval = true;
		long nextUniqueIndex = report.getNextUniqueNameIndex();
		// A stored index of zero or below, for example 0, is raised to 1 so the factory never
		// starts at a non-positive index.
		if (nextUniqueIndex <= 0) {
			nextUniqueIndex = 1L;
		}
		UniqueNameFactory factory = UniqueNameFactory.getInstance(nextUniqueIndex);

		AllReportConverter83to75 all = new AllReportConverter83to75(report, factory);
		all.fixIfMissingView();
		all.disableSupplementalTables();
		all.fixupTitleStyleCSSTags();
		
		ClusterConverter83to75 clusterConverter = new ClusterConverter83to75(report, factory);
		clusterConverter.fixHeatmapColorModel();
		clusterConverter.fixGeneratedFilterExpression();
		
		WordCloudConverter83to75 wordCloudConverter = new WordCloudConverter83to75(report);
		wordCloudConverter.addTipAndHiddenDynVars();
		
		TextAnalyticsConverter83to75 textConverter = new TextAnalyticsConverter83to75(report, factory);
		textConverter.updateHiddenSectionAttributes();
		textConverter.updateDocumentInfoPopups();
		textConverter.textTermRoleUpdater();
		textConverter.textTopicsEditorPropertyUpdater();
		
		ForecastConverter83to75 forecastConverter = new ForecastConverter83to75(report);
		forecastConverter.fixupGTML();
		
		TimeSeriesConverter83to75 timeSeriesConverter = new TimeSeriesConverter83to75(report);
		timeSeriesConverter.fixupTimeOptsTags();
		
		ResponsiveLayoutConverter83to75 responsiveLayoutConverter = new ResponsiveLayoutConverter83to75(report);
		responsiveLayoutConverter.changeOverflowType();
		
		NetworkDiagramConverter83to75 ndConverter = new NetworkDiagramConverter83to75(report);
		ndConverter.fixNodeLabels();
		
		CrosstabConverter83to75 crosstabConverter = new CrosstabConverter83to75(report);
		crosstabConverter.removeGlobalConditions();
		crosstabConverter.fixupCrosstabCSSTags();
		
		DualChartConverter83to75 dualChartConverter83to75 = new DualChartConverter83to75(report);
		dualChartConverter83to75.addStatAttrs();
		
		KPIConverter83to75 kpiConverter83to75 = new KPIConverter83to75(report);
		kpiConverter83to75.moveSupplementalVisualAttrs();
		kpiConverter83to75.addDataNameMaps();
		
		ScatterPlotConverter83to75 scatterConverter83to75 = new ScatterPlotConverter83to75(report);
		// This is the last converter; the index write-back below must stay after every step that
		// can draw names from the factory, so the stored index counts all names handed out during
		// conversion.
		scatterConverter83to75.addAxes();
		
		// Set the next unique name index from the Factory.  this may be reset based on requesting new values
		// to get from it...
		report.setNextUniqueNameIndex(factory.peekNextIndex());

		return retval;
	}
}
