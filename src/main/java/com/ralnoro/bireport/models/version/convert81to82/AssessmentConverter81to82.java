/*
 * Rewrites the assessment graphs of a report model. It collects every Graph in the report, keeps
 * those whose graph type is one of four assessment types, and then rewrites each one's editor
 * properties, its stat-graph XML and, for partitioned models, its title and result definitions.
 * Each XML step builds its own StatGraphProcessor on the graph and ends by calling
 * updateStatGraphXML, so a later step reads the XML that earlier steps wrote. The assessment type
 * is resolved from an editor property, then from the graph type, then from the assessment query's
 * arguments, and it is stored as an editor property before the other steps run.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.RichTextChildInterface;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds the report being converted and the name factory for the graphs it rewrites;
 * convertTrainingAndValidation is the only public operation.
 */
public class AssessmentConverter81to82 {

    private SASReport report = null;
    /**
     * Only the lift rewrite uses this, as the source of sequence numbers appended to series plot
     * and layout overlay names.
     */
    private UniqueNameFactory factory = null;

    /**
     * These values are compared with the result of getAssessmentType; a query argument value such
     * as "graphLift" is changed to "lift" there so that it matches LIFT_ASSESSMENT.
     */
    private String LINEAR_ASSESSMENT = "linear";
    private String LIFT_ASSESSMENT = "lift";
    private String MISCLASSIFICATION_ASSESSMENT = "misclassification";


    /**
     * Neither argument is checked here. The report is read by every graph lookup, and the factory
     * is used only when a new name has to be generated.
     */
    public AssessmentConverter81to82( SASReport report, UniqueNameFactory factory) {
        // Instantiate the converter
        //
        this.report = report;
        this.factory = factory;
    }


    /**
     * For each assessment graph the steps run in this order: editor properties, type-specific
     * series plot edits, axis options, then the partition rewrite. The partition rewrites depend
     * on the earlier steps having already reshaped the XML.
     */
    public void convertTrainingAndValidation() {

        // Generate list of all graphs in the document
        //
        List<ReportElement> graphList = ReportElementVisitorUtils.getElementsByType(this.report, Graph.class);

        // Fix listed graphs
        //
        for (ReportElement element: graphList) {
            Graph graph = (Graph) element;

            // Check to see if we have an assessment graph
            //
            String graphType= graph.getGraphType();
            if(isAssessmentGraphType(graphType)) {
                // Runs first, so the resolved type is recorded as the assessmentType editor
                // property and selectedStatistic is dropped before any XML changes.
                updateEditorProperties(graph);

                // A type that is neither linear nor lift, such as misclassification, skips the
                // series plot edits but still gets the axis and partition changes.
                String assessmentType = getAssessmentType(graph);
                if (LINEAR_ASSESSMENT.equals(assessmentType)) {
                    updateLinearGraphElements(graph);
                }
                else if (LIFT_ASSESSMENT.equals(assessmentType)) {
                    updateLiftGraphElements(graph);
                }

                // Runs for every assessment graph and before the partition step. A partitioned
                // linear or lift graph therefore has already lost its XAxisOpts when its YAxisOpts
                // is moved into the data matrix.
                updateAxisOptions(graph);

                // This is false when the assessment query has no usesPartition argument.
                if (usesPartition(graph)) {
                    updateValidationTitle(graph);
                    // After their series plot edits, linear and lift graphs both have exactly
                    // SeriesPlot[1] and SeriesPlot[2] under the overlay, so they share one
                    // partition rewrite.
                    if (LINEAR_ASSESSMENT.equals(assessmentType) || LIFT_ASSESSMENT.equals(assessmentType)) {
                        updateLinearLiftPartition(graph);
                    }
                    else if (MISCLASSIFICATION_ASSESSMENT.equals(assessmentType)) {
                        // Misclassification graphs are restructured around a BarChartParm rather
                        // than series plots, so they use a separate rewrite.
                        updateMisclassificationPartition(graph);
                    }
                }
            }
        }
    }


