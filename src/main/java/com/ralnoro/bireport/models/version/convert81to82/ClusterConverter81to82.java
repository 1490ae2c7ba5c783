package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.source.SourcePredefinedDataItem;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.expression.BinaryExpression;
import com.ralnoro.bireport.models.expression.ExpressionOperators;
import com.ralnoro.bireport.models.expression.IsMissingOperator;
import com.ralnoro.bireport.models.expression.NumericExpression;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportStructure;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

/**
 * Convert the clustering, ellipse matrix, heat map matrix and parallel coordinates
 * content of a report from 8.1 to 8.2.
 */
public class ClusterConverter81to82 {
    private static final String GRAPH_PROPERTY_HEAT_MAP = "HeatMap";
    private static final String GRAPH_PROPERTY_BUBBLES = "Bubbles";
    private static final String GRAPH_PROPERTY_KEY_ALT_GRAPH_TYPE = "altGraphType";
    private static final String GRAPH_PROPERTY_KEY_USE_BUBBLES = "useBubbles";
    private SASReport sasReport = null;
    private UniqueNameFactory factory = null;
    private String ellipseSyntheticItemsName = null;
    private boolean useGtmlConversion = true;

      /**
     * Constructor
     * 
     * @param report -
     *            the SAS Report to convert
     * @param factory -
     *            the unique name factory used to create new names.
     */
    public ClusterConverter81to82(SASReport report, UniqueNameFactory factory) {
        sasReport = report;
        this.factory = factory;
    }

    /**
     * Convert a clustering procedural query from 8.1 to 8.2.
     * 
     * The graph GTML is converted only if a GTML processor is supplied.
     */
    public void convert(GTMLProcessingI gtml) {
        // A null processor only switches off the graph GTML rewrite; every model conversion below
        // still runs. The flag is never set back to true, so a later call on this instance without
        // a processor still skips GTML.
        if (gtml == null) {
            useGtmlConversion = false;
        }
        this.convert();
    }

    /**
     * Convert a clustering procedural query from 8.1 to 8.2.
     */
    public void convert() {

        DataDefinitions dataDefinitions = sasReport.getDataDefinitions();
        List<DataDefinition> parentDataDefinitions = dataDefinitions.getDataDefinitionList();
        // instanceNr counts clustering queries seen so far, in document order. The Util lookups
        // use it to pick the ellipse matrix, heat map matrix and clustering definitions that
        // belong to the same clustering instance, so it must only advance after a clustering query
        // has been fully converted.
        int instanceNr = 0;
        for (DataDefinition dd : parentDataDefinitions) {
            if (dd instanceof ParentDataDefinition) {
                ParentDataDefinition parentDataDefinition = (ParentDataDefinition) dd;
                List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
                for (DataDefinition dataDefinition : dataDefinitionList) {
                    if (dataDefinition != null) {
                        ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
                        if (proceduralQuery != null) {

                            // getType() is compared by calling equals on it, so a procedural query
                            // without a type throws here instead of being skipped.
                            if (proceduralQuery.getType().equals("clustering")) {
                                BusinessItems businessItems = parentDataDefinition.getBusinessItems();
                                // Generated resources are converted first so that data sources
                                // pointing at a scored table are already dynamic before the
                                // visuals and supplemental tables are built from the same query.
                                this.convertedGeneratedResources(proceduralQuery);
                                this.convertClusteringAndEllipse(businessItems, dataDefinition, parentDataDefinitions, instanceNr);
                                // Runs after convertClusteringAndEllipse because the cell
                                // definition fix-up looks up synthetic items by root in the
                                // ellipse parent data definition, and those bound items are added
                                // there only by the ellipse step.
                                this.updateHeatMapMatrix(parentDataDefinitions, instanceNr);
                                // Visuals are updated last; updateClusterGraph reads the heat map
                                // matrix variableOutputInfo result definition, which the bounds
                                // step creates when it is missing.
                                updateVisuals(proceduralQuery);
                                instanceNr++;
                            }
                            else if (proceduralQuery.getType().equals("parallelCoordinates")) {
                                this.convertParallelCoordinates(parentDataDefinition);
                                // The graph pass looks at every graph of the report, not only
                                // those tied to this data definition, so with several parallel
                                // coordinates queries the same pcPlot graphs are visited again
                                // each time.
                                this.convertPCPlotGraphAndGTML();
                            }
                        }
                        // Runs for every child data definition, whatever its query type, so the
                        // filters of the parent business items are visited once per child. A
                        // filter already rewritten is a BinaryExpression and no longer matches, so
                        // repeat passes change nothing.
                        updateGeFilters(parentDataDefinition.getBusinessItems());
                    }
                }

            }
        }
    }

    // Convert the clustering and ellipse
    private void convertClusteringAndEllipse(BusinessItems businessItems, DataDefinition dataDefinition,
            List<DataDefinition> parentDataDefinitions, int instanceNr) {
        // The ellipse part is only converted if an ellipse matrix is found
        ProceduralQuery ellipseProceduralQuery = Util.findProceduralQuery("ellipseMatrix", parentDataDefinitions,
                instanceNr);
        // With no ellipse matrix for this instance the whole block is skipped, and later the
        // bounds items are not added either.
        if (ellipseProceduralQuery != null) {
            // Turn the non-category ellipse arguments into synthetic items.
            // The ellipse synthetic items is required.
            SyntheticItems syntheticItems = createSyntheticItemsForEllipseMatrix(ellipseProceduralQuery);
            // The ellipse busness items is required.
            BusinessItems ellipseBusinessItems = Util
                    .findBusinessItemsByProceduralQueryType(parentDataDefinitions, "ellipseMatrix", instanceNr);
            // The lookup result is used without a null check, so an ellipse matrix query whose
            // business items cannot be found throws here.
            ellipseBusinessItems.add(syntheticItems);
            // Point the ellipse matrix result definitions to the new synthetic items.
            ResultDefinitions ellipseResultDefinitions = Util
                    .findResultDefinitionsByProceduralQueryType(parentDataDefinitions, "ellipseMatrix", instanceNr);
            if (ellipseResultDefinitions != null) {
                List<ResultDefinition> resultDefinitionList = ellipseResultDefinitions.getResultDefinitionList();
                List<String> names = new ArrayList<String>();
                // Every ellipse result definition gets the same one-name list object, so later
                // edits to one list show up in all of them.
                names.add(ellipseSyntheticItemsName);
                for (ResultDefinition rd : resultDefinitionList) {
                    rd.setSyntheticItemsNameList(names);
                }
            }

            // Remove the synthetic data items from the ellipse business items.
            List<BusinessItemsContentInterface> businessItemsContentList = ellipseBusinessItems
                    .getBusinessItemsContentList();
            List<BusinessItemsContentInterface> newBusinessItems = new ArrayList<BusinessItemsContentInterface>();
            // Synthetic data items are dropped because their contents now live as items of the new
            // synthetic items; the other business items keep their order.
            for (BusinessItemsContentInterface bi : businessItemsContentList) {
                if (bi instanceof SyntheticDataItem) {
                    continue;
                }
                newBusinessItems.add(bi);
            }
            ellipseBusinessItems.setBusinessItemsContentList(newBusinessItems);
            // Add bin synthetic items for every data definition of the ellipse matrix
            // that has relational queries.
            ParentDataDefinition pdd = (ParentDataDefinition) ellipseProceduralQuery.findClosestParent(ParentDataDefinition.class);
            if (pdd != null) {
                // For each child with relational queries updateScatterPlotQuery is called, and it
                // walks all children again itself. With two such children the bin synthetic items
                // are therefore added four times, two per call.
                for (DataDefinition dataDef : pdd.getDataDefinitionList()) {
                    if (!dataDef.getRelationalQueryList().isEmpty()) {
                        updateScatterPlotQuery(pdd);
                    }
                }
            }
        }

        // The name is null when no synthetic items hold a clusterId purpose; the result definition
        // then gets a one-entry list holding null.
        String clusterIdSyntheticName = getClusterIdSyntheticName(parentDataDefinitions, instanceNr);
        List<String> nameList = new ArrayList<String>();
        nameList.add(clusterIdSyntheticName);
        ResultDefinition rd = Util.findResultDefinitionForRelationalDataDefinition(parentDataDefinitions, instanceNr);
        if (rd != null) {
            rd.setSyntheticItemsNameList(nameList);
        }
        addSyntheticItemsToClusteringParentDataDefinition(parentDataDefinitions, instanceNr);
        // Add stringLength and level items to the score code new columns synthetic items
        addSyntheticItemsToClusteringParentDataDefinition2(parentDataDefinitions, instanceNr);
        // The names made here are kept in fields; each clustering instance overwrites the names of
        // the one before.
        addNewSyntheticItemsToClusteringParentDataDefinition(parentDataDefinitions, instanceNr);
        addGammaMethodArgumentToClusteringProceduralQuery(dataDefinition);
        // Add the bounds synthetic items only with an ellipse matrix because the
        // synthetic items
        // for the ellipse matrix must exist.
        if (ellipseProceduralQuery != null) {
            addEllipseMatrixBoundsSyntheticItems(parentDataDefinitions, instanceNr);
        }

    }

