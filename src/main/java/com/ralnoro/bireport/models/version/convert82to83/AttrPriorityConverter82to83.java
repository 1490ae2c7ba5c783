package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

/**
 * This object will remove the StatGraph attrPriority if it's found in a non-custom
 * Graph or in a custom graph with an attrPriority value of anything but "color".
 */
public class AttrPriorityConverter82to83 {

    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

    private SASReport report;

    private String startVersion;

    private String finalVersion;

    private AttrPriorityConverter82to83() {
    }

    /**
     * Creates a converter for the given report.
     *
     * @param report -
     *            SASReport object
     * @param startVersion - String
     * @param finalVersion - String
     */
    public AttrPriorityConverter82to83(SASReport report, String startVersion, String finalVersion) {
        this.report = report;
        this.startVersion = startVersion;
        this.finalVersion = finalVersion;
    }

    /**
     * Removes the StatGraph attrPriority if it's found in a non-custom Graph or in
     * a custom graph with an attrPriority value of anything but "color".
     */
    public void removeAttrPriorityAttributes() {

        // get all graph elements in this report
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null) {
            for (ReportElement element : elements) {
                // Remove the StatGraph attrPriority attribute if it exists
                Graph graph = (Graph) element;

                StatGraphProcessor processor = new StatGraphProcessor(graph);
                Element statGraph = processor.getElement("StatGraph");
                if (statGraph != null) {
                    String attrPriority = statGraph.getAttribute("attrPriority");
                    // Only a custom graph whose attrPriority is "color", in any letter case, keeps
                    // the attribute. An absent attribute reads as an empty string from the DOM, so
                    // it never matches and falls through to removal.
                    if ("custom".equals(graph.getGraphType()) && attrPriority.equalsIgnoreCase("color")) {
                        continue;
                    }
                    // remove the attribute and write the StatGraph XML back
                    statGraph.removeAttribute("attrPriority");
                    // Edits on the DOM element are only kept once the processor writes the
                    // StatGraph XML back to the graph.
                    processor.updateStatGraphXML();
                }
            }
        }
    }
}
