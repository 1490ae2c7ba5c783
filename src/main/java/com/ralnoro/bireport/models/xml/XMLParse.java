/*
 * Keeps a static registry that ties XML tag names to parser classes and links each ROM bean class
 * to its JROM element class and its parser class. The registry is filled once, when the class is
 * initialized, through mapRomClasses. Writing goes from a model object to its registered parser
 * class: the parser is instantiated, named, given the serializer and asked to save the object,
 * after an XML declaration has been appended. Reading goes the other way: the DOM root's tag picks
 * a parser class, which loads the JROM tree. createJRomFromDOM then names unnamed elements,
 * records the next name index, resolves postponed references and checks stylesheet style names, in
 * that order. Two static methods configure JAXP factories to reject DOCTYPE declarations and turn
 * off external entities.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASProcessContainer;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.StackNavigationControl;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualPromptContainer;
import com.ralnoro.bireport.models.actions.ActionParameter;
import com.ralnoro.bireport.models.actions.ActionParameters;
import com.ralnoro.bireport.models.actions.Actions;
import com.ralnoro.bireport.models.actions.CommitAction;
import com.ralnoro.bireport.models.actions.CompositeAction;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.actions.ParameterValue;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.conditions.AlertableState;
import com.ralnoro.bireport.models.conditions.AlertableStates;
import com.ralnoro.bireport.models.conditions.Condition;
import com.ralnoro.bireport.models.conditions.ConditionParameter;
import com.ralnoro.bireport.models.conditions.ConditionParameters;
import com.ralnoro.bireport.models.conditions.ConditionScopes;
import com.ralnoro.bireport.models.conditions.ConditionVariable;
import com.ralnoro.bireport.models.conditions.ConditionVariables;
import com.ralnoro.bireport.models.conditions.Conditions;
import com.ralnoro.bireport.models.conditions.GrandTotalScope;
import com.ralnoro.bireport.models.conditions.GraphConditionUsage;
import com.ralnoro.bireport.models.conditions.If;
import com.ralnoro.bireport.models.conditions.IntersectionScope;
import com.ralnoro.bireport.models.conditions.ScopeItem;
import com.ralnoro.bireport.models.conditions.ScopeLevel;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.conditions.range.AttrRange;
import com.ralnoro.bireport.models.conditions.range.Category;
import com.ralnoro.bireport.models.conditions.range.DiscreteAttrMap;
import com.ralnoro.bireport.models.conditions.range.Other;
import com.ralnoro.bireport.models.conditions.range.Range;
import com.ralnoro.bireport.models.conditions.range.RangeAttrMap;
import com.ralnoro.bireport.models.crosstab.Axes;
import com.ralnoro.bireport.models.crosstab.Axis;
import com.ralnoro.bireport.models.crosstab.CategoryLevel;
import com.ralnoro.bireport.models.crosstab.Cell;
import com.ralnoro.bireport.models.crosstab.CellVisuals;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.crosstab.Hierarchy;
import com.ralnoro.bireport.models.crosstab.Label;
import com.ralnoro.bireport.models.crosstab.Measure;
import com.ralnoro.bireport.models.crosstab.Measures;
import com.ralnoro.bireport.models.crosstab.Subtotal;
import com.ralnoro.bireport.models.crosstab.Summary;
import com.ralnoro.bireport.models.crosstab.Total;
import com.ralnoro.bireport.models.data.grouping.Group;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.grouping.GroupingVariable;
import com.ralnoro.bireport.models.data.grouping.GroupingVariables;
import com.ralnoro.bireport.models.data.grouping.Groupings;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.data.live.AggregateFilterItem;
import com.ralnoro.bireport.models.data.live.AggregateFilters;
import com.ralnoro.bireport.models.data.live.AllOther;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.AppliedOthers;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.CrossEffectInteraction;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.DerivedItemGroup;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.ItemGroups;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.data.live.ModelDataSources;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.Partition;
import com.ralnoro.bireport.models.data.live.Partitions;
import com.ralnoro.bireport.models.data.live.PrimaryKey;
import com.ralnoro.bireport.models.data.live.ReferenceLines;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.SplineEffect;
import com.ralnoro.bireport.models.data.live.TextDocument;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.data.live.Timeframes;
import com.ralnoro.bireport.models.data.live.code.AppendCode;
import com.ralnoro.bireport.models.data.live.code.Code;
import com.ralnoro.bireport.models.data.live.code.CodeBlock;
import com.ralnoro.bireport.models.data.live.code.CodeBlocks;
import com.ralnoro.bireport.models.data.live.code.CodeDataItem;
import com.ralnoro.bireport.models.data.live.code.ExportAppendCode;
import com.ralnoro.bireport.models.data.live.code.ExportPrependCode;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumns;
import com.ralnoro.bireport.models.data.live.code.PrependCode;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumn;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumns;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.ColumnRankItems;
import com.ralnoro.bireport.models.data.live.definition.DetailRankItem;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.MeasureSortItem;
import com.ralnoro.bireport.models.data.live.definition.MultiResultDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalDataItem;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItem;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItems;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItem;
import com.ralnoro.bireport.models.data.live.definition.ParentRankItems;
import com.ralnoro.bireport.models.data.live.definition.PluggableQuery;
import com.ralnoro.bireport.models.data.live.definition.PredefinedDataItem;
import com.ralnoro.bireport.models.data.live.definition.RankBy;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.definition.RankLevel;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.definition.RowRankItems;
import com.ralnoro.bireport.models.data.live.definition.Set;
import com.ralnoro.bireport.models.data.live.definition.SortLevel;
import com.ralnoro.bireport.models.data.live.definition.SortMember;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumn;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedColumns;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegion;
import com.ralnoro.bireport.models.data.live.geomap.AssociatedRegions;
import com.ralnoro.bireport.models.data.live.geomap.EsriMapProvider;
import com.ralnoro.bireport.models.data.live.geomap.GeoDataItem;
import com.ralnoro.bireport.models.data.live.geomap.GeoInfo;
import com.ralnoro.bireport.models.data.live.geomap.Lookup;
import com.ralnoro.bireport.models.data.live.geomap.LookupDataItem;
import com.ralnoro.bireport.models.data.live.geomap.OpenStreetMapProvider;
import com.ralnoro.bireport.models.data.live.geomap.TileServer;
import com.ralnoro.bireport.models.data.live.geomap.TileServers;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappings;
import com.ralnoro.bireport.models.data.live.mapping.ExternalColumnMapping;
import com.ralnoro.bireport.models.data.live.mapping.ExternalDataSourceMapping;
import com.ralnoro.bireport.models.data.live.mapping.InternalColumnMapping;
import com.ralnoro.bireport.models.data.live.mapping.InternalDataSourceMapping;
import com.ralnoro.bireport.models.data.live.mapping.Target;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.data.live.navigation.Step;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.CoordinateValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.ExpressionValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.MissingValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItemSet;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.data.live.reference.ReferenceTable;
import com.ralnoro.bireport.models.data.live.source.AggregateCalculatedItem;
import com.ralnoro.bireport.models.data.live.source.Calculation;
import com.ralnoro.bireport.models.data.live.source.CalculationScopes;
import com.ralnoro.bireport.models.data.live.source.Calculations;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.data.live.source.DefaultCalculation;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.data.live.source.GroupingParameter;
import com.ralnoro.bireport.models.data.live.source.GroupingParameters;
import com.ralnoro.bireport.models.data.live.source.Level;
import com.ralnoro.bireport.models.data.live.source.ScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.data.live.source.SourcePredefinedDataItem;
import com.ralnoro.bireport.models.data.result.CompoundCategory;
import com.ralnoro.bireport.models.data.result.ConstantLevel;
import com.ralnoro.bireport.models.data.result.DataColumn;
import com.ralnoro.bireport.models.data.result.DataFile;
import com.ralnoro.bireport.models.data.result.Date;
import com.ralnoro.bireport.models.data.result.DefinedMeasureSortItem;
import com.ralnoro.bireport.models.data.result.DefinedSortItem;
import com.ralnoro.bireport.models.data.result.DefinedSortItems;
import com.ralnoro.bireport.models.data.result.DefinedSortLevel;
import com.ralnoro.bireport.models.data.result.DefinedSortMember;
import com.ralnoro.bireport.models.data.result.DiagnosticProperties;
import com.ralnoro.bireport.models.data.result.DrillLevel;
import com.ralnoro.bireport.models.data.result.NumericAggregations;
import com.ralnoro.bireport.models.data.result.NumericColumn;
import com.ralnoro.bireport.models.data.result.NumericVariable;
import com.ralnoro.bireport.models.data.result.OlapVariables;
import com.ralnoro.bireport.models.data.result.Presentation;
import com.ralnoro.bireport.models.data.result.Presentations;
import com.ralnoro.bireport.models.data.result.Result;
import com.ralnoro.bireport.models.data.result.Results;
import com.ralnoro.bireport.models.data.result.StringColumn;
import com.ralnoro.bireport.models.data.result.StringTable;
import com.ralnoro.bireport.models.data.result.StringTableFile;
import com.ralnoro.bireport.models.data.result.StringVariable;
import com.ralnoro.bireport.models.data.result.Variables;
import com.ralnoro.bireport.models.data.result.message.ListParameter;
import com.ralnoro.bireport.models.data.result.message.Message;
import com.ralnoro.bireport.models.data.result.message.MessageParameter;
import com.ralnoro.bireport.models.data.result.message.MessageParameterValue;
import com.ralnoro.bireport.models.data.result.message.MessageParameters;
import com.ralnoro.bireport.models.data.result.message.MessageText;
import com.ralnoro.bireport.models.data.result.message.Messages;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.data.sorting.CustomSorts;
import com.ralnoro.bireport.models.data.sorting.SortValue;
import com.ralnoro.bireport.models.data.style.CategoryGroup;
import com.ralnoro.bireport.models.data.style.DataStyleGroups;
import com.ralnoro.bireport.models.data.style.MeasureGroup;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.export.Export;
import com.ralnoro.bireport.models.export.ExportProperties;
import com.ralnoro.bireport.models.export.ExportProperty;
import com.ralnoro.bireport.models.files.ReportPart;
import com.ralnoro.bireport.models.files.ReportParts;
import com.ralnoro.bireport.models.graph.GeoViewport;
import com.ralnoro.bireport.models.graph.GeoViewports;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.GraphContent;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.graph.Labels;
import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.history.Conversions;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.history.Versions;
import com.ralnoro.bireport.models.history.state.Column;
import com.ralnoro.bireport.models.history.state.Columns;
import com.ralnoro.bireport.models.history.state.CrosstabState;
import com.ralnoro.bireport.models.history.state.Data;
import com.ralnoro.bireport.models.history.state.DiscreteSort;
import com.ralnoro.bireport.models.history.state.DiscreteSorts;
import com.ralnoro.bireport.models.history.state.ExportRequest;
import com.ralnoro.bireport.models.history.state.ExportRequests;
import com.ralnoro.bireport.models.history.state.GraphState;
import com.ralnoro.bireport.models.history.state.ImageState;
import com.ralnoro.bireport.models.history.state.KPIState;
import com.ralnoro.bireport.models.history.state.LayoutDataMatrixViewport;
import com.ralnoro.bireport.models.history.state.LayoutLatticeViewport;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMap;
import com.ralnoro.bireport.models.history.state.LayoutOverlayMapViewport;
import com.ralnoro.bireport.models.history.state.LayoutOverlayViewport;
import com.ralnoro.bireport.models.history.state.LayoutStates;
import com.ralnoro.bireport.models.history.state.NodeLinkDiagram;
import com.ralnoro.bireport.models.history.state.Parameter;
import com.ralnoro.bireport.models.history.state.Parameters;
import com.ralnoro.bireport.models.history.state.PromptState;
import com.ralnoro.bireport.models.history.state.Properties;
import com.ralnoro.bireport.models.history.state.Property;
import com.ralnoro.bireport.models.history.state.QueryState;
import com.ralnoro.bireport.models.history.state.RelativeLayoutState;
import com.ralnoro.bireport.models.history.state.RendererStates;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.history.state.SectionState;
import com.ralnoro.bireport.models.history.state.Selection;
import com.ralnoro.bireport.models.history.state.Selections;
import com.ralnoro.bireport.models.history.state.SlideLayoutState;
import com.ralnoro.bireport.models.history.state.Sorts;
import com.ralnoro.bireport.models.history.state.StackLayoutState;
import com.ralnoro.bireport.models.history.state.Steps;
import com.ralnoro.bireport.models.history.state.TableState;
import com.ralnoro.bireport.models.history.state.View;
import com.ralnoro.bireport.models.history.state.Viewports;
import com.ralnoro.bireport.models.history.state.VisibleCells;
import com.ralnoro.bireport.models.history.state.VisibleGauges;
import com.ralnoro.bireport.models.history.state.VisualElements;
import com.ralnoro.bireport.models.history.state.WebContentState;
import com.ralnoro.bireport.models.history.state.query.expression;
import com.ralnoro.bireport.models.history.state.query.expressions;
import com.ralnoro.bireport.models.history.state.query.queryRequest;
import com.ralnoro.bireport.models.history.state.query.queryRequests;
import com.ralnoro.bireport.models.interaction.AttributeMapping;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.InteractionElementReference;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.interaction.StyleTarget;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.HeightConstraint;
import com.ralnoro.bireport.models.layout.HorizontalConstraint;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.RelativeConstraint;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.layout.SlideLayout;
import com.ralnoro.bireport.models.layout.StackLayout;
import com.ralnoro.bireport.models.layout.TiledLayout;
import com.ralnoro.bireport.models.layout.VerticalConstraint;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.Height;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.layout.responsive.Width;
import com.ralnoro.bireport.models.layout.responsive.WidthConstraint;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.media.BaseStylesheetResource;
import com.ralnoro.bireport.models.media.MediaDefinitionResource;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.media.StylesheetFile;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.constraints.DateConstraint;
import com.ralnoro.bireport.models.prompts.constraints.NumericConstraint;
import com.ralnoro.bireport.models.prompts.constraints.NumericRangeConstraint;
import com.ralnoro.bireport.models.prompts.constraints.StringConstraint;
import com.ralnoro.bireport.models.prompts.values.Collection;
import com.ralnoro.bireport.models.prompts.values.DateRange;
import com.ralnoro.bireport.models.prompts.values.DateValue;
import com.ralnoro.bireport.models.prompts.values.DefaultValueCollection;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateRange;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateValue;
import com.ralnoro.bireport.models.prompts.values.NumberValue;
import com.ralnoro.bireport.models.prompts.values.NumericRange;
import com.ralnoro.bireport.models.prompts.values.StringRange;
import com.ralnoro.bireport.models.prompts.visual.CheckBoxList;
import com.ralnoro.bireport.models.prompts.visual.ComboBox;
import com.ralnoro.bireport.models.prompts.visual.DateEntryField;
import com.ralnoro.bireport.models.prompts.visual.DateRangeEntry;
import com.ralnoro.bireport.models.prompts.visual.DualSlider;
import com.ralnoro.bireport.models.prompts.visual.LinkBar;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.prompts.visual.RadioBoxList;
import com.ralnoro.bireport.models.prompts.visual.SingleSlider;
import com.ralnoro.bireport.models.prompts.visual.TextField;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomCompositeContainer;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomHiddenSection;
import com.ralnoro.bireport.models.rom.RomImage;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSASProcessContainer;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomStackNavigationControl;
import com.ralnoro.bireport.models.rom.RomStyle;
import com.ralnoro.bireport.models.rom.RomVisualContainer;
import com.ralnoro.bireport.models.rom.RomVisualPromptContainer;
import com.ralnoro.bireport.models.rom.actions.RomActionParameter;
import com.ralnoro.bireport.models.rom.actions.RomActionParameters;
import com.ralnoro.bireport.models.rom.actions.RomActions;
import com.ralnoro.bireport.models.rom.actions.RomCommitAction;
import com.ralnoro.bireport.models.rom.actions.RomCompositeAction;
import com.ralnoro.bireport.models.rom.actions.RomNavigationAction;
import com.ralnoro.bireport.models.rom.actions.RomParameterValue;
import com.ralnoro.bireport.models.rom.composite.RomCompositeMember;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableState;
import com.ralnoro.bireport.models.rom.conditions.RomAlertableStates;
import com.ralnoro.bireport.models.rom.conditions.RomCondition;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameter;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameters;
import com.ralnoro.bireport.models.rom.conditions.RomConditionScopes;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariable;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariables;
import com.ralnoro.bireport.models.rom.conditions.RomConditions;
import com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope;
import com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage;
import com.ralnoro.bireport.models.rom.conditions.RomIf;
import com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope;
import com.ralnoro.bireport.models.rom.conditions.RomScopeItem;
import com.ralnoro.bireport.models.rom.conditions.RomScopeLevel;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange;
import com.ralnoro.bireport.models.rom.conditions.range.RomCategory;
import com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap;
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap;
import com.ralnoro.bireport.models.rom.crosstab.RomAxes;
import com.ralnoro.bireport.models.rom.crosstab.RomAxis;
import com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel;
import com.ralnoro.bireport.models.rom.crosstab.RomCell;
import com.ralnoro.bireport.models.rom.crosstab.RomCellVisuals;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.crosstab.RomHierarchy;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasure;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasures;
import com.ralnoro.bireport.models.rom.crosstab.RomSubtotal;
import com.ralnoro.bireport.models.rom.crosstab.RomSummary;
import com.ralnoro.bireport.models.rom.crosstab.RomTotal;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroup;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables;
import com.ralnoro.bireport.models.rom.data.grouping.RomGroupings;
import com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAllOther;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomCrossEffectInteraction;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.data.live.RomDerivedItemGroup;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.data.live.RomItemGroups;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSources;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomPartition;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey;
import com.ralnoro.bireport.models.rom.data.live.RomReferenceLines;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomSortItem;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.data.live.RomSplineEffect;
import com.ralnoro.bireport.models.rom.data.live.RomTextDocument;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframes;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomDetailRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSet;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem;
import com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculation;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculations;
import com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters;
import com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters;
import com.ralnoro.bireport.models.rom.data.live.source.RomLevel;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem;
import com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory;
import com.ralnoro.bireport.models.rom.data.result.RomConstantLevel;
import com.ralnoro.bireport.models.rom.data.result.RomDataColumn;
import com.ralnoro.bireport.models.rom.data.result.RomDataFile;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;
import com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties;
import com.ralnoro.bireport.models.rom.data.result.RomDrillLevel;
import com.ralnoro.bireport.models.rom.data.result.RomNumericAggregations;
import com.ralnoro.bireport.models.rom.data.result.RomNumericColumn;
import com.ralnoro.bireport.models.rom.data.result.RomNumericVariable;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariables;
import com.ralnoro.bireport.models.rom.data.result.RomPresentation;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.rom.data.result.RomStringColumn;
import com.ralnoro.bireport.models.rom.data.result.RomStringTable;
import com.ralnoro.bireport.models.rom.data.result.RomStringTableFile;
import com.ralnoro.bireport.models.rom.data.result.RomStringVariable;
import com.ralnoro.bireport.models.rom.data.result.RomVariables;
import com.ralnoro.bireport.models.rom.data.result.message.RomListParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessage;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameterValue;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageText;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessages;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts;
import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;
import com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup;
import com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups;
import com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.export.RomExport;
import com.ralnoro.bireport.models.rom.export.RomExportProperties;
import com.ralnoro.bireport.models.rom.export.RomExportProperty;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.files.RomReportParts;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewport;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewports;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.graph.RomGraphContent;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.graph.RomLabels;
import com.ralnoro.bireport.models.rom.history.RomConversion;
import com.ralnoro.bireport.models.rom.history.RomConversions;
import com.ralnoro.bireport.models.rom.history.RomHistory;
import com.ralnoro.bireport.models.rom.history.RomTransform;
import com.ralnoro.bireport.models.rom.history.RomVersion;
import com.ralnoro.bireport.models.rom.history.RomVersions;
import com.ralnoro.bireport.models.rom.history.state.RomColumn;
import com.ralnoro.bireport.models.rom.history.state.RomColumns;
import com.ralnoro.bireport.models.rom.history.state.RomCrosstabState;
import com.ralnoro.bireport.models.rom.history.state.RomData;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequest;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequests;
import com.ralnoro.bireport.models.rom.history.state.RomGraphState;
import com.ralnoro.bireport.models.rom.history.state.RomImageState;
import com.ralnoro.bireport.models.rom.history.state.RomKPIState;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutDataMatrixViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutLatticeViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMap;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMapViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayViewport;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStates;
import com.ralnoro.bireport.models.rom.history.state.RomNodeLinkDiagram;
import com.ralnoro.bireport.models.rom.history.state.RomParameter;
import com.ralnoro.bireport.models.rom.history.state.RomParameters;
import com.ralnoro.bireport.models.rom.history.state.RomPromptState;
import com.ralnoro.bireport.models.rom.history.state.RomProperties;
import com.ralnoro.bireport.models.rom.history.state.RomProperty;
import com.ralnoro.bireport.models.rom.history.state.RomQueryState;
import com.ralnoro.bireport.models.rom.history.state.RomRelativeLayoutState;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStates;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.rom.history.state.RomSectionState;
import com.ralnoro.bireport.models.rom.history.state.RomSelection;
import com.ralnoro.bireport.models.rom.history.state.RomSelections;
import com.ralnoro.bireport.models.rom.history.state.RomSlideLayoutState;
import com.ralnoro.bireport.models.rom.history.state.RomSorts;
import com.ralnoro.bireport.models.rom.history.state.RomStackLayoutState;
import com.ralnoro.bireport.models.rom.history.state.RomSteps;
import com.ralnoro.bireport.models.rom.history.state.RomTableState;
import com.ralnoro.bireport.models.rom.history.state.RomView;
import com.ralnoro.bireport.models.rom.history.state.RomViewports;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleCells;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElements;
import com.ralnoro.bireport.models.rom.history.state.RomWebContentState;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpression;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpressions;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;
import com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference;
import com.ralnoro.bireport.models.rom.interaction.RomInteractions;
import com.ralnoro.bireport.models.rom.interaction.RomStyleTarget;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.layout.RomHeightConstraint;
import com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.rom.layout.RomRelativeLayout;
import com.ralnoro.bireport.models.rom.layout.RomSlideLayout;
import com.ralnoro.bireport.models.rom.layout.RomStackLayout;
import com.ralnoro.bireport.models.rom.layout.RomTiledLayout;
import com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint;
import com.ralnoro.bireport.models.rom.layout.RomVisual;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeight;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeight;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeights;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidth;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint;
import com.ralnoro.bireport.models.rom.localization.RomLocString;
import com.ralnoro.bireport.models.rom.localization.RomLocale;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource;
import com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.rom.media.RomStylesheet;
import com.ralnoro.bireport.models.rom.media.RomStylesheetFile;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomDateConstraint;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericConstraint;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericRangeConstraint;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomStringConstraint;
import com.ralnoro.bireport.models.rom.prompts.values.RomCollection;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomDateValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueCollection;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue;
import com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange;
import com.ralnoro.bireport.models.rom.prompts.values.RomStringRange;
import com.ralnoro.bireport.models.rom.prompts.visual.RomCheckBoxList;
import com.ralnoro.bireport.models.rom.prompts.visual.RomComboBox;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDateEntryField;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDateRangeEntry;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDualSlider;
import com.ralnoro.bireport.models.rom.prompts.visual.RomLinkBar;
import com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt;
import com.ralnoro.bireport.models.rom.prompts.visual.RomRadioBoxList;
import com.ralnoro.bireport.models.rom.prompts.visual.RomSingleSlider;
import com.ralnoro.bireport.models.rom.prompts.visual.RomTextField;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.rom.storedprocess.RomCurrentValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue;
import com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues;
import com.ralnoro.bireport.models.rom.table.RomColumnSet;
import com.ralnoro.bireport.models.rom.table.RomTable;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellRichText;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkKPI;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkLine;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkValue;
import com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookup;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookups;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomParagraph;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;
import com.ralnoro.bireport.models.rom.text.RomSubstitution;
import com.ralnoro.bireport.models.rom.text.RomSubstitutions;
import com.ralnoro.bireport.models.rom.text.RomText;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.rom.web.RomWebContent;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.storedprocess.CurrentValue;
import com.ralnoro.bireport.models.storedprocess.DefaultValue;
import com.ralnoro.bireport.models.storedprocess.ParameterValues;
import com.ralnoro.bireport.models.table.ColumnSet;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.table.cellvisual.CellRichText;
import com.ralnoro.bireport.models.table.cellvisual.DataMapping;
import com.ralnoro.bireport.models.table.cellvisual.DataMappings;
import com.ralnoro.bireport.models.table.cellvisual.Images;
import com.ralnoro.bireport.models.table.cellvisual.SparkKPI;
import com.ralnoro.bireport.models.table.cellvisual.SparkLine;
import com.ralnoro.bireport.models.table.cellvisual.SparkValue;
import com.ralnoro.bireport.models.templates.TemplateDefinition;
import com.ralnoro.bireport.models.templates.TemplateLookup;
import com.ralnoro.bireport.models.templates.TemplateLookups;
import com.ralnoro.bireport.models.templates.TextTemplate;
import com.ralnoro.bireport.models.templates.TextTemplates;
import com.ralnoro.bireport.models.text.DynamicSpan;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.text.Substitution;
import com.ralnoro.bireport.models.text.Substitutions;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.web.WebContent;
import com.ralnoro.bireport.models.xml.actions.XMLActionParameter;
import com.ralnoro.bireport.models.xml.actions.XMLActionParameters;
import com.ralnoro.bireport.models.xml.actions.XMLActions;
import com.ralnoro.bireport.models.xml.actions.XMLCommitAction;
import com.ralnoro.bireport.models.xml.actions.XMLCompositeAction;
import com.ralnoro.bireport.models.xml.actions.XMLNavigationAction;
import com.ralnoro.bireport.models.xml.actions.XMLParameterValue;
import com.ralnoro.bireport.models.xml.composite.XMLCompositeMember;
import com.ralnoro.bireport.models.xml.composite.XMLCompositeVisual;
import com.ralnoro.bireport.models.xml.composite.XMLCompositeVisuals;
import com.ralnoro.bireport.models.xml.conditions.XMLAlertableState;
import com.ralnoro.bireport.models.xml.conditions.XMLAlertableStates;
import com.ralnoro.bireport.models.xml.conditions.XMLCondition;
import com.ralnoro.bireport.models.xml.conditions.XMLConditionParameter;
import com.ralnoro.bireport.models.xml.conditions.XMLConditionParameters;
import com.ralnoro.bireport.models.xml.conditions.XMLConditionScopes;
import com.ralnoro.bireport.models.xml.conditions.XMLConditionVariable;
import com.ralnoro.bireport.models.xml.conditions.XMLConditionVariables;
import com.ralnoro.bireport.models.xml.conditions.XMLConditions;
import com.ralnoro.bireport.models.xml.conditions.XMLGrandTotalScope;
import com.ralnoro.bireport.models.xml.conditions.XMLGraphConditionUsage;
import com.ralnoro.bireport.models.xml.conditions.XMLIf;
import com.ralnoro.bireport.models.xml.conditions.XMLIntersectionScope;
import com.ralnoro.bireport.models.xml.conditions.XMLScopeItem;
import com.ralnoro.bireport.models.xml.conditions.XMLScopeLevel;
import com.ralnoro.bireport.models.xml.conditions.XMLVisualElementCondition;
import com.ralnoro.bireport.models.xml.conditions.XMLVisualElementConditions;
import com.ralnoro.bireport.models.xml.conditions.range.XMLAttrRange;
import com.ralnoro.bireport.models.xml.conditions.range.XMLCategory;
import com.ralnoro.bireport.models.xml.conditions.range.XMLDiscreteAttrMap;
import com.ralnoro.bireport.models.xml.conditions.range.XMLOther;
import com.ralnoro.bireport.models.xml.conditions.range.XMLRange;
import com.ralnoro.bireport.models.xml.conditions.range.XMLRangeAttrMap;
import com.ralnoro.bireport.models.xml.crosstab.XMLAxes;
import com.ralnoro.bireport.models.xml.crosstab.XMLAxis;
import com.ralnoro.bireport.models.xml.crosstab.XMLCategoryLevel;
import com.ralnoro.bireport.models.xml.crosstab.XMLCell;
import com.ralnoro.bireport.models.xml.crosstab.XMLCellVisuals;
import com.ralnoro.bireport.models.xml.crosstab.XMLCrosstab;
import com.ralnoro.bireport.models.xml.crosstab.XMLHierarchy;
import com.ralnoro.bireport.models.xml.crosstab.XMLLabel;
import com.ralnoro.bireport.models.xml.crosstab.XMLMeasure;
import com.ralnoro.bireport.models.xml.crosstab.XMLMeasures;
import com.ralnoro.bireport.models.xml.crosstab.XMLSubtotal;
import com.ralnoro.bireport.models.xml.crosstab.XMLSummary;
import com.ralnoro.bireport.models.xml.crosstab.XMLTotal;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGroup;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGrouping;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGroupingVariable;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGroupingVariables;
import com.ralnoro.bireport.models.xml.data.grouping.XMLGroupings;
import com.ralnoro.bireport.models.xml.data.grouping.XMLOtherGroup;
import com.ralnoro.bireport.models.xml.data.live.XMLAggregateFilterItem;
import com.ralnoro.bireport.models.xml.data.live.XMLAggregateFilters;
import com.ralnoro.bireport.models.xml.data.live.XMLAllOther;
import com.ralnoro.bireport.models.xml.data.live.XMLAppliedFilters;
import com.ralnoro.bireport.models.xml.data.live.XMLAppliedOthers;
import com.ralnoro.bireport.models.xml.data.live.XMLBusinessItem;
import com.ralnoro.bireport.models.xml.data.live.XMLBusinessItemFolder;
import com.ralnoro.bireport.models.xml.data.live.XMLCalculatedItem;
import com.ralnoro.bireport.models.xml.data.live.XMLCasResource;
import com.ralnoro.bireport.models.xml.data.live.XMLCrossEffectInteraction;
import com.ralnoro.bireport.models.xml.data.live.XMLDataDefinition;
import com.ralnoro.bireport.models.xml.data.live.XMLDataDefinitions;
import com.ralnoro.bireport.models.xml.data.live.XMLDataItem;
import com.ralnoro.bireport.models.xml.data.live.XMLDataSource;
import com.ralnoro.bireport.models.xml.data.live.XMLDataSources;
import com.ralnoro.bireport.models.xml.data.live.XMLDerivedItemGroup;
import com.ralnoro.bireport.models.xml.data.live.XMLDetailFilters;
import com.ralnoro.bireport.models.xml.data.live.XMLDynamicDataItem;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;
import com.ralnoro.bireport.models.xml.data.live.XMLGeneratedDataItem;
import com.ralnoro.bireport.models.xml.data.live.XMLGeneratedResource;
import com.ralnoro.bireport.models.xml.data.live.XMLInMemoryResource;
import com.ralnoro.bireport.models.xml.data.live.XMLItemGroups;
import com.ralnoro.bireport.models.xml.data.live.XMLModelDataSource;
import com.ralnoro.bireport.models.xml.data.live.XMLModelDataSources;
import com.ralnoro.bireport.models.xml.data.live.XMLMultidimensionalQuery;
import com.ralnoro.bireport.models.xml.data.live.XMLPartition;
import com.ralnoro.bireport.models.xml.data.live.XMLPartitions;
import com.ralnoro.bireport.models.xml.data.live.XMLPrimaryKey;
import com.ralnoro.bireport.models.xml.data.live.XMLReferenceLines;
import com.ralnoro.bireport.models.xml.data.live.XMLRelationalFilterItem;
import com.ralnoro.bireport.models.xml.data.live.XMLRelationalQuery;
import com.ralnoro.bireport.models.xml.data.live.XMLSortItem;
import com.ralnoro.bireport.models.xml.data.live.XMLSortItems;
import com.ralnoro.bireport.models.xml.data.live.XMLSplineEffect;
import com.ralnoro.bireport.models.xml.data.live.XMLTestExpression;
import com.ralnoro.bireport.models.xml.data.live.XMLTextDocument;
import com.ralnoro.bireport.models.xml.data.live.XMLTimeframe;
import com.ralnoro.bireport.models.xml.data.live.XMLTimeframes;
import com.ralnoro.bireport.models.xml.data.live.XMLValueExpression;
import com.ralnoro.bireport.models.xml.data.live.code.XMLAppendCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCodeBlock;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCodeBlocks;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCodeDataItem;
import com.ralnoro.bireport.models.xml.data.live.code.XMLExportAppendCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLExportPrependCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLGeneratedColumn;
import com.ralnoro.bireport.models.xml.data.live.code.XMLGeneratedColumns;
import com.ralnoro.bireport.models.xml.data.live.code.XMLPrependCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLReferencedColumn;
import com.ralnoro.bireport.models.xml.data.live.code.XMLReferencedColumns;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLBusinessItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLColumnRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLDetailRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMeasureSortItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultiResultDataDefinition;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultidimensionalDataItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultidimensionalRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultidimensionalRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLParentDataDefinition;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLParentRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLParentRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLPluggableQuery;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLPredefinedDataItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankBy;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRankLevel;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRelationalDataItem;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLResultDefinition;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLResultDefinitions;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRowRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSet;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSortLevel;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSortMember;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSyntheticItems;
import com.ralnoro.bireport.models.xml.data.live.generated.XMLGeneratedData;
import com.ralnoro.bireport.models.xml.data.live.generated.XMLGeneratedResources;
import com.ralnoro.bireport.models.xml.data.live.generated.XMLGeneratedTable;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLAssociatedColumn;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLAssociatedColumns;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLAssociatedRegion;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLAssociatedRegions;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLEsriMapProvider;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLGeoDataItem;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLGeoInfo;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLLookup;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLLookupDataItem;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLOpenStreetMapProvider;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLTileServer;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLTileServers;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLDataSourceMappings;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLExternalColumnMapping;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLExternalDataSourceMapping;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLInternalColumnMapping;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLInternalDataSourceMapping;
import com.ralnoro.bireport.models.xml.data.live.mapping.XMLTarget;
import com.ralnoro.bireport.models.xml.data.live.navigation.XMLNavigationSteps;
import com.ralnoro.bireport.models.xml.data.live.navigation.XMLStep;
import com.ralnoro.bireport.models.xml.data.live.query.XMLArgument;
import com.ralnoro.bireport.models.xml.data.live.query.XMLArgumentGroup;
import com.ralnoro.bireport.models.xml.data.live.query.XMLArguments;
import com.ralnoro.bireport.models.xml.data.live.query.XMLBooleanValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLCoordinateValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLDoubleValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLExpressionValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLIntValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLListArgument;
import com.ralnoro.bireport.models.xml.data.live.query.XMLMissingValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLProceduralQuery;
import com.ralnoro.bireport.models.xml.data.live.query.XMLReferenceValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLStringValue;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItem;
import com.ralnoro.bireport.models.xml.data.live.query.XMLSyntheticDataItemSet;
import com.ralnoro.bireport.models.xml.data.live.reference.XMLReferenceData;
import com.ralnoro.bireport.models.xml.data.live.reference.XMLReferenceResources;
import com.ralnoro.bireport.models.xml.data.live.reference.XMLReferenceTable;
import com.ralnoro.bireport.models.xml.data.live.source.XMLAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLCalculation;
import com.ralnoro.bireport.models.xml.data.live.source.XMLCalculationScopes;
import com.ralnoro.bireport.models.xml.data.live.source.XMLCalculations;
import com.ralnoro.bireport.models.xml.data.live.source.XMLDataSourceSubsetFilters;
import com.ralnoro.bireport.models.xml.data.live.source.XMLDefaultCalculation;
import com.ralnoro.bireport.models.xml.data.live.source.XMLGroupedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLGroupingParameter;
import com.ralnoro.bireport.models.xml.data.live.source.XMLGroupingParameters;
import com.ralnoro.bireport.models.xml.data.live.source.XMLLevel;
import com.ralnoro.bireport.models.xml.data.live.source.XMLScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.data.live.source.XMLSourcePredefinedDataItem;
import com.ralnoro.bireport.models.xml.data.result.XMLCompoundCategory;
import com.ralnoro.bireport.models.xml.data.result.XMLConstantLevel;
import com.ralnoro.bireport.models.xml.data.result.XMLDataColumn;
import com.ralnoro.bireport.models.xml.data.result.XMLDataFile;
import com.ralnoro.bireport.models.xml.data.result.XMLDate;
import com.ralnoro.bireport.models.xml.data.result.XMLDefinedMeasureSortItem;
import com.ralnoro.bireport.models.xml.data.result.XMLDefinedSortItem;
import com.ralnoro.bireport.models.xml.data.result.XMLDefinedSortItems;
import com.ralnoro.bireport.models.xml.data.result.XMLDefinedSortLevel;
import com.ralnoro.bireport.models.xml.data.result.XMLDefinedSortMember;
import com.ralnoro.bireport.models.xml.data.result.XMLDiagnosticProperties;
import com.ralnoro.bireport.models.xml.data.result.XMLDrillLevel;
import com.ralnoro.bireport.models.xml.data.result.XMLNumericAggregations;
import com.ralnoro.bireport.models.xml.data.result.XMLNumericColumn;
import com.ralnoro.bireport.models.xml.data.result.XMLNumericVariable;
import com.ralnoro.bireport.models.xml.data.result.XMLOlapVariables;
import com.ralnoro.bireport.models.xml.data.result.XMLPresentation;
import com.ralnoro.bireport.models.xml.data.result.XMLPresentations;
import com.ralnoro.bireport.models.xml.data.result.XMLResult;
import com.ralnoro.bireport.models.xml.data.result.XMLResults;
import com.ralnoro.bireport.models.xml.data.result.XMLStringColumn;
import com.ralnoro.bireport.models.xml.data.result.XMLStringTable;
import com.ralnoro.bireport.models.xml.data.result.XMLStringTableFile;
import com.ralnoro.bireport.models.xml.data.result.XMLStringVariable;
import com.ralnoro.bireport.models.xml.data.result.XMLVariables;
import com.ralnoro.bireport.models.xml.data.result.message.XMLListParameter;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessage;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessageParameter;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessageParameterValue;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessageParameters;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessageText;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessages;
import com.ralnoro.bireport.models.xml.data.sorting.XMLCustomSort;
import com.ralnoro.bireport.models.xml.data.sorting.XMLCustomSorts;
import com.ralnoro.bireport.models.xml.data.sorting.XMLSortValue;
import com.ralnoro.bireport.models.xml.data.style.XMLCategoryGroup;
import com.ralnoro.bireport.models.xml.data.style.XMLDataStyleGroups;
import com.ralnoro.bireport.models.xml.data.style.XMLMeasureGroup;
import com.ralnoro.bireport.models.xml.editor.XMLEditorProperties;
import com.ralnoro.bireport.models.xml.editor.XMLEditorProperty;
import com.ralnoro.bireport.models.xml.export.XMLExport;
import com.ralnoro.bireport.models.xml.export.XMLExportProperties;
import com.ralnoro.bireport.models.xml.export.XMLExportProperty;
import com.ralnoro.bireport.models.xml.files.XMLReportPart;
import com.ralnoro.bireport.models.xml.files.XMLReportParts;
import com.ralnoro.bireport.models.xml.graph.XMLGeoViewport;
import com.ralnoro.bireport.models.xml.graph.XMLGeoViewports;
import com.ralnoro.bireport.models.xml.graph.XMLGraphContent;
import com.ralnoro.bireport.models.xml.graph.XMLKPI;
import com.ralnoro.bireport.models.xml.graph.XMLLabels;
import com.ralnoro.bireport.models.xml.history.XMLConversion;
import com.ralnoro.bireport.models.xml.history.XMLConversions;
import com.ralnoro.bireport.models.xml.history.XMLHistory;
import com.ralnoro.bireport.models.xml.history.XMLTransform;
import com.ralnoro.bireport.models.xml.history.XMLVersion;
import com.ralnoro.bireport.models.xml.history.XMLVersions;
import com.ralnoro.bireport.models.xml.history.state.XMLColumn;
import com.ralnoro.bireport.models.xml.history.state.XMLColumns;
import com.ralnoro.bireport.models.xml.history.state.XMLCrosstabState;
import com.ralnoro.bireport.models.xml.history.state.XMLData;
import com.ralnoro.bireport.models.xml.history.state.XMLDiscreteSort;
import com.ralnoro.bireport.models.xml.history.state.XMLDiscreteSorts;
import com.ralnoro.bireport.models.xml.history.state.XMLExportRequest;
import com.ralnoro.bireport.models.xml.history.state.XMLExportRequests;
import com.ralnoro.bireport.models.xml.history.state.XMLGraphState;
import com.ralnoro.bireport.models.xml.history.state.XMLImageState;
import com.ralnoro.bireport.models.xml.history.state.XMLKPIState;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutDataMatrixViewport;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutLatticeViewport;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutOverlayMap;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutOverlayMapViewport;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutOverlayViewport;
import com.ralnoro.bireport.models.xml.history.state.XMLLayoutStates;
import com.ralnoro.bireport.models.xml.history.state.XMLNodeLinkDiagram;
import com.ralnoro.bireport.models.xml.history.state.XMLParameter;
import com.ralnoro.bireport.models.xml.history.state.XMLParameters;
import com.ralnoro.bireport.models.xml.history.state.XMLPromptState;
import com.ralnoro.bireport.models.xml.history.state.XMLQueryState;
import com.ralnoro.bireport.models.xml.history.state.XMLRelativeLayoutState;
import com.ralnoro.bireport.models.xml.history.state.XMLRendererStates;
import com.ralnoro.bireport.models.xml.history.state.XMLSASReportState;
import com.ralnoro.bireport.models.xml.history.state.XMLSectionState;
import com.ralnoro.bireport.models.xml.history.state.XMLSelection;
import com.ralnoro.bireport.models.xml.history.state.XMLSelections;
import com.ralnoro.bireport.models.xml.history.state.XMLSlideLayoutState;
import com.ralnoro.bireport.models.xml.history.state.XMLSorts;
import com.ralnoro.bireport.models.xml.history.state.XMLStackLayoutState;
import com.ralnoro.bireport.models.xml.history.state.XMLSteps;
import com.ralnoro.bireport.models.xml.history.state.XMLTableState;
import com.ralnoro.bireport.models.xml.history.state.XMLViewports;
import com.ralnoro.bireport.models.xml.history.state.XMLVisibleCells;
import com.ralnoro.bireport.models.xml.history.state.XMLVisibleGauges;
import com.ralnoro.bireport.models.xml.history.state.XMLWebContentState;
import com.ralnoro.bireport.models.xml.history.state.query.XMLexpression;
import com.ralnoro.bireport.models.xml.history.state.query.XMLexpressions;
import com.ralnoro.bireport.models.xml.history.state.query.XMLqueryRequest;
import com.ralnoro.bireport.models.xml.history.state.query.XMLqueryRequests;
import com.ralnoro.bireport.models.xml.interaction.XMLAttributeMapping;
import com.ralnoro.bireport.models.xml.interaction.XMLInteraction;
import com.ralnoro.bireport.models.xml.interaction.XMLInteractionElementReference;
import com.ralnoro.bireport.models.xml.interaction.XMLInteractions;
import com.ralnoro.bireport.models.xml.interaction.XMLStyleTarget;
import com.ralnoro.bireport.models.xml.layout.XMLContainer;
import com.ralnoro.bireport.models.xml.layout.XMLHeightConstraint;
import com.ralnoro.bireport.models.xml.layout.XMLHorizontalConstraint;
import com.ralnoro.bireport.models.xml.layout.XMLMediaContainer;
import com.ralnoro.bireport.models.xml.layout.XMLRelativeConstraint;
import com.ralnoro.bireport.models.xml.layout.XMLRelativeLayout;
import com.ralnoro.bireport.models.xml.layout.XMLSlideLayout;
import com.ralnoro.bireport.models.xml.layout.XMLStackLayout;
import com.ralnoro.bireport.models.xml.layout.XMLTiledLayout;
import com.ralnoro.bireport.models.xml.layout.XMLVerticalConstraint;
import com.ralnoro.bireport.models.xml.layout.XMLVisual;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLHeight;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLResponsiveConstraint;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLResponsiveLayout;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLWeight;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLWeights;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLWidth;
import com.ralnoro.bireport.models.xml.layout.responsive.XMLWidthConstraint;
import com.ralnoro.bireport.models.xml.localization.XMLLocString;
import com.ralnoro.bireport.models.xml.localization.XMLLocale;
import com.ralnoro.bireport.models.xml.localization.XMLLocalization;
import com.ralnoro.bireport.models.xml.media.XMLBaseStylesheetResource;
import com.ralnoro.bireport.models.xml.media.XMLMediaDefinitionResource;
import com.ralnoro.bireport.models.xml.media.XMLMediaScheme;
import com.ralnoro.bireport.models.xml.media.XMLMediaSchemes;
import com.ralnoro.bireport.models.xml.media.XMLMediaTarget;
import com.ralnoro.bireport.models.xml.media.XMLMediaTargets;
import com.ralnoro.bireport.models.xml.media.XMLStylesheet;
import com.ralnoro.bireport.models.xml.media.XMLStylesheetFile;
import com.ralnoro.bireport.models.xml.prompts.XMLPromptDefinition;
import com.ralnoro.bireport.models.xml.prompts.XMLPromptDefinitions;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLDateConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLNumericConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLNumericRangeConstraint;
import com.ralnoro.bireport.models.xml.prompts.constraints.XMLStringConstraint;
import com.ralnoro.bireport.models.xml.prompts.values.XMLCollection;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDateRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDateValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValueCollection;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValueDateRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValueDateValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLNumberValue;
import com.ralnoro.bireport.models.xml.prompts.values.XMLNumericRange;
import com.ralnoro.bireport.models.xml.prompts.values.XMLStringRange;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLCheckBoxList;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLComboBox;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLDateEntryField;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLDateRangeEntry;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLDualSlider;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLLinkBar;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLPrompt;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLRadioBoxList;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLSingleSlider;
import com.ralnoro.bireport.models.xml.prompts.visual.XMLTextField;
import com.ralnoro.bireport.models.xml.statgraph.XMLStatGraph;
import com.ralnoro.bireport.models.xml.storedprocess.XMLCurrentValue;
import com.ralnoro.bireport.models.xml.storedprocess.XMLDefaultValue;
import com.ralnoro.bireport.models.xml.storedprocess.XMLParameterValues;
import com.ralnoro.bireport.models.xml.storedprocess.XMLSASProcessContainer;
import com.ralnoro.bireport.models.xml.table.XMLColumnSet;
import com.ralnoro.bireport.models.xml.table.XMLTable;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLCellRichText;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLDataMapping;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLDataMappings;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLImages;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkKPI;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkLine;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLSparkValue;
import com.ralnoro.bireport.models.xml.templates.XMLTemplateDefinition;
import com.ralnoro.bireport.models.xml.templates.XMLTemplateLookup;
import com.ralnoro.bireport.models.xml.templates.XMLTemplateLookups;
import com.ralnoro.bireport.models.xml.templates.XMLTextTemplate;
import com.ralnoro.bireport.models.xml.templates.XMLTextTemplates;
import com.ralnoro.bireport.models.xml.text.XMLDynamicSpan;
import com.ralnoro.bireport.models.xml.text.XMLParagraph;
import com.ralnoro.bireport.models.xml.text.XMLSpan;
import com.ralnoro.bireport.models.xml.text.XMLSubstitution;
import com.ralnoro.bireport.models.xml.text.XMLSubstitutions;
import com.ralnoro.bireport.models.xml.text.XMLText;
import com.ralnoro.bireport.models.xml.text.XMLTitle;
import com.ralnoro.bireport.models.xml.web.XMLWebContent;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Utility class for converting between XML DOM and a report model contained in
 * a ROM (report object model), or between an XML DOM and a JROM (Java report
 * object model).
 */
