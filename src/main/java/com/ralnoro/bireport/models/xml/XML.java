/*
 * Reads and writes report element trees as XML. Reading runs a SAX parse through
 * ReportParsingHandler to build a DOM, hands that DOM to XMLParse to build elements, then converts
 * an SASReport to the target release, sets its namespace from versionToSchema and may switch its
 * locale. Writing first stamps version history and a created version on an SASReport, then lets
 * XMLParse emit the tree through an XMLStreamSerializer. The static okayNormalize and
 * defaultVersion values are shared by every caller of the read methods.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.Version;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.constants.xml.RomXMLConstants;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.version.ConversionException;
import com.ralnoro.bireport.models.version.Converter;
import com.ralnoro.bireport.models.version.VersionHistoryUtils;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment.Phase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Abstract and holding only static members, so it serves as a namespace for the read/write entry
 * points rather than a base type.
 */
public abstract class XML {

	public static final String NS_SEPARATOR = ":";
	public static final String DEFAULT_NAMESPACE_URI = RomXMLConstants.DEFAULT_NAMESPACE_URL;
	public static final String CHAR_SET = "UTF-8";
	/**
	 * Built from CHAR_SET, so the heading declares the same encoding that getXMLAsString later
	 * uses to decode bytes, followed by a newline.
	 */
	public static final String XML_FILE_HEADING = "<?xml version=\"1.0\" encoding=\"" + CHAR_SET + "\"?>" + "\n";	

	
	
	/**
	 * Do not change this, it must be "StatGraph".
	 */
	public static final String TAG_STATGRAPH = "StatGraph";
	public static final String TAG_GRAPH = "Graph";
	
	/**
	 * Use this routine to write an JRom XML file to disk.
	 * 
	 * @param sRpt a report element
	 * @param outputFile a file to write the report to
	 */
	public static void writeReport ( ReportElement sRpt, File outputFile ) throws IOException {
		// Phase.initialLoad is not copyElement, so an SASReport written this way gets its version
		// history stamped unless the new environment suppresses the version check.
		writeReport ( sRpt, outputFile, new XMLParseEnvironment(Phase.initialLoad) ); 
	}
	
	/**
	 * Use this routine to write an JRom XML file to disk.
	 * 
	 * @param sRpt an JRom instance
	 * @param outputFile a file to write the report to
	 */
	public static void writeReport ( ReportElement sRpt, File outputFile, XMLParseEnvironment environment ) throws IOException {
		FileOutputStream fos = new FileOutputStream ( outputFile );
		writeReport ( sRpt, fos, environment );
		fos.close ();
	}

	/**
	 * Use this routine to write an JRom XML file to an output stream such as stdout
	 * The environment parameter, when specified, controls the scope of the save
	 * operation as well as allowing certain critical phases (e.g. copying an element)
	 * to avoid getting tagged for update with the current version.  
	 * 
	 * @param sRpt an JRom instance
	 * @param os an output stream
	 * @throws IOException Throws an IO exception
	 */
	public static void writeReport ( ReportElement sRpt, OutputStream os ) throws IOException {

		writeReport (sRpt, os, new XMLParseEnvironment(Phase.initialLoad));
	}

	/**
	 * Central write path that the File, String-filename and string-producing overloads all reach;
	 * the report is changed in place before serializing.
	 */
	public static void writeReport ( ReportElement sRpt, OutputStream os, XMLParseEnvironment environment ) throws IOException {

		if (sRpt instanceof SASReport) {
			SASReport report = (SASReport) sRpt;
			// Version stamping is skipped when the environment suppresses it or when the phase is
			// copyElement, so a copied element keeps the version data it already had.
			if (!environment.isSuppressVersionCheck() && environment.getCurrentPhase() != Phase.copyElement) {
				Version theVersion = VersionHistoryUtils.findVersion(report);
				// A null result from findVersion leads to inserting the current version; otherwise
				// the entry that was found is passed to updateVersion.
				if (theVersion == null) {
					VersionHistoryUtils.insertCurrentVersion(report);
				} else {
					VersionHistoryUtils.updateVersion(report, theVersion);
				}
			}
			
			// The createdVersion may not have been set yet; in that case, set it.
			if (report.getCreatedVersion() == null) {
				if (report.getVersionOnRead() == null) {
					report.setCreatedVersion(RomXMLConstants.DEFAULT_SCHEMA_VERSION);
				} else {
					report.setCreatedVersion(report.getVersionOnRead().toString());
				}
			}
		}
		
		// A new XMLParse is made per call, and the same environment is passed again to writeXML.
		XMLParse xmlSpec = new XMLParse(environment);
		XMLStreamSerializer serializer = new XMLStreamSerializer (os); 

		xmlSpec.writeXML (sRpt, serializer, environment);
		// The flush pushes serializer output to os; the stream is not closed here, so the caller
		// keeps ownership of it.
		serializer.flush();
	}
	
