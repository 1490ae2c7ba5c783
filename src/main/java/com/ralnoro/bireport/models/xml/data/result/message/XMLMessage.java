package com.ralnoro.bireport.models.xml.data.result.message;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.message.Message;
import com.ralnoro.bireport.models.data.result.message.MessageParameters;
import com.ralnoro.bireport.models.data.result.message.MessageText;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessage;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class reads and writes the &lt;Message&gt; XML element of the BIReport schema.
 * 
 * @see com.ralnoro.bireport.models.data.result.message.Message
 * 
 */
public class XMLMessage extends XMLReportElement {

    /** The name of the Report Model XML element */
    public final static String ElementName = "Message";

    /** The messageKey attribute name */
    public static final String ATTR_Message_Key = "messageKey";
    
    /** The messageLevel attribute name */
    public static final String ATTR_Message_Level = "messageLevel";
    
    
    /**
     * Public no-argument constructor, used when the parser creates a reader for a Message element.
     */
    public XMLMessage() {
    }

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // create the element and set its parent
        Message elem = new Message();
        // The attributes are read before the base load. In lenient mode the setters may accept key
        // or level values they would otherwise reject.
        elem.setMessageKey(loadAttribute(ATTR_Message_Key), environment.getLenientMode());
        elem.setMessageLevel(loadAttribute(ATTR_Message_Level), environment.getLenientMode());
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // MessageText and Parameters are single optional children. ListParameter children are
        // appended to the parameter list, which is the older, deprecated form.
        elem.setMessageText( (MessageText) loadSubElement(XMLMessageText.class, elem, environment));
        elem.setParameters( (MessageParameters) loadSubElement(XMLMessageParameters.class, elem, environment));
        elem.getParameterList().addAll( loadSubElements(XMLListParameter.class, elem, environment));
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Message) {
            Message elem = (Message) element;

            // Write the attributes and call the base class method
            saveAttribute(ATTR_Message_Key, elem.getMessageKey());
            // Attributes must be set before super.saveElement and before any children are written.
            // This keeps the element's attributes together ahead of its content.
            saveAttribute(ATTR_Message_Level, elem.getMessageLevel());
            super.saveElement(elem, environment);
            
            // write out the sub elements
            saveSubElement(elem.getMessageText(), XMLMessageText.class, environment);
            saveSubElement(elem.getParameters(), XMLMessageParameters.class, environment);
            // ListParameter writes nothing while deprecated output is suppressed, so a populated
            // parameter list may not appear in the output.
            saveSubElements(elem.getParameterList(), XMLListParameter.class, environment);
            
            // We handled the save
            return true;
        } else {
            return false;
        }
    }
    
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The ROM save writes the same attributes and children in the same order as the model
		// save.
		if (rombean instanceof RomMessage) {
        		RomMessage elem = (RomMessage) rombean;

            // Write the attributes and call the base class method
            saveAttribute(ATTR_Message_Key, elem.getMessageKey());
            saveAttribute(ATTR_Message_Level, elem.getMessageLevel());
            super.saveElement(elem);
            
            // write out the sub elements
            saveSubElement(elem.getMessageText(), XMLMessageText.class);
            saveSubElement(elem.getParameters(), XMLMessageParameters.class);
            saveRomSubElements(elem.getParameterList(), XMLListParameter.class);
            
            // We handled the save
            return true;
        } else {
            return false;
        }
	}
}
