package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.xml.XMLParse;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Wraps a Graph's StatGraph XML in a DOM so it can be edited through XPath. Edits stay in the DOM
 * until getGraph or updateStatGraphXML writes them back into the Graph.
 */
public class StatGraphProcessor {
	private Graph graph = null;
	private Document statGraphDoc = null;
	
	/**
     * Creates a processor for the given graph and parses its StatGraph XML
     * 
     * @param graph the {@link Graph} instance to process
     */
	public StatGraphProcessor(Graph graph) {
		this.graph = graph;
		
		try {
			StatGraph statGraph = graph.getStatGraph();
			// A graph with no StatGraph, or with empty XML, gets a minimal root element so parsing
			// always succeeds and XPath lookups on StatGraph/... have a root to start from.
			if (statGraph == null) {
				statGraph = new StatGraph();
				graph.setStatGraph(statGraph);
			}
			
			String orgStatGraphXML = statGraph.getStatGraphXML();
			if (orgStatGraphXML == null || orgStatGraphXML.isEmpty()) {
				statGraph.setStatGraphXML("<StatGraph></StatGraph>");
			}
		
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Hardens the parser factory before it is used to build a parser.
			XMLParse.protectAgainstExternalEntityAttacks( factory );
            
			DocumentBuilder builder = factory.newDocumentBuilder();
			
			// Reads the XML back through graph.getStatGraph() so the possibly replaced empty
			// document is the one parsed. The bytes are encoded as UTF-8.
			statGraphDoc = builder.parse(new ByteArrayInputStream(graph.getStatGraph().getStatGraphXML().getBytes("utf-8")));
		} catch (Exception e) {
			// Any parse or configuration failure becomes unchecked, so the constructor never
			// returns with a null document.
			throw new RuntimeException("unable to initialize XPath", e);
		}
	}
	
	/**
	 * Returns the resulting Graph instance with all 
	 * the updates done by this StatGraphProcessor instance
	 * 
	 * @return the {@link Graph} instance
	 */
	public Graph getGraph() {
		// This serializes the DOM and overwrites the Graph's XML, so every call after an edit
		// makes the edit visible.
		updateStatGraphXML();
		return this.graph;
	}
	
	/**
	 * Returns the XML representation of the StatGraph object
	 * 
	 * @return the XML string representation
	 */
	public String getStatGraphXML() {
		String retval = null;
		
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer;
		try {
			transformer = tFactory.newTransformer();
			// The XML declaration is left out, so the stored XML starts directly with the root
			// element, just like the empty default.
			transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION , "yes" );
			DOMSource source = new DOMSource( statGraphDoc );
			
			StringWriter writer = new StringWriter();
			StreamResult result = new StreamResult(writer);
			transformer.transform(source, result);
			
			 retval = writer.toString();
			     
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return retval;
	}
	
	/**
	 * Updates the StatGraph XML representation in the Graph object
	 * with all the updates done by this StatGraphProcessor instance
	 */
	public void updateStatGraphXML(){
		String newXML = this.getStatGraphXML();
		graph.getStatGraph().setStatGraphXML(newXML);
	}
	
	/**
	 * Get an attribute value
	 * @param xPath xPath pointing to the attribute
	 * 
	 * @return value of the attribute as a String. If empty, return null.
	 */
	public String getAttr(String xPath) {
		String retval = null;
		retval = (String) evalXPathExpr(xPath, statGraphDoc, XPathConstants.STRING);
		// An XPath STRING result is "" when nothing matches, so a missing attribute and an empty
		// one both come back as null.
		if (retval != null && retval.isEmpty()) {
			retval = null;
		}
			
		return retval;
	}
	
	/**
	 * Get an attribute value
	 * @param parent the XML Node from which the XPath expression will be resolved
	 * @param xPath xPath pointing to the attribute
	 * 
	 * @return value of the attribute as a String. If empty, return null.
	 */
	public String getAttr(Node parent, String xPath) {
		String retval = null;
		retval = (String) evalXPathExpr(xPath, parent, XPathConstants.STRING);
		if (retval != null && retval.isEmpty()) {
			retval = null;
		}
		
		return retval;
	}
	
