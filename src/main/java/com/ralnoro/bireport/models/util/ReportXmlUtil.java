package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.xml.XML;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLSASReport;
import com.ralnoro.bireport.models.xsd.BirdXmlValidator;
import com.ralnoro.bireport.models.xsd.IXmlStatus;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.validation.Schema;

import org.apache.commons.io.IOUtils;
import org.codehaus.stax2.XMLEventReader2;
import org.codehaus.stax2.XMLInputFactory2;
import org.codehaus.stax2.XMLOutputFactory2;

public class ReportXmlUtil extends IndexableObjects {

	private static final ReportXmlUtil singleton = new ReportXmlUtil();
	private static final boolean VERIFY_NAME_AND_XPATH = false;
	
	/** return the singleton instance of this class */
	public static ReportXmlUtil getInstance() {
		return singleton;
	}
	
	/**
	 * Options for the related objects policy.
	 */
	public static enum RelatedObjectsUsage { DEFAULT, CONNECTORS, RELATIONSHIP, ASTORE }
	

	/**
	 * Verify that the contents of the input XML stream has a SASReport that matches the schema
	 */
	public static ValidationResult validateXml(InputStream xmlStream) {
		String schemaName = "";
		Schema schema = null;
		try {
			// The whole input is buffered once so the schema name can be sniffed from one copy and
			// a fresh copy from the start of the data can still be validated.
			CopyInputStream copy = new CopyInputStream(xmlStream);
			schemaName = ReportXmlUtil.findContentSchemaName(copy.getCopy());
			if (schemaName ==null)
				return ReportXmlUtil.missingSchema(null);
			schema = BirdXmlValidator.getSchema(schemaName);
			// The sniffing pass consumed its own copy, so validation must get a new one from the
			// buffer rather than the original stream, which is already drained.
			xmlStream = copy.getCopy();
		} catch (IOException ex) { return ReportXmlUtil.missingSchema(schemaName);}
		
		if (schema == null) 
			return ReportXmlUtil.missingSchema(schemaName);
		
		IXmlStatus status = BirdXmlValidator.validate(schema, xmlStream);
		List<ValidationMessage> messages = new ArrayList<ValidationMessage>();
		
		if ( status.isValid() == IXmlStatus.Valid.TRUE) {
			return new ValidationResult(ValidationResult.LEVEL.SCHEMA_VALID, schemaName, messages);
		}
		// A fatal parse is detected only by the text "SAXParseException" appearing after the first
		// character; a match at position 0 is not treated as fatal.
		boolean fatal = status.getValidationMessages().indexOf("SAXParseException")>0;
		if (fatal) {
			String message = status.getValidationMessages();
			ValidationMessage validationMessage = new ValidationMessage(ValidationMessage.TYPE.SCHEMA_FATAL, message);
			messages.add(validationMessage);
			ValidationResult vr = new ValidationResult(ValidationResult.LEVEL.SCHEMA_INVALID, schemaName, messages);
			return vr;
		}
		
		// Non-fatal failures are split into one message per line of the status text.
		messages = makeListOfValidationMessages( status );
		return new ValidationResult(ValidationResult.LEVEL.SCHEMA_INVALID, schemaName, messages);
	}
	
	/** the message below indicates that the matching schema was not found */
	private static ValidationResult missingSchema(String schemaName) {
		String message = Utils.getMessage("bireport.models.util.missing.schema.txt");
		List<ValidationMessage> messages = new ArrayList<ValidationMessage>();
		messages.add(new ValidationMessage(ValidationMessage.TYPE.SCHEMA_ERROR, message));
		return new ValidationResult(ValidationResult.LEVEL.SCHEMA_INVALID, schemaName, messages);
	}
	
