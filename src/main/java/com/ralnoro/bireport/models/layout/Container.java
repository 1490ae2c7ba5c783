/*
 * Represents a contained element that itself holds an ordered list of contained children and a
 * single layout. The child list is a ChildElementList tied to this container, and its add rejects
 * nested containing elements while a slide or stack layout is set. For that reason, the loading
 * and copying paths set the layout before adding children. Visiting, deep copying and ROM
 * conversion each handle the inherited parts first, then the layout, then every child in list
 * order.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for holding an element that can contain other elements.
 *
 */
public class Container extends ContainedElement implements ContainingElementInterface,
        ReportElementListInterface<ContainedElement> {

    /**
     * The accessor lets the list reach the child list of another Container passed in as a
     * ReportElement.
     */
    private List<ContainedElement> containedElementList = new ChildElementList<ContainedElement>(this, Container.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Container) otherElement).getContainedElementList();
        }
    }) {
        // Throws IllegalArgumentException when the child can itself contain elements and the
        // current layout is slide or stack. The layout is read at add time, so setLayout does not
        // re-examine children already present. The method always reports true.
        @Override
        public boolean add(ContainedElement subElement) {
            // slide and stack layouts do not allow nested containers
            if (subElement != null && subElement instanceof ContainingElementInterface) {
                if (layout != null) {
                    if (isSlideOrStackLayout(layout)) {
                        throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.slide.nesting.txt"));
                    }
                }
            }
            super.add(subElement);
            return true;
        }
    };
    private AbstractLayoutElement layout;

    private boolean isSlideOrStackLayout(AbstractLayoutElement layout) {
        return layout instanceof SlideLayout || layout instanceof StackLayout;
    }


    @Override
    public AbstractLayoutElement getLayout() {
        return layout;
    }

    /**
     * Detaches the previous layout before attaching the new one; passing null removes the layout.
     */
    @Override
    public void setLayout(AbstractLayoutElement layout) {
        if (this.layout != null) {
            this.layout.setParent(null);
        }

        this.layout = layout;

        if (this.layout != null) {
            this.layout.setParent(this);
        }
    }

    /**
     * Each typed accessor returns the layout only when it is of that type, and null otherwise.
     */
    public RelativeLayout getRelativeLayout() {
        if (layout instanceof RelativeLayout) {
            return (RelativeLayout) layout;
        }
        return null;
    }

    public SlideLayout getSlideLayout() {
        if (layout instanceof SlideLayout) {
            return (SlideLayout) layout;
        }
        return null;
    }

    public TiledLayout getTiledLayout() {
        if (layout instanceof TiledLayout) {
            return (TiledLayout) layout;
        }
        return null;
    }

    public ResponsiveLayout getResponsiveLayout() {
        if (layout instanceof ResponsiveLayout) {
            return (ResponsiveLayout) layout;
        }
        return null;
    }

    /**
     * After the inherited traversal, visits the layout and then each child in order; a stop from
     * any of them ends the walk at once, while other results move on.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        if (layout != null) {
            c = visitor.down(layout);
            if (ReportElementVisitorInterface.Continuation.stop == c) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        for (ContainedElement q : containedElementList) {
            c = visitor.down(q);
            if (ReportElementVisitorInterface.Continuation.stop == c) {
                return c;
            }
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * Starts from an empty Container so that the whole fillDeepCopy chain populates the duplicate.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Container duplicate = new Container();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        Container duplicate  = (Container) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The layout is copied before the children so that the duplicate's add applies the same
        // nesting rule to the copied children.
        if (getLayout() != null) {
            duplicate.setLayout((AbstractLayoutElement) getLayout().deepCopy(copyArtifacts));
        }

        for (Object subEl : getContainedElementList()) {
            ReportElement nextContained = (ReportElement) subEl;
            duplicate.getContainedElementList().add((ContainedElement) nextContained.deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    /**
     * Builds the layout bean for whatever layout subclass is held, then sets a freshly converted
     * child list in order; an empty container yields an empty list.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomContainer bean = (RomContainer) createdBean;
        AbstractLayoutElement curRelativeLayout = getLayout();
        if (curRelativeLayout != null) {
            bean.setLayout((RomAbstractLayoutElement) curRelativeLayout.makeRomBean(dictionary));
        }
        List<RomContainedElement> listRomContainedElement = new ArrayList<RomContainedElement>();
        for (Object o : getContainedElementList()) {
            ReportElementInterface element = (ReportElementInterface) o;
            listRomContainedElement.add((RomContainedElement) element.makeRomBean(dictionary));
        }
        bean.setContainedElementList(listRomContainedElement);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomContainer bean = (RomContainer) romBean;
        // Reapplies the bean's reference after the inherited load; per setReference, a non-empty
        // value that differs from a resolved visual's name drops that object.
        this.setReference(bean.getReference());
        RomAbstractLayoutElement beanLayout = bean.getLayout();
        // The layout is restored before the children so that the nesting check in add runs against
        // it.
        if (beanLayout != null) {
            this.setLayout((AbstractLayoutElement) ReportElementFactory.makeReportElement(beanLayout, beanToElementMap));
        }

        List<ContainedElement> listContainedElement = getContainedElementList();
        List<RomContainedElement> listRomContainedElement = bean.getContainedElementList();
        // Children are appended to the current list rather than replacing it, and a missing bean
        // list leaves the current list unchanged.
        if (listRomContainedElement != null && listContainedElement != null) {
            for (RomContainedElement childRomContainedElement : listRomContainedElement) {
                listContainedElement.add((ContainedElement)ReportElementFactory.makeReportElement(childRomContainedElement, beanToElementMap));
            }
        }
        return this;
    }

    /**
     * Returns the bean already stored under this element's key, so a container reached twice maps
     * to one bean; otherwise a new RomContainer is filled.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomContainer bean = new RomContainer();
        this.fillRomBean(bean, dictionary);
        return bean;
    }

    @Override
    public List<ContainedElement> getContainedElementList() {
        return containedElementList;
    }

    /**
     * Copies the elements into the existing ChildElementList rather than adopting the caller's
     * list, which keeps the nesting rule in force. Passing the internal list returns early,
     * because clearing first would empty the source before addAll; null only clears.
     */
    @Override
    public void setContainedElementList(List<ContainedElement> containedElementList) {
        if (this.containedElementList == containedElementList) {
            return;
        }

        this.containedElementList.clear();

        if (containedElementList != null) {
            this.containedElementList.addAll(containedElementList);
        }
    }

    @Override
    public int size() {
        return getContainedElementList().size();
    }

    /**
     * An index at or past the end yields null; with three children, get(3) returns null.
     */
    @Override
    public ContainedElement get(int index) {
        return index < size() ? containedElementList.get(index) : null;
    }

    /**
     * Goes through the overridden list add, so the slide or stack nesting check applies.
     */
    @Override
    public void add(ContainedElement containedElement) {
        containedElementList.add(containedElement);
    }

    @Override
    public boolean contains(ContainedElement containedElement) {
        return containedElementList.contains(containedElement);
    }

}
