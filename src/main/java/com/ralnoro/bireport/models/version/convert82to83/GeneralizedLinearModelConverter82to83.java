/*
 * Converts generalized linear model reports by configuring BaseFitModelConverter with glm graph
 * and query type names and overriding its per-graph hooks. Regression conversion adds a
 * targetIsBinary synthetic item and selection summary items. Residual conversion runs the
 * inherited step and then puts the ilinkglm data item on the column axes of the residual's first
 * relational query. When no influence graph exists, an empty logisticInfluence graph joins the
 * current composite visual, and the fit model visual is wrapped in a new vertical responsive
 * container tied to a composite subcontainer. The class also drops predglm and likedist from
 * residual data and names the heat map statistics.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.Height;
import com.ralnoro.bireport.models.layout.responsive.HeightConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.layout.responsive.Width;
import com.ralnoro.bireport.models.layout.responsive.WidthConstraint;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts an existing Generalized Linear Models report from 8.2 to 8.3.
 *
 * The existing fit model visual is wrapped in a Composite Subcontainer and an
 * influence graph is added when none is present.
 */
class GeneralizedLinearModelConverter82to83 extends BaseFitModelConverter{

    /**
     * Private, so instances always receive the report, versions, promotion input and name factory.
     */
    private GeneralizedLinearModelConverter82to83() {
    }

    /**
     * Fills fields inherited from BaseFitModelConverter; the five type strings are the only
     * glm-specific configuration set here.
     */
    public GeneralizedLinearModelConverter82to83(SASReport reportArg, String startVersionArg, String finalVersionArg, PromotionInputType inputType, UniqueNameFactory nameFactory) {
        report = reportArg;
        startVersion = startVersionArg;
        finalVersion = finalVersionArg;
        promotionInputType = inputType;
        factory = nameFactory;

        containerType = "glmContainer";
        fitModelGraphType = "glmRegression";
        residualGraphType = "glmResidual";
        assessmentGraphType = "glmAssessment";
        fitModelProcQueryType = "glm";
   }

