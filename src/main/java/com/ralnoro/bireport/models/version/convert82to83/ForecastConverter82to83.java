/*
 * Rewrites the StatGraph XML of every forecast graph when a report is promoted from scratch. For
 * each such graph it finds the dependentVariables list argument of the first procedural query and
 * matches each argument's reference value to SyntheticItems by root. If the template holds one
 * actual, one model and one forecast TimeSeriesPlot and there are at least two dependent
 * variables, it clones those three plots for every extra variable and regroups the global legend.
 * It then copies the graph's WallFill style from the media scheme stylesheets onto the overlay
 * walls. Finally it passes the edited DOM back through StatGraphProcessor.updateStatGraphXML.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Converts forecast visuals, which are processed as statgraph.
 *
 */
public class ForecastConverter82to83 {
    /**
     * Receives the location message logged when a forecast graph has no dependentVariables
     * argument or has no overlay element to colour.
     */
    ReportLogger reportLogger = new ReportLogger(getClass().getName());
    private SASReport report;
    private String startVersion;
    private String finalVersion;
    /**
     * Only its source field is read, and that field decides in convertForecast whether any work
     * happens.
     */
    private PromotionInputType promotionInputType;

    /**
     * Private, so every instance is built through the four-argument constructor with a report and
     * promotion input.
     */
    private ForecastConverter82to83(){
    }

    /**
     * Marker colours for cloned actual plots, chosen by (index-1)%8, so the ninth dependent
     * variable reuses the first entry.
     */
    private String[] colorArray = {
         "23138",
         "11755264",
         "6848797",
         "2966401",
         "16496640",
         "8008027",
         "6560266",
         "4274446"
     };

    public ForecastConverter82to83(SASReport report, String startVersion, String finalVersion, PromotionInputType promotionInputType){
        this.report = report;
        this.startVersion = startVersion;
        this.finalVersion = finalVersion;
        this.promotionInputType = promotionInputType;
    }

    /**
     * Controller method to perform conversion for forecast
     */
    public void convertForecast(){
        // Any source other than the exact string "from scratch" leaves the report untouched.
        if (promotionInputType.source.equals("from scratch")){
            updateGTML();
        }
    }

    /**
     *
     * Updates the StatGraph XML for the forecast graph.
     *
     */
    private void updateGTML(){
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);