    /* Generated resources*/
    /**
     * Generated tables with purpose scoredTable become generated data with purpose model.
     * Data sources whose generated resource refers to such a table get the resource type
     * dynamic, their generated data items become dynamic data items, and the resource
     * refers to the new generated data.
     * @param procQuery
     */
    private void convertedGeneratedResources(ProceduralQuery procQuery) {
        GeneratedResources genResources = procQuery.getGeneratedResources();
        // Queries without generated resources are left untouched.
        if(genResources != null) {       
            DataSources dataSources = sasReport.getDataSources();
            List<GeneratedTable> genTableList = genResources.getGeneratedTableList();
            List<GeneratedData> genDataList = new ArrayList<>();
            List<GeneratedTable> genTableRemoveList = new ArrayList<>();
            for (GeneratedTable genTable : genTableList) {
                String purpose = genTable.getPurpose();
                String name = genTable.getName();                
                // Only scored tables are turned into generated data; other generated tables remain
                // in the table list.
                if ("scoredTable".equals(purpose)) {
                    GeneratedData newGenData = new GeneratedData();
                    newGenData.setName(name);
                    newGenData.setPurpose("model");
                    genDataList.add(newGenData);
                    
                    // update the corresponding data source, if applied
                    if (dataSources != null) {
                        List<DataSource> dataSourceList = dataSources.getDataSourceList();
                        for (DataSource dataSource : dataSourceList) {
                            GeneratedResource genResource = dataSource.getGeneratedResource();
                            // If the generated genResource is not null and the resource matches newly created new GeneratedData
                            // name
                            if (genResource != null && name.equals(genResource.getResource())) {
                                // Make the conversion
                                genResource.setType(GeneratedResource.ResourceType.dynamic.name());
                                
                                BusinessItemFolder busItemFolder = dataSource.getBusinessItemFolder();
                                if (busItemFolder != null) {
                                    List<BusinessItemFolderContentInterface> items = busItemFolder.getBusinessItemFolderContentList();
                                    List<BusinessItemFolderContentInterface> newItems = new ArrayList<>();
                                    // Only GeneratedDataItem entries are carried over as
                                    // DynamicDataItem; every other content type in the folder is
                                    // dropped from the data source.
                                    for (BusinessItemFolderContentInterface item : items) {
                                        if (item instanceof GeneratedDataItem) {
                                            GeneratedDataItem oldItem = (GeneratedDataItem) item;
                                            DynamicDataItem newItem = new DynamicDataItem();
                                            newItem.setName(oldItem.getName());
                                            newItem.setPurpose(oldItem.getPurpose());
                                            newItem.setExternalReference(oldItem.getExternalReference());
                                            newItem.setUsage(oldItem.getUsage());
                                            newItems.add(newItem);
                                        }
                                    }
                                    busItemFolder.setBusinessItemFolderContentList(newItems);
                                }
                                
                                // the last step
                                genResource.setResourceObject(newGenData);
                            }
                        }

                    }
                    // Add to the remove list
                    genTableRemoveList.add(genTable);
                }
            }
            // This replaces any generated data already present with only the data made from scored
            // tables in this pass.
            genResources.setGeneratedDataList(genDataList);
            // Removal is done after the loop, because removing from genTableList while iterating
            // it would throw ConcurrentModificationException.
            genTableList.removeAll(genTableRemoveList);
        }
    }
    
    /* Heat Map Matrix */
    private void updateHeatMapMatrix(List<DataDefinition> parentDataDefinitions, int instanceNr) {
        removeBoundaryRelationshipsFromHeatMapMatrix(parentDataDefinitions, instanceNr);
        fixupCellDefinitionsInHeatMapMatrix(parentDataDefinitions, instanceNr);
        updateHeatMapMatrixArguments(parentDataDefinitions, instanceNr);
    }

     /**
     * Add bin synthetic items (variableName, lowerBound, binCount, binWidth) to the
     * parent data definition for each data definition that has relational queries.
     *
     * updateScatterPlotQuery(ParentDataDefinition pdd)
     */
    private void updateScatterPlotQuery(ParentDataDefinition pdd) {
        // Every child that has relational queries adds its own bin synthetic items, so two such
        // children yield two sets.
        List<DataDefinition> dataDefinitionList = pdd.getDataDefinitionList();
        for (DataDefinition dataDef : dataDefinitionList) {
            if (!dataDef.getRelationalQueryList().isEmpty()) {
                // The business items of the parent are used without a null check.
                BusinessItems businessItems = pdd.getBusinessItems();
                // Add to synthetic Items of interest:  ---------------------------------
                SyntheticItems synthItems = new SyntheticItems();
                synthItems.setName(factory.makeName(SyntheticItems.class));
                ConversionHelper.addSyntheticItemsItem(synthItems, "variableName", factory);
                ConversionHelper.addSyntheticItemsItem(synthItems, "lowerBound", factory);
                ConversionHelper.addSyntheticItemsItem(synthItems, "binCount", factory);
                ConversionHelper.addSyntheticItemsItem(synthItems, "binWidth", factory);
                businessItems.add(synthItems);
            }
        }

    }

    private void updateHeatMapMatrixArguments(List<DataDefinition> pdds, int instanceNr) {
        ParentDataDefinition hmmPdd = Util.findParentDataDefinitionForProceduralQueryType("heatMapMatrix", pdds,
                instanceNr);
        // Nothing is added when this instance has no heat map matrix.
        if (hmmPdd != null) {
            ProceduralQuery hmmProcQuery = ConversionHelper.getProcQueryWithType(hmmPdd, "heatMapMatrix");
            List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(hmmProcQuery);
            // Add clusterCount argument (don't add clusterPrefix argument)
            ParentDataDefinition clusteringPdd = Util.findParentDataDefinitionForProceduralQueryType("clustering", pdds,
                    instanceNr);
            // The clustering parent and its clusterCount argument are not checked for null; a
            // missing clusterCount adds a null entry to the argument list.
            ProceduralQuery clusteringProcQuery = ConversionHelper.getProcQueryWithType(clusteringPdd, "clustering");
            Argument clusterCount = ConversionHelper.findArgument(clusteringProcQuery, "clusterCount");
            // The same Argument object is added to the heat map matrix while it stays in the
            // clustering query, so both queries share one instance.
            argumentList.add(clusterCount);
            // Add dominantEventPrefix argument with value "clusterId"
            StringValue stringValue = new StringValue();
            stringValue.setValue("clusterId");
            Argument dominantEventPrefix = new Argument();
            dominantEventPrefix.setPurpose("dominantEventPrefix");
            dominantEventPrefix.setArgumentValue(stringValue);
            argumentList.add(dominantEventPrefix);
        }

    }

    // Replace system generated "not missing" filters with "greater or equal 0" filters
    private void updateGeFilters(BusinessItems businessItems) {
        // Null business items are allowed and leave nothing to do.
        if (businessItems != null) {
            List<BusinessItemsContentInterface> businessItemList = businessItems.getBusinessItemsContentList();
            // Only system generated filters whose expression is an IsMissingOperator with the
            // notmissing operator are picked; user filters are never changed.
            List<Expression> notmissingExpressions = businessItemList.stream()
                .filter(item -> {
                    return item instanceof RelationalFilterItem &&
                        ((RelationalFilterItem) item).isSystemGenerated();
                })
                .map(item -> ((RelationalFilterItem) item).getExpression())
                .filter(expression ->
                    expression.getFilterExpression() instanceof IsMissingOperator &&
                    expression.getFilterExpression().getOperator() == ExpressionOperators.FilterOperator.notmissing)
                    .collect(Collectors.toList());
            // Each expression is rewritten in place as "variable >= 0". The value expression is
            // cast to Variable, so any other operand throws ClassCastException.
            notmissingExpressions.forEach(expression ->
            {
                IsMissingOperator filterExpression = (IsMissingOperator) expression.getFilterExpression();
                String filterItemRef = ((Variable)filterExpression.getValueExpression()).getVariableName();
                // The raw qualifier is kept so the new comparison applies to the same variable
                // that was tested for missing.
                Variable leftSide  = new Variable(filterItemRef, Variable.Qualifier.raw);
                NumericExpression rightSide = new NumericExpression(0);
                BinaryExpression geFilter = new BinaryExpression(BinaryExpression.BinaryOperator.ge, leftSide, rightSide);
                expression.setFilterExpression(geFilter);
            });
        }
    }