public class XMLParse
{

	/**
	 * Maps a ROM bean class to the parser class that writes it. A later registration of the same
	 * ROM class replaces an earlier one, so RomExpression, registered three times, ends up with
	 * XMLValueExpression. Lookups use the exact class object passed in. As a ConcurrentHashMap it
	 * rejects null keys, so a null argument to a getter throws NullPointerException instead of
	 * returning null.
	 */
	private static Map rombeanClassToParserClassMap = new ConcurrentHashMap();
	/**
	 * Maps a JROM element class to its parser class under the same last-wins rule. Expression is
	 * paired with three parser classes and resolves to XMLValueExpression, the last one
	 * registered. writeXML(ReportElement, ...) and getParserForElement read this map.
	 */
	private static Map elementClassToParserClassMap = new ConcurrentHashMap();
	/**
	 * Maps a tag name to the parser class used when that tag is the root of a parsed document.
	 * Only the first parser class registered for a tag is kept. For Property, which is registered
	 * five times, the entry is XMLExportProperty from the earliest call. getTagNameToXmlClassMap
	 * returns this map as it is, and getAllTags copies its keys.
	 */
	private static Map tagNameToXmlClassMap = new ConcurrentHashMap();
	/**
	 * Maps a parser class to the first tag it was registered with, and writeXML(RomReportElement,
	 * ...) takes the element name from here. A parser class registered twice keeps its first tag.
	 * XMLStringValue has two identical StringValue registrations and ends with that single tag.
	 */
	private static Map xmlClassToTagNameMap = new ConcurrentHashMap();
	/**
	 * Maps a ROM bean class to its JROM element class for every mapRomClasses call, including
	 * calls with no parser class; the RomStringData to StringData link exists only here. The last
	 * registration wins, though each ROM class that is repeated in the static block is always
	 * paired with the same JROM class.
	 */
	private static Map rombeanClassToJRomClassMap = new ConcurrentHashMap();

