/*
 * Keeps a two-way registry between JSON tag strings and the Rom model classes. The static
 * initializer fills it once, when the class is first initialized, and static lookups read it
 * afterwards. Each registration goes through mapRomClasses, which refuses a tag or a class it has
 * already seen, so the two maps stay one-to-one as long as every call succeeds. Many model classes
 * share a base name across packages, so their tags get a qualifier joined by an underscore, as in
 * Parameters_State or Table_Cell, to keep each tag unique. Callers turn a tag into a class with
 * getJsonClass and a class into its tag with getJsonTag; they can also list all tags in sorted
 * order or take a copy of the class-to-tag map.
 */
package com.ralnoro.bireport.models.json;

import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member shown is static, so callers use the class name directly, as in
 * JsonParse.getJsonClass("Table"). Being abstract, it cannot be created with new. Its registry
 * exists once per class loader and is built the first time any static member that triggers
 * initialization is used.
 */
public abstract class JsonParse
{
    /**
     * Joins a base name and a qualifier into one tag, for example "Parameters" + DELIMETER +
     * "State" gives "Parameters_State". Changing this value changes every tag built with it in the
     * static block. Tags that spell the underscore literally, such as "View_State",
     * "Crosstab_Axes" or "Table_Cell_Image", would keep their underscore, so the two spellings
     * would no longer match.
     */
    public static final String DELIMETER = "_";
    /**
     * Holds the same text that the static block writes literally in tags like "Parameters" +
     * DELIMETER + "State". Those registrations use the literal "State", not this constant, so
     * editing the constant alone leaves the registered tags unchanged.
     */
    public static final String REPORT_STATE_SUFFIX = "State";
    /**
     * Matches the qualifier in the web tags registered as "Parameters_Web" and "Parameter_Web".
     * Those tags are built from the literal "Web", so this constant does not feed into them.
     */
    public static final String REPORT_WEB_SUFFIX = "Web";
    /**
     * Matches the qualifier in "Parameter_Message" and "Parameters_Message", which the static
     * block writes as whole literals.
     */
    public static final String RESULT_MESSAGE_SUFFIX = "Message";
    /**
     * Matches the qualifier in tags such as "Collection_DefaultValue", "DateRange_DefaultValue"
     * and "Date_DefaultValue". The bare tag "DefaultValue" is also registered on its own, to a
     * different class from the stored-process package.
     */
    public static final String DEFAULT_VALUE_SUFFIX = "DefaultValue";

    /**
     * Maps each tag to its class. Keys are compared with String.equals, so they are
     * case-sensitive: "expression" and "Expression" are two separate entries. The wrapper makes
     * each single get or put take a lock. This field and classToTagMap are declared above the
     * static block, so both are built before the first mapRomClasses call uses them; moving the
     * block above these lines would make that first call throw NullPointerException. 256 is only
     * an initial capacity: with the default 0.75 load factor, the table resizes once it passes 192
     * entries.
     */
    private static Map<String, Class> tagToClassMap = Collections.synchronizedMap(new HashMap<String, Class>(256));
    /**
     * The inverse of tagToClassMap, holding one tag per class. Class keys compare by identity, so
     * classes that share a simple name but sit in different packages are separate keys. For
     * example, the RomParameters classes in history.state, web and data.result each get their own
     * entry.
     */
    private static Map<Class, String> classToTagMap = Collections.synchronizedMap(new HashMap<Class, String>(256));
    /*
     * Returns a copy of the static class to tag map.
     */
    public static Map<Class,String> getClassToTagMap(){
        // The copy is a plain unsynchronized HashMap built from the current entries. Adding or
        // removing entries in it never reaches classToTagMap, and registrations made after the
        // call do not appear in it.
        return new HashMap<Class,String>(classToTagMap);
    }

    private static Set<Class> reportElementListClasses = Collections
            .synchronizedSet(new HashSet<Class>());

