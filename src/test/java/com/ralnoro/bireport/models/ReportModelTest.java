package com.ralnoro.bireport.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralnoro.bireport.models.actions.CommitAction;
import com.ralnoro.bireport.models.actions.CompositeAction;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.util.ReportJsonUtil;
import com.ralnoro.bireport.models.xml.XML;

import org.junit.jupiter.api.Test;

/**
 * Report model values that must survive the XML and JSON jobs unchanged.
 */
class ReportModelTest {

    /**
     * This code point lies outside the basic plane, so Java holds it as two chars (a surrogate
     * pair). Any step that handles the chars one at a time would split it.
     */
    private static final String GRINNING_FACE = "\uD83D\uDE00";

    @Test
    void categoryIconOutsideTheBasicPlaneSurvivesXmlAndJson() throws Exception {
        // The icon is given as a numeric character reference, so it must be decoded on reading
        // into the full surrogate pair.
        SASReport report = assertInstanceOf(SASReport.class, XML.readReportFromString("""
                <?xml version="1.0" encoding="UTF-8"?>
                <SASReport xmlns="http://www.ralnoro.com/sasreportmodel/bird-4.1.4" label="Icons">
                  <Conditions>
                    <Range name="r1" label="Levels">
                      <DiscreteAttrMap><Category icon="&#x1f600;">High</Category></DiscreteAttrMap>
                    </Range>
                  </Conditions>
                </SASReport>"""));
        assertEquals(GRINNING_FACE, icon(report));

        String xml = XML.getXMLAsString(report);
        // The written XML is passed as the message, so a failure shows what was actually produced.
        assertEquals(GRINNING_FACE, icon(assertInstanceOf(SASReport.class, XML.readReportFromString(xml))), xml);

        String json = ReportJsonUtil.writeReportToJson(report, false);
        assertEquals(GRINNING_FACE, icon(ReportJsonUtil.readReportFromJson(json)), json);
    }

    @Test
    void compositeActionHoldingACommitActionGoesThroughJson() throws Exception {
        // CommitAction carries no attributes. It must still be recognised by its @element tag
        // inside a nested action list.
        SASReport report = ReportJsonUtil.readReportFromJson("""
                {"@element":"SASReport","xmlns":"http://www.ralnoro.com/sasreportmodel/bird-4.1.4","label":"Actions",
                 "actions":[{"@element":"CompositeAction","name":"ca1","behavior":"actOnAll","actions":[
                   {"@element":"NavigationAction","name":"na1","type":"report","value":"/reports/x"},
                   {"@element":"CommitAction"}]}]}""");
        CompositeAction composite = (CompositeAction) report.getActions().getActionList().get(0);
        assertInstanceOf(NavigationAction.class, composite.getAction(0));
        assertInstanceOf(CommitAction.class, composite.getAction(1));

        JsonNode children = new ObjectMapper().readTree(ReportJsonUtil.writeReportToJson(report, false))
                .get("actions").get(0).get("actions");
        // An empty action object must still be written and not dropped, and both children must
        // keep their order.
        assertEquals(2, children.size(), children.toString());
        assertEquals("NavigationAction", children.get(0).get("@element").asText());
        assertEquals("na1", children.get(0).get("name").asText());
        assertEquals("CommitAction", children.get(1).get("@element").asText());
    }

    private static String icon(SASReport report) {
        return report.getConditions().getRangeList().get(0).getDiscreteAttrMap().getCategoryList().get(0).getIcon();
    }
}
