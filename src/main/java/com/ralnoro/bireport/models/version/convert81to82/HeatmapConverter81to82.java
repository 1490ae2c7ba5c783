/*
 * Converts heat map graphs in a report to the 8.2 StatGraph layout. convertHeatMaps collects every
 * Graph whose type is exactly "heatMap" and hands each one to fixupHeatMapGraph, which skips any
 * graph that already contains a LayoutLattice. For each remaining graph it adds editor properties
 * and wraps the LayoutOverlay in a one-cell LayoutLattice. It then rewrites the HeatmapParm
 * attributes and moves the X and Y axis options into ColumnAxes and RowAxes on that lattice, all
 * through one StatGraphProcessor. The wrapping must run before the two axis steps, because they
 * look up the LayoutLattice and attach nothing when it is absent. updateStatGraphXML is called
 * only after all the edits.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is used to update the internal Heat Map graph XML to the 8.2 layout.
 *
 */
public class HeatmapConverter81to82 {

    /**
     * The report whose graphs are converted; it is set once by the constructor and read by
     * convertHeatMaps.
     */
    private SASReport report = null;

    /**
     * Constructor.
     */
    public HeatmapConverter81to82(SASReport report){
        this.report = report;
    }

    public void convertHeatMaps(){
        // Every Graph element of the report is visited, and the type check below filters them, so
        // graphs of other types are left untouched.
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        for(ReportElement element : elements){
            Graph graph = (Graph)element;
            String graphType = graph.getGraphType();
            // The comparison is exact and case-sensitive, and a graph with no type is skipped
            // rather than compared.
            if(graphType != null && graphType.equals("heatMap")){
                fixupHeatMapGraph(graph);
            }
        }
    }

    /**
     * Public so that a single graph can be converted directly; a second call on an already
     * converted graph changes nothing because of the LayoutLattice check.
     */
    public void fixupHeatMapGraph(Graph graph){
        // One processor is shared by all the steps below, so they edit the same StatGraph DOM, and
        // updateStatGraphXML is called once at the end.
        StatGraphProcessor processor = new StatGraphProcessor(graph);
        // If the graph is already converted, don't convert it again.
        if (processor.getElement("StatGraph//LayoutLattice") == null){
            // Turn off borders and set the fit line transparency in the editor properties
            Map<String, String> editorPropsMap = new HashMap<String, String>();
            editorPropsMap.put("showBorders", "false");
            editorPropsMap.put("fitlineTransparency", "0");
            VisualElementHelper.addEditorPropsToElement(graph, editorPropsMap);

            // Order matters here: the lattice created by this call is what the two axis methods
            // attach RowAxes and ColumnAxes to. fixupHeatmapParmAttributes also reads
            // XAxisOpts/DiscreteOpts before the X-axis method removes and re-adds it.
            wrapLayoutOverlayInLayoutLattice(processor);
            fixupHeatmapParmAttributes(processor);
            changeHeatMapYAxisOptsToRowAxes(processor);
            changeHeatMapXAxisOptsToColumnAxes(processor);
            processor.updateStatGraphXML();
        }
    }

    private void wrapLayoutOverlayInLayoutLattice(StatGraphProcessor processor){
        Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
        if (layoutOverlay != null){
            // The parent is read first because removeChild detaches the overlay, and after that
            // getParentNode would return null.
            Node parentNode = layoutOverlay.getParentNode();
            // Create new LayoutLattice
            Element layoutLattice = processor.createElement("LayoutLattice");
            // Insert the new LayoutLattice before the current LayoutOverlay
            parentNode.insertBefore(layoutLattice, layoutOverlay);
            // Move the LayoutOverlay under the new LayoutLattice wrapping the LayoutOverlay into a Cell.
            parentNode.removeChild(layoutOverlay);
            // The Cell is created after the lattice is in place, so the final shape is parent,
            // then LayoutLattice, then Cell, then LayoutOverlay, at the overlay's old position.
            Element cell = processor.createElement("Cell");
            layoutLattice.appendChild(cell);
            cell.appendChild(layoutOverlay);
            // Updated the LayoutLattice attributes
            layoutLattice.setAttribute("rowDataRange", "union");
            layoutLattice.setAttribute("columnDataRange", "union");
            layoutLattice.setAttribute("order", "column_major");
            layoutLattice.setAttribute("rows", "1");
            layoutLattice.setAttribute("columns", "1");
        }
    }

