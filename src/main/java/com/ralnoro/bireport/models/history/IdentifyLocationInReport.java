/*
 * Builds a short human-readable location for a report element, such as a section label followed by
 * container labels and the element's own label, joined with " -> ". identifyLocation walks from
 * the element up its parent chain. It hands the first query, data definition, data source, section
 * or visual element it meets to a matching describer. Data definitions and queries are described
 * through the visual element that uses them. Visual elements are placed by searching every
 * section's media containers, then composite visuals, then graphs that list them as supplemental
 * visuals.
 */
package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.MultipleDataVisualElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.composite.CompositeVisuals;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

import java.lang.reflect.Method;
import java.util.List;

public class IdentifyLocationInReport
{
    /**
     * theReport is searched for visual elements, the view and composite visuals; theElement is
     * where the upward walk starts.
     */
    private SASReport theReport;
    private ReportElement  theElement;
    /**
     * arrow separates path segments; noName completes the fallback text for a section that has no
     * label.
     */
    private static String arrow = " -> ";
    private static String noName = "(no name)";
    
    /*
     * The constructor.
     */
    public IdentifyLocationInReport (SASReport reportArg, ReportElement elementArg) 
    {
        theReport = reportArg;
        theElement = elementArg;
    }

    /*
     * Drive the identification process itself.
     * It starts at the current element and then walks up the tree until it finds a search condition that matches. 
     */
    public String identifyLocation()
    {
        // For each element the checks run in this order, and the nearest element on the chain,
        // starting with the given element itself, that matches any check decides the result. A
        // chain with no match yields an empty string.
        for (ReportElement el = theElement; el != null; el = el.getParent()) {
            if (el instanceof BaseAbstractQuery )
            {
                return identifyQuery( (BaseAbstractQuery)el );
            }

            if (el instanceof DataDefinition) {
                return identifyDataDefinition( (DataDefinition)el, true );
            }

            if (el instanceof DataSource) {
                return identifyDataSource( (DataSource)el );
            }

            if (el instanceof Section) {
                return identifySection( (Section)el );
            }
            
            if (el instanceof VisualElement) {
                return identifyVisualElement( (VisualElement)el );
            }
        }
        
        return "";
    }
    
    /*
     * A wrapper method which instantiates a new IdentifyLocationInReport instance and calls it. 
     */
    public static String getLocation(ReportElement element)
    {
        // The report searched is the one the element returns from getSASReport.
        IdentifyLocationInReport ident = new IdentifyLocationInReport(element.getSASReport(), element);
        return ident.identifyLocation();
    }
    
    /*
     * Identifies a DataDefinition by the visual element that uses it.
     */
    private String identifyDataDefinition (DataDefinition dd, boolean includeType)
    {
        String notFound = "";
        String ddname = dd.getName();
        // An unnamed definition cannot be matched against any visual, so it is reported as not
        // found.
        if (Utils.isEmpty(ddname)) {
            return notFound;
        }
        
        List<VisualElement> elements = theReport.getVisualElements().getVisualElementList();
        for (VisualElement element : elements) {
            if (element instanceof MultipleDataVisualElement) {
                MultipleDataVisualElement visual = (MultipleDataVisualElement)element;

                List<String> rds = visual.getResultDefinitionList();
                // A visual matches if its result-definition list names this definition or, for a
                // Graph, if its data name does. The first match in the report's visual element
                // order is described.
                for (String rd : rds) {
                    if (ddname.equals(rd)) {
                        return identifyVisualElement(element);
                    }
                }

                if (visual instanceof Graph) {
                    Graph graph = (Graph)visual;
                    if (ddname.equals(graph.getDataName())) {
                        return identifyVisualElement(element);
                    }
                }
            }
        }
        
        return notFound;
    }
    
    /*
     * Identifies a DataSource by just returning the name of its Table. 
     */
    private String identifyDataSource (DataSource ds)
    {
        if (ds == null) {
            return "";
        }
        
        CasResource cas = ds.getCasResource();
        // A data source is described only through its CAS table; for example, table SALES gives
        // "DataSource SALES". No CAS resource gives an empty string.
        if (cas != null) {
           String tableName = cas.getTable();
           return "DataSource " + tableName;
        }
        return "";
    }
    
