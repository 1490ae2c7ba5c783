/*
 * Rewrites box plot parts of a report. For each procedural query of type "heatBox", convert finds
 * the primary result definition of the query's parent data definition. It then repoints the
 * query's sort items from a synthetic item root to that root's median item. Finally it clears the
 * visible flag on columns in the supplemental tables of the graph that uses that result
 * definition. The report is held from construction and edited in place, and convert drives the
 * three private helpers in that order.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoxplotConverter82to83 {


    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

    private SASReport report;

    private BoxplotConverter82to83() {
    }

    public BoxplotConverter82to83(SASReport report) {
        this.report = report;
    }

    public void convert() {

        //find proc queries
        List<ProceduralQuery> queries = ReportElementVisitorUtils.getTypedElements(report, ProceduralQuery.class);
        // A null list from the visitor means there are no queries to walk, so the report is left
        // untouched.
        if (queries == null){
            return;
        }
        for (ProceduralQuery query: queries){

            if ("heatBox".equals(query.getType())){

                // The cast assumes every heatBox query sits directly under a DataDefinition.
                DataDefinition dd = (DataDefinition)query.getParent();

                //find syntheticItem reference for primary result definition for boxplot
                ResultDefinition primaryResultDef = null;
                ResultDefinitions resultDefinitions = dd.getResultDefinitions();
                List<SyntheticItems> syntheticRefList = null;
                if (resultDefinitions != null) {
                    // Only the first result definition whose purpose is "primary" is used. Without
                    // one the query is skipped, so neither its sort items nor any tables change.
                    for (ResultDefinition result : resultDefinitions.getResultDefinitionList()) {
                        if ("primary".equals(result.getPurpose())) {
                            primaryResultDef = result;
                            syntheticRefList = primaryResultDef.getSyntheticItemsObjectList();
                            break;
                        }
                    }
                }
                if (primaryResultDef != null){
                    //convert sortitem reference to synthetic item reference being constructed
                    updateSortItems(query, syntheticRefList);

                    Graph boxGraph = findGraph(primaryResultDef.getName());
                    if (boxGraph != null){
                        updateTables(boxGraph);
                    }
                }
            }
        }
    }

    private void updateSortItems(ProceduralQuery query, List<SyntheticItems> syntheticRefList) {

        SortItems sortItems = query.getSortItems();
        if (sortItems == null || syntheticRefList == null){
            return;
        }

        // Root names are gathered first so that sort items pointing at no synthetic root are
        // skipped without scanning every group.
        Set<String> syntheticRootNames = new HashSet<>();
        syntheticRefList.stream().forEach(item -> syntheticRootNames.add(item.getRoot()));

        sortItemLoop:
        for (SortItem sortItem: sortItems.getList()) {
            String ref = sortItem.getReference();
            if (! syntheticRootNames.contains(ref)){
                continue;
            }
            // Example: a sort item references "r", and a group rooted at "r" holds items of
            // purpose "min", "median" and "max". The sort item's reference becomes the median
            // item's name. If that group has no median item, the search goes on to later groups
            // with the same root, and the reference stays "r" if none is found.
            for (SyntheticItems items: syntheticRefList){
                if (ref.equals(items.getRoot())){
                    for (Item item: items.getItemList()){
                        if ("median".equals(item.getPurpose())){
                            sortItem.setReference(item.getName());
                            continue sortItemLoop;
                        }
                    }
                }

            }
        }

    }

    /**
     * Get graph that references given Result Definition
     * @param resultRefId Result Definition Id being used to find graph
     * @return Graph
     */
    private Graph findGraph(String resultRefId) {

        List<Graph> graphList = ReportElementVisitorUtils.getTypedElements(report, Graph.class);

        Graph retval = null;
        // The label lets the first match end both loops. So when several graphs reference the
        // result definition, only the first in visitor order is returned, and null means none
        // does.
        graphLoop:
        for ( Graph g : graphList ) {
            List<ResultDefinition> results = g.getResultDefinitionObjectList();
            if (results == null)
                continue;

            for ( ResultDefinition r : results) {
                if ( resultRefId.equals(r.getName())) {
                    retval = g;
                    break graphLoop;
                }

            }
        }
        return retval;
    }

    private void updateTables(Graph graph) {
        List<VisualElement> supplementalList = graph.getSupplementalVisualObjectList();

        for (VisualElement v: supplementalList){
            if (!(v instanceof Table)){
                continue;
            }
            Table table = (Table) v;
            Columns columns = table.getColumns();
            if (columns == null){
                continue;
            }
            for ( ColumnsChildInterface item: columns.getColumnsList()) {
                if (item instanceof Column) {
                    Column column = (Column)item;
                    // Only columns marked visible are changed, and their flag is set to null
                    // rather than false. Columns that are already not visible keep their value.
                    if (column.isVisible()){
                        column.setVisible(null);
                    }
                }
            }
        }
    }
}