    @Override
    protected void convertRegression(Graph glmGraph){
        // The primary SyntheticItems of the graph's parent data definition receive the new
        // targetIsBinary item, named through the shared factory.
        ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, glmGraph);
        SyntheticItems primarySynthItems = ConversionHelper.findSyntheticItems(pdd, "primary");
        ConversionHelper.addSyntheticItemsItem(primarySynthItems, "targetIsBinary", factory);
        addNewSelectionSummaryItems(pdd);
    }

    @Override
    protected void convertResidual(Graph residualGraph, boolean showInfluence, boolean isResidOrInflHisto){
        // A missing residual graph is skipped entirely, including the inherited conversion.
        if (residualGraph != null) {
            super.convertResidual(residualGraph, showInfluence, isResidOrInflHisto);
            ParentDataDefinition pdd = ConversionHelper.findParentDataDefinitionForGraph(report, residualGraph);
            // Runs after super.convertResidual, so it works on the data definition as the
            // inherited step left it.
            addIlinkglmToRelationalQuery(pdd);
        }
    }

    @Override
    protected void convertInfluence(Graph influenceGraph, boolean showInfluence, boolean isResidOrInflHisto){
        // Only creates the influence visuals; an existing influence graph is left as it is, and
        // the inherited convertInfluence is not called.
        if (influenceGraph == null) {
            addInfluenceVisuals();
        }
    }

    /**
     * Adds the ilinkglm RelationalDataItem to every column axis of the first relational query of
     * the first data definition. Nothing changes when the item or the query cannot be found, or
     * when the query has no Axes.
     */
    private void addIlinkglmToRelationalQuery(ParentDataDefinition pdd){
        // get the generated data item for ilinkglm
        GeneratedDataItem ilinkglm = ConversionHelper.findGeneratedDataItem(pdd, "ilinkglm");
        // get the RDI (RelationalDataItem) for ilinkglm
        RelationalDataItem ilinkglmRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, ilinkglm);

        List<DataDefinition> ddList = pdd.getDataDefinitionList();
        RelationalQuery query = null;
        // A null or empty definition list leaves query null, which skips the axis update.
        if (ddList != null && ! ddList.isEmpty()){
            // get the relational query
            DataDefinition dd = ddList.get(0);
            query = dd.getRelationalQuery(0);
        }

        if (ilinkglmRdi != null && query != null){

            Axes axes = query.getAxes();
            if (axes != null) {
                List<Axis> axisList = axes.getAxisList();

                for (Axis axis : axisList){
                    if ("column".equals(axis.getType())){
                        List<BusinessItem> businessItemList = axis.getBusinessItemList();
                        // safety net to prevent pushing the same object more than once
                        if (businessItemList.contains(ilinkglmRdi) == false){
                            axis.add(ilinkglmRdi);
                        }
                    }
                }
            }
        }
    }


    /**
     * Add an influence graph and wrap the fit model visual in a Composite Subcontainer.
     */
    private void addInfluenceVisuals() {
        // Create incomplete Graph
        Graph graph = new Graph();

        graph.setApplyDynamicBrushes("no");
        graph.setGraphType("logisticInfluence");
        graph.setLabel("Influence");
        graph.setName(factory.makeName(Graph.class));
        StatGraph statGraph = new StatGraph();
        // The new graph starts with an empty StatGraph root and a factory-made unique name, and it
        // is registered in VisualElements before any layout refers to it.
        statGraph.setStatGraphXML("<StatGraph></StatGraph>");
        graph.setStatGraph(statGraph);

        //Set up VisualElements
        VisualElements visualElements = report.getVisualElements();
        visualElements.add(graph);

        // Update existing CompositeVisual
        CompositeMember influenceCompositeMember = new CompositeMember();
        influenceCompositeMember.setReferenceObject(graph);
        influenceCompositeMember.setRole("supporting");
        // getCurrentCompositeVisual is inherited; the new graph joins that composite with the
        // supporting role.
        CompositeVisual compositeVisual = getCurrentCompositeVisual();
        compositeVisual.add(influenceCompositeMember);

        // Create influenceVisualContainer
        VisualContainer visualContainer = new VisualContainer();
        visualContainer.setLabel("Composite Subcontainer");
        visualContainer.setName(factory.makeName(VisualContainer.class));
        // The container is marked COMPOSITE_SUBCONTAINER through its visualType editor property
        // and is registered as a visual element, so the layout Container below can reference it.
        visualContainer.setSelectionDisabled("true");
        EditorProperties editorProperties = new EditorProperties();
        visualContainer.setEditorProperties(editorProperties);
        EditorProperty visualType = new EditorProperty("visualType", "COMPOSITE_SUBCONTAINER");
        editorProperties.add(visualType);
        visualElements.add(visualContainer);

        // Locate existing fit vars Visual object
        Visual fitModelVisual = null;
        Graph fitModelGraph = getFitModelGraph();
        List<ReportElement> visualList = StructureUtils.findElementsByType(report, Visual.class);
        for (ReportElement element : visualList) {
            Visual visual = (Visual) element;
            // Matches by object identity against the inherited fit model graph and stops at the
            // first Visual that references it.
            if (visual.getReferenceObject() == fitModelGraph) {
                fitModelVisual = visual;
                break;
            }
        }

        // Get MediaTargets we care about
        MediaTargets mediaTargets = report.getMediaTargets();
        List<MediaTarget> mediaTargetList = mediaTargets.getMediaTargetList();
        MediaTarget mtSmall = null;
        MediaTarget mtMedium = null;
        MediaTarget mtLarge = null;
        for (MediaTarget mediaTarget : mediaTargetList) {
            String windowSize = mediaTarget.getWindowSize();
            // Missing and unknown sizes are ignored, and duplicate sizes keep the last target.
            switch (windowSize != null ? windowSize : "") {
            case "small":
                mtSmall = mediaTarget;
                break;
            case "medium":
                mtMedium = mediaTarget;
                break;
            case "large":
                mtLarge = mediaTarget;
                break;
            }
        }

        // The fit model visual's parent must be a Container. The new container takes the visual's
        // exact slot in the parent's list before the visual is moved inside it, so sibling order
        // is kept.
        Container leftContainer = (Container) fitModelVisual.getParent();
        Container newContainer = new Container();
        newContainer.setName(factory.makeName(Container.class));
        newContainer.setReferenceObject(visualContainer);
        List<ContainedElement> containedElementList = leftContainer.getContainedElementList();
        int containerPosition = containedElementList.indexOf(fitModelVisual);
        containedElementList.set(containerPosition, newContainer);

        // Contain the existing fit vars visual in the container
        newContainer.add(fitModelVisual);

        // Set modeContainer ResponsiveConstraint for fillParent
        ResponsiveConstraint responsiveConstraint = new ResponsiveConstraint();
        newContainer.setResponsiveConstraint(responsiveConstraint);
        // Set default width to fillParent
        WidthConstraint widthConstraint = makeWidthConstraint(mtSmall);
        responsiveConstraint.setWidthConstraint(widthConstraint);
        // Set default height to fillParent
        HeightConstraint heightConstraint = makeHeightConstraint(mtSmall);
        responsiveConstraint.setHeightConstraint(heightConstraint);

        // All changes should be vertical
        ResponsiveLayout responsiveLayout = new ResponsiveLayout();
        newContainer.setLayout(responsiveLayout);
        responsiveLayout.setOrientation("vertical");
        // All large containers are overflow grow
        responsiveLayout.setOverflow("grow");

        // Set up all the weights for the three sizes
        Weights largeWeights = makeWeights(mtLarge);
        // One Weights block is added per size, in the order large, medium, small; a missing size
        // yields a block with no media target set.
        responsiveLayout.add(largeWeights);
        Weights mediumWeights = makeWeights(mtMedium);
        responsiveLayout.add(mediumWeights);
        Weights smallWeights = makeWeights(mtSmall);
        responsiveLayout.add(smallWeights);
    }

    /**
     * makeWidthConstraint Make a responsive width constraint at the specified size
     *
     * @param mediaTarget
     *            Window size we care about
     * @return WidthConstraint object
     */
    private WidthConstraint makeWidthConstraint(MediaTarget mediaTarget) {
        // Each constraint holds a single flexible entry whose value is an empty LengthOrInteger.
        WidthConstraint widthConstraint = new WidthConstraint();
        Width width = new Width();
        width.setFlexibility("flexible");
        width.setMediaTargetObject(mediaTarget);
        width.setValue(new LengthOrInteger());
        widthConstraint.add(width);
        return widthConstraint;
    }

    /**
     * makeHeightConstraint Make a responsive height constraint at the specified size
     *
     * @param mediaTarget
     *            Window size we care about
     * @return HeightConstraint
     */
    private HeightConstraint makeHeightConstraint(MediaTarget mediaTarget) {
        // Built the same way as makeWidthConstraint, but for height.
        HeightConstraint heightConstraint = new HeightConstraint();
        Height height = new Height();
        height.setFlexibility("flexible");
        height.setMediaTargetObject(mediaTarget);
        height.setValue(new LengthOrInteger());
        heightConstraint.add(height);
        return heightConstraint;
    }

    /**
     * makeWeights Create Weights object
     *
     * @param mt
     *            media target the weights apply to, may be null
     * @return Weights object
     */
    private Weights makeWeights(MediaTarget mt) {
        // For any target, the result is a percent-unit Weights with exactly one 100% entry.
        Weights weights = new Weights();
        if (mt != null) {
            weights.setMediaTargetObject(mt);
        }
        weights.setUnit("percent");
        weights.add(makeWeight("100%"));
        return weights;
    }

    /**
     * makeWeight Wrap the value in a weight
     *
     * @param value
     *            string value
     * @return Weight object
     */
    private Weight makeWeight(String value) {
        Weight weight = new Weight();
        // The string is wrapped unchanged, for example "100%" from makeWeights.
        LengthOrInteger weightValue = new LengthOrInteger(value);
        weight.setValue(weightValue);
        return weight;
    }

    @Override
    protected void fixE2R_Residual(Graph residualGraph, boolean isResidOrInflHisto, boolean showInfluence) {
        // The inherited fix runs first, and then the predglm and likedist relational items are
        // removed from the residual graph's own data definition.
        super.fixE2R_Residual(residualGraph, isResidOrInflHisto, showInfluence);
        // The cast assumes the residual's data definition is a ParentDataDefinition; a null result
        // skips both removals.
        ParentDataDefinition pdd = (ParentDataDefinition) residualGraph.getDataDefinition();
        if (pdd != null){
            // Remove predglm 'data item'
            GeneratedDataItem predlog = ConversionHelper.findGeneratedDataItem(pdd, "predglm");
            RelationalDataItem predlogRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, predlog);
            ConversionHelper.removeRelationalDataItem(pdd, predlogRdi);

            // Remove likedist 'data item'
            GeneratedDataItem likedist = ConversionHelper.findGeneratedDataItem(pdd, "likedist");
            RelationalDataItem likedistRdi = ConversionHelper.findRelationalDataItemWithBase(pdd, likedist);
            ConversionHelper.removeRelationalDataItem(pdd, likedistRdi);
        }
    }

    @Override
    protected List<String> getMissingE2RHeatmapDataItems() {
        // The four glm statistics reported as missing from the E2R heat map data; the row and
        // column statistics below are among them.
        List<String> dataItems = new ArrayList<String>();
        dataItems.add("ilinkglm");
        dataItems.add("pearson");
        dataItems.add("resid");
        dataItems.add("stdreschi");
        return dataItems;
    }

    @Override
    protected String getHeatMapRowStat() {
        // Heat map rows use resid and columns use ilinkglm, and both appear in the missing-items
        // list above.
        return "resid";
    }

    @Override
    protected String getHeatMapColumnStat() {
        return "ilinkglm";
    }



}
