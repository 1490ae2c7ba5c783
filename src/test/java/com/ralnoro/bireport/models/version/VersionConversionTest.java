/*
 * Converts report resources written for older schema releases to ApplicationReleaseVersion targets
 * with ReportXmlUtil, as XML with convertXml2XmlVersion and as JSON with convertToJson. The
 * results are inspected with DOM, XPath and Jackson trees. assertConvertedFrom holds the
 * expectations shared by three old resources, checked on both output forms: the default namespace
 * and a Conversion history record. It also checks the word cloud and time series graph changes,
 * and a hidden section tied to a table action and a composite member. Other tests stop at V71 or
 * V83, read back the release and the version summary, or give small inline documents that lack one
 * optional piece to show the rest is still converted. The helpers turn strings into streams and
 * streams into text, and evaluate XPath as trimmed strings, where "" means no match.
 */
package com.ralnoro.bireport.models.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.bireport.models.util.ReportXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * Reports at 3.x, 8.1 and 8.3 schemas are converted to the default release as XML and as JSON.
 */
class VersionConversionTest {

    /**
     * Namespace of the default release, checked on the XML root and on the JSON xmlns field.
     */
    private static final String DEFAULT_NS = "http://www.ralnoro.com/sasreportmodel/bird-4.1.4";

    @Test
    void report332GoesThroughTheWholeChain() throws Exception {
        assertConvertedFrom("report-3.3.2.xml", "3.3.2");
        Document xml = parse(toXml("report-3.3.2.xml"));
        // The GeoInfo child on bi3 and the geo transform recorded in the 3.3.2-to-4.1.4 Conversion
        // show the geo data item step ran during the chain.
        assertEquals("WGS84", xpath(xml, "//DataItem[@name='bi3']/GeoInfo/@coordinateSpace"));
        assertEquals("3.2.6_to_4.0.2_ConvertedGeoDataItem",
                xpath(xml, "//Conversion[@startVersion='3.3.2' and @finalVersion='4.1.4']/Transform/@key"));
    }

    @Test
    void report402GetsTheTextAnalyticsWordCloudAndTimeSeriesChanges() throws Exception {
        assertConvertedFrom("report-4.0.2.xml", "4.0.2");
    }

    @Test
    void report412GetsTheTextAnalyticsWordCloudAndTimeSeriesChanges() throws Exception {
        assertConvertedFrom("report-4.1.2.xml", "4.1.2");
    }

    @Test
    void readVersionGivesTheReleaseOfWrittenDocuments() throws Exception {
        // toXml converts to defaultVersion, and readXmlVersion must map that output to V75.
        String written75 = toXml("report-4.1.2.xml");
        assertEquals(ApplicationReleaseVersion.V75, ReportXmlUtil.readXmlVersion(stream(written75)));
        // An explicit V81 target must read back as V81, so readXmlVersion tells releases apart
        // from what each conversion writes.
        String written81 = text(ReportXmlUtil.convertXml2XmlVersion(resource("report-4.0.2.xml"), ApplicationReleaseVersion.V81));
        assertEquals(ApplicationReleaseVersion.V81, ReportXmlUtil.readXmlVersion(stream(written81)));
        // The JSON form records the release as well, and readJsonVersion reads it back.
        String json75 = text(ReportXmlUtil.convertToJson(resource("report-4.1.2.xml"), ApplicationReleaseVersion.V75));
        assertEquals(ApplicationReleaseVersion.V75, ReportXmlUtil.readJsonVersion(stream(json75)));
    }

    @Test
    void versionSummaryReadsTheHistoryAfterDataAndVisuals() throws Exception {
        // Taken from a fully converted 3.3.2 document, so it must be up to date and its last
        // conversion must list exactly the one transform that the chain recorded.
        ReportVersionSummary summary = ReportXmlUtil.getInstance().getReportVersionSummary(stream(toXml("report-3.3.2.xml")));
        assertEquals(ApplicationReleaseVersion.V75, summary.getApplicationReleaseVersion());
        assertTrue(summary.isUpToDate());
        assertNotNull(summary.getLastConversion());
        assertEquals("3.3.2", summary.getLastConversion().getStartVersion());
        assertEquals("4.1.4", summary.getLastConversion().getFinalVersion());
        assertEquals(1, summary.getLastTransforms().size());
        assertEquals("3.2.6_to_4.0.2_ConvertedGeoDataItem", summary.getLastTransforms().get(0).getTransformKey());
    }

