/*
 * Runs the report scanners of IndexableObjects, ReportXmlUtil, ContentUtilForStrippingData and
 * SimpleParseUtil on fixtures under the scan resource folder. Most inputs go through written(),
 * which reads a fixture into the report model and serializes it again, so each scanner sees the
 * writer's output rather than the hand-written file. Raw fixtures from resource() are used where
 * the file must stay unreadable or unusual, as for malformed.xml. Update tests feed the rewritten
 * bytes back into getRelatedObjects, and some results are checked against a DOM parse of the same
 * bytes.
 */
package com.ralnoro.bireport.models.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.ralnoro.bireport.models.util.ReportXmlUtil.RelatedObjectsUsage;
import com.ralnoro.bireport.models.xml.XML;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The StAX scanner jobs (related objects, indexable objects, content elements, data stripping, tag
 * census), run on reports as this library's own XML writer writes them.
 */
class ScannerJobsTest {

    /**
     * XPath of the first data source, used as the prefix of the "name|xpath" keys that
     * getRelatedObjects returns.
     */
    private static final String DS = "/SASReport/DataSources[1]/DataSource[1]";
    /**
     * The table URI form the scanners build from a CasResource's server, library and table
     * attributes; the swap test shows a new URI's table part landing in the table attribute.
     */
    private static final String CARS = "server=cas-shared;library=Public;table=CARS";
    private static final String ASTORE = "server=cas-shared;library=Models;table=GB_ASTORE";
    /**
     * Key under which stripDataFromContent returns the text of the first result's Data element
     * when no result reference is added.
     */
    private static final String DATA = "/SASReport/Results[1]/Result[1]/Data[1]";

    /**
     * A single functional type with a checked throws clause, so scanners with different signatures
     * and exceptions can be passed as lambdas to one parameterized test.
     */
    interface Scan {
        Object run(InputStream in) throws Exception;
    }

    // Job 9
    @Test
    void relatedObjectsListTablesMapProvidersImagesAndReportLinks() throws Exception {
        // The outer key is the kind of related object and the inner key is the owning element's
        // name, a bar and the resource's XPath, mapped to its URI.
        Map<String, Map<String, String>> related = IndexableObjects.getRelatedObjects(written("report.xml"), RelatedObjectsUsage.DEFAULT);

        // ds2 holds an InMemoryResource, whose URI keeps its SBIP path form instead of the
        // server;library;table form.
        assertEquals(Map.of(
                "ds1|" + DS + "/CasResource[1]", CARS,
                "ds2|/SASReport/DataSources[1]/DataSource[2]/InMemoryResource[1]", "SBIP://METASERVER/Shared Data/Orders(Table)",
                "mds1|/SASReport/ModelDataSources[1]/ModelDataSource[1]/CasResource[1]", ASTORE), related.get("table"));
        assertEquals(Map.of("ds1|" + DS + "/BusinessItemFolder[1]/GeoDataItem[1]/GeoInfo[1]", "/maps/providers/countries"), related.get("mapProvider"));
        assertEquals(Map.of("ve2|/SASReport/VisualElements[1]/Image[1]", "/files/files/logo"), related.get("image"));
        assertEquals(Map.of("na1|/SASReport/Actions[1]/NavigationAction[1]", "/reports/reports/detail"), related.get("report"));
    }

    @ParameterizedTest
    @CsvSource({
        "CONNECTORS,   table mapProvider image report, ds1 ds2 mds1",
        "RELATIONSHIP, table mapProvider report,       ds1 ds2 mds1",
        "ASTORE,       table,                          mds1"})
    void usageSelectsTheKindsOfRelatedObjects(RelatedObjectsUsage usage, String kinds, String tableSources) throws Exception {
        Map<String, Map<String, String>> related = IndexableObjects.getRelatedObjects(written("report.xml"), usage);

        // Joining the key set checks the order of the kinds as well as which ones appear. For
        // example, ASTORE yields only table.
        assertEquals(kinds, String.join(" ", related.keySet()));
        // Cuts each key at the bar to leave the owning element's name. The ASTORE row shows that
        // this usage keeps only the model data source mds1.
        assertEquals(tableSources, related.get("table").keySet().stream().map(k -> k.substring(0, k.indexOf('|'))).collect(Collectors.joining(" ")));
    }

