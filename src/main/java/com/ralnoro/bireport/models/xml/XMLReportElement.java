package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XMLReportElement implements XMLReportElementInterface {
   protected final static String CDATA_END =   "]]>";

   protected final static String CDATA_BEGIN = "<![CDATA[";

   /**
    * Tag string that ends an XML element in a self closing fashion.
    */
   private final static String ELEMENT_CLOSE = "/>";

   public final static String ATTR_ELEMENT_KEY="elementKey";
   public final static String ATTR_XMLNS="xmlns";
   public final static String ATTR_NAME="name";
   public final static String ATTR_LABEL="label";

   /**
    * Create a new XMLReportElement
    * and initialize its output state.
    */
   public XMLReportElement()    {
      _attributesDone = false;
      _doNotIndent = false;
      _indentLevel = 0;
      _tagName = "";
      _containsValues = false;
      _keepElementsOnSameLine = false;
   }

   // -------------------------------------------------------------------
   // -                     READ / WRITE / UTILITIES                    -
   // -------------------------------------------------------------------
   
   public String getName() {
      return this._tagName;
   }

   public void setName(String tagName) {
      this._tagName = tagName;
   }

   /**
    * This method saves the ReportElement's information.
    */
   public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
      return saveElement(report, environment, true);
   }


   /**
    * This method saves the ReportElement's information.
    */
   public boolean saveElement(ReportElement report, XMLParseEnvironment environment, boolean newElement) throws IOException  {
      if (newElement && report instanceof UniquelyNamedElementInterface) {
        String name = ((UniquelyNamedElementInterface)report).getName();
        if (Utils.isNotEmpty(name)){
            saveAttribute(ATTR_NAME, name, null); // Save the name as an attribute
            // Store the name in the list of elements that have been saved.
            Map<String, ReportElement> reportElements = environment.getElementReferences();
            if (reportElements != null) {
               if (reportElements.containsKey(name)) {
                  environment.getLogger().warn("Saved uniquely named element "+report.getClass().getSimpleName()+" with a name already used in the report:"+name);
               } else {
                  reportElements.put(name, report);
               }
            }
        } else {
           environment.getLogger().warn("Saved uniquely named element "+report.getClass().getSimpleName()+" with a null or empty name.");
        }
      } else if (!isElementStarted()){
         startElement();  // write the beginning tag
      }
      if ( environment.isSuppressNamespace() == false && report.getParent()==null && !(report instanceof SASReport)) {
          saveAttribute(ATTR_XMLNS, XML.DEFAULT_NAMESPACE_URI);
      }
      return true;
   }

   public boolean saveElement(RomReportElement report) throws IOException {
      if (report instanceof RomUniquelyNamedElementInterface) {
        saveAttribute(ATTR_NAME, ((RomUniquelyNamedElementInterface)report).getName());
      }      
      saveAttribute(ATTR_ELEMENT_KEY, report.getKey());
      return true;
   }


   /**
    *This method loads the report element.
    * The subclass should implement this by constructing a ReportElement.
    * Note that ReportElements require a parent at construction time.
    * On the other hand, the parent does not have to be set through a method.
    * Hence we need to pass it through to loadElement explicitly.
    */
   public abstract ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException;

   /**
    *This method loads the report element.
    */
   public void loadElement(ReportElement reportElement, ReportElement parent, XMLParseEnvironment environment) throws IOException {
      if (reportElement instanceof UniquelyNamedElementInterface) {
          UniquelyNamedElementInterface element = (UniquelyNamedElementInterface)reportElement;
          element.setName(loadAttribute(ATTR_NAME, null));
          String name = element.getName();
          
          if (Utils.isEmpty(name)) {
              environment.getElementsUnNamedDuringRead().add(element);
          } else {
             environment.getUniqueNameFactory().checkName(name);
          }

          // Add in the reference name.
          name = element.getName();
          if (name != null) {
             Map<String, ReportElement> elementReferences = environment.getElementReferences();
             ReportElement hit = elementReferences.get(name);
             if (hit != null) {         
                String type1 = hit.getShortClassName();
                String type2 = reportElement.getShortClassName();               
                String message = Utils.processFormat("bireport.models.xml.duplicate.name.fmt", name, type1, type2);
                ReportElement.reportInvalidArgument(message, true);
                ReportElement.reportInvalidArgument("-----------> The previous error is FATAL.", true);                
                environment.setFatal();
             }
             elementReferences.put(name, reportElement);
          }
      }                
      // Check the XML namespace and log a debug message if the read doesn't match the default.
      NamedNodeMap map = _domElement.getAttributes();
      int length = map.getLength();
      for (int i = 0; i < length; i++) {
    	  Node node = map.item(i);
          String attribute = node.getNodeName();
          String value = node.getNodeValue();

          if (ReportElement.isOkayLogging() && attribute.equals(XMLReportElement.ATTR_XMLNS) && !value.equals(XML.DEFAULT_NAMESPACE_URI)) {
        		  environment.getLogger().debug(Utils.getMessage("bireport.xml.non.default.version.txt") + " class=" + reportElement.getClass().getSimpleName() + " namespace=" + value);
     	  	}
          
          // Check for namespaces definitions
          if (attribute.indexOf(":") != -1){
        	  String attExtension= attribute.substring(0,attribute.indexOf(":"));
        	  if (attExtension.equals(XMLReportElement.ATTR_XMLNS)){
        		  String namespace= attribute.substring(attribute.indexOf(":")+1);

        		  // Save namespaces 
			  	  environment.getNameSpaces().put(namespace, value);
			  	  environment.getNameSpaces().put(value, namespace);
        		  		  
        		  // If we are inside the REPORT element, also save namespace declarations
        		  if (reportElement instanceof SASReport){
        			  Map<String,Object> namespaceInReport= ((SASReport)  reportElement).getNamespace();
        			  namespaceInReport.put(namespace, value);
        		  }
        	  }	  
          }
      }      
   }

   /**
    * This method saves an attribute for an XMLReportElement,
    * if it hasn't been finished.
    *
    *@param  name  The name of the attribute to save.
    *@param  value  The value of the attribute to save.
    */
   public void saveAttribute(String name, String value) throws IOException {
	   saveAttribute(name, value, null);
   }
   /**
    * This method saves an attribute for an XMLReportElement,
    * if it hasn't been finished.
    *
    *@param  name  The name of the attribute to save.
    *@param  value  The value of the attribute to save.
    *@param defaultValue The default value - if the value matches this value, then the attribute will not be written.
    */
   public void saveAttribute(String name, String value, String defaultValue) throws IOException {
    if (!isElementStarted()){
       startElement();  // Write the opening tag
    }    

    boolean writeAttribute = value != null && !value.equals(defaultValue);
    if (writeAttribute)
    {
        m_serializer.append(' ');
        m_serializer.append(name);
        m_serializer.append("=\"");
        m_serializer.append(normalize(value, true));
        m_serializer.append('\"');
    }
   }
   
   private static boolean OKAY_INDENTED_ATTRIBUTES = false;
   public static void setOkayIndentedAttributes(boolean b) {
	   OKAY_INDENTED_ATTRIBUTES = b;
   }

   public void saveIndentedAttribute(String name, String value) throws IOException  {
	   saveIndentedAttribute(name,value,null);
   }
   public void saveIndentedAttribute(String name, String value, String defaultValue) throws IOException {
	   if (OKAY_INDENTED_ATTRIBUTES) {
		   name = "\n           " + name;
	   }
	   saveAttribute(name,value,defaultValue);
   }

   /*
    * Unicode attributes' values do not get "normalized".  A unicode attribute needs no normalization, other than html'ification
    */
   public void saveUnicodeAttribute(String name, String value) throws IOException {
	    if (!isElementStarted()) {
	      startElement();
	    }
	    if (value != null) {   	
			String encodedValue;
			if (value.startsWith("&#x")) {
			  encodedValue = value;  // already encoded, pass it through
			} else {
			  encodedValue = Utils.htmlEncodeUnicodeCharacters(value);
			}
	      	m_serializer.append(' ');
	      	m_serializer.append(name);
	      	m_serializer.append("=\"");	
	      	m_serializer.append(encodedValue);
	      	m_serializer.append('\"');
	    }
   }
   
   protected void finishAttributes() throws IOException {
     if (!_attributesDone){
        m_serializer.append(">");
        _attributesDone = true;
     }
   }

   public void saveAttribute(String name, boolean value) throws IOException{
      saveAttribute(name, Boolean.toString(value), null);
   }

   public void saveAttribute(String name, boolean value, boolean defaultValue) throws IOException{
      saveAttribute(name, Boolean.toString(value), Boolean.toString(defaultValue));
   }

   public void saveAttribute(String name, int value) throws IOException{
      saveAttribute(name, Integer.toString(value), null);
   }

   public void saveAttribute(String name, int value, int defaultValue) throws IOException{
      String val = Integer.toString(value);
      String defaultVal = Integer.toString(defaultValue);
      saveAttribute(name, val, defaultVal);
   }

   public void saveAttribute(String name, long value) throws IOException{
      String val = Long.toString(value);
      saveAttribute(name, val, null);
   }

   public void saveDoubleAsInt(String name, double value) throws IOException {
	   if (!Double.isNaN(value)) {
		   saveAttribute(name, Double.valueOf(value).intValue());
	   }
   }

   public void saveAttribute(String name, double value) throws IOException{
      String val = Double.toString(value);
      saveAttribute(name, val, null);
   }

   public void saveAttribute(String name, double value, double defaultValue) throws IOException{
      String val = Double.toString(value);
      String defaultVal = Double.toString(defaultValue);
      saveAttribute(name, val, defaultVal);
   }

   public void saveAttribute(String name, long value, long defaultValue) throws IOException{
      String val = Long.toString(value);
      String defaultVal = Long.toString(defaultValue);
      saveAttribute(name, val, defaultVal);
   }

   // -------------------------------------------------------------------
   // -                        INT AND DOUBLES                          -
   // -------------------------------------------------------------------

   public Double loadDoubleAttribute(String name) {
	      if (_domElement.hasAttribute(name)) {
	    	  String stringValue = _domElement.getAttribute(name);
	    	   if (".".equals(stringValue)) {
	    		   return Double.NaN;
	    	   }
	    	   if ("NaN".equals(stringValue)) {
	    		   return Double.NaN;
	    	   }
	    	   return Double.valueOf(stringValue);
	      } else {
	    	   return null;  
	      }
	   }

	   public void saveDoubleAttribute(String name, Double val) throws IOException {
		   if (val != null) {
			   if (val.isNaN()) {
				   saveAttribute(name, ".");
			   } else {
				   String stringValue = val.toString();
				   saveAttribute(name, stringValue);
			   }
		   }
	   }

	   public Integer loadIntegerAttribute(String name) {
		    if (_domElement.hasAttribute(name)) {
		    	String stringValue = _domElement.getAttribute(name);
		    	return Integer.valueOf(stringValue);
		    } else {
		    	return null;
		    }
	   }
	   public void saveIntegerAttribute(String name, Integer val) throws IOException {
		   if (val != null) {
			   String stringValue = val.toString();
			   saveAttribute(name, stringValue);
		   }
	   }


	   public Long loadLongAttribute(String name) {
		    if (_domElement.hasAttribute(name)) {
		    	String stringValue = _domElement.getAttribute(name);
		    	return Long.valueOf(stringValue);
		    } else {
		    	return null;
		    }
	   }
	   public void saveLongAttribute(String name, Long val) throws IOException {
		   if (val != null) {
			   String stringValue = val.toString();
			   saveAttribute(name, stringValue);
		   }
	   }

	   public Boolean loadBooleanAttribute(String name) {
		    if (_domElement.hasAttribute(name)) {
		    	String stringValue = _domElement.getAttribute(name);
		    	return Boolean.valueOf(stringValue);
		    } else {
		    	return null;
		    }
	   }
	   public void saveBooleanAttribute(String name, Boolean val) throws IOException {
		   if (val != null) {
			   String stringValue = val.toString();
			   saveAttribute(name, stringValue);
		   }
	   }


   /*
    * loadAttributeX Methods
    */

   public String loadAttribute(String name) {
      return loadAttribute(name, null);
   }

   public String loadAttribute(String name, String defaultValue) {
      return _domElement.hasAttribute(name) ? _domElement.getAttribute(name) : defaultValue;
   }   

   public boolean loadAttribute(String name, boolean defaultValue) {
	  return !_domElement.hasAttribute(name) ? defaultValue : _domElement.getAttribute(name).equals("true");
   }   

   public int loadAttribute(String name, int defaultValue) {
      boolean hasAttribute = _domElement.hasAttribute(name);
      if (hasAttribute){
         String value = _domElement.getAttribute(name);
         if (value.length() > 0) {
            return Integer.parseInt(value);
         } else {
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }

   public long loadAttribute(String name, long defaultValue) {
      boolean hasAttribute = _domElement.hasAttribute(name);
      if (hasAttribute){
         String value = _domElement.getAttribute(name);
         if (value.length() > 0) {
            return Long.parseLong(value);
         } else {
            return defaultValue;
         }
      } else {
         return defaultValue;
      }
   }   

   public double loadAttribute(String name, double defaultValue) {
      boolean hasAttribute = _domElement.hasAttribute(name);
      if (hasAttribute){
         String value = _domElement.getAttribute(name);
         if (value.length() > 0) {
            return Double.valueOf(value);
         }
      }
      return defaultValue;
   }

   // -------------------------------------------------------------------
   // -                        SUB-ELEMENT HANDLING                     -
   // -------------------------------------------------------------------
   /**
    * This method saves a list of sub-elements.
    */
   public void saveSubElements(List elements, Class cl, XMLParseEnvironment environment) throws IOException {
	   if (Utils.isNotEmpty(elements)) {
		   saveSubElements(XMLParse.getTag(cl), elements, cl, environment);
	   }
   }

   /**
    * This method saves a list of sub-elements.
    */
   public void saveSubElements(String name, List elements, Class cl, XMLParseEnvironment environment) throws IOException {     
	  if (elements != null) {
		  int size = elements.size();
		  for (int i = 0; i < size; i++) {
			  Object ob = elements.get(i);
			  if (!(ob instanceof ReportElement)) {
				  throw new IOException(name);
			  }
			  ReportElement reportElement = (ReportElement)ob;
			  saveSubElement(name, reportElement, cl, environment);
		  }
	  }
   }	   

   public void saveRomSubElements(List elements, Class cl) throws IOException {
	   if (Utils.isNotEmpty(elements)) {
		   saveRomSubElements(XMLParse.getTag(cl), elements, cl);
	   }
   }

   public void saveRomSubElements(List elements, Class cl, XMLParseEnvironment environment) throws IOException {
	    if (Utils.isNotEmpty(elements)) {
	        saveRomSubElements(XMLParse.getTag(cl), elements, cl);
	     }
	   }
	   
   /**
    * This method saves a list of sub-elements.
    */
   public void saveRomSubElements(String name, List elements, Class cl) throws IOException {     
	  if (elements != null) {	         
	      for (Object objEl : elements) {
	         if (objEl instanceof RomReportElement) {
	            RomReportElement romReportElement = (RomReportElement)objEl;
	            saveRomSubElement(name, romReportElement, cl);
	         } else {
	            throw new IOException(name);
	         }
	      }	  
	  }
   }	
   
   /**
    * This method saves a required attribute 
    */
   public void saveRequiredAttribute(String name, String value, String defaultValue, XMLParseEnvironment environment) throws IOException {	          
     if ( environment.getCurrentPhase() != XMLParseEnvironment.Phase.copyElement ){
        // Save default attribute if missing from document model
        final String saveValue = (null==value)?defaultValue:value;
        saveAttribute(name, saveValue);
     } else {
        saveAttribute(name, value);
     }
   }

   /**
    * This method saves a single sub-element.
    */
   public void saveSubElement(ReportElement element, Class cl, XMLParseEnvironment environment) throws IOException {
	  if (element != null) {
         saveSubElement(XMLParse.getTag(cl), element, cl, environment);
      }
   }


   /**
    * This method saves a single sub-element.
    */
   public void saveSubElement(String name, ReportElement element, Class cl, XMLParseEnvironment environment) throws IOException {
     if (element == null) {
        return;
     }
     if (!isElementStarted()){
        startElement();
     }
     if (!_attributesDone){
        m_serializer.append('>');
        _attributesDone = true;
        if (!_keepElementsOnSameLine) {
           m_serializer.append('\n');
        }
        setElementSelfCloseNeeded(false); // this is not a self closing element!
     }

     Object instanceCreated;
     try {
        instanceCreated = cl.newInstance();
     }
     catch (Exception e) {
         throw new IOException(e);
     }

     if (instanceCreated instanceof XMLReportElement) {
        XMLReportElement xmlReportElement = (XMLReportElement)instanceCreated;
        xmlReportElement.setName(name);
        xmlReportElement.setIndentLevel(getIndentLevel() +1);
        xmlReportElement.setSerializer(m_serializer);
        if (_containsValues || this._keepElementsOnSameLine) {
           xmlReportElement.setSaveElementsOnSameLine(true);
        }
        boolean validElement = xmlReportElement.saveElement(element, environment);
        if (validElement) {
           if (!isElementStarted()){
              startElement();
           }
           if (m_serializer.isElementClosed()) {
              m_serializer.setElementClosed(false); // reset this state (it might have been updated by nested XML elements)
           } else if (xmlReportElement.isElementSelfCloseNeeded()) {
              m_serializer.append(ELEMENT_CLOSE);
              if (!_keepElementsOnSameLine) {
                 m_serializer.append('\n');
              }
           } else {
              xmlReportElement.endElement();
           }
        }
     } else {
         throw new IOException(name);
     }
   }

   /** if the ReportElement e is not null, saves it; else saves nothing */
   public void saveNonEmptySubElement(ReportElement e, Class c,
         XMLParseEnvironment env) throws IOException {
      if (e != null) { 
        saveNonEmptySubElement(XMLParse.getTag(c), e, c, env);
      }
   }
   
   /** if the ReportElement e is not null and not an empty list, saves it; else saves nothing */
   public void saveNonEmptySubElement(String name, ReportElement e, Class c,
                 XMLParseEnvironment env) throws IOException {
      if (e == null) {
         ; // nothing
      } else if (!(e instanceof ReportElementListInterface)) {
         saveSubElement(name, e, c, env);
      } else {
         ReportElementListInterface reList = (ReportElementListInterface)e;
         if (reList.size() > 0)
            saveSubElement(name, e, c, env);
      }
   }


   /**
    * This method saves a single sub-element.
    */
   public void saveSubElement(RomReportElement element, Class cl, XMLParseEnvironment environment) throws IOException {      
      if (element  == null){
         return;
      }
      saveRomSubElement(XMLParse.getTag(cl), element, cl);
   }
   
   /**
    * This method saves a single sub-element.
    */
   public void saveSubElement(RomReportElement element, Class cl) throws IOException {      
      if (element  == null){
         return;
      }
      saveRomSubElement(XMLParse.getTag(cl), element, cl);
   }

   /**
    * This method saves a single sub-element.
    */
   public void saveRomSubElement(RomReportElement element, Class cl) throws IOException {    
     if (element  == null){
        return;
     }
     saveRomSubElement(XMLParse.getTag(cl), element, cl);
  }     

   /**
    * This method saves a single sub-element.
    */
   public void saveRomSubElement(String name, RomReportElement element, Class cl) throws IOException {
     if (element == null) {
        return;
     }
     if (!isElementStarted()){
        startElement();
     }     
     if (!_attributesDone){
        _attributesDone = true;
        m_serializer.append('>');
        if ( !_keepElementsOnSameLine ){
           m_serializer.append('\n');
        }
        setElementSelfCloseNeeded(false);
     }

     Object newClass;
     try {
         newClass = cl.newInstance();
     }
     catch (Exception e) {
         throw new IOException(e);
     }

     if (newClass instanceof XMLReportElement) {
         XMLReportElement xmlElementParser = (XMLReportElement)newClass;
         xmlElementParser.setName(name);
         xmlElementParser.setIndentLevel(_indentLevel + 1);
         xmlElementParser.setSerializer(m_serializer);
         if (_containsValues || this._keepElementsOnSameLine) {
            xmlElementParser.setSaveElementsOnSameLine(true);
         }
         boolean validElement = xmlElementParser.saveElement(element);
         if (validElement) {
           if (!isElementStarted()) {
             startElement();
           }
           if (xmlElementParser.isElementSelfCloseNeeded()){
             m_serializer.append(ELEMENT_CLOSE);
             if ( !_keepElementsOnSameLine ) {
                m_serializer.append('\n');
             }
           } else {
              xmlElementParser.endElement();
           }
         }
     } else {
         throw new IOException(name);
     }
  }   

   /**
    * This method loads a list of subelements
    */
   public List loadSubElements(Class cl, ReportElement parent, XMLParseEnvironment environment) throws IOException {
      return loadSubElements(XMLParse.getTag(cl), cl, parent, environment);
   }

   /**
    * This method loads a list of subelements
    */
   public List loadSubElements(String name, Class cl, ReportElement parent, XMLParseEnvironment environment) throws
      IOException {
      List arrayList = new ArrayList();

      NodeList nodeList = _domElement.getElementsByTagName(name);

      int length = nodeList.getLength();
      for (int i = 0; i < length; i++)  {
          Node n = nodeList.item(i);
          if (n.getParentNode() == _domElement) {
              ReportElement newElement = loadSubElement(name, n, cl, parent, environment);
              arrayList.add(newElement);
          }
      }
      return arrayList;
   }

   /**
    *This method loads a single element.
    *@return the loaded element, or null if the class has no tag or no matching child exists
    */
   public ReportElement loadSubElement(Class cl, ReportElement parent, XMLParseEnvironment environment) throws IOException {
      String tag = XMLParse.getTag(cl);
      if (Utils.isNotEmpty(tag))  {
          return loadSubElement(tag, cl, parent, environment);
      } else {
          return null;
      }
   }


   /**
    *This method loads a single element from the first direct child with the given tag name.
    *@return ReportElement
    */
   public ReportElement loadSubElement(String name, Class cl, ReportElement parent, XMLParseEnvironment environment)
      throws IOException
   {
      ReportElement reportElement = null;

      NodeList nodeList = _domElement.getElementsByTagName(name);
      int size = nodeList.getLength();
      for (int i = 0; i < size; i++)    {
         Node n = nodeList.item(i);
         if (n.getParentNode() == _domElement) {
            reportElement = loadSubElement(name, n, cl, parent, environment);
            break;
         }
      }
      return reportElement;
   }

   public ReportElement loadSubElement(Node node, Class cl, ReportElement parent, XMLParseEnvironment environment)
      throws IOException
   {
      return loadSubElement(XMLParse.getTag(cl), node, cl, parent, environment);
   }

   /**
    *This method loads a single element from the given node.
    *@return ReportElement
    */
   public ReportElement loadSubElement(String name, Node node, Class cl, ReportElement parent, XMLParseEnvironment environment)
      throws IOException
   {
      ReportElement reportElement = null;

      Object newElementInstance;
      try {
          newElementInstance = cl.newInstance();
      }
      catch (Exception e) {
          throw new IOException(e);
      }

      if (newElementInstance instanceof XMLReportElement)
      {
          XMLReportElement newXmlInstance = (XMLReportElement)newElementInstance;
          newXmlInstance.setName(name);

          if (node instanceof Element) {
              Element e = (Element)node;
              newXmlInstance.setDomElement(e);
              reportElement = newXmlInstance.loadElement(parent, environment);
          } else {
              throw new IOException(name);
          }
      } else {
          throw new IOException(name);
      }
      return reportElement;
   }

  /**
   * This function escapes and writes the string accordingly.
   *
   * @param value Value to be written out
   */
  public void saveValue(String value) throws IOException
  {
	  setElementSelfCloseNeeded(false);//cannot be self-closing - needs value

      if (!isElementStarted()){
         startElement();
      }
      if (!_attributesDone){
         m_serializer.append('>');
         _attributesDone = true;
      }
      if (value != null) {
         m_serializer.append(normalize(value, false));
         _containsValues = true;
      }
      _doNotIndent = true;
  }

  /**
   * Reads the concatenated text content of the direct text children of the DOM element.
   */
  protected String readCDATA(ReportElement element)
  {
	    Node contentNode = getDomElement().getFirstChild();  
	    StringBuffer textContent = new StringBuffer();
	    while (contentNode != null) {
	      if(contentNode.getNodeType() == Node.TEXT_NODE || contentNode.getNodeType() == Node.CDATA_SECTION_NODE) {
	        // add the text node
	        String nodeValue = contentNode.getNodeValue();		        
	        textContent.append(nodeValue);
	      }
	      contentNode = contentNode.getNextSibling();
	    }
	    return textContent.toString();
  }
  
  /**
   * Writes the value without the normal escaping: any "]]>" sequences in the text are replaced with the
   * CDATA-boundary-escaped version, and the whole value is wrapped in CDATA tags.
   * @param valueIn
   * @throws IOException
   */
  public void saveValueNoNormalize(String valueIn) throws IOException
  {
	  String value = (valueIn == null)? null : valueIn.replaceAll(CDATA_END, "]]]]>"+CDATA_BEGIN+">");

	  setElementSelfCloseNeeded(false);//cannot be self-closing - needs value
	  
      if (!isElementStarted()){
         startElement();
      }
      if (!_attributesDone){
         m_serializer.append('>');
      }
      _attributesDone = true;
      if (value != null) {
          _containsValues = true;
          String str=xmlQuoteString(value);
          m_serializer.append(str);     
      }
      _doNotIndent = true;
  }

	private static String xmlQuoteString(String s) {
		if (Utils.isEmpty(s)) {
			return s;
		}
		
		StringBuilder rval = new StringBuilder(s.length() + 16);
		// begin the quote
		rval.append(CDATA_BEGIN);
		rval.append(s).append(CDATA_END);
		return rval.toString();
	}

  /**
   * This functions gets the value associated with this element
   *
   *@return  String
   */
  public String loadValue()  {
      NodeList nodeList = _domElement.getChildNodes();
      StringBuffer buf = new StringBuffer();
      int nodeListLength = nodeList.getLength();
      for (int i = 0, length = nodeListLength; i < length; i++) {
          Node node = nodeList.item(i);
          int type = node.getNodeType();
          if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
              StringBuffer value = new StringBuffer(node.getNodeValue());
              buf.append(value);
          }
      }
      return buf.toString();
  }

  
  /**
   * Returns the attributes of a DOM node as a string of name="value" pairs.
   */
  public String loadNodeAttributes(Node node)
  {
      StringBuffer buf = new StringBuffer();
      
      NamedNodeMap nodeMap = node.getAttributes();
      if (nodeMap != null) {
          int length = nodeMap.getLength();
          for (int n = 0; n < length; n++)  {
              Node tempNode = nodeMap.item(n);
              String nodeName = tempNode.getNodeName();
              String nodeValue = tempNode.getNodeValue();
              buf.append(" ");
              buf.append(nodeName);
              buf.append("=\"");
              buf.append(nodeValue);
              buf.append("\"");
          }
      }
      return buf.toString();
  }

  /**
   * Writes a DOM Node to the output stream.
   *
   * @param node The node to serialize.
   */
  public boolean saveDOMNode(Node node) throws IOException
  {
     serializeDOMNode(m_serializer, node, false);   
     return true;
  }

  /**
   * Return a string containing the DOM node as XML
   *
   */
  public String getDOMNodeAsString(Node node, boolean rootElement ) throws IOException
  {
    XMLStringSerializer ser = new XMLStringSerializer();
    serializeDOMNode(ser, node, rootElement);

    return ser.toString();
  }
  
  /**
   * Note: the rootElement param, when true, makes this not serialize the node as if
   * it were in-document - i.e., don't deal with the document's
   * start and end elements, and don't make assumptions about where the
   * node is in the document.  Make any assumptions needed, but the main assumption
   * should be that the node is a standalone thing in the document.
   * @param ser
   * @param node - the node to serialize
   * @param rootElement 
   * @throws IOException
   */
  public void serializeDOMNode(XMLSerializerInterface ser, 
								Node node, boolean rootElement) 
 						throws IOException {
  	if  (  node == null ){
  	   return;
  	}
  	if ( isElementStarted() == false && rootElement == false ){
       startElement();
    }
  	
  	if ( _attributesDone == false && rootElement == false ){
       _attributesDone = true;
       ser.append( ">\n" );
    }
  	boolean canonical = false;
  	
  	_indentLevel++;

     int type = node.getNodeType();
     switch (type) {
     		case Node.ELEMENT_NODE: {

     		  // Indent
              if (_containsText == false) {
                for (int i = 0; i < _indentLevel; i++) {
                  ser.append( '\t' );
                }
              }
              // begin element tag
              ser.append( "<" );
              ser.append( node.getNodeName() );
    
    
              // Print the attributes.
              Attr[] attrs = sortAttributes( node.getAttributes() );
    
              for ( int i = 0; i < attrs.length; i++ ) {
                Attr attr = attrs[i];
    
                ser.append( ' ' );
                ser.append( attr.getNodeName() );
                ser.append( "=\"" );
                ser.append( normalize( attr.getNodeValue(), true) );
                ser.append( "\"" );
              }
    

    		// Self-Closing Tags
              if ( node.hasChildNodes() ) {
                ser.append( ">" );
              } else {
	                ser.append( "/>" );
              }
              NodeList tempChildList = node.getChildNodes();
              _containsText = false;
              if (tempChildList != null) {
                int len = tempChildList.getLength();
                for (int i = 0; i < len; i++) {
                  if (tempChildList.item(i).getNodeType() == Node.TEXT_NODE) {
                    String s = tempChildList.item(i).getNodeValue();
                    if ((s != null) && (s.length() > 0)) {
                      // Scan for white space, if the String is non-whitespace then true.
                      s = s.trim();
                      if (s.length() > 0 || node.getNodeName().equals("Value")) {
                        _containsText = true;
                      }
                    }
                  }
                }
              }
              
              if (_containsText == false) {
                ser.append('\n');
              }
    
              // Need to handle the case that a node has its 
              // children element on the same line, like a label 
              NodeList children = node.getChildNodes();
              if ( children != null ) {
                int len = children.getLength();
                for ( int i = 0; i < len; i++ ) {
                  serializeDOMNode( ser, children.item( i ), rootElement);
                }
              }
              break;
            
    		}
            
    
            case Node.CDATA_SECTION_NODE: 
            {
            	if ( canonical ){
             		ser.append( normalize( node.getNodeValue(), false ) );
            	} else {
            		ser.append(CDATA_BEGIN);
            		ser.append( node.getNodeValue() );
            		ser.append(CDATA_END);
            		ser.append("\n");
             	}
                break;
            }
              
            case Node.TEXT_NODE : {
               String out = normalize( node.getNodeValue(), false );
               if (out.trim().length() > 0 || _containsText) {
                 ser.append(out);
               }
               break;
            }
    
            case Node.ENTITY_REFERENCE_NODE:
                {
                  if ( canonical ) 
                  {
                    NodeList children = node.getChildNodes();
                    if ( children != null ) 
                    {
                      int len = children.getLength();
                      for ( int i = 0; i < len; i++ ) {
                        serializeDOMNode( ser, children.item( i ), rootElement );
                      }
                    }
                  } else {
                      ser.append('&');
                      ser.append(node.getNodeName());
                      ser.append(';');
                  }
                  break;
                }
    
            case Node.PROCESSING_INSTRUCTION_NODE: {
                ser.append( "<?" );
                ser.append( node.getNodeName() );
                String data = node.getNodeValue();
                if ( data != null && data.length() > 0 ) {
                    ser.append( ' ' );
                    ser.append( data );
                }
                ser.append( "?>\n" );
                break;
            }

            case Node.DOCUMENT_NODE:
            {
            	if ( canonical == false )
            	{
            		ser.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            	}


            	NodeList children = node.getChildNodes();
                int length = children.getLength();
                for (int iChild = 0; iChild < length; iChild++) 
                {
                    Node uchild = children.item(iChild);
                    serializeDOMNode( ser, uchild, rootElement );
                }
            	break;
            }
            
    
    
        } // top level switch
        
        // Write out the end tags here.
        if (type == Node.ELEMENT_NODE && node.hasChildNodes()) {
            if (!_containsText) {
                for (int i = 0; i < _indentLevel; i++) {
                  ser.append( '\t' );
                }
              }
              ser.append("</");
              ser.append(node.getNodeName());
              ser.append(">\n");
              _containsText = false;
        }
       
        _indentLevel--;
  }

  public Attr[] sortAttributes( 
                       NamedNodeMap attrs ) {
  
      if ( attrs == null ) {
          return null;
      }
  
      int len = attrs.getLength();
      Attr array[] = new Attr[len];
      for ( int i = 0; i < len; i++ ) {
          array[i] = (Attr)attrs.item( i );
      }
      for ( int i = 0; i < len - 1; i++ ) {
          String name  = array[i].getNodeName();
          int    index = i;
          for ( int j = i + 1; j < len; j++ ) {
              String curName = array[j].getNodeName();
              if ( curName.compareTo( name ) < 0 ) {
                  name  = curName;
                  index = j;
              }
          }
          if ( index != i ) {
              Attr temp    = array[i];
              array[i]     = array[index];
              array[index] = temp;
          }
      }
  
      return array;
  
  }
  
  /** Returns the string with XML special characters escaped. */
   public String normalize(String s, boolean attributeType) {
    if (s == null) {
       return null;
    }
    boolean DEFAULT_CANONICAL = false;
   boolean canonical = DEFAULT_CANONICAL;
	StringBuffer str = new StringBuffer();
    int len = (s != null) ? s.length() : 0;
    for (int i = 0; i < len; i++) {
       char ch = s.charAt(i);
       switch (ch) {
    	   case '\u000B': 
    		   if (attributeType) {
    			   str.append('\u000B');
    		   } else {
    			   str.append("<Br/>");
    		   }
 		   break;
          case '<':
             {
                str.append("&lt;");
                break;
             }
          case '>':
             {
                str.append("&gt;");
                break;
             }
          case '&':
             {
                str.append("&amp;");
                break;
             }
          case '"':
             {
                str.append("&quot;");
                break;
             }
          case '\'':
             {
                str.append("&apos;");
                break;
             }
          case '\r':
          case '\n': 
             if (canonical) {
                str.append("&#");
                str.append(Integer.toString(ch));
                str.append(';');
                break;
             }                                                        
          default:
             {
                str.append(ch);
             }
       }
    }
    return (str.toString());
 }// normalize(String):String


   /**
    * This method appends the first part of the element tag <elementName>.
    */
   public void startElement() throws IOException {
      _attributesDone = false;
      if (!_keepElementsOnSameLine) {
    	  for (int i = 0; i < _indentLevel; i++) {
        	  m_serializer.append(INDENT);
          }
      }
      m_serializer.append("<");
      if (m_serializer.isRomDebug()) {
    	  m_serializer.append("r");
      }
      m_serializer.append(_tagName);
      setElementStarted(true);
   }

   /**
    * This method appends the end element </elementName>
    * @throws IOException 
    */
   public void endElement() throws IOException  {
      if (!isElementStarted()){
         startElement();  // an empty tag
      }
      if (!_attributesDone){
         _attributesDone = true;
         m_serializer.append('>');
         if (!_keepElementsOnSameLine) {
            m_serializer.append('\n');
         }
      }
      if (!_doNotIndent && !_keepElementsOnSameLine) {
    	  for (int i = 0; i < _indentLevel; i++) {
        	  m_serializer.append(INDENT);
          }
      }
      m_serializer.append("</");
      
      if (m_serializer.isRomDebug()) {
    	  m_serializer.append("r");
      }
      m_serializer.append(_tagName);
      m_serializer.append('>');
      
      if (!_keepElementsOnSameLine) {
         m_serializer.append('\n');
      }
   }

   // -------------------------------------------------------------------
   // -                          SETTER / GETTER                        -
   // -------------------------------------------------------------------
   
   public void setDomElement(Element element) {
      _domElement = element;
   }

   public Element getDomElement(){
      return _domElement;
   }

   public void setLocale(Locale locale) {
      this.m_locale = locale;
   }

   public java.util.Locale getLocale() {
      return m_locale;
   }



   public boolean isAttributesDone() {
      return _attributesDone;
   }



   public void setAttributesDone(boolean m_finishedAttr) {
      _attributesDone = m_finishedAttr;
   }



   public boolean isContainsText() {
      return _containsText;
   }



   public void setContainsText(boolean m_containsText) {
      this._containsText = m_containsText;
   }



   public boolean isContainsValues()  { 
      return _containsValues;
   }



   public void setContainsValues(boolean m_containsValues) {
      this._containsValues = m_containsValues;
   }   
   
   /**
    * Given a list of objects, get their names, as from the UniquelyNamedElementInterface or RomUniquelyNamedElementInterface.
    * @param objectList is the list of objects with names
    * @param nameList is where the names should go. The passed in list will be forgotten and a new one created.
    * @return the merged string representation of the names, which is useful for logging, debugging
    */
   public static String makeNameList(List<?>objectList, List<String>nameList)
   {
	   if (Utils.isNotEmpty(objectList)) {
		   nameList = new ArrayList<String>();
	   		for (Object rd : objectList) {	  		
	   			if (rd instanceof UniquelyNamedElementInterface) {
	   				UniquelyNamedElementInterface namer = (UniquelyNamedElementInterface)rd;
	   				nameList.add(namer.getName());
	   			} else if (rd instanceof RomUniquelyNamedElementInterface) {
	   				RomUniquelyNamedElementInterface namer = (RomUniquelyNamedElementInterface)rd;
	   				nameList.add(namer.getName());
	   			}
	   		}
	   }      
	   return Utils.merge(nameList);
   }



   public void setSerializer(XMLSerializerInterface ser) {
      m_serializer = ser;
   }
   
   public XMLSerializerInterface getSerializer(){
      return m_serializer;
   }
   
   public void insertNewLine() 
   {
      try {   
         m_serializer.append("\n");
      } catch (IOException e){
         ReportLogger.getLogger().error("XMLReportElement", e);
      }
   }

   public boolean isSaveElementsOnSameLine() {
    return _keepElementsOnSameLine;
   }

   public void setSaveElementsOnSameLine(boolean sameLine) {
    _keepElementsOnSameLine = sameLine;
   }
   
   /** Sets the indent level; startElement() uses it to indent the tag. */
   public void setIndentLevel(int indentPos) {
     this._indentLevel = indentPos;
   }  
   
   
   
   // getters 
   /** tells us how many tabs will be output at the beginning of the current element */
   public int getIndentLevel() {
     return _indentLevel;
   }
   
   public boolean isElementSelfCloseNeeded() {
    return _elementSelfCloseNeeded;
   }

   public void setElementSelfCloseNeeded(boolean elementSelfCloseNeeded) {
    this._elementSelfCloseNeeded = elementSelfCloseNeeded;
   }

   public boolean isElementStarted() {
    return _elementStarted;
   }

   public void setElementStarted(boolean elementStarted) {
    _elementStarted = elementStarted;
   }   

   public boolean isDoNotIndent() {
      return _doNotIndent;
   }



   public void setDoNotIndent(boolean doNotIndent) {
      this._doNotIndent = doNotIndent;
   }

   protected final boolean doNotWriteOutDeprecatedElements(XMLReportElement caller) {
      ReportLogger.getLogger().debug("Attempt to save a deprecated element: " + caller.getName());
      return false;
   }

   // -------------------------------------------------------------------
   // -                        INSTANCE VARIABLES                       -
   // -------------------------------------------------------------------

   private static final boolean ATTRIBUTE_VALUE = true;
   private static final boolean ELEMENT_VALUE = false;

   private static final char INDENT = '\t';//additional indentation level per tag nesting on XML output - a tab    
   
   /*
    *****************************************************************************************
    *    FIELDS
    ****************************************************************************************** 
    */
   
   /** true once the opening tag of this element has been written */
   private boolean _elementStarted = false;

   
   /**
    * The serializer used to write the report.
    */
    protected XMLSerializerInterface m_serializer;

   /**
    * If this is true then the element is closed in a self closing fashion ("/>")
    * instead of with an end tag.
    */
   private boolean _elementSelfCloseNeeded = true;

   /**
    * Set true if all the attributes for the element have been written out and the start tag has been closed.
    */
   private boolean _attributesDone;

   /**
    * True if the DOM element being serialized contains non-whitespace text.
    */
   private boolean _containsText;

   /** we need to know if the last method called is saveValue, so that the end
    * element doesn't write out the tabs (keeps the closing tag on the 
    * same line as the value)
    */
   private boolean _doNotIndent;
   
   
   /** Stores the indent level of the XML elements, i.e. the number of tabs before a tag. */
   private int _indentLevel;

   /**
    * If true, sub-elements are written on the same line, without indentation or newlines.
    */
   private boolean _keepElementsOnSameLine;

   /**
    * Locale of this element.
    */
   protected java.util.Locale m_locale;

   /**
    * Stores the DOM element being read.
    */
   private Element _domElement;

   /**
    * Stores the tag name associated with this element.
    */
   private String _tagName;

   /**
    * Stores whether or not this element has had a value written.
    */
   private boolean _containsValues;
   
   public static char getIndent() {
	   return INDENT;
   }
   
}
