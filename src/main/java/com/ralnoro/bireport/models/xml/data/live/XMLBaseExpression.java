/*
 * Reads and writes an expression element whose text content holds the expression string. Loading
 * builds an Expression, lets the base loader fill it, then parses the trimmed text into it. A
 * parse failure is logged with a caret line under the failing column and rethrown as an
 * IOException. Saving writes the model expression back in prefix notation, or copies a ROM
 * expression's value unchanged.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public abstract class XMLBaseExpression extends XMLReportElement {

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException {
		Expression elem = new Expression();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		String loadValue = loadValue();
		// A missing or all-whitespace text body leaves the expression without a value rather than
		// failing.
		if (loadValue != null) {
			loadValue = loadValue.trim();
			if (loadValue.length() > 0) {
				try {
					elem.setValue(loadValue);
				}
				catch (ExpressionParseException e) {
					ReportLogger logger = new ReportLogger(getClass().getName());
					String label = "Unable to parse Expression string: ";
					logger.error(label + loadValue);
					// Logged right after the label-plus-text line, so the caret falls under the
					// failing character of the expression.
					logger.error(pinpointTheError(label, e.getReason()));
					throw new IOException(e);
				}
			}
		}

		return elem;
	}

	// Builds a line with a caret under the column reported in the parse error
	private String pinpointTheError(String label, String reason) {
		// Expects the reason to end with the column number right after the marker. For example,
		// with column 5 the 35-character label plus 5 gives 40 spaces, then the caret.
		String marker = "column: ";
		int index = reason.indexOf(marker);
		String location = reason.substring(index + marker.length());
		int column = Integer.parseInt(location);
		int spaceOver = label.length() + column;
		StringBuffer spaces = new StringBuffer();
		for (int n = 0;n < spaceOver;n++)
			spaces.append(" ");
		spaces.append('^');
		return spaces.toString();
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException {
		if (element instanceof Expression) {
			Expression elem = (Expression) element;
			super.saveElement(elem, environment);

			String prefixNotation = elem.toPrefixNotation();
			saveValue(prefixNotation);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomExpression) {
			RomExpression elem = (RomExpression) rombean;
			super.saveElement(elem);

			saveValue(elem.getValue());

			return true;
		}
		return false;
	}

}
