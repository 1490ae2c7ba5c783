package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSorts;
import com.ralnoro.bireport.models.rom.history.state.RomGraphState;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStates;
import com.ralnoro.bireport.models.rom.history.state.RomViewports;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Variant state object for <code>Graph</code> report elements. It holds the
 * viewports, renderer states and discrete sorts of a graph.
 *
 */
public class GraphState extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface {

    @Override
    public Graph getElementObject() {
        // The cast assumes this state is always attached to a Graph. Any other element object
        // causes a ClassCastException.
        return (Graph) elementObject;
    }

    private Viewports viewports;

    /**
     * Get the <code>zoom</code> and <code>pan</code> properties defined for
     * continuous ranges, certain measure axes, and the axis families.
     *
     * @return the <code>zoom</code> and <code>pan</code> properties defined.
     */
    public Viewports getViewports() {
        return viewports;
    }

    /**
     * Set the <code>zoom</code> and <code>pan</code> properties defined for
     * continuous ranges, certain measure axes, and the axis families.
     *
     * @param viewports the <code>zoom</code> and <code>pan</code> properties
     * defined.
     */
    public void setViewports(Viewports viewports) {
        // The old viewports are detached before the new ones are attached, so a replaced child
        // never keeps pointing at this state. Passing null only detaches.
        if (this.viewports != null) {
            this.viewports.setParent(null);
        }
        this.viewports = viewports;
        if (this.viewports != null) {
            // Setting the parent here ties the child's position in the tree to this state, which
            // visitors and ownership checks rely on.
            this.viewports.setParent(this);
        }
    }

    private RendererStates rendererStates;

    /**
     * Get the list of states defined for each renderer in the graph.
     *
     * @return the list of states defined for each renderer in the graph.
     */
    public RendererStates getRendererStates() {
        return rendererStates;
    }

    /**
     * Set the list of states defined for each renderer in the graph.
     *
     * @param rendererStates the list of states defined for each renderer in
     * the graph.
     */
    public void setRendererStates(RendererStates rendererStates) {
        // This follows the same detach-then-attach order as setViewports. Null clears both the
        // field and the old child's parent.
        if (this.rendererStates != null) {
            this.rendererStates.setParent(null);
        }
        this.rendererStates = rendererStates;
        if (this.rendererStates != null) {
            this.rendererStates.setParent(this);
        }
    }

    private DiscreteSorts discreteSorts;

    /**
     * Get the sorts defined for discrete ranges in the graph.
     *
     * @return the sorts defined for discrete ranges in the graph.
     */
    public DiscreteSorts getDiscreteSorts() {
        return discreteSorts;
    }

    /**
     * Set the sorts defined for discrete ranges in the graph.
     *
     * @param discreteSorts the sorts defined for discrete ranges in the
     * graph.
     */
    public void setDiscreteSorts(DiscreteSorts discreteSorts) {
        // This follows the same ownership handoff as the other child setters. The previous sorts
        // lose their parent before being replaced.
        if (this.discreteSorts != null) {
            this.discreteSorts.setParent(null);
        }
        this.discreteSorts = discreteSorts;
        if (this.discreteSorts != null) {
            this.discreteSorts.setParent(this);
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

        // visit this element
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Only next lets the children be visited. Any other result from this element's own visit
        // ends here and is returned unchanged.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        // visit viewports
        if (viewports != null) {
            // Children are visited in a fixed order: viewports, renderer states, then discrete
            // sorts. A stop from any of them skips the rest.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(viewports)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        // visit renderer states
        if (rendererStates != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(rendererStates)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        // visit discrete sorts
        if (discreteSorts != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(discreteSorts)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        // direct children visited
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reusing a bean already built for this key keeps shared elements from being converted
        // twice.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomGraphState newGraphStateBean = new RomGraphState();
        fillRomBean(newGraphStateBean, dictionary);
        return newGraphStateBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        // import this level's model to bean attributes
        RomGraphState bean = (RomGraphState) createdBean;
        // A null child leaves the corresponding bean property untouched rather than setting it to
        // null.
        if (viewports != null) {
            bean.setViewports((RomViewports) viewports.makeRomBean(dictionary));
        }
        if (rendererStates != null) {
            bean.setRendererStates((RomRendererStates) rendererStates.makeRomBean(dictionary));
        }
        if (discreteSorts != null) {
            bean.setDiscreteSorts((RomDiscreteSorts) discreteSorts.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        // import base class data
        super.loadFromRomBean(romBean, beanToElementMap);

        // import this level's bean attributes to model
        RomGraphState bean = (RomGraphState) romBean;
        RomViewports beanViewports = bean.getViewports();
        if (beanViewports != null) {
            // A bean without viewports leaves any existing viewports in place. The setter
            // re-parents the newly built child to this state.
            setViewports((Viewports) ReportElementFactory.makeReportElement(beanViewports, beanToElementMap));
        }
        RomRendererStates beanRendererStates = bean.getRendererStates();
        if (beanRendererStates != null) {
            // The bean is rebuilt through the factory with the shared map, so an element already
            // created for this bean is reused.
            setRendererStates((RendererStates) ReportElementFactory.makeReportElement(beanRendererStates, beanToElementMap));
        }
        RomDiscreteSorts beanDiscreteSorts = bean.getDiscreteSorts();
        if (beanDiscreteSorts != null) {
            setDiscreteSorts((DiscreteSorts) ReportElementFactory.makeReportElement(beanDiscreteSorts, beanToElementMap));
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        GraphState duplicate = new GraphState();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base class fills the inherited state first. The duplicate passed in must therefore
        // already be a GraphState.
        GraphState dup = (GraphState) super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (viewports != null) {
            // Each child is deep-copied and attached through its setter, so the copy owns its own
            // children and their parent is the duplicate.
            dup.setViewports((Viewports) viewports.deepCopy(copyArtifacts));
        }
        if (rendererStates != null) {
            dup.setRendererStates((RendererStates) rendererStates.deepCopy(copyArtifacts));
        }
        if (discreteSorts != null) {
            dup.setDiscreteSorts((DiscreteSorts) discreteSorts.deepCopy(copyArtifacts));
        }
        return dup;
    }
}
