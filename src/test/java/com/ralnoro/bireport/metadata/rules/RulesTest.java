/*
 * Tests the Rules engine on the doc.rules text and doc.xml resources. Extractor subclasses
 * ContentUtil to reach its collection path with rules built from a string. rules() swaps one line
 * of doc.rules to vary a setting, and extract() runs the resulting text over doc.xml, returning
 * item keys mapped to collected text. Each test checks that map or the settings, or, for malformed
 * lines, the warning logged by Rules.
 */
package com.ralnoro.bireport.metadata.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.bireport.metadata.ContentUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 19: the rules engine, {@code Rules.getRules(InputStream, name)}, on the small rules text
 * doc.rules, run over doc.xml the way ContentUtil runs the localizable-property rules.
 */
class RulesTest {

    /** Runs rules in collection mode, as ContentUtilForLocalizableProperties does. */
    private static final class Extractor extends ContentUtil {
        Extractor(String rules, String name) {
            // The rules text and its name are both handed to ContentUtil as given.
            super(utf8(rules), name);
        }

        Map<String, String> extract(InputStream xml) throws IOException {
            return processContentUsingRules(getReader(xml), null, null);
        }
    }

    private static InputStream utf8(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = RulesTest.class.getResourceAsStream(name)) {
            // A missing resource makes in null, so readAllBytes fails here with a
            // NullPointerException.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** doc.rules with one line replaced; the cache key is the resulting text, so each variant loads. */
    private static String rules(String line, String replacement) throws IOException {
        String text = resource("doc.rules");
        // Fails when doc.rules no longer holds the line; otherwise replace would return the text
        // unchanged and the test would run the unchanged rules.
        assertTrue(text.contains(line), line);
        return text.replace(line, replacement);
    }

    private static Map<String, String> extract(String rules) throws IOException {
        try (InputStream xml = RulesTest.class.getResourceAsStream("doc.xml")) {
            // The text doubles as the name, so two different texts never share one cached Rules.
            return new Extractor(rules, rules).extract(xml);
        }
    }

    @Test
    void rulesTextGivesItsSettings() throws IOException {
        String text = resource("doc.rules");
        Rules rules = Rules.getRules(utf8(text), text);

        assertEquals(Rules.OUTPUT.XPATH, rules.getOutputFormat());
        assertFalse(rules.isSuddenDeath());
        assertEquals("SP", rules.getShortName("SPAN"));
        assertEquals("id", rules.getUniqueNamingAttribute("TITLE"));
        // Three handlers, one for each of rule-1 to rule-3 described in the next test.
        assertEquals(3, rules.getRulesHandlers().size());
    }

    @Test
    void xpathOutputCollectsWhatTheRulesSelect() throws IOException {
        // rule-1 collects P with its Span as a placeholder; rule-2 takes Title text except under
        // /Doc/Hidden; rule-3 reads A || B && C as A || (B && C): Section through group HOLDERS
        // (which takes in group TEXT), Doc through the AND, Hidden through neither.
        assertEquals(Map.of(
                "/Doc/@label", "Report",
                "/Doc/Section[1]/@label", "First page",
                "/Doc/Section[1]/Title[1]", "Sales",
                "/Doc/Section[1]/P[1]", "Hello [#SP-1] world",
                "/Doc/Section[1]/P[1][#SP-1]", "big",
                "/Doc/Section[1]/P[2]", "Bye"),
                extract(resource("doc.rules")));
    }

    @Test
    void uniqueNamingOutputKeysItemsByTheNamingAttribute() throws IOException {
        // In unique-naming mode keys use the element and its naming attribute, such as
        // P[@id="p1"], instead of positional paths. The same six items are still collected.
        Map<String, String> items = extract(rules("output-format := xpath", "output-format := unique-naming"));

        assertEquals("First page", items.get("Section[@id=\"s1\"]/@label"));
        assertEquals("Sales", items.get("Title[@id=\"t1\"]"));
        assertEquals("Hello [#SP-1] world", items.get("P[@id=\"p1\"]"));
        assertEquals("big", items.get("P[@id=\"p1\"][#SP-1]"));
        assertEquals(6, items.size(), items.toString());
    }

    @Test
    void valueOnTheLineAfterItsKeyIsRead() throws IOException {
        // The value of rule-2 now starts on the next line and is split across indented lines. It
        // must still parse into the third handler and select the Title text.
        String text = rules("rule-2 := content()[include:Title && excl-prefix:/Doc/Hidden]",
                "rule-2 :=\n    content()[include:Title\n    && excl-prefix:/Doc/Hidden]");

        assertEquals(3, Rules.getRules(utf8(text), text).getRulesHandlers().size());
        assertEquals("Sales", extract(text).get("/Doc/Section[1]/Title[1]"));
    }

    @Test
    void suddenDeathStopsAfterTheFirstCollectedText() throws IOException {
        // With sudden-death true, collection stops after the first collected text: P[1] is kept
        // and P[2] is not.
        Map<String, String> items = extract(rules("sudden-death := false", "sudden-death := true"));

        assertEquals("Hello [#SP-1] world", items.get("/Doc/Section[1]/P[1]"));
        assertFalse(items.containsKey("/Doc/Section[1]/P[2]"), items.toString());
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "rule-4 := content()[include:Title   | Invalid include or exclude expression in rule \"[include:Title\"",
        "rule-4 := content()[(include:Title] | Invalid include or exclude expression in rule \"(include:Title\"",
        "rule-4 := collect-text()[include:P] | Missing or empty sub-nodes list in rule \"collect-text()[include:P]\"",
        "text-sub-nodes[\"NONE\"] := \"INLINE\" | Group \"NONE\" is not defined or does not hold the listed node",
        "text-sub-nodes[\"TEXT\"] := INLINE  | The value \"INLINE\" must name a group in double quotes",
    })
    void ruleSyntaxErrorIsReportedAndDropped(String badLine, String message) throws IOException {
        // The bad line is appended after the valid ones. getRules logs a warning for it and drops
        // it, so the three handlers of doc.rules remain.
        String text = resource("doc.rules") + badLine + "\n";
        StringWriter log = new StringWriter();
        // SimpleLayout writes each event as LEVEL - message, which gives the WARN - prefix checked
        // at the end.
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getLogger(Rules.class).addAppender(appender);
        try {
            Rules rules = Rules.getRules(utf8(text), text);
            assertEquals(3, rules.getRulesHandlers().size());
        } finally {
            // Removed in finally so the appender does not stay on the shared Rules logger for
            // later tests.
            Logger.getLogger(Rules.class).removeAppender(appender);
        }
        assertTrue(log.toString().contains("WARN - " + message), log.toString());
    }
}
