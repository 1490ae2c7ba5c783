/*
 * Copies an XML stream through StAX, one event at a time, into an in-memory buffer, and pulls out
 * the text of each Data element under Results/Result, returning the rewritten document together
 * with the removed text. LocationInfo is fed every start, end and character event in document
 * order. It tracks the current element, its attributes and two paths, one with sibling positions
 * and one without. The caller tests the plain path to decide what to remove and uses the indexed
 * path as the map key. getReader and getWriter return null instead of throwing when factory setup
 * fails, and CopyInputStream buffers a whole stream so it can be read again.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;

/**
 * The constructor and processing methods are protected, so this is used through subclasses, and
 * outputVerbatim is the hook through which every kept event is written.
 */
public class ContentUtil {
    private static final ReportLogger _logger = 
            ReportLogger.getElementLogger("ContentUtil");

    /**
     * Compared against the unindexed path, so a Data element matches at any Result position.
     */
    private static final String RESULT_CDATA_XPATH = "/Results/Result/Data";
    /**
     * Sentinel returned by the attribute lookups for a missing attribute; an attribute whose real
     * value is "?" looks the same as a missing one.
     */
    private static final String NONE = "?";

    enum MODE { START_ELEMENT, END_ELEMENT, CHARACTERS, UNKNOWN };

    protected ContentUtil() {;}

    protected Result processContentWithResult(InputStream input)
    throws IOException
    {
        return processContentWithResult(input, false);
    }

    protected Result processContentWithResult(InputStream input, boolean includeResultReference)
        throws IOException
    {
        Result result = null;
        _logger.debug("Entering processContentWithResult on stream:" + input.toString());
        LocationInfo loc = new LocationInfo();
        XMLEventReader reader;
        ByteArrayOutputStream output;
        XMLEventWriter writer;
        // A null reader or writer means factory setup failed and was already logged; it is turned
        // into an IOException before anything is read.
        reader = getReader(input);
        if (reader == null) {
            throw new IOException(Utils.getMessage("CUTIL.Fail.Create.Reader.txt")); //$NON-NLS-1$
        }
        output = new ByteArrayOutputStream();
        writer = getWriter(output);
        if (writer == null) {
            throw new IOException(Utils.getMessage("CUTIL.Fail.Create.Writer.txt")); //$NON-NLS-1$
        }

        // Insertion order keeps the extracted entries in document order, Result[1] before
        // Result[2].
        Map<String, String> dataMap = new LinkedHashMap<String, String>();
        // Holds the parse error so the throw happens only after both streams are closed.
        String exceptionMessageThrow = null;

        try {
            while (reader.hasNext()) {
                XMLEvent xmlEvt = reader.nextEvent();
                if (xmlEvt.isStartElement()) {
                    // LocationInfo must see every start and end event, including those of stripped
                    // elements, or the paths drift.
                    loc.processStartElement((StartElement) xmlEvt);
                    outputVerbatim(writer, xmlEvt);
                } else if (xmlEvt.isEndElement()) {
                    loc.processEndElement((EndElement) xmlEvt);
                    outputVerbatim(writer, xmlEvt);
                } else if (xmlEvt.isCharacters()) {
                    loc.processCharacters((Characters) xmlEvt);

                    // stash it in dataMap and do not write it back
                    if (loc.getXPathEZ().endsWith(RESULT_CDATA_XPATH)) {
                        // One Data element may deliver its text in several Characters events
                        // (coalescing is off), so the chunks are appended under one key.
                        if (includeResultReference) {
                            // Data is on top of the element stack here, so the parent attribute
                            // read is the ref on the enclosing Result, giving keys such as
                            // "/Results/Result[2]/Data[1]|||WORK.X".
                            String ref = loc.getParentNodeAttribute("ref"); //$NON-NLS-1$
                            // A Result without ref, or with ref "?", gets the plain path key.
                            if (!ref.equalsIgnoreCase(NONE)) {
                                // ref="WORK.SASBLOCKCLUSTER" // from metadata
                                dataMap.merge(loc.getXPath()+"|||"+ref, loc.getCharacters(), String::concat); //$NON-NLS-1$
                            } else {
                                dataMap.merge(loc.getXPath(), loc.getCharacters(), String::concat);
                            }
                        } else {
                            dataMap.merge(loc.getXPath(), loc.getCharacters(), String::concat);
                        }
                    } else {
                        // Text outside Data, including whitespace between elements, is copied
                        // unchanged.
                        outputVerbatim(writer, xmlEvt);
                    }
                } else {
                    // Comments, processing instructions, document start and end, and unexpanded
                    // entity references pass through here.
                    outputVerbatim(writer, xmlEvt);
                }
            }
        } catch (XMLStreamException xse) {
            // Only stream errors are caught; other exceptions propagate once the finally block has
            // closed both streams.
            _logger.error(Utils.getMessage("CUTIL.Error.Parsing.Input.txt"), xse); //$NON-NLS-1$
            exceptionMessageThrow = xse.getMessage();
        } finally {
            try {
                _logger.debug("Closing a ContentUtil reader:"+reader.toString()+" on stream "+input.toString()); //$NON-NLS-1$
                // Closing an XMLEventReader does not close the underlying stream, so input stays
                // the caller's to close.
                reader.close();
            } catch (Exception e) {
                doNothing();
            }
            try {
                // Closing flushes buffered events into output, which is why the bytes are taken
                // only after this block.
                writer.close();
            } catch (Exception e) {
                doNothing();
            }
        }

        // After a parse error this object is dropped by the throw below, so callers never receive
        // a partly written document.
        result = new Result(new ByteArrayInputStream(
            output.toByteArray()), dataMap);

        if (exceptionMessageThrow != null) {
            throw new IOException(exceptionMessageThrow);
        }
        
        return result;
    }

