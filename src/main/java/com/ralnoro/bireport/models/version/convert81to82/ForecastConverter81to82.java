/*
 * Rewrites each forecast procedural query in a report, together with the time-series graphs bound
 * to its data. For every dependent-variable argument group it builds a SyntheticItems container
 * from the group's non-dependent arguments, trims the group down to its dependentVariable
 * argument, and drops the matching data items from the parent's business items. Each
 * independent-variable group that lacks one gets a forecast argument that points at a new
 * synthetic data item. The new containers go into the business items and the primary result
 * definition. Through the replaceable gtml callback, each matching graph then becomes a forecast
 * graph whose StatGraph XML is edited in place. The report, the name factory and the gtml field
 * are the state shared by every call.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportStructure;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each instance works on the one report given to its constructor; every convert call changes that
 * report's model objects and graph XML in place rather than returning new ones.
 */
public class ForecastConverter81to82 {
   
    /**
     * Report whose data definitions are walked, whose business items are looked up by name, and
     * whose Graph elements the default gtml callback searches.
     */
    private SASReport sasReport = null;
   
    /**
     * Source of fresh names for new SyntheticItems, new synthetic data items, and items added
     * through Util.createItemAndAdd.
     */
    private UniqueNameFactory nameFactory = null;
   
    public ForecastConverter81to82(final SASReport report, final UniqueNameFactory nameFactory) {
        this.sasReport = report;
        this.nameFactory = nameFactory;
    }
   
    /**
     * Replaces the gtml callback for this call and any later ones on the same instance, then
     * converts the whole report; passing null turns off the graph step.
     */
    public void convert(GTMLProcessingI gtml) {
        this.gtml = gtml;
        convert();
    }
   
    /**
     * Only top-level data definitions that are ParentDataDefinition instances are converted; the
     * children of each are reached through convert(ParentDataDefinition).
     */
    public void convert() {
       
        final DataDefinitions dataDefinitions = sasReport.getDataDefinitions();
        final List<DataDefinition> parentDataDefinitions = dataDefinitions.getDataDefinitionList();
       
        for (DataDefinition dd : parentDataDefinitions) {
            if (dd instanceof ParentDataDefinition) {
                ParentDataDefinition parentDataDefinition = (ParentDataDefinition)dd;
               
                convert(parentDataDefinition);
            }
        }
    }
   
    /**
     * Same as the overload above, but limited to one parent data definition; the callback given
     * here also stays in the field for later calls.
     */
    public void convert(ParentDataDefinition parentDataDefinition, GTMLProcessingI gtml) {
        this.gtml = gtml;
        convert(parentDataDefinition);
    }
   
    /**
     * A child data definition is treated as a forecast only when its procedural query's type
     * equals "forecast". The type is compared by calling equals on the returned value, so such
     * queries are expected to carry a type.
     */
    public void convert(ParentDataDefinition parentDataDefinition) {

        final List<DataDefinition> dataDefinitionList = parentDataDefinition.getDataDefinitionList();
       
        for (DataDefinition dataDefinition : dataDefinitionList) {
           
            // Null entries in the child list are skipped instead of stopping the loop.
            if (dataDefinition != null) {

                ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
               
                if (proceduralQuery != null && proceduralQuery.getType().equals("forecast")) {
                   
                    // The business items come from the parent, not the child, so two forecast
                    // children under one parent both add to and remove from the same business item
                    // list.
                    BusinessItems businessItems = parentDataDefinition.getBusinessItems();
                   
                    convertToSyntheticItems(businessItems, dataDefinition, parentDataDefinition);
                   
                    // The graph step runs after the business items are converted, so the callback
                    // already sees the new SyntheticItems; with a null callback only the data
                    // model changes.
                    if (gtml != null) {
                        gtml.convertGraphAndGTML(proceduralQuery);
                    }   
                }
            }
        }
    }
   