    @Test
    void conversionToAReleaseBefore81StopsAfterItsOwnStep() throws Exception {
        // Changes the version strings to 3.0.0 and adds a TIME8. format to the Product item, so
        // the 3.0.0-to-3.1.0 format step has something to rewrite.
        String report300 = text(resource("report-3.3.2.xml")).replace("3.3.2", "3.0.0").replace("xref=\"Product\"", "xref=\"Product\" format=\"TIME8.\"");
        // V71 stops at the bird-3.2.2 namespace: one Transform is recorded, GeoDataItem bi3 stays,
        // and no HIDDEN DynVar is added to ve1.
        Document xml = parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report300), ApplicationReleaseVersion.V71)));
        assertEquals("http://www.ralnoro.com/sasreportmodel/bird-3.2.2", xml.getDocumentElement().getAttribute("xmlns"));
        assertEquals("TIMEAMPM8.", xpath(xml, "//DataItem[@name='bi1']/@format"));
        assertEquals("1", xpath(xml, "count(//GeoDataItem[@name='bi3'])"));
        assertEquals("3.0.0_to_3.1.0_FormatChanged", xpath(xml, "//Conversion[@startVersion='3.0.0' and @finalVersion='3.2.2']/Transform/@key"));
        assertEquals("1", xpath(xml, "count(//Transform)"));
        // Graph content is embedded markup text, so the string XPath returns is parsed as its own
        // document before its DynVars are counted.
        assertEquals("0", xpath(parse(xpath(xml, "//Graph[@name='ve1']")), "count(//DynVar[@name='HIDDEN'])"));
    }

    @Test
    void conversionTo83MakesThe83ChangesAndNoneOfThe75Ones() throws Exception {
        // From 4.1.0 to V83 gives the bird-4.1.2 namespace and the table's autoFill sizing, but
        // none of the word cloud TIP, time axis format or hidden section purpose that the default
        // target adds.
        String report410 = text(resource("report-4.1.2.xml")).replace("4.1.2", "4.1.0");
        Document xml = parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report410), ApplicationReleaseVersion.V83)));
        assertEquals("http://www.ralnoro.com/sasreportmodel/bird-4.1.2", xml.getDocumentElement().getAttribute("xmlns"));
        assertEquals("autoFill", xpath(xml, "//Table[@name='ve5']/@columnSizing"));
        assertEquals("0", xpath(parse(xpath(xml, "//Graph[@name='ve1']")), "count(//DynVar[@name='TIP'])"));
        // "" means the attribute was not found, since XPath string evaluation of an empty node set
        // yields the empty string.
        assertEquals("", xpath(parse(xpath(xml, "//Graph[@name='ve2']")), "//TimeOpts/@tickValueFormat"));
        assertEquals("", xpath(xml, "//HiddenSection[@name='hs1']/@purpose"));
    }

    @Test
    void versionSummaryGivesTheLastConversionWithOnlyItsOwnTransforms() throws Exception {
        // Two hops, 3.3.2 to V83 and then that output to V75; the summary must describe only the
        // second hop, 4.1.2 to 4.1.4, which records no transforms.
        String at83 = text(ReportXmlUtil.convertXml2XmlVersion(resource("report-3.3.2.xml"), ApplicationReleaseVersion.V83));
        String at75 = text(ReportXmlUtil.convertXml2XmlVersion(stream(at83), ApplicationReleaseVersion.V75));
        ReportVersionSummary summary = ReportXmlUtil.getInstance().getReportVersionSummary(stream(at75));
        assertEquals("4.1.2", summary.getLastConversion().getStartVersion());
        assertEquals("4.1.4", summary.getLastConversion().getFinalVersion());
        assertEquals(0, summary.getLastTransforms().size());
    }

    @Test
    void promotedFitModelWithoutResidualAndAssessmentGraphsIsConverted() throws Exception {
        // The fit model lacks residual and assessment graphs, yet conversion must still set the
        // dynamic filter flag and the editor property keys on the visuals that exist.
        JsonNode json = new ObjectMapper().readTree(ReportXmlUtil.convertToJson(resource("fit-model-4.1.0.xml"), ApplicationReleaseVersion.V83));
        assertEquals("http://www.ralnoro.com/sasreportmodel/bird-4.1.2", json.path("xmlns").asText());
        JsonNode visuals = json.path("visualElements");
        assertEquals("yes", visuals.path(0).path("applyDynamicFilters").asText());
        assertEquals("referenceLineValue", visuals.path(0).path("editorProperties").path(1).path("key").asText());
        assertEquals("influencePlotType", visuals.path(1).path("editorProperties").path(0).path("key").asText());
    }

    @Test
    void singleSliderWithoutABaseLeavesTheOtherSlidersConverted() throws Exception {
        Document xml = parse(toXml("sliders-4.0.2.xml"));
        // pr1 gets a valueVariable, while pr2 ends with min and max variables and no
        // valueVariable, so converting one slider does not stop the other.
        assertEquals("bi3", xpath(xml, "//PromptDefinition[@name='pr1']/@valueVariable"));
        assertEquals("", xpath(xml, "//PromptDefinition[@name='pr2']/@valueVariable"));
        assertEquals("bi5", xpath(xml, "//PromptDefinition[@name='pr2']/@minVariable"));
        assertEquals("bi6", xpath(xml, "//PromptDefinition[@name='pr2']/@maxVariable"));
    }

    @Test
    void syntheticItemsOfAnAlreadyConvertedArgumentGroupAreKeptOnce() throws Exception {
        // The argument group in this resource is already converted, so si1 must appear once in the
        // business items and once in the result definition, and the extra argument keeps its
        // purpose.
        JsonNode definition = toJson("synthetic-items-4.0.2.xml").path("dataDefinitions").path(0);
        assertEquals(1, definition.path("businessItems").size());
        assertEquals("si1", definition.path("businessItems").path(0).path("name").asText());
        JsonNode query = definition.path("dataDefinitionList").path(0);
        assertEquals("si1", query.path("resultDefinitions").path(0).path("syntheticItemsList").path(0).asText());
        assertEquals("extra", query.path("proceduralQuery").path("arguments").path(0).path("argumentList").path(0).path("purpose").asText());
    }

    @Test
    void neuralNetworkIterationHistoryWithoutALabelLeavesTheOtherLabelsConverted() throws Exception {
        // ve1 has no label and must stay without one, while the neuralNetwork graph ve2 still
        // receives its label.
        String report410 = "<SASReport xmlns=\"http://www.ralnoro.com/sasreportmodel/bird-4.1.0\" createdVersion=\"4.1.0\"><VisualElements>"
                + "<Graph name=\"ve1\" graphType=\"neuralNetworkIterationHistory\"><![CDATA[<StatGraph/>]]></Graph>"
                + "<Graph name=\"ve2\" graphType=\"neuralNetwork\"><![CDATA[<StatGraph/>]]></Graph>"
                + "</VisualElements><View/></SASReport>";
        Document xml = parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report410), ApplicationReleaseVersion.V83)));
        assertEquals("", xpath(xml, "//Graph[@name='ve1']/@label"));
        assertEquals("Network Diagram", xpath(xml, "//Graph[@name='ve2']/@label"));
    }

    @Test
    void sharedAxisForecastPlotWithoutAStyleGroupKeepsItsStyles() throws Exception {
        // The forecast plot carries GraphDataStyle3 in lineAttrs and vertexLabelAttrs, and after
        // conversion to V75 both attributes must still hold that value.
        String gtml = "<StatGraph><Meta><DynVars><DynVar name=\"RESPONSE\"><DefaultValues><Value>dd1.bi1</Value></DefaultValues></DynVar></DynVars></Meta>"
                + "<LayoutOverlay><TimeSeriesPlot name=\"bi1_FORECAST\" lineAttrs=\"GraphDataStyle3\" vertexLabelAttrs=\"GraphDataStyle3\">"
                + "<ResponseVars><Value>dd1#bi1</Value></ResponseVars></TimeSeriesPlot></LayoutOverlay></StatGraph>";
        String report412 = "<SASReport xmlns=\"http://www.ralnoro.com/sasreportmodel/bird-4.1.2\" createdVersion=\"4.1.2\"><VisualElements>"
                + "<Graph name=\"ve1\" graphType=\"forecast\"><![CDATA[" + gtml + "]]></Graph></VisualElements><View/></SASReport>";
        Document graph = parse(xpath(parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report412), ApplicationReleaseVersion.V75))), "//Graph[@name='ve1']"));
        assertEquals("GraphDataStyle3", xpath(graph, "//TimeSeriesPlot/@lineAttrs"));
        assertEquals("GraphDataStyle3", xpath(graph, "//TimeSeriesPlot/@vertexLabelAttrs"));
    }

    @Test
    void explorerReportWithAMediaTargetWithoutWindowSizeGetsItsView() throws Exception {
        // mt1 has no windowSize and mt2 is small; conversion must still build a "Page 1" section,
        // and the third Weights entry of its responsive layout must name mt2.
        String report412 = "<SASReport xmlns=\"http://www.ralnoro.com/sasreportmodel/bird-4.1.2\" createdVersion=\"4.1.2\" createdApplication=\"Visual Analytics Explorer\">"
                + "<View/><MediaTargets><MediaTarget name=\"mt1\"/><MediaTarget name=\"mt2\" windowSize=\"small\"/></MediaTargets></SASReport>";
        Document xml = parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report412), ApplicationReleaseVersion.V75)));
        assertEquals("Page 1", xpath(xml, "//View/Section/@label"));
        assertEquals("mt2", xpath(xml, "//ResponsiveLayout/Weights[3]/@mediaTarget"));
    }

    @Test
    void glmFitModelWithAMediaTargetWithoutWindowSizeGetsItsInfluenceGraph() throws Exception {
        // A glm composite visual with the same two media targets; at V83 exactly one Graph
        // labelled Influence must be added, and the layout weights must reach mt2.
        String report410 = "<SASReport xmlns=\"http://www.ralnoro.com/sasreportmodel/bird-4.1.0\" createdVersion=\"4.1.0\"><DataDefinitions>"
                + "<ParentDataDefinition name=\"dd1\"><BusinessItems><SyntheticItems name=\"si1\"><Item name=\"bi2\" purpose=\"effect\"/></SyntheticItems></BusinessItems>"
                + "<DataDefinition name=\"dd2\" type=\"multipleResults\"><ResultDefinitions><ResultDefinition name=\"rd1\" purpose=\"primary\" syntheticItems=\"si1\"/></ResultDefinitions>"
                + "<ProceduralQuery type=\"glm\"/></DataDefinition></ParentDataDefinition></DataDefinitions><VisualElements>"
                + "<Graph name=\"ve1\" graphType=\"glmRegression\" data=\"dd1\"><![CDATA[<StatGraph/>]]></Graph></VisualElements>"
                + "<CompositeVisuals><CompositeVisual name=\"cv1\" type=\"glmContainer\"><CompositeMember ref=\"ve1\" role=\"primary\"/></CompositeVisual></CompositeVisuals>"
                + "<View><Section name=\"vi3\" label=\"Page 1\"><Body><MediaContainer name=\"vi5\"><Container name=\"vi6\"><Visual name=\"vi4\" ref=\"ve1\"/></Container></MediaContainer></Body></Section></View>"
                + "<MediaTargets><MediaTarget name=\"mt1\"/><MediaTarget name=\"mt2\" windowSize=\"small\"/></MediaTargets></SASReport>";
        Document xml = parse(text(ReportXmlUtil.convertXml2XmlVersion(stream(report410), ApplicationReleaseVersion.V83)));
        assertEquals("1", xpath(xml, "count(//Graph[@label='Influence'])"));
        assertEquals("mt2", xpath(xml, "//ResponsiveLayout/Weights[3]/@mediaTarget"));
    }

    /**
     * Shared checks for one resource, run on the XML output and again on the JSON output, so a
     * change made by only one writer fails.
     */
    private static void assertConvertedFrom(String name, String startVersion) throws Exception {
        Document xml = parse(toXml(name));
        assertEquals(DEFAULT_NS, xml.getDocumentElement().getAttribute("xmlns"));
        assertEquals("4.1.4", xpath(xml, "//Conversion[@startVersion='" + startVersion + "']/@finalVersion"));
        // In each resource, ve1 is the word cloud graph and ve2 the time series graph.
        assertWordCloudAndTimeSeries(xpath(xml, "//Graph[@name='ve1']"), xpath(xml, "//Graph[@name='ve2']"));
        assertEquals("systemGeneratedInformation", xpath(xml, "//HiddenSection[@name='hs1']/@purpose"));
        assertEquals("50%", xpath(xml, "//HiddenSection[@name='hs1']/@width"));
        assertEquals("50%", xpath(xml, "//HiddenSection[@name='hs1']/@height"));
        // The table's action name is read first; the NavigationAction with that name must be of
        // type section and point to hs1.
        String action = xpath(xml, "//Table[@name='ve5']/@action");
        assertEquals("hs1", xpath(xml, "//Actions/NavigationAction[@name='" + action + "' and @type='section']/@value"));
        assertEquals("supporting", xpath(xml, "//CompositeMember[@ref='ve4']/@role"));
        assertEquals("hs1", xpath(xml, "//Graph[@name='ve3']/EditorProperties/Property[@key='infoWindowSectionName']"));

        JsonNode json = toJson(name);
        assertEquals(DEFAULT_NS, json.path("xmlns").asText());
        // In JSON, the first history conversion must start at the resource's own version.
        assertEquals(startVersion, json.path("history").path("conversions").path(0).path("startVersion").asText());
        JsonNode visuals = json.path("visualElements");
        // The JSON indexes rely on visual order: 0 and 1 are the two graphs, 2 the one with editor
        // properties, and 4 the table.
        assertWordCloudAndTimeSeries(visuals.path(0).path("gtml").asText(), visuals.path(1).path("gtml").asText());
        // The hidden section is the second section of the view in JSON.
        assertEquals("systemGeneratedInformation", json.path("view").path("sections").path(1).path("purpose").asText());
        assertEquals(visuals.path(4).path("action").asText(), json.path("actions").path(0).path("name").asText());
        assertEquals("hs1", json.path("actions").path(0).path("value").asText());
        assertEquals("supporting", json.path("compositeVisuals").path(0).path("compositeMemberList").path(1).path("role").asText());
        assertEquals("infoWindowSectionName", visuals.path(2).path("editorProperties").path(0).path("key").asText());
    }

    private static void assertWordCloudAndTimeSeries(String wordCloudGtml, String timeSeriesGtml) throws Exception {
        Document wordCloud = parse(wordCloudGtml.trim());
        // TIP must list dd1#bi1 then dd1#bi2 in that order, and exactly one HIDDEN DynVar must
        // exist.
        assertEquals("dd1#bi1", xpath(wordCloud, "//DynVar[@name='TIP']/DefaultValues/Value[1]"));
        assertEquals("dd1#bi2", xpath(wordCloud, "//DynVar[@name='TIP']/DefaultValues/Value[2]"));
        assertEquals("1", xpath(wordCloud, "count(//DynVar[@name='HIDDEN'])"));
        // The time series x axis must get the DATA tick value format.
        assertEquals("DATA", xpath(parse(timeSeriesGtml.trim()), "//XAxisOpts/TimeOpts/@tickValueFormat"));
    }

    private static String toXml(String name) throws Exception {
        // The converted stream is read to its end and closed by text.
        return text(ReportXmlUtil.convertXml2XmlVersion(resource(name), ApplicationReleaseVersion.defaultVersion));
    }

    private static JsonNode toJson(String name) throws Exception {
        return new ObjectMapper().readTree(ReportXmlUtil.convertToJson(resource(name), ApplicationReleaseVersion.defaultVersion));
    }

    /**
     * Looks up the name relative to this class's package; the assertion names the resource if it
     * is not on the classpath.
     */
    private static InputStream resource(String name) {
        InputStream in = VersionConversionTest.class.getResourceAsStream(name);
        assertNotNull(in, name);
        return in;
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads the stream to its end and closes it, so each converter output can be read only once.
     */
    private static String text(InputStream in) throws Exception {
        try (InputStream closing = in) {
            return new String(closing.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The default factory is not namespace aware, so the XPath expressions match unprefixed names
     * even though the documents declare a default namespace.
     */
    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream(xml));
    }

    private static String xpath(Document doc, String expression) throws Exception {
        // String evaluation gives the text of the first matching node, the number from count(), or
        // "" when nothing matches, then trims it.
        return XPathFactory.newInstance().newXPath().evaluate(expression, doc).trim();
    }
}