    /**
     * Overwrites the text of every Span in every title paragraph. Linear graphs get "Assessment";
     * other types get the type string itself, for example "lift" or "misclassification".
     */
    private void updateValidationTitle(Graph graph) {

        Title title = graph.getTitle();
        for(Paragraph paragraph : title.getParagraphList()) {
            for (RichTextChildInterface richTextChildInterface: paragraph.getRichTextElementList()) {
                if (richTextChildInterface instanceof Span) {
                    // The type is resolved again for each span, from the editor property stored
                    // earlier when that value is not empty.
                    String assessmentType = getAssessmentType(graph);
                    if (LINEAR_ASSESSMENT.equals(assessmentType)) {
                        ((Span) richTextChildInterface).set("Assessment");
                    }
                    else {
                        ((Span) richTextChildInterface).set(assessmentType);
                    }
                }
            }
        }
    }


    /**
     * Adds the resolved assessmentType as an editor property and removes selectedStatistic. The
     * type is read before any property is removed.
     */
    private void updateEditorProperties(Graph graph) {
        HashMap<String, String> addEditorProperties = new HashMap<String, String>();
        addEditorProperties.put("assessmentType", getAssessmentType(graph));

        VisualElementHelper.addEditorPropsToElement(graph, addEditorProperties);

        List<String> removeEditorProperties = new ArrayList<String>();
        removeEditorProperties.add("selectedStatistic");

        VisualElementHelper.removeEditorPropsFromElement(graph, removeEditorProperties);
    }


    /**
     * Deletes the third and fourth SeriesPlot under the LayoutOverlay when they exist, so only the
     * first two plots remain.
     */
    private void updateLinearGraphElements(Graph graph) {

        StatGraphProcessor processor = new StatGraphProcessor(graph);

        Element seriesPlot3 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[3]");
        // Both plots are looked up before either one is removed. Removing the third plot first
        // would shift positions, and SeriesPlot[4] would then find nothing.
        Element seriesPlot4 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[4]");
        if (seriesPlot3 != null) {
            seriesPlot3.getParentNode().removeChild(seriesPlot3);
        }

        if (seriesPlot4 != null) {
            seriesPlot4.getParentNode().removeChild(seriesPlot4);
        }

        processor.updateStatGraphXML();
    }