	/**
	 * Creates or updates the value of an attribute
	 * 
	 * @param xpath xpath pointing to the node/element that will be updated
	 * @param attrName the name of the attribute 
	 * @param newAttrValue the new value string, if it is <code>null</code> then remove the attribute
	 */
	public void createOrUpdateAttrValue(String xpath, String attrName, String newAttrValue) {
		// A missing node is silently ignored. A match that isn't an Element will throw
		// ClassCastException.
		Node node = (Node)evalXPathExpr(xpath, statGraphDoc, XPathConstants.NODE);
		if(node != null) {
			if (newAttrValue == null) {
				((Element)node).removeAttribute(attrName);
			} else {
				((Element)node).setAttribute(attrName, newAttrValue);
			}
		}
	}
	
	/**
	 * Creates or updates the value of an attribute
	 * 
	 * @param parent the XML Node from which the XPath expression will be resolved
	 * @param xpath xpath pointing to the node/element that will be updated
	 * @param attrName the name of the attribute 
	 * @param newAttrValue the new value string, if it is <code>null</code> then remove the attribute
	 */
	public void createOrUpdateAttrValue(Node parent, String xpath, String attrName, String newAttrValue) {
		Node node = (Node)evalXPathExpr(xpath, parent, XPathConstants.NODE);
		if(node != null) {
			if (newAttrValue == null) {
				((Element)node).removeAttribute(attrName);
			} else {
				((Element)node).setAttribute(attrName, newAttrValue);
			}
		}
	}
	
	/**
	 * Creates or updates the values of all the attributes identified by the XPath expression
	 * 
	 * @param xpath xpath pointing to the node/element that will be updated
	 * @param attrName the name of the attribute 
	 * @param newAttrValue the new value string, if it is <code>null</code> then remove the attribute
	 */
	public void createOrUpdateAllAttrValues(String xpath, String attrName, String newAttrValue) {
		NodeList nodes = (NodeList)evalXPathExpr(xpath, statGraphDoc, XPathConstants.NODESET);
		if(nodes != null) {
			for(int i=0; i < nodes.getLength(); i++) {
				// Each match must be an Element. An XPath that selects attributes or text will
				// throw here.
				Element element = (Element)nodes.item(i);
				if (newAttrValue == null) {
					element.removeAttribute(attrName);
				} else {
					element.setAttribute(attrName, newAttrValue);
				}
			}
		}
	}
	
	/**
	 * Get all values of elements id by the expression
	 * 
	 * @param xPath the expression identifying the elements
	 * @return the text contents of the matching elements
	 */
    public List<String> getElementValues( String xPath ) {
    	
    	return getElementValues(statGraphDoc, xPath);  
    }
    
    /**
	 * Get all values of elements id by the expression
	 * 
	 * @param parent the parent document/element/node
	 * @param xPath the expression identifying the elements
	 * @return the text contents of the matching elements
	 */
    public List<String> getElementValues( Node parent, String xPath ) {
    	
    	List<String> retval = new ArrayList<String>();
    	
    	NodeList nodes = (NodeList)evalXPathExpr( xPath, parent, XPathConstants.NODESET );
    	// If nothing matches, the list is empty rather than null.
    	for ( int i = 0; i < nodes.getLength(); i++ ) {
    		
    		Node node = nodes.item( i );
    		retval.add( node.getTextContent() );
    	}
    	
    	return retval;  
    }
    
    /**
     * Return the value of the element identified by the XPath expression
     * If more than one exists the first one is retrieved
     * 
     * @param xPath the expression identifying the element
     * @return the value if the element if found, null otherwise
     */
    public String getElementValue( String xPath ) {
    	return getElementValue(statGraphDoc, xPath);
	}
    
    /**
     * Return the value of the element identified by the XPath expression
     * If more than one exists the first one is retrieved
     * 
     * @param parent the parent document/element/node
     * @param xPath the expression identifying the element
     * @return the value if the element if found, null otherwise
     */
    public String getElementValue( Node parent, String xPath ) {
    	
    	String retval = null;
    	
    	NodeList nodes = (NodeList)evalXPathExpr( xPath, parent, XPathConstants.NODESET );
    	// Returns only the first match in document order.
    	if(nodes.getLength() > 0) {
    		Node node = nodes.item( 0 );
    		retval = node.getTextContent();
    	}
    	
    	return retval;  
	}
    
    /**
     * Verifies if an element exists
     * 
     * @param xPath the expression identifying the element
     * @return <code>true</code> if it exists.
     */
    public boolean elementExists( String xPath ) {
    	return elementExists(statGraphDoc, xPath);
	}
    