    /**
     * Rewrites one forecast query's arguments and the parent's business items. It first walks the
     * dependentVariables and independentVariables list arguments, then appends the new containers,
     * and only after that looks for the container holding firstForecastRow. That order matters
     * because findSyntheticItems searches the business item list, so a container is found only
     * once it has been added there.
     */
    private void convertToSyntheticItems(BusinessItems businessItems, DataDefinition dataDefinition, ParentDataDefinition parentDataDefinition) {
       
        // Holds one new SyntheticItems per dependent-variable ArgumentGroup, in argument order.
        // This list is both added to the business items and set on the primary result definition.
        final List<SyntheticItems> syntheticItemsList = new ArrayList<SyntheticItems>();
       
        final ResultDefinitions resultDefinitions = dataDefinition.getResultDefinitions();
        final ProceduralQuery proceduralQuery = dataDefinition.getProceduralQuery();
       
        final Arguments arguments = proceduralQuery.getArguments();
        final List<ArgumentsChildInterface> proceduralQueryArguments = arguments.getArgumentList();
       
        // The removals in removeSyntheticDataItems and the addAll below are applied to this list
        // obtained from the parent's business items.
        final List<BusinessItemsContentInterface> allBusinessItems = businessItems.getBusinessItemsContentList();
       
        for (ArgumentsChildInterface proceduralQueryArgument : proceduralQueryArguments) {
           
            // Only ListArgument children are inspected, and only those whose purpose is
            // dependentVariables or independentVariables; every other argument is left untouched.
            if (proceduralQueryArgument instanceof ListArgument) {

                ListArgument proceduralQueryArgumentListArgument = (ListArgument)proceduralQueryArgument;
               
                if (proceduralQueryArgumentListArgument.getPurpose().equals("dependentVariables")) {
                   
                    List<ArgumentValueInterface> dependentVariables = proceduralQueryArgumentListArgument.getArgumentValueList();
                   
                    for (ArgumentValueInterface dependentVariableGroupI : dependentVariables) {
                       
                        // Values in the list that are not ArgumentGroup instances are skipped, so
                        // they get no SyntheticItems container.
                        if (dependentVariableGroupI instanceof ArgumentGroup) {
                           
                            final ArgumentGroup dependentVariableGroup = (ArgumentGroup)dependentVariableGroupI;
                           
                            List<ArgumentGroupChildInterface> dependentVariableArguments = dependentVariableGroup.getArgumentsGroupChildInterfaceList();
                           
                            // The container must be built before the group is trimmed. Its items
                            // come from exactly the non-dependentVariable arguments that
                            // getDependentArgument drops next.
                            SyntheticItems syntheticItems = generateSyntheticItemsForDependentVariable(dependentVariableArguments);
                           
                            syntheticItemsList.add(syntheticItems);
                           
                            // The group keeps its dependentVariable argument and any non-Argument
                            // children; every other Argument now lives on as an Item in the
                            // container.
                            List<ArgumentGroupChildInterface> dependentArgumentList = getDependentArgument(dependentVariableArguments);
                           
                            dependentVariableGroup.setArgumentsGroupChildInterfaceList(dependentArgumentList);
                           
                            // Every item in the new container, including the baseline, actual and
                            // forecast items added by default, is looked up by name in the report,
                            // and the object found is removed from the business item list.
                            removeSyntheticDataItems(allBusinessItems, syntheticItems);
                        }
                    }
                }
                else
                if (proceduralQueryArgumentListArgument.getPurpose().equals("independentVariables")) {

                    List<ArgumentValueInterface> independentVariables = proceduralQueryArgumentListArgument.getArgumentValueList();
                   
                    for (ArgumentValueInterface independentVariableGroupI : independentVariables) {

                        if (independentVariableGroupI instanceof ArgumentGroup) {
                           
                            final ArgumentGroup independentVariableGroup = (ArgumentGroup)independentVariableGroupI;
                           
                            // Scans the whole group for an Argument with purpose "forecast". This
                            // makes the step idempotent, so converting an already converted group
                            // adds no second forecast argument.
                            boolean forecastAlreadyExists = false;
                            for (ArgumentGroupChildInterface argGroupChild : independentVariableGroup.getArgumentsGroupChildInterfaceList()) {
                               
                                if (argGroupChild instanceof Argument) {
                                    Argument groupArg = (Argument)argGroupChild;
                                    if (groupArg.getPurpose().equals("forecast")) {
                                        forecastAlreadyExists = true;
                                    }
                                }
                            }
                           
                            if ( ! forecastAlreadyExists) {

                                // The new synthetic data item is added through businessItems.add
                                // rather than the local list, and its generated name becomes the
                                // value the forecast argument refers to.
                                String indepVarForecastName = createSyntheticDataItemAndAdd(businessItems);
                               
                                createArgumentAndAdd("forecast", indepVarForecastName, independentVariableGroup);
                            }
                        }
                    }
                }
            }
        }
       
        // The containers are appended after the argument walk, so they sit at the end of the
        // business item list, after any items added there during the walk.
        allBusinessItems.addAll(syntheticItemsList);
       
        // If no result definition has purpose "primary", the containers are recorded only in the
        // business items.
        ResultDefinition primaryRD = Util.findResultDefinitionForPurpose("primary", resultDefinitions);
       
        if (primaryRD != null) {
            primaryRD.setSyntheticItemsObjectList(syntheticItemsList);
        }

        // Acts on the first container, in business item order, that holds a firstForecastRow item.
        // It always adds an actualLabel item, but adds a modelLabel item only when none exists. If
        // no container holds firstForecastRow, nothing is added.
        processSyntheticItemsContainingPurpose(parentDataDefinition, "firstForecastRow", new ProcessSI() {
            @Override
            public void doIt(SyntheticItems si) {
                Util.createItemAndAdd("actualLabel", si, nameFactory);
                boolean modelAlreadyExists = false;
                for (Item item : si.getItemList()) {
                    if (item.getPurpose().equals("modelLabel")) {
                        modelAlreadyExists = true;
                        break;
                    }
                }
                if ( ! modelAlreadyExists) {
                    Util.createItemAndAdd("modelLabel", si, nameFactory);
                }
            }
        });
    }
   
    /**
     * Runs the callback at most once, on the first matching container; when nothing matches, the
     * callback is not called.
     */
    private void processSyntheticItemsContainingPurpose(ParentDataDefinition parentDataDefinition, String purpose, ProcessSI psi) {
        final SyntheticItems si = findSyntheticItemsContainingPurpose(parentDataDefinition, purpose);
        if (si != null) psi.doIt(si);
    }
   
    /**
     * Matches a container when any of its items has exactly the given purpose. Purposes are
     * compared by calling equals on each item's value, so items are expected to carry one.
     */
    private SyntheticItems findSyntheticItemsContainingPurpose(ParentDataDefinition parentDataDefinition, final String purpose) {
        ComparatorSI comparator = new ComparatorSI() {
            @Override
            public boolean matches(SyntheticItems si) {
                final List<Item> itemList = si.getItemList();
                for (Item i : itemList) {
                    if (i.getPurpose().equals(purpose)) {
                        return true;
                    }
                }
                return false;
            }
        };        
        return findSyntheticItems(parentDataDefinition, comparator);
    }
   