    /**
     * Rebuilds the second series of a lift graph as a deep clone of the first. The first plot
     * initially holds two YVars values; its second value is moved into the clone. The legend
     * GraphNames and the DataNameMap are then updated to match the new names.
     */
    private void updateLiftGraphElements(Graph graph) {

        StatGraphProcessor processor = new StatGraphProcessor(graph);

        // Grab the series plot elements
        //
        Element seriesPlot1 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[1]");
        // Both plots are fetched before any edit, so these positions refer to the original order.
        Element seriesPlot2 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[2]");

        // Apply line attribute style to first series plot element
        //
        if (!seriesPlot1.hasAttribute("lineAttrs")) {
            // An existing lineAttrs on the first plot is left as it is.
            seriesPlot1.setAttribute("lineAttrs", "GraphDataStyle1");
        }

        // Fix the name attribute to be unique
        //
        String seriesPlot1Name = seriesPlot1.getAttribute("name");
        // The old name is kept so that its entry in the legend GraphNames can be found and renamed
        // later.
        String oldSeriesPlot1Name = seriesPlot1Name;
        // A name that already contains an underscore is left unchanged. For example, "lift"
        // becomes "lift_7" when the factory yields 7, while "lift_7" stays as it is.
        if (!seriesPlot1Name.contains("_")) {
            seriesPlot1Name = seriesPlot1Name + "_" + ConversionHelper.getSequenceNumber(this.factory);
            seriesPlot1.setAttribute("name", seriesPlot1Name);
        }

        // The second Y value is read and removed before cloning, so the clone carries only the
        // first Y value, which is overwritten below.
        Element yVarsValue2 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[1]/YVars/Value[2]");
        String yVarsValue2Value = yVarsValue2.getTextContent();
        yVarsValue2.getParentNode().removeChild(yVarsValue2);

        // Create second series plot element and set attributes
        //
        Node cloneNode = seriesPlot1.cloneNode(true);
        // The deep clone also copies the first plot's name and lineAttrs, so both are replaced on
        // the clone.
        Element newSeriesPlot2 = (Element) cloneNode;
        String seriesPlot2Name = seriesPlot2.getAttribute("name");
        newSeriesPlot2.setAttribute("name", seriesPlot2Name);
        newSeriesPlot2.setAttribute("lineAttrs", "GraphDataStyle2");

        // Remove old seriesPlot2 Element
        //
        seriesPlot2.getParentNode().removeChild(seriesPlot2);

        // Add new seriesPlot2 Element
        //
        seriesPlot1.getParentNode().appendChild(newSeriesPlot2);

        // Fill in value for y variable for second series
        //
        Element yVarsValue = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[2]/YVars/Value");
        // SeriesPlot[2] now resolves to the clone, because the old second plot was removed and the
        // clone was appended after the first. Its single YVars value receives the value taken from
        // the first plot.
        yVarsValue.setTextContent(yVarsValue2Value);

        Element graphNames = processor.getElement("StatGraph//LayoutGlobalLegend//DiscreteLegend//GraphNames");

        // Fix the series name in the graph names list
        //
        Element seriesPlot1Value = processor.getElement(graphNames, "Value[text()='" + oldSeriesPlot1Name + "']");
        // If the legend does not list the old name, no legend entry is renamed.
        if (seriesPlot1Value != null) {
            seriesPlot1Value.setTextContent(seriesPlot1Name);
        }

        // Add second item into the graph names list
        //
        Element graphNameValue = processor.createElement("Value");
        // The legend gets the old second plot's name, which the clone now carries.
        graphNameValue.setTextContent(seriesPlot2Name);
        graphNames.appendChild(graphNameValue);

        // Update LayoutOverlay DataName metadata
        //
        String layoutOverlayName =null;
        // Only a LayoutOverlay directly under StatGraph is matched here. DOM getAttribute returns
        // an empty string for a missing attribute, so an unnamed overlay gets a generated name
        // such as "layoutOverlay_8".
        Element layoutOverlay = processor.getElement("StatGraph/LayoutOverlay");
        if(layoutOverlay!=null){

            layoutOverlayName = layoutOverlay.getAttribute("name");
            if(layoutOverlayName==null || layoutOverlayName.isEmpty()){
                layoutOverlayName = "layoutOverlay_"+ConversionHelper.getSequenceNumber(this.factory);
                layoutOverlay.setAttribute("name", layoutOverlayName);
            }

            // Only the first DataNameMap Entry is pointed at the overlay name.
            Element layoutDataMatrixEntry = processor.getElement("StatGraph//Meta//DataNameMap//Entry");
            layoutDataMatrixEntry.setAttribute("model",layoutOverlayName);

        }

        processor.updateStatGraphXML();
    }


    /**
     * Strips display and gridDisplay from the YAxisOpts found under the overlay and deletes the
     * XAxisOpts found there. Either element may be missing.
     */
    private void updateAxisOptions(Graph graph) {

        StatGraphProcessor processor = new StatGraphProcessor(graph);

        // Grab the Axis elements
        //
        Element yAxisOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
        Element xAxisOpts = processor.getElement("StatGraph//LayoutOverlay//XAxisOpts");

        if(yAxisOpts!=null){
            yAxisOpts.removeAttribute("display");
            yAxisOpts.removeAttribute("gridDisplay");
        }

        if(xAxisOpts!=null){
            xAxisOpts.getParentNode().removeChild(xAxisOpts);
        }

        processor.updateStatGraphXML();
    }