    /*
     * Registers the JSON tag of every Rom class in both directions.
     */
    static {
        // Every registration below runs inside this one try, in order. The first call that throws
        // stops the block there, so no class after it is registered.
        try {

            // Registrations mostly come in container/element pairs, with a plural tag followed by
            // its singular. The relative order of the calls matters only in one way: if two calls
            // share a tag or a class, the later one throws.
            mapRomClasses("Interactions", com.ralnoro.bireport.models.rom.interaction.RomInteractions.class);
            mapRomClasses("Interaction", com.ralnoro.bireport.models.rom.interaction.RomInteraction.class);
            mapRomClasses("StyleTarget", com.ralnoro.bireport.models.rom.interaction.RomStyleTarget.class);
            mapRomClasses("InteractionElementReference", com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference.class);
            mapRomClasses("AttributeMapping", com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping.class);
            mapRomClasses("Export", com.ralnoro.bireport.models.rom.export.RomExport.class);
            mapRomClasses("ExportProperties", com.ralnoro.bireport.models.rom.export.RomExportProperties.class);
            // Five property classes share the base name Property: Export_Property here,
            // GraphState_Property, the bare Property, Editor_Property and Diagnostic_Property.
            // Without the qualifier, the second "Property" registration would throw
            // IllegalStateException and abort the whole static block.
            mapRomClasses("Export_Property", com.ralnoro.bireport.models.rom.export.RomExportProperty.class);
            mapRomClasses("TextTemplates", com.ralnoro.bireport.models.rom.templates.RomTextTemplates.class);
            mapRomClasses("TextTemplate", com.ralnoro.bireport.models.rom.templates.RomTextTemplate.class);
            mapRomClasses("TemplateDefinition", com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition.class);
            mapRomClasses("TemplateLookups", com.ralnoro.bireport.models.rom.templates.RomTemplateLookups.class);
            mapRomClasses("TemplateLookup", com.ralnoro.bireport.models.rom.templates.RomTemplateLookup.class);
            mapRomClasses("Localization", com.ralnoro.bireport.models.rom.localization.RomLocalization.class);
            mapRomClasses("Locale", com.ralnoro.bireport.models.rom.localization.RomLocale.class);
            mapRomClasses("LocString", com.ralnoro.bireport.models.rom.localization.RomLocString.class);
            mapRomClasses("History", com.ralnoro.bireport.models.rom.history.RomHistory.class);
            mapRomClasses("Versions", com.ralnoro.bireport.models.rom.history.RomVersions.class);
            mapRomClasses("Version", com.ralnoro.bireport.models.rom.history.RomVersion.class);
            mapRomClasses("Conversions", com.ralnoro.bireport.models.rom.history.RomConversions.class);
            mapRomClasses("Conversion", com.ralnoro.bireport.models.rom.history.RomConversion.class);
            mapRomClasses("Transform", com.ralnoro.bireport.models.rom.history.RomTransform.class);
            // "SASReportState" and the "SASReport" tag registered further down are different
            // strings, so both can be keys; only an exact match of the whole tag counts as a
            // duplicate.
            mapRomClasses("SASReportState", com.ralnoro.bireport.models.rom.history.state.RomSASReportState.class);
            // Concatenation yields "Parameters_State". The same base is also used by
            // "Parameters_Web", by the bare "Parameters" (action parameters), by
            // "Parameters_Message" and by "Result_Parameters". Each one maps to a different class.
            mapRomClasses("Parameters" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomParameters.class);
            // Yields "Parameter_State". Its siblings are "Parameter_Web", the bare "Parameter",
            // "Parameter_Message" and "Result_Parameter", one per class of that name.
            mapRomClasses("Parameter" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomParameter.class);
            // Yields "Data_State". This keeps it apart from "Result_Data", which maps the
            // data.result RomData class; the two RomData classes are different Class keys.
            mapRomClasses("Data" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomData.class);
            mapRomClasses("Sorts", com.ralnoro.bireport.models.rom.history.state.RomSorts.class);
            mapRomClasses("Steps", com.ralnoro.bireport.models.rom.history.state.RomSteps.class);
            mapRomClasses("QueryState", com.ralnoro.bireport.models.rom.history.state.RomQueryState.class);
            mapRomClasses("ExportRequests", com.ralnoro.bireport.models.rom.history.state.RomExportRequests.class);
            mapRomClasses("ExportRequest", com.ralnoro.bireport.models.rom.history.state.RomExportRequest.class);
            // These tags start lowercase and keep that case. A lookup with "QueryRequests" returns
            // null, and in getSortedJsonTags they sort after every tag that starts with a capital
            // letter.
            mapRomClasses("queryRequests", com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests.class);
            mapRomClasses("queryRequest", com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest.class);
            // The lowercase "expression" maps to the query-state class, while "Expression" further
            // down maps to data.live.RomExpression. Only the case of the first letter separates
            // the two keys.
            mapRomClasses("expressions", com.ralnoro.bireport.models.rom.history.state.query.Romexpressions.class);
            mapRomClasses("expression", com.ralnoro.bireport.models.rom.history.state.query.Romexpression.class);
            // Yields "VisualElements_State", while the bare "VisualElements" maps to the rom
            // package RomVisualElements. Both classes share a simple name but are different Class
            // keys.
            mapRomClasses("VisualElements" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomVisualElements.class);
            mapRomClasses("CompositeVisuals", com.ralnoro.bireport.models.rom.composite.RomCompositeVisuals.class);
            mapRomClasses("CompositeVisual", com.ralnoro.bireport.models.rom.composite.RomCompositeVisual.class);
            mapRomClasses("CompositeMember", com.ralnoro.bireport.models.rom.composite.RomCompositeMember.class);
            mapRomClasses("TableState", com.ralnoro.bireport.models.rom.history.state.RomTableState.class);
            // Yields "Columns_State". "Result_Columns" and "Table_Columns" cover the other two
            // RomColumns classes, so each of the three has a distinct tag.
            mapRomClasses("Columns" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomColumns.class);
            // Yields "Column_State", which pairs with "Table_Column" for the table package
            // RomColumn.
            mapRomClasses("Column" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomColumn.class);
            mapRomClasses("VisibleCells", com.ralnoro.bireport.models.rom.history.state.RomVisibleCells.class);
            mapRomClasses("CrosstabState", com.ralnoro.bireport.models.rom.history.state.RomCrosstabState.class);
            // The bare "GraphState" key coexists with "GraphState_Properties" and
            // "GraphState_Property". A tag that is a prefix of another is still a separate exact
            // key.
            mapRomClasses("GraphState", com.ralnoro.bireport.models.rom.history.state.RomGraphState.class);
            mapRomClasses("DiscreteSorts", com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts.class);
            mapRomClasses("DiscreteSort", com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort.class);
            mapRomClasses("Viewports", com.ralnoro.bireport.models.rom.history.state.RomViewports.class);
            mapRomClasses("LayoutDataMatrixViewport", com.ralnoro.bireport.models.rom.history.state.RomLayoutDataMatrixViewport.class);
            mapRomClasses("LayoutOverlayMapViewport", com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMapViewport.class);
            mapRomClasses("LayoutOverlayViewport", com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayViewport.class);
            mapRomClasses("LayoutLatticeViewport", com.ralnoro.bireport.models.rom.history.state.RomLayoutLatticeViewport.class);
            mapRomClasses("RendererStates", com.ralnoro.bireport.models.rom.history.state.RomRendererStates.class);
            mapRomClasses("LayoutOverlayMap", com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMap.class);
            mapRomClasses("NodeLinkDiagram", com.ralnoro.bireport.models.rom.history.state.RomNodeLinkDiagram.class);
            // Here the qualifier comes first: "GraphState" + "_" + "Properties" gives
            // "GraphState_Properties". This separates it from the bare "Properties" tag that maps
            // to the rom package RomProperties.
            mapRomClasses("GraphState" + DELIMETER + "Properties", com.ralnoro.bireport.models.rom.history.state.RomProperties.class);
            mapRomClasses("GraphState" + DELIMETER + "Property", com.ralnoro.bireport.models.rom.history.state.RomProperty.class);
            mapRomClasses("KPIState", com.ralnoro.bireport.models.rom.history.state.RomKPIState.class);
            mapRomClasses("VisibleGauges", com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges.class);
            mapRomClasses("ImageState", com.ralnoro.bireport.models.rom.history.state.RomImageState.class);
            mapRomClasses("PromptState", com.ralnoro.bireport.models.rom.history.state.RomPromptState.class);
            mapRomClasses("WebContentState", com.ralnoro.bireport.models.rom.history.state.RomWebContentState.class);
            // The literal "View_State" equals "View" + DELIMETER + "State" under the current
            // delimiter. It separates history.state.RomView from rom.RomView, which is registered
            // as the bare "View".
            mapRomClasses("View_State", com.ralnoro.bireport.models.rom.history.state.RomView.class);
            mapRomClasses("LayoutStates", com.ralnoro.bireport.models.rom.history.state.RomLayoutStates.class);
            mapRomClasses("SlideLayoutState", com.ralnoro.bireport.models.rom.history.state.RomSlideLayoutState.class);
            mapRomClasses("StackLayoutState", com.ralnoro.bireport.models.rom.history.state.RomStackLayoutState.class);
            mapRomClasses("RelativeLayoutState", com.ralnoro.bireport.models.rom.history.state.RomRelativeLayoutState.class);
            // Yields "Section_State" for RomSectionState. The bare "Section" tag belongs to
            // rom.RomSection.
            mapRomClasses("Section" + DELIMETER + "State", com.ralnoro.bireport.models.rom.history.state.RomSectionState.class);
            mapRomClasses("Selections", com.ralnoro.bireport.models.rom.history.state.RomSelections.class);
            mapRomClasses("Selection", com.ralnoro.bireport.models.rom.history.state.RomSelection.class);
            mapRomClasses("Length", com.ralnoro.bireport.models.rom.misc.RomLength.class);
            mapRomClasses("MediaDefinitionResource", com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource.class);
            mapRomClasses("MediaSchemes", com.ralnoro.bireport.models.rom.media.RomMediaSchemes.class);
            mapRomClasses("MediaScheme", com.ralnoro.bireport.models.rom.media.RomMediaScheme.class);
            mapRomClasses("MediaTargets", com.ralnoro.bireport.models.rom.media.RomMediaTargets.class);
            mapRomClasses("MediaTarget", com.ralnoro.bireport.models.rom.media.RomMediaTarget.class);
            mapRomClasses("BaseStylesheetResource", com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource.class);
            mapRomClasses("StylesheetFile", com.ralnoro.bireport.models.rom.media.RomStylesheetFile.class);
            mapRomClasses("Stylesheet", com.ralnoro.bireport.models.rom.media.RomStylesheet.class);
            // From here, core report classes in the rom package take the unqualified tags. Classes
            // in other packages that share their simple names must use a qualified tag to avoid a
            // duplicate.
            mapRomClasses("Body", com.ralnoro.bireport.models.rom.RomBody.class);
            mapRomClasses("Title", com.ralnoro.bireport.models.rom.text.RomTitle.class);
            mapRomClasses("Header", com.ralnoro.bireport.models.rom.RomHeader.class);
            // The bare "Image" is rom.RomImage. The table cell-visual RomImage is registered as
            // "Table_Cell_Image", which carries two qualifiers.
            mapRomClasses("Image", com.ralnoro.bireport.models.rom.RomImage.class);
            mapRomClasses("Properties", com.ralnoro.bireport.models.rom.RomProperties.class);
            mapRomClasses("Property", com.ralnoro.bireport.models.rom.RomProperty.class);
            mapRomClasses("SASProcessContainer", com.ralnoro.bireport.models.rom.RomSASProcessContainer.class);
            mapRomClasses("ParameterValues", com.ralnoro.bireport.models.rom.storedprocess.RomParameterValues.class);
            // The unqualified "DefaultValue" goes to the stored-process class. The prompt variants
            // use "Prompt_DefaultValue" and the "*_DefaultValue" forms, so
            // getJsonClass("DefaultValue") returns only this one.
            mapRomClasses("DefaultValue", com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue.class);
            mapRomClasses("CurrentValue", com.ralnoro.bireport.models.rom.storedprocess.RomCurrentValue.class);
            mapRomClasses("ReportParts", com.ralnoro.bireport.models.rom.files.RomReportParts.class);
            mapRomClasses("ReportPart", com.ralnoro.bireport.models.rom.files.RomReportPart.class);
            mapRomClasses("SASReport", com.ralnoro.bireport.models.rom.RomSASReport.class);
            mapRomClasses("Section", com.ralnoro.bireport.models.rom.RomSection.class);
            mapRomClasses("HiddenSection", com.ralnoro.bireport.models.rom.RomHiddenSection.class);
            mapRomClasses("Style", com.ralnoro.bireport.models.rom.RomStyle.class);
            mapRomClasses("View", com.ralnoro.bireport.models.rom.RomView.class);
            mapRomClasses("VisualContainer", com.ralnoro.bireport.models.rom.RomVisualContainer.class);
            mapRomClasses("StackNavigationControl", com.ralnoro.bireport.models.rom.RomStackNavigationControl.class);
            mapRomClasses("CompositeContainer", com.ralnoro.bireport.models.rom.RomCompositeContainer.class);
            mapRomClasses("VisualPromptContainer", com.ralnoro.bireport.models.rom.RomVisualPromptContainer.class);
            mapRomClasses("WebContent", com.ralnoro.bireport.models.rom.web.RomWebContent.class);
            // Yields "Parameters_Web" for the web RomParameters, one of several classes with that
            // simple name.
            mapRomClasses("Parameters" + DELIMETER + "Web", com.ralnoro.bireport.models.rom.web.RomParameters.class);
            mapRomClasses("Parameter" + DELIMETER + "Web", com.ralnoro.bireport.models.rom.web.RomParameter.class);
            mapRomClasses("VisualElements", com.ralnoro.bireport.models.rom.RomVisualElements.class);
            mapRomClasses("Actions", com.ralnoro.bireport.models.rom.actions.RomActions.class);
            mapRomClasses("CompositeAction", com.ralnoro.bireport.models.rom.actions.RomCompositeAction.class);
            mapRomClasses("NavigationAction", com.ralnoro.bireport.models.rom.actions.RomNavigationAction.class);
            mapRomClasses("CommitAction", com.ralnoro.bireport.models.rom.actions.RomCommitAction.class);
            // The plain "Parameters" and "Parameter" tags are taken by the action classes
            // RomActionParameters and RomActionParameter. Every other parameter class needs a
            // qualified tag for its own registration to succeed.
            mapRomClasses("Parameters", com.ralnoro.bireport.models.rom.actions.RomActionParameters.class);
            mapRomClasses("Parameter", com.ralnoro.bireport.models.rom.actions.RomActionParameter.class);
            // "Value" maps to RomParameterValue. Other value-like classes use "Sort_Value" and
            // "ListParameter_Value".
            mapRomClasses("Value", com.ralnoro.bireport.models.rom.actions.RomParameterValue.class);
            // Qualified as "VisualElement_Condition(s)" so that the plain "Condition" and
            // "Conditions" tags below can map to RomCondition and RomConditions.
            mapRomClasses("VisualElement_Condition", com.ralnoro.bireport.models.rom.conditions.RomVisualElementCondition.class);
            mapRomClasses("VisualElement_Conditions", com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions.class);
            mapRomClasses("ConditionScopes", com.ralnoro.bireport.models.rom.conditions.RomConditionScopes.class);
            mapRomClasses("ScopeItem", com.ralnoro.bireport.models.rom.conditions.RomScopeItem.class);
            mapRomClasses("ScopeLevel", com.ralnoro.bireport.models.rom.conditions.RomScopeLevel.class);
            mapRomClasses("Conditions", com.ralnoro.bireport.models.rom.conditions.RomConditions.class);
            mapRomClasses("Condition", com.ralnoro.bireport.models.rom.conditions.RomCondition.class);
            mapRomClasses("IntersectionScope", com.ralnoro.bireport.models.rom.conditions.RomIntersectionScope.class);
            mapRomClasses("GrandTotalScope", com.ralnoro.bireport.models.rom.conditions.RomGrandTotalScope.class);
            mapRomClasses("ConditionVariable", com.ralnoro.bireport.models.rom.conditions.RomConditionVariable.class);
            mapRomClasses("ConditionVariables", com.ralnoro.bireport.models.rom.conditions.RomConditionVariables.class);
            mapRomClasses("If", com.ralnoro.bireport.models.rom.conditions.RomIf.class);
            mapRomClasses("AlertableStates", com.ralnoro.bireport.models.rom.conditions.RomAlertableStates.class);
            mapRomClasses("AlertableState", com.ralnoro.bireport.models.rom.conditions.RomAlertableState.class);
            mapRomClasses("ConditionParameters", com.ralnoro.bireport.models.rom.conditions.RomConditionParameters.class);
            mapRomClasses("ConditionParameter", com.ralnoro.bireport.models.rom.conditions.RomConditionParameter.class);
            mapRomClasses("GraphConditionUsage", com.ralnoro.bireport.models.rom.conditions.RomGraphConditionUsage.class);
            mapRomClasses("Range", com.ralnoro.bireport.models.rom.conditions.range.RomRange.class);
            mapRomClasses("RangeAttrMap", com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap.class);
            mapRomClasses("DiscreteAttrMap", com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap.class);
            mapRomClasses("AttrRange", com.ralnoro.bireport.models.rom.conditions.range.RomAttrRange.class);
            mapRomClasses("Category", com.ralnoro.bireport.models.rom.conditions.range.RomCategory.class);
            // "Other" maps to the range-package RomOther. The grouping package's RomOtherGroup
            // uses "Group_Other", a different key.
            mapRomClasses("Other", com.ralnoro.bireport.models.rom.conditions.range.RomOther.class);
            mapRomClasses("DataStyleGroups", com.ralnoro.bireport.models.rom.data.style.RomDataStyleGroups.class);
            mapRomClasses("CategoryGroup", com.ralnoro.bireport.models.rom.data.style.RomCategoryGroup.class);
            mapRomClasses("MeasureGroup", com.ralnoro.bireport.models.rom.data.style.RomMeasureGroup.class);
            // The crosstab classes use a "Crosstab_" prefix for Axes, Axis, Hierarchy, Measure,
            // Summary, Total, Cell and Label, because query, data-source, result, graph or table
            // classes reuse those base names. "Measures" and "Subtotal" stay unqualified.
            mapRomClasses("Crosstab", com.ralnoro.bireport.models.rom.crosstab.RomCrosstab.class);
            mapRomClasses("Crosstab_Axes", com.ralnoro.bireport.models.rom.crosstab.RomAxes.class);
            mapRomClasses("Crosstab_Axis", com.ralnoro.bireport.models.rom.crosstab.RomAxis.class);
            // The unqualified "Level" goes to RomCategoryLevel. The data-source and result level
            // classes use "DataSource_Level" and "Result_Level", and "RankLevel", "SortLevel",
            // "DrillLevel" and "ConstantLevel" are distinct strings of their own.
            mapRomClasses("Level", com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel.class);
            mapRomClasses("Crosstab_Hierarchy", com.ralnoro.bireport.models.rom.crosstab.RomHierarchy.class);
            mapRomClasses("Crosstab_Measure", com.ralnoro.bireport.models.rom.crosstab.RomMeasure.class);
            mapRomClasses("Measures", com.ralnoro.bireport.models.rom.crosstab.RomMeasures.class);
            mapRomClasses("Crosstab_Summary", com.ralnoro.bireport.models.rom.crosstab.RomSummary.class);
            mapRomClasses("Crosstab_Total", com.ralnoro.bireport.models.rom.crosstab.RomTotal.class);
            mapRomClasses("Subtotal", com.ralnoro.bireport.models.rom.crosstab.RomSubtotal.class);
            mapRomClasses("Crosstab_Cell", com.ralnoro.bireport.models.rom.crosstab.RomCell.class);
            mapRomClasses("Crosstab_Label", com.ralnoro.bireport.models.rom.crosstab.RomLabel.class);
            mapRomClasses("Groupings", com.ralnoro.bireport.models.rom.data.grouping.RomGroupings.class);
            mapRomClasses("Grouping", com.ralnoro.bireport.models.rom.data.grouping.RomGrouping.class);
            mapRomClasses("Group", com.ralnoro.bireport.models.rom.data.grouping.RomGroup.class);
            mapRomClasses("GroupingVariables", com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariables.class);
            mapRomClasses("GroupingVariable", com.ralnoro.bireport.models.rom.data.grouping.RomGroupingVariable.class);
            mapRomClasses("Group_Other", com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup.class);
            mapRomClasses("ReferenceResources", com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources.class);
            mapRomClasses("ReferenceData", com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData.class);
            mapRomClasses("ReferenceTable", com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceTable.class);
            mapRomClasses("GeneratedData", com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData.class);
            mapRomClasses("GeneratedResources", com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources.class);
            mapRomClasses("GeneratedTable", com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable.class);
            mapRomClasses("GeneratedDataItem", com.ralnoro.bireport.models.rom.data.live.RomGeneratedDataItem.class);
            // Two classes named RomGeneratedResource exist, one in data.live and one in
            // data.live.mapping. This one takes "GeneratedResource_Target", and the mapping one
            // takes the bare "GeneratedResource".
            mapRomClasses("GeneratedResource_Target", com.ralnoro.bireport.models.rom.data.live.RomGeneratedResource.class);
            mapRomClasses("PrependCode", com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode.class);
            mapRomClasses("ExportPrependCode", com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode.class);
            mapRomClasses("CodeDataItem", com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem.class);
            mapRomClasses("AppendCode", com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode.class);
            mapRomClasses("ExportAppendCode", com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode.class);
            mapRomClasses("CodeBlocks", com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks.class);
            mapRomClasses("CodeBlock", com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock.class);
            mapRomClasses("ReferencedColumns", com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns.class);
            mapRomClasses("ReferencedColumn", com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn.class);
            mapRomClasses("GeneratedColumns", com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns.class);
            mapRomClasses("GeneratedColumn", com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn.class);
            mapRomClasses("Code", com.ralnoro.bireport.models.rom.data.live.code.RomCode.class);
            mapRomClasses("AggregateFilters", com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters.class);
            mapRomClasses("AppliedFilters", com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters.class);
            // "Query_Axes" and "Query_Axis" are the data.live RomAxes and RomAxis. The crosstab
            // package's classes of the same simple names use "Crosstab_Axes" and "Crosstab_Axis".
            mapRomClasses("Query_Axes", com.ralnoro.bireport.models.rom.data.live.RomAxes.class);
            mapRomClasses("Query_Axis", com.ralnoro.bireport.models.rom.data.live.RomAxis.class);
            mapRomClasses("BusinessItemFolder", com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder.class);
            mapRomClasses("CalculatedItem", com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem.class);
            mapRomClasses("AggregateCalculatedItem", com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem.class);
            mapRomClasses("ScopedAggregateCalculatedItem", com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem.class);
            mapRomClasses("Calculations", com.ralnoro.bireport.models.rom.data.live.source.RomCalculations.class);
            mapRomClasses("Calculation", com.ralnoro.bireport.models.rom.data.live.source.RomCalculation.class);
            mapRomClasses("CalculationScopes", com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes.class);
            mapRomClasses("DefaultCalculation", com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation.class);
            mapRomClasses("DataSourceSubsetFilters", com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters.class);
            mapRomClasses("GroupedItem", com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem.class);
            mapRomClasses("GroupingParameters", com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters.class);
            mapRomClasses("GroupingParameter", com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter.class);
            // The "DataSource_" prefix separates the source-package RomHierarchy and RomLevel from
            // the crosstab and result classes of the same names.
            mapRomClasses("DataSource_Hierarchy", com.ralnoro.bireport.models.rom.data.live.source.RomHierarchy.class);
            mapRomClasses("DataSource_Level", com.ralnoro.bireport.models.rom.data.live.source.RomLevel.class);
            // The source-package class gets "DataSource_PredefinedDataItem", leaving
            // "PredefinedDataItem" for the definition-package RomPredefinedDataItem.
            mapRomClasses("DataSource_PredefinedDataItem",
                    com.ralnoro.bireport.models.rom.data.live.source.RomSourcePredefinedDataItem.class);
            mapRomClasses("CrossEffectInteraction", com.ralnoro.bireport.models.rom.data.live.RomCrossEffectInteraction.class);
            mapRomClasses("SplineEffect", com.ralnoro.bireport.models.rom.data.live.RomSplineEffect.class);
            mapRomClasses("DataDefinition", com.ralnoro.bireport.models.rom.data.live.RomDataDefinition.class);
            mapRomClasses("DataDefinitions", com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions.class);
            mapRomClasses("DataItem", com.ralnoro.bireport.models.rom.data.live.RomDataItem.class);
            mapRomClasses("DynamicDataItem", com.ralnoro.bireport.models.rom.data.live.RomDynamicDataItem.class);
            mapRomClasses("PrimaryKey", com.ralnoro.bireport.models.rom.data.live.RomPrimaryKey.class);
            mapRomClasses("ModelDataSources", com.ralnoro.bireport.models.rom.data.live.RomModelDataSources.class);
            mapRomClasses("ModelDataSource", com.ralnoro.bireport.models.rom.data.live.RomModelDataSource.class);
            mapRomClasses("DataSource", com.ralnoro.bireport.models.rom.data.live.RomDataSource.class);
            mapRomClasses("ItemGroups", com.ralnoro.bireport.models.rom.data.live.RomItemGroups.class);
            mapRomClasses("DerivedItemGroup", com.ralnoro.bireport.models.rom.data.live.RomDerivedItemGroup.class);
            mapRomClasses("DataSourceMappings", com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings.class);
            mapRomClasses("InternalDataSourceMapping", com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalDataSourceMapping.class);
            mapRomClasses("ExternalDataSourceMapping", com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalDataSourceMapping.class);
            mapRomClasses("Target", com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget.class);
            mapRomClasses("GeneratedResource", com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource.class);
            mapRomClasses("InternalColumnMapping", com.ralnoro.bireport.models.rom.data.live.mapping.RomInternalColumnMapping.class);
            mapRomClasses("ExternalColumnMapping", com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping.class);
            mapRomClasses("Timeframes", com.ralnoro.bireport.models.rom.data.live.RomTimeframes.class);
            mapRomClasses("EsriMapProvider", com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider.class);
            mapRomClasses("Argument", com.ralnoro.bireport.models.rom.data.live.query.RomArgument.class);
            mapRomClasses("ArgumentGroup", com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup.class);
            mapRomClasses("Arguments", com.ralnoro.bireport.models.rom.data.live.query.RomArguments.class);
            mapRomClasses("BooleanValue", com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue.class);
            mapRomClasses("CoordinateValue", com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue.class);
            mapRomClasses("DoubleValue", com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue.class);
            mapRomClasses("ExpressionValue", com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue.class);
            mapRomClasses("IntValue", com.ralnoro.bireport.models.rom.data.live.query.RomIntValue.class);
            mapRomClasses("ListArgument", com.ralnoro.bireport.models.rom.data.live.query.RomListArgument.class);
            // The query argument RomMissingValue takes "MissingValue_Argument". The prompt-values
            // RomMissingValue takes the bare "MissingValue".
            mapRomClasses("MissingValue_Argument", com.ralnoro.bireport.models.rom.data.live.query.RomMissingValue.class);
            mapRomClasses("ProceduralQuery", com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery.class);
            mapRomClasses("ReferenceValue", com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue.class);
            mapRomClasses("StringValue", com.ralnoro.bireport.models.rom.data.live.query.RomStringValue.class);
            mapRomClasses("SyntheticDataItem", com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItem.class);
            mapRomClasses("SyntheticDataItemSet", com.ralnoro.bireport.models.rom.data.live.query.RomSyntheticDataItemSet.class);
            mapRomClasses("Timeframe", com.ralnoro.bireport.models.rom.data.live.RomTimeframe.class);
            mapRomClasses("DataSources", com.ralnoro.bireport.models.rom.data.live.RomDataSources.class);
            mapRomClasses("DetailFilters", com.ralnoro.bireport.models.rom.data.live.RomDetailFilters.class);
            mapRomClasses("GeoDataItem", com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoDataItem.class);
            mapRomClasses("GeoInfo", com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo.class);
            mapRomClasses("AssociatedColumns", com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns.class);
            mapRomClasses("AssociatedColumn", com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn.class);
            mapRomClasses("AssociatedRegions", com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegions.class);
            mapRomClasses("AssociatedRegion", com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedRegion.class);
            mapRomClasses("LookupDataItem", com.ralnoro.bireport.models.rom.data.live.geomap.RomLookupDataItem.class);
            mapRomClasses("Lookup", com.ralnoro.bireport.models.rom.data.live.geomap.RomLookup.class);
            mapRomClasses("OpenStreetMapProvider", com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider.class);
            mapRomClasses("TileServers", com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers.class);
            mapRomClasses("TileServer", com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer.class);
            // The capitalized "Expression" maps to data.live.RomExpression. The lowercase
            // "expression" is a different key.
            mapRomClasses("Expression", com.ralnoro.bireport.models.rom.data.live.RomExpression.class);
            mapRomClasses("InMemoryResource", com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource.class);
            mapRomClasses("CasResource", com.ralnoro.bireport.models.rom.data.live.RomCasResource.class);
            mapRomClasses("MultidimensionalQuery", com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery.class);
            mapRomClasses("ReferenceLines", com.ralnoro.bireport.models.rom.data.live.RomReferenceLines.class);
            mapRomClasses("ParentDataDefinition",
                    com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition.class);
            mapRomClasses("PluggableQuery", com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery.class);
            mapRomClasses("ResultDefinition", com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition.class);
            mapRomClasses("MultiResultDataDefinition",
                    com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition.class);
            mapRomClasses("RelationalFilterItem", com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem.class);
            mapRomClasses("AggregateFilterItem", com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem.class);
            mapRomClasses("EditorProperties", com.ralnoro.bireport.models.rom.editor.RomEditorProperties.class);
            mapRomClasses("Editor_Property", com.ralnoro.bireport.models.rom.editor.RomEditorProperty.class);
            // In the message group, the qualified tags "Parameter_Message" and
            // "Parameters_Message" keep these classes from clashing with the action "Parameter"
            // and "Parameters" already registered.
            mapRomClasses("Messages", com.ralnoro.bireport.models.rom.data.result.message.RomMessages.class);
            mapRomClasses("MessageText", com.ralnoro.bireport.models.rom.data.result.message.RomMessageText.class);
            mapRomClasses("Parameter_Message", com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter.class);
            mapRomClasses("Parameters_Message", com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters.class);
            // The "Result_" prefix marks data.result classes whose simple names also exist
            // elsewhere, for example "Result_Parameters", "Result_Data", "Result_Hierarchy",
            // "Result_Level", "Result_Measure" and "Result_Columns".
            mapRomClasses("Result_Parameters", com.ralnoro.bireport.models.rom.data.result.RomParameters.class);
            mapRomClasses("Result_Parameter", com.ralnoro.bireport.models.rom.data.result.RomParameter.class);
            mapRomClasses("Message", com.ralnoro.bireport.models.rom.data.result.message.RomMessage.class);
            mapRomClasses("ListParameter", com.ralnoro.bireport.models.rom.data.result.message.RomListParameter.class);
            mapRomClasses("ListParameter_Value", com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameterValue.class);
            mapRomClasses("RelationalQuery", com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery.class);
            mapRomClasses("AppliedOthers", com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers.class);
            mapRomClasses("AllOther", com.ralnoro.bireport.models.rom.data.live.RomAllOther.class);
            mapRomClasses("SortItems", com.ralnoro.bireport.models.rom.data.live.RomSortItems.class);
            mapRomClasses("SortItem", com.ralnoro.bireport.models.rom.data.live.RomSortItem.class);
            mapRomClasses("ColumnRankItems", com.ralnoro.bireport.models.rom.data.live.definition.RomColumnRankItems.class);
            mapRomClasses("DetailRankItem", com.ralnoro.bireport.models.rom.data.live.definition.RomDetailRankItem.class);
            // "RankItem", "Parent_RankItem" and "Multidimensional_RankItem", along with their
            // plural forms, are six separate keys for six separate classes in the definition
            // package.
            mapRomClasses("Parent_RankItem", com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItem.class);
            mapRomClasses("Parent_RankItems", com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems.class);
            mapRomClasses("RowRankItems", com.ralnoro.bireport.models.rom.data.live.definition.RomRowRankItems.class);
            mapRomClasses("RankItem", com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem.class);
            mapRomClasses("RankItems", com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems.class);
            mapRomClasses("RankBy", com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy.class);
            mapRomClasses("RankLevel", com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel.class);
            mapRomClasses("Multidimensional_RankItem",
                    com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItem.class);
            mapRomClasses("Multidimensional_RankItems",
                    com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalRankItems.class);
            mapRomClasses("SortLevel", com.ralnoro.bireport.models.rom.data.live.definition.RomSortLevel.class);
            mapRomClasses("MeasureSortItem", com.ralnoro.bireport.models.rom.data.live.definition.RomMeasureSortItem.class);
            mapRomClasses("SortMember", com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember.class);
            mapRomClasses("NavigationSteps", com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps.class);
            mapRomClasses("Step", com.ralnoro.bireport.models.rom.data.live.navigation.RomStep.class);
            mapRomClasses("MultidimensionalDataItem",
                    com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem.class);
            mapRomClasses("BusinessItems", com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems.class);
            mapRomClasses("SyntheticItems", com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems.class);
            mapRomClasses("Item", com.ralnoro.bireport.models.rom.data.live.definition.RomItem.class);
            mapRomClasses("Set", com.ralnoro.bireport.models.rom.data.live.definition.RomSet.class);
            mapRomClasses("PredefinedDataItem", com.ralnoro.bireport.models.rom.data.live.definition.RomPredefinedDataItem.class);
            mapRomClasses("RelationalDataItem", com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem.class);
            mapRomClasses("DefinedMeasureSortItem",
                    com.ralnoro.bireport.models.rom.data.result.RomDefinedMeasureSortItem.class);
            mapRomClasses("DefinedSortMember", com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember.class);
            // "Result_Data" is the data.result RomData. The history-state RomData uses
            // "Data_State".
            mapRomClasses("Result_Data", com.ralnoro.bireport.models.rom.data.result.RomData.class);
            mapRomClasses("DataFile", com.ralnoro.bireport.models.rom.data.result.RomDataFile.class);
            mapRomClasses("StringTable", com.ralnoro.bireport.models.rom.data.result.RomStringTable.class);
            mapRomClasses("StringTableFile", com.ralnoro.bireport.models.rom.data.result.RomStringTableFile.class);
            // "Date" maps to the result-package RomDate. The prompt date classes use "Prompt_Date"
            // and "Date_DefaultValue".
            mapRomClasses("Date", com.ralnoro.bireport.models.rom.data.result.RomDate.class);
            mapRomClasses("Result_Hierarchy", com.ralnoro.bireport.models.rom.data.result.RomHierarchy.class);
            mapRomClasses("ConstantLevel", com.ralnoro.bireport.models.rom.data.result.RomConstantLevel.class);
            mapRomClasses("Result_Level", com.ralnoro.bireport.models.rom.data.result.RomLevel.class);
            mapRomClasses("DrillLevel", com.ralnoro.bireport.models.rom.data.result.RomDrillLevel.class);
            mapRomClasses("Result_Measure", com.ralnoro.bireport.models.rom.data.result.RomMeasure.class);
            mapRomClasses("Partition", com.ralnoro.bireport.models.rom.data.live.RomPartition.class);
            mapRomClasses("Partitions", com.ralnoro.bireport.models.rom.data.live.RomPartitions.class);
            mapRomClasses("Presentation", com.ralnoro.bireport.models.rom.data.result.RomPresentation.class);
            mapRomClasses("Presentations", com.ralnoro.bireport.models.rom.data.result.RomPresentations.class);
            mapRomClasses("Result", com.ralnoro.bireport.models.rom.data.result.RomResult.class);
            mapRomClasses("Results", com.ralnoro.bireport.models.rom.data.result.RomResults.class);
            // "Diagnostic_Property" is the data.result RomProperty. Its container is registered
            // without an underscore, as "DiagnosticProperties".
            mapRomClasses("Diagnostic_Property", com.ralnoro.bireport.models.rom.data.result.RomProperty.class);
            mapRomClasses("DiagnosticProperties", com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties.class);
            mapRomClasses("OlapVariables", com.ralnoro.bireport.models.rom.data.result.RomOlapVariables.class);
            mapRomClasses("CompoundCategory", com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory.class);
            mapRomClasses("Variables", com.ralnoro.bireport.models.rom.data.result.RomVariables.class);
            mapRomClasses("NumericVariable", com.ralnoro.bireport.models.rom.data.result.RomNumericVariable.class);
            mapRomClasses("StringVariable", com.ralnoro.bireport.models.rom.data.result.RomStringVariable.class);
            mapRomClasses("DefinedSortItems", com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems.class);
            mapRomClasses("DefinedSortItem", com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem.class);
            mapRomClasses("DefinedSortLevel", com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel.class);
            // "Result_Columns" is one of three RomColumns tags, alongside "Columns_State" and
            // "Table_Columns".
            mapRomClasses("Result_Columns", com.ralnoro.bireport.models.rom.data.result.RomColumns.class);
            mapRomClasses("NumericAggregations", com.ralnoro.bireport.models.rom.data.result.RomNumericAggregations.class);
            mapRomClasses("NumericColumn", com.ralnoro.bireport.models.rom.data.result.RomNumericColumn.class);
            mapRomClasses("StringColumn", com.ralnoro.bireport.models.rom.data.result.RomStringColumn.class);
            mapRomClasses("DataColumn", com.ralnoro.bireport.models.rom.data.result.RomDataColumn.class);
            mapRomClasses("CustomSorts", com.ralnoro.bireport.models.rom.data.sorting.RomCustomSorts.class);
            mapRomClasses("CustomSort", com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort.class);
            // "Sort_Value" separates RomSortValue from the action-package "Value".
            mapRomClasses("Sort_Value", com.ralnoro.bireport.models.rom.data.sorting.RomSortValue.class);
            mapRomClasses("Labels", com.ralnoro.bireport.models.rom.graph.RomLabels.class);
            // "Graph_Label" is the graph RomLabel. The crosstab and table RomLabel classes use
            // "Crosstab_Label" and "Table_Label".
            mapRomClasses("Graph_Label", com.ralnoro.bireport.models.rom.graph.RomLabel.class);
            mapRomClasses("Container", com.ralnoro.bireport.models.rom.layout.RomContainer.class);
            // These layout-package constraints take the plain tags. The responsive package's
            // classes with the same simple names are registered as "Responsive_HeightConstraint"
            // and so on.
            mapRomClasses("HeightConstraint", com.ralnoro.bireport.models.rom.layout.RomHeightConstraint.class);
            mapRomClasses("HorizontalConstraint", com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint.class);
            mapRomClasses("RelativeConstraint", com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint.class);
            mapRomClasses("RelativeLayout", com.ralnoro.bireport.models.rom.layout.RomRelativeLayout.class);
            mapRomClasses("VerticalConstraint", com.ralnoro.bireport.models.rom.layout.RomVerticalConstraint.class);
            mapRomClasses("WidthConstraint", com.ralnoro.bireport.models.rom.layout.RomWidthConstraint.class);
            mapRomClasses("SlideLayout", com.ralnoro.bireport.models.rom.layout.RomSlideLayout.class);
            mapRomClasses("StackLayout", com.ralnoro.bireport.models.rom.layout.RomStackLayout.class);
            mapRomClasses("TiledLayout", com.ralnoro.bireport.models.rom.layout.RomTiledLayout.class);
            mapRomClasses("ResponsiveLayout", com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout.class);
            mapRomClasses("Height", com.ralnoro.bireport.models.rom.layout.responsive.RomHeight.class);
            // The "Responsive_" prefix is needed because "HeightConstraint" is already the
            // layout-package class. Repeating the bare tag would throw IllegalStateException.
            mapRomClasses("Responsive_HeightConstraint",
                    com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint.class);
            mapRomClasses("Responsive_HorizontalConstraint",
                    com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint.class);
            mapRomClasses("ResponsiveConstraint", com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint.class);
            mapRomClasses("Responsive_VerticalConstraint",
                    com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint.class);
            mapRomClasses("Weight", com.ralnoro.bireport.models.rom.layout.responsive.RomWeight.class);
            mapRomClasses("Weights", com.ralnoro.bireport.models.rom.layout.responsive.RomWeights.class);
            mapRomClasses("Width", com.ralnoro.bireport.models.rom.layout.responsive.RomWidth.class);
            mapRomClasses("Responsive_WidthConstraint",
                    com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint.class);
            mapRomClasses("Visual", com.ralnoro.bireport.models.rom.layout.RomVisual.class);
            mapRomClasses("MediaContainer", com.ralnoro.bireport.models.rom.layout.RomMediaContainer.class);
            // CoreStatGraph has no Rom prefix; its tag is the XML element name, as listed in
            // RomVisualElement's subtypes.
            mapRomClasses("StatGraph", CoreStatGraph.class);
            // GeoViewport and GeoViewports map to the graph package. These names appear nowhere
            // else, so they need no qualifier.
            mapRomClasses("GeoViewport", com.ralnoro.bireport.models.rom.graph.RomGeoViewport.class);
            mapRomClasses("GeoViewports", com.ralnoro.bireport.models.rom.graph.RomGeoViewports.class);
            mapRomClasses("Graph", com.ralnoro.bireport.models.rom.graph.RomGraph.class);
            mapRomClasses("KPI", com.ralnoro.bireport.models.rom.graph.RomKPI.class);
            mapRomClasses("GraphContent", com.ralnoro.bireport.models.rom.graph.RomGraphContent.class);
            // "Table_Cell" is the table RomCell. The crosstab RomCell is "Crosstab_Cell".
            mapRomClasses("Table_Cell", com.ralnoro.bireport.models.rom.table.RomCell.class);
            mapRomClasses("CellVisuals", com.ralnoro.bireport.models.rom.table.RomCellVisuals.class);
            mapRomClasses("Images", com.ralnoro.bireport.models.rom.table.cellvisual.RomImages.class);
            // Carries two qualifiers, "Table" and "Cell", because the bare "Image" belongs to
            // rom.RomImage.
            mapRomClasses("Table_Cell_Image", com.ralnoro.bireport.models.rom.table.cellvisual.RomImage.class);
            mapRomClasses("SparkKPI", com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkKPI.class);
            mapRomClasses("SparkValue", com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkValue.class);
            mapRomClasses("SparkLine", com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkLine.class);
            mapRomClasses("CellRichText", com.ralnoro.bireport.models.rom.table.cellvisual.RomCellRichText.class);
            mapRomClasses("DataMappings", com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings.class);
            mapRomClasses("DataMapping", com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping.class);
            // The table-package column classes use a "Table_" prefix: "Table_Column",
            // "Table_Columns", "Table_ColumnSet", "Table_Label", "Table_Summary" and
            // "Table_Total".
            mapRomClasses("Table_Column", com.ralnoro.bireport.models.rom.table.RomColumn.class);
            mapRomClasses("Table_Columns", com.ralnoro.bireport.models.rom.table.RomColumns.class);
            mapRomClasses("Table_ColumnSet", com.ralnoro.bireport.models.rom.table.RomColumnSet.class);
            mapRomClasses("Table_Label", com.ralnoro.bireport.models.rom.table.RomLabel.class);
            mapRomClasses("Table", com.ralnoro.bireport.models.rom.table.RomTable.class);
            mapRomClasses("Table_Summary", com.ralnoro.bireport.models.rom.table.RomSummary.class);
            mapRomClasses("Table_Total", com.ralnoro.bireport.models.rom.table.RomTotal.class);
            // The tag is the single capital letter "P". Lookups are exact and case-sensitive, so
            // "p" finds nothing.
            mapRomClasses("P", com.ralnoro.bireport.models.rom.text.RomParagraph.class);
            mapRomClasses("Span", com.ralnoro.bireport.models.rom.text.RomSpan.class);
            mapRomClasses("DynamicSpan", com.ralnoro.bireport.models.rom.text.RomDynamicSpan.class);
            // Tag and class name need not match. getJsonTag(RomStringData.class) returns
            // "TextString", and getJsonClass("TextString") returns RomStringData.class.
            mapRomClasses("TextString", com.ralnoro.bireport.models.rom.text.RomStringData.class);
            mapRomClasses("Text", com.ralnoro.bireport.models.rom.text.RomText.class);
            mapRomClasses("Substitutions", com.ralnoro.bireport.models.rom.text.RomSubstitutions.class);
            mapRomClasses("Substitution", com.ralnoro.bireport.models.rom.text.RomSubstitution.class);
            mapRomClasses("PromptDefinition", com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition.class);
            mapRomClasses("PromptDefinitions", com.ralnoro.bireport.models.rom.prompts.RomPromptDefinitions.class);
            mapRomClasses("DateConstraint", com.ralnoro.bireport.models.rom.prompts.constraints.RomDateConstraint.class);
            mapRomClasses("NumericConstraint", com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericConstraint.class);
            mapRomClasses("NumericRangeConstraint",
                    com.ralnoro.bireport.models.rom.prompts.constraints.RomNumericRangeConstraint.class);
            mapRomClasses("StringConstraint", com.ralnoro.bireport.models.rom.prompts.constraints.RomStringConstraint.class);
            mapRomClasses("Collection", com.ralnoro.bireport.models.rom.prompts.values.RomCollection.class);
            // Built like the suffix form: the base "Collection" plus "_" plus
            // DEFAULT_VALUE_SUFFIX's text gives "Collection_DefaultValue", distinct from the plain
            // "Collection" above.
            mapRomClasses("Collection_DefaultValue", com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueCollection.class);
            mapRomClasses("DateRange", com.ralnoro.bireport.models.rom.prompts.values.RomDateRange.class);
            mapRomClasses("DateRange_DefaultValue", com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateRange.class);
            mapRomClasses("Prompt_Date", com.ralnoro.bireport.models.rom.prompts.values.RomDateValue.class);
            mapRomClasses("Date_DefaultValue", com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueDateValue.class);
            mapRomClasses("Prompt_DefaultValue", com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue.class);
            mapRomClasses("MissingValue", com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue.class);
            // "Number" maps to RomNumberValue, not to a class named RomNumber. The lookup uses
            // only the registered string.
            mapRomClasses("Number", com.ralnoro.bireport.models.rom.prompts.values.RomNumberValue.class);
            mapRomClasses("NumericRange", com.ralnoro.bireport.models.rom.prompts.values.RomNumericRange.class);
            mapRomClasses("StringRange", com.ralnoro.bireport.models.rom.prompts.values.RomStringRange.class);
            // The tag is the literal text "String" and maps to the prompt RomStringValue.
            mapRomClasses("String", com.ralnoro.bireport.models.rom.prompts.values.RomStringValue.class);
            mapRomClasses("CheckBoxList", com.ralnoro.bireport.models.rom.prompts.visual.RomCheckBoxList.class);
            mapRomClasses("ComboBox", com.ralnoro.bireport.models.rom.prompts.visual.RomComboBox.class);
            mapRomClasses("DateEntryField", com.ralnoro.bireport.models.rom.prompts.visual.RomDateEntryField.class);
            mapRomClasses("DateRangeEntry", com.ralnoro.bireport.models.rom.prompts.visual.RomDateRangeEntry.class);
            // "Slider" maps to RomSingleSlider, while "DualSlider" maps to RomDualSlider.
            mapRomClasses("Slider", com.ralnoro.bireport.models.rom.prompts.visual.RomSingleSlider.class);
            mapRomClasses("DualSlider", com.ralnoro.bireport.models.rom.prompts.visual.RomDualSlider.class);
            mapRomClasses("LinkBar", com.ralnoro.bireport.models.rom.prompts.visual.RomLinkBar.class);
            mapRomClasses("Prompt", com.ralnoro.bireport.models.rom.prompts.visual.RomPrompt.class);
            mapRomClasses("RadioBoxList", com.ralnoro.bireport.models.rom.prompts.visual.RomRadioBoxList.class);
            // This is the last registration. Once it returns, both maps hold one entry per call
            // above.
            mapRomClasses("TextField", com.ralnoro.bireport.models.rom.prompts.visual.RomTextField.class);

        } catch (Exception e) {
            // Logs the exception before it leaves the static initializer, because the
            // initializer's own failure will surface to callers only as a wrapped error. Only
            // Exception subclasses reach this handler; an Error raised while loading one of the
            // listed classes bypasses this log.
            ReportLogger.getLogger().error("Failure in creating mapping from Rom-bean classes to XML parsing classes", e);
            // A runtime exception escaping a static initializer is wrapped by the JVM in
            // ExceptionInInitializerError. After that, every later use of JsonParse in the same
            // class loader fails with NoClassDefFoundError, so a single duplicate tag or class
            // makes the whole registry unavailable.
            throw e;
        }
    }

