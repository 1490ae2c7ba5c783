/*
 * Handles the queryRequests container, a wrapper around a list of query requests. Loading builds
 * the container, attaches its parent, lets the base class read the shared content, then appends
 * every child read by XMLqueryRequest in document order. The two saves write the base content and
 * then each request from the editable or ROM list through that same handler.
 */
package com.ralnoro.bireport.models.xml.history.state.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.history.state.query.queryRequests;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

/**
 * This class is used to load and save the XML representation of the query requests
 */
public class XMLqueryRequests extends XMLReportElement {

    /** The name of this element. */
    public static final String ElementName = "queryRequests"; //$NON-NLS-1$

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        queryRequests elem = new queryRequests();
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        // Requests are loaded with this container as their parent. Any data-name links they cannot
        // resolve yet are queued on this same environment.
        elem.getqueryRequestList().addAll(loadSubElements(XMLqueryRequest.class, elem, environment));
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof queryRequests) {
            queryRequests elem = (queryRequests)element;
            super.saveElement(elem, environment);
            // Requests are written after the base content and in list order, so reloading rebuilds
            // the same sequence.
            saveSubElements(elem.getqueryRequestList(), XMLqueryRequest.class, environment);
            return true;
        }
        return false;
    }

    /**
     * ROM counterpart: any bean that is not a RomqueryRequests gets false and nothing is written.
     */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomqueryRequests) {
            RomqueryRequests elem = (RomqueryRequests)rombean;
            super.saveElement(elem);
            saveRomSubElements(elem.getqueryRequestList(), XMLqueryRequest.class);
            return true;
        }
        return false;
    }
}