    private void fixupHeatmapParmAttributes(StatGraphProcessor processor){
        Element heatMapParm = processor.getElement("StatGraph//HeatmapParm");
        if (heatMapParm != null) {
            // The binning, value-list and _stmt attributes are dropped from HeatmapParm before the
            // tip settings are written.
            heatMapParm.removeAttribute("tipXBinStyle");
            heatMapParm.removeAttribute("tipYBinStyle");
            heatMapParm.removeAttribute("xBinSize");
            heatMapParm.removeAttribute("yBinSize");
            heatMapParm.removeAttribute("xValues");
            heatMapParm.removeAttribute("yValues");
            heatMapParm.removeAttribute("_stmt");
            heatMapParm.setAttribute("showMissingValuesInTips", "true");
            heatMapParm.setAttribute("tipListPolicy", "replace");
            // The tip and auxiliary lists depend on the Roles element, which can be absent, have
            // exactly two child nodes, or have any other child count.
            Element roles = processor.getElement("StatGraph//Roles");
            // No auxiliary roles
            if (roles == null){
                // With no Roles, the tip lists only x, y and colorResponse, and no auxiliary
                // attribute is set.
                heatMapParm.setAttribute("tip", "x y colorResponse");
            } else {
                // This counts every DOM child node of Roles; a count of 2 takes the one-role
                // branch, and any other count, zero included, takes the four-role branch.
                int numRoles = roles.getChildNodes().getLength();
                // 1 auxiliary role
                if (numRoles == 2){
                    heatMapParm.setAttribute("auxiliary", "Role1 Role2");
                    // A discrete X axis keeps x in the tip and puts the roles in place of y;
                    // otherwise the roles take the place of x. For example, with
                    // XAxisOpts/DiscreteOpts present the tip becomes "x Role1 Role2
                    // colorResponse".
                    Element xDiscreteOpts = processor.getElement("StatGraph//XAxisOpts/DiscreteOpts");
                    if (xDiscreteOpts != null){
                        heatMapParm.setAttribute("tip", "x Role1 Role2 colorResponse");
                    } else {
                        heatMapParm.setAttribute("tip", "Role1 Role2 y colorResponse");
                    }
                } else {
                    // 2 auxiliary roles
                    heatMapParm.setAttribute("auxiliary", "Role1 Role2 Role3 Role4");
                    heatMapParm.setAttribute("tip", "Role1 Role2 Role3 Role4 colorResponse");
                }
            }
        }
    }

    // Replaces the YAxisOpts with a RowAxes element under the LayoutLattice.
    private void changeHeatMapYAxisOptsToRowAxes(StatGraphProcessor processor){
        // if the YAxisOpts already there, we will remove it.
        Element yAxisOpts = processor.getElement("StatGraph//YAxisOpts");
        // The DiscreteOpts child is found while YAxisOpts is still in the tree, so it can later be
        // cloned both into a new YAxisOpts on the overlay and into the RowAxis.
        Element orgDiscreteOpts = null;
        if (yAxisOpts != null) {
            orgDiscreteOpts = processor.getElement(yAxisOpts, "DiscreteOpts");
        }

        if (yAxisOpts != null) {
            Node parentNode = yAxisOpts.getParentNode();
            // The old YAxisOpts is always removed when it is found; it is only recreated under the
            // LayoutOverlay when it had DiscreteOpts.
            parentNode.removeChild(yAxisOpts);
        }

        // if there is DiscreteOpts under the old YAxisOpts, then move it under "LayoutOverlay//YAxisOpts" node.
        if (orgDiscreteOpts != null) {
            Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
            // Add the YAxisOpts into LayoutOverlay
            if (layoutOverlay != null) {
                yAxisOpts = processor.createElement("YAxisOpts");
                layoutOverlay.appendChild(yAxisOpts);
                yAxisOpts.setAttribute("type", "discrete");
                // A deep clone is used because a DOM node can have only one parent, and the same
                // options are also copied into the RowAxis by updateDiscreteOpts.
                Node newDiscreteOpts = orgDiscreteOpts.cloneNode(true);
                yAxisOpts.appendChild(newDiscreteOpts);
            }
        }

        // RowAxes is created in every case but is only attached when a LayoutLattice exists;
        // without one, no row axis is added.
        Element rowAxes = processor.createElement("RowAxes");
        Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
        if (layoutLattice != null) {
            layoutLattice.appendChild(rowAxes);
            Element rowAxis = processor.createElement("RowAxis");
            rowAxes.appendChild(rowAxis);
            // The discrete type is set only when the original axis had DiscreteOpts; otherwise
            // RowAxis gets no type attribute.
            if (orgDiscreteOpts != null) {
                rowAxis.setAttribute("type", "discrete");
            }

            // Default axis display options.
            rowAxis.setAttribute("display", "LABEL LINE TICKS TICKVALUES");
            rowAxis.setAttribute("gridDisplay", "off");

            // DiscreteOpts is appended first, so the RowAxis children end up in the order
            // DiscreteOpts, LinearOpts, TimeOpts.
            updateDiscreteOpts(processor, orgDiscreteOpts, rowAxis);

            Element linearOpts = processor.createElement("LinearOpts");
            rowAxis.appendChild(linearOpts);
            Element tickValueFormatOpts = processor.createElement("TickValueFormatOpts");
            linearOpts.appendChild(tickValueFormatOpts);
            tickValueFormatOpts.setAttribute("maxWidth", "2");
            tickValueFormatOpts.setAttribute("extractScale", "true");

            // TimeOpts for a time axis.
            Element timeOpts = processor.createElement("TimeOpts");
            rowAxis.appendChild(timeOpts);
            timeOpts.setAttribute("tickValueFormat", "DATA");
        }
    }

