/*
 * Collects the names of prompts that a report's expressions, business items, queries, data sources
 * and filters depend on, by walking the object graph depth-first from either an expression or a
 * data definition. Each walker adds names to a caller-supplied insertion-ordered set and hands
 * sub-elements to the matching walker. Business items lead to expressions, expressions lead
 * through variables back to business items, and queries lead to arguments, rank items and
 * generator definitions. The seen set shared by all walkers stops revisits and cycles, and it also
 * records every visited element, which is how the data item list is built. The report field must
 * be set before expressions are walked, or variables will not resolve.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataItem;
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
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniqueNameUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This checks for any variables that may be bound to prompts, including prompt
 * expressions.
 * 
 */
public class PromptUtil {

	/**
	 * Entry point for a single expression: returns null when the expression is null, and otherwise
	 * a new insertion-ordered set, which may be empty. It stores the given report first so that
	 * Variable nodes can be resolved by name. The seen set is not reset, so business items visited
	 * by earlier calls on the same instance are skipped and their prompts are not reported again.
	 */
	Set<String> topLevelFindPromptNamesInExpression(
			AbstractExpression expression, SASReport report) {
		if (expression == null) {
			return null;
		}
		// Must come before the walk, because findExpressionPromptNames reads this field for every
		// Variable and skips resolution while it is null.
		this.report = report;
		Set<String> promptNames = new LinkedHashSet<String>();
		findExpressionPromptNames(expression, promptNames);

		return promptNames;
	}

	/**
	 * Adds into the caller's set rather than returning one, so several definitions can be gathered
	 * into one result; the report is taken from the definition itself.
	 */
	void topLevelFindPromptNamesInDataDefinition(DataDefinition dataDefinition,
			Set<String> promptNames) {
		topDataDefinitionFindPrompts(dataDefinition, promptNames);
	}

	/**
	 * Runs the prompt walk only for its effect on seen and discards the names. It then returns
	 * every visited element that is a DataItem, in visit order. Because seen is never cleared,
	 * items reached by any earlier call on this instance are included too.
	 */
	List<DataItem> topFindDataItemsUsedByDataDefinition(
			DataDefinition dataDefinition) {
		Set<String> promptNames = new LinkedHashSet<String>();
		topLevelFindPromptNamesInDataDefinition(dataDefinition, promptNames);

		List<DataItem> used = new ArrayList<DataItem>();
		for (ReportElement el : seen) {
			if (el instanceof DataItem) {
				used.add((DataItem) el);
			}
		}
		return used;
	}

	/**
	 * Every element already walked: definitions, data sources and business items. Checking it
	 * before recursing stops reference cycles and repeated work, and its insertion order is the
	 * order of first visit.
	 */
	private Set<ReportElement> seen = new LinkedHashSet<ReportElement>();
	/**
	 * Report used to look up Variable targets by name; each top-level call overwrites it, and it
	 * stays set afterwards.
	 */
	private SASReport report;

