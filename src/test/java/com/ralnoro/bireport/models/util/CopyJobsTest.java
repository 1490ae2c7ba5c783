/*
 * Checks the copy helpers of CopyUtils: deepCopy and deepCopyElement copy parts of a report in
 * memory, while copyElement and copyAndSpliceSASReportState produce a whole separate report. The
 * assertions compare identity as well as values, because a copy must own new child objects whose
 * parent links point into the copy and not into the source. Every test reads its report afresh, so
 * renames and copies made in one test do not carry over to another.
 */
package com.ralnoro.bireport.models.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.xml.XML;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 16: copy report elements, in memory (deepCopy, deepCopyElement) and through XML
 * (copyElement, copyAndSpliceSASReportState), on report-with-text.xml: a Text ve1 with two
 * paragraphs, and Sections vi1 and vi2.
 */
class CopyJobsTest {

    /**
     * The root type depends on the resource, so callers cast the result to SASReport or
     * SASReportState.
     */
    private static ReportElement read(String name) throws Exception {
        try (InputStream in = CopyJobsTest.class.getResourceAsStream(name)) {
            assertNotNull(in, name);
            return XML.readReport(in);
        }
    }

    private static SASReport report() throws Exception {
        return (SASReport) read("/com/ralnoro/bireport/report-with-text.xml");
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void deepCopyOfASectionRenamesItOnlyWhenAsked(boolean rename) throws Exception {
        Section source = (Section) UniqueNameUtils.findElementByName(report(), "vi1");

        // The flag chooses whether the copy receives a new unique name or keeps the source's name.
        Section copy = (Section) CopyUtils.deepCopy(source, rename);

        assertNotSame(source, copy);
        assertEquals("Sales page", copy.getLabel());
        // The body is a new object whose parent is the copied Section, so edits to the copy's body
        // leave the source untouched.
        assertNotSame(source.getBody(), copy.getBody());
        assertSame(copy, copy.getBody().getParent());
        if (rename) {
            // A renamed copy keeps the vi prefix of the source's name but must not reuse vi1.
            assertTrue(copy.getName().startsWith("vi"), copy.getName());
            assertNotEquals("vi1", copy.getName());
        } else {
            assertEquals("vi1", copy.getName());
        }
    }

    @Test
    void deepCopyElementHangsTheCopyUnderTheGivenParent() throws Exception {
        SASReport report = report();
        Text source = (Text) UniqueNameUtils.findElementByName(report, "ve1");

        // The copy is attached under the given parent, here the source's own parent, so it sits
        // next to the source and is renamed.
        Text copy = (Text) CopyUtils.deepCopyElement(report, source, source.getParent());

        assertSame(source.getParent(), copy.getParent());
        assertNotEquals("ve1", copy.getName());
        assertEquals("Intro text", copy.getLabelAttribute());
        assertEquals(2, copy.getParagraphList().size());
        // Paragraphs are copied too and reparented to the copy, with their markup preserved as
        // written XML.
        assertSame(copy, copy.getParagraphList().get(0).getParent());
        assertTrue(XML.getXMLAsString(copy).contains("<P>Hello <Span>big</Span> world</P>"));
        // the source and its report are left as they were, with no copy artifacts behind
        assertEquals("ve1", source.getName());
        // The report still finds the source under its own name, so the copy's new name did not
        // displace it.
        assertSame(source, UniqueNameUtils.findElementByName(report, "ve1"));
        // Neither object keeps the deep-copy artifacts once the copy is done.
        assertNull(source.getDeepCopyArtifacts());
        assertNull(copy.getDeepCopyArtifacts());
    }

    @Test
    void copyElementOfAReportGivesAnEqualReportInTheSameLocale() throws Exception {
        SASReport report = report();
        // The locale is set before copying so the test can see that copyElement carries it over.
        report.setLocale(Locale.GERMANY);

        SASReport copy = (SASReport) CopyUtils.copyElement(report);

        assertNotSame(report, copy);
        assertEquals(Locale.GERMANY, copy.getLocale());
        // A value from a second section shows the whole report was copied, not only its first
        // part.
        assertEquals("Costs page", ((Section) UniqueNameUtils.findElementByName(copy, "vi2")).getLabel());
        Text text = (Text) UniqueNameUtils.findElementByName(copy, "ve1");
        assertNotSame(UniqueNameUtils.findElementByName(report, "ve1"), text);
        assertTrue(XML.getXMLAsString(text).contains("<P>Hello <Span>big</Span> world</P>"));
    }

    @Test
    void spliceCopiesTheReportWithTheStateAndLeavesTheReportAsItWas() throws Exception {
        SASReport report = report();
        SASReportState state = (SASReportState) read("report-state.xml");

        // The result is a new report carrying its own copy of the state, not the state object
        // passed in.
        SASReport copy = CopyUtils.copyAndSpliceSASReportState(report, state);

        SASReportState copiedState = copy.getSASReportState();
        assertNotNull(copiedState);
        assertNotSame(state, copiedState);
        assertEquals("ann", copiedState.getUsername());
        assertEquals("/reports/quarterly", copiedState.getPath());
        // The Length comparison checks both the number 12 and the unit px.
        assertEquals(new Length(12, "px"), copiedState.getHorizontalOffset());
        assertEquals("Sales page", ((Section) UniqueNameUtils.findElementByName(copy, "vi1")).getLabel());
        // The source report still has no state, so splicing did not alter it.
        assertNull(report.getSASReportState());
    }

    @Test
    void deepCopyElementOfAppliedFiltersKeepsTheirSubsetFilters() throws Exception {
        SASReport report = (SASReport) read("copy-references.xml");
        DataSource dataSource = report.getDataSources().getDataSourceList().get(0);
        AppliedFilters source = dataSource.getAppliedFilters();
        // The precondition fixes one business item, so the count after copying shows that none was
        // lost or duplicated.
        assertEquals(1, source.getDataSourceSubsetFilters().getBusinessItemList().size());

        // The data source is passed as the parent, matching where the source filters hang.
        AppliedFilters copy = (AppliedFilters) CopyUtils.deepCopyElement(report, source, dataSource);

        assertNotNull(copy.getDataSourceSubsetFilters());
        assertNotSame(source.getDataSourceSubsetFilters(), copy.getDataSourceSubsetFilters());
        // The subset filters are a new object parented to the copied filters.
        assertSame(copy, copy.getDataSourceSubsetFilters().getParent());
        assertEquals(1, copy.getDataSourceSubsetFilters().getBusinessItemList().size());
    }

    @Test
    void copyElementKeepsTheOrderOfSupplementalVisualsNamedBeforeAndAfterTheGraph() throws Exception {
        // Order ve3 then ve1 is neither alphabetical nor the order in which the visuals are
        // declared, so the copy must keep the order of the reference list.
        SASReport copy = (SASReport) CopyUtils.copyElement(read("copy-references.xml"));

        Graph graph = (Graph) UniqueNameUtils.findElementByName(copy, "ve2");
        List<String> names = new ArrayList<>();
        for (VisualElement visual : graph.getSupplementalVisualObjectList()) {
            names.add(visual.getName());
        }
        assertEquals(List.of("ve3", "ve1"), names);
        // The order is checked both in the object list and in the written attribute.
        assertTrue(XML.getXMLAsString(graph).contains("supplementalVisuals=\"ve3 ve1\""));
    }
}