	/** Find the name of the schema expected for SASReport, read from the current input stream position */ 
	private static String findContentSchemaName(InputStream xmlStream){
		String schemaName = null;
		try {
			InputStreamReader reader = new InputStreamReader(xmlStream, "UTF8");
			BufferedReader in = new BufferedReader(reader);
			String line;
			while((line = in.readLine()) != null) {
		        // The marker must appear after the first character of a line, so a line that
		        // begins with "SASReport" is skipped.
		        if (line.indexOf("SASReport")> 0) 
		        	break;
		    }
			// a line may look like: <SASReport xmlns="http:/.../bird_101_1.xsd" version="1.2.1">
		    if (line != null)  {
		    	// Example: for xmlns="a/bird_101_1.xsd" the position of xmlns= plus 7 lands just
		    	// past the opening quote; a match at position 0 is treated as not found.
		    	int pos = line.indexOf("xmlns=");
		    	pos = (pos >0)? pos+7: pos; // skip past xmlns=" when found
		    	if (pos >0) {
		    		line = line.substring(pos);
		    		int closeQuote = line.indexOf("\"");
		    		if (closeQuote >0 ) {
		    			// Keeping the closing quote lets the later indexOf('"') mark the end of
		    			// the schema name.
		    			line = line.substring(0, closeQuote+1); //retrieve one extra character, should be the ending quote
		    			int bird = line.indexOf("bird");
		    			if (bird>0) {
		    				int quote = line.indexOf('"');
		    				if (quote>0)
		    					schemaName = line.substring(bird, quote)+".xsd";
		    			}
		    		}
		    	}
		    }
			return schemaName;
		}
        catch (UnsupportedEncodingException ex) { return null; } 
        catch (IOException ex) { return null; }  
	}
	
	/** convert the validation status result into a list of validation messages */
	private static List<ValidationMessage> makeListOfValidationMessages(IXmlStatus status) {
		List<ValidationMessage> messages = new ArrayList<ValidationMessage>();
		String str = status.getValidationMessages();
		if (str != null) {
			// The first character of the status text is dropped, and a newline is appended so the
			// last message is also terminated.
			str = str.substring(1);
			str += '\n';
			while (str.length() > 0) {
				int pos = str.indexOf('\n');
				// A position of 0 means an empty line; it is skipped by dropping just that
				// newline.
				if ( pos>0) {
					String message = str.substring(0, pos);
					str = str.substring(pos+1);
					ValidationMessage validationMessage = new ValidationMessage(ValidationMessage.TYPE.SCHEMA_ERROR, message);
					messages.add(validationMessage);
				} else {
					// skip empty lines
					str = str.substring(pos+1);
				}
			}
		}
		
		return messages;
	}
	
	/** Verify the contents of a JSON stream that looks like a SASReport. 
	 */
	public static ValidationResult validateJson(InputStream jsonStream) {
		// translate from JSON to XML, then validate the XML
		try {
			// A null version is passed, so the JSON is read without a requested release.
			InputStream xmlStream = convertToXml (jsonStream, (ApplicationReleaseVersion)null);
			return validateXml(xmlStream);
		} catch (ReportModelException e) {
			// Conversion failure yields an invalid result with neither schema name nor messages,
			// so callers must allow null messages.
			return new ValidationResult(ValidationResult.LEVEL.SCHEMA_INVALID, null, null);
		}
	}
	
	public static final Set<String> VALID_CHARACTERISTICS =  new HashSet(Arrays.asList("visualElement", "dataSource")); 
	
	/** Read the XML stream, return summary information about the selected Characteristic from the XML,
	 * verifying that the string is one of the valid types else skipped it
	 */
	public static List<ReportContentElement> getReportContentElementsXml(InputStream xmlStream,	List<String> characteristics, Locale locale) 
			 throws ReportModelException {
		List<ReportContentElement> results = new ArrayList<ReportContentElement>();
		try {
			XMLParseEnvironment env = new XMLParseEnvironment(XMLParseEnvironment.Phase.initialLoad);
			env.setLocale(locale);
			SASReport sasReport = (SASReport) XML.readReport(xmlStream, env);
			// With no characteristics requested, the whole report is searched; unknown names in a
			// non-empty list are ignored.
			if (characteristics == null || characteristics.size()==0) {
				getReportContentElementsXml(sasReport, sasReport, results);
				return results;
			}		
			for (String characteristic : characteristics) {
				switch (characteristic) {
					case "visualElement":
						ReportElement startingElement = sasReport.getVisualElements();
						getReportContentElementsXml(sasReport, startingElement, results);
						break;
					case "dataSource":
						startingElement = sasReport.getDataSources();
						getReportContentElementsXml(sasReport, startingElement, results);
						break;
				}
			}
			return results;
		} catch (IOException e) {
			throw new ReportModelException(e, e.getMessage());
		}
	}
	
