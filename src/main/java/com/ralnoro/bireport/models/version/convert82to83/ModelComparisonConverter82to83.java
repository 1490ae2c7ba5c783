/*
 * Rewrites model comparison content of a report in place through four public passes, each of which
 * scans the whole report and can be called on its own. One pass moves model comparison data
 * definitions onto the data source of the model they reference, and another adds a targetIsBinary
 * argument where the assessment query has an event argument. A third rebuilds stacked model
 * comparison containers, and the fourth rewrites the external reference of predictedBinary items
 * in support-vector-machine data sources. The stacked pass keeps state in fields:
 * getAssociatedComposite and initSizeReferences fill them for one visual container, and the later
 * steps read them, so they must run in the order fixStackedLayout uses. Graph changes go through
 * StatGraphProcessor and reach the graph only when updateStatGraphXML is called.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.StackNavigationControl;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DynamicDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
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
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.Height;
import com.ralnoro.bireport.models.layout.responsive.HeightConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.layout.responsive.Width;
import com.ralnoro.bireport.models.layout.responsive.WidthConstraint;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.ModelComparisonHelpers;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/*
 *  This class looks for and updates Model Comparison plots and tables from Version 8.2 to Version 8.3.
 */
/**
 * Model Comparison Converter 8.2 To 8.3
 *
 */
public class ModelComparisonConverter82to83 {

    /**
     * The report every pass searches and edits; every typed lookup through
     * ReportElementVisitorUtils starts from this object or from an element inside it.
     */
    private SASReport report = null;

    /**
     * Source of new unique names for the Visual elements created in addChildVisuals, the extra
     * SeriesPlot model name in updateROCStatGraph and the synthetic item added in
     * addMissingArgHelper.
     */
    private UniqueNameFactory factory = null;

    /**
     * Names of the media targets whose window size is large, medium or small, filled by
     * initSizeReferences. A size with no target leaves its field null. updateResponsiveLayout
     * makes a Weights entry for each of the three, and addChildVisuals falls back on mtSmall.
     */
    private String mtLarge = null;
    private String mtMedium = null;
    private String mtSmall = null;

    /**
     * The container and composite visual found by getAssociatedComposite for the visual container
     * being processed. They are overwritten on each match, and the steps that read them run only
     * after a match.
     */
    private Container container = null;
    private CompositeVisual compositeVisual = null;
    /**
     * Three-state flag. It is null when no assessment query was found, true when that query has an
     * argument with purpose event, and false otherwise. Readers test it with Boolean.TRUE.equals,
     * so null behaves as false.
     */
    private Boolean isCategory = null;
    /**
     * Null when the assessment query does not use a partition; otherwise computePartitionSetting
     * leaves one of training, validation or trainingAndValidation here.
     */
    private String partitionValue = null;

    /**
     * Names of the graphs that updateGraphElements handled for the current composite;
     * addChildVisuals adds a Visual for each of them that has none yet.
     */
    private List<String> referencedVisuals = null;

    /**
     * The constructor only stores the report and the name factory; no conversion happens until a
     * public pass is called.
     */
    public ModelComparisonConverter82to83(SASReport report, UniqueNameFactory factory) {
        this.report = report;
        this.factory = factory;
    }

    /**
     * Re-points each model comparison parent data definition at the data source of the model that
     * its first data definition references. It then re-binds its relational items to the matching
     * items of that new source.
     */
    public void convertMCSourceReferences() {

        //Find the parentDataDefinition that is for a model comparison proceduralQuery
        List<ParentDataDefinition> mcParentDataDefs = ConversionHelper.findParentDataDefinitionsOfType(report, "modelComparison");
        mcParentDataDefs.forEach(pdd -> {

                    //Get the referenced model from the first dataDefinition of the
                    //PDD we found earlier
                    DataDefinition dd = pdd.getDataDefinitionList().get(0);
                    // Only the first data definition of each parent is used, so its list is
                    // expected to hold at least one entry.
                    if(dd != null) {
                        // The first reference data entry of the procedural query names the model
                        // whose data definition is looked up next.
                        ReferenceResources resources = dd.getProceduralQuery().getReferenceResources();

                        ReferenceData refData = resources.getReferenceDataList().get(0);

                        //Use the reference data to find the dataDefinition of the model
                        //actually referenced in the report
                        DataDefinition matchingDD = ModelComparisonHelpers.findDataDefFromRefData(report, refData);
                        // With no matching data definition, the parent is left untouched.
                        if(matchingDD != null) {
                            DataSource oldSrc = pdd.getDataSourceObject();
                            DataSource newSrc = matchingDD.getDataSourceObject();

                            //If a different data source is found, replace the current one with it
                            if (newSrc != null && newSrc != oldSrc) {
                                // The source is compared by identity and changed only when it
                                // differs. The parent and its first data definition both get the
                                // new source, so they stay consistent.
                                pdd.setDataSourceObject(newSrc);
                                dd.setDataSourceObject(newSrc);

                                // Relational items still point at business items of the old
                                // source; updateRelationalItem finds an equivalent item in the new
                                // source for each of them.
                                List<BusinessItemsContentInterface> bizList = pdd.getBusinessItems().getBusinessItemsContentList();
                                if (bizList != null) {
                                    bizList.stream().filter(item -> {
                                        return (item instanceof RelationalDataItem);
                                    }).map(item -> {
                                        return (RelationalDataItem) item;
                                    }).forEach(relItem -> {

                                        updateRelationalItem(oldSrc, newSrc, relItem);
                                    });
                                }
                            }
                        }
                    }
                });
    }

    /**
     * For each modelComparison query, the first reference data whose generator query has type
     * assessment decides the outcome. If that assessment query has an event argument,
     * addMissingArgHelper adds a targetIsBinary argument to the primary group.
     */
    public void updateMCQueries() {
        List<ProceduralQuery> queries = ReportElementVisitorUtils.getTypedElements(report, ProceduralQuery.class);
        if(queries != null) {
            for (ProceduralQuery query : queries) {
                boolean updateQuery = false;
                if ("modelComparison".equals(query.getType())) {
                    ReferenceResources referenceResources = query.getReferenceResources();
                    if (referenceResources != null) {
                        // The loop stops at the first assessment query, so only that one decides;
                        // later reference data are not read.
                        for (ReferenceData rd : referenceResources.getReferenceDataList()) {
                            DataDefinition dd = rd.getGeneratorObject();
                            ProceduralQuery referencedQuery = dd.getProceduralQuery();
                            if ("assessment".equals(referencedQuery.getType())) {
                                // The referenced query is non-null here, so
                                // isDependentVariableCategory returns true or false rather than
                                // null, and unboxing it into the boolean is well defined.
                                updateQuery = isDependentVariableCategory(referencedQuery);
                                break;
                            }
                        }
                    }
                    if (updateQuery) {
                        addMissingArgHelper(query);
                    }
                }
            }
        }
    }

