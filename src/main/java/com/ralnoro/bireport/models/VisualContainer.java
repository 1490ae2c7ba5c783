/*
 * Holds an ordered list of child visual elements plus an optional stack navigation control, and
 * carries both through visitor walks, conversion to and from ROM beans, and deep copies. The list
 * field is created once and never reassigned: setters copy into it, while getList and
 * getVisualElements hand out the live list. Conversion to a bean goes makeRomBean, then
 * fillRomBean, which converts each child and the control with the same dictionary. Loading and
 * deep copying rebuild children in list order, then attach the control through its setter so its
 * parent points at this container.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomStackNavigationControl;
import com.ralnoro.bireport.models.rom.RomVisualContainer;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Class VisualContainer is a container of visual elements.
 */
public
class VisualContainer extends VisualElement  implements DeepCopyingElementInterface, ReportElementListInterface<VisualElement> {
    
    private StackNavigationControl stackNavigationControl;

    public StackNavigationControl getStackNavigationControl() {
        return stackNavigationControl;
    }

    /**
     * The old control is detached by clearing its parent before it is replaced, and the new one
     * gets this container as parent; passing null only detaches the current control.
     */
    public void setStackNavigationControl(StackNavigationControl stackNavigationControl) {
        if (this.stackNavigationControl != null) {
            this.stackNavigationControl.setParent(null);
        }
        this.stackNavigationControl = stackNavigationControl;
        if (this.stackNavigationControl != null) {
            this.stackNavigationControl.setParent(this);
        }
    }
    
    // Visual Element list
    private List<VisualElement> visualElementList = new ArrayList<VisualElement>();

    @Override
    public int size() {
        return getVisualElements().size();
    }

    @Override
    public VisualElement get(int index){
        // An index at or past the end yields null instead of throwing. For example, with two
        // elements get(2) returns null. A negative index still reaches List.get and throws
        // IndexOutOfBoundsException.
        return (index< size())?visualElementList.get(index):null;
    }

    @Override
    public void add(VisualElement visualElement) {
        visualElementList.add(visualElement);
    }

    @Override
    public boolean contains(VisualElement visualElement) {
        return visualElementList.contains(visualElement);
    }
    
    /**
     * Returns the live internal list, so changes made through it change this container's children
     * directly.
     */
    public List<VisualElement> getList() {
        return visualElementList;
    }
    
    /**
     * Delegates to setVisualElements, which copies the given elements rather than keeping the
     * caller's list.
     */
    public void setList(List<VisualElement> list) {
        setVisualElements(list);
    }

    @Override
    public List getChildren() {
        List  children = super.getChildren();
        return children;
    }
    /**
     * {@inheritDoc }
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome( visitor );
        if( c != ReportElementVisitorInterface.Continuation.next )
            return c;
        // The visual elements and then the navigation control are visited here, and a stop from any
        // of them ends the walk.
        for (VisualElement visualElement : visualElementList) {
            if( ReportElementVisitorInterface.Continuation.stop == visitor.down( visualElement ) )
                return ReportElementVisitorInterface.Continuation.stop;
        }
        if( stackNavigationControl != null &&
                ReportElementVisitorInterface.Continuation.stop == visitor.down( stackNavigationControl ) )
            return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // If an element with this key was already converted, the stored bean is returned, so an
        // element reached twice maps to a single bean.
        if ( dictionary.containsKey(getKey()) ) {
            // Bean already created, return existing bean object
            return dictionary.get(getKey());
        } else {
            RomVisualContainer containerBean = new RomVisualContainer();
            fillRomBean(containerBean, dictionary);
            return containerBean;
        }        
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        super.fillRomBean(createdBean, dictionary);
        RomVisualContainer bean = (RomVisualContainer) createdBean;
        // Children are converted in list order, each by its own makeRomBean with the shared
        // dictionary.
        final List<RomVisualElement> elements = new ArrayList<RomVisualElement>();
        for (Object element : getVisualElements()) {
            elements.add((RomVisualElement) ((ReportElementInterface) element).makeRomBean(dictionary) );
        }
        bean.setVisualElements(elements);
        if (stackNavigationControl != null) {
            bean.setStackNavigationControl((RomStackNavigationControl)stackNavigationControl.makeRomBean(dictionary));
        }
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomVisualContainer bean = (RomVisualContainer) romBean;
        
        // A null list in the bean means no children. Loaded children are appended to whatever the
        // list already holds.
        List<RomVisualElement> romVisualElements = bean.getVisualElements();
        if (romVisualElements != null) {
            for (RomVisualElement childRomVisualElement : romVisualElements) {
                visualElementList.add((VisualElement)ReportElementFactory.makeReportElement(childRomVisualElement, beanToElementMap));
            }
        }
        RomStackNavigationControl beanStackNavigationControl = bean.getStackNavigationControl();
        if (beanStackNavigationControl != null) {
            // Going through the setter makes the loaded control's parent this container.
            this.setStackNavigationControl((StackNavigationControl)ReportElementFactory.makeReportElement(beanStackNavigationControl, beanToElementMap));
        }
        return this;        
    }

    /** {@inheritDoc } */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The copy is split in two steps: this creates an empty container, and fillDeepCopy fills
        // it, so fillDeepCopy can also populate an instance created elsewhere.
        VisualContainer duplicateContainer = new VisualContainer();
        return fillDeepCopy(copyArtifacts, duplicateContainer);
    }

    /** {@inheritDoc } */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        VisualContainer duplicate = (VisualContainer)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for (VisualElement visualElement : visualElementList) {
            // Each child is deep-copied with the same copyArtifacts and appended to the
            // duplicate's internal list through its getter.
            duplicate.getVisualElements().add(visualElement.deepCopy(copyArtifacts));
        }
        if (stackNavigationControl != null) {
            duplicate.setStackNavigationControl((StackNavigationControl)stackNavigationControl.deepCopy(copyArtifacts));
        }
        return duplicate;
    }
        
    // **************************  JavaBeans properties  ****************************************
    public List getVisualElements() {
        return visualElementList;
    }

    public void setVisualElements(List<VisualElement> visualElementList) {
        // This identity check keeps the list from being wiped. Calling
        // setVisualElements(getList()) without it would clear the shared list first, and addAll
        // would then add nothing.
        if (this.visualElementList == visualElementList) {
            return;
        }
        this.visualElementList.clear();
        // A null argument leaves the container empty. Otherwise the elements are copied, so later
        // changes to the caller's list do not reach this container.
        if (visualElementList != null) {
            this.visualElementList.addAll(visualElementList);
        }
    }
}
