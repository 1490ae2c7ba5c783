/*
 * Loads and saves a ListArgument, a list of argument values tagged with a 'purpose' attribute.
 * Loading reads the attribute and walks the element's child nodes in document order. Each
 * recognised value tag goes to its own reader class, and the result is appended to the list.
 * Afterwards an empty list is reported as a warning and a missing purpose as an error. The two
 * save methods, one for ReportElement models and one for Rom beans, write the attribute and each
 * list entry under the tag for its type, so list order survives a save and reload.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.BooleanValue;
import com.ralnoro.bireport.models.data.live.query.CoordinateValue;
import com.ralnoro.bireport.models.data.live.query.DoubleValue;
import com.ralnoro.bireport.models.data.live.query.ExpressionValue;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ReferenceValue;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.data.live.query.RomBooleanValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomCoordinateValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomDoubleValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomIntValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomListArgument;
import com.ralnoro.bireport.models.rom.data.live.query.RomReferenceValue;
import com.ralnoro.bireport.models.rom.data.live.query.RomStringValue;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLListArgument extends XMLReportElement {
    public static final String ElementName = "ListArgument";
    /**
     * XML attribute name holding the purpose string; both load and both save paths go through it.
     */
    private static final String ATTR_purpose = "purpose";

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ListArgument elem = new ListArgument();
        // The value is stored as read. The check after the child loop reports it as an error when
        // it is null.
        elem.setPurpose(loadAttribute(ATTR_purpose));
        elem.setParent(parent);
        
        // The base class loads its shared content into elem before the children are walked.
        super.loadElement(elem, parent, environment);
        // Entries are appended straight to the list held by elem, so the size check after the loop
        // sees them.
        List<ArgumentValueInterface> varList = elem.getArgumentValueList();
        
        // Fetch all the ListArgument's components
        for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
            // Text, whitespace and comment nodes between value tags are skipped by the
            // ELEMENT_NODE test.
            int type = node.getNodeType();
            
            if (type == Node.ELEMENT_NODE) {
                String name = node.getNodeName();
                
                // An element whose name matches none of the eight tags is skipped without any
                // message, so a misspelled tag simply drops that value. Each cast assumes the
                // reader returns an ArgumentValueInterface; any other result throws
                // ClassCastException.
                if (name.equals(XMLStringValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLStringValue.ElementName, node, XMLStringValue.class, elem , environment));
                } else if (name.equals(XMLReferenceValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLReferenceValue.ElementName, node, XMLReferenceValue.class, elem , environment));
                } else if (name.equals(XMLIntValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLIntValue.ElementName, node, XMLIntValue.class, elem , environment));
                } else if (name.equals(XMLDoubleValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLDoubleValue.ElementName, node, XMLDoubleValue.class, elem , environment));
                } else if (name.equals(XMLBooleanValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLBooleanValue.ElementName, node, XMLBooleanValue.class, elem , environment));
                } else if (name.equals(XMLCoordinateValue.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLCoordinateValue.ElementName, node, XMLCoordinateValue.class, elem , environment));
                } else if (name.equals(XMLExpressionValue.ElementName)) {
                    // ExpressionValue and ArgumentGroup children go through the same dispatch as
                    // the scalar values, so one list can mix scalars, expressions and groups in
                    // any order.
                    varList.add((ArgumentValueInterface) loadSubElement(XMLExpressionValue.ElementName, node, XMLExpressionValue.class, elem , environment));
                } else if (name.equals(XMLArgumentGroup.ElementName)) {
                    varList.add((ArgumentValueInterface) loadSubElement(XMLArgumentGroup.ElementName, node, XMLArgumentGroup.class, elem , environment));
                }
            }
        }
         
        // An empty list, including one whose children were all unrecognised, yields only a
        // warning, and the element is still returned.
        if (elem.getArgumentValueList().size() == 0){
            environment.addWarning("Warning: A <ListArgument> element is missing a required sub-element.");
        }
        
        // A missing purpose is recorded as an error, but the element is still returned with a null
        // purpose.
        if (elem.getPurpose() == null){
            environment.addError("Error: A <ListArgument> element is missing its required 'purpose' attribute.");
        }
              
        return elem;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Any object that is not a ListArgument is left unwritten and reported with false.
        if (element instanceof ListArgument) {
            ListArgument elem = (ListArgument) element;
            super.saveElement(elem, environment);
            // Purpose is written here after the base class output; the Rom path below writes it
            // before.
            saveAttribute(ATTR_purpose, elem.getPurpose());
            
            List<ArgumentValueInterface> variableList = elem.getArgumentValueList();
            // A null list writes no children, and neither does an empty one; reloading that output
            // raises the empty-list warning.
            if (variableList != null) {
                for (ArgumentValueInterface argumentValue : variableList) {
                    // Each type is tested on its own, and a value matching none of the eight types
                    // is dropped from the output without notice.
                    if (argumentValue instanceof StringValue) {
                        saveSubElement(XMLStringValue.ElementName, (StringValue) argumentValue, XMLStringValue.class , environment);
                    }
                    if (argumentValue instanceof ReferenceValue) {
                        saveSubElement(XMLReferenceValue.ElementName, (ReferenceValue) argumentValue, XMLReferenceValue.class , environment);
                    }
                    if (argumentValue instanceof IntValue) {
                        saveSubElement(XMLIntValue.ElementName, (IntValue) argumentValue, XMLIntValue.class , environment);
                    }
                    if (argumentValue instanceof DoubleValue) {
                        saveSubElement(XMLDoubleValue.ElementName, (DoubleValue) argumentValue, XMLDoubleValue.class , environment);
                    }
                    if (argumentValue instanceof BooleanValue) {
                        saveSubElement(XMLBooleanValue.ElementName, (BooleanValue) argumentValue, XMLBooleanValue.class , environment);
                    }
                    if (argumentValue instanceof CoordinateValue) {
                        saveSubElement(XMLCoordinateValue.ElementName, (CoordinateValue) argumentValue, XMLCoordinateValue.class , environment);
                    }
                    if (argumentValue instanceof ExpressionValue) {
                        saveSubElement(XMLExpressionValue.ElementName, (ExpressionValue) argumentValue, XMLExpressionValue.class , environment);
                    }
                    // ArgumentGroup entries are written through XMLArgumentGroup, the same reader
                    // the loader uses for that tag, so a group reloads into the same list
                    // position.
                    if (argumentValue instanceof ArgumentGroup) {
                        saveSubElement(XMLArgumentGroup.ElementName, (ArgumentGroup) argumentValue, XMLArgumentGroup.class , environment);
                    }
                }
            }
            
            return true;
        }
        return false;
    }


    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The Rom path mirrors the one above, using the Rom bean types and saveRomSubElement,
        // which takes no parse environment.
        if (rombean instanceof RomListArgument) {
            RomListArgument elem = (RomListArgument) rombean;
            
            saveAttribute(ATTR_purpose, elem.getPurpose());
            super.saveElement(elem);
            
            List<RomArgumentValueInterface> variableList = elem.getArgumentValueList();
            if (variableList != null) {
                // Entries are written in list order under the same tag names the loader
                // recognises, so Rom output reads back through loadElement.
                for (RomArgumentValueInterface argumentValue : variableList) {
                    if (argumentValue instanceof RomStringValue) {
                        saveRomSubElement(XMLStringValue.ElementName, (RomStringValue) argumentValue, XMLStringValue.class);
                    }
                    if (argumentValue instanceof RomReferenceValue) {
                        saveRomSubElement(XMLReferenceValue.ElementName, (RomReferenceValue) argumentValue, XMLReferenceValue.class);
                    }
                    if (argumentValue instanceof RomIntValue) {
                        saveRomSubElement(XMLIntValue.ElementName, (RomIntValue) argumentValue, XMLIntValue.class);
                    }
                    if (argumentValue instanceof RomDoubleValue) {
                        saveRomSubElement(XMLDoubleValue.ElementName, (RomDoubleValue) argumentValue, XMLDoubleValue.class);
                    }
                    if (argumentValue instanceof RomBooleanValue) {
                        saveRomSubElement(XMLBooleanValue.ElementName, (RomBooleanValue) argumentValue, XMLBooleanValue.class);
                    }
                    if (argumentValue instanceof RomCoordinateValue) {
                        saveRomSubElement(XMLCoordinateValue.ElementName, (RomCoordinateValue) argumentValue,XMLCoordinateValue.class);
                    }
                    if (argumentValue instanceof RomExpressionValue) {
                        saveRomSubElement(XMLExpressionValue.ElementName, (RomExpressionValue) argumentValue, XMLExpressionValue.class);
                    }
                    // As above, Rom value types that match none of the checks produce no output.
                    if (argumentValue instanceof RomArgumentGroup) {
                         saveRomSubElement(XMLArgumentGroup.ElementName,  (RomArgumentGroup) argumentValue, XMLArgumentGroup.class); 
                    }
                }
            }
            
            return true;
        }
        return false;
    }
}