    /**
     * For each visual container with a stack navigation control inside a model comparison
     * composite, the steps below rewrite the stack tabs, graphs, responsive layout and child
     * visuals. They run in order because each step reads fields set by the ones before it.
     */
    public void fixStackedLayout() {

        // Only visual containers that already carry a stack navigation control are candidates;
        // getAssociatedComposite narrows them further.
        List<VisualContainer> visualContainersWithStacked = ReportElementVisitorUtils.getTypedElements(report, VisualContainer.class).stream()
                .filter(vc -> vc.getStackNavigationControl() != null)
                .collect(Collectors.toList());

        for(VisualContainer visualContainer : visualContainersWithStacked) {


            //Get the parent container (could be layout container or responsive layout container)
            //as well the parent reference object (presumably composite container with model
            //comparison visual type. Get the composite object assocaiated with the reference
            //object

            if (getAssociatedComposite(visualContainer)) {

                //Initialize the media targets
                initSizeReferences();

                //Update the stack navigation control
                updateStackNavigationForMC(visualContainer.getStackNavigationControl());

                //Initialize the graph specific updates in the model comparison composite.
                //This will also update the editor properties if necessary
                updateGraphElements();

                //Update the responsive layout & media targets using the responsive layout from
                //the model comparison composite container
                updateResponsiveLayout();

                //Add the missing child visuals for missing graphs
                addChildVisuals();
            }
        }
    }

    /**
     * Runs the support-vector-machine pass. It finds each procedural query of that type, follows
     * it to the data source of its generated resource, and rewrites the predictedBinary external
     * reference there.
     */
    public void fixupSVMDynamicDataItemXRefs()
    {
        // Find the SVM procedural query elements
        List<ProceduralQuery> procQueries = findSVMProceduralQueries();
        for (ProceduralQuery procQuery:procQueries) {
            // Find the data source of the GeneratedResource element generated by the procedural query (if any)
            DataSource dataSource = findGenResourceDataSource(procQuery);

            // If found, fix the dynamic data item external xref ("model level") references
            if (dataSource != null)
                fixupSVMXref(dataSource);
        }
    }

    /**
     * Find the the mediaTargets element and retrieve the large, medium, and small mediaTarget names.
     */
    private void initSizeReferences() {
        // Only the first MediaTargets element of the report is read.
        List<MediaTargets> mediaTargets = ReportElementVisitorUtils.getTypedElements(report, MediaTargets.class);
        if(mediaTargets != null) {
            for (MediaTarget mt : mediaTargets.get(0).getMediaTargetList()) {
                String size = mt.getWindowSize();
                String name = mt.getName();
                // Window sizes other than these three are ignored. If two targets share a size,
                // the later one in the list wins.
                if("large".equals(size)) {
                    this.mtLarge = name;
                } else if("medium".equals(size)) {
                    this.mtMedium = name;
                } else if("small".equals(size)) {
                    this.mtSmall = name;
                }
            }
        }
    }

    /**
     * Set the "position" and "type" of the stack navigation control
     * @param stacked the stack navigation control to be updated.
     */
    private void updateStackNavigationForMC(StackNavigationControl stacked) {
        // These fixed values replace whatever placement and button style the control had before.
        stacked.setHorizontalPostion("left");
        stacked.setVerticalPosition("top");
        stacked.setButtonType("tab");
        stacked.setButtonDirection("horizontal");
    }

