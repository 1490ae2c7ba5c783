/*
 * Loads and saves relational variables: label, variable name, distinct count, column, external
 * reference and a named reference to a business item. Unlike the OLAP variant, both load and save
 * call the base class first and handle their own attributes afterward. The reference is resolved
 * against the parse environment at once if the name is known, or through a queued resolver
 * otherwise. The ROM save writes the same attributes but without the required-attribute checks.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.result.AbstractRelationalVariable;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractRelationalVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public abstract class XMLAbstractRelationalVariable extends XMLReportElement {

  private static final String UNSET_DISTINCT_COUNT = "0";

  public static final String ATTR_LABEL = "label";

  public static final String ATTR_REFERENCE = "ref";

  public static final String ATTR_VARNAME = "varname";

  public static final String ATTR_COLUMN = "column";

  public static final String ATTR_XREF = "xref";

  public static final String ATTR_DISTINCT_COUNT = "distinctCount";

  @Override
  public void loadElement(ReportElement element, ReportElement parent,
      XMLParseEnvironment environment) throws IOException {
    if (element instanceof AbstractRelationalVariable) {
      AbstractRelationalVariable elem = (AbstractRelationalVariable) element;
      // The parent and the base class data are loaded before any of this class's attributes, so
      // none of these fields is set yet while the base load runs.
      elem.setParent(parent);
      super.loadElement(elem, parent, environment);
      elem.setLabel(loadAttribute(ATTR_LABEL, null));
      elem.setVarname(loadAttribute(ATTR_VARNAME, null));
      // Distinct count is read as a long rather than a string.
      elem.setDistinctCount(loadLongAttribute(ATTR_DISTINCT_COUNT));
      elem.setColumn(loadAttribute(ATTR_COLUMN, null));
      elem.setExternalReference(loadAttribute(ATTR_XREF, null));
      elem.setReference(loadAttribute(ATTR_REFERENCE, null));
      // Reference resolution works as for OLAP variables. An empty name skips it, and a known name
      // sets the BusinessItem directly. An unknown name queues a resolver, which sets the object
      // only if the name turns up in the names map it receives.
      if (Utils.isNotEmpty(elem.getReference())) {
        UniquelyNamedElementInterface unique =
            (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getReference());
        if (unique != null) {
          elem.setReferenceObject((BusinessItem) unique);
        } else {
          environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReference()){
            @Override
            public void resolve(Map<String, ReportElement> names) {
              BusinessItem biz = (BusinessItem) names.get(getReference());
              if (biz != null) {
                ((AbstractRelationalVariable) getReferringElement()).setReferenceObject(biz);
              }
            }
          });
        }
      }
    }
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
      throws IOException {
    boolean result = false;
    if (element instanceof AbstractRelationalVariable) {
      AbstractRelationalVariable elem = (AbstractRelationalVariable) element;
      // Base class attributes are written before this class's own, which fixes their order in the
      // output.
      super.saveElement(elem, environment);
      // Label, ref, varname and column go through the required-attribute check with the
      // environment; distinct count and xref are written as optional.
      saveRequiredAttribute(ATTR_LABEL, elem.getLabel(), null, environment);
      saveRequiredAttribute(ATTR_REFERENCE, elem.getReference(), null, environment);
      saveRequiredAttribute(ATTR_VARNAME, elem.getVarname(), null, environment);
      saveLongAttribute(ATTR_DISTINCT_COUNT, elem.getDistinctCountAsLong());
      saveRequiredAttribute(ATTR_COLUMN, elem.getColumn(), null, environment);
      saveAttribute(ATTR_XREF, elem.getExternalReference());
      result = true;
    }
    return result;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    boolean result = false;
    if (rombean instanceof RomAbstractRelationalVariable) {
      RomAbstractRelationalVariable elem = (RomAbstractRelationalVariable) rombean;
      // ROM counterpart with the same write order. Label, ref and varname use the three-argument
      // saveAttribute, and column is written without any required check.
      super.saveElement(elem);
      saveAttribute(ATTR_LABEL, elem.getLabel(), null);
      saveAttribute(ATTR_REFERENCE, elem.getReference(), null);
      saveAttribute(ATTR_VARNAME, elem.getVarname(), null);
      saveLongAttribute(ATTR_DISTINCT_COUNT, elem.getDistinctCountAsLong());
      saveAttribute(ATTR_COLUMN, elem.getColumn());
      saveAttribute(ATTR_XREF, elem.getExternalReference());
      result = true;
    }
    return result;
  }
}
