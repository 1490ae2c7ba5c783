/*
 * Handles the "ColumnSet" XML element, which holds a single variable attribute naming a business
 * or result item. Loading stores the name and links the ColumnSet to the named item. The link is
 * made immediately if the parse environment already knows the name, or later through a postponed
 * resolver. Saving writes only that attribute and then delegates to the view-element base class,
 * for both the model and the ROM form.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomColumnSet;
import com.ralnoro.bireport.models.table.ColumnSet;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;
import java.util.Map;

public class XMLColumnSet extends XMLViewElement {

  public static final String ElementName="ColumnSet";
  private static final String ATTR_variable="variable";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment env) throws IOException {
    ColumnSet elem = new ColumnSet();
    // Unlike in XMLColumn, the variable is read before the parent is set and before the base class
    // loads.
    elem.setVariable(loadAttribute(ATTR_variable));
    elem.setParent(parent);
    super.loadElement(elem, parent, env);

    String variableName = elem.getVariable();

    // An empty or missing name skips resolution, leaving the variable object unset.
    if(Utils.isNotEmpty(variableName)){
      // The registered element is cast to BusinessItemOrResultItemInterface, so an element of
      // another type throws ClassCastException.
      UniquelyNamedElementInterface item = (UniquelyNamedElementInterface)env.getElementReferences().get(variableName);
      if (item != null){
        elem.setVariableObject((BusinessItemOrResultItemInterface)item);
      }else{
        // Covers a name defined later in the document: when resolve is called with the full name
        // map, the object is set if found and otherwise left unset.
        env.getReferenceResolvers().add(new PostponedNameResolver(elem, variableName){
          public void resolve(Map<String, ReportElement> names){
            BusinessItemOrResultItemInterface variableObj = (BusinessItemOrResultItemInterface)names.get(getReference());
            if (variableObj != null){
              ((ColumnSet)getReferringElement()).setVariableObject(variableObj);
            }
          }
        });
      }
    }
    return elem;
  }

  @Override
  public boolean saveElement(ReportElement report, XMLParseEnvironment el) throws IOException {
    if (report instanceof ColumnSet) {
      ColumnSet elem = (ColumnSet) report;

      // The attribute is written before the base class save, the same order as in the ROM path
      // below.
      saveAttribute(ATTR_variable, elem.getVariable());

      super.saveElement(elem, el);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomColumnSet) {
      RomColumnSet elem = (RomColumnSet) rombean;

      saveAttribute(ATTR_variable, elem.getVariable());

      super.saveElement(elem);
      return true;
    }

    return false;
  }
}