    /**
     * Lets close failures be ignored so they cannot mask a parse error or the result.
     */
    private void doNothing() { ; }
    
    /**
     * Returns the event to the <code>writer</code> verbatim.
     * This method may be overriden by subclasses.
     *
     * @param writer the writer
     * @param evt the evt
     * @throws XMLStreamException the xML stream exception
     */
    protected void outputVerbatim(XMLEventWriter writer, XMLEvent evt) throws XMLStreamException {
        // With a null writer the event is dropped.
        if (writer == null) return;
        writer.add(evt);
    }

    /**
     * Holds the rewritten document as a ByteArrayInputStream, together with the map from path key
     * to extracted text.
     */
    protected static class Result {
        private InputStream _newContent;
        private Map<String, String> _dataMap;

        public Result(InputStream newContent, Map<String, String> dataMap) {
            _newContent = newContent;
            _dataMap = dataMap;
        }
        
        public InputStream getProcessedContent() { return _newContent; }
        public Map<String, String> getProcessedData() { return _dataMap; }
    }

    // Tracks the current element's name, attributes and XPath while stepping
    // through the XML events, keeping the QNames from the original events.
    public static class LocationInfo {
        private QName _qName;
        private String _nodeName;
        private List<Attribute> _attrs;
        /**
         * Keys are attribute local names in upper case, so "ref" and "REF" find the same value.
         */
        private Map<String,String> _attrsMap;
        /**
         * One entry per open element, so the top of _stackObj is always the current element.
         */
        static class StackObj {
            private QName __qname;
            private Map<String,String> __attrsMap;

            public StackObj(QName qName, Map<String,String> attrsMap) {
                __qname = qName;
                __attrsMap = attrsMap;
            }
            public QName getQName() { return __qname; }
            public Map<String,String> getAttrsMap() { return __attrsMap; }
        };
        private String _xpath = ""; //$NON-NLS-1$
        /**
         * The path without positions, for example "/Results/Result/Data" alongside
         * "/Results/Result[2]/Data[1]".
         */
        private String _xpathEZ = ""; //$NON-NLS-1$
        /**
         * Holds only the latest Characters event, not the accumulated text.
         */
        private String _characters = null;
        private MODE _mode = MODE.UNKNOWN;

        /**
         * Counts of child names seen so far in the open element; _stack saves the enclosing
         * element's counts while a child is open.
         */
        private Map<String, Integer> _env = new HashMap<String, Integer>();
        private Stack<Map<String,Integer>> _stack = new Stack<Map<String,Integer>>(); 
        private Stack<StackObj> _stackObj = new Stack<StackObj>(); 

        public QName getName() { return _qName; }
        public String getNodeName() { return _nodeName; }

