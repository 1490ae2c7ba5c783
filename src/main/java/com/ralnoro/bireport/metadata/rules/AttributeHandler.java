/*
 * Rewrites or collects one named attribute on start elements picked by the inherited rule
 * expression, and isApplicable adds the requirement that the location be a start element.
 * handleStartElement has two modes chosen by the writer. With a writer, it looks up a replacement
 * value in properties and writes the whole start element anew. With a null writer, it stores the
 * current value in map under the same key shapes the lookup uses. A DataSource element whose
 * in-memory resource name is found in properties gets a table name cut from that resource name
 * instead.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.ContentUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.XMLEvent;

import org.codehaus.stax2.XMLEventReader2;

/** 
 * This is a handler for localizable attributes. 
 */

public class AttributeHandler extends AbstractHandler {
    /**
     * The attribute name is used as-is in lookups and keys, but is matched case-insensitively when
     * attributes are copied.
     */
    private String _localizableAtribute;

    public AttributeHandler(Rules rules, String attribute) {
        _rules = rules;
        _localizableAtribute = attribute;
    }

    public boolean isApplicable(XMLEventReader2 reader, ContentUtil.LocationInfo loc)
        throws XMLStreamException {

        if (loc.getMode() != ContentUtil.MODE.START_ELEMENT)
            return (false);

        return (super.isApplicable(reader, loc));
    }

    public boolean handleStartElement(XMLEventReader2 reader,
                                      XMLEventWriter writer,
                                      XMLEventFactory eventFactory,
                                      ContentUtil.LocationInfo loc,
                                      Map<String, String> map,
                                      Properties properties)
        throws XMLStreamException {

        String value = loc.getNodeAttribute(_localizableAtribute);
        
        if (!"?".equals(value)) { // skip "?" placeholder values
            String nodeName = loc.getNodeName();

            // data source backed by an in-memory resource
            if (nodeName.equals("DataSource")) {
                // An XPath ending in "@label" loses its last 7 characters, the slash included, so
                // "/R/DataSource/@label" becomes "/R/DataSource" before the InMemoryResource path
                // is appended.
                String xpath = loc.getXPath();
                
                if (xpath.endsWith("@label"))
                    xpath = xpath.substring(0, xpath.length() - 7);
                
                String inMemoryResourceXpath = 
                    xpath + "/InMemoryResource[1]/@resourceName";
                
                String resourceName =
                    properties.getProperty(inMemoryResourceXpath);
                
                // Only a DataSource whose resource name is found in properties is rewritten here;
                // otherwise it falls through to the normal lookup.
                if (resourceName != null) {
                    String table;
                    
                    // The table is the text after the last '/', minus a trailing "(Table}" of 7
                    // characters, so "a/b/Sales(Table}" gives "Sales". With no '/', lastIndexOf
                    // gives -1 and the cut starts at 0.
                    if (resourceName.endsWith("(Table}"))
                        table = 
                                resourceName.substring(resourceName.lastIndexOf('/') +
                                                       1, resourceName.length() -
                                                                    7);
                    else
                        table =
                                resourceName.substring(resourceName.lastIndexOf('/') +
                                                       1);
                    
                    // The start element is written again with the original prefix and namespace,
                    // copying each attribute but swapping the localizable one for the table name,
                    // and the method returns true once it has written the element.
                    QName origName = loc.getName();
                    XMLEvent e =
                        eventFactory.createStartElement(origName.getPrefix(),
                                                        origName.getNamespaceURI(),
                                                        nodeName);
                    writer.add(e);
                    Iterator<Attribute> itor = loc.getNodeAttributes();
                    Attribute attr = null;
                    
                    while (itor.hasNext()) {
                        attr = itor.next();
                        if (attr.getName().getLocalPart().equalsIgnoreCase(_localizableAtribute)) {
                            attr =
                           eventFactory.createAttribute(_localizableAtribute,
                                                        table);
                            writer.add(attr);
                        } else
                            writer.add(attr);
                    }
                    
                    return (true);
                }
            }

            // for attribute lookup
            String naming = 
                _rules.getUniqueNamingAttribute(nodeName.toUpperCase());
            
            // naming is the attribute the rules give for this element kind, and its value on this
            // element goes into the unique-naming key.
            String namingValue = loc.getNodeAttribute(naming.toUpperCase());

            if (writer != null) {
                String newValue;

                // Take node Column, naming attribute ID with value 7, and attribute label. Unique
                // naming looks up Column[@ID="7"]/@label, then falls back to the XPath followed by
                // /@label. Other formats use only the XPath key.
                if (_rules.getOutputFormat() == Rules.OUTPUT.UNIQUE_NAMING) {
                    newValue =
                            properties.getProperty(nodeName + "[@" + naming +
                                                   "=\"" + namingValue +
                                                   "\"]/@" + _localizableAtribute);
                    if (newValue == null)
                        newValue =
                                properties.getProperty(loc.getXPath() + "/@" +
                                                       _localizableAtribute);
                } else
                    newValue =
                            properties.getProperty(loc.getXPath() + "/@" +
                                                   _localizableAtribute);
                
                // With no value under any key tried, nothing is written and the method ends with
                // false.
                if (newValue != null) {
                    // ok, we can get value, write it to output stream
                    QName origName = loc.getName();
                    XMLEvent e =
                        eventFactory.createStartElement(origName.getPrefix(),
                                                        origName.getNamespaceURI(),
                                                        nodeName);
                    writer.add(e);
                    Iterator<Attribute> itor = loc.getNodeAttributes();
                    Attribute attr = null;
                    
                    // All other attributes are copied first and the new value is added after them,
                    // so the localizable attribute moves to the end.
                    while (itor.hasNext()) {
                        attr = itor.next();
                        if (!attr.getName().getLocalPart().equalsIgnoreCase(_localizableAtribute))
                            writer.add(attr);
                    }

                    attr = eventFactory.createAttribute(_localizableAtribute, 
                                                        newValue);
                    writer.add(attr);
                    return (true);
                }
            } else {
                // Collect mode stores the current value under the key the writing branch reads
                // first, so a later pass with a writer can find it.
                if (_rules.getOutputFormat() == Rules.OUTPUT.UNIQUE_NAMING) {
                    map.put(nodeName + "[@" + naming + "=\"" + namingValue + 
                                 "\"]/@" + _localizableAtribute, value);
                } else
                    map.put(loc.getXPath() + "/@" + _localizableAtribute, 
                            value);
            }
        }

        // False covers "?" values, collect mode and a missing replacement.
        return (false);
    }
}
