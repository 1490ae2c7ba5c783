/*
 * Runs the document entry points of XML, ReportXmlUtil, ReportJsonUtil, AbstractXmlJsonUtil,
 * BirdXmlValidator and the message formatters on small resource documents. Results are checked
 * through separate parsers rather than the model: written XML is reparsed into a DOM and queried
 * with XPath, and JSON is read into a Jackson tree. Every call to resource opens a new stream, and
 * text closes the stream it reads, so each conversion gets a stream of its own. Tests are grouped
 * by job: round trips, XML and JSON conversion at a release version and locale, prefix and
 * document kind, locale switching, messages and validation.
 */
package com.ralnoro.bireport.models.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.bireport.metadata.i18n.RBUtil;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.xml.XML;
import com.ralnoro.bireport.models.xsd.BirdXmlValidator;
import com.ralnoro.bireport.models.xsd.IXmlStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

/**
 * The document jobs (XML and JSON reading, writing and conversion, document kind, locale switch,
 * validation, messages) run from their public entry points on small report documents.
 */
class DocumentJobsTest {

    /**
     * Relative name, resolved in this class's package, unlike the absolute STATE_XML path.
     */
    private static final String LOCALIZED = "localized-report.xml";
    private static final String STATE_XML = "/com/ralnoro/bireport/models/report-state-elements.xml";
    /**
     * Schema versions are appended to this prefix, giving for example the namespace ending in
     * bird-4.1.4.
     */
    private static final String NS = "http://www.ralnoro.com/sasreportmodel/bird-";

    // Job 5: XML -> model -> XML

    @Test
    void xmlReportIsReadIntoTheModelAndWrittenBack() throws Exception {
        // assertInstanceOf returns its argument already cast, so the result can be used as a
        // SASReport directly.
        SASReport report = assertInstanceOf(SASReport.class, XML.readReport(resource(LOCALIZED), Locale.ENGLISH));
        assertEquals("Regional sales", report.getLabel());
        assertEquals("CARS", report.getDataSources().getDataSourceList().get(0).getCasResource().getTable());
        assertEquals(2, report.getVisualElements().getVisualElementList().size());
        assertEquals(2, report.getLocalization().getLocaleList().size());

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XML.writeReport(report, out);
        // The bytes written by writeReport are decoded as UTF-8 before being reparsed.
        Document xml = dom(out.toString(StandardCharsets.UTF_8));
        // The parser in dom is not namespace aware, so xmlns reads as a plain attribute and
        // unprefixed XPath steps match elements.
        assertEquals(NS + "4.1.4", xml.getDocumentElement().getAttribute("xmlns"));
        assertEquals("en", xpath(xml, "/SASReport/@createdLocale"));
        assertEquals("bar", xpath(xml, "//Graph[@name='ve2']/@graphType"));
        assertEquals("Sales by region", xpath(xml, "//Graph[@name='ve2']/@label"));
        // The French string is still written in the output even though English is the created and
        // shown locale.
        assertEquals("Ventes par région", locString(xml, "fr", "ve2", "label"));
    }

    @Test
    void reportStateIsReadFromAStringAndWrittenAsAString() throws Exception {
        // The string reader accepts a SASReportState root as well as a report.
        ReportElement read = XML.readReportFromString(text(resource(STATE_XML)));
        assertInstanceOf(SASReportState.class, read);
        Document xml = dom(XML.getXMLAsString(read));
        assertEquals("SASReportState", xml.getDocumentElement().getTagName());
        assertEquals("tester", xpath(xml, "/SASReportState/@username"));
        assertEquals("dd1", xpath(xml, "//QueryState/@data"));
        assertEquals("radial", xpath(xml, "//Property[@key='layout']"));
    }

    @Test
    void malformedXmlIsAnIOExceptionAndNullFromAString() {
        String malformed = "<SASReport><View></SASReport>";
        // A stream reader reports bad XML as an IOException wrapping the SAXParseException, while
        // the string reader returns null for the same text.
        IOException e = assertThrows(IOException.class, () -> XML.readReport(utf8(malformed)));
        assertInstanceOf(SAXParseException.class, e.getCause());
        assertNull(XML.readReportFromString(malformed));
    }

    // Job 2: XML -> JSON

