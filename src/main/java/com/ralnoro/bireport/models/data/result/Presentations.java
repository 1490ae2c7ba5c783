package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomPresentation;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defines a list of presentations.
 */
public class Presentations extends ReportElement 
implements ReportElementListInterface<Presentation>, SemanticValidationInterface {

    /**
     * Checks for zero-length sub-elements
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An empty presentation list is only flagged during semantic validation.
        if (presentationList.size() == 0) {
            sve.empty(this);
        }
    }
    /**
     * List of the child presentations.
     */
    List<Presentation> presentationList = 
        new ChildElementList<Presentation>(this, Presentation.class,
                new ChildElementListAccessor() {
                    // Lets ChildElementList reach the list of another Presentations; the element
                    // is assumed to be a Presentations.
                    public List getChildList(ReportElement otherElement) 
                    { return  ((Presentations) otherElement).getPresentationList(); }
        });
    
    
    /**
     * List of the child presentations.
     */
    public List<Presentation> getPresentationList() {
        return presentationList;
    }
    
    /**
     * childElementHandler is attached to a local list and/or otherElement upon construction of this object,
     * so the following code replaces the contents of the original list, so the same list will be used.
     * @param presentationList  the source list -- copy the data from this one.
     */
    public void setPresentationList(List<Presentation> presentationList) {
        // Passing the live list back in would clear it before the copy and lose every entry, so
        // that case returns early.
        if (this.presentationList == presentationList) {
            return;
        }
        // Clearing and refilling keeps the same ChildElementList with its owner binding; null
        // leaves it empty.
        this.presentationList.clear();
        if (presentationList != null) {
            this.presentationList.addAll(presentationList);
        }
    }
    
    /**
     * Adds a presentation definition to the list.
     * @param presentation the presentation to add
     */
    public void add(Presentation presentation) {
        presentationList.add(presentation);
    }
    
    /**
     * Retrieves presentation definition at indicated position in the list 
     * @param index  0-based index into the list to get.
     * @return the found presentation or null if index is past the end
     */
    public Presentation get(int index) {
        // An index past the end gives null; a negative index throws.
        if (index < presentationList.size()) {
            return presentationList.get(index);
        }
        return null; 
    }
    
    /**
     * Number of presentations
     * @return the number of presentations
     */
    public int size() {
        return getPresentationList().size();
    }
    
    /**
     * Returns true if the presentation is contained in this list
     * @param presentation the presentation to check
     * @return true if in the list
     */
    public boolean contains(Presentation presentation) {
        return presentationList.contains(presentation);
    }
    
    /** for double-dispatch */
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // The parent is visited before the children; a non-next answer returns before any child is
        // visited.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        // The first child visit that returns stop ends the walk.
        for (Presentation p : presentationList) {
            if (Continuation.stop == visitor.down(p)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    
    /* Converting to a ROM Presentations bean */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomPresentations newPresentationsBean;
        // A bean already built for this key is returned unchanged.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        newPresentationsBean = new RomPresentations();
        fillRomBean(newPresentationsBean, dictionary);
        return newPresentationsBean;
    }

    /*
     * fill ROM bean
     * 
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Child beans are built in list order after the parent's fill; each must be a
        // RomPresentation.
        super.fillRomBean(createdBean, dictionary);
        List<RomPresentation> listRomPresentation = new ArrayList<RomPresentation>();
        Presentation element;
        for (Iterator iter = getPresentationList().iterator(); iter.hasNext(); ) {
            element = (Presentation) iter.next();
            listRomPresentation.add((RomPresentation)element.makeRomBean(dictionary));
        }
        RomPresentations bean = (RomPresentations)createdBean;
        bean.setPresentationList(listRomPresentation);
    }

    /*
     * (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // Children from the bean are appended after any existing entries; a null list adds none.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomPresentations bean = (RomPresentations)romBean;
        List<Presentation> listPresentation = getPresentationList();
        List<RomPresentation> listRomPresentation = bean.getPresentationList();
        if (listRomPresentation != null) {
            for(RomPresentation childRomPresentation : listRomPresentation) {
                listPresentation.add((Presentation)ReportElementFactory.makeReportElement(childRomPresentation, beanToElementMap));
            }
        }
        return this;
    }
    
    /* Deep copy */
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Presentations duplicate = new Presentations();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
     
    /**
     * Called by {@link #deepElementCopy(DeepCopyArtifacts)} above. 
     * @param duplicateElement duplicate element
     */
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // Each presentation is deep-copied in order into the duplicate's own child list.
        Presentations dup = (Presentations) super.fillDeepCopy(copyArtifacts, duplicateElement);
        Presentation nextPresentation;
        for (Iterator iter = getPresentationList().iterator(); iter.hasNext(); ) {
            nextPresentation = (Presentation) iter.next();
            dup.getPresentationList().add((Presentation) nextPresentation.deepCopy(copyArtifacts));
        }
        return dup;
    }
    
}
