package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.util.List;

/**
 * ReportElementInterface is the top level interface for the Java BIRD model Java classes
 * corresponding to the elements in the report XML file.
 */
public interface ReportElementInterface
{
    /** returns the parent ReportElement of this element */
    ReportElement getParent();

    /**
     * sets the parent ReportElement of this element
     *
     * @param parent
     */
    void setParent(ReportElement parent);

    /** Returns a string identifying this report element */
    @Override
    String toString();

    /**
     * should be overridden by subclasses to return all the child elements of this Java BIRD Model
     * element; this method is used only occasionally, and not during parsing as it is slow
     *
     * @return returns a List containing all the Java BIRD Model child elements of this element
     */
    List getChildren();

    /**
     * builds and fills in the Rom Bean (DTO) counterpart of the Java BIRD model element
     * 
     * @param dictionary
     *            the dictionary keeping track of previously created Rom Beans (DTOs)
     * @return the Rom Bean
     */
    RomReportElementInterface makeRomBean(BeanElementDictionary dictionary);

    /**
     * Fills in minimal Rom Bean (DTO) references; called by subclasses
     * 
     * @param bean
     *            the Rom Bean to be loaded
     * @param dictionary
     *            the dictionary keeping track of previously created Rom Beans (DTOs)
     */
    void fillRomBean(RomReportElementInterface bean, BeanElementDictionary dictionary);

    /**
     * loads the Java object and returns the object (in case null was passed in) should be overridden
     * and called by subclasses
     * 
     * @param romBean
     *            the Rom Bean to be loaded
     * @param beanToElementMap
     *            the dictionary keeping track of all Java BIRD Model objects
     * @return the self (who) BIRD Model element
     */

    ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap);

}