    /**
     * Matches a container whose root equals the given string; a container with a null root never
     * matches. convertGTML uses this with the model id taken from a plot's response value.
     */
    private SyntheticItems findSyntheticItemsByRoot(ParentDataDefinition parentDataDefinition, final String root) {
        ComparatorSI comparator = new ComparatorSI() {
            @Override
            public boolean matches(SyntheticItems si) {
                final String r = si.getRoot();
                if (r != null) {
                    return (r.equals(root));
                }
                return false;
            }
        };        
        return findSyntheticItems(parentDataDefinition, comparator);
    
    }

    /**
     * Returns the first SyntheticItems in the parent's business items that the comparator accepts,
     * or null. Entries of any other type are skipped before the comparator is called.
     */
    private SyntheticItems findSyntheticItems(ParentDataDefinition parentDataDefinition, ComparatorSI comparator) {
        final BusinessItems businessItems = parentDataDefinition.getBusinessItems();
        final List<BusinessItemsContentInterface> businessItemsContentList = businessItems.getBusinessItemsContentList();
        boolean found = false;
        SyntheticItems si = null;
        for (BusinessItemsContentInterface ci : businessItemsContentList) {
            if ( ! (ci instanceof SyntheticItems)) {
                continue;
            }
            si = (SyntheticItems)ci;
            if ( comparator.matches(si) ) {
                found = true;
                break;
            }
        } 
        // The found flag is needed because si still holds the last container inspected even when
        // none matched; without the flag that container would be returned.
        if (found) {
            return si;
        }
        return null;
    }

    /**
     * Builds an Argument with the given purpose and a ReferenceValue child holding the name, and
     * links the parent in both directions before appending it to the group. For example, purpose
     * "forecast" with the name of the new synthetic data item.
     */
    private void createArgumentAndAdd(String purpose, String name, ArgumentGroup independentVariableGroup) {
        Argument argument = new Argument();
        argument.setPurpose(purpose);
        argument.setParent(independentVariableGroup);
       
        ReferenceValue referenceValue = new ReferenceValue();
        referenceValue.setValue(name);
        referenceValue.setParent(argument);
        argument.setArgumentValue(referenceValue);
       
        independentVariableGroup.add(argument);
    }

    /**
     * Returns a new list rather than editing the old one. For example, children
     * [dependentVariable, actual, forecast, some non-Argument child] become [dependentVariable,
     * that child].
     */
    private List<ArgumentGroupChildInterface> getDependentArgument(List<ArgumentGroupChildInterface> dependentVariableArguments) {
       
        List<ArgumentGroupChildInterface> arguments = new ArrayList<ArgumentGroupChildInterface>();

        for (ArgumentGroupChildInterface argumentI : dependentVariableArguments) {
           
            if (argumentI instanceof Argument) {
                Argument argument = (Argument)argumentI;
                if (argument.getPurpose().equals("dependentVariable")) {
                   
                    arguments.add(argument);
                }
            }
            else {
                
                arguments.add(argumentI);
            }   
        }
       
        return arguments;
    }
   
    /**
     * The lookup goes by item name against the whole report, and the object it returns is what
     * gets removed from the list.
     */
    private void removeSyntheticDataItems(List<BusinessItemsContentInterface> allBusinessItems, SyntheticItems syntheticItems) {
       
        for (Item syntheticItem : syntheticItems.getItemList()) {
           
            SyntheticDataItem syntheticDataItem = (SyntheticDataItem)ReportStructure.findBusinessItem(syntheticItem.getName(), sasReport);

            allBusinessItems.remove(syntheticDataItem);
        }   
    }
   
    /**
     * For example, arguments dependentVariable→A and actual→B give a container with root A and an
     * item B with purpose actual, copied from B's data item. Baseline and forecast items are then
     * created because they are missing.
     */
    private SyntheticItems generateSyntheticItemsForDependentVariable(List<ArgumentGroupChildInterface> dependentVariableArguments) {

        SyntheticItems newSyntheticItems = new SyntheticItems();
       
        String name = nameFactory.makeName(SyntheticItems.class);
       
        newSyntheticItems.setName(name);
       
        List<Item> newItems = new ArrayList<Item>();
       
        // If several dependentVariable arguments exist, the last one's name becomes the root; if
        // there are none, the root stays null.
        String dependentVariableBirdName = null;
        for (ArgumentGroupChildInterface agci : dependentVariableArguments) {
           
            if (agci instanceof Argument) {
               
                Argument dependentVariableArgument = (Argument)agci;

                // The bird name of the argument value is used both as the possible root and as the
                // name for looking up the data item to copy.
                String dataItemName = Util.getBirdName(dependentVariableArgument.getArgumentValue());

                if (dependentVariableArgument.getPurpose().equals("dependentVariable")) {
                   
                    dependentVariableBirdName = dataItemName;
                }
                else {
                   
                    Item item = new Item();

                    item.setName(Util.getBirdName(dependentVariableArgument.getArgumentValue()));
                   
                    item.setPurpose(dependentVariableArgument.getPurpose());
                   
                    // The report lookup is cast to SyntheticDataItem, and its label, format and
                    // root object are copied onto the new item, so each non-dependent argument is
                    // expected to refer to such an item.
                    SyntheticDataItem syntheticDataItem = (SyntheticDataItem)ReportStructure.findBusinessItem(dataItemName, sasReport);

                    item.setLabel(syntheticDataItem.getLabel());
                    item.setFormat(syntheticDataItem.getFormat());
                    item.setRootObject(syntheticDataItem.getRootObject());
                   
                    newItems.add(item);
                }
            }
        }
       
        newSyntheticItems.setRoot(dependentVariableBirdName);

        newSyntheticItems.setItemList(newItems);

        // Baseline, actual and forecast items are added only when the arguments did not already
        // supply an item with that purpose, so each container ends up with one of each.
        if (Util.findItem("baseline", newSyntheticItems) == null) {
            Util.createItemAndAdd("baseline", newSyntheticItems, nameFactory);
        }

        if (Util.findItem("actual", newSyntheticItems) == null) {
            Util.createItemAndAdd("actual", newSyntheticItems, nameFactory);
        }
       
        if (Util.findItem("forecast", newSyntheticItems) == null) {
            Util.createItemAndAdd("forecast", newSyntheticItems, nameFactory);
        }

        return newSyntheticItems;
    }
   
