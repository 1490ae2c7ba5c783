/*
 * Runs a fixed sequence of 8.2-to-8.3 converters over one report, editing it in place. Before any
 * converter runs, it loads the report's next unique name index, raised to at least 1, into a
 * UniqueNameFactory. It also works out the PromotionInputType once, for the model converters that
 * take it. Each converter sees the report as left by those before it. After the last one, the
 * factory's next index is written back to the report.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.ConversionException;

/**
 * Transforms 8.2 files to version 8.3
 */
public class Converter82to83 {

    /**
     * Calls conversion code necessary to translate 8.2 to 8.3
     *
     * @param report
     *            - SASReport
     * @param startVersion
     *            - String
     * @param finalVersion
     *            - String
     * @return boolean
     * @throws ConversionException
     */
    public boolean convert(SASReport report, String startVersion, String finalVersion) throws ConversionException {
        // No step changes this value, so the result is true whenever convert returns normally.
        boolean retval = true;

        long nextUniqueIndex = report.getNextUniqueNameIndex();
        // A zero or negative stored index is raised to 1, so the factory starts from a positive
        // index.
        if (nextUniqueIndex <= 0) {
            nextUniqueIndex = 1;
        }

        UniqueNameFactory factory = UniqueNameFactory.getInstance(nextUniqueIndex);

        // Computed once from the report as loaded, before any converter changes it, and passed to
        // each converter that takes it.
        PromotionInputType promotionInputType = PromotionInputType.findPromotionInputType(report);

        ConditionParameter82to83 conditionParameterFixer = new ConditionParameter82to83(report, startVersion, finalVersion);
        conditionParameterFixer.fixPossibleMismatch();

        StackNavigationControl82to83 control = new StackNavigationControl82to83(report, startVersion, finalVersion);
        control.convertStyleToStackNavigationControlElement();

        NeuralNetwork82to83 neuralNetwork82to83 = new NeuralNetwork82to83(report, startVersion, finalVersion, promotionInputType);
        neuralNetwork82to83.convertNeuralNets();

        PromptStateSelectionConverter82to83 promptStateSelectionConverter82to83 = new PromptStateSelectionConverter82to83(
                report, startVersion, finalVersion);
        promptStateSelectionConverter82to83.fixupSelectionTags();

        WebContentStateSelectionConverter82to83 webContentStateSelectionConverter82to83 = new WebContentStateSelectionConverter82to83(
                report, startVersion, finalVersion);
        webContentStateSelectionConverter82to83.fixupSelectionTags();

        DecisionTreeConverter82to83 decisionTreeConverter82to83 = new DecisionTreeConverter82to83(report, startVersion,
                finalVersion, promotionInputType);
        decisionTreeConverter82to83.convertDecisionTrees();

        HeatmapConverter82to83 heatmapConverter82to83 = new HeatmapConverter82to83(report, startVersion, finalVersion,
                promotionInputType);
        heatmapConverter82to83.convertHeatmaps();

        // Unlike most of the others, the box plot converter takes only the report, with no version
        // strings.
        BoxplotConverter82to83 boxConverter82to83 = new BoxplotConverter82to83(report);
        boxConverter82to83.convert();

        TextAnalyticsConverter82to83 textAnalyticsConverter82to83 = new TextAnalyticsConverter82to83(report, startVersion,
                finalVersion, promotionInputType);
        textAnalyticsConverter82to83.convertTextAnalyticsGraphs();
        // Two passes run on the same converter: graphs are converted before the column sizing
        // pass.
        textAnalyticsConverter82to83.fixupColumnSizing();

        ModelComparisonConverter82to83 mcConverter82to83 = new ModelComparisonConverter82to83(report, factory);
        // These four passes run in this order on one converter, which is given the shared factory.
        mcConverter82to83.convertMCSourceReferences();
        mcConverter82to83.fixStackedLayout();
        mcConverter82to83.updateMCQueries();
        mcConverter82to83.fixupSVMDynamicDataItemXRefs();

        // The cluster converter and the three regression-type converters below receive the same
        // factory instance as the model comparison converter.
        ClusterConverter82to83 clusterConverter82To83 = new ClusterConverter82to83(report, startVersion, finalVersion,
                promotionInputType, factory);
        clusterConverter82To83.convertClusters();

        LinearRegressionConverter82to83 linearRegressionConverter82to83 = new LinearRegressionConverter82to83(report,
                startVersion, finalVersion, promotionInputType, factory);
        linearRegressionConverter82to83.convertFitModels();

        GeneralizedLinearModelConverter82to83 generalizedLinearModelConverter82to83 = new GeneralizedLinearModelConverter82to83(
                report, startVersion, finalVersion, promotionInputType, factory);
        generalizedLinearModelConverter82to83.convertFitModels();

        LogisticRegressionConverter82to83 logisticRegressionConverter82to83 = new LogisticRegressionConverter82to83(report,
                startVersion, finalVersion, promotionInputType, factory);
        logisticRegressionConverter82to83.convertFitModels();

        ForecastConverter82to83 forecastConverter82to83 = new ForecastConverter82to83(report, startVersion, finalVersion,
                promotionInputType);
        forecastConverter82to83.convertForecast();

        AttrPriorityConverter82to83 attrPriorityConverter82to83 = new AttrPriorityConverter82to83(report, startVersion,
                finalVersion);
        // The graph XML passes for attribute priority, contour plots, line charts and labels run
        // after all the model converters.
        attrPriorityConverter82to83.removeAttrPriorityAttributes();

        ContourPlotConverter82to83 contourPlotConverter82To83 = new ContourPlotConverter82to83(report, startVersion,
                finalVersion);
        contourPlotConverter82To83.fixupContourPlots();

        LineChartConverter82to83 lineChartConverter82to83 = new LineChartConverter82to83(report, startVersion,
                finalVersion);
        lineChartConverter82to83.removeColumnAxisTimeAttrs();

        GraphLabelConverter82to83 graphLabelConverter82to83 = new GraphLabelConverter82to83(report, startVersion,
                finalVersion);
        graphLabelConverter82to83.fixupGraphLabels();

        SupplementalTableConverter82to83 supplementalTableConverter82to83 = new SupplementalTableConverter82to83(report,
                startVersion, finalVersion);
        supplementalTableConverter82to83.fixupColumnSizing();

        ParallelCoordinatesPlot82to83 parallelCoordinatesPlot82to83 = new ParallelCoordinatesPlot82to83(report, startVersion,
                finalVersion);
        parallelCoordinatesPlot82to83.convertGTMLAndEditorProperties();

        // store the next unused unique name index back into the report
        report.setNextUniqueNameIndex(factory.peekNextIndex());

        // Reached only after every converter has run, by which point the report has been changed
        // in place.
        return retval;
    }

}
