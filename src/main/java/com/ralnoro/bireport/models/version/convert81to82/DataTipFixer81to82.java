package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Converts 8.1 graph data tips to 8.2:
 *   - If the graph has "Meta/DynVars" with a "TIP" DynVar, the default values of all other DynVars (except "HIDDEN" and "KEY_FRAME")
 *     are collected and a DataTipDynVars block is prepended.
 *   - Otherwise, for scatter graphs, a Roles block is built from the scatter plot variables and the ColumnVars/RowVars values.
 *   - In both cases, "tipListPolicy" attributes with value "APPEND" are changed to "replace".
 */
public class DataTipFixer81to82
{
    private SASReport report = null;
    
    public DataTipFixer81to82(SASReport report)
    {
        this.report = report;
    }
    
    /**
     * Visits every Graph in the report. XML is written back only for graphs that have DynVars or a
     * graph type of "scatter".
     */
    public void fixDataTips()
    {
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                Graph graph = (Graph) element;
                
                StatGraphProcessor processor = new StatGraphProcessor(graph);

                Element dynVars = processor.getElement("StatGraph/Meta/DynVars");
                
                // the graph is only updated if it was modified
                boolean modified = true;
                if (dynVars != null)
                {
                    // The DynVars path is taken even when there is no TIP DynVar, so tipListPolicy
                    // is still rewritten for such graphs.
                    fixDynVarsDataTips(dynVars, processor);
                }
                /*
                 * Scatter plots without DynVars:
                 * 
                 *   1.  For each ScatterPlot element:
                 *         a.  Add the values of the x, y, and group attributes to the set of data tip variables
                 *         b.  If a Roles subelement exists, add the text of its Role elements to the set
                 *         c.  Remove the Roles subelement
                 *   2.  Add the values of all ColumnVars and RowVars Value elements to the set
                 *   3.  For each ScatterPlot element, append a Roles element with one Role element per variable, named "Role1", "Role2", etc.,
                 *       and set the "auxiliary" and "tip" attributes to the list of role names, e.g. "Role1 Role2 Role3".
                 */
                else
                {
                    String graphType = graph.getGraphType();
                    if (graphType != null && graphType.equals("scatter"))
                    {
                        fixScatterPlotDataTips(processor);                            
                    }
                    else
                    {
                        modified = false;
                    }

                }
                
                /*
                 * Finally, update the tipListPolicy attribute to "replace" from "APPEND".
                 */
                if (modified)
                {
                    fixTipListPolicyAttrs(processor);
                    processor.updateStatGraphXML();
                }
            }
        }
    }

    /**
     * Prepends the DataTipDynVars built from the default values of the other dynamic variables, if a TIP dynamic variable exists.
     */
    private void fixDynVarsDataTips(Element dynVars, StatGraphProcessor processor)
    {
        // The search starts at the DynVars element but uses an absolute path, so it matches a TIP
        // DynVar anywhere under /StatGraph/Meta/DynVars.
        Element tipDynVar = processor.getElement(dynVars, "/StatGraph/Meta/DynVars/DynVar[@name='TIP']");     
            
        if (tipDynVar != null)
        {
            List<String> birdIds = new ArrayList<String>();
            List<Element> dynVarList = processor.getElements(dynVars, "DynVar");
            for (Element dynVar : dynVarList)
            {
                String name = dynVar.getAttribute("name");
                // HIDDEN and KEY_FRAME are left out of the data tips along with TIP itself. A
                // DynVar with no name attribute yields "" here and is included.
                if (!name.equals("TIP") && !name.equals("HIDDEN") && !name.equals("KEY_FRAME")) 
                {
                    List<String> curBirdIds = processor.getElementValues(dynVar, "DefaultValues/Value");
                    if (curBirdIds != null)
                    {
                        birdIds.addAll(curBirdIds);
                    }
                }
            }
            
            // Called even when no values were found, in which case an empty list is passed.
            processor.prependDataTipDynVars(birdIds);
        }
    }
    
    private void fixTipListPolicyAttrs(StatGraphProcessor processor)
    {
        // The match is case-sensitive, so only the exact value "APPEND" is changed to "replace".
        List<Element> tipListPolicyElements = processor.getElements("/StatGraph//*[@tipListPolicy='APPEND']");
        if (tipListPolicyElements != null)
        {
            for (Element element : tipListPolicyElements)
            {
                element.setAttribute("tipListPolicy", "replace");
            }
        }
    }
    
    private void fixScatterPlotDataTips(StatGraphProcessor processor)
    {
        // A LinkedHashSet keeps insertion order and drops duplicates. With x="A", y="B" and a
        // ColumnVars value of "A", the roles become Role1=A and Role2=B.
        Set<String> birdIdSet = new LinkedHashSet<>();
        // add all the x, y, and group values first, to keep them primary in the list
        List<Element> scatterPlots = processor.getElements("StatGraph//ScatterPlot");
        if (scatterPlots != null)
        {
            for (Element scatterPlot : scatterPlots)
            {
                birdIdSet.add(scatterPlot.getAttribute("x"));
                birdIdSet.add(scatterPlot.getAttribute("y"));
                birdIdSet.add(scatterPlot.getAttribute("group"));
                
                Element roles = processor.getElement(scatterPlot, "Roles");
                if (roles != null)
                {
                      List<String> explicitDataTips = processor.getElementValues(roles, "Role");
                      birdIdSet.addAll(explicitDataTips);
                }
                // Old Roles blocks are removed so each plot ends up with exactly one Roles block,
                // the one appended below.
                processor.removeChildElement(scatterPlot, "Roles");
            }
        }
        
        // next, pull out any additional columns or rows that could have been defined
        List<Element> columnVarValues = processor.getElements("StatGraph//ColumnVars/Value");
        if (columnVarValues != null)
        {
            for (Element val : columnVarValues)
            {
                birdIdSet.add(val.getTextContent());
            }
        }
        
        List<Element> rowVarValues = processor.getElements("StatGraph//RowVars/Value");
        if (rowVarValues != null)
        {
            for (Element val : rowVarValues)
            {
                birdIdSet.add(val.getTextContent());
            }
        }
        
        // A missing x, y or group attribute gives "" rather than null in DOM, so the check for ""
        // is the one that removes absent attributes.
        if (birdIdSet.contains(null))
        {
            // clean up just in case
            birdIdSet.remove(null);
        }
        if (birdIdSet.contains(""))
        {
            // clean up just in case
            birdIdSet.remove("");
        }
        
        // Every scatter plot gets the same combined role list, built from the variables of all
        // plots in the graph.
        for (Element scatterPlot : scatterPlots)
        {
            scatterPlot.appendChild(createRolesBlock(processor, birdIdSet));

            // Always starts with "Role1", so an empty set still produces "Role1" even though no
            // Role1 element exists.
            StringBuilder roleListStr = new StringBuilder("Role1");
            for (int i = 2; i <= birdIdSet.size(); i++)
            {
                roleListStr.append(" Role").append(i);
            }
            scatterPlot.setAttribute("auxiliary", roleListStr.toString());
            scatterPlot.setAttribute("tip", roleListStr.toString());
        }
    }
    
    private Element createRolesBlock(StatGraphProcessor processor, Set<String> birdIdSet)
    {
        Element retval = processor.createElement("Roles");
        // Numbering starts at 1 so role names line up with the "Role1 Role2 ..." list built by the
        // caller.
        int seqNum = 1;
        for (String birdId : birdIdSet)
        {
            Element curRole = processor.createElement("Role");
            curRole.setAttribute("name", "Role" + seqNum++);
            curRole.setAttribute("type", "variable");
            curRole.setTextContent(birdId);
            retval.appendChild(curRole);
        }
        
        return retval;
    }
}