    /**
     * Adds one tag/class pair to both maps. It is public, so registrations can also come after
     * class initialization, and they follow the same duplicate rules. For example,
     * mapRomClasses("Table", X.class) after the static block throws, because "Table" is already
     * taken, even if X is a new class.
     */
    public static void mapRomClasses(String name, Class romClass) {
        // Rejects a tag that already maps to a non-null class. The comparison is case-sensitive,
        // so "Text" and "text" are treated as different tags.
        if (tagToClassMap.get(name) != null) {
            // The message carries both the tag and the canonical class name, so the log written in
            // the static block shows which registration clashed.
            throw new IllegalStateException("attempt to add duplicate name in JSON Parse = "+name+" "+romClass.getCanonicalName());
        }
        // The tag goes in before the class check runs. If the class check then throws,
        // tagToClassMap already holds the new tag while classToTagMap does not hold it for that
        // class.
        tagToClassMap.put(name, romClass);
        // Rejects a class that already has a tag. A class can therefore be registered only once,
        // even under a different tag string.
        if (classToTagMap.get(romClass) != null) {
            throw new IllegalStateException("attempt to add duplicate class in JSON Parse = "+romClass.getSimpleName());
        }
        // Runs only after both checks pass. On success, the new pair is present in both
        // directions.
        classToTagMap.put(romClass, name);
    }
    
