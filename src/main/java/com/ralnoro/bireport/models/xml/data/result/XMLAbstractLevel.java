/*
 * Reads and writes the attributes shared by result levels: unique level name, label, format and
 * start member. Each method acts only when handed an AbstractLevel, or a RomAbstractLevel for ROM
 * output. It handles the four attributes first and then passes the same element to
 * XMLReportElement for the rest. XMLConstantLevel sets its own attributes and then calls into
 * these methods.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.AbstractLevel;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractLevel;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractLevel extends XMLReportElement {

  public static final String ATTR_UNIQUELEVELNAME = "uniqueLevelName";

  public static final String ATTR_LABEL = "label";

  public static final String ATTR_FORMAT = "format";

  public static final String ATTR_START_MEMBER = "startMember";

  /**
   * Loads an abstract level.
   * 
   * @param element the element
   * @param parent the parent element
   * @param environment the environment
   * @throws IOException if an IOException occurs
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    // Any other element type is ignored: no attribute is read and the base class load is not run
    // for it.
    if (element instanceof AbstractLevel) {
      AbstractLevel elem = (AbstractLevel) element;
      elem.setUniqueLevelName(loadAttribute(ATTR_UNIQUELEVELNAME, null));
      elem.setLabel(loadAttribute(ATTR_LABEL, null));
      elem.setFormat(loadAttribute(ATTR_FORMAT, null));
      elem.setStartMember(loadAttribute(ATTR_START_MEMBER, null));
      // The attributes and the parent link are set before the base class load runs on the same
      // element.
      elem.setParent(parent);
      super.loadElement(elem, parent, environment);
    }
  }

  /**
   * Save abstract element
   * 
   * @param element the element
   * @param environment the environment
   * @throws IOException if an IOException occurs
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    // Stays false unless the element is an AbstractLevel. In that case the four attributes and the
    // base class data are written and true is returned, so a false result tells the caller the
    // type did not match.
    boolean result = false;
    if (element instanceof AbstractLevel) {
      AbstractLevel elem = (AbstractLevel) element;
      saveAttribute(ATTR_UNIQUELEVELNAME, elem.getUniqueLevelName());
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_START_MEMBER, elem.getStartMember());
      super.saveElement(elem, environment);
      result = true;
    }
    return result;
  }

  /**
   * ROM counterpart: the same four attributes in the same order, read from a RomAbstractLevel
   * bean, with the base ROM save running last.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomAbstractLevel) {
      RomAbstractLevel elem = (RomAbstractLevel) rombean;
      saveAttribute(ATTR_UNIQUELEVELNAME, elem.getUniqueLevelName());
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_START_MEMBER, elem.getStartMember());
      super.saveElement(elem);
      result = true;
    }
    return result;
  }

}
