/*
 * Maps the attributes shared by all live data items between XML and two in-memory forms: the
 * AbstractDataItem model and the RomAbstractDataItem bean. Concrete subclasses delegate here for
 * label, external reference, usage, format, aggregation, sort-on and hidden, while
 * XMLReportElement handles the common element data. Each entry point checks the runtime type first
 * and skips the work for other types, so subclasses can call it without checking.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLAbstractDataItem extends XMLReportElement {

  public static final String ATTR_EXTERNALREFERENCE = "xref";
  public static final String ATTR_LABEL = "label";
  public static final String ATTR_USAGE = "usage";
  public static final String ATTR_AGGREGATION = "aggregation";
  public static final String ATTR_FORMAT = "format";
  public static final String ATTR_HIDDEN = "hidden";
  public static final String ATTR_SORTON = "sortOn";

  /**
   * Fills an existing model rather than creating one, so subclasses construct the item and then
   * call this. The base element data is loaded before the item attributes, and each string
   * attribute is read with a null default. The usage, aggregation and sort-on setters also receive
   * the environment's lenient flag, so how they treat unexpected values depends on that mode; the
   * other attributes are stored as read.
   */
  @Override
  @SuppressWarnings("deprecation")
  public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
    if (element instanceof AbstractDataItem) {
      AbstractDataItem elem = (AbstractDataItem) element;
      super.loadElement(elem, parent, environment);
      elem.setExternalReference(loadAttribute(ATTR_EXTERNALREFERENCE, null));
      elem.setLabel(loadAttribute(ATTR_LABEL, null));
      elem.setUsage(loadAttribute(ATTR_USAGE, null), environment.getLenientMode());
      elem.setFormat(loadAttribute(ATTR_FORMAT, null));
      elem.setAggregation(loadAttribute(ATTR_AGGREGATION, null), environment.getLenientMode());
      elem.setHidden(loadBooleanAttribute(ATTR_HIDDEN));
      elem.setSortOn(loadAttribute(ATTR_SORTON, null), environment.getLenientMode());
    }
  }

  /**
   * Writes the base element data first, then the item attributes. Returns true only for an
   * AbstractDataItem; any other element returns false with nothing written. The external reference
   * is read through getExternalReference(true), unlike the bean path.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof AbstractDataItem) {
      AbstractDataItem elem = (AbstractDataItem) element;
      super.saveElement(elem, environment);
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_EXTERNALREFERENCE, elem.getExternalReference(true));
      saveAttribute(ATTR_USAGE, elem.getUsage());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_AGGREGATION, elem.getAggregation());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      saveBooleanAttribute(ATTR_HIDDEN, elem.isHiddenAsBoolean());
      return true;
    }
    return false;
  }

  /**
   * Writes the same attribute set as the model path, but here the attributes come before the base
   * element data, and the external reference uses the no-argument getter.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomAbstractDataItem) {
      RomAbstractDataItem elem = (RomAbstractDataItem) rombean;
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_EXTERNALREFERENCE, elem.getExternalReference());
      saveAttribute(ATTR_USAGE, elem.getUsage());
      saveAttribute(ATTR_FORMAT, elem.getFormat());
      saveAttribute(ATTR_AGGREGATION, elem.getAggregation());
      saveAttribute(ATTR_SORTON, elem.getSortOn());
      saveBooleanAttribute(ATTR_HIDDEN, elem.isHiddenAsBoolean());
      super.saveElement(elem);
      return true;
    }
    return false;
  }
}