    @Test
    void updateRewritesEveryKindOfRelatedObject() throws Exception {
        // Each replacement carries the new uri, the orig-uri it replaces and the xpath of the
        // element. The outer keys here include names such as countries that no element carries.
        Map<String, Map<String, String>> replacements = new LinkedHashMap<>();
        replacements.put("ds1", replacement(CARS + "2", CARS, DS + "/CasResource[1]"));
        replacements.put("countries", replacement("regions", "/maps/providers/countries", DS + "/BusinessItemFolder[1]/GeoDataItem[1]/GeoInfo[1]"));
        replacements.put("ve2", replacement("/files/files/logo2", "/files/files/logo", "/SASReport/VisualElements[1]/Image[1]"));
        replacements.put("na1", replacement("/reports/reports/detail2", "/reports/reports/detail", "/SASReport/Actions[1]/NavigationAction[1]"));
        replacements.put("mds1", replacement(ASTORE + "2", ASTORE, "/SASReport/ModelDataSources[1]/ModelDataSource[1]/CasResource[1]"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        IndexableObjects.updateRelatedObjects(written("report.xml"), out, replacements);

        // The output is scanned again, so the test checks what the update wrote rather than what
        // it returned.
        Map<String, Map<String, String>> related = IndexableObjects.getRelatedObjects(new ByteArrayInputStream(out.toByteArray()), RelatedObjectsUsage.DEFAULT);
        // List.copyOf over the values checks document order. ds2 has no replacement and keeps its
        // URI.
        assertEquals(List.of(CARS + "2", "SBIP://METASERVER/Shared Data/Orders(Table)", ASTORE + "2"), List.copyOf(related.get("table").values()));
        assertEquals(List.of("/maps/providers/regions"), List.copyOf(related.get("mapProvider").values()));
        assertEquals(List.of("/files/files/logo2"), List.copyOf(related.get("image").values()));
        assertEquals(List.of("/reports/reports/detail2"), List.copyOf(related.get("report").values()));
        // The data source's label follows the table part of its new URI, CARS2. This raw-text
        // check also pins the writer's attribute order, label, type, name.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("<DataSource label=\"CARS2\" type=\"relational\" name=\"ds1\">"));
    }

    @Test
    void swappedDataSourceKeepsItsOtherAttributesWithTheNewLabel() throws Exception {
        String tyres = "server=cas-shared;library=Public;table=TYRES";
        String rims = "server=cas-shared;library=Public;table=RIMS";
        String report = "<SASReport><DataSources>"
                + "<DataSource name=\"ds3\" label=\"TYRES\" type=\"relational\" hidden=\"true\"><CasResource server=\"cas-shared\" library=\"Public\" table=\"TYRES\"/></DataSource>"
                + "<DataSource name=\"ds4\" label=\"RIMS\"><CasResource server=\"cas-shared\" library=\"Public\" table=\"RIMS\"/></DataSource>"
                + "</DataSources></SASReport>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // With an empty xpath, both data sources are still rewritten from their orig-uri.
        IndexableObjects.updateRelatedObjects(new ByteArrayInputStream(report.getBytes(StandardCharsets.UTF_8)), out,
                Map.of("ds3", replacement(tyres + "_2025", tyres, ""), "ds4", replacement(rims + "_2025", rims, "")));

        // The JDK's DOM lists an element's attributes sorted by name, so the expected strings are
        // alphabetical whatever order the update writes them in.
        NodeList sources = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray())).getElementsByTagName("DataSource");
        // hidden and type survive the swap; only label changes to the new table name, TYRES to
        // TYRES_2025.
        assertEquals(List.of("hidden=\"true\" label=\"TYRES_2025\" name=\"ds3\" type=\"relational\"", "label=\"RIMS_2025\" name=\"ds4\""),
                List.of(attributes(sources.item(0)), attributes(sources.item(1))));
    }

