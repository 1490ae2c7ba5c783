/*
 * Maps a Selection to and from XML. A result definition name is stored as an attribute, and the
 * selection expression is stored as the element's text. On load the text becomes the expression,
 * and the name is linked to a ResultDefinition either at once from the environment's name map or
 * later through a PostponedNameResolver. On save the model path writes the filter expression's
 * string form, while the Rom path writes the RomExpression's stored value.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.history.state.Selection;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.history.state.RomSelection;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * XML version of Selection.
 */
public class XMLSelection extends XMLReportElement {

    /** XML element name */
    public static final String ElementName = "Selection";

    private static final String ATTR_resultDefinition = "resultDefinition";


    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // The attribute and the parent are set before the base class load. The text value and name
        // resolution follow it.
        Selection elem = new Selection();

        elem.setResultDefinition(loadAttribute(ATTR_resultDefinition));
        elem.setParent(parent); // set parent before collecting the rest
     
        super.loadElement(elem, parent, environment);

        // The element's text content becomes the expression through the String setter.
        String contents = loadValue();
        elem.setExpression(contents);

        String           resultDefinitionName = 
            elem.getResultDefinition();
        // An empty or missing name skips resolution entirely.
        if (Utils.isNotEmpty(resultDefinitionName)) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences()
                    .get(resultDefinitionName);
            // A hit is cast to ResultDefinition. A miss registers a resolver that sets the object
            // only if the name exists when the resolver runs.
            if (unique!=null) {
                elem.setResultDefinitionObject((ResultDefinition)unique);
            } else {
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, resultDefinitionName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        ResultDefinition resultDefinitionObj = (ResultDefinition)names.get(super.getReference());
                        if (resultDefinitionObj != null) {
                            ((Selection)getReferringElement()).setResultDefinitionObject(resultDefinitionObj);
                        }
                    }
                });
            }
        }
        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof Selection) {
            Selection elem = (Selection)element;
            saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
            // The base class attributes are written before the text value.
            super.saveElement(elem, environment);

            Expression expression = elem.getExpression();
            // A null expression writes no text value. Otherwise the text is the toString of the
            // expression's FilterExpression.
            if (expression!=null) {
                FilterExpression filter = 
                    expression.getFilterExpression();
                String value = filter.toString();
                saveValue(value);
            }
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomSelection) {
            RomSelection elem = (RomSelection)rombean;
            saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
            super.saveElement(elem);

            RomExpression expression = elem.getExpression();
            if (expression!=null) {
                // Rom beans already hold the expression as a string, so it is written as is.
                String value = expression.getValue();
                saveValue(value);
            }
            return true;
        }
        return false;
    }
}