        // A null list means there are no graphs to visit; an empty list just skips the loop.
        if (elements != null){
            for (ReportElement element : elements) {
                // Reset for each graph, so at most one location message is logged per forecast
                // graph even when both the argument lookup and the overlay lookup fail.
                boolean logged = false;
                Graph graph = (Graph)element;
                if ("forecast".equals(graph.getGraphType())){
                    StatGraphProcessor processor = new StatGraphProcessor(graph);

                    ListArgument depVarArgs = null;

                    // Precondition: the first data definition object is a ParentDataDefinition
                    // whose first child definition carries the procedural query; the cast and the
                    // get(0) calls depend on this.
                    ParentDataDefinition parentDataDef = (ParentDataDefinition) graph.getDataDefinitionObjectList().get(0);
                    ProceduralQuery procQuery = parentDataDef.getDataDefinitionList().get(0).getProceduralQuery();
                    // The loop does not break, so if several list arguments have the purpose
                    // dependentVariables, the last one wins.
                    for(ArgumentsChildInterface argChild : procQuery.getArguments().getArgumentList()){
                        if (argChild instanceof ListArgument){
                            ListArgument listArg = (ListArgument)argChild;
                            if (listArg.getPurpose().equals("dependentVariables")){
                                depVarArgs = listArg;
                            }
                        }
                    }

                    // Items are added in argument order, and a root shared by several
                    // SyntheticItems adds each of them; this order later fixes the _N suffixes and
                    // colours of the clones.
                    List<SyntheticItems> depVarSynthItems = new ArrayList<SyntheticItems>();
                    if (depVarArgs != null){
                        for (ArgumentValueInterface argVal : depVarArgs.getArgumentValueList()){
                            if (argVal instanceof ArgumentGroup){
                                ArgumentGroup argGroup = (ArgumentGroup)argVal;
                                for (ArgumentGroupChildInterface argChild : argGroup.getArgumentsGroupChildInterfaceList()) {
                                    if (argChild instanceof Argument){
                                        Argument arg = (Argument)argChild;
                                        // Each Argument is expected to hold a ReferenceValue,
                                        // whose value is the root that links it to a
                                        // SyntheticItems business item.
                                        String root = ((ReferenceValue)arg.getArgumentValue()).getValue();
                                        for (BusinessItemsContentInterface businessItem : parentDataDef.getBusinessItems().getBusinessItemsContentList()){
                                            if (businessItem instanceof SyntheticItems){
                                                SyntheticItems synthItems = (SyntheticItems)businessItem;
                                                if (root.equals(synthItems.getRoot())){
                                                    depVarSynthItems.add(synthItems);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (! logged) {
                        // Without the dependentVariables argument the list stays empty, so plot
                        // cloning below is skipped, but wall colouring still runs.
                        MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
                        logged = true;
                    }

                    Element layoutProto = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D");
                    if (layoutProto != null){
                        List<Element> timeSeriesPlots = processor.getElements(layoutProto, "TimeSeriesPlot");
                        // Cloning needs the three-plot template and at least two dependent
                        // variables, because the template already draws one of them.
                        if (timeSeriesPlots.size() == 3 && depVarSynthItems.size() > 1){
                            Element actualTimeSeriesPlot = null;
                            Element modelTimeSeriesPlot = null;
                            Element forecastTimeSeriesPlot = null;
                            // A plot is classified by the first of ACTUAL, MODEL or FORECAST found
                            // in its name attribute, so a name containing both ACTUAL and MODEL
                            // counts as actual.
                            for (Element timeSeriesPlot : timeSeriesPlots){
                                if (timeSeriesPlot.getAttribute("name").contains("ACTUAL")){
                                    actualTimeSeriesPlot = timeSeriesPlot;
                                } else if (timeSeriesPlot.getAttribute("name").contains("MODEL")){
                                    modelTimeSeriesPlot = timeSeriesPlot;
                                } else if (timeSeriesPlot.getAttribute("name").contains("FORECAST")){
                                    forecastTimeSeriesPlot = timeSeriesPlot;
                                }
                            }

                            if (actualTimeSeriesPlot != null && modelTimeSeriesPlot != null && forecastTimeSeriesPlot != null){
                                Element modelResponseValue = processor.getElement(modelTimeSeriesPlot, "ResponseVars//Value");
                                // Response values have the form prefix#root. For "dd1#root3",
                                // primaryResDef becomes "dd1" and modelRoot becomes "root3"; the
                                // prefix is reused on every clone while the root is swapped per
                                // variable.
                                String modelRoot = modelResponseValue.getTextContent().substring(modelResponseValue.getTextContent().indexOf('#') + 1);
                                String primaryResDef = modelResponseValue.getTextContent().substring(0, modelResponseValue.getTextContent().indexOf('#'));

                                Element graphNamesElem = processor.getElement("StatGraph//LayoutGlobalLegend//AutoLegend//GraphNames");

                                // A 1-based suffix and style counter that advances for every
                                // dependent variable, including the skipped template one. With
                                // three variables where the template uses the second, the clones
                                // get _1 and _3.
                                int index = 1;

                                // we add all new GraphNames values to these lists in order to keep
                                // them grouped by model, then actual
                                List<Element> legendModelList = new ArrayList<Element>();
                                List<Element> legendActualList = new ArrayList<Element>();

                                for (SyntheticItems synthItems : depVarSynthItems){
                                    // skip the root that's associated with the TimeSeries that's already in the template
                                    if (! synthItems.getRoot().equals(modelRoot)){
                                        String actualBirdId = null;
                                        String forecastBirdId = null;
                                        String modelBirdId = synthItems.getRoot();

                                        // If several items share a purpose, later items overwrite
                                        // earlier ones.
                                        for (Item item : synthItems.getItemList()){
                                            if (item.getPurpose().equals("actual")){
                                                actualBirdId = item.getName();
                                            } else if (item.getPurpose().equals("forecast")){
                                                forecastBirdId = item.getName();
                                            }
                                        }

                                        // create the actual TimeSeriesPlot
                                        Element actualTimeSeriesPlotCopy = (Element)actualTimeSeriesPlot.cloneNode(true);
                                        // Appending _index keeps clone names distinct from the
                                        // template and from each other; the same name becomes the
                                        // clone's legend entry.
                                        String name = actualTimeSeriesPlotCopy.getAttribute("name") + "_" + index;
                                        actualTimeSeriesPlotCopy.setAttribute("name", name);

                                        // The actual, model and forecast clones of one variable
                                        // share GraphDataStyle plus the index, so a variable's
                                        // three lines are styled alike.
                                        actualTimeSeriesPlotCopy.setAttribute("lineAttrs", "GraphDataStyle" + index);

                                        Element value = processor.getElement(actualTimeSeriesPlotCopy, "ResponseVars//Value");
                                        value.setTextContent(primaryResDef + "#" + actualBirdId);

                                        // The template actual plot must contain MarkerAttrs; only
                                        // the actual clone gets an explicit marker colour.
                                        Element markerAttrsElem = processor.getElement(actualTimeSeriesPlotCopy, "MarkerAttrs");
                                        markerAttrsElem.setAttribute("color", colorArray[(index-1)%8]);

                                        layoutProto.appendChild(actualTimeSeriesPlotCopy);

                                        Element actualLegendValue = processor.createElement("Value");
                                        actualLegendValue.setTextContent(name);
                                        // Inserting at position 0 puts the newest clone first, so
                                        // new entries end up in reverse creation order, ahead of
                                        // the existing entries added later.
                                        legendActualList.add(0, actualLegendValue);

                                        // create the model TimeSeriesPlot
                                        Element modelTimeSeriesPlotCopy = (Element)modelTimeSeriesPlot.cloneNode(true);
                                        name = modelTimeSeriesPlotCopy.getAttribute("name") + "_" + index;
                                        modelTimeSeriesPlotCopy.setAttribute("name", name);

                                        modelTimeSeriesPlotCopy.setAttribute("lineAttrs", "GraphDataStyle" + index);

                                        value = processor.getElement(modelTimeSeriesPlotCopy, "ResponseVars//Value");
                                        value.setTextContent(primaryResDef + "#" + modelBirdId);

                                        layoutProto.appendChild(modelTimeSeriesPlotCopy);

                                        Element modelLegendValue = processor.createElement("Value");
                                        modelLegendValue.setTextContent(name);
                                        legendModelList.add(0, modelLegendValue);

                                        // create the forecast TimeSeriesPlot
                                        Element forecastTimeSeriesPlotCopy = (Element)forecastTimeSeriesPlot.cloneNode(true);
                                        // Unlike the other two clones, the forecast clone's new
                                        // name is not turned into a legend value, so forecast
                                        // clones get no GraphNames entry.
                                        name = forecastTimeSeriesPlotCopy.getAttribute("name");
                                        forecastTimeSeriesPlotCopy.setAttribute("name", name + "_" + index);

                                        forecastTimeSeriesPlotCopy.setAttribute("lineAttrs", "GraphDataStyle" + index);

                                        value = processor.getElement(forecastTimeSeriesPlotCopy, "ResponseVars//Value");
                                        value.setTextContent(primaryResDef + "#" + forecastBirdId);

                                        layoutProto.appendChild(forecastTimeSeriesPlotCopy);
                                    }
                                    index++;
                                }

                                // add the existing GraphNames Value element's to the appropriate list
                                List<Element> alreadyPresentLegendValues = processor.getElements(graphNamesElem, "Value");
                                for (Element presentElem : alreadyPresentLegendValues){
                                    if (presentElem.getTextContent().contains("ACTUAL")){
                                        legendActualList.add(presentElem);
                                    } else if (presentElem.getTextContent().contains("MODEL")){
                                        legendModelList.add(presentElem);
                                    }
                                }

                                // now remove all of the GraphNames values
                                for (int i = 0; i < alreadyPresentLegendValues.size(); i++){
                                    processor.removeChildElement(graphNamesElem, "Value");
                                }

                                // write all of the legend values out grouped by MODEL, then ACTUAL
                                for (Element valueElem : legendModelList){
                                    graphNamesElem.appendChild(valueElem);
                                }

                                for (Element valueElem : legendActualList){
                                    graphNamesElem.appendChild(valueElem);
                                }
                            }
                        }
                    }

                    // add wall coloring for the DataMatrix's PrototypeOverlay
                    Style wallFillStyle = null;

                    // Every media scheme is scanned, and the last style whose name contains both
                    // "#" plus the graph name and WallFill wins.
                    for (MediaScheme mediaScheme : report.getMediaSchemes().getMediaSchemeList()){
                        if (mediaScheme.getStylesheet() != null){
                            List<String> styleNames = mediaScheme.getStylesheet().getStyleNames();

                            for (String styleName : styleNames) {
                                if (styleName.contains("#" + graph.getName())){
                                    if (styleName.contains("WallFill")){
                                        wallFillStyle = mediaScheme.getStylesheet().getStyle(styleName);
                                    }
                                }
                            }
                        }
                    }

                    if (wallFillStyle != null){
                        String transparency = wallFillStyle.getProperty("transparency");
                        // Both properties are read as strings; transparency is copied through
                        // unchanged.
                        String fillColorHex = wallFillStyle.getProperty("fill-color");

                        // remove leading '#'
                        fillColorHex = fillColorHex.substring(1);

                        // For a fill-color of "#FF8000", the hex "FF8000" parses to 16744448, and
                        // that decimal form is written as the WallAttrs colour.
                        int fillColorDec = Integer.parseInt(fillColorHex, 16);

                        // some graphs have a LayoutPrototypeOverlay2D and some have a Lattice, which has a
                        // LayoutOverlay in each cell. We need to collect all of these for processing.
                        List<Element> layoutOverlayElemList = new ArrayList<Element>();

                        Element layoutProtoOverlay = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D");
                        if (layoutProtoOverlay != null){
                            layoutOverlayElemList.add(layoutProtoOverlay);
                        } else {
                            // if there is no LayoutPrototypeOverlay2D, assume this is a Lattice chart and collect
                            // the LayoutOverlay element of each cell
                            List<Element> cellList = processor.getElements("StatGraph//LayoutLattice//Cell");
                            for (Element cell : cellList){
                                layoutOverlayElemList.add(processor.getElement(cell, "LayoutOverlay"));
                            }
                        }

                        // The list is empty only when the graph has neither a prototype overlay
                        // nor lattice cells. The message is logged here unless the
                        // dependentVariables check already logged one.
                        if (layoutOverlayElemList.isEmpty()){
                            if (! logged) {
                                MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
                                logged = true;
                            }
                        } else {
                            for (Element layoutOverlayElem : layoutOverlayElemList){
                                // Each overlay gets wallDisplay FILL and a WallAttrs child,
                                // created when absent, that carries the style's transparency and
                                // decimal colour.
                                layoutOverlayElem.setAttribute("wallDisplay", "FILL");

                                Element wallAttrs = processor.getElement(layoutOverlayElem, "WallAttrs");
                                if (wallAttrs == null){
                                    wallAttrs = processor.createElement(layoutOverlayElem, "WallAttrs");
                                }
                                wallAttrs.setAttribute("transparency", transparency);

                                wallAttrs.setAttribute("color", "" + fillColorDec);
                            }
                        }
                    }

                    // Runs once per forecast graph after all DOM edits, even when neither cloning
                    // nor wall colouring applied.
                    processor.updateStatGraphXML();
                }
            }
       }
    }
}
