/*
 * Handles a text event inside an element. In extract mode it records the text under a key made
 * from the element's naming attribute value or from its XPath. In write mode it writes the
 * localized text stored under that key instead. It returns true only when a replacement was
 * written.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.ContentUtil;

import java.util.Map;
import java.util.Properties;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;

import org.codehaus.stax2.XMLEventReader2;

public class ContentHandler extends AbstractHandler {
	public ContentHandler(Rules rules) {
		this._rules = rules;
	}
			
	@Override
	public boolean isApplicable(final XMLEventReader2 reader, final ContentUtil.LocationInfo loc) throws XMLStreamException {
		if (loc.getMode() != ContentUtil.MODE.CHARACTERRS) {
			return false;
		}
		return super.isApplicable(reader, loc);		
	}
	
	@Override
	public boolean handleCharacters(final XMLEventReader2 reader, final XMLEventWriter writer, final XMLEventFactory eventFactory, 
			final ContentUtil.LocationInfo loc, final Map<String, String> map, final Properties properties) throws XMLStreamException {
		String value = loc.getCharacters();
		// A "?" text or a "?" naming value is never extracted or replaced.
		if ("?".equals(value)) {
			return false;
		}
		
		String nodeName = loc.getNodeName();
		
		String naming = _rules.getUniqueNamingAttribute(nodeName.toUpperCase());
		// The naming attribute is looked up in upper case, while the key below uses it as the
		// rules return it, which must be non-null.
		String namingValue = loc.getNodeAttribute(naming.toUpperCase());
		if ("?".equals(namingValue)) {
			return false;
		}

		if (writer != null) {
			String localizedProp;
			if (_rules.getOutputFormat() == Rules.OUTPUT.UNIQUE_NAMING) {
				localizedProp = nodeName + "[@" + naming + "=\"" + namingValue + "\"]";
			} else {
				localizedProp = loc.getXPath();
			}
			
			// Replace the text with its localized value, if any
			String newCharacters = properties.getProperty(localizedProp);
			// With no stored property, false leaves the original text event to the caller.
			if (newCharacters != null) {
				Characters charEvt = eventFactory.createCharacters(newCharacters);
				writer.add(charEvt);
				return true;
			}
		} else {
			if (_rules.getOutputFormat() == Rules.OUTPUT.UNIQUE_NAMING) {
				map.put(nodeName + "[@" + naming + "=\"" + namingValue + "\"]", value);
			} else {
				map.put(loc.getXPath(), value);
			}
		}
		return false;
	}
}
