/*
 * Checks single report-model behaviours through the XML reader and writer, the JSON writer and
 * reader, and the reference utilities. Most tests read an inline document with
 * XML.readReportFromString, change or write it, then read the written text back and compare one
 * value. That value is found by a small navigation helper such as icon, dataItem or step.
 * navigationReport gives three tests a shared fixture: two data items bi1 and bi2, one parent data
 * definition and one drill navigation step over bi1.
 */
package com.ralnoro.bireport.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.bireport.models.actions.CommitAction;
import com.ralnoro.bireport.models.actions.CompositeAction;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.navigation.Step;
import com.ralnoro.bireport.models.layout.RelativeConstraint;
import com.ralnoro.bireport.models.names.ReferenceUtils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.util.ReportJsonUtil;
import com.ralnoro.bireport.models.util.ReportStructure;
import com.ralnoro.bireport.models.xml.XML;

import org.junit.jupiter.api.Test;

/**
 * Report model values that must survive the XML and JSON jobs unchanged.
 */
class ReportModelTest {

    /**
     * One code point outside the Basic Multilingual Plane, held as a UTF-16 surrogate pair, so any
     * step that splits or escapes the two chars separately fails the comparison.
     */
    private static final String GRINNING_FACE = "\uD83D\uDE00";

    @Test
    void categoryIconOutsideTheBasicPlaneSurvivesXmlAndJson() throws Exception {
        // The icon is given as a numeric character reference, so the surrogate pair is produced by
        // the XML parser, not by the Java literal.
        SASReport report = assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Icons">
                  <Conditions>
                    <Range name="r1" label="Levels">
                      <DiscreteAttrMap><Category icon="&#x1f600;">High</Category></DiscreteAttrMap>
                    </Range>
                  </Conditions>
                </SASReport>"""));
        // Checked after each of three steps (reading, XML round trip, JSON round trip) so a
        // failure points to one step; the written text is the assertion message.
        assertEquals(GRINNING_FACE, icon(report));

        String xml = XML.getXMLAsString(report);
        assertEquals(GRINNING_FACE, icon(assertInstanceOf(SASReport.class, XML.readReportFromString(xml))), xml);

        String json = ReportJsonUtil.writeReportToJson(report, false);
        assertEquals(GRINNING_FACE, icon(ReportJsonUtil.readReportFromJson(json)), json);
    }

    @Test
    void compositeActionHoldingACommitActionGoesThroughJson() throws Exception {
        // "@element" names the model class of each JSON object; CommitAction has no other fields,
        // so only its tag tells the reader what to build.
        SASReport report = ReportJsonUtil.readReportFromJson("""
                {"@element":"SASReport","xmlns":"http://www.ralnoro.com/sasreportmodel/bird-4.1.4","label":"Actions",
                 "actions":[{"@element":"CompositeAction","name":"ca1","behavior":"actOnAll","actions":[
                   {"@element":"NavigationAction","name":"na1","type":"report","value":"/reports/x"},
                   {"@element":"CommitAction"}]}]}""");
        CompositeAction composite = (CompositeAction) report.getActions().getActionList().get(0);
        assertInstanceOf(NavigationAction.class, composite.getAction(0));
        assertInstanceOf(CommitAction.class, composite.getAction(1));

        // The written JSON is read as a tree, not back into the model, so the check sees the raw
        // nested actions array of the composite.
        JsonNode children = new ObjectMapper().readTree(ReportJsonUtil.writeReportToJson(report, false))
                .get("actions").get(0).get("actions");
        // Both children must be written, including the CommitAction that has no fields of its own.
        assertEquals(2, children.size(), children.toString());
        assertEquals("NavigationAction", children.get(0).get("@element").asText());
        assertEquals("na1", children.get(0).get("name").asText());
        assertEquals("CommitAction", children.get(1).get("@element").asText());
    }

    @Test
    void businessItemNamedOnlyByAnActionParameterValueCountsAsReferenced() throws Exception {
        SASReport report = assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Actions">
                  <DataSources>
                    <DataSource name="ds1" label="Cars" type="relational">
                      <BusinessItemFolder><DataItem name="bi1" xref="Make"/></BusinessItemFolder>
                    </DataSource>
                  </DataSources>
                  <Actions>
                    <NavigationAction name="na1" type="report" value="/reports/reports/xyz">
                      <Parameters><Parameter key="make"><Value variable="bi1"/></Parameter></Parameters>
                    </NavigationAction>
                  </Actions>
                </SASReport>"""));

        // bi1 appears only as the variable of a navigation parameter's value and in no data
        // definition, so this requires the reference scan to look inside action parameters.
        assertTrue(ReferenceUtils.isNamedReportElementReferenced(report, "bi1"));
    }

    @Test
    void renamedBusinessItemIsSavedInTheNavigationStep() throws Exception {
        SASReport report = navigationReport();
        // After bi1 is replaced by bi2, the step text is checked on a fully written and reread
        // report, so the change must reach the serialized form, not only the object in memory.
        ReferenceUtils.replaceReferences(report, dataItem(report, "bi1"), dataItem(report, "bi2"));

        SASReport reloaded = assertInstanceOf(SASReport.class, XML.readReportFromString(XML.getXMLAsString(report)));
        assertEquals("drill(${bi2},['Audi'])", step(reloaded).getExpression());
    }

    @Test
    void rejectedNavigationStepExpressionLeavesTheStepAsItWas() throws Exception {
        SASReport report = navigationReport();

        // setExpression refuses the eq filter form; the reload below shows the failed call left
        // the stored drill expression as it was.
        assertThrows(IllegalArgumentException.class, () -> step(report).setExpression("eq(${bi1},'Audi')"));

        SASReport reloaded = assertInstanceOf(SASReport.class, XML.readReportFromString(XML.getXMLAsString(report)));
        assertEquals("drill(${bi1},['Audi'])", step(reloaded).getExpression());
    }

    @Test
    void dataItemForAQueryItemIsFoundAfterOtherQueryItems() throws Exception {
        SASReport report = navigationReport();
        // bi2 is the base of bi4, the second relational item, after bi3 built on bi1; assertSame
        // requires the folder's own DataItem instance, not an equal copy.
        assertSame(dataItem(report, "bi2"), ReportStructure.getDataItemForQueryItem(report.getDataDefinitions().get(0), "bi2"));
    }

    /**
     * ds1 holds bi1 and bi2, the parent definition dd1 holds bi3 and bi4 based on them, and one
     * navigation step drills bi1 on 'Audi'.
     */
    private static SASReport navigationReport() throws Exception {
        return assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Navigation">
                  <DataSources>
                    <DataSource name="ds1" label="Cars" type="relational">
                      <BusinessItemFolder><DataItem name="bi1" xref="Make"/><DataItem name="bi2" xref="Model"/></BusinessItemFolder>
                    </DataSource>
                  </DataSources>
                  <DataDefinitions>
                    <ParentDataDefinition name="dd1" dataSource="ds1">
                      <BusinessItems>
                        <RelationalDataItem name="bi3" base="bi1"/>
                        <RelationalDataItem name="bi4" base="bi2"/>
                      </BusinessItems>
                      <NavigationSteps><Step>drill(${bi1},['Audi'])</Step></NavigationSteps>
                    </ParentDataDefinition>
                  </DataDefinitions>
                </SASReport>"""));
    }

    private static DataItem dataItem(SASReport report, String name) {
        // Searches only the first data source's folder; every fixture here has only ds1.
        return report.getDataSources().getDataSourceList().get(0).getBusinessItemFolder().getDataItemByName(name);
    }

    private static Step step(SASReport report) {
        // The fixture's first data definition is a ParentDataDefinition, so the cast holds; the
        // result is its first navigation step.
        return ((ParentDataDefinition) report.getDataDefinitions().get(0)).getNavigationSteps().getStepList().get(0);
    }

    @Test
    void dateInsideAParagraphSurvivesXml() throws Exception {
        // The trailing backslash in the text block joins the lines, so no line break lies between
        // the Text start tag and the P element.
        ReportElement text = XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <Text xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" name="ve1" label="Footer">\
                <P>Printed <Date generated="2020-01-02T03:04:05Z"/> by sales</P></Text>""");
        // Read, written, read again and written again, so the check covers text the writer
        // produced, not only the source.
        String xml = XML.getXMLAsString(XML.readReportFromString(XML.getXMLAsString(text)));
        // The reader drops line breaks in text, so the one written after the Date is not content.
        assertTrue(xml.replace("\n", "").contains("<P>Printed <Date generated=\"2020-01-02T03:04:05Z\"/> by sales</P>"), xml);
    }

    @Test
    void relativeConstraintKeyReachesTheBeanWriter() throws Exception {
        SASReport report = assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Layout">
                  <View><Section name="vs1" label="Page"><Body><MediaContainer target="mt1"><RelativeLayout/>
                    <Visual ref="ve1"><RelativeConstraint zIndex="1"><HorizontalConstraint offset="0px"/></RelativeConstraint></Visual>
                  </MediaContainer></Body></Section></View>
                </SASReport>"""));
        RelativeConstraint constraint = report.getView().getSection(0).getBody().getMediaContainer(0)
                .getContainedElement(0).getRelativeConstraint();
        String xml = XML.getXMLAsString((RomReportElement) ReportElement.makeRomBean(report));
        // The bean writer must emit elementKey right after zIndex, carrying the key taken from the
        // model object, which shows the key reached the bean.
        assertTrue(xml.contains("RelativeConstraint zIndex=\"1\" elementKey=\"" + constraint.getKey() + "\""), xml);
    }

    private static String icon(SASReport report) {
        // Follows the first Range, its DiscreteAttrMap and its first Category; in the fixture this
        // is the only such path.
        return report.getConditions().getRangeList().get(0).getDiscreteAttrMap().getCategoryList().get(0).getIcon();
    }
}