    /**
     * The new SyntheticDataItem carries only a name, made by the factory's RelationalDataItem
     * scheme. The name is returned so the caller can reference the item from a forecast argument.
     */
    private String createSyntheticDataItemAndAdd(BusinessItems businessItems) {
       
        SyntheticDataItem sdi = new SyntheticDataItem();
       
        String name = nameFactory.makeName(RelationalDataItem.class);

        sdi.setName(name);
       
        businessItems.add(sdi);
       
        return name;
    }
   
    /**
     * Default graph step, used unless a convert overload supplies another callback. It converts
     * every Graph in the report whose type is "timeSeries" and whose data name equals the name of
     * the forecast query's parent data definition.
     */
    GTMLProcessingI gtml = new GTMLProcessingI(){

        @Override
        public void convertGraphAndGTML(ProceduralQuery forecastQuery) {
           
            List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(sasReport, Graph.class);
           
            for (ReportElement element : elements) {
                final Graph graph = (Graph)element;
               
                final String graphType = graph.getGraphType();
                final String graphDataName = graph.getDataName();
                // Relies on the query sitting under a child data definition, which in turn sits
                // under a ParentDataDefinition; the cast fails for any other nesting.
                final ParentDataDefinition parentDataDef = (ParentDataDefinition)forecastQuery.getParent().getParent();

                if (graphType != null && graphType.equals("timeSeries") && parentDataDef.getName().equals(graphDataName)) {
                   
                    convertGraphAttributes(graph, forecastQuery);
                   
                    convertGTML(graph, forecastQuery);
                }
            }
        }
    };
   
    /**
     * Sets the graph type to "forecast", sets a fixed label, and sets the result definitions that
     * ConversionHelper returns for the query onto the graph.
     */
    private void convertGraphAttributes(final Graph graph, final ProceduralQuery forecastQuery) {

        graph.setGraphType("forecast");
        graph.setLabel("Forecasting 1");
       
        List<String> resultDefinitionIds = new ArrayList<String>();
       
        List<ResultDefinition> resultDefinitionList = ConversionHelper.getResultDefinitionList(forecastQuery);
       
        for (ResultDefinition resultDefinition : resultDefinitionList) {
            resultDefinitionIds.add(resultDefinition.getName());
        }
       
        graph.setResultDefinitionObjectList(resultDefinitionList);
    }
   
