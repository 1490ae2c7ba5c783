/*
 * Walks a report's object graph to decide whether a data definition or an expression gives results
 * that change between runs while metadata and prompt values stay the same. The public entry points
 * settle on a starting definition or expression. Recursion then fans out through business items,
 * queries, rank items, procedural arguments, reference resources, data sources and applied
 * filters, down into expression trees, and returns true at the first hit. An expression is flagged
 * when it holds a now() function or one of the period-style numeric operators, while prompt names
 * go through a separate test. A shared seen set stops elements from being visited twice, which
 * breaks cycles, and the stored report is used to resolve variables by name.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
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
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.expression.ValueTuple;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.names.UniqueNameUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds mutable state across calls, namely the visited set and the current report, so one instance
 * is not independent from one public call to the next.
 */
public class TimeSensitiveUtil {

	/*
	 * A utility class that programatically identifies whether a structure is
	 * time-sensitive or not. Time-sensitive means that the object's value will
	 * change from one run of the report to the next without any change to
	 * metadata or prompt values.
	 */
	
	public boolean topLevelTimeSensitiveExpression(AbstractExpression expression, SASReport report){
		// A null expression has nothing to inspect and is reported as not time-sensitive, without
		// touching the stored report.
		if (expression == null){
			return false;
		}
		// The report must be stored before the walk, because Variable nodes are resolved by name
		// against it; with a null report those nodes are skipped.
		this.report = report;
		return expressionIsTimeSensitive(expression);
	}
	