    // Replaces the XAxisOpts with a ColumnAxes element under the LayoutLattice.
    private void changeHeatMapXAxisOptsToColumnAxes(StatGraphProcessor processor){
        // if the XAxisOpts already there, we will remove it.
        Element xAxisOpts = processor.getElement("StatGraph//XAxisOpts");
        // These are the same steps as the Y-axis method, applied to XAxisOpts and producing
        // ColumnAxes/ColumnAxis on the lattice; the DiscreteOpts is read before XAxisOpts is
        // removed.
        Element orgDiscreteOpts = null;
        if (xAxisOpts != null) {
            orgDiscreteOpts = processor.getElement(xAxisOpts, "DiscreteOpts");
        }

        if (xAxisOpts != null) {
            Node parentNode = xAxisOpts.getParentNode();
            parentNode.removeChild(xAxisOpts);
        }

        // if there is DiscreteOpts under the old XAxisOpts, then move it under "LayoutOverlay//XAxisOpts" node.
        if (orgDiscreteOpts != null) {
            Element layoutOverlay = processor.getElement("StatGraph//LayoutOverlay");
            // Add the XAxisOpts into LayoutOverlay
            if (layoutOverlay != null) {
                xAxisOpts = processor.createElement("XAxisOpts");
                layoutOverlay.appendChild(xAxisOpts);
                xAxisOpts.setAttribute("type", "discrete");
                Node newDiscreteOpts = orgDiscreteOpts.cloneNode(true);
                xAxisOpts.appendChild(newDiscreteOpts);
            }
        }

        // Without a LayoutLattice, the ColumnAxes element is left unattached and no column axis is
        // added.
        Element colAxes = processor.createElement("ColumnAxes");
        Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
        if (layoutLattice != null) {
            layoutLattice.appendChild(colAxes);
            Element colAxis = processor.createElement("ColumnAxis");
            colAxes.appendChild(colAxis);
            if (orgDiscreteOpts != null) {
                colAxis.setAttribute("type", "discrete");
            }

            // Default axis display options.
            colAxis.setAttribute("display", "LABEL LINE TICKS TICKVALUES");
            colAxis.setAttribute("gridDisplay", "off");

            updateDiscreteOpts(processor, orgDiscreteOpts, colAxis);

            Element linearOpts = processor.createElement("LinearOpts");
            colAxis.appendChild(linearOpts);
            Element tickValueFormatOpts = processor.createElement("TickValueFormatOpts");
            linearOpts.appendChild(tickValueFormatOpts);
            tickValueFormatOpts.setAttribute("maxWidth", "2");
            tickValueFormatOpts.setAttribute("extractScale", "true");

            // TimeOpts for a time axis.
            Element timeOpts = processor.createElement("TimeOpts");
            colAxis.appendChild(timeOpts);
            timeOpts.setAttribute("tickValueFormat", "DATA");
        }
    }

    /**
     * Gives the axis element, which is a RowAxis or a ColumnAxis despite the parameter name, its
     * DiscreteOpts. It uses a deep copy of the original when one existed, and otherwise a new one
     * with a stagger-truncate-drop fit policy, ascending sort and automatic appearance.
     */
    private void updateDiscreteOpts(StatGraphProcessor processor, Element orgDiscreteOpts, Element rowAxis){
        if (orgDiscreteOpts != null){
            // Cloning keeps the copy added here separate from the detached original and from the
            // copy placed under the overlay.
            Element discreteOpts = (Element)orgDiscreteOpts.cloneNode(true);
            rowAxis.appendChild(discreteOpts);
        } else {
            Element discreteOpts = processor.createElement("DiscreteOpts");
            rowAxis.appendChild(discreteOpts);
            discreteOpts.setAttribute("tickValueFitPolicy", "staggertruncatedrop");
            discreteOpts.setAttribute("sortOrder", "ascending");
            discreteOpts.setAttribute("tickValueAppearance", "auto");
        }
    }

}