	@SuppressWarnings("unchecked")
	private void topDataDefinitionFindPrompts(DataDefinition dataDefinition,
			Set<String> promptNames) {
		if (dataDefinition == null) {
			return;
		}
		// Only checked here, not added: the definition is marked in
		// findPromptNamesInDataDefinition, so a definition seen earlier ends the whole walk,
		// including its data sources.
		if (seen.contains(dataDefinition)) {
			return;
		}

		report = dataDefinition.getSASReport(); // this is only required when
												// looking for variables, which
												// require a report to find
												// linked items.

		if (dataDefinition instanceof ResultDefinition) {
			// A ResultDefinition is replaced by the definition two levels up (its
			// ResultDefinitions container, then that container's parent), so prompts are gathered
			// from the owning definition. When the container is missing, the ResultDefinition
			// itself is walked; when the container has no parent, nothing is walked.
			ResultDefinitions resultDefinitions = (ResultDefinitions) (((ResultDefinition) dataDefinition)
					.getParent());
			if (resultDefinitions != null) {
				DataDefinition newDataDefinition = (DataDefinition) resultDefinitions
						.getParent();
				if (newDataDefinition == null) {
					return;// the Result definition has no parent
				}
				dataDefinition = newDataDefinition; // walked up to a data
													// definition
			}
		}

		// Data sources are gathered first but walked last, because whether their applied filters
		// count depends on the ignore flags returned by the definition walks below.
		List<DataSource> dataSources = new ArrayList<DataSource>();
		dataSources.addAll(dataDefinition.getDataSourcesObjectList());
		if (dataDefinition.getDataSourceObject() != null) {
			dataSources.add(dataDefinition.getDataSourceObject());
		}
		boolean ignoreDataSourceFilters = false;
		// Three cases are handled. A parent definition walks itself and all its children. A child
		// of a parent walks itself, its parent and the parent's data sources. Any other definition
		// walks only itself. In the first two cases the parent's own applied filters are also
		// searched here.
		if (dataDefinition instanceof ParentDataDefinition) {
			ParentDataDefinition parent = (ParentDataDefinition) dataDefinition;
			List<DataDefinition> children = parent.getList();
			// The flag becomes true if the parent or any child asks to ignore data source filters.
			// For example, a parent returning false with children returning false and true gives
			// true. A definition already in seen returns false, so it adds nothing to the flag.
			ignoreDataSourceFilters = findPromptNamesInDataDefinition(parent,
					promptNames);
			for (DataDefinition child : children) {
				boolean ignoreChild = findPromptNamesInDataDefinition(child,
						promptNames);
				if (ignoreChild) {
					ignoreDataSourceFilters = true;
				}
			}
			findPromptNamesInAppliedFilters(parent.getAppliedFilters(),
					promptNames);
		} else if (dataDefinition.getParent() instanceof ParentDataDefinition) {
			ParentDataDefinition parent = (ParentDataDefinition) dataDefinition
					.getParent();
			// A child also draws on its parent's data sources, which are then walked under the
			// combined flag of child and parent. The parent's other children are not visited in
			// this branch.
			dataSources.addAll(parent.getDataSourcesObjectList());
			if (parent.getDataSourceObject() != null) {
				dataSources.add(parent.getDataSourceObject());
			}
			findPromptNamesInAppliedFilters(parent.getAppliedFilters(),
					promptNames);
			boolean ignoreChild = findPromptNamesInDataDefinition(
					dataDefinition, promptNames);
			boolean ignoreParent = findPromptNamesInDataDefinition(parent,
					promptNames);
			// Both walks are done before the flags are combined, so neither is skipped by
			// short-circuiting.
			ignoreDataSourceFilters = ignoreChild || ignoreParent;
		} else {
			ignoreDataSourceFilters = findPromptNamesInDataDefinition(
					dataDefinition, promptNames);
		}

		// With the flag true, each data source still has its generator definition searched; only
		// its applied filters are skipped.
		for (DataSource ds : dataSources) {
			findPromptNamesInDataSource(ds, promptNames, ignoreDataSourceFilters);
		}
	}

