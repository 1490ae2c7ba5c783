/*
 * Holds an ordered list of Timeframe children and carries them through the report model's
 * operations: validation, visiting, deep copying, conversion to a RomTimeframes bean and loading
 * back from one. The children live in a ChildElementList bound to this element, and setTimeframes,
 * add, copying and loading all append to that one list. Bean conversion returns an existing bean
 * when the dictionary already holds one under this element's key, and it passes the same
 * dictionary to every child. Loading hands the same element map to each child, so a child's name
 * lookups and postponed resolvers use it too.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframes;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 * A collection of Timeframe objects.
 * 
 */
public class Timeframes extends ReportElement implements ReportElementListInterface<Timeframe>, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty collection is reported as a validation failure here; nothing stops it from
        // being empty when it is built or set.
        if (this.timeframes.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * The accessor reaches the child list of another Timeframes instance, so the list code can
     * work with the matching list on other elements.
     */
    private List<Timeframe> timeframes = new ChildElementList<Timeframe>(this, Timeframes.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Timeframes)otherElement).getTimeframes();
        }
    });
    
    public List<Timeframe> getTimeframes() {
        return timeframes;
    }

    public void setTimeframes(final List<Timeframe> timeframes) {
        // The clear happens first, so the call replaces the contents; passing null leaves the list
        // empty.
        this.timeframes.clear();
        if (timeframes != null) {
            this.timeframes.addAll(timeframes);
        }
    }
    
    /**
     * Returns the timeframe at the given index, or <code>null</code> if the
     * index is past the end of the list.
     */
    public Timeframe getTimeframe(int i) {
        // Only an index at or past the end yields null; a negative index is passed to the list's
        // get unchecked.
        if (i < timeframes.size()) {
            return timeframes.get(i);
        }
        return null;
    }

    @Override
    public int size() {
        return getTimeframes().size();
    }
    
    @Override
    public Timeframe get(int index) {
        // Same rule as getTimeframe: with two timeframes, index 1 returns the second one and index
        // 2 returns null.
        return (index < size() ? timeframes.get(index) : null);
    }
    
    @Override
    public void add(Timeframe timeframe) {
        timeframes.add(timeframe);
    }

    @Override
    public boolean contains(Timeframe timeframe) {
        return timeframes.contains(timeframe);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(final ReportElementVisitorInterface visitor) {
        final ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        // Children are visited in list order, and a stop from any child ends the walk at once; any
        // other result moves on to the next child.
        for (Timeframe q: timeframes) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    /**
     * Create a deep copy of this object and all contained objects.
     * 
     * @return deep copy of this object.
     */
    @Override
    public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        final Timeframes duplicate = new Timeframes();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts, final ReportElement duplicateElement) throws ReportDeepCopyException {
        final Timeframes dup = (Timeframes)super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each child is deep copied with the same artifacts and in the same order, so the copy
        // keeps the original sequence.
        for (Timeframe type: this.getTimeframes()) {
            dup.getTimeframes().add((Timeframe)type.deepCopy(copyArtifacts));
        }
        return dup;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // The dictionary lookup lets repeated conversions of this element return one bean instead
        // of building a new one each time.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomTimeframes newTimeframesBean = new RomTimeframes();
        fillRomBean(newTimeframesBean, dictionary);
        return newTimeframesBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomTimeframes bean = (RomTimeframes)createdBean;

        // init runs only when there is at least one child, so an empty collection yields a bean on
        // which init was never called.
        if (this.timeframes.size() > 0) {
            bean.init();
            for (Timeframe element: this.timeframes) {
                bean.getTimeframes().add(
                    (RomTimeframe)element.makeRomBean(dictionary));
            }
        }
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomTimeframes bean = (RomTimeframes)romBean;
        
        {
            final List<Timeframe> listGroup = this.getTimeframes();
            final List<RomTimeframe> listRomGroup = bean.getTimeframes();
            // A null bean list loads no children; loaded children are appended after any already
            // in the list.
            if (listRomGroup != null) {
                for (RomTimeframe child: listRomGroup) {
                    // Each child is built through the factory with the shared map, so a Timeframe
                    // whose data item is not yet known can queue its postponed resolver on that
                    // map.
                    listGroup.add((Timeframe) ReportElementFactory.makeReportElement(child, beanToElementMap));
                }
            }
        }

        return this;
    }

}
