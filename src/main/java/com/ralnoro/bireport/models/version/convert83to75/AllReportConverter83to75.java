package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.media.BaseStylesheetResource;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.MessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * This class is meant to handle all report conversion
 * tasks
 */
public class AllReportConverter83to75 {
    private ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

    SASReport report = null;
    UniqueNameFactory factory = null;

    Map<String, String> resultPurposeMap = null;

    public static final String DEFAULT_THEME = "marine";
    public static final String DEFAULT_PAGE_NAME = "Page 1";

    public AllReportConverter83to75(SASReport report, UniqueNameFactory factory) {
        this.report = report;
        this.factory = factory;
    }

    public void fixIfMissingView() {
        View v = report.getView();
        // Only a report created by Visual Analytics Explorer with an empty View gets the default
        // page built; all other reports are left as they are.
        if ( v.size()==0 && reportFromVAE() ) {
            // A VAE report without a <View> gets the following
            // structure constructed for it
            // <View>
            //     <Section label="Page 1">
            //         <Body>
            //             <MediaContainer target="WindowSize0">
            //                 <ResponsiveLayout orientation="vertical" overflow="fit">
            //                     <Weights mediaTarget="WindowSizeLarge" unit="percent">
            //                         <Weight value="100%"/>
            //                     </Weights>
            //                     <Weights mediaTarget="WindowSizeMedium" unit="percent">
            //                         <Weight value="100%"/>
            //                     </Weights>
            //                     <Weights mediaTarget="WindowSizeSmall" unit="percent">
            //                         <Weight value="100%"/>
            //                     </Weights>
            //                 </ResponsiveLayout>
            //             </MediaContainer>
            //         </Body>
            //     </Section>
            // </View>

            // We need a <MediaScheme> that could have
            // optionally defined a theme in it's stylesheet
            // we do it here so we can hook it up later
            // when we link the <MediaTarget> objects to
            // this <MediaScheme>
            String msName = null;
            MediaSchemes mediaSchemes = report.getMediaSchemes();
            // getMediaSchemes creates and attaches the container when it is absent, so this null
            // check never fires.
            if ( mediaSchemes==null ) mediaSchemes = new MediaSchemes();
            if ( mediaSchemes.size() == 0 ) {
                // We don't have any <MediaScheme> objects so we will
                // construct one with a theme
                BaseStylesheetResource baseStyle = new BaseStylesheetResource();
                baseStyle.setTheme(DEFAULT_THEME);
                msName = factory.makeName(MediaScheme.class);
                MediaScheme ms = new MediaScheme();
                ms.setName(msName);
                ms.setBaseStylesheetResource(baseStyle);
                ms.setStylesheet(new Stylesheet());
                mediaSchemes.add(ms);
            } else {
                // We already have at least one <MediaScheme> so we will
                // use that name for the propogate down tree
                msName = mediaSchemes.get(0).getName();
            }
            String defaultMtName = null;
            String smallMtName = null;
            String mediumMtName = null;
            String largeMtName = null;
            MediaTargets mediaTargets = report.getMediaTargets();
            // As with schemes, getMediaTargets never returns null.
            if ( mediaTargets==null ) mediaTargets = new MediaTargets();

            if ( mediaTargets.size() == 0 ) {
                defaultMtName = factory.makeName(MediaTarget.class);
                smallMtName = factory.makeName(MediaTarget.class);
                mediumMtName = factory.makeName(MediaTarget.class);
                largeMtName = factory.makeName(MediaTarget.class);
                mediaTargets.add(mediaTargetHelper(defaultMtName, MediaTarget.WindowSize.DEFAULT, msName));
                mediaTargets.add(mediaTargetHelper(smallMtName, MediaTarget.WindowSize.small, msName));
                mediaTargets.add(mediaTargetHelper(mediumMtName, MediaTarget.WindowSize.medium, msName));
                mediaTargets.add(mediaTargetHelper(largeMtName, MediaTarget.WindowSize.large, msName));
            } else {
                // At this point we have appropriate <MediaTarget> objects
                for ( MediaTarget mt : mediaTargets.getList() ) {
                    // we want to hook each <MediaTarget> to the one and only
                    // <MediaScheme>
                    mt.setScheme(msName);
                    // Targets whose window size is missing or matches none of the four tags are
                    // still pointed at the scheme but give no name, so that name stays null for
                    // the container or Weights below.
                    if ( mt.getWindowSize()==null ) continue;
                    if ( mt.getWindowSize().equals(MediaTarget.WindowSize.DEFAULT.getTag()) ) {
                        defaultMtName=mt.getName();
                    } else if ( mt.getWindowSize().equals(MediaTarget.WindowSize.small.getTag()) ) {
                        smallMtName=mt.getName();
                    } else if ( mt.getWindowSize().equals(MediaTarget.WindowSize.medium.getTag()) ) {
                        mediumMtName=mt.getName();
                    } else if ( mt.getWindowSize().equals(MediaTarget.WindowSize.large.getTag()) ) {
                        largeMtName=mt.getName();
                    }
                }
            }
            // At this point, all <MediaTarget> objects hosted by the
            // same <MediaScheme> object

            // Now construct our new <View> object
            View view = new View();
            Section section = new Section();
            section.setLabel(DEFAULT_PAGE_NAME);
            section.setName(factory.makeName(Section.class));
            Body body = new Body();
            MediaContainer mediaContainer = new MediaContainer();
            // Make the default <MediaContainer> target the default <MediaTarget>
            mediaContainer.setTarget(defaultMtName);
            ResponsiveLayout respLayout = new ResponsiveLayout();
            respLayout.setOrientation("vertical");
            respLayout.setOverflow("fit");

            // Here we populate the <ResponsiveLayout> with <Weights> elements.
            // Each <Weights> element should point to a <MediaTarget> object.
            // We'll make our large <Weights> be the first one and our small
            // <Weights> be the last one
            respLayout.add( weightsHelper(largeMtName) );
            respLayout.add( weightsHelper(mediumMtName) );
            respLayout.add( weightsHelper(smallMtName) );

            mediaContainer.setResponsiveLayout(respLayout);
            body.add(mediaContainer);
            section.setBody(body);
            view.add(section);

            report.setView(view);
        }
    }