        public String getNodeAttribute(String attributeName) {
            // attribute keys are stored uppercased
            attributeName = attributeName.toUpperCase();
            String s = NONE;
            if (_attrsMap.containsKey(attributeName)) s = _attrsMap.get(attributeName);
            return s;
        }

        public String getParentNodeAttribute(String attributeName) {
            // attribute keys are stored uppercased
            attributeName = attributeName.toUpperCase();
            // The current element is popped only to peek at the one below it and then pushed back,
            // so the stack is unchanged; with fewer than two open elements the result is NONE.
            StackObj parentStack = null;
            if (!_stackObj.empty()) {
                StackObj curStack = _stackObj.pop();
                if (!_stackObj.empty()) parentStack = _stackObj.peek();
                _stackObj.push(curStack);
            }
            if (parentStack != null) {
                Map<String,String> parentAttrsMap = parentStack.__attrsMap;
                if (parentAttrsMap != null) {
                    return parentAttrsMap.containsKey(attributeName) ? parentAttrsMap.get(attributeName) : NONE;
                }
            }
            return  NONE;
        }

        public Iterator<Attribute> getNodeAttributes() {
            // Before any start element this is an empty iterator.
            return _attrs == null ? new ArrayList<Attribute>().iterator() : _attrs.iterator();
        }

        public String getCharacters() { return _characters; }
        public MODE getMode() { return _mode; }
        public String getXPath() { return _xpath; }
        public String getXPathEZ() { return _xpathEZ; }

        public void processStartElement(StartElement element) {
            _mode = MODE.START_ELEMENT;
            _qName = element.getName();
            _nodeName = _qName.getLocalPart();

            Iterator<? extends Attribute> itor = element.getAttributes();
            _attrs = new ArrayList<Attribute>();
            _attrsMap = new HashMap<String,String>();
            while (itor.hasNext()) {
                Attribute attr = itor.next();
                _attrs.add(attr);
                // When two attributes share a local name, the last one wins in the map.
                _attrsMap.put(attr.getName().getLocalPart().toUpperCase(), attr.getValue());
            }
            _stackObj.push(new StackObj(_qName, _attrsMap));

            // add prefix and enhance the element ...
            _xpath = _xpath + "/" + _nodeName; //$NON-NLS-1$
            _xpathEZ = _xpathEZ + "/" + _nodeName; //$NON-NLS-1$

            // For a second Result inside Results, the enclosing counts already hold Result as 1,
            // so ord becomes 2 and the path ends in "/Result[2]".
            int ord = 1;
            if (_env.containsKey(_nodeName)) {
                ord = _env.get(_nodeName);
                _env.put(_nodeName, ++ord);
            } else {
                _env.put(_nodeName, ord);
            }

            // ... with posit n
            if (!_stack.empty()) {
                _xpath = _xpath + "[" +ord+ "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }

            // The enclosing counts are saved, and counting starts fresh for this element's
            // children, seeded with its own name as 1.
            _stack.add(_env);
            _env = new HashMap<String,Integer>();
            _env.put(_nodeName, 1);
        }
        
        public void processEndElement(EndElement element) {
            _mode = MODE.END_ELEMENT;

            if (!_stackObj.isEmpty()) {
                _stackObj.pop();
            }
            // The parent's name and attributes are restored from its snapshot; _attrs is not, so
            // getNodeAttributes keeps returning the closed element's list.
            boolean isPrevQName = !_stackObj.isEmpty();
            if (isPrevQName) {
                StackObj stackObj = _stackObj.peek();
                _qName = stackObj.getQName();
                _nodeName =  _qName.getLocalPart();
                _attrsMap = stackObj.getAttrsMap();
            }

            // cut from the end of xpath
            int p = _xpath.lastIndexOf("/"); //$NON-NLS-1$
            _xpath = _xpath.substring(0, p);
            int lastSlash = _xpathEZ.lastIndexOf("/"); //$NON-NLS-1$
            _xpathEZ = _xpathEZ.substring(0, lastSlash);

            // After the root closes, the plain path is "", lastIndexOf returns -1 and _nodeName
            // becomes "".
            if (!isPrevQName) {
                p = _xpathEZ.lastIndexOf("/"); //$NON-NLS-1$
                _nodeName = _xpathEZ.substring(p+1);
            }

            // track the "posit n"
            _env = _stack.pop();
        }
        
        public void processCharacters(Characters characters) {
            _mode = MODE.CHARACTERS;
            // With coalescing off, one text node can arrive as several events, which is why the
            // caller concatenates.
            _characters = characters.getData();
        }
    }

