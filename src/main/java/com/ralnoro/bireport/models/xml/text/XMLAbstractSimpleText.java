/*
 * Reads and writes text whose content is an interleaved mix of plain text, Span, DynamicSpan and
 * Date children, for subclasses such as paragraphs that supply the concrete model object. Saving
 * writes the base view data and an empty value, then walks the child list in order. Each element
 * goes to its own XML class, and plain text is written as value content. The live model and the
 * Rom bean have parallel save paths. Loading walks the DOM children in document order and hands
 * the built list to the model in one call.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.extracted.util.Strings;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.Date;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.rom.text.RomAbstractSimpleText;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;
import com.ralnoro.bireport.models.text.AbstractSimpleText;
import com.ralnoro.bireport.models.text.DynamicSpan;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;
import com.ralnoro.bireport.models.xml.data.result.XMLDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public abstract class XMLAbstractSimpleText extends XMLViewElement 
{
	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
	{
		if (report instanceof AbstractSimpleText)
		{
			AbstractSimpleText richText = (AbstractSimpleText)report;
			super.saveElement(richText, environment);
            // "value" is always inserted, even if empty
			saveValue("");
			List list = richText.getRichTextElements();
			int size = list.size();
			// Children are written in list order, so text, spans and dates keep their interleaving.
			// Elements of any other type are skipped without output.
			for (int i = 0; i < size; i++)
			{
				ReportElement re = (ReportElement)list.get(i);
				// DynamicSpan is tested before Span, so an element matching both is written with
				// the DynamicSpan writer; the Rom path below keeps the same order.
				if (re instanceof DynamicSpan)
				{
					saveSubElement(re, XMLDynamicSpan.class, environment);
				}
				else if (re instanceof Span)
				{
					saveSubElement(re, XMLSpan.class, environment);
				}
				else if(re instanceof Date)
				{
					saveSubElement(re, XMLDate.class, environment);
				}
				else if(re instanceof StringData)
				{
					StringData sd = (StringData)re;
					saveValue(sd.getText());
				}
			}
			return true;
		}
		return false;
	}

 	@Override
 	public boolean saveElement(RomReportElement rombean) throws IOException {	   		
	    if (rombean instanceof RomAbstractSimpleText) {
	    	RomAbstractSimpleText romAbstractSimpleText = (RomAbstractSimpleText)rombean;
		    super.saveElement(romAbstractSimpleText);
            // "value" is always inserted, even if empty
        	saveValue("");
		    List list = romAbstractSimpleText.getRichTextElements();
	        // The Rom path accepts a null child list and skips entries that are not
	        // RomReportElement, yet it still writes the empty value and returns true.
	        if (list != null) {
		    	for (Object objEl : list) {
		    		if (objEl instanceof RomReportElement) {
					    RomReportElement re = (RomReportElement)objEl;
					    if (re instanceof RomDynamicSpan) {
	 					    saveRomSubElement(re, XMLDynamicSpan.class);
	 				    } else if (re instanceof RomSpan) {
	 					    saveRomSubElement(re, XMLSpan.class);
	 				    } else if(re instanceof RomDate) {
	 					    saveRomSubElement(re, XMLDate.class);
	 			    	} else if(re instanceof RomStringData) {
	 					    RomStringData sd = (RomStringData)re;
	 					    saveValue(sd.getText());
	 				    }
	 			    }
	    	    }
	        }
		    return true;
	    } else {
		    return false;
	    }
	}

	/**
	 * Fills a model object supplied by a subclass: it sets the parent, lets the base class read
	 * its data, then rebuilds the child list from this element's DOM children. Nodes that are
	 * neither text nor element nodes are skipped, as are elements other than Span, DynamicSpan and
	 * Date.
	 */
	public ReportElement loadElement(AbstractSimpleText richText, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		richText.setParent(parent);
		super.loadElement(richText, parent, environment);
		
        ArrayList al = new ArrayList();
		Node node = getDomElement().getFirstChild();
		String name = null;
		while (node != null)
		{
			int type = node.getNodeType();
			if (type == Node.TEXT_NODE)
			{
				String nodeValue = node.getNodeValue();
				if (nodeValue.length() > 0)
				{
					// Tabs, newlines and carriage returns are stripped but spaces are kept.
					// Indentation such as "\n    " becomes four spaces and still yields a
					// StringData, while "\n\t" becomes empty and is dropped.
					String modifiedNodeValue = Strings.replace(nodeValue, new char[]{'\t', '\n', '\r'}, new String[]{"", "", ""});
					if (modifiedNodeValue.length() > 0)
					{
		                StringData sd = new StringData();
		                sd.setText(modifiedNodeValue);
		                al.add(sd);
					}
				}
			}
			else if (type == Node.ELEMENT_NODE)
			{
				name = node.getNodeName();
				if (name.equals(XMLSpan.ElementName))
				{
	                al.add(loadSubElement(node, 
	                        XMLSpan.class, 
	                        parent, environment));
				}
				else if (name.equals(XMLDynamicSpan.ElementName))
				{
	                al.add(loadSubElement(node, 
	                        XMLDynamicSpan.class, 
	                        parent, environment));
				}
				else if (name.equals("Date"))
				{
     	            al.add(loadSubElement(node, 
     	                    XMLDate.class, 
    	                    parent, environment));
				}
			}
			node = node.getNextSibling();
		}
		// The whole list replaces the children in one call, together with the environment's
		// lenient-mode flag. Adjacent text nodes stay separate StringData entries here, unlike the
		// merge done for rich text.
		richText.setRichTextElementList(al, environment.getLenientMode());
		return richText;
	}
}
