package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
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
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.expression.BinaryExpression;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Base class for the fit model conversions (linear regression, logistic regression and GLM).
 * Holds the shared logic; the procedural query type is checked where the conversions differ.
 */
public class BaseFitModelConverter {
    final static String PROC_QUERY_TYPE_LINEAR_REGRESSION = "linearRegression";
    final static String PROC_QUERY_TYPE_LOGISTIC_REGRESSION = "logisticRegression";
    final static String PROC_QUERY_TYPE_GLM = "glm";
    final static String PROC_QUERY_TYPE_INFLUENCE = "influence";
    final static String PROC_QUERY_TYPE_ASSESSMENT = "assessment";
    final static int ASSESSMENT_MAX_ITERATION_COUNT_DEFAULT = 50;

    protected SASReport report;
    protected UniqueNameFactory factory;

    protected List<CompositeVisual> getCompositeVisualList(SASReport report){
        List<CompositeVisual> compositeVisualList = null;
        CompositeVisuals compositeVisuals = report.getCompositeVisuals();
        if (compositeVisuals != null){
            compositeVisualList = compositeVisuals.getCompositeVisualList();
        }
        return compositeVisualList;
    }

    protected List<Map<ProceduralQuery, Graph>> getFitModelAnalyticProcsAndGraphs(List<CompositeVisual> compositeVisualList, String containerType){
        // Yields one map per composite visual of the given container type, in list order. A
        // composite with no qualifying graphs still contributes an empty map.
        List<Map<ProceduralQuery, Graph>> linRegAnalyticProcsAndGraphs = compositeVisualList.stream()
                .filter(compositeVisual -> containerType.equals(compositeVisual.getType()))
                .map(compositeVisual -> {
                    Map<ProceduralQuery, Graph> procsAndGraphs = new LinkedHashMap<>();
                    List<CompositeMember> compositeMemberList = compositeVisual.getCompositeMemberList();
                    for (CompositeMember compositeMember : compositeMemberList){
                        VisualElement referenceObject = compositeMember.getReferenceObject();
                        if (referenceObject instanceof Graph){
                            Graph graph = (Graph)referenceObject;
                            DataDefinition dataDefinition = null;
                            List<ResultDefinition> graphResultDefsList = graph.getResultDefinitionObjectList();
                            if (!graphResultDefsList.isEmpty()){
                                ResultDefinition resultDefinition = graphResultDefsList.get(0);

                                // The data definition is found by walking up from the graph's
                                // first result definition. Only the first one is used, so a graph
                                // bound to result definitions under different data definitions is
                                // mapped by its first only.
                                dataDefinition = (DataDefinition)StructureUtils.getParent(resultDefinition, DataDefinition.class);
                            }else {
                                // A graph without result definitions falls back to its own data
                                // definition, cast to ParentDataDefinition, and takes the first
                                // child data definition of that parent.
                                ParentDataDefinition parent = (ParentDataDefinition) graph.getDataDefinition();
                                if (parent != null){
                                    dataDefinition = (DataDefinition)parent.getDataDefinitionList().get(0);
                                }
                            }

                            if (dataDefinition != null) {
                                ProceduralQuery procQuery = dataDefinition.getProceduralQuery();
                                if (procQuery != null) {
                                    // Keyed by procedural query in insertion order, so the members
                                    // keep their order in the composite. If two graphs share one
                                    // query, the later graph replaces the earlier.
                                    procsAndGraphs.put(procQuery, graph);
                                }
                            }
                        }
                    }
                    return procsAndGraphs;
                })
                .collect(Collectors.toList());

        return linRegAnalyticProcsAndGraphs;
    }

    /**
     * Create info for the new synthetic items required for the fit model
     *
     * @return Map containing info for synthetic items and contained items
     */
    protected Map<String, List<String>> makeNewFitModelSyntheticItemsInfo() {
        Map<String, List<String>> newSyntheticItems = new LinkedHashMap<>();

        List<String> purposesScoreCodeXrefs = Collections.singletonList("xref");
        newSyntheticItems.put("scoreCodeXrefs", purposesScoreCodeXrefs);

        List<String> purposesSelectionInfo = Arrays.asList("description", "value");
        newSyntheticItems.put("selectionInfo", purposesSelectionInfo);

        List<String> purposesSelectionSummary = Arrays.asList("control", "step", "description", "numInModel", "lambda",
                "effectEntered", "effectRemoved", "numberOfEffects", "significanceLevel", "optimalPValue",
                "aic", "optionalAic", "aicc", "optionalAicc", "sbc", "optionalSbc", "validate", "optionalValidate");
        newSyntheticItems.put("selectionSummary", purposesSelectionSummary);

        List<String> purposesEstimateEffect = Arrays.asList("effect", "magnitude", "value");
        newSyntheticItems.put("estimateEffect", purposesEstimateEffect);

        List<String> purposesEstimateCount = Arrays.asList("count", "percent", "lowerBound", "midpoint", "upperBound");
        newSyntheticItems.put("estimateCount", purposesEstimateCount);

        List<String> purposesGroupEstimates = Arrays.asList("groupKey", "effect", "magnitude", "value");
        newSyntheticItems.put("groupEstimates", purposesGroupEstimates);

        List<String> purposesEstimateValueRange = Arrays.asList("lowerBound", "upperBound");
        newSyntheticItems.put("estimateValueRange", purposesEstimateValueRange);

        return newSyntheticItems;
    }