	/**
	 * Registers one combination of tag, ROM class, JROM class and parser class. With a null
	 * parserClass only the ROM-to-JROM link is stored, which lets the StringData call pass a null
	 * tag. Otherwise the ROM and element maps are overwritten, while the two tag maps are filled
	 * only when they have no entry yet. Registration order therefore decides which parser owns a
	 * shared tag. A null tag with a non-null parser class, or a null romClass, makes a
	 * ConcurrentHashMap throw NullPointerException.
	 */
	protected static void mapRomClasses(String tag, Class romClass,
			Class elClass, Class parserClass)
	{
		// Leaving out the parser maps when parserClass is null keeps a null tag and a null parser
		// class away from maps that allow neither null keys nor null values.
		if (parserClass != null)
		{
			// This is a plain put, so a later call with the same ROM class overrides the parser
			// chosen earlier. That is why the last of several registrations for one ROM class
			// decides which parser class writes it.
			rombeanClassToParserClassMap.put(romClass, parserClass);
			elementClassToParserClassMap.put(elClass, parserClass);
			// The reverse lookup is first-wins: once a parser class has a tag, further
			// registrations of that class leave the tag unchanged.
			if (xmlClassToTagNameMap.get(parserClass) == null)
			{
				xmlClassToTagNameMap.put(parserClass, tag);
			}
			// Root-tag dispatch is first-wins. Example: tag Section is registered first with
			// XMLSectionState and later with XMLSection. At the second call this get finds
			// XMLSectionState already stored, so a document whose root is Section is read by
			// XMLSectionState.
			if (tagNameToXmlClassMap.get(tag) == null)
			{
				tagNameToXmlClassMap.put(tag, parserClass);
			}
		}
		// This is stored whether or not a parser exists, so getJRomForRomBean can answer for
		// classes that can never be written to XML.
		rombeanClassToJRomClassMap.put(romClass, elClass);
	}