    @ParameterizedTest
    @CsvSource({
        "V75, ,   4.1.4, en, Sales by region,   Overview",
        "V81, fr, 4.0.2, fr, Ventes par région, Aperçu",
    })
    void xmlConvertsToJsonAtTheVersionAndInTheLocaleAsked(ApplicationReleaseVersion version, String language,
            String schema, String currentLocale, String graphLabel, String sectionLabel) throws Exception {
        // An empty CSV field reaches the test as null, so the V75 case passes no locale. It stays
        // at schema 4.1.4 and shows the created locale en. The V81 case with fr gives schema 4.0.2
        // and French labels.
        Locale locale = language == null ? null : new Locale(language);
        JsonNode json = json(ReportXmlUtil.convertToJson(resource(LOCALIZED), version, locale));
        assertEquals("SASReport", json.path("@element").asText());
        assertEquals(NS + schema, json.path("xmlns").asText());
        assertEquals("CARS", json.path("dataSources").path(0).path("casResource").path("table").asText());
        // Index 1 is the second visual element, the graph, whose label follows the shown locale.
        assertEquals(graphLabel, json.path("visualElements").path(1).path("labelAttribute").asText());
        assertEquals(sectionLabel, json.path("view").path("sections").path(0).path("label").asText());
        assertEquals(currentLocale, json.path("localization").path("currentLocale").asText());
        assertEquals(2, json.path("localization").path("localeList").size());
    }

    @Test
    void reportStateConvertsToStateJsonAndAnyOtherRootToNull() throws Exception {
        // The overload without a locale also converts a state document, which comes out with a
        // SASReportState element.
        JsonNode state = json(ReportXmlUtil.convertToJson(resource(STATE_XML), ApplicationReleaseVersion.V75));
        assertEquals("SASReportState", state.path("@element").asText());
        assertEquals("dd1", state.path("data").path("queryStates").path(0).path("data").asText());

        // A root that is neither a report nor a report state converts to null rather than failing.
        assertNull(ReportXmlUtil.convertToJson(utf8("<Text name=\"ve1\" label=\"Notes\"/>"), ApplicationReleaseVersion.V75));
    }

    // Job 3: JSON -> XML

    @Test
    void jsonConvertsToXmlAndTheLocaleIsStampedOnlyWhenNoneIsStored() throws Exception {
        // The JSON holds no createdLocale, so the given CANADA_FRENCH is stamped as fr_CA.
        Document xml = dom(text(ReportXmlUtil.convertToXml(resource("report.json"), ApplicationReleaseVersion.V75, Locale.CANADA_FRENCH)));
        assertEquals(NS + "4.1.4", xml.getDocumentElement().getAttribute("xmlns"));
        assertEquals("Fleet costs", xpath(xml, "/SASReport/@label"));
        assertEquals("fr_CA", xpath(xml, "/SASReport/@createdLocale"));
        assertEquals("CARS", xpath(xml, "//DataSource[@name='ds1']/CasResource/@table"));
        assertEquals("Cost by make", xpath(xml, "//Graph[@name='ve2']/@label"));
        assertEquals("Costs", xpath(xml, "//Section[@name='vi1']/@label"));

        // This replace depends on the exact spacing of the label entry in report.json. If that
        // text changes, nothing is inserted and the de assertion fails.
        String withLocale = text(resource("report.json")).replace("\"label\": \"Fleet costs\",", "\"label\": \"Fleet costs\", \"createdLocale\": \"de\",");
        Document kept = dom(text(ReportXmlUtil.convertToXml(utf8(withLocale), ApplicationReleaseVersion.V75, Locale.CANADA_FRENCH)));
        // A createdLocale already present in the JSON wins over the locale passed in.
        assertEquals("de", xpath(kept, "/SASReport/@createdLocale"));
    }

    @Test
    void stateJsonConvertsToStateXml() throws Exception {
        Document xml = dom(text(ReportXmlUtil.convertToXml(resource("report-state.json"), ApplicationReleaseVersion.V75)));
        assertEquals("SASReportState", xml.getDocumentElement().getTagName());
        assertEquals("/reports/fleet", xpath(xml, "/SASReportState/@path"));
        assertEquals("dd1", xpath(xml, "//QueryState/@data"));
        assertEquals("vi1", xpath(xml, "//View/@currentSection"));
    }

