/*
 * Maps an If element: a view element with nested-element position and alignment, an icon
 * attribute, a test expression child and an image child. Loading reads the attributes, links the
 * parent and runs the base view load, then parses the expression through XMLExpression and the
 * image through XMLImage. Both save paths write the attributes, then the base view content, then
 * the expression, then the image.
 */
package com.ralnoro.bireport.models.xml.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.If;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.RomIf;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLImage;

import java.io.IOException;

public class XMLIf extends XMLViewElement {

	public static final String ElementName = "If";

	private static final String ATTR_icon = "icon";

	public XMLIf() {
		super();
	}

	/**
	 * Sets the name right after construction, for callers that create a named mapper.
	 */
	public XMLIf(String name) {
		super();
		this.setName(name);
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment)
			throws IOException {

		if (report instanceof If) {
			If elem = (If) report;
			// Position and alignment are written under literal attribute names, which the load
			// below reads back.
			saveAttribute("nestedElementPosition", elem.getNestedElementPosition());
			saveAttribute("nestedElementAlign", elem.getNestedElementAlign());
			saveAttribute(ATTR_icon, elem.getIcon());
			super.saveElement(elem, environment);

			/* save child elements. */
			saveSubElement(elem.getTestExpression(), XMLExpression.class, environment);
			Image image = elem.getImage();
			// The image is written under the tag Image.
			saveSubElement("Image", image, XMLImage.class, environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		
		if (element instanceof RomIf) {
			RomIf ifElement = (RomIf) element;
			saveAttribute("nestedElementPosition", ifElement.getNestedElementPosition(), null);
			saveAttribute("nestedElementAlign", ifElement.getNestedElementAlign(), null);
			saveAttribute(ATTR_icon, ifElement.getIcon());
			super.saveElement(ifElement);

			/* save child elements. */
			saveSubElement(ifElement.getTestExpression(), XMLExpression.class);
			RomImage ve = ifElement.getImage();
			saveRomSubElement("Image", ve, XMLImage.class);
			return true;
		}
		
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		If ifElement = new If();
		// Position and alignment strings go to their setters with the lenient-mode flag, and
		// missing attributes arrive as null.
		ifElement.setNestedElementPosition(loadAttribute("nestedElementPosition", null),environment.getLenientMode());
		ifElement.setNestedElementAlign(loadAttribute("nestedElementAlign", null),environment.getLenientMode());
		ifElement.setParent(parent);
		// The icon is read with the one-argument loadAttribute, while the other attributes pass an
		// explicit null default.
		ifElement.setIcon(loadAttribute(ATTR_icon));

		super.loadElement(ifElement, parent, environment);
		
		
		// A null result leaves whatever test expression the new If already holds, instead of
		// clearing it.
		Expression testExpression = (Expression) loadSubElement(XMLExpression.class, ifElement, environment);
		if (testExpression != null) ifElement.setTestExpression(testExpression);

		// Unlike the expression, the image is set even when loading returns null.
		ifElement.setImage((Image) loadSubElement(XMLImage.class, ifElement, environment));
		
		return ifElement;
	}
}
