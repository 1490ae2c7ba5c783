/*
 * Round-trips report documents through the model's XML reader, the JSON writer and reader in
 * ReportJsonUtil, and back to XML text. The final text is parsed with the JDK DOM parser, and
 * elements and attributes are checked by tag name. Each test reads either a classpath resource
 * through resource or an inline document, and the helpers parse and only turn output strings into
 * DOM documents and single elements. Two tests take the bean path (readBeanFromJson or
 * makeRomBean), whose output tags carry an "r" prefix. The last test builds Timeframes by hand to
 * check writing a fragment that has no enclosing report.
 */
package com.ralnoro.bireport.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.data.live.Timeframes;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.util.ReportJsonUtil;
import com.ralnoro.bireport.models.xml.XML;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Each document goes XML -> model -> JSON -> model -> XML and must come back with the same
 * elements and values.
 */
class ReportElementsRoundTripTest {

    @Test
    void reportStateKeepsPropertiesQueryStateAndRelativeLayoutState() throws Exception {
        ReportElement read = XML.readReportFromString(resource("report-state-elements.xml"));
        // assertInstanceOf both checks and casts, so a reader that returned another root type
        // fails here rather than with a ClassCastException later.
        SASReportState state = assertInstanceOf(SASReportState.class, read);
        String json = ReportJsonUtil.writeReportStateToJson(state, false);
        // The chain is XML text, then model, JSON, model again and XML text; a field dropped by
        // either JSON step shows up below as a missing element or attribute.
        Document out = parse(XML.getXMLAsString(ReportJsonUtil.readReportStateFromJson(json)));

        // getElementsByTagName lists elements in document order, so checking index 0 and 1 also
        // checks that the two properties keep their order.
        NodeList properties = out.getElementsByTagName("Property");
        assertEquals(2, properties.getLength());
        assertEquals("zoom", ((Element) properties.item(0)).getAttribute("key"));
        assertEquals("1.5", properties.item(0).getTextContent());
        assertEquals("layout", ((Element) properties.item(1)).getAttribute("key"));
        assertEquals("radial", properties.item(1).getTextContent());

        assertEquals("dd1", only(out, "QueryState").getAttribute("data"));

        NodeList layouts = out.getElementsByTagName("RelativeLayoutState");
        assertEquals(2, layouts.getLength());
        Element first = (Element) layouts.item(0);
        assertEquals("vs1", first.getAttribute("section"));
        assertEquals("10px", first.getAttribute("horizontalOffset"));
        assertEquals("5.5px", first.getAttribute("verticalOffset"));
        Element second = (Element) layouts.item(1);
        assertEquals("c1", second.getAttribute("container"));
        assertEquals("2in", second.getAttribute("horizontalOffset"));
        // getAttribute gives "" for an absent attribute, so this asserts the second layout state
        // has no verticalOffset after the round trip, not that some default was written.
        assertEquals("", second.getAttribute("verticalOffset"));
    }

    @Test
    void reportKeepsAggregateFilterItemSparkValueAndStatGraph() throws Exception {
        ReportElement read = XML.readReportFromString(resource("report-elements.xml"));
        SASReport report = assertInstanceOf(SASReport.class, read);
        String json = ReportJsonUtil.writeReportToJson(report, false);
        Document out = parse(XML.getXMLAsString(ReportJsonUtil.readReportFromJson(json)));

        Element filterItem = only(out, "AggregateFilterItem");
        assertEquals("bi1", filterItem.getAttribute("name"));
        assertEquals("Top groups", filterItem.getAttribute("label"));
        assertEquals("group", filterItem.getAttribute("type"));

        Element sparkValue = only(out, "SparkValue");
        assertEquals("cv1", sparkValue.getAttribute("name"));
        assertEquals("heatmap", sparkValue.getAttribute("type"));

        // only needs a single VisualElements element; StatGraph is then searched beneath it, and
        // item(0) returns null when none exists, which assertNotNull reports.
        Element statGraph = (Element) only(out, "VisualElements").getElementsByTagName("StatGraph").item(0);
        assertNotNull(statGraph);
        assertEquals("ve2", statGraph.getAttribute("name"));
        // The graph markup must come back as the text of the StatGraph element, not as child
        // elements of it.
        assertEquals("<StatGraph border=\"false\"><Layout/></StatGraph>", statGraph.getTextContent());
    }

