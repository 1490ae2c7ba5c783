package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportUtils;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.xml.XML;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CopyUtils {

    /**
     * Deep copies an element (either a section or report element
     * @param element to deep copy
     * @return deep copied element
     */
    public static ReportElement deepCopy(DeepCopyingElementInterface element) throws ReportDeepCopyException {
        return deepCopy(element, true);
    }

    /**
     * Returns null for null input. The element must also be a ReportElement, or the cast throws
     * ClassCastException. The artifacts used are left attached to the copy, because
     * deepCopyLinkReferences reads them from the copy.
     */
    public static ReportElement deepCopy(DeepCopyingElementInterface element, boolean rename) throws ReportDeepCopyException {
        if (element == null) {
            return null;
        }

        DeepCopyArtifacts copyArtifacts = new DeepCopyArtifacts(((ReportElement)element).getSASReport());
        copyArtifacts.setRenameAll(rename);
        ReportElement newElement = element.deepCopy(copyArtifacts);
        newElement.setDeepCopyArtifacts(copyArtifacts);
        return newElement;
    }
    
    /**
     * Deep copies a section
     * @param containingReport deep copy containing report
     * @param sourceSection to deep copy
     * @return deep copied section
     */
    public static Section deepCopySection(SASReport containingReport, Section sourceSection) throws ReportDeepCopyException {
        // The copy reports the source's parent, but the parent's child list is not changed here.
        Section resultSection = (Section)deepCopy(sourceSection);
        // parent and report reference are not deep copied.
        resultSection.setParent(sourceSection.getParent());
        deepCopyLinkReferences(containingReport, sourceSection, resultSection);
        return resultSection;
    }
    
    /**
     * Deep copies a report element
     * @param containingReport deep copy containing focal point
     * @param sourceElement deep copy source element from this report
     * @param resultParent to be parent of deep copied result element
     * @return deep copied and parented result element
     */
    public static ReportElement deepCopyElement(SASReport containingReport, ReportElement sourceElement, ReportElement resultParent) throws ReportDeepCopyException {
        ReportElement resultElement = deepCopy(sourceElement);
        // parent and report reference are not deep copied.
        resultElement.setParent(resultParent);
        deepCopyLinkReferences(containingReport, sourceElement, resultElement);
        return resultElement;
    }

    /**
     * Fills the new-to-old and old-name maps of the copy artifacts, warns
     * about referents outside the copy and then clears the artifacts from
     * the source and copied elements.
     *
     * @param containingReport
     * @param sourceElement
     * @param resultElement
     * @throws ReportDeepCopyException
     */
    private static void deepCopyLinkReferences(SASReport containingReport, ReportElement sourceElement, ReportElement resultElement) throws ReportDeepCopyException {
        ReportLogger logger = ReportLogger.getElementLogger(ReportUtils.class.getName());
        DeepCopyArtifacts copyArtifacts = resultElement.getDeepCopyArtifacts();
        HashMap<ReportElement, ReportElement> oldToNewMap = copyArtifacts.getOldToNewMap();
        HashMap<ReportElement, ReportElement> newToOldMap = copyArtifacts.getNewToOldMap();
        HashMap<String, ReportElement> oldNameMap = copyArtifacts.getOldNameToOldElemMap();
        
        for (Map.Entry<ReportElement, ReportElement> entry:oldToNewMap.entrySet()) {
            ReportElement copy = entry.getValue();
            ReportElement source = entry.getKey();
            // Each copy is expected to come from exactly one source element.
            assert(newToOldMap.get(copy) == null);
            newToOldMap.put(copy, source);
            
            String sourceName = (source instanceof UniquelyNamedElementInterface ? ((UniquelyNamedElementInterface)source).getName() : null);
            if (Utils.isNotEmpty(sourceName)) {
                logger.warn("DeepCopy caching name of source element:" + sourceName + " to " + source.getKey());
                // If two source elements share a name, the later one wins.
                oldNameMap.put(sourceName, source);
            }
        }

        // Warn if we find stray references to external elements that we do not know are new/old in our Deep Copy
        Set<ReportElement> nonChildReferents = copyArtifacts.getExternalReferents();
        for (ReportElement maybeNonChild:nonChildReferents) {
            if (maybeNonChild != null) {
                logger.warn("Deepcopy has unknown/unhandled non-child referent:" + maybeNonChild.getShortClassName());
            }
        }

        Set<Map.Entry<ReportElement, ReportElement>> setDone = oldToNewMap.entrySet();
        for (Map.Entry<ReportElement, ReportElement> entryDone:setDone) {
            entryDone.getKey().setDeepCopyArtifacts(null);
            entryDone.getValue().setDeepCopyArtifacts(null);
        }
    }

    /**
     * Copies by writing the element to XML and parsing it back. Returns null on an I/O failure.
     */
    public static ReportElement copyElement(ReportElement reportElement) {
        ReportElement clone = null;
        if (reportElement == null) return null;

        ByteArrayOutputStream baos = null;
        try
        {
            XMLParseEnvironment env = new XMLParseEnvironment(XMLParseEnvironment.Phase.copyElement);
            env.setLocale(Locale.getDefault());
            baos = new ByteArrayOutputStream();
            // A fresh environment is made for the read, so no state from the write carries over.
            XML.writeReport(reportElement, baos, env);
            env = new XMLParseEnvironment(XMLParseEnvironment.Phase.copyElement);
            clone = XML.readReport(new ByteArrayInputStream(baos.toByteArray()), env);
        }
        catch (IOException e)
        {
            clone = null;
            ReportLogger.getLogger().error("CopyUtils", e);
        }
        finally
        {
            try
            {
                if (baos != null)
                    baos.close();
            }
            catch (Exception e1)
            {
                ReportLogger.getLogger().error("CopyUtils", e1);
            }
        }

        if (clone == null)
            return null;

        // Carry the source report's locale over to the cloned report.
        if (reportElement instanceof SASReport)
        {
            SASReport originalReport = (SASReport) reportElement;
            // The cast assumes that reading a written SASReport gives back a SASReport.
            SASReport clonedReport = (SASReport) clone;
            clonedReport.setLocale(originalReport.getLocale());
        }
        return clone;
    }

    /**
     * Makes a copy of report with the state element temporarily spliced in
     * @param report
     * @param state
     */
    public static SASReport copyAndSpliceSASReportState(SASReport report, SASReportState state) {
        SASReportState oldSASReportState = report.getSASReportState();
        report.setSASReportState(state);
        SASReport copy = (SASReport)copyElement(report);
        report.setSASReportState(oldSASReportState);
        return copy;
    }
}
