package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;

/**
 * Utility class for simple usage of XMLEventReader. An example use case is
 * scanning a Bird document for contained nodes.
 */

public class SimpleParseUtil {

  /** The _logger. */
  private static final ReportLogger _logger = ReportLogger.getElementLogger(SimpleParseUtil.class.getName());

  /**
   * The Enum MODE.
   */
  protected static enum MODE {

    /** The START_ELEMENT. */
    START_ELEMENT,
    /** The END_ELEMENT. */
    END_ELEMENT,
    /** The CHARACTERS. */
    CHARACTERS,
    /** The UNKNOWN. */
    UNKNOWN
  };

  /** The mode. */
  private MODE mode = MODE.UNKNOWN;

  /**
   * Returns the mode of this node parser, i.e. the type of the last event
   * processed.
   * 
   * @return The mode of this node parser.
   */
  public MODE getMode() {
    return mode;
  }

  /**
   * Processes the input Bird xml stream and return a map of tag names and
   * counts.
   *
   * @param input
   *          the input
   * @return the map
   * @throws IOException
   *           Signals that an I/O exception has occurred
   */
  public Map<String, Integer> processInputBirdXml(InputStream input) throws IOException {
    // A null reader aborts with IOException before anything is read; parse errors later are only
    // logged, so callers get the counts gathered up to the failing event.
    XMLEventReader reader = getReader(input);
    if (reader == null) {
      throw new IOException(Utils.getMessage("CUTIL.Fail.Create.Reader.txt")); //$NON-NLS-1$
    }
    // The writer targets an in-memory buffer that is never read back, so echoing events does not
    // change the returned counts.
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    XMLEventWriter writer = getWriter(output);
    if (writer == null) {
      throw new IOException(Utils.getMessage("CUTIL.Fail.Create.Writer.txt")); //$NON-NLS-1$
    }

    // LinkedHashMap keeps tag names in the order of their first start tag.
    Map<String, Integer> nameMap = new LinkedHashMap<String, Integer>();

    try {
      while (reader.hasNext()) {
        XMLEvent xmlEvt = reader.nextEvent();
        // The mode is set after the hook runs, so while a hook runs getMode still reports the type
        // of the previous event.
        if (xmlEvt.isStartElement()) {
          processStartElement((StartElement) xmlEvt, nameMap);
          mode = MODE.START_ELEMENT;
          outputVerbatim(writer, xmlEvt);
        } else if (xmlEvt.isEndElement()) {
          processEndElement((EndElement) xmlEvt, nameMap);
          mode = MODE.END_ELEMENT;
          outputVerbatim(writer, xmlEvt);
        } else if (xmlEvt.isCharacters()) {
          // Character events go only to the hook and are never echoed to the writer, unlike every
          // other event type.
          processCharacters((Characters) xmlEvt);
          mode = MODE.CHARACTERS;
        } else {
          // Comments, processing instructions and document events are echoed but change neither
          // the mode nor the counts.
          outputVerbatim(writer, xmlEvt);
        }
      }
    } catch (XMLStreamException xse) {
      // A malformed document does not propagate as an exception; the counts collected so far are
      // returned.
      _logger.error(Utils.getMessage("CUTIL.Error.Parsing.Input.txt"), xse); //$NON-NLS-1$
    } finally {
      try {
        _logger.debug("Closing a reader:" + reader.toString() + " on stream " + input.toString());
        // Closing the reader does not close the input stream passed in; that stream stays owned by
        // the caller.
        reader.close();
      } catch (Exception e) {
        // Close failures are swallowed so that they cannot hide the parse result or an earlier
        // exception.
        doNothing();
      }
      try {
        writer.close();
      } catch (Exception e) {
        doNothing();
      }
    }

    return nameMap;
  }

  /** Does nothing. */
  private void doNothing() {
  }

  /**
   * Handles characters of the currently parsed element. The default behaves as
   * DO_NOTHING; let the XMLEventReader handle the character events and move
   * on. Child classes can process characters as needed; the subclass is
   * responsible for calling getNextEvent() as necessary.
   *
   * @param xmlEvt
   *          the xml evt
   */
  protected void processCharacters(Characters xmlEvt) {

  }

  /**
   * Handles the start element event that has been read from a xml data stream.
   * The default behavior accumulates the number of occurrences of each XML tag
   * name in the Hashmap nameCounts, which is then returned from
   * {@link #processInputBirdXml(InputStream)}. Child classes may process the
   * StartElement as needed; the subclass is responsible for calling
   * getNextEvent() as necessary.
   *
   * @param element
   *          the element
   * @param nameCounts
   *          the name counts
   */
  protected void processStartElement(StartElement element, Map<String, Integer> nameCounts) {
    QName qName = element.getName();
    String nodename = qName.getLocalPart();
    _logger.debug(nodename);
    // Each start tag adds one to its name, so <a><a/></a> gives a=2; namespace handling is off, so
    // a prefix stays part of the name and b:a is counted apart from a.
    if (nodename != null) {
      Integer count = nameCounts.get(nodename);
      if (count == null) {
        nameCounts.put(nodename, 1);
      } else {
        nameCounts.put(nodename, count + 1);
      }
    }
  }