    /**
     * Copies every registered tag into a new list and sorts it, leaving the registry untouched.
     * The caller owns the returned list and can change it freely. The 256 is only an initial
     * capacity; the list grows to hold however many tags exist.
     */
    public static List<String> getSortedJsonTags() {
    	List<String> list = new ArrayList<String>(256);
    	for (Map.Entry<String, Class> e : tagToClassMap.entrySet()) {
			list.add(e.getKey());
		}
    	// Natural String order compares UTF-16 code units, so it is case-sensitive. Capitals
    	// (65-90) come before '_' (95), which comes before lowercase letters (97-122). For
    	// example, "Parameter" sorts before "Parameter_Message", which sorts before "Parameters",
    	// because '_' is less than 's'. Lowercase tags such as "expression" and "queryRequest"
    	// land after every capitalized tag.
    	Collections.sort(list);
    	return list;
    }
    
    /**
     * Resolves a JSON tag to its registered class. The lookup is an exact, case-sensitive match on
     * the whole string, with no trimming and no qualifier fallback: "Parameters_State" finds the
     * history-state class, while "Parameters" finds the action class.
     */
    public static Class<?> getJsonClass(String tag)
    {
    	// Returns null for any tag never registered, so callers must handle null. A null tag also
    	// returns null, because no null key is registered.
    	return tagToClassMap.get(tag);
    }
    
    /**
     * Resolves a class to its single registered tag. This is the reverse of getJsonClass for every
     * pair that registered fully, so getJsonClass(getJsonTag(c)) == c for any registered class c.
     */
    public static String getJsonTag(Class<?> romClass)
    {
    	// Class keys compare by identity. A subclass of a registered class, or a class with the
    	// same simple name from another package, returns null unless it was registered itself.
    	return classToTagMap.get(romClass);
    }
}
