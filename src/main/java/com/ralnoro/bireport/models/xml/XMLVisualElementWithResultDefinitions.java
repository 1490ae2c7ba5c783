/*
 * Adds result definitions and refresh settings to the visual element XML mapping. Each save method
 * writes the resultDefinitions string produced by the delegate, then refresh and refreshRate,
 * before handing over to XMLVisualElement for the common attributes. Loading reads refresh and
 * refreshRate, runs the inherited load, and reads result definitions from the attribute only when
 * the element still has none.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.XMLResultDefinitionDelegate;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElementWithResultDefinitions;

import java.io.IOException;

public abstract class XMLVisualElementWithResultDefinitions extends
        XMLVisualElement {
    
    private static final String ATTR_RESULT_DEFINITION = "resultDefinitions";
    /** Responsible for saving and loading the result definitions */

    private XMLResultDefinitionDelegate resultDefinitionDelegate = 
            new XMLResultDefinitionDelegate();

    @Override
    public boolean saveElement(ReportElement report,
    XMLParseEnvironment environment) throws IOException {
        // An element that is not a VisualElement makes the method return false and write nothing.
        if (report instanceof VisualElement) {
            VisualElementWithResultDefinitions visualElement = 
                    ( VisualElementWithResultDefinitions ) report;
            // The delegate turns the element's result definitions into a single attribute string,
            // which is written with "" as the third argument.
            saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(visualElement, environment), "");
            saveAttribute(ATTR_refresh, visualElement.getRefresh());
            saveIntegerAttribute(ATTR_refreshRate, visualElement.getRefreshRateAsInteger());
            // The parent class's attributes and sub-elements are written after this class's own
            // attributes.
            super.saveElement(visualElement, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomVisualElement) {
            RomVisualElementWithResultDefinitions visualElement = 
                    ( RomVisualElementWithResultDefinitions ) rombean;
            saveAttribute(ATTR_RESULT_DEFINITION, resultDefinitionDelegate.saveResultDefinitions(visualElement), "");
            // The ROM branch passes null as the third argument for refresh, whereas the model
            // branch uses the two-argument form.
            saveAttribute(ATTR_refresh, visualElement.getRefresh(), null);
            saveIntegerAttribute(ATTR_refreshRate, visualElement.getRefreshRateAsInteger());
            super.saveElement(visualElement);
            return true;
        }
        return false;
    }

    private static final String ATTR_refresh = "refresh";

    private static final String ATTR_refreshRate = "refreshRate";

    @Override
    public void loadElement(ReportElement element, ReportElement parent,
            XMLParseEnvironment environment) throws IOException {
        if (element instanceof VisualElement) {
            VisualElementWithResultDefinitions visualElement = 
                    ( VisualElementWithResultDefinitions ) element;
            // Refresh is set with the lenient-mode flag before the inherited load runs, and
            // refreshRate is read as an integer.
            visualElement.setRefresh(loadAttribute(ATTR_refresh),
                    environment.getLenientMode());
            visualElement
                    .setRefreshRate(loadIntegerAttribute(ATTR_refreshRate));
            visualElement.setParent(parent);
            super.loadElement(visualElement, parent, environment);

            // Result definitions are taken from the attribute only if the list is still empty
            // after super.loadElement, so a list that is already filled is never replaced. When
            // the attribute is absent, rdString is null and goes to the delegate as null.
            if (Utils
                    .isEmpty(( ( VisualElementWithResultDefinitions ) element )
                            .getResultDefinitionList())) {
                String rdString =
                        loadAttribute(ATTR_RESULT_DEFINITION, null);

                resultDefinitionDelegate.loadElement(visualElement, rdString,
                        environment);
            }

        }
    }

}