	/**
	 * Walks one definition and returns its query's ignore-data-source-filters setting. It returns
	 * false when the definition is null, already seen, has no query or has no applied filters. It
	 * marks the definition seen before recursing, so reference resources or generated data that
	 * point back to it stop at once.
	 */
	private boolean findPromptNamesInDataDefinition(
			DataDefinition dataDefinition, Set<String> promptNames) {
		if (dataDefinition == null) {
			return false;
		}
		if (seen.contains(dataDefinition)) {
			return false;
		}
		seen.add(dataDefinition);
		// Business items and the root items of synthetic groups are both walked; other content
		// kinds contribute nothing.
		BusinessItems items = dataDefinition.getBusinessItems();
		if (items != null) {
			List<BusinessItemsContentInterface> contentItems = items
					.getBusinessItemsContentList();
			for (BusinessItemsContentInterface contentItem : contentItems) {
				if (contentItem instanceof BusinessItem) { // Business Items in
															// DataDefinition
					BusinessItem bi = (BusinessItem) contentItem;
					findPromptNamesFromBusinessItem(bi, promptNames);
				} else if (contentItem instanceof SyntheticItems) {
					BusinessItem root = ((SyntheticItems) contentItem)
							.getRootObject();
					if (root != null) {
						findPromptNamesFromBusinessItem(root, promptNames);
					}
				}
			}
		}

		BaseAbstractQuery query = dataDefinition.getQuery();
		if (query != null) {
			// Every query kind has its applied filters searched here, before the kind-specific
			// parts below.
			findPromptNamesInAppliedFilters(query.getAppliedFilters(),
					promptNames);
		}

		// At most one of the following branches runs for a query; other kinds and a null query
		// contribute only what was found above.
		if (query instanceof RelationalQuery) {
			RelationalQuery relationalQuery = (RelationalQuery) query;
			RankItems rankItems = relationalQuery.getRankItems();
			findPromptNamesFromRankItems(promptNames, rankItems);
			Axes axes = relationalQuery.getAxes();
			if (axes != null) {
				// Axis business items are walked in addition to the definition's own business
				// items; items already in seen are skipped.
				for (Axis axis : axes.getAxisList()) {
					List<BusinessItem> axisBizItems = axis.getBusinessItemList();
					if (axisBizItems != null) {
						for (BusinessItem bi : axisBizItems) {
							findPromptNamesFromBusinessItem(bi, promptNames);
						}
					}
				}
			}
		} else if (query instanceof MultidimensionalQuery) {
			MultidimensionalQuery multidimensionalQuery = (MultidimensionalQuery) query;
			MultidimensionalRankItems rankItems = multidimensionalQuery
					.getMultidimensionalRankItems();
			findPromptNamesFromMultidimensionalRankItems(promptNames, rankItems);
		} else if (query instanceof PluggableQuery) {
			PluggableQuery pluggableQuery = (PluggableQuery) query;
			RankItems rankItems = pluggableQuery.getRankItems();
			findPromptNamesFromRankItems(promptNames, rankItems);
		} else if (query instanceof ProceduralQuery) {
			// A procedural query contributes its argument tree, its rank items and the definitions
			// that generate its reference data and tables. Those generator definitions are walked
			// for prompts, but their ignore flags are discarded.
			ProceduralQuery proceduralQuery = (ProceduralQuery) query;
			Arguments arguments = proceduralQuery.getArguments();
			findPromptNamesInArguments(promptNames, arguments);
			RankItems rankItems = query.getRankItems();
			findPromptNamesFromRankItems(promptNames, rankItems);
			ReferenceResources referenceResources = proceduralQuery
					.getReferenceResources();
			if (referenceResources != null) {
				List<ReferenceData> datas = referenceResources
						.getReferenceDataList();
				for (ReferenceData data : datas) {
					DataDefinition dd = data.getGeneratorObject();
					findPromptNamesInDataDefinition(dd, promptNames);
				}
				List<ReferenceTable> tables = referenceResources
						.getReferenceTableList();
				for (ReferenceTable table : tables) {
					DataDefinition dd = table.getGeneratorObject();
					findPromptNamesInDataDefinition(dd, promptNames);
				}
			}

		}
		// Parent rank items are searched in addition to anything the query supplied.
		if (dataDefinition instanceof ParentDataDefinition) {
			ParentDataDefinition pdd = (ParentDataDefinition) dataDefinition;
			ParentRankItems rankItems = pdd.getRankItems();
			findPromptNamesFromParentRankItems(promptNames, rankItems);
		}
		// Read after the walk: only the flag of this definition's own query is returned, not flags
		// from definitions reached through references.
		boolean ignoreDataSourceFilters = false;
		if (query != null) {
			AppliedFilters af = query.getAppliedFilters();
			if (af != null) {
				ignoreDataSourceFilters = af.isIgnoreDataSourceFilters();
			}
		}
		return ignoreDataSourceFilters;
	}

	/**
	 * Walks each top-level argument; a null Arguments block is allowed and contributes nothing.
	 */
	private void findPromptNamesInArguments(Set<String> promptNames,
			Arguments arguments) {
		if (arguments != null) {
			List<ArgumentsChildInterface> argumentList = arguments
					.getArgumentList();
			for (ArgumentsChildInterface argument : argumentList) {
				findPromptNamesInArgument(promptNames, argument);
			}
		}
	}

	/**
	 * Dispatches on the three argument shapes; any other child type is ignored.
	 */
	private void findPromptNamesInArgument(Set<String> promptNames,
			ArgumentsChildInterface argument) {
		if (argument instanceof Argument) {
			findPrompNameInArgument(promptNames, (Argument) argument);
		} else if (argument instanceof ListArgument) {
			findPromptNamesInListArgument(promptNames, (ListArgument) argument);
		} else if (argument instanceof ArgumentGroup) {
			findPromptNamesInArgumentGroup(promptNames, (ArgumentGroup) argument);
		}
	}

	/**
	 * A single argument holds one value, either a reference or an expression; other value kinds
	 * are not searched.
	 */
	private void findPrompNameInArgument(Set<String> promptNames,
			Argument argument) {
		ArgumentValueInterface value = argument.getArgumentValue();
		if (value instanceof ReferenceValue) {
			findPromptNamesInReferenceValue(promptNames,
					(ReferenceValue) value);
		} else if (value instanceof ExpressionValue) {
			findPromptNamesInExpressionValue(promptNames,
					(ExpressionValue) value);
		}
	}

