/*
 * Exercises localization through LocalizerWorksheet and the lower-level LocalizeUtils calls, on
 * reports read from XML resources. A worksheet is a list of strings: the first names a locale, and
 * each later one has the form target.Type.attribute = value. retrieveWorksheet produces such a
 * list, addOrUpdateWorksheet stores one, and getLocalizedVersion or switchLocale rewrite the
 * labels the report shows. Every test reads a fresh report, so imports and switches made in one
 * test never reach another. The label helper reads the shown label back by unique name.
 */
package com.ralnoro.bireport.models.localization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizationException;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizationMsg;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizerWorksheet;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.xml.XML;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 14: export and import a localization worksheet, and localize a report in memory.
 * localized-report.xml holds en_US (created) and de; plain-report.xml has no Localization.
 */
class LocalizationJobsTest {

    /**
     * Shared by both French imports, which then expect Aperçu as the label of vi1 once French is
     * shown.
     */
    private static final String FRENCH_SECTION = "vi1.Section.label = Aperçu";

    private static SASReport localized() throws Exception {
        // The leading slash makes the path absolute from the classpath root, while the other names
        // passed to read resolve against this class's package.
        return read("/com/ralnoro/bireport/metadata/localized-report.xml");
    }

    private static SASReport plain() throws Exception {
        return read("plain-report.xml");
    }

    private static SASReport read(String name) throws Exception {
        // getResourceAsStream gives null for a missing resource, so the assertion fails with the
        // resource name instead of a NullPointerException inside the reader; the stream is closed
        // once readReport returns.
        try (InputStream in = LocalizationJobsTest.class.getResourceAsStream(name)) {
            assertNotNull(in, name);
            // readReport yields a ReportElement, so the cast fails with ClassCastException if the
            // resource's root is not a SASReport.
            return (SASReport) XML.readReport(in);
        }
    }

    private static String label(SASReport report, String name) {
        // getLabelAttribute returns whatever label the element holds now, which the localization
        // calls overwrite in place, so it shows which locale is current.
        return ((LabeledElementInterface) UniqueNameUtils.findElementByName(report, name)).getLabelAttribute();
    }

    private static List<String> worksheet(String... lines) {
        // The copy into an ArrayList is needed because worksheetFindingsAreReported appends lines
        // with addAll, which the fixed-size Arrays.asList list rejects.
        return new ArrayList<>(Arrays.asList(lines));
    }

    /**
     * Fallback chain: de_AT has no exact match and falls to its language de, en_GB falls to the
     * stored en_US of the same language, and fr_FR has no French at all, so the created locale
     * en_US is used.
     */
    @ParameterizedTest
    @CsvSource({
        "de,    de,    vi1.Section.label = Übersicht",   // exact name
        "de_AT, de,    vi1.Section.label = Übersicht",   // the language of the request
        "en_GB, en_US, vi1.Section.label = Overview",    // the language of a stored name
        "fr_FR, en_US, vi1.Section.label = Overview",    // the created locale
    })
    void worksheetHoldsTheBestLocaleFound(String requested, String chosen, String sectionLine) throws Exception {
        // localeNameToLocale turns the CSV name such as de_AT into the Locale that
        // retrieveWorksheet expects.
        List<String> ws = LocalizerWorksheet.retrieveWorksheet(localized(), LocalizeUtils.localeNameToLocale(requested));

        // The worksheet's first element names the locale actually chosen, not the one requested.
        assertEquals(chosen, ws.get(0));
        assertTrue(ws.contains(sectionLine), ws.toString());
        // Four elements are the locale header plus three translation lines, whichever locale is
        // chosen.
        assertEquals(4, ws.size(), ws.toString());
    }

    @Test
    void worksheetOfAReportWithoutLocalizationLocalizesItFirst() throws Exception {
        SASReport report = plain();

        // Locale is written in full because the bare name in this package refers to the
        // localization Locale class.
        List<String> ws = LocalizerWorksheet.retrieveWorksheet(report, java.util.Locale.FRANCE);

        // FRANCE is requested, but the only locale the report gains is the created en_US, so its
        // strings are returned. The Span line shows how text inside a paragraph is addressed.
        assertEquals(List.of("en_US", "vi1.Section.label = Overview", "ve1.Text.label = Notes",
                "ve1.Text.P 1 Span 1.* = up"), ws);
        // Three strings means retrieveWorksheet stored every worksheet line in the report, so it
        // changed the report it was asked to read.
        assertEquals(3, report.getLocalization().findLocale("en_US").size());
    }