    /**
     * Edits the graph's StatGraph XML through one StatGraphProcessor. It maps the legend and
     * reference line names to the dependentVarOutputInfo result definition and removes the GROUP
     * and TIP dynvars. It then splits the time-series plots into measure and underlying-factor
     * plots and adds ACTUAL, MODEL and FORECAST plots plus legend names. The latticed and
     * data-matrix layouts take different element paths throughout.
     */
    private void convertGTML(Graph graph, ProceduralQuery forecastQuery) {
       
        ParentDataDefinition parentDataDefinition = (ParentDataDefinition)forecastQuery.getParent().getParent();

        final StatGraphProcessor processor = new StatGraphProcessor(graph);
       
        String depVarOutputInfoResDefName = null;
       
        // Number of values in the dependentVariables list argument. In a latticed layout it
        // decides how many of the leading non-baseline plots count as measure plots.
        int numMeasures = getNumDependentVariables(forecastQuery);
       
        Element dataNameMap = processor.getElement("StatGraph//Meta//DataNameMap");
        if (dataNameMap != null){
                        
            final List<ResultDefinition> resultDefinitionList = ConversionHelper.getResultDefinitionList(forecastQuery);
            
            for (ResultDefinition resultDefinition : resultDefinitionList) {
                
                // Entries are added for each result definition with this purpose. If several
                // match, the name of the last one is what the later steps use.
                if ( "dependentVarOutputInfo".equals(resultDefinition.getPurpose()) ) {
                    
                    depVarOutputInfoResDefName = resultDefinition.getName();
                   
                    // Maps the names of the two hidden legend plots, which addLegendTimeSeries
                    // creates later, to the same result definition.
                    if (isLatticed(processor)) {
                        dataNameMap.appendChild(createDataNameMapElement("ACTUAL_PLOT_LEGEND", depVarOutputInfoResDefName, processor));
                        dataNameMap.appendChild(createDataNameMapElement("MODEL_PLOT_LEGEND", depVarOutputInfoResDefName, processor));
                    }
                   
                    //update dataNameMap for ReferenceLines:
                    List<Element> referenceLines = null;
                    if (!isLatticed(processor)) {
                  
                        referenceLines = processor.getElements("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//ReferenceLine");
                    }
                    else {  
                        referenceLines = processor.getElements("StatGraph//LayoutLattice//Cell//LayoutOverlay//ReferenceLine");
                    }               
                    // Each reference line gets a numbered suffix before it is mapped. For example,
                    // two lines named "ref" become "ref_0" and "ref_1", each with its own Entry.
                    int i = 0;   
                    for (Element referenceLine : referenceLines){

                        if (referenceLine != null){ 
                            referenceLine.setAttribute("name", referenceLine.getAttribute("name") + "_" + i++);  
                            dataNameMap.appendChild(createDataNameMapElement(referenceLine.getAttribute("name"), depVarOutputInfoResDefName, processor));
                        }
                    }
                }
            }   
        }
       
        // Remove GROUP and TIP dynvars.
        final Element groupDynVar = processor.getElement("StatGraph//Meta//DynVars//DynVar[@name='GROUP']");
        final Element tipDynVar = processor.getElement("StatGraph//Meta//DynVars//DynVar[@name='TIP']");
       
        // Each dynvar is removed through its own parent node, and only when it exists.
        if (groupDynVar != null) {
            groupDynVar.getParentNode().removeChild(groupDynVar);
        }
       
        if (tipDynVar != null) {
            tipDynVar.getParentNode().removeChild(tipDynVar);
        }
       
        // Starts as "false" and is replaced by each measure plot that carries a vertexLabel
        // attribute. The underlying-factor plots therefore use the value last seen on a measure
        // plot.
        String vertexLabel = "false";
       
        // Set only in the data-matrix layout, when its single plot has more than one response
        // value. It decides whether the original plot is kept and how the legend names are
        // written.
        boolean sharedAxis = false;
        List<Element> measureTimeSeries = new ArrayList<Element>();
        List<Element> underlyingFactorsTimeSeries = new ArrayList<Element>();
       
        if (isLatticed(processor)) {
            // Every TimeSeriesPlot under a lattice cell overlay, except the one named
            // BaselineTimeSeriesPlot, becomes a candidate in document order.
            List<Element> allTimeSeriesPlots = processor.getElements("StatGraph//LayoutLattice//Cell//LayoutOverlay//TimeSeriesPlot");
            List<Element> allNonBaselineTimeSeriesPlot = new ArrayList<Element>(); 
            for (Element plot : allTimeSeriesPlots) {
                if ( plot != null) {
                    if ( !plot.getAttribute("name").equals("BaselineTimeSeriesPlot") ) {
                        allNonBaselineTimeSeriesPlot.add(plot);
                    }
                }
            }

            if (numMeasures > 0) {
                //For dependent variable model.actual
                measureTimeSeries = allNonBaselineTimeSeriesPlot.subList(0, Math.min(numMeasures, allNonBaselineTimeSeriesPlot.size()));
                if (numMeasures < allNonBaselineTimeSeriesPlot.size()) {
                    //model.underlying factors
                    underlyingFactorsTimeSeries = allNonBaselineTimeSeriesPlot.subList(numMeasures, allNonBaselineTimeSeriesPlot.size());
                    // Strip out layout time series plots that aren't really underlying factors.
                    List<Element> filteredList = new ArrayList<Element>();
                    for (Element plot : underlyingFactorsTimeSeries) {
                      if (plot != null && plot.getAttribute("name").startsWith("UnderlyingFactorTimeSeriesPlot")) {
                        filteredList.add(plot);
                      }
                    }
                    underlyingFactorsTimeSeries = filteredList;
                }
            }
           
            // The hidden legend plots are added only in the latticed layout, using the result
            // definition name found above; that name may be null.
            addLegendTimeSeries(graph, parentDataDefinition, processor, depVarOutputInfoResDefName);
        }
        else {
      
            // In the data-matrix layout, exactly one plot is treated as the measure plot.
            final Element onlyTimeSeriesPlot = processor.getElement("StatGraph//LayoutDataMatrix//LayoutPrototypeOverlay2D//TimeSeriesPlot");
            measureTimeSeries.add(onlyTimeSeriesPlot);
            List<Element> values = processor.getElements(onlyTimeSeriesPlot, "ResponseVars//Value");
            if (values.size() > 1) {
                sharedAxis = true;
            }
        }

        for (Element timeSeriesPlot : measureTimeSeries) {
           
            if (timeSeriesPlot != null) {
               
                if (timeSeriesPlot.hasAttribute("vertexLabel")) {
                   vertexLabel = timeSeriesPlot.getAttribute("vertexLabel");
                }
               
                // With exactly two ids, the first is the data prefix and the second the model id.
                // For example, "d1#bi5" gives the model value "d1#bi5". If the container rooted at
                // bi5 has an actual item bi9, the actual value is "d1#bi9". With any other id
                // count, the values stay null and the new plots copy the template's response.
                final String[] ids = extractIdsFromResponse(timeSeriesPlot, processor);

                String modelVal = null;
                String actualVal = null;
                String forecastVal = null;
               
                if (ids.length == 2) {
                    final String dd = ids[0];
                    final String modelId = ids[1];
                   
                    modelVal = dd + "#" + modelId;
                                       
                    SyntheticItems syntheticItems = findSyntheticItemsByRoot(parentDataDefinition, modelId);
                    if (syntheticItems != null) {
                        for (Item item : syntheticItems.getItemList()) {
                            if (item.getPurpose().equals("actual")) {
                                actualVal = dd + "#" + item.getName();
                            }
                            else
                            if (item.getPurpose().equals("forecast")) {
                                forecastVal = dd + "#" + item.getName();
                            }
                        }
                    }
                }
               
                // The new plots are appended as siblings of the original plot, at the end of its
                // parent.
                Node layoutDataMatrix = timeSeriesPlot.getParentNode();
               
                // DOM getAttribute returns an empty string for a missing attribute. A missing
                // display becomes LINE; otherwise every occurrence of FILL is removed from the
                // existing value.
                String display = timeSeriesPlot.getAttribute("display");
                if (display == null || display.length() == 0) {
                    display = "LINE";
                }
                else {
                    display = display.replace("FILL", "");
                }

                // ACTUAL is always drawn with markers and FORECAST as a line, while MODEL keeps
                // the original plot's display.
                layoutDataMatrix.appendChild(createTimeSeriesPlotElement("MeasureTimeSeriesPlot_ACTUAL", "MARKERS", vertexLabel, actualVal, timeSeriesPlot, processor));
                layoutDataMatrix.appendChild(createTimeSeriesPlotElement("MeasureTimeSeriesPlot_MODEL",  display,   vertexLabel, modelVal,  timeSeriesPlot, processor));
                layoutDataMatrix.appendChild(createTimeSeriesPlotElement("MeasureTimeSeriesPlot_FORECAST", "LINE",    vertexLabel, forecastVal,  timeSeriesPlot,  processor));
               
                // The original plot serves as the template for the three new ones, so it is
                // removed only after they are built. With a shared axis it stays, with its display
                // updated.
                if (sharedAxis) {
                    timeSeriesPlot.setAttribute("display", display);
                }
                else {
                    layoutDataMatrix.removeChild(timeSeriesPlot);
                }   
            }
        }
        
        // Each underlying-factor plot loses FILL from its display and gains a hidden FORECAST
        // sibling. That sibling's response points at the forecast argument of the
        // independent-variable group referring to the plot's business item. When no such argument
        // exists, the sibling copies the template's response.
        for (Element underlyingFactorPlot : underlyingFactorsTimeSeries) {
            if (underlyingFactorPlot != null) {
                String display = underlyingFactorPlot.getAttribute("display");
                if (display != null && display.length() > 0) {
                    underlyingFactorPlot.setAttribute("display", display.replace("FILL", ""));
                }
                final String[] ids = extractIdsFromResponse(underlyingFactorPlot, processor);
                final String dd;
                final String bi;
                String responseValue = null;
                if (ids.length == 2) {
                    dd = ids[0];
                    bi = ids[1];
                    String forecastBi = findForecastArgumentForBusinessItem(forecastQuery, bi);
                    if (forecastBi != null) {
                        responseValue = dd + "#" + forecastBi;
                    }
                }
                Element newPlot = createTimeSeriesPlotElement("UnderlyingFactorTimeSeriesPlot_FORECAST", "LINE", vertexLabel, responseValue, underlyingFactorPlot, processor);
                newPlot.setAttribute("visible", "false");
                underlyingFactorPlot.getParentNode().appendChild(newPlot);
            }
        }
       
        // Rewrites the legend's GraphNames so that the first name shows the actual series and,
        // without a shared axis, a second name shows the model series. The latticed layout uses
        // the hidden legend plots' names instead of the measure plots' names.
        Element legend = processor.getElement("StatGraph//LayoutGlobalLegend//AutoLegend");
       
        if (legend != null) {

            String actualLegend  = "MeasureTimeSeriesPlot_ACTUAL";
            String modelLegend   = "MeasureTimeSeriesPlot_MODEL";
           
            if (isLatticed(processor)){
                actualLegend  = "ACTUAL_PLOT_LEGEND";
                modelLegend   = "MODEL_PLOT_LEGEND";     
            }
           
            Element firstTimeSeriesValue = processor.getElement("StatGraph//LayoutGlobalLegend//AutoLegend/GraphNames//Value");

            Element graphNames = processor.getElement("StatGraph//LayoutGlobalLegend//AutoLegend/GraphNames");
           
            // A new Value is needed when none exists, or when the axis is shared and the existing
            // first Value must be kept. In that case the new one goes before it, and GraphNames is
            // created first if it is missing.
            if (firstTimeSeriesValue == null || sharedAxis) {
                final Element sharedAxisTimeSeries = firstTimeSeriesValue;
                firstTimeSeriesValue = processor.createElement("Value");

                if (graphNames == null) {
                    graphNames = processor.createElement("GraphNames");
                   
                    legend.appendChild(graphNames);
                }
               
                if (sharedAxisTimeSeries == null) {
                    graphNames.appendChild(firstTimeSeriesValue);
                }
                else {
                    graphNames.insertBefore(firstTimeSeriesValue, sharedAxisTimeSeries);
                }
            }
           
            // Without a shared axis, an existing first Value has its text replaced rather than a
            // new Value being added.
            firstTimeSeriesValue.setTextContent(actualLegend); 
           
            if ( ! sharedAxis) {
                Element secondTimeSeriesValue = processor.createElement("Value");
               
                secondTimeSeriesValue.setTextContent(modelLegend); 
               
                graphNames.appendChild(secondTimeSeriesValue);
            }
        }
       
        // Runs after every DOM edit above, so all changes to the processor's document are made
        // before this final call.
        processor.updateStatGraphXML();
    }
   
