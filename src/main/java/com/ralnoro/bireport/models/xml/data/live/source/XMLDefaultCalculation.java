/*
 * Converts DefaultCalculation, which holds a single expression child, between XML and its model
 * and bean forms, with XMLExpression doing the expression work. It follows the same
 * create-then-fill pattern as XMLCalculation but has no scopes.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.source.DefaultCalculation;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;

import java.io.IOException;

public class XMLDefaultCalculation extends XMLReportElement {

  public static final String ElementName = "DefaultCalculation";

  /**
   * Creates and links the model, runs the base load, then calls the typed overload below to read
   * the expression.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DefaultCalculation elem = new DefaultCalculation();
    elem.setParent(parent);
    super.loadElement(elem, parent, environment);
    loadElement(elem, parent, environment);
    return elem;
  }

  /**
   * A failure while loading the expression is logged through a logger built on each call. It is
   * then rethrown as an IOException whose message names DefaultCalculation, with the original
   * exception as cause. Elements of other types are ignored.
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
    ReportLogger logger = new ReportLogger(this.getClass().getName());
    if (element instanceof DefaultCalculation) {
      DefaultCalculation elem = (DefaultCalculation) element;
      super.loadElement(elem, parent, environment);
      try {
        elem.setExpression((Expression) loadSubElement(XMLExpression.class, elem, environment));
      }
      catch (IOException e) {
        String msg = "Exception parsing calculated expression for a DefaultCalculation";
        logger.error(msg);
        throw new IOException(msg, e);
      }
    }
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DefaultCalculation) {
      DefaultCalculation elem = (DefaultCalculation) element;
      super.saveElement(elem, environment);
	  // The expression is the only child written after the base element data.
	  Expression expression = elem.getExpression();
      saveSubElement(expression, XMLExpression.class, environment);
      return true;
    }
    return false;
  }

  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDefaultCalculation) {
      RomDefaultCalculation elem = (RomDefaultCalculation) rombean;
      super.saveElement(elem);
      // The bean exposes a RomExpression, which is passed to the same XMLExpression writer.
      RomExpression expression = elem.getExpression();
      saveSubElement(expression, XMLExpression.class);
      return true;
    }
    return false;
  }
}
