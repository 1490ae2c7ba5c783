/*
 * Extends the data item mapping for calculated items by adding a data type attribute and an
 * Expression child element. The one-argument load creates the CalculatedItem and delegates to the
 * overload that fills an existing element. That overload sets the data type before the data item
 * fields and reads the expression sub-element last. An older expression attribute is still read on
 * load, but it is kept only when no expression element was found, and saving writes only the
 * sub-element form.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLCalculatedItem extends XMLDataItem {
public static final String ElementName = "CalculatedItem";

public static final String ATTR_EXPRESSION_String = "expression";
public static final String ATTR_DATATYPE = "dataType";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		CalculatedItem elem = new CalculatedItem();
		elem.setParent(parent);

		loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		ReportLogger logger = new ReportLogger(getClass().getName());
		// Elements of other types pass through without any change.
		if (element instanceof CalculatedItem) {
			CalculatedItem elem = (CalculatedItem) element;

			// The data type is read with a null default and handed over together with the
			// environment's lenient-mode flag.
			elem.setDataType(loadAttribute(ATTR_DATATYPE, null), environment.getLenientMode());
			super.loadElement(elem, parent, environment);
			String deprecatedExpression = loadAttribute(ATTR_EXPRESSION_String, null);

			try {
				elem.setExpression((Expression) loadSubElement(XMLExpression.class, elem, environment));
			}
			catch (IOException e) {
				String msg = "Exception parsing calculated expression for: " + elem.getName();
				logger.error(msg);
				throw new IOException(msg, e);
			}

			// The old attribute form is kept only when no expression element exists
			if (Utils.isNotEmpty(deprecatedExpression) && elem.getExpression()==null)
				elem.setDeprecatedExpression(deprecatedExpression);
		}
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof CalculatedItem) {
			CalculatedItem elem = (CalculatedItem) element;

			saveAttribute(ATTR_DATATYPE, elem.getDataType());
			super.saveElement(elem, environment);

			Expression expression = elem.getExpression();
			saveSubElement(expression, XMLExpression.class, environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomCalculatedItem) {
			RomCalculatedItem elem = (RomCalculatedItem) rombean;

			// The ROM path writes the same attribute and sub-element as the model path, but
			// without an environment.
			saveAttribute(ATTR_DATATYPE, elem.getDataType());
			super.saveElement(elem);

			RomExpression expression = elem.getExpression();
			saveSubElement(expression, XMLExpression.class);

			return true;
		}
		return false;
	}

}