	/**
	 * Copies the registered tag names into a new TreeSet, giving a sorted snapshot that later map
	 * changes do not affect. The order is String's natural order by UTF-16 code unit. Tags that
	 * start with a lowercase letter, such as expression, expressions, queryRequest and
	 * queryRequests, therefore sort after every tag that starts with an uppercase letter. A tag
	 * registered under several parser classes appears once.
	 */
	public static SortedSet<String> getAllTags()
	{
		// Each call builds a fresh set, so a caller may change the result without touching the
		// registry.
		SortedSet<String> tags = new TreeSet<String>(
				tagNameToXmlClassMap.keySet());
		return tags;
	}

	/**
	 * Returns the registry map itself, not a copy. A put or remove by a caller changes which
	 * parser createJRomFromDOM picks for a root tag. The raw map is returned under a generic type
	 * without any check; every key the static block stores is a String and every value is a Class.
	 */
	public static Map<String, Class> getTagNameToXmlClassMap()
	{
		return tagNameToXmlClassMap;
	}

	/**
	 * Runs once when the class is initialized, before any static getter or instance method can see
	 * the maps. Every registration sits in one try block, so an exception from any call skips all
	 * the registrations after it. The failure is only logged, the maps keep a partial set, and
	 * lookups for the skipped classes return null. Call order matters both for the first-wins tag
	 * maps and for the last-wins ROM and element maps.
	 */
	static
	{
		// The calls below are grouped by model package. Where a tag string repeats, the comments
		// name the parser that owns the tag for root dispatch; the later calls only add their own
		// class entries.
		try
		{
			// StringData has no tag and no XML parser class; only its JROM
			// class is registered
			mapRomClasses(null, RomStringData.class, StringData.class, null);

			// The interaction tags each appear once in the block, so each tag resolves to the
			// parser given here.
			mapRomClasses("Interactions", RomInteractions.class,
					Interactions.class, XMLInteractions.class);
			mapRomClasses("Interaction", RomInteraction.class,
					Interaction.class, XMLInteraction.class);
			mapRomClasses("InteractionElementReference",
					RomInteractionElementReference.class,
					InteractionElementReference.class,
					XMLInteractionElementReference.class);
			mapRomClasses("StyleTarget", RomStyleTarget.class,
					StyleTarget.class, XMLStyleTarget.class);
			mapRomClasses("AttributeMapping", RomAttributeMapping.class,
					AttributeMapping.class, XMLAttributeMapping.class);
			mapRomClasses("Export", RomExport.class, Export.class,
					XMLExport.class);
			mapRomClasses("ExportProperties", RomExportProperties.class,
					ExportProperties.class, XMLExportProperties.class);
			// This is the earliest Property registration in the block, so XMLExportProperty owns
			// the Property tag for root dispatch. Four later calls reuse the tag with the
			// history-state, report-level, editor and result property classes; each of those adds
			// only its ROM, element and parser-to-tag entries.
			mapRomClasses("Property", RomExportProperty.class,
					ExportProperty.class, XMLExportProperty.class);
			// The template and localization tags from here to LocString each appear once, so their
			// tag entries come straight from these calls.
			mapRomClasses("TextTemplates", RomTextTemplates.class,
					TextTemplates.class, XMLTextTemplates.class);
			mapRomClasses("TextTemplate", RomTextTemplate.class,
					TextTemplate.class, XMLTextTemplate.class);
			mapRomClasses("TemplateLookups", RomTemplateLookups.class,
					TemplateLookups.class, XMLTemplateLookups.class);
			mapRomClasses("TemplateDefinition", RomTemplateDefinition.class,
					TemplateDefinition.class, XMLTemplateDefinition.class);
			mapRomClasses("TemplateLookup", RomTemplateLookup.class,
					TemplateLookup.class, XMLTemplateLookup.class);
			mapRomClasses("Localization", RomLocalization.class,
					Localization.class, XMLLocalization.class);
			mapRomClasses("Locale", RomLocale.class, Locale.class,
					XMLLocale.class);
			mapRomClasses("LocString", RomLocString.class, LocString.class,
					XMLLocString.class);
			// The history tags (History, Versions, Version, Conversions, Conversion, Transform)
			// are registered only here.
			mapRomClasses("History", RomHistory.class, History.class,
					XMLHistory.class);
			mapRomClasses("Versions", RomVersions.class, Versions.class,
					XMLVersions.class);
			mapRomClasses("Version", RomVersion.class, Version.class,
					XMLVersion.class);
			mapRomClasses("Conversions", RomConversions.class,
					Conversions.class, XMLConversions.class);
			mapRomClasses("Conversion", RomConversion.class, Conversion.class,
					XMLConversion.class);
			mapRomClasses("Transform", RomTransform.class, Transform.class,
					XMLTransform.class);
			// From here to the Selection entry the classes come from the history.state package.
			// Because these calls run first, their parsers keep the tags Parameters, Parameter,
			// Data, Columns, Column, Properties, View, Section and VisualElements, even though
			// other packages reuse those tags further down.
			mapRomClasses("SASReportState", RomSASReportState.class,
					SASReportState.class, XMLSASReportState.class);
			// These are the first Parameters and Parameter registrations. The web, action, message
			// and result versions later in the block share both tags but cannot replace these
			// entries in the tag-to-parser map.
			mapRomClasses("Parameters", RomParameters.class, Parameters.class,
					XMLParameters.class);
			mapRomClasses("Parameter", RomParameter.class, Parameter.class,
					XMLParameter.class);
			// The result package's XMLData reuses Data later, but a Data root stays with this
			// history.state parser.
			mapRomClasses("Data", RomData.class, Data.class, XMLData.class);
			mapRomClasses("Sorts", RomSorts.class, Sorts.class, XMLSorts.class);
			mapRomClasses("Steps", RomSteps.class, Steps.class, XMLSteps.class);
			mapRomClasses("QueryState", RomQueryState.class, QueryState.class,
					XMLQueryState.class);
			mapRomClasses("ExportRequests", RomExportRequests.class,
					ExportRequests.class, XMLExportRequests.class);
			mapRomClasses("ExportRequest", RomExportRequest.class,
					ExportRequest.class, XMLExportRequest.class);
			// These four tags start with a lowercase letter, matching their class names. The maps
			// compare keys case-sensitively, so the tags expression and Expression are separate
			// entries and both dispatch to their own parsers.
			mapRomClasses("queryRequests", RomqueryRequests.class,
					queryRequests.class, XMLqueryRequests.class);
			mapRomClasses("queryRequest", RomqueryRequest.class,
					queryRequest.class, XMLqueryRequest.class);
			mapRomClasses("expressions", Romexpressions.class,
					expressions.class, XMLexpressions.class);
			mapRomClasses("expression", Romexpression.class,
					expression.class, XMLexpression.class);
			// The parser name is fully qualified because an XMLVisualElements class in this
			// package has the same simple name and is registered later under the same tag. This
			// first call keeps the tag.
			mapRomClasses("VisualElements", RomVisualElements.class,
					VisualElements.class, com.ralnoro.bireport.models.xml.history.state.XMLVisualElements.class);
			// The composite tags each appear once.
			mapRomClasses("CompositeVisuals", RomCompositeVisuals.class,
					CompositeVisuals.class, XMLCompositeVisuals.class);
			mapRomClasses("CompositeVisual", RomCompositeVisual.class,
					CompositeVisual.class, XMLCompositeVisual.class);
			mapRomClasses("CompositeMember", RomCompositeMember.class,
					CompositeMember.class, XMLCompositeMember.class);
			// TableState's Columns and Column registrations come before any others, so these
			// history.state parsers keep both tags. The result and table packages reuse them
			// later.
			mapRomClasses("TableState", RomTableState.class, TableState.class,
					XMLTableState.class);
			mapRomClasses("Columns", RomColumns.class, Columns.class,
					XMLColumns.class);
			mapRomClasses("Column", RomColumn.class, Column.class,
					XMLColumn.class);
			mapRomClasses("VisibleCells", RomVisibleCells.class,
					VisibleCells.class, XMLVisibleCells.class);
			mapRomClasses("CrosstabState", RomCrosstabState.class,
					CrosstabState.class, XMLCrosstabState.class);
			mapRomClasses("GraphState", RomGraphState.class, GraphState.class,
					XMLGraphState.class);
			mapRomClasses("DiscreteSorts", RomDiscreteSorts.class,
					DiscreteSorts.class, XMLDiscreteSorts.class);
			mapRomClasses("DiscreteSort", RomDiscreteSort.class,
					DiscreteSort.class, XMLDiscreteSort.class);
			// The viewport, layout-overlay and node-link tags up to RendererStates each appear
			// once, so this block alone decides their entries.
			mapRomClasses("Viewports", RomViewports.class, Viewports.class,
					XMLViewports.class);
			mapRomClasses("LayoutOverlayMapViewport",
					RomLayoutOverlayMapViewport.class,
					LayoutOverlayMapViewport.class, XMLLayoutOverlayMapViewport.class);
			mapRomClasses("LayoutDataMatrixViewport",
					RomLayoutDataMatrixViewport.class,
					LayoutDataMatrixViewport.class, XMLLayoutDataMatrixViewport.class);
			mapRomClasses("LayoutOverlayViewport", RomLayoutOverlayViewport.class, LayoutOverlayViewport.class, XMLLayoutOverlayViewport.class);
			mapRomClasses("LayoutLatticeViewport", RomLayoutLatticeViewport.class, LayoutLatticeViewport.class, XMLLayoutLatticeViewport.class);
			mapRomClasses("LayoutOverlayMap", RomLayoutOverlayMap.class, LayoutOverlayMap.class, XMLLayoutOverlayMap.class);
			mapRomClasses("NodeLinkDiagram", RomNodeLinkDiagram.class,
					NodeLinkDiagram.class, XMLNodeLinkDiagram.class);
			mapRomClasses("RendererStates", RomRendererStates.class,
					RendererStates.class, XMLRendererStates.class);
			// The parser names are fully qualified because XMLProperties and XMLProperty with the
			// same simple names exist in this package and are registered near the Image entry.
			// Properties goes to this history.state parser.
			mapRomClasses("Properties", RomProperties.class,
					Properties.class, com.ralnoro.bireport.models.xml.history.state.XMLProperties.class);
			// Property was already claimed by the export group, so this call changes only the ROM
			// map, the element map and this parser's own tag entry.
			mapRomClasses("Property", RomProperty.class, Property.class,
					com.ralnoro.bireport.models.xml.history.state.XMLProperty.class);
			mapRomClasses("KPIState", RomKPIState.class, KPIState.class,
					XMLKPIState.class);
			mapRomClasses("VisibleGauges", RomVisibleGauges.class,
					VisibleGauges.class, XMLVisibleGauges.class);
			mapRomClasses("ImageState", RomImageState.class, ImageState.class,
					XMLImageState.class);
			mapRomClasses("PromptState", RomPromptState.class,
					PromptState.class, XMLPromptState.class);
			mapRomClasses("WebContentState", RomWebContentState.class,
					WebContentState.class, XMLWebContentState.class);
			// This is the first View registration. The later call with the report-level View
			// classes gives XMLView its own tag entry, but the View root tag stays with this
			// history.state parser.
			mapRomClasses("View", RomView.class, View.class, com.ralnoro.bireport.models.xml.history.state.XMLView.class);
			mapRomClasses("LayoutStates", RomLayoutStates.class,
					LayoutStates.class, XMLLayoutStates.class);
			mapRomClasses("SlideLayoutState", RomSlideLayoutState.class,
					SlideLayoutState.class, XMLSlideLayoutState.class);
			mapRomClasses("StackLayoutState", RomStackLayoutState.class,
					StackLayoutState.class, XMLStackLayoutState.class);
			mapRomClasses("RelativeLayoutState", RomRelativeLayoutState.class,
					RelativeLayoutState.class, XMLRelativeLayoutState.class);
			// Registers the section-state classes under tag Section, ahead of the report-level
			// Section call further down. As the earliest entry for the tag, XMLSectionState is the
			// class createJRomFromDOM instantiates for a root element named Section.
			mapRomClasses("Section", RomSectionState.class,
					SectionState.class, XMLSectionState.class);
			mapRomClasses("Selections", RomSelections.class, Selections.class,
					XMLSelections.class);
			mapRomClasses("Selection", RomSelection.class, Selection.class,
					XMLSelection.class);
			mapRomClasses("MediaDefinitionResource",
					RomMediaDefinitionResource.class,MediaDefinitionResource.class, XMLMediaDefinitionResource.class);
			mapRomClasses("MediaSchemes", RomMediaSchemes.class, MediaSchemes.class, XMLMediaSchemes.class);
			mapRomClasses("MediaScheme", RomMediaScheme.class, MediaScheme.class, XMLMediaScheme.class);
			mapRomClasses("MediaTargets", RomMediaTargets.class, MediaTargets.class, XMLMediaTargets.class);
			mapRomClasses("MediaTarget", RomMediaTarget.class, MediaTarget.class, XMLMediaTarget.class);
			mapRomClasses("BaseStylesheetResource", RomBaseStylesheetResource.class, BaseStylesheetResource.class, XMLBaseStylesheetResource.class);
			mapRomClasses("StylesheetFile", RomStylesheetFile.class, StylesheetFile.class, XMLStylesheetFile.class);
			mapRomClasses("Stylesheet", RomStylesheet.class, Stylesheet.class, XMLStylesheet.class);

			// Report-level classes follow. Parser names such as XMLBody, XMLHeader, XMLImage and
			// XMLSASReport are not imported, so they resolve to classes in this same package.
			mapRomClasses("Body", RomBody.class, Body.class, XMLBody.class);
			mapRomClasses("Title", RomTitle.class, Title.class, XMLTitle.class);
			mapRomClasses("Header", RomHeader.class, Header.class,
					XMLHeader.class);
			// This is the first Image registration. The table cell-visual Image later shares the
			// tag without taking it.
			mapRomClasses("Image", RomImage.class, Image.class, XMLImage.class);
			// All three classes are fully qualified to tell the report-level Properties and
			// Property classes from the history.state ones imported under the same simple names.
			// Both tags are already taken, so for tag dispatch these two calls change nothing;
			// each parser class still gets its own tag entry.
			mapRomClasses("Properties", com.ralnoro.bireport.models.rom.RomProperties.class, com.ralnoro.bireport.models.Properties.class, XMLProperties.class);
			mapRomClasses("Property", com.ralnoro.bireport.models.rom.RomProperty.class, com.ralnoro.bireport.models.Property.class, XMLProperty.class);
			// The DefaultValue registered here is the first of two. The prompt-values DefaultValue
			// near the end of the block does not replace it in the tag map.
			mapRomClasses("SASProcessContainer", RomSASProcessContainer.class, SASProcessContainer.class, XMLSASProcessContainer.class);
			mapRomClasses("ParameterValues", RomParameterValues.class, ParameterValues.class, XMLParameterValues.class);
			mapRomClasses("DefaultValue", RomDefaultValue.class, DefaultValue.class, XMLDefaultValue.class);
			mapRomClasses("CurrentValue", RomCurrentValue.class, CurrentValue.class, XMLCurrentValue.class);
			mapRomClasses("ReportParts", RomReportParts.class, ReportParts.class, XMLReportParts.class);
			mapRomClasses("ReportPart", RomReportPart.class, ReportPart.class, XMLReportPart.class);
			// SASReport is the root type that createJRomFromDOM treats specially. When the loaded
			// root is a SASReport, its next unique-name index is recorded and its stylesheet style
			// names are checked.
			mapRomClasses("SASReport", RomSASReport.class, SASReport.class, XMLSASReport.class);
			// This is the second Section registration. RomSection and Section now point at
			// XMLSection, and XMLSection gets Section as its own tag, but the tag-to-parser entry
			// stays XMLSectionState from the earlier call.
			mapRomClasses("Section", RomSection.class, Section.class, XMLSection.class);
			mapRomClasses("HiddenSection", RomHiddenSection.class, HiddenSection.class, XMLHiddenSection.class);
			mapRomClasses("Style", RomStyle.class, Style.class, XMLStyle.class);
			// These are fully qualified report-level View classes. As with Section, the View root
			// tag stays with the history.state parser.
			mapRomClasses("View", com.ralnoro.bireport.models.rom.RomView.class, com.ralnoro.bireport.models.View.class, XMLView.class);
			mapRomClasses("VisualContainer", RomVisualContainer.class, VisualContainer.class, XMLVisualContainer.class);
			mapRomClasses("StackNavigationControl", RomStackNavigationControl.class, StackNavigationControl.class, XMLStackNavigationControl.class);
			mapRomClasses("CompositeContainer", RomCompositeContainer.class, CompositeContainer.class, XMLCompositeContainer.class);
			mapRomClasses("VisualPromptContainer", RomVisualPromptContainer.class, VisualPromptContainer.class, XMLVisualPromptContainer.class);
			mapRomClasses("WebContent", RomWebContent.class, WebContent.class, XMLWebContent.class);
			// The web Parameters and Parameter classes are fully qualified against the imported
			// history.state classes. Both tags keep their history.state parsers for root dispatch.
			mapRomClasses("Parameters", com.ralnoro.bireport.models.rom.web.RomParameters.class, com.ralnoro.bireport.models.web.Parameters.class, com.ralnoro.bireport.models.xml.web.XMLParameters.class);
			mapRomClasses("Parameter", com.ralnoro.bireport.models.rom.web.RomParameter.class, com.ralnoro.bireport.models.web.Parameter.class, com.ralnoro.bireport.models.xml.web.XMLParameter.class);
			// The unqualified XMLVisualElements here is this package's class, different from the
			// history.state parser that already owns the VisualElements tag.
			mapRomClasses("VisualElements", com.ralnoro.bireport.models.rom.RomVisualElements.class, com.ralnoro.bireport.models.VisualElements.class, XMLVisualElements.class);
			// This is the action group. Value is registered here for the first time, so
			// XMLParameterValue handles a Value root; the message and sort Value classes
			// registered later only add their own class entries.
			mapRomClasses("Actions", RomActions.class, Actions.class, XMLActions.class);
			mapRomClasses("CompositeAction", RomCompositeAction.class, CompositeAction.class, XMLCompositeAction.class);
			mapRomClasses("NavigationAction", RomNavigationAction.class, NavigationAction.class, XMLNavigationAction.class);
			mapRomClasses("CommitAction", RomCommitAction.class, CommitAction.class, XMLCommitAction.class);
			mapRomClasses("Parameters", RomActionParameters.class, ActionParameters.class, XMLActionParameters.class);
			mapRomClasses("Parameter", RomActionParameter.class, ActionParameter.class, XMLActionParameter.class);
			mapRomClasses("Value", RomParameterValue.class, ParameterValue.class, XMLParameterValue.class);
			// Condition and Conditions are registered first with the visual-element condition
			// classes and again a few calls later with the general condition classes. Under
			// first-wins, the tag map keeps XMLVisualElementCondition and
			// XMLVisualElementConditions.
			mapRomClasses("Condition", RomVisualElementCondition.class, VisualElementCondition.class, XMLVisualElementCondition.class);
			mapRomClasses("Conditions", RomVisualElementConditions.class, VisualElementConditions.class, XMLVisualElementConditions.class);
			mapRomClasses("ConditionScopes", RomConditionScopes.class, ConditionScopes.class, XMLConditionScopes.class);
			mapRomClasses("ScopeItem", RomScopeItem.class, ScopeItem.class, XMLScopeItem.class);
			mapRomClasses("ScopeLevel", RomScopeLevel.class, ScopeLevel.class, XMLScopeLevel.class);
			// RomConditions and RomCondition get their own parser entries here, but the two tags
			// were already claimed just above.
			mapRomClasses("Conditions", RomConditions.class, Conditions.class, XMLConditions.class);
			mapRomClasses("Condition", RomCondition.class, Condition.class, XMLCondition.class);
			mapRomClasses("IntersectionScope", RomIntersectionScope.class, IntersectionScope.class, XMLIntersectionScope.class);
			mapRomClasses("GrandTotalScope", RomGrandTotalScope.class, GrandTotalScope.class, XMLGrandTotalScope.class);
			mapRomClasses("ConditionVariable", RomConditionVariable.class, ConditionVariable.class, XMLConditionVariable.class);
			mapRomClasses("ConditionVariables", RomConditionVariables.class, ConditionVariables.class, XMLConditionVariables.class);
			mapRomClasses("If", RomIf.class, If.class, XMLIf.class);
			mapRomClasses("AlertableStates", RomAlertableStates.class, AlertableStates.class, XMLAlertableStates.class);
			mapRomClasses("AlertableState", RomAlertableState.class, AlertableState.class, XMLAlertableState.class);
			mapRomClasses("ConditionParameters", RomConditionParameters.class, ConditionParameters.class, XMLConditionParameters.class);
			mapRomClasses("ConditionParameter", RomConditionParameter.class, ConditionParameter.class, XMLConditionParameter.class);
			mapRomClasses("GraphConditionUsage", RomGraphConditionUsage.class, GraphConditionUsage.class, XMLGraphConditionUsage.class);
			// Other is first registered here with XMLOther. The grouping package's XMLOtherGroup
			// reuses the tag below without owning it.
			mapRomClasses("Range", RomRange.class, Range.class, XMLRange.class);
			mapRomClasses("RangeAttrMap", RomRangeAttrMap.class, RangeAttrMap.class, XMLRangeAttrMap.class);
			mapRomClasses("DiscreteAttrMap", RomDiscreteAttrMap.class, DiscreteAttrMap.class, XMLDiscreteAttrMap.class);
			mapRomClasses("AttrRange", RomAttrRange.class, AttrRange.class, XMLAttrRange.class);
			mapRomClasses("Category", RomCategory.class, Category.class, XMLCategory.class);
			mapRomClasses("Other", RomOther.class, Other.class, XMLOther.class);
			// The data style group tags each appear once.
			mapRomClasses("DataStyleGroups", RomDataStyleGroups.class, DataStyleGroups.class, XMLDataStyleGroups.class);
			mapRomClasses("CategoryGroup", RomCategoryGroup.class, CategoryGroup.class, XMLCategoryGroup.class);
			mapRomClasses("MeasureGroup", RomMeasureGroup.class, MeasureGroup.class, XMLMeasureGroup.class);
			// The crosstab classes make the earliest registrations of Axes, Axis, Level,
			// Hierarchy, Measure, Summary, Total, Cell, CellVisuals and Label. A root element with
			// any of those ten tags goes to a crosstab parser, even though the data.live, source,
			// result, graph and table classes reuse the tags later.
			mapRomClasses("Crosstab", RomCrosstab.class, Crosstab.class, XMLCrosstab.class);
			mapRomClasses("Axes", RomAxes.class, Axes.class, XMLAxes.class);
			mapRomClasses("Axis", RomAxis.class, Axis.class, XMLAxis.class);
			// The tag is Level while the classes are named CategoryLevel. createJRomFromDOM
			// matches the DOM tag name against the tag string, never against a class name.
			mapRomClasses("Level", RomCategoryLevel.class, CategoryLevel.class, XMLCategoryLevel.class);
			mapRomClasses("Hierarchy", RomHierarchy.class, Hierarchy.class, XMLHierarchy.class);
			mapRomClasses("Measure", RomMeasure.class, Measure.class, XMLMeasure.class);
			mapRomClasses("Measures", RomMeasures.class, Measures.class, XMLMeasures.class);
			mapRomClasses("Summary", RomSummary.class, Summary.class, XMLSummary.class);
			mapRomClasses("Total", RomTotal.class, Total.class, XMLTotal.class);
			mapRomClasses("Subtotal", RomSubtotal.class, Subtotal.class, XMLSubtotal.class);
			mapRomClasses("Cell", RomCell.class, Cell.class, XMLCell.class);
			mapRomClasses("CellVisuals", RomCellVisuals.class, CellVisuals.class, XMLCellVisuals.class);
			mapRomClasses("Label", RomLabel.class, Label.class, XMLLabel.class);
			// The grouping tags are unique apart from Other on the OtherGroup line.
			mapRomClasses("Groupings", RomGroupings.class, Groupings.class, XMLGroupings.class);
			mapRomClasses("Grouping", RomGrouping.class, Grouping.class, XMLGrouping.class);
			mapRomClasses("Group", RomGroup.class, Group.class, XMLGroup.class);
			mapRomClasses("GroupingVariables", RomGroupingVariables.class, GroupingVariables.class, XMLGroupingVariables.class);
			mapRomClasses("GroupingVariable", RomGroupingVariable.class, GroupingVariable.class, XMLGroupingVariable.class);
			// The tag is Other with the OtherGroup classes. XMLOther claimed Other first, so this
			// call sets only the class maps and XMLOtherGroup's own tag.
			mapRomClasses("Other", RomOtherGroup.class, OtherGroup.class, XMLOtherGroup.class);
			mapRomClasses("AggregateFilters", RomAggregateFilters.class, AggregateFilters.class, XMLAggregateFilters.class);
			mapRomClasses("AppliedFilters", RomAppliedFilters.class, AppliedFilters.class, XMLAppliedFilters.class);
			// The data.live Axes and Axis are fully qualified because they share simple names with
			// the imported crosstab classes. The tag map keeps the crosstab parsers for both tags.
			mapRomClasses("Axes", com.ralnoro.bireport.models.rom.data.live.RomAxes.class, com.ralnoro.bireport.models.data.live.Axes.class, com.ralnoro.bireport.models.xml.data.live.XMLAxes.class);
			mapRomClasses("Axis", com.ralnoro.bireport.models.rom.data.live.RomAxis.class, com.ralnoro.bireport.models.data.live.Axis.class, com.ralnoro.bireport.models.xml.data.live.XMLAxis.class);
			mapRomClasses("BusinessItemFolder", RomBusinessItemFolder.class, BusinessItemFolder.class, XMLBusinessItemFolder.class);
			mapRomClasses("BusinessItem", RomBusinessItem.class, BusinessItem.class, XMLBusinessItem.class);
			mapRomClasses("CalculatedItem", RomCalculatedItem.class, CalculatedItem.class, XMLCalculatedItem.class);
			mapRomClasses("CrossEffectInteraction", RomCrossEffectInteraction.class, CrossEffectInteraction.class, XMLCrossEffectInteraction.class);
			mapRomClasses("SplineEffect", RomSplineEffect.class, SplineEffect.class, XMLSplineEffect.class);
			mapRomClasses("PrimaryKey", RomPrimaryKey.class, PrimaryKey.class, XMLPrimaryKey.class);
			mapRomClasses("TextDocument", RomTextDocument.class, TextDocument.class, XMLTextDocument.class);
			// The calculation and grouping-parameter tags from the source package each appear
			// once. Hierarchy, Level and PredefinedDataItem in this run are the exceptions.
			mapRomClasses("AggregateCalculatedItem", RomAggregateCalculatedItem.class, AggregateCalculatedItem.class, XMLAggregateCalculatedItem.class);
			mapRomClasses("ScopedAggregateCalculatedItem", RomScopedAggregateCalculatedItem.class, ScopedAggregateCalculatedItem.class, XMLScopedAggregateCalculatedItem.class);
			mapRomClasses("Calculations", RomCalculations.class, Calculations.class, XMLCalculations.class);
			mapRomClasses("Calculation", RomCalculation.class, Calculation.class, XMLCalculation.class);
			mapRomClasses("CalculationScopes", RomCalculationScopes.class, CalculationScopes.class, XMLCalculationScopes.class);
			mapRomClasses("DefaultCalculation", RomDefaultCalculation.class, DefaultCalculation.class, XMLDefaultCalculation.class);
			mapRomClasses("DataSourceSubsetFilters", RomDataSourceSubsetFilters.class, DataSourceSubsetFilters.class, XMLDataSourceSubsetFilters.class);
			mapRomClasses("GroupedItem", RomGroupedItem.class, GroupedItem.class, XMLGroupedItem.class);
			mapRomClasses("GroupingParameters", RomGroupingParameters.class, GroupingParameters.class, XMLGroupingParameters.class);
			mapRomClasses("GroupingParameter", RomGroupingParameter.class, GroupingParameter.class, XMLGroupingParameter.class);
			// The source Hierarchy and Level both lose tag dispatch to the crosstab parsers
			// registered earlier.
			mapRomClasses("Hierarchy", com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy.class, com.ralnoro.bireport.models.data.live.source.Hierarchy.class, com.ralnoro.bireport.models.xml.data.live.source.XMLHierarchy.class);
			mapRomClasses("Level", RomLevel.class, Level.class, XMLLevel.class);
			// PredefinedDataItem is used here for the first time, with the source package's
			// classes. The definition package's PredefinedDataItem later shares the tag and leaves
			// this parser in the tag map.
			mapRomClasses("PredefinedDataItem", RomSourcePredefinedDataItem.class, SourcePredefinedDataItem.class, XMLSourcePredefinedDataItem.class);
			// From DataDefinition onward the data.live tags are mostly unique. GeneratedResource
			// is the one that the mapping package registers again.
			mapRomClasses("DataDefinition", RomDataDefinition.class, DataDefinition.class, XMLDataDefinition.class);
			mapRomClasses("DataDefinitions", RomDataDefinitions.class, DataDefinitions.class, XMLDataDefinitions.class);
			mapRomClasses("DataItem", RomDataItem.class, DataItem.class, XMLDataItem.class);
			mapRomClasses("DynamicDataItem", RomDynamicDataItem.class, DynamicDataItem.class, XMLDynamicDataItem.class);
			mapRomClasses("Partitions", RomPartitions.class, Partitions.class, XMLPartitions.class);
			mapRomClasses("Partition", RomPartition.class, Partition.class, XMLPartition.class);
			mapRomClasses("ModelDataSources", RomModelDataSources.class, ModelDataSources.class, XMLModelDataSources.class);
			mapRomClasses("ModelDataSource", RomModelDataSource.class, ModelDataSource.class, XMLModelDataSource.class);
			mapRomClasses("DataSource", RomDataSource.class, DataSource.class, XMLDataSource.class);
			mapRomClasses("ItemGroups", RomItemGroups.class, ItemGroups.class, XMLItemGroups.class);
			mapRomClasses("DerivedItemGroup", RomDerivedItemGroup.class, DerivedItemGroup.class, XMLDerivedItemGroup.class);
			mapRomClasses("GeneratedDataItem", RomGeneratedDataItem.class, GeneratedDataItem.class, XMLGeneratedDataItem.class);
			mapRomClasses("GeneratedResource", RomGeneratedResource.class, GeneratedResource.class, XMLGeneratedResource.class);
			// The code-block tags (PrependCode, AppendCode, CodeBlocks, ReferencedColumns,
			// GeneratedColumns, Code and their variants) each appear once.
			mapRomClasses("PrependCode", RomPrependCode.class, PrependCode.class, XMLPrependCode.class);
			mapRomClasses("ExportPrependCode", RomExportPrependCode.class, ExportPrependCode.class, XMLExportPrependCode.class);
			mapRomClasses("CodeDataItem", RomCodeDataItem.class, CodeDataItem.class, XMLCodeDataItem.class);
			mapRomClasses("AppendCode", RomAppendCode.class, AppendCode.class, XMLAppendCode.class);
			mapRomClasses("ExportAppendCode", RomExportAppendCode.class, ExportAppendCode.class, XMLExportAppendCode.class);
			mapRomClasses("CodeBlocks", RomCodeBlocks.class, CodeBlocks.class, XMLCodeBlocks.class);
			mapRomClasses("CodeBlock", RomCodeBlock.class, CodeBlock.class, XMLCodeBlock.class);
			mapRomClasses("ReferencedColumns", RomReferencedColumns.class, ReferencedColumns.class, XMLReferencedColumns.class);
			mapRomClasses("ReferencedColumn", RomReferencedColumn.class, ReferencedColumn.class, XMLReferencedColumn.class);
			mapRomClasses("GeneratedColumns", RomGeneratedColumns.class, GeneratedColumns.class, XMLGeneratedColumns.class);
			mapRomClasses("GeneratedColumn", RomGeneratedColumn.class, GeneratedColumn.class, XMLGeneratedColumn.class);
			mapRomClasses("Code", RomCode.class, Code.class, XMLCode.class);
			// The reference and generated resource tags each appear once.
			mapRomClasses("ReferenceResources", RomReferenceResources.class, ReferenceResources.class, XMLReferenceResources.class);
			mapRomClasses("ReferenceData", RomReferenceData.class, ReferenceData.class, XMLReferenceData.class);
			mapRomClasses("ReferenceTable", RomReferenceTable.class, ReferenceTable.class, XMLReferenceTable.class);
			mapRomClasses("GeneratedResources", RomGeneratedResources.class, GeneratedResources.class, XMLGeneratedResources.class);
			mapRomClasses("GeneratedData", RomGeneratedData.class, GeneratedData.class, XMLGeneratedData.class);
			mapRomClasses("GeneratedTable", RomGeneratedTable.class, GeneratedTable.class, XMLGeneratedTable.class);
			mapRomClasses("DataSourceMappings", RomDataSourceMappings.class, DataSourceMappings.class, XMLDataSourceMappings.class);
			mapRomClasses("InternalDataSourceMapping", RomInternalDataSourceMapping.class, InternalDataSourceMapping.class, XMLInternalDataSourceMapping.class);
			mapRomClasses("ExternalDataSourceMapping", RomExternalDataSourceMapping.class, ExternalDataSourceMapping.class, XMLExternalDataSourceMapping.class);
			mapRomClasses("Target", RomTarget.class, Target.class, XMLTarget.class);
			// This call uses the same tag as the data.live GeneratedResource above. The mapping
			// classes get their own ROM, element and parser entries, while root lookup for
			// GeneratedResource stays with the data.live parser.
			mapRomClasses("GeneratedResource", com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource.class, com.ralnoro.bireport.models.data.live.mapping.GeneratedResource.class, com.ralnoro.bireport.models.xml.data.live.mapping.XMLGeneratedResource.class);
			mapRomClasses("InternalColumnMapping", RomInternalColumnMapping.class, InternalColumnMapping.class, XMLInternalColumnMapping.class);
			mapRomClasses("ExternalColumnMapping", RomExternalColumnMapping.class, ExternalColumnMapping.class, XMLExternalColumnMapping.class);
			// The timeframe, geomap and tile-server tags each appear once.
			mapRomClasses("Timeframes", RomTimeframes.class, Timeframes.class, XMLTimeframes.class);
			mapRomClasses("EsriMapProvider", RomEsriMapProvider.class, EsriMapProvider.class, XMLEsriMapProvider.class);
			mapRomClasses("Timeframe", RomTimeframe.class, Timeframe.class, XMLTimeframe.class);
			mapRomClasses("DataSources", RomDataSources.class, DataSources.class, XMLDataSources.class);
			mapRomClasses("DetailFilters", RomDetailFilters.class, DetailFilters.class, XMLDetailFilters.class);
			mapRomClasses("GeoDataItem", RomGeoDataItem.class, GeoDataItem.class, XMLGeoDataItem.class);
			mapRomClasses("GeoInfo", RomGeoInfo.class, GeoInfo.class, XMLGeoInfo.class);
			mapRomClasses("AssociatedColumns", RomAssociatedColumns.class, AssociatedColumns.class, XMLAssociatedColumns.class);
			mapRomClasses("AssociatedColumn", RomAssociatedColumn.class, AssociatedColumn.class, XMLAssociatedColumn.class);
			mapRomClasses("AssociatedRegions", RomAssociatedRegions.class, AssociatedRegions.class, XMLAssociatedRegions.class);
			mapRomClasses("AssociatedRegion", RomAssociatedRegion.class, AssociatedRegion.class, XMLAssociatedRegion.class);
			mapRomClasses("LookupDataItem", RomLookupDataItem.class, LookupDataItem.class, XMLLookupDataItem.class);
			mapRomClasses("Lookup", RomLookup.class, Lookup.class, XMLLookup.class);
			mapRomClasses("OpenStreetMapProvider", RomOpenStreetMapProvider.class, OpenStreetMapProvider.class, XMLOpenStreetMapProvider.class);
			mapRomClasses("TileServers", RomTileServers.class, TileServers.class, XMLTileServers.class);
			mapRomClasses("TileServer", RomTileServer.class, TileServer.class, XMLTileServer.class);
			// Three parser classes share one ROM class and one JROM class here, each under a
			// different tag. Each parser gets its own tag and tag-map entry, but the ROM and
			// element maps are overwritten each time. After the third call, RomExpression and
			// Expression both map to XMLValueExpression, and writeXML(RomReportElement, ...) names
			// a written RomExpression ValueExpression.
			mapRomClasses("Expression", RomExpression.class, Expression.class, XMLExpression.class);
			mapRomClasses("TestExpression", RomExpression.class, Expression.class, XMLTestExpression.class);
			// This is the last of the three Expression registrations, so this parser class is the
			// one both writeXML overloads instantiate for an Expression model object.
			mapRomClasses("ValueExpression", RomExpression.class, Expression.class, XMLValueExpression.class);
			// The resource, query and filter-item tags up to SyntheticDataItemSet each appear
			// once.
			mapRomClasses("InMemoryResource", RomInMemoryResource.class, InMemoryResource.class, XMLInMemoryResource.class);
			mapRomClasses("CasResource", RomCasResource.class, CasResource.class, XMLCasResource.class);
			mapRomClasses("MultidimensionalQuery", RomMultidimensionalQuery.class, MultidimensionalQuery.class, XMLMultidimensionalQuery.class);
			mapRomClasses("ReferenceLines", RomReferenceLines.class, ReferenceLines.class, XMLReferenceLines.class);
			mapRomClasses("ParentDataDefinition", RomParentDataDefinition.class, ParentDataDefinition.class, XMLParentDataDefinition.class);
			mapRomClasses("PluggableQuery", RomPluggableQuery.class, PluggableQuery.class, XMLPluggableQuery.class);
			mapRomClasses("RelationalFilterItem", RomRelationalFilterItem.class, RelationalFilterItem.class, XMLRelationalFilterItem.class);
			mapRomClasses("AggregateFilterItem", RomAggregateFilterItem.class, AggregateFilterItem.class, XMLAggregateFilterItem.class);
			mapRomClasses("SyntheticDataItem", RomSyntheticDataItem.class, SyntheticDataItem.class, XMLSyntheticDataItem.class);
			mapRomClasses("SyntheticDataItemSet", RomSyntheticDataItemSet.class, SyntheticDataItemSet.class, XMLSyntheticDataItemSet.class);
			// StringValue is registered here and again with the same four arguments a few calls
			// below. The repeat leaves every map as it was, because the puts store equal values
			// and the tag maps are already filled.
			mapRomClasses("StringValue", RomStringValue.class, StringValue.class, XMLStringValue.class);
			mapRomClasses("ProceduralQuery", RomProceduralQuery.class, ProceduralQuery.class, XMLProceduralQuery.class);
			mapRomClasses("MultiResultDataDefinition", RomMultiResultDataDefinition.class, MultiResultDataDefinition.class, XMLMultiResultDataDefinition.class);
			mapRomClasses("ResultDefinition", RomResultDefinition.class, ResultDefinition.class, XMLResultDefinition.class);
			mapRomClasses("ResultDefinitions", RomResultDefinitions.class, ResultDefinitions.class, XMLResultDefinitions.class);
			// The argument tags and value types are unique apart from the StringValue repeat and
			// MissingValue, which the prompt values reuse later.
			mapRomClasses("Arguments", RomArguments.class, Arguments.class, XMLArguments.class);
			mapRomClasses("Argument", RomArgument.class, Argument.class, XMLArgument.class);
			mapRomClasses("ListArgument", RomListArgument.class, ListArgument.class, XMLListArgument.class);
			mapRomClasses("CoordinateValue", RomCoordinateValue.class, CoordinateValue.class, XMLCoordinateValue.class);
			mapRomClasses("ArgumentGroup", RomArgumentGroup.class, ArgumentGroup.class, XMLArgumentGroup.class);
			mapRomClasses("StringValue", RomStringValue.class, StringValue.class, XMLStringValue.class);
			mapRomClasses("ReferenceValue", RomReferenceValue.class, ReferenceValue.class, XMLReferenceValue.class);
			mapRomClasses("IntValue", RomIntValue.class, IntValue.class, XMLIntValue.class);
			mapRomClasses("DoubleValue", RomDoubleValue.class, DoubleValue.class, XMLDoubleValue.class);
			mapRomClasses("BooleanValue", RomBooleanValue.class, BooleanValue.class, XMLBooleanValue.class);
			mapRomClasses("ExpressionValue", RomExpressionValue.class, ExpressionValue.class, XMLExpressionValue.class);
			mapRomClasses("MissingValue", RomMissingValue.class, MissingValue.class, XMLMissingValue.class);
			// The editor property classes use the Property tag that the export group already owns.
			mapRomClasses("EditorProperties", RomEditorProperties.class, EditorProperties.class, XMLEditorProperties.class);
			mapRomClasses("Property", RomEditorProperty.class, EditorProperty.class, XMLEditorProperty.class);
			// The message and result Parameter and Parameters classes reuse tags owned by the
			// history.state parsers. The message parameter's Value likewise stays with
			// XMLParameterValue for root dispatch.
			mapRomClasses("Messages", RomMessages.class, Messages.class, XMLMessages.class);
			mapRomClasses("MessageText", RomMessageText.class, MessageText.class, XMLMessageText.class);
			mapRomClasses("Parameter", RomMessageParameter.class, MessageParameter.class, XMLMessageParameter.class);
			mapRomClasses("Parameters", RomMessageParameters.class, MessageParameters.class, XMLMessageParameters.class);
			// The result Parameters and Parameter are fully qualified because the history.state
			// classes of the same names are imported.
			mapRomClasses("Parameters", com.ralnoro.bireport.models.rom.data.result.RomParameters.class, com.ralnoro.bireport.models.data.result.Parameters.class, com.ralnoro.bireport.models.xml.data.result.XMLParameters.class);
			mapRomClasses("Parameter", com.ralnoro.bireport.models.rom.data.result.RomParameter.class, com.ralnoro.bireport.models.data.result.Parameter.class, com.ralnoro.bireport.models.xml.data.result.XMLParameter.class);
			mapRomClasses("Message", RomMessage.class, Message.class, XMLMessage.class);
			mapRomClasses("ListParameter", RomListParameter.class, ListParameter.class, XMLListParameter.class);
			mapRomClasses("Value", RomMessageParameterValue.class, MessageParameterValue.class, XMLMessageParameterValue.class);
			// RelationalQuery, AppliedOthers, AllOther and the SortItems tags each appear once.
			mapRomClasses("RelationalQuery", RomRelationalQuery.class, RelationalQuery.class, XMLRelationalQuery.class);
			mapRomClasses("AppliedOthers", RomAppliedOthers.class, AppliedOthers.class, XMLAppliedOthers.class);
			mapRomClasses("AllOther", RomAllOther.class, AllOther.class, XMLAllOther.class);
			mapRomClasses("SortItems", RomSortItems.class, SortItems.class, XMLSortItems.class);
			mapRomClasses("SortItem", RomSortItem.class, SortItem.class, XMLSortItem.class);
			mapRomClasses("ColumnRankItems", RomColumnRankItems.class, ColumnRankItems.class, XMLColumnRankItems.class);
			mapRomClasses("DetailRankItem", RomDetailRankItem.class, DetailRankItem.class, XMLDetailRankItem.class);
			// RankItem and RankItems are each registered three times, and the ParentRankItem
			// classes come first. Those parent parsers keep both tags for root dispatch, while the
			// plain and multidimensional rank classes get class entries only.
			mapRomClasses("RankItem", RomParentRankItem.class, ParentRankItem.class, XMLParentRankItem.class);
			mapRomClasses("RankItems", RomParentRankItems.class, ParentRankItems.class, XMLParentRankItems.class);
			mapRomClasses("RowRankItems", RomRowRankItems.class, RowRankItems.class, XMLRowRankItems.class);
			mapRomClasses("RankItem", RomRankItem.class, RankItem.class, XMLRankItem.class);
			mapRomClasses("RankItems", RomRankItems.class, RankItems.class, XMLRankItems.class);
			mapRomClasses("RankBy", RomRankBy.class, RankBy.class, XMLRankBy.class);
			mapRomClasses("RankLevel", RomRankLevel.class, RankLevel.class, XMLRankLevel.class);
			mapRomClasses("RankItem", RomMultidimensionalRankItem.class, MultidimensionalRankItem.class, XMLMultidimensionalRankItem.class);
			mapRomClasses("RankItems", RomMultidimensionalRankItems.class, MultidimensionalRankItems.class, XMLMultidimensionalRankItems.class);
			// SortLevel, MeasureSortItem, SortMember, the navigation step tags and
			// MultidimensionalDataItem each appear once.
			mapRomClasses("SortLevel", RomSortLevel.class, SortLevel.class, XMLSortLevel.class);
			mapRomClasses("MeasureSortItem", RomMeasureSortItem.class, MeasureSortItem.class, XMLMeasureSortItem.class);
			mapRomClasses("SortMember", RomSortMember.class, SortMember.class, XMLSortMember.class);
			mapRomClasses("NavigationSteps", RomNavigationSteps.class, NavigationSteps.class, XMLNavigationSteps.class);
			mapRomClasses("Step", RomStep.class, Step.class, XMLStep.class);
			mapRomClasses("MultidimensionalDataItem", RomMultidimensionalDataItem.class, MultidimensionalDataItem.class, XMLMultidimensionalDataItem.class);
			mapRomClasses("BusinessItems", RomBusinessItems.class, BusinessItems.class, XMLBusinessItems.class);
			mapRomClasses("SyntheticItems", RomSyntheticItems.class, SyntheticItems.class, XMLSyntheticItems.class);
			mapRomClasses("Item", RomItem.class, Item.class, XMLItem.class);
			mapRomClasses("Set", RomSet.class, Set.class, XMLSet.class);
			// This is the second PredefinedDataItem registration, with the definition package's
			// classes. The source parser keeps the tag.
			mapRomClasses("PredefinedDataItem", RomPredefinedDataItem.class, PredefinedDataItem.class, XMLPredefinedDataItem.class);
			mapRomClasses("RelationalDataItem", RomRelationalDataItem.class, RelationalDataItem.class, XMLRelationalDataItem.class);
			// From here to DataColumn the result package registers its own classes. Data,
			// Hierarchy, Level, Measure, Property and Columns are shared with earlier
			// registrations, so those lines add only class entries.
			mapRomClasses("DefinedMeasureSortItem", RomDefinedMeasureSortItem.class, DefinedMeasureSortItem.class, XMLDefinedMeasureSortItem.class);
			mapRomClasses("DefinedSortMember", RomDefinedSortMember.class, DefinedSortMember.class, XMLDefinedSortMember.class);
			mapRomClasses("Data", com.ralnoro.bireport.models.rom.data.result.RomData.class, com.ralnoro.bireport.models.data.result.Data.class, com.ralnoro.bireport.models.xml.data.result.XMLData.class);
			mapRomClasses("DataFile", RomDataFile.class, DataFile.class, XMLDataFile.class);
			mapRomClasses("StringTable", RomStringTable.class, StringTable.class, XMLStringTable.class);
			mapRomClasses("StringTableFile", RomStringTableFile.class, StringTableFile.class, XMLStringTableFile.class);
			// Date is claimed here first, by the result package's XMLDate. The prompt date-value
			// classes at the end of the block reuse the tag.
			mapRomClasses("Date", RomDate.class, Date.class, XMLDate.class);
			mapRomClasses("Hierarchy", com.ralnoro.bireport.models.rom.data.result.RomHierarchy.class, com.ralnoro.bireport.models.data.result.Hierarchy.class, com.ralnoro.bireport.models.xml.data.result.XMLHierarchy.class);
			mapRomClasses("ConstantLevel", RomConstantLevel.class, ConstantLevel.class, XMLConstantLevel.class);
			mapRomClasses("Level", com.ralnoro.bireport.models.rom.data.result.RomLevel.class, com.ralnoro.bireport.models.data.result.Level.class, com.ralnoro.bireport.models.xml.data.result.XMLLevel.class);
			mapRomClasses("DrillLevel", RomDrillLevel.class, DrillLevel.class, XMLDrillLevel.class);
			mapRomClasses("Measure", com.ralnoro.bireport.models.rom.data.result.RomMeasure.class, com.ralnoro.bireport.models.data.result.Measure.class, com.ralnoro.bireport.models.xml.data.result.XMLMeasure.class);
			mapRomClasses("Property", com.ralnoro.bireport.models.rom.data.result.RomProperty.class, com.ralnoro.bireport.models.data.result.Property.class, com.ralnoro.bireport.models.xml.data.result.XMLProperty.class);
			// DiagnosticProperties, Presentations, Results, OlapVariables, CompoundCategory and
			// the variable tags are unique.
			mapRomClasses("DiagnosticProperties", RomDiagnosticProperties.class, DiagnosticProperties.class, XMLDiagnosticProperties.class);
			mapRomClasses("Presentation", RomPresentation.class, Presentation.class, XMLPresentation.class);
			mapRomClasses("Presentations", RomPresentations.class, Presentations.class, XMLPresentations.class);
			mapRomClasses("Result", RomResult.class, Result.class, XMLResult.class);
			mapRomClasses("Results", RomResults.class, Results.class, XMLResults.class);
			mapRomClasses("OlapVariables", RomOlapVariables.class, OlapVariables.class, XMLOlapVariables.class);
			mapRomClasses("CompoundCategory", RomCompoundCategory.class, CompoundCategory.class, XMLCompoundCategory.class);
			mapRomClasses("Variables", RomVariables.class, Variables.class, XMLVariables.class);
			mapRomClasses("NumericVariable", RomNumericVariable.class, NumericVariable.class, XMLNumericVariable.class);
			mapRomClasses("StringVariable", RomStringVariable.class, StringVariable.class, XMLStringVariable.class);
			mapRomClasses("DefinedSortItems", RomDefinedSortItems.class, DefinedSortItems.class, XMLDefinedSortItems.class);
			mapRomClasses("DefinedSortItem", RomDefinedSortItem.class, DefinedSortItem.class, XMLDefinedSortItem.class);
			mapRomClasses("DefinedSortLevel", RomDefinedSortLevel.class, DefinedSortLevel.class, XMLDefinedSortLevel.class);
			mapRomClasses("Columns", com.ralnoro.bireport.models.rom.data.result.RomColumns.class, com.ralnoro.bireport.models.data.result.Columns.class, com.ralnoro.bireport.models.xml.data.result.XMLColumns.class);
			mapRomClasses("NumericAggregations", RomNumericAggregations.class, NumericAggregations.class, XMLNumericAggregations.class);
			mapRomClasses("NumericColumn", RomNumericColumn.class, NumericColumn.class, XMLNumericColumn.class);
			mapRomClasses("StringColumn", RomStringColumn.class, StringColumn.class, XMLStringColumn.class);
			mapRomClasses("DataColumn", RomDataColumn.class, DataColumn.class, XMLDataColumn.class);
			// The custom sort group ends with a third Value registration, which again leaves the
			// tag with XMLParameterValue.
			mapRomClasses("CustomSorts", RomCustomSorts.class, CustomSorts.class, XMLCustomSorts.class);
			mapRomClasses("CustomSort", RomCustomSort.class, CustomSort.class, XMLCustomSort.class);
			mapRomClasses("Value", RomSortValue.class, SortValue.class, XMLSortValue.class);
			// The graph label classes reuse Label, which the crosstab parser already owns.
			mapRomClasses("Labels", RomLabels.class, Labels.class, XMLLabels.class);
			mapRomClasses("Label", com.ralnoro.bireport.models.rom.graph.RomLabel.class, com.ralnoro.bireport.models.graph.Label.class, com.ralnoro.bireport.models.xml.graph.XMLLabel.class);
			// HeightConstraint, HorizontalConstraint and VerticalConstraint are registered here
			// for the layout package and again below for layout.responsive, so the layout parsers
			// keep those tags. WidthConstraint is the reverse: it is registered first for
			// layout.responsive, whose imported classes appear a few calls down, and later for
			// layout.
			mapRomClasses("Container", RomContainer.class, Container.class, XMLContainer.class);
			mapRomClasses("HeightConstraint", RomHeightConstraint.class, HeightConstraint.class, XMLHeightConstraint.class);
			mapRomClasses("HorizontalConstraint", RomHorizontalConstraint.class, HorizontalConstraint.class, XMLHorizontalConstraint.class);
			mapRomClasses("RelativeConstraint", RomRelativeConstraint.class, RelativeConstraint.class, XMLRelativeConstraint.class);
			mapRomClasses("RelativeLayout", RomRelativeLayout.class, RelativeLayout.class, XMLRelativeLayout.class);
			mapRomClasses("VerticalConstraint", RomVerticalConstraint.class, VerticalConstraint.class, XMLVerticalConstraint.class);
			mapRomClasses("ResponsiveConstraint", RomResponsiveConstraint.class, ResponsiveConstraint.class, XMLResponsiveConstraint.class);
			// WidthConstraint uses the imported responsive classes and is the first registration
			// for the tag, so XMLWidthConstraint from layout.responsive owns it.
			mapRomClasses("WidthConstraint", RomWidthConstraint.class, WidthConstraint.class, XMLWidthConstraint.class);
			mapRomClasses("Width", RomWidth.class, Width.class, XMLWidth.class);
			// The responsive HeightConstraint, VerticalConstraint and HorizontalConstraint are
			// fully qualified and only add class entries, since the layout parsers registered
			// earlier own the tags.
			mapRomClasses("HeightConstraint", com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint.class, com.ralnoro.bireport.models.layout.responsive.HeightConstraint.class, com.ralnoro.bireport.models.xml.layout.responsive.XMLHeightConstraint.class);
			mapRomClasses("Height", RomHeight.class, Height.class, XMLHeight.class);
			mapRomClasses("VerticalConstraint", com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint.class, com.ralnoro.bireport.models.layout.responsive.VerticalConstraint.class, com.ralnoro.bireport.models.xml.layout.responsive.XMLVerticalConstraint.class);
			mapRomClasses("HorizontalConstraint", com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint.class, com.ralnoro.bireport.models.layout.responsive.HorizontalConstraint.class, com.ralnoro.bireport.models.xml.layout.responsive.XMLHorizontalConstraint.class);
			// The layout WidthConstraint is fully qualified and registered after the responsive
			// one, so it gets class entries but not the tag.
			mapRomClasses("WidthConstraint", com.ralnoro.bireport.models.rom.layout.RomWidthConstraint.class, com.ralnoro.bireport.models.layout.WidthConstraint.class, com.ralnoro.bireport.models.xml.layout.XMLWidthConstraint.class);
			// The layout containers, Visual, MediaContainer, ResponsiveLayout and the weight tags
			// each appear once.
			mapRomClasses("SlideLayout", RomSlideLayout.class, SlideLayout.class, XMLSlideLayout.class);
			mapRomClasses("StackLayout", RomStackLayout.class, StackLayout.class, XMLStackLayout.class);
			mapRomClasses("TiledLayout", RomTiledLayout.class, TiledLayout.class, XMLTiledLayout.class);
			mapRomClasses("Visual", RomVisual.class, Visual.class, XMLVisual.class);
			mapRomClasses("MediaContainer", RomMediaContainer.class, MediaContainer.class, XMLMediaContainer.class);
			mapRomClasses("ResponsiveLayout", RomResponsiveLayout.class, ResponsiveLayout.class, XMLResponsiveLayout.class);
			mapRomClasses("Weights", RomWeights.class, Weights.class, XMLWeights.class);
			mapRomClasses("Weight", RomWeight.class, Weight.class, XMLWeight.class);
			// The graph, geo viewport, KPI and graph content tags each appear once.
			mapRomClasses("Graph", RomGraph.class, Graph.class, XMLGraph.class);
			mapRomClasses("GeoViewports", RomGeoViewports.class, GeoViewports.class, XMLGeoViewports.class);
			mapRomClasses("GeoViewport", RomGeoViewport.class, GeoViewport.class, XMLGeoViewport.class);
			mapRomClasses("KPI", RomKPI.class, KPI.class, XMLKPI.class);
			// StatGraph pairs with a ROM class named CoreStatGraph. The ROM map keys on the exact
			// class passed, so writeXML(RomReportElement, ...) finds a parser for a StatGraph bean
			// only when its runtime class is CoreStatGraph itself.
			mapRomClasses("StatGraph", CoreStatGraph.class, StatGraph.class, XMLStatGraph.class);
			mapRomClasses("GraphContent", RomGraphContent.class, GraphContent.class, XMLGraphContent.class);
			// The table classes reuse Cell, Image, CellVisuals, Column, Columns, Label, Summary
			// and Total, all already owned in the tag map by earlier parsers, so only their class
			// entries are new. Table, Images, the spark tags, CellRichText, DataMappings and
			// ColumnSet are unique.
			mapRomClasses("Cell", com.ralnoro.bireport.models.rom.table.RomCell.class, com.ralnoro.bireport.models.table.Cell.class, com.ralnoro.bireport.models.xml.table.XMLCell.class);
			mapRomClasses("Images", RomImages.class, Images.class, XMLImages.class);
			mapRomClasses("Image", com.ralnoro.bireport.models.rom.table.cellvisual.RomImage.class, com.ralnoro.bireport.models.table.cellvisual.Image.class, com.ralnoro.bireport.models.xml.table.cellvisual.XMLImage.class);
			mapRomClasses("CellVisuals", com.ralnoro.bireport.models.rom.table.RomCellVisuals.class, com.ralnoro.bireport.models.table.CellVisuals.class, com.ralnoro.bireport.models.xml.table.XMLCellVisuals.class);
			mapRomClasses("SparkKPI", RomSparkKPI.class, SparkKPI.class, XMLSparkKPI.class);
			mapRomClasses("SparkValue", RomSparkValue.class, SparkValue.class, XMLSparkValue.class);
			mapRomClasses("SparkLine", RomSparkLine.class, SparkLine.class, XMLSparkLine.class);
			mapRomClasses("CellRichText", RomCellRichText.class, CellRichText.class, XMLCellRichText.class);
			mapRomClasses("DataMappings", RomDataMappings.class, DataMappings.class, XMLDataMappings.class);
			mapRomClasses("DataMapping", RomDataMapping.class, DataMapping.class, XMLDataMapping.class);
			mapRomClasses("ColumnSet", RomColumnSet.class, ColumnSet.class, XMLColumnSet.class);
			mapRomClasses("Column", com.ralnoro.bireport.models.rom.table.RomColumn.class, com.ralnoro.bireport.models.table.Column.class, com.ralnoro.bireport.models.xml.table.XMLColumn.class);
			mapRomClasses("Columns", com.ralnoro.bireport.models.rom.table.RomColumns.class, com.ralnoro.bireport.models.table.Columns.class, com.ralnoro.bireport.models.xml.table.XMLColumns.class);
			mapRomClasses("Label", com.ralnoro.bireport.models.rom.table.RomLabel.class, com.ralnoro.bireport.models.table.Label.class, com.ralnoro.bireport.models.xml.table.XMLLabel.class);
			mapRomClasses("Table", RomTable.class, Table.class, XMLTable.class);
			mapRomClasses("Summary", com.ralnoro.bireport.models.rom.table.RomSummary.class, com.ralnoro.bireport.models.table.Summary.class, com.ralnoro.bireport.models.xml.table.XMLSummary.class);
			mapRomClasses("Total", com.ralnoro.bireport.models.rom.table.RomTotal.class, com.ralnoro.bireport.models.table.Total.class, com.ralnoro.bireport.models.xml.table.XMLTotal.class);
			// The paragraph classes register under tag P, a tag that differs from the class names.
			// A root element named P is dispatched to XMLParagraph.
			mapRomClasses("P", RomParagraph.class, Paragraph.class, XMLParagraph.class);
			mapRomClasses("Span", RomSpan.class, Span.class, XMLSpan.class);
			mapRomClasses("DynamicSpan", RomDynamicSpan.class, DynamicSpan.class, XMLDynamicSpan.class);
			mapRomClasses("Text", RomText.class, Text.class, XMLText.class);
			mapRomClasses("Substitutions", RomSubstitutions.class, Substitutions.class, XMLSubstitutions.class);
			mapRomClasses("Substitution", RomSubstitution.class, Substitution.class, XMLSubstitution.class);
			// The prompt definition and constraint tags each appear once.
			mapRomClasses("PromptDefinition", RomPromptDefinition.class, PromptDefinition.class, XMLPromptDefinition.class);
			mapRomClasses("PromptDefinitions", RomPromptDefinitions.class, PromptDefinitions.class, XMLPromptDefinitions.class);
			mapRomClasses("DateConstraint", RomDateConstraint.class, DateConstraint.class, XMLDateConstraint.class);
			mapRomClasses("NumericConstraint", RomNumericConstraint.class, NumericConstraint.class, XMLNumericConstraint.class);
			mapRomClasses("NumericRangeConstraint", RomNumericRangeConstraint.class, NumericRangeConstraint.class, XMLNumericRangeConstraint.class);
			mapRomClasses("StringConstraint", RomStringConstraint.class, StringConstraint.class, XMLStringConstraint.class);
			// Collection and DateRange are each used twice, with plain and DefaultValue variants.
			// For Collection the plain classes come first and own the tag. For DateRange the
			// DefaultValue classes come first, so XMLDefaultValueDateRange owns that tag.
			mapRomClasses("Collection", RomCollection.class, Collection.class, XMLCollection.class);
			mapRomClasses("Collection", RomDefaultValueCollection.class, DefaultValueCollection.class, XMLDefaultValueCollection.class);
			mapRomClasses("DateRange", RomDefaultValueDateRange.class, DefaultValueDateRange.class, XMLDefaultValueDateRange.class);
			mapRomClasses("DateRange", RomDateRange.class, DateRange.class, XMLDateRange.class);
			// Both Date registrations here lose the tag to XMLDate from the result package. Prompt
			// DefaultValue and MissingValue likewise lose their tags to earlier registrations.
			mapRomClasses("Date", RomDateValue.class, DateValue.class, XMLDateValue.class);
			mapRomClasses("Date", RomDefaultValueDateValue.class, DefaultValueDateValue.class, XMLDefaultValueDateValue.class);
			mapRomClasses("DefaultValue", com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue.class, com.ralnoro.bireport.models.prompts.values.DefaultValue.class, com.ralnoro.bireport.models.xml.prompts.values.XMLDefaultValue.class);
			mapRomClasses("MissingValue", com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue.class, com.ralnoro.bireport.models.prompts.values.MissingValue.class, com.ralnoro.bireport.models.xml.prompts.values.XMLMissingValue.class);
			// The prompt value tags Number, NumericRange, StringRange and String are unique. The
			// prompt StringValue classes use String, not StringValue.
			mapRomClasses("Number", RomNumberValue.class, NumberValue.class, XMLNumberValue.class);
			mapRomClasses("NumericRange", RomNumericRange.class, NumericRange.class, XMLNumericRange.class);
			mapRomClasses("StringRange", RomStringRange.class, StringRange.class, XMLStringRange.class);
			mapRomClasses("String", com.ralnoro.bireport.models.rom.prompts.values.RomStringValue.class, com.ralnoro.bireport.models.prompts.values.StringValue.class, com.ralnoro.bireport.models.xml.prompts.values.XMLStringValue.class);
			mapRomClasses("CheckBoxList", RomCheckBoxList.class, CheckBoxList.class, XMLCheckBoxList.class);
			mapRomClasses("ComboBox", RomComboBox.class, ComboBox.class, XMLComboBox.class);
			mapRomClasses("DateEntryField", RomDateEntryField.class, DateEntryField.class, XMLDateEntryField.class);
			mapRomClasses("DateRangeEntry", RomDateRangeEntry.class, DateRangeEntry.class, XMLDateRangeEntry.class);
			// The SingleSlider classes register under tag Slider, so a root named Slider goes to
			// XMLSingleSlider.
			mapRomClasses("Slider", RomSingleSlider.class, SingleSlider.class, XMLSingleSlider.class);
			mapRomClasses("DualSlider", RomDualSlider.class, DualSlider.class, XMLDualSlider.class);
			mapRomClasses("LinkBar", RomLinkBar.class, LinkBar.class, XMLLinkBar.class);
			mapRomClasses("Prompt", RomPrompt.class, Prompt.class, XMLPrompt.class);
			mapRomClasses("RadioBoxList", RomRadioBoxList.class, RadioBoxList.class, XMLRadioBoxList.class);
			// TextField closes the list. A new model type can be added with one more call; for a
			// shared tag, the earliest call decides root dispatch and the latest call decides the
			// writer.
			mapRomClasses("TextField", RomTextField.class, TextField.class, XMLTextField.class);
		}
		catch (Exception e)
		{
			// Logging instead of rethrowing lets class initialization complete. The class stays
			// usable with whatever was registered before the failure, rather than failing every
			// later use with an initialization error.
			ReportLogger.getLogger().error("Failure in creating mapping from Rom-bean classes to XML parsing classes", e);
		}
	}

