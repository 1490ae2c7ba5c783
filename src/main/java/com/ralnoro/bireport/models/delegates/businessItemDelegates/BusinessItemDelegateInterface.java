/*
 * Declares access to business items both as reference names and as resolved objects.
 */
package com.ralnoro.bireport.models.delegates.businessItemDelegates;

import com.ralnoro.bireport.models.data.live.BusinessItem;

import java.util.List;

/**
 * Delegate methods interface for the business item objects collection.
 */
public interface BusinessItemDelegateInterface {
    /**
     * If only objects are held, the shown delegate returns a new list of their names, so additions
     * to that list are lost.
     */
    List< String > getBusinessItemList();
    void setBusinessItemList(final List< String > businessItemNameList);

    List< BusinessItem > getBusinessItemObjectList();
    void setBusinessItemObjectList(final List< BusinessItem > businessItemList);
}