    @Test
    void importedTranslationIsShownOnRequest() throws Exception {
        SASReport report = localized();
        List<LocalizationMsg> messages = new ArrayList<>();

        LocalizerWorksheet.addOrUpdateWorksheet(report, worksheet("fr", FRENCH_SECTION,
                "ve1.Text.label = Remarques", "ve1.Text.description = Commentaires"), messages);
        // An empty message list means the import found nothing to report.
        assertTrue(messages.isEmpty());
        // Importing only stores the strings; the shown label stays English until a locale is
        // switched.
        assertEquals("Overview", label(report, "vi1"));

        LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.FRENCH);
        assertEquals("Aperçu", label(report, "vi1"));
        assertEquals("Remarques", label(report, "ve1"));
        // The report records the locale now shown, as its short name fr.
        assertEquals("fr", report.getCurrentLocale());
    }

    @Test
    void importIntoAReportWithoutLocalizationKeepsTheCreatedLocale() throws Exception {
        SASReport report = plain();

        // This overload takes no message list. The worksheet has no description line, and the Span
        // line sets the paragraph text.
        LocalizerWorksheet.addOrUpdateWorksheet(report, worksheet("fr", FRENCH_SECTION,
                "ve1.Text.label = Remarques", "ve1.Text.P 1 Span 1.* = en hausse"));

        LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.FRENCH);
        assertEquals("Aperçu", label(report, "vi1"));
        // The imported Span value reaches the written XML, so text inside paragraphs is switched
        // as well as labels.
        assertTrue(XML.getXMLAsString(report).contains("<Span>en hausse</Span>"));
        LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.US);
        // Switching back to US restores Overview, showing that the French import left the created
        // locale's strings intact.
        assertEquals("Overview", label(report, "vi1"));
    }

    @Test
    void importIntoTheShownLocaleShowsTheNewValues() throws Exception {
        SASReport report = localized();
        // German is made the shown locale before the import, so the import targets the locale on
        // display.
        LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.GERMAN);
        assertEquals("Übersicht", label(report, "vi1"));

        LocalizerWorksheet.addOrUpdateWorksheet(report, worksheet("de", "vi1.Section.label = Überblick",
                "ve1.Text.label = Notizen", "ve1.Text.description = Anmerkungen"));

        // No further switch is called: importing into the shown locale rewrites the displayed
        // labels at once.
        assertEquals("Überblick", label(report, "vi1"));
    }

    @Test
    void updatingTheCreatedLocaleGivesEveryTranslationItsOwnNewString() throws Exception {
        // Updating the created locale en_US with a new target vi2 is expected to add a string for
        // vi2 to every other locale as well.
        SASReport report = read("three-locales-report.xml");   // vi2 has no string in any locale yet

        LocalizerWorksheet.addOrUpdateWorksheet(report, worksheet("en_US", "vi1.Section.label = Overview",
                "vi2.Section.label = Details"));

        LocString german = report.getLocalization().findLocale("de").findLocString("vi2", "label");
        LocString french = report.getLocalization().findLocale("fr").findLocString("vi2", "label");
        assertNotNull(german);
        assertNotNull(french);
        // The other locales take the new created-locale value, Details, until they are translated.
        assertEquals("Details", german.getValue());
        // Each locale must hold its own LocString object, so editing the German one later cannot
        // change the French one.
        assertNotSame(german, french);
    }

    @Test
    void groupValuesAreOfferedAndSwitched() throws Exception {
        SASReport report = read("grouping-report.xml");

        List<String> ws = LocalizerWorksheet.retrieveWorksheet(report, java.util.Locale.US);
        // Group lines use the grouping name, then Group_ plus the group label, then a group number
        // or Other for the remainder group.
        assertTrue(ws.contains("gr1.Group_Price Band.1 = High"), ws.toString());
        assertTrue(ws.contains("gr1.Group_Price Band.Other = Rest"), ws.toString());

        LocalizerWorksheet.addOrUpdateWorksheet(report, worksheet("de", "vi1.Section.label = Übersicht",
                "gr1.Group_Price Band.1 = Hoch", "gr1.Group_Price Band.Other = Sonstige"));
        LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.GERMAN);

        Grouping grouping = (Grouping) UniqueNameUtils.findElementByName(report, "gr1");
        // The worksheet key ending in 1 lands in getGroupList().get(0), so group numbers in keys
        // count from 1. Values are stored as quoted literals, such as 'Hoch'.
        assertEquals("'Hoch'", grouping.getGroupList().get(0).getValueExpression().getValue());
        assertEquals("'Sonstige'", grouping.getOtherGroup().getValueExpression().getValue());
    }

    /**
     * Columns: extra lines joined by semicolons, the expected first finding, and the string count
     * of fr. An unknown target vi9 is an error and adds nothing. A repeated vi1 is only a warning,
     * and fr ends with 4 strings. A missing ve1 description is a warning whose string is filled
     * in, giving 3. An empty list is an error.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        // lines after "fr" | first finding | strings of the added "fr" (0: not added)
        "vi9.Section.label = Rien;vi1.Section.label = Aperçu | error invalidIndex vi9.Section.label | 0",
        "vi1.Section.label = Aperçu;ve1.Text.label = R;ve1.Text.description = C;vi1.Section.label = A"
            + " | warning duplicateIndex vi1.Section.label | 4",
        // the missing lines are filled in from the report's own text
        "vi1.Section.label = Aperçu | warning missingIndex ve1.Text.description | 3",
        "'' | error emptyWorksheet | 0",
    })
    void worksheetFindingsAreReported(String lines, String finding, int added) throws Exception {
        SASReport report = localized();
        List<String> ws = worksheet("fr");
        // CsvSource turns '' into an empty string, and splitting that would add one empty line, so
        // the guard leaves only the header fr.
        if (!lines.isEmpty()) {
            ws.addAll(Arrays.asList(lines.split(";")));
        }
        List<LocalizationMsg> messages = new ArrayList<>();

        LocalizerWorksheet.addOrUpdateWorksheet(report, ws, messages);

        LocalizationMsg first = messages.get(0);
        // For emptyWorksheet the index is empty, and trim drops the trailing space so the text
        // equals "error emptyWorksheet".
        assertEquals(finding, (first.getLevel() + " " + first.getCode() + " " + first.getIndex()).trim());
        Locale fr = report.getLocalization().findLocale("fr");
        // findLocale returns null when no fr locale was added, which counts as zero strings.
        assertEquals(added, fr == null ? 0 : fr.size());
    }

    @Test
    void localizeThenSwitchLocaleRewritesTheReportInMemory() throws Exception {
        SASReport report = plain();
        // localize returns true here as it builds the Localization of the plain report.
        assertTrue(LocalizeUtils.localize(report));

        // createLocale builds de from en_US and the given lines; the line not in worksheet form is
        // dropped, leaving one string.
        Locale german = LocalizeUtils.createLocale("en_US", "de",
                List.of("vi1.Section.label = Übersicht", "no line of a worksheet"));
        assertEquals(1, german.size());
        // For the name EN_us against base en_US, createLocale returns null.
        assertNull(LocalizeUtils.createLocale("en_US", "EN_us", List.of("vi1.Section.label = Overview")));
        // The new locale must be added to the report's Localization before switchLocale can find
        // it.
        report.getLocalization().add(german);

        assertTrue(LocalizeUtils.switchLocale(report, "de"));
        assertEquals("Übersicht", label(report, "vi1"));
        assertEquals("Notes", label(report, "ve1"));   // no German value: the text stays
        assertEquals("de", report.getCurrentLocale());
    }

    @Test
    void stringsOfAnotherLocaleLeaveTheShownLocaleInPlace() throws Exception {
        SASReport report = localized();

        // The strings are gathered for de without making de the shown locale.
        List<String> strings = LocalizeUtils.getTranslationStrings(report, "de", false, false);

        assertEquals("de", strings.get(0));
        assertTrue(strings.contains("vi1.Section.label = Übersicht"), strings.toString());
        assertEquals("Overview", label(report, "vi1"));
        assertEquals("en_US", report.getCurrentLocale());
    }

    @Test
    void withoutLocalizationNoLocaleCanBeShown() throws Exception {
        SASReport report = plain();

        // Without a Localization, findBestLocale finds nothing, switchLocale returns false and
        // getLocalizedVersion throws, unlike retrieveWorksheet, which localizes first.
        assertNull(LocalizeUtils.findBestLocale(report, "en_US"));
        assertFalse(LocalizeUtils.switchLocale(report, "en_US"));
        assertThrows(LocalizationException.class,
                () -> LocalizerWorksheet.getLocalizedVersion(report, java.util.Locale.US));
    }
}