	/**
	 * Find elements that are uniquely named and labeld, and store as ReportContentElement in results.
	 * Start search with the startingElement, within context of the report
	 */
	private static void getReportContentElementsXml(SASReport report, ReportElement startingElement,  
			List<ReportContentElement> results) {
		
		// Only elements that have a non-blank name and are also labeled become results; duplicates
		// across requested characteristics are not removed.
		TypedAccummulatorVisitor visitor = new TypedAccummulatorVisitor(UniquelyNamedElementInterface.class);
		startingElement.welcome(visitor);
		List<ReportElement> elements =  visitor.getItemsAccummulated();

		if (elements != null) {
			for (ReportElement element : elements) { 
				if (element instanceof LabeledElementInterface) {
					String name =((UniquelyNamedElementInterface) element).getName();
					if ( !(Utils.isEmptyOrWhiteSpace(name)) ) {
						String label = ((LabeledElementInterface) element).getLabelAttribute();
						results.add( new ReportContentElement(name, label, element.getShortClassName()) );
					}
				}
			}
		}
	}
	
@Deprecated
public static final ApplicationReleaseVersion defaultVersion = ApplicationReleaseVersion.defaultVersion;

	/**
	 * The following flag indicates whether the JSON will be "pretty" formatted. 
	 */
	private static final boolean pretty = false;

	

	public static InputStream convertToJson(InputStream xmlStream, ApplicationReleaseVersion version) throws IOException, ReportModelException {
		return convertToJson(xmlStream, version, (Locale)null);
	}
	/** converts the stream of XML that represents the sasreport XML into JSON.
	 * The resulting object may be a sasreport or a sasreportstate.
	 * The parsing of the xml data is according to the specified version.
	 * @param xmlStream
	 * @param locale the optional locale used when reading the report; may be null
	 * @return the JSON stream, or null if the xml is neither a sasreport nor a sasreportstate
	 * @throws IOException
	 */
	public static InputStream convertToJson(InputStream xmlStream, ApplicationReleaseVersion version, Locale locale) throws IOException, ReportModelException {
		ReportElement element = XML.readReport(xmlStream, locale, version);
		String json =null;
		if (element instanceof SASReport){
			json = ReportJsonUtil.writeReportToJson( (SASReport) element, pretty); 
		} else if (element instanceof SASReportState){
			json = ReportJsonUtil.writeReportStateToJson((SASReportState) element, pretty);
		} else {
			// Any element that is neither a report nor a report state gives null instead of an
			// exception.
			return null;
		}
		return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
	}
	
	public static class ReportStreamAndLocale{
		InputStream xmlStream;
		String localeString;
		
		ReportStreamAndLocale(InputStream xmlStream, String localeString){
			this.xmlStream=xmlStream;
			this.localeString= localeString;
		}

		public InputStream getXmlStream() {
			return xmlStream;
		}

		public String getLocaleString() {
			return localeString;
		}
	}

	/** Process the input xml stream, which must start with a SASReport object, and switch the locale.
	 *  The report is not validated.
	 * @param xmlStream The xml for the report to be localized.
	 * @param version xml version to use for parsing the report
	 * @param localeString The target locale to be used for the switch.
	 * @return the rewritten xml together with the current locale of the report
	 * @throws IOException
	 */
	public static ReportStreamAndLocale getReportStreamAndLocale(InputStream xmlStream, ApplicationReleaseVersion version, String localeString) 
			throws IOException{
		
		// The cast assumes the stream holds a SASReport; a report state fails here with
		// ClassCastException.
		SASReport report = (SASReport) XML.readReport(xmlStream, version);
		LocalizeUtils.switchLocale(report, localeString);
		// The returned locale is read after the switch, so it is the report's locale as it stands
		// after switching.
		String reportLocale = report.getCurrentLocale();
		String xml = XML.getXMLAsString(report);
		InputStream stream = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
		return new ReportStreamAndLocale(stream, reportLocale);
	}

	public static InputStream convertToXml(InputStream jsonStream,ApplicationReleaseVersion version)
			throws ReportModelException {
		return convertToXml(jsonStream, version, (Locale)null);		
	}
	
	public static InputStream convertXml2XmlVersion(InputStream xmlStream,ApplicationReleaseVersion version)
			throws IOException, ReportModelException {
		return convertXml2XmlVersion(xmlStream, version, null);		
	}
	