	// ///////////////////////////////////////////////////////

	private XMLParseEnvironment _environment = null;

	/** Constructs an XMLParse.
	 */
	public XMLParse(XMLParseEnvironment environment)
	{
		// The environment may be null. writeXML(ReportElement, ...) uses it only as a fallback
		// when its own environment argument is null; the other writeXML overload and
		// createJRomFromDOM never read it.
		_environment = environment;
	}

	public XMLParseEnvironment getEnvironment()
	{
		return _environment;
	}

	/**
	 * Later writeXML(ReportElement, ...) calls made with a null environment argument pick up the
	 * value set here.
	 */
	public void setEnvironment(XMLParseEnvironment environment)
	{
		_environment = environment;
	}

	/** Returns the XML tag name registered for the given XML parser class,
	 * or null if there is none.
	 */
	public static String getTag(Class c)
	{
		// Returns the first tag registered for the parser class; for XMLValueExpression that is
		// ValueExpression. A null argument throws NullPointerException from the ConcurrentHashMap.
		return (String) xmlClassToTagNameMap.get(c);
	}

	/** Returns the XMLElement class that will read/write the given report
	 * object model (ROM bean) class, or null if there is none.
	 */
	public static Class getParserForRomBean(Class romClass)
	{
		// The lookup is exact-class with last-wins registration:
		// getParserForRomBean(RomExpression.class) returns XMLValueExpression. A subclass of a
		// registered ROM class gets null because it is not itself a key.
		return (Class) rombeanClassToParserClassMap.get(romClass);
	}

