/*
 * Holds the shared load and save logic for XML elements backed by FilterItem models. The class is
 * abstract and has no parent-only loadElement, so subclasses must create the concrete FilterItem
 * and pass it to the three-argument loadElement. Loading reads label and systemGenerated, sets the
 * parent, lets the superclass read its part, then reads the EditorProperties and Expression
 * sub-elements. Saving writes the same data in that order, for the live model or a RomFilterItem
 * bean.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.FilterItem;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomFilterItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.editor.XMLEditorProperties;

import java.io.IOException;

public abstract class XMLFilterItem extends XMLReportElement
{
	public static final String ATTR_LABEL = "label";
	private static final String ATTR_systemGenerated = "systemGenerated";

	//
	// ---------------------------------------------------------------- Load ----------
	//

	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// Elements of other types are ignored, and nothing is read.
		if (element instanceof FilterItem)
		{
			FilterItem elem = (FilterItem) element;

			// A missing label attribute leaves the label null rather than giving it a default.
			elem.setLabel(loadAttribute(ATTR_LABEL, null));
			elem.setSystemGenerated(loadBooleanAttribute(ATTR_systemGenerated));

			elem.setParent(parent);

			super.loadElement(elem, parent, environment);

			// Sub-elements are loaded with this filter item as their parent.
			elem.setEditorProperties((EditorProperties) loadSubElement(XMLEditorProperties.class,elem, environment));
			elem.setExpression      ((Expression)       loadSubElement(XMLExpression.class,      elem, environment));
		}
	}

	//
	// ---------------------------------------------------------------- Save ----------
	//

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof FilterItem)
		{
			FilterItem elem = (FilterItem) element;

			saveAttribute	    (ATTR_LABEL,       elem.getLabel());
			// The boolean form of systemGenerated is written, matching loadBooleanAttribute on the
			// way in.
			saveBooleanAttribute(ATTR_systemGenerated, elem.isSystemGeneratedAsBoolean());

			super.saveElement(elem, environment);

			// Sub-elements come after the attributes and the base part, in the same order
			// loadElement reads them.
			saveSubElement(elem.getEditorProperties(), XMLEditorProperties.class,environment);
			saveSubElement(elem.getExpression(),       XMLExpression.class,      environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomFilterItem)
		{
			RomFilterItem elem = (RomFilterItem) rombean;

			saveAttribute	    (ATTR_LABEL,       elem.getLabel());
			saveBooleanAttribute(ATTR_systemGenerated, elem.isSystemGeneratedAsBoolean());

			super.saveElement(elem);

			saveRomSubElement(elem.getEditorProperties(), XMLEditorProperties.class);
			saveRomSubElement(elem.getExpression(),       XMLExpression.class);

			return true;
		}
		return false;
	}
}
