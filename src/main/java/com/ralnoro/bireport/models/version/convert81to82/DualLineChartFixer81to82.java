package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Replaces the OverviewAxis of dual axis line graphs.
 * 
 * The new element looks like this:
 * 
 *    <OverviewAxis axis="categoryAxis" maxPlotSize="60px" minPlotSize="35px"></OverviewAxis>
 *    
 * A user may have set the value of the "visible" attribute, which is carried over in lower case.
 * 
 * Note that the attributes axis="categoryAxis" maxPlotSize="60px" minPlotSize="35px" are always added.
 * 
 */
public class DualLineChartFixer81to82
{
    private SASReport report = null;
    
    public DualLineChartFixer81to82(SASReport report)
    {
        this.report = report;
    }
    
    public void fixupOverviewAxis()
    {
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                Graph graph = (Graph) element;
                if ("dualAxisLine".equals(graph.getGraphType()))
                {
                    StatGraphProcessor processor = new StatGraphProcessor(graph);
                    // Only the first OverviewAxis anywhere under StatGraph is replaced; any
                    // further ones are left as they are.
                    Element overviewAxis = processor.getElement("StatGraph//OverviewAxis");
                    if (overviewAxis != null)
                    {
                        Element newOverviewAxis = processor.createElement("OverviewAxis");
                        newOverviewAxis.setAttribute("maxPlotSize", "60px");
                        newOverviewAxis.setAttribute("minPlotSize", "35px");
                        newOverviewAxis.setAttribute("axis", "categoryAxis");
                        
                        String oldVisibleAttr = overviewAxis.getAttribute("visible");
                        // An empty or missing visible attribute is not copied, so the new axis has
                        // no visible attribute at all.
                        if (oldVisibleAttr != null && !oldVisibleAttr.isEmpty())
                        {
                            /*
                             * just carry this over from the old one
                             */
                            newOverviewAxis.setAttribute("visible", oldVisibleAttr.toLowerCase());
                        }

                        // insert the new element just before the old one
                        Element parent = (Element) overviewAxis.getParentNode();
                        // Inserted before the old element is removed so the new axis takes the
                        // same position among its siblings.
                        parent.insertBefore(newOverviewAxis, overviewAxis);
                        parent.removeChild(overviewAxis);
                        processor.updateStatGraphXML();
                    }
                }
            }
        }
    }
}
