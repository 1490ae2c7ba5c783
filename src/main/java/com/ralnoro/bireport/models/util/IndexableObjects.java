/*
 * Reads report XML as a forward stream of StAX events to pull out four things: a version summary,
 * the related objects a report points at (tables, map providers, target reports, images),
 * indexable names (table names, data item xrefs, chart types), and a rewritten copy of the report
 * with some of those references replaced. Each scanning method opens its own reader on the given
 * stream, walks it once, and hands whole sections to private helpers that consume events up to the
 * section's end tag. SimpleLocation builds an ordinal path such as
 * /SASReport/DataSources[1]/DataSource[2] as start and end events pass. getRelatedObjects uses
 * that path in its keys, and updateRelatedObjects compares it with the 'xpath' of a replacement
 * entry. Scans end early at Localization, History or SASReportState; getReportVersionSummary stops
 * only at SASReportState.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.Conversion;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.version.ReportVersionSummary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.codehaus.stax2.XMLEventReader2;
import org.codehaus.stax2.XMLOutputFactory2;

/**
 * Has no instance fields; the scanning helpers receive their reader, location and result
 * collections as arguments, so calls on different streams share only the constant names and sets.
 */
public class IndexableObjects {
	/**
	 * Keys of the outer maps returned by the public methods: getIndexableObjects fills charttypes,
	 * dataitems and tablenames, while getRelatedObjects fills table, report, image and
	 * mapProvider. A key is present only when at least one entry was found for it.
	 */
	public static final String Key_CharTypes = "charttypes";
	public static final String Key_DataItems = "dataitems";
	public static final String Key_TableNames = "tablenames";
	public static final String Key_Table = "table";
	public static final String Key_Report = "report";
	public static final String Key_Image = "image";
	public static final String Key_MapProvider = "mapProvider";
	
	/**
	 * Element names are compared with QName.toString(), which is the bare local name only for
	 * elements without a namespace URI; an element that reports a namespace yields "{uri}Name" and
	 * matches none of these.
	 */
	private static final String ACTIONS = "Actions";
	private static final String CONDITIONS = "Conditions";
	private static final String CONVERSION = "Conversion";
	private static final String CUSTOM_SORTS = "CustomSorts";
	private static final String DATA_DEFINITIONS = "DataDefinitions";
	private static final String DATA_ITEM = "DataItem";
	private static final String DATA_SOURCE_MAPPINGS = "DataSourceMappings";
	private static final String DATA_SOURCE = "DataSource";
	private static final String MODEL_DATA_SOURCE = "ModelDataSource";
	private static final String DATA_SOURCES = "DataSources";
	private static final String MODEL_DATA_SOURCES = "ModelDataSources";
	private static final String EXPORT_PROPERTIES = "ExportProperties";
	private static final String EXPRESSION = "Expression";
	private static final String GRAPH = "Graph";
	private static final String GRAPH_NAMES = "GraphNames";
	private static final String GROUPINGS = "Groupings";
	private static final String GROUPING_PARAMETER = "GroupingParameter";
	private static final String HISTORY = "History";
	private static final String IMAGE = "Image";
	private static final String IN_MEMORY_RESOURCE = "InMemoryResource";
	private static final String CAS_RESOURCE = "CasResource";
	private static final String GENERATED_RESOURCE = "GeneratedResource";
	private static final String GEO_INFO = "GeoInfo";
	private static final String INTERACTIONS = "Interactions";
	private static final String LEVEL = "Level";
	private static final String LOCALIZATION = "Localization";
	private static final String MEDIA_DEFINITION_RESOURCE = "MediaDefinitionResource";
	private static final String MEDIA_SCHEMES = "MediaSchemes";
	private static final String MEDIA_TARGETS = "MediaTargets";
	private static final String MULTIDIMENSIONAL_DATA_ITEM = "MultidimensionalDataItem";
	private static final String NAVIGATION_ACTION = "NavigationAction";
	private static final String PROMPT_DEFINITIONS = "PromptDefinitions";
	private static final String PROPERTIES = "Properties";
	private static final String RELATIONAL_DATA_ITEMS = "RelationalDataItem";
	private static final String REPORT_PARTS = "ReportParts";
	private static final String SAS_PROCESS_CONTAINER = "SASProcessContainer";
	private static final String SAS_REPORT = "SASReport";
	private static final String SAS_REPORT_STATE = "SASReportState";
	private static final String SORT_LEVEL = "SortLevel";
	private static final String TRANSFORM = "Transform"; 
	private static final String VERSION = "Version";
	private static final String VALUE_ELEMENT = "Value";	// Not the value attribute
	private static final String VIEW = "View";
	private static final String VISUAL_ELEMENTS = "VisualElements";
	
	/**
	 * Returns the XML event reader object.
	 * @param inputStream to the source of the report
	 * @return XML event reader
	 */
	public static XMLEventReader2 getReader(InputStream inputStream) throws ReportXmlUtilException {
		// Each scanning method in this class gets its reader here and closes it in a finally
		// block, ignoring any error raised by close.
		return ReportXmlUtil.getReader(inputStream);
	}

	// Referenced regex
	private static final Pattern COLUMN_PATTERN = Pattern.compile("\\$\\{[a-z]+[1-9][0-9]*(,[a-zA-Z0-9]+)?\\}");

	// Hash Sets for finding targeted tags. Only the sections that XMLSASReport writes after
	// ModelDataSources end a scan; names such as Conditions or Properties also occur nested.
	private static final Set<String> PAST_PROCESSING_RELATED_OBJECTS = new HashSet<String>() {{
		add(LOCALIZATION);
		add(HISTORY);
		add(SAS_REPORT_STATE);
	}};
	
	/**
	 * Holds the same three names as the set above; getIndexableObjects checks start tags against
	 * this set and end tags against the other, so both checks stop at the same names.
	 */
	private static final Set<String> PAST_PROCESSING_INDEXABLE_OBJECTS = new HashSet<String>() {{
		add(LOCALIZATION);
		add(HISTORY);
		add(SAS_REPORT_STATE);
	}};
	
	/**
	 * The only NavigationAction type that replaceNavigationAction rewrites; an action of any other
	 * type is written back as it was.
	 */
	private static final String REPORT = "report";

	// XML Attribute names
	private static final QName BASE = QName.valueOf("base");
	private static final QName EXTERNAL_REFERENCE = QName.valueOf("xref");
	private static final QName FILE = QName.valueOf("file");
	private static final QName FINAL_VERSION = QName.valueOf("finalVersion");
	private static final QName KEY = QName.valueOf("key");
	private static final QName LABEL = QName.valueOf("label");
	private static final QName LAST_NONCE = QName.valueOf("lastNonce");
	private static final QName NAME = QName.valueOf("name");
	private static final QName PARAMETER = QName.valueOf("parameter");
	private static final QName REF = QName.valueOf("ref");
	private static final QName RESOURCE_NAME = QName.valueOf("resourceName");
	private static final QName SERVER = QName.valueOf("server");
	private static final QName LIBRARY = QName.valueOf("library");
	private static final QName TABLE = QName.valueOf("table");
	private static final QName START_VERSION = QName.valueOf("startVersion");
	private static final QName TYPE = QName.valueOf("type");
	private static final QName UNIQUE_LEVEL_NAME = QName.valueOf("uniqueLevelName");
	private static final QName VALUE = QName.valueOf("value");
	private static final QName XMLNS = QName.valueOf("xmlns");
	// Graph Names
	private static final QName GRAPH_TYPE = QName.valueOf("graphType");
	private static final QName SOURCE = QName.valueOf("source");
	// Map Providers
	private static final QName REGION_MAP_PROVIDER = QName.valueOf("regionMapProvider");
	// Data Source
	private static final QName DS_TYPE = QName.valueOf("type");
	/**
	 * replaceDataSource writes the label attribute under this name first and skips any original
	 * attribute equal to it, so the rewritten element carries a single label.
	 */
	private static final QName DS_LABEL = QName.valueOf("label");
	
	/**
	 * Progress states for the sections in updateRelatedObjects: NOT_YET until the section's start
	 * tag, PROCESSING inside it, DONE after its end tag.
	 */
	private static final int NOT_YET = -1;
	private static final int PROCESSING = 0;
	private static final int DONE = 1;