	/** Returns the XMLElement class that will read/write the given JROM
	 * element class, or null if there is none.
	 */
	public static Class getParserForElement(Class elClass)
	{
		// The same exact-class rule applies to JROM classes. Expression.class yields
		// XMLValueExpression, and StringData.class yields null because its registration had no
		// parser.
		return (Class) elementClassToParserClassMap.get(elClass);
	}

	/** Returns the JROM class that is associated with the given Rom document class,
	 * or null if there is none.
	 */
	public static Class getJRomForRomBean(Class rombeanClass)
	{
		// This map is filled by every registration, so RomStringData.class gives StringData.class
		// even though it has no parser. For a ROM class registered more than once, the last JROM
		// class passed wins.
		return (Class) rombeanClassToJRomClassMap.get(rombeanClass);
	}

	
	// public entry points for writing XML

	/**
	 * Writes the report represented by the given {@link ReportElement} to an
	 * {@link XMLSerializerInterface}.
	 */
	public void writeXML(ReportElement element, XMLSerializerInterface ser, XMLParseEnvironment environment) throws java.io.IOException
	{
		// The declaration is appended before the parser class is looked up, so if a lookup or
		// instantiation failure follows, the declaration is already in the serializer.
		ser.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		Class xmlClass = null;
		try
		{
			// The lookup is keyed by the exact runtime class of element. A null element makes
			// getClass() throw here; the NullPointerException is reported only on standard output,
			// xmlClass stays null, and the getClass() call in the exception below then throws a
			// NullPointerException of its own.
			xmlClass = (Class)elementClassToParserClassMap.get(element.getClass());
		}
		catch (NullPointerException ex)
		{
			System.out.println("writeXML: NullPointerException");
		}
		// An unregistered class is rejected with its canonical name as the message. This includes
		// a subclass of a registered JROM class and StringData.
		if (xmlClass == null)
		{
			throw new IllegalArgumentException(element.getClass().getCanonicalName());
		}
		XMLReportElement newElement = null;
		try
		{
			// newInstance needs an accessible no-argument constructor. Any failure, including an
			// exception thrown by that constructor, is logged and rethrown as an IOException that
			// keeps the original as its cause.
			newElement = (XMLReportElement) xmlClass.newInstance();
		}
		catch (Exception e)
		{
			ReportLogger.getLogger().error("XMLParse", e);
			throw new java.io.IOException(e);
		}

		// The name comes from the model object's getShortClassName, not from the registered tag,
		// which differs from the ROM overload. The name and the serializer are both set on the new
		// parser before saveElement runs.
		String name = element.getShortClassName();
		String newName = name;
		newElement.setName(newName);
		newElement.setSerializer(ser);
		// An explicit environment argument takes priority; only a null argument falls back to the
		// instance's environment, which may itself be null. endElement runs only when saveElement
		// returns true, and when it returns false nothing more is written here.
		if (newElement.saveElement(element, environment != null ? environment : _environment))
		{
			newElement.endElement();
		}
	}

