/*
 * Converts every KPI visual element in a report to the 8.2 layout. For each KPI it reads the first
 * data definition under its parent data definition, then either resets the bounds of the condition
 * ranges it uses (when there is no query) or rebuilds a relational query as a multidimensional
 * query with a column axis and a row axis. If the KPI's graph lists no supplemental visuals, a
 * table over the first result definition is built, queued and linked to the KPI by name, and the
 * queued tables join the report only after the loop. Each KPI's StatGraph GTML then has KPIParm
 * replaced by a KPIChart, and the KPI's maxVisuals moves onto its result definition as maxRows.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.range.AttrRange;
import com.ralnoro.bireport.models.conditions.range.Range;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Conversion of Gauge visual elements to version 8.2.
 */
public class GaugeConverter81to82 {
  ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
  /**
   * Supplies the unique names of the tables created for KPIs that have no supplemental visuals.
   */
  private UniqueNameFactory nameFactory;
  private SASReport report;

  /**
   * Constructor.
   * @param report the report to convert
   * @param nameFactory the factory to use for generating unique names
   */
  GaugeConverter81to82(SASReport report, UniqueNameFactory nameFactory) {
    this.nameFactory = nameFactory;
    this.report = report;
  }

  /**
   * Converts all Gauge visual elements. Updates KPIs (gauges) replacing old queries and
   * GTML settings, and creates supplemental data visual elements where needed.
   */
  public void convertAllGauges() {
    List<VisualElement> visualElements = report.getVisualElements().getVisualElementList();
    // Tables are held here and added to the report only after the loop, so none is added while the
    // visual elements are being iterated.
    List<Table> newTables = new ArrayList<>();

    for (VisualElement visualElement : visualElements) {
      if (visualElement instanceof KPI) {
        // The casts expect each KPI to have a ParentDataDefinition whose first entry is a
        // DataDefinition; any other shape throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        ParentDataDefinition pdd = (ParentDataDefinition) visualElement.getDataDefinition();
        DataDefinition dataDefinition = (DataDefinition) pdd.getDataDefinitionList().get(0);
        List<BusinessItemsContentInterface> bis = pdd.getBusinessItems().getBusinessItemsContentList();

        // This stays null unless the relational query has a sort item; while it is null, every
        // business item goes to the row axis.
        String columnReference = null;

        //Convert relational queries to MultidimensionalQueries
        BaseAbstractQuery query = dataDefinition.getQuery();
        // With no query, every AttrRange of a report-level Range whose name equals one of this
        // KPI's condition references gets "NaN" as both its minimum and its maximum.
        if (query == null) {
          //clear out condition ranges
          for (VisualElementCondition cond : visualElement.getConditions().getConditionList()) {
            String condRef = cond.getReference();

            for (Range range : report.getConditions().getRangeList()) {
              if (range.getName().equals(condRef)) {
                for (AttrRange attrRange : range.getRangeAttrMap().getAttrRangeList()) {
                  attrRange.setMinValue("NaN");
                  attrRange.setMaxValue("NaN");
                }
              }
            }
          }

        } else if (query instanceof RelationalQuery) {
          // The column axis is added before the row axis, so the axis list always holds them in
          // that order.
          Axes axes = new Axes();
          List<Axis> axesList = new ArrayList<>();
          Axis columns = new Axis();
          columns.setType("column");
          axesList.add(columns);
          Axis rows = new Axis();
          rows.setType("row");
          axesList.add(rows);

          MultidimensionalQuery newQuery = new MultidimensionalQuery();

          SortItems sortItems = query.getSortItems();
          // All sort items move to the new query's column sort items, and the first one's
          // reference chooses the column business item; for example, a sort on bi2 with business
          // items bi1, bi2 and bi3 gives column bi2 and rows bi1 and bi3.
          if (sortItems != null && sortItems.size() > 0) {
            newQuery.setColumnSortItems(sortItems);
            SortItem sortItem = sortItems.get(0);
            if (sortItem != null) {
              columnReference = sortItems.get(0).getReference();
            }
          }

          // populate columns and rows
          for (BusinessItemsContentInterface businessItem : bis) {
            // Each business item content is cast to UniquelyNamedElementInterface and matched by
            // exact name.
            if (columnReference != null && columnReference.equals(((UniquelyNamedElementInterface) businessItem).getName())) {
              BusinessItem columnBi = new BusinessItem();
              columnBi.setReference(columnReference);
              columns.add(columnBi);
            } else {
              BusinessItem rowBi = new BusinessItem();
              rowBi.setReference(((UniquelyNamedElementInterface) businessItem).getName());
              rows.add(rowBi);
            }
          }

          // add objects
          axes.setAxisList(axesList);
          newQuery.setAxes(axes);
          // The relational query is removed before the new query is added, so the data definition
          // holds the multidimensional query in its place.
          dataDefinition.getRelationalQueryList().remove(query);
          dataDefinition.add(newQuery);
        }

        // determine if we need a new data visual element
        Graph graph = ((KPI) visualElement).getGraph();
        List<String> supplementalVisuals = graph.getSupplementalVisualList();

        // Only the first result definition is used; an empty list throws here, so the null check
        // covers only a null entry.
        ResultDefinition resultDefinition = dataDefinition.getResultDefinitions().get(0);
        // A table is built only when the graph has no supplemental visuals, so a KPI that is
        // already linked keeps its existing visuals.
        if (supplementalVisuals.isEmpty() && resultDefinition != null) {
          // create table
          Table table = new Table();

          List<String> resultDefinitionList = new ArrayList<>();
          resultDefinitionList.add(resultDefinition.getName());
          table.setResultDefinitionList(resultDefinitionList);

          // The same generated name becomes both the table's name and the link added to the KPI.
          String tableName = nameFactory.makeName(Table.class);
          table.setName(tableName);

          List<String> ddNames = new ArrayList<>();
          ddNames.add(pdd.getName());
          table.setDataDefinitionNameList(ddNames);

          Columns cols = new Columns();
          for (BusinessItemsContentInterface businessItem : bis) {
            Column col = new Column();
            col.setVariable(((UniquelyNamedElementInterface) businessItem).getName());
            cols.add(col);
          }

          // With no business items, the table is left without a columns element.
          if (cols.size() > 0) {
            table.setColumns(cols);
          }

          newTables.add(table);
          //link table to graph
          ((KPI) visualElement).getSupplementalVisualList().add(tableName);
        }

        //update gtml
        updateGTML(((KPI) visualElement).getGraph());

        //remove maxRows from KPI and add it to the resultDefinition
        Integer maxVisualsValue = ((KPI) visualElement).getMaxVisualsAsInteger();
        // The value becomes maxRows on the report's result definition named by the KPI's first
        // result definition reference; maxVisuals is cleared only when that definition is found,
        // and otherwise it stays on the KPI.
        if (maxVisualsValue != null) {
          List<String> resDefList = ((KPI) visualElement).getResultDefinitionList();
          if (resDefList != null && !resDefList.isEmpty()) {
            String resDefBirdId = resDefList.get(0);

            ResultDefinition resDef = ReportElementVisitorUtils.getElementsByType(report, ResultDefinition.class).stream()
                    .map(rd -> (ResultDefinition)rd)
                    .filter(rd -> resDefBirdId.equals(rd.getName()))
                    .findFirst().orElse(null);

            if (resDef != null) {
              resDef.setMaxRows(maxVisualsValue.intValue());
              ((KPI) visualElement).setMaxVisuals(null);
            }
          }
        }
      }
    }

    for (Table table : newTables) {
      report.getVisualElements().add(table);
    }
  }

