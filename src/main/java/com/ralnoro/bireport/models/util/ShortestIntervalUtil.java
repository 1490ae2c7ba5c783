/*
 * Walks a report's object graph, starting from a data definition or a filter expression, and finds
 * the finest time interval that any date or time logic in it depends on. Intervals are ranked from
 * "now" (finest) up to "alltime" (coarsest). Each static entry point makes a fresh instance,
 * walks, and returns that instance's smallestInterval, which stays null when nothing matches. The
 * walk fans out through data definitions, data sources, applied filters, query arguments, business
 * items and expression trees, and a shared seen set stops each definition, source and item from
 * being visited twice, so reference cycles end. Intervals enter only through merge, which is
 * called for functions applied to now and for timeframe operators, and merge keeps the lower rank,
 * so the walk order does not change the result.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.BasicDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.FilterItem;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.SplineEffect;
import com.ralnoro.bireport.models.data.live.definition.AbstractRankingElement;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItem;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItems;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItemsChildInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItem;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItems;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItemsChildInterface;
import com.ralnoro.bireport.models.data.live.definition.PluggableQuery;
import com.ralnoro.bireport.models.data.live.definition.PredefinedDataItem;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.definition.RankItemsChildInterface;
import com.ralnoro.bireport.models.data.live.definition.RankLevel;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.geomap.LookupDataItem;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroupChildInterface;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ExpressionValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.data.live.reference.ReferenceTable;
import com.ralnoro.bireport.models.data.live.source.Calculation;
import com.ralnoro.bireport.models.data.live.source.Calculations;
import com.ralnoro.bireport.models.data.live.source.DefaultCalculation;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.data.live.source.GroupingParameter;
import com.ralnoro.bireport.models.data.live.source.Hierarchy;
import com.ralnoro.bireport.models.data.live.source.Level;
import com.ralnoro.bireport.models.data.live.source.ScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.data.live.source.SourcePredefinedDataItem;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.BetweenOperator;
import com.ralnoro.bireport.models.expression.BinaryExpression;
import com.ralnoro.bireport.models.expression.ConditionalInterface;
import com.ralnoro.bireport.models.expression.ExpressionOperators;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.FirstOrLastValue;
import com.ralnoro.bireport.models.expression.InOperator;
import com.ralnoro.bireport.models.expression.InnerTableExpression;
import com.ralnoro.bireport.models.expression.IsMissingOperator;
import com.ralnoro.bireport.models.expression.IsSetOperator;
import com.ralnoro.bireport.models.expression.LogicalConstant;
import com.ralnoro.bireport.models.expression.LogicalOperator;
import com.ralnoro.bireport.models.expression.NotOperator;
import com.ralnoro.bireport.models.expression.NumericExpression;
import com.ralnoro.bireport.models.expression.PathLengthExpression;
import com.ralnoro.bireport.models.expression.PromptReference;
import com.ralnoro.bireport.models.expression.SankeyExpression;
import com.ralnoro.bireport.models.expression.SelectInterface;
import com.ralnoro.bireport.models.expression.SortExpression;
import com.ralnoro.bireport.models.expression.StringExpression;
import com.ralnoro.bireport.models.expression.SuppressionExpression;
import com.ralnoro.bireport.models.expression.TableExpression;
import com.ralnoro.bireport.models.expression.TimeframeExpression;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.expression.ValueTuple;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.names.UniqueNameUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class ShortestIntervalUtil {
	/**
	 * Finest interval merged so far. It is null until the first merge with a tag that lookup
	 * resolves, and both entry points return it as it stands.
	 */
	private BasicDataItem.Interval smallestInterval = null;

	/**
	 * Stores the report before walking so Variable nodes can be resolved by name. A null
	 * expression returns null without storing the report.
	 */
	public static BasicDataItem.Interval findShortestInterval(AbstractExpression expression, SASReport report){
		ShortestIntervalUtil instance = new ShortestIntervalUtil();
		instance.collectIntervalsFromExpression(expression, report);
		return instance.smallestInterval;
	}

	/**
	 * Name lookups use the definition's own report, which mergeIntervalsOfTopDataDefinition reads.
	 * A null definition returns null.
	 */
	public static BasicDataItem.Interval findShortestInterval(DataDefinition dataDefinition){
		ShortestIntervalUtil instance = new ShortestIntervalUtil();
		instance.collectIntervalsFromDataDefinition(dataDefinition);
		return instance.smallestInterval;
	}

	/**
	 * Tags ordered from finest to coarsest, and the array index is the rank merge compares: now 0,
	 * second 1, minute 2, hour 3, day 4, week 5, weekv 6, month 7, quarter 8, year 9, alltime 10.
	 */
	private String orderedOps[] = {"now", "second", "minute", "hour", "day", "week", "weekv", "month", "quarter", "year", "alltime"};

	/**
	 * Shared by all instances and filled once by the first constructor call. The fields are set
	 * only after both maps are built, so a non-null rankByInterval means nextFinerInterval is set too.
	 */
	private static TreeMap rankByInterval = null;
	private static TreeMap nextFinerInterval = null;

	/**
	 * Builds the shared tables on first use. The rank map is keyed by looked-up interval objects,
	 * while the finer-step map stays keyed by tag strings, the form merge receives before its
	 * lookup.
	 */
	private ShortestIntervalUtil(){
		if (rankByInterval == null){
			TreeMap tempMap = new TreeMap();
			int n = 0;
			for (String op : orderedOps){
				// The rank stored is the position in orderedOps, so a lower number means a finer
				// interval.
				tempMap.put(BasicDataItem.Interval.lookup(op), n++);
			}
			TreeMap tempLowerMap = new TreeMap();
			// Maps each tag to the next finer tag. "now" maps to itself, so the descent
			// stops there.
			tempLowerMap.put("alltime", "year");
			// Year steps straight to month and skips quarter, quarter also steps to month, and
			// both week tags step to day.
			tempLowerMap.put("year", "month");
			tempLowerMap.put("quarter", "month");
			tempLowerMap.put("month", "day");
			tempLowerMap.put("weekv", "day");
			tempLowerMap.put("week", "day");
			tempLowerMap.put("day", "hour");
			tempLowerMap.put("hour", "minute");
			tempLowerMap.put("minute", "second");
			tempLowerMap.put("second", "now");
			tempLowerMap.put("now", "now");
			nextFinerInterval = tempLowerMap;
			rankByInterval = tempMap;
		}
		// Each instance starts with no result, so separate calls never share a minimum.
		smallestInterval = null;
	}

	/**
	 * Merges the tag as given, with no step to a finer interval.
	 */
	private boolean merge(String opname){
		return merge(opname, false);
	}

	/**
	 * Merges an interval with the smallest interval found so far.
	 * When goLower is set, the next smaller interval is merged instead.
	 * @param interval
	 * @param goLower
	 * @return true
	 */
	private boolean merge(String interval, boolean goLower){
		// This mapping runs before the step down, so "inferred" with goLower becomes day and then
		// hour.
		if ("inferred".equals(interval)){
			interval = "day";  // Inferred intervals are treated as days.
		}
		if (goLower){
			// Reads the finer-step table by tag, so "quarter" becomes "month", "second" becomes
			// "now", and "now" stays "now".
			interval = (String) nextFinerInterval.get(interval);
		}
		BasicDataItem.Interval possible = BasicDataItem.Interval.lookup(interval);
		// A tag that lookup does not resolve leaves the held interval unchanged.
		if (possible == null){
			return true;
		}
		// 99 is above every rank (the highest is 10), so the first resolved interval always wins.
		// For example, with month held (7), merging hour (3) replaces it, while merging year (9)
		// keeps month.
		int currentPosition = smallestInterval == null ? 99 : ((Integer)rankByInterval.get(smallestInterval)).intValue();
		int newPosition = ((Integer)rankByInterval.get(possible)).intValue();
		// Only a strictly lower rank replaces the held interval, so merging an equal one changes
		// nothing.
		if (newPosition < currentPosition){
			smallestInterval = possible;
		}
		return true;
	}



	/**
	 * The report is stored only for a non-null expression, and mergeIntervalsOfExpression reads it
	 * later to resolve Variable names.
	 */
	private void collectIntervalsFromExpression(AbstractExpression expression, SASReport report){
		if (expression != null){
			this.report = report;
			mergeIntervalsOfExpression(expression);
		}
	}

	private void collectIntervalsFromDataDefinition(DataDefinition dataDefinition){
		mergeIntervalsOfTopDataDefinition(dataDefinition);
	}

	/**
	 * Holds the definitions, data sources and business items already visited in this walk.
	 * Expressions are not recorded, so a shared expression subtree is searched each time it is
	 * reached.
	 */
	private Set<ReportElement> seen = new LinkedHashSet<ReportElement>();

	/**
	 * Report used to resolve Variable names. While it is null, Variable nodes are skipped.
	 */
	private SASReport report;

	/**
	 * Only this top-level step walks data sources. Definitions reached deeper, through references,
	 * generated resources or reference resources, add their items and queries but not their data
	 * sources.
	 */
	private void mergeIntervalsOfTopDataDefinition(DataDefinition dataDefinition){
		if (dataDefinition == null){
			return;
		}
		report = dataDefinition.getSASReport();
		// A result definition is replaced by the definition that owns its ResultDefinitions
		// container. If it has no container, it is walked as it is.
		if (dataDefinition instanceof ResultDefinition){
			ResultDefinitions resultDefinitions = (ResultDefinitions)((ResultDefinition)dataDefinition).getParent();
			if (resultDefinitions != null){
				DataDefinition newDataDefinition =(DataDefinition)resultDefinitions.getParent();
				if (newDataDefinition == null){
					return; // Ignore free-standing result definitions.
				}
				dataDefinition = newDataDefinition;
			}
		}
		// Sources come from both the source list and the single-source reference. A source named
		// twice is walked once, because mergeIntervalsOfDataSource skips anything in seen.
		List<DataSource> dataSources = new ArrayList<DataSource>();
		dataSources.addAll(dataDefinition.getDataSourcesObjectList());
		if (dataDefinition.getDataSourceObject() != null){
			dataSources.add(dataDefinition.getDataSourceObject());
		}
		// If any definition examined here asks to ignore data source filters, that choice applies
		// to every source collected in the list.
		boolean ignoreDataSourceFilters = false;
		// There are three cases: a parent definition with its children; a child whose parent is a
		// ParentDataDefinition, where the parent's sources and filters join in; or a standalone
		// definition.
		if (dataDefinition instanceof ParentDataDefinition){
			ParentDataDefinition parent = (ParentDataDefinition) dataDefinition;
			List<DataDefinition> children = parent.getList();
			mergeIntervalsOfDataDefinition(parent);
			ignoreDataSourceFilters = ignoreDataSourceFilters(parent);
			for (DataDefinition child : children){
				mergeIntervalsOfDataDefinition(child);
				boolean ignoreChild = ignoreDataSourceFilters(child);
				if (ignoreChild){
					ignoreDataSourceFilters = true;
				}
			}
			// The parent's own applied filters are merged in addition to the filters of the
			// queries, which mergeIntervalsOfDataDefinition reads.
			mergeIntervalsOfAppliedFilters(parent.getAppliedFilters());
		}else if (dataDefinition.getParent() instanceof ParentDataDefinition){
			ParentDataDefinition parent = (ParentDataDefinition)dataDefinition.getParent();
			dataSources.addAll(parent.getDataSourcesObjectList());
			if (parent.getDataSourceObject() != null){
				dataSources.add(parent.getDataSourceObject());
			}
			mergeIntervalsOfAppliedFilters(parent.getAppliedFilters());
			mergeIntervalsOfDataDefinition(dataDefinition);
			mergeIntervalsOfDataDefinition(parent);
			boolean ignoreChild = ignoreDataSourceFilters(dataDefinition);
			boolean ignoreParent  = ignoreDataSourceFilters(parent);
			ignoreDataSourceFilters = ignoreChild || ignoreParent;
		}else{
			mergeIntervalsOfDataDefinition(dataDefinition);
			ignoreDataSourceFilters = ignoreDataSourceFilters(dataDefinition);
		}
		// Sources are walked last, so the ignore flag is already final. A source's generated
		// resource is still walked when its filters are ignored.
		for (DataSource ds : dataSources){
			mergeIntervalsOfDataSource(ds, ignoreDataSourceFilters);
		}
	}

	/**
	 * The seen guard means a definition reached from several places, or from itself through
	 * references, is walked once.
	 */
	private void mergeIntervalsOfDataDefinition(DataDefinition dataDefinition){
		if (dataDefinition == null || seen.contains(dataDefinition)){
			return;
		}
		seen.add(dataDefinition);
		BusinessItems items = dataDefinition.getBusinessItems();
		if (items != null){
			// Plain business items are walked directly, while a synthetic item group contributes
			// only its root business item.
			List<BusinessItemsContentInterface> contentItems = items.getBusinessItemsContentList();
			for (BusinessItemsContentInterface contentItem : contentItems){
				if (contentItem instanceof BusinessItem){
					BusinessItem bi = (BusinessItem) contentItem;
					mergeIntervalsOfBusinessItem(bi);
				}else if (contentItem instanceof SyntheticItems){
					BusinessItem root = ((SyntheticItems)contentItem).getRootObject();
					if (root != null){
						mergeIntervalsOfBusinessItem(root);
					}
				}
			}
		}
		BaseAbstractQuery query = dataDefinition.getQuery();
		// Query filters are merged for every query type, before the rank items and arguments that
		// depend on the type.
		if (query != null){
			mergeIntervalsOfAppliedFilters(query.getAppliedFilters());
		}
		// Each query type exposes its rank items differently. Procedural queries also have their
		// arguments searched, plus the generator definitions behind their reference data and
		// reference tables.
		if (query instanceof RelationalQuery){
			RelationalQuery relationalQuery = (RelationalQuery) query;
			RankItems rankItems = relationalQuery.getRankItems();
			mergeIntervalsOfRankItems(rankItems);
		}else if (query instanceof MultidimensionalQuery){
			MultidimensionalQuery multidimensionalQuery = (MultidimensionalQuery) query;
			MultidimensionalRankItems rankItems = multidimensionalQuery.getMultidimensionalRankItems();
			mergeIntervalsOfMultidimensionalRankItems(rankItems);
		}else if (query instanceof PluggableQuery){
			PluggableQuery pluggableQuery = (PluggableQuery) query;
			RankItems rankItems = pluggableQuery.getRankItems();
			mergeIntervalsOfRankItems(rankItems);
		}
		else if (query instanceof ProceduralQuery){
			ProceduralQuery proceduralQuery = (ProceduralQuery) query;
			Arguments arguments = ((ProceduralQuery)query).getArguments();
			mergeIntervalsOfArguments(arguments);
			RankItems rankItems = query.getRankItems();
			mergeIntervalsOfRankItems(rankItems);
			ReferenceResources referenceResources = proceduralQuery.getReferenceResources();
			if (referenceResources != null){
				List<ReferenceData> datas = referenceResources.getReferenceDataList();
				for (ReferenceData data : datas){
					DataDefinition dd = data.getGeneratorObject();
					mergeIntervalsOfDataDefinition(dd);
				}
				List<ReferenceTable> tables = referenceResources.getReferenceTableList();
				for (ReferenceTable table : tables){
					DataDefinition dd = table.getGeneratorObject();
					mergeIntervalsOfDataDefinition(dd);
				}
			}
		}
		// Parent rank items belong to the definition, not to its query, so they are read whatever
		// the query type is.
		if (dataDefinition instanceof ParentDataDefinition){
			ParentDataDefinition pdd = (ParentDataDefinition) dataDefinition;
			ParentRankItems rankItems = pdd.getRankItems();
			mergeIntervalsOfParentRankItems(rankItems);
		}
	}

	/**
	 * Returns false when the definition has no query or its query has no applied filters.
	 */
	private boolean ignoreDataSourceFilters(DataDefinition dataDefinition){
		boolean ignoreDataSourceFilters = false;
		BaseAbstractQuery query = dataDefinition.getQuery();
		if (query != null){
			AppliedFilters af = query.getAppliedFilters();
			if (af != null){
				ignoreDataSourceFilters = af.isIgnoreDataSourceFilters();
			}
		}
		return ignoreDataSourceFilters;
	}

	/**
	 * Arguments nest, since groups and list arguments can contain further groups, so these methods
	 * recurse until only expression and reference values remain.
	 */
	private void mergeIntervalsOfArguments(Arguments arguments){
		if (arguments != null){
			List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
			for (ArgumentsChildInterface argument : argumentList){
				mergeIntervalsOfArgument(argument);
			}
		}
	}

	/**
	 * Dispatches on the argument kind, and any other kind adds nothing.
	 */
	private void mergeIntervalsOfArgument(ArgumentsChildInterface argument){
		if (argument instanceof Argument){
			mergeIntervalsOfArgument((Argument) argument);
		}else if (argument instanceof ListArgument){
			mergeIntervalsOfListArgument((ListArgument) argument);
		}else if (argument instanceof ArgumentGroup){
			mergeIntervalsOfArgumentGroup((ArgumentGroup)argument);
		}
	}

	private void mergeIntervalsOfArgument(Argument argument){
		ArgumentValueInterface value = argument.getArgumentValue();
		if (value instanceof ReferenceValue){
			mergeIntervalsOfReferenceValue((ReferenceValue) value);
		}else if (value instanceof ExpressionValue){
			mergeIntervalsOfExpressionValue((ExpressionValue) value);
		}
	}

	/**
	 * A list argument may hold expression values, reference values or whole argument groups, and
	 * each is walked by its own method.
	 */
	private void mergeIntervalsOfListArgument(ListArgument argument){
		List<ArgumentValueInterface> argList = argument.getArgumentValueList();
		for (ArgumentValueInterface arg : argList){
			if (arg instanceof ExpressionValue){
				mergeIntervalsOfExpressionValue((ExpressionValue) arg);
			}else if (arg instanceof ReferenceValue){
				mergeIntervalsOfReferenceValue((ReferenceValue) arg);
			}else if (arg instanceof ArgumentGroup){
				mergeIntervalsOfArgumentGroup((ArgumentGroup)arg);
			}
		}
	}

	private void mergeIntervalsOfArgumentGroup(ArgumentGroup argumentGroup){
		List<ArgumentGroupChildInterface> group = argumentGroup.getArgumentsGroupChildInterfaceList();
		for (ArgumentGroupChildInterface argument : group){
			if (argument instanceof Argument){
				mergeIntervalsOfArgument((Argument) argument);
			}else if (argument instanceof ListArgument){
				mergeIntervalsOfListArgument((ListArgument) argument);
			}else if (argument instanceof ArgumentGroup){
				mergeIntervalsOfArgumentGroup((ArgumentGroup)argument);
			}
		}
	}

	/**
	 * Only the filter expression held by the value is searched.
	 */
	private void mergeIntervalsOfExpressionValue(ExpressionValue expressionValue){
		FilterExpression filter = expressionValue.getFilterExpression();
		mergeIntervalsOfExpression(filter);
	}

	/**
	 * A referenced value can point to a business item, a whole data definition, or a synthetic
	 * group whose root item is used. Other targets add nothing.
	 */
	private void mergeIntervalsOfReferenceValue(ReferenceValue referenceValue){
		ReferenceValueContentsInterface referenceObject = referenceValue.getValueObject();
		if (referenceObject instanceof BusinessItem){
			BusinessItem bi = (BusinessItem) referenceObject;
			mergeIntervalsOfBusinessItem(bi);
		}else if (referenceObject instanceof DataDefinition){
			// A referenced data definition of any subtype is searched as it is.
			DataDefinition result = (DataDefinition) referenceObject;
			mergeIntervalsOfDataDefinition(result);
		}else if (referenceObject instanceof SyntheticItems){
			BusinessItem root = ((SyntheticItems)referenceObject).getRootObject();
			if (root != null){
				mergeIntervalsOfBusinessItem(root);
			}
		}
	}

	private void mergeIntervalsOfRankItems(RankItems rankItems){
		if (rankItems != null){
			List<RankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (RankItemsChildInterface rankItem : rankItemList){
				mergeIntervalsOfRankItem(rankItem);	
			}
		}
	}

	/**
	 * Parent rank items can also carry rank levels, and each level's N value is passed on in the
	 * same way.
	 */
	private void mergeIntervalsOfParentRankItems(ParentRankItems rankItems){
		if (rankItems != null){
			List<ParentRankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (ParentRankItemsChildInterface rankItem : rankItemList){
				mergeIntervalsOfRankItem(rankItem);
				if (rankItem instanceof ParentRankItem){
					List<RankLevel> rankLevels = ((ParentRankItem)rankItem).getRankLevelList();
					mergeIntervalsOfRankLevels(rankLevels);
				}
			}
		}
	}

	/**
	 * Multidimensional rank items follow the same pattern as parent rank items: the item first,
	 * then its rank levels.
	 */
	private void mergeIntervalsOfMultidimensionalRankItems(MultidimensionalRankItems rankItems){
		if (rankItems != null){
			List<MultidimensionalRankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (MultidimensionalRankItemsChildInterface rankItem : rankItemList){
				mergeIntervalsOfRankItem(rankItem);
				if (rankItem instanceof MultidimensionalRankItem){
					List<RankLevel> rankLevels = ((MultidimensionalRankItem)rankItem).getRankLevelList();
					mergeIntervalsOfRankLevels(rankLevels);
				}
			}
		}
	}

	/**
	 * Elements that are not an AbstractRankingElement are ignored. For the rest, the N value is
	 * passed to mergeIntervalsOfPrompt.
	 */
	private void mergeIntervalsOfRankItem(Object rankItem){
		if (rankItem instanceof AbstractRankingElement){
			AbstractRankingElement ari = (AbstractRankingElement) rankItem;
			String n = ari.getN();
			mergeIntervalsOfPrompt(n);
		}
	}

	private void mergeIntervalsOfRankLevels(List<RankLevel> rankLevels){
		for (RankLevel rankLevel : rankLevels){
			// Each RankLevel is cast to AbstractRankingElement to read its N value.
			AbstractRankingElement ari = (AbstractRankingElement) rankLevel;
			String n = ari.getN();
			mergeIntervalsOfPrompt(n);
		}
	}	
	/**
	 * The seen guard means a source listed twice, or shared between a parent and a child
	 * definition, is walked once.
	 */
	private void mergeIntervalsOfDataSource(DataSource ds, boolean ignoreDataSourceFilters){
		if (ds == null || seen.contains(ds)){
			return;
		}
		seen.add(ds);
		GeneratedResource generatedResource = ds.getGeneratedResource();
		if (generatedResource != null){
			// A generated source is traced to the definition that produces it. That definition's
			// own data sources are not walked, because mergeIntervalsOfDataDefinition does not
			// visit sources.
			DataDefinition dd = generatedResource.getGeneratorObject();
			if (dd != null){
				mergeIntervalsOfDataDefinition(dd);
			}
		}
		// Only the source's applied filters depend on the flag.
		if (!ignoreDataSourceFilters){
			mergeIntervalsOfAppliedFilters(ds.getAppliedFilters());
		}
	}

	/**
	 * Detail, aggregate and data source subset filters are each a list of business items, and
	 * every item is walked like any other business item.
	 */
	private void mergeIntervalsOfAppliedFilters(AppliedFilters appliedFilters){
		if (appliedFilters == null){
			return;
		}
		if (appliedFilters.getDetailFilters() != null){
			List<BusinessItem> detailItems = appliedFilters.getDetailFilters().getBusinessItemList();
			for (BusinessItem detailItem : detailItems){
				mergeIntervalsOfBusinessItem(detailItem);
			}
		}
		if (appliedFilters.getAggregateFilters() != null){
			List<BusinessItem> aggregateItems = appliedFilters.getAggregateFilters().getBusinessItemList();
			for (BusinessItem aggregateItem : aggregateItems){
				mergeIntervalsOfBusinessItem(aggregateItem);
			}
		}
		if (appliedFilters.getDataSourceSubsetFilters() != null){
			List<BusinessItem> dataSourceSubsetItems = appliedFilters.getDataSourceSubsetFilters().getBusinessItemList();
			for (BusinessItem dataSourceSubsetItem : dataSourceSubsetItems){
				mergeIntervalsOfBusinessItem(dataSourceSubsetItem);
			}
		}
	}

	/**
	 * The instanceof chain is checked in order and only the first matching branch runs. Item kinds
	 * not listed are still marked as seen but add nothing.
	 */
	private void mergeIntervalsOfBusinessItem(BusinessItem businessItem){
		if (businessItem == null || seen.contains(businessItem)){
			return;
		}
		// The item is marked before descending, so items that reference each other end the
		// recursion.
		seen.add(businessItem);
		if (businessItem instanceof CalculatedItem){
			Expression exp = ((CalculatedItem)(businessItem)).getExpression();
			if (exp != null){
				// Both the value expression and the conditional expression can hold date logic, so
				// both are searched.
				mergeIntervalsOfExpression(exp.getValueExpression());
				mergeIntervalsOfExpression(exp.getConditionalExpression());
			}
		}else if (businessItem instanceof ScopedAggregateCalculatedItem){
			ScopedAggregateCalculatedItem scoped = (ScopedAggregateCalculatedItem) businessItem;
			Calculations calculation = scoped.getCalculations();
			// The expression of every calculation is searched, followed by the expression of the
			// default calculation.
			List<Calculation> calcs = calculation.getCalculationList();
			for (Calculation calc : calcs){
				Expression exp = calc.getExpression();
				if (exp != null){
					mergeIntervalsOfExpression(exp.getAbstractExpression());
				}		
			}
			DefaultCalculation def = calculation.getDefaultCalculation();
			Expression exp = def.getExpression();
			if (exp != null){
				mergeIntervalsOfExpression(exp.getAbstractExpression());
			}
		}else if (businessItem instanceof FilterItem){
			Expression exp = ((FilterItem)businessItem).getExpression();
			if (exp != null){
				mergeIntervalsOfExpression(exp.getAbstractExpression());
			}
		}
		else if (businessItem instanceof LookupDataItem){
			// Lookup, query, grouped, synthetic, generated and predefined items add nothing of
			// their own. They forward to the item or items they are built on.
			BusinessItem lookupObject = ((LookupDataItem)businessItem).getLookupObject();
			mergeIntervalsOfBusinessItem(lookupObject);
		}
		else if (businessItem instanceof SplineEffect){
			List<BusinessItemReferentInterface> items = ((SplineEffect)businessItem).getItemsObjectList();
			for (BusinessItemReferentInterface item : items){
				if (item instanceof BusinessItem){
					mergeIntervalsOfBusinessItem((BusinessItem) item);
				}
			}
		}
		else if (businessItem instanceof CrossEffectInteraction){
			List<BusinessItemReferentInterface> items = ((CrossEffectInteraction)businessItem).getItemsObjectList();
			for (BusinessItemReferentInterface item : items){
				if (item instanceof BusinessItem){
					mergeIntervalsOfBusinessItem((BusinessItem) item);
				}
			}
		}else if (businessItem instanceof QueryDataItem){
			BusinessItem lookupObject = ((QueryDataItem)businessItem).getBaseObject();
			mergeIntervalsOfBusinessItem(lookupObject);
		}else if (businessItem instanceof Hierarchy){
			Hierarchy hierarchy = (Hierarchy) businessItem;
			// Levels are found anywhere under the hierarchy, and each level's referenced object is
			// walked as a business item.
			List<ReportElement> levels = StructureUtils.findElementsByType(hierarchy, Level.class);
			for (ReportElement lev : levels){
				Level level = (Level)lev;
				BusinessItem bi = (BusinessItem)level.getReferenceObject();
				mergeIntervalsOfBusinessItem(bi);
			}
		}else if (businessItem instanceof GroupedItem){
			GroupedItem groupedItem  = (GroupedItem) businessItem;
			// Each grouping parameter's data item is walked as a business item.
			List<GroupingParameter> parameters = groupedItem.getGroupingParameters().getGroupingParameterList();
			for (GroupingParameter parameter : parameters){
				AbstractDataItem di = parameter.getParameterObject();
				mergeIntervalsOfBusinessItem(di);
			}
		}else if (businessItem instanceof SyntheticDataItem){
			BusinessItem bi = ((SyntheticDataItem)businessItem).getRootObject();
			if (bi != null){
				mergeIntervalsOfBusinessItem(bi);
			}
		}else if (businessItem instanceof GeneratedDataItem){
			BusinessItem bi = ((GeneratedDataItem)businessItem).getRootObject();
			mergeIntervalsOfBusinessItem(bi);
		}else if (businessItem instanceof PredefinedDataItem){
			BusinessItem bi = ((PredefinedDataItem)businessItem).getBaseObject();
			if (bi != null){
				mergeIntervalsOfBusinessItem(bi);
			}
		}else if (businessItem instanceof SourcePredefinedDataItem){
			BusinessItem bi = ((SourcePredefinedDataItem)businessItem).getBaseObject();
			if (bi != null){
				mergeIntervalsOfBusinessItem(bi);
			}
		}
	}

	/**
	 * Each node passes through two instanceof chains. The first handles structural nodes (Sankey,
	 * path length, first or last, sort, prompt, variable, tuple, select, conditional). The second
	 * handles table, numeric, string, not, constant and filter nodes. One node can therefore match
	 * a branch in each chain, and the InnerTableExpression check between the chains applies
	 * regardless of both.
	 */
	private void mergeIntervalsOfExpression(AbstractExpression expression){
		if (expression == null){
			return;
		}
		if (expression instanceof SankeyExpression){
			SankeyExpression sankey = (SankeyExpression) expression;
			// A Sankey expression is searched through its four arguments, at indices 0 to 3.
			for (int n = 0; n < 4; n++){
				ValueExpression arg = sankey.getArg(n);
				mergeIntervalsOfExpression(arg);
			}
		}else if (expression instanceof PathLengthExpression){
			PathLengthExpression pathLengthExpression = (PathLengthExpression) expression;
			List<ValueExpression> args = pathLengthExpression.getArgs();
			// Only the first path length argument is searched.
			if (args != null){
				ValueExpression bi = args.get(0);
				mergeIntervalsOfExpression(bi);
			}
		}else if (expression instanceof FirstOrLastValue){
			FirstOrLastValue firstOrLast = (FirstOrLastValue) expression;
			mergeIntervalsOfExpression(firstOrLast.getMeasureDataItem());
			mergeIntervalsOfExpression(firstOrLast.getSequenceDataItem());
		}else if (expression instanceof SortExpression){
			SortExpression sortExpression = (SortExpression) expression;
			mergeIntervalsOfExpression(sortExpression.getBusinessItem());
			mergeIntervalsOfExpression(sortExpression.getTuple());
			for (SortExpression arg : sortExpression.getArgs()){
				mergeIntervalsOfExpression(arg);
			}
		}else if (expression instanceof PromptReference){
			String promptName = ((PromptReference)expression).getPromptReferenceName();
			mergeIntervalsOfPrompt(promptName);
		}else if (expression instanceof Variable){
            // A variable is resolved to a report element by its name, and only a business item
            // result is walked. Without a report, variables are skipped.
            if(report != null){
			    Variable variable = (Variable) expression;
			    String variableName = variable.getVariableName();
                ReportElement element = UniqueNameUtils.findElementByName(report, variableName);
                if (element instanceof BusinessItem){
                    mergeIntervalsOfBusinessItem((BusinessItem)element);
                }
            }
        }else if (expression instanceof ValueTuple){
            for (ValueExpression exp : (((ValueTuple) expression).getValueList())){
                mergeIntervalsOfExpression(exp);
            }
        }else if (expression instanceof SelectInterface){
            SelectInterface select = (SelectInterface) expression;
            for (AbstractExpression exp : select.getTestList()){
                mergeIntervalsOfExpression(exp);
            }
            for (AbstractExpression exp : select.getValueList()){
                mergeIntervalsOfExpression(exp);
            }
        }else if (expression instanceof ConditionalInterface){
            ConditionalInterface conditional = (ConditionalInterface) expression;
            mergeIntervalsOfExpression(conditional.getTestExpression());
            mergeIntervalsOfExpression(conditional.getTrueResult());
            mergeIntervalsOfExpression(conditional.getFalseResult());
        }
        
        // This check sits outside both chains, so an inner table's argument is searched whatever
        // else the node matches.
        if (expression instanceof InnerTableExpression){
            InnerTableExpression conditional = (InnerTableExpression) expression;
            mergeIntervalsOfExpression(conditional.getArgument());
        }
		if (expression instanceof TableExpression){
			TableExpression table = (TableExpression) expression;
			mergeIntervalsOfExpression(table.getArgument());
			mergeIntervalsOfExpression(table.getGroupExpression());
		}
		else if (expression instanceof NumericExpression){
			NumericExpression numericExpr = (NumericExpression) expression;
			// Numeric nodes that are not functions have nothing to search.
			if (numericExpr.isFunction()) {
				// When a function of now yields an interval, its arguments are not searched. For
				// example, month(now()) merges month, and the inner now is never merged, so the
				// result is month rather than now.
				if (processNumericOperator(numericExpr)){
					return;
				}
				// A timeframe operator merges its own intervals, and its arguments are still
				// searched afterwards.
				if (numericExpr instanceof TimeframeExpression){
					TimeframeExpression exp = (TimeframeExpression) expression;
					NumericExpression.Operator op = exp.getOperator();
					mergeIntervalsOfOperator(op, exp);
				}
				// The suppression parts are read only when the node has no argument list.
				if (numericExpr.getArgList() != null){
					for ( ValueExpression argExpr: numericExpr.getArgList() ) {
						mergeIntervalsOfExpression(argExpr);
					}
				}else if (numericExpr instanceof SuppressionExpression) {
					SuppressionExpression suppression = (SuppressionExpression)numericExpr;
					mergeIntervalsOfExpression(suppression.getTheFilter());
					mergeIntervalsOfExpression(suppression.getTheNumeric());
				}
			}
		}
		else if (expression instanceof StringExpression ) {
			StringExpression stringExpr = (StringExpression) expression;
			List<ValueExpression> argList = stringExpr.getArgList();
			if (argList != null){
				for (ValueExpression value : argList) {
					mergeIntervalsOfExpression(value);
				}
			}
		}
		else if (expression instanceof NotOperator){
			NotOperator op = (NotOperator) expression;
			mergeIntervalsOfExpression(op.getExpression());
		}
		else if (expression instanceof LogicalConstant){
			return;
		}

		else if (expression instanceof FilterExpression)
		{
			FilterExpression filterExpression = (FilterExpression) expression;
			ExpressionOperators.FilterOperator operator = filterExpression.getOperator();
			// The operator decides which concrete filter type the node is cast to. Operators not
			// listed add nothing.
			switch(operator)
			{
			case eq:
			case ne:
			case gt:
			case ge:
			case lt:
			case le:
			case beginswith:
			case endswith:
			case contains:
			case notcontains:			
				BinaryExpression binary = (BinaryExpression)filterExpression;
				mergeIntervalsOfExpression(binary.getLeftOperand());
				mergeIntervalsOfExpression(binary.getRightOperand());
				break;
			case and:
			case or:
				List<FilterExpression> subs = ((LogicalOperator)filterExpression).getSubExpression();
				if (subs != null){
					for (FilterExpression sub : subs){
						mergeIntervalsOfExpression(sub);
					}
				}
				break;
			case in:                            
			case notin:                
				InOperator inExpression = (InOperator)filterExpression;
				mergeIntervalsOfExpression(inExpression.getTestExpression());
				List<ValueExpression> subs2 = inExpression.getInExpressionList();
				if (subs2 != null){
					for (ValueExpression sub : subs2){
						mergeIntervalsOfExpression(sub);
					}
				}
				break;
			case between:                            
			case betweenExcludingBounds:                
			case outsideIncludingBounds:
			case outsideExcludingBounds:
				BetweenOperator between = (BetweenOperator)filterExpression;
				mergeIntervalsOfExpression(between.getTestOperand());
				mergeIntervalsOfExpression(between.getLowerBound());
				mergeIntervalsOfExpression(between.getUpperBound());
				break;
			case ismissing:
			case notmissing:
				IsMissingOperator op = (IsMissingOperator)filterExpression;
				mergeIntervalsOfExpression(op.getValueExpression());
				break;        
			// isSet carries a prompt reference rather than an operand.
			case isSet:
				IsSetOperator op2 = (IsSetOperator)filterExpression;
				PromptReference pr = op2.getPromptReference();
				if (pr != null){
					String promptName = pr.getPromptReferenceName();
					mergeIntervalsOfPrompt(promptName);
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * Merges the interval implied by a date or time function applied to an expression containing 'now'.
	 * @param numericExpr
	 * @return true if an interval was merged
	 */
	private boolean processNumericOperator(NumericExpression numericExpr) {
		NumericExpression.Operator op = numericExpr.getOperator();
		// The now function gives the finest interval directly, without checking its arguments.
		if ("now".equals(op.getTag())){
			return merge("now");
		}
		// Other functions count here only when now appears in their expression, so month applied
		// to a plain date column merges nothing and is searched further.
		boolean containsNow = containsNow(numericExpr);
		if (!containsNow){
			return false;
		}
		// Each date or time part maps to the interval it resolves. For example, datepart, dow, doy
		// and dom give day, timepart gives second, and qtr gives quarter.
		switch (op){
		case datepart:
			return merge("day");
		case timepart:
			return merge("second");
		case month:
			return merge("month");
		case qtr:
			return merge("quarter");
		case year:
			return merge("year");          
		// These functions build dates or times, so false is returned. The argument walk that
		// follows then reaches the now they contain and merges it as now.
		case dhms:
		case yyq:
		case mdy:
		case hms:
		case tmdy:
			return false;
		case dow:
		case doy:                 
		case dom:
			return merge("day");
		case hour:
			return merge("hour");
		case minute:
			return merge("minute");
		case second:
			return merge("second");
		case weekv:
			return merge("weekv");
		case week:
			return merge("week");          
		default:
			return false;
		}
	}


	/**
	 * Returns true iff expression contains or is 'now'
	 */
	public static boolean containsNow(AbstractExpression expression){
		// abstractTraverse fills the list with the nodes of the expression tree, and finding any
		// numeric node whose operator is now makes the answer true.
		List<AbstractExpression> exps = new ArrayList<AbstractExpression>();
		expression.abstractTraverse(exps);
		for (AbstractExpression abs : exps){
			if (abs instanceof NumericExpression){
				NumericExpression num = (NumericExpression)abs;
				NumericExpression.Operator op = num.getOperator();
				if (op == NumericExpression.Operator.now){
					return true;
				}
			}
		}
		return false;
	}

	private void mergeIntervalsOfPrompt(String promptName){
	}


	/**
	 * Merges the intervals used by a timeframe operator.
	 * @param op
	 * @param exp
	 */
	private void mergeIntervalsOfOperator(NumericExpression.Operator op, TimeframeExpression exp) {
		switch (op){
		case cumulativeperiod:
		case cumulativeperiodWithStartPoint:
		case period:
		case relativeperiod:
		case parallelperiod:
		case periodIncludingDate:
			// A nonzero offset moves the inner interval one step finer. For example, a relative
			// period over quarter with an offset merges month, and one over day merges hour.
			boolean goLower = exp.nonzeroOffset();
			TimeframeExpression.Interval inner = exp.getInterval();
			TimeframeExpression.Interval outer = exp.getOuterInterval();
			// Either interval may be absent, and an absent one is skipped.
			if (inner != null){
				merge(inner.getTag(), goLower);
			}
			if (outer != null){
				// The outer interval is always merged as given, with no step down.
				merge(outer.getTag());
			}
			break;
		case now:
			// The now operator merges the finest interval by its own tag.
			merge(op.getTag());
			break;
		// All other operators add no interval here.
		default:
			return;
		}
	}
}
