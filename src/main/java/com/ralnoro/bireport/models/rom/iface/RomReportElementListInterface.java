package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;

import java.util.List;

/**
 * A list of report elements, serialized as a collapsed list.
 *
 */
@JsonListCollapse
@TypescriptIgnoreType
public interface RomReportElementListInterface<RRE> {

    /**
     * Return the list.
     *
     */
    public List<RRE> list();

    /**
     * Set the list.
     *
     * @param list list object
     */
    public void putList(List<RRE> list);

    /**
     * Returns element i of the list.
     *
     */
    public RRE item(int index);

    /**
     * Appends new element to the list.
     *
     * @param element appended
     */
    public void add(RRE element);

    /**
     * Returns the list size.
     */
    public int size();

    /**
     * Does the list contain this element?
     *
     * @param element tested
     */
    public boolean contains(RRE element);
}
