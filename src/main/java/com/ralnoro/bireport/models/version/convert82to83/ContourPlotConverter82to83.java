/*
 * Adjusts contour plots in spline graphs of type NPLRSpline or generalizedAdditiveSpline. Each
 * ContourPlotParm's contourType is set to "gradient" when it is unset or "linefill". The
 * title_type and title attributes are stripped from the continuous legend. After each kind of
 * change, the StatGraph XML is written back through the StatGraphProcessor.
 */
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
 * This object will change the contourType value from 'linefill' to 'gradient'
 * and remove the continuous legend attributes title_type and title.
 */    
public class ContourPlotConverter82to83 {

    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

    private SASReport report;

    private String startVersion;

    private String finalVersion;

    private ContourPlotConverter82to83() {}

    /**
     * Fixup contour plots to match the settings for 8.3
     * @param report
     * @param startVersion
     * @param finalVersion
     */

    public ContourPlotConverter82to83(SASReport report, String startVersion, String finalVersion) {
        this.report = report;
        this.startVersion = startVersion;
        this.finalVersion = finalVersion;
    }

    public void fixupContourPlots() {

        // get all graph elements in this report
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null) {
            for (ReportElement element : elements) {
                Graph graph = (Graph) element;
                
                // only spline graph types are processed, so skip any other types.
                String graphType = graph.getGraphType();
                // && binds tighter than ||, so a graph is skipped when its type is null or matches
                // neither spline type.
                if (graphType == null || !graphType.equals("NPLRSpline") && !graphType.equals("generalizedAdditiveSpline")) {
                    continue;
                }

                // One processor serves both the contour and the legend edits for a graph.
                StatGraphProcessor processor = new StatGraphProcessor(graph);
                
                List<Element> contourPlotParms = processor.getElements("StatGraph//ContourPlotParm");
                if (contourPlotParms != null) {
                    boolean changed = false;
                    for (Element contourPlotParm : contourPlotParms) {
                        String contourType = contourPlotParm.getAttribute("contourType");
                        // DOM getAttribute returns an empty string for a missing attribute, so a
                        // plot with no contourType is converted too. Any other existing value is
                        // kept.
                        if (contourType != null && !contourType.isEmpty() && !contourType.equals("linefill")) {
                            continue;
                        }   
                        contourPlotParm.setAttribute("contourType","gradient");
                        changed = true;
                    }
                    // The XML is written back only when at least one plot changed.
                    if (changed) {
                        processor.updateStatGraphXML();
                    }
                }
                Element continuousLegend = processor.getElement("StatGraph//LayoutGlobalLegend/ContinuousLegend");
                // The legend attributes are removed and the XML rewritten whenever the legend
                // exists, whether or not it had those attributes.
                if (continuousLegend != null) {
                    continuousLegend.removeAttribute("title_type");
                    continuousLegend.removeAttribute("title");
                    processor.updateStatGraphXML();
                }
            }
        }
    }
}
