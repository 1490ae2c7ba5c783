/*
 * Ordered container of TemplateLookup children held in a ChildElementList owned by this element.
 * It is walked by visitors, marshalled into a RomTemplateLookups bean with one child bean each,
 * rebuilt from such a bean through the factory, and deep-copied child by child. The list field is
 * never replaced: setTemplateLookupList and loadFromRomBean only change its contents, so the
 * ChildElementList built with this owner and accessor stays in place.
 */
package com.ralnoro.bireport.models.templates;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookup;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookups;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class TemplateLookups extends ReportElement implements ReportElementListInterface<TemplateLookup> {

    /**
     * The accessor returns the child list of a given TemplateLookups, so the list can reach the
     * matching list on another element of this type.
     */
    List<TemplateLookup> templateLookupList = new ChildElementList<TemplateLookup>(this, TemplateLookup.class,
            new ChildElementListAccessor() {
                @Override
                public List getChildList(ReportElement otherElement) {
                    return ((TemplateLookups)otherElement).getTemplateLookupList();
                }
            }
    );

    public List<TemplateLookup> getTemplateLookupList() {
        return templateLookupList;
    }

    public void setTemplateLookupList(List<TemplateLookup> templateLookupList) {
        // Passing the held list back in returns early, because clearing first would empty the
        // source before addAll copies from it.
        if (this.templateLookupList == templateLookupList) {
            return;
        }
        this.templateLookupList.clear();
        // A null argument leaves the list empty; otherwise the entries are copied in order.
        if (templateLookupList != null) {
            this.templateLookupList.addAll(templateLookupList);
        }
    }

    @Override
    public void add(TemplateLookup templateLookup) {
        templateLookupList.add(templateLookup);
    }

    @Override
    public TemplateLookup get(int index) {
        // An index at or past the end returns null instead of throwing.
        if (index < templateLookupList.size()) {
            return templateLookupList.get(index);
        }
        return null;
    }

    @Override
    public int size() {
        return getTemplateLookupList().size();
    }

    @Override
    public boolean contains(TemplateLookup th) {
        return templateLookupList.contains(th);
    }



    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // The base visit runs first, and any result other than next is passed back without
        // descending into the children.
        ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }
        for (TemplateLookup templateLookup : templateLookupList) {
            // A stop from any child ends the walk at once; any other result moves on to the next
            // child.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(templateLookup)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }



    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // If it has been generated in the bean tree already then we must not generate it again
        if (dictionary.containsKey(getKey())) {
            // Returning the existing bean keeps one bean per key when this container is reached
            // again.
            return dictionary.get(getKey());
        }

        RomTemplateLookups newTemplateLookupsBean = new RomTemplateLookups();

        // populate the bean
        fillRomBean(newTemplateLookupsBean, dictionary);

        // return the new bean
        return newTemplateLookupsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        // make the base class info
        super.fillRomBean(createdBean, dictionary);

        // Children are marshalled in list order with the shared dictionary, so a child that
        // already has a bean reuses it.
        List<RomTemplateLookup> listRomTemplateLookup = new ArrayList<RomTemplateLookup>();
        for (TemplateLookup element : getTemplateLookupList()){
            RomTemplateLookup childRomTemplateLookup = (RomTemplateLookup) element.makeRomBean(dictionary);
            listRomTemplateLookup.add(childRomTemplateLookup);
        }

        // marshall local fields
        RomTemplateLookups bean = (RomTemplateLookups) createdBean;

        // The bean gets a newly built list, so later changes to this element's children don't
        // affect the bean's list.
        bean.setTemplateLookupList(listRomTemplateLookup);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        // unmarshall base class fields
        super.loadFromRomBean(romBean, beanToElementMap);

        // unmarshall local fields
        RomTemplateLookups bean = (RomTemplateLookups) romBean;

        // Loaded children are appended to the current list, so loading into an instance that
        // already has children adds to them.
        List<TemplateLookup> listTemplateLookup = getTemplateLookupList();

        List<RomTemplateLookup> listRomTemplateLookup = bean.getTemplateLookupList();

        // if no elements, just return
        if (listRomTemplateLookup == null){
            return this;
        }

        // for each of the elements, create a new TemplateLookup from the factory
        // add the extracted TemplateLookup to the list we have accumulating on our class instance
        for (RomTemplateLookup childRomTemplateLookup : listRomTemplateLookup) {
            // Each child bean becomes an element through the factory with the same map, so its
            // name references can be resolved or postponed there.
            TemplateLookup childTemplateLookup = (TemplateLookup)ReportElementFactory.makeReportElement(childRomTemplateLookup, beanToElementMap);
            listTemplateLookup.add(childTemplateLookup);
        }
        return this;
    }



    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        // A fresh container is created and then filled by fillDeepCopy.
        TemplateLookups duplicate = new TemplateLookups();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        // handle base class
        TemplateLookups duplicate = (TemplateLookups) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // list fields: copy into newly allocated objects
        for (TemplateLookup nextTemplateLookup : getTemplateLookupList()) {
            // Each child is deep-copied with the shared artifacts and appended to the duplicate's
            // list in the original order.
            duplicate.getTemplateLookupList().add((TemplateLookup) nextTemplateLookup.deepCopy(copyArtifacts));
        }

        return duplicate;

    }

}
