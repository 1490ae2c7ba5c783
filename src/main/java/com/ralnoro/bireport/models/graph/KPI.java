/*
 * Models a KPI report visual: layout settings (column, row and visual limits, fill direction,
 * gutters, gauge scaling), an owned graph and labels, and a list of supplemental visuals. The
 * supplemental visuals are kept in two lists held in step: a name list used while objects are
 * unresolved, and an object list that, once populated, supplies the names and empties the name
 * list. Conversion to and from RomKPI beans, deep copying, visitor walks and reference rewriting
 * all go through these fields. Loading from a bean can register postponed resolvers so that names
 * not yet loaded bind to their visuals later.
 */
package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.conditions.range.Range;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.rom.graph.RomLabels;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as a surrogate referent for its labels' variables and refers to other visuals internally
 * through the supplemental visual names.
 */
public class KPI extends VisualElementWithResultDefinitions implements SurrogateReferentInterface,
        InternallyReferringInterface, SemanticValidationInterface
{
    /**
     * The four settings are boxed so null means unset; plain getters pass the value through
     * coerce, while the AsBoolean and AsInteger getters return the raw value, which bean
     * conversion and deep copy carry so that unset stays unset.
     */
    private Boolean scaleGaugeSize;
    private Integer maxColumns;
    private Integer maxRows;
    private Integer maxVisuals;

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve)
    {
        // The graph check runs before the conditions check, so its warning is still reported when
        // the KPI has no conditions.
        Graph graph = getGraph();
        if (graph != null)
        {
            checkForUnexpectedAttributesOrChildren(graph, sve);
        }
        VisualElementConditions kpiConditions =  getConditions();
        if (kpiConditions == null)
        {
            return;
        }
        // Each condition reference is matched by name against the report-level ranges; a range
        // with the same name and scope "global" yields an error, once per matching range.
        List<VisualElementCondition> kpiConditionList = getConditions().getConditionList();
        if (!Utils.isEmpty(kpiConditionList))
        {
            List<Range> ranges =  getSASReport().getConditions().getRangeList();
            for (VisualElementCondition condition:kpiConditionList)
            {
                String ref = condition.getReference();
                if (ref == null)
                {
                    // Conditions without a reference cannot name a range and are skipped.
                    continue;
                }
                for (Range range:ranges)
                {
                    if (ref.equals(range.getName()))
                    {
                        range.getScope();
                        if ("global".equals(range.getScope()))
                        {
                            sve.errorFromResource(this, "semantics.KPI.localScope.fmt", ref);
                        }
                    }
                }
            }
        }
    }

    private void checkForUnexpectedAttributesOrChildren(Graph graph, SemanticValidationFailures sve)
    {
        // A single warning is issued however many of these attributes or children are set on the
        // graph.
        if (graph.getAction() != null || graph.getLabelAttribute() != null || graph.getDescription() != null
                || graph.getSourceInteractionVariablesObjectList().size() > 0 || graph.getApplyDynamicFilters() != null
                || graph.getApplyDynamicBrushes() != null || graph.getStyleClass() != null || graph.getGeomapDataNameList().size() > 0
                || graph.getSelectionDisabled() != null || graph.getResultDefinitionObjectList().size() > 0
                || graph.getSupplementalVisualObjectList().size() > 0 || graph.getGraphType() != null
                || graph.getGraphSubType() != null || graph.getGeoViewports() != null || graph.getTitle() != null)
        {
            sve.warnFromResource(this, "semantics.KPI.onlyName.txt");
        }
    }

    public boolean isScaleGaugeSize()
    {
        return coerce(scaleGaugeSize);
    }

    public Boolean isScaleGaugeSizeAsBoolean()
    {
        return scaleGaugeSize;
    }

    public void setScaleGaugeSize(Boolean scaleGaugeSize)
    {
        this.scaleGaugeSize = scaleGaugeSize;
    }

    public int getMaxColumns()
    {
        return coerce(maxColumns);
    }

    public Integer getMaxColumnsAsInteger()
    {
        return maxColumns;
    }

    public void setMaxColumns(Integer maxColumns)
    {
        this.maxColumns = maxColumns;
    }

    /**
     * The int overload autoboxes, so this path never stores null.
     */
    public void setMaxColumns(int maxColumns)
    {
        this.maxColumns = maxColumns;
    }

    public int getMaxRows()
    {
        return coerce(maxRows);
    }

    public Integer getMaxRowsAsInteger()
    {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows)
    {
        this.maxRows = maxRows;
    }

    public void setMaxRows(int maxRows)
    {
        this.maxRows = maxRows;
    }

    public int getMaxVisuals()
    {
        // An unset maxVisuals reads as 5 here, while getMaxVisualsAsInteger still returns null.
        return coerce(maxVisuals, 5);
    }

    public Integer getMaxVisualsAsInteger()
    {
        return maxVisuals;
    }

    public void setMaxVisuals(Integer maxVisuals)
    {
        this.maxVisuals = maxVisuals;
    }

    public void setMaxVisuals(int maxVisuals)
    {
        this.maxVisuals = maxVisuals;
    }

    private String fillDirection = null;
    private Length rowGutter = null;
    private Length columnGutter = null;
    private Labels labels = null;
    private Graph graph = null;
    /**
     * Both lists are created once and never replaced; the setters copy into them, and
     * loadFromRomBean and fillDeepCopy add to them directly through the getters.
     */
    private List<String> supplementalVisualList = new ArrayList<>(2);
    private List<VisualElement> supplementalVisualObjectList = new ArrayList<>(2);

    // Names come from the object list when it is populated, otherwise from the stored name list.
    public List<String> getSupplementalVisualList()
    {
        if (Utils.isNotEmpty(supplementalVisualObjectList))
        {
            // A fresh list is built here, so adding to it does not change the KPI; only when no
            // objects are linked is the live stored name list returned.
            List<String> nameList = new ArrayList<String>();
            for (VisualElement obj : supplementalVisualObjectList)
            {
                nameList.add(obj.getName());
            }
            return nameList;
        }
        return supplementalVisualList;
    }

    public void setSupplementalVisualList(List<String> supplementalVisualList)
    {
        // Without this identity guard, the clear below would empty the caller's list before it is
        // copied.
        if (supplementalVisualList == this.supplementalVisualList)
        {
            return;
        }
        this.supplementalVisualList.clear();
        // Objects are dropped only when the new names are non-empty and differ from the current
        // names; for example, with objects A and B, setting ["A","B"] keeps them, setting ["C"]
        // drops them, and setting null or an empty list keeps them.
        if (Utils.isNotEmpty(supplementalVisualList) && !supplementalVisualList.equals(getSupplementalVisualList()))
        {
            supplementalVisualObjectList.clear();
        }
        if (supplementalVisualList != null)
        {
            this.supplementalVisualList.addAll(supplementalVisualList);
        }
    }

    public List<VisualElement> getSupplementalVisualObjectList()
    {
        return supplementalVisualObjectList;
    }

    public void setSupplementalVisuals(String supplementalVisualList)
    {
        // The single string is split by Utils.split and stored as a name list through the same
        // rules as setSupplementalVisualList.
        List<String> items = Utils.split(supplementalVisualList);
        setSupplementalVisualList(items);
    }

    public void setSupplementalVisualObjectList(List<VisualElement> supplementalVisualObjectList)
    {
        // Clearing first would otherwise empty the very list being copied.
        if (supplementalVisualObjectList == this.supplementalVisualObjectList)
        {
            //cannot set to itself
            return;
        }
        this.supplementalVisualObjectList.clear();
        if (Utils.isNotEmpty(supplementalVisualObjectList))
        {
            this.supplementalVisualObjectList.addAll(supplementalVisualObjectList);
        }
        // A non-empty object list empties the stored names so that names come from the objects;
        // setting an empty list leaves the stored names as they were.
        if (Utils.isNotEmpty(this.supplementalVisualObjectList))
        {
            supplementalVisualList.clear();
        }
    }

    public enum FillDirection
    {
        /**
         * Matching and stored values use the tags "horizontal" and "vertical", not the constant
         * names.
         */
        rowWise("horizontal"), columnWise("vertical");
        private String _tag;

        FillDirection(String key)
        {
            _tag = key;
        }

        public String getTag()
        {
            return _tag;
        }

        public static boolean matchesKey(String key)
        {
            return lookup(key) != null;
        }

        /**
         * Builds the comma-separated tag list, "horizontal, vertical", shown in the
         * invalid-argument message.
         */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (FillDirection dt : values())
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        public static FillDirection lookup(String tag)
        {
            for (FillDirection orientation : values())
            {
                // The comparison uses equals, so case must match exactly, and a null tag matches
                // nothing and returns null.
                if (orientation._tag.equals(tag))
                {
                    return orientation;
                }
            }
            return null;
        }
    }

    public String getFillDirection()
    {
        return fillDirection;
    }

    public void setFillDirection(String direction)
    {
        // Delegates with lenient set to false.
        setFillDirection(direction, false);
    }

    public void setFillDirection(String direction, boolean lenient)
    {
        // Null is accepted and clears the value; an unknown tag is reported with the list of valid
        // tags, and the previous value is kept.
        if (direction != null && !FillDirection.matchesKey(direction))
        {
            reportInvalidArgument("bireport.models.kpi.fill.direction.fmt", direction, FillDirection.list(), lenient);
        }
        else
        {
            fillDirection = direction;
        }
    }


    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Returns any bean already recorded under this element's key instead of building a second
        // one.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }

        RomKPI newKPIBean = new RomKPI();
        fillRomBean(newKPIBean, dictionary);
        return newKPIBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        // The superclass fills the inherited parts first; the cast needs the bean to be a RomKPI.
        super.fillRomBean(createdBean, dictionary);
        RomKPI bean = (RomKPI) createdBean;

        // Raw boxed values are copied so that settings left unset stay null in the bean.
        bean.setScaleGaugeSize(isScaleGaugeSizeAsBoolean());
        bean.setColumnGutter(LengthUtils.convertFromLength(getColumnGutter()));
        bean.setRowGutter(LengthUtils.convertFromLength(getRowGutter()));
        bean.setMaxColumns(getMaxColumnsAsInteger());
        bean.setMaxRows(getMaxRowsAsInteger());
        bean.setMaxVisuals(getMaxVisualsAsInteger());
        bean.setFillDirection(getFillDirection());

        Graph curGraph = getGraph();
        if (curGraph != null)
        {
            // Child beans are built with the same dictionary as the KPI's own bean.
            bean.setGraph((RomGraph)curGraph.makeRomBean(dictionary));
        }

        Labels curLabels = getLabels();
        if (curLabels != null)
        {
            bean.setLabels((RomLabels)curLabels.makeRomBean(dictionary));
        }

        // Fill out list of supplemental visuals from the object list and from the name list.
        List<RomVisualElement> listSupplementalVisuals = new ArrayList<RomVisualElement>();
        for(VisualElement element : getSupplementalVisualObjectList())
        {
            listSupplementalVisuals.add((RomVisualElement)element.makeRomBean(dictionary));
        }
        // The object list is always set, even when it is empty, while the name list is set only
        // when it has entries.
        bean.setSupplementalVisualObjectList(listSupplementalVisuals);

        // Copied because the getter may return the live stored list.
        List<String> supplementalVisualNames = new ArrayList<String>(getSupplementalVisualList());
        if (Utils.isNotEmpty(supplementalVisualNames))
        {
            bean.setSupplementalVisualList(supplementalVisualNames);
        }

    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomKPI bean = (RomKPI) romBean;

        setMaxColumns(bean.getMaxColumnsAsInteger());
        setMaxRows(bean.getMaxRowsAsInteger());
        setMaxVisuals(bean.getMaxVisualsAsInteger());
        // Uses the strict setter, so an invalid direction in the bean is reported rather than
        // stored.
        setFillDirection(bean.getFillDirection());
        setColumnGutter(LengthUtils.convertFromRomLength(bean.getColumnGutter()));
        setRowGutter(LengthUtils.convertFromRomLength(bean.getRowGutter()));
        setScaleGaugeSize(bean.isScaleGaugeSizeAsBoolean());

        RomGraph beanGraph = bean.getGraph();
        if (beanGraph != null)
        {
            // setGraph and setLabels also make this KPI the parent of the newly built children.
            setGraph((Graph) ReportElementFactory.makeReportElement(beanGraph, beanToElementMap));
        }

        RomLabels beanLabels = bean.getLabels();
        if (beanLabels != null)
        {
            setLabels((Labels) ReportElementFactory.makeReportElement(beanLabels, beanToElementMap));
        }

        List<VisualElement> listSupplementalVisual = getSupplementalVisualObjectList();
        List<RomVisualElement> listRomSupplementalVisual = bean.getSupplementalVisualObjectList();
        // Objects from the bean take priority; names are read only when the bean carries no
        // supplemental objects.
        if (Utils.isNotEmpty(listRomSupplementalVisual) && listSupplementalVisual != null)
        {
            for (RomVisualElement romSupplementalVisual : listRomSupplementalVisual)
            {
                listSupplementalVisual.add((VisualElement) ReportElementFactory.makeReportElement(romSupplementalVisual, beanToElementMap));
            }
        }
        else
        {
            List<String> listNames = getSupplementalVisualList();
            List<String> listRomNames = bean.getSupplementalVisualList();
            if (listNames != null && listRomNames != null)
            {
                // Objects are bound in name order, and only once every name is known; until then,
                // or if a name never resolves, only the names are kept.
                for (String s : listRomNames)
                {
                    if (Utils.isNotEmpty(s))
                    {
                        listNames.add(s);
                        // Each missing name adds its own resolver, and each one reruns the
                        // whole-list resolve, which returns at once after objects are linked, so
                        // repeated runs are harmless.
                        if (beanToElementMap.get(s) == null)
                        {
                            // Referent not loaded yet; resolve by name later.
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s)
                            {
                                @Override
                                public void resolve(Map<String, ReportElement> names)
                                {
                                    ((KPI)getReferringElement()).resolveSupplementalVisualObjectList(names);
                                }
                            });
                        }
                    }
                }
                // This immediate attempt links objects only if every name is already in the map;
                // otherwise the postponed resolvers try again later.
                resolveSupplementalVisualObjectList(beanToElementMap);
            }
        }

        return this;
    }

    /**
     * Links the visuals of every stored name, in name order, when all of them are in names and no
     * objects are linked yet; when any name is missing, only the names stand.
     */
    public void resolveSupplementalVisualObjectList(Map<String, ReportElement> names)
    {
        // Once objects are linked they are never replaced here.
        if (Utils.isNotEmpty(supplementalVisualObjectList))
        {
            return;
        }
        List<VisualElement> resolved = new ArrayList<VisualElement>();
        for (String name : supplementalVisualList)
        {
            // A name bound to an element that is not a VisualElement throws a ClassCastException
            // at this cast.
            VisualElement visual = (VisualElement) names.get(name);
            if (visual == null)
            {
                // One missing name stops the whole pass with nothing linked; for example, with
                // names [A, B] and only A known, nothing changes until both are present.
                return;
            }
            resolved.add(visual);
        }
        // A non-empty result empties the stored names, which from then on are derived from the
        // linked objects.
        setSupplementalVisualObjectList(resolved);
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        KPI duplicate = new KPI();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
        // The superclass copies the inherited state into the duplicate before the KPI fields are
        // added.
        KPI dup = (KPI)super.fillDeepCopy(copyArtifacts, duplicateElement);

        dup.setMaxColumns(getMaxColumnsAsInteger());
        dup.setMaxRows(getMaxRowsAsInteger());
        dup.setMaxVisuals(getMaxVisualsAsInteger());
        dup.setFillDirection(getFillDirection());
        dup.setScaleGaugeSize(isScaleGaugeSizeAsBoolean());

        // Gutters are copied through LengthUtils.deepCopy rather than shared with the original.
        dup.setColumnGutter(LengthUtils.deepCopy(getColumnGutter()));
        dup.setRowGutter(LengthUtils.deepCopy(getRowGutter()));

        if (getGraph() != null)
        {
            dup.setGraph((Graph) getGraph().deepCopy(copyArtifacts));
        }

        if (getLabels() != null)
        {
            dup.setLabels((Labels) getLabels().deepCopy(copyArtifacts));
        }

        // Linked objects are copied when present, otherwise the stored names; the duplicate's
        // lists are appended to, so they are expected to start empty.
        if (Utils.isNotEmpty(supplementalVisualObjectList))
        {
            List<VisualElement> otherSupplementalVisualList = dup.getSupplementalVisualObjectList();
            if (otherSupplementalVisualList != null)
            {
                for(VisualElement nextVisualElement:getSupplementalVisualObjectList())
                {
                    // Each supplemental visual is deep-copied with the same copy artifacts as the
                    // rest of the element.
                    otherSupplementalVisualList.add((VisualElement)nextVisualElement.deepCopy(copyArtifacts));
                }
            }
        }
        else if (Utils.isNotEmpty(supplementalVisualList))
        {
            List<String> otherNameList = dup.getSupplementalVisualList();
            if (otherNameList != null)
            {
                otherNameList.addAll(supplementalVisualList);
            }
        }

        return dup;
    }

    public Length     getRowGutter()
    {
        return rowGutter;
    }

    public void       setRowGutter(Length rowGutter)
    {
        this.rowGutter = rowGutter;
    }

    public Length     getColumnGutter()
    {
        return columnGutter;
    }

    public void       setColumnGutter(Length columnGutter)
    {
        this.columnGutter = columnGutter;
    }

    public Labels     getLabels()
    {
        return labels;
    }

    public void       setLabels(Labels labels)
    {
        // Detaches the old labels before attaching the new ones, so only the current labels point
        // back to this KPI.
        if (this.labels != null)
        {
            this.labels.setParent(null);
        }
        this.labels = labels;
        if (this.labels != null)
        {
            this.labels.setParent(this);
        }
    }

    public Graph             getGraph()
    {
        return graph;
    }

    public void              setGraph(Graph graph)
    {
        // Keeps the graph's parent link in step with this field in the same way as setLabels.
        if (this.graph != null)
        {
            this.graph.setParent(null);
        }
        this.graph = graph;
        if (this.graph != null)
        {
            this.graph.setParent(this);
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // The superclass visit runs first; any result other than next is returned unchanged.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
        {
            return c;
        }
        if (labels != null)
        {
            // Labels are visited before the graph; only a stop from a child ends the walk, and any
            // other result moves on to the next child.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(labels))
            {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (graph != null)
        {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(graph))
            {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements)
    {
        // Returns whether at least one surrogate reference was added.
        boolean found = false;
        // A KPI without labels has no referents to contribute.
        if (getLabels() == null)
        {
            return found;
        }
        // Adds one surrogate reference for each label that has a variable object; labels without
        // one add nothing.
        for (Label lab : getLabels().getLabelList())
        {
            if (lab.getVariableObject() != null)
            {
                collectedElements.add(new SurrogateReference(this, lab));
                found = true;
            }
        }
        return found;
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // Inherited references are checked before the supplemental visual names, whether those
        // names come from objects or from the stored list.
        if (super.hasReferenceTo(element))
        {
            return true;
        }
        for (String name : getSupplementalVisualList())
        {
            if (element.getName().equals(name))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasReferenceTo(String elementName)
    {
        // The same check as the element overload, but it compares the given name directly.
        if (super.hasReferenceTo(elementName))
        {
            return true;
        }
        for (String name : getSupplementalVisualList())
        {
            if (elementName.equals(name))
            {
                return true;
            }
        }
        return false;
    }


    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        super.changeReferences(fromElement, toElement, purpose);
        // Only visual elements can be supplemental visuals, so other kinds need no further work
        // here.
        if (!(fromElement instanceof VisualElement))
        {
            return;
        }
        String fromElementName = ((VisualElement) fromElement).getName();
        for (int i = 0; i < supplementalVisualObjectList.size(); i++)
        {
            VisualElement supplementalVisual = supplementalVisualObjectList.get(i);
            // Entries are matched by name and replaced in place by toElement; only the object list
            // is searched, so a KPI holding names alone is left unchanged.
            if (supplementalVisual != null && fromElementName.equals(supplementalVisual.getName()))
            {
                supplementalVisualObjectList.set(i, (VisualElement) toElement);
                // Clearing the stored names keeps the names derived from the updated objects.
                supplementalVisualList.clear();
            }
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        super.collectReferences(collected);
        List<String> names = getSupplementalVisualList();
        // Emits one reference for each non-null name, pairing it with the object at the same
        // index, or null when the object list is shorter; for example, a KPI holding only names
        // yields references with null referents.
        for (int i = 0; i < names.size(); i++)
        {
            if (names.get(i) != null)
            {
                VisualElement referent = supplementalVisualObjectList.size() > i ? supplementalVisualObjectList.get(i) : null;
                collected.add(new ReferenceByName(this, referent, names.get(i), 1));
            }
        }
    }
}