	public static InputStream convertXml2XmlVersion(InputStream xmlStream,ApplicationReleaseVersion version, Locale locale)
			throws IOException, ReportModelException {
		CopyInputStream copy = new CopyInputStream(xmlStream);
		InputStream xmlCopyStream = copy.getCopy();
		InputStream testStream = copy.getCopy();
		// Report states are returned unchanged from a fresh copy; only reports are re-read and
		// rewritten for the requested version.
		if ( AbstractXmlJsonUtil.isXmlStreamASASReportState(testStream) ) {
			return xmlCopyStream;
		}
		ReportElement element = XML.readReport(xmlCopyStream, locale, version);
		String xml = XML.getXMLAsString(element);
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * Converts the json reportstate or report into xml using the specified version.
	 * @param jsonStream
	 * @param version
	 * @param locale The locale stored as createdLocale of a report that does not have one yet; may be null
	 * @throws ReportModelException
	 */
	public static InputStream convertToXml(InputStream jsonStream, ApplicationReleaseVersion version, Locale locale)
			throws ReportModelException{
		
		CopyInputStream copyFactory = new CopyInputStream(jsonStream);
		InputStream copy = copyFactory.getCopy();
		InputStream copy2= copyFactory.getCopy();
		// Detection consumes one copy, so parsing uses the second copy, which starts at the
		// beginning.
		boolean isSASReportState = AbstractXmlJsonUtil.isJsonStreamASASReportState(copy);
		
		ReportElement element;
		if (isSASReportState){
			element = ReportJsonUtil.readSASReportStateFromJson(copy2);
		} else {
			element = ReportJsonUtil.readReportFromJson(copy2, version);
			SASReport report=(SASReport) element;
			//Report may have a createdLocale set already if it was stored in the json. If not, then 
			// the Locale passed in is being used and should be stored as createdLocale. 
			// Leave the currentLocale null. 
			if (locale!=null && report.getCreatedLocale()==null ){
				String loc = LocalizeUtils.localeToLocaleName(locale);
				report.setCreatedLocale(loc);
			}
			// Localization is updated after createdLocale may have been set, so it sees the locale
			// just stored.
			XMLSASReport.updateLocalization(report);
		}
		String xml = XML.getXMLAsString(element);
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	public static ApplicationReleaseVersion readXmlVersion(InputStream xmlStream) throws IOException, ReportModelException {
		return readXmlVersion(readPrefix(xmlStream));
	}

	public static ApplicationReleaseVersion readJsonVersion(InputStream jsonStream) throws IOException, ReportModelException {
		return readJsonVersion(readPrefix(jsonStream));
	}
	
	public static ApplicationReleaseVersion readXmlVersion(String xmlContent) throws IOException, ReportModelException {
		if ( Utils.isEmpty(xmlContent) )
			throw new ReportModelException("readXmlVersion received a null input");

		return readVersionFromXmlOrJsonString(xmlContent);
	}

	public static ApplicationReleaseVersion readJsonVersion(String jsonContent) throws IOException, ReportModelException {
		if ( Utils.isEmpty(jsonContent) )
			throw new ReportModelException("readJsonVersion received a null input");

		ApplicationReleaseVersion version = readVersionFromXmlOrJsonString(jsonContent);

		// JSON without a recognizable namespace defaults to V81, unlike the XML reader, which
		// returns INVALID.
		if (version == ApplicationReleaseVersion.INVALID)
			version = ApplicationReleaseVersion.V81;

		return version;
	}

	private static ApplicationReleaseVersion readVersionFromXmlOrJsonString(String str) {
		int posXmlns = str.indexOf("xmlns");
		if (posXmlns < 0)
			return ApplicationReleaseVersion.INVALID;

		// Returned string may look like: xmlns="http://.../bird_35_1.xsd"
		// OR "xmlns": "http://.../jsonbird_35_1.xsd" So we extract the
		// 48 characters starting at http and look them up as the release
		int pos = str.indexOf("http", posXmlns);
		if (pos < 0)
			return ApplicationReleaseVersion.INVALID;

		// Exactly 48 characters are taken; if fewer than 48 remain after "http", substring throws
		// StringIndexOutOfBoundsException.
		String xmlns = str.substring(pos, pos + 48);
		return ApplicationReleaseVersion.lookupRelease(xmlns);
	}
	
	public static String readPrefix(InputStream inputStream) throws FileNotFoundException, IOException {
		// Reading stops at the first full line after 200 characters, so a long first line is kept
		// whole and the prefix may exceed 200.
		int maxReadLength=200;
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8)) ;
		String line;
		StringBuilder out = new StringBuilder();
		int num =0;
		while (out.length()<maxReadLength && (line=SecurityUtil.sanitizeXSSExploits(reader.readLine())) != null) {
		    out.append(line);
		    out.append("\n");
		}
		// Closing the reader also closes the caller's stream.
		reader.close();
		return out.toString();
	}
	