	/**
	 * Use this routine to write a STAT-SPEC XML file to an output stream such as stdout
	 * @param romRpt a RomReportElement instance
	 * @param os an output stream
	 */
	public static void writeReport ( RomReportElement romRpt, OutputStream os ) throws IOException {
		// The ROM path has no version stamping, always uses a fresh initialLoad environment and
		// turns on the serializer's ROM debug mode.
		XMLParse xmlSpec = new XMLParse(new XMLParseEnvironment(Phase.initialLoad));
		XMLStreamSerializer serializer = new XMLStreamSerializer (os); 
		serializer.setRomDebug(true);
		xmlSpec.writeXML (romRpt, serializer);
		serializer.flush();		
	}
	
	@Deprecated
	public static void writeReport ( ReportElement sRpt, String filename ) throws IOException {
		writeReport ( sRpt, filename, new XMLParseEnvironment(Phase.initialLoad));
	}
	
	@Deprecated
	public static void writeReport ( ReportElement sRpt, String filename, XMLParseEnvironment environment ) throws IOException {
		FileOutputStream fos = new FileOutputStream ( filename );
		writeReport (sRpt,  fos, environment);
		fos.close ();
	}




	/**
	 * Use this convenience routine to read a JRom XML from a string
	 * 
	 * @param xmlContents
	 *            A STAT-SPEC XML string
	 * @return An JRom instance
	 */
	public static ReportElement readReportFromString(String xmlContents) {
		// A null environment is replaced with an initialLoad one by the three-argument overload.
		return readReportFromString(xmlContents, null);
	}

	/**
	 * Use this convenience routine to read a JRom XML from a string
	 * 
	 * @param xmlContents
	 *            A JRom XML string
	 * @param environment
	 * 			  The parse environment
	 * @return A JRom instance
	 */
	public static ReportElement readReportFromString(String xmlContents, XMLParseEnvironment environment) {
		return readReportFromString(xmlContents, environment, defaultVersion);
	}
	
	public static ReportElement readReportFromString(String xmlContents, XMLParseEnvironment environment, ApplicationReleaseVersion upgradeToVersion) {
		ByteArrayInputStream bais = null;
		ReportElement result = null;
		try {
			// Bytes are taken in CHAR_SET, so the parser reads the string's text as UTF-8.
			bais = new ByteArrayInputStream(xmlContents.getBytes(XML.CHAR_SET));
			if (environment == null) {
				environment = new XMLParseEnvironment(Phase.initialLoad);
			}
			// The JVM default locale overwrites any locale already on the environment, including
			// one the caller supplied.
			environment.setLocale(Locale.getDefault());
			result = readReport(bais, environment, upgradeToVersion);
		} catch (IOException e) {
			result = null;
			ReportLogger.getLogger().error("XML", e);
		} finally {
			try {
				if (bais != null) {
					bais.close();
				}
			} catch (Exception e) {
				ReportLogger.getLogger().error("XML", e);
			}
		}
		return result;
	}
	
	/**
	 * Target release for every overload that takes no upgradeToVersion; being static, it is the
	 * same for all callers.
	 */
	private static ApplicationReleaseVersion defaultVersion = ApplicationReleaseVersion.defaultVersion;