	/**
	 * List members can be expression values, reference values or nested groups, and each goes to
	 * its own walker.
	 */
	private void findPromptNamesInListArgument(Set<String> promptNames,
			ListArgument argument) {
		List<ArgumentValueInterface> argList = argument
				.getArgumentValueList();
		for (ArgumentValueInterface arg : argList) {
			if (arg instanceof ExpressionValue) {
				findPromptNamesInExpressionValue(promptNames,
						(ExpressionValue) arg);
			} else if (arg instanceof ReferenceValue) {
				findPromptNamesInReferenceValue(promptNames,
						(ReferenceValue) arg);
			} else if (arg instanceof ArgumentGroup) {
				findPromptNamesInArgumentGroup(promptNames,
						(ArgumentGroup) arg);
			}
		}
	}

	/**
	 * Groups may nest other groups, so this recursion goes as deep as the argument tree. There is
	 * no seen check here, because argument objects are not recorded.
	 */
	private void findPromptNamesInArgumentGroup(Set<String> promptNames,
			ArgumentGroup argumentGroup) {
		List<ArgumentGroupChildInterface> group = argumentGroup
				.getArgumentsGroupChildInterfaceList();
		for (ArgumentGroupChildInterface argument : group) {
			if (argument instanceof Argument) {
				findPrompNameInArgument(promptNames, (Argument) argument);
			}else if (argument instanceof ListArgument) {
				findPromptNamesInListArgument(promptNames, (ListArgument) argument);
			}else if (argument instanceof ArgumentGroup) {
				findPromptNamesInArgumentGroup(promptNames, (ArgumentGroup) argument);
			}
		}
	}

	private void findPromptNamesInExpressionValue(Set<String> promptNames,
			ExpressionValue expressionValue) {
		// Only the filter expression of the value is searched.
		FilterExpression filter = expressionValue.getFilterExpression();
		findExpressionPromptNames(filter, promptNames);
	}

	private void findPromptNamesInReferenceValue(Set<String> promptNames,
			ReferenceValue referenceValue) {
		// The raw value string is tested first. When it is itself a prompt name, it is added as is
		// and the referenced object is not resolved; otherwise the resolved object decides which
		// walker runs.
		String contents = referenceValue.getValue();
		if (UniqueNameFactory.isPromptName(contents)) {
			promptNames.add(contents);
		} else {
			ReferenceValueContentsInterface referenceObject = referenceValue
					.getValueObject();
			if (referenceObject instanceof BusinessItem) {
				BusinessItem bi = (BusinessItem) referenceObject;
				findPromptNamesFromBusinessItem(bi, promptNames);
			} else if (referenceObject instanceof DataDefinition) {
				// A DataDefinition reference of any subtype is searched as it is.
				DataDefinition result = (DataDefinition) referenceObject;
				findPromptNamesInDataDefinition(result, promptNames);
			} else if (referenceObject instanceof SyntheticItems) {
				BusinessItem root = ((SyntheticItems) referenceObject)
						.getRootObject();
				if (root != null) {
					findPromptNamesFromBusinessItem(root, promptNames);
				}
			} else if (referenceObject instanceof DataSource) {
				// A data source reached by reference is walked with its applied filters ignored,
				// so only its generator definition is searched. Because it is then marked seen, a
				// later walk that would include its filters skips it.
				DataSource ds = (DataSource) referenceObject;
				findPromptNamesInDataSource(ds, promptNames, true);
			}
		}
	}

	/**
	 * Relational, pluggable and procedural rank items share this path, and only each item's getN
	 * value is tested.
	 */
	private void findPromptNamesFromRankItems(Set<String> promptNames,
			RankItems rankItems) {
		if (rankItems != null) {
			@SuppressWarnings("unchecked")
			List<RankItemsChildInterface> rankItemList = rankItems
					.getRankItemList();
			for (RankItemsChildInterface rankItem : rankItemList) {
				findPromptNameFromRankItem(promptNames, rankItem);
			}
		}
	}