    @Test
    void reportKeepsProceduralQueryArgumentsAppliedOthersAndUnlimitedStringColumn() throws Exception {
        ReportElement read = XML.readReportFromString(resource("report-query-elements.xml"));
        SASReport report = assertInstanceOf(SASReport.class, read);
        String json = ReportJsonUtil.writeReportToJson(report, false);
        Document out = parse(XML.getXMLAsString(ReportJsonUtil.readReportFromJson(json)));

        Element query = only(out, "ProceduralQuery");
        assertEquals("series", ((Element) query.getElementsByTagName("ListArgument").item(0)).getAttribute("purpose"));
        assertEquals("plus(1,2)", only(out, "ExpressionValue").getTextContent());
        // DOM nodes here compare by identity, so this checks that RankItems sits directly under
        // the one ProceduralQuery element.
        assertEquals(query, only(out, "RankItems").getParentNode());
        assertEquals(query, only(out, "AppliedOthers").getParentNode());

        NodeList columns = out.getElementsByTagName("StringColumn");
        assertEquals(2, columns.getLength());
        // hasAttribute tells an absent maxLength from an empty one, which getAttribute would
        // report the same way as "".
        assertFalse(((Element) columns.item(0)).hasAttribute("maxLength"));
        assertEquals("12", ((Element) columns.item(1)).getAttribute("maxLength"));
    }

    @Test
    void beanWriterKeepsNavigationParametersPromptVariablesAndStylesheet() throws Exception {
        // Same resource as the previous test, but the JSON is read back with readBeanFromJson
        // instead of readReportFromJson.
        ReportElement read = XML.readReportFromString(resource("report-query-elements.xml"));
        SASReport report = assertInstanceOf(SASReport.class, read);
        String json = ReportJsonUtil.writeReportToJson(report, false);
        // The bean writer prefixes every tag with "r".
        Document out = parse(XML.getXMLAsString(ReportJsonUtil.readBeanFromJson(json)));

        assertEquals("region", only(out, "rParameter").getAttribute("key"));
        Element prompt = only(out, "rPromptDefinition");
        assertEquals("bi1", prompt.getAttribute("labelVariable"));
        assertEquals("bi1", prompt.getAttribute("valueVariable"));
        assertEquals(".title { color: red; }", only(out, "rStylesheet").getTextContent().trim());
    }

    @Test
    void beanWriterKeepsTheElementKeyOfTimeframes() throws Exception {
        SASReport report = assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Timeframes">
                  <DataSources>
                    <DataSource name="ds1" label="Sales" type="relational">
                      <BusinessItemFolder><DataItem name="bi1" xref="Date"/></BusinessItemFolder>
                      <Timeframes><Timeframe timeDataItem="bi1" label="Yearly"/></Timeframes>
                    </DataSource>
                  </DataSources>
                </SASReport>"""));
        // The key is taken from the model before writing, so the bean output can be matched
        // against it; the source XML has no such value.
        String key = report.getDataSources().getDataSourceList().get(0).getTimeframes().getKey();
        Document out = parse(XML.getXMLAsString((RomReportElement) ReportElement.makeRomBean(report)));

        Element timeframes = only(out, "rTimeframes");
        assertEquals(key, timeframes.getAttribute("elementKey"));
        // getTextContent joins all descendant text, so an empty trimmed result means nothing
        // beneath rTimeframes is written as text.
        assertEquals("", timeframes.getTextContent().trim());
    }

    @Test
    void detachedTimeframesAreWrittenWithTheirNamespace() throws Exception {
        // Built with no parent report, so the writer has to put the default namespace on the
        // Timeframes root itself.
        Timeframe timeframe = new Timeframe();
        timeframe.setTemporalDataItem("bi1");
        timeframe.setLabel("Yearly");
        Timeframes timeframes = new Timeframes();
        timeframes.getTimeframes().add(timeframe);
        String xml = XML.getXMLAsString(timeframes);

        Element root = parse(xml).getDocumentElement();
        // The default DocumentBuilderFactory is not namespace aware, so the xmlns declaration can
        // be read as a plain attribute.
        assertEquals(XML.DEFAULT_NAMESPACE_URI, root.getAttribute("xmlns"));
        assertEquals("", root.getTextContent().trim());
        // Reading the fragment back must give a Timeframes root, so the reader accepts it as a
        // top-level element.
        Timeframes read = assertInstanceOf(Timeframes.class, XML.readReportFromString(xml));
        assertEquals("Yearly", read.getTimeframes().get(0).getLabel());
    }

    /**
     * Looks up the name relative to this class's package; assertNotNull fails with the resource
     * name instead of a NullPointerException from readAllBytes, and try-with-resources closes the
     * stream.
     */
    private static String resource(String name) throws Exception {
        try (InputStream in = ReportElementsRoundTripTest.class.getResourceAsStream(name)) {
            assertNotNull(in, name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A null string from the writer fails here with an assertion; the parser is not namespace
     * aware, so later lookups match tags by their plain names.
     */
    private static Document parse(String xml) throws Exception {
        assertNotNull(xml);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Fails, naming the tag, unless exactly one element of that name exists anywhere in the
     * document, so a duplicated or dropped element is caught as well as a wrong value.
     */
    private static Element only(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        assertEquals(1, nodes.getLength(), tag);
        return (Element) nodes.item(0);
    }
}