	public void writeXML(RomReportElement romBean, XMLSerializerInterface ser) throws java.io.IOException
	{
		// As in the JROM overload, the XML declaration is written first, before any lookup can
		// fail.
		ser.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		// This overload looks up the ROM map by the bean's exact class, names the element from the
		// parser's registered tag, and calls saveElement without any environment.
		Class xmlClass = (Class) rombeanClassToParserClassMap.get(romBean.getClass());
		if (xmlClass == null)
		{
			// Here an unregistered class is reported as an IOException carrying the binary class
			// name, where the JROM overload throws IllegalArgumentException. A RomStringData bean
			// ends up here because its registration had no parser.
			throw new java.io.IOException(romBean.getClass().getName());
		}
		XMLReportElement newElement = null;
		try
		{
			// The same instantiation rule as the other overload applies: a parser class without an
			// accessible no-argument constructor ends in a logged IOException with the cause
			// attached.
			newElement = (XMLReportElement) xmlClass.newInstance();
		}
		catch (Exception e)
		{
			ReportLogger.getLogger().error("XMLParse", e);
			throw new java.io.IOException(e);
		}

		// The tag comes from the parser class's first registration. For a RomSection the parser is
		// XMLSection and the name is Section. For a RomExpression the parser is XMLValueExpression
		// and the name is ValueExpression.
		String name = (String) xmlClassToTagNameMap.get(xmlClass);
		String newName = name;
		newElement.setName(newName);
		newElement.setSerializer(ser);
		// This is the single-argument saveElement, and endElement follows only when it returns
		// true.
		if (newElement.saveElement(romBean))
		{
			newElement.endElement();
		}
	}

