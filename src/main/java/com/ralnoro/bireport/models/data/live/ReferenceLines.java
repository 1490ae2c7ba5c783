package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomReferenceLines;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * ReferenceLines is a collection of BusinessItem objects
 */
public class ReferenceLines extends ReportElement implements ReportElementListInterface<BusinessItem> {
    List<BusinessItem> businessItemList;
    
    /** Construct ReferenceLines */ 
    public ReferenceLines() {
        // The list is created in the constructor so the accessor can reach the same list on
        // another ReferenceLines instance.
        businessItemList = new ChildElementList<>(this,
        		BusinessItem.class, 
                new ChildElementListAccessor() { // anonymous class
            @Override
            public List getChildList(ReportElement otherElement) {
                return ( (ReferenceLines)otherElement ).getBusinessItemList();
            }
        });
    }
    
    /**
     *
     * @return list of BusinessItems
     */
    public List<BusinessItem> getBusinessItemList() {
        return businessItemList;
    }

    /**
     * @param businessItemList a list of BusinessItem objects to set
     */
    public void setBusinessItemList(List<BusinessItem> businessItemList) {
        // capture list copying
        if (this.businessItemList == businessItemList) {
            return;
        }
        // The list object itself is kept; only its contents are replaced, and null leaves it
        // empty.
        this.businessItemList.clear();
        if (businessItemList != null) {
            this.businessItemList.addAll(businessItemList);
        }
    }

    /**
     * Adds a BusinessItem to the list.
     * @param businessItem
     */
    @Override
    public void add( BusinessItem businessItem ) {
        this.businessItemList.add( businessItem );
    }
    
    /** returns the indicated child element
     *   @param index position in the list (base 0)
     */    
    @Override
    public BusinessItem get( int index ) {
        BusinessItem returnItem = null;
        // An index past the end gives null instead of an exception; a negative index still throws.
        if (index < this.businessItemList.size()) {
            returnItem = this.businessItemList.get( index );
        }
        return returnItem;
    }
    
    /** returns the number of elements in the list.
     * 
     */
    @Override
    public int size() {
        return this.getBusinessItemList().size();
    }
    
    /**
     * returns true if parameter is contained in list
     * @param parameter the BusinessItem to search for
     */
    @Override
    public boolean contains( BusinessItem parameter ) {
        return this.businessItemList.contains( parameter );
    }
    
    //Welcome
    
    /**
     * Recursively visits nodes.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        
        // first visit this one
        // if not "next" then return it
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Anything but next is passed back without visiting the business items.
        if ( c != ReportElementVisitorInterface.Continuation.next ) {
            return c;
        }
        
        // then visit descendants
        for ( BusinessItem q : this.businessItemList ) {
            // A stop from any business item ends the walk at once and is passed up.
            if ( ReportElementVisitorInterface.Continuation.stop == visitor.down(q) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        // report continue, saying it is okay to do next peer
        return ReportElementVisitorInterface.Continuation.next;     
        
    }
    
    
    // Bean creation

    /** 
     * This routine returns the RomReportElementInterface corresponding to the ReferenceLines.
     * 
     * @param dictionary of already made Bean objects. If object is already in
     *  dictionary, returns that Bean object. If not, creates new one.
     * 
     * @return RomReportElementInterface for this ReferenceLines
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary) {

        // return any existing bean
        if (dictionary.containsKey( this.getKey() )) {
            // Reusing the bean already in the dictionary keeps one bean per element key, so shared
            // items map to one bean.
            return dictionary.get( this.getKey() );
        }

        // create new and transfer properties from element
        RomReferenceLines newReferenceLinesBean = new RomReferenceLines();
        fillRomBean( newReferenceLinesBean, dictionary );
        return newReferenceLinesBean;
    }

    /** 
     * This routine transfers parameters from this element into the indicated Bean.
     * Will throw cast exception if wrong type is provided.
     * 
     * @param createdBean Bean object to be filled
     * @param dictionary used to convert references
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);

        List<RomBusinessItem> listRomBusinessItem = new ArrayList<>();
        for ( BusinessItem element : this.getBusinessItemList() ) {
            // Each item goes through makeRomBean, so an item already in the dictionary is reused
            // rather than converted twice.
            listRomBusinessItem.add( (RomBusinessItem)element.makeRomBean( dictionary ) );
        }
        RomReferenceLines bean = (RomReferenceLines)createdBean;
        bean.setBusinessItemList( listRomBusinessItem );

    }

    /**
     * This routine loads data from the bean into this element.
     *  Will throw cast exception if wrong type is provided.
     *
     * @param romBean is the Bean object to load from
     * @param beanToElementMap is the dictionary of already-loaded objects
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomReferenceLines bean = (RomReferenceLines)romBean;

        List<BusinessItem> listBusinessItem = this.getBusinessItemList();
        List<RomBusinessItem> listRomBusinessItem = bean.getBusinessItemList();
        // A bean with a null list leaves this element's list unchanged; items are appended, not
        // replaced.
        if (listRomBusinessItem != null) {
	        for ( RomBusinessItem childRomBusinessItem : listRomBusinessItem ) {
	        	listBusinessItem.add( (BusinessItem)ReportElementFactory.makeReportElement(childRomBusinessItem, beanToElementMap) );
	        }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // create new ReferenceLines object
        ReferenceLines duplicate = new ReferenceLines();
        // fill it
        return fillDeepCopy( copyArtifacts, duplicate );
     }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // fill in ancestors
        ReferenceLines duplicate = (ReferenceLines) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // make copy of list
        for( BusinessItem nextBusinessItem : this.getBusinessItemList() ) {
            // Each item is deep copied through copyArtifacts so the duplicate does not share
            // BusinessItem objects with this one.
            duplicate.getBusinessItemList().add((BusinessItem)nextBusinessItem.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
