/*
 * Loads and saves OLAP variables: a label, a variable name and an optional reference to a business
 * item by name. On load, the reference string is turned into an object in one of two ways. If the
 * parse environment has already collected that name, the object is set at once; otherwise a
 * resolver is queued in the environment to do it later. Both save paths write the reference name;
 * the resolved object itself is not written.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.result.AbstractOlapVariable;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public abstract class XMLAbstractOlapVariable extends XMLReportElement {

  /**
   * attribute label
   */
  public static final String ATTR_LABEL = "label";

  /**
   * attribute reference
   */
  public static final String ATTR_REFERENCE = "ref";

  /**
   * attribute varname
   */
  public static final String ATTR_VARNAME = "varname";

  /**
   * load the element.
   * 
   * @param element
   * @param parent
   * @param environment
   * @throws IOException
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    // Elements of other types are left untouched, and the base class load is skipped for them.
    if (element instanceof AbstractOlapVariable) {
      AbstractOlapVariable var = (AbstractOlapVariable) element;
      var.setLabel(loadAttribute(ATTR_LABEL, null));
      var.setVarname(loadAttribute(ATTR_VARNAME, null));
      var.setReference(loadAttribute(ATTR_REFERENCE, null));
      // With an empty reference there is nothing to resolve, and the reference object stays unset.
      if (Utils.isNotEmpty(var.getReference())) {
        // The lookup result is cast to UniquelyNamedElementInterface and then to BusinessItem, so
        // a name mapped to some other type fails with a ClassCastException.
        UniquelyNamedElementInterface unique =
            (UniquelyNamedElementInterface) environment.getElementReferences().get(var.getReference());
        if (unique != null) {
          var.setReferenceObject((BusinessItem) unique);
        } else {
          // The name is not registered yet, so a resolver is queued. When it runs, it looks the
          // name up in the map it is given and sets the object only if found; otherwise the
          // variable keeps just its name.
          environment.getReferenceResolvers().add(new PostponedNameResolver(var, var.getReference()){
            @Override
            public void resolve(Map<String, ReportElement> names) {
              BusinessItem biz = (BusinessItem) names.get(getReference());
              if (biz != null) {
                ((AbstractOlapVariable) getReferringElement()).setReferenceObject(biz);
              }
            }
          });
        }
      }
      var.setParent(parent);
      super.loadElement(var, parent, environment);
    }
  }

  /**
   * saves the element attributes
   * 
   * @param element the element
   * @param environment the environment
   * @throws IOException
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    boolean result = false;
    if (element instanceof AbstractOlapVariable) {
      AbstractOlapVariable elem = (AbstractOlapVariable) element;
      // Label and varname go through saveRequiredAttribute with the environment, whereas ref is
      // written as an optional attribute.
      saveRequiredAttribute(ATTR_LABEL, elem.getLabel(), null, environment);
      saveRequiredAttribute(ATTR_VARNAME, elem.getVarname(), null, environment);
      saveAttribute(ATTR_REFERENCE, elem.getReference());
      super.saveElement(elem, environment);
      result = true;
    }
    return result;
  }

  /**
   * saves the element attributes
   * 
   * @param rombean the rom bean
   * @throws IOException
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomOlapVariable) {
      RomOlapVariable elem = (RomOlapVariable) rombean;
      // The ROM path writes all three attributes with plain saveAttribute and no required check.
      saveAttribute(ATTR_LABEL, elem.getLabel());
      saveAttribute(ATTR_VARNAME, elem.getVarname());
      saveAttribute(ATTR_REFERENCE, elem.getReference());
      super.saveElement(elem);
      result = true;
    }
    return result;
  }

}
