package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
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
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportStructure;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.xml.XML;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

public class ConversionHelper {

    /**
     * This method searches through the list provided of BIRD Data Sources to find a DataSource with the given name
     * @param dsList - the list of report elements to search through for DataSources
     * @param dsBirdId - the BIRD ID of the DataSource to find
     * @return the desired DataSource
     */
    public static DataSource findDataSourceByName(List<ReportElement> dsList, String dsBirdId) {
	DataSource retval = null;

	for (ReportElement element : dsList) {
	    if (element instanceof DataSource) {
		DataSource ds = (DataSource)element;
		// Comparison is on the name, so a DataSource with a null name throws NullPointerException.
		if (ds.getName().equals(dsBirdId)) {
		    retval = ds;
		    break;
		}
	    }
	}

	return retval;
    }

    /**
     * This method searches through the list of provided data sources to find the data source that has a GeneratedResource with the matching sourceBirdId
     * @param dsList - the list of report elements to search through for DataSources
     * @param sourceBirdId - the source of the generated resource to find
     * @return the desired data source
     */
    public static DataSource findDataSourceByGeneratedResourceSource(List<ReportElement> dsList, String sourceBirdId) {
	DataSource retval = null;

	for (ReportElement element : dsList) {
	    if (element instanceof DataSource) {
		DataSource ds = (DataSource)element;
		GeneratedResource genResource = ds.getGeneratedResource();
		if (genResource != null) {
		    // A generated resource with a null source throws NullPointerException.
		    if (genResource.getSource().equals(sourceBirdId)) {
			retval = ds;
			break;
		    }
		}
	    }
	}

	return retval;
    }

    /**
     * This method searches through the data source provided to find a Data Item that has the given bird id. The value is an Xref or a Label, depending on whether a label is defined on the Data Item. Label supercedes Xref
     * @param dataSource - the data source to search through
     * @param birdId - the BIRD name to look for
     * @return the value required
     */
    public static String findXrefOrLabelForBirdId(DataSource dataSource, String birdId) {
	String retval = null;

	BusinessItemFolder bizItemFolder = dataSource.getBusinessItemFolder();
	if (bizItemFolder != null) {
	    DataItem dataItem = 
		bizItemFolder.getBusinessItemFolderContentList().stream()
		.filter(bizItem -> bizItem instanceof DataItem)
		.map(bizItem -> (DataItem)bizItem)
		.filter(item -> birdId.equals(item.getName()))
		.findFirst().orElse(null);
	    if (dataItem != null) {
		String label = dataItem.getLabel();
		String xref = dataItem.getExternalReference();
		// A non-null label takes priority; the external reference is used only when there is no
		// label.
		if (label != null) {
		    retval = label;
		} else {
		    retval = xref;
		}
	    }
	}

	return retval;
    }

    /**
     * This method retrieves the (first) argument with the given purpose
     * @param arguments - the list of arguments (zero or more) to search through
     * @param purpose - the desired purpose of the argument to find
     * @return - the (first) desired Argument
     */
    public static Argument getArgumentByPurpose(Arguments arguments, String purpose) {
	Argument retval = null;
	List<ArgumentsChildInterface> argList = arguments.getArgumentList();

	for (ArgumentsChildInterface arg : argList) {
	    if (arg instanceof Argument) {
		String argPurpose = ((Argument)arg).getPurpose();
		// Every Argument in the list must have a purpose set, because getPurpose is dereferenced
		// without a null check.
		if (argPurpose.equals(purpose)) {
		    retval = (Argument)arg;
		    break;
		}
	    }
	}

	return retval;
    }

    /**
     * This method gets the (first) argument with the provided purpose
     * @param argumentGroup - the argument group to search in
     * @param purpose - the purpose to look for
     * @return the (first) desired Argument with that purpose
     */
    public static Argument getArgumentByPurpose(ArgumentGroup argumentGroup, String purpose) {
	Argument retval = null;
	List<ArgumentGroupChildInterface> argList = argumentGroup.getArgumentsGroupChildInterfaceList();
	for (ArgumentGroupChildInterface arg : argList) {
	    if (arg instanceof Argument) {
		String argPurpose = ((Argument)arg).getPurpose();
		if (argPurpose.equals(purpose)) {
		    retval = (Argument)arg;
		    break;
		}
	    }
	}

	return retval;
    }

    /**
     * This method gets the (first) argument group with the provided group purpose name
     * @param arguments - the arguments to search through
     * @param groupPurpose - the group purpose of the argument group to find
     * @return the (first) desired argument group
     */
    public static ArgumentGroup getArgumentGroupByGroupPurpose(Arguments arguments, String groupPurpose) {
	ArgumentGroup retval = null;
	List<ArgumentsChildInterface> argList = arguments.getArgumentList();

	for (ArgumentsChildInterface arg : argList) {
	    if (arg instanceof ArgumentGroup) {
		String argPurpose = ((ArgumentGroup)arg).getGroup();
		if (groupPurpose.equals(argPurpose)) {
		    retval = (ArgumentGroup)arg;
		    break;
		}
	    }
	}

	return retval;
    }

    /**
     * This method searches through the provided arguments to find (the first instance of) a list argument with the given purpose
     * @param arguments - the list of arguments (zero or more) to search through
     * @param purpose - the purpose of the list argument
     * @return the (first) desired ListArgument
     */
    public static ListArgument getListArgumentByPurpose(Arguments arguments, String purpose) {
	ListArgument retval = null;
	List<ArgumentsChildInterface> argList = arguments.getArgumentList();

	for (ArgumentsChildInterface arg : argList) {
	    if (arg instanceof ListArgument) {
		String argPurpose = ((ListArgument)arg).getPurpose();
		if (argPurpose.equals(purpose)) {
		    retval = (ListArgument)arg;
		    break;
		}
	    }
	}

	return retval;
    }


    /**
     * This method finds the base of the QueryDataItem with the given BIRD name
     * @param pdd - the parent data definition to search through
     * @param birdId - the BIRD ID of the QueryDataItem to find and return the base for
     * @return the base of the QueryDataItem, or null if not found
     */
    public static String findBaseBirdId(ParentDataDefinition pdd, String birdId) {
	String retval = null;

	BusinessItems bizItems = pdd.getBusinessItems();
	if (bizItems != null) {
	    retval = 
		bizItems.getBusinessItemsContentList().stream()
		.filter(bizItem -> bizItem instanceof QueryDataItem)
		.map(bizItem -> (QueryDataItem)bizItem)
		.filter(queryDataItem -> birdId.equals(queryDataItem.getName()))
		.map(queryDataItem -> queryDataItem.getBase())
		.findFirst().orElse(null);
	}

	return retval;
    }

