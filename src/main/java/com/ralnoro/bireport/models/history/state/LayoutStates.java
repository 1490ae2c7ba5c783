/*
 * Holds an ordered list of layout states as children of this element, kept in a ChildElementList
 * bound to this instance, so all edits act on that one list object. Validation reports an empty
 * list, and welcome walks a visitor down into each child in list order. makeRomBean and
 * fillRomBean turn this element and its children into Rom beans through a shared dictionary.
 * loadFromRomBean rebuilds the children from a bean through ReportElementFactory. deepElementCopy
 * hands a blank instance to fillDeepCopy, which appends a deep copy of each child.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStateInterface;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutStates;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class LayoutStates extends ReportElement
    implements ReportElementListInterface<LayoutStateInterface>,
        SemanticValidationInterface {

    /**
     * Adds only one kind of failure: an empty list is reported through sve.empty; a list with one
     * or more states adds nothing here.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {

        // Flag this layout as empty.
        if( layoutStateInterfaceList.size() == 0 ) {
            sve.empty( this );
        }
    }

    /**
     * The accessor lets the ChildElementList read the same list from another element; it casts
     * that element to LayoutStates, so it expects one.
     */
    List<LayoutStateInterface> layoutStateInterfaceList
            = new ChildElementList<>(this, LayoutStateInterface.class,
                                    new ChildElementListAccessor() {

        @Override
        public List getChildList( ReportElement otherElement ) {
            return ( ( LayoutStates )otherElement ).getLayoutStateInterfaceList();
        }
    });

    public List<LayoutStateInterface> getLayoutStateInterfaceList() {
        return layoutStateInterfaceList;
    }

    /**
     * Entries are copied into the existing list rather than replacing the field, so the owner
     * binding of the ChildElementList is kept. Passing this list itself returns early, because
     * clear() would otherwise empty the source before addAll. A null argument leaves the list
     * empty.
     */
    public void setLayoutStateInterfaceList( List<LayoutStateInterface> layoutStateInterfaceList ) {
        if ( this.layoutStateInterfaceList == layoutStateInterfaceList )
        {
            return;
        }
        this.layoutStateInterfaceList.clear();
        if ( layoutStateInterfaceList != null )
        {
            this.layoutStateInterfaceList.addAll( layoutStateInterfaceList );
        }
    }

    @Override
    public void add( LayoutStateInterface layoutState )
    {
        this.layoutStateInterfaceList.add( layoutState );
    }

    /**
     * An index at or past the end yields null instead of an exception, e.g. with two states get(2)
     * returns null.
     */
    @Override
    public LayoutStateInterface get( int index )
    {
        if (index < layoutStateInterfaceList.size())
        {
            return layoutStateInterfaceList.get( index );
        }
        else
        {
            return null;
        }
    }

    @Override
    public int size()
    {
        return getLayoutStateInterfaceList().size();
    }

    @Override
    public boolean contains( LayoutStateInterface parameter )
    {
        return layoutStateInterfaceList.contains( parameter );
    }


    /**
     * The base class visits this element first; any result other than next is passed back
     * unchanged, and then no child is visited.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        ReportElementVisitorInterface.Continuation continuation = super.welcome( visitor );
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        // visit each of the general sub-elements
        for( LayoutStateInterface child: layoutStateInterfaceList ) {
            // The cast is needed because the list holds the interface type; a stop from any child
            // ends the whole walk at once.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down( (ReportElement)child ) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }

            // the visitor will return to this level, so no return to child
            // is needed. In particular, no call to child.welcome(visitor)
        }
        return ReportElementVisitorInterface.Continuation.next;
    }



    // Rom model support
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // If the dictionary already holds a bean under this element's key, that bean is returned
        // instead of building a second one.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomLayoutStates newLayoutStatesBean
            = new RomLayoutStates();
        fillRomBean( newLayoutStatesBean, dictionary );
        return newLayoutStatesBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        // The base fields are filled first; each child bean is then made with the same dictionary,
        // so a child already in the dictionary reuses its bean.
        super.fillRomBean( createdBean, dictionary );

        List<RomLayoutStateInterface> listRomLayoutStateInterface
                = new ArrayList<>();
        for (LayoutStateInterface element: getLayoutStateInterfaceList()) {
            listRomLayoutStateInterface
                    .add((RomLayoutStateInterface)((ReportElementInterface)element)
                            .makeRomBean( dictionary ));
        }
        // createdBean must be a RomLayoutStates, as made by makeRomBean, or this cast throws
        // ClassCastException.
        RomLayoutStates bean = (RomLayoutStates) createdBean;

        bean.setLayoutStateInterfaceList( listRomLayoutStateInterface );
    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        // Children from the bean are appended to the current list without clearing it first, so on
        // a fresh element the list ends up in the bean's order; a null bean list adds nothing.
        super.loadFromRomBean( romBean, beanToElementMap );
        RomLayoutStates bean = (RomLayoutStates)romBean;

        List<LayoutStateInterface> listLayoutStateInterface = getLayoutStateInterfaceList();
        List<RomLayoutStateInterface> listRomLayoutStateInterface = bean.getLayoutStateInterfaceList();
        if ( listRomLayoutStateInterface != null ) {
            for ( RomLayoutStateInterface childRomLayoutStateInterface : listRomLayoutStateInterface ) {
                listLayoutStateInterface
                        .add(( LayoutStateInterface )ReportElementFactory.makeReportElement(
                             childRomLayoutStateInterface, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
        throws ReportDeepCopyException {
        LayoutStates duplicate = new LayoutStates();

        // fillDeepCopy does all the copying into the blank instance made here.
        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        // The base class fills the shared fields and returns duplicateElement, which is then cast
        // back to this type.
        LayoutStates dup = (LayoutStates) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        for (LayoutStateInterface nextLayoutStateInterface : getLayoutStateInterfaceList() ) {
            // Each child is deep copied with the same copyArtifacts and appended in the original
            // order, so the copy owns its own children.
            dup.getLayoutStateInterfaceList().add((LayoutStateInterface)((DeepCopyingElementInterface)nextLayoutStateInterface)
                    .deepCopy( copyArtifacts ));
        }

        return dup;
    }
}