	/**
	 * Use this Convenience routine to produces an JRom object based on a report
	 * content from our proprietary format.
	 * <P>
	 * Use this version to read basic reports.
	 * </P>
	 * 
	 * @param xmlStream Input stream for the incoming XML
	 * @param locale The locale for the report
	 * @return An JRom report based on a proprietary format
	 * @throws IOException Throws an IO exception
	 */
	public static ReportElement readReport(InputStream xmlStream, Locale locale) throws IOException {
		// Routes through the deprecated overload so that the given locale lands on a new
		// initialLoad environment.
		return readReport(xmlStream, locale, defaultVersion);
	}
	
	public static ReportElement readReport(InputStream xmlStream, XMLParseEnvironment environment) throws IOException {
		return readReport(xmlStream, environment, defaultVersion);
	}
	
	public static ReportElement readReport(InputStream xmlStream) throws IOException {
		return readReport(xmlStream, defaultVersion);
	}

	public static ReportElement readReport(InputStream xmlStream, ApplicationReleaseVersion upgradeToVersion) throws IOException {
		XMLParseEnvironment environment = new XMLParseEnvironment(Phase.initialLoad);
		return readReport(xmlStream, environment, upgradeToVersion);
	}
	@Deprecated
	public static ReportElement readReport(InputStream xmlStream, Locale locale, ApplicationReleaseVersion upgradeToVersion) throws IOException {
		XMLParseEnvironment environment = new XMLParseEnvironment(Phase.initialLoad);
		// A null locale here leaves the requested locale unset, and then the localized-report
		// check in the main read path makes no switch.
		environment.setLocale(locale);
		return readReport(xmlStream, environment, upgradeToVersion);
	}

	/**
	 * When true, the parsed DOM is normalized before elements are built; this merges the adjacent
	 * text nodes that characters() produces when the parser delivers one text run in several
	 * chunks.
	 */
	private static boolean okayNormalize = false;

	/**
	 * Static setter, so it changes normalization for every later read in the process.
	 */
	public static void setOkayNormalize(boolean val){
		okayNormalize = val;
	}

	public static ReportElement readReport(InputStream xmlStream, XMLParseEnvironment environment, ApplicationReleaseVersion upgradeToVersion) throws IOException {
		ReportElement reportElement = null;
		if (environment == null) {
			environment = new XMLParseEnvironment(Phase.initialLoad);
		}
		try {
			// The null source file would only reach the sourceFile attribute of a LazyEmbeddedData
			// placeholder, and none is made because Data skipping is turned off just below.
			ReportParsingHandler handler = new ReportParsingHandler(null);

			// Hardcoded for now
			handler.setInsideSkippedDataNow(false);
			// With skipping off, Data elements and their content are kept in full in the DOM
			// instead of being replaced by a placeholder.
			handler.setSkipsDataAlways(false);
		
			// The SAX parser is borrowed from the shared pool and handed back right after parsing.
			SAXParser p = XMLParserPool.getInstance().getSAXParser();
			p.parse(xmlStream, handler);
			XMLParserPool.getInstance().release(p);
			xmlStream.close();
	
			Document doc = handler.getDocument();
			if(okayNormalize){
			}
			if(okayNormalize){
				doc.normalize();
			}
			// Turns the DOM into elements, converts an SASReport to upgradeToVersion and sets its
			// namespace.
			reportElement = readReport(doc, environment, upgradeToVersion);
			// A fatal flag on the environment becomes a plain Exception, which the catch below
			// rewraps as an IOException carrying this message.
			if (environment.getFatal()) {
				String message = "One or more fatal errors occurred while attempting to open the report.";
				throw new Exception(message);
			}

			if (reportElement instanceof SASReport ) {
				SASReport report = (SASReport)reportElement;

				// The requested locale name is the environment's locale when one is set, otherwise
				// the report's created locale; a switch is attempted only when it differs from the
				// current locale, ignoring case.
				if ( LocalizeUtils.isLocalized( report )) {
	
					String currentLocaleName = report.getCurrentLocale();
					String requestedLocaleName = report.getCreatedLocale();
					Locale requestedLocale = environment.getLocale();
					if (requestedLocale != null) {
						requestedLocaleName = LocalizeUtils.localeToLocaleName(requestedLocale);
					}
	
					if (!currentLocaleName.equalsIgnoreCase(requestedLocaleName)) {
						// When the environment locale is null, switchLocale receives null and
						// returns without changing anything, e.g. current "en_US" against created
						// "fr" with no environment locale leaves the report in en_US.
						switchLocale(report, requestedLocale);
					} 
	
				}
			}
		}
		catch ( Exception e ) {
			// Every failure, including an IOException from the DOM step, is rewrapped once more;
			// an empty message is replaced with the localized text for this key.
			String message = e.getMessage();
			if ( Utils.isEmpty(message) ) {
				message = Utils.getMessage("bireport.models.xml.read.report.stream.txt");
			}
			ReportLogger.getLogger().warn(message);
			throw new IOException( message, e );
		} finally {
			try {
				// The stream is closed again on every path, parse failures included; if this close
				// throws, its IOException replaces any exception thrown from the try block.
				xmlStream.close();
			} catch (Exception ioe) {
				String msg = Utils.getMessage("bireport.models.xml.read.file.close.txt");
				ReportLogger.getLogger().error(msg);
				throw new IOException(msg, ioe);
			}
		}
		return reportElement;
	}
	