    /**
     * This method attempts to find a graph element associated with the given parent data definition. If no graph element is found, this method returns null
     * @param report - the SASReport to search through
     * @param parent - the parent data definition element for which a paired graph is trying to be found
     * @return the graph element found, or null
     */
    public static Graph findGraphElement(SASReport report, ParentDataDefinition parent) {
	return findGraphElement(report, parent.getName());
    }

    /**
     * This method attempts to find a graph element whose data name matches the given id. If no graph element is found, this method returns null
     * @param report - the report to search through
     * @param parentId - the name of the data for which a paired graph is trying to be found
     * @return the graph element found, or null
     */
    public static Graph findGraphElement(SASReport report, String parentId) {
	Graph retval = null;

	VisualElements visualElements = report.getVisualElements();
	List<VisualElement> elementList = visualElements.getVisualElementList();
	for (VisualElement element : elementList) {
	    if (element instanceof Graph) {
		Graph graphElement = (Graph)element;
		String dataRef = element.getDataName();
		// A graph with a null data name throws NullPointerException here.
		if (dataRef.equals(parentId)) {
		    retval = graphElement;
		    break;
		}
	    }
	}

	return retval;
    }

    /**
     * This method attempts to find a table element whose first result definition matches the given key. If no table element is found, this method returns null
     * @param report - the report to search through
     * @param key - the name of the first result definition referenced by the table
     * @return the table element found, or null
     */
    public static Table findTableElement(SASReport report, String key) {
	Table retval = null;

	VisualElements visualElements = report.getVisualElements();
	List<VisualElement> elementList = visualElements.getVisualElementList();
	for (VisualElement element : elementList) {
	    if (!(element instanceof Table)) {
		continue;
	    }

	    Table table = (Table)element;
	    // Only the first result definition name of each table is compared; a table with an empty
	    // list throws IndexOutOfBoundsException.
	    String match = (String)table.getResultDefinitionList().get(0);
	    if (match.equals(key)) {
		retval = table;
		break;
	    }
	}

	return retval;
    }

    /**
     * This method attempts to find a table element containing the given result definition. If no table element is found, this method returns null
     * @param report - the report to search through
     * @param resultDef - the result definition (object) to look for
     * @return the table element found, or null
     */
    public static Table findTableElement(SASReport report, ResultDefinition resultDef) {
	Table desiredTable = null;

	List<ReportElement> tableList = StructureUtils.findElementsByType(report, Table.class);
	desiredTable = 
	    tableList.stream()
	    .filter(element -> element instanceof Table)
	    .map(element -> (Table)element)
	    .filter(table -> table.getResultDefinitionObjectList().contains(resultDef))
	    .findFirst().orElse(null);

	return desiredTable;
    }

    /**
     * This method removes a particular column from a table element
     * @param report - the report to search through
     * @param resultDef - the result definition referenced by the table
     * @param columnPurpose - the purpose of the column to remove
     * @return the removed column or null if no column was removed
     */
    public static Column removeTableColumn(SASReport report, ResultDefinition resultDef, String columnPurpose) {
	Column columnToRemove = null;
	if (resultDef != null && columnPurpose != null) {
	    Table table = findTableElement(report, resultDef);
	    if (table != null) {
		Columns columns = table.getColumns();
		if (columns != null) {
		    List<ColumnsChildInterface> columnsList = columns.getColumnsList();
		    for (ColumnsChildInterface element : columnsList) {
			if (!(element instanceof Column)) {
			    continue;
			}
			Column column = (Column)element;
			// The cast assumes every Column's variable object is an Item; any other type throws
			// ClassCastException, and a null variable causes a NullPointerException on getPurpose.
			Item variable = (Item)column.getVariableObject();
			if (columnPurpose.equals(variable.getPurpose())) {
			    columnToRemove = column;
			    break;
			}
		    }
		    // When no column matches, columnToRemove is still null and removing null from the list
		    // normally leaves it unchanged.
		    columnsList.remove(columnToRemove);
		}
	    }
	}
	return columnToRemove;
    }

    /**
     * This method finds the argument group with scoreCode group
     * @param procQuery - the ProceduralQuery object to search in
     * @return the desired argument group found or null if none
     */
    public static ArgumentGroup findScoreCodeArgumentGroup(ProceduralQuery procQuery) {
	ArgumentGroup retval = null;
	List<ReportElement> argGroups = StructureUtils.findElementsByType(procQuery, ArgumentGroup.class);
	for (ReportElement element : argGroups) {
	    ArgumentGroup argGroup = (ArgumentGroup)element;
	    // The search looks through every ArgumentGroup under the query, not only its direct
	    // children, and returns the first whose group is "scoreCode".
	    if ("scoreCode".equals(argGroup.getGroup())) {
		retval = argGroup;
		break;
	    }
	}
	return retval;
    }

    /**
     * This method retrieves a string value of an argument found in the scoreCode argument group
     * @param procQuery - the procedural query to search through (which may contain the child scoreCode group)
     * @param purpose - the purpose of the argument to find
     * @return the string value of the argument, if found in the scoreCode argument group, or null if none
     */
    public static String findArgValueInScoreCodeGroup(ProceduralQuery procQuery, String purpose) {
	String retval = null;
	ArgumentGroup scoreCodeArgGroup = findScoreCodeArgumentGroup(procQuery);
	if (scoreCodeArgGroup != null) {
	    Argument derivedCodePrependArg = null;
	    List<ArgumentGroupChildInterface> argList = scoreCodeArgGroup.getArgumentsGroupChildInterfaceList();
	    if (argList != null) {
		for (ArgumentGroupChildInterface arg : argList) {
		    if (arg instanceof Argument) {
			if (purpose.equals(((Argument)arg).getPurpose())) {
			    derivedCodePrependArg = (Argument)arg;
			    break;
			}
		    }
		}
		if (derivedCodePrependArg != null) {
		    ArgumentValueInterface child = derivedCodePrependArg.getArgumentValue();
		    // A value that is not a StringValue gives null, as if the argument were missing.
		    if (child != null && child instanceof StringValue) {
			retval = ((StringValue)child).getValue();
		    }
		}
	    }
	}
	return retval;
    }

    /**
     * This method finds the derivedCodePrepend value in the scoreCode argument group of a procedural query
     * @param procQuery - the ProceduralQuery object to search in
     * @return the derivedCodePrepend value or null if not found
     */
    public static String findDerivedCodePrepend(ProceduralQuery procQuery) {
	return findArgValueInScoreCodeGroup(procQuery, "derivedCodePrepend");
    }

    /**
     * This method finds the scoreCode value in the scoreCode argument group of a procedural query
     * @param procQuery - the ProceduralQuery object to search in
     * @return the code value or null if not found
     */
    public static String findScoreCode(ProceduralQuery procQuery) {
	return findArgValueInScoreCodeGroup(procQuery, "scoreCode");
    }