    /**
     * Truncated JSON fails at parsing, while well-formed JSON with an unknown element fails at
     * mapping, each with its own message.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "{\"@element\": \"SASReport\", \"label\": | The report JSON could not be parsed.",
        "{\"@element\": \"Chart\"}               | The report JSON could not be mapped to the report model.",
    })
    void jsonThatIsNotAReportGivesAReportModelException(String json, String message) {
        ReportModelException e = assertThrows(ReportModelException.class,
                () -> ReportXmlUtil.convertToXml(utf8(json), ApplicationReleaseVersion.V75));
        // The message is trimmed, so surrounding whitespace does not matter.
        assertEquals(message, e.getMessage().trim());
    }

    // Job 6: JSON <-> model

    @Test
    void jsonReportIsReadIntoTheModelAndWrittenBack() throws Exception {
        assertEquals("Fleet costs", ReportJsonUtil.readBeanFromJson(resource("report.json")).getLabel());

        SASReport report = ReportJsonUtil.readReportFromJson(resource("report.json"));
        assertEquals("Fleet costs", report.getLabel());
        assertEquals("CARS", report.getDataSources().getDataSourceList().get(0).getCasResource().getTable());

        // The written JSON is read back with a plain ObjectMapper, so its field names are checked
        // as any JSON client sees them.
        JsonNode json = new ObjectMapper().readTree(ReportJsonUtil.writeReportToJson(report, false));
        assertEquals(NS + "4.1.4", json.path("xmlns").asText());
        assertEquals("Notes", json.path("visualElements").path(0).path("labelAttribute").asText());
        assertEquals("Cost notes", json.path("visualElements").path(0).path("description").asText());
        assertEquals("bar", json.path("visualElements").path(1).path("graphType").asText());
        assertEquals("MSRP", json.path("dataSources").path(0).path("businessItemFolder").path("items").path(0).path("xref").asText());
    }

    @Test
    void jsonReportStateIsReadIntoTheModelAndWrittenPretty() throws Exception {
        SASReportState state = ReportJsonUtil.readReportStateFromJson(resource("report-state.json"));
        // Passing true writes indented output, with top-level fields on new lines indented by two
        // spaces, as the contains check shows.
        String written = ReportJsonUtil.writeReportStateToJson(state, true);
        assertTrue(written.contains("\n  \"username\" : \"tester\""), written);
        JsonNode json = new ObjectMapper().readTree(written);
        assertEquals("SASReportState", json.path("@element").asText());
        assertEquals("/reports/fleet", json.path("path").asText());
        assertEquals("dd1", json.path("data").path("queryStates").path(0).path("data").asText());
        assertEquals("vi1", json.path("view").path("currentSection").asText());
    }

    @Test
    void webContentKeepsTheOrderOfItsSupplementalVisualsThroughXmlAndJson() throws Exception {
        // The reference order ve3 ve1 is the reverse of the declaration order, so keeping it must
        // come from the attribute itself.
        String report = "<SASReport xmlns=\"" + NS + "4.1.4\" label=\"Links\"><VisualElements>"
                + "<Text name=\"ve1\" label=\"Notes\"/>"
                + "<WebContent name=\"ve2\" url=\"https://example.com/\" supplementalVisuals=\"ve3 ve1\"/>"
                + "<Text name=\"ve3\" label=\"Legend\"/>"
                + "</VisualElements></SASReport>";
        SASReport read = assertInstanceOf(SASReport.class, XML.readReportFromString(report));
        assertEquals("ve3 ve1", xpath(dom(XML.getXMLAsString(read)), "//WebContent/@supplementalVisuals"));

        // The report goes through JSON and back, and the order must survive both steps.
        SASReport fromJson = ReportJsonUtil.readReportFromJson(ReportJsonUtil.writeReportToJson(read, false));
        assertEquals("ve3 ve1", xpath(dom(XML.getXMLAsString(fromJson)), "//WebContent/@supplementalVisuals"));
    }

    @Test
    void jsonWrittenWithNullsIsReadBack() throws Exception {
        String report = "<SASReport xmlns=\"" + NS + "4.1.4\" label=\"Rows\">"
                + "<Results><Result ref=\"dd1\" type=\"relational\"><Data format=\"JSONX\" rowCount=\"1\">"
                + "<![CDATA[{\"rows\":[[\"Acura\",36945]]}]]></Data></Result></Results>"
                + "<DataDefinitions><ParentDataDefinition name=\"dd1\"/></DataDefinitions></SASReport>";
        // The extra true writes null fields, seen as "valueList":null, and the next steps show
        // such JSON still reads back.
        String json = ReportJsonUtil.writeReportToJson((SASReport) XML.readReportFromString(report), false, true);
        assertTrue(json.contains("\"valueList\":null"), json);

        Document xml = dom(XML.getXMLAsString(ReportJsonUtil.readReportFromJson(json)));
        assertEquals("Rows", xpath(xml, "/SASReport/@label"));
        // XPath returns the CDATA content as plain text, so the row data must pass unchanged
        // through JSON.
        assertEquals("{\"rows\":[[\"Acura\",36945]]}", xpath(xml, "//Result[@ref='dd1']/Data[@format='JSONX']"));
    }

    // Job 7: prefix and kind of a document

    @Test
    void prefixIsTheWholeLinesReadUntilTwoHundredCharacters() throws Exception {
        // The check assumes the resource uses \n line endings.
        String[] lines = text(resource(LOCALIZED)).split("\n");
        String expected = lines[0] + "\n" + lines[1] + "\n" + lines[2] + "\n";
        // The first two lines plus two newlines stay under 200 characters, and adding the third
        // line passes 200. The prefix therefore stops after the third whole line.
        assertTrue(expected.length() > 200 && (lines[0] + lines[1]).length() + 2 < 200);
        assertEquals(expected, ReportXmlUtil.readPrefix(resource(LOCALIZED)));
    }

    @ParameterizedTest
    @CsvSource({
        "localized-report.xml,                                           false",
        "/com/ralnoro/bireport/models/report-state-elements.xml,         true",
        "/com/ralnoro/bireport/models/expression/expressions-report.xml, false",
        "report.json,                                                    false",
        "report-state.json,                                              true",
    })
    void documentIsAReportStateOnlyWhenItsRootIsOne(String name, boolean isState) throws Exception {
        // The file extension picks the JSON or XML check, each reading only as far as the root
        // element needs.
        boolean found = name.endsWith(".json")
                ? AbstractXmlJsonUtil.isJsonStreamASASReportState(resource(name))
                : AbstractXmlJsonUtil.isXmlStreamASASReportState(resource(name));
        assertEquals(isState, found);
    }

    // Job 13: locale switch and created locale

    @ParameterizedTest
    @CsvSource({
        "fr_CA, fr, Ventes par région, Aperçu",
        "de,    en, Sales by region,   Overview",
    })
    void switchingLocaleFallsBackToTheLanguageThenToTheCreatedLocale(String requested, String current,
            String graphLabel, String sectionLabel) throws Exception {
        // fr_CA has no exact locale, so it falls back to its language fr. de is absent altogether,
        // so the created locale en is used.
        ReportXmlUtil.ReportStreamAndLocale switched =
                ReportXmlUtil.getReportStreamAndLocale(resource(LOCALIZED), ApplicationReleaseVersion.V75, requested);
        assertEquals(current, switched.getLocaleString());
        Document xml = dom(text(switched.getXmlStream()));
        assertEquals(current, xpath(xml, "//Localization/@currentLocale"));
        assertEquals(graphLabel, xpath(xml, "//Graph[@name='ve2']/@label"));
        assertEquals(sectionLabel, xpath(xml, "//Section[@name='vi1']/@label"));
        // The fr strings stay in the Localization whichever locale is shown.
        assertEquals("Résumé", locString(xml, "fr", "ve1", "label"));
    }

    @Test
    void createdLocaleIsStampedOnlyOnAReportWithoutOne() throws Exception {
        String unstamped = text(resource("/com/ralnoro/bireport/models/report-elements.xml"));
        // This resource has no createdLocale, so CANADA_FRENCH is stamped as fr_CA and the other
        // attributes stay as they were.
        Document stamped = dom(text(ReportXmlUtil.initializeCreatedLocale(utf8(unstamped), Locale.CANADA_FRENCH, ApplicationReleaseVersion.V75)));
        assertEquals("fr_CA", xpath(stamped, "/SASReport/@createdLocale"));
        assertEquals("Elements", xpath(stamped, "/SASReport/@label"));

        String localized = text(resource(LOCALIZED));
        // A report that already has a createdLocale comes back with the same text.
        assertEquals(localized, text(ReportXmlUtil.initializeCreatedLocale(utf8(localized), Locale.CANADA_FRENCH, ApplicationReleaseVersion.V75)));
        InputStream noLocale = utf8(localized);
        // With a null locale the very same stream object is returned, without being read.
        assertSame(noLocale, ReportXmlUtil.initializeCreatedLocale(noLocale, null, ApplicationReleaseVersion.V75));
    }

    // Job 21: messages

    @Test
    void messagesAreFormattedFromTheirBundles() {
        // Arguments fill the bundle pattern in order, here the bad value and then the list of
        // valid ones.
        assertEquals("Invalid value \"soon\" for refresh; valid values are: fixed, fastest, none.",
                Utils.processFormat("bireport.models.abstractRefreshElement.refresh.fmt", "soon", "fixed, fastest, none"));
        // The trailing Locale.GERMANY sets the number format, so 1234 prints as 1.234 inside the
        // English text.
        assertEquals("Variable index 1.234 is out of range.",
                Utils.processFormat("bireport.model.interaction.variable.index.outofbounds.fmt", 1234, Locale.GERMANY));
        assertEquals("Group \"texts\" is not defined or does not hold the listed node, in \"P = texts\".",
                RBUtil.formatResourceString("RUL.Invalid.SubNode.Name.fmt.txt", "texts", "P = texts"));
    }

    // Job 1: validation of JSON, and of XML against the default schema

    @Test
    void jsonIsValidatedThroughItsXml() {
        // Valid JSON is checked through its XML form and names the schema file used. The messages
        // are shown only when the assertion fails.
        ValidationResult valid = ReportXmlUtil.validateJson(resource("report.json"));
        assertEquals(ValidationResult.LEVEL.SCHEMA_VALID, valid.getLevel(), String.valueOf(valid.getMessages()));
        assertEquals("bird-4.1.4.xsd", valid.getSchema());

        // JSON that cannot be parsed is invalid with neither a schema nor messages.
        ValidationResult broken = ReportXmlUtil.validateJson(utf8("{\"@element\": \"SASReport\","));
        assertEquals(ValidationResult.LEVEL.SCHEMA_INVALID, broken.getLevel());
        assertNull(broken.getSchema());
        assertNull(broken.getMessages());
    }

    /**
     * The text is inserted at the start of the root tag. Nothing inserted is valid with no
     * messages. refresh="soon" breaks the schema and is reported with its line. A stray >< breaks
     * the XML, so the message starts with the parser's exception class.
     */
    @ParameterizedTest
    @CsvSource({
        "'',                                                        TRUE,  ''",
        "'refresh=\"soon\" ',                                       FALSE, Line 4: Value 'soon' is not facet-valid",
        "'><',                                                      FALSE, org.xml.sax.SAXParseException",
    })
    void xmlIsValidatedAgainstTheDefaultSchema(String insertedInRoot, IXmlStatus.Valid valid, String messageStart) throws Exception {
        String xml = text(resource(LOCALIZED)).replaceFirst("<SASReport ", "<SASReport " + insertedInRoot);
        IXmlStatus status = BirdXmlValidator.validate(xml);
        // JUnit converts the CSV words TRUE and FALSE to the IXmlStatus.Valid enum.
        assertEquals(valid, status.isValid(), status.getValidationMessages());
        assertTrue(status.getValidationMessages().trim().startsWith(messageStart), status.getValidationMessages());
    }

