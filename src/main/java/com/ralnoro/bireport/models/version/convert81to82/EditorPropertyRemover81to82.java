/*
 * Strips two editor properties from every graph element in the report, leaving the per-element
 * removal to a helper given a fixed list of keys.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Removes the "isAutoChart" and "useDefaultNumberOfBins" EditorProperty values from graphs.
 *
 */
public class EditorPropertyRemover81to82
{
    private SASReport report = null;
    
    public EditorPropertyRemover81to82(SASReport report)
    {
        this.report = report;
    }
    
    public void removeEditorProperties()
    {
        // Adding a key here removes it from all graphs. Graphs that lack a key are passed to the
        // helper as well.
        final String[] editorPropsToRemove = {"isAutoChart", "useDefaultNumberOfBins"};
        
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                // The cast relies on the Graph.class lookup yielding only graphs. A new list view
                // over the same array is built for each element.
                VisualElementHelper.removeEditorPropsFromElement((Graph) element, Arrays.asList(editorPropsToRemove));
            }
        }
    }
}