    /**
     * Returns the value of the first forecast Argument, with a non-null ReferenceValue, in the
     * first independent-variable group whose first child refers to bi. It returns null when the
     * query has no arguments, no such group exists, or the group has no forecast argument.
     */
    private String findForecastArgumentForBusinessItem(ProceduralQuery forecastQuery, final String bi) {
        final Arguments arguments = forecastQuery.getArguments();
        ArgumentGroup matchingArgumentGroup = null;
        boolean found = false;
       
        String forecastBi = null;
       
        if (arguments != null) {
            List<ArgumentsChildInterface> proceduralQueryArguments = arguments.getArgumentList();
            for (ArgumentsChildInterface proceduralQueryArgument : proceduralQueryArguments) {
                if (proceduralQueryArgument instanceof ListArgument) {
                    final ListArgument proceduralQueryArgumentListArgument = (ListArgument)proceduralQueryArgument;
                    if (proceduralQueryArgumentListArgument.getPurpose().equals("independentVariables")) {
                        matchingArgumentGroup = findArgumentGroupForBusinesItem(proceduralQueryArgumentListArgument, bi);
                        if (matchingArgumentGroup != null) {
                            break;
                        }
                    }
                }
            }
        }
       
        if (matchingArgumentGroup != null) {
            for (ArgumentGroupChildInterface arg : matchingArgumentGroup.getArgumentsGroupChildInterfaceList()) {
                if (! (arg instanceof Argument)) { continue; }
                final Argument argument = (Argument)arg;
                // Arguments with a null purpose are skipped here, so they neither match nor stop
                // the search.
                if (argument.getPurpose() == null) continue;
                if (argument.getPurpose().equals("forecast")) {
                    // The forecast argument's value is cast to ReferenceValue, as written by
                    // createArgumentAndAdd.
                    ReferenceValue val = (ReferenceValue)((Argument)arg).getArgumentValue();
                    if (val != null) {
                        forecastBi = val.getValue();
                        break;
                    }
                }
            }
        }
       
        return forecastBi;
    }
   