    /*
     * Identifies a Query by the location of its DataDefinition followed by the query's class name.
     */
    private String identifyQuery (BaseAbstractQuery query)
    {
        // The query is placed through its parent, cast to DataDefinition, and its short class name
        // is appended directly with no separator.
        DataDefinition dd = (DataDefinition)query.getParent();
        
        /*
         * Find the report element with which the DataDefinition connects
         */
        String ret = identifyDataDefinition(dd, false);
        
        return ret + query.getShortClassName();
    }
    
    /*
     * Identify a Section by its Label. 
     */
    private String identifySection (Section section)
    {
        String label = section.getLabel();
        // A null label falls back to "Page (no name)"; an empty label is returned as it is.
        if (label != null) {
            return label;
        }

        return "Page " + noName;    
    }
    
    /*
     * Identify a VisualElement.
     * It first finds the Section containing the VisualElement, and then
     * appends the VisualElement's own label. 
     */
    private String identifyVisualElement (VisualElement el)
    {
        String sectionID = findSectionOfVisualElement(el);
        
        /*
         * If the report element has a label, use it 
         */
        String label = getStringAttribute(el, "getLabelAttribute") ;
        if (label != null) {
            return sectionID + arrow + label; 
        }
        
        // Without a label, the element is described as the Graph that lists it among its
        // supplemental visuals, if any. That Graph is then placed and labelled in its own right.
        VisualElement pointer = findGraphReferencingVisualElement(el);
        if (pointer != null) {
            return identifyVisualElement(pointer);
        }
        
        return sectionID;
    }
    
