/*
 * Tests the error messages of the measures Length, schema validation of a report, and the
 * localizable items found in that report. writtenReport reads the report-with-text.xml resource
 * into a ReportElement and serializes it again. Each later check therefore runs on what the XML
 * writer produces, not on the file as stored.
 */
package com.ralnoro.bireport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.bireport.extracted.measures.Length;
import com.ralnoro.bireport.metadata.ContentUtilForLocalizableProperties;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.util.ReportXmlUtil;
import com.ralnoro.bireport.models.util.ValidationMessage;
import com.ralnoro.bireport.models.util.ValidationResult;
import com.ralnoro.bireport.models.xml.XML;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The resources the jobs load at run time: the message bundle, the report schema and the
 * localizable-property rules.
 */
class ResourcesTest {

    private static String writtenReport() throws Exception {
        try (InputStream in = ResourcesTest.class.getResourceAsStream("report-with-text.xml")) {
            // getResourceAsStream returns null when the resource is not beside this class, and
            // this assertion names that case.
            assertNotNull(in, "test report missing");
            ReportElement report = XML.readReport(in);
            return XML.getXMLAsString(report);
        }
    }

    /**
     * Validation and item extraction both read streams, so strings are passed in as UTF-8 bytes.
     */
    private static InputStream utf8(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void negativeLengthHasItsMessage() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Length(-1, "cm"));
        // Only the start of the message is fixed; text after the value may vary.
        assertTrue(e.getMessage().startsWith("A length cannot be negative: -1"), e.getMessage());
    }

    @Test
    void unknownUnitHasItsMessage() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Length(1, "cubits"));
        assertEquals("Invalid unit of measure: \"cubits\".", e.getMessage());
    }

    @Test
    void writtenReportIsSchemaValidAndWrongRootAttributeIsNot() throws Exception {
        String xml = writtenReport();

        ValidationResult valid = ReportXmlUtil.validateXml(utf8(xml));
        assertEquals(ValidationResult.LEVEL.SCHEMA_VALID, valid.getLevel(), String.valueOf(valid.getMessages()));
        // The result also names the schema file that matched.
        assertEquals("bird-4.1.4.xsd", valid.getSchema());

        // Only the first root tag gets the extra attribute, whose value soon must fail the schema.
        // The result is then SCHEMA_INVALID with at least one message.
        String wrong = xml.replaceFirst("<SASReport ", "<SASReport refreshRate=\"soon\" ");
        ValidationResult invalid = ReportXmlUtil.validateXml(utf8(wrong));
        assertEquals(ValidationResult.LEVEL.SCHEMA_INVALID, invalid.getLevel());
        assertFalse(invalid.getMessages().isEmpty());
        ValidationMessage first = invalid.getMessages().get(0);
        assertTrue(first.getMessage().startsWith("Line 2: "), first.getMessage());
        assertTrue(invalid.getMessages().stream().anyMatch(m -> m.getMessage().contains("refreshRate")),
                String.valueOf(invalid.getMessages()));
    }

    @Test
    void localizableItemsOfLabelledSectionsAndText() throws Exception {
        // Keys are XPaths with positional indexes. Inline span text becomes a [#SPAN-1]
        // placeholder in its paragraph, and that span's text is stored under the paragraph key
        // with the placeholder appended.
        Map<String, String> items = new ContentUtilForLocalizableProperties()
                .retrieveMapOfLocalizableItems(utf8(writtenReport()));

        assertEquals("Sales page", items.get("/SASReport/View[1]/Section[1]/@label"));
        assertEquals("Costs page", items.get("/SASReport/View[1]/Section[2]/@label"));
        assertEquals("Intro text", items.get("/SASReport/VisualElements[1]/Text[1]/@label"));
        assertEquals("Hello [#SPAN-1] world", items.get("/SASReport/VisualElements[1]/Text[1]/P[1]"));
        assertEquals("big", items.get("/SASReport/VisualElements[1]/Text[1]/P[1][#SPAN-1]"));
        assertEquals("Second line", items.get("/SASReport/VisualElements[1]/Text[1]/P[2]"));
        // the report label is not offered for localization
        assertFalse(items.containsValue("Quarterly"));
    }
}
