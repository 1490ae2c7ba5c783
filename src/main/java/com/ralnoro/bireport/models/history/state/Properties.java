/*
 * Holds an ordered list of Property children in a ChildElementList bound to this instance.
 * Validation warns about repeated property keys and reports an empty list. welcome walks a visitor
 * into each property in order. makeRomBean and fillRomBean convert the list to RomProperty beans
 * through a shared dictionary. loadFromRomBean appends elements built by ReportElementFactory, and
 * deepElementCopy with fillDeepCopy appends a deep copy of each property to a blank instance.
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
import com.ralnoro.bireport.models.rom.history.state.RomProperties;
import com.ralnoro.bireport.models.rom.history.state.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Properties extends ReportElement implements ReportElementListInterface<Property>,
        SemanticValidationInterface {

    /**
     * Each key is checked against the keys seen before it, so every extra occurrence gives one
     * warning: keys a, b, a, a give two warnings, both for a. ArrayList.contains accepts null, so
     * two null keys also warn. An empty list gives no warning, only the empty failure below.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {

        // Generate a warning for duplicate keys.
        List<String> keys = new ArrayList<>();
        for (Property property : propertyList) {
            String key = property.getPropertyKey();
            if ( keys.contains(key) ) { // already have one
                sve.warnFromResource(this, "semantics.state.Properties.duplicateKey.fmt",
                        key);
            }
            // Every key is added, even a repeated one; this does not change the warning count,
            // since contains already matched it.
            keys.add(key);
        }

        // flag an empty list
        if ( propertyList.size() == 0 ) {
            sve.empty(this);
        }
    }




    /**
     * The accessor reads the list from another element by casting it to Properties, so it expects
     * one.
     */
    List<Property> propertyList
            = new ChildElementList<>( this, Property.class,
            new ChildElementListAccessor() {

                @Override
                public List getChildList( ReportElement otherElement ) {
                    return ( ( Properties)otherElement ).getPropertyList();
                }
            });

    public List<Property> getPropertyList() {
        return propertyList;
    }

    /**
     * Entries are copied into the existing list, so its owner binding is kept. The same-list check
     * avoids clearing the source before addAll reads it. A null argument leaves the list empty.
     */
    public void setPropertyList( List<Property> propertyList ) {
        if ( this.propertyList == propertyList )
        {
            return;
        }
        this.propertyList.clear();
        if ( propertyList != null )
        {
            this.propertyList.addAll( propertyList );
        }
    }

    @Override
    public void add( Property property )
    {
        this.propertyList.add( property );
    }

    /**
     * An index at or past the end yields null, e.g. with one property get(1) returns null.
     */
    @Override
    public Property get( int index )
    {
        if (index < propertyList.size())
        {
            return propertyList.get( index );
        }
        else
        {
            return null;
        }
    }

    @Override
    public int size()
    {
        return getPropertyList().size();
    }

    @Override
    public boolean contains( Property parameter )
    {
        return propertyList.contains( parameter );
    }



    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        // The base class visits first; any result other than next is returned as is and no
        // property is visited.
        ReportElementVisitorInterface.Continuation continuation = super.welcome( visitor );
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        // visit each of the general sub-elements
        for( Property child: propertyList ) {
            // A stop from any property ends the walk at once; other results go on to the next
            // property.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down( child ) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }

            // visitor will return to this level, so no return to
            // child is needed!
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    // Rom model support

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // If the dictionary already has a bean under this key it is returned instead of building a
        // new one.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomProperties newPropertiesBean
                = new RomProperties();
        fillRomBean( newPropertiesBean, dictionary );
        return newPropertiesBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        // The base fields are filled first; each property bean is made with the same dictionary,
        // so a property already converted reuses its bean.
        super.fillRomBean( createdBean, dictionary );

        List<RomProperty> listRomProperty
                = new ArrayList<>();
        for (Property element: getPropertyList()) {
            listRomProperty
                    .add((RomProperty)
                            ((ReportElementInterface)element).makeRomBean( dictionary ));
        }
        // createdBean must be a RomProperties, or this cast throws ClassCastException.
        RomProperties bean = (RomProperties) createdBean;

        bean.setPropertyList( listRomProperty );
    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        // Properties from the bean are appended without clearing the current list, so a fresh
        // element ends up in the bean's order; a null bean list adds nothing.
        super.loadFromRomBean( romBean, beanToElementMap );
        RomProperties bean = (RomProperties)romBean;

        List<Property> listProperty = getPropertyList();
        List<RomProperty> listRomProperty = bean.getPropertyList();
        if ( listRomProperty != null ) {
            for ( RomProperty childRomProperty : listRomProperty ) {
                listProperty
                        .add(( Property ) ReportElementFactory.makeReportElement(
                                childRomProperty, beanToElementMap));
            }
        }
        return this;
    }


    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        Properties duplicate = new Properties();

        // fillDeepCopy does the copying into this blank instance.
        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        // The base class fills the shared fields and returns duplicateElement, cast back here.
        Properties dup = (Properties) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        for (Property nextProperty : getPropertyList() ) {
            // Each property is deep copied with the same copyArtifacts and appended in order, so
            // duplicate keys in the original stay duplicated in the copy.
            dup.getPropertyList().add(
                ( Property ) nextProperty.deepCopy(
                copyArtifacts));
        }
        return dup;
    }
}
