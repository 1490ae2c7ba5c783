/*
 * Reads one report file named by the first argument and runs a chain of document jobs on it:
 * validation, version reads, conversion to JSON and back, conversion to release 8.3, content
 * extraction, a French worksheet, and data stripping. Each result is printed. It then registers
 * four report type descriptors in an in-memory repository, creates a "Sales" entry in the
 * "/Reports" folder, looks it up again, and sets and reads a property on it. The file is read from
 * disk once, and every job gets its own stream over those bytes.
 */
import com.ralnoro.bireport.metadata.ReportUtil;
import com.ralnoro.bireport.metadata.SmartBIReportGallery;
import com.ralnoro.bireport.metadata.SmartReportBI;
import com.ralnoro.bireport.metadata.TypeDescriptorBIReportGallery;
import com.ralnoro.bireport.metadata.TypeDescriptorBIReportStorage;
import com.ralnoro.bireport.metadata.TypeDescriptorBIReportTemplate;
import com.ralnoro.bireport.metadata.TypeDescriptorReportBI;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizerWorksheet;
import com.ralnoro.bireport.models.util.ContentUtilForStrippingData;
import com.ralnoro.bireport.models.util.ReportXmlUtil;
import com.ralnoro.bireport.models.util.ValidationResult;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.xml.XML;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.report.repository.EntryInterface;
import com.ralnoro.report.repository.InMemoryRepository;
import com.ralnoro.report.repository.OMRReportDirectory;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;

/**
 * Runs the main document jobs of the library on one report file and prints each result, then
 * does the repository host's part against the in-memory stand-in under stubs/.
 * Usage: java -cp target/classes:DEPENDENCIES example/ReportExample.java report.xml
 */
public class ReportExample {

	public static void main(String[] args) throws Exception {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
		// printed.
		byte[] xml = Files.readAllBytes(Path.of(args[0]));

		// Each call takes a new stream from in because a stream is spent once read; the same byte
		// array backs them all.
		ValidationResult validation = ReportXmlUtil.validateXml(in(xml));
		System.out.println("validate:        " + validation.getLevel() + " against " + validation.getSchema());
		System.out.println("version:         " + ReportXmlUtil.readXmlVersion(in(xml)));

		byte[] json = ReportXmlUtil.convertToJson(in(xml), ApplicationReleaseVersion.V75).readAllBytes();
		System.out.println("to JSON:         " + json.length + " bytes, version " + ReportXmlUtil.readJsonVersion(in(json)));
		// The JSON produced above is converted back to XML under the same release, and only its
		// prefix is printed as a check.
		byte[] back = ReportXmlUtil.convertToXml(in(json), ApplicationReleaseVersion.V75).readAllBytes();
		System.out.println("JSON to XML:     " + ReportXmlUtil.readPrefix(in(back)));
		// The converted bytes are read back so the printed version shows the result of the
		// conversion.
		byte[] v83 = ReportXmlUtil.convertXml2XmlVersion(in(xml), ApplicationReleaseVersion.V83).readAllBytes();
		System.out.println("to 8.3:          " + ReportXmlUtil.readXmlVersion(in(v83)));

		System.out.println("content:         " + ReportXmlUtil.getReportContentElementsXml(in(xml),
				Arrays.asList("visualElement", "dataSource"), Locale.US));
		// The cast throws ClassCastException if the parsed object is not a SASReport.
		SASReport report = (SASReport) XML.readReport(in(xml));
		System.out.println("worksheet (fr):  " + LocalizerWorksheet.retrieveWorksheet(report, Locale.FRENCH));
		ContentUtilForStrippingData.Result stripped = new ContentUtilForStrippingData().stripDataFromContent(in(xml));
		System.out.println("stripped data:   " + stripped.getExtractedData());

		// The host's part: register the type descriptors and make a folder.
		InMemoryRepository repository = new InMemoryRepository();
		// Each descriptor is registered under the public type name of its key, before the folder
		// is fetched and any entry is created.
		repository.registerTypeDescriptor(ReportUtil.getPublicType(ReportUtil.TYPE_KEY.REPORTBI), new TypeDescriptorReportBI());
		repository.registerTypeDescriptor(ReportUtil.getPublicType(ReportUtil.TYPE_KEY.BIREPORTGALLERY), new TypeDescriptorBIReportGallery());
		repository.registerTypeDescriptor(ReportUtil.getPublicType(ReportUtil.TYPE_KEY.BIREPORTTEMPLATE), new TypeDescriptorBIReportTemplate());
		repository.registerTypeDescriptor(ReportUtil.getPublicType(ReportUtil.TYPE_KEY.BIREPORTSTORAGE), new TypeDescriptorBIReportStorage());
		OMRReportDirectory folder = repository.getDirectory("/Reports");

		EntryInterface entry = new SmartReportBI().createEntry(folder, "Sales");
		System.out.println("entry GUID:      " + ((MetadataInterface) entry.getMetadataObject()).getGUID());
		// The comparison is by identity, so this prints true only when the lookup returns the very
		// object that createEntry returned.
		System.out.println("found:           " + (new SmartReportBI().getEntry(folder, "Sales") == entry));
		// The entry made as a report is looked up through the gallery type, and whatever that
		// lookup gives is printed.
		System.out.println("as gallery:      " + new SmartBIReportGallery().getEntry(folder, "Sales"));
		SmartReportBI stored = new SmartReportBI((Transformation) entry.getMetadataObject());
		stored.setProperty("Owner", "ann");
		// The property is set as "Owner" and read as "owner", so the printed value shows whether
		// names match regardless of case.
		System.out.println("property owner:  " + stored.getProperty("owner"));
	}

	/**
	 * Returns a new stream over the bytes on every call.
	 */
	private static InputStream in(byte[] bytes) {
		return new ByteArrayInputStream(bytes);
	}
}
