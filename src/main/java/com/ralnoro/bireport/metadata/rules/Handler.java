/*
 * Contract for rule handlers run over a StAX event stream: isApplicable picks a handler for the
 * current location, and then the method for the event kind runs. A null writer means extract mode,
 * filling map; otherwise output goes to writer, taken from properties. In the handlers here, true
 * means the handler consumed the event or wrote its replacement.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.ContentUtil;

import java.util.Map;
import java.util.Properties;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.XMLEventReader2;

public interface Handler {
	public abstract boolean isApplicable(final XMLEventReader2 reader, final ContentUtil.LocationInfo loc) throws XMLStreamException;
	public abstract boolean handleStartElement(final XMLEventReader2 reader, final XMLEventWriter writer, final XMLEventFactory eventFactory, 
			final ContentUtil.LocationInfo loc, final Map<String, String> map, final Properties properties) throws XMLStreamException;
	public abstract boolean handleEndElement(final XMLEventReader2 reader, final XMLEventWriter writer, final XMLEventFactory eventFactory, 
			final ContentUtil.LocationInfo loc, final Map<String, String> map, final Properties properties) throws XMLStreamException;
	public abstract boolean handleCharacters(final XMLEventReader2 reader, final XMLEventWriter writer, final XMLEventFactory eventFactory, 
			final ContentUtil.LocationInfo loc, final Map<String, String> map, final Properties properties) throws XMLStreamException;
}