    /**
     * A group matches only on its first child, which must be an Argument whose ReferenceValue
     * equals bi. Calling get(0) requires every ArgumentGroup in the list to have at least one
     * child.
     */
    private ArgumentGroup findArgumentGroupForBusinesItem(ListArgument listArgument, String bi) {
       
        for (ArgumentValueInterface avi : listArgument.getArgumentValueList()) {
            if (avi instanceof ArgumentGroup) {
               
                ArgumentGroupChildInterface arg = ((ArgumentGroup)avi).getArgumentsGroupChildInterfaceList().get(0);
               
                if (arg instanceof Argument) {
                    ReferenceValue val = (ReferenceValue)((Argument)arg).getArgumentValue();
                   
                    if (val != null && val.getValue().equals(bi)) {
                        return (ArgumentGroup)avi;
                    }
                }
            }
        }
       
        return null;
    }
   
    /**
     * Prefers the plot's own response value, split on "#". Without one, it falls back to the
     * default value of the RESPONSE dynvar, split on a dot. For example, "a.b" gives ["a", "b"].
     * When neither exists, an empty array is returned.
     */
    private String[] extractIdsFromResponse(Element timeSeriesPlot, StatGraphProcessor processor) {
        Element responseVals = processor.getElement(timeSeriesPlot, "ResponseVars//Value");
        String delimiter = "#";
       
        if (responseVals == null) {
            responseVals = processor.getElement("StatGraph//Meta//DynVars//DynVar[@name='RESPONSE']//DefaultValues//Value");
            // String.split takes a regular expression, so the dot is escaped to split on a literal
            // dot rather than on every character.
            delimiter = "\\.";
        }
        if (responseVals != null) {
            String textContent = responseVals.getTextContent();
            if (textContent != null) {
                return responseVals.getTextContent().split(delimiter);
            }
        }
        return new String[0];
    }
    
    /**
     * Builds response references as the result definition name, "#" and the item name, taken from
     * the first container holding an actualLabel item. When there is no such container or no
     * result definition name, both responses stay empty strings and the time stays null.
     */
    private void addLegendTimeSeries(Graph graph, ParentDataDefinition pdd, StatGraphProcessor processor,String depVarOutputInfoResDefName) {
        SyntheticItems syntheticItems = findSyntheticItemsContainingPurpose(pdd, "actualLabel");
        String actualResponse = "";
        String modelResponse = "";
       
        String time = null;
                               
        if (syntheticItems != null) {
            if ((depVarOutputInfoResDefName != null)) {
                for (Item item : syntheticItems.getItemList()) {
                                              
                    // The firstForecastDate item gives the time reference shared by both legend
                    // plots.
                    if (item.getPurpose().equals("firstForecastDate")) {
                        time = depVarOutputInfoResDefName + "#" + item.getName();
                    }
                    else
                        if (item.getPurpose().equals("actualLabel")) {
                            actualResponse = depVarOutputInfoResDefName + "#" + item.getName();
                        }
                    else
                        if (item.getPurpose().equals("modelLabel")) {
                            modelResponse = depVarOutputInfoResDefName + "#" + item.getName();
                        }
                }
            }
        }
        createLegendTimeSeries(processor, "ACTUAL_PLOT_LEGEND", "MARKERS", time, actualResponse);
        createLegendTimeSeries(processor, "MODEL_PLOT_LEGEND",  "LINE", time, modelResponse);
    }
        
    /**
     * Builds a hidden, non-primary plot whose time attribute is set only when a time was found.
     * The plot is appended to the first overlay inside a lattice cell and is dropped when no such
     * overlay exists.
     */
    private void createLegendTimeSeries(StatGraphProcessor processor, String name, String display, String time, String response) {
        Element timeSeriesPlot = processor.createElement("TimeSeriesPlot");
        timeSeriesPlot.setAttribute("name", name);
        timeSeriesPlot.setAttribute("primary", "false");
        timeSeriesPlot.setAttribute("visible", "false");
        timeSeriesPlot.setAttribute("display", display);
        if (time != null){
            timeSeriesPlot.setAttribute("time", time);
        }
        Element responseVars = processor.createElement("ResponseVars");
        Element value = processor.createElement("Value");
        value.setTextContent(response);
        responseVars.appendChild(value);
        timeSeriesPlot.appendChild(responseVars);
        // Legend plots drawn with markers get a MarkerAttrs child setting the symbol.
        if (display.equalsIgnoreCase("MARKERS")) {
            Element markerAttrs = processor.createElement("MarkerAttrs");
            markerAttrs.setAttribute("symbol", "0");
            timeSeriesPlot.appendChild(markerAttrs);
        }
        Element parent = processor.getElement("StatGraph//LayoutLattice//Cell//LayoutOverlay");
        if (parent != null) {
            parent.appendChild(timeSeriesPlot);
        }
    }
    