    /**
     * Reduces the result definitions to the first one and replaces the first two DataNameMap
     * entries with a single LayoutDataMatrix mapping. It then wraps the two series plots and the y
     * axis in a LayoutDataMatrix/LayoutPrototypeOverlay2D pair that takes the place of the
     * LayoutOverlay.
     */
    private void updateLinearLiftPartition(Graph graph) {

        StatGraphProcessor processor = new StatGraphProcessor(graph);

        // Fix the result definition list for a partitioned model (only need one result definition)
        //
        final String primaryResultDefinition = (String) graph.getResultDefinitionList().get(0);
        // This anonymous ArrayList subclass uses an instance initializer, so the new list holds
        // exactly the primary definition.
        graph.setResultDefinitionList(new ArrayList<String>() {
            {
                add(primaryResultDefinition);
            }
        });

        // Fix DataNameMap metadata
        //
        Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
        if (dataNameMap != null) {
            // Delete old name mappings
            //
            Element seriesPlot1Entry = processor.getElement("StatGraph//Meta//DataNameMap//Entry[1]");
            // Both entries are looked up before either is removed, so Entry[2] refers to the
            // original second entry.
            Element seriesPlot2Entry = processor.getElement("StatGraph//Meta//DataNameMap//Entry[2]");
            if (seriesPlot1Entry != null) {
                dataNameMap.removeChild(seriesPlot1Entry);
            }

            if (seriesPlot2Entry != null) {
                dataNameMap.removeChild(seriesPlot2Entry);
            }

            // Add name mapping for data matrix
            //
            dataNameMap.appendChild(createDataNameMapElement("LayoutDataMatrix", primaryResultDefinition, processor));
        }

        // Create a new layout data matrix element to wrap the layout overlay and series plots
        //
        Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
        if (layoutOverlay != null) {
            // The parent is captured so the matrix can be put at the overlay's position later.
            Node parentNode = layoutOverlay.getParentNode();

            // Create the new matrix data matrix element
            //
            Element layoutDataMatrix = processor.createElement("LayoutDataMatrix");
            layoutDataMatrix.setAttribute("name", "LayoutDataMatrix");

            // Add a prototype element as the child of the data matrix
            //
            Element layoutPrototypeOverlay2D = processor.createElement("LayoutPrototypeOverlay2D");
            layoutPrototypeOverlay2D.setAttribute("wallDisplay", "OUTLINE");
            layoutDataMatrix.appendChild(layoutPrototypeOverlay2D);

            // Take the series plot and y axis definitions (nodes) from the prototype layout overlay
            //   and place them under the prototype prototypeLayoutOverlay2D element
            //
            Element seriesPlot1 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[1]");
            Element seriesPlot2 = processor.getElement("StatGraph//LayoutOverlay//SeriesPlot[2]");
            Element yAxisOpts = processor.getElement("StatGraph//LayoutOverlay//YAxisOpts");
            // DOM appendChild moves a node that is already in the tree, so these elements leave
            // the overlay rather than being copied.
            layoutPrototypeOverlay2D.appendChild(seriesPlot1);
            layoutPrototypeOverlay2D.appendChild(seriesPlot2);
            layoutPrototypeOverlay2D.appendChild(yAxisOpts);

            // Add ColumnVars metadata to the layout data matrix
            //
            Element columnVars = processor.createElement("ColumnVars");
            layoutDataMatrix.appendChild(columnVars);

            Element value = processor.createElement("Value");
            columnVars.appendChild(value);
            // For a primary definition "dd1" and a partition variable "_PartInd_", the value is
            // "dd1#_PartInd_". A missing partition variable is formatted as "null".
            value.setTextContent(String.format("%s#%s", primaryResultDefinition, getPartitionVariable(graph)));

            // Add layout data matrix to statGraph and remove layout overlay
            //
            parentNode.insertBefore(layoutDataMatrix, layoutOverlay);
            // The matrix is inserted before the overlay is removed, so it takes the overlay's
            // place among its siblings.
            parentNode.removeChild(layoutOverlay);

            // write changes to XML
            //
            processor.updateStatGraphXML();
        }
    }