	/**
	 * Initialize the SASReport createdLocale attribute for the document if
	 * not already there. 
	 * @param xmlStream
	 * @param locale
	 * @param version
	 * @return modified xml stream 
	 * @throws ReportModelException
	 * @throws IOException
	 */
	public static InputStream initializeCreatedLocale(InputStream xmlStream, Locale locale,
			ApplicationReleaseVersion version) throws ReportModelException, IOException {
		if (locale==null)
			return xmlStream;
		CopyInputStream copier = new CopyInputStream(xmlStream);
		InputStream copy = copier.getCopy();
		String xml = IOUtils.toString(copy,"UTF-8");
		// This is a plain text search, so createdLocale on any element, or at position 0, counts
		// as already present.
		int pos = xml.indexOf(" createdLocale=");
		if (pos>0)
			return copier.getCopy();
		pos = xml.indexOf("<SASReport ");
		if (pos<0)
			return copier.getCopy();
		// The attribute is inserted right after "<SASReport ", e.g. "<SASReport a=..." becomes
		// "<SASReport createdLocale="en" a=...".
		int cut=pos+"<SASReport ".length();
		String head = xml.substring(0,cut);
		String tail = xml.substring(cut);
		String loc = LocalizeUtils.localeToLocaleName(locale);
		String infix = "createdLocale=\""+loc+"\" ";
		String updated = head+infix+tail;
		return new ByteArrayInputStream(updated.getBytes("UTF-8"));
	}
	
	/**
	 * Initialize the SASReport createdLocale attribute for the document if
	 * not already there. 
	 * @param xmlStream
	 * @param locale
	 * @param version
	 * @return modified xml stream 
	 * @throws ReportModelException
	 */
	@Deprecated
	public static InputStream oldInitializeCreatedLocale( InputStream xmlStream, Locale locale, ApplicationReleaseVersion version) throws ReportModelException{
		if (locale== null){
			return xmlStream;
		}
		CopyInputStream copy = new CopyInputStream(xmlStream);
		InputStream xmlCopyStream = copy.getCopy();
		InputStream testStream = copy.getCopy();
		if ( AbstractXmlJsonUtil.isXmlStreamASASReportState(testStream) ) {
			return xmlCopyStream;
		}
		
		try{
			SASReport report = (version==null)? (SASReport) XML.readReport(xmlCopyStream) :
				(SASReport)XML.readReport(xmlCopyStream,version);

			// A report that already has a created locale is returned unchanged from a fresh
			// buffered copy, not re-serialized.
			if (report.getCreatedLocale() != null)
				return copy.getCopy();
			
			String loc = LocalizeUtils.localeToLocaleName(locale);
			report.setCreatedLocale(loc);
			String str = XML.getXMLAsString(report);
			InputStream modifiedXmlStream = new ByteArrayInputStream(str.getBytes("UTF-8"));
			return modifiedXmlStream;
		} catch (Exception ex){
			String message = Utils.getMessage("report.models.util.cannotReadReportReportFromInputStream.txt");
			ReportModelException rme = new ReportModelException(message);
			throw rme;
		}
	}
	
	/** convert the validation status result into a ValidationResult object */
	private static ValidationResult makeValidationResult(IXmlStatus status) {
		boolean valid = (status.isValid() == IXmlStatus.Valid.TRUE);
		if (valid)
			return new ValidationResult(true);
		
		return new ValidationResult(false, status.getValidationMessages() );
	}
	
	/**
	 * Creates an XMLEventReader configured for processing XML files.
	 * @param inputStream The InputStream providing access to an XML file.
	 * @return XMLEventReader2 
	 */
	public static XMLEventReader2 getReader(InputStream inputStream) throws ReportXmlUtilException {
		XMLInputFactory2 xmlInputFactory;
		try {
			xmlInputFactory = (XMLInputFactory2) XMLInputFactory2.newInstance();
			 
			// Restricts external entities from being resolved.
			protectAgainstExternalEntityAttacks(xmlInputFactory);
			// With entity references not replaced, entities reach the caller as separate events
			// instead of expanded text.
			xmlInputFactory.setProperty("javax.xml.stream.isReplacingEntityReferences", Boolean.FALSE);
			xmlInputFactory.setProperty("javax.xml.stream.isSupportingExternalEntities", Boolean.FALSE);
			
			// Adjacent text is not coalesced into a single event.
			xmlInputFactory.setProperty("javax.xml.stream.isCoalescing", Boolean.FALSE);

			// We don't validate any namespaces in the XML, so we turn this off explicitly.
			xmlInputFactory.setProperty("javax.xml.stream.isNamespaceAware", Boolean.FALSE);
			
			// configureForSpeed runs after the explicit settings; the later settings win wherever
			// the profile touches the same properties.
			xmlInputFactory.configureForSpeed();
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create input factory for XML processing.", e);
		}
		
		try {
			return (XMLEventReader2) xmlInputFactory.createXMLEventReader(inputStream);
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create reader for XML processing.", e);
		}
	}
	