	/**
	 * Produces an JRom object based on a report content from our proprietary
	 * format. <BR/>
	 * Note that certain exceptions which are Jrom specific may be thrown and
	 * the caller is encouraged to watch for "IOException" in general so that any
	 * other error can bubble up.
	 * 
	 * @param document A dom document
	 * @param environment The parse environment
	 * @return An JRom report
	 */
	private static ReportElement readReport(Document document, XMLParseEnvironment environment, ApplicationReleaseVersion upgradeToVersion) throws IOException {
		if (environment == null) {
			environment = new XMLParseEnvironment(Phase.initialLoad);
		}

		XMLParse xmlSpec = new XMLParse(environment);
		ReportElement reportElement;
		try {
			// The target release is recorded on the environment first, so it is already set when
			// createJRomFromDOM receives that environment.
			environment.setDesiredVersion(upgradeToVersion);
			reportElement = xmlSpec.createJRomFromDOM(document, environment);
		} catch (com.ralnoro.bireport.models.xml.XMLReportParseException e) {
			throw new IOException(e);
		}
		
		boolean isSASReport = reportElement instanceof SASReport;
		// Non-SASReport elements come back as parsed: no conversion, modified reset, locale or
		// created-version handling.
		if (!isSASReport) { return reportElement; }
		SASReport sasReport = (SASReport)reportElement;
		try {
			// A ConversionException becomes an IOException with the same message and cause,
			// matching this method's declared contract.
			convertAndDetermineSchema(sasReport, upgradeToVersion);
		} catch (ConversionException ex) {
			throw new IOException(ex.getMessage(), ex);
		}
		
		reportElement = sasReport;
		// Cleared after conversion, so a freshly read report starts unmodified whatever the
		// conversion step changed.
		sasReport.setModified(false);
		// Takes the environment's locale as is, which may be null when no caller set one.
		sasReport.setLocale(environment.getLocale());

		if (sasReport.getCreatedVersion() == null) {
			if (sasReport.getVersionOnRead() == null) {
				sasReport.setCreatedVersion(RomXMLConstants.DEFAULT_SCHEMA_VERSION);
			} else {
				sasReport.setCreatedVersion(sasReport.getVersionOnRead().toString());
			}
		}
		
		return reportElement;
	}

	/*
	 * The READ path
	 */

	@Deprecated
	public static class ReportParsingHandler extends DefaultHandler {

		private Document document;
		private String sourceFile;
		/**
		 * Null means no element has started yet, so the next element becomes the document root.
		 */
		private Node currentNode = null;
		/**
		 * Defaults to skipping Data content; the main read path turns this off before parsing.
		 */
		private boolean skipsDataAlways = true;
		private boolean insideSkippedDataNow = false;
		private static final String skipDataElementName = "Data";
		/**
		 * Stored only through its setter and not read by any of the parse callbacks.
		 */
		private XMLParseEnvironment environment = null;
		
