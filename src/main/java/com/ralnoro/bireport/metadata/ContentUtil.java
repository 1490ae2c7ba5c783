/*
 * Streams XML as StAX events, tracking where each event sits in the document, and either copies
 * each event to a writer or diverts it. processContentUsingRules first updates a LocationInfo for
 * each start, end or text event, then hands the event to the first rule handler that applies.
 * Events no handler consumes are copied verbatim; with no writer, the run only gathers a map of
 * localizable items. processContentWithResult needs no rules: it copies everything except the text
 * under Results/Result/Data, which it returns separately, keyed by indexed path. CollectedText is
 * reachable from every LocationInfo, and CopyInputStream buffers a stream so it can be read
 * repeatedly.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.bireport.metadata.i18n.RB;
import com.ralnoro.bireport.metadata.rules.Handler;
import com.ralnoro.bireport.metadata.rules.NodeWithSubNodes;
import com.ralnoro.bireport.metadata.rules.Rules;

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
import java.util.Properties;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.log4j.Logger;
import org.codehaus.stax2.XMLEventReader2;
import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;

public class ContentUtil
{
    private static final Logger log = Logger.getLogger(ContentUtil.class);

    /**
     * Same value that getNodeAttribute returns for an absent attribute.
     */
    public static final String NONE = "?";
    /**
     * Suffix matched against the unindexed path: processContentWithResult removes text whose
     * current element path ends with this chain from the output.
     */
    private static final String RESULT_CDATA_XPATH = "/Results/Result/Data";
    /**
     * Rules come from rulePath when it is set, otherwise from ruleInputStream together with
     * ruleName; with neither, processContentUsingRules throws.
     */
    private String        rulePath = null;
    private InputStream   ruleInputStream = null;
    private String        ruleName = null;

    /**
     * Kind of the last event fed to a LocationInfo; it stays UNKNOWN until the first event
     * arrives.
     */
    public enum MODE { START_ELEMENT, END_ELEMENT, CHARACTERRS, UNKNOWN };

    /**
     * With no rule source, processContentUsingRules throws, while processContentWithResult still
     * works because it needs no rules.
     */
    public ContentUtil() { }

    public ContentUtil(String rulePath) {
        this.rulePath = rulePath;
    }

    public ContentUtil(InputStream ruleStream, String ruleName) {
        this.ruleInputStream = ruleStream;
        this.ruleName = ruleName;
    }

    /**
     * Makes one pass over the reader and closes both reader and writer at the end, so neither can
     * be reused by the caller. The map is created only when writer is null and is otherwise
     * returned as null; handlers fill it in collect mode. A parse error is logged instead of
     * thrown, and whatever was gathered before that event is still returned.
     */
    protected Map<String, String> processContentUsingRules(XMLEventReader2 reader, 
                                                           XMLEventWriter writer, 
                                                           Properties localizedProperties) 
        throws IOException
    {
        if (rulePath==null && ruleInputStream==null)
            throw new IOException (RB.getStringResource("CUTIL.Error.NoRules.txt"));

        // A LinkedHashMap keeps items in the order the handlers add them.
        Map<String, String> localizableItemsMap = (null==writer) ? new LinkedHashMap<String, String>() : null;

        Rules lpRules = (rulePath!=null) ? Rules.getRules(rulePath) : Rules.getRules(ruleInputStream, ruleName);

        LocationInfo loc = new LocationInfo();
        // This may be null if the factory can't be created, and it is passed to the handlers as
        // is.
        XMLEventFactory evtFac = getEventFactory();

        try
        {
            while (reader.hasNext())
            {
                XMLEvent xmlEvt = reader.nextEvent();

                boolean isRuleApplied = false;

                if (xmlEvt.isStartElement())
                {
                    // The location is updated before the handlers are asked, so isApplicable and
                    // the chosen handler both see the element just opened.
                    loc.processStartElement((StartElement) xmlEvt);

                    // Handlers are tried in rule order and only the first applicable one runs; its
                    // return value decides whether the event is still copied.
                    for (Handler handler : lpRules.getRulesHandlers())
                    {
                        if (handler.isApplicable(reader, loc))
                        {
                            isRuleApplied = handler.handleStartElement(reader, writer, evtFac, loc, 
                                                                       localizableItemsMap, localizedProperties);
                            break;
                        }
                    }
                }
                else if (xmlEvt.isEndElement())
                {
                    // After processEndElement the location already points at the parent, so
                    // handlers match an end event against the enclosing path.
                    loc.processEndElement((EndElement) xmlEvt);

                    for (Handler handler : lpRules.getRulesHandlers())
                    {
                        if (handler.isApplicable(reader, loc))
                        {
                            isRuleApplied = handler.handleEndElement(reader, writer, evtFac, loc, 
                                                                     localizableItemsMap, localizedProperties);
                            break;
                        }
                    }
                }
                else if (xmlEvt.isCharacters())
                {
                    loc.processCharacters((Characters) xmlEvt);

                    for (Handler handler : lpRules.getRulesHandlers())
                    {
                        if (handler.isApplicable(reader, loc))
                        {
                            isRuleApplied = handler.handleCharacters(reader, writer, evtFac, loc, 
                                                                     localizableItemsMap, localizedProperties);
                            break;
                        }
                    }
                }

                // A true result means the handler took care of the event. Other kinds, such as
                // comments, processing instructions or entity references, never reach a handler
                // and always go to outputVerbatim.
                if (isRuleApplied)
                {
                    // if no writer, then we are only interested in collecting
                    // translatable items; so stop processing, if told to
                    if (null==writer && lpRules.isSuddenDeath()) 
                        break;
                }
                else
                {
                    outputVerbatim (writer, xmlEvt);
                }
            }

            return localizableItemsMap;
        }
        catch (XMLStreamException xse)
        {
            // A parse failure ends the loop, but the finally block still closes both streams and
            // the partial map is returned below.
            log.error (RB.getStringResource("CUTIL.Error.Parsing.Input.txt"), xse);
        }
        finally
        {
            // Close errors are ignored so they can't replace the result or the original failure.
            try { if (reader!=null) reader.close(); } catch (Exception ex) { }
            try { if (writer!=null) writer.close(); } catch (Exception ex) { }
        }
        return localizableItemsMap;
    }

    /**
     * Copies the input to an in-memory UTF-8 document while extracting data text. For example,
     * given Results holding two Result elements with Data texts a and b, the output keeps both
     * Data elements without their text, and the map holds /Results/Result[1]/Data[1] to a and
     * /Results/Result[2]/Data[1] to b. Parse errors are logged, and whatever was copied so far is
     * still returned.
     */
    protected Result processContentWithResult (InputStream input)
        throws IOException
    {
        LocationInfo loc = new LocationInfo();

        XMLEventReader2 reader = getReader (input);
        if (reader==null)
            throw new IOException (RB.getStringResource("CUTIL.Fail.CreateReader.txt"));

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        XMLEventWriter writer = getWriter(output);
        if (writer==null)
            throw new IOException (RB.getStringResource("CUTIL.Fail.CreateWriter.txt"));

        Map<String, String> dataMap = new LinkedHashMap<String, String>();

        try
        {
            while (reader.hasNext())
            {
                XMLEvent xmlEvt = reader.nextEvent();
                if (xmlEvt.isStartElement())
                {
                    loc.processStartElement((StartElement) xmlEvt);
                    outputVerbatim (writer, xmlEvt);
                }
                else if (xmlEvt.isEndElement())
                {
                    loc.processEndElement((EndElement) xmlEvt);
                    outputVerbatim (writer, xmlEvt);
                }
                else if (xmlEvt.isCharacters())
                {
                    loc.processCharacters((Characters) xmlEvt);
                    // The test uses the unindexed path, so every repeated Result and Data matches,
                    // while the indexed key below keeps each occurrence apart.
                    if (loc.getXPathEZ().endsWith(RESULT_CDATA_XPATH))
                    { // save data for later
                        // Text split into several events at one path is joined in order,
                        // because the reader is not coalescing.
                        dataMap.merge (loc.getXPath(), loc.getCharacters(), String::concat); 
                    }
                    else
                    {
                        outputVerbatim (writer, xmlEvt);
                    }
                }
                else
                { // else output this whatever it is
                    outputVerbatim (writer, xmlEvt);
                }
            }
        }
        catch (XMLStreamException xse)
        {
            log.error (RB.getStringResource("CUTIL.Error.Parsing.Input.txt"), xse);
        }
        finally
        {
            try { if (reader!=null) reader.close(); } catch (Exception ex) { }
            // No null check is needed here, because a null writer already threw above.
            try {                   writer.close(); } catch (Exception ex) { }
        }

        // The whole document is held in memory, and the returned stream reads a copy of the
        // buffered bytes.
        Result result = new Result (new ByteArrayInputStream(output.toByteArray()), 
                                    dataMap);

        return result;
    }

    /**
     * Pairs the rewritten document with the extracted data map, both kept as they were passed in.
     */
    public static class Result
    {
        private InputStream _newContent;
        private Map<String, String> _dataMap;

        public Result (InputStream newContent, Map<String, String> dataMap)
        {
            _newContent = newContent;
            _dataMap = dataMap;
        }
        public InputStream getProcessedContent () 
        {
            return _newContent;
        }
        public Map<String, String> getProcessedData ()
        {
            return _dataMap;
        }
    }

    /**
     * A null writer turns copying into a no-op, which lets collect-only runs reuse the same loop.
     */
    protected void outputVerbatim (XMLEventWriter writer, XMLEvent evt)
        throws XMLStreamException
    {
        // ignore event if writer not available
        if (writer==null)
            return;

        writer.add(evt);
    }

    /**
     * Accumulates text per location with nesting: entering a node saves the text gathered so far
     * and starts fresh, and leaving it restores the saved text. Push and pop calls must be paired
     * by kind: pushNode(node) and popNode(true) move only the node stack and depth, while the
     * other variants also move the name and text stacks.
     */
    public static class CollectedText 
    {
        private StringBuffer _text;
        private int _depth;
        private int _indexer;
        private Stack<StringBuffer> _nestingTextStack;
        private Stack<String> _nestingIndexNameStack;
        private Stack<NodeWithSubNodes> _nestingNWSNStack;

        public CollectedText() 
        {
            reset();
        }

        /**
         * Starts over with depth zero, no text and empty stacks; the indexer is reset as well, so
         * names numbered afterwards start at 1 again.
         */
        public final void reset()
        {
            _text = null;
            _depth = 0;
            _indexer = 0;
            _nestingTextStack = new Stack<StringBuffer>();
            _nestingIndexNameStack = new Stack<String>();
            _nestingNWSNStack = new Stack<NodeWithSubNodes>();
        }

        public void collectText(String text)
        {
            // Text stays null until the first call, which lets getText distinguish nothing
            // collected from collected empty text.
            if (_text==null) _text = new StringBuffer(text);
            else             _text.append(text);
        }

        /**
         * The current text, possibly null, is saved so that popNode can bring it back.
         */
        public void pushNode(String indexedName, NodeWithSubNodes node)
        {
            _depth++;
            _nestingIndexNameStack.push(indexedName);
            _nestingNWSNStack.push(node);
            _nestingTextStack.push(_text);
            _text = null;
        }

        public void pushNode(NodeWithSubNodes node)
        {
            _depth++;
            _nestingNWSNStack.push(node);
        }

        /**
         * Name and text are restored only while depth stays above zero after the decrement;
         * popping the outermost node leaves the name and text stacks as they are.
         */
        public void popNode ()
        {
            _nestingNWSNStack.pop();
            if (--_depth>0)
            {
                _nestingIndexNameStack.pop(); 
                _text = _nestingTextStack.pop();
            }
        }

        public void popNode (boolean onlyNode)
        {
            if (!onlyNode)
            {
                popNode();
                return;
            }
            _nestingNWSNStack.pop();
            _depth--;
        }

        public int getDepth()
        {
            return _depth;
        }

        public String getText()
        {
            return _text==null ? null : _text.toString();
        }

        public String getCurrentIndexedName ()
        {
            return _nestingIndexNameStack.isEmpty() ? null : _nestingIndexNameStack.peek();
        }

        public NodeWithSubNodes getCurrentNode ()
        {
            return _nestingNWSNStack.isEmpty() ? null : _nestingNWSNStack.peek();
        }

        public String getNextIndexedName (String shortName, String naming, String namingValue)
        {
            _indexer++;
            if (namingValue==null)
                return "[#" + shortName + "-" + String.valueOf(_indexer) + "]";
            else
                return "[#" + shortName + "(@" + naming + "=\"" + namingValue + "\")]"; 
        }
    }

    /**
     * Tracks the current element as events stream by: its name and attributes, the kind of the
     * last event, that event's text, and two paths, one with sibling positions and one without.
     * Each start element pushes its level's sibling counters, name and attributes, and each end
     * element pops them, so every start and end event must be fed in document order.
     */
    public static class LocationInfo 
    {
        /**
         * Name and attributes of one open element, kept so the parent can become current again
         * after a child ends.
         */
        static class StackObj
        {
            private QName qName;
            private Map<String, String> attrsMap;

            public StackObj (QName qName, Map<String, String> attrsMap)
            {
                this.qName = qName;
                this.attrsMap = attrsMap;
            }
            public QName getQName()
            {
                return qName;
            }
            public Map<String, String> getAttrsMap()
            {
                return attrsMap;
            }
        }

        private QName _qName;
        private String _nodeName;
        private List<Attribute> _attrs;
        private Map<String, String> _attrsMap;
        private String    _xpath = "";
        private String    _xpathEZ = "";
        private String _characters = null;
        private CollectedText _collected = new CollectedText();
        private MODE       _mode = MODE.UNKNOWN;
        /**
         * _env counts children by name at the level currently being filled, and _stack keeps the
         * counters of every enclosing level.
         */
        private Map<String, Integer> _env = new HashMap<String, Integer>();
        private Stack<Map<String, Integer>> _stack = new Stack<Map<String, Integer>>();
        private Stack<StackObj> _stackObj = new Stack<StackObj>();

        public QName getName()
        {
            return _qName;
        }
        public String getNodeName()
        {
            return _nodeName;
        }
        /**
         * Lookup ignores case because keys are stored upper-cased, and an absent attribute gives
         * "?". The map exists only after the first start element.
         */
        public String getNodeAttribute (String attributeName)
        {
            attributeName = attributeName.toUpperCase();
            return _attrsMap.containsKey(attributeName) ? _attrsMap.get(attributeName) : "?";
        }
        /**
         * After an end element this still walks the attributes of the most recent start element,
         * whereas getNodeAttribute sees the restored parent's.
         */
        public Iterator<Attribute> getNodeAttributes ()
        {
            return (_attrs == null) ? new ArrayList<Attribute>().iterator() : _attrs.iterator();
        }
        public String getCharacters()
        {
            return _characters;
        }
        public MODE  getMode()
        {
            return _mode;
        }
        public String getXPath()
        {
            return _xpath;
        }
        public String getXPathEZ()
        {
            return _xpathEZ;
        }
        public void  processStartElement (StartElement element)
        {
            _mode = MODE.START_ELEMENT;
            _qName = element.getName();
            _nodeName = _qName.getLocalPart();
            Iterator<? extends Attribute> itor = element.getAttributes();
            _attrs = new ArrayList<Attribute>();
            _attrsMap = new HashMap<String, String>();
            while (itor.hasNext())
            {
                Attribute attr = itor.next();
                _attrs.add(attr);
                // Attribute names that differ only in case collapse to one key, and the last one
                // wins.
                _attrsMap.put(attr.getName().getLocalPart().toUpperCase(), attr.getValue());
            }
            _stackObj.push(new StackObj (_qName, _attrsMap));

            _xpath   += "/" + _nodeName;
            _xpathEZ += "/" + _nodeName;
            // ord is the 1-based position of this name among the same-named siblings seen so far
            // under the current parent.
            int ord;
            if (_env.containsKey(_nodeName))
            {
                ord = _env.get(_nodeName); 
                _env.put(_nodeName, ++ord);
            } 
            else
            {
                ord = 1;
                _env.put(_nodeName, ord);
            }
            // The root gets no position, so paths read /Results/Result[2] rather than
            // /Results[1]/Result[2].
            if (!_stack.empty())
                _xpath += "[" + ord + "]";
            // This level's counters are saved and a fresh map starts for the new element's
            // children; processEndElement restores the saved counters.
            _stack.add(_env);
            _env = new HashMap<String, Integer>();
        }
        public void  processEndElement (EndElement element)
        {
            _mode = MODE.END_ELEMENT;
            if (!_stackObj.isEmpty())
                _stackObj.pop();

            // When the closed element had a parent, that parent's name and attribute map become
            // current again.
            boolean isPrevQName = !_stackObj.isEmpty();
            if (isPrevQName)
            {
                StackObj stackObj = _stackObj.peek();
                _qName = stackObj.getQName();
                _nodeName = _qName.getLocalPart();
                _attrsMap = stackObj.getAttrsMap();
            }
            // Cutting at the last slash also drops the [n] suffix, because it sits inside the last
            // segment.
            int p = _xpath.lastIndexOf("/");
            _xpath = _xpath.substring(0,p);

            int lastSlash = _xpathEZ.lastIndexOf("/");
            _xpathEZ = _xpathEZ.substring(0,lastSlash);

            // Closing the root leaves the unindexed path empty, so lastIndexOf gives -1 and the
            // node name becomes the empty string.
            if (!isPrevQName)
            {
                p = _xpathEZ.lastIndexOf("/");
                _nodeName = _xpathEZ.substring(p+1);
            }
            _env = _stack.pop();
        }
        public void  processCharacters (Characters characters)
        {
            _mode = MODE.CHARACTERRS;
            // Holds only this event's text; with a non-coalescing reader, one text node can arrive
            // as several events.
            _characters = characters.getData();
        }

        public CollectedText getCollectedText ()
        {
            return _collected;
        }
    }

    /**
     * Returns null when the factory or the reader can't be made. A failed factory stays null, so
     * the second step throws, and that exception is caught and logged. Entity references are
     * reported rather than replaced, external entities are not loaded, and text is not coalesced,
     * so events reach the loops as the parser produces them.
     */
    protected XMLEventReader2 getReader (InputStream inputStream)
    {
        XMLInputFactory2 xmlInputFactory = null;
        try 
        {
            xmlInputFactory = (XMLInputFactory2) XMLInputFactory2.newInstance();

            xmlInputFactory.setProperty ("javax.xml.stream.isReplacingEntityReferences", false);
            xmlInputFactory.setProperty ("javax.xml.stream.isSupportingExternalEntities", false);
            xmlInputFactory.setProperty ("javax.xml.stream.isCoalescing", false);
            xmlInputFactory.setProperty ("javax.xml.stream.isNamespaceAware", false);

            xmlInputFactory.configureForSpeed();
        }
        catch (Exception e)
        {
            log.error (RB.getStringResource("CUTIL.Fail.Create.XMLInputFactory2.txt"), e);
        }
        try
        {
            return (XMLEventReader2) xmlInputFactory.createXMLEventReader (inputStream);
        }
        catch (Exception e)
        {
            log.error (RB.getStringResource("CUTIL.Fail.Create.XMLEventReader2.txt"), e);
        }
        return null;
    }

    /**
     * Writes UTF-8 to the given stream, and returns null on failure in the same way as getReader.
     */
    protected XMLEventWriter getWriter (OutputStream outputStream)
    {
        XMLOutputFactory2 xmlOutputFactory = null;
        try
        {
            xmlOutputFactory = (XMLOutputFactory2) XMLOutputFactory2.newInstance();

            xmlOutputFactory.setProperty ("javax.xml.stream.isNamespaceAware", false);

            xmlOutputFactory.configureForSpeed();
        }
        catch (Exception e)
        {
            log.error (RB.getStringResource("CUTIL.Fail.Create.XMLOutputFactory.txt"), e);
        }
        try
        {
            return xmlOutputFactory.createXMLEventWriter(outputStream, "UTF-8");
        }
        catch (Exception e)
        {
            log.error (RB.getStringResource("CUTIL.Fail.Create.XMLEventWriter.txt"), e);
        }
        return null;
    }

    /**
     * Returns null on failure instead of throwing.
     */
    protected XMLEventFactory getEventFactory ()
    {
        try
        {
            return XMLEventFactory.newInstance();
        }
        catch (Exception e)
        {
            log.error (RB.getStringResource("CUTIL.Fail.Create.XMLEventFactory.txt"), e);
        }
        return null;
    }

    /**
     * The constructor drains the whole stream into memory in 256-byte reads. A read error is
     * swallowed, keeping whatever was read before it, and the source stream is not closed. getCopy
     * returns a fresh stream over the bytes on each call, so the content can be read more than
     * once.
     */
    public static class CopyInputStream
    {
        private ByteArrayOutputStream _copy = new ByteArrayOutputStream();
        private InputStream _is;

        public CopyInputStream (InputStream is)
        {
            _is = is;
            try { copy(); } catch (IOException e) { }
        }
        private int copy()
            throws IOException
        {
            int read = 0;
            int chunk = 0;
            byte[] data = new byte[256];

            while (-1 != (chunk = _is.read(data)))
            {       
                read += chunk;
                _copy.write(data, 0, chunk);
            }
            return read;
        }
        public InputStream getCopy()
        {
            return new ByteArrayInputStream(_copy.toByteArray());
        }
    }
}