    /**
     * This method finds a particular argument by purpose within a procQuery element
     * @param procQuery - the ProceduralQuery to look through
     * @param purpose - the purpose of the argument to find
     * @return - the desired argument
     */
    public static Argument findArgument(ProceduralQuery procQuery, String purpose) {
	Argument desiredArgument = null;
	List<ArgumentsChildInterface> argumentList = getArgumentList(procQuery);
	if (argumentList != null && !argumentList.isEmpty()) {
	    for (ArgumentsChildInterface listElement : argumentList) {
		if (listElement instanceof Argument) {
		    Argument argument = (Argument)listElement;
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
     * This method returns the list of arguments for a given procedural query
     * @param procQuery - the procedural query whose arguments we want to return
     * @return the list of arguments of the procedural query, or null if the procedural query or its arguments are null
     */
    public static List<ArgumentsChildInterface> getArgumentList(ProceduralQuery procQuery) {
	List<ArgumentsChildInterface> argumentList = null;
	if (procQuery != null) {
	    Arguments arguments = procQuery.getArguments();
	    if (arguments != null) {
		argumentList = arguments.getArgumentList();
	    }
	}
	return argumentList;
    }

    /**
     * This method retrieves a generated data item with the given purpose
     * @param parentDataDef - the parent data definition that identifies the data source for which we should find the generated item
     * @param purpose - the purpose of the desired data item
     * @return - the desired generated data item
     */
    public static GeneratedDataItem findGeneratedDataItem(ParentDataDefinition parentDataDef, String purpose) {
	String generatedDataSourceName = parentDataDef.getDataSourceReference();
	GeneratedDataItem desiredGeneratedDataItem = null;
	DataSource dataSource = ReportStructure.findDatasource(generatedDataSourceName, parentDataDef.getSASReport());
	if (dataSource != null) {
	    BusinessItemFolder businessItemFolder = dataSource.getBusinessItemFolder();
	    if (businessItemFolder != null) {
		List<BusinessItemFolderContentInterface> dataSourceItems = businessItemFolder.getBusinessItemFolderContentList();
		for (BusinessItemFolderContentInterface item : dataSourceItems) {
		    if (item instanceof GeneratedDataItem) {
			GeneratedDataItem generatedDataItem = (GeneratedDataItem)item;
			String itemPurpose = generatedDataItem.getPurpose();
			// There is no break here, so when several generated items share the purpose, the last
			// one in the folder is returned, not the first.
			if (itemPurpose.equals(purpose)) {
			    desiredGeneratedDataItem = generatedDataItem;
			}
		    }
		}
	    }
	}
	return desiredGeneratedDataItem;
    }

    /**
     * This method retrieves a result definition with the given purpose from the statistical procedure
     * @param procQuery - the procedural query containing the result definitions to search through
     * @param purpose - the purpose of the desired result definition
     * @return the desired ResultDefinition object or null if not found
     */
    public static ResultDefinition findResultDefinition(ProceduralQuery procQuery, String purpose) {
	ResultDefinitions resultDefinitions;
	List<ResultDefinition> resultDefinitionList;
	ResultDefinition desiredResultDefinition = null;

	resultDefinitions = getResultDefinitions(procQuery);
	if (resultDefinitions != null) {
	    resultDefinitionList = resultDefinitions.getResultDefinitionList();
	    if (resultDefinitionList != null && !resultDefinitionList.isEmpty()) {
		for (ResultDefinition resultDefinition : resultDefinitionList) {
		    if (resultDefinition.getPurpose().equals(purpose)) {
			desiredResultDefinition = resultDefinition;
			break;
		    }
		}
	    }
	}

	return desiredResultDefinition;
    }

    /**
     * This method finds the ResultDefinitions which contain a ResultDefinition element with birdId
     * @param report - the SASReport to search through
     * @param resDefbirdId - the BIRD ID of the ResultDefinition we want to find (as a method to get its parent ResultDefinitions)
     * @return the ResultDefinitions which contain a ResultDefinition element with BIRD ID
     */
    public static ResultDefinitions findResultDefinitionsContaining(SASReport report, String resDefbirdId) {
	return  (ResultDefinitions)
	    ReportElementVisitorUtils.getElementsByType(report, ResultDefinition.class).
	    stream().
	    map(rd -> (ResultDefinition)rd).
	    filter(rd -> resDefbirdId.equals(rd.getName())).
	    filter(Objects::nonNull).    
	    map(rd -> rd.getParent()).
	    map(rds -> (ResultDefinitions)rds).
	    findFirst().
	    orElse(null);
    }

    /**
     * This method returns the result definitions for a given procedural query
     * @param procQuery - the procedural query whose result definitions we want to return
     * @return the result definitions of the procedural query, or null if the procedural query is null or a ResultDefinitions has not been defined yet
     */
    public static ResultDefinitions getResultDefinitions(ProceduralQuery procQuery) {
	ResultDefinitions resultDefinitions = null;
	if (procQuery != null) {
	    // This assumes the query's parent is a DataDefinition; a parent of another type throws
	    // ClassCastException.
	    DataDefinition parent = (DataDefinition)procQuery.getParent();
	    resultDefinitions = parent.getResultDefinitions();
	}
	return resultDefinitions;
    }

    /**
     * This method returns the list of result definitions for a given procedural query
     * @param procQuery - the procedural query whose result definitions we want to return
     * @return the list of result definitions of the procedural query, or an empty list if a ResultDefinitions has not been defined yet
     */
    public static List<ResultDefinition> getResultDefinitionList(ProceduralQuery procQuery) {
	List<ResultDefinition> resultDefinitionList = new ArrayList<ResultDefinition>();

	ResultDefinitions resultDefinitions = getResultDefinitions(procQuery);
	if (resultDefinitions != null) {
	    // This returns the live list, which removeResultDefinition relies on to change the report;
	    // the empty fallback is detached.
	    resultDefinitionList = resultDefinitions.getResultDefinitionList();
	}
	return resultDefinitionList;
    }

    /**
     * This method finds all the parent data definitions of a given procedural query type
     * @param report - the report to look in
     * @param procQueryType - the type of the desired procdural queries
     * @return - the list of Parent Data Definitions with a procedural query matching that type
     */
    public static List<ParentDataDefinition> findParentDataDefinitionsOfType(SASReport report, String procQueryType) {
	return
	    ReportElementVisitorUtils.
	    getElementsByType(report, ParentDataDefinition.class).
	    stream().
	    map(pdd -> (ParentDataDefinition)pdd).
	    filter(pdd -> getProcQueryWithType(pdd, procQueryType) != null).
	    collect(Collectors.toList());
    }

    /**
     * This method is used to add a new argument to a procedural query
     * @param procQuery - the procedural query to add the argument to
     * @param purpose - the purpose of the argument
     * @param value - the value of the argument
     * @param valueClass - the type of the value class for the argument
     */
    public static void addProcQueryArg(ProceduralQuery procQuery, String purpose, Object value, Class valueClass) {
	Arguments args = procQuery.getArguments();
	// The Arguments container is created when needed, so the new argument always has a list to
	// join.
	if (args == null) {
	    args = new Arguments();
	    procQuery.setArguments(args);
	}
	Argument newArgument = createArgument(purpose, value, valueClass);
	args.add(newArgument);
    }

    /**
     * This method creates a new argument from the provided parameters
     * @param purpose - the purpose for the argument to be created
     * @param value - the value for the argument to be created
     * @param valueClass - the type of the value class for the argument
     * @return the created argument
     */
    public static Argument createArgument(String purpose, Object value, Class valueClass) {
	Argument arg = new Argument();
	arg.setPurpose(purpose);
	ArgumentValueInterface valObj = null;
	// Only these five value classes are supported; any other class leaves the argument without a
	// value. The value must match the chosen class, or the cast throws ClassCastException.
	if (valueClass.equals(StringValue.class)) {
	    valObj = new StringValue();
	    ((StringValue)valObj).setValue((String)value);
	} else if (valueClass.equals(IntValue.class)) {
	    valObj = new IntValue();
	    ((IntValue)valObj).setValue((Integer)value);
	} else if (valueClass.equals(BooleanValue.class)) {
	    valObj = new BooleanValue();
	    ((BooleanValue)valObj).setValue((Boolean)value);
	} else if (valueClass.equals(DoubleValue.class)) {
	    valObj = new DoubleValue();
	    ((DoubleValue)valObj).setValue((Double)value);
	} else if (valueClass.equals(ReferenceValue.class)) {
	    valObj = new ReferenceValue();
	    ((ReferenceValue)valObj).setValue((String)value);
	}
	arg.setArgumentValue(valObj);
	return arg;
    }

    /**
     * This method is used to remove a specific argument from a procedural query
     * @param procQuery - the procedural query to remove the argument of
     * @param purpose - the purpose of the argument to be removed
     */
    public static void removeProcQueryArg(ProceduralQuery procQuery, String purpose) {
	Arguments args = procQuery.getArguments();
	if (args != null) {
	    List<ArgumentsChildInterface> argumentList = args.getArgumentList();
	    // Only the first argument with the purpose is removed.
	    Argument argumentToRemove = findArgument(procQuery, purpose);
	    if (argumentToRemove != null) {
		argumentList.remove(argumentToRemove);
	    }
	}
    }

    /**
     * This method finds a procedural query with the given type in a Parent Data Element
     * @param pdd - the parent data definition to search through
     * @param procQueryType - the type to find the procedural query with
     * @return the ProceduralQuery element with "procQueryType", or null if not found
     */
    public static ProceduralQuery getProcQueryWithType(ParentDataDefinition pdd, String procQueryType) {
	return
	    pdd.getDataDefinitionList().stream()
	    .map(dd -> dd.getProceduralQuery())
	    .filter(Objects::nonNull)
	    .filter(procQuery -> procQueryType.equals(procQuery.getType()))
	    .findFirst().orElse(null);
    }

    /**
     * This method finds a Graph element that resolves to the desired result definition
     * @param report - the report to search through for the graph
     * @param resDefBirdId - the BIRD ID of the result definition we want to find Graphs for
     * @param graphType - check on this type of graph
     * @return - the Graph element that is being searched for
     */
    public static Graph findGraphForResultDefinition(SASReport report, String resDefBirdId, String graphType) {
	VisualElements vizElements = report.getVisualElements();
	if (vizElements != null) {
	    return
		vizElements.getVisualElementList().stream()
		.filter(vizElem -> vizElem instanceof Graph)
		.map(graph -> (Graph)graph)
		.filter(graph -> graph.getResultDefinitionList().contains(resDefBirdId))
		.filter(Objects::nonNull)
                .filter(graph -> graphType.equals(graph.getGraphType()) || 
                        graphType.equals(VisualElementHelper.getGraphVisualType(graph)))
		.findFirst().orElse(null);
	}
	return null;
    }

    /**
     * This method finds the composite visual for a given graph
     * @param report - the report object to mine for the composite visual
     * @param graph - the graph element we're attempting to find the composite visual for
     * @return the composite visual found
     */
    public static CompositeVisual findCompositeVisualForGraph(SASReport report, Graph graph) {
	CompositeVisuals compositeVisuals = report.getCompositeVisuals();
	if (compositeVisuals != null) {
	    return
		compositeVisuals.getCompositeVisualList().stream()
		.filter(compositeVisual -> compositeVisualContainsGraph(compositeVisual, graph))
		.findFirst().orElse(null);
	}
	return null;
    }

    /**
     * This method takes a composite visual and a 2.x graph element and says whether or not the composite visual contains
     * the graph element
     * @param compositeVisual - the composite visual to be checked
     * @param graph - the graph element
     * @return true if the composite visual contains the graph element, false otherwise
     */
    public static boolean compositeVisualContainsGraph(CompositeVisual compositeVisual, Graph graph) {
	List<CompositeMember> compositeMembers = compositeVisual.getCompositeMemberList();
	if (compositeMembers != null) {
	    return 
		compositeMembers.stream()
		.anyMatch(compositeMember -> graph.getName().equals(compositeMember.getReference()));
	}
	return false;
    }

    /**
     * This method finds a graph element of a given type from the composite visual specified
     * @param compositeVisual - the composite visual to investigate for the graph element
     * @param graphType - the type of graph we wish to find
     * @return the graph element of that type in the composite visual or null of not found
     */
    public static Graph findGraphInCompositeVisual(CompositeVisual compositeVisual, String graphType) {
	List<CompositeMember> compositeMembers = compositeVisual.getCompositeMemberList();
	if (compositeMembers != null) {
	    return
		compositeMembers.stream()
		.map(compositeMember -> compositeMember.getReferenceObject())
		.filter(vizElement -> vizElement instanceof Graph)
		.filter(Objects::nonNull)
		.map(graph -> (Graph)graph)
                .filter(graph -> graphType.equals(graph.getGraphType()) || 
                        graphType.equals(VisualElementHelper.getGraphVisualType(graph)))
		.findFirst().orElse(null);
	}
	return null;
    }

    /**
     * This method returns the first Text element that is found in given composite visual, or null
     * @param compositeVisual - the composite visual to look in
     * @return - a Text element that is contained in that composite visual
     */
    public static Text findFirstTextInCompositeVisual(CompositeVisual compositeVisual) {
	List<CompositeMember> compositeMembers = compositeVisual.getCompositeMemberList();
	if (compositeMembers != null) {
	    return
		compositeMembers.stream()
		.map(compositeMember -> compositeMember.getReferenceObject())
		.filter(vizElement -> vizElement instanceof Text)
		.map(text -> (Text)text)
		.findFirst().orElse(null);
	}
	return null;
    }

    /**
     * This method finds the Parent Data Definition for a given 2.x graph element, via its dataName. This method will return null if 
     * the Graph element's dataName does not match any Parent Data Definitions in the SASReport
     * @param report - the report object to mine for the parent data definition
     * @param graph - the graph we're trying to find the parent data definition for
     * @return - the parent data definition found, or null if none is found
     */
    public static ParentDataDefinition findParentDataDefinitionForGraph(SASReport report, Graph graph) {
	String pddName = graph.getDataName();
	DataDefinitions dataDefs = report.getDataDefinitions();
	if (dataDefs != null && pddName != null) {
	    return
		dataDefs.getDataDefinitionList().stream()
		.filter(dataDef -> pddName.equals(dataDef.getName()))
		.map(dataDef -> (ParentDataDefinition)dataDef)
		.findFirst().orElse(null);
	}
	return null;
    }

    /**
     * This method searches for the SyntheticItems of the result definition with the given purpose within a Parent Data Definition
     * @param pdd - the parent data definition to look for the synthetic items in
     * @param purpose - the purpose of the result definition whose synthetic items we would like to find
     * @return the desired SyntheticItems object
     */
    public static SyntheticItems findSyntheticItems(ParentDataDefinition pdd, String purpose) {
	SyntheticItems retval = null;

	// The name is taken from the first result definition with the purpose that has a single
	// synthetic items name, and the matching block is then looked up among the business items.
	String syntheticItemsName = 
	    ReportElementVisitorUtils.getElementsByType(pdd, ResultDefinition.class).
	    stream().
	    map(rd -> (ResultDefinition)rd).
	    filter(rd -> purpose.equals(rd.getPurpose())).
	    map(rd -> rd.getSyntheticItemsNameList()).
	    filter(Objects::nonNull).
	    filter(list -> list.size() == 1).
	    map(list -> list.get(0)).
	    findFirst().orElse(null);
	if (syntheticItemsName != null) {
	    BusinessItems bizItems = pdd.getBusinessItems();
	    if (bizItems != null) {
		retval = 
		    bizItems.getBusinessItemsContentList().stream()
		    .filter(bizItem -> bizItem instanceof SyntheticItems)
		    .map(bizItem -> (SyntheticItems)bizItem)
		    .filter(synthItems -> syntheticItemsName.equals(synthItems.getName()))
		    .findFirst().orElse(null);
	    }
	}

	return retval;
    }

    /**
     * This method retrieves the synthetic items for a given result definition of a given procedural query
     * @param procQuery - the procedural query to search through
     * @param purpose - the purpose of the result definition whose synthetic items we wish to find
     * @return - the desired object containing the synthetic items
     */
    public static SyntheticItems findSyntheticItems(ProceduralQuery procQuery, String purpose) {
	ResultDefinition resultDef;
	SyntheticItems desiredSynthItems = null;
	String synthItemName;

	resultDef = findResultDefinition(procQuery, purpose);
	if (resultDef != null) {
	    // The first synthetic items object is used when it is already resolved; otherwise it is
	    // looked up by the first name in the list. Either list being empty throws
	    // IndexOutOfBoundsException.
	    desiredSynthItems = (SyntheticItems)resultDef.getSyntheticItemsObjectList().get(0);
	    if (desiredSynthItems == null) {
		synthItemName = (String)resultDef.getSyntheticItemsNameList().get(0);
		desiredSynthItems = (SyntheticItems)UniqueNameUtils.findElementByName(procQuery.getSASReport(), synthItemName);
	    }
	}

	return desiredSynthItems;
    }

    /**
     * This method adds a new row to a given Synthetic Items object
     * @param synthItems - the synthetic items to be modified in this method
     * @param purpose - the purpose of the new item
     * @param factory - the UniqueNameFactory used to create new items in this method
     * @return the newly created Item object that has been added to the synthetic items
     */
    public static Item addSyntheticItemsItem(SyntheticItems synthItems, String purpose, UniqueNameFactory factory) {
	Item item = new Item();
	item.setName(factory.makeName(Item.class));
	item.setPurpose(purpose);
	synthItems.getItemList().add(item);
	return item;
    }

    /**
     * This method adds a new result definition and a new synthetic items
     * @param pdd - the parent data definition to add the result definition and synthetic items to
     * @param resDefPurpose - the purpose of the resultDefinition to be created
     * @param itemPurposes - the purposes of the items in the synthetic items to be created
     * @param factory - the UniqueNameFactory used to create new elements in this method
     */
    public static void addNewResultDefinitionAndSyntheticItems(ParentDataDefinition pdd, String resDefPurpose, String[] itemPurposes, UniqueNameFactory factory) {
	String synthItemsName;
	SyntheticItems synthItems = null;
	if (itemPurposes != null) {
	    synthItemsName = factory.makeName(SyntheticItems.class);
	    synthItems = new SyntheticItems();
	    synthItems.setName(synthItemsName);
    
	    BusinessItems bizItems = pdd.getBusinessItems();
	    if (bizItems == null) {
		bizItems = new BusinessItems();
		pdd.setBusinessItems(bizItems);
	    }
    
	    List<BusinessItemsContentInterface> bizItemsList = bizItems.getBusinessItemsContentList();
	    bizItemsList.add(synthItems);
	}
    
	ResultDefinition resDef = new ResultDefinition();
	resDef.setPurpose(resDefPurpose);
	resDef.setName(factory.makeName(ResultDefinition.class));
    
	List<DataDefinition> ddList = pdd.getDataDefinitionList();
	// The new result definition goes into the first data definition only; when there is none, it
	// is created but never attached.
	if (ddList != null && !ddList.isEmpty()) {
	    DataDefinition dd = ddList.get(0);
	    ResultDefinitions resDefs = dd.getResultDefinitions();
	    if (resDefs == null) {
		resDefs = new ResultDefinitions();
		dd.setResultDefinitions(resDefs);
	    }
	    resDefs.add(resDef);
	}
    
	// Synthetic items are created and attached only when purposes are given; with null, only the
	// result definition is added.
	if (itemPurposes != null) {
	    List<SyntheticItems> synthItemsList = new ArrayList<SyntheticItems>();
	    synthItemsList.add(synthItems);
	    resDef.setSyntheticItemsObjectList(synthItemsList);
    
	    List<Item> itemList = new ArrayList<Item>();
	    for (String itemPurpose : itemPurposes) {
		Item item = new Item();
		item.setName(factory.makeName(Item.class));
		item.setPurpose(itemPurpose);
		itemList.add(item);
	    }
	    // Items get names from the factory in the order of itemPurposes, so column order follows
	    // the given array.
	    synthItems.setItemList(itemList);
	}
    }

    /**
     * This method creates a new Table element and adds to a Composite Visual
     * @param procQuery - the procedural query searched through to form the table and parent data definition
     * @param compositeVisual - the composite visual to add to
     * @param presentation - the desired presentation for the new table
     * @param resDefPurpose - the purpose of the result definition whose synthetic items feed the table
     * @param itemPurposes - the purposes of the synthetic items to show as columns
     * @param factory - the UniqueNameFactory used to create new elements in this method
     */
    public static void createAndAddTable(ProceduralQuery procQuery, CompositeVisual compositeVisual, String presentation, String resDefPurpose, List<String> itemPurposes, UniqueNameFactory factory) {
	Table table;
	DataDefinition dd = (DataDefinition)procQuery.getParent();
	ParentDataDefinition pdd = (ParentDataDefinition)dd.getParent();
	SASReport report = pdd.getSASReport();
	VisualElements vizElements = report.getVisualElements();
	if (vizElements == null) {
	    vizElements = new VisualElements();
	    report.setVisualElements(vizElements);
	}
	List<VisualElement> vizElementList = vizElements.getVisualElementList();
    
	SyntheticItems synthItems = findSyntheticItems(pdd, resDefPurpose);
	if (synthItems != null) {
	    List<Item> itemsList = synthItems.getItemList();
	    List<Item> items = itemsList.stream().filter(item -> itemPurposes.contains(item.getPurpose())).collect(Collectors.toList());
	    // A table is built only when at least one synthetic item's purpose appears in
	    // itemPurposes.
	    if (items != null && !items.isEmpty()) {
		table = new Table();
		// The table is added to the report's visual elements before it is named, and is also
		// listed as a supplemental visual of the composite visual.
		vizElementList.add(table);
		table.setName(factory.makeName(Table.class));
		table.setPresentation(presentation);
		table.setDataObject(pdd);
		List<ResultDefinition> resDefs = new ArrayList<ResultDefinition>();
		// The result definition is looked up again through the query's own result definitions, so
		// it can be null if that lookup fails.
		resDefs.add(findResultDefinition(procQuery, resDefPurpose));
		table.setResultDefinitionObjectList(resDefs);
		
		Columns columns = new Columns();
		table.setColumns(columns);
		for (Item item : items) {
		    Column column = new Column();
		    columns.add(column);
		    column.setVariableObject(item);
		}
		compositeVisual.getSupplementalVisualObjectList().add(table);
	    }
	}
    }

    /**
     * This method is usd to grab the next 'guaranteed' unique sequence number that can be used in generating 
     * new result definitions or synthetucs items
     * @param factory - the UniqueNameFactory used by the conversion process
     * @return the sequence number to use in any new result definition or synthetic items
     */
    public static String getSequenceNumber(UniqueNameFactory factory) {
	// The first two characters of a generated DataDefinition name are dropped and the rest is used
	// as the sequence, which also uses up one name in the factory.
	String sequenceNumber = factory.makeName(DataDefinition.class).substring(2); 
	return sequenceNumber;
    }

    /**
     * This method removes an existing result defintion from the list of them in the given procedural query
     * @param procQuery - the procedural query to remove the result definition from
     * @param purpose - the purpose of the result definition to remove
     */
    public static void removeResultDefinition(ProceduralQuery procQuery, String purpose) {
	List<ResultDefinition> resultDefinitionList = getResultDefinitionList(procQuery);
	ResultDefinition resultDefinitionToRemove = findResultDefinition(procQuery, purpose);
	// This assumes a result definition with the purpose exists; a null here throws
	// NullPointerException. Its synthetic items are removed from the business items before the
	// result definition itself is removed.
	List<SyntheticItems> syntheticItemsList = resultDefinitionToRemove.getSyntheticItemsObjectList();
	for (SyntheticItems syntheticItems: syntheticItemsList) {
	    removeSyntheticItems(procQuery, syntheticItems);
	}
	resultDefinitionList.remove(resultDefinitionToRemove);
    }

    /**
     * This method removes an entity of SyntheticItems from the BusinessItems in a ProceduralQuery
     * @param procQuery - the ProceduralQuery to remove the SyntheticItems from
     * @param syntheticItems - the SyntheticItems to remove
     */
    public static void removeSyntheticItems(ProceduralQuery procQuery, SyntheticItems syntheticItems) {
	List<BusinessItemsContentInterface> businessItems = getBusinessItemsList(procQuery);
	// When the parent data definition has no BusinessItems, the list is a fresh empty list, so the
	// removal has no effect on the report.
	businessItems.remove(syntheticItems);
    }

    /**
     * This method finds the saved BusinessItems of a procedural query
     * @param procQuery - the procedural query whose BusinessItems we wish to retrieve
     * @return the BusinessItems
     */
    public static BusinessItems getBusinessItems(ProceduralQuery procQuery) {
	ParentDataDefinition parentDataDef = (ParentDataDefinition)procQuery.findClosestParent(ParentDataDefinition.class);
	return getBusinessItems(parentDataDef);
    }

    /**
     * This method finds the saved BusinessItems of a parent data definition
     * @param pdd - the parent data definition whose BusinessItems we wish to retrieve
     * @return the BusinessItems
     */
    public static BusinessItems getBusinessItems(ParentDataDefinition pdd) {
	BusinessItems businessItems = null;

	if (pdd != null) {
	    businessItems = pdd.getBusinessItems();
	}
	return businessItems;
    }

    /**
     * This method retrieves and returns the Business Items saved
     * @param proceduralQuery - the procedural query whose business items we wish to retrieve
     * @return the business items list
     */
    public static List<BusinessItemsContentInterface> getBusinessItemsList(ProceduralQuery proceduralQuery) {
	ParentDataDefinition parentDataDef = (ParentDataDefinition)proceduralQuery.findClosestParent(ParentDataDefinition.class);
	return getBusinessItemsList(parentDataDef);
    }

    /**
     * This method retrieves and returns the Business Items saved
     * @param pdd - the parent data definition whose business items we wish to retrieve
     * @return the business items list
     */
    public static List<BusinessItemsContentInterface> getBusinessItemsList(ParentDataDefinition pdd) {
	List<BusinessItemsContentInterface> businessItemList = new ArrayList<BusinessItemsContentInterface>();

	BusinessItems businessItems = getBusinessItems(pdd);
	if (businessItems != null) {
	    // This returns the live list held by BusinessItems, so callers that add to or remove from
	    // it change the report. When there are no BusinessItems, additions go to a detached list
	    // and are lost.
	    businessItemList = businessItems.getBusinessItemsContentList();
	}

	return businessItemList;
    }

    /**
     * This method retrieves and returns the Business Items saved on the data source
     * @param dataSource - the data source whose business items we wish to retrieve
     * @return the business items list
     */
    public static List<BusinessItemFolderContentInterface> getDataSourceBusinessItemList(DataSource dataSource) {
	List<BusinessItemFolderContentInterface> businessItemList = new ArrayList<BusinessItemFolderContentInterface>();

	if (dataSource != null) {
	    BusinessItemFolder businessItemFolder = dataSource.getBusinessItemFolder();
	    if (businessItemFolder != null) {
		// This is the live folder list; the empty fallback list is not attached to the data
		// source.
		businessItemList = businessItemFolder.getBusinessItemFolderContentList();
	    }
	}

	return businessItemList;
    }

    /**
     * This method finds the first Text element in the composite visual containing the given graph, if it exists
     * @param report - the report to search through for the text
     * @param graph - the Graph we want to find Text for
     * @return - the Text element that is being searched for
     */
    public static Text findTextForGraph(SASReport report, Graph graph) {
	Text retval = null;
	CompositeVisual compViz = findCompositeVisualForGraph(report, graph);
	if (compViz != null) {
	    retval = findFirstTextInCompositeVisual(compViz);
	}
	return retval;
    }

    /**
     * This method finds the primary Graph of the given report and GraphElement (in a CompositeVisual)
     * @param report - the report to search through for the primary Graph element
     * @param graph - the Graph to find the primary Graph element for
     * @return the primary Graph
     */
    public static Graph findPrimaryGraph(SASReport report, Graph graph) {
	Graph retval = null;
	CompositeVisual compViz = findCompositeVisualForGraph(report, graph);
	if (compViz != null) {
	    List<CompositeMember> compositeMembers = compViz.getCompositeMemberList();
	    if (compositeMembers != null) {
		return
		    compositeMembers.stream()
		    .filter(compositeMember -> "primary".equals(compositeMember.getRole()))
		    .map(compositeMember -> compositeMember.getReferenceObject())
		    .filter(vizElement -> vizElement instanceof Graph)
		    .map(text -> (Graph)text)
		    .findFirst().orElse(null);
	    }
	}
	return retval;
    }

    /**
     * This method retrieves an Item from a SyntheticItems table
     * @param syntheticItems - the synthetic items to search through
     * @param itemPurpose - the purpose of the desired Item
     * @return - the desired Item or null if not found or itemPurpose is null
     */
    public static Item findItem(SyntheticItems syntheticItems, String itemPurpose) {
	List<Item> itemList;
	Item desiredItem = null;

	// A null purpose returns null without reading the item list.
	if (itemPurpose != null) {
	    itemList = syntheticItems.getItemList();
	    desiredItem = 
		itemList.stream()
		.filter(item -> itemPurpose.equals(item.getPurpose()))
		.findFirst().orElse(null);
	}

	return desiredItem;
    }

    /**
     * This method will return the name of a Data Item, or an empty string if the item is null
     * @param item
     * @return the name, or an empty string if item is null
     */
    public static String getBusinessItemName(BusinessItem item) {
	// An empty string, not null, is returned for a null item, so callers can concatenate the
	// result without a check.
	String name = "";
	if (item != null) {
	    name = item.getName();
	}
	return name;
    }

    /**
     * This method will return a list of Composite Visual elements that match a specific type
     * @param report - the report object to retrieve the Composite Visuals from
     * @param compositeVisualType - the type to search for
     * @return a list of Composite Visual elements in the report that matches that type, or an empty list if none found
     */
    public static List<CompositeVisual> getCompositeVisualListOfType(SASReport report, String compositeVisualType) {
	List<CompositeVisual> desiredCompositeVisualList = new ArrayList<CompositeVisual>();

	CompositeVisuals compositeVisuals = report.getCompositeVisuals();
	if (compositeVisuals != null) {
	    List<CompositeVisual> compositeVisualList = compositeVisuals.getCompositeVisualList();
	    for (CompositeVisual compositeVisual : compositeVisualList) {
		if (compositeVisualType.equals(compositeVisual.getType())) {
		    desiredCompositeVisualList.add(compositeVisual);
		}
	    }
	}

	return desiredCompositeVisualList;
    }

    /*
     * This method returns an EditorProperty with a particular property name, if it exists.
     * graph - the graph to search for the presence of the given property name
     * propertyName - the name of the property to search for
     * returns - the EditorProperty with that property name, otherwise null.
     */
    public static EditorProperty findGraphEditorProperty(Graph graph, String propertyName) {
	EditorProperty editorProperty = null;

	if (graph != null && propertyName != null) {
	    EditorProperties editorProperties = graph.getEditorProperties();
	    if (editorProperties != null) {
		List<EditorProperty> editorPropertyList = editorProperties.getEditorPropertyList();
		editorProperty =
		    editorPropertyList.stream()
		    .filter(property -> propertyName.equals(property.getPropertyKey()))
		    .findFirst().orElse(null);
	    }
	}

	return editorProperty;
    }

    /**
     * This method adds a property for a particular graph. If the name of the property exists, that entity's value is updated with the new one.
     * graph - the graph to search for the presence of the given property name
     * propertyName - the name of the property to search for
     * propertyValue - the value of the property to add to the graph
     */
    public static void addOrUpdateGraphEditorProperty(Graph graph, String propertyName, String propertyValue) {
	EditorProperty editorProperty = findGraphEditorProperty(graph, propertyName);
	if (editorProperty == null) {
	    // The EditorProperties container is created when needed, so a new property always has a
	    // parent to join.
	    if (graph.getEditorProperties() == null) {
		graph.setEditorProperties(new EditorProperties());
	    }
	    editorProperty = new EditorProperty();
	    editorProperty.setPropertyKey(propertyName);
	    editorProperty.setValue(propertyValue);
	    EditorProperties editorProperties = graph.getEditorProperties();
	    editorProperties.add(editorProperty);
	} else {
	    editorProperty.setValue(propertyValue);
	}
    }

    /**
     * This method retrieves a RelationalDataItem for a give dat definition, given a base value 
     * @param pdd - the parent data definition to search for the relational data item
     * @param base - the base object to find the corresponding relational data item for
     * @return the relational data item desired or null of not found
     */
    public static RelationalDataItem findRelationalDataItemWithBase(ParentDataDefinition pdd, BusinessItem base) {
	RelationalDataItem desiredRdi = null;

	BusinessItems businessItems = pdd.getBusinessItems();
	if (businessItems != null) {
	    List<BusinessItemsContentInterface> businessItemList = businessItems.getBusinessItemsContentList();
	    desiredRdi = (RelationalDataItem)
		businessItemList.stream()
		.filter(item -> item instanceof RelationalDataItem)
		.map(item -> (RelationalDataItem)item)
		.filter(rdi -> base == rdi.getBaseObject())
		.findFirst().orElse(null);
	}

	return desiredRdi;
    }

    /**
     * This method retrieves a Dynamic Data Item with a particular purpose
     * @param pdd - the parent data definition (for the data source that is to be searched for the Dynamic Data Item)
     * @param purpose - the purpose of the Business Item we want to find
     * @return the Dynamic Data Item with the particular purpose
     */
    public static DynamicDataItem findDynamicDataItem(ParentDataDefinition pdd, String purpose) {
	DynamicDataItem ddi = null;

	// The data source object must already be resolved on the parent data definition; no lookup by
	// name is done here.
	DataSource dataSource = pdd.getDataSourceObject();
	if (dataSource != null && purpose != null) {
	    BusinessItemFolder bif = dataSource.getBusinessItemFolder();
	    if (bif != null) {
		List<BusinessItemFolderContentInterface> itemList = bif.getBusinessItemFolderContentList();
		ddi = (DynamicDataItem)
		    itemList.stream()
		    .filter(item -> item instanceof DynamicDataItem)
		    .map(item -> (DynamicDataItem)item)
		    .filter(item -> purpose.equals(item.getPurpose()))
		    .findFirst().orElse(null);
	    }
	}

	return ddi;
    }

    /**
     * This method adds a Relational Data Item to a Parent Data Definition
     * @param pdd - the Parent Data Definition to add to
     * @param base - the base for the new Relational Data Item
     * @param factory - the UniqueNameFactory used by the conversion process
     * @return the new Relational Data Item
     */
    public static RelationalDataItem addRelationalDataItem(ParentDataDefinition pdd, BusinessItem base, UniqueNameFactory factory) {
	RelationalDataItem newRdi = null;

	if (pdd != null && base != null) {
	    // getBusinessItems creates the BusinessItems when it is absent, so the new item always
	    // reaches the report.
	    List<BusinessItemsContentInterface> businessItemList = getBusinessItemsList(pdd);
	    newRdi = new RelationalDataItem();
	    newRdi.setName(factory.makeName(RelationalDataItem.class));
	    newRdi.setBaseObject(base);
	    businessItemList.add(newRdi);
	}

	return newRdi;
    }

    /**
     * This method removes a Relational Data Item from Business Items of a parent data definition
     * @param pdd - the Parent Data Definition to remove from
     * @param rdiToRemove = the Relational Data Item to remove
     */
    public static void removeRelationalDataItem(ParentDataDefinition pdd, RelationalDataItem rdiToRemove) {
	if (pdd != null && rdiToRemove != null) {
	    List<BusinessItemsContentInterface> businessItemList = getBusinessItemsList(pdd);
	    businessItemList.remove(rdiToRemove);
	}
    }

    /**
     * This method removes an Item from a SyntheticItems object
     * @param pdd - the Parent Data Definition to search for SyntheticItems in
     * @param synthItemPurpose - the purpose of the SyntheticItems to search for
     * @param itemPurpose - the purpose of the Item to search for
     * @return the item that was removed from the SyntheticItems object
     */
    public static Item removeItemFromSyntheticItems(ParentDataDefinition pdd, String synthItemPurpose, String itemPurpose) {
	SyntheticItems syntheticItems;
	Item itemToRemove = null;

	if (pdd != null && synthItemPurpose != null) {
	    syntheticItems = findSyntheticItems(pdd, synthItemPurpose);
	    if (syntheticItems != null) {
		List<Item> itemList = syntheticItems.getItemList();
		// When the item is not found, null is passed to remove, which normally leaves the list
		// unchanged.
		itemToRemove = ConversionHelper.findItem(syntheticItems, itemPurpose);
		itemList.remove(itemToRemove);
	    }
	}

	return itemToRemove;
    }

    /**
     * This method removes any unreferenced extra RelationalDataItems from a given list of BusinessItemsContentInterface
     * @param report - the report object to search through for unreferenced extra RelationalDataItems
     * @param businessItemList - the business item list
     */
    public static void removeUnreferencedExtraRdi(SASReport report, List<BusinessItemsContentInterface> businessItemList) {
	List<RelationalDataItem> extraRdiToRemove = new ArrayList<RelationalDataItem>();
	RelationalDataItem rdi;

	//Look for each rdi's name in the serialized report. If it only occurs once, i.e. in the businessItems,
	//it is not referenced anywhere else and can be removed.

	String reportAsString = XML.getXMLAsString(report);
	String rdiName;
	int startSize;
	int endSize;
	int count;	
	for (BusinessItemsContentInterface item : businessItemList) {
	    if (item instanceof RelationalDataItem) {
		rdi = (RelationalDataItem)item;
		rdiName = rdi.getName();
		// Each item starts counting from the full serialized report, so one item's removals never
		// affect another item's count.
		String countingReportString = reportAsString;
		startSize = countingReportString.length();
		// Only occurrences followed by a quote, '<', space, comma or '}' are counted, so a name
		// that appears as the prefix of a longer name followed by another character is not
		// counted.
		countingReportString = countingReportString.replace(rdiName + '"', "");
		countingReportString = countingReportString.replace(rdiName + '<', "");
		countingReportString = countingReportString.replace(rdiName + ' ', "");
		countingReportString = countingReportString.replace(rdiName + ',', "");
		countingReportString = countingReportString.replace(rdiName + '}', "");
		endSize = countingReportString.length();
		// Each removal in the replace calls above strips the name plus one trailing delimiter, so
		// the length drop divided by (name length + 1) gives the number of occurrences; for a
		// 5-character name seen twice, startSize - endSize is 12 and 12 / 6 gives 2.
		count = ((startSize - endSize) / (rdiName.length() + 1));
		// A count of one means the name appears only where the item itself is defined, so nothing
		// else in the serialized report refers to it.
		if (count == 1) { //only the business item definition itself, no other reference
		    extraRdiToRemove.add(rdi);
		}
	    }
	}
	// Removal is collected first and applied after the loop so the list is not changed while it is
	// being iterated.
	businessItemList.removeAll(extraRdiToRemove);
    }

    /**
     * This method finds all timeOpts xml elements selected by the xpath and sets or removes their tickValueFormat attribute
     * @param processor - the StatGraphProcessor used to select the elements
     * @param xpath - the xpath to use to "zero" in to the required element
     * @param addTickValueFormat - when true this will set tickValueFormat="DATA". Else it is expected to remove the tickValueFormat attribute. 
     * @return true when at least one timeOpts element was updated, else false
     */
    public static boolean addTimeOptsAttrs(StatGraphProcessor processor, String xpath, boolean addTickValueFormat) {
	boolean retval = false;
	List<Element> timeOpts = processor.getElements(xpath);
	if (timeOpts != null) {
	    for (Element timeOpt : timeOpts) {
		// The attribute is set or removed on every selected element; the return value only says
		// whether any element was selected.
		if (addTickValueFormat) {
		    timeOpt.setAttribute("tickValueFormat","DATA");
		} else {
		    timeOpt.removeAttribute("tickValueFormat");
		}
		retval = true;
	    }
	}
	return retval;
    }
}