	/**
	 * Each parent rank item is tested itself and then through its rank levels, whose getN values
	 * may also be prompt names.
	 */
	private void findPromptNamesFromParentRankItems(Set<String> promptNames,
			ParentRankItems rankItems) {
		if (rankItems != null) {
			@SuppressWarnings("unchecked")
			List<ParentRankItemsChildInterface> rankItemList = rankItems
					.getRankItemList();
			for (ParentRankItemsChildInterface rankItem : rankItemList) {
				findPromptNameFromRankItem(promptNames, rankItem);
				if (rankItem instanceof ParentRankItem) {
					@SuppressWarnings("unchecked")
					List<RankLevel> rankLevels = ((ParentRankItem) rankItem)
							.getRankLevelList();
					findPromptNamesInRankLevels(promptNames, rankLevels);
				}
			}
		}
	}

	private void findPromptNamesFromMultidimensionalRankItems(
			Set<String> promptNames, MultidimensionalRankItems rankItems) {
		if (rankItems != null) {
			@SuppressWarnings("unchecked")
			List<MultidimensionalRankItemsChildInterface> rankItemList = rankItems
					.getRankItemList();
			for (MultidimensionalRankItemsChildInterface rankItem : rankItemList) {
				findPromptNameFromRankItem(promptNames, rankItem);
				if (rankItem instanceof MultidimensionalRankItem) {
					@SuppressWarnings("unchecked")
					List<RankLevel> rankLevels = ((MultidimensionalRankItem) rankItem)
							.getRankLevelList();
					findPromptNamesInRankLevels(promptNames, rankLevels);
				}
			}
		}
	}

	/**
	 * Accepts Object so that children of all three rank-item lists can be passed. Only
	 * AbstractRankingElement instances are tested, and their getN value is added when
	 * UniqueNameFactory recognises it as a prompt name.
	 */
	private void findPromptNameFromRankItem(Set<String> promptNames,
			Object rankItem) {
		if (rankItem instanceof AbstractRankingElement) {
			AbstractRankingElement ari = (AbstractRankingElement) rankItem;
			String n = ari.getN();
			if (UniqueNameFactory.isPromptName(n)) {
				promptNames.add(n);
			}
		}
	}

	/**
	 * Each level's getN value is added only when UniqueNameFactory recognises it as a prompt name.
	 */
	private void findPromptNamesInRankLevels(Set<String> promptNames,
			List<RankLevel> rankLevels) {
		for (RankLevel rankLevel : rankLevels) {
			String n = rankLevel.getN();
			if (UniqueNameFactory.isPromptName(n)) {
				promptNames.add(n);
			}
		}
	}

	/**
	 * Marks the source seen before following its generated resource, so a generator definition
	 * that leads back to this source stops there.
	 */
	private void findPromptNamesInDataSource(DataSource ds,
			Set<String> promptNames, boolean ignoreDataSourceFilters) {
		if (ds == null) {
			return;
		}
		if (seen.contains(ds)) {
			return;
		}

		seen.add(ds);
		GeneratedResource generatedResource = ds.getGeneratedResource();

		if (generatedResource != null) {
			DataDefinition dd = generatedResource.getGeneratorObject();
			if (dd != null) {
				findPromptNamesInDataDefinition(dd, promptNames);
			}
		}

		// The flag controls only this source's own applied filters; the generator definition above
		// is walked either way.
		if (!ignoreDataSourceFilters) {
			findPromptNamesInAppliedFilters(ds.getAppliedFilters(), promptNames);
		}
	}

	/**
	 * Detail, aggregate and data source subset filters are each walked as a list of business
	 * items, and any of the three may be absent.
	 */
	private void findPromptNamesInAppliedFilters(AppliedFilters appliedFilters,
			Set<String> promptNames) {
		if (appliedFilters == null) {
			return;
		}
		if (appliedFilters.getDetailFilters() != null) {
			List<BusinessItem> detailItems = appliedFilters
					.getDetailFilters().getBusinessItemList();
			for (BusinessItem detailItem : detailItems) {
				findPromptNamesFromBusinessItem(detailItem, promptNames);
			}
		}
		if (appliedFilters.getAggregateFilters() != null) {
			List<BusinessItem> aggregateItems = appliedFilters
					.getAggregateFilters().getBusinessItemList();
			for (BusinessItem aggregateItem : aggregateItems) {
				findPromptNamesFromBusinessItem(aggregateItem, promptNames);
			}
		}
		if (appliedFilters.getDataSourceSubsetFilters() != null) {
			List<BusinessItem> dataSourceSubsetItems = appliedFilters
					.getDataSourceSubsetFilters().getBusinessItemList();
			for (BusinessItem dataSourceSubsetItem : dataSourceSubsetItems) {
				findPromptNamesFromBusinessItem(dataSourceSubsetItem,
						promptNames);
			}
		}
	}

