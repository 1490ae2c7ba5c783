/*
 * Reads and writes a Measure element: format, defined aggregation, column, usage, coordinate
 * space, custom coordinate space and a boolean sortDisabled flag, on top of what
 * XMLAbstractOlapVariable handles. Loading fills a new Measure and its parent link before handing
 * it to the base class. The two save overloads, for the Measure model and the RomMeasure bean,
 * both write the Measure attributes and then the base class's. Their order differs: the model path
 * starts with column and the bean path starts with format.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Measure;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomMeasure;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLMeasure extends XMLAbstractOlapVariable {

public static final String ElementName = "Measure";

  public static final String ATTR_Format = "format";
  public static final String ATTR_DefinedAggregation = "definedAggregation";
  public static final String ATTR_Column = "column";
  public static final String ATTR_USAGE = "usage";
  public static final String ATTR_COORDINATE_SPACE = "coordinateSpace";
  private static final String ATTR_customCoordinateSpace = "customCoordinateSpace";
  private static final String ATTR_sortDisabled = "sortDisabled";

  public ReportElement loadElement(ReportElement parent,
                            XMLParseEnvironment environment)
                        throws IOException {
    Measure elem = new Measure();

    elem.setFormat(loadAttribute(ATTR_Format, null));
    // Defined aggregation, usage and coordinate space are passed with the environment's lenient
    // flag, so how their raw text is interpreted is left to the Measure setters that receive that
    // flag.
    elem.setDefinedAggregation(loadAttribute(ATTR_DefinedAggregation, null), environment.getLenientMode());
    elem.setColumn(loadAttribute(ATTR_Column, null));
    elem.setUsage(loadAttribute(ATTR_USAGE, null), environment.getLenientMode());
    elem.setCoordinateSpace(loadAttribute(ATTR_COORDINATE_SPACE, null),
                          environment.getLenientMode());
    elem.setCustomCoordinateSpace(loadAttribute(ATTR_customCoordinateSpace));
    elem.setParent(parent);
    // sortDisabled is read through the boolean loader and written back on both save paths with
    // saveBooleanAttribute from isSortDisabledAsBoolean.
    elem.setSortDisabled(loadBooleanAttribute(ATTR_sortDisabled));
    super.loadElement(elem, parent, environment);

    return elem;
  }

  public boolean saveElement(ReportElement element,
                          XMLParseEnvironment environment)
                      throws IOException {
    if (element instanceof Measure){
      Measure elem = (Measure)element;
      saveAttribute(ATTR_Column, elem.getColumn());
      saveAttribute(ATTR_Format, elem.getFormat());
      saveAttribute(ATTR_DefinedAggregation, elem.getDefinedAggregation());
      saveAttribute(ATTR_USAGE, elem.getUsage());
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace());
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveBooleanAttribute(ATTR_sortDisabled, elem.isSortDisabledAsBoolean());
      // On both save paths the base class attributes come after all the Measure-specific ones.
      super.saveElement(elem, environment);
      return true;
    }
    return false;
  }

  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomMeasure){
      RomMeasure elem = (RomMeasure)rombean;
      saveAttribute(ATTR_Format, elem.getFormat());
      saveAttribute(ATTR_DefinedAggregation, elem.getDefinedAggregation());
      saveAttribute(ATTR_Column, elem.getColumn());
      saveAttribute(ATTR_USAGE, elem.getUsage());
      saveAttribute(ATTR_COORDINATE_SPACE, elem.getCoordinateSpace());
      saveAttribute(ATTR_customCoordinateSpace, elem.getCustomCoordinateSpace());
      saveBooleanAttribute(ATTR_sortDisabled, elem.isSortDisabledAsBoolean());
      super.saveElement(elem);
      return true;
    }
    return false;
  }

}