    /**
     * Verifies if an element exists
     * 
     * @param parent the parent document/element/node
     * @param xPath the expression identifying the element
     * @return <code>true</code> if it exists.
     */
    public boolean elementExists( Node parent, String xPath ) {
    	Object obj = (Object)evalXPathExpr( xPath, parent, XPathConstants.NODE );
    	return obj != null;
	}
    
    /**
     * Creates an element
     * 
     * @param parentXPath the parent element of the new element
     * @param nodeName the name of the element 
     */
    public Element createElement( String parentXPath, String nodeName ) { 
    	Element retval = null;
    	
	   	// Returns null, and changes nothing, when the parent path doesn't resolve.
	   	Element parentNode = (Element)evalXPathExpr( parentXPath, statGraphDoc, XPathConstants.NODE );
	   	if(parentNode != null) {
	   		retval = statGraphDoc.createElement(nodeName);
	   		parentNode.appendChild(retval);
	   	}
	   	
	   	return retval;
	}
    
    /**
     * Creates an element
     * 
     * @param parent the parent element of the new element
     * @param nodeName the name of the element 
     */
    public Element createElement( Node parent, String nodeName ) { 
    	Element retval = null;
    	
	   	if(parent != null) {
	   		retval = statGraphDoc.createElement(nodeName);
	   		parent.appendChild(retval);
	   	}
	   	
	   	return retval;
	}
    
    /**
     * Creates an element
     * 
     * @param nodeName the name of the new element 
     * @return the new element
     */
    public Element createElement( String nodeName ) { 
    	// The new element is created but not attached. The caller has to insert it.
    	return statGraphDoc.createElement(nodeName);
	}
    
    
    /**
     * Creates an element under the element found relative to the given parent
     * 
     * @param parent the element from which the XPath expression will be resolved
     * @param parentXPath the parent element of the new element
     * @param nodeName the name of the element 
     * @return the new element, null if the parent element does not exist
     */
    public Element createElement( Element parent, String parentXPath, String nodeName ) { 
    	Element retval = null;
    	
	   	Element parentNode = (Element)evalXPathExpr( parentXPath, parent, XPathConstants.NODE );
	   	if(parentNode != null) {
	   		retval = statGraphDoc.createElement(nodeName);
	   		parentNode.appendChild(retval);
	   	}
	   	
	   	return retval;
	}
    
    /**
     * Retrieves an element
     * 
     * @param xPath the expression identifying the element
     * @return the element found, null of it does not exist
     */
    public Element getElement( String xPath ) { 
	   	return (Element)evalXPathExpr( xPath, statGraphDoc, XPathConstants.NODE );
	}
    
    /**
     * Retrieves an element
     * 
     * @param parent the parent document/element/node
     * @param xPath the expression identifying the element
     * @return the element found, null of it does not exist
     */
    public Element getElement( Node parent, String xPath ) { 
	   	return (Element)evalXPathExpr( xPath, parent, XPathConstants.NODE );
	}
    
    /**
     * Retrieves elements
     * 
     * @param xPath the expression identifying the elements
     * @return the elements found
     */
    public List<Element> getElements( String xPath ) { 
    	
    	List<Element> retval = null;
    	
	   	NodeList nodes = (NodeList)evalXPathExpr( xPath, statGraphDoc, XPathConstants.NODESET );
	   	if(nodes != null) {
	   		retval = new ArrayList<Element>();
	   		for(int i=0; i < nodes.getLength(); i++) {
	   			retval.add( (Element)nodes.item(i) );
	   		}
	   	}
	   	
	   	return retval;
	}
    
    /**
     * Retrieves elements
     * 
     * @param parent the parent document/element/node
     * @param xPath the expression identifying the elements
     * @return the elements found
     */
    public List<Element> getElements( Node parent, String xPath ) { 
    	
    	List<Element> retval = null;
    	
	   	NodeList nodes = (NodeList)evalXPathExpr( xPath, parent, XPathConstants.NODESET );
	   	if(nodes != null) {
	   		retval = new ArrayList<Element>();
	   		for(int i=0; i < nodes.getLength(); i++) {
	   			retval.add( (Element)nodes.item(i) );
	   		}
	   	}
	   	
	   	return retval;
	}
    
    /**
     * Removes an element
     * 
     * @param xPath the expression that identifies the element to be removed
     */
    public void removeElement( String xPath ) {
    	Node node = (Node)evalXPathExpr( xPath, statGraphDoc, XPathConstants.NODE );
    	
    	if(node == null) {
    		return;
    	}
    	
    	// If the XPath selects the document element, its parent is the Document and the root is
    	// removed.
    	node.getParentNode().removeChild(node);
    }

