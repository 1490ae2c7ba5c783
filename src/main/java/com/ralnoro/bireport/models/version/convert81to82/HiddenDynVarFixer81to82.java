/*
 * Adds a character DynVar named HIDDEN to the StatGraph metadata of graphs of thirteen listed
 * types. addHiddenDynVars walks every Graph in the report and passes matching ones to
 * addHiddenDynVar. That method edits the DynVars element through a StatGraphProcessor and then
 * calls updateStatGraphXML. Graphs without StatGraph/Meta/DynVars are left as they are.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Adds a hidden dynamic variable to graphs of selected types.
 *
 */
public class HiddenDynVarFixer81to82 {

    private SASReport report;

    /**
     * Intializes fields of this class.
     */
    public HiddenDynVarFixer81to82(SASReport report){
        this.report = report;
    }

    /**
     * Defines a HIDDEN DynVar on graphs of the listed types.
     */
    public void addHiddenDynVars(){
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null){
            for(ReportElement element : elements){
                Graph graph = (Graph)element;
                String graphType = graph.getGraphType();
                if (graphType != null){
                    // Type names are matched exactly and case-sensitively; any other type, heatMap
                    // included, falls through with no change.
                    switch(graphType){
                        case "line":
                        case "bar":
                        case "pie":
                        case "treeMap":
                        case "bubble":
                        case "butterfly":
                        case "waterfall":
                        case "targetedBar":
                        case "timeSeries":
                        case "dualAxisBarLine":
                        case "dualAxisBar":
                        case "dualAxisLine":
                        case "dualAxisTimeSeries":
                            addHiddenDynVar(graph);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Updates the StatGraph DynVars section by adding a new HIDDEN dynvar.
     *
     * @param graph the Graph to be updated.
     */
    public void addHiddenDynVar(Graph graph){
        StatGraphProcessor processor = new StatGraphProcessor(graph);
        // The path names direct children only. Nothing checks for an existing HIDDEN entry, so
        // calling this twice on one graph adds a second one.
        Element dynvars = processor.getElement("StatGraph/Meta/DynVars");
        if (dynvars != null){
            // The whitespace text nodes around the new DynVar indent it and put the following
            // closing tag on its own line in the serialized XML.
            Text text = processor.createTextNode("    ");
            dynvars.appendChild(text);

            Element hiddenDynVar = processor.createElement("DynVar");
            dynvars.appendChild(hiddenDynVar);
            hiddenDynVar.setAttribute("name", "HIDDEN");
            hiddenDynVar.setAttribute("description", "HIDDEN_VAR");
            hiddenDynVar.setAttribute("required", "false");
            hiddenDynVar.setAttribute("type", "character");
            hiddenDynVar.setAttribute("multiplesAllowed", "true");

            text = processor.createTextNode("\n        ");
            dynvars.appendChild(text);

            processor.updateStatGraphXML();
        }

    }

}
