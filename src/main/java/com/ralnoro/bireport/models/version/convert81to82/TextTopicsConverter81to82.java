package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.actions.Actions;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.SortItem;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.InteractionElementReference;
import com.ralnoro.bireport.models.interaction.Interactions;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.media.MediaScheme;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TextTopicsConverter81to82 {
    ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
    private SASReport report = null;
    private UniqueNameFactory factory = null;

    private TextTopicsConverter81to82() {
        super();
    }

    public TextTopicsConverter81to82(SASReport reportIn, UniqueNameFactory factory) {
        this.report = reportIn;
        this.factory = factory;
    }

    /**
     * Adds a document text query and table for each text documents query,
     * then updates every text topics query.
     */
    public void convertAll() {
        // Each text documents query gets its own set of new names, parent, table, hidden section,
        // action and interaction, so a report with two such queries ends up with two of each. With
        // no such query, nothing in this loop runs and only the text topics queries are updated.
        for (TextDocumentsInfo81to82 docInfo : findTextDocumentQueries()) {
            String parentId = factory.makeName(ParentDataDefinition.class);
            String textId = factory.makeName(RelationalDataItem.class);
            String idColumnId = factory.makeName(RelationalDataItem.class);
            String newDdId = factory.makeName(DataDefinition.class);
            String resultId = factory.makeName(ResultDefinition.class);

            // This must run before buildInteraction, because it stores the id column name in
            // docInfo and that name becomes the interaction target variable.
            buildRelationalParent(docInfo, parentId, textId, idColumnId, newDdId, resultId);
            Table newTable = buildNewTable(parentId, textId, idColumnId, resultId);
            String newTableId = newTable.getName();
            // buildInteraction reads this name back from docInfo as the target element name, so it
            // has to be set before that call.
            docInfo.setNewTableName(newTableId);
            VisualElements visElements = report.getVisualElements();
            visElements.add(newTable);

            // Add two containers
            // One container represents the text column to display
            // The other container is a hidden sections which means that it does not show up
            // in the layout structure in the editor. It gets  added top the report where needed.
            Visual visual = buildVisualChildElement(newTable.getName());
            // The hidden section wraps a Visual that points at the new table by name, so the table
            // must already be in the visual elements for that reference to resolve.
            HiddenSection hidden = buildHiddenSection(visual);
            View view = report.getView();
            view.add(hidden);
            // The editor property is only added to the first composite container marked as a text
            // analytics container. If the report has none, nothing is added.
            addEditorProperty(hidden.getName());

            // Link the grid to the section
            NavigationAction nav = buildNavigationAction(hidden);
            Actions actions = report.getActions();
            actions.add(nav);

            // Add interaction.
            Interaction interaction = buildInteraction(docInfo, newTable, nav);

            Interactions interactions = report.getInteractions();
            interactions.add(interaction);

            updateMediaSchemeCSS(newTableId);
        }

        // Update text topics query in data definitions.
        // Remove text analytics entries from arguments list
        // Add a generatedTableList entry
        for (ProceduralQuery query : findTextTopicsQueries()) {
            // The text topics queries are handled after all the document loops, so their edits do
            // not depend on anything built above.
            updateTextTopicQuery(query);
        }
    }

    /**
     * @return a List of all text documents queries.
     */
    private List<TextDocumentsInfo81to82> findTextDocumentQueries() {
        List<TextDocumentsInfo81to82> retval = new ArrayList<TextDocumentsInfo81to82>();
        String QUERY_TEXT_DOCUMENTS = "textDocuments";

        DataDefinitions dataDefinitions = report.getDataDefinitions();
        // Only children of ParentDataDefinition entries are searched. A text documents query
        // placed directly at the top level is never found.
        for (DataDefinition ddOuter : dataDefinitions.getDataDefinitionList()) {
            if (ddOuter instanceof ParentDataDefinition) {
                ParentDataDefinition parent = (ParentDataDefinition) ddOuter;
                List<DataDefinition> dataDefinitionList = parent.getDataDefinitionList();
                if (dataDefinitionList != null) {
                    for (DataDefinition dd : dataDefinitionList) {
                        ProceduralQuery query = dd.getProceduralQuery();
                        if (query != null) {
                            if (QUERY_TEXT_DOCUMENTS.equals(query.getType())) {
                                retval.add(new TextDocumentsInfo81to82(dd));
                            }
                        }
                    }
                }
            }
        }
        return retval;
    }

    /**
     * @return a list of all text topics queries.
     */
    private List<ProceduralQuery> findTextTopicsQueries() {
        List<ProceduralQuery> retval = new ArrayList<ProceduralQuery>();
        String QUERY_TEXT_TOPICS = "textTopics";

        DataDefinitions dataDefinitions = report.getDataDefinitions();
        // This uses the same search as findTextDocumentQueries, matching on type "textTopics"
        // instead of "textDocuments".
        for (DataDefinition ddOuter : dataDefinitions.getDataDefinitionList()) {
            if (ddOuter instanceof ParentDataDefinition) {
                ParentDataDefinition parent = (ParentDataDefinition) ddOuter;
                List<DataDefinition> dataDefinitionList = parent.getDataDefinitionList();
                if (dataDefinitionList != null) {
                    for (DataDefinition dd : dataDefinitionList) {
                        ProceduralQuery query = dd.getProceduralQuery();
                        if (query != null) {
                            if (QUERY_TEXT_TOPICS.equals(query.getType())) {
                                retval.add(query);
                            }
                        }
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Adds a relational parent data dd. The relational query has two variables
     * the first is the text variable, the second is a system variable that represents
     * the name of the document matched by the text item.
     * @param docInfo - Information about the text docs query in the report.
     * @param newDdId - The name of the new data dd to add.
     * @param resultId  - the name of the new result definition to add.
     */
    private void buildRelationalParent(TextDocumentsInfo81to82 docInfo, String parentId, String textId,
            String idColumnId, String newDdId, String resultId) {

        ParentDataDefinition parent = new ParentDataDefinition();

        // use the existing data source
        DataSource dataSource = docInfo.getParentDataDefinition().getDataSourceObject();

        // Build the business items
        BusinessItems buisinessItems = new BusinessItems();
        // Add text column to the business items
        RelationalDataItem textColumnItem = null;
        textColumnItem = new RelationalDataItem();
        textColumnItem.setName(textId);
        textColumnItem.setBase(docInfo.getTextColumnBaseName());
        buisinessItems.add(textColumnItem);
        // Add the id column to the business items
        textColumnItem = new RelationalDataItem();
        // Store the interaction ref name in the docInfo object.
        // This will be used by the viz data element to filter the text column`
        // based on the documentId.
        docInfo.setNewTableInteractionName(idColumnId);
        textColumnItem.setName(idColumnId);
        textColumnItem.setBase(docInfo.getIdColumnBaseName());
        buisinessItems.add(textColumnItem);

        // Build the relational query
        DataDefinition dd1 = new DataDefinition();
        dd1.setName(newDdId);
        dd1.setType("relational");
        dd1.setDataSourceObject(dataSource);

        RelationalQuery relationalQuery = new RelationalQuery();
        relationalQuery.setDetail(false);
        Axes axes = new Axes();
        Axis axis = new Axis();
        BusinessItem businessItem = new BusinessItem();

        axis.setType("column");
        businessItem.setReference(textId);
        // Only the text item is on the column axis. The id item is a business item that is not
        // queried here, and the table can still filter on it through its interaction editor
        // property.
        axis.add(businessItem);
        axes.add(axis);

        relationalQuery.setAxes(axes);

        SortItems sortItems = new SortItems();
        SortItem sortItem = new SortItem();
        sortItem.setReference(textId);
        sortItem.setSortDirection("ascending");
        sortItems.add(sortItem);

        relationalQuery.setSortItems(sortItems);

        dd1.add(relationalQuery);

        // Create new result definition
        ResultDefinition rd = new ResultDefinition();
        rd.setPurpose("primary");
        rd.setName(resultId);
        // The result is capped at 40000 rows. Rows past that limit are truncated, not treated as
        // an error.
        rd.setMaxRows(40000L);
        rd.setMaxRowsLookup("listTable");
        rd.setMaxRowsBehavior("truncate");
        // Build ResultDefinitions container
        ResultDefinitions resultDefinitions = new ResultDefinitions();
        resultDefinitions.add(rd);
        dd1.setResultDefinitions(resultDefinitions);

        parent.setName(parentId);
        parent.setDataSourceObject(dataSource);
        parent.setBusinessItems(buisinessItems);
        parent.add(dd1);

        // Add the new relational parent to the report
        DataDefinitions dataDefinitions = report.getDataDefinitions();
        dataDefinitions.add(parent);
    }

    /**
     * Builds a new table to display the document text.
     * The table uses the new parent created by this converter.
     * @param parentId - the name of the parent used by this table.
     * @param textId - the name of the text item in the parent relational query
     * @param idColumnId - the name of the system variable relational item in the parent
     * @param resultId - the name of the result definition used by the table
     * @return - the new table
     */
    private Table buildNewTable(String parentId, String textId, String idColumnId, String resultId) {
        Table retval = new Table();


        // Build columns
        Columns columns = new Columns();
        columns.setHeadersHidden(true);
        Column column = new Column();
        column.setVariable(textId);
        column.setVisible(true);
        columns.add(column);

        // Build editor properties
        EditorProperties properties = new EditorProperties();
        // This lists the id column as an extra interaction data item, so the target filter can use
        // a variable that is not shown as a column.
        EditorProperty property = new EditorProperty("addedInteractionQueryDataItems", idColumnId);
        properties.add(property);

        // Set the table's name, data and result references
        retval.setName(factory.makeName(Table.class));
        retval.setDataName(parentId);
        retval.setSourceInteractionVariablesList(Arrays.asList(textId));
        retval.setResultDefinitionList(Arrays.asList(resultId));
        retval.setEditorProperties(properties);
        retval.setColumns(columns);

        return retval;
    }

    /**
     * Builds a viz element for displaying the text column.
     * @param ref - the name of the viz element to reference.
     * @return - the new viz element for display text documents.
     */
    private Visual buildVisualChildElement(String ref) {
        Visual retval = new Visual();
        retval.setName(factory.makeName(Visual.class));
        retval.setReference(ref);

        return retval;
    }

    /**
     * Builds a composite container for containing the new document text viz element.
     * @param visualChild - the child viz element to contain.
     * @return - a hidden section to represent the document text viz elements.
     */
    private HiddenSection buildHiddenSection(Visual visualChild) {
        HiddenSection retval = new HiddenSection();

        retval.setName(factory.makeName(HiddenSection.class));
        retval.setLabel("Document Text");
        retval.setPurpose("systemGeneratedInformation");
        retval.setWidth("50%");
        retval.setHeight("50%");

        // Find media target names using Media Target window sizes
        MediaTargets targets = report.getMediaTargets();
        String mtDefault = null;
        String mtSmall = null;
        String mtMedium = null;
        String mtLarge = null;
        // If a window size is missing, its name stays null, and the matching Weights or the
        // container target is given a null media target. If a size appears twice, the last one
        // wins.
        for (MediaTarget t : targets.getMediaTargetList()) {
            String size = t.getWindowSize();
            if ("default".equals(size)) {
                mtDefault = t.getName();
            } else if ("small".equals(size)) {
                mtSmall = t.getName();
            } else if ("medium".equals(size)) {
                mtMedium = t.getName();
            } else if ("large".equals(size)) {
                mtLarge = t.getName();
            }
        }

        Body body = new Body();

        MediaContainer mc = new MediaContainer();
        ResponsiveLayout layout = new ResponsiveLayout();
        layout.setOrientation("vertical");
        layout.setOverflow("fit");
        // Weights are added in large, medium, small order, and each one is given a single 100%
        // weight.
        layout.add(buildWeightsElement(mtLarge));
        layout.add(buildWeightsElement(mtMedium));
        layout.add(buildWeightsElement(mtSmall));
        mc.setResponsiveLayout(layout);
        mc.setTarget(mtDefault);

        mc.add(visualChild);

        body.add(mc);

        retval.setBody(body);

        return retval;
    }

    /**
     * Builds a weights element.
     * @param target - the media target to associate with this weights element
     * @return - a new weights element
     */
    private Weights buildWeightsElement(String target) {
        Weights retval = new Weights();
        LengthOrInteger value = new LengthOrInteger();
        value.set("100%");
        Weight weight = new Weight();
        weight.setValue(value);

        retval.setUnit("percent");
        retval.setMediaTarget(target);
        retval.add(weight);

        return retval;
    }

    /**
     * Builds a new navigation action pointing to the section.
     * @param section - the section to reference.
     * @return - A new navigation action.
     */
    private NavigationAction buildNavigationAction(HiddenSection section) {
        NavigationAction retval = new NavigationAction();

        retval.setName(factory.makeName(NavigationAction.class));
        retval.setType("section");
        retval.setValue(section.getName());
        retval.setLabel("Document Text");

        return retval;
    }

    /**
     * Builds a new interaction to filter the new viz element based on the value
     * selected in the enterprise content viz element.
     * @param doc - contains info about the enterprise content query and viz element.
     * @param newTable - contains info about the newly created table viz element created to display the text.
     * @param nav - contains Info about the navigation action pointing to the new table viz element.
     * @return - A new interaction.
     */
    private Interaction buildInteraction(TextDocumentsInfo81to82 doc, Table newTable, NavigationAction nav) {
        Interaction retval = new Interaction();
        InteractionElementReference ier = null;

        // This looks up the table that uses the documents query's primary result. If no match is
        // found, documents is null and the next line throws.
        Table documents = ConversionHelper.findTableElement(report, doc.getPrimaryResultId());
        String navName = nav.getName();
        // The documents table now triggers the navigation action, so selecting a row opens the
        // hidden section.
        documents.setAction(navName);

        retval.setName(factory.makeName(Interaction.class));
        retval.setType("filter");
        retval.setDerived(true);
        retval.setAction(navName);

        ier = new InteractionElementReference();
        ier.setPurpose("source");
        // If the "documentId" lookup throws, the source reference is added without a variable
        // instead of stopping the conversion.
        try {
            ier.setVariable(doc.getItemNameByPurpose("documentId"));
        } catch (Exception e1) {
            // Can't set variable
        }
        ier.setElementName(documents.getName());
        retval.add(ier);

        ier = new InteractionElementReference();
        ier.setPurpose("target");
        try {
            ier.setVariable(doc.getNewTableInteractionName());
        } catch (Exception e) {
            // Can't set variable
        }
        ier.setElementName(doc.getNewTableName());
        retval.add(ier);

        return retval;
    }

    /**
     * This method adds a new rule to the first media scheme's style sheet. This method adds or updates
     * a style sheet so that the content cells of the given table always wrap the text.
     * @param id - the name of the table the rule applies to.
     */
    public void updateMediaSchemeCSS(String id) {
        // Only the first media scheme is updated. If there is none, no wrap rule is added for this
        // table.
        MediaScheme mediaScheme = report.getMediaScheme(0);
        if (mediaScheme != null) {

            // Get the style sheet for the media scheme
            Stylesheet css = mediaScheme.getStylesheet();
            // A newly created stylesheet is attached to the scheme when setStylesheet is called
            // below.
            if (css == null) {
                css = new Stylesheet();
            }
            StringBuilder moreCdata = new StringBuilder();
            // For table name T, this appends "#T .Table { wrap-text: normal; }" on separate lines.
            // Because existing CSS is kept and appended to, calling this twice adds the rule
            // twice.
            moreCdata.append("\n#" + id + " .Table {\n");

            moreCdata.append("  wrap-text: normal;\n");
            moreCdata.append("}\n");

            String cdata = css.getCdata();

            if (cdata == null) {
                cdata = moreCdata.toString();
            } else {
                cdata = cdata + moreCdata.toString();
            }
            css.setCdata(cdata);
            mediaScheme.setStylesheet(css);
        }
    }

    /**
     * Updates a text topics query to remove the analytics items and add generated resource items.
     * @param query - the text topics query to update.
     */
    private void updateTextTopicQuery(ProceduralQuery query) {
        final String PURPOSE_TOPIC_RESOLUTION = "topicResolution";
        final String PURPOSE_STOPLIST = "stopList";

        // We want to remove any argument and argument groups which represent analytics.
        // These are topic resolution arguments and stoplist groups.
        Arguments args = query.getArguments();

        List<ArgumentsChildInterface> argList = args.getArgumentList();
        // Arguments with purpose "topicResolution" and groups with group "stopList" are removed.
        // All other entries keep their order.
        argList.removeIf(arg -> (arg instanceof Argument && (PURPOSE_TOPIC_RESOLUTION.equals(((Argument)arg).getPurpose())))
            || (arg instanceof ArgumentGroup && (PURPOSE_STOPLIST.equals(((ArgumentGroup)arg).getGroup()))));


        // Add the generated table list element
        GeneratedResources gen = query.getGeneratedResources();

        // Build the astore generated table
        GeneratedTable table = new GeneratedTable();
        List<GeneratedTable> tableList = new ArrayList<GeneratedTable>();
        table.setName(factory.makeName(GeneratedTable.class));
        table.setPurpose("astoreTable");
        tableList.add(table);
        gen.setGeneratedTableList(tableList);

        // Add synthetic data item elements to the parent data def for this query.
        DataDefinition queryDataDef = (DataDefinition) query.getParent();
        ParentDataDefinition parent = (ParentDataDefinition) queryDataDef.getParent();
        String aStoreItems[] = {
                "status",
                "message"
        };
        // Four result definitions are added to the parent, each with its own synthetic items:
        // astore, scoreCode, scoreCodeNewColumns and scoreCodeXrefs.
        ConversionHelper.addNewResultDefinitionAndSyntheticItems(parent, "astore",
                aStoreItems, factory);

        // Add synthetic score code result def and items
        String scoreCodeItems[] = {
                "scoreCode",
                "exportCodePrepend",
                "exportCodeAppend",
                "derivedCodePrepend",
                "derivedCodeAppend"
        };
        ConversionHelper.addNewResultDefinitionAndSyntheticItems(parent, "scoreCode",
                scoreCodeItems, factory);

        // Add synthetic score code new columns result def and items
        String newColumnItems[] = {
                "purpose",
                "xref",
                "usage",
                "stringLength",
                "level"
        };
        ConversionHelper.addNewResultDefinitionAndSyntheticItems(parent, "scoreCodeNewColumns",
                newColumnItems, factory);

        // Add synthetic score code xref result def and item
        String xRefItems[] = {
                "xref"
        };
        ConversionHelper.addNewResultDefinitionAndSyntheticItems(parent, "scoreCodeXrefs", xRefItems, factory);
    }

    /**
     * Adds an editor property to the composite container inside the text topics container.
     * @param hiddenReference - the name of the hidden section being referenced, added to the
     * composite container that is inside the text topics container.
     */
    private void addEditorProperty(String hiddenReference) {
        VisualElements vizElements = report.getVisualElements();
        if (vizElements != null) {
            List<VisualElement> vizElementList = vizElements.getVisualElementList();
            // The search stops at the first property whose value is "textAnalyticsContainer". A
            // container with a null property list would throw here.
            for (VisualElement vizElement : vizElementList) {
                if (vizElement instanceof CompositeContainer) {
                    CompositeContainer cc = (CompositeContainer) vizElement;
                    EditorProperties props = cc.getEditorProperties();
                    for (EditorProperty e : props.getList()) {
                        if ("textAnalyticsContainer".equals(e.getValue())) {
                            EditorProperty info = new EditorProperty("infoWindowSectionName", hiddenReference);
                            props.add(info);
                            // Only the first text analytics container gets the info window section name.
                            return;
                        }
                    }
                }
            }
        }
    }
}