    /**
     * Add RelationalDataItem for a GeneratedDataItem that is needed in the configuration for procedural queries.
     * The new item is also referenced from the extraColumns argument of the procedural query.
     *
     * @param procQuery procedural query for the visual being converted
     * @param purpose purpose of the generated data item
     */
    protected void addRelationalDataItemForInfluence(ProceduralQuery procQuery, String purpose) {
        ParentDataDefinition parentDataDef = (ParentDataDefinition)procQuery.findClosestParent(ParentDataDefinition.class);

        BusinessItems businessItems = parentDataDef.getBusinessItems();
        List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();

        GeneratedDataItem generatedDataItem = ConversionHelper.findGeneratedDataItem(parentDataDef, purpose);
        if (generatedDataItem != null) {
            String generatedDataItemName = generatedDataItem.getName();

            List<ReportElement> relationalDataItemList = StructureUtils.findElementsByType(businessItems, RelationalDataItem.class);
            List<String> relationalDataItemBaseItems = relationalDataItemList.stream()
                    .map(rdi -> ((RelationalDataItem)rdi).getBase())
                    .collect(Collectors.toList());

            // A relational data item is added only when none already has the generated item as its
            // base. This keeps a repeated call for the same purpose from adding a duplicate item
            // and a duplicate extraColumns reference.
            if (!relationalDataItemBaseItems.contains(generatedDataItemName)){
                RelationalDataItem newRelationalDataItem = new RelationalDataItem();

                newRelationalDataItem.setName(factory.makeName(RelationalDataItem.class));
                newRelationalDataItem.setBaseObject(generatedDataItem);

                // add relationalDataItem
                businessItemsList.add(newRelationalDataItem);

                // add extraColumn ref to procedural query
                ListArgument extraColumnsArgument = findListArgument(procQuery, "extraColumns");

                // The extraColumns list argument is created on first use and appended to the
                // query's arguments, so the new reference always has a list to go into.
                if (extraColumnsArgument == null) {
                    extraColumnsArgument = new ListArgument();

                    extraColumnsArgument.setPurpose("extraColumns");

                    procQuery.getArguments().getArgumentList().add(extraColumnsArgument);
                }

                ReferenceValue newReference = new ReferenceValue();

                newReference.setValueObject(newRelationalDataItem);

                List<ArgumentValueInterface> extraColumnsArgumentList = extraColumnsArgument.getArgumentValueList();

                extraColumnsArgumentList.add(newReference);

            }

        }
    }

    /**
     * Find a List argument.
     * For example this method can be used to find an extraColumns argument in a flow procedural query
     *
     * @param procQuery procedural query for the visual being converted
     * @param purpose purpose of the list argument
     * @return ListArgument object or null
     */
    protected ListArgument findListArgument(ProceduralQuery procQuery, String purpose) {
        ListArgument desiredArgument = null;

        List<ArgumentsChildInterface> argumentList = ConversionHelper.getArgumentList(procQuery);

        if (argumentList != null && !argumentList.isEmpty()){
            for (ArgumentsChildInterface listElement : argumentList) {
                if (listElement instanceof ListArgument) {
                    ListArgument argument = (ListArgument) listElement;

                    // The purpose is dereferenced without a null check, so a list argument with no
                    // purpose throws here. The first match wins.
                    if (argument.getPurpose().equals(purpose)) {
                        desiredArgument = argument;
                        break;
                    }
                }
            }
        }

        return desiredArgument;
    }

    /**
     * Make the updates to the result (model statistics) data definition
     *
     * @param procQuery procedural query for the visual being converted
     */
    protected void updateFitModel(ProceduralQuery procQuery) {

        // Arguments are updated before synthetic items. Neither step reads what the other writes,
        // so this order is not load-bearing.
        updateFitModelArguments(procQuery);
        updateFitModelSyntheticItems(procQuery);
    }