    public void disableSupplementalTables() {
        // If the current report contains a clustering (or other similar) graph then we will exclude
        // supplemental tables from the browser view of the report

        List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
        // Only these graph types have supplemental tables to hide, and each type checks its own
        // set of purposes in the switch below.
        Set<String> graphsOfInterest = Stream.of("logisticRegression", "linearRegression", "cluster", "decisionTree")
                .collect(Collectors.toSet());
        for (Graph graph : graphs) {
            String type = graph.getGraphType();

            if (graphsOfInterest.contains(type)) {

                //Build the resultDefinitionPurposeMap the first time lazily as needed
                if (resultPurposeMap == null) {
                    // Built once per converter and then reused, so result definitions added after
                    // the first call are not seen.
                    resultPurposeMap  = buildResultDefinitionPurposeMap();
                }

                // walk through the tables for the given graph to disable supplemental tables as appropriate
                for (Table table : getTablesForGraph(graph)) {
                    List<String> resultDefs = table.getResultDefinitionList();
                    // Purpose comes from a single result definition, so tables with zero or
                    // several are skipped.
                    if (resultDefs.size() != 1) {
                        // we aren't interested in the disposition of tables with other than exactly one result definition.
                        continue;
                    }
                    String key = resultDefs.get(0);
                    String purpose = resultPurposeMap.get(key);

                    switch (type) {
                        case ("cluster") :
                            // for cluster, exclude wcs and share information tables from the browser view of the report
                            if ("withinClusterStatistics".equals(purpose)
                                    || "iterationInfo".equals(purpose)
                                    || "standardizationInfo".equals(purpose)
                                    || "intervalInfo".equals(purpose)) {
                                table.setDisabled(true);
                            }
                            break;
                        case ("decisionTree") :
                            // for decision tree, exclude the 'Variable Importance' table from the browser view of the report
                            if ("variableImportance".equals(purpose)) {
                                table.setDisabled(true);
                            }
                            //Disable the eventless column for the specialized case (identified by purpose)
                            else if ("fitStatistics".equals(purpose)) {
                                // Here the table stays visible and only the column whose item
                                // purpose is misclassificationEventless is disabled.
                                disableColumn(table.getColumns(), "misclassificationEventless");
                            }
                            break;
                        case ("logisticRegression"):
                        case ("linearRegression"):
                            // for logistic and linear regression, exclude selection summary and selection information from the browser view of the report
                            if ("selectionSummary".equals(purpose)
                                    || "selectionInfo".equals(purpose)) {
                                table.setDisabled(true);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     *  Renames styles in MediaScheme stylesheets whose key contains the lower case
     *  titleStyle to use TitleStyle
     */
    public void fixupTitleStyleCSSTags() {
        List<MediaScheme> mediaSchemes = ReportElementVisitorUtils.getTypedElements(report, MediaScheme.class);
        for ( MediaScheme mediaScheme : mediaSchemes ) {
            Stylesheet styleSheet = mediaScheme.getStylesheet();
            if ( styleSheet != null ) {
                Map<String, Style> styles = styleSheet.getStyles();
                if ( styles != null ) {
                    // Only the style name changes; the map key keeps its lowercase form. Every
                    // occurrence is replaced, so key myTitleStyle_titleStyle becomes
                    // myTitleStyle_TitleStyle.
                    for ( Map.Entry entry: styles.entrySet() ) {
                        String keyStr = entry.getKey().toString();
                        if ( keyStr.contains("titleStyle") ) {
                            Style style = (Style)entry.getValue();
                            style.setStyleName(keyStr.replaceAll("titleStyle","TitleStyle"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a Map of all result definition names along with their associated purpose where name is the key and
     * purpose is the value.  If the report contains more than one resultDefinition for a given name, the first will
     * win.
     *
     * @return Map of result definition names to purpose where name is key and purpose is value
     */
    private Map<String, String> buildResultDefinitionPurposeMap() {
        Map<String, String> retval = new HashMap<>();
        List<ResultDefinition> resultDefs = ReportElementVisitorUtils.getTypedElements(report, ResultDefinition.class);
        if (resultDefs != null) {
            for (ResultDefinition resultDef : resultDefs) {
                String name = resultDef.getName();
                String purpose = resultDef.getPurpose();
                // A name already mapped to a non-null purpose is logged as a duplicate, and the
                // first purpose is kept.
                if (retval.get(name) != null) {
                    String err = "Duplicate result definition, "+name+", detected.";
                    reportLogger.error(err);
                    MessageHolder.error(null, err);
                }
                else {
                    retval.put(name, purpose);
                }
            }
        }
        return retval;
    }

    /**
     * Get the supplemental tables for the given graph.  If none are found, will return an empty list.
     *
     * @param graph graph whose tables are to be returned
     * @return list of tables (if any) for the given graph
     */
    private List<Table> getTablesForGraph(Graph graph) {
        List<Table> retval = new ArrayList<>();
        CompositeVisual cv = ConversionHelper.findCompositeVisualForGraph(report, graph);
        if (cv != null) {
            List<VisualElement> vizList = cv.getSupplementalVisualObjectList();
            if (vizList != null) {
                for (VisualElement visualElement : vizList) {
                    if (visualElement instanceof Table) {
                        retval.add((Table)visualElement);
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Disables the column identified by the purposeKey iff found.  Otherwise no op.
     *
     * @param columns columns object
     * @param purposeKey column identified by this purpose iff found
     */
    private void disableColumn(Columns columns, String purposeKey) {
        Map<String, String> itemMap = new HashMap<>();

        // The name-to-purpose map is built from every Item in the report, not only items of this
        // table; duplicate names are logged and the first is kept.
        List<Item> allItems = ReportElementVisitorUtils.getTypedElements(report, Item.class);
        if (allItems != null) {
            for (Item item : allItems) {
                String name = item.getName();
                String purpose = item.getPurpose();
                if (itemMap.get(name) != null) {
                    String err = "Duplicate name found in synthetic Item.";
                    reportLogger.error(err);
                    MessageHolder.error(null, err);
                }
                else {
                    itemMap.put(name, purpose);
                }
            }
        }

        if (columns != null && columns.getColumnsList() != null) {
            for (ColumnsChildInterface c : columns.getColumnsList()) {
                if (c instanceof Column) {
                    Column column = (Column)c;
                    String varId = column.getVariable();
                    String purpose = itemMap.get(varId);
                    // Only the first column matching purposeKey is disabled; the method returns
                    // right after it.
                    if (purposeKey.equals(purpose)) {
                        column.setDisabled(true);
                        return;
                    }
                }
            }
        }
    }

    private MediaTarget mediaTargetHelper(String mtName, MediaTarget.WindowSize windowSize, String schemeName) {
        MediaTarget retval = new MediaTarget();
        retval.setWindowSize(windowSize.getTag());
        retval.setName(mtName);
        retval.setScheme(schemeName);
        return retval;
    }

    private Weights weightsHelper(String mtName) {
        Weights retval = new Weights();
        retval.setMediaTarget(mtName);
        // For our sanity lets set the units to percent
        retval.setUnit("percent");

        // Add a 100% weight to this weights
        Weight weight = new Weight();
        // One 100% weight per Weights fills the whole width for that window size.
        weight.setValue(new LengthOrInteger("100%"));
        retval.add(weight);

        return retval;
    }

    private boolean reportFromVAE() {
        final String VAE_PREFIX = "Visual Analytics Explorer";
        boolean retval = false;
        String from = report.getCreatedApplicationName();
        // The match is a case-sensitive prefix, so version suffixes after the application name
        // still count.
        if ( from!=null && from.startsWith(VAE_PREFIX) ) retval = true;
        return retval;
    }
}