	/**
	 * Central business item walker: it marks the item seen, then follows the first instanceof
	 * branch that matches, so a type matching two checks is handled only by the earlier one. Each
	 * branch reaches either expressions or further business items. The recursion ends at items
	 * with nothing to follow or items already seen.
	 */
	private void findPromptNamesFromBusinessItem(BusinessItem businessItem,
			Set<String> promptNames) {
		if (businessItem == null) {
			return;
		}
		if (seen.contains(businessItem)) {
			return;
		}

		seen.add(businessItem);
		if (businessItem instanceof CalculatedItem) {
			Expression exp = ((CalculatedItem) businessItem).getExpression();
			if (exp != null) {
				// A calculated item keeps two expressions, the value and the condition, and both
				// are searched.
				findExpressionPromptNames(exp.getValueExpression(), promptNames);
				findExpressionPromptNames(exp.getConditionalExpression(),
						promptNames);
			}
		} else if (businessItem instanceof ScopedAggregateCalculatedItem) {
			ScopedAggregateCalculatedItem scoped = (ScopedAggregateCalculatedItem) businessItem;
			// A scoped aggregate searches each calculation's expression, then the default
			// calculation's expression.
			Calculations calculation = scoped.getCalculations();
			List<Calculation> calcs = calculation.getCalculationList();
			for (Calculation calc : calcs) {
				Expression exp = calc.getExpression();
				if (exp != null) {
					findExpressionPromptNames(exp.getAbstractExpression(),
							promptNames);
				}
			}
			DefaultCalculation def = calculation.getDefaultCalculation();
			Expression exp = def.getExpression();
			if (exp != null) {
				findExpressionPromptNames(exp.getAbstractExpression(),
						promptNames);
			}
		} else if (businessItem instanceof FilterItem) {
			Expression exp = ((FilterItem) businessItem).getExpression();
			if (exp != null) {
				findExpressionPromptNames(exp.getAbstractExpression(),
						promptNames);
			}
		} else if (businessItem instanceof LookupDataItem) {
			// Lookup, query, synthetic, generated and predefined data items pass the walk on to
			// the business item each one refers to.
			BusinessItem lookupObject = ((LookupDataItem) businessItem)
					.getLookupObject();
			findPromptNamesFromBusinessItem(lookupObject, promptNames);
		} else if (businessItem instanceof SplineEffect) {
			// Spline and cross-effect items contribute only those referents that are business
			// items.
			List<BusinessItemReferentInterface> items = ((SplineEffect) businessItem)
					.getItemsObjectList();
			for (BusinessItemReferentInterface item : items) {
				if (item instanceof BusinessItem) {
					findPromptNamesFromBusinessItem((BusinessItem) item,
							promptNames);
				}
			}
		} else if (businessItem instanceof CrossEffectInteraction) {
			List<BusinessItemReferentInterface> items = ((CrossEffectInteraction) businessItem)
					.getItemsObjectList();
			for (BusinessItemReferentInterface item : items) {
				if (item instanceof BusinessItem) {
					findPromptNamesFromBusinessItem((BusinessItem) item,
							promptNames);
				}
			}
		} else if (businessItem instanceof QueryDataItem) {
			BusinessItem lookupObject = ((QueryDataItem) businessItem)
					.getBaseObject();
			findPromptNamesFromBusinessItem(lookupObject, promptNames);
		} else if (businessItem instanceof Hierarchy) {
			Hierarchy hierarchy = (Hierarchy) businessItem;
			// Every Level element inside the hierarchy is found, and its referenced business item
			// is walked, so prompts in the items behind the levels are reached.
			List<ReportElement> levels = StructureUtils.findElementsByType(
					hierarchy, Level.class);
			for (ReportElement lev : levels) {
				Level level = (Level) lev;
				BusinessItem bi = (BusinessItem) level.getReferenceObject();
				findPromptNamesFromBusinessItem(bi, promptNames);
			}
		} else if (businessItem instanceof GroupedItem) {
			GroupedItem groupedItem = (GroupedItem) businessItem;
			List<GroupingParameter> parameters = groupedItem
					.getGroupingParameters().getGroupingParameterList();
			// Each grouping parameter's data item is walked; the grouped item itself has no
			// expression searched here.
			for (GroupingParameter parameter : parameters) {
				AbstractDataItem di = parameter.getParameterObject();
				findPromptNamesFromBusinessItem(di, promptNames);
			}
		} else if (businessItem instanceof SyntheticDataItem) {
			BusinessItem bi = ((SyntheticDataItem) businessItem).getRootObject();
			if (bi != null) {
				findPromptNamesFromBusinessItem(bi, promptNames);
			}
		} else if (businessItem instanceof GeneratedDataItem) {
			BusinessItem bi = ((GeneratedDataItem) businessItem).getRootObject();
			if (bi != null) {
				findPromptNamesFromBusinessItem(bi, promptNames);
			}
		} else if (businessItem instanceof PredefinedDataItem) {
			BusinessItem bi = ((PredefinedDataItem) businessItem).getBaseObject();
			if (bi != null) {
				findPromptNamesFromBusinessItem(bi, promptNames);
			}
		} else if (businessItem instanceof SourcePredefinedDataItem) {
			BusinessItem bi = ((SourcePredefinedDataItem) businessItem).getBaseObject();
			if (bi != null) {
				findPromptNamesFromBusinessItem(bi, promptNames);
			}
		}
	}