    /**
     * Follows the same result-definition and DataNameMap steps as the linear/lift rewrite, but
     * removes only the first Entry. It wraps the BarChartParm in the prototype layout with a new
     * discrete XAxisOpts and an empty YAxisOpts.
     */
    private void updateMisclassificationPartition(Graph graph) {

        StatGraphProcessor processor = new StatGraphProcessor(graph);

        // Fix the result definition list for a partitioned model (only need one result definition)
        //
        final String primaryResultDefinition = (String) graph.getResultDefinitionList().get(0);
        graph.setResultDefinitionList(new ArrayList<String>() {
            {
                add(primaryResultDefinition);
            }
        });

        // Fix DataNameMap metadata
        //
        Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
        if (dataNameMap != null) {

            // Delete old name mapping
            //
            Element barChartEntry = processor.getElement("StatGraph//Meta//DataNameMap//Entry[1]");
            // Only the first mapping is removed, unlike the two removed for linear and lift
            // graphs.
            if (barChartEntry != null) {
                dataNameMap.removeChild(barChartEntry);
            }

            // Add name mapping for data matrix
            //
            dataNameMap.appendChild(createDataNameMapElement("LayoutDataMatrix", primaryResultDefinition, processor));
        }

        // Create a new layout data matrix element to wrap the layout overlay and bar chart
        //
        Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
        if (layoutOverlay != null) {
            Node parentNode = layoutOverlay.getParentNode();

            // Create the new matrix data matrix element
            //
            Element layoutDataMatrix = processor.createElement("LayoutDataMatrix");
            layoutDataMatrix.setAttribute("name", "LayoutDataMatrix");

            // Add a prototype element as the child of the data matrix
            //
            Element layoutPrototypeOverlay2D = processor.createElement("LayoutPrototypeOverlay2D");
            layoutPrototypeOverlay2D.setAttribute("wallDisplay", "OUTLINE");
            layoutDataMatrix.appendChild(layoutPrototypeOverlay2D);

            // Take the bar chart definition (node) from the layout overlay
            //   and place it under the prototype LayoutOverlay2D element
            //
            Element barChartParm = processor.getElement("StatGraph//LayoutOverlay//BarChartParm");
            // Moves the bar chart out of the overlay, which is discarded below.
            layoutPrototypeOverlay2D.appendChild(barChartParm);

            // Define an x-axis with discrete bins (from the original barchart style graph)
            //   and add to the prototype layout overlay 2D
            //
            Element xAxisOpts = processor.createElement("XAxisOpts");
            Element discreteOpts = processor.createElement("DiscreteOpts");
            // The x axis is rebuilt here because updateAxisOptions has already removed the
            // overlay's original XAxisOpts.
            discreteOpts.setAttribute("tickValueFitPolicy", "stagger");
            xAxisOpts.appendChild(discreteOpts);
            layoutPrototypeOverlay2D.appendChild(xAxisOpts);

            // Define a y-axis (continuous) and add to the prototype layout overlay 2D
            //
            Element yAxisOpts = processor.createElement("YAxisOpts");
            layoutPrototypeOverlay2D.appendChild(yAxisOpts);

            // Add ColumnVars metadata to the layout data matrix
            //
            Element columnVars = processor.createElement("ColumnVars");
            layoutDataMatrix.appendChild(columnVars);

            Element value = processor.createElement("Value");
            columnVars.appendChild(value);
            // This uses the same "definition#partitionVariable" format as the linear/lift rewrite.
            value.setTextContent(String.format("%s#%s", primaryResultDefinition, getPartitionVariable(graph)));

            // Add layout data matrix to statGraph and remove layout overlay
            //
            parentNode.insertBefore(layoutDataMatrix, layoutOverlay);
            // The matrix is inserted before the overlay is removed, keeping its original position.
            parentNode.removeChild(layoutOverlay);

            // write changes to XML
            //
            processor.updateStatGraphXML();
        }
    }


    /**
     * Returns an Entry that is not yet attached, such as model="LayoutDataMatrix" with data set to
     * the primary definition; callers append it to the DataNameMap.
     */
    private Element createDataNameMapElement(String model, String data, StatGraphProcessor processor) {

        Element dataNameMapElement = processor.createElement("Entry");
        dataNameMapElement.setAttribute("model",model);
        dataNameMapElement.setAttribute("data", data);

        return dataNameMapElement;
    }


    /**
     * Reads the ReferenceValue of the partitionVariable argument, or returns null when the
     * argument is absent.
     */
    private String getPartitionVariable(Graph graph) {
        String partitionVariable = null;

        Argument partitionVariableArgument;
        partitionVariableArgument = getAssessmentArgumentForPurpose("partitionVariable", graph);
        if (partitionVariableArgument != null) {
            partitionVariable = ((ReferenceValue) partitionVariableArgument.getArgumentValue()).getValue();
        }

        return partitionVariable;
    }


