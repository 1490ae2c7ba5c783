package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomKPIState;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Variant state object for <code>KPI</code> report elements. The KPI state
 * holds the list of visible gauges.
 *
 */
public class KPIState extends VisualElementState implements InternallyReferringInterface, VisualElementStateInterface {

    @Override
    public KPI getElementObject() {
        // The cast assumes the state's element object is a KPI. Any other type causes a
        // ClassCastException.
        return (KPI) elementObject;
    }

    private VisibleGauges visibleGauges;

    /**
     * Get the list of gauges that are to be made visible.
     *
     * @return the list of gauges that are to be made visible.
     */
    public VisibleGauges getVisibleGauges() {
        return visibleGauges;
    }

    /**
     * Set the list of gauges that are to be made visible.
     *
     * @param visibleGauges the list of gauges that are to be made visible.
     */
    public void setVisibleGauges(VisibleGauges visibleGauges) {
        // The previous gauges are detached before replacement so that they no longer report this
        // state as parent. Null only detaches.
        if (this.visibleGauges != null) {
            this.visibleGauges.setParent(null);
        }
        this.visibleGauges = visibleGauges;
        if (this.visibleGauges != null) {
            // Attaching the parent here makes the gauges part of this state's subtree for visitors
            // and ownership.
            this.visibleGauges.setParent(this);
        }
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

        // visit this element
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Only next continues into the gauges. A stop, or any other result from this state's own
        // visit, is returned immediately.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        // visit visibleGauges
        if (visibleGauges != null) {
            // The gauges are the only direct child. A stop from them is passed up so the whole
            // walk ends.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(visibleGauges)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        // direct children visited
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already converted under this key returns its existing bean instead of a
        // second one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomKPIState newKPIStateBean = new RomKPIState();
        fillRomBean(newKPIStateBean, dictionary);
        return newKPIStateBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // import base class data
        super.fillRomBean(createdBean, dictionary);

        // import this level's model to bean attributes
        RomKPIState bean = (RomKPIState) createdBean;

        // Without gauges, the bean's gauges property is not set at all.
        if (visibleGauges != null) {
            bean.setVisibleGauges((RomVisibleGauges) visibleGauges.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        // import base class data
        super.loadFromRomBean(romBean, beanToElementMap);

        // import this level's bean attributes to model
        RomKPIState bean = (RomKPIState) romBean;
        RomVisibleGauges beanVisibleGauges = bean.getVisibleGauges();
        // Missing gauges in the bean leave any current gauges unchanged. New gauges are parented
        // through the setter.
        if (beanVisibleGauges != null) {
            setVisibleGauges((VisibleGauges) ReportElementFactory.makeReportElement(beanVisibleGauges, beanToElementMap));
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        KPIState duplicate = new KPIState();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        KPIState dup = (KPIState) super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (visibleGauges != null) {
            // The gauges are deep-copied with the shared artifacts, so the duplicate gets its own
            // child whose parent is the duplicate.
            dup.setVisibleGauges((VisibleGauges) visibleGauges.deepCopy(copyArtifacts));
        }
        return dup;
    }
}