  /* LayoutRegion changes - 

   Removes the KPIParm element and, if the LayoutRegion has no KPIChart element, adds one
   built from the KPIParm settings.
  */
  private void updateGTML(Graph graph) {
    // Element edits made through the processor are saved to the graph only by updateStatGraphXML
    // at the end.
    StatGraphProcessor processor = new StatGraphProcessor(graph);

    // These values are read from KPIParm before it is removed and then copied onto the new
    // KPIChart.
    String display = null;
    String type = null;
    Element orientationOptions = null;

    //set the TIP DynVar type to "any"
    Element tipDynVars = processor.getElement("StatGraph/Meta/DynVars/DynVar[@name='TIP']");
    if (tipDynVars != null) {
      tipDynVars.setAttribute("type", "any");
    }

    //Update KPIParm
    Element layoutRegion = processor.getElement("StatGraph//LayoutRegion");
    if (layoutRegion != null) {
      // find existing KPIParm
      Element kpiParm = processor.getElement("StatGraph//LayoutRegion//KPIParm");
      // The display attribute keeps RANGELABELS or VALUELABEL, and an empty value becomes NONE;
      // any other value leaves display null, so the KPIChart gets no display attribute.
      if (kpiParm != null) {

        if (kpiParm.hasAttribute("display")) {
          String oldDisplayValue = kpiParm.getAttribute("display");
          // If display RangeLabels or ValueLabel then keep the KPIParm display value - if empty set display value to none
          if (oldDisplayValue.equals("RANGELABELS") || oldDisplayValue.equals("VALUELABEL")) {
            display = oldDisplayValue;
          } else if (oldDisplayValue.equals("")) {
            display = "NONE";
          }
        }

        type = kpiParm.getAttribute("type");

        // Options are taken only for THERMOMETER, SLIDER or BULLET, from the matching
        // ThermometerOpts, SliderOpts or BulletOpts element; other types carry no options.
        if (kpiParm.hasChildNodes() && type != null) {
          if (type.equals("THERMOMETER")) {
            orientationOptions = processor.getElement("StatGraph//LayoutRegion//KPIParm//ThermometerOpts");
          } else if (type.equals("SLIDER")) {
            orientationOptions = processor.getElement("StatGraph//LayoutRegion//KPIParm//SliderOpts");
          } else if (type.equals("BULLET")) {
            orientationOptions = processor.getElement("StatGraph//LayoutRegion//KPIParm//BulletOpts");
          }
        }
      }
      // remove KPIParm
      processor.removeElement("StatGraph//LayoutRegion//KPIParm");
      // if hasn't a KPIChart
      if (processor.getElement("StatGraph//LayoutRegion//KPIChart") == null) {
        // add KPICHART node with required values
        Element kpiChart = processor.createElement("KPIChart");
        // A chart is created only when none is left after the removal, so a region that already
        // has a KPIChart does not get a second one.
        kpiChart.setAttribute("name", "KPIChart");
        kpiChart.setAttribute("tipListPolicy", "replace");
        kpiChart.setAttribute("_stmt", "kpichart");

        // The type falls back to "bullet" when no KPIParm supplied one.
        if (type != null) {
          kpiChart.setAttribute("type", type);
        } else {
          kpiChart.setAttribute("type", "bullet");
        }
        kpiChart.setAttribute("extractScale", "true");
        kpiChart.setAttribute("tip", "TIP");
        kpiChart.setAttribute("value", "RESPONSE");
        kpiChart.setAttribute("target", "TARGET");
        kpiChart.setAttribute("bounds", "RANGES");

        if (display != null) {
          kpiChart.setAttribute("display", display);
        }

        if (orientationOptions != null) {
          // The options element was captured before KPIParm was removed, and appendChild moves
          // that existing node under the new chart.
          kpiChart.appendChild(orientationOptions);
        }

        layoutRegion.appendChild(kpiChart);
      }
    }

    // This runs even when there is no LayoutRegion, so the TIP type change is still saved.
    processor.updateStatGraphXML();
  }

}