    /**
     * Add new arguments and remove the score argument
     *
     * @param procQuery procedural query for the visual being converted
     */
    private void updateFitModelArguments(ProceduralQuery procQuery) {
        // If variable selection is used, add the related arguments with default values. If unchecked, no need to add any
        Argument argumentUseVariableSelection = ConversionHelper.findArgument(procQuery, "useVariableSelection");

        // A missing useVariableSelection is added as false. When it is present and true, selection
        // defaults of backward, sl and 0 maximum effects are added. When it is present and false,
        // nothing is added.
        if (argumentUseVariableSelection == null){
            ConversionHelper.addProcQueryArg(procQuery, "useVariableSelection", false, BooleanValue.class);
        }else {
            BooleanValue useVariableSelectionValue = (BooleanValue)argumentUseVariableSelection.getArgumentValue();

            boolean useVariableSelection = useVariableSelectionValue.getValue();

            if (useVariableSelection) {
                ConversionHelper.addProcQueryArg(procQuery, "variableSelectionType","backward", StringValue.class);
                ConversionHelper.addProcQueryArg(procQuery, "variableSelectionCriterion","sl", StringValue.class);
                ConversionHelper.addProcQueryArg(procQuery, "maxEffects", 0, IntValue.class);
            }
        }
        // remove score argument
        ConversionHelper.removeProcQueryArg(procQuery, "score");
    }

    /**
     * Make the updates to the result (model statistics) data definition
     *
     * @param procQuery procedural query for the visual being converted
     */
    private void updateFitModelSyntheticItems(ProceduralQuery procQuery) {

        ParentDataDefinition parentDataDef = (ParentDataDefinition)procQuery.findClosestParent(ParentDataDefinition.class);

        Map<String, List<String>> newSyntheticItemsInfo = makeNewFitModelSyntheticItemsInfo();

        // add new synthetic items and corresponding result definitions
        Map<String, SyntheticItems> newSyntheticItemsMap = makeNewSyntheticItems(newSyntheticItemsInfo);
        addNewSyntheticItemsAndResultDefs(parentDataDef, newSyntheticItemsMap);

        // update existing synthetic items
        List<String> primaryNewPurposes = Collections.singletonList("eventString");
        List<String> primaryPurposesToRemove = Collections.singletonList("exclusionState");
        updateSyntheticItems(procQuery, "primary", primaryNewPurposes, primaryPurposesToRemove);

        List<String> newPurposes = Arrays.asList("stringLength", "level");
        updateSyntheticItems(procQuery, "scoreCodeNewColumns", newPurposes, null);
    }

    /**
     * Add new SyntheticItems and corresponding result definitions
     *
     * @param parentDataDef parent data definition that contains the business items and data definition
     * @param newSyntheticItemsMap info for the new synthetic items
     */
    protected void addNewSyntheticItemsAndResultDefs(ParentDataDefinition parentDataDef, Map<String, SyntheticItems> newSyntheticItemsMap) {
        List<SyntheticItems> newSyntheticItemsList = new ArrayList<>(newSyntheticItemsMap.values());
        // Synthetic items go into business items before the result definitions that reference them
        // are added. Both are added in the same map order, so the Nth result definition points at
        // the Nth synthetic items.
        addNewSyntheticItemsElements(parentDataDef, newSyntheticItemsList);

        List<ResultDefinition> newResultDefinitionList = makeNewResultDefinitions(newSyntheticItemsMap);
        addNewResultDefinitionElements(parentDataDef, newResultDefinitionList);
    }

    /**
     * Make a collection of new SyntheticItems
     *
     * @param newSyntheticItemsInfo info for the new synthetic items
     * @return a map of new synthetic items whose keys are the purposes
     */
    protected Map<String, SyntheticItems> makeNewSyntheticItems(Map<String, List<String>> newSyntheticItemsInfo){
        // A LinkedHashMap keeps the caller's group order. For example, the seven fit model groups
        // produce seven SyntheticItems in the same order. Each SyntheticItems and each Item gets a
        // fresh factory name.
        Map<String, SyntheticItems> newSyntheticItemsMap = new LinkedHashMap<>();

        newSyntheticItemsInfo.forEach((groupPurpose, purposes) -> {
            SyntheticItems newSyntheticItems = new SyntheticItems();

            newSyntheticItems.setName(factory.makeName(SyntheticItems.class));

            List<Item> items = makeNewItems(purposes);

            newSyntheticItems.setItemList(items);

            newSyntheticItemsMap.put(groupPurpose, newSyntheticItems);
        });

        return newSyntheticItemsMap;
    }