    /**
     * The cellDefinitions are now associated with a relational query rather than the
     * raw data, so the reference needs to me updated to refer to the syntheticItem
     * rather than the RelationalDataItem
     *
     * fixupCellDefinitionsInHeatMapMatrix(List<DataDefinition> parentDataDefinitions,
     *
     */
    private void fixupCellDefinitionsInHeatMapMatrix(List<DataDefinition> parentDataDefinitions, int instanceNr) {
        // The ellipse parent may be null; it is only used further down when a cell argument
        // resolves to a relational data item.
        ParentDataDefinition emPdd = Util.findParentDataDefinitionForProceduralQueryType("ellipseMatrix",
                parentDataDefinitions, instanceNr);
        ProceduralQuery hmmProceduralQuery = Util.findProceduralQuery("heatMapMatrix", parentDataDefinitions,
                instanceNr);
        // Nothing to do without a heat map matrix
        if (hmmProceduralQuery == null) {
            return;
        }
        // Get the arguments object from the heatMapMatrix procedural query
        Arguments hmmArguments = hmmProceduralQuery.getArguments();
        // A heat map matrix query without arguments throws here.
        List<ArgumentsChildInterface> hmmArgumentList = hmmArguments.getArgumentList();

        // Recall that arguments, arguments groups, and list arguments all are derived
        // from
        // ArguemtsChildInterface. So get the cellDefinitions from the list argument.
        // The
        // ArgumentChild in this case is the ListArguement associated with the
        // cellDefinitions.
        for (ArgumentsChildInterface hmmI : hmmArgumentList) {
            // Find the array (list) of cellDefintions
            if (hmmI instanceof ListArgument) {
                ListArgument hmmListArgument = (ListArgument) hmmI;
                // getPurpose is dereferenced, so a list argument with no purpose throws.
                if (hmmListArgument.getPurpose().equals("cellDefinitions")) {
                    // Get the list of cell definitions. Each child in the list is a group
                    // which starts with cellDefinition
                    List<ArgumentValueInterface> hmmCellDefinitionList = hmmListArgument.getArgumentValueList();
                    for (ArgumentValueInterface hmmCellI : hmmCellDefinitionList) {
                        if (hmmCellI instanceof ArgumentGroup) {
                            if (((ArgumentGroup) hmmCellI).getGroup().equals("cellDefinition")) {
                                ArgumentGroup hmmCellDefinition = (ArgumentGroup) hmmCellI;
                                List<ArgumentGroupChildInterface> cellDefinitionArgList = hmmCellDefinition
                                        .getArgumentsGroupChildInterfaceList();
                                for (ArgumentGroupChildInterface cellArgI : cellDefinitionArgList) {
                                    if (cellArgI instanceof Argument) {
                                        Argument cellArg = (Argument) cellArgI;
                                        // Skip resultDefinition
                                        if (cellArg.getPurpose().equals("resultDefinition")) {
                                            // We don't want to change this. Result Definitions in ellipse
                                            // "owns" synthetic items
                                            continue;
                                        }
                                        ArgumentValueInterface argumentValue = cellArg.getArgumentValue();
                                        // The argument value should be an instance of an
                                        // ArgumentReferenceValue
                                        if (argumentValue instanceof ReferenceValue) {
                                            ReferenceValue referenceValue = (ReferenceValue) argumentValue;
                                            ReferenceValueContentsInterface valueObject = referenceValue
                                                    .getValueObject();
                                            // If this is not filled in, the we need to grab the
                                            // RelationalDataItem objecc to make the remaining work
                                            if (valueObject == null) {
                                                // An unresolved reference is looked up by name among
                                                // the relational data items of the heat map matrix
                                                // business items; when there is no match the
                                                // argument is left untouched.
                                                String referenceName = referenceValue.getValue();
                                                List<BusinessItemsContentInterface> bizItems = ConversionHelper
                                                        .getBusinessItemsList(hmmProceduralQuery);
                                                valueObject = bizItems.stream()
                                                        .filter(item -> item instanceof RelationalDataItem)
                                                        .map(item -> ((RelationalDataItem) item))
                                                        .filter(item -> item.getName().equals(referenceName))
                                                        .findFirst()
                                                        .orElse(null);
                                            }
                                            // The valueObject object should be an instance of RelationalDataItem.
                                            // The copy gets the base object of the original attached.
                                            if (valueObject != null && valueObject instanceof RelationalDataItem) {
                                                RelationalDataItem relationalDataItem = (RelationalDataItem)valueObject;
                                                // Get the relational data item which always contains
                                                // the base name reference.
                                                RelationalDataItem copy = (RelationalDataItem) relationalDataItem.copy();
                                                // copy is an instance of RelationalDataItem. However,
                                                // attached the base object into object.
                                                copy.setBaseObject(relationalDataItem.getBaseObject());
                                                // Set the reference value object as a copy.
                                                referenceValue.setValueObject(copy);

                                                // The cellDefinitions have a reference to a RelationalDataItem.
                                                // Set the copy name to the name of the synthetic items whose
                                                // root is this relational data item in the ellipse matrix
                                                // parent data definition.

                                                String name = relationalDataItem.getName();
                                                // emPdd is dereferenced in the lookup, so a heat map
                                                // matrix cell that resolves to a relational data
                                                // item without an ellipse matrix for this instance
                                                // throws. When no synthetic items have this root,
                                                // the copy gets a null name.
                                                String syntheticItemsName = findSyntheticItemsNameForRootName(emPdd,
                                                        name);
                                                // Set the relationalDataItem's name to the synthetic name. This
                                                // will force the reference value object to the relational data item
                                                copy.setName(syntheticItemsName);

                                            }
                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Find the synthetic items that corresponds to the relational synthetic item
     *
     * findSyntheticItemsNameForRootName(parentDataDefinition, name)
     */
    private String findSyntheticItemsNameForRootName(ParentDataDefinition parentDataDefinition,
            String rationalDataItemName) {
        // The search returns the first synthetic items whose root equals the given name, or null
        // when none match.
        String syntheticItemsName = null;
        BusinessItems businessItems = parentDataDefinition.getBusinessItems();
        List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
        for (BusinessItemsContentInterface ci : businessItemsContentList) {
            // Only SyntheticItems entries carry a root, so any other content is skipped.
            if (!(ci instanceof SyntheticItems)) {
                continue;
            }
            SyntheticItems si = (SyntheticItems) ci;
            // Calling equals on the argument means a null name throws rather than matching a null
            // root.
            if (rationalDataItemName.equals(si.getRoot())) {
                syntheticItemsName = si.getName();
                break;
            }

        }
        return syntheticItemsName;
    }

    // Remove the boundary relationships list arguments from the heatMapMatrix.
    private void removeBoundaryRelationshipsFromHeatMapMatrix(
            List<DataDefinition> parentDataDefinitions,
            int instanceNr) {
        ProceduralQuery hmmProceduralQuery = Util.findProceduralQuery("heatMapMatrix", parentDataDefinitions,
                instanceNr);
        if (hmmProceduralQuery != null) {
            Arguments arguments = hmmProceduralQuery.getArguments();
            List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
            // Index-based loop so the list can be changed while it is walked: after remove(i) the
            // next entry moves into slot i, and i-- makes sure it is checked too. For example, two
            // boundary lists at 2 and 3 are both removed.
            for (int i = 0; i < argumentList.size(); i++) {
                ArgumentsChildInterface aI = argumentList.get(i);
                if (aI instanceof ListArgument) {
                    ListArgument listArgument = (ListArgument) aI;
                    if (listArgument.getPurpose().equals("boundaryRelationships")) {
                        argumentList.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    private void addGammaMethodArgumentToClusteringProceduralQuery(DataDefinition clusterDataDefinition) {
        ProceduralQuery clusteringProceduralQuery = clusterDataDefinition.getProceduralQuery();
        // The clustering query and its arguments are used without null checks. Nothing checks for
        // an existing gammaMethod, so converting twice adds it twice.
        Arguments arguments = clusteringProceduralQuery.getArguments();
        Argument argument = new Argument();
        argument.setPurpose("gammaMethod");
        StringValue argumentValue = new StringValue();
        argumentValue.setValue("none");
        argument.setArgumentValue(argumentValue);
        arguments.add(argument);

    }

    // Add averageDistance and withinDistance synthetic items to the clustering
    // business items.
    private void addSyntheticItemsToClusteringParentDataDefinition(
            List<DataDefinition> parentDataDefinitions, int instanceNr) {
        // The synthetic items holding nearestClusterDistance gain the two new items; they are
        // looked up by that purpose, not by name.
        SyntheticItems syntheticItems = Util.findSyntheticItemListContainingPurpose("nearestClusterDistance",
                parentDataDefinitions, instanceNr);
        // If not found can't do anything, just return
        if (syntheticItems != null) {
            Item item = new Item();
            item.setPurpose("averageDistance");
            // Names are made with the RelationalDataItem class as key even though these are Items,
            // so they come from that name sequence.
            item.setName(factory.makeName(RelationalDataItem.class));
            // The parent is set by hand because the item is appended straight to the raw item
            // list.
            item.setParent(syntheticItems);
            syntheticItems.getItemList().add(item);
            item = new Item();
            item.setPurpose("withinDistance");
            item.setName(factory.makeName(RelationalDataItem.class));
            item.setParent(syntheticItems);
            syntheticItems.getItemList().add(item);
        }

    }

    // Add stringLength and level items to the scoreCodeNewColumns synthetic items
    // of the clustering business items.
    private void addSyntheticItemsToClusteringParentDataDefinition2(
            List<DataDefinition> parentDataDefinitions, int instanceNr) {
        ParentDataDefinition pdd = Util.findParentDataDefinitionForProceduralQueryType("clustering",
                parentDataDefinitions, instanceNr);
        // A null parent is passed on to the lookup; no stringLength or level is added when there
        // are no scoreCodeNewColumns synthetic items.
        SyntheticItems scoreCodeNewColumnsSynthItems = ConversionHelper.findSyntheticItems(pdd, "scoreCodeNewColumns");
        if (scoreCodeNewColumnsSynthItems != null) {
            Util.createItemAndAdd("stringLength", scoreCodeNewColumnsSynthItems, factory);
            Util.createItemAndAdd("level", scoreCodeNewColumnsSynthItems, factory);
        }
    }

    private String scoreCodeXrefs = null;
    private String modelInformation = null;
    private String withinClusterStatistics = null;
    private String iterationInfo = null;
    private String nominalInfo = null;
    private String standardizationInfo = null;
    private String intervalInfo = null;

    private void addNewSyntheticItemsToClusteringParentDataDefinition(
            List<DataDefinition> parentDataDefinitions, int instanceNr) {

        ParentDataDefinition pdd = Util.findParentDataDefinitionForProceduralQueryType("clustering",
                parentDataDefinitions, instanceNr);

        if (pdd != null) {

            ParentDataDefinition parentDataDefinition = pdd;
            BusinessItems businessItems = parentDataDefinition.getBusinessItems();
            // Only the first child data definition gets the new result definitions; an empty child
            // list throws IndexOutOfBoundsException.
            DataDefinition dataDefinition = parentDataDefinition.getDataDefinitionList().get(0);
            // Each block below adds one synthetic items to the business items and one result
            // definition of the same purpose naming it, so each supplemental table created later
            // can find its data by purpose.
            ResultDefinitions resultDefinitions = dataDefinition.getResultDefinitions();

            // synthetic items: scoreCodeXrefs
            SyntheticItems syntheticItems = new SyntheticItems();
            scoreCodeXrefs = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(scoreCodeXrefs);
            Util.createItemAndAdd("xref", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "scoreCodeXrefs", scoreCodeXrefs);

            // synthetic items: modelInformation
            syntheticItems = new SyntheticItems();
            modelInformation = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(modelInformation);
            Util.createItemAndAdd("description", syntheticItems, factory);
            Util.createItemAndAdd("value", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "modelInformation", modelInformation);

            // synthetic items: withinClusterStatistics
            syntheticItems = new SyntheticItems();
            withinClusterStatistics = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(withinClusterStatistics);
            Util.createItemAndAdd("variable", syntheticItems, factory);
            Util.createItemAndAdd("clusterId", syntheticItems, factory);
            Util.createItemAndAdd("mean", syntheticItems, factory);
            Util.createItemAndAdd("standardDeviation", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "withinClusterStatistics", withinClusterStatistics);

            // synthetic items: iterationInfo
            syntheticItems = new SyntheticItems();
            iterationInfo = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(iterationInfo);
            Util.createItemAndAdd("iterationIndex", syntheticItems, factory);
            Util.createItemAndAdd("sumOfDistance", syntheticItems, factory);
            Util.createItemAndAdd("change", syntheticItems, factory);
            Util.createItemAndAdd("stopCriterion", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "iterationInfo", iterationInfo);

            // synthetic items: nominalInfo, with a clusterId set
            syntheticItems = new SyntheticItems();
            nominalInfo = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(nominalInfo);
            Util.createItemAndAdd("variable", syntheticItems, factory);
            Util.createItemAndAdd("level", syntheticItems, factory);
            Util.createItemAndAdd("frequency", syntheticItems, factory);
            // clusterId is added as a set, not an item, unlike the other entries of these
            // synthetic items.
            Util.createSetAndAdd("clusterId", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "nominalInfo", nominalInfo);

            // synthetic items: standardizationInfo
            syntheticItems = new SyntheticItems();
            standardizationInfo = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(standardizationInfo);
            Util.createItemAndAdd("variable", syntheticItems, factory);
            Util.createItemAndAdd("location", syntheticItems, factory);
            Util.createItemAndAdd("scale", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "standardizationInfo", standardizationInfo);

            // synthetic items: intervalInfo
            syntheticItems = new SyntheticItems();
            intervalInfo = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(intervalInfo);
            Util.createItemAndAdd("variable", syntheticItems, factory);
            Util.createItemAndAdd("mean", syntheticItems, factory);
            Util.createItemAndAdd("standardDeviation", syntheticItems, factory);
            businessItems.add(syntheticItems);
            createResultDefinitionAndAdd(resultDefinitions, "intervalInfo", intervalInfo);

        }
    }

    private void createResultDefinitionAndAdd(ResultDefinitions resultDefinitions, String purpose,
            String syntheticItemName) {
        ResultDefinition resultDefinition = new ResultDefinition();
        // Each result definition gets a new name from the factory; only the synthetic items name
        // list ties it to its data.
        resultDefinition.setName(factory.makeName(ResultDefinition.class));
        resultDefinition.setPurpose(purpose);
        // The parent is set before the add, so the new result definition knows its container as
        // soon as it is added.
        resultDefinition.setParent(resultDefinitions);
        ArrayList<String> names = new ArrayList<String>();
        names.add(syntheticItemName);
        resultDefinition.setSyntheticItemsNameList(names);
        resultDefinitions.add(resultDefinition);
    }

    // Create a set of synthetic items for the ellipse matrix
    private SyntheticItems createSyntheticItemsForEllipseMatrix(ProceduralQuery ellipseProceduralQuery) {
        SyntheticItems syntheticItems = new SyntheticItems();
        String name = factory.makeName(SyntheticItems.class);
        syntheticItems.setName(name);
        // Stored in a field because convertClusteringAndEllipse reads it after this call to point
        // the ellipse result definitions at these synthetic items.
        ellipseSyntheticItemsName = name;
        List<Item> items = new ArrayList<Item>();
        Arguments ellipseArguments = ellipseProceduralQuery.getArguments();
        List<ArgumentsChildInterface> argumentList = ellipseArguments.getArgumentList();
        List<ArgumentsChildInterface> newArgumentList = new ArrayList<ArgumentsChildInterface>();
        for (ArgumentsChildInterface aci : argumentList) {
            if (aci instanceof Argument) {
                Argument argument = (Argument) aci;
                // The category argument stays an argument.
                if (argument.getPurpose().equals("category")) {
                    newArgumentList.add(aci);
                    continue;
                }

                String dataItemName = Util.getBirdName(argument.getArgumentValue());
                Item item = new Item();
                item.setName(Util.getBirdName(argument.getArgumentValue()));
                item.setPurpose(argument.getPurpose());
                // The referenced business item is expected to be a synthetic data item.
                SyntheticDataItem syntheticDataItem = (SyntheticDataItem) ReportStructure.findBusinessItem(dataItemName,
                        sasReport);

                item.setLabel(syntheticDataItem.getLabel());
                item.setFormat(syntheticDataItem.getFormat());
                // Label, format and root object are copied so the new item shows and resolves like
                // the synthetic data item it replaces.
                item.setRootObject(syntheticDataItem.getRootObject());
                items.add(item);

            } else {
                // Argument groups and list arguments are kept without change.
                newArgumentList.add(aci);
            }

        }
        // Replace the old argument list; the arguments turned into synthetic items
        // are dropped.
        ellipseArguments.setArgumentList(newArgumentList);

        syntheticItems.setItemList(items);
        return syntheticItems;
    }

    // Get the name of the cluster id synthetic items.
    private String getClusterIdSyntheticName(List<DataDefinition> parentDataDefinitionList, int instanceNr) {
        String clusterSyntheticItemsName = null;
        SyntheticItems syntheticItems = Util.findSyntheticItemListContainingPurpose("clusterId",
                parentDataDefinitionList, instanceNr);
        // If not found, null is returned
        if (syntheticItems != null) {
            clusterSyntheticItemsName = syntheticItems.getName();
        }
        return clusterSyntheticItemsName;
    }

    // Add the ellipse matrix bound items, upper and lower, to the business items
    // that hold the semiMajor synthetic items.
    private void addEllipseMatrixBoundsSyntheticItems(List<DataDefinition> parentDataDefinitionList, int instanceNr) {
        BusinessItems businessItems = Util.findBusinessItemsForPurposeInSyntheticItems("semiMajor",
                parentDataDefinitionList, instanceNr);

        // If not found, to nothing just return
        if (businessItems == null) {
            return;
        }
        // Get base names for role clustering bases
        List<String> roleBaseNames = Util.findBaseNamesForRoles("clustering", parentDataDefinitionList, instanceNr);

        // Create a list of relational data item names associated with the roles.
        List<String> roleNames = new ArrayList<String>();
        ParentDataDefinition ellipsePDD = Util.findParentDataDefinitionForProceduralQueryType("ellipseMatrix",
                parentDataDefinitionList, instanceNr);
        // The ellipse parent is used without a null check.
        BusinessItems ellipseBusinessItems = ellipsePDD.getBusinessItems();
        List<BusinessItemsContentInterface> businessItemsContentList = ellipseBusinessItems
                .getBusinessItemsContentList();
        for (BusinessItemsContentInterface itemI : businessItemsContentList) {
            if (itemI instanceof RelationalDataItem) {
                // Get the base name for this role (which could be null)
                RelationalDataItem role = (RelationalDataItem) itemI;
                String name = role.getBase();
                // If the role base name is help by the clustering, the add it
                // to the list role names.
                if (roleBaseNames.contains(name)) {
                    // Only add role names that don't point to predefined data items (such as COUNT)
                    if (!(role.getBaseObject() instanceof SourcePredefinedDataItem)) {
                        roleNames.add(role.getName());
                    }
	            }
            }
        }
        // Iterate of each role name and add the items, upper and lower, synthetic items
        // for those roles.
        for (int i = 0; i < roleNames.size(); i++) {
            String syntheticItemsRootName = roleNames.get(i);
            SyntheticItems syntheticItems = new SyntheticItems();
            syntheticItems.setRoot(syntheticItemsRootName);
            syntheticItems.setName(factory.makeName(SyntheticItems.class));
            Util.createItemAndAdd("lowerBound", syntheticItems, factory);
            Util.createItemAndAdd("upperBound", syntheticItems, factory);
            businessItems.add(syntheticItems);
        }

        // Convert heat map matrix ---------------------------------------------------
        ProceduralQuery hmmProceduralQuery = Util.findProceduralQuery("heatMapMatrix", ellipsePDD);
        if (hmmProceduralQuery != null) {

            // Convert variableOutputInfo -----------------------------------------------
            String variableOutputInfoSyntheticItemsName = convertVariableNameToSyntheticItems(hmmProceduralQuery, ellipsePDD);
            // The argument group is removed after its contents were copied into synthetic items by
            // the previous call, so the values are not lost.
            ArgumentGroup variableOutputInfoArgumentGroup = Util.findArgumentGroup("variableOutputInfo", hmmProceduralQuery);
            if (variableOutputInfoArgumentGroup != null) {
                Util.removeArgumentGroup(variableOutputInfoArgumentGroup);
            }

        
            // heatMapMatrix data definition result definitions -------------------------------
            DataDefinition hmmDataDefinition = (DataDefinition)hmmProceduralQuery.getParent();
            ResultDefinitions resultDefinitions = hmmDataDefinition.getResultDefinitions();
            ResultDefinition variableOutputInfoResultDefinition = Util.findResultDefinitionForPurpose("variableOutputInfo", resultDefinitions);

                 
            // A result definition is only created or filled when none points at synthetic items
            // yet. If no group was found, the name is null and the result definition names null.
            if (variableOutputInfoResultDefinition == null) {
                createResultDefinitionAndAdd(resultDefinitions, "variableOutputInfo", variableOutputInfoSyntheticItemsName);
     
            } else if (variableOutputInfoResultDefinition.getSyntheticItemsNameList().isEmpty()) {
                variableOutputInfoResultDefinition.setSyntheticItemsName(variableOutputInfoSyntheticItemsName);
            }
        }       
    }

    private String convertVariableNameToSyntheticItems(ProceduralQuery hmmProceduralQuery, ParentDataDefinition pdd) {
        String syntheticItemsName = null;
        ArgumentGroup variableOutputInfoArgumentGroup = Util.findArgumentGroup("variableOutputInfo", hmmProceduralQuery);
        if (variableOutputInfoArgumentGroup != null) {
            SyntheticItems syntheticItems = new SyntheticItems();
            syntheticItemsName = factory.makeName(SyntheticItems.class);
            syntheticItems.setName(syntheticItemsName);
            List<ArgumentGroupChildInterface> aiList = variableOutputInfoArgumentGroup.getArgumentsGroupChildInterfaceList();
            for (ArgumentGroupChildInterface aI : aiList) {
                if (aI instanceof Argument) {
                    Argument voiArgument = (Argument) aI;
                    ArgumentValueInterface argumentValue = voiArgument.getArgumentValue();
                    String referenceBirdName = Util.getBirdName(argumentValue);
                    // This createItemAndAdd overload takes the referenced name rather than the
                    // factory, so each item keeps the name of the item it refers to.
                    Util.createItemAndAdd(voiArgument.getPurpose(), syntheticItems, referenceBirdName);
                }
            }
            pdd.getBusinessItems().add(syntheticItems);
        }
        
        return syntheticItemsName;
    }
    
    private void convertPCPlotGraphAndGTML() {
        // When several pcPlot graphs exist, all get the common fix, but only the last one found
        // gets the GTML conversion.
        Graph pcPlotGraph = null;
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(sasReport, Graph.class);
        for(ReportElement element : elements) {
            Graph graph = (Graph)element;
            String graphType = graph.getGraphType();
            if (graphType != null && graphType.equals("pcPlot")) {
                pcPlotGraph = graph;
                // Common graph fix up ------------------------------------    
                fixCommonGraphAttributes(graph);
            } 
        }
        if (useGtmlConversion) {
            // A null graph is passed through here when no pcPlot graph exists; convertPCPlotGTML
            // then does nothing.
            convertPCPlotGTML(pcPlotGraph);
        }
    }
    
    private void fixCommonGraphAttributes(Graph graph) {
        graph.setApplyDynamicBrushes("no");
    }
    
    /**
     * Convert XML property values to avoid errors about invalid values.
     */
    private void convertClusterGTML(Graph graph, ParentDataDefinition hmmPdd, ResultDefinition variableOutputInfoResultDef) {
        if (graph != null) {
            StatGraphProcessor processor = new StatGraphProcessor(graph);
            // missingValueDisplay: should be lower case
            Element statGraph = processor.getElement("StatGraph");
            // statGraph is not null-checked here, but convertToLowercase would throw on a null
            // element.
            convertToLowercase(statGraph, "missingValueDisplay");
            
            Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
            if (layoutLattice != null) {
                // rowDataRange: should be lower case
                convertToLowercase(layoutLattice, "rowDataRange");
                // columnDataRange: should be lower case
                convertToLowercase(layoutLattice, "columnDataRange");
                // order: should be lower case
                convertToLowercase(layoutLattice, "order");
            }
              
            // Add bin metadata to the heat map of each cell overlay
            int newElementId = 0;
            // layoutLattice may be null here; what that means for the lookup depends on the
            // processor.
            List<Element> layoutOverlays = processor.getElements(layoutLattice, "Cell//LayoutOverlay");
            for (Element layoutOverlay : layoutOverlays) {
                // Bin metadata is only added when the graph is tied to a heat map matrix with a
                // variableOutputInfo result definition; the jitter change below runs either way.
                if (hmmPdd != null && variableOutputInfoResultDef != null) {
                    String voiResDefName = variableOutputInfoResultDef.getName();
                    SyntheticItems voiSyntheticItems = ConversionHelper.findSyntheticItems(hmmPdd, "variableOutputInfo");
                    // Each value is "resultDefinitionName#itemName", or an empty string when the
                    // item is missing; for example "rd1#bi5".
                    String countValue = makeBinMetaDataAttributeValue(voiSyntheticItems, "binCount", voiResDefName);
                    String dataFieldValue = makeBinMetaDataAttributeValue(voiSyntheticItems, "variableName", voiResDefName);
                    String sizeValue = makeBinMetaDataAttributeValue(voiSyntheticItems, "binWidth", voiResDefName);
                    String startValue = makeBinMetaDataAttributeValue(voiSyntheticItems, "lowerBound", voiResDefName);
                
                    Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
                    Element heatMapParm = processor.getElement(layoutOverlay, "HeatmapParm");
            
                    if (heatMapParm != null) {
                        // Set the attributes on this
                        heatMapParm.setAttribute("includeMissingColor", "false");
                        heatMapParm.setAttribute("showMissingValuesInTips", "false");
           
                        Element binMetaData = processor.createElement(heatMapParm, "BinMetadata");
                        // The suffix counts overlays that passed the guard, so the names run
                        // BinMetadata_0, BinMetadata_1 and so on. A DataNameMap entry ties each
                        // name to the result definition.
                        String name = "BinMetadata_" + newElementId;
                        binMetaData.setAttribute("name", name);
                        if (dataNameMap != null) {
                            Element entry = processor.createElement(dataNameMap, "Entry");
                            entry.setAttribute("model", name);
                            entry.setAttribute("data", voiResDefName);
                        }
                        binMetaData.setAttribute("dataField", dataFieldValue);
                        binMetaData.setAttribute("size", sizeValue);
                        binMetaData.setAttribute("start", startValue);
                        binMetaData.setAttribute("count", countValue);        
                    }
                    // The counter rises even when an overlay has no HeatmapParm, so the suffixes
                    // can skip numbers.
                    newElementId++;
                }
                // The last scatter plot in each overlay is taken as the cluster marker; an overlay
                // without one throws.
                Element clusterMarkerScatterPlot = processor.getElement(layoutOverlay, "ScatterPlot[last()]");
                clusterMarkerScatterPlot.setAttribute("jitter", "auto");
            }
           
            // Fix up the row and column axes
            List<Element> columnAxes = processor.getElements("StatGraph//LayoutLattice//ColumnAxes//ColumnAxis");
            if (columnAxes != null) {
                // Column axes sort ascending while row axes sort descending.
                updateAxis(columnAxes, "ascending", processor);
            }
            List<Element> rowAxes = processor.getElements("StatGraph//LayoutLattice//RowAxes//RowAxis");
            if (rowAxes != null) {
                updateAxis(rowAxes, "descending", processor);
            }
            
            Element layoutGlobalLegend = processor.createElement("LayoutGlobalLegend");
            layoutGlobalLegend.setAttribute("border", "false");
            layoutGlobalLegend.setAttribute("legendTitlePosition", "top");
            layoutGlobalLegend.setAttribute("visible", "auto");
            statGraph.appendChild(layoutGlobalLegend);
            Element autoLegend = processor.createElement("AutoLegend");
            autoLegend.setAttribute("opaque", "false");
            layoutGlobalLegend.appendChild(autoLegend);
            Element graphNames = processor.createElement("GraphNames");
            autoLegend.appendChild(graphNames);
            Element value = processor.createElement("Value");
            // The legend names the model of the first DataNameMap entry; with no entry the
            // GraphNames element stays empty.
            Element firstEntry = processor.getElement("StatGraph//Meta//DataNameMap//Entry[1]");
            if (firstEntry != null) {
                String model = firstEntry.getAttribute("model");
                value.setTextContent(model);
                graphNames.appendChild(value);
            }
            // The DOM changes only reach the graph once this call runs.
            processor.updateStatGraphXML();
        }
    }
    
    private String makeBinMetaDataAttributeValue(SyntheticItems syntheticItems, String itemPurpose, String resDefName) {
        // An empty string rather than null is returned when the item is absent.
        String name = "";
        Item item = ConversionHelper.findItem(syntheticItems, itemPurpose);
        if (item != null) {
            String itemName = ConversionHelper.getBusinessItemName(item);
            name = resDefName + "#" + itemName;
        }
        return name;        
    }
    
    private void updateAxis(List<Element> axes, String sortOrder, StatGraphProcessor processor) {
        for (Element axis : axes) {
            // gridDisplay is removed and a new DiscreteOpts is appended each time, so running
            // twice gives two DiscreteOpts per axis.
            axis.removeAttribute("gridDisplay");
            Element discreteOpts = processor.createElement("DiscreteOpts");
            discreteOpts.setAttribute("sortOrder", sortOrder);
            axis.appendChild(discreteOpts);
        }
    }
    
    
    private void convertPCPlotGTML(Graph graph) {
        if (graph != null) {
            StatGraphProcessor processor = new StatGraphProcessor(graph);
            // missingValueDisplay: should be lower case
            Element statGraph = processor.getElement("StatGraph");
            // statGraph is dereferenced without a check, so the GTML must have a StatGraph
            // element.
            statGraph.setAttribute("includeMissingDiscrete", "true");
            convertToLowercase(statGraph, "missingValueDisplay");
            processor.updateStatGraphXML();
        }
    }

    private void convertToLowercase(Element element, String attribute) {
        // getAttribute returns an empty string for a missing attribute
        if (!element.hasAttribute(attribute)) {
            return;
        }
        String attributeValue = element.getAttribute(attribute);
        // The hasAttribute check above is what keeps a missing attribute from being written back
        // as an empty value.
        if (attributeValue != null) {
            element.setAttribute(attribute, attributeValue.toLowerCase());
        }        
    }
    
    // Fix up graph, composite visual, and message data definitions
    // Add new supplemental tables
    private void updateVisuals(ProceduralQuery procQuery) {
        // The report is taken from the query, which shadows the field of the same name.
        SASReport sasReport = procQuery.getSASReport();
        CompositeVisual compositeVisual = null;
        // Fix up the cluster graph that uses the primary result definition
        ResultDefinition resDef = ConversionHelper.findResultDefinition(procQuery, "primary");
        // If this is null then our model is wacky and we can't do anything.
        if (resDef != null) {
            Graph clusterGraph = ConversionHelper.findGraphForResultDefinition(sasReport, resDef.getName(), "cluster");
            // If this is null then our model is wacky and we can't do anything.
            if (clusterGraph != null) {
                // The composite visual stays null when the cluster graph is not found; the
                // supplemental table work then does nothing.
                compositeVisual = ConversionHelper.findCompositeVisualForGraph(sasReport, clusterGraph);
                updateClusterGraph(clusterGraph);
                // Fix up message
                Text text = ConversionHelper.findTextForGraph(sasReport, clusterGraph);
                if (text != null) {
                    text.setApplyDynamicBrushes("no");
                }
                
            }
        }      
        updateSupplementalTables(procQuery, compositeVisual);
    }
    
  
    private void updateClusterGraph(Graph graph) {
        // Common graph fix up ------------------------------------
        fixCommonGraphAttributes(graph);

        // Add the heat map matrix variableOutputInfo result definition to the graph
        // if it is not referenced yet
        ResultDefinition variableOutputInfoResultDef = null;
        ParentDataDefinition hmmPdd = null;
        
        List<String> dataDefNameList = graph.getDataDefinitionNameList();
        List<ParentDataDefinition> hmmPdds = ConversionHelper.findParentDataDefinitionsOfType(sasReport, "heatMapMatrix");
        // If the graph names more than one heat map matrix parent, the last one in the list is
        // used.
        for(ParentDataDefinition pdd : hmmPdds) {
            if (dataDefNameList.contains(pdd.getName())) {
                hmmPdd = pdd;
            }
        }
        if (hmmPdd != null) {
            ProceduralQuery hmmProcQuery = ConversionHelper.getProcQueryWithType(hmmPdd, "heatMapMatrix");        
            variableOutputInfoResultDef = ConversionHelper.findResultDefinition(hmmProcQuery, "variableOutputInfo");
            // Graphs that are still resolved by name get the name added; graphs holding object
            // references get the object added. Either way it is only added once.
            if (variableOutputInfoResultDef != null && graph.getResultDefinitionObjectList().isEmpty()) {
                // A heat map matrix without variableOutputInfo adds nothing to the graph.
                String voirdName = variableOutputInfoResultDef.getName();
                List<String> names = graph.getResultDefinitionList();
                if (names.contains(voirdName) == false) {
                    names.add(voirdName);
                }
            }
            else {
                if (variableOutputInfoResultDef != null
                        && graph.getResultDefinitionObjectList().contains(variableOutputInfoResultDef) == false) {
                    graph.getResultDefinitionObjectList().add(variableOutputInfoResultDef);
                }
            }
        }

        // Check Swp for compatibility: useBubbles -> altGraphType
        setAltGraphType(graph);
        
        // The GTML conversion uses the heat map matrix data definition and its
        // variableOutputInfo result definition found above.
        if (useGtmlConversion) {
            convertClusterGTML(graph, hmmPdd, variableOutputInfoResultDef);
        }        
    }
    
    /**
     * Check for important Swp properties.
     * For this Swp, set altGraphType based on useBubbles.
     *  
     * setAltGraphType(Graph graph)
     */
    private void setAltGraphType(Graph graph) {
        // Check Swp for compatibility: useBubbles -> altGraphType
        EditorProperties editorProperties = graph.getEditorProperties();
        if (editorProperties != null) {
            // flag for property altGraph found
            boolean foundAltGraphType = false;

            // useBubbles values
            boolean useBubbles = false;
            EditorProperty bubblesProperty = null;

            // Loop to find needed properties
            List<EditorProperty> propertyList = editorProperties.getEditorPropertyList();
            for (EditorProperty property : propertyList) {
                String propertyName = property.getPropertyKey();
                // Note if property useBubbles found
                if (GRAPH_PROPERTY_KEY_USE_BUBBLES.equals(propertyName)) {
                    bubblesProperty = property;
                    useBubbles = Boolean.valueOf(property.getValue());
                } 
                // Make note if altGraphType property is found
                else if (GRAPH_PROPERTY_KEY_ALT_GRAPH_TYPE.equals(propertyName)) {
                    foundAltGraphType = true;
                } 
                // else property not needed
            }

            // If altGraphType property hasn't been found, add one and remove
            // useBubbles if possible
            if (!foundAltGraphType) {
                String altGraphValue;
                // Replace useBubbles with altGraphType
                if (useBubbles) {
                    propertyList.remove(bubblesProperty);
                    altGraphValue = GRAPH_PROPERTY_BUBBLES;
                } 
                // Add altGraphType
                else {
                    altGraphValue = GRAPH_PROPERTY_HEAT_MAP;
                }
                EditorProperty altGraphType = new EditorProperty(GRAPH_PROPERTY_KEY_ALT_GRAPH_TYPE, altGraphValue);
                propertyList.add(altGraphType);
            }
        }
    }
    
    private void updateSupplementalTables(ProceduralQuery procQuery, CompositeVisual compositeVisual) {
        // The summary statistics column is added first; it looks up the table by result definition
        // name and does not need the object list built below.
        updateSummaryStatisticsTable(procQuery, compositeVisual);
        // Object references to supplemental visuals must be available prior
        // to creating new supplemental tables since we pass in the parent composite visual
        // as part of the creation process
        if (compositeVisual != null && compositeVisual.getSupplementalVisualObjectList().isEmpty()) {
            List<String> supplVisList = compositeVisual.getSupplementalVisualList();
            List<VisualElement> supplVisObjectList = supplVisList.stream().map(visual ->{
                return (VisualElement)StructureUtils.findElementByName(sasReport, visual);
            }).collect(Collectors.toList());
            compositeVisual.setSupplementalVisualObjectList(supplVisObjectList);
            // After the swap the name list is cleared, so this conversion runs only for the first
            // clustering instance that shares a composite visual.
            compositeVisual.setSupplementalVisualList(null); // remove unneeded names list
        }
        // Create new supplemental tables (if possible, otherwise skip adding the table)
        if (compositeVisual != null) {
            String []modelInformationPurposes = new String[] { "description", "value" };
            // Each table's column purposes match the items made for the same purpose in
            // addNewSyntheticItemsToClusteringParentDataDefinition; nominalInfo is not given a
            // table.
            ConversionHelper.createAndAddTable(procQuery, compositeVisual, null, "modelInformation", Arrays.asList(modelInformationPurposes), factory);
            
            String []withinClusterStatisticsPurposes = new String[] { "variable", "clusterId", "mean", "standardDeviation" };
            ConversionHelper.createAndAddTable(procQuery, compositeVisual, null, "withinClusterStatistics", Arrays.asList(withinClusterStatisticsPurposes), factory);        
           
            String []iterationInfoPurposes = new String[] { "iterationIndex", "sumOfDistance", "change", "stopCriterion" };
            ConversionHelper.createAndAddTable(procQuery, compositeVisual, null, "iterationInfo", Arrays.asList(iterationInfoPurposes), factory);
        
            String []standardizationInfoPurposes = new String[] { "variable", "location", "scale" };
            ConversionHelper.createAndAddTable(procQuery, compositeVisual, null, "standardizationInfo", Arrays.asList(standardizationInfoPurposes), factory);
        
            String []intervalInfoPurposes = new String[] { "variable", "mean", "standardDeviation" };
            ConversionHelper.createAndAddTable(procQuery, compositeVisual, null, "intervalInfo", Arrays.asList(intervalInfoPurposes), factory);
        }       
    }
    
    /**
     * Update the summary statistics table to add the "averageDistance" column.
     * 
     * updateSummaryStatisticsTable(ProceduralQuery procQuery, CompositeVisual compositeVisual) 
     * @param procQuery proceduralQuery for this clustering element
     * @param compositeVisual composite visual that holds visuals like a table and a graph
     */
    private void updateSummaryStatisticsTable(ProceduralQuery procQuery, CompositeVisual compositeVisual) {
        if (procQuery == null || compositeVisual == null) { // no-op
            return;
        }
        
        ResultDefinition summaryStatResultDef = ConversionHelper.findResultDefinition(procQuery, "summaryStatistics");
        String summaryStatResultDefName;
        if (summaryStatResultDef != null) {
            summaryStatResultDefName = summaryStatResultDef.getName();
        } else {
            summaryStatResultDefName = null;
        }
        if(summaryStatResultDefName != null) {
            // Find the summary statistics table
            VisualElements visualElements = sasReport.getVisualElements();
            List<VisualElement> visualElementList = visualElements.getVisualElementList();
            Table summaryStatTable = visualElementList.stream()
                .filter(item -> item instanceof Table)
                .map(item -> (Table)item)
                .filter(table -> {
                  boolean isRefToResultDef = false;
                  List<String> resultDefNames = table.getResultDefinitionList();
                  // Only tables whose result definition names include the summary statistics
                  // definition match; the first match wins.
                  if (! resultDefNames.isEmpty()) {
                      isRefToResultDef = resultDefNames.contains(summaryStatResultDefName);
                  }
                  return isRefToResultDef;
                })
                .findFirst()
                .orElse(null);
            if (summaryStatTable != null) {
                // Find the synthetic item in data definition summary statistics object that has the purpose "averageDistance"
                ParentDataDefinition ppd = (ParentDataDefinition)procQuery.findClosestParent(ParentDataDefinition.class);
                // The summary statistics synthetic items are used without a null check.
                SyntheticItems summStatsSynthItems = ConversionHelper.findSyntheticItems(ppd, "summaryStatistics");
                List<Item> items = summStatsSynthItems.getItemList(); 
                String averageDistanceName = null;
                for (Item item: items) {
                    if ("averageDistance".equals(item.getPurpose())) {
                        averageDistanceName = item.getName();
                        break;
                    }
                }
                
                // Add a column entry that references the found averageDistance synthetic item as an entry to the 
                // new summary statistics table
                if (averageDistanceName != null) {
                    Column averageDistanceColumn = new Column();
                    // The column refers to the item by its name, the one made by
                    // addSyntheticItemsToClusteringParentDataDefinition.
                    averageDistanceColumn.setVariable(averageDistanceName);
                    averageDistanceColumn.setVisible(true);
                    Columns columns = summaryStatTable.getColumns();
                    // Normally not - the model will have at least one column already - but to be defensive:
                    // If the columns element is null that we don't know where to add it. So skip and return since
                    // it will have to be a manual edit
                    if (columns != null) {
                        List<ColumnsChildInterface> columnsList = columns.getColumnsList();
                        columnsList.add(averageDistanceColumn);
                    }
                }       
            } // If the averageDistance column cannot be added, return without modification
        } // If the summary statistics results else is not defined then something is off with the model
    }
    
   
   
    /**
     * Fix up parallel coordinates plot model objects for Swp compatibility. This does not handle the graph's GTML.
     * 
     * convertParallelCoordinates(ParentDataDefinition ppd)
     */
    private void convertParallelCoordinates(ParentDataDefinition ppd) {
        ProceduralQuery procQuery = ConversionHelper.getProcQueryWithType(ppd, "parallelCoordinates");
        
        // First we get the business items list from the procedural query and 
        List<BusinessItemsContentInterface> businessItemsList = ConversionHelper.getBusinessItemsList(procQuery);
        // Then remove all relational data items that are not selected as roles
        removeNonVisibleRoles(procQuery, businessItemsList);
        // Then add a filter that excludes missing cluster ids
        addMissingFilter(ppd, businessItemsList);
    }
        
    /**
     * Relational data items in the business item list that are not referenced as a variable <br>
     * of the "variables" list argument are removed.
     * 
     * removeNonVisibleRoles(ProceduralQuery procQuery, List businessItemList)
     * @param procQuery the procedural query for this parallel coordinates object
     * @param businessItemList the list of businessItemsContentInterface objects for this parallel coordinates model
     */
    private void removeNonVisibleRoles(ProceduralQuery procQuery, List<BusinessItemsContentInterface> businessItemList) {
        // Find the "variables" argument list, then remove all businessItemsContentInterface objects that aren't in that collection already.
        // Find the variables list argument
        ListArgument variablesArguments = ConversionHelper.getListArgumentByPurpose(procQuery.getArguments(), "variables");
        // Groups whose variable argument does not hold a reference give an empty string, which
        // matches no item name.
        List<String> variablesBirdNames = variablesArguments.getArgumentValueList().stream()
            .filter(item -> {
              return item instanceof ArgumentGroup;
            })
            .map(item -> (ArgumentGroup)item)
            .filter(item -> {
              return "variableGroup".equals(item.getGroup());      
            })
            .map(item -> {
              String referenceValue = "";
              List<ArgumentGroupChildInterface> arguments = item.getArgumentsGroupChildInterfaceList();
              for (ArgumentGroupChildInterface agci : arguments) {
                  if (agci instanceof Argument) {
                      Argument argument = (Argument)agci;
                      if ("variable".equals(argument.getPurpose())) {
                          ArgumentValueInterface argumentValue = argument.getArgumentValue();
                          if (argumentValue != null && argumentValue instanceof ReferenceValue) {
                              referenceValue = ((ReferenceValue)argument.getArgumentValue()).getValue();
                          }
                      }
                  }
              }
              return referenceValue;
            })
            .collect(Collectors.toList());
         // Only relational data items are removed; filters and other content stay.
         List<RelationalDataItem> rdiToRemove = businessItemList.stream()
             .filter(item -> item instanceof RelationalDataItem)
             .map(item -> (RelationalDataItem)item)
             .filter(item -> {
                 return !variablesBirdNames.contains(item.getName());
             })
             .collect(Collectors.toList());
         // No "variables" list argument means variablesArguments is null and the lookup above
         // throws.
         businessItemList.removeAll(rdiToRemove);
    }
        
    /**
     * Add a system generated filter "clusterId &gt;= 0" on the relational data item whose base is the
     * clusterId dynamic data item of the data source, and set it as the detail filter of the
     * parent data definition.
     */
    private void addMissingFilter(ParentDataDefinition ppd, List<BusinessItemsContentInterface> businessItemsList) {
      DynamicDataItem clusterId = getClusterIdDataSource(ppd);
      String filterItemTargetRef = null;
      if (clusterId != null) {
          // No filter is added when the data source has no clusterId dynamic item; if no
          // relational item has that base, the filter falls back to the base name itself.
          filterItemTargetRef = getRelationalNameFromBase(ppd, clusterId.getName());
      }
      if (filterItemTargetRef != null) {
          // Create a system generated RelationalFilterItem
          RelationalFilterItem filter = new RelationalFilterItem();
          filter.setName(factory.makeName(RelationalFilterItem.class));
          // Marking it system generated means updateGeFilters picks it up, but since it is already
          // a ">= 0" BinaryExpression it is left as is.
          filter.setSystemGenerated(true);
          EditorProperties filterEditorProperties = new EditorProperties();
          EditorProperty complexity = new EditorProperty();
          complexity.setPropertyKey("complexity");
          complexity.setValue("SINGLE_DATA_ITEM");
          filterEditorProperties.add(complexity);
          EditorProperty interactiveEditingAllowed = new EditorProperty();
          interactiveEditingAllowed.setPropertyKey("interactiveEditingAllowed");
          interactiveEditingAllowed.setValue("FALSE");
          filterEditorProperties.add(interactiveEditingAllowed);
          filter.setEditorProperties(filterEditorProperties);
          Expression expression = new Expression();
          Variable leftSide  = new Variable(filterItemTargetRef, Variable.Qualifier.raw);
          NumericExpression rightSide = new NumericExpression(0);
          BinaryExpression geFilter = new BinaryExpression(BinaryExpression.BinaryOperator.ge, leftSide, rightSide);
          expression.setFilterExpression(geFilter);
          filter.setExpression(expression);
          // Add the filter to the business items list
          businessItemsList.add(filter);

          // Set the filter onto the dataDefinition
          AppliedFilters appliedFilters = ppd.getAppliedFilters();
          if (appliedFilters == null) {
              appliedFilters = new AppliedFilters();
              ppd.setAppliedFilters(appliedFilters);
          }
          // Any detail filters already on the parent are replaced by this single filter.
          DetailFilters detailFilters = new DetailFilters();
          detailFilters.add(filter);
          appliedFilters.setDetailFilters(detailFilters);          
      }      
    }
        
    private DynamicDataItem getClusterIdDataSource(ParentDataDefinition ppd) {
      DynamicDataItem clusterId = null;
      DataSource ds = ppd.getDataSourceObject();
      // When the object reference is not set, the data source is found by its reference name among
      // all data sources of the report.
      if (ds == null) {
          List<ReportElement> dataSourceList = ReportElementVisitorUtils.getElementsByType(this.sasReport, DataSource.class);  
          ds = ConversionHelper.findDataSourceByName(dataSourceList, ppd.getDataSourceReference());  
      }
      if (ds != null) {
          BusinessItemFolder dsBusinessItemFolder = ds.getBusinessItemFolder();
          if (dsBusinessItemFolder != null) {
              List<BusinessItemFolderContentInterface> dsBusinessItemList = dsBusinessItemFolder.getBusinessItemFolderContentList();
              for (BusinessItemFolderContentInterface item : dsBusinessItemList) {
                  // The last clusterId dynamic item of the folder wins when more than one exists.
                  if (item instanceof DynamicDataItem && "clusterId".equals(((DynamicDataItem)item).getPurpose())) {
                      clusterId = (DynamicDataItem)item;
                  }
              }
          }
      }
      return clusterId;
    }
        
    private String getRelationalNameFromBase(ParentDataDefinition ppd, String baseName) {
      // The base name is returned when there are no business items or no relational data item has
      // that base.
      String retval = baseName;
      // Find the relational data item name that matches the base
      BusinessItems bizItems = ppd.getBusinessItems();
      if (bizItems != null) {
        retval = bizItems.getBusinessItemsContentList().stream()
            .filter(bizItem -> bizItem instanceof RelationalDataItem)
            .map(bizItem -> (RelationalDataItem)bizItem)
            .filter(rdi -> baseName.equals(rdi.getBase()))
            .map(rdi -> rdi.getName())
            .findFirst()
            .orElse(baseName);
      }
      return retval;
    }
}
