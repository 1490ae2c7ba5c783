/*
 * Provides the base XML mapping for rich text made of plain text runs interleaved with Span and
 * DynamicSpan children, with an optional action reference. Saving writes the action attribute, the
 * base view data and an empty value, then each child in order under its own element name. The live
 * model and the Rom bean have parallel save paths. Loading reads the action and links it to the
 * named AbstractAction, either at once or through a postponed resolver. It then rebuilds the
 * children from the DOM and merges them into one text run when the content is pure text.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.extracted.util.Strings;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.rom.text.RomRichText;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.rom.text.RomStringData;
import com.ralnoro.bireport.models.text.DynamicSpan;
import com.ralnoro.bireport.models.text.RichText;
import com.ralnoro.bireport.models.text.RichTextChildInterface;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLViewElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.w3c.dom.Node;

public abstract class XMLRichText extends XMLViewElement 
{
	public static final String ATTR_action = "action";

	public XMLRichText() {}
	
    public XMLRichText(String name)
    {
        setName(name);
    }
	
	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException
	{
		if (report instanceof RichText)
		{
			RichText richText = (RichText)report;
			saveAttribute(ATTR_action, richText.getAction());
			super.saveElement(richText, environment);
			// An empty value is written before the children, so the element gets a value even when
			// it has no text children.
			this.saveValue("");
			List list = richText.getRichTextElements();
			saveAllSubElements(list, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomRichText) {
			RomRichText romRichText = (RomRichText)rombean;
			saveAttribute(ATTR_action, romRichText.getAction());
			super.saveElement(romRichText);
			this.saveValue("");
			// The Rom save returns the result of the child walk, which is true in every case.
			return saveAllRomSubElements(romRichText.getRichTextElements());
		} else {
			return false;
		}
	}

	public ReportElement loadElement(RichText richText, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		richText.setParent(parent);
		// The action is read with null as its default, and the linking below runs only for a
		// non-empty name.
		richText.setAction(loadAttribute(ATTR_action, null));
		super.loadElement(richText, parent, environment);

		if (Utils.isNotEmpty(richText.getAction()))
        {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(richText.getAction());
            if (unique != null)
            {
                richText.setActionObject((AbstractAction)unique);
            }
            else
            {
                // When the name is not registered yet, a resolver is queued. If the name is still
                // unknown when the resolver runs, the action object stays unset.
                environment.getReferenceResolvers().add(new PostponedNameResolver(richText, richText.getAction())
                {
                    @Override
                    public void resolve(Map<String, ReportElement> names)
                    {
                        AbstractAction act = (AbstractAction)names.get(getReference());
                        if (act != null)
                        {
                            ((RichText)getReferringElement()).setActionObject(act);
                        }
                    }
                });
            }
        }
		
		return loadAllSubElements(richText, parent, environment);
	}

    /**
     * Writes each child in list order. DynamicSpan is tested before Span, so an element matching
     * both uses the DynamicSpan element name. StringData becomes value text, and any other type is
     * skipped.
     */
    protected boolean saveAllSubElements(List list, XMLParseEnvironment environment) throws IOException
    {
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            ReportElement re = (ReportElement)list.get(i);
            if (re instanceof DynamicSpan)
            {
                saveSubElement(XMLDynamicSpan.ElementName, re, XMLDynamicSpan.class, environment);
            }
            else if (re instanceof Span)
            {
                saveSubElement(XMLSpan.ElementName, re, XMLSpan.class, environment);
            }
            else if(re instanceof StringData)
            {
                StringData sd = (StringData)re;
                saveValue(sd.getText());
            }
        }
        return true;
    }
    
    /**
     * In the Rom counterpart, a null list writes nothing, entries that are not RomReportElement
     * are skipped, and the result is always true.
     */
    protected boolean saveAllRomSubElements(List list) throws IOException
    {
        if (list != null) {
	    	for (Object objEl : list) {
	    		if (objEl instanceof RomReportElement) {
				    RomReportElement re = (RomReportElement)objEl;
				    if (re instanceof RomDynamicSpan) {
				    	saveRomSubElement(XMLDynamicSpan.ElementName, re, XMLDynamicSpan.class);
				    } else if (re instanceof RomSpan) {
				    	saveRomSubElement(XMLSpan.ElementName, re, XMLSpan.class);
				    } else if(re instanceof RomStringData) {
	 				    RomStringData sd = (RomStringData)re;
	 				    saveValue(sd.getText());
	 			    }
	 		    }
	        }
	    }
        return true;
    }

	/**
	 * Appends to the existing child list of richText. It keeps text nodes with tabs, newlines and
	 * carriage returns removed, plus Span and DynamicSpan children, and ignores other elements and
	 * node types. The two flags track whether any text was kept and whether any span was seen.
	 */
	protected ReportElement loadAllSubElements(RichText richText, ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
        ArrayList<RichTextChildInterface> al = new ArrayList<>();
        Node newParent = getDomElement();
		Node node = newParent.getFirstChild();
		String name = null;
		
		boolean childNodesAllStringData = true;
		boolean atLeastOneChildStringData = false;
		while (node != null)
		{
			int type = node.getNodeType();
			if (type == Node.TEXT_NODE)
			{
				String nodeValue = node.getNodeValue();
				if (nodeValue.length() > 0)
				{
	                String modifiedNodeValue = Strings.replace(nodeValue, new char[]{'\t', '\n', '\r'}, new String[]{"", "", ""});
					// A node reduced to nothing, such as "\n\t", adds no text and does not set the
					// text flag.
					if (modifiedNodeValue.length() > 0)
					{
		                StringData sd = new StringData();
		                sd.setText(modifiedNodeValue);
		                al.add(sd);
		                atLeastOneChildStringData = true; 
					}
				}
			}
			else if (type == Node.ELEMENT_NODE)
			{
				name = node.getNodeName();
				if (name.equals(XMLSpan.ElementName))
				{
	                al.add((RichTextChildInterface)loadSubElement(XMLSpan.ElementName, node, 
	                        XMLSpan.class, 
	                        parent, environment));
	                childNodesAllStringData = false;
				}
				else if (name.equals(XMLDynamicSpan.ElementName))
				{
	                al.add((RichTextChildInterface)loadSubElement(XMLDynamicSpan.ElementName, node, 
	                        XMLDynamicSpan.class, 
	                        parent, environment));
	                childNodesAllStringData = false;
				}
			}
			node = node.getNextSibling();
		}
		
		// pure text content is merged into a single StringData
		if (atLeastOneChildStringData && childNodesAllStringData){
			String combined = al.stream().map( it -> ((StringData)it).getText() ).collect(Collectors.joining());
			StringData sd = new StringData(combined);
			richText.getRichTextElements().add(sd);
		}else{		
			richText.getRichTextElements().addAll(al);
		}
		
		return richText;
	}

	/**
	 * Returns true as soon as oldNode has any element child, whatever its name; a node with only
	 * text, only comments or no children returns false.
	 */
	public static boolean containsSubelements(Node oldNode)
	{
		for (Node node = oldNode.getFirstChild(); node != null; node = node.getNextSibling())
			if (node.getNodeType() == Node.ELEMENT_NODE)
				return true;
		return false;
	}
}