    /*
     * Find the Section label and container path of a VisualElement.
     */
    private String findSectionOfVisualElement(VisualElement visualElement)
    {
        View            view    = theReport.getView();
        
        String          visualID   =  visualElement.getName();
        if (view != null) {
            if (visualID == null) {
                return null;
            }
            
            List<Section> sections = view.getSections();
            for (Section section : sections) {
                Body body = section.getBody();
                if (body == null) continue;
                List<MediaContainer>    containers = body.getMediaContainerList();
                for (MediaContainer container : containers) {
                    // The first media container whose contents hold the element, directly or
                    // nested, decides the result. For example, an element inside container "Sales"
                    // in section "Page 1" gives "Page 1" + " -> Sales".
                    List<ContainedElement>  contents = container.getContainedElementList();
                    String  found = findReportElementInContainer(contents, visualElement);
                    if (found != null) {
                        String ret = section.getLabel() + found;
                        return ret;
                    }
                }
            }
        }
        
        /*
         * Maybe the VisualElement is a supplemental visual of a CompositeVisual
         */
        CompositeVisuals compositeVisuals = theReport.getCompositeVisuals();
        // When the view search fails, a supplemental visual of a CompositeVisual is placed by the
        // CompositeContainer that shows that composite. The result is the container's section path
        // plus the composite visual's label.
        if (compositeVisuals != null) {
            List<CompositeVisual> visuals = compositeVisuals.getCompositeVisualList();
            for (CompositeVisual visual : visuals) {
                List<String> refs = visual.getSupplementalVisualList();
                for(String ref : refs) {
                    if (visualID.equals(ref)) {
                        String compositeVisualName = visual.getName();
                        
                        /*
                         * Look for a CompositeContainer with this visual as its main component.
                         */
                        List<VisualElement>  ves = theReport.getVisualElements().getVisualElementList();
                        for (VisualElement ve : ves) {
                            if (ve instanceof CompositeContainer) {
                                CompositeContainer cc = (CompositeContainer)ve;
                                String compositeRef = cc.getComposite();
                                if (compositeVisualName.equals(compositeRef)) {
                                    String sectionID = findSectionOfCompositeContainer(cc);
                                    String label = visual.getLabelAttribute();
                                    return sectionID + arrow + label;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Here null, unlike an empty string, signals that the element was found nowhere.
        return null;
    }
    
    /*
     * Find the Section label and container path of a CompositeContainer.
     */
    private String findSectionOfCompositeContainer(CompositeContainer compositeContainer)
    {
        View            view    = theReport.getView();
        
        String          visualID   =  compositeContainer.getName();
        if (view != null) {
            if (visualID == null) {
                return null;
            }
            
            List<Section> sections = view.getSections();
            for (Section section : sections) {
                Body body = section.getBody();
                if (body == null) continue;
                List<MediaContainer>    containers = body.getMediaContainerList();
                for (MediaContainer container : containers) {
                    List<ContainedElement>  contents = container.getContainedElementList();
                    String  found = findReportElementInContainer(contents, compositeContainer);
                    if (found != null) {
                        String ret = section.getLabel() + found;
                        return ret;
                    }
                }
            }
        }
        
        // Unlike findSectionOfVisualElement, a miss here yields an empty string, not null.
        return "";
    }
    
    /*
     * We're trying to find the element within its Section.
     * In particular we're looking for its name into a ContainedElement list
     * and its containers. 
     */
    private String findReportElementInContainer(List<ContainedElement> contents,UniquelyNamedElementInterface el)
    {
        if (contents.size() == 0) {
            return null;
        }
        
        // The result is "" when the element is referenced directly in these contents and null when
        // it is not found at all. Otherwise it holds the labels of the containers passed through,
        // each preceded by the arrow.
        String              name = el.getName();
        for (ContainedElement content: contents) {
            String ref = content.getReference();
            if (name.equals(ref))
            {
                return "";
            }
            
            if (content instanceof Container) {
                List<ContainedElement>  nestings = ((Container)content).getContainedElementList(); 
                String down = findReportElementInContainer(nestings, el);
                if (down != null) {
                    // Trace: a nested container labelled "Sales" with the element directly inside
                    // gets down = "", so ret becomes " -> Sales". A layout container has an empty
                    // label and adds nothing, but it still reports the element as found.
                    String ourLabel = findVisualContainerLabel((Container)content);
                    
                    String  ret = ourLabel;
                    if (Utils.isNotEmpty(ourLabel)) {
                        ret = arrow + ret;
                    }
                    if (Utils.isNotEmpty(down)) {
                        ret = ret + down;
                    }
                    return ret;
                }
            }
        }
        
        return null;
    }
    
    /*
     * Figure out whether the passed element is a supplemental visual of a Graph.
     * If so, return the Graph.
     */
    private Graph findGraphReferencingVisualElement(UniquelyNamedElementInterface el)
    {
        String name = el.getName();
        
        List<VisualElement> visualElements = theReport.getVisualElements().getVisualElementList();
        // The first Graph whose supplemental visual list holds this element's name is returned; if
        // none does, the result is null.
        for (VisualElement visualElement : visualElements) {
            if (visualElement instanceof Graph) {
                Graph graph = (Graph)visualElement;
                List<String> refs = graph.getSupplementalVisualList();
                for(String ref : refs) {
                    if (name.equals(ref))
                    {
                        return (Graph)visualElement;
                    }
                }
            }
        }
        
        return null;
    }
    
    /*
     * Find the VisualContainer name of a Container.
     */
    private String findVisualContainerLabel(Container container)
    {
        VisualElement referent = container.getReferenceObject();
        // Only a visual container that is not a layout or composite subcontainer contributes a
        // label; the others yield an empty string, so they add no segment to the path.
        if (referent instanceof VisualContainer && !isLayoutContainer(referent))
        {
            String name = referent.getLabelAttribute();
            return name;
        }
        return "";
    }

    /*
     * Answer true if the passed element is a Layout or CompositeSubcontainer.
     */
    private boolean isLayoutContainer(ReportElement referent)
    {
        // The cast relies on the caller having already checked that referent is a VisualContainer.
        VisualContainer vc = (VisualContainer)referent;
        
        EditorProperties props = vc.getEditorProperties();
        if (props != null) {
            List<EditorProperty> propertyList = props.getEditorPropertyList();
            for (EditorProperty prop : propertyList) {
                // Only the editor property keyed visualType is examined, and either of the two
                // values below marks the container as a layout container.
                if ("visualType".equals(prop.getPropertyKey())) {
                    String value = prop.getValue();
                    if ("LAYOUT_CONTAINER".equals(value) || "COMPOSITE_SUBCONTAINER".equals(value))
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    
    /*
     * Return the String value returned by the named getter, or null if it cannot be called.
     */
    private String getStringAttribute(ReportElement el, String getterName) {
        try {
            // getMethod finds only public methods with no parameters. A missing method, a
            // non-String result or an exception thrown by the getter all end in null.
            Method method = el.getClass().getMethod(getterName);
            String description = (String)method.invoke(el);
            return description;
        }
        catch(Exception ex) {
            // fall through and report no value
        }
        return null;
    }
}