    @Test
    void updatePassesOverACasResourceWithoutServerLibraryAndTable() throws Exception {
        String rims = "server=cas-shared;library=Public;table=RIMS";
        String report = "<SASReport><DataSources>"
                + "<DataSource name=\"ds3\" label=\"TYRES\"><CasResource uri=\"/tables/TYRES\"/></DataSource>"
                + "<DataSource name=\"ds4\" label=\"RIMS\"><CasResource server=\"cas-shared\" library=\"Public\" table=\"RIMS\"/></DataSource>"
                + "</DataSources></SASReport>";
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Only ds4 is replaced. ds3's CasResource has just a uri, and the expected output shows it
        // left unchanged.
        IndexableObjects.updateRelatedObjects(new ByteArrayInputStream(report.getBytes(StandardCharsets.UTF_8)), out,
                Map.of("ds4", replacement(rims + "_2025", rims, "")));

        NodeList resources = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray())).getElementsByTagName("CasResource");
        assertEquals(List.of("uri=\"/tables/TYRES\"", "library=\"Public\" server=\"cas-shared\" table=\"RIMS_2025\""),
                List.of(attributes(resources.item(0)), attributes(resources.item(1))));
    }

    @ParameterizedTest
    @CsvSource({
        DS + "/CasResource[1], " + CARS + "2",
        "/SASReport/DataSources[1]/DataSource[2]/CasResource[1], " + CARS})
    void updateOfOneCasResourceNeedsItsXpath(String xpath, String expectedTable) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // With false as the fourth argument, the replacement reaches ds1 only in the first row,
        // where the xpath names ds1's CasResource. In the second row the xpath points at
        // DataSource[2], so CARS stays.
        IndexableObjects.updateRelatedObjects(written("report.xml"), out, Map.of("tables", replacement(CARS + "2", CARS, xpath)), false);

        Map<String, String> tables = IndexableObjects.getRelatedObjects(new ByteArrayInputStream(out.toByteArray()), RelatedObjectsUsage.DEFAULT).get("table");
        assertEquals(expectedTable, tables.get("ds1|" + DS + "/CasResource[1]"));
    }

    // Job 10
    @Test
    void indexableObjectsListTableNamesDataItemsAndChartTypes() throws Exception {
        // ds2's in-memory table adds no name to tablenames, and duplicates do not appear in these
        // lists.
        assertEquals(Map.of(
                "tablenames", List.of("CARS", "GB_ASTORE"),
                "dataitems", List.of("MSRP", "Quantity"),
                "charttypes", List.of("bar")), IndexableObjects.getIndexableObjects(written("report.xml")));
    }

    @Test
    void indexableObjectsReadAGraphsEmbeddedMarkupNextToResultDataThatBeginsWithMarkupCharacters() throws Exception {
        // markup-text.xml holds result text that starts with '<' next to a graph with embedded
        // markup. The chart types still come out in order, custom then the two series plots.
        assertEquals(Map.of(
                "tablenames", List.of("CARRIERS"),
                "charttypes", List.of("custom", "SeriesPlot_1", "SeriesPlot_2")), IndexableObjects.getIndexableObjects(written("markup-text.xml")));
    }

    @ParameterizedTest
    @CsvSource({"two-resources.xml", "item-without-resource.xml"})
    void indexableObjectsNeedExactlyOneResourceBeforeADataItem(String name) {
        // Both a data item preceded by two resources and one with no resource throw instead of
        // guessing which table the item belongs to.
        assertThrows(ReportXmlUtilException.class, () -> IndexableObjects.getIndexableObjects(resource(name)));
    }

    // Job 11
    @Test
    void contentElementsListNamedVisualsAndDataSourceElements() throws Exception {
        // Elements come in document order, each visual then each data source followed by its
        // items. A missing label reads as null.
        List<ReportContentElement> elements = ReportXmlUtil.getReportContentElementsXml(written("report.xml"), List.of("visualElement", "dataSource"), Locale.ENGLISH);

        assertEquals(List.of("Graph ve1 Price by make", "Image ve2 Logo", "Image ve3 Banner", "DataSource ds1 Cars", "DataItem bi1 Price",
                "GeoDataItem bi2 null", "DataSource ds2 Orders", "DataItem bi3 null"),
                elements.stream().map(e -> e.getShortClassName() + " " + e.getName() + " " + e.getLabel()).collect(Collectors.toList()));
    }

    @ParameterizedTest
    @MethodSource
    void contentElementsOfNoCharacteristicCoverTheReportAndOfAnUnknownOneNothing(List<String> characteristics, String names) throws Exception {
        // An empty list means every element, including the navigation action na1 and c1. An
        // unknown characteristic such as prompt matches nothing and gives an empty string.
        List<ReportContentElement> elements = ReportXmlUtil.getReportContentElementsXml(written("report.xml"), characteristics, Locale.ENGLISH);

        assertEquals(names, elements.stream().map(ReportContentElement::getName).collect(Collectors.joining(" ")));
    }

    static Stream<Arguments> contentElementsOfNoCharacteristicCoverTheReportAndOfAnUnknownOneNothing() {
        return Stream.of(arguments(List.of(), "ve1 ve2 ve3 ds1 bi1 bi2 ds2 bi3 na1 c1"), arguments(List.of("prompt"), ""));
    }

    // Job 12
    @Test
    void stripDataTakesTheResultTextOutAndReturnsItByXpath() throws Exception {
        // The extracted text keeps its line break between the rows Acura and Audi.
        ContentUtilForStrippingData.Result result = new ContentUtilForStrippingData().stripDataFromContent(written("report.xml"));

        assertEquals(Map.of(DATA, "Acura,36945\nAudi,43307"), result.getExtractedData());
        String stripped = new String(result.getStrippedContent().readAllBytes(), StandardCharsets.UTF_8);
        assertFalse(stripped.contains("Acura"));
        // Only the Data text is removed; attributes such as rowCount and other elements such as
        // the ASTORE resource stay in the stripped stream.
        assertTrue(stripped.contains("rowCount=\"2\"") && stripped.contains("table=\"GB_ASTORE\""));
    }

    @Test
    void stripDataKeepsAllTheTextOfADataElementWrittenInSeveralSections() throws Exception {
        ContentUtilForStrippingData.Result result = new ContentUtilForStrippingData().stripDataFromContent(written("markup-text.xml"));

        // "X]]>Y" cannot sit inside one CDATA section and "AT&T" needs an escape, so this value
        // spans several text events. The scanner must join them all instead of keeping the first.
        assertEquals(Map.of(DATA, "<25,14\nAT&T,<100\nX]]>Y,200"), result.getExtractedData());
    }

    @ParameterizedTest
    @CsvSource({
        "report.xml,      true,  " + DATA + "|||dd1, Acura",
        "report.xml,      false, " + DATA + ",       ",
        "markup-text.xml, true,  " + DATA + ",       "})
    void resultReferenceIsAddedToTheKeyWhenAskedAndTheResultHasOne(String name, boolean includeReference, String key, String foundForDd1) throws Exception {
        // An empty last CSV cell arrives as null, meaning no value is expected for DD1.
        ContentUtilForStrippingData.Result result = new ContentUtilForStrippingData().stripDataFromContent(written(name), includeReference);

        // In report.xml the result has the reference dd1, so with the flag the key becomes DATA,
        // three bars and dd1. markup-text.xml's result has none, so its key stays DATA.
        assertEquals(List.of(key), List.copyOf(result.getExtractedData().keySet()));
        // The lookup is made with DD1 while the key holds dd1. The first row expects a hit, whose
        // first five characters are Acura.
        String found = result.findExtractedDataValuesForResultRef("DD1");
        assertEquals(foundForDd1, found == null ? null : found.substring(0, 5));
    }

    // Job 17
    @Test
    void tagCensusCountsEveryStartTagOfTheReport() throws Exception {
        byte[] report = written("report.xml").readAllBytes();
        Map<String, Integer> expected = new LinkedHashMap<>();
        // getElementsByTagName("*") returns every element in the document, so the merge counts
        // each tag name once per start tag.
        NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(report)).getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            expected.merge(all.item(i).getNodeName(), 1, Integer::sum);
        }

        Map<String, Integer> census = new SimpleParseUtil().processInputBirdXml(new ByteArrayInputStream(report));

        assertEquals(expected, census);
        // Conditions occurs twice in the written report, which makes this a count check rather
        // than mere presence.
        assertEquals(2, census.get("Conditions"));
    }

    @Test
    void tagCensusOfAMalformedReportKeepsTheCountsBeforeTheError() throws Exception {
        // The census does not throw on a malformed report. It returns the tags counted before the
        // parse failed.
        assertEquals(Map.of("SASReport", 1, "DataSources", 1, "DataSource", 1, "CasResource", 1),
                new SimpleParseUtil().processInputBirdXml(resource("malformed.xml")));
    }

    // Error path shared by jobs 9-12
    @ParameterizedTest
    @MethodSource
    void malformedReportIsRejected(Scan scan, Class<? extends Exception> expected) {
        // malformed.xml is read raw because written() would fail while parsing it into the model.
        assertThrows(expected, () -> scan.run(resource("malformed.xml")));
    }

    /**
     * The expected exception differs by scanner: content elements raise ReportModelException
     * (called here with null characteristics), and data stripping raises IOException.
     */
    static Stream<Arguments> malformedReportIsRejected() {
        return Stream.of(
                arguments(Named.of("related objects", (Scan) in -> IndexableObjects.getRelatedObjects(in, RelatedObjectsUsage.DEFAULT)), ReportXmlUtilException.class),
                arguments(Named.of("update", (Scan) in -> { IndexableObjects.updateRelatedObjects(in, new ByteArrayOutputStream(), Map.of()); return null; }), ReportXmlUtilException.class),
                arguments(Named.of("indexable objects", (Scan) IndexableObjects::getIndexableObjects), ReportXmlUtilException.class),
                arguments(Named.of("content elements", (Scan) in -> ReportXmlUtil.getReportContentElementsXml(in, null, Locale.ENGLISH)), ReportModelException.class),
                arguments(Named.of("strip data", (Scan) in -> new ContentUtilForStrippingData().stripDataFromContent(in)), IOException.class));
    }

    private static String attributes(Node element) {
        NamedNodeMap attributes = element.getAttributes();
        // Uses each attribute's toString, which for the JDK's DOM is name="value", joined by
        // spaces.
        return IntStream.range(0, attributes.getLength()).mapToObj(i -> attributes.item(i).toString()).collect(Collectors.joining(" "));
    }

    private static Map<String, String> replacement(String uri, String origUri, String xpath) {
        // The three keys an updateRelatedObjects replacement entry is read by in these tests.
        return Map.of("uri", uri, "orig-uri", origUri, "xpath", xpath);
    }

    private static InputStream written(String name) throws IOException {
        // Round-trips the fixture through the report model and its XML writer, so the bytes are in
        // the writer's own form.
        return new ByteArrayInputStream(XML.getXMLAsString(XML.readReport(resource(name))).getBytes(StandardCharsets.UTF_8));
    }

    private static InputStream resource(String name) {
        // A relative name resolves against this class's package, so fixtures sit in a scan folder
        // beside it. assertNotNull fails the test with the missing name.
        InputStream in = ScannerJobsTest.class.getResourceAsStream("scan/" + name);
        assertNotNull(in, name);
        return in;
    }
}
