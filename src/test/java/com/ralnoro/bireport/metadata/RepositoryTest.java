/*
 * Tests the report metadata types on an InMemoryRepository. It covers creating and finding entries
 * by name and type, case-insensitive object properties, the localizable properties of a stored
 * report, add-content file filters and the ReportUtil type table. The BeforeEach method builds a
 * fresh repository for each test, with the four type descriptors registered and /Reports as the
 * folder, so entries made in one test are not seen by the next.
 */
package com.ralnoro.bireport.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.impl.TransformationImpl;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.InMemoryRepository;
import com.ralnoro.report.repository.OMRReportDirectory;
import com.ralnoro.report.repository.ReportFileFilter;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.storage.editableproperties.PropertyList;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the report types against the in-memory repository the way its host calls them: the four
 * type descriptors are registered by public type and the entries live in one folder.
 */
class RepositoryTest {

    /**
     * Set anew before each test by registerTypesAndMakeFolder.
     */
    private OMRReportDirectory dir;

    @BeforeEach
    void registerTypesAndMakeFolder() {
        InMemoryRepository repository = new InMemoryRepository();
        repository.registerTypeDescriptor("Report.BI", new TypeDescriptorReportBI());
        repository.registerTypeDescriptor("BIReportGallery", new TypeDescriptorBIReportGallery());
        repository.registerTypeDescriptor("BIReportTemplate", new TypeDescriptorBIReportTemplate());
        repository.registerTypeDescriptor("BIReportStorage", new TypeDescriptorBIReportStorage());
        dir = repository.getDirectory("/Reports");
    }

    @Test
    void reportEntryGetsGuidAndIsFoundByNameAndType() throws Exception {
        EntryInterface entry = new SmartReportBI().createEntry(dir, "Sales");

        assertInstanceOf(OMRReportBIEntry.class, entry);
        // UUID.fromString throws on text that is not a UUID, so this line checks the GUID's form
        // without an assertion.
        UUID.fromString(((MetadataInterface) entry.getMetadataObject()).getGUID());
        // assertSame checks that the lookup returns the very entry that was created.
        assertSame(entry, new SmartReportBI().getEntry(dir, "Sales"));
        // The same name under another type is not found, so lookups match on type as well as name.
        assertNull(new SmartBIReportGallery().getEntry(dir, "Sales"));
        assertNull(new SmartReportBI().getEntry(dir, "Costs"));
    }

    @Test
    void propertyNamesMatchIgnoringCaseAndASecondSetUpdates() throws Exception {
        // Both wrappers below sit over this one stored Transformation.
        Transformation stored = (Transformation) new SmartReportBI().createEntry(dir, "Sales").getMetadataObject();
        SmartReportBI report = new SmartReportBI(stored);

        report.setProperty("Owner", "ann");
        // The name is matched ignoring case: Owner is set and owner is read.
        assertEquals("ann", report.getProperty("owner"));
        report.setProperty("OWNER", "bob");
        // A fresh wrapper over the same stored object sees bob, so properties live on the
        // Transformation. The second set replaced the first, which leaves one property.
        assertEquals("bob", new SmartReportBI(stored).getProperty("Owner"));
        assertEquals(1, report.getObjectProperties().size());
        assertNull(report.getProperty("Reviewer"));
    }

    @Test
    void localizablePropertiesOfAStoredReportHoldNameDescriptionAndWorksheetLines() throws Exception {
        // The lambda opens localized-report.xml as the content of the new entry.
        EntryInterface entry = dir.createEntry("Q1 Sales", new OMRReportBIEntry(dir.getOMRID()),
                () -> RepositoryTest.class.getResourceAsStream("localized-report.xml"));
        TransformationImpl stored = (TransformationImpl) entry.getMetadataObject();
        stored.setDescription("Sales by quarter");

        // The default locale comes from this system property. It is set for the call only and
        // restored in finally, or cleared if it was unset, because System.setProperty returns the
        // previous value or null and other tests share the JVM.
        String previous = System.setProperty("locprop.default.locale", "de_DE");
        PropertyList properties;
        try {
            properties = new SmartReportBI(stored).getLocalizableProperties();
        }
        finally {
            if (previous == null) {
                System.clearProperty("locprop.default.locale");
            }
            else {
                System.setProperty("locprop.default.locale", previous);
            }
        }

        // Exactly five keys are expected: the entry's Name and Description, plus worksheet keys of
        // the form name.Type.property whose values are the de_DE texts.
        assertEquals(Map.of(
                "Name", "Q1 Sales",
                "Description", "Sales by quarter",
                "vi1.Section.label", "Übersicht",
                "ve1.Text.label", "Notizen",
                "ve1.Text.description", "Anmerkungen zum Quartal"), properties);
    }

    @Test
    void addContentFileFilterDescribesItsType() {
        assertFilter("Report.BI", new TypeDescriptorReportBI().getAddContentFileFilter(Locale.US));
        assertFilter("BIReportGallery", new TypeDescriptorBIReportGallery().getAddContentFileFilter(Locale.US));
        // A null locale still yields a filter.
        assertFilter("BIReportTemplate", new TypeDescriptorBIReportTemplate().getAddContentFileFilter(null));
        // The storage type offers no add-content filter.
        assertNull(new TypeDescriptorBIReportStorage().getAddContentFileFilter(Locale.US));
    }

    @Test
    void reportUtilDescribesEachType() {
        String[] types = { "Report.BI", "BIReportGallery", "BIReportTemplate", "BIReportStorage" };
        ReportUtil.TYPE_KEY[] keys = { ReportUtil.TYPE_KEY.REPORTBI, ReportUtil.TYPE_KEY.BIREPORTGALLERY,
                ReportUtil.TYPE_KEY.BIREPORTTEMPLATE, ReportUtil.TYPE_KEY.BIREPORTSTORAGE };
        for (int i = 0; i < keys.length; i++) {
            assertEquals(types[i], ReportUtil.getPublicType(keys[i]));
            assertEquals(types[i], ReportUtil.getTransformRole(keys[i]));
            // Each type reports usage version 1.0 and usage version 2 as 2.0.
            assertEquals(1.0, ReportUtil.getCurrentUsageVersion(keys[i]).encode());
            assertEquals(2.0, ReportUtil.getCurrentUsageVersion2(keys[i]).encode());
        }
        // For a null key getPublicType gives null but getTransformRole gives an empty string.
        assertNull(ReportUtil.getPublicType(null));
        assertEquals("", ReportUtil.getTransformRole(null));
    }

    private static void assertFilter(String publicType, Object filter) {
        ReportFileFilter reportFilter = assertInstanceOf(ReportFileFilter.class, filter);
        // The description is the public type plus " (*)", for example Report.BI (*).
        assertEquals(publicType + " (*)", reportFilter.getDescription());
        assertEquals(publicType, reportFilter.getPublicType());
    }
}
