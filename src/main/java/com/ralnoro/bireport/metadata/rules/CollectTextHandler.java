/*
 * Handles an element whose text, including nested child elements, is collected as one unit by
 * reading events until that element closes. Each child is replaced in its parent's text by an
 * indexed placeholder. In extract mode (no writer) the texts go into the map under keys built from
 * the naming attribute or the XPath. In write mode the element is rebuilt from properties, turning
 * placeholders back into the saved child events. The rule tree given to setNodesSet decides which
 * children are configured sub-nodes, and all others are built ad hoc.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.ContentUtil;
import com.ralnoro.bireport.metadata.i18n.RB;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.codehaus.stax2.XMLEventReader2;

public class CollectTextHandler extends AbstractHandler {
	/**
	 * Top-level rule nodes keyed by upper-case element name, filled by setNodesSet before any
	 * element is handled.
	 */
	private Map<String, NodeWithSubNodes> _nodesMap = new HashMap<String, NodeWithSubNodes>();
			
	public CollectTextHandler(Rules rules) {
		this._rules = rules;
	}
	
	protected void setNodesSet(Set<NodeWithSubNodes> nodesSet) {
		Iterator<NodeWithSubNodes> itor = nodesSet.iterator();
		while (itor.hasNext()) {
			NodeWithSubNodes n = itor.next();
			restructure(n);
			_nodesMap.put(n.getName(), n);
		}
	}
	
	// Replaces the sub-node set by a name-keyed map, recursively
	private void restructure(NodeWithSubNodes n) {
		// A cleared long name marks a node as already converted, so a node reached twice is not
		// rebuilt; a node created without a long name is never converted.
		if (n.isLongNameClear()) {
			return;
		}
		n.clearLongName();
		Set<NodeWithSubNodes> children = n.getSubNodes();
		n.clearSubNodes();
		if (children == null) {
			return;
		}
		Map<String, NodeWithSubNodes> map = new HashMap<String, NodeWithSubNodes>();
		Iterator<NodeWithSubNodes> itor = children.iterator();
		while (itor.hasNext()) {
			NodeWithSubNodes _n = itor.next();
			restructure(_n);
			map.put(_n.getName(), _n);
		}
		n.setSubNodesMap(map);
	}
	
	@Override
	public boolean isApplicable(final XMLEventReader2 reader, final ContentUtil.LocationInfo loc) throws XMLStreamException {
		if (loc.getMode() != ContentUtil.MODE.START_ELEMENT) {
			return false;
		}
		return super.isApplicable(reader, loc);		
	}
	
	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	public boolean handleStartElement(final XMLEventReader2 reader, final XMLEventWriter writer, final XMLEventFactory eventFactory, 
			final ContentUtil.LocationInfo loc, final Map<String, String> map, final Properties properties) throws XMLStreamException {
		
		ContentUtil.CollectedText collectedText = loc.getCollectedText();
		collectedText.reset();

		// Write mode needs a non-null properties object, while isLocprop only records whether it
		// holds entries.
		boolean isLocprop = (properties != null && properties.size() > 0);

		String enclosingNodeName = loc.getNodeName().toUpperCase();

		String naming = _rules.getUniqueNamingAttribute(enclosingNodeName);
		String namingval = loc.getNodeAttribute(naming);
		if ("?".equals(namingval)) {
			namingval = null;
		}

		String prefixOutputKey;
		
		if (_rules.getOutputFormat() == Rules.OUTPUT.UNIQUE_NAMING) {
			// E.g. element Para with id="p1" gives Para[@id="p1"], and a missing or "?" value
			// gives Para[@id="?"]; each child key is this prefix followed by the child's
			// placeholder.
			prefixOutputKey = loc.getNodeName() + "[@" + naming + "=\"" + (namingval == null ? "?" : namingval) + "\"]";
		} else {
			prefixOutputKey = loc.getXPath();
		}

		// Pushes null when the element has no configured node, and its end then takes the ad hoc
		// branch below.
		collectedText.pushNode(_nodesMap.get(enclosingNodeName));
		
		// Write the enclosing start element with its attributes
		if (writer != null) {
			QName origName = loc.getName();
			XMLEvent e = eventFactory.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), loc.getNodeName());
			writer.add(e);
			@SuppressWarnings("unchecked")
			Iterator<Attribute> itor = loc.getNodeAttributes();
			while (itor.hasNext()) {
				writer.add(itor.next());
			}
		}
		
		// Saved child start events are keyed by placeholder and end events by "/" plus
		// placeholder, so the replay can write the original children back.
		Map<String, XMLEvent> eventMap		= new HashMap<String, XMLEvent>();
		Stack<String> outputStack			= new Stack<String>(); 
		Stack<XMLEvent> endElementStack		= new Stack<XMLEvent>();
		
		while (reader.hasNext()) {
			XMLEvent evt = reader.nextEvent();
			if (evt.isStartElement()) {
				loc.processStartElement((StartElement) evt);
				String nodeName = loc.getNodeName().toUpperCase();
				
				String shortName = _rules.getShortName(nodeName);
				if (shortName == null) {
					shortName = nodeName;
				}
				
				naming = _rules.getUniqueNamingAttribute(nodeName);
				namingval = loc.getNodeAttribute(naming);
				if ("?".equals(namingval)) {
					namingval = null;
				}
				
				String indexedSubNodeName = collectedText.getNextIndexedName(shortName, naming, namingval); 

				if (writer != null) {
					eventMap.put(indexedSubNodeName, evt);
				}

				NodeWithSubNodes prevNode = collectedText.getCurrentNode();
				if (prevNode == null && collectedText.getDepth() <= 0) {
					throw new XMLStreamException(RB.getStringResource("CTH.Invalid.Document.txt"));
				}

				NodeWithSubNodes curNode;
				// Children of ad hoc or unknown nodes are ad hoc too; only names found in the
				// parent's sub-node map reuse configured nodes.
				if (prevNode == null || prevNode.isAdHoc()) {
					curNode = NodeWithSubNodes.parse(nodeName, true);
				} else {
					Map<String, NodeWithSubNodes> subNodesMap = prevNode.getSubNodesMap();
					if (subNodesMap != null && subNodesMap.containsKey(nodeName)) {
						curNode = subNodesMap.get(nodeName);
					} else {
						curNode = NodeWithSubNodes.parse(nodeName, true);						
					}
				}
				
				// The placeholder goes into the parent's text before the child is pushed, so the
				// parent text keeps the child's position.
				collectedText.collectText(indexedSubNodeName);
				collectedText.pushNode(indexedSubNodeName, curNode);
			} else if (evt.isEndElement()) {
				loc.processEndElement((EndElement) evt);
				NodeWithSubNodes curNode = collectedText.getCurrentNode();

				String text = collectedText.getText();
				
				String indexedSubNodeName = collectedText.getCurrentIndexedName(); 
				if (writer != null && indexedSubNodeName != null) {
					eventMap.put("/" + indexedSubNodeName, evt);
				}

				if (curNode != null && !curNode.isAdHoc()) {
					collectedText.popNode();
					if (collectedText.getDepth() > 0) {
						if (text != null) {
							String key = prefixOutputKey + indexedSubNodeName;
							if (writer != null) {
								// An existing property, such as a localized value, is kept and not
								// overwritten.
								if (!properties.containsKey(key)) {
									properties.setProperty(key, text);
								}
							} else {
								map.put(key, text);
							}
						}
					} else {
						if (writer != null) {
							// A localized value stored under the element's own key replaces the
							// collected text.
							if (isLocprop && properties.containsKey(prefixOutputKey)) {
								text = properties.getProperty(prefixOutputKey);
							}
							// Replay the text, expanding sub-node placeholders into their original elements
							outputStack.push(text);
							// The two stacks stay paired, each text followed by its end event. For
							// "Hi [#B-1] there" with child text "bold", this writes Hi, then <B>,
							// bold, </B>, then " there" and the enclosing end.
							endElementStack.push(evt);
							while (!outputStack.isEmpty()) {
								text = outputStack.pop();
								XMLEvent ev = endElementStack.pop();
								if (text == null) {
									writer.add(ev);
								} else {
									Matcher matcher = BaseRules.COLLECT_TEXT_SUBNODE_PATTERN.matcher(text);
									if (matcher.find()) {
										indexedSubNodeName = matcher.group();
										int pos = text.indexOf(indexedSubNodeName);
										if (pos > 0) {
											writer.add(eventFactory.createCharacters(text.substring(0, pos)));
										}
										// The remainder is pushed before the child's text, so the
										// child is popped and written first.
										outputStack.push(text.substring(pos+indexedSubNodeName.length()));
										endElementStack.push(ev);
										writer.add(eventMap.get(indexedSubNodeName));
										outputStack.push(properties.getProperty(prefixOutputKey + indexedSubNodeName));
										endElementStack.push(eventMap.get("/" + indexedSubNodeName));
									} else {
										writer.add(eventFactory.createCharacters(text));
										writer.add(ev);
									}
								}
							}
						} else {
							map.put(prefixOutputKey, text);
						}
						// The enclosing element has ended, so reading stops here.
						break;						
					}
				} else {
					if (writer != null && indexedSubNodeName != null) {
						String key = prefixOutputKey + indexedSubNodeName;
						// Ad hoc child texts are always stored, empty when absent, so the replay
						// can restore them.
						properties.setProperty(key, (text == null ? "" : text));
					}
					collectedText.popNode();
					if (collectedText.getDepth() > 0) {
						continue;
					}
					break;
				}
			} else if (evt.isCharacters()) {
				loc.processCharacters((Characters) evt);
				collectedText.collectText(loc.getCharacters());				
			}
		}		
		// Always true, since the element and its content were consumed here.
		return true;
	}
}