	/**
	 * Creates an XMLEventWriter configured for processing XML files.
	 * @param outputStream The OutputStream the XML is written to.
	 * @return XMLEventWriter 
	 */
	private static XMLEventWriter getWriter(OutputStream outputStream) throws ReportXmlUtilException {
		XMLOutputFactory2 xmlOutputFactory;
		try {
			xmlOutputFactory = (XMLOutputFactory2) XMLOutputFactory2.newInstance();
			// We don't validate any namespaces in the XML, so we turn this off explicitly.
			xmlOutputFactory.setProperty("javax.xml.stream.isNamespaceAware", Boolean.FALSE);
			
			xmlOutputFactory.configureForSpeed();
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create output factory for XML processing.", e);
		}
		
		try {
			return (XMLEventWriter) xmlOutputFactory.createXMLEventWriter(outputStream, "UTF-8");
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create writer for XML processing.", e);
		}
	}
	
	/**
	 * Creates an XMLEventFactory for processing XML files.
	 * @return XMLEventFactory 
	 */
	private static XMLEventFactory getEventFactory() throws ReportXmlUtilException {
		try {
			return XMLEventFactory.newInstance();
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create event factory for XML processing.", e);
		}
	}
	
	/**
	 * Inhibit external entity expansion.  These attacks are possible:  
	 *    Internal, direct:
	 *		<?xml version="1.0" encoding="ISO-8859-1"?>
	 *		<!DOCTYPE contact [<!ENTITY xxe "value"> ]>
	 *		<contact>Name: &xxe;</contact>
	 *	  Internal, indirect:
	 *		<?xml version="1.0" encoding="ISO-8859-1"?>
	 *		<!DOCTYPE contact [<!ENTITY xxe "value"> <!ENTITY xxe2 "&xxe;"> ]>
	 *		<contact>Name: &xxe;</contact>
	 *	  External (disk):
	 * 		<?xml version="1.0" encoding="ISO-8859-1"?>
	 * 		<!DOCTYPE contact [<!ENTITY xxe SYSTEM "file:///etc/fstab"> ]>
	 * 		<contact>Name: &xxe;</contact>
	 *	  External (network):
	 * 		<?xml version="1.0" encoding="ISO-8859-1"?>
	 * 		<!DOCTYPE contact [<!ENTITY xxe SYSTEM "http://.../secret.txt"> ]>
	 * 		<contact>Name: &xxe;</contact>
	 * @param factory
	 */
	public static void protectAgainstExternalEntityAttacks(XMLInputFactory factory) {
		// Turning off DTD support keeps internal entity declarations from being processed;
		// external entities are turned off separately.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);	
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
	}
	
	/** Buffers an InputStream so that copies of its content can be read repeatedly */
    public static class CopyInputStream {
	private InputStream _is;
	private ByteArrayOutputStream _copy = new ByteArrayOutputStream();// destination of copy of original stream
	
    public CopyInputStream(InputStream is) {
	    _is = is;
        // A read failure is ignored, so the copies then hold only the bytes read before the
        // failure.
        try{copy();} catch (IOException e) {}
    }
    private int copy() throws IOException {
        int read = 0;
        byte[] data = new byte[0x100];
        int chunk;
		while (-1 != (chunk = _is.read(data))) {
		    // The count adds the whole buffer size per chunk rather than the bytes actually read,
		    // so it can exceed the true length.
		    read += data.length;
			_copy.write(data, 0, chunk);
		}
        return read;
    }
    public InputStream getCopy() {
        // Each call returns an independent stream that starts at the first buffered byte.
        return new ByteArrayInputStream(_copy.toByteArray());
    }
    }
}