  /**
   * Handles the end element event that has been read from a xml data stream.
   * The default behavior only logs the tag name. Child classes may process the
   * EndElement as needed; the subclass is responsible for calling
   * getNextEvent() as necessary.
   *
   * @param element
   *          the element
   * @param nameMap
   *          the name map
   */
  protected void processEndElement(EndElement element, Map<String, Integer> nameMap) {
    QName qName = element.getName();
    String nodename = qName.getLocalPart();
    _logger.debug("</" + nodename);
  }

  /**
   * Writes the event unchanged to the given writer. If the supplied writer is
   * null, nothing is done.
   *
   * @param writer
   *          may be null
   * @param evt
   *          must not be null.
   * @throws XMLStreamException
   *           the XML stream exception
   */
  protected void outputVerbatim(XMLEventWriter writer, XMLEvent evt) throws XMLStreamException {
    // A null writer turns output into a no-op, so hooks may pass null to skip echoing.
    if (writer == null) {
      return;
    }
    writer.add(evt);
  }

  /**
   * Returns an XMLEventReader for the supplied stream, or null if no reader
   * can be constructed.
   *
   * @param inputStream
   *          the input stream
   * @return the reader
   */
  protected XMLEventReader getReader(InputStream inputStream) {
    XMLInputFactory xmlInputFactory = null;
    try {
      xmlInputFactory = XMLInputFactory2.newInstance();
      // Entity hardening runs before the properties below, which then override it by turning off
      // entity replacement and external entities.
      ReportXmlUtil.protectAgainstExternalEntityAttacks(xmlInputFactory);

      // With replacement off, entity references arrive as separate events instead of being
      // expanded into text.
      xmlInputFactory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false);
      xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
      xmlInputFactory.setProperty(XMLInputFactory.IS_COALESCING, false);
      xmlInputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);

      // The Stax2 round-trip settings apply only when the factory implements that interface;
      // otherwise the standard properties above are all that is set.
      if (xmlInputFactory instanceof XMLInputFactory2) {
        ((XMLInputFactory2) xmlInputFactory).configureForRoundTripping();
      }

    } catch (Exception e) {
      _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLInputFactory2.txt"), e); //$NON-NLS-1$
    }
    try {
      // A failure while creating or configuring the factory leaves it null, and callers receive
      // null instead of an exception.
      if (xmlInputFactory == null) {
        return null;
      }
      // The input is decoded as UTF-8 regardless of any encoding the document declares.
      return xmlInputFactory.createXMLEventReader(inputStream, "UTF-8"); //$NON-NLS-1$
    } catch (Exception e) {
      _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLEventReader2.txt"), e); //$NON-NLS-1$
    }

    return null;
  }

  /**
   * Returns an XMLEventWriter for the supplied output stream, or null if no
   * writer can be constructed.
   *
   * @param outputStream
   *          the output stream
   * @return the writer
   */
  protected XMLEventWriter getWriter(OutputStream outputStream) {
    XMLOutputFactory xmlOutputFactory = null;
    try {
      xmlOutputFactory = XMLOutputFactory2.newInstance();
      // The input-factory property name is passed to an output factory; if it is rejected the
      // catch logs it, so the writer may then never be created.
      xmlOutputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
      if (xmlOutputFactory instanceof XMLOutputFactory2) {
        ((XMLOutputFactory2) xmlOutputFactory).configureForSpeed();
      }
    } catch (Exception e) {
      _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLOutputFactory.txt"), e); //$NON-NLS-1$
    }
    try {
      if (xmlOutputFactory == null) {
        return null;
      }
      return xmlOutputFactory.createXMLEventWriter(outputStream, "UTF-8"); //$NON-NLS-1$
    } catch (Exception e) {
      _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLEventWriter.txt"), e); //$NON-NLS-1$
    }

    return null;
  }

  /**
   * Returns the XMLEventFactory, or null if one cannot be created.
   *
   * @return the event factory
   */
  protected XMLEventFactory getEventFactory() {
    try {
      return XMLEventFactory.newInstance();
    } catch (Exception e) {
      _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLEventFactory.txt"), e); //$NON-NLS-1$
    }
    return null;
  }

  /**
   * Used to create a copy of an inputstream. One use case is so the original
   * stream is not closed upon some operation.
   *
   */
  protected static class CopyInputStream {
    private InputStream _is;
    private ByteArrayOutputStream _copy = new ByteArrayOutputStream();

    public CopyInputStream(InputStream is) {
      _is = is;
      try {
        // A read error stops copying quietly, so getCopy may return a truncated prefix of the
        // input.
        copy();
      } catch (IOException e) {
        // keep whatever was copied before the failure
      }
    }

    private int copy() throws IOException {
      int read = 0;
      int chunk = 0;
      byte[] data = new byte[256];
      // Reads until end of stream; the source stream is left open and its position is at the end
      // afterwards.
      while (-1 != (chunk = _is.read(data))) {
        read += chunk;
        _copy.write(data, 0, chunk);
      }
      return read;
    }

    public InputStream getCopy() {
      // Each call returns an independent stream over the same bytes, so the copy can be read many
      // times.
      return new ByteArrayInputStream(_copy.toByteArray());
    }
  }

}