	/**
	 * Pass this method a DocumentBuilderFactory object and it will set the
	 * properties necessary in the factory so that the resulting parser will be
	 * protected against XML External Entity attacks.
	 */
	
	public static void protectAgainstExternalEntityAttacks(DocumentBuilderFactory factory)
	throws ParserConfigurationException
	{
		// Sets six options, in this order: reject any DOCTYPE declaration, turn off external
		// general entities and external parameter entities, skip loading external DTDs, turn off
		// XInclude, and stop expanding entity references. setFeature throws
		// ParserConfigurationException for a feature the factory implementation does not support.
		// That ends the sequence with the earlier settings already applied. The settings affect
		// document builders the factory creates afterwards, so call this before
		// newDocumentBuilder.
		String FEATURE = "http://apache.org/xml/features/disallow-doctype-decl";
		// With this on, parsing fails for any document that contains a DOCTYPE declaration,
		// whether or not it declares entities.
		factory.setFeature(FEATURE, true);
		// Disable external general entities
		FEATURE = "http://xml.org/sax/features/external-general-entities";
		factory.setFeature(FEATURE, false);
		// Disable external parameter entities
		FEATURE = "http://xml.org/sax/features/external-parameter-entities";
		factory.setFeature(FEATURE, false);
		// Disable external DTDs as well
		FEATURE = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
		factory.setFeature(FEATURE, false);
		// These two are plain factory setters, not named features, and they run only after all
		// four setFeature calls have succeeded.
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
	}

	/**
	 * Pass this method a SAXParserFactory object and it will set the properties
	 * necessary in the factory so that the resulting parser will be protected
	 * against XML External Entity attacks.
	 */
	public static void protectAgainstExternalEntityAttacks(SAXParserFactory factory)
			throws ParserConfigurationException
	{
		try
		{
			// Sets two features on the SAX factory: external general entities off, then DOCTYPE
			// declarations rejected. If the first call throws, the second is not attempted. As
			// with the DOM variant, call this before creating a parser from the factory.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl",true);
		}
		catch (ParserConfigurationException e)
		{
			// SAXParserFactory.setFeature can throw three checked exception types. Each is turned
			// into a new ParserConfigurationException with the same message, so the method
			// declares a single exception type. The new exception carries only the message text,
			// and the original exception is not attached as its cause.
			throw new ParserConfigurationException (e.getMessage());
		}
		catch (SAXNotRecognizedException e)
		{
			throw new ParserConfigurationException (e.getMessage());
		}
		catch (SAXNotSupportedException e)
		{
			throw new ParserConfigurationException (e.getMessage());
		}
	}

	// UTILITY FUNCTIONS
	
	public ReportElement createJRomFromDOM(Document document, XMLParseEnvironment environment) throws XMLReportParseException
	{
		ReportElement reportElement = null;
		// Dispatch uses only the root element; how nested elements are handled is left to the root
		// parser's loadElement. A Document without a root element gives null here, and getTagName
		// then throws NullPointerException.
		Element element = document.getDocumentElement();
		String name = element.getTagName();
		// The lookup is case-sensitive and first-wins, so a root named Property is read by
		// XMLExportProperty and a root named Section by XMLSectionState.
		Class cl = (Class) tagNameToXmlClassMap.get(name);
		if (cl == null)
		{
			// An unknown root tag fails with the tag name as the exception argument, before
			// anything is instantiated or any environment state is read.
			throw new XMLReportParseException(name);
		}
		else
		{
			XMLReportElement newElement;
			try
			{
				// The parser class must have an accessible no-argument constructor; any
				// instantiation failure becomes an XMLReportParseException that wraps it.
				newElement = (XMLReportElement)cl.newInstance();
			}
			catch (Exception e)
			{
				throw new XMLReportParseException(e);
			}
			// The DOM element and the locale are set on the parser before loadElement runs.
			// environment must be non-null: getLocale is called on it here, and the steps below
			// read its lists, its maps and its unique-name factory.
			newElement.setDomElement(element);
			newElement.setLocale(environment.getLocale());
			try
			{
				// Null is passed as loadElement's first argument for the root. The steps below
				// read the environment's unnamed-element list, reference resolvers and
				// element-reference map, so whatever loadElement stores there is processed only
				// after the whole tree has loaded. An IOException from loading becomes
				// XMLReportParseException, and none of the steps below run.
				reportElement = newElement.loadElement(null, environment);
			}
			catch (java.io.IOException e)
			{
				throw new XMLReportParseException(e);
			}
		}
		
		// Assign unique names to elements that were read without one
		List<UniquelyNamedElementInterface> unNamed =  environment.getElementsUnNamedDuringRead();
		for (UniquelyNamedElementInterface unamedel : unNamed)
		{
			// Only elements whose name is still empty by Utils.isEmpty get a name from the
			// unique-name factory, so an element that was listed during the read but named
			// afterwards keeps its name. This loop finishes before any reference is resolved.
			if (Utils.isEmpty(unamedel.getName()))
			{
				environment.getUniqueNameFactory().setName(unamedel);
			}
		}
    
		// Record the next unique name index on the report
	
		if (reportElement instanceof SASReport)
		{
			// A root that is not a SASReport skips this step and the stylesheet check, but still
			// goes through naming and reference resolution.
			SASReport report = (SASReport)reportElement;
			// The index is read after the naming loop, so the value stored on the report is the
			// factory's next index once that loop has finished.
			long finalIndex = environment.getUniqueNameFactory().peekNextIndex();
			report.setNextUniqueNameIndex(finalIndex);
		}
		
		// References that could not be resolved while their source element was
		// parsed are resolved now that the rest of the model has been read.
		List<PostponedNameResolver> referenceResolvers = environment.getReferenceResolvers();
		// Every resolver receives the same reference map, and the resolvers run in list order. An
		// unchecked exception from any resolver leaves this method unconverted, and the stylesheet
		// check is then skipped.
		Map<String, ReportElement> references = environment.getElementReferences();
		for (PostponedNameResolver r : referenceResolvers)
		{
			r.resolve(references);
		}	
		
		// Validate that the style names in the report's stylesheets are legitimate;
		// only done when the reportElement is a SASReport.
		
		if (reportElement instanceof SASReport)
		{
			// Problems with style names are only logged as warnings through logStyleWarning; the
			// loaded report is returned either way.
			checkStylesheetReferences((SASReport)reportElement);
		}
		return reportElement;
		
	}

	
	/**
	 * Walks the media schemes, then each scheme's stylesheet, then each of its style names, and
	 * checks each name with Stylesheet.checkForSemanticIntegrity against the whole report. A null
	 * result means the name passed; any other result is a message passed to logStyleWarning.
	 * Example: two schemes whose stylesheets list three and two style names run five checks and
	 * can log up to five warnings.
	 */
	private void checkStylesheetReferences(SASReport report)
	{
		MediaSchemes mediaSchemes = report.getMediaSchemes();
		// A report without media schemes produces no checks and no warnings.
		if (mediaSchemes != null)
		{
			// The scheme list and, below, the style-name list are iterated directly. A null list
			// from either getter would throw NullPointerException out of createJRomFromDOM.
			List<MediaScheme> schemes = mediaSchemes.getMediaSchemeList();
			for (MediaScheme scheme : schemes)
			{
				Stylesheet stylesheet = scheme.getStylesheet();
				// A scheme with no stylesheet is skipped; the loop goes on to the next scheme.
				if (stylesheet != null)
				{
					List<String> styleNames = stylesheet.getStyleNames();
					for (String styleName : styleNames)
					{
						// Each check receives the full report, so the result for a style name
						// depends on the report as a whole, not only on the stylesheet that lists
						// the name.
						String checkResult = Stylesheet.checkForSemanticIntegrity(report, styleName);
						if (checkResult != null)
						{
							logStyleWarning(checkResult);
						}
					}
				}
			}
		}
		
		
	}

	/**
	 * Emit a warning message stemming from inconsistencies in the semantic integrity
	 * of the stylesheet within the report.
	 * 
	 * @param checkResult the warning message to log
	 */
	public void logStyleWarning(String checkResult)
	{
		// The method is public and overridable, so a subclass of XMLParse can send these warnings
		// elsewhere. Here each message goes to the report logger at warning level, with no
		// exception attached.
		ReportLogger.getLogger().warn(checkResult);
		
	}
}