	/**
	 * Expression walker: it adds names from prompt references and isSet tests, follows Variables
	 * into business items, and recurses through the children of each composite expression kind. As
	 * in the business item walker, only the first matching branch runs, and kinds not listed add
	 * nothing. Expressions are not recorded in seen; only business items reached through Variables
	 * are.
	 */
	private void findExpressionPromptNames(AbstractExpression expression,
			Set<String> promptNames) {
		if (expression == null) {
			return;
		}

		if (expression instanceof SankeyExpression) {
			SankeyExpression sankey = (SankeyExpression) expression;
			// A Sankey expression is searched through argument positions 0 to 3.
			for (int n = 0; n < 4; n++) {
				ValueExpression arg = sankey.getArg(n);
				findExpressionPromptNames(arg, promptNames);
			}
		} else if (expression instanceof PathLengthExpression) {
			PathLengthExpression pathLengthExpression = (PathLengthExpression) expression;
			List<ValueExpression> args = pathLengthExpression.getArgs();
			if (args != null) {
				// Only the first argument of a path length expression is searched.
				ValueExpression bi = args.get(0);
				findExpressionPromptNames(bi, promptNames);
			}
		} else if (expression instanceof FirstOrLastValue) {
			FirstOrLastValue firstOrLast = (FirstOrLastValue) expression;
			findExpressionPromptNames(firstOrLast.getMeasureDataItem(),
					promptNames);
			findExpressionPromptNames(firstOrLast.getSequenceDataItem(),
					promptNames);
		} else if (expression instanceof SortExpression) {
			SortExpression sortExpression = (SortExpression) expression;
			findExpressionPromptNames(sortExpression.getBusinessItem(),
					promptNames);
			findExpressionPromptNames(sortExpression.getTuple(), promptNames);
			// Nested sort expressions are searched after this one's item and tuple.
			for (SortExpression arg : sortExpression.getArgs()) {
				findExpressionPromptNames(arg, promptNames);
			}
		} else if (expression instanceof PromptReference) {
			// A prompt reference is the direct source of a name and is added without any lookup.
			promptNames.add(((PromptReference) expression)
					.getPromptReferenceName());
		} else if (expression instanceof Variable) {
			// Variables are resolved by name within the report, and only a BusinessItem target is
			// followed. Without a report, or for any other target, the variable contributes
			// nothing. For example, a variable naming a calculated item leads to that item's value
			// and condition expressions.
			if (report != null) {
				Variable variable = (Variable) expression;
				String variableName = variable.getVariableName();
				ReportElement element = UniqueNameUtils.findElementByName(
						report, variableName);
				if (element instanceof BusinessItem) {
					findPromptNamesFromBusinessItem(
							(BusinessItem) element, promptNames);
				}
			}
		} else if (expression instanceof ValueTuple) {
			for (ValueExpression exp : ((ValueTuple) expression).getValueList()) {
				findExpressionPromptNames(exp, promptNames);
			}
		} else if (expression instanceof SelectInterface) {
			SelectInterface select = (SelectInterface) expression;
			for (AbstractExpression exp : select.getTestList()) {
				findExpressionPromptNames(exp, promptNames);
			}
			for (AbstractExpression exp : select.getValueList()) {
				findExpressionPromptNames(exp, promptNames);
			}
		} else if (expression instanceof ConditionalInterface) {
			ConditionalInterface conditional = (ConditionalInterface) expression;
			findExpressionPromptNames(conditional.getTestExpression(),
					promptNames);
			findExpressionPromptNames(conditional.getTrueResult(), promptNames);
			findExpressionPromptNames(conditional.getFalseResult(), promptNames);
		} else if (expression instanceof InnerTableExpression) {
			InnerTableExpression inner = (InnerTableExpression) expression;
			findExpressionPromptNames(inner.getArgument(),
					promptNames);
		} else if (expression instanceof TableExpression) {
			TableExpression table = (TableExpression) expression;
			findExpressionPromptNames(table.getArgument(), promptNames);
			findExpressionPromptNames(table.getGroupExpression(), promptNames);
		} else if (expression instanceof NumericExpression) {
			NumericExpression numericExpr = (NumericExpression) expression;
			// Non-function numeric expressions are not searched. For a function, the argument list
			// takes precedence; the suppression filter and numeric operand are searched only when
			// the argument list is null.
			if (numericExpr.isFunction()) {
				if (numericExpr.getArgList() != null) {
					for (ValueExpression argExpr : numericExpr.getArgList()) {
						findExpressionPromptNames(argExpr, promptNames);
					}
				} else if (numericExpr instanceof SuppressionExpression) {
					SuppressionExpression suppression = (SuppressionExpression) numericExpr;
					findExpressionPromptNames(suppression.getTheFilter(),
							promptNames);
					findExpressionPromptNames(suppression.getTheNumeric(),
							promptNames);
				}
			}
		} else if (expression instanceof StringExpression) {
			StringExpression stringExpr = (StringExpression) expression;
			List<ValueExpression> argList = stringExpr.getArgList();
			if (argList != null) {
				for (ValueExpression value : argList) {
					findExpressionPromptNames(value, promptNames);
				}
			}
		} else if (expression instanceof NotOperator) {
			NotOperator op = (NotOperator) expression;
			findExpressionPromptNames(op.getExpression(), promptNames);
		} else if (expression instanceof LogicalConstant) {
			// do nothing since it has no expressions or prompts
		} else if (expression instanceof FilterExpression) {
			// The operator decides which concrete subclass the expression is cast to, and so which
			// operands are searched.
			FilterExpression filterExpression = (FilterExpression) expression;
			ExpressionOperators.FilterOperator operator = filterExpression.getOperator();
			switch (operator) {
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
				// Comparison and text-match operators search both sides, so a prompt can sit on
				// either side.
				BinaryExpression binary = (BinaryExpression) filterExpression;
				findExpressionPromptNames(binary.getLeftOperand(), promptNames);
				findExpressionPromptNames(binary.getRightOperand(), promptNames);
				break;
			case and:
			case or:
				List<FilterExpression> subs = ((LogicalOperator) filterExpression)
						.getSubExpression();
				if (subs != null) {
					for (FilterExpression sub : subs) {
						findExpressionPromptNames(sub, promptNames);
					}
				}
				break;
			// Membership tests search the tested value and every listed value.
			case in:
			case notin:
				InOperator inExpression = (InOperator) filterExpression;
				findExpressionPromptNames(inExpression.getTestExpression(),
						promptNames);
				List<ValueExpression> inSubs = inExpression.getInExpressionList();
				if (inSubs != null) {
					for (ValueExpression sub : inSubs) {
						findExpressionPromptNames(sub, promptNames);
					}
				}
				break;
			// All four range operators share the test operand and both bounds.
			case between:
			case betweenExcludingBounds:
			case outsideIncludingBounds:
			case outsideExcludingBounds:
				BetweenOperator between = (BetweenOperator) filterExpression;
				findExpressionPromptNames(between.getTestOperand(), promptNames);
				findExpressionPromptNames(between.getLowerBound(), promptNames);
				findExpressionPromptNames(between.getUpperBound(), promptNames);
				break;
			case ismissing:
			case notmissing:
				IsMissingOperator op = (IsMissingOperator) filterExpression;
				findExpressionPromptNames(op.getValueExpression(), promptNames);
				break;
			case isSet:
				// An isSet test carries a prompt reference whose name is added directly; a missing
				// reference adds nothing.
				IsSetOperator op1 = (IsSetOperator) filterExpression;
				PromptReference pr = op1.getPromptReference();
				if (pr != null) {
					String promptName = pr.getPromptReferenceName();
					promptNames.add(promptName);
				}
				break;
			// All remaining operators contribute no names.
			default:
				break;
			}
		}
	}

}