    /**
     * The returned element is not attached anywhere; callers append it to the DataNameMap.
     */
    private Element createDataNameMapElement(String model, String data, StatGraphProcessor processor) {
      Element dataNameMapElement = processor.createElement("Entry");
        dataNameMapElement.setAttribute("model", model);
        dataNameMapElement.setAttribute("data", data);
       
        return dataNameMapElement;
    }
   
    /**
     * Builds a new TimeSeriesPlot with a fixed set of attributes and takes only the line
     * thickness, marker size and, as a fallback, the response value from the template. The
     * template itself is never changed or attached to the result.
     */
    private Element createTimeSeriesPlotElement(String name, String display, String vertexLabel, String responseVal, Element template, StatGraphProcessor processor) {
        Element timeSeriesPlot = processor.createElement("TimeSeriesPlot");
        timeSeriesPlot.setAttribute("name", name); 
        timeSeriesPlot.setAttribute("tipListPolicy", "replace"); 
        timeSeriesPlot.setAttribute("_stmt", "timeseriesplot");  
        timeSeriesPlot.setAttribute("primary", "true"); 
        timeSeriesPlot.setAttribute("break", "true"); 
        timeSeriesPlot.setAttribute("vertexLabel", vertexLabel); 
        timeSeriesPlot.setAttribute("vertexLabelThinPolicy", "localextrema"); 
        timeSeriesPlot.setAttribute("fadeType", "auto"); 
        timeSeriesPlot.setAttribute("display", display); 
        timeSeriesPlot.setAttribute("time", "TIME"); 
        timeSeriesPlot.setAttribute("lineAttrs", "GraphDataStyle1");
       
        Element lineAttrs = processor.getElement(template, "LineAttrs");
        Element markerAttrs = processor.getElement(template, "MarkerAttrs");

        // DOM getAttribute returns an empty string for a missing attribute. The defaults below
        // therefore apply only when the template has no LineAttrs or no MarkerAttrs element at
        // all.
        String lineThickness = lineAttrs != null ? lineAttrs.getAttribute("thickness") : null;
        String markerSize = markerAttrs != null ? markerAttrs.getAttribute("size") : null;
       
        String val = responseVal;
        // An empty or null response value falls back to the template's own response. When neither
        // exists, the plot gets no ResponseVars element.
        if (val == null || val.length() == 0) {
            Element value = processor.getElement(template, "ResponseVars//Value");
            if (value != null) {
                val = value.getTextContent();
            }
        }
       
        if (val != null) {
            Element responseVars = processor.createElement("ResponseVars"); 
            Element valueChild = processor.createElement("Value"); 
            valueChild.setTextContent(val);
           
            responseVars.appendChild(valueChild);
            timeSeriesPlot.appendChild(responseVars);
        }
       
        //<LineAttrs thickness="3px"/>
        Element lineAttrsChild = processor.createElement("LineAttrs"); 
        if (lineThickness == null) {
            lineAttrsChild.setAttribute("thickness", "3px"); 
        }
        else {
            lineAttrsChild.setAttribute("thickness", lineThickness); 
        }
        timeSeriesPlot.appendChild(lineAttrsChild);
       
        //<MarkerAttrs size="11px" color="23138"/>
        Element markerAttrsChild = processor.createElement("MarkerAttrs"); 
        if (markerSize == null) {
            markerAttrsChild.setAttribute("size", "11px"); 
        }
        else {
            markerAttrsChild.setAttribute("size", markerSize); 
        }
        // A plot drawn with markers always gets the fixed symbol and an 11px size, overriding any
        // size copied from the template.
        if (display.equalsIgnoreCase("MARKERS")) {
            markerAttrsChild.setAttribute("symbol", "0");
            markerAttrsChild.setAttribute("size", "11px");
        }
        markerAttrsChild.setAttribute("color", "23138"); 
        timeSeriesPlot.appendChild(markerAttrsChild);
       
        return timeSeriesPlot;
    }

    /**
     * Counts every value of the first dependentVariables list argument, of any value type. It
     * returns 0 when the query has no arguments or no such list argument.
     */
    private int getNumDependentVariables(ProceduralQuery forecastQuery) {
       
        int dependentVariableCount = 0;
       
        final Arguments arguments = forecastQuery.getArguments();
        if (arguments != null) {
            List<ArgumentsChildInterface> proceduralQueryArguments = arguments.getArgumentList();
            for (ArgumentsChildInterface proceduralQueryArgument : proceduralQueryArguments) {
               
                if (proceduralQueryArgument instanceof ListArgument) {
                   
                    final ListArgument proceduralQueryArgumentListArgument = (ListArgument)proceduralQueryArgument;
                   
                    if (proceduralQueryArgumentListArgument.getPurpose().equals("dependentVariables")) {
                        dependentVariableCount = proceduralQueryArgumentListArgument.getArgumentValueList().size();
                        break;
                    }
                }
            }
        }
        return dependentVariableCount;
    }
    
   /**
    * The graph counts as latticed when a LayoutLattice element exists anywhere under StatGraph.
    * That choice selects the element paths used throughout convertGTML.
    */
   private boolean isLatticed(StatGraphProcessor processor){
     Element layoutLattice = processor.getElement("StatGraph//LayoutLattice");
     return (layoutLattice != null) ? true : false;
     
   }

    /**
     * Predicate used by findSyntheticItems to choose which container to return.
     */
    interface ComparatorSI {
        public boolean matches(SyntheticItems si);
    }
   
    /**
     * Callback that processSyntheticItemsContainingPurpose runs on the container it finds.
     */
    interface ProcessSI {
        public void doIt(SyntheticItems si);
    }
}