    /**
     * Reads the StringValue of the assessmentType argument, or returns null when the argument is
     * absent.
     */
    private String getAssessmentTypeVariable(Graph graph) {
        String assessmentTypeVariable = null;

        Argument assessmentTypeArgument;
        assessmentTypeArgument = getAssessmentArgumentForPurpose("assessmentType", graph);
        if (assessmentTypeArgument != null) {
            assessmentTypeVariable = ((StringValue) assessmentTypeArgument.getArgumentValue()).getValue();
        }

        return assessmentTypeVariable;
    }


    /**
     * Unboxes the argument's BooleanValue; the result defaults to false when there is no
     * usesPartition argument.
     */
    private boolean usesPartition(Graph graph) {
        Boolean usesPartition = false;

        Argument usesPartitionArgument = getAssessmentArgumentForPurpose("usesPartition", graph);
        if (usesPartitionArgument != null) {
            usesPartition = ((BooleanValue) usesPartitionArgument.getArgumentValue()).getValue();
        }

        return usesPartition;
    }


    /**
     * Finds the graph's parent data definition, then its procedural query of type "assessment",
     * then scans that query's arguments. Children that are not Argument are skipped. Because the
     * loop does not stop, the last matching argument wins. The result is null when any level is
     * missing.
     */
    private Argument getAssessmentArgumentForPurpose(String purpose, Graph graph) {

        Argument assessmentArgument = null;

        ParentDataDefinition ppd = ConversionHelper.findParentDataDefinitionForGraph(this.report, graph);

        if (ppd != null) {
            ProceduralQuery proceduralQuery = ConversionHelper.getProcQueryWithType(ppd, "assessment");
            if (proceduralQuery != null) {
                Arguments arguments = proceduralQuery.getArguments();
                List<ArgumentsChildInterface> argumentsList = arguments.getArgumentList();
                for (ArgumentsChildInterface argument : argumentsList) {
                    if (argument instanceof Argument) {
                        if (purpose.equals(((Argument) argument).getPurpose())) {
                            assessmentArgument = (Argument) argument;
                        }
                    }
                }
            }
        }
        return assessmentArgument;
    }


    /**
     * Only these four graph types count as assessment graphs; any other type, including null, is
     * left unconverted.
     */
    private Boolean isAssessmentGraphType(String graphType) {
        return ("linearAssessment".equals(graphType) || "logisticAssessment".equals(graphType) ||
                "glmAssessment".equals(graphType) || "liftAssessment".equals(graphType));
    }


    /**
     * Resolves the type in three steps: a non-empty assessmentType editor property wins; otherwise
     * linearAssessment and glmAssessment mean linear; otherwise the assessmentType query argument
     * is used. logisticAssessment and liftAssessment therefore depend on the editor property or
     * the argument.
     */
    private String getAssessmentType(Graph graph) {

        EditorProperties editorProps = graph.getEditorProperties();
        List<EditorProperty> currentList = editorProps.getList();

        // See if the editor properties include assessment type
        //
        for(EditorProperty prop: currentList ) {
            // An empty value is skipped, so resolution falls through to the graph type.
            if (("assessmentType".equals(prop.getPropertyKey())) && (!"".equals(prop.getValue()))) {
                return prop.getValue();
            }
        }

        // check the graph type
        //
        String graphType = graph.getGraphType();
        if ("linearAssessment".equals(graphType) || "glmAssessment".equals(graphType)){
            return LINEAR_ASSESSMENT;
        }

        // otherwise the assessment type comes from the assessment query argument
        //
        String assessmentTypeFromArgument = getAssessmentTypeVariable(graph);
        if (assessmentTypeFromArgument != null) {
            // For example, an argument value of "graphLift" becomes "lift". Every occurrence of
            // the substring is replaced.
            assessmentTypeFromArgument =  assessmentTypeFromArgument.replace("graphLift", "lift");
            return assessmentTypeFromArgument;
        }

        return null;
    }
}