    /**
     * Make a list of new items
     *
     * @param purposes list of the purposes to be added to the items in the list
     * @return a list of new Item objects
     */
    private List<Item> makeNewItems(List<String> purposes) {
        List<Item> newItems = new ArrayList<>();

        for (String purpose : purposes) {
            Item newItem = makeNewItem(purpose);

            newItems.add(newItem);
        }
        return newItems;
    }

    /**
     * Make a new item with unique name and the given purpose
     *
     * @param purpose string defining the item purpose
     * @return a new Item object
     */
    protected Item makeNewItem(String purpose) {
        Item newItem = new Item();

        newItem.setPurpose(purpose);

        newItem.setName(factory.makeName(Item.class));
        return newItem;
    }

    /**
     * Add new synthetic items elements to a list of business items then add the new list of business
     * items to parentDataDef
     *
     * @param parentDataDef parent data definition that contains the business items
     * @param newSyntheticItemsList list of new synthetic items
     */
    protected void addNewSyntheticItemsElements(ParentDataDefinition parentDataDef, List<SyntheticItems> newSyntheticItemsList) {

        BusinessItems businessItems = parentDataDef.getBusinessItems();

        if (businessItems == null) {
            businessItems = new BusinessItems();

            parentDataDef.setBusinessItems(businessItems);
        }

        List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();

        // If the business items content list is null, the new synthetic items are silently
        // dropped. A null list is not replaced.
        if (businessItemsList != null) {
            businessItemsList.addAll(newSyntheticItemsList);
        }
    }

    /**
     * Make a list of new ResultDefinitions
     *
     * @param newSyntheticItemsMap info for the new synthetic items
     * @return a list of new ResultDefinition objects
     */
    protected List<ResultDefinition> makeNewResultDefinitions(Map<String, SyntheticItems> newSyntheticItemsMap) {
        List<ResultDefinition> newResultDefinitions = new ArrayList<>();

        // Each new result definition wraps exactly one SyntheticItems, and its purpose is the
        // group key. For example, "estimateCount" becomes a result definition with that purpose
        // over the five count and bound items.
        newSyntheticItemsMap.forEach((groupPurpose, syntheticItems) -> {
            List<SyntheticItems> syntheticItemsList = new ArrayList<>();

            syntheticItemsList.add(syntheticItems);

            String name = factory.makeName(ResultDefinition.class);

            ResultDefinition newResultDefinition = new ResultDefinition();

            newResultDefinition.setName(name);
            newResultDefinition.setSyntheticItemsObjectList(syntheticItemsList);
            newResultDefinition.setPurpose(groupPurpose);

            newResultDefinitions.add(newResultDefinition);
        });

        return newResultDefinitions;
    }

    /**
     * Add new ResultDefinition elements to a list of result definitions then add the new list of
     * result definitions to dataDefinition
     *
     * @param parentDataDef parent data definition that contains the data definition with result definitions
     * @param newResultDefinitionList list of new result definitions
     */
    protected void addNewResultDefinitionElements(ParentDataDefinition parentDataDef, List<ResultDefinition> newResultDefinitionList) {
        // Only the first data definition under the parent receives the new result definitions. The
        // call throws if the parent has no data definitions.
        DataDefinition dataDefinition = (DataDefinition)parentDataDef.getDataDefinitionList().get(0);

        ResultDefinitions resultDefinitions = dataDefinition.getResultDefinitions();

        if (resultDefinitions == null) {
            resultDefinitions = new ResultDefinitions();

            dataDefinition.setResultDefinitions(resultDefinitions);
        }

        List<ResultDefinition> resultDefinitionList = resultDefinitions.getResultDefinitionList();

        // If the result definition list is null, the new definitions are dropped without an error.
        if (resultDefinitionList != null) {
            resultDefinitionList.addAll(newResultDefinitionList);
        }
    }