	/**
	 * Gets the version summary of the report.
	 * @param in an input stream returned from the backend provider for the report
	 * @return a new version summary object representing the summary of the versioning design of the report
	 */
	public ReportVersionSummary getReportVersionSummary(final InputStream in) throws ReportXmlUtilException {
		// Reads up to the first SASReportState and keeps the last value seen for each field: the
		// release looked up from a SASReport xmlns attribute, the lastNonce of a Version element,
		// and the latest Conversion with its Transform keys. Fields never found keep their
		// defaults: INVALID release, null nonce, null conversion, and null transforms when no
		// Transform was seen.
		final XMLEventReader2 reader = getReader(in);
		ApplicationReleaseVersion releasedVersion = ApplicationReleaseVersion.INVALID;
		String nonce = null;
		Conversion conversion = null;
		List<Transform> transforms = null;
		
		try {
			while (reader.hasNext()) {
				XMLEvent xmlEvt = reader.nextEvent();
				if (xmlEvt.isStartElement()) {
					StartElement sElem = (StartElement) xmlEvt;
					String sElemName = sElem.getName().toString();
					if (SAS_REPORT.equals(sElemName)) {
						Attribute attr = sElem.getAttributeByName(XMLNS);
						if (attr != null) {
							String attrVal = attr.getValue();
							releasedVersion = ApplicationReleaseVersion.lookupRelease(attrVal);
						}
					} else if (VERSION.equals(sElemName)) {
						Attribute attr = sElem.getAttributeByName(LAST_NONCE);
						if (attr != null) {
							String attrVal = attr.getValue();
							if (attrVal != null) {
								nonce = attrVal;
							}
						}
					} else if (CONVERSION.equals(sElemName)) {
						Attribute attr = sElem.getAttributeByName(START_VERSION);
						Attribute attr2 = sElem.getAttributeByName(FINAL_VERSION);
						// A missing startVersion or finalVersion attribute is passed to Conversion
						// as null.
						conversion = new Conversion(attr == null ? null : attr.getValue(), attr2 == null ? null : attr2.getValue());
						
						// A later Conversion discards the transforms gathered for an earlier one,
						// so the summary pairs the last Conversion with only its own transforms;
						// once a list exists, a Conversion without Transform elements leaves it
						// empty rather than null.
						if (transforms != null) {
							transforms.clear();
						}
						// Makes the create-or-clear step run once per Conversion, at its first
						// Transform, so the following Transform elements append to the same list.
						boolean processTransforms = false;
						// The inner loop consumes every event up to the matching </Conversion>, so
						// Transform elements at any depth inside it are collected here and never
						// reach the outer loop; if the stream ends first, both loops stop.
						while (reader.hasNext()) {
							xmlEvt = reader.nextEvent();
							if (xmlEvt.isEndElement() && CONVERSION.equals(((EndElement) xmlEvt).getName().toString())) {
								break;
							}	else if (xmlEvt.isStartElement()) {
								sElem = (StartElement) xmlEvt;
								if (TRANSFORM.equals(sElem.getName().toString())) {
									if (!processTransforms) {
										processTransforms = true;
										if (transforms == null) {
											transforms = new ArrayList<Transform>();
										}	else {
											transforms.clear();
										}
									}
									// A Transform without a key attribute is passed over.
									attr = sElem.getAttributeByName(KEY);
									if (attr != null) {
										String attrVal = attr.getValue();
										if (attrVal != null) {
											transforms.add(new Transform(attrVal));
										}
									}
								}
							}
						}
					} else if (SAS_REPORT_STATE.equals(sElemName)) {
						// History comes after every other section but the report state, so reading stops there.
						break;
					}
				}
			}
		}	catch (Exception e) {
			// Any exception, runtime ones included, is wrapped, so callers see only
			// ReportXmlUtilException.
			throw new ReportXmlUtilException("Failed to read the version and history of the report.", e);
		}	finally {
			try {
				// A failure on close is swallowed so that it neither hides the returned summary
				// nor replaces the exception already being thrown.
				reader.close();
			} catch (Exception e) {
				// Do nothing
			}
		}

		return new ReportVersionSummary(releasedVersion, nonce, conversion, transforms);
	}
	
	/**
	 * Gets the list of objects related to this report. 
	 * The types of objects are images, reports, tables and map providers.
	 * @param input an input stream returned from the backend provider for the report
	 * @param usage indicating what kind of information this method is collecting
	 * @return the related objects as a map of             
	 * 	<table summary="related objects">
	 * 		<tr><td>table name or uri</td><td>table name or uri</td></tr>
	 * 	</table>
	 */
	public static Map<String, Map<String, String>> getRelatedObjects(final InputStream input, final ReportXmlUtil.RelatedObjectsUsage usage) throws ReportXmlUtilException {
		// Keys in each inner map are "name|xpath": name is the owning data source, action or image
		// name ("?" when the attribute is absent), and xpath is the path of the element that holds
		// the reference, e.g. "ds3|/SASReport/DataSources[1]/DataSource[1]/CasResource[1]". Values
		// are the references themselves: a server/library/table string, an SBIP path, a map
		// provider id, a report value or an image file.
		final XMLEventReader2 reader = getReader(input);
		final Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
		final SimpleLocation location = new SimpleLocation();
		
		// RELATIONSHIP drops images; ASTORE keeps only the tables of ModelDataSources and skips
		// DataSources, Actions, VisualElements and the model map providers. Any other usage
		// collects everything.
		final boolean includeImage = usage != ReportXmlUtil.RelatedObjectsUsage.RELATIONSHIP;
		final boolean astore = usage == ReportXmlUtil.RelatedObjectsUsage.ASTORE;
		
		try {
			while (reader.hasNext()) {
				final XMLEvent xmlEvt = reader.nextEvent();
				if (xmlEvt.isStartElement()) {
					StartElement sElem = (StartElement) xmlEvt;
					// The location must see every start and end event or the key paths drift, so
					// the section helpers update the same SimpleLocation and return just after
					// popping the section's own end tag; the outer loop then resumes at the next
					// sibling.
					location.processStartElement(sElem);
					final String sElemName = sElem.getName().toString();
					if (!astore && DATA_SOURCES.equals(sElemName)) { // Tables and non-Astore data content
						// Extract the tables
						final List<Entry<String, String>> tables = new ArrayList<Entry<String, String>>();
						final List<Entry<String, String>> mapProviders = new ArrayList<Entry<String, String>>();
						processDataSources(reader, location, DATA_SOURCE, DATA_SOURCES, tables, mapProviders);
						capture(result, tables, Key_Table);
						capture(result, mapProviders, Key_MapProvider);
					} else if (!astore && ACTIONS.equals(sElemName)) {  // Reports
						final List<Entry<String, String>> reports = processActions(reader, location);
						capture(result, reports, Key_Report);
					} else if (!astore && includeImage && VISUAL_ELEMENTS.equals(sElemName)){  // Images
						final List<Entry<String, String>> images = processVisualElements(reader, location);
						capture(result, images, Key_Image);
					} else if (MODEL_DATA_SOURCES.equals(sElemName)) {  // Tables - Astore and non-Astore
						final List<Entry<String, String>> tables = new ArrayList<Entry<String, String>>();
						final List<Entry<String, String>> mapProviders = new ArrayList<Entry<String, String>>();
						processDataSources(reader, location, MODEL_DATA_SOURCE, MODEL_DATA_SOURCES, tables, mapProviders);
						capture(result, tables, Key_Table);
						
						if (! astore) {
							capture(result, mapProviders, Key_MapProvider);
						}
					} else if (PAST_PROCESSING_RELATED_OBJECTS.contains(sElemName)) {
						break;
					}
				} else if (xmlEvt.isEndElement()){
					// End tags outside the handled sections still pop the location, keeping the
					// sibling ordinals of later sections right.
					location.processEndElement();
				}
			}
		}	catch (Exception e) {
			throw new ReportXmlUtilException("Failed to read the content of the report.", e);
		}	finally {
			try {
				reader.close();
			} catch (Exception e) {
				// Do nothing
			}
		}
		return result;
	}

	// Captures the related object collected
	private static void capture(Map<String, Map<String, String>> result, List<Entry<String, String>> elements, String key) {
		// Null or empty lists add nothing, so an outer key appears only after a non-empty list.
		// Entries go into a LinkedHashMap in list order; a repeated key keeps its first position
		// but takes the later value.
		if (elements != null && !elements.isEmpty()) {
			Map<String, String> typeResult;
			if (result.containsKey(key)) {
				typeResult = result.get(key);
			}	else {
				typeResult = new LinkedHashMap<String, String>();
				result.put(key, typeResult);
			}
			for (Entry<String, String> table : elements) {
				typeResult.put(table.getKey(), table.getValue());
			}
		}
	}
	