    /**
     * Set the instance variables for container, compositeVisual, isCategory, and partitionValue
     * given a specific visual container with a stack navigation control.
     * @param visualContainer the visual container that has an associated stack navigation control.
     * @return boolean that indicates whether the container,compositeVisual,isCategory,partitionValue
     * instance variables have been set.
     */
    private boolean getAssociatedComposite(VisualContainer visualContainer) {

        // Scans every container in the report for one whose reference equals the visual
        // container's name. On the first one that qualifies, it sets the four fields and returns
        // true at once.
        boolean retval = false;
        List<Container> allContainers = ReportElementVisitorUtils.getTypedElements(report, Container.class);
        for(Container localContainer : allContainers) {
            String vcName = visualContainer.getName();
            // Each candidate is checked in turn; any failed test below moves on to the next
            // container.
            if(localContainer.getReference().equals(vcName)) {
                ReportElement parent = localContainer.getParent();

                //Container could be the top level container or a responsive layout container.
                if(parent instanceof Container) {
                    // The parent container must reference a CompositeContainer. A parent that is
                    // not a Container, or that references anything else, is skipped.
                    Container parentContainer = (Container) parent;
                    ReportElement reference = parentContainer.getReferenceObject();
                    if (!(reference instanceof CompositeContainer)) {
                        continue;
                    }

                    //The reference is to a composite container. Get the composite and make sure
                    //it is using the model comparison template
                    CompositeContainer cc = (CompositeContainer) parentContainer.getReferenceObject();
                    if (isModelComparisonContainer(cc)) {

                        //Use the composite to get the primary model comparison visual
                        CompositeVisual cv = cc.getCompositeObject();
                        if (cv != null) {
                            for (CompositeMember member : cv.getCompositeMemberList()) {
                                // Only the primary member is examined, and its graph must carry an
                                // editor property layout with value maximized before the composite
                                // is accepted.
                                if ("primary".equals(member.getRole())) {
                                    Graph graph = getGraphByName(member.getReference());
                                    EditorProperties props = graph.getEditorProperties();
                                    if (props != null) {
                                        for (EditorProperty property : props.getEditorPropertyList()) {
                                            if ("layout".equals(property.getPropertyKey()) && "maximized".equals(property.getValue())) {
                                                // getQuery may return null when no assessment query
                                                // is reachable. isCategory is then null and
                                                // computePartitionSetting returns null.
                                                ProceduralQuery query = getQuery(graph);
                                                isCategory = isDependentVariableCategory(query);
                                                partitionValue = computePartitionSetting(graph, query);

                                                // The stored container is the child layout container
                                                // that references the visual container, not the
                                                // parent composite layout; updateResponsiveLayout
                                                // and addChildVisuals work inside it.
                                                container = localContainer;
                                                compositeVisual = cv;
                                                return true;

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }
        // Reached only when no container qualified; in that case the fields keep the values they
        // had before.
        return retval;
    }

    private void updateGraphElements() {
            // Reset for each composite so that addChildVisuals sees only the graphs of this one.
            referencedVisuals = new ArrayList<>();
            for (CompositeMember member : compositeVisual.getCompositeMemberList()) {

                // Members whose reference matches no graph are skipped and not recorded.
                String ref = member.getReference();
                Graph graph = getGraphByName(ref);
                if(graph == null) {
                    continue;
                }
                String type = graph.getGraphType();
                EditorProperties props = graph.getEditorProperties();

                // Fit graphs are only recorded, relative importance graphs also get a legend
                // property, and assessment graphs get their StatGraph, properties and title
                // rewritten.
                if ("modelComparisonFit".equals(type)) {
                    referencedVisuals.add(ref);
                } else if("modelComparisonRelativeImportance".equals(type)) {
                    referencedVisuals.add(ref);
                    graph.setEditorProperties(addMCRelativeImportanceProperties(props));
                } else if ("modelComparisonAssessment".equals(type)) {
                    referencedVisuals.add(ref);
                    // The generic update runs first so that partition rows and result references
                    // are set before updateAssesssmentStatGraph may rebuild the StatGraph.
                    genericUpdateStatGraph(graph);
                    String correctTitle = null;
                    // isCategory is null when no assessment query was found for the primary
                    // graph; that case is treated as not categorical.
                    if (Boolean.TRUE.equals(isCategory)) {
                        correctTitle = "Lift";
                        // updateAssesssmentStatGraph runs before addMCAssessmentProperties because
                        // it reads the old assessmentType value, which the properties helper then
                        // overwrites with cumulative.
                        updateAssesssmentStatGraph(graph);
                        graph.setEditorProperties(addMCAssessmentProperties(props));
                    } else {
                        correctTitle = "Assessment";
                        graph.setEditorProperties(addMCAssessmentProperties(props));
                    }
                    updateTitle(graph, correctTitle);

                } else if (Boolean.TRUE.equals(isCategory) && "modelComparisonRoc".equals(type)) {
                    // ROC and misclassification graphs are handled only when the target is
                    // categorical; otherwise they are neither updated nor recorded, so no child
                    // visual is added for them.
                    referencedVisuals.add(ref);
                    genericUpdateStatGraph(graph);
                    updateROCStatGraph(graph);
                    graph.setEditorProperties(addMCROCProperties(props));
                    updateTitle(graph, "ROC");

                } else if (Boolean.TRUE.equals(isCategory) && "modelComparisonMisclassification".equals(type)) {
                    referencedVisuals.add(ref);
                    genericUpdateStatGraph(graph);
                    graph.setEditorProperties(addMCMisclassificationProperties(props));
                    updateTitle(graph, "Misclassification");
                }
            }
    }

    private void updateResponsiveLayout() {
        // Only the first responsive layout found under the stored container is changed.
        List<ResponsiveLayout> layouts = ReportElementVisitorUtils.getTypedElements(this.container, ResponsiveLayout.class);
        if(layouts == null) {
            return;
        }
        ResponsiveLayout responsiveLayout = layouts.get(0);

        responsiveLayout.setOrientation("horizontal");
        responsiveLayout.setOverflow("stack");

        LengthOrInteger hundred = new LengthOrInteger("100%");
        // Media targets that already have a Weights entry are collected so that none gets a second
        // one.
        List<Weights> existingWeightsElements = ReportElementVisitorUtils.getTypedElements(responsiveLayout, Weights.class);
        Set<String> existingWeightsIds = new HashSet<>();
        for(Weights w : existingWeightsElements) {
            existingWeightsIds.add(w.getMediaTarget());
        }

        // For each of the three size targets, adds a Weights in percent holding one Weight of
        // 100%. For example, if the layout already has Weights for mtLarge, only mtMedium and
        // mtSmall get new entries.
        Stream.of(new String[]{mtLarge, mtMedium, mtSmall}).forEach(id -> {
            if(existingWeightsIds.contains(id)) {
                return; //skip
            }

            Weights weights = new Weights();
            weights.setMediaTarget(id);
            weights.setUnit("percent");
            Weight weight = new Weight();
            weight.setValue(hundred);
            weights.add(weight);
            responsiveLayout.add(weights);
        });
    }

    /**
     * Adds one Visual to the stored container for each recorded graph that no Visual in the report
     * references yet. Each new visual gets flexible width and height constraints on a single media
     * target.
     */
    private void addChildVisuals()
    {
        // Before adding any child visuals, verify the visual doesn't already exist

        // Build a list of the missing visuals
        List<String> newVisuals = new ArrayList<String>();
        for (String visualId:referencedVisuals)
        {
            // The existence check covers every Visual in the whole report, not just the stored
            // container, so a graph already shown elsewhere gets no new visual here.
            boolean exists = ReportElementVisitorUtils.getTypedElements(this.report, Visual.class).stream()
            .filter(visual -> visual.getReference().equals(visualId))
            .findFirst()
            .isPresent();

            if (!exists)
                newVisuals.add(visualId);
        }

        // Get "any" media target to use for widthConstraint and heightConstraint
        String mediaTarget = null;
        // The media target comes from the first Width of the container's own width constraint.
        // When that is absent, mtSmall from initSizeReferences is used instead.
        ResponsiveConstraint rc = container.getResponsiveConstraint();
        if(rc != null) {
            WidthConstraint widthConstraint = rc.getWidthConstraint();
            if(widthConstraint != null) {
                Width keepWidth = widthConstraint.get(0);
                mediaTarget =  keepWidth.getMediaTarget();
            }
        }

        if(mediaTarget == null) {
            mediaTarget = mtSmall;
        }

        // Add the missing child visuals
        List<ContainedElement> containerChildList = container.getContainedElementList();
        // Each new visual gets a fresh name from the factory and is appended after the container's
        // existing children.
        for (String visualRef:newVisuals)
        {
            // Build up a new child visual
            Visual v = new Visual();

            // Name it using the UniqueNameFactory
            v.setName(factory.makeName(Visual.class));

            // Set the reference
            v.setReference(visualRef);

            // Build up the responsive constraint
            ResponsiveConstraint responsiveConstraint = new ResponsiveConstraint();

            // Build the width constraint
            WidthConstraint widthConstraint = new WidthConstraint();
            Width width = new Width();
            width.setMediaTarget(mediaTarget);
            width.setFlexibility("flexible");
            widthConstraint.add(width);
            responsiveConstraint.setWidthConstraint(widthConstraint);

            // Build the height constraint
            HeightConstraint heightConstraint = new HeightConstraint();
            Height height = new Height();
            height.setMediaTarget(mediaTarget);
            height.setFlexibility("flexible");
            heightConstraint.add(height);
            responsiveConstraint.setHeightConstraint(heightConstraint);

            // Set responsive constraint on the child visual
            v.setResponsiveConstraint(responsiveConstraint);

            // Add the child visual to the container's list of child elements
            containerChildList.add(v);
        }
    }

    /**
     * True as soon as an editor property has key visualType and value modelComparisonContainer.
     * With no editor properties the result is false.
     */
    private boolean isModelComparisonContainer(CompositeContainer compositeContainer) {
        boolean retval = false;
        EditorProperties props = compositeContainer.getEditorProperties();
        if(props != null) {
            for(EditorProperty property : props.getEditorPropertyList()) {
                if(property.getPropertyKey().equals("visualType") && property.getValue().equals("modelComparisonContainer")) {
                    retval = true;
                    break;
                }
            }
        }
        return retval;
    }

    private EditorProperties addMCRelativeImportanceProperties(EditorProperties editorProperties) {
        // The map is an anonymous LinkedHashMap subclass filled in its initializer block. Its
        // entries are merged into the graph's editor properties by addPropertiesHelper.
        Map<String, String> updateMap = new LinkedHashMap<String, String>() {{
            put("relativeImportanceLegendVisible", "visible");
        }};

        return addPropertiesHelper(editorProperties, updateMap);
    }

    private EditorProperties addMCMisclassificationProperties(EditorProperties editorProperties) {
        Map<String,String> updateMap = new LinkedHashMap<String,String>() {{
            put("assessmentType", "graphMisclassification");
            put("misMisclassificationLegendVisible", "visible");
            put("layout", "maximized");
        }};

        // partitionType is written only when the assessment query uses a partition; otherwise any
        // partitionType the graph already has is kept.
        if(partitionValue != null) {
            updateMap.put("partitionType", partitionValue);
        }

        return addPropertiesHelper(editorProperties, updateMap);
    }

    private EditorProperties addMCROCProperties(EditorProperties editorProperties) {
        Map<String,String> updateMap = new LinkedHashMap<String,String>() {{
            put("assessmentType", "graphROC");
            put("rocRocLegendVisible", "visible");
            put("layout", "maximized");
        }};

        if(partitionValue != null) {
            updateMap.put("partitionType", partitionValue);
        }

        return addPropertiesHelper(editorProperties,updateMap);
    }

    private EditorProperties addMCAssessmentProperties(EditorProperties editorProperties) {

        // Assessment graphs always get cumulative lift settings and the title property Lift.
        // Categorical targets also get template allPlots.
        Map<String,String> updateMap = new LinkedHashMap<String,String>() {{
            put("assessmentType", "cumulative");
            put("liftLiftLegendVisible", "visible");
            put("layout", "maximized");
            put("graphLifttitle", "Lift");
        }};

        if(Boolean.TRUE.equals(isCategory)) {
            updateMap.put("template", "allPlots");
        }

        if(partitionValue != null) {
            updateMap.put("partitionType", partitionValue);
        }

        return addPropertiesHelper(editorProperties, updateMap);
    }

    private EditorProperties addPropertiesHelper(EditorProperties editorProperties, Map<String,String> updateMap) {

        // Merges updateMap into the given properties, creating a new EditorProperties when none
        // exist. Existing keys not in the map are kept; keys in the map get new EditorProperty
        // objects with the map's value. For example, existing {layout=normal, a=1} merged with
        // {layout=maximized} gives {layout=maximized, a=1}.
        EditorProperties retval = editorProperties;
        if(retval == null) {
            retval = new EditorProperties();
        }

        // Keyed by property key, so when the original list repeats a key, only the last property
        // with that key survives.
        Map<String,EditorProperty> propertyMap = new HashMap<>();
        retval.getEditorPropertyList().forEach(p -> {
            EditorProperty property = propertyMap.put(p.getPropertyKey(), p);
        });

        for(Map.Entry<String,String> entry : updateMap.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();

            EditorProperty editorProperty = new EditorProperty(name, value);
            propertyMap.put(name, editorProperty);
        }

        // The new list follows HashMap iteration order, so neither the original order nor the
        // insertion order of updateMap is kept.
        List<EditorProperty> newProperties = propertyMap.values().stream().collect(Collectors.toList());
        retval.setEditorPropertyList(newProperties);

        return retval;
    }

    /**
     * Returns the first graph in the report with exactly this name, or null. The key must be
     * non-null because equals is called on it.
     */
    private Graph getGraphByName(String key) {
        List<Graph> graphList = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
        Graph retval = null;
        for(Graph g : graphList) {
            if(key.equals(g.getName())) {
                retval = g;
                break;
            }
        }
        return retval;
    }

    /**
     * Linear search by name over the given list, returning the first match or null.
     */
    private DataDefinition getDdByName(List<DataDefinition> list, String key) {
        DataDefinition retval = null;
        for(DataDefinition dd : list) {
            if(key.equals(dd.getName())) {
                retval = dd;
                break;
            }
        }
        return retval;
    }

    /**
     * Finds the parent data definition named by the graph's first data definition name. It then
     * follows each reference data of that parent's first procedural query to the data definition
     * named by its generator, and returns the first query of type assessment, or null.
     */
    private ProceduralQuery getQuery(Graph graph) {

        ProceduralQuery retval = null;

        ParentDataDefinition pdd = ReportElementVisitorUtils.getTypedElements(report, ParentDataDefinition.class).stream()
                                    .filter(p -> p.getName().equals(graph.getDataDefinitionName(0)))
                                    .findFirst().orElse(null);
        if(pdd != null) {
            List<DataDefinition> allDds = ReportElementVisitorUtils.getTypedElements(report, DataDefinition.class);

            DataDefinition dd = pdd.getDataDefinitionList().get(0);
            ReferenceResources resources = dd.getProceduralQuery().getReferenceResources();
            if(resources != null) {
                for (ReferenceData refData : resources.getReferenceDataList()) {

                    // The generator name is resolved against every data definition in the report,
                    // collected once before the loop.
                    DataDefinition item = getDdByName(allDds, refData.getGenerator());
                    ProceduralQuery query = item.getProceduralQuery();

                    if ("assessment".equals(query.getType())) {
                        retval = query;
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Returns null when the query is null or has no usesPartition boolean argument set to true.
     * Otherwise it returns the graph's partitionType editor value when that is validation or
     * trainingAndValidation, and training in every other case.
     */
    private String computePartitionSetting(Graph graph, ProceduralQuery query) {

        String retval = null;
        if(query != null) {

            boolean partitionFlag = false;

            Arguments args = query.getArguments();
            // Only the first usesPartition argument with a BooleanValue counts; its value ends the
            // search.
            for (ArgumentsChildInterface arg : args.getArgumentList()) {

                if (arg instanceof Argument) {
                    if ("usesPartition".equals(((Argument) arg).getPurpose())) {
                        ArgumentValueInterface value = ((Argument) arg).getArgumentValue();

                        if (value instanceof BooleanValue) {
                            partitionFlag = ((BooleanValue) value).getValue();
                            break;
                        }
                    }
                }
            }

            if (partitionFlag) {

                String partitionDefault = "training";
                EditorProperties props = graph.getEditorProperties();
                if (props != null) {
                    for (EditorProperty property : props.getEditorPropertyList()) {

                        if ("partitionType".equals(property.getPropertyKey())) {
                            retval = property.getValue();
                            break;
                        }
                    }
                }

                // Because && binds tighter than ||, the default applies when the value is null,
                // empty, or anything other than validation and trainingAndValidation. For example,
                // a partitionType of test becomes training, while validation is kept.
                if (retval == null || "".equals(retval) ||
                        (!"validation".equals(retval)) && !"trainingAndValidation".equals(retval)) {
                    retval = partitionDefault;
                }
            }
        }
        return retval;
    }


    /**
     * Returns null for a null query. Otherwise it returns true when any top-level Argument has
     * purpose event, and false when none does; arguments inside groups are not examined.
     */
    private Boolean isDependentVariableCategory(ProceduralQuery query) {

        Boolean retval = null;
        if(query != null) {
            retval = false;
            Arguments args = query.getArguments();
            for(ArgumentsChildInterface arg : args.getArgumentList()) {
                if(arg instanceof Argument) {
                    if("event".equals(((Argument) arg).getPurpose())) {
                        retval = true;
                        break;
                    }
                }
            }
        }
        return retval;
    }

    private void genericUpdateStatGraph(Graph graph) {

        /*
         * Update the "RowVars" element contents and, if a partition setting exists,
         * the result definition references.
         */
        StatGraphProcessor processor = new StatGraphProcessor(graph);

        //If partition is trainingAndValidation and the statGraphXML does not contain the
        //RowVars element then add it here
        if ("trainingAndValidation".equals(partitionValue) && !processor.elementExists("StatGraph//RowVars")) {

            // The row reference is built as resultDefinitionName#itemName from the first partition
            // item of the first SyntheticItems of the graph's first result definition. For
            // example, result rd1 with partition item si3 gives rd1#si3.
            String rowText = null;
            List<ResultDefinition> resDefList = graph.getResultDefinitionObjectList();
            if (resDefList != null) {
                ResultDefinition resultDef = resDefList.get(0);
                List<SyntheticItems> synItemList = resultDef.getSyntheticItemsObjectList();
                if (synItemList != null) {
                    SyntheticItems syntheticItems = synItemList.get(0);
                    for (Item item : syntheticItems.getItemList()) {
                        if (!"partition".equals(item.getPurpose())) {
                            continue;
                        }
                        String rowVarsSyntheticId = item.getName();
                        rowText = resultDef.getName() + "#" + rowVarsSyntheticId;
                        break;
                    }
                    if (rowText != null) {
                        String parentXpath = null;
                        // The RowVars element is placed under LayoutDataMatrix when that exists
                        // and otherwise under LayoutOverlay.
                        if (processor.elementExists("StatGraph/LayoutDataMatrix")) {
                            parentXpath = "StatGraph/LayoutDataMatrix";
                        } else if (processor.elementExists("StatGraph/LayoutOverlay")) {
                            parentXpath = "StatGraph/LayoutOverlay";
                        }

                        Element rowVars = processor.createElement(parentXpath, "RowVars");
                        Element rowVarsValue = processor.createElement(rowVars, "Value");
                        Text text = processor.createTextNode(rowText);
                        rowVarsValue.appendChild(text);
                        // Writes the edited document back to the graph so that
                        // helperFixResultReferences, which builds its own processor, sees the new
                        // RowVars.
                        processor.updateStatGraphXML();
                    }
                }
            }
        }

        // Runs for every partition setting, including training and validation, whose StatGraph
        // gets no RowVars but still needs the partition-specific result definition.
        if (partitionValue != null) {
            //All of the result definition references in the statGraphXML need updating.
            helperFixResultReferences(graph);
        }
    }

    /**
     * Rebuilds the whole StatGraph only when the graph has an assessmentType property whose value
     * is neither cumulative nor lift. That value is reset to cumulative first.
     */
    private void updateAssesssmentStatGraph(Graph graph) {

        boolean fix = false;

        EditorProperties props = graph.getEditorProperties();
        if(props != null) {
            for (EditorProperty property : props.getEditorPropertyList()) {
                if ("assessmentType".equals(property.getPropertyKey())) {
                    String assessmentValue = property.getValue();
                    if (!"cumulative".equals(assessmentValue) && !"lift".equals(assessmentValue)) {
                        property.setValue("cumulative");
                        fix = true;
                        break;
                    }
                }
            }
        }

        if(fix) {
            // Picks the result definition by purpose, for example trainAssessmentGroup when the
            // partition is training.
            ResultDefinition resultDef = getCorrectResultDefinition(graph);
            // Fixed model names tie the DataNameMap entries to the LayoutOverlay and SeriesPlot
            // elements built below.
            String layoutModel = "LayoutOverlay_100";
            String seriesModel = "SeriesPlot_101";
            String resultDefName = resultDef.getName();

            SyntheticItems syntheticItems = null;
            String groupName = null;
            String xName = null;
            String seriesValue = null;

            // For training or validation, the items come from the sibling result definition whose
            // purpose is assessmentGroup; the last such sibling wins. Otherwise they come from the
            // chosen result definition itself.
            if ("training".equals(partitionValue) || "validation".equals(partitionValue)) {
                ResultDefinitions parent = (ResultDefinitions) resultDef.getParent();
                for (ResultDefinition r : parent.getResultDefinitionList()) {
                    if ("assessmentGroup".equals(r.getPurpose())) {
                        syntheticItems = (SyntheticItems) r.getSyntheticItemsObjectList().get(0);
                    }
                }
            } else {
                syntheticItems = (SyntheticItems) resultDef.getSyntheticItemsObjectList().get(0);
            }

            // Each reference is built as the chosen result definition's name, a #, then the item
            // name. Items with other purposes are ignored, and a missing purpose leaves its
            // reference null.
            for(Item it : syntheticItems.getItemList()) {
                if("model".equals(it.getPurpose())) {
                    groupName = resultDefName + "#" + it.getName();
                } else if("percentile".equals(it.getPurpose())) {
                    xName = resultDefName+ "#" + it.getName();
                } else if("cumulativeLift".equals(it.getPurpose())) {
                    seriesValue = resultDefName+ "#" + it.getName();
                }
            }

            //Clear out the statGraph before creating a new one.
            graph.setStatGraph(null);
            // The processor is created after the StatGraph is cleared, so it starts from the
            // emptied graph instead of the previous XML.
            StatGraphProcessor processor = new StatGraphProcessor(graph);

            Element root = processor.getElement("/StatGraph");
            root.setAttribute("border", "false");
            root.setAttribute("opaque","false");
            root.setAttribute("includeMissingDiscrete", "true");
            root.setAttribute("attrPriority", "auto");
            root.setAttribute("missingValueDisplay", "autolabel");
            Element meta = processor.createElement(root, "Meta");
            root.appendChild(meta);

            // DataNameMap entries bind both fixed model names to the chosen result definition.
            Element map = processor.createElement(meta, "DataNameMap");
            meta.appendChild(map);

            Element entry = null;
            entry = processor.createElement(map, "Entry");
            entry.setAttribute("model", layoutModel);
            entry.setAttribute("data", resultDefName);
            map.appendChild(entry);

            entry = processor.createElement(meta, "Entry");
            entry.setAttribute("model", seriesModel);
            entry.setAttribute("data", resultDefName);
            map.appendChild(entry);

            // One series plot grouped by model, with percentile on the x axis and cumulative lift
            // as its single y value, plus grid lines on both axes.
            Element layoutOverlay = processor.createElement(root, "LayoutOverlay");
            layoutOverlay.setAttribute("name", layoutModel);
            Element seriesPlot = processor.createElement(layoutOverlay, "SeriesPlot");
            seriesPlot.setAttribute("name", seriesModel);
            seriesPlot.setAttribute("group", groupName);
            seriesPlot.setAttribute("x", xName);
            Element yVars = processor.createElement(seriesPlot, "YVars");
            Element value = processor.createElement(yVars, "Value");

            Text text = processor.createTextNode(seriesValue);
            value.appendChild(text);

            Element xAxisOpts = processor.createElement(layoutOverlay, "XAxisOpts");
            xAxisOpts.setAttribute("gridDisplay", "on");
            Element yAxisOpts = processor.createElement(layoutOverlay, "YAxisOpts");
            yAxisOpts.setAttribute("gridDisplay", "on");

            // The global legend lists the series plot by its model name in GraphNames.
            Element layoutLegend = processor.createElement(root, "LayoutGlobalLegend");
            layoutLegend.setAttribute("border", "false");
            layoutLegend.setAttribute("legendTitlePosition", "top");
            layoutLegend.setAttribute("allowCollapsed", "true");

            Element discreteLegend = processor.createElement(layoutLegend, "DiscreteLegend");
            discreteLegend.setAttribute("border", "false");
            discreteLegend.setAttribute("opaque", "false");
            discreteLegend.setAttribute("hAlign", "left");
            discreteLegend.setAttribute("vAlign", "bottom");
            discreteLegend.setAttribute("title_type", "KEYWORD");
            discreteLegend.setAttribute("title", "AUTO");

            Element graphNames = processor.createElement(discreteLegend, "GraphNames");
            value = processor.createElement(graphNames, "Value");
            text = processor.createTextNode(seriesModel);
            value.appendChild(text);

            //Update the statGraphXML with the new graph
            processor.updateStatGraphXML();
        }
    }

    /**
     * Rewrites the x, y and group references of every SeriesPlot in a ROC graph to use the item
     * names of the graph's first result definition. When there is only one plot, a reference line
     * plot is added as well.
     */
    private void updateROCStatGraph(Graph graph) {

        ResultDefinition resultDef = graph.getResultDefinitionObjectList().get(0);
        String resultDefName = resultDef.getName();
        SyntheticItems syntheticItems = null;

        String modelPurposeId = null;
        String sensitivityPurposeId = null;
        String oneMinusPurposeId = null;

        // As in the assessment rebuild, training and validation read their items from the sibling
        // result definition with purpose rocGroup; otherwise the first result definition's own
        // items are used.
        if("training".equals(partitionValue) || "validation".equals(partitionValue)) {
            ResultDefinitions parent = (ResultDefinitions) resultDef.getParent();
            for(ResultDefinition r : parent.getResultDefinitionList()) {
                if ("rocGroup".equals(r.getPurpose())) {
                    syntheticItems = (SyntheticItems) r.getSyntheticItemsObjectList().get(0);
                }
            }
        } else {
            syntheticItems = (SyntheticItems) resultDef.getSyntheticItemsObjectList().get(0);
        }

        for(Item it : syntheticItems.getItemList()) {
            if("model".equals(it.getPurpose())) {
                modelPurposeId = it.getName();
            } else if("sensitivity".equals(it.getPurpose())) {
                sensitivityPurposeId = it.getName();
            }  else if("oneMinusSpecificity".equals(it.getPurpose())) {
                oneMinusPurposeId = it.getName();
            }
        }

       //Begin attribute updates to the statGraph

        StatGraphProcessor processor = new StatGraphProcessor(graph);
        List<Element> seriesPlots = processor.getElements("/StatGraph//SeriesPlot");
        if(seriesPlots != null) {
            for (Element plot : seriesPlots) {
                // Each plot takes oneMinusSpecificity as x. Grouped plots then get model as group
                // and sensitivity as y, while ungrouped plots get oneMinusSpecificity as y too, so
                // they draw y equal to x.
                plot.setAttribute("x", resultDefName + "#" + oneMinusPurposeId);

                String textValue = null;
                if (plot.hasAttribute("group")) {
                    plot.setAttribute("group", resultDefName + "#" + modelPurposeId);
                    textValue = resultDefName + "#" + sensitivityPurposeId;
                } else {
                    textValue = resultDefName + "#" + oneMinusPurposeId;
                }

                Element value = processor.getElement(plot, "YVars/Value");
                value.setTextContent(textValue);
            }

            // With a single plot, a second SeriesPlot is added whose x and y are both
            // oneMinusSpecificity, and a DataNameMap entry is added for it. Its name drops the
            // first two characters of a fresh factory name, so a generated name such as ab57 gives
            // SeriesPlot_57.
            if(seriesPlots.size() == 1) {
                Element dataNameMap = processor.getElement("StatGraph//Meta/DataNameMap");
                String newModelAttr = "SeriesPlot_" + factory.makeName(Visual.class).substring(2);

                Element newEntry = processor.createElement(dataNameMap, "Entry");
                newEntry.setAttribute("model", newModelAttr);
                newEntry.setAttribute("data", resultDefName);
                dataNameMap.appendChild(newEntry);


                Element singlePlot = seriesPlots.get(0);
                Element parent = (Element) singlePlot.getParentNode();

                Element referenceLine = processor.createElement(parent, "SeriesPlot");
                parent.appendChild(referenceLine);
                String attrValue = resultDefName + "#" + oneMinusPurposeId;
                referenceLine.setAttribute("name", newModelAttr);
                referenceLine.setAttribute("x", attrValue);
                Element vars = processor.createElement(referenceLine, "YVars");
                referenceLine.appendChild(vars);
                Element value = processor.createElement(vars, "Value");
                value.setTextContent(attrValue);
                vars.appendChild(value);
                Element lineAttrs = processor.createElement(referenceLine, "LineAttrs");
                lineAttrs.setAttribute("color", "11513775");
                lineAttrs.setAttribute("pattern", "42");
                referenceLine.appendChild(vars);
                referenceLine.appendChild(lineAttrs);
            }

            // The edited XML is written back only when SeriesPlot elements were found.
            processor.updateStatGraphXML();
        }
    }

    /**
     * Re-binds a relational item from its old base item to the equivalent item in the new data
     * source. The old item is found by name, and its match key is its external reference, or its
     * label when it has none.
     */
    private void updateRelationalItem(DataSource currentRef, DataSource newRef, RelationalDataItem relationalItem) {

       String baseToMatch = relationalItem.getBase();

        //Find the matching base attribute and assign it to relationalItem
        BusinessItemFolder currentDSItems = currentRef.getBusinessItemFolder();
        BusinessItemFolder newDSItems = newRef.getBusinessItemFolder();

        if(currentDSItems != null && newDSItems != null) {

            // Takes the first item in the old folder whose name equals the relational item's base;
            // every folder entry is cast to BusinessItem for the comparison.
            BusinessItem foundItem = (BusinessItem) currentRef.getBusinessItemFolder().getList().stream().filter(item -> {
                return baseToMatch.equals(((BusinessItem)item).getName());
            }).findFirst().orElse(null);
            if (foundItem instanceof AbstractDataItem) {

                AbstractDataItem oldItem = (AbstractDataItem) foundItem;
                String matchKey = null;
                boolean useLabel = false;

                // The external reference is preferred; the label is used only when no external
                // reference exists, and useLabel records that choice.
                matchKey = oldItem.getExternalReference(true);
                if (matchKey == null) {
                    matchKey = oldItem.getLabel();
                    if (matchKey != null) {
                        useLabel = true;
                    }
                }

                if (matchKey != null) {

                    for (BusinessItemFolderContentInterface iterItem : newRef.getBusinessItemFolder().getList()) {
                        if (iterItem instanceof AbstractDataItem) {
                            AbstractDataItem absItem = (AbstractDataItem) iterItem;

                            // When matching by label, a candidate matches on either its label or
                            // its external reference; otherwise only its external reference is
                            // compared. The first match wins, and with none the base stays
                            // unchanged.
                            if ((useLabel && matchKey.equals(absItem.getLabel())) ||
                                    (matchKey.equals(absItem.getExternalReference()))) {
                                relationalItem.setBaseObject(absItem);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a purpose key from the graph type and partition and returns the first result
     * definition under the graph's first data definition with that purpose. For example, a
     * modelComparisonRoc graph with partition training looks for trainRocGroup, and with
     * trainingAndValidation or no partition it looks for rocGroup. Other graph types give null.
     */
    private ResultDefinition getCorrectResultDefinition(Graph graph) {

        ResultDefinition retval = null;
        String type = graph.getGraphType();
        DataDefinition parentDD = graph.getDataDefinition(0);
        List<ResultDefinition> resultDefs = ReportElementVisitorUtils.getTypedElements(parentDD, ResultDefinition.class);

        String purposeKey = null;
        String keyPrefix = null;

        if("training".equals(partitionValue)) {
            keyPrefix = "train";
        } else if("validation".equals(partitionValue)) {
            keyPrefix = "validate";
        }

        if("modelComparisonRoc".equals(type)) {
            if(keyPrefix == null) {
                purposeKey = "rocGroup";
            } else {
                purposeKey = keyPrefix + "RocGroup";
            }
        } else if("modelComparisonMisclassification".equals(type)) {
            if(keyPrefix == null) {
                purposeKey = "misclassificationGroup";
            } else {
                purposeKey = keyPrefix + "MisclassificationGroup";
            }
        } else if("modelComparisonAssessment".equals(type)) {
            if(keyPrefix == null) {
                purposeKey = "assessmentGroup";
            } else {
                purposeKey = keyPrefix + "AssessmentGroup";
            }
        }

        if(purposeKey != null) {
            for (ResultDefinition resultDefinition : resultDefs) {
                if (purposeKey.equals(resultDefinition.getPurpose())) {
                    retval = resultDefinition;
                    break;
                }
            }
        }
        return retval;
    }

    private void helperFixResultReferences(Graph graph) {

        // Replaces the graph's result definition with the partition-specific one and updates every
        // reference to the old name inside the StatGraph XML.
        ResultDefinition correctedResultDef = getCorrectResultDefinition(graph);
        String updateResultDefName = correctedResultDef.getName();
        String oldResultDefName = null;

        List<ResultDefinition> resDefList = graph.getResultDefinitionObjectList();
        if(resDefList != null && resDefList.size() >= 1) {
            ResultDefinition oldResultDefObject = resDefList.get(0);
            oldResultDefName = oldResultDefObject.getName();
        }

        //Update the result definitions for this dataDefinition
        List<ResultDefinition> newResultDefs = Arrays.asList(new ResultDefinition[]{correctedResultDef});
        // The graph keeps only the corrected result definition; the old one's name is captured
        // beforehand for the text replacement.
        graph.setResultDefinitionObjectList(newResultDefs);

        //update the datanamemap entries
        StatGraphProcessor processor = new StatGraphProcessor(graph);

        // Every DataNameMap entry is pointed at the corrected result definition, whatever it
        // referenced before.
        List<Element> entries =  processor.getElements("StatGraph/Meta/DataNameMap/Entry");
        if(entries != null) {
            for(Element entry : entries) {
                entry.setAttribute("data", updateResultDefName);
            }
        }

        // The DOM edits are saved first so that the string read next already contains the new
        // DataNameMap entries.
        processor.updateStatGraphXML();

        String oldXML = processor.getStatGraphXML();
        // A textual replacement of old# that follows a > or a quote, covering element text and
        // attribute values. For example, >rd1#x becomes >rd7#x when rd1 is replaced by rd7. The
        // old name is used as a regular expression.
        String newXML = oldXML.replaceAll(">" + oldResultDefName + "#", ">" + updateResultDefName + "#");
        newXML = newXML.replaceAll('"' + oldResultDefName + "#", '"' + updateResultDefName + "#");
        // The rewritten string is set directly on the graph's StatGraph, without going through the
        // processor again.
        graph.getStatGraph().setStatGraphXML(newXML);
    }

    private void addMissingArgHelper(ProceduralQuery query) {

        boolean binaryArgFound = false;
        Arguments args = query.getArguments();
        ArgumentGroup group = null;

        // The label lets the inner loop leave both loops as soon as targetIsBinary is found.
        argLoop:
        for (ArgumentsChildInterface arg : args.getArgumentList()) {

            if(arg instanceof ArgumentGroup) {
                if ("primary".equals(((ArgumentGroup) arg).getGroup())) {

                    group = (ArgumentGroup) arg;
                    for(ArgumentGroupChildInterface subArg : ((ArgumentGroup) arg).getArgumentsGroupChildInterfaceList()) {

                        if(subArg instanceof Argument) {
                            if("targetIsBinary".equals(((Argument) subArg).getPurpose())) {
                                binaryArgFound = true;
                                break argLoop;
                            }
                        }
                    }
                    // Only the first primary group is examined
                    break;
                }
            }
        }

        // An argument is added only when a primary group exists and lacks targetIsBinary; a query
        // without a primary group is left alone.
        if(!binaryArgFound && group != null) {

            // The query's parent is taken as its data definition, and that definition's parent as
            // the ParentDataDefinition whose business items receive the new item.
            ReportElement dataDefinition = query.getParent();
            ParentDataDefinition parent = (ParentDataDefinition) dataDefinition.getParent();
            BusinessItems businessItems = parent.getBusinessItems();
            if(businessItems != null) {
                // A new synthetic data item with a factory name is added to the business items.
                // The targetIsBinary argument then refers to it through a ReferenceValue holding
                // that name.
                String itemName = factory.makeName(SyntheticDataItem.class);
                SyntheticDataItem item = new SyntheticDataItem();
                item.setName(itemName);

                businessItems.add(item);
                Argument binaryArg = new Argument();
                binaryArg.setPurpose("targetIsBinary");
                ReferenceValue ref = new ReferenceValue();
                ref.setValue(itemName);
                binaryArg.setArgumentValue(ref);
                group.add(binaryArg);
            }
        }
    }

    /**
     * Replaces any existing title with a single paragraph holding one span with the given text.
     */
    private void updateTitle(Graph graph, String titleStr) {

        Title title = new Title();
        Paragraph paragraph = new Paragraph();
        Span span = new Span();
        span.set(titleStr);
        paragraph.add(span);
        title.add(paragraph);
        graph.setTitle(title);
    }

    /**
     * Collects every procedural query in the report whose type is supportVectorMachine, in visit
     * order; the list is empty when there are none.
     */
    private List<ProceduralQuery> findSVMProceduralQueries()
    {
        List<ProceduralQuery> retval = new ArrayList<ProceduralQuery>();
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(this.report, ProceduralQuery.class);
        if (elements != null)
        {
            for (ReportElement element:elements)
            {
                // If the procedural query type = supportVectorMachine, add to the return list
                ProceduralQuery procQuery = (ProceduralQuery)element;
                String type = procQuery.getType();
                if ("supportVectorMachine".equals(type))
                    retval.add(procQuery);
            }
        }
        return retval;
    }

    private DataSource findGenResourceDataSource(ProceduralQuery procQuery)
    {
        DataSource retval = null;

        // Get the dataDefinition parent of the procedural query
        ReportElement parent = procQuery.getParent();
        if (parent != null)
        {
            // The query's parent is cast to DataDefinition; its name is what a GeneratedResource
            // records as its generator.
            String ddName = ((DataDefinition)parent).getName();
            if (ddName != null)
            {
                // Get all the generated resources
                List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(this.report, GeneratedResource.class);
                if (elements != null)
                {
                    for (ReportElement element:elements)
                    {
                        // Find the generated resource whose generator matches the dataDefinition name
                        GeneratedResource genResource = (GeneratedResource)element;
                        // The search stops at the first generated resource with a matching
                        // generator. If that resource's parent is not a DataSource, the result
                        // stays null and no later match is tried.
                        if (ddName.equals(genResource.getGenerator()))
                        {
                            // The generatedResource parent should be a dataSource
                            ReportElement grParent = genResource.getParent();
                            if ((grParent != null) && (grParent instanceof DataSource))
                                retval = (DataSource)grParent;
                            break;
                        }
                    }
                }
            }
        }

        return retval;
    }

    private void fixupSVMXref(DataSource dataSource)
    {
        // Find the dynamic data item whose purpose is "predictedBinary" and update its xref "model level" to "0" (not "_1")
        BusinessItemFolder bizFolder = dataSource.getBusinessItemFolder();
        if (bizFolder != null)
        {
            // Only direct children of the data source's business item folder are examined, not
            // nested folders.
            List<BusinessItemFolderContentInterface> bizFolderList = bizFolder.getBusinessItemFolderContentList();
            if (bizFolderList != null)
            {
                for (BusinessItemFolderContentInterface bizItem:bizFolderList)
                {
                    if (bizItem instanceof DynamicDataItem)
                    {
                        DynamicDataItem dynDataItem = (DynamicDataItem)bizItem;
                        String purpose = dynDataItem.getPurpose();
                        if ("predictedBinary".equals(purpose))
                        {
                            String xref = dynDataItem.getExternalReference();
                            // Only references ending in _1 change: the final character is replaced
                            // with 0, so a reference such as m_1 becomes m_0. Other references are
                            // left as they are.
                            if (xref.endsWith("_1"))
                            {
                                xref = xref.substring(0, xref.length()-1) + "0";
                                dynDataItem.setExternalReference(xref);
                            }
                        }
                    }
                }
            }
        }
    }
}