    @Test
    void missingXmlIsInvalidWithItsMessage() {
        // The cast to String picks the String overload of validate for a null argument.
        IXmlStatus status = BirdXmlValidator.validate((String) null);
        assertEquals(IXmlStatus.Valid.FALSE, status.isValid());
        assertEquals("There is no XML content to validate.", status.getValidationMessages());
    }

    // helpers

    private static InputStream resource(String name) {
        InputStream in = DocumentJobsTest.class.getResourceAsStream(name);
        if (in == null) {
            // Failing here gives the missing name at once, instead of a NullPointerException later
            // inside the code under test.
            throw new IllegalStateException("test resource missing: " + name);
        }
        return in;
    }

    private static InputStream utf8(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(InputStream in) throws IOException {
        // Closing the stream given in is fine because every caller passes a fresh stream used only
        // once.
        try (InputStream closing = in) {
            return new String(closing.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonNode json(InputStream in) throws IOException {
        return new ObjectMapper().readTree(text(in));
    }

    private static Document dom(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(utf8(xml));
    }

    private static String xpath(Document doc, String expression) throws Exception {
        // evaluate returns the string value of the match, or an empty string when nothing matches.
        return XPathFactory.newInstance().newXPath().evaluate(expression, doc);
    }

    private static String locString(Document doc, String locale, String target, String attribute) throws Exception {
        // The locale, target and attribute are put straight into the expression, so they must not
        // contain apostrophes.
        return xpath(doc, "//Localization/Locale[@locale='" + locale + "']/LocString[@target='" + target
                + "' and @attribute='" + attribute + "']/@value");
    }
}