	// Finds all the data sources and dispatches the processing of each.
	private static void processDataSources(XMLEventReader2 reader, SimpleLocation location, String toFind, String toEnd,
		List<Entry<String, String>> tables, List<Entry<String, String>> mapProviders) throws XMLStreamException {
			// Runs until the end tag of toEnd (DataSources or ModelDataSources), handing each
			// toFind child to processDataSource with its name attribute, or "?" when there is
			// none. processDataSource consumes through that child's end tag, so this loop sees
			// only the section's other events. The end event pops the location before the check,
			// so the section element is already off the path when this returns.
			while (reader.hasNext()) {
				final XMLEvent xmlEvt = reader.nextEvent();
				if (xmlEvt.isStartElement()) {
					final StartElement sElem = (StartElement) xmlEvt;
					location.processStartElement(sElem);
					final String sElemName = sElem.getName().toString();
					if (toFind.equals(sElemName)) {
						Attribute attrName = sElem.getAttributeByName(NAME);
						final String dsName = attrName == null ? "?" : attrName.getValue();
						processDataSource(reader, location, dsName, toFind, tables, mapProviders);
					}
				} else if (xmlEvt.isEndElement()){
					location.processEndElement();
					String sElemName = ((EndElement) xmlEvt).getName().toString();
					if (toEnd.equals(sElemName)) {
						break;
					}
				}
			}
	}
	
