/*
 * Converts a Calculation element, which holds an expression and its calculation scopes, to and
 * from XML. The parent-only loader creates the model and hands it to the typed overload, which
 * reads the expression child through XMLExpression and the scopes child through
 * XMLCalculationScopes. Saving writes those two children in the same order, from either the model
 * or the bean form.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.source.Calculation;
import com.ralnoro.bireport.models.data.live.source.CalculationScopes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculation;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;

import java.io.IOException;

public class XMLCalculation extends XMLReportElement {

  public static final String ElementName = "Calculation";

  /**
   * Creates the Calculation, links it to its parent, runs the base load, then calls the typed
   * overload below to fill in the expression and scopes.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    Calculation elem = new Calculation();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    loadElement(elem, parent, environment);
    return elem;
  }

  /**
   * Builds a new logger on each call. Only a failure while loading the expression is caught: it is
   * logged and rethrown as an IOException whose message names Calculation, with the original
   * exception as cause. A failure while loading the scopes propagates unchanged. Elements that are
   * not a Calculation are ignored.
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
    ReportLogger logger = new ReportLogger(this.getClass().getName());
    if (element instanceof Calculation) {
      Calculation elem = (Calculation) element;
      super.loadElement(elem, parent, environment);
      try {
        elem.setExpression((Expression) loadSubElement(XMLExpression.class, elem, environment));
      }
      catch (IOException e) {
        String msg = "Exception parsing calculated expression for a Calculation";
        logger.error(msg);
        throw new IOException(msg, e);
      }
      elem.setCalculationScopes((CalculationScopes) loadSubElement(XMLCalculationScopes.class, elem, environment));
    }
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof Calculation) {
      Calculation elem = (Calculation) element;
      super.saveElement(elem, environment);
	  // The expression is written before the scopes, matching the order in which the loader reads
	  // them.
	  Expression expression = elem.getExpression();
      saveSubElement(expression, XMLExpression.class, environment);
      saveSubElement(elem.getCalculationScopes(), XMLCalculationScopes.class, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomCalculation) {
      RomCalculation elem = (RomCalculation) rombean;
      super.saveElement(elem);
      saveSubElement(elem.getExpression(), XMLExpression.class);
      saveSubElement(elem.getCalculationScopes(), XMLCalculationScopes.class);
      return true;
    }
    return false;
  }
}