		public ReportParsingHandler(String sourceFileName) {
			this.sourceFile = sourceFileName;
		}

		public Document getDocument() {
			return this.document;
		}

		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			
			// While inside a skipped Data element, every nested start tag is ignored, so
			// currentNode stays on the placeholder.
			if ( isInsideSkippedDataNow() )
				return;
			
			// Matches on the exact qualified name, so a prefixed tag such as "x:Data" is not
			// skipped.
			if ( this.skipsDataAlways && qName.compareTo(ReportParsingHandler.skipDataElementName) == 0 ) {
				setInsideSkippedDataNow( true );
				// When Data is the root there is no parent for a placeholder; it falls through and
				// is added as an ordinary element while the skip flag stays set, so its content is
				// still dropped.
				if ( this.currentNode != null ) {
					Element lazyElement = this.document.createElement("LazyEmbeddedData");
					lazyElement.setAttribute("sourceFile", this.sourceFile);
					
					this.currentNode.appendChild(lazyElement);
					// Moving into the placeholder lets the matching Data end tag pop back to the
					// placeholder's parent.
					this.currentNode = lazyElement;
					return;
				}
			}

			// Elements and attributes are created by qualified name through non-namespace-aware
			// DOM calls, so prefixes stay part of the names.
			Element addNode = this.document.createElement(qName);
			if (this.currentNode == null) {
				this.document.appendChild(addNode);
			}
			else {
				this.currentNode.appendChild(addNode);
			}
			for ( int cnter = 0; cnter < attributes.getLength(); cnter++ ) {
				addNode.setAttribute(attributes.getQName(cnter),
						attributes.getValue(cnter));
			}
			this.currentNode = addNode;
		}

		public void endElement(String uri, String localName, String qName) {
			
			// Only the end tag named Data leaves skip mode and pops one level; other end tags
			// inside are ignored because their start tags never moved currentNode.
			if ( isInsideSkippedDataNow() ) {
				if ( qName.compareTo(ReportParsingHandler.skipDataElementName) == 0 ) {
					setInsideSkippedDataNow( false );
					this.currentNode = this.currentNode.getParentNode();
				}
			}
			else
				this.currentNode = this.currentNode.getParentNode();
		}

		/**
		 * Each chunk, whitespace included, becomes its own text node; a failure such as text with
		 * no current node is logged and that chunk is dropped.
		 */
		public void characters(char ch[], int start, int length) {
			if ( isInsideSkippedDataNow() )
				return;
			
			try {
				this.currentNode.appendChild(this.document.createTextNode(new
								String(ch, start, length)));
			} catch ( Exception e ) {
				ReportLogger.getLogger().error("Problems in parsing", e);
			}
		}

		/**
		 * A fresh Document is made for each parse; if getting a builder fails, document is left as
		 * it was and later callbacks that use it will fail.
		 */
		public void startDocument() {
			try {
				DocumentBuilder db = XMLParserPool.getInstance().getDocumentBuilder();
				document = db.newDocument();
				XMLParserPool.getInstance().release(db);
			} catch (ParserConfigurationException ex) {
				ReportLogger.getLogger().error("XML", ex);
			}
		}

		/**
		 * Getter for the field insideSkippedDataNow
		 */
		public boolean isInsideSkippedDataNow() {
			return this.insideSkippedDataNow;
		}
		
		public void setInsideSkippedDataNow(boolean skippingData) {
			this.insideSkippedDataNow = skippingData;
		}

		public boolean isSkipsDataAlways() {
			return skipsDataAlways;
		}

		public void setSkipsDataAlways(boolean skipsDataAlways) {
			this.skipsDataAlways = skipsDataAlways;
		}

		public void setEnvironment(XMLParseEnvironment environment) {
			this.environment = environment;
		}
		