	// Gathers the resources and map providers of this data source.
	private static void processDataSource(XMLEventReader2 reader, SimpleLocation location, String dsName, String toFind,
		List<Entry<String, String>> tables, List<Entry<String, String>> mapProviders) throws XMLStreamException {
		// Collects references until the first end tag named toFind. Each entry is keyed by the
		// data source name and the path of the resource element itself, since the location has
		// already been pushed for that element.
		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				location.processStartElement(sElem);
				final String sElemName = sElem.getName().toString();
				if (CAS_RESOURCE.equals(sElemName)) {
					final Attribute attrServer = sElem.getAttributeByName(SERVER);
					final Attribute attrLibrary = sElem.getAttributeByName(LIBRARY);
					final Attribute attrTable = sElem.getAttributeByName(TABLE);
					if (attrServer != null && attrLibrary != null && attrTable != null) {
						// With server="cas", library="Public" and table="CARS" this builds
						// "server=cas;library=Public;table=CARS", the same form replaceCasResource
						// builds and getUriMap parses; a CasResource missing any of the three
						// attributes is skipped.
						String tableRef = new StringBuilder().append("server=").append(attrServer.getValue()).append(";")
								.append("library").append("=").append(attrLibrary.getValue()).append(";")
								.append("table").append("=").append(attrTable.getValue()).toString();
						final SimpleEntry<String, String> tableInfo = 
								new SimpleEntry<String, String>(dsName + "|" + location.getXPath(), tableRef);
						tables.add(tableInfo);
					}
				}	else if (IN_MEMORY_RESOURCE.equals(sElemName)) {
					final Attribute attrTable = sElem.getAttributeByName(RESOURCE_NAME);
					if (attrTable != null) {
						String tableSbip = attrTable.getValue();
						if (tableSbip.startsWith("SBIP://") && tableSbip.endsWith("(Table)")) {
							final SimpleEntry<String, String> tableInfo = 
									new SimpleEntry<String, String>(dsName + "|" + location.getXPath(), tableSbip);
							tables.add(tableInfo);
						}
					}
				}	else if (GENERATED_RESOURCE.equals(sElemName)) {
					final Attribute attrTable = sElem.getAttributeByName(SOURCE);
					if (attrTable != null) {
						String tableSbip = attrTable.getValue();
						// The source of a generated resource is held to the same SBIP table test
						// as an in-memory resource name.
						if (tableSbip.startsWith("SBIP://") && tableSbip.endsWith("(Table)")) {
							final SimpleEntry<String, String> tableInfo = 
									new SimpleEntry<String, String>(dsName + "|" + location.getXPath(), tableSbip);
							tables.add(tableInfo);
						}
					}
				} else if (GEO_INFO.equals(sElemName)) {
					final Attribute attrMapProvider = sElem.getAttributeByName(REGION_MAP_PROVIDER);
					if (attrMapProvider != null) {
						String providerName = attrMapProvider.getValue();
						if (Utils.isNotEmpty(providerName)) {
							// A bare provider name becomes an id under /maps/providers/, so
							// "world" turns into "/maps/providers/world", while a value already
							// carrying that prefix is kept; replaceMapProvider later strips the
							// same prefix from orig-uri.
							final String id = providerName.startsWith("/maps/providers/")
									? providerName
									: "/maps/providers/" + providerName;
							final SimpleEntry<String, String> mapProviderInfo =
									new SimpleEntry<String, String>(dsName + "|" + location.getXPath(), id);
							mapProviders.add(mapProviderInfo);
						}
					}
				}
			} else if (xmlEvt.isEndElement()){
				location.processEndElement();
				final String sElemName = ((EndElement) xmlEvt).getName().toString();
				// The first end tag named toFind ends this data source, after the location has
				// been popped for it.
				if (toFind.equals(sElemName)) {
					break;
				}
			}
		}
	}

	// Gathers the navigation actions of this report, specifically those that target another report.
	private static List<Entry<String, String>> processActions(XMLEventReader2 reader, SimpleLocation location) throws XMLStreamException {
		// Collects NavigationAction elements whose type is "report" and that carry a value
		// attribute, the value being the target report. Other actions and other children of
		// Actions are passed over until </Actions>, which ends the loop once the location has been
		// popped.
		final List<Entry<String, String>> reports = new ArrayList<Entry<String, String>>();

		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				location.processStartElement(sElem);
				final String sElemName = sElem.getName().toString();
				
				if (NAVIGATION_ACTION.equals(sElemName)) {
					final Attribute attrType = sElem.getAttributeByName(TYPE);
					if (attrType != null) {
						final String value = attrType.getValue();
						if ("report".equals(value)) {
							final Attribute attrValue = sElem.getAttributeByName(VALUE);
							if (attrValue != null) {
								final Attribute attrName = sElem.getAttributeByName(NAME);
								reports.add(new SimpleEntry<String, String>
										((attrName == null ? "?" : attrName.getValue()) + "|" + location.getXPath(), attrValue.getValue()));
							}
						}
					}
				} 
			} else if (xmlEvt.isEndElement()){
				location.processEndElement();
				String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (ACTIONS.equals(sElemName)) {
					break;
				}
			}
		}
		return reports;
	}
	
	// Gathers the visual elements of this report and only collects the images explicitly included. Non image related content is ignored.
	private static List<Entry<String, String>> processVisualElements(XMLEventReader2 reader, SimpleLocation location) throws XMLStreamException {
		// Image elements whose file attribute passes isFilenameWeWant are keyed by name and path;
		// the loop ends after </VisualElements> has been popped from the location.
		final List<Entry<String, String>> images = new ArrayList<Entry<String, String>>();
		
		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				location.processStartElement(sElem);
				final String sElemName = sElem.getName().toString();
				
				if (IMAGE.equals(sElemName)) {
					final Attribute attrFile = sElem.getAttributeByName(FILE);
					if (attrFile != null) {
						final String value = attrFile.getValue();
						if (isFilenameWeWant(value)) {
							final Attribute attrName = sElem.getAttributeByName(NAME);
							images.add(new SimpleEntry<String, String>
								((attrName == null ? "?" : attrName.getValue()) + "|" + location.getXPath(), value));
						}
					}
				} 
			} else if (xmlEvt.isEndElement()){
				location.processEndElement();
				String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (VISUAL_ELEMENTS.equals(sElemName)) {
					break;
				}
			}
		}
		return images;
	}
	// Accepts any path with '/files' in it that is not an http or https URL.
	private static boolean isFilenameWeWant(final String value) {
		return value.contains("/files") &&
				! value.contains("http://") &&
				! value.contains("https://");  
	}

	// Returns the table, library, server and data source label information
	private static Map<String, String> getUriMap(final String uri) {
		// Splits on ";" and keeps the known parts: "server=cas;library=Public;table=CARS" gives
		// {server=cas, library=Public, table=CARS}. Unknown parts are ignored, a repeated part
		// keeps the last value, an "=" inside a value survives, and an empty string gives an empty
		// map.
		Map<String, String> uriMap = new HashMap<String, String>();
		for (String part: uri.split(";")) {
			if (part.startsWith("table=")) {
				uriMap.put("table", part.substring("table".length() + 1));
			}	else if (part.startsWith("library=")) {
				uriMap.put("library", part.substring("library".length() + 1));
			}	else if (part.startsWith("server=")) {
				uriMap.put("server", part.substring("server".length() + 1));
			}	else if (part.startsWith("dataSourceLabel=") || part.startsWith("datasourceLabel=")) {
				// "dataSourceLabel=" and "datasourceLabel=" have the same length, so one substring
				// call strips either prefix; the value is stored under "dsLabel".
				uriMap.put("dsLabel", part.substring("dataSourceLabel=".length()));
			}
		}
		return uriMap;
	}
	
	/**
	 * Updates the related objects in the report.
	 * @param input an input stream returned from the backend provider for the report
	 * @param output an output stream for the report
	 * @param replacementsMap old name and new name/uri for the related objects
	 */
	public static void updateRelatedObjects(final InputStream input, final OutputStream output, Map<String, Map<String, String>> replacementsMap) throws ReportXmlUtilException {
		// Uses multipleCasResource true, so CAS resources are matched on orig-uri alone, whatever
		// their path.
		updateRelatedObjects(input, output, replacementsMap, true);
	}
	
	/**
	 * Updates the related objects in the report.
	 * @param input an input stream returned from the backend provider for the report
	 * @param output an output stream for the report
	 * @param replacementsMap old name and new name/uri for the related objects
	 * @param multipleCasResource If true, CAS resources are replaced without confirming the xpath. Otherwise, the xpath must match.
	 */
	public static void updateRelatedObjects(final InputStream input, final OutputStream output, 
			final Map<String, Map<String, String>> replacementsMap, final boolean multipleCasResource) throws ReportXmlUtilException {
		// Copies the report event by event from input to output, rewriting start elements whose
		// references match a replacement entry. replacementsMap maps a data source, action or
		// image name to an entry with "orig-uri", "uri" and usually "xpath"; map providers and CAS
		// resources are matched by trying every entry instead. A replace helper that returns true
		// has already written the start element and its attributes, so the loop skips the copy;
		// the end tag and all other events are copied unchanged.
		final XMLEventReader2 reader = getReader(input);
		final XMLEventWriter writer = getWriter(output);
		final XMLEventFactory evtFac = getEventFactory();
		final SimpleLocation location = new SimpleLocation();

		String dsName = null;
		// Each section moves from NOT_YET to PROCESSING at its start tag and to DONE at its end
		// tag, so only the first DataSources, ModelDataSources, Actions and VisualElements
		// sections are rewritten; later ones are copied as they are.
		int isInDataSources = NOT_YET;
		int isModelTables = NOT_YET;
		int isReports = NOT_YET;
		int isImages = NOT_YET;
		
		try {
			while (reader.hasNext()) {
				XMLEvent xmlEvt = reader.nextEvent();
				if (xmlEvt.isStartElement()) {
					final StartElement sElem = (StartElement) xmlEvt;
					location.processStartElement(sElem);
					final String xpath = location.getXPath();
					final String sElemName = sElem.getName().toString();
					// This test comes first, so the rest of the document is copied verbatim and
					// the method returns; the finally block still closes the reader and the
					// writer.
					if (PAST_PROCESSING_RELATED_OBJECTS.contains(sElemName)) {
						// Nothing more to process
						writer.add(xmlEvt);
						while (reader.hasNext()) {
							xmlEvt = reader.nextEvent();
							writer.add(xmlEvt);
						}
						return;
					}	else if (isInDataSources == NOT_YET && DATA_SOURCES.equals(sElemName)) {
						// Find DataSources 
						isInDataSources = PROCESSING;
					}	else if (isInDataSources == PROCESSING) {
						if (DATA_SOURCE.equals(sElemName)) {
							// DataSource element (store off name)
							final Attribute attr = sElem.getAttributeByName(NAME);
							if (attr != null) {
								dsName = attr.getValue();
								// The entry is found by the data source name alone and must have
								// both uri and orig-uri; if replaceDataSource declines, the
								// original start element falls through to the copy below.
								if (replacementsMap.containsKey(dsName)) {
									final Map<String, String> replacementInfo = replacementsMap.get(dsName);
									if (replacementInfo.containsKey("uri") && replacementInfo.containsKey("orig-uri") && 
											replaceDataSource(writer, evtFac, sElem, dsName, replacementInfo)) {
										continue;
									}
								}
							}
						}	else if (GEO_INFO.equals(sElemName)) {
							boolean mapProviderReplaced = false;
							// Every entry whose xpath equals this element's path is tried in map
							// order, and the first one replaceMapProvider accepts wins. Each such
							// entry needs an orig-uri at least as long as "/maps/providers/",
							// since replaceMapProvider cuts that many characters off it.
							for (Map<String, String> replacementInfo : replacementsMap.values()) {
								if (pathIsOkay(replacementInfo, xpath) && replaceMapProvider(writer, evtFac, sElem, replacementInfo)) {
									// replace geo info name
									mapProviderReplaced = true;
									break;
								}
							}
							if (mapProviderReplaced) continue;
						} else if (CAS_RESOURCE.equals(sElemName)) {
							// IF server/library/table matches original server/library/table
							// REPLACE server/library/table with new server/library/table
							boolean casResourceReplaced = false;
							// When multipleCasResource is true the path is not checked, so any
							// entry whose orig-uri equals this element's server/library/table
							// string rewrites it, and one entry can rewrite several CAS resources;
							// otherwise the entry's xpath must match as well.
							for (Map<String, String> replacementInfo : replacementsMap.values()) {
								if (replacementInfo != null && (multipleCasResource || pathIsOkay(replacementInfo, xpath)) &&
										replaceCasResource(writer, evtFac, sElem, replacementInfo)) {
									// replace cas resource
									casResourceReplaced = true;
									break;
								}
							}
							if (casResourceReplaced) continue;
						}
					}	else if (isModelTables == NOT_YET && MODEL_DATA_SOURCES.equals(sElemName)) {
						// Find ModelDataSources 
						isModelTables = PROCESSING;
					}	else if (isModelTables == PROCESSING) {
						// Inside ModelDataSources only CAS resources are rewritten; the
						// ModelDataSource element is copied unchanged and only its name is
						// remembered.
						if (MODEL_DATA_SOURCE.equals(sElemName)) {
							// ModelDataSource element (store off name)
							final Attribute attr = sElem.getAttributeByName(NAME);
							if (attr != null) {
								dsName = attr.getValue();
							}
						}	else if (CAS_RESOURCE.equals(sElemName)) {
							// IF server/library/table matches original server/library/table
							// REPLACE server/library/table with new server/library/table
							boolean casResourceReplaced = false;
							for (Map<String, String> replacementInfo : replacementsMap.values()) {
								if (replacementInfo != null && (multipleCasResource || pathIsOkay(replacementInfo, xpath)) &&
										replaceCasResource(writer, evtFac, sElem, replacementInfo)) {
									// replace cas resource
									casResourceReplaced = true;
									break;
								}
							}
							if (casResourceReplaced) continue;
						}
					}	else if (isReports == NOT_YET && ACTIONS.equals(sElemName)) {
						// Find Actions 
						isReports = PROCESSING;
					}	else if (isReports == PROCESSING) {
						if (NAVIGATION_ACTION.equals(sElemName)) {
							// A report element
							final Attribute attr = sElem.getAttributeByName(NAME);
							final String name = attr == null ? null : attr.getValue();
							// Once an entry matches by name and path, replaceNavigationAction
							// writes the element itself in every case, rewritten or not, and
							// returns true, so the loop always continues here.
							Map<String, String> replacementInfo = replacementsMap.get(name);
							if (replacementInfo != null && pathIsOkay(replacementInfo, xpath) && 
									replaceNavigationAction(writer, evtFac, sElem, replacementsMap.get(name))) {
								continue;
							}
						}
					}	else if (isImages == NOT_YET && VISUAL_ELEMENTS.equals(sElemName)) {
						// Find VisualElements 
						isImages = PROCESSING;
					}	else if (isImages == PROCESSING && IMAGE.equals(sElemName)) {
						final Attribute attr = sElem.getAttributeByName(NAME);
						final String name = attr == null ? null : attr.getValue();
						if (name != null) {
							final Map<String, String> replacementInfo = replacementsMap.get(name);
							// As with actions, replaceImage writes the element in every case and
							// returns true once the name and path match.
							if (replacementInfo != null && pathIsOkay(replacementInfo, xpath) && 
									replaceImage(writer, evtFac, sElem, replacementsMap.get(name))) {
								continue;
							}
						}
					}
				}	else if (xmlEvt.isEndElement()) {
					// End tags pop the location before the state checks; each section's end tag
					// moves it to DONE, and the end of a DataSource or ModelDataSource clears the
					// remembered name.
					location.processEndElement();
					final String sElemName = ((EndElement) xmlEvt).getName().toString();
					if (isInDataSources == PROCESSING) {
						if (DATA_SOURCES.equals(sElemName)) {
							isInDataSources = DONE;
						}	else if (DATA_SOURCE.equals(sElemName)) {
							dsName = null;
						}
					}	else if (isModelTables == PROCESSING) {
						if (MODEL_DATA_SOURCES.equals(sElemName)) {
							isModelTables = DONE;
						}	else if (MODEL_DATA_SOURCE.equals(sElemName)) {
							dsName = null;
						}
					}	else if (isReports == PROCESSING) {
						if (ACTIONS.equals(sElemName)) {
							isReports = DONE;
						}
					}	else if (isImages == PROCESSING) {
						if (VISUAL_ELEMENTS.equals(sElemName)) {
							isImages = DONE;
						}
					}
				}
				// Reached for every event not already written by a replace helper: unchanged start
				// elements, end tags, text and all other events.
				writer.add(xmlEvt);
			}
		}	catch (Exception e) {
			throw new ReportXmlUtilException("Failed to replace the content of the report.", e);
		}	finally {
			try {
				reader.close();
			} catch (Exception e) {
				// Do nothing
			}
			try {
				// Closed separately from the reader so that a failure closing one does not skip
				// closing the other.
				writer.close();
			} catch (Exception e) {
				// Do nothing
			}
		}
	}
	
	// Same xpath ? This validates that this is the correct thing to replace.
	private static boolean pathIsOkay(Map<String, String> map, String xpath) {
		// An entry without an "xpath" value never matches, since equals(null) is false; the
		// current path is never null because SimpleLocation starts it as an empty string.
		String mapXpath = map.get("xpath");
		return xpath.equals(mapXpath);
	}

	// Replaces the reference to the library
	private static boolean replaceDataSource(final XMLEventWriter writer, final XMLEventFactory evtFac, 
		final StartElement sElem, String dsName, final Map<String, String> dsConnectorMap) 
				throws XMLStreamException {
		// Cases
		// 1. A new data source label is given, replace
		// 2. New table is different from old table, replace
		// 3. Otherwise, Skip
		
		String newLabel = null;
		String newTable = null;
		String oldTable = null;
		// With uri "server=cas;library=Public;table=CARS2" and orig-uri
		// "server=cas;library=Public;table=CARS", the new table differs from the old one, so the
		// element is rewritten with label="CARS2"; a dataSourceLabel part in uri wins over the
		// table name. When neither case holds, false makes the caller copy the original element.
		Map<String, String> newUriMap = getUriMap(dsConnectorMap.get("uri"));
		Map<String, String> oldUriMap = getUriMap(dsConnectorMap.get("orig-uri"));

		if (newUriMap.containsKey("dsLabel")) {
			newLabel = newUriMap.get("dsLabel");
		}
		if (newUriMap.containsKey("table")) {
			newTable = newUriMap.get("table");
		}
		if (oldUriMap.containsKey("table")) {
			oldTable = oldUriMap.get("table");
		}

		if (newLabel != null || (newTable != null && oldTable != null && !newTable.equals(oldTable))) {
			// replace label
			final QName origName = sElem.getName();
			// The new start element carries no attributes of its own; they follow as separate
			// Attribute events, with the new label written before the copied ones.
			final XMLEvent replXmlEvt = evtFac.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), origName.toString());
			writer.add(replXmlEvt);
			writer.add(evtFac.createAttribute(DS_LABEL, newLabel != null ? newLabel : newTable));
			// Every other attribute of the original element is kept as it is.
			final Iterator<Attribute> itor = sElem.getAttributes();
			while (itor.hasNext()) {
				final Attribute attr = itor.next();
				if (!attr.getName().equals(DS_LABEL)) {
					writer.add(attr);
				}
			}
			return true;
		}
		return false;
	}

	// Replaces the reference to the resource
	private static boolean replaceCasResource(final XMLEventWriter writer, final XMLEventFactory evtFac, 
			final StartElement sElem, final Map<String, String> replacements) throws XMLStreamException {
		// Returns false, writing nothing, unless the element has server, library and table, its
		// server/library/table string equals orig-uri exactly, and uri supplies all three new
		// values; the caller then tries the next entry or copies the original.
		final Attribute attrServer = sElem.getAttributeByName(SERVER);
		final Attribute attrLibrary = sElem.getAttributeByName(LIBRARY);
		final Attribute attrTable = sElem.getAttributeByName(TABLE);
		if (attrServer == null || attrLibrary == null || attrTable == null) {
			return false;
		}
		// Built in the same order as in processDataSource, so orig-uri must read
		// "server=...;library=...;table=..." with no extra parts such as a dataSourceLabel, or it
		// never matches.
		final String currentUri = new StringBuilder().append("server=").append(attrServer.getValue()).append(";")
				.append("library").append("=").append(attrLibrary.getValue()).append(";")
				.append("table").append("=").append(attrTable.getValue()).toString();
		final String origUri = replacements.get("orig-uri");
		if (!currentUri.equals(origUri)) {
			return false;
		}
		
		// Found it. Replace it.
		final Map<String, String> newUriMap = getUriMap(replacements.get("uri"));

		final String server = newUriMap.containsKey("server") ? newUriMap.get("server") : null;
		final String library = newUriMap.containsKey("library") ? newUriMap.get("library") : null;
		final String table = newUriMap.containsKey("table") ? newUriMap.get("table") : null;
		if (server == null || library == null || table == null) {
			// The caller writes the unchanged element
			return false;
		}

		final QName origName = sElem.getName();
		final XMLEvent replXmlEvt = evtFac.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), origName.toString());
		writer.add(replXmlEvt);
		// Attributes keep their original order; only the server, library and table values change.
		final Iterator<Attribute> itor = sElem.getAttributes();
		while (itor.hasNext()) {
			Attribute attr = itor.next();
			QName qAttr = attr.getName();
			if (qAttr.equals(SERVER)) {
				attr = evtFac.createAttribute(SERVER, server);
			}	else if (qAttr.equals(LIBRARY)) {
				attr = evtFac.createAttribute(LIBRARY, library);
			}	else if (qAttr.equals(TABLE)) {
				attr = evtFac.createAttribute(TABLE, table);
			}
			writer.add(attr);
		}
		return true;
	}

	// Replaces the reference to the report
	private static boolean replaceNavigationAction(final XMLEventWriter writer, final XMLEventFactory evtFac, 
			final StartElement sElem, final Map<String, String> replacements) throws XMLStreamException {
		// Reads the type attribute without a null check, so the element must carry one. Returns
		// true in every branch because it always writes either the rewritten element or the
		// original, so the caller must not copy it again.
		final Attribute attrType = sElem.getAttributeByName(TYPE);
		final String type = attrType.getValue();
		if (type != null && type.equals(REPORT)) {
			final Attribute attrValue = sElem.getAttributeByName(VALUE);
			final String currentUri = attrValue == null ? null :  attrValue.getValue();
			final String origUri = replacements.get("orig-uri");
			if (currentUri != null && currentUri.equals(origUri)) {
				// Replace the value attribute
				final String newUri = replacements.get("uri");
	
				final QName origName = sElem.getName();
				final XMLEvent replXmlEvt = evtFac.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), origName.toString());
				writer.add(replXmlEvt);
				final Iterator<Attribute> itor = sElem.getAttributes();
				while (itor.hasNext()) {
					Attribute attr = itor.next();
					QName qAttr = attr.getName();
					if (qAttr.equals(VALUE)) {
						attr = evtFac.createAttribute(VALUE, newUri);
					}
					writer.add(attr);
				}
				return true;
			}	else {
				writer.add(sElem);
				return true;
			}
		}	else {
			writer.add(sElem);
			return true;
		}
	}
	
	// Replaces the reference to the image/media file
	private static boolean replaceImage(final XMLEventWriter writer, final XMLEventFactory evtFac, 
			final StartElement sElem, final Map<String, String> replacements) throws XMLStreamException {
		// Always writes the element and returns true: the file attribute is replaced with uri only
		// when it equals orig-uri, otherwise the original start element is written unchanged.
		final Attribute attrFile = sElem.getAttributeByName(FILE);
		final String currentUri = attrFile == null ? null :  attrFile.getValue();
		final String origUri = replacements.get("orig-uri");
		if (currentUri != null && currentUri.equals(origUri)) {
			// Replace the file attribute
			final String newUri = replacements.get("uri");

			final QName origName = sElem.getName();
			final XMLEvent replXmlEvt = evtFac.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), origName.toString());
			writer.add(replXmlEvt);
			final Iterator<Attribute> itor = sElem.getAttributes();
			while (itor.hasNext()) {
				Attribute attr = itor.next();
				QName qAttr = attr.getName();
				if (qAttr.equals(FILE)) {
					attr = evtFac.createAttribute(FILE, newUri);
				}
				writer.add(attr);
			}
			return true;
		}	else {
			writer.add(sElem);
			return true;
		}
	}

	// Replaces the geo info name in a map provider tag.
	private static boolean replaceMapProvider(XMLEventWriter writer, XMLEventFactory evtFac, StartElement sElem, Map<String, String> replacementInfo) 
			throws XMLStreamException {
		// Matches when regionMapProvider equals orig-uri with its first 16 characters, the length
		// of "/maps/providers/", removed: orig-uri "/maps/providers/world" matches
		// regionMapProvider="world". uri is written into the attribute as given, without adding or
		// removing that prefix. Returns false and writes nothing when the attribute is missing,
		// empty or different.
		final Attribute apProviderAttribute = sElem.getAttributeByName(REGION_MAP_PROVIDER);
		if (apProviderAttribute == null) {
			return false;
		}
		
		// make sure its the map provider matches
		final String geoInfoName = apProviderAttribute.getValue();
		final String oldName = replacementInfo.get("orig-uri").substring("/maps/providers/".length());
		if (Utils.isNotEmpty(geoInfoName) && geoInfoName.equals(oldName)) {
			final QName origName = sElem.getName();
			final XMLEvent replXmlEvt = evtFac.createStartElement(origName.getPrefix(), origName.getNamespaceURI(), origName.toString());
			writer.add(replXmlEvt);
			final Iterator<Attribute> itor = sElem.getAttributes();
			while (itor.hasNext()) {
				Attribute attr = itor.next();
				final QName qAttr = attr.getName();
				if (qAttr.equals(REGION_MAP_PROVIDER)) {
					final String newName = replacementInfo.get("uri");
					attr = evtFac.createAttribute(REGION_MAP_PROVIDER, newName);
				}
				writer.add(attr);
			}
			return true;
		}
		return false;
	}


	/**
	 * Gets the map of dataitems, tablenames, and charttypes.
	 * Dataitems:  dataitems that are defined
	 * Tablenames:  Tables that are defined
	 * Charttypes:  Chart types found in the visual elements
	 * @param input an input stream returned from the backend provider for the report
	 * @return a map of the indexable object lists
	 */
	public static Map<String, List<String>> getIndexableObjects(final InputStream input) throws ReportXmlUtilException {
		// Buffers the whole report as a string, then makes one pass: the first DataSources,
		// ModelDataSources and DataDefinitions sections feed shared maps, every VisualElements
		// section supplies chart types, and the pass stops at Localization, History or
		// SASReportState. Afterwards each defined DataItem adds its xref to dataitems. Only
		// IOException and XMLStreamException are wrapped; runtime exceptions pass through
		// unchanged.
		XMLEventReader2 reader = null;
		Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
		Map<String, String> casMapping = new LinkedHashMap<String, String>();
		
		try {
			// Only a graph's embedded StatGraph CDATA is unwrapped before parsing, so its elements
			// are read; every other CDATA, such as result data that begins with "<", stays CDATA.
			// The whole stream is read into memory, then re-encoded as UTF-8 for the reader.
			final String text = IOUtils.toString(input, "UTF-8").replaceAll("(?s)<!\\[CDATA\\[(\\s*<StatGraph[\\s/>].*?)]]>", "$1");
			final InputStream utf8Input = new ByteArrayInputStream(text.getBytes("UTF-8"));
			reader = getReader(utf8Input);
			
			// tableDefined maps a table reference or SBIP path to its data source name or label;
			// columnsDefined maps a DataItem name to its xref and table; columnsUsed gathers
			// column names from expressions, groupings, levels and data definitions in first-seen
			// order. casMapping maps a data source name to its CAS reference or generated source.
			Map<String, String> tableDefined = new HashMap<String, String>();
			Map<String, ColumnInfo> columnsDefined = new HashMap<String, ColumnInfo>();
			Set<String> columnsUsed = new LinkedHashSet<String>();
			
			// Each flag lets its section be read once; VisualElements has no flag, so a later
			// section with graph names replaces the charttypes list.
			boolean isProcessingDataSources = true;
			boolean isProcessingModelDataSources = true;
			boolean isProcessingDataDefinitions = true;
			
			while (reader.hasNext()) {
				XMLEvent xmlEvt = reader.nextEvent();
				if (xmlEvt.isStartElement()) {
					final StartElement sElem = (StartElement) xmlEvt;
					final String sElemName = sElem.getName().toString();
					
					if (isProcessingDataSources && DATA_SOURCES.equals(sElemName)) {
						processDataSources(reader, casMapping, tableDefined, columnsDefined, columnsUsed, result, DATA_SOURCE, DATA_SOURCES);
						isProcessingDataSources = false;
					}	else if (isProcessingModelDataSources && MODEL_DATA_SOURCES.equals(sElemName)) {
						processDataSources(reader, casMapping, tableDefined, columnsDefined, columnsUsed, result, MODEL_DATA_SOURCE, MODEL_DATA_SOURCES);
						isProcessingModelDataSources = false;
					}	else if (isProcessingDataDefinitions && DATA_DEFINITIONS.equals(sElemName)) {
						processDataDefinitions(reader, columnsUsed);
						isProcessingDataDefinitions = false;
					}	else if (VISUAL_ELEMENTS.equals(sElemName)) {
						processGraphNames(reader, result);
					}	else if (PAST_PROCESSING_INDEXABLE_OBJECTS.contains(sElemName)) {
						break;
					}
				}	else if (xmlEvt.isEndElement()){
					String sElemName = ((EndElement) xmlEvt).getName().toString();
					if ((PAST_PROCESSING_RELATED_OBJECTS).contains(sElemName)) {
						break;
					}
				}
			}

			List<String> dataItems = new ArrayList<String>();
			// columnsDefined is a HashMap, so dataitems does not follow document order, and
			// DataItems sharing a name give one xref, from the last one read.
			for (String key : columnsDefined.keySet()) {
				ColumnInfo columnInfo = columnsDefined.get(key);
				// The column info can be null if it is used but not defined.
				if (columnInfo != null) {
					String tableName = columnInfo.getTable();
					// Follow back from model data source to data source that is referenced
					while (tableName != null && tableName.startsWith("ds")) {
						tableName = casMapping.get(tableName);
					}
					columnInfo.setTable(tableName);		// Replace reference from model data source to data source
					dataItems.add(columnInfo.getXref());
				}
			}
			if (!dataItems.isEmpty()) {
				result.put(Key_DataItems, dataItems);
			}
		}	catch (IOException e) {
			throw new ReportXmlUtilException("Failed to read indexable objects of the report.", e);
		}	catch (XMLStreamException e) {
			throw new ReportXmlUtilException("Failed to read indexable objects of the report.", e);
		}	finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					// Do nothing
				}
			}
		}
		return result;
	}
	
	// Walks the tree looking for the graph names.
	private static void processGraphNames(XMLEventReader2 reader, Map<String, List<String>> result) throws XMLStreamException {
		// Consumes events up to </VisualElements>, collecting each non-empty graphType of a Graph
		// element and the trimmed text of Value elements that follow a GraphNames start tag or
		// another such Value; duplicates are kept. The list is stored under charttypes only if it
		// is non-empty.
		final List<String> graphNames = new ArrayList<String>();
		boolean isGraphName = false;
		boolean isValue = false;

		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				final String sElemName = sElem.getName().toString();
				if (GRAPH.equals(sElemName)) { 
					isValue = false;
					isGraphName = false;
					final Attribute attrGraphType = sElem.getAttributeByName(GRAPH_TYPE);
					if (attrGraphType != null) {
						final String graphName = attrGraphType.getValue();
						if (graphName != null && !graphName.isEmpty()) {
							graphNames.add(graphName);
						}
					}
				}	else if (GRAPH_NAMES.equals(sElemName)) {
					isGraphName = true;
					isValue = false;
				}	else if (VALUE_ELEMENT.equals(sElemName)) {
					// Flags are reset by any other start tag but not by end tags, so in
					// <GraphNames><Value>bar</Value><Value>pie</Value></GraphNames> both values
					// count, the second Value taking isValue from the first.
					isValue = isGraphName || isValue;
					isGraphName = false;
				}	else {
					isValue = false;
					isGraphName = false;
				}
			}	else if (xmlEvt.isCharacters())  {
				if (isValue) {
					// Whitespace-only text between tags trims to empty and is skipped.
					final String graphName = ((Characters) xmlEvt).getData().trim();
					if (graphName != null && !graphName.isEmpty()) {
						graphNames.add(graphName);
					}
				}
			}	else if (xmlEvt.isEndElement()){
				String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (VISUAL_ELEMENTS.equals(sElemName)) {
					if (!graphNames.isEmpty()) {
						result.put(Key_CharTypes, graphNames);
					}
					break;
				}
			}
		}
	}

	// Processes the data sources
	private static void processDataSources(XMLEventReader2 reader, Map<String, String> casMapping, 
			Map<String, String> tableDefined, Map<String, ColumnInfo> columnsDefined, Set<String> columnsUsed,
			Map<String, List<String>> result, String toFind, String toEnd) throws XMLStreamException {
		// Same walk as the overload used by getRelatedObjects, but without a location: each toFind
		// child goes to processDataSource with its name ("?" if absent) until the end tag of
		// toEnd.
		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				final String sElemName = sElem.getName().toString();
				if (toFind.equals(sElemName)) {
					// DataSource/ModelDataSource element
					final Attribute attrName = sElem.getAttributeByName(NAME);
					processDataSource(reader, attrName == null ? "?" : attrName.getValue(), casMapping, tableDefined, columnsDefined, columnsUsed, result, toFind);
				}
			}	else if (xmlEvt.isEndElement()){
				String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (toEnd.equals(sElemName)) {
					break;
				}
			}
		}
	}

	// Process a data source
	private static void processDataSource(XMLEventReader2 reader, String dsName, Map<String, String> casMapping,
			Map<String, String> tableDefined, Map<String, ColumnInfo> columnsDefined, Set<String> columnsUsed,
			Map<String, List<String>> result, String toFind) throws XMLStreamException {
		// Reads one data source up to the first end tag named toFind. A resource element
		// (CasResource, InMemoryResource or GeneratedResource) must come before the DataItems that
		// depend on it, and at most one resource may be recognised; another resource element after
		// that throws XMLStreamException, which getIndexableObjects wraps.
		String tableRef = null;
		String tableSbip = null;
		boolean isResourceFound = false;
		
		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				final String sElemName = sElem.getName().toString();
				if (CAS_RESOURCE.equals(sElemName)) {
					if (isResourceFound) {
						throw new XMLStreamException("Multiple resources found in a single DataSource.");
					}
					// Resource Found
					final Attribute attrServer = sElem.getAttributeByName(SERVER);
					final Attribute attrLibrary = sElem.getAttributeByName(LIBRARY);
					Attribute attrTable = sElem.getAttributeByName(TABLE);
					// A CasResource with a table attribute always adds that table to tablenames,
					// duplicates included, but sets the reference only when server and library are
					// present too; without them it does not count as the resource.
					if (attrTable != null) {
						List<String> valueList = result.get(Key_TableNames);
						if (valueList == null) {
							valueList = new ArrayList<String>();
							result.put(Key_TableNames, valueList);
						}
						valueList.add(attrTable.getValue());
						
						if (attrServer != null && attrLibrary != null) {
							tableRef = new StringBuilder()
									.append("server=").append(attrServer.getValue()).append(";")
									.append("library").append("=").append(attrLibrary.getValue()).append(";")
									.append("table").append("=").append(attrTable.getValue())
									.toString();
							// A recognised CAS table is recorded both ways: reference to data
							// source name in tableDefined, and data source name to reference in
							// casMapping, which the DataItem chain follows later.
							tableDefined.put(tableRef, dsName);
							casMapping.put(dsName, tableRef);
							isResourceFound = true;
						}
					}
				}	else if (IN_MEMORY_RESOURCE.equals(sElemName)) {
					if (isResourceFound) {
						throw new XMLStreamException("Multiple resources found in a single DataSource.");
					}

					Attribute attrTable = sElem.getAttributeByName(RESOURCE_NAME);
					if (attrTable != null) {
						// tableSbip is set even when the name fails the SBIP test, so later
						// DataItems find a non-null reference; the resource counts as found only
						// with an SBIP table name and a non-empty label.
						tableSbip = attrTable.getValue();
						if (tableSbip.startsWith("SBIP://") && tableSbip.endsWith("(Table)")) {
							attrTable = sElem.getAttributeByName(LABEL);
							if (attrTable != null && attrTable.getValue().length() > 0) {
								tableDefined.put(tableSbip, attrTable.getValue());
								isResourceFound = true;
							}
						}
					}
				}	else if (GENERATED_RESOURCE.equals(sElemName)) {
					if (isResourceFound) {
						throw new XMLStreamException("Multiple resources found in a single DataSource.");
					}
					
					// The source attribute becomes this data source's reference and its casMapping
					// value; getAttributeName throws if it is missing. tableSbip becomes an empty
					// string so the DataItem check below sees a reference.
					tableRef = getAttributeName(sElem, "source");
					sElem.getAttributeByName(LABEL);
					tableSbip = "";
					casMapping.put(dsName, tableRef);
					isResourceFound = true;
				} else if (DATA_ITEM.equals(sElemName)) {
					final Attribute attrName = sElem.getAttributeByName(NAME);
					final Attribute attrXref = sElem.getAttributeByName(EXTERNAL_REFERENCE);
					if (attrName != null && attrXref != null) {
						final String valName = attrName.getValue();
						final String valXref = attrXref.getValue();
						if (valName.length() > 0 && valXref.length() > 0) {
							// A DataItem with a non-empty name and xref needs a reference from an
							// earlier resource in the same data source; tableRef takes precedence
							// over tableSbip when both are set.
							if (tableRef == null && tableSbip == null) {
								throw new XMLStreamException("DataSource does not contain valid table reference for its DataItem.");
							}
							columnsDefined.put(valName, new ColumnInfo(valXref, tableRef == null ? tableSbip : tableRef));
						}
					}
				}	else if (EXPRESSION.equals(sElemName)) {
					// Capture the columns referenced in the expression
					if (reader.hasNext()) {
						final XMLEvent xml = reader.nextEvent();
						if (xml.isCharacters()) {
							Matcher matcher = COLUMN_PATTERN.matcher(((Characters) xml).getData());
							while (matcher.find()) {
								final String matchedCol = matcher.group();
								if (matchedCol.contains(",")) {
									columnsUsed.add(matchedCol.substring(2, matchedCol.indexOf(",")));
								}	else {
									columnsUsed.add(matchedCol.substring(2, matchedCol.indexOf("}")));
								}
							}
						}
					}
				}	else if (GROUPING_PARAMETER.equals(sElemName)) {
					// The parameter of a GroupingParameter and the ref of a Level are taken as
					// column names when non-empty.
					final Attribute attrParam = sElem.getAttributeByName(PARAMETER);
					if (attrParam != null) {
						final String matchedCol = attrParam.getValue();
						if (matchedCol.length() > 0) {
							columnsUsed.add(matchedCol);
						}
					}
				}	else if (LEVEL.equals(sElemName)) {
					final Attribute attrParam = sElem.getAttributeByName(REF);
					if (attrParam != null) {
						final String matchedCol = attrParam.getValue();
						if (matchedCol.length() > 0) {
							columnsUsed.add(matchedCol);
						}
					}
				}
			}	else if (xmlEvt.isEndElement()){
				String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (toFind.equals(sElemName)) {
					break;
				}
			}
		}
	}
	
	// Returns the value of the named attribute
	private static String getAttributeName(final StartElement sElem, final String attributeName) {
		// The attribute must exist: a missing one leaves attr null and getValue throws
		// NullPointerException.
		final Attribute attr = sElem.getAttributeByName(QName.valueOf(attributeName));
		return attr.getValue();
	}

	// Captures the column names used in this report.
	private static void processDataDefinitions(XMLEventReader2 reader, Set<String> columnsUsed) throws XMLStreamException {
		// Adds the non-empty base of every MultidimensionalDataItem and RelationalDataItem, and
		// the uniqueLevelName of every SortLevel, to columnsUsed until </DataDefinitions>; as a
		// LinkedHashSet it keeps each name once, in first-seen order.
		while (reader.hasNext()) {
			final XMLEvent xmlEvt = reader.nextEvent();
			if (xmlEvt.isStartElement()) {
				final StartElement sElem = (StartElement) xmlEvt;
				final String sElemName = sElem.getName().toString();

				if (MULTIDIMENSIONAL_DATA_ITEM.equals(sElemName) || RELATIONAL_DATA_ITEMS.equals(sElemName)) {
					final Attribute attr = sElem.getAttributeByName(BASE);
					if (attr != null) {
						final String value = attr.getValue();
						if (value.length() > 0) {
							columnsUsed.add(value);
						}
					}
				}	else if (SORT_LEVEL.equals(sElemName)) {
					final Attribute attr = sElem.getAttributeByName(UNIQUE_LEVEL_NAME);
					if (attr != null) {
						final String value = attr.getValue();
						if (value.length() > 0) {
							columnsUsed.add(value);
						}
					}
				}
			}	else if (xmlEvt.isEndElement()){
				final String sElemName = ((EndElement) xmlEvt).getName().toString();
				if (DATA_DEFINITIONS.equals(sElemName)) {
					break;
				}
			}
		}
	}

	// Applies an XSL transformation to the input stream.
	private InputStream applyXslt(final InputStream report, final InputStream xslt) throws TransformerConfigurationException, TransformerException {
		// Runs the stylesheet over the whole report and buffers the output in memory, returning a
		// stream over those bytes; a new factory and transformer are made on every call, and
		// configuration or transform failures reach the caller.
		final TransformerFactory tFactory = TransformerFactory.newInstance();
		final StreamSource xsltSource = new StreamSource(xslt);
		final Transformer transformer = tFactory.newTransformer(xsltSource);
		OutputStream reportOut = new ByteArrayOutputStream();
		transformer.transform(new StreamSource(report), new StreamResult(reportOut));
		return new ByteArrayInputStream(((ByteArrayOutputStream) reportOut).toByteArray());
	}
	
	// XML Stax v. 2 Factory
	private static XMLEventWriter getWriter(final OutputStream outputStream) throws ReportXmlUtilException {
		// Makes a Stax2 output factory with the namespace-aware property set to false and
		// configured for speed, then a writer that encodes to UTF-8 on the given stream; failures
		// in the two steps are wrapped with different messages.
		XMLOutputFactory2 xmlOutputFactory;
		try {
			xmlOutputFactory = (XMLOutputFactory2) XMLOutputFactory2.newInstance();
		        xmlOutputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
				xmlOutputFactory.configureForSpeed();
		}	catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create output factory for XML processing.", e);
		}

		try {
			return xmlOutputFactory.createXMLEventWriter(outputStream, "UTF-8");
		} catch (Exception e) {
			throw new ReportXmlUtilException ("Failed to create writer for XML processing.", e);
		}
	}

	// XML Event Factory
	private static XMLEventFactory getEventFactory() throws ReportXmlUtilException {
		// A new factory is made for each update call; it creates the replacement start elements
		// and attributes.
		try {
			return XMLEventFactory.newInstance();
		} catch (Exception e) {
			throw new ReportXmlUtilException("Failed to create event factory for XML processing.", e);
		}
	}

	// Maintains the information about the columns referenced in this report.
	// The xref is the table column and the Table is the table reference;
	private static class ColumnInfo {
		/**
		 * xref is what getIndexableObjects reports; table starts as the resource reference (CAS
		 * string, SBIP path or generated source) and is replaced through setTable once the data
		 * source chain has been followed.
		 */
		private String xref;
		private String table;
		public ColumnInfo(String xref, String table) {
			this.xref = xref;
			this.table = table;
		}
		public String getXref() {
			return xref;
		}
		public String getTable() {
			return table;
		}
		public void setTable(String tableName) {
			this.table = tableName;
		}
		public String toString() {
			// '(' is a char, but adding the String table turns the whole expression into string
			// concatenation, giving for example "(server=cas;library=Public;table=CARS, Make)"; a
			// null table prints as null.
			return '(' + table + ", " + xref +')';
		}
	}

	/**
	 * STAX process helper class.
	 * TODO:  Get rid of this hack
	 *
	 */
	static class SimpleLocation {
		/**
		 * _qName and _nodeName hold the element whose scope the location is in; _xpath carries
		 * sibling ordinals on every step but the root, while _xpathEZ keeps the names only.
		 */
		private QName _qName;
		private String _nodeName;
		private String _xpath;		// Use ordinal
		private String _xpathEZ;	// Without ordinals
		/**
		 * _env counts, by local name, the children already opened under the current element;
		 * _stack saves the parent's count map for each open element, and _stackObj holds the open
		 * elements' names.
		 */
		private Map<String, Integer> _env;
		private Stack<Map<String, Integer>> _stack;
		private Stack<QName> _stackObj;
		
		public SimpleLocation() {
			// Starts empty, so getXPath() returns an empty string before the first start element.
			_xpath = "";
			_xpathEZ = "";
			_env = new HashMap<String, Integer>();
			_stack = new Stack<Map<String, Integer>>();
			_stackObj = new Stack<QName>();
		}

		public String getXPath() {
			return _xpath;
		}
		
		public void processStartElement(StartElement element) {
			// Appends "/name" and, below the root, "[n]", where n counts same-named siblings so
			// far: after /SASReport/DataSources[1] opens and closes one DataSource, the next gives
			// "/SASReport/DataSources[1]/DataSource[2]". The sibling counts are saved on _stack
			// and a fresh map is started for the new element's children.
			_qName = element.getName();
			_nodeName = _qName.getLocalPart();
			_stackObj.push(_qName);
			_xpath += "/" + _nodeName;
			_xpathEZ += "/" + _nodeName;
			int ord;
			if (_env.containsKey(_nodeName)) {
				ord = _env.get(_nodeName);
				_env.put(_nodeName, ++ord);
			}	else {
				ord = 1;
				_env.put(_nodeName, ord);
			}
			// The root is the only step without an ordinal, since nothing has been pushed when it
			// arrives.
			if (!_stack.empty()) {
				_xpath += "[" + ord + "]";
			}
			_stack.add(_env);
			_env = new HashMap<String, Integer>();
			_env.put(_nodeName, 1);
		}
		
		/**
		 * Drops the last "/name[n]" step, which has no slash inside its brackets so lastIndexOf
		 * finds its start, and restores the parent's sibling counts, so the next same-named
		 * sibling gets the next ordinal. Calls must pair with processStartElement: with nothing
		 * open, substring(0, -1) throws.
		 */
		public void processEndElement() {
			if (!_stackObj.isEmpty()) {
				_stackObj.pop();
			}
			final boolean isPrevQName = !_stackObj.isEmpty();
			if (isPrevQName) {
				_qName = _stackObj.peek();
				_nodeName = _qName.getLocalPart();
			}
			int p = _xpath.lastIndexOf("/");
			_xpath = _xpath.substring(0, p);
			int lastSlash = _xpathEZ.lastIndexOf("/");
			_xpathEZ = _xpathEZ.substring(0, lastSlash);
			// Back at document level, _nodeName is taken from the names-only path, which leaves it
			// empty once the root has closed.
			if (!isPrevQName) {
				p = _xpathEZ.lastIndexOf("/");
				_nodeName = _xpathEZ.substring(p + 1);
			}
			_env = _stack.pop();
		}
	}
}
