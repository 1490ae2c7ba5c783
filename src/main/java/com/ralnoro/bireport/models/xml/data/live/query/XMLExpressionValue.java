/*
 * Reads and writes the ExpressionValue element, an argument value whose content is an expression
 * handled by the XMLExpression base class. Loading creates the ExpressionValue and lets the base
 * loader parse the expression. It then passes elem to the result's copyExpression. Saving only
 * checks the type and delegates, because ExpressionValue adds nothing of its own to the XML.
 */
package com.ralnoro.bireport.models.xml.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.query.ExpressionValue;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.query.RomExpressionValue;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLExpression;

import java.io.IOException;

public class XMLExpressionValue extends XMLExpression {
    public static final String ElementName = "ExpressionValue";
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        ExpressionValue elem = new ExpressionValue();
        elem.setParent(parent);
        // The two-argument base overload is called with elem as its parent argument. Its result
        // must be an Expression, or the cast throws ClassCastException.
        Expression exp = (Expression)super.loadElement(elem, environment);
        exp.copyExpression(elem);
        
        return elem;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.xml.data.live.XMLExpression#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
     */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Any other element type is left unwritten and reported with false.
        if (element instanceof ExpressionValue) {
            ExpressionValue elem = (ExpressionValue) element;
            super.saveElement(elem, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomExpressionValue) {
            RomExpressionValue elem =  (RomExpressionValue) rombean;
            super.saveElement(elem);
            return true;
        }
        return false;
    }    
}