	/**
	 * Accepts either one DataDefinition or a DataDefinitions collection, and any other element
	 * type fails the cast in the else branch. For a collection, definitions are tested in list
	 * order and the first true ends the loop, so an empty collection yields false.
	 */
	public boolean topTimeSensitivePair(ReportElement dataSources, ReportElement dataDefinitions){
		// the dataSources parameter is not used
		if (dataDefinitions instanceof DataDefinition){
			return topDataDefinitionIsTimeSensitive((DataDefinition)dataDefinitions);
		} else {
			for (DataDefinition dd: ((DataDefinitions)dataDefinitions).getDataDefinitionList()){
				if (topDataDefinitionIsTimeSensitive(dd)){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Public wrapper that takes no report, since the private method reads it from the definition
	 * itself.
	 */
	public boolean topLevelTimeSensitiveDataDefinition(DataDefinition dataDefinition){
		return topDataDefinitionIsTimeSensitive(dataDefinition);
	}
	
	/**
	 * Each data definition, data source and business item is recorded here before its children are
	 * examined, so a repeat visit returns false at once. This breaks cycles such as a data source
	 * generated by a definition that reads from it. Entries are only ever added, so elements
	 * visited in one public call are skipped in later calls on the same instance.
	 */
	private Set<ReportElement> seen = new LinkedHashSet<ReportElement>();
	/**
	 * Report used to look up Variable names; overwritten by each entry point that supplies or
	 * derives a report.
	 */
	private SASReport report;
	
	
	/**
	 * Collects every data source the definition reads from, and tests the definition together with
	 * its related parent or children. It then tests each source, honouring the
	 * ignore-data-source-filters flag gathered along the way.
	 */
	private boolean topDataDefinitionIsTimeSensitive(DataDefinition dataDefinition){
		if (dataDefinition == null ){
			return false;
		}
		// Taken from the definition before any redirect, so a promoted result keeps the report of
		// the definition passed in.
		report = dataDefinition.getSASReport();	
		// A ResultDefinition sits inside a ResultDefinitions collection owned by a data
		// definition, and the check runs on that owner. For example, result R in collection C
		// owned by D is evaluated as D. A result with no collection is checked as it stands.
		if (dataDefinition instanceof ResultDefinition){
			// promote upwards to collection if a child
			ResultDefinitions resultDefinitions = (ResultDefinitions)((ResultDefinition) dataDefinition).getParent();
			if (resultDefinitions != null){
				DataDefinition newDataDefinition = (DataDefinition) resultDefinitions.getParent();
				if (newDataDefinition == null){
					// this means an orphaned result with no parent
					return false;
				} else {
					// redirect to the parent
					dataDefinition = newDataDefinition;
				}
			}
		} 
		
		// Both the data source list and the single data source reference contribute. For a child
		// definition the parent's sources are added further down.
		List<DataSource> dataSources = new ArrayList<DataSource>();
		dataSources.addAll(dataDefinition.getDataSourcesObjectList());
		if (dataDefinition.getDataSourceObject() != null){
			dataSources.add(dataDefinition.getDataSourceObject());
		}

		// Becomes true when any query involved asks to ignore data source filters. In that case
		// data source applied filters are skipped, but the definitions that generate those sources
		// are still checked.
		boolean ignoreDataSourceFilters = false;
		if (dataDefinition instanceof ParentDataDefinition){
			ParentDataDefinition parent = (ParentDataDefinition)dataDefinition;
			List<DataDefinition> children = parent.getList();
			// The parent is checked first and then enters the seen set, so a later visit to it
			// through a reference returns false.
			if (dataDefinitionIsTimeSensitive(parent)){
				return true;
			}
			ignoreDataSourceFilters = ignoreDataSourceFilters(parent);
			for (DataDefinition child: children){
				// check every child for time-sensitivity
				if (dataDefinitionIsTimeSensitive(child)){
					return true;
				}
				// One child asking to ignore is enough. With children A (false) and B (true) the
				// flag ends true, and no later child resets it to false.
				boolean ignoreChild = ignoreDataSourceFilters(child);
				if (ignoreChild){
					ignoreDataSourceFilters = true;
				}
			}
			// Applied filters on the parent itself are checked only after all children, so a
			// time-sensitive child returns before they are read.
			if (isTimeSensitiveAppliedFilters(parent.getAppliedFilters())){
				return true;
			}
		} else if (dataDefinition.getParent() instanceof ParentDataDefinition){
			// A child of a parent definition also reads the parent's data sources and is affected
			// by the parent's filters. Both sides are therefore tested, and either side can turn
			// on the ignore flag.
			ParentDataDefinition parent = (ParentDataDefinition)dataDefinition.getParent();
			dataSources.addAll(parent.getDataSourcesObjectList());
			if (parent.getDataSourceObject() != null){
				dataSources.add(parent.getDataSourceObject());
			}
			
			if (dataDefinitionIsTimeSensitive(dataDefinition)){
				return true;
			}
			if (dataDefinitionIsTimeSensitive(parent)){
				return true;
			}
			if (isTimeSensitiveAppliedFilters(parent.getAppliedFilters())){
				return true;
			}
			boolean ignoreChild = ignoreDataSourceFilters(dataDefinition);
			boolean ignoreParent = ignoreDataSourceFilters(parent);
			ignoreDataSourceFilters = ignoreChild || ignoreParent;
		} else {
			// simple DD, test definition only
			if (dataDefinitionIsTimeSensitive(dataDefinition)){
				return true;
			}
			ignoreDataSourceFilters = ignoreDataSourceFilters(dataDefinition);
		}
		// Sources are tested after all definitions. A source already visited during this walk, for
		// instance through a reference value, is skipped by the seen set.
		for (DataSource ds: dataSources){
			// test every data source
			if (isTimeSensitiveDataSource(ds, ignoreDataSourceFilters)){
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Checks one definition without following its parent or children. It looks at business items,
	 * the query's applied filters, rank items chosen by query type, procedural arguments and
	 * reference resources, and then the rank items a parent definition owns. Null or already seen
	 * definitions yield false, and the definition is marked seen before its contents so
	 * self-references end.
	 */
	private boolean dataDefinitionIsTimeSensitive(DataDefinition dataDefinition){
		if (dataDefinition == null || seen.contains(dataDefinition)){
			return false;
		} else {
			seen.add(dataDefinition);
		}
		BusinessItems items = dataDefinition.getBusinessItems();
		if (items != null){
			List<BusinessItemsContentInterface> contentItems = items.getBusinessItemsContentList();
			for (BusinessItemsContentInterface contentItem: contentItems){
				if (contentItem instanceof BusinessItem){
					BusinessItem bi = (BusinessItem)contentItem;
					if (isTimeSensitiveBusinessItem(bi)){
						return true;
					}		
				} else if (contentItem instanceof SyntheticItems){
					// Only the root business item of a synthetic group is tested; a null root is
					// skipped.
					BusinessItem root = ((SyntheticItems) contentItem).getRootObject();
					if (root != null){
						if (isTimeSensitiveBusinessItem(root)){
							return true;
						}						
					}
				}
			}
		}
		// Applied filters are tested for every query type before the type-specific branches below.
		BaseAbstractQuery query = dataDefinition.getQuery();
		if (query != null){
			if (isTimeSensitiveAppliedFilters(query.getAppliedFilters())){
				return true;
			}
		}
		// At most one of these branches runs, chosen by the runtime query class; a null query
		// matches none.
		if (query instanceof RelationalQuery){
			RelationalQuery relationalQuery = (RelationalQuery)query;
			RankItems rankItems = relationalQuery.getRankItems();
			if (isTimeSensitiveRankItems(rankItems)){
				return true;
			}
		} else if (query instanceof MultidimensionalQuery){
			MultidimensionalQuery multidimensionalQuery = (MultidimensionalQuery)query;
			MultidimensionalRankItems rankItems = multidimensionalQuery.getMultidimensionalRankItems();
			if (isTimeSensitiveMultidimensionalRankItems(rankItems)){
				return true;
			}
		} else if (query instanceof PluggableQuery){
			PluggableQuery pluggableQuery = (PluggableQuery)query;
			RankItems rankItems = pluggableQuery.getRankItems();
			if (isTimeSensitiveRankItems(rankItems)){
				return true;
			}
		} else if (query instanceof ProceduralQuery){
			ProceduralQuery proceduralQuery = (ProceduralQuery)query;
			// Procedural queries carry arguments whose values may point at business items,
			// definitions, data sources or filter expressions.
			Arguments arguments = ((ProceduralQuery) query).getArguments();
			if (isTimeSensitiveArguments(arguments)){
				return true;
			}
			// Rank items are read here through the base query accessor rather than a subtype
			// accessor.
			RankItems rankItems = query.getRankItems();
			if (isTimeSensitiveRankItems(rankItems)){
				return true;
			}
			// Reference data and reference tables are produced by generator definitions, and each
			// one is checked in turn. A null generator yields false in the callee.
			ReferenceResources referenceResources = proceduralQuery.getReferenceResources();
			if (referenceResources != null){
				List<ReferenceData> datas = referenceResources.getReferenceDataList();
				for (ReferenceData data: datas){
					DataDefinition dd = data.getGeneratorObject();
					if (dataDefinitionIsTimeSensitive(dd)){
						return true;
					}
				}
				List<ReferenceTable> tables = referenceResources.getReferenceTableList();
				for (ReferenceTable table: tables){
					DataDefinition dd = table.getGeneratorObject();
					if (dataDefinitionIsTimeSensitive(dd)){
						return true;
					}
				}
			}
		}
		// Rank items owned by a parent definition are separate from its query's rank items and are
		// checked last.
		if (dataDefinition instanceof ParentDataDefinition){
			ParentDataDefinition pdd = (ParentDataDefinition)dataDefinition;
			ParentRankItems rankItems = pdd.getRankItems();
			if (isTimeSensitiveParentRankItems(rankItems)){
				return true;
			} 
		}
		return false;
	}
	
	/**
	 * Reads only this definition's query and returns false when there is no query or no applied
	 * filters.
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
	 * A null argument collection yields false; otherwise each entry is dispatched by its concrete
	 * kind.
	 */
	private boolean isTimeSensitiveArguments(Arguments arguments){
		if (arguments != null){
			List<ArgumentsChildInterface> argumentList = arguments.getArgumentList();
			for (ArgumentsChildInterface argument: argumentList){
				if (isTimeSensitiveArgument(argument)){
					return true;
				}
			}			
		}
		return false;
	}
	/**
	 * Children that are none of the three handled kinds are treated as not time-sensitive.
	 */
	private boolean isTimeSensitiveArgument(ArgumentsChildInterface argument){
		if (argument instanceof Argument){
			if (isTimeSensitiveArgument((Argument)argument)){
				return true;
			}
		} else if (argument instanceof ListArgument){
			if (isTimeSensitiveListArgument((ListArgument)argument)){
				return true;
			}
		} else if (argument instanceof ArgumentGroup){
			if (isTimeSensitiveArgumentGroup((ArgumentGroup)argument)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Only reference and expression values are examined; any other value kind, or null, yields
	 * false.
	 */
	private boolean isTimeSensitiveArgument(Argument argument){
		ArgumentValueInterface value = argument.getArgumentValue();
		if (value instanceof ReferenceValue){
			if (isTimeSensitiveReferenceValue((ReferenceValue)value)){
				return true;
			}
		} else if (value instanceof ExpressionValue){
			if (isTimeSensitiveExpressionValue((ExpressionValue)value)){
				return true;
			}						
		}
		return false;
	}
	/**
	 * A list may also nest argument groups, which are walked recursively through
	 * isTimeSensitiveArgumentGroup.
	 */
	private boolean isTimeSensitiveListArgument(ListArgument argument){
		List<ArgumentValueInterface> argList = argument.getArgumentValueList();
		for (ArgumentValueInterface arg: argList){
			if (arg instanceof ExpressionValue){
				if (isTimeSensitiveExpressionValue((ExpressionValue)arg)){
					return true;
				}
			} else if (arg instanceof ReferenceValue){
				if (isTimeSensitiveReferenceValue((ReferenceValue)arg)){
					return true;
				}
			} else if (arg instanceof ArgumentGroup){
				if (isTimeSensitiveArgumentGroup((ArgumentGroup)arg)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Groups can nest to any depth; recursion ends at plain arguments and list arguments.
	 */
	private boolean isTimeSensitiveArgumentGroup(ArgumentGroup argumentGroup){
		List<ArgumentGroupChildInterface> group = argumentGroup.getArgumentsGroupChildInterfaceList();
		for (ArgumentGroupChildInterface argument: group){
			if (argument instanceof Argument){
				if (isTimeSensitiveArgument((Argument)argument)){
					return true;
				} 
			} else if (argument instanceof ListArgument){
				if (isTimeSensitiveListArgument((ListArgument)argument)){
					return true;
				}
			} else if (argument instanceof ArgumentGroup){
				if (isTimeSensitiveArgumentGroup((ArgumentGroup)argument)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Only the value's filter expression is inspected; a null filter yields false.
	 */
	private boolean isTimeSensitiveExpressionValue(ExpressionValue expressionValue){
		FilterExpression filter = expressionValue.getFilterExpression();
		return expressionIsTimeSensitive(filter);
	}
	
	/**
	 * Dispatches by what the reference points at. A data source reached this way is tested with
	 * filters ignored, so only its generating definition counts.
	 */
	private boolean isTimeSensitiveReferenceValue(ReferenceValue referenceValue){
		ReferenceValueContentsInterface referenceObject = referenceValue.getValueObject();
		if (referenceObject instanceof BusinessItem){
			BusinessItem bi = (BusinessItem)referenceObject;
			if (isTimeSensitiveBusinessItem(bi)){
				return true;
			}				
		} else if (referenceObject instanceof DataDefinition){
			// A referenced data definition is checked as it stands.
			DataDefinition result = (DataDefinition)referenceObject;
			if (dataDefinitionIsTimeSensitive(result)){
				return true;
			}	
		} else if (referenceObject instanceof SyntheticItems){
			BusinessItem root = ((SyntheticItems)referenceObject).getRootObject();
			if (root != null){
				if (isTimeSensitiveBusinessItem(root)){
					return true;
				}
			}			
		} else if (referenceObject instanceof DataSource){
			DataSource ds = (DataSource)referenceObject;
			if (isTimeSensitiveDataSource(ds, true)){
				return true;
			}	
		}
		return false;
	}
	/**
	 * A null rank item collection yields false; each entry goes through the shared single-item
	 * test.
	 */
	private boolean isTimeSensitiveRankItems(RankItems rankItems){
		if (rankItems != null){
			List<RankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (RankItemsChildInterface rankItem: rankItemList){
				if (isTimeSensitiveRankItem(rankItem)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Each entry is first tested on its own ranking count. If it is a ParentRankItem, each of its
	 * rank levels is then tested as well.
	 */
	private boolean isTimeSensitiveParentRankItems(ParentRankItems rankItems){
		if (rankItems != null){
			List<ParentRankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (ParentRankItemsChildInterface rankItem: rankItemList){
				if (isTimeSensitiveRankItem(rankItem)){
					return true;
				} else {
					if (rankItem instanceof ParentRankItem){
						List<RankLevel> rankLevels = ((ParentRankItem)rankItem).getRankLevelList();
						if (isTimeSensitiveRankLevels(rankLevels)){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * Same two-step test as for parent rank items, applied to multidimensional rank items and
	 * their levels.
	 */
	private boolean isTimeSensitiveMultidimensionalRankItems(MultidimensionalRankItems rankItems){
		if (rankItems != null){
			List<MultidimensionalRankItemsChildInterface> rankItemList = rankItems.getRankItemList();
			for (MultidimensionalRankItemsChildInterface rankItem: rankItemList){
				if (isTimeSensitiveRankItem(rankItem)){
					return true;
				} else {
					if (rankItem instanceof MultidimensionalRankItem){
						List<RankLevel> rankLevels = ((MultidimensionalRankItem)rankItem).getRankLevelList();
						if (isTimeSensitiveRankLevels(rankLevels)){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Takes Object because three unrelated child interfaces reach it, and entries that are not
	 * AbstractRankingElement yield false. The N string is handed to the prompt test.
	 */
	private boolean isTimeSensitiveRankItem(Object rankItem){
		if (rankItem instanceof AbstractRankingElement){
			AbstractRankingElement ari = (AbstractRankingElement)rankItem;
			String n = ari.getN();
			if (isTimeSensitivePrompt(n)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The list is iterated directly, so it must not be null. Each level's N value goes through the
	 * prompt test.
	 */
	private boolean isTimeSensitiveRankLevels(List<RankLevel> rankLevels){
		for (RankLevel rankLevel: rankLevels){
			AbstractRankingElement ari = rankLevel;
			String n = ari.getN();
			if (isTimeSensitivePrompt(n)){
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * A source is marked seen before its generator is checked, so a definition that reads from the
	 * source it generates stops here on the second visit. The generator definition is checked even
	 * when filters are ignored.
	 */
	private boolean isTimeSensitiveDataSource(DataSource ds, boolean ignoreDataSourceFilters){
		if (ds == null || seen.contains(ds)){
			return false;
		} else {
			seen.add(ds);
		}
		// check the data definition that generates this data source
		GeneratedResource generatedResource = ds.getGeneratedResource();
		if (generatedResource != null){
			DataDefinition dd = generatedResource.getGeneratorObject();
			if (dd != null){
				if (dataDefinitionIsTimeSensitive(dd)){
					return true;
				}
			}
		}
		// Applied filters on the source are skipped when a query asked to ignore data source
		// filters, or when the source was reached from a reference value.
		if (!ignoreDataSourceFilters){
			if (isTimeSensitiveAppliedFilters(ds.getAppliedFilters())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Detail, aggregate and data source subset filters are each optional. Every business item in
	 * those present is tested, in that order.
	 */
	private boolean isTimeSensitiveAppliedFilters(AppliedFilters appliedFilters){
		if (appliedFilters == null){
			return false;
		} 
		if (appliedFilters.getDetailFilters() != null){
			List<BusinessItem> detailItems = appliedFilters.getDetailFilters().getBusinessItemList();
			for (BusinessItem detailItem: detailItems){
				if (isTimeSensitiveBusinessItem(detailItem)){
					return true;
				}
			}
		}
		if (appliedFilters.getAggregateFilters() != null){
			List<BusinessItem> aggregateItems = appliedFilters.getAggregateFilters().getBusinessItemList();
			for (BusinessItem aggregateItem: aggregateItems){
				if (isTimeSensitiveBusinessItem(aggregateItem)){
					return true;
				}
			}
		}
		if (appliedFilters.getDataSourceSubsetFilters() != null){
			List<BusinessItem> dataSourceSubsetItems = appliedFilters.getDataSourceSubsetFilters().getBusinessItemList();
			for (BusinessItem dataSourceSubsetItem: dataSourceSubsetItems){
				if (isTimeSensitiveBusinessItem(dataSourceSubsetItem)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Dispatches on the concrete business item class, and only the first matching branch runs.
	 * Items are marked seen before their parts, so items that refer to each other end after one
	 * visit.
	 */
	private boolean isTimeSensitiveBusinessItem(BusinessItem businessItem){
		if (businessItem == null || seen.contains(businessItem)){
			return false;
		} else {
			seen.add(businessItem);
		}
		if (businessItem instanceof CalculatedItem){
			Expression exp = ((CalculatedItem)businessItem).getExpression();
			if (exp != null){
				// Both the value expression and the conditional expression are tested; either may
				// be null, which yields false.
				if (expressionIsTimeSensitive(exp.getValueExpression())){
					return true;
				} 
				if (expressionIsTimeSensitive(exp.getConditionalExpression())){
					return true;
				}
			}
		} else if (businessItem instanceof ScopedAggregateCalculatedItem){
			ScopedAggregateCalculatedItem scoped = (ScopedAggregateCalculatedItem)businessItem;
			// Every calculation in the list is tested first, then the default calculation's
			// expression.
			Calculations calculation = scoped.getCalculations();
			List<Calculation> calcs = calculation.getCalculationList();
			for (Calculation calc: calcs){
				Expression exp = calc.getExpression();
				if (exp != null){
					if (expressionIsTimeSensitive(exp.getAbstractExpression())){
						return true;
					}
				}
			}
			DefaultCalculation def = calculation.getDefaultCalculation();
			Expression exp = def.getExpression();
			if (exp != null){
				if (expressionIsTimeSensitive(exp.getAbstractExpression())){
					return true;
				}
			}			
		} else if (businessItem instanceof FilterItem){
			Expression exp = ((FilterItem)businessItem).getExpression();
			if (exp != null){
				if (expressionIsTimeSensitive(exp.getAbstractExpression())){
					return true;
				}
			}
		} else if (businessItem instanceof LookupDataItem){
			// Lookup, query and predefined items delegate to the business item they are based on.
			BusinessItem lookupObject = ((LookupDataItem)businessItem).getLookupObject();
			if (isTimeSensitiveBusinessItem(lookupObject)){
				return true;
			}
		} else if (businessItem instanceof SplineEffect){
			// Effects combine several referents, and only those that are business items are
			// followed.
			List<BusinessItemReferentInterface> items = ((SplineEffect)businessItem).getItemsObjectList();
			for (BusinessItemReferentInterface item: items){
				if (item instanceof BusinessItem){
					if (isTimeSensitiveBusinessItem((BusinessItem)item)){
						return true;
					}
				}
			}
		} else if (businessItem instanceof CrossEffectInteraction){
			List<BusinessItemReferentInterface> items = ((CrossEffectInteraction)businessItem).getItemsObjectList();
			for (BusinessItemReferentInterface item: items){
				if (item instanceof BusinessItem){
					if (isTimeSensitiveBusinessItem((BusinessItem)item)){
						return true;
					}
				}
			}
		} else if (businessItem instanceof QueryDataItem){
			BusinessItem lookupObject = ((QueryDataItem)businessItem).getBaseObject();
			if (isTimeSensitiveBusinessItem(lookupObject)){
				return true;
			}
		} else if (businessItem instanceof Hierarchy){
			// check all of the levels within the hierarchy item
			Hierarchy hierarchy = (Hierarchy)businessItem;
			// Each element returned for the Level type is cast to Level, and its referenced object
			// is tested as a business item.
			List<ReportElement> levels = StructureUtils.findElementsByType(hierarchy, Level.class);
			for (ReportElement lev: levels){
				Level level = (Level)lev;
				BusinessItem bi = (BusinessItem) level.getReferenceObject();
				if (isTimeSensitiveBusinessItem(bi)){
					return true;
				}
			}
		}  else if (businessItem instanceof GroupedItem) {
			// check all the parameters in the grouped item
			GroupedItem groupedItem = (GroupedItem)businessItem;
			// Each grouping parameter's data item is tested as a business item; null parameter
			// objects yield false.
			List<GroupingParameter> parameters = groupedItem.getGroupingParameters().getGroupingParameterList();
			for (GroupingParameter parameter: parameters){
				AbstractDataItem di = parameter.getParameterObject();
				if (isTimeSensitiveBusinessItem(di)){
					return true;
				}
			}
		} else if (businessItem instanceof SyntheticDataItem){
			BusinessItem bi = ((SyntheticDataItem)businessItem).getRootObject();
			if (bi != null){
				if (isTimeSensitiveBusinessItem(bi)){
					return true;
				}
			}
		} else if (businessItem instanceof GeneratedDataItem){
			// A null root is passed on and yields false in the recursive call.
			BusinessItem bi = ((GeneratedDataItem)businessItem).getRootObject();
			if (isTimeSensitiveBusinessItem(bi)){
				return true;
			}			
		} else if (businessItem instanceof PredefinedDataItem){
			BusinessItem bi = ((PredefinedDataItem)businessItem).getBaseObject();
			if (bi != null){
				if (isTimeSensitiveBusinessItem(bi)){
					return true;
				}
			}
		} else if (businessItem instanceof SourcePredefinedDataItem){
			BusinessItem bi = ((SourcePredefinedDataItem)businessItem).getBaseObject();
			if (bi != null){
				if (isTimeSensitiveBusinessItem(bi)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Recursive walk of an expression tree that returns true at the first time-sensitive node. A
	 * node is flagged directly when it is a numeric function whose operator is now or one listed
	 * in isTimeSensitiveOperator. Prompt references and isSet filters go through the prompt test,
	 * and Variable nodes are resolved to business items through the report. Branch order matters
	 * because only the first matching instanceof branch runs.
	 */
	private boolean expressionIsTimeSensitive(AbstractExpression expression){
		if (expression == null){
			return false;
		}
		if (expression instanceof SankeyExpression){
			SankeyExpression sankey = (SankeyExpression)expression;
			// A Sankey expression exposes four positional arguments, indexes 0 to 3, and each is
			// tested.
			for (int n = 0; n < 4; n++){
				ValueExpression arg = sankey.getArg(n);
				if (expressionIsTimeSensitive(arg)){
					return true;
				}
			}
		} else 	if (expression instanceof PathLengthExpression){
			PathLengthExpression pathLengthExpression = (PathLengthExpression)expression;
			List<ValueExpression> args = pathLengthExpression.getArgs();
			if (args != null){
				// Only the first argument of a path length expression is tested.
				ValueExpression bi = args.get(0);
				if (expressionIsTimeSensitive(bi)){
					return true;
				}
			}
		} else if (expression instanceof FirstOrLastValue){
			FirstOrLastValue firstOrLast = (FirstOrLastValue)expression;
			if (expressionIsTimeSensitive(firstOrLast.getMeasureDataItem())){
				return true;
			}
			if (expressionIsTimeSensitive(firstOrLast.getSequenceDataItem())){
				return true;
			}
		} else if (expression instanceof SortExpression){
			SortExpression sortExpression = (SortExpression)expression;
			if (expressionIsTimeSensitive(sortExpression.getBusinessItem())){
				return true;
			}
			if (expressionIsTimeSensitive(sortExpression.getTuple())){
				return true;
			}
			for (SortExpression arg: sortExpression.getArgs()){
				if (expressionIsTimeSensitive(arg)){
					return true;
				}
			}
		} else if (expression instanceof PromptReference){
			String promptName = ((PromptReference)expression).getPromptReferenceName();
			// For a prompt reference the prompt test decides the result directly.
			return isTimeSensitivePrompt(promptName);
		} else if (expression instanceof Variable){
			// Without a report, names cannot be resolved and a Variable is treated as not
			// time-sensitive.
			if (report != null){
				Variable variable = (Variable)expression;
				String variableName = variable.getVariableName();
				// The name is looked up among the report's elements, and only a business item
				// result is followed. The seen set stops a variable that leads back to its own
				// calculated item.
				ReportElement element = UniqueNameUtils.findElementByName(report, variableName);
				if (element instanceof BusinessItem){
					if (isTimeSensitiveBusinessItem((BusinessItem)element)){
						return true;
					}
				}
			}
		} else if (expression instanceof ValueTuple){
			for (ValueExpression exp: ((ValueTuple)expression).getValueList()){
				if (expressionIsTimeSensitive(exp)){
					return true;
				}
			}
		} else if (expression instanceof SelectInterface){
			// Every test and every value of a select expression is checked, tests first.
			SelectInterface select = (SelectInterface)expression;
			for (AbstractExpression exp: select.getTestList()){
				if (expressionIsTimeSensitive(exp)){
					return true;
				}
			}
			for (AbstractExpression exp: select.getValueList()){
				if (expressionIsTimeSensitive(exp)){
					return true;
				}
			}
		} else if (expression instanceof ConditionalInterface){
			// The test, the true result and the false result are each checked; null parts yield
			// false.
			ConditionalInterface conditional = (ConditionalInterface)expression;
			if (expressionIsTimeSensitive(conditional.getTestExpression())){
				return true;
			}
			if (expressionIsTimeSensitive(conditional.getTrueResult())){
				return true;
			}
			if (expressionIsTimeSensitive(conditional.getFalseResult())){
				return true;
			}
		} else if (expression instanceof InnerTableExpression){
			// Only the argument of an inner table expression is followed.
			InnerTableExpression inner = (InnerTableExpression)expression;
			if (expressionIsTimeSensitive(inner.getArgument())){
				return true;
			}
		} else if (expression instanceof TableExpression){
			// A table expression contributes both its argument and its group expression.
			TableExpression table = (TableExpression)expression;
			if (expressionIsTimeSensitive(table.getArgument())){
				return true;
			}
			if (expressionIsTimeSensitive(table.getGroupExpression())){
				return true;
			}
		} else if (expression instanceof NumericExpression){
			NumericExpression numericExpr = (NumericExpression)expression;
			// Only function-form numeric expressions are examined; other numeric expressions yield
			// false.
			if (numericExpr.isFunction()){
				// now() is flagged at once, before its argument list is looked at. For example, a
				// calculated item whose value expression is now() makes the whole definition
				// time-sensitive.
				if (numericExpr.getOperator() == NumericExpression.Operator.now){
					return true;
				} else if (numericExpr.getArgList() != null){
					// test time-sensitive operator
					NumericExpression.Operator op = numericExpr.getOperator();
					// The operator list is consulted only when the argument list is non-null. Each
					// argument is then walked too, so a function with a period(...) argument is
					// flagged through recursion.
					if (isTimeSensitiveOperator(op)){
						return true;
					}
					// test the arguments in the numeric expression
					for (ValueExpression argExpr: numericExpr.getArgList()){
						if (expressionIsTimeSensitive(argExpr)){
							return true;
						}
					}
				} else if (numericExpr instanceof SuppressionExpression){
					// A suppression function without an argument list is tested through its filter
					// first, then its numeric part.
					SuppressionExpression suppression = (SuppressionExpression)numericExpr;
					if (expressionIsTimeSensitive(suppression.getTheFilter())){
						return true;
					} else if (expressionIsTimeSensitive(suppression.getTheNumeric())){
						return true;
					}
				}
			}
		}  else if (expression instanceof StringExpression){
			StringExpression stringExpr = (StringExpression)expression;
			List<ValueExpression> argList = stringExpr.getArgList();
			// A string expression with a null argument list has no parts and yields false.
			if (argList != null){
				for(ValueExpression value: argList){
					if (expressionIsTimeSensitive(value)){
						return true;
					}
				}
			}
		}  else if (expression instanceof NotOperator){
			NotOperator op = (NotOperator)expression;
			if (expressionIsTimeSensitive(op.getExpression())){
				return true;
			}
		}  else if (expression instanceof LogicalConstant){
			// Constants have no parts that could depend on the run, so they yield false at once.
			return false;
			// FilterExpression represents a test. FilterOperator defines the 
			// kind of test and we may have recursion upwards from here to 
			// parse sub or argument expressions
		} else if (expression instanceof FilterExpression){
			FilterExpression filterExpression = (FilterExpression)expression; 
			ExpressionOperators.FilterOperator operator = filterExpression.getOperator();
			// The operator decides which subclass the filter expression is cast to, so each
			// operator group must match its class. Binary operators pair with BinaryExpression,
			// and/or with LogicalOperator, in/notin with InOperator, range tests with
			// BetweenOperator, missing tests with IsMissingOperator, and isSet with IsSetOperator.
			switch (operator) {
				case eq :
				case ne :
				case gt :
				case ge :
				case lt :
				case le :
				case beginswith :
				case endswith :
				case contains :
				case notcontains :
					BinaryExpression binary = (BinaryExpression)filterExpression;
					if (expressionIsTimeSensitive(binary.getLeftOperand())){
						return true;
					}
					if (expressionIsTimeSensitive(binary.getRightOperand())){
						return true;
					}
					break;
				case and : 
				case or : 
					// A null list of sub-expressions is skipped, and each sub-filter recurses into
					// this method.
					List<FilterExpression> subs = ((LogicalOperator)filterExpression).getSubExpression();
					if (subs != null){
						for (FilterExpression sub: subs){
							if (expressionIsTimeSensitive(sub)){
								return true;
							}
						}
					}
					break;
				case in : 
				case notin : 
					// The tested expression is checked first, then every value in the in-list.
					InOperator inExpression = (InOperator)filterExpression;
					if (expressionIsTimeSensitive(inExpression.getTestExpression())){
						return true;
					} 
					List<ValueExpression> valueSubs = inExpression.getInExpressionList();
					if (valueSubs != null){
						for (ValueExpression sub: valueSubs){
							if (expressionIsTimeSensitive(sub)){
								return true;
							}
						}
					}		
					break;
				case between : 
				case betweenExcludingBounds : 
				case outsideIncludingBounds : 
				case outsideExcludingBounds : 
					// All four range operators share the same check of operand, lower bound and
					// upper bound.
					BetweenOperator between = (BetweenOperator)filterExpression;
					if (expressionIsTimeSensitive(between.getTestOperand())){
						return true;
					}
					if (expressionIsTimeSensitive(between.getLowerBound())){
						return true;
					}
					if (expressionIsTimeSensitive(between.getUpperBound())){
						return true;
					}
					break;
				case ismissing: 
				case notmissing: 
					IsMissingOperator op = (IsMissingOperator)filterExpression;
					if (expressionIsTimeSensitive(op.getValueExpression())){
						return true;
					}
					break;
				case isSet : 
					IsSetOperator op2 = (IsSetOperator)filterExpression;
					// isSet refers to a prompt rather than a value, so only its prompt name is
					// tested; a missing prompt reference yields false.
					PromptReference pr = op2.getPromptReference();
					if (pr != null){
						String promptName = pr.getPromptReferenceName();
						if (isTimeSensitivePrompt(promptName)){
							return true;
						}
					}
					break;
				// Filter operators not listed fall through with no check and yield false.
				default:
					break;
			}
		}
		return false;
	}
	
	/**
	 * Shared by prompt references, isSet filters and the N values of rank items and rank levels,
	 * so a change here affects all of those paths at once.
	 */
	private boolean isTimeSensitivePrompt(String promptName){
		// currently no prompts are treated as time-sensitive
		return false;
	}
	
	/**
	 * The listed period operators and now are treated as time-sensitive, and every other operator
	 * yields false. now is also matched earlier by the caller before this test is reached.
	 */
	private boolean isTimeSensitiveOperator(NumericExpression.Operator op){
		switch(op){
			case period:
			case relativeperiod:
			case parallelperiod:
			case periodIncludingDate:
			case cumulativeperiod:
			case cumulativeperiodWithStartPoint:
			case now:
				return true;
			default:
				return false;
		}
	}
}