		public XMLParseEnvironment getEnvironment() {
			return this.environment;
		}
		
	}

	//============================================================================
	//============================================================================
	//============================================================================
	//
	// Schema version handling. 
	
	public static void convertAndDetermineSchema(SASReport sasReport, ApplicationReleaseVersion upgradeToVersion) throws ConversionException {
		
		Converter c = new Converter();
		c.convertIfNecessary(sasReport, upgradeToVersion);
		
		XmlSchemaVersion xmlns = versionToSchema(upgradeToVersion);
		sasReport.setXmlns(xmlns);
	}
	
	
	/**
	 * Development and release schema numbers; 4,1,3 appears for both schema75Development and
	 * schema84Development, and 4,1,4 for both schema75Release and schema84.
	 */
	private static final XmlSchemaVersion schema71Development = new XmlSchemaVersion(3,2,1,null);
	private static final XmlSchemaVersion schema72Development = new XmlSchemaVersion(3,2,3,null);
	private static final XmlSchemaVersion schema73Development = new XmlSchemaVersion(3,2,5,null);
	private static final XmlSchemaVersion schema74Development = new XmlSchemaVersion(3,3,1,null);

	private static final XmlSchemaVersion schema61 = new XmlSchemaVersion(3,0,0,null);
	private static final XmlSchemaVersion schema62 = new XmlSchemaVersion(3,1,0,null);
	private static final XmlSchemaVersion schema63 = new XmlSchemaVersion(3,1,1,null);
	private static final XmlSchemaVersion schema64 = new XmlSchemaVersion(3,2,0,null);
	private static final XmlSchemaVersion schema71 = new XmlSchemaVersion(3,2,2,null);
	private static final XmlSchemaVersion schema72 = new XmlSchemaVersion(3,2,4,null);
	private static final XmlSchemaVersion schema73 = new XmlSchemaVersion(3,2,6,null);
	private static final XmlSchemaVersion schema74 = new XmlSchemaVersion(3,3,2,null);
	private static final XmlSchemaVersion schema75Development = new XmlSchemaVersion(4,1,3,null);
	private static final XmlSchemaVersion schema75Release = new XmlSchemaVersion(4,1,4,null);
	private static final XmlSchemaVersion schema81Development = new XmlSchemaVersion(4,0,1,null);
	private static final XmlSchemaVersion schema82Development = new XmlSchemaVersion(4,0,3,null);
	private static final XmlSchemaVersion schema83Development = new XmlSchemaVersion(4,1,1,null);
	private static final XmlSchemaVersion schema84Development = new XmlSchemaVersion(4,1,3,null);


	private static final XmlSchemaVersion schema81 = new XmlSchemaVersion(4,0,2,null);
	private static final XmlSchemaVersion schema82 = new XmlSchemaVersion(4,1,0,null);
	private static final XmlSchemaVersion schema83 = new XmlSchemaVersion(4,1,2,null);
	private static final XmlSchemaVersion schema84 = new XmlSchemaVersion(4,1,4,null);
	
	/**
	 * Tests by reference equality against the release constants; V75 and V75OLD both give
	 * schema75Release, and any other value, null included, gets RomXMLConstants.defaultSchema.
	 * Example: V82 gives 3-part 4,1,0.
	 */
	public static XmlSchemaVersion versionToSchema(ApplicationReleaseVersion upgradeToVersion) {

		if(upgradeToVersion == ApplicationReleaseVersion.V61)
			return schema61;
		if(upgradeToVersion == ApplicationReleaseVersion.V62)
			return schema62;
		if(upgradeToVersion == ApplicationReleaseVersion.V63)
			return schema63;
		if(upgradeToVersion == ApplicationReleaseVersion.V64)
			return schema64;
		if(upgradeToVersion == ApplicationReleaseVersion.V71)
			return schema71;
		if(upgradeToVersion == ApplicationReleaseVersion.V72)
			return schema72;
		if(upgradeToVersion == ApplicationReleaseVersion.V73)
			return schema73;
		if(upgradeToVersion == ApplicationReleaseVersion.V74)
			return schema74;
		if(upgradeToVersion == ApplicationReleaseVersion.V75)
			return schema75Release;
		if(upgradeToVersion == ApplicationReleaseVersion.V75OLD)
			return schema75Release;
		
		if(upgradeToVersion == ApplicationReleaseVersion.V81)
			return schema81;
		if(upgradeToVersion == ApplicationReleaseVersion.V82)
			return schema82;
		if(upgradeToVersion == ApplicationReleaseVersion.V83)
			return schema83;

		return RomXMLConstants.defaultSchema;
	}
	/**
	 * Compares the toStringNoNonce text of both sides, so a null version throws. Development and
	 * release numbers map to the same release, e.g. 3,2,1 and 3,2,2 both give V71; no two tested
	 * constants share numbers, so test order does not change the result.
	 */
	public static ApplicationReleaseVersion schemaToVersion(XmlSchemaVersion version) {

		if(schema71Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V71;
		if(schema72Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V72;
		if(schema73Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V73;
		if(schema74Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V74;
		if(schema61.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V61;
		if(schema62.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V62;
		if(schema63.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V63;
		if(schema64.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V64;
		if(schema71.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V71;
		if(schema72.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V72;
		if(schema73.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V73;
		if(schema74.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V74;
		if(schema81Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V81;
		if(schema82Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V82;
		if(schema83Development.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V83;

		if(schema81.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V81;
		if(schema82.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V82;
		if(schema83.toStringNoNonce().equals(version.toStringNoNonce()))
			return ApplicationReleaseVersion.V83;

		// Any unmatched schema falls back to V75; V75 itself round-trips this way, since
		// versionToSchema(V75) gives 4,1,4, which none of the tests above match.
		return ApplicationReleaseVersion.V75;
	}
	
	//============================================================================
	//============================================================================
	//============================================================================
	//
	// Locale switching 
	
	private static void switchLocale(SASReport rpt, Locale locale) {
		if (rpt.getLocalization() == null) {
			return;
		}

		if (locale != null) {
			
			String requestedLocaleName = LocalizeUtils.localeToLocaleName(locale);
			com.ralnoro.bireport.models.localization.Locale fallback = LocalizeUtils.findBestLocale(rpt, requestedLocaleName);
			
			if (fallback != null) {
				
				String localeName = fallback.getLocaleName();
				String currentLocale = rpt.getCurrentLocale();
	
				// Unlike the caller's check, this comparison is case-sensitive. Example:
				// requesting fr_CA on an en_US report switches only if the best match found is a
				// different locale such as fr; a best match of en_US leaves it unchanged.
				if (!currentLocale.equals(localeName)) {
					LocalizeUtils.switchLocale( rpt, localeName );
				}
			} 
		}
	}
	
	//============================================================================
	//============================================================================
	//============================================================================
	//
	// Some utility methods 
	
	/**
	 * Convenience method to give the caller an XML string represented
	 * by a jrom element.
	 */
	public static String getXMLAsString ( ReportElement re ) {
		return getXMLAsString( re, new XMLParseEnvironment(Phase.initialLoad));
	}
	
	/**
	 * Write failures are logged and whatever bytes were written before the failure are still
	 * decoded and returned.
	 */
	public static String getXMLAsString ( ReportElement re, XMLParseEnvironment environment ) {
		
		ByteArrayOutputStream baos = null;

		try{
			baos = new ByteArrayOutputStream();
			XML.writeReport ( re, baos, environment );
		} catch (Exception e) {
			ReportLogger.getLogger().error("XML", e);
		}
		
		try{
			if (baos == null)
				return null;
			// Decoding with CHAR_SET; a decoding failure is swallowed and yields null.
			return baos.toString(CHAR_SET);
		} catch ( Exception e ) {}
		return null;
	}
	
	/**
	 * Same pattern as the ReportElement version, but through the ROM write path with its debug
	 * serializer and no version stamping.
	 */
	public static String getXMLAsString ( RomReportElement re ) {
		
		ByteArrayOutputStream baos = null;

		try{
			baos = new ByteArrayOutputStream();
			XML.writeReport ( re, baos );
		} catch (Exception e) {
			ReportLogger.getLogger().error("XML", e);
		}
		
		try{
			if (baos == null)
				return null;
			return baos.toString(CHAR_SET);
		} catch ( Exception e ) {}
		return null;
	}
	
}
