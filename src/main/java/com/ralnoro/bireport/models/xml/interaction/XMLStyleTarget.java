/*
 * Maps a style target between XML and the model: loading reads the target class and the indexed
 * target class prefix, lets the base class load its shared part, then appends every nested
 * attribute mapping, read through XMLAttributeMapping with this target passed in. Each save
 * overload writes the two attributes first, then the base part, then the attribute mappings, and
 * returns false for any other element type.
 */
package com.ralnoro.bireport.models.xml.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.interaction.StyleTarget;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.interaction.RomStyleTarget;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLStyleTarget extends XMLReportElement {

  public static final String ElementName = "StyleTarget";
  private static final String ATTR_targetClass = "targetClass";
  private static final String ATTR_indexedTargetClassPrefix = "indexedTargetClassPrefix";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

    StyleTarget elem = new StyleTarget();

    //attributes for StyleTarget
    elem.setTargetClass( loadAttribute(ATTR_targetClass) );
    elem.setIndexedTargetClassPrefix( loadAttribute(ATTR_indexedTargetClassPrefix) );
    elem.setParent(parent);

    super.loadElement(elem, parent, environment);

    // Mappings are appended to the model's existing list rather than replacing it.
    elem.getAttributeMappingList().addAll( loadSubElements(XMLAttributeMapping.class,elem,environment) );

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {

    //
    //Check the type
    //
    if ( element instanceof StyleTarget ) {

      //
      //Cast to the model instance type
      //
      StyleTarget elem = (StyleTarget) element;

      //
      //Save attributes from the model
      //
      saveAttribute(ATTR_targetClass,elem.getTargetClass() );
      saveAttribute(ATTR_indexedTargetClassPrefix,elem.getIndexedTargetClassPrefix() );

      super.saveElement(elem,environment);

      saveSubElements(elem.getAttributeMappingList(),XMLAttributeMapping.class, environment);

      return true;
    }

    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException{
    if ( rombean instanceof RomStyleTarget ) {
      RomStyleTarget elem = (RomStyleTarget) rombean;

      //
      // attributes for StyleTarget
      //
      saveAttribute(ATTR_targetClass,elem.getTargetClass() );
      saveAttribute(ATTR_indexedTargetClassPrefix,elem.getIndexedTargetClassPrefix() );

      // super class attributes
      super.saveElement(elem);

      // sub elements.
      saveRomSubElements(elem.getAttributeMappingList(),XMLAttributeMapping.class);

      // Returning true marks the ROM bean as handled by this writer; any other type falls through
      // to false with nothing written.
      return true;
    }
    return false;
  }

}
