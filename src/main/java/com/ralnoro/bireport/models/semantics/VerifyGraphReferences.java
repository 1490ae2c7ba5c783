/*
 * Checks a graph's XML data text for references to data definitions and business items, and
 * reports those that cannot be resolved against the enclosing report. The text is parsed with a
 * StAX reader. Every attribute value or trimmed text node that fully matches the reference pattern
 * is collected, and text starting with a marker string is reported as an invalid reference. Each
 * collected reference is split into a data definition name and an optional business item name. The
 * data definition must be in the allowed result definitions or in those of an enclosing KPI. The
 * business item is looked up through the definition's parent chain and then in its data source's
 * folder. All findings are reported as errors on the graph.
 */
package com.ralnoro.bireport.models.semantics;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.util.ReportXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.codehaus.stax2.XMLEventReader2;
import org.codehaus.stax2.ri.evt.CharactersEventImpl;

/**
 * Checks the data definition and business item references found in a graph's
 * XML data against the enclosing report.
 */
public class VerifyGraphReferences {

    /**
     * The collector receives every error found, and the graph is both the element those errors are
     * attached to and the starting point for finding the report and any parent KPI.
     */
    public VerifyGraphReferences(SemanticValidationFailures sveArg, ReportElement graphArg) {
        sve=sveArg;
        graph = graphArg;
    }
    SemanticValidationFailures sve = null;
    ReportElement graph = null;


    /**
     * Null data returns without reporting anything. resultDefinitions lists the data definition
     * names this graph may use.
     */
    public void assureValidReferences(String data, List<String> resultDefinitions) {
        if(data == null) {
             return;
        }
        DataDefinitions dds = graph.getSASReport().getDataDefinitions();
        Set<String> references = findReferencesInStatGraph(data);
        for(String reference : references) {
            // a variable reference also identifies a dd
            // but the DataItem may not be resolvable

            int ind = reference.indexOf('#');
            // The separator is the first '#' or, failing that, the first '.'. For "dd12#bi3", ind
            // is 4, ddName is "dd12" and biName is "bi3". For "dd12", no separator is found and
            // ddName is the whole string.
            if(ind<0) {
                ind = reference.indexOf('.');
            }
            String ddName = ind > 0 ? reference.substring(0, ind) : reference;
            // A name that is in neither this list nor the parent KPI's list is reported. Either
            // way, the loop skips the business item check for that reference, so a KPI-only
            // definition has no item check.
            if(! resultDefinitions.contains( ddName )) {
                if(! isKpiResultDefinition(ddName)) {
                    sve.errorFromResource(graph, "semantics.VerifyGraphReferences.dataDefinition.fmt", ddName);
                }
                continue;
            }
            // The definition is looked up by name among the report's data definitions. If it is
            // not found, or the reference has no item part, nothing more is checked.
            DataDefinition dd = (DataDefinition) UniqueNameUtils.findElementByName(dds, ddName);
            if(dd != null && ind>0) {
                String biName = reference.substring(ind+1);
                // The item is checked only when this chain holds: the definition's parent is a
                // ResultDefinitions, its parent is a DataDefinition, and that one's parent is a
                // ParentDataDefinition. If any link has another type, the reference passes without
                // a check.
                ReportElement rds = dd.getParent();
                if (rds instanceof ResultDefinitions) {
                    ReportElement child = ((ResultDefinitions) rds).getParent();
                    if (child instanceof DataDefinition ) {
                        ReportElement parent = ((DataDefinition) child).getParent();
                        if(parent instanceof ParentDataDefinition) {
                            BusinessItems bis = ((ParentDataDefinition) parent).getBusinessItems();
                            ReportElement bi = UniqueNameUtils.findElementByName( bis, biName);
                            if (bi == null) {
                                // fall back to the data source's business item folder
                                DataSource ds = ((ParentDataDefinition) parent).getDataSourceObject();
                                // A data source or item folder that is absent counts the same as a
                                // lookup miss, and leads to the error below.
                                if (ds != null) {
                                    BusinessItemFolder businessItemFolder = ds.getBusinessItemFolder();
                                    if (businessItemFolder != null) {
                                        bi = UniqueNameUtils.findElementByName(businessItemFolder, biName);
                                        if (bi != null) {
                                            continue;
                                        }
                                    }
                                }
                                sve.errorFromResource(graph, "semantics.VerifyGraphReferences.businessItem.fmt", reference);
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * The KPI's result definitions count only when the graph's direct parent is a KPI.
     */
    private boolean isKpiResultDefinition(String ddName) {
        ReportElement el = graph.getParent();
        if(el instanceof KPI) {
            KPI kpi = (KPI)el;
            List<String> strs = kpi.getResultDefinitionList();
            return strs.contains( ddName );
        }
        return false;
    }



    /**
     * Attribute values are matched as they stand, but text content is trimmed first. The set
     * removes duplicates. Any exception while reading ends the scan, and the references found so
     * far are still returned. Closing the reader runs in all cases, and a failure to close is
     * ignored.
     */
    public Set<String> findReferencesInStatGraph(String data) {
        Set<String> references = new HashSet<String>();
        InputStream stream = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
        XMLEventReader2 reader = null;
        try {
            reader = ReportXmlUtil.getReader(stream);
            while( reader.hasNext()) {
                XMLEvent event = reader.nextEvent();
                if (event.isStartElement()) {
                    StartElement startElement = (StartElement)event;
                    startElement.getName().toString();
                    Iterator attributes = startElement.getAttributes();
                    while(attributes.hasNext()) {
                        Attribute attr = (Attribute)attributes.next();
                        attr.getName().toString();
                        String attrVal = attr.getValue();
                        if(isReference(attrVal)) {
                            references.add(attrVal);
                        }
                    }
               } else if(event.isCharacters()) {
                    // Trimming keeps indentation whitespace around a text node from preventing a
                    // full-string match.
                    String str = ((CharactersEventImpl)event).getData().trim();
                    if(isReference(str)) {
                        references.add(str);
                    } else {
                        checkForInvalidReference(str)   ;
                    }
                }
            }
        } catch(Exception e) {

        } finally {
            try {
                if( reader != null) {
                    reader.close();
                }
            } catch(Exception e) {

            }
        }
        return references;
    }

    private boolean isReference(String str) {
        // The whole string must match: "dd" followed by up to 14 digits, then optionally '#' or
        // '.' with "bi" and up to 14 digits. "dd5", "dd5.bi20" and "dd" match; "dd5#x" and " dd5"
        // do not.
        return Pattern.matches("dd[0-9]{0,14}((#|\\.)bi[0-9]{0,14})?", str);
    }

    private static final String redFlag = "unknownDataName";
    private void checkForInvalidReference(String str) {
        // Only text that begins with the marker is flagged. For example, "unknownDataName3" is
        // reported, but "x unknownDataName" is not.
        if(str.indexOf( redFlag) == 0) {
            sve.errorFromResource(graph, "semantics.VerifyGraphReferences.invalidReference.fmt", str);
        }
    }

}
