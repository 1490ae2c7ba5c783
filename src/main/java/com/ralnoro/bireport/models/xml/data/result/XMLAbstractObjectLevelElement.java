/*
 * Reads and writes the content key and size attributes common to object-level result elements,
 * then hands the element to XMLReportElement. Loading is an overload typed to
 * AbstractObjectLevelElement that returns the same element it was given. Saving takes a generic
 * ReportElement or ROM bean and checks its type first. XMLAbstractResultData builds on both paths.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractObjectLevelElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractObjectLevelElement;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractObjectLevelElement extends XMLReportElement {

  /**
   * the element name
   */
  public static final String ElementName = "AbstractObjectLevelElement";

  /**
   * attribute content key
   */
  private static final String ATTR_contentKey = "contentKey";

  /**
   * used to specify the size
   */
  private static final String ATTR_size = "size";

  /**
   * loads attributes
   * 
   * @param elem specified element
   * @param parent its parent
   * @param environment the environment
   */
  public ReportElement loadElement(AbstractObjectLevelElement elem, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    // No type check is done here, because the parameter type already fixes the element kind; size
    // is read as a long rather than a string.
    elem.setContentKey(loadAttribute(ATTR_contentKey));
    elem.setSize(loadLongAttribute(ATTR_size));
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    // Returns the same instance that was passed in, now filled.
    return elem;
  }

  /**
   * Save this element.
   * 
   * @param element the element
   * @param environment the environment
   * @throws IOException
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    // True only when the element matched and both attributes and the base class data were written;
    // otherwise nothing is written and false is returned.
    boolean result = false;
    if (element instanceof AbstractObjectLevelElement) {
      AbstractObjectLevelElement elem = (AbstractObjectLevelElement) element;
      saveAttribute(ATTR_contentKey, elem.getContentKey());
      saveLongAttribute(ATTR_size, elem.getSizeAsLong());
      super.saveElement(elem, environment);
      result = true;
    }
    return result;
  }

  /**
   * ROM counterpart: the same two attributes taken from a RomAbstractObjectLevelElement, followed
   * by the base ROM save.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomAbstractObjectLevelElement) {
      RomAbstractObjectLevelElement elem = (RomAbstractObjectLevelElement) rombean;
      saveAttribute(ATTR_contentKey, elem.getContentKey());
      saveLongAttribute(ATTR_size, elem.getSizeAsLong());
      super.saveElement((RomReportElement) elem);
      result = true;
    }
    return result;
  }

}