    /**
     * Update a synthetic items element
     *
     * @param procQuery procedural query for the visual being converted
     * @param groupPurpose group purpose for a synthetic items element
     * @param purposesToAdd list of new items to add the list of synthetic items
     * @param purposesToRemove list of items to remove the list of synthetic items
     */
    protected void updateSyntheticItems(ProceduralQuery procQuery, String groupPurpose, List<String> purposesToAdd, List<String> purposesToRemove) {

        ResultDefinition resultDefinition = ConversionHelper.findResultDefinition(procQuery, groupPurpose);

        if (resultDefinition != null) {
            List<SyntheticItems> syntheticItemsList = resultDefinition.getSyntheticItemsObjectList();

            if (syntheticItemsList != null && !syntheticItemsList.isEmpty()) {
                for (SyntheticItems syntheticItems : syntheticItemsList) {
                    List<Item> itemList = syntheticItems.getItemList();

                    // remove items first
                    if (purposesToRemove != null && !purposesToRemove.isEmpty()) {
                        for (String purpose : purposesToRemove) {
                            Optional<Item> foundItem = itemList.stream().filter(item -> purpose.equals(item.getPurpose())).findFirst();

                            if (foundItem.isPresent()) {
                                Item itemToRemove = foundItem.get();

                                itemList.remove(itemToRemove);
                            }
                        }
                    }
                    // add new items
                    if (purposesToAdd != null && !purposesToAdd.isEmpty()) {
                        for (String purpose : purposesToAdd) {
                            Item newItem = makeNewItem(purpose);

                            itemList.add(newItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Make the updates for fit model assessment
     *
     * @param procQuery procedural query for the visual being converted
     */
    protected void updateFitModelAssessment(ProceduralQuery procQuery) {
        if (procQuery != null) {
            ParentDataDefinition parentDataDef = (ParentDataDefinition) procQuery.findClosestParent(ParentDataDefinition.class);

            // The score code number takes an index from the shared name factory, so it advances
            // the same counter that later names use.
            addScoreCodeNumber(procQuery);

            Map<String, List<String>> newSyntheticItemsInfo = makeNewAssessmentSyntheticItemsInfo();

            // add new synthetic items and corresponding result definitions
            Map<String, SyntheticItems> newSyntheticItemsMap = makeNewSyntheticItems(newSyntheticItemsInfo);

            addNewSyntheticItemsAndResultDefs(parentDataDef, newSyntheticItemsMap);

            // remove fitrole filter
            removeFitRoleFilter(parentDataDef);

            // add maxIterationCount argument to procedural query
            ConversionHelper.addProcQueryArg(procQuery, "maxIterationCount", ASSESSMENT_MAX_ITERATION_COUNT_DEFAULT, IntValue.class);
        }
    }

    /**
     * Create info for the new synthetic item required for fit model assessment
     *
     * @return Map containing info for synthetic items and contained items
     */
    private Map<String, List<String>> makeNewAssessmentSyntheticItemsInfo() {
        Map<String, List<String>> newSyntheticItems = new LinkedHashMap<>();

        List<String> purposesRelativeImportance = Arrays.asList("label", "importance", "standardDeviation");
        newSyntheticItems.put("relativeImportance", purposesRelativeImportance);

        return newSyntheticItems;
    }

    /**
     * Add a unique score code number to procedural query
     *
     * @param procQuery procedural query for the visual being converted
     */
    private void addScoreCodeNumber(ProceduralQuery procQuery) {
        int uniqueIndex = getNextIndex();

        procQuery.setScoreCodeNumber(uniqueIndex);
    }

    /**
     * Get a unique number.
     *
     * @return unique number
     */
    protected int getNextIndex() {
        // The factory's next index is read, then advanced past it, so the same number is never
        // handed out twice through this path. Math.toIntExact throws ArithmeticException if the
        // index no longer fits in an int, rather than wrapping to a negative number.
        int uniqueIndex = Math.toIntExact(factory.peekNextIndex());

        factory.initNext(uniqueIndex+1);

        return uniqueIndex;
    }

    /**
     * Remove the fitRole filter
     *
     * @param parentDataDef parent data definition that contains the data definition, business items and applied filters
     */
    private void removeFitRoleFilter(ParentDataDefinition parentDataDef) {

        GeneratedDataItem fitRole = ConversionHelper.findGeneratedDataItem(parentDataDef, "fitrole");

        if (fitRole != null) {
            String fitRoleName = fitRole.getName();

            // An empty name here means no relational data item was found for fitrole. The filter
            // search below compares against it.
            String fitRoleRelationalDataItemName = "";

            List<ReportElement> relationalDataItems = StructureUtils.findElementsByType(parentDataDef, RelationalDataItem.class);

            for (ReportElement relationalDataItem : relationalDataItems) {
                String baseName = ((RelationalDataItem)relationalDataItem).getBase();

                if (baseName != null && baseName.equals(fitRoleName)) {
                    fitRoleRelationalDataItemName = ((RelationalDataItem)relationalDataItem).getName();

                    break;
                }
            }

            RelationalFilterItem fitRoleFilter = null;

            List<ReportElement> filterItems = StructureUtils.findElementsByType(parentDataDef, RelationalFilterItem.class);

            for (ReportElement filterItem : filterItems) {
                Expression expression = ((RelationalFilterItem)filterItem).getExpression();

                if (expression == null) {
                    continue;
                }

                // Only binary filter expressions with a variable as their left operand can match
                // the fitrole item. Any other shape is skipped.
                if (!(expression.getFilterExpression() instanceof BinaryExpression)) {
                    continue;
                }

                BinaryExpression binaryExpression = (BinaryExpression)expression.getFilterExpression();

                if (binaryExpression == null) {
                    continue;
                }

                if (!(binaryExpression.getLeftOperand() instanceof Variable)) {
                    continue;
                }

                Variable leftOperand = (Variable)binaryExpression.getLeftOperand();

                if (leftOperand == null) {
                    continue;
                }

                String filterVariableName = leftOperand.getVariableName();

                if (filterVariableName != null && filterVariableName.equals(fitRoleRelationalDataItemName)) {
                    fitRoleFilter = (RelationalFilterItem)filterItem;

                    break;
                }
            }
            BusinessItems businessItems = parentDataDef.getBusinessItems();

            if (businessItems != null) {
                List<BusinessItemsContentInterface> businessItemsList = businessItems.getBusinessItemsContentList();

                // If no matching filter was found, fitRoleFilter is null and this removal asks the
                // list to remove null.
                businessItemsList.remove(fitRoleFilter);
            }

            BusinessItem filterBusinessItem = null;

            AppliedFilters appliedFilters = parentDataDef.getAppliedFilters();

            if (appliedFilters != null) {
                DetailFilters detailFilters = appliedFilters.getDetailFilters();

                if (detailFilters != null) {
                    List<BusinessItem> filterBusinessItemList = detailFilters.getBusinessItemList();

                    for (BusinessItem businessItem : filterBusinessItemList) {
                        String ref = businessItem.getReference();

                        if (ref != null && fitRoleFilter != null && ref.equals(fitRoleFilter.getName())) {
                            filterBusinessItem = businessItem;

                            break;
                        }
                    }

                    filterBusinessItemList.remove(filterBusinessItem);
                }

                // An emptied detail filters element is dropped, then the applied filters element
                // too if it has no children left, so no empty containers remain.
                if (detailFilters != null && detailFilters.getBusinessItemList().isEmpty()) {
                    appliedFilters.setDetailFilters(null);

                    if (appliedFilters.getChildren().isEmpty()) {
                        parentDataDef.setAppliedFilters(null);
                    }
                }
            }
        }
    }

    /**
     * Update selectedStatistic editor property on bireport text element that is part of the composite
     * that also contains the graph used for fit model assessment.
     *
     * @param procQuery procedural query for the visual being converted
     * @param procsAndGraphs maps all procedural queries in the composite visual to their respective graphs
     */
    protected void updateSelectedStatisticEditorProperty(ProceduralQuery procQuery, Map<ProceduralQuery, Graph> procsAndGraphs){
        String selectedStatistic = null;
        // Get the procQuery argument
        Argument selectedStatisticArgument = ConversionHelper.findArgument(procQuery, "selectedStatistic");

        if (selectedStatisticArgument != null) {
            StringValue selectedStatisticValue = (StringValue) selectedStatisticArgument.getArgumentValue();
            if (selectedStatisticValue != null){
                selectedStatistic = selectedStatisticValue.getValue();
            }

        }
        // Get the graph and parent visual
        Graph graph = procsAndGraphs.get(procQuery);
        CompositeVisual compositeVisual = ConversionHelper.findCompositeVisualForGraph(report, graph);

        // Get text element associated with the visual
        Text visualText = ConversionHelper.findFirstTextInCompositeVisual(compositeVisual);

        // Check if there is an assessment result in the composite Visual
        ProceduralQuery assessmentProcQuery = procsAndGraphs.entrySet().stream()
                .filter(entry -> PROC_QUERY_TYPE_ASSESSMENT.equals(entry.getKey().getType()))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
        Graph assessmentGraph = procsAndGraphs.get(assessmentProcQuery);

        // The editor property is set only when the composite has a text element and an assessment
        // graph with at least one result definition. The value may be null if the query had no
        // selectedStatistic argument.
        if (visualText != null && assessmentGraph != null && !assessmentGraph.getResultDefinitionObjectList().isEmpty()){
            Map<String, String> propertiesToAdd = new LinkedHashMap<>();
            propertiesToAdd.put("selectedStatistic", selectedStatistic);
            VisualElementHelper.addEditorPropsToElement(visualText, propertiesToAdd);
        }
    }

    /**
     * Remove the selectedStatistic and fitRoleFilter editor properties from the assessment graph
     *
     * @param graph graph for assessment
     */
    protected void updateAssessmentProperties(Graph graph) {
        if (graph != null) {
            List<String> propertiesToRemove = new ArrayList<>();
            propertiesToRemove.add("selectedStatistic");
            propertiesToRemove.add("fitRoleFilter");

            VisualElementHelper.removeEditorPropsFromElement(graph, propertiesToRemove);
        }
    }

    /**
     * Check whether the procedural query uses partitions/training data
     *
     * @param procQuery procedural query for the visual being converted
     * @return true if the procedural query uses partitions otherwise false
     */
    protected boolean usesPartition(ProceduralQuery procQuery) {
        boolean usesPartition = false;

        Argument argumentUsesPartition = ConversionHelper.findArgument(procQuery, "usesPartition");

        if (argumentUsesPartition != null){
            // A usesPartition argument without a value throws here. A missing argument counts as
            // false.
            BooleanValue usesPartitionValue = (BooleanValue)argumentUsesPartition.getArgumentValue();

            usesPartition = usesPartitionValue.getValue();
        }

        return usesPartition;
    }

    /**
     * Create a table for each result definition purpose, with columns for the items of the given purposes
     *
     * @param procQuery procedural query for the visual being converted
     * @param visualElementList a list of visual elements the new tables are added to
     * @param newTableColumns map containing the purpose and column names to be included in each table
     */
    protected void updateTables(ProceduralQuery procQuery, List<VisualElement> visualElementList, Map<String, List<String>> newTableColumns) {
        // The closest ParentDataDefinition is used as the table's data definition, and each table
        // is bound to exactly one result definition.
        DataDefinition parentDataDef = (ParentDataDefinition) procQuery.findClosestParent(ParentDataDefinition.class);

        List<DataDefinition> parentDataDefinitions = Collections.singletonList(parentDataDef);

        newTableColumns.forEach((purpose, columnElements) -> {
            ResultDefinition resultDef = ConversionHelper.findResultDefinition(procQuery, purpose);

            if (resultDef != null) {
                List<ResultDefinition> resultDefinitionList = Collections.singletonList(resultDef);

                List<SyntheticItems> syntheticItemsList = resultDef.getSyntheticItemsObjectList();

                Table table = new Table();

                table.setName(factory.makeName(Table.class));
                table.setDataDefinitionObjectList(parentDataDefinitions);
                table.setResultDefinitionObjectList(resultDefinitionList);

                Columns columns = new Columns();

                List<ColumnsChildInterface> columnsList = new ArrayList<>();

                for (SyntheticItems syntheticItem : syntheticItemsList) {
                    List<Item> items = syntheticItem.getItemList();

                    for (Item item: items){
                        // Only items whose purpose is in the requested list become visible
                        // columns, in item order. If nothing matches, the table is still added,
                        // just without columns.
                        if (columnElements.contains(item.getPurpose())){
                            Column column = new Column();

                            column.setVariable(item.getName());

                            column.setVisible(true);

                            columnsList.add(column);
                        }
                    }
                }

                if (!columnsList.isEmpty()) {
                    columns.setColumnsList(columnsList);

                    table.setColumns(columns);
                }

                visualElementList.add(table);
            }
        });
    }


    /**
     * Update the argument groups in the 'steps' procedural query argument that match the procedural query type.
     *
     * - Merge useVariableSelection with variableSelectionType.
     * - Set the significance level to the given value
     *
     * @param procQuery procedural query for the visual being converted
     * @param sigLevel significanceLevel
     */
    protected void updateSteps(ProceduralQuery procQuery, double sigLevel) {

        String procQueryType = procQuery.getType();

        ListArgument steps = findListArgument(procQuery, "steps");

        if (steps != null) {
            List<ArgumentValueInterface> stepsArgumentGroupList = steps.getArgumentValueList();

            // Only argument groups whose group name equals the query type are changed. For
            // example, "glm" steps in a glm query are changed and other groups are left as they
            // are.
            stepsArgumentGroupList.stream()
                    .filter(group -> group instanceof ArgumentGroup)
                    .map(group -> (ArgumentGroup) group)
                    .filter(group -> procQueryType.equals(group.getGroup()))
                    .forEach(linRegStep -> modifyStepsArguments(linRegStep, sigLevel));
        }
    }

    /**
     * Set the default values of the steps arguments.
     *
     * - combine useVariableSelection with variableSelectionType.
     *
     *
     * @param stepsArgumentGroup argument group to manipulate
     * @param sigLevel significanceLevel
     */
    private void modifyStepsArguments(ArgumentGroup stepsArgumentGroup, double sigLevel) {

        if (stepsArgumentGroup != null) {
            List<ArgumentGroupChildInterface> stepsArgumentList = stepsArgumentGroup.getArgumentsGroupChildInterfaceList();
            Argument useVariableSelectionArgument = findArgument(stepsArgumentList, "useVariableSelection");
            boolean useVarSelection = false;
            // A missing useVariableSelection is added as false, so the selection type below
            // becomes "none".
            if (useVariableSelectionArgument == null){
                Argument variableSelectionTypeArgument = ConversionHelper.createArgument("useVariableSelection", false, BooleanValue.class);
                stepsArgumentList.add(variableSelectionTypeArgument);
            } else {
                useVarSelection = ((BooleanValue) useVariableSelectionArgument.getArgumentValue()).getValue();
            }
            // Update sig level
            Argument significanceLevelArgument = findArgument(stepsArgumentList, "significanceLevel");
            // The step is assumed to always carry a significanceLevel argument with a double
            // value. Without it this throws a NullPointerException.
            DoubleValue significanceLevelValue = (DoubleValue)significanceLevelArgument.getArgumentValue();
            if (significanceLevelValue.getValue() != sigLevel){
                significanceLevelValue.setValue(sigLevel);
            }
            // Add variableSelectionType argument based on value of useVariableSelection argument value
            if (useVarSelection) {
                // When selection is on, logistic regression gets "backwardfast" and the other
                // types get "backward".
                if (stepsArgumentGroup.getGroup().equals(PROC_QUERY_TYPE_LOGISTIC_REGRESSION)){
                    Argument variableSelectionTypeArgument = ConversionHelper.createArgument("variableSelectionType", "backwardfast", StringValue.class);
                    stepsArgumentList.add(variableSelectionTypeArgument);
                } else {
                    Argument variableSelectionTypeArgument = ConversionHelper.createArgument("variableSelectionType", "backward", StringValue.class);
                    stepsArgumentList.add(variableSelectionTypeArgument);
                }
            } else {
                Argument variableSelectionTypeArgument = ConversionHelper.createArgument("variableSelectionType", "none", StringValue.class);
                stepsArgumentList.add(variableSelectionTypeArgument);
            }

            Argument variableSelectionCriterionArgument = ConversionHelper.createArgument("variableSelectionCriterion", "sl", StringValue.class);
            stepsArgumentList.add(variableSelectionCriterionArgument);

            Argument newMaxEffectsArgument = ConversionHelper.createArgument("maxEffects", 0, IntValue.class);
            stepsArgumentList.add(newMaxEffectsArgument);

            // tweediePowerSpecification is added for every step type. tweediePower is added, as
            // 1.5, only for glm.
            Argument newTweediePowerSpecArgument = ConversionHelper.createArgument("tweediePowerSpecification", "automatic", StringValue.class);
            stepsArgumentList.add(newTweediePowerSpecArgument);

            // Walks up three levels from the argument group to reach its procedural query. This
            // assumes the group sits directly in the steps list argument, which sits in the
            // arguments container under the query; a different nesting makes the cast fail.
            ProceduralQuery procQuery = (ProceduralQuery) stepsArgumentGroup.getParent().getParent().getParent();
            if (procQuery.getType().equals(PROC_QUERY_TYPE_GLM)){
                Argument newTweediePowerArgument = ConversionHelper.createArgument("tweediePower", 1.5, DoubleValue.class);
                stepsArgumentList.add(newTweediePowerArgument);
            }
        }
    }

    /**
     * Find an Argument in a list
     *
     * @param argumentsList list to search
     * @param purpose  purpose of the argument to find
     * @return argument in list with the given purpose or null if not found
     */
    private Argument findArgument(List<ArgumentGroupChildInterface> argumentsList, String purpose) {
        // Returns the first Argument whose purpose equals the given purpose. Non-Argument children
        // are ignored, and null is returned when there is no match.
        Argument desiredArgument = argumentsList.stream()
                .filter(arg -> arg instanceof Argument)
                .map(arg -> (Argument) arg)
                .filter(arg -> purpose.equals(arg.getPurpose()))
                .findFirst()
                .orElse(null);
        return desiredArgument;
    }

    /**
     * Update linear regression assessment table.
     * Included columns - percentile, observationCount, predictedMean, targetMean - if doesn't use partition
     * Included columns - ase, countUsed, countUnused - if doesn't use partition
     *
     * @param procQuery procedural query for the linear regression being converted
     * @param visualElementList list of visual elements from conversion
     */
    protected void updateLinearAssessmentTables(ProceduralQuery procQuery, List<VisualElement> visualElementList) {
        // These tables are built only when the query does not use partitions. When it does,
        // nothing is added.
        if (!usesPartition(procQuery)) {
            Map<String, List<String>> newTableColumns = new LinkedHashMap<>();

            newTableColumns.put("primary", Arrays.asList("percentile", "observationCount", "predictedMean", "targetMean"));
            newTableColumns.put("fitStatistics", Arrays.asList("ase", "countUsed", "countUnused"));

            updateTables(procQuery, visualElementList, newTableColumns);
        }
    }
}
