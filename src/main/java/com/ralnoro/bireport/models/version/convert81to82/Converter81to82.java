package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.version.ConversionException;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;

/**
 * This is the class responsible for controlling the conversion from the 8.1 data model to the 8.2 data model.
 *
 */
public class Converter81to82
{
    /**
     * Performs the 8.1 to 8.2 conversion.
     *
     * @param report the report for which to perform the conversion
     * @param startVersion the initial version
     * @param finalVersion the desired version
     * @return <code>true</code> if the conversion was successful
     */
    public boolean convert(SASReport report, String startVersion, String finalVersion) throws ConversionException
    {
        // Never set to false; this method reports failure only by throwing ConversionException.
        boolean retval = true;

        // make sure we have a sane nextUniqueNameIndex for use in generating unique names
        long nextUniqueNameIndex = report.getNextUniqueNameIndex();
        // A stored index of zero or less would make the factory start at an unusable index, so
        // numbering starts at 1 instead.
        if (nextUniqueNameIndex <= 0)
        {
            // Assume that nextUniqueNameIndex is 1 when the report holds a non-positive value.
            nextUniqueNameIndex = 1;
        }
        // All converters below share this one factory, so the names they generate are drawn from a
        // single index sequence and do not collide with each other.
        UniqueNameFactory nameFactory = UniqueNameFactory.getInstance(nextUniqueNameIndex);

        // Synthetic items are converted first, ahead of every type-specific converter that later
        // adds synthetic items to result definitions.
        SyntheticItemsConverter81to82 syntheticItemsConverter = new SyntheticItemsConverter81to82(report, nameFactory);
        syntheticItemsConverter.convertToSyntheticItems();

        /*
         * Re-set each media target definition with an 8.1 to 8.2 write environment.
         */
        List<MediaTarget> targets = report.getMediaTargets().getMediaTargetList();
        // A single environment marked as the final write from 8.1 to 8.2 is reused for every media
        // target.
        XMLParseEnvironment env = new XMLParseEnvironment(XMLParseEnvironment.Phase.finalWrite);
        env.setInitialVersion(ApplicationReleaseVersion.V81);
        env.setDesiredVersion(ApplicationReleaseVersion.V82);

        for (MediaTarget target : targets)
        {
            String definition = target.getDefinition();
            if (definition != null)
            {
                // Re-setting the same definition text under the new environment reinterprets it
                // for 8.2; targets with no definition are left as they are.
                target.setDefinition(definition, env);
            }
        }

        /*
         * Removes hidden sections.
         */
        HiddenSectionRemover81to82 hiddenSectionRemover = new HiddenSectionRemover81to82(report);
        // Hidden sections are removed before the per-visual converters run, so their content is
        // never converted.
        hiddenSectionRemover.removeHiddenSections();

        /*
         * Adds a key to all transforms which should have a key but do not.
         */
        TransformNeedsKeyFixer81to82 keyFixer = new TransformNeedsKeyFixer81to82(report);
        keyFixer.addKeyWhereNeeded();

        /*
         * Convert heatmaps.
         */
        HeatmapConverter81to82 heatMapConverter = new HeatmapConverter81to82(report);
        heatMapConverter.convertHeatMaps();

        /*
         * Convert clusters.
         */
        ClusterConverter81to82 clusterConverter = new ClusterConverter81to82(report, nameFactory);
        clusterConverter.convert();

        /*
         * Convert network diagrams.
         */
        NetworkDiagramConverter81to82 networkDiagramConverter = new NetworkDiagramConverter81to82(report, nameFactory);
        networkDiagramConverter.convert();

        /*
         * Convert forecasts.
         */
        ForecastConverter81to82 forecastConverter = new ForecastConverter81to82(report, nameFactory);
        forecastConverter.convert();

        /*
         * Convert boxplots.
         */
        BoxplotConverter81to82 boxConverter = new BoxplotConverter81to82(report, nameFactory);
        boxConverter.convertAll();

        /**
         * Convert text topics.
         */
        TextTopicsConverter81to82 ttConverter = new TextTopicsConverter81to82(report, nameFactory);
        ttConverter.convertAll();
        
        AssessmentConverter81to82 assessmentConverter81to82 = new AssessmentConverter81to82(report, nameFactory);
        assessmentConverter81to82.convertTrainingAndValidation();

        /**
         * Convert neural networks
         */
        NeuralNetConverter81to82 neuralNetConverter = new NeuralNetConverter81to82(report, nameFactory);
        neuralNetConverter.convertNeuralNets();

        /**
         * Convert factmacs.
         */
        FactMacConverter81to82 factMacConverter = new FactMacConverter81to82(report, nameFactory);
        factMacConverter.convertFactMacs();

        /**
         * Convert SVM.
         */
        SVMConverter81to82 svmConverter = new SVMConverter81to82(report, nameFactory);
        svmConverter.convertSVMs();

        /*
         * Convert score code.
         */
        ScoreCodeConverter81to82 scoreCodeConverter = new ScoreCodeConverter81to82(report, nameFactory);
        scoreCodeConverter.convertAllScoreCodes();
        
        /**
         * Remove unused editor properties from report.
         */
        EditorPropertyRemover81to82 editorPropRemover = new EditorPropertyRemover81to82(report);
        editorPropRemover.removeEditorProperties();

        /**
         * Replace the Overview Axis block in dual line charts.
         */
        DualLineChartFixer81to82 dualLineChartFixer = new DualLineChartFixer81to82(report);
        dualLineChartFixer.fixupOverviewAxis();
        
        /*
         * Add the custom title attribute to visuals
         */
        TitleFixer81to82 customTitleFixer = new TitleFixer81to82(report);
        customTitleFixer.addCustomTitleAttribute();
        
        /**
         * Fix visualType editorProperty values.
         */
        EditorPropertyFixer81to82 editorPropertyFixer = new EditorPropertyFixer81to82(report);
        editorPropertyFixer.fixTextVisualTypeValues();
        editorPropertyFixer.fixTableVisualTypeValues();
        
        /**
         * Remove dynamic variables from scatter plots
         */
        ScatterDynVarFixer81to82 scatterDynVarFixer = new ScatterDynVarFixer81to82(report);
        scatterDynVarFixer.removeDynVars();
        
        /**
         * Fix the default values of prompt definitions.
         */
        PromptDefinitionFixer81to82 promptDefDefValFixer = new PromptDefinitionFixer81to82(report);
        promptDefDefValFixer.fixDefaultValues();

        /**
         * Fix data tips.
         */
        DataTipFixer81to82 dataTipFixer = new DataTipFixer81to82(report);
        dataTipFixer.fixDataTips();
        
        /**
         * Add hidden dynamic variables.
         */
        HiddenDynVarFixer81to82 hiddenDynVarFixer = new HiddenDynVarFixer81to82(report);
        hiddenDynVarFixer.addHiddenDynVars();
        
        MaxRowsLookupFixer81to82 maxRowsLookupFixer = new MaxRowsLookupFixer81to82(report);
        maxRowsLookupFixer.fixupResultDefinitions();
        
        /**
         * Fix up single slider prompt definitions.
         */
        SingleSliderPromptDefFixer81to82 pdFixer = new SingleSliderPromptDefFixer81to82(report);
        pdFixer.fixupSingleSliders();
        
        LinearRegressionConverter81to82 linRegUpdater = new LinearRegressionConverter81to82(report, nameFactory);
        linRegUpdater.convertLinearRegression();

        LogisticRegressionConverter81to82 logRegUpdater = new LogisticRegressionConverter81to82(report, nameFactory);
        logRegUpdater.convertLogisticRegression();

        /**
         * Convert decision trees.
         */
        
        DecisionTreeConverter81to82 dtreeConverter = new DecisionTreeConverter81to82(report, nameFactory);
        dtreeConverter.convertAllDecisionTrees();
        
        ForestTreeConverter81to82 forestTreeConverter = new ForestTreeConverter81to82(report, nameFactory);
        forestTreeConverter.convertAllForestTrees();
        
        GradBoostTreeConverter81to82 gradBoostTreeConverter = new GradBoostTreeConverter81to82(report, nameFactory);
        gradBoostTreeConverter.convertAllGradBoostTrees();
        // This call is given the report again as an argument, even though the converter was
        // already built with it.
        gradBoostTreeConverter.convertTreeEditorProperties(report);
        
        MCQueryConverter81to82 modelComparisonQueryConverter = new MCQueryConverter81to82(report, nameFactory);
        modelComparisonQueryConverter.convertModelComparisonQueries();
        
        ModelComparison81to82 modelComparisonConverter = new ModelComparison81to82(report, nameFactory);
        modelComparisonConverter.addRelativeImportanceGraph();

        /**
         * Fix up responsive layouts.
         */
        ResponsiveLayoutConverter81to82 responsiveLayoutConverter = new ResponsiveLayoutConverter81to82(report);
        responsiveLayoutConverter.fixupResponsiveLayout();
        
        /**
         * Convert gauges.
         */
        GaugeConverter81to82 gaugeConverter = new GaugeConverter81to82(report, nameFactory);
        gaugeConverter.convertAllGauges();

        /**
         * Convert GLMs.
         */
        GeneralizedLinearModelConverter81to82 glmConverter = new GeneralizedLinearModelConverter81to82(report, nameFactory);
        glmConverter.convertGlm();
        
        CompositeInteractionConverter81to82 compositeInteractionConverter = new CompositeInteractionConverter81to82(report, nameFactory);
        compositeInteractionConverter.convertAllCompositeInteractions();

        /**
         * Convert visualTypes to graphTypes.
         */
        VisualTypeConverter81to82 vizTypeConverter = new VisualTypeConverter81to82(report);
        // Runs after the tree, regression, gauge and other graph converters, which may still look
        // up the 8.1 visualType values.
        vizTypeConverter.convertVisualTypesToGraphTypes();
        
        /**
         * Remove the any-measure conditionParameter.
         */
        ConditionParameterRemover81to82 conditionParameterRemover = new ConditionParameterRemover81to82(report);
        conditionParameterRemover.removeAnyMeasureConditionParameter();
        
        /**
         * Fix up selected fit statistic properties.
         */
        SelectedFitStatConverter81to82 selectedFitStatConverter = new SelectedFitStatConverter81to82(report);
        selectedFitStatConverter.fixupProperties();

        // Every step runs in a fixed order; a step that throws stops the rest and leaves the
        // report partly converted.
        return retval;
    }
}
