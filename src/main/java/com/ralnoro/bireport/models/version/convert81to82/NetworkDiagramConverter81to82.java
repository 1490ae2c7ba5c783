/*
 * Rewrites each networkDiagram procedural query found under a report's parent data definitions,
 * together with the graph and table that show it. For each such query, convert first turns the
 * dataTips list and the argument groups into Item entries in the parent's SyntheticItems, then
 * trims the argument list and business items and sets the root of the uniqueIdRaw item. Next the
 * gtml hook updates the matching Graph and its NetworkPlot from those synthetic items. Last,
 * convertTable rebuilds the primary table's columns. The graph step reads the items the first step
 * adds, so this order is needed. All changes are made in place on the report given to the
 * constructor.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

@SuppressWarnings("unused")
public class NetworkDiagramConverter81to82 {

  /**
   * Value meaning links have no direction. When the linkDirection argument is absent or equals
   * this value exactly (case-sensitive), convertTable leaves out the direction column.
   */
  private static final String LINK_DIRECTION_DEFAULT = "NONE";

  /**
   * Hook run once for each networkDiagram query after its synthetic items are built. It receives
   * the query and the first SyntheticItems entry of the parent's business items, which is null if
   * there is none.
   */
  public interface GTMLProcessingI {
    public abstract void convertGraphAndGTML(ProceduralQuery procQuery, SyntheticItems syntheticItems2);
  }

  /**
   * Report whose data definitions, graphs and tables are changed in place; set by the constructors
   * and read by the conversion steps.
   */
  private SASReport sasReport = null;

  /**
   * Same as the two-argument constructor with no name factory.
   */
  public NetworkDiagramConverter81to82( SASReport sasReport )
  {
    this( sasReport, null );
  }

  public NetworkDiagramConverter81to82( SASReport sasReport, UniqueNameFactory nameFactory )
  {
    this.sasReport = sasReport;
  }

  /**
   * Default hook that delegates to this converter's own graph conversion. convert(GTMLProcessingI)
   * replaces it, and a null hook skips the graph step entirely.
   */
  GTMLProcessingI gtml = new GTMLProcessingI(){

    @Override
    public void convertGraphAndGTML(ProceduralQuery proceduralQuery, SyntheticItems syntheticItems ) {

      NetworkDiagramConverter81to82.this.convertGraphAndGTML( proceduralQuery, syntheticItems );

    }

  };

  /**
   * Installs the given hook for this call and for later calls to convert(). Passing null runs only
   * the synthetic item and table steps.
   */
  public void convert( GTMLProcessingI gtml )
  {
    this.gtml = gtml;
    convert();
  }

  /*
   * Converts the networkDiagram charts of the report.
   */
  public void convert()
  {
    // Only the children of ParentDataDefinition entries are searched, so a top-level data
    // definition that is not a parent is never checked for a networkDiagram query.
    DataDefinitions dataDefinitions = sasReport.getDataDefinitions();
    List<DataDefinition> parentDataDefinitions = dataDefinitions.getDataDefinitionList();

    // navigate through parentDataDefinitions to find all 'networkDiagram' proc queries
    for( DataDefinition dd : parentDataDefinitions )
    {
      if( dd instanceof ParentDataDefinition )
      {
        ParentDataDefinition parentDataDefinition = (ParentDataDefinition)dd;
        List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
        for( DataDefinition dataDefinition : dataDefinitionList )
        {
          if( dataDefinition != null )
          {
            ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
            // The type match is exact and case-sensitive, and getType() must be non-null for any
            // procedural query that is present.
            if( proceduralQuery != null && proceduralQuery.getType().equals( "networkDiagram" ) )
            {
              // The business items come from the parent, so a parent with several networkDiagram
              // children converts the same business items once per child.
              BusinessItems businessItems = parentDataDefinition.getBusinessItems();
              // Must run before the hook and the table step, because it fills the SyntheticItems
              // those steps read.
              convertToSyntheticItems( businessItems, dataDefinition );

              if( gtml != null )
              {
                gtml.convertGraphAndGTML( proceduralQuery, findSyntheticItemsList( businessItems ) );
              }
              // The table step looks the networkDiagram query up again from the parent rather than
              // using this child's query.
              convertTable( parentDataDefinition );
            }
          }
        }
      }
    }

  }

  /**
   * Rebuilds the query's argument list. ListArgument entries are dropped; a dataTips list first
   * yields one dataTip item per argument group it holds. Top-level ArgumentGroups become an item
   * whose purpose is the group name and are then dropped. All other arguments are kept in their
   * order. A communityCount argument of 5 is appended if none is found, SyntheticDataItem entries
   * are removed from the business items, and the uniqueIdRaw item gets its root.
   */
  private void convertToSyntheticItems(BusinessItems businessItems, DataDefinition dataDefinition) {
    ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
    Arguments arguments = proceduralQuery.getArguments();
    List<ArgumentsChildInterface> proceduralQueryArguments = arguments.getArgumentList();
    List<ArgumentsChildInterface> newProceduralQueryArguments = new ArrayList<>();

    // New items go into the first SyntheticItems entry of the business items, which must exist.
    SyntheticItems syntheticItems = findSyntheticItemsList(businessItems);

    for( ArgumentsChildInterface proceduralQueryArgument : proceduralQueryArguments )
    {
      if( proceduralQueryArgument instanceof ListArgument )
      {
        ListArgument proceduralQueryArgumentListArgument = (ListArgument)proceduralQueryArgument;
        // of the list arguments only 'dataTips' is turned into synthetic items;
        // list arguments are dropped from the new argument list
        if( proceduralQueryArgumentListArgument.getPurpose().equals("dataTips") )
        {
          List<ArgumentValueInterface> dataTips = proceduralQueryArgumentListArgument.getArgumentValueList();
          generateDataTipsSyntheticItemsAndAddToList(syntheticItems, dataTips);
        }
      }
      else if( proceduralQueryArgument instanceof ArgumentGroup )
      {
        processArgumentGroup(syntheticItems, (ArgumentGroup)proceduralQueryArgument);
      }
      else
      {
        // keep the arguments that are not handled above
        newProceduralQueryArguments.add(proceduralQueryArgument);
      }
    }

    // Example: arguments source and linkDirection with no communityCount end up as source,
    // linkDirection, communityCount=5.
    Argument communityCountArgument = Util.findArgument("communityCount", arguments);
    // if we haven't found the communityCount, let's add a default one
    if( communityCountArgument == null )
    {
      communityCountArgument = new Argument();
      communityCountArgument.setPurpose("communityCount");
      // Parent links are set on both new nodes: the value points to the argument, and the argument
      // points to the Arguments element.
      communityCountArgument.setParent(arguments);
      IntValue intValue = new IntValue();
      intValue.setValue(5);
      intValue.setParent(communityCountArgument);
      communityCountArgument.setArgumentValue(intValue);
      newProceduralQueryArguments.add(communityCountArgument);
    }

    // replace old arguments list with the new one
    arguments.setArgumentList(newProceduralQueryArguments);

    // The label, format, name and reference of these entries were copied into the Item entries
    // built above. The SyntheticItems container itself is kept.
    List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();
    List<BusinessItemsContentInterface> newBusinessItemsList = new ArrayList<>();
    // copy the list of dataItems without the syntheticDataItems
    for( BusinessItemsContentInterface bici : businessItemsList )
    {
      if (! (bici instanceof SyntheticDataItem ))
      {
        newBusinessItemsList.add(bici);
      }
    }
    businessItems.setBusinessItemsContentList(newBusinessItemsList);

    // Runs after the business items are trimmed, so only the QueryDataItems still present can be
    // matched by name.
    addRootForUniqueIdRaw( businessItems, proceduralQuery );
  }

  /**
   * Sets the root of the uniqueIdRaw item to a base. That base is taken from the
   * MultidimensionalDataItem found by Util when there is one. Otherwise it is the base of the
   * QueryDataItem whose name matches the query's source argument. If neither gives a base, the
   * item is left as it is; if a base is found, a uniqueIdRaw item must exist.
   */
  private void addRootForUniqueIdRaw( BusinessItems businessItems, ProceduralQuery proceduralQuery )
  {
    String base = null;
    MultidimensionalDataItem mdda = Util.findMultidimensionalDataItem( businessItems );
    if( mdda != null )
    {
      base = mdda.getBase();
    }
    else
    {
      // take a look at the source of proceduralQuery to find the base
      Arguments arguments = proceduralQuery.getArguments();
      Argument sourceArgument = Util.findArgument("source", arguments);
      if( sourceArgument != null )
      {
        String name = Util.getBirdName( sourceArgument.getArgumentValue() );
        // There is no break, so if several QueryDataItems share the source name, the last one's
        // base wins. getName() must be non-null for each of them.
        for( BusinessItemsContentInterface item : businessItems.getBusinessItemsContentList() )
        {
          if( item instanceof QueryDataItem )
          {
            QueryDataItem businessItem = (QueryDataItem)item;
            // use the base of the QueryDataItem with the same name
            if( businessItem.getName().equals(name) )
            {
              base = businessItem.getBase();
            }
          }
        }

      }
    }
    if( base != null )
    {
      Item uniqueRawIdItem = Util.findItem("uniqueIdRaw", businessItems);
      uniqueRawIdItem.setRoot(base);
    }
  }

  /**
   * The group's own group value becomes the purpose. For example, a group x yields an Item with
   * purpose x, which convertGraphAndGTML later looks up for the nodeX attribute.
   */
  private void processArgumentGroup(SyntheticItems syntheticItems, ArgumentGroup proceduralQueryArgument) {
    generateSyntheticItemAndAddToList(syntheticItems, proceduralQueryArgument, proceduralQueryArgument.getGroup());
  }

  private void generateDataTipsSyntheticItemsAndAddToList(SyntheticItems syntheticItems, List<ArgumentValueInterface> dataTips)
  {
    for( ArgumentValueInterface dataTipGroupI : dataTips )
    {
      // Values that are not argument groups are ignored. Each group yields at most one item, and
      // all of them get purpose dataTip.
      if( dataTipGroupI instanceof ArgumentGroup )
      {
        ArgumentGroup dataTipGroup = (ArgumentGroup)dataTipGroupI;
        generateSyntheticItemAndAddToList(syntheticItems, dataTipGroup, "dataTip");
      }

    }

  }

  /**
   * Builds one Item from an argument group's reference arguments. A reference to a
   * RelationalDataItem supplies the root, and a reference to a SyntheticDataItem supplies name,
   * reference, label and format; if several of one kind appear, the last wins. Example: a group
   * referencing relational item A and synthetic item S yields an Item named after S, with root A
   * and the given purpose. A group with no synthetic reference, or whose synthetic item has a null
   * name, adds nothing.
   */
  private void generateSyntheticItemAndAddToList(SyntheticItems syntheticItems, ArgumentGroup argumentGroup, String purpose)
  {
    List<ArgumentGroupChildInterface> dataArguments = argumentGroup.getArgumentsGroupChildInterfaceList();
    String root = null;
    String label = null;
    String format = null;
    String name = null;
    String reference = null;

    for( ArgumentGroupChildInterface dataArgumentCI : dataArguments )
    {
      // a relational data item gives the root; a synthetic data item gives label, format, name and reference
      if( dataArgumentCI instanceof Argument )
      {
        Argument dataTipArgument = (Argument)dataArgumentCI;
        ArgumentValueInterface argumentValueI = dataTipArgument.getArgumentValue();
        if( argumentValueI instanceof ReferenceValue )
        {
          ReferenceValue argumentValue = (ReferenceValue)argumentValueI;
          ReferenceValueContentsInterface valueObject = argumentValue.getValueObject();
          if( valueObject instanceof RelationalDataItem )
          {
            RelationalDataItem rdi = (RelationalDataItem)valueObject;
            root = rdi.getName();
          }
          else if( valueObject instanceof SyntheticDataItem )
          {
            SyntheticDataItem sdi = (SyntheticDataItem)valueObject;
            label = sdi.getLabel();
            format = sdi.getFormat();
            name = sdi.getName();
            reference = sdi.getReference();
          }
        }
      }
    }

    if( name != null )
    {
      Item item = new Item();
      item.setName(name);
      item.setReference(reference);
      item.setPurpose(purpose);
      item.setLabel(label);
      item.setFormat(format);
      item.setRoot(root);
      // The parent is set so the item knows its SyntheticItems container, and the item is then
      // appended after any items already there.
      item.setParent(syntheticItems);

      syntheticItems.getItemList().add(item);
    }
  }

  /**
   * Returns the first SyntheticItems entry in the business items, or null if there is none; later
   * entries are ignored.
   */
  private SyntheticItems findSyntheticItemsList( BusinessItems businessItems ) {
    SyntheticItems syntheticItems = null;
    List<BusinessItemsContentInterface> businessItemsCI = businessItems.getBusinessItemsContentList();
    for( BusinessItemsContentInterface bici : businessItemsCI )
    {
      if( bici instanceof SyntheticItems )
      {
        syntheticItems = (SyntheticItems)bici;
        break;
      }
    }
    return syntheticItems;
  }

  /**
   * Points the graph for the query's parent data definition at the converted items. The
   * uniqueIdRaw item names become its source interaction variables, dynamic brushes are turned
   * off, and the NetworkPlot node and plot coordinates refer to the x and y items. Nothing happens
   * when no graph matches.
   */
  private void convertGraphAndGTML( ProceduralQuery               procQuery,
                                                                                                                                                                                                                                                                                                                                SyntheticItems                syntheticItems ) {
    ParentDataDefinition pdd = (ParentDataDefinition) procQuery.findClosestParent(ParentDataDefinition.class);
    Graph networkDiagramGraph = ConversionHelper.findGraphElement(sasReport, pdd);
    if( networkDiagramGraph != null )
    {
      networkDiagramGraph.setSourceInteractionVariablesList(getUniqueIdRaw(syntheticItems));
      // <props applyDynamicBrushes="no"/>
      networkDiagramGraph.setApplyDynamicBrushes("no");
      // find the <NetworkPlot> element of the StatGraph
      StatGraphProcessor processor = new StatGraphProcessor(networkDiagramGraph);
      // The code below expects this NetworkPlot element to be present in the graph's StatGraph.
      Element networkPlot = processor.getElement("StatGraph/LayoutOverlayMap/NetworkPlot");

      String primaryName = "";
      ResultDefinition primaryResultDef = ConversionHelper.findResultDefinition(procQuery, "primary");
      if (primaryResultDef != null) {
        primaryName = primaryResultDef.getName();
      }

      // Names take the form result#item. With primary result res and an x item named nx this gives
      // res#nx; with neither, it is just #. Only the first item with purpose x counts.
      String xName = primaryName + "#" + syntheticItems.getItemList()
          .stream()
          .filter(item -> "x".equals(item.getPurpose()))
          .map(QueryDataItem::getName)
          .findFirst()
          .orElse("");

      String yName = primaryName + "#" + syntheticItems.getItemList()
          .stream()
          .filter(item -> "y".equals(item.getPurpose()))
          .map(QueryDataItem::getName)
          .findFirst()
          .orElse("");


      // nodeX/nodeY and x/y get the same names, and tips on the plot are switched off.
      networkPlot.setAttribute("nodeX", xName);
      networkPlot.setAttribute("nodeY", yName);
      networkPlot.setAttribute("x", xName);
      networkPlot.setAttribute("y", yName);
      networkPlot.setAttribute("tip", "none");
      // Called after all attribute changes, so every change is in place when the processor updates
      // the graph's StatGraph XML.
      processor.updateStatGraphXML();
    }
  }

  /**
   * Collects the names of all items with purpose uniqueIdRaw, in item order; returns an empty list
   * when there are none.
   */
  private List<String> getUniqueIdRaw(SyntheticItems  syntheticItems)
  {
    List<String> uniqueIdRawList = new ArrayList<>();

    for( Item item : syntheticItems.getItemList() )
    {
      if( "uniqueIdRaw".equals(item.getPurpose()) )
      {
        uniqueIdRawList.add( item.getName() );
      }
    }

    return uniqueIdRawList;
  }

  /**
   * Rebuilds the column list of the table that shows the query's primary result. Existing columns
   * are cleared. Then one column per primary synthetic item is added for each purpose, in this
   * fixed order: itemTypeLabel, uniqueId, from, to, direction (only when the link direction is not
   * NONE), nodeSize, nodeColor, linkWidth, linkColor, dataTip. Items with any other purpose get no
   * column.
   */
  private void convertTable( ParentDataDefinition ppd ) {

    // A primary result definition, and a table for its name, must exist here.
    ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType( ppd, "networkDiagram" );
    ResultDefinition primaryResultDef = ConversionHelper.findResultDefinition( procQuery, "primary" );
    SyntheticItems primarySyntheticItems = ConversionHelper.findSyntheticItems( ppd, "primary" );

    Table table = ConversionHelper.findTableElement( sasReport, primaryResultDef.getName() );
    Columns columns = table.getColumns();
    // A table without columns gets an empty Columns element so the list below can be filled.
    if( columns == null )
    {
      columns = new Columns();
      table.setColumns( columns );
    }

    List<ColumnsChildInterface> columnList = columns.getColumnsList();
    // Clearing first means that running the conversion again rebuilds the columns rather than
    // adding duplicates.
    columnList.clear();
    // get the linkDirection argument.  We will use this to possibly remove the
    // direction column. ( The direction will be available in the column only when linkDirection != NONE )
    Argument linkDirectionArgument = ConversionHelper.findArgument( procQuery, "linkDirection" );
    String linkDirection = LINK_DIRECTION_DEFAULT;  // set default linkDirection
    if( linkDirectionArgument != null )
    {
      // The argument's value must be a StringValue. Any value other than NONE keeps the direction
      // column; NONE, or no argument at all, drops it.
      StringValue linkDirectionStringValue = (StringValue)linkDirectionArgument.getArgumentValue();
      linkDirection = linkDirectionStringValue.getValue();
    }

    List<String> columnsToAdd = new ArrayList<>();

    columnsToAdd.add("itemTypeLabel");
    columnsToAdd.add("uniqueId");
    columnsToAdd.add("from");
    columnsToAdd.add("to");
    if( !LINK_DIRECTION_DEFAULT.equals(linkDirection) )
    {
      columnsToAdd.add("direction");
    }
    columnsToAdd.add("nodeSize");
    columnsToAdd.add("nodeColor");
    columnsToAdd.add("linkWidth");
    columnsToAdd.add("linkColor");
    columnsToAdd.add("dataTip");

    // Without primary synthetic items, the table is left with no columns.
    if( primarySyntheticItems != null )
    {
      List<Item> items = primarySyntheticItems.getItemList();
      // Purpose order is the outer loop, so column order follows columnsToAdd. Several items of
      // one purpose each get a column, in item order; for example, two dataTip items give two
      // dataTip columns at the end.
      for( String column : columnsToAdd )
      {
        for( Item item : items )
        {
          if( column.equals(item.getPurpose()) )
          {
            Column newColumn = new Column();
            newColumn.setVariableObject(item);
            columnList.add(newColumn);
          }
        }
      }
    }
  }
}