    /**
     * Removes a child element
     * 
     * @param parent the parent document/element/node
     * @param xPath the expression that identifies the element to be removed
     */
    public void removeChildElement( Node parent, String xPath ) {
    	Node node = (Node)evalXPathExpr( xPath, parent, XPathConstants.NODE );
    	
    	if(node == null) {
    		return;
    	}
    	
    	// The match must be a direct child of parent. A deeper match makes removeChild throw a
    	// DOMException.
    	parent.removeChild(node);
    }
    
    /**
     * Creates a Text node
     * 
     * @param contents the text content
     * @return the text node
     */
    public Text createTextNode( String contents) {
    	return statGraphDoc.createTextNode(contents);
    }
    
    /**
     * Prepends Data Tips Dynamic Variables
     * 
     * @param birdIds list of IDs to add as dyn vars
     */
    public void prependDataTipDynVars(List<String> birdIds) {
    	
    	// Does nothing when the graph has no TIP dynamic variable.
    	Element tipDynVar = getElement("StatGraph/Meta/DynVars/DynVar[@name='TIP']");
    	if(tipDynVar != null) {

    		Element defaultValues = null;
    		
    		List<Element> defaultValuesList = getElements(tipDynVar, "DefaultValues");
    		if( (defaultValuesList != null) && (!defaultValuesList.isEmpty()) ) {
    			defaultValues = defaultValuesList.get(0);
    		}else {
    			defaultValues = statGraphDoc.createElement("DefaultValues");
    			tipDynVar.appendChild(defaultValues);
    		}
    		
    		// Walks backwards and inserts each value at the front, so the ids end up at the start
    		// of DefaultValues in list order. For example, [a,b] becomes a,b followed by the
    		// existing values.
    		for(int i=birdIds.size()-1; i >= 0; i--) {
    			Element value = statGraphDoc.createElement("Value");
                value.setTextContent(birdIds.get(i));
                
                Node firstChild = defaultValues.getFirstChild();
                // Each value is preceded by a newline-and-indent text node, which keeps the
                // serialized XML laid out on separate lines.
                if( firstChild == null ) {
                	defaultValues.appendChild(value);
                	Text text = statGraphDoc.createTextNode("\n                    ");
                	firstChild = defaultValues.getFirstChild();
                	defaultValues.insertBefore(text, firstChild);
                }else {
                	Text text = statGraphDoc.createTextNode("\n                    ");
                	defaultValues.insertBefore(text, firstChild);
                	defaultValues.insertBefore(value, firstChild);
                }
		    }
    	}
    }

    /**
     * Updates all the roles
     *
     * @param parent the parent node holding the roles
     * @param roleIds list of IDs to add as roles
     */
    public void updateRoles(Node parent, List<String> roleIds) {
    	
		Element roles = null;
		
		// Every existing Roles child is removed first, so the roles are replaced rather than
		// merged.
		List<Element> rolesList = getElements(parent, "Roles");
		if (rolesList != null) {
			for (Element curRoles : rolesList) {
				if (curRoles != null) {
					parent.removeChild(curRoles);
				}
			}
		} 
		
		if (roleIds != null && !roleIds.isEmpty()) {
			// createElement has already appended roles to parent, so the appendChild call that
			// follows just moves it to the same last position.
			roles = createElement(parent, "Roles");
			parent.appendChild(roles);
			
			// Role names are numbered from 1 in list order: Role1, Role2, and so on.
			int i = 1;
			for (String roleId : roleIds) {
				Element role = createElement(roles, "Role");
				role.setAttribute("name", "Role" + i++);
				role.setAttribute("type", "variable");
				role.setTextContent(roleId);
				roles.appendChild(role);
			}
		}
    }
	
	/**
	 * Evaluates an XPath expression and apply a type
	 * 
	 * @param expr the expression
	 * @param startNode the XML node where the search starts
	 * @param type the result type, e.g. {@link XPathConstants#STRING}, {@link XPathConstants#NODE}, {@link XPathConstants#NODESET}
	 * @return the result of the evaluation
	 */
	protected Object evalXPathExpr(String expr, Node startNode, QName type){
		try {
			// A new XPath object is made for each call, because XPath instances are not
			// thread-safe and are not shared.
			XPath xpath = XPathFactory.newInstance().newXPath();
			return xpath.evaluate(expr, startNode, type );
		} catch (XPathExpressionException e) {
			throw new RuntimeException(e);
		}
	}
}