    protected XMLEventReader getReader(InputStream inputStream) {
        XMLInputFactory xmlInputFactory = null;
        try {
            xmlInputFactory = XMLInputFactory.newInstance();
            
            // guard against external entity attacks
            ReportXmlUtil.protectAgainstExternalEntityAttacks(xmlInputFactory);
            // Entity references arrive as separate events instead of expanded text and are written
            // through unchanged.
            xmlInputFactory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false); // disable external entities
            xmlInputFactory.setProperty(XMLInputFactory.IS_COALESCING, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
            
            // Stax2 factories get round-trip settings; others keep only the standard properties
            // above.
            if (xmlInputFactory instanceof XMLInputFactory2) {
                // best for roundtripping
                ((XMLInputFactory2)xmlInputFactory).configureForRoundTripping();
            } else {
                _logger.warn("Report conversion could not load desired parsing factory XMLInputFactory2. "+ //$NON-NLS-1$
                    "May affect performance. Loaded: "+xmlInputFactory.getClass().getName()); //$NON-NLS-1$
            }
        } catch (Exception e) {
            // If a property fails after newInstance succeeded, the partly configured factory is
            // still used below.
            _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLInputFactory2.txt"), e); //$NON-NLS-1$
        }
        
        try {
            if (xmlInputFactory == null) {
                return null;
            }
            return xmlInputFactory.createXMLEventReader(inputStream,"UTF-8"); //$NON-NLS-1$
        } catch (Exception e) {
            _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLEventReader2.txt"), e); //$NON-NLS-1$
        }
        
        // A null return makes processContentWithResult throw IOException.
        return null;
    }

    protected XMLEventWriter getWriter(OutputStream outputStream) {
        XMLOutputFactory xmlOutputFactory = null;
        try {
            xmlOutputFactory = XMLOutputFactory.newInstance();
            
            // Only set this when our impl is an XMLOutputFactory2.
            if (xmlOutputFactory instanceof XMLOutputFactory2) {
                // XMLOutputFactory.setProperty throws IllegalArgumentException for properties an
                // implementation does not support, so this is limited to Stax2 factories.
                xmlOutputFactory.setProperty("javax.xml.stream.isNamespaceAware", false); //$NON-NLS-1$
            }
            
            if (xmlOutputFactory instanceof XMLOutputFactory2) {
                ((XMLOutputFactory2)xmlOutputFactory).configureForSpeed();
            } else if (null != xmlOutputFactory) {
                _logger.warn("Report conversion could not load desired parsing factory XMLOutputFactory2. "+ //$NON-NLS-1$
                    "May affect performance. Loaded: "+xmlOutputFactory.getClass().getName()); //$NON-NLS-1$
            }
        } catch (Exception e) {
            _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLOutputFactory.txt"), e); //$NON-NLS-1$
        }
        
        try {
            if (xmlOutputFactory == null) {
                return null;
            }
            return xmlOutputFactory.createXMLEventWriter(outputStream,"UTF-8"); //$NON-NLS-1$
        } catch (Exception e) {
            _logger.error(Utils.getMessage("CUTIL.Fail.Create.XMLEventWriter.txt"), e); //$NON-NLS-1$
        }
        
        return null;
    }

    /**
     * Returns null instead of throwing when no factory can be created.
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
     * The whole source is read into memory once, so getCopy can hand out any number of independent
     * streams over the same bytes.
     */
    protected static class CopyInputStream {
        private InputStream _is;
        private ByteArrayOutputStream _copy = new ByteArrayOutputStream();

        public CopyInputStream(InputStream is) {
            _is = is;
            try {
                // A read failure is ignored and leaves the bytes that arrived before it; the
                // source stream is not closed here.
                copy();
            } catch (IOException e) {
                ;
            }
        }
        
        private int copy() throws IOException {
            int read = 0;
            int chunk = 0;
            byte[] data = new byte[256];

            while (-1 != (chunk = _is.read(data))) {
                read += chunk;
                _copy.write(data, 0, chunk);
            }

            return read;
        }
        
        public InputStream getCopy() {
            // Each call returns a new stream that starts at the first byte.
            return new ByteArrayInputStream(_copy.toByteArray());
        }
    }
}
