/*
 * Maps an SASReportState to and from XML attributes and child elements. loadElement reads the
 * username, path, optional date and two length offsets into a new SASReportState, runs the base
 * class load, and then loads the Parameters, Data, VisualElements and View children with elem as
 * their parent. The two saveElement overloads write the same attributes and children. One writes
 * from a model SASReportState using a parse environment. The other writes from a RomSASReportState
 * with no environment. Each overload returns false when handed any other type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.Data;
import com.ralnoro.bireport.models.history.state.Parameters;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.history.state.View;
import com.ralnoro.bireport.models.history.state.VisualElements;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.XMLUtilities;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.io.IOException;
import java.util.Date;

/**
 * XML version of SASReportState.
 */
public class XMLSASReportState extends XMLReportElement {

    /** XML element name */
    public static final String ElementName = "SASReportState";

    /**
     * The load path and both save paths share these attribute names, so an attribute is always
     * read under the same name it is written with.
     */
    private static final String ATTR_username = "username";
    private static final String ATTR_path = "path";
    private static final String ATTR_date = "date";
    private static final String ATTR_horizontalOffset = "horizontalOffset";
    private static final String ATTR_verticalOffset = "verticalOffset";


    /** {@inheritDoc} */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        // Attributes are read before the base class load. The children are read after it.
        SASReportState elem = new SASReportState();
        elem.setUsername        (                           loadAttribute(ATTR_username)  );
        elem.setPath            (                           loadAttribute(ATTR_path)      );
        // The date is optional: it is read with null as the second argument. When it is null or
        // empty the setter is skipped and the element keeps its own default date.
        String   strValueDate = loadAttribute(ATTR_date, null);
        if (Utils.isNotEmpty(strValueDate)) {
            Date javaDate = 
                XMLDateUtil.stringToJavaDate(strValueDate);
            elem.setDate(javaDate);
        }
        // Both offsets are read with null as the second argument and converted with this element
        // as context. The same formatLengthAttribute helper writes them back when saving.
        elem.setHorizontalOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_horizontalOffset, null), this));
        elem.setVerticalOffset  (XMLUtilities.convertValueToLength(loadAttribute(ATTR_verticalOffset, null), this));
        // The parent is linked before the base class load and before any child is created, and
        // each child receives elem as its own parent.
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // Each child is loaded by its XML class and cast to the model type. The cast assumes
        // loadSubElement returns an instance of that type.
        elem.setParameters          ((Parameters         )loadSubElement(XMLParameters         .class, elem, environment));
        elem.setData                ((Data               )loadSubElement(XMLData               .class, elem, environment));
        elem.setVisualElements      ((VisualElements     )loadSubElement(XMLVisualElements     .class, elem, environment));
        elem.setView                ((View               )loadSubElement(XMLView               .class, elem, environment));

        return elem;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Any other element type falls through to return false without writing anything.
        if (element instanceof SASReportState) {
            SASReportState elem = (SASReportState)element;
            saveAttribute(ATTR_username, elem.getUsername());
            saveAttribute(ATTR_path, elem.getPath());
            Date  date = elem.getDate();
            if (date!=null) {
                // A null date writes no date attribute at all. This path formats the date with
                // makeGMToutput, while the Rom path below uses javaDateToString.
                String                               dateString =
                    XMLDateUtil.makeGMToutput(date);
                saveAttribute(ATTR_date, dateString, null);
            }
            saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
            saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));
            super.saveElement(elem, environment);

            // The children are written in the same order in which loadElement reads them:
            // Parameters, Data, VisualElements, View.
            saveSubElement(elem.getParameters(),                 XMLParameters.         class, environment);
            saveSubElement(elem.getData(),                       XMLData.               class, environment);
            saveSubElement(elem.getVisualElements(),             XMLVisualElements.     class, environment);
            saveSubElement(elem.getView(),                       XMLView.               class, environment);

            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // Mirrors the model save path for Rom beans, with no parse environment. The base class and
        // child saves also use their environment-free forms.
        if (rombean instanceof RomSASReportState) {
            RomSASReportState elem = (RomSASReportState)rombean;
            saveAttribute(ATTR_username, elem.getUsername());
            saveAttribute(ATTR_path, elem.getPath());
            if (elem.getDate()!=null) {
                String                               dateString = 
                    XMLDateUtil.javaDateToString(elem.getDate());
                saveAttribute(ATTR_date, dateString, null);
            }
            saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
            saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));
            super.saveElement(elem);

            saveSubElement(elem.getParameters(),                 XMLParameters.         class);
            saveSubElement(elem.getData(),                       XMLData.               class);
            saveSubElement(elem.getVisualElements(),             XMLVisualElements.     class);
            saveSubElement(elem.getView(),                       XMLView.               class);

            return true;
        }
        return false;
    }
}
