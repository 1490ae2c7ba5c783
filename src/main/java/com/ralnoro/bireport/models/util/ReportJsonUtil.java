package com.ralnoro.bireport.models.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.json.JsonOutputEnvironment;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.RomTopLevel;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;
import com.ralnoro.bireport.models.version.ConversionException;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.XML;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * A utility class of static methods for converting the SASReport and
 * SASReportState elements to and from JSON format.
 */
public abstract class ReportJsonUtil
	{
	/**
	 * the character encoding used for output
	 */
	public static final String ENCODING = "UTF-8";

	/**
	 * Set once by the static block below; it stays null if building the logger throws there.
	 */
	private static com.ralnoro.bireport.models.util.ReportLogger logger;

	// Logger init ---------------------------------------------------------

	static
		{
			logger = null;
			try
			{
				if ( ReportElement.isOkayLogging() )
				{
					System.err
						.println( "Getting logger during static initialization...." );
				}
				// The canonical class name gives the logger a fixed context, so the constructor
				// never takes its caller-lookup path here.
				logger = new com.ralnoro.bireport.models.util.ReportLogger(
					com.ralnoro.bireport.models.util.ReportJsonUtil.class
						.getCanonicalName() );
			}
			catch ( Exception e )
			{
				// The failure is printed rather than rethrown, so loading this class still
				// succeeds without a logger.
				e.printStackTrace( System.err );
			}
		}

	//******
	// Methods for reading reports from JSON.
	//******
	private static ApplicationReleaseVersion defaultVersion = com.ralnoro.bireport.models.version.ApplicationReleaseVersion.defaultVersion;
	/**
	 * Reads a SASReport from the input JSON input stream.
	 * 
	 * @param jsonInput
	 *            the input stream containing the JSON
	 * @return a SASReport element
	 * @throws ReportModelException
	 *             if the stream cannot be parsed as a report
	 */
	public static SASReport readReportFromJson( InputStream jsonInput )
		throws ReportModelException
		{
			// Uses the shared default version, so a report read this way always goes through
			// schema conversion.
			return readReportFromJson( jsonInput, defaultVersion );
		}

	/**
	 * Reads a SASReportState from the input JSON input stream.
	 * 
	 * @param jsonInput
	 *            the input stream containing the JSON
	 * @return a SASReportState element
	 * @throws ReportModelException
	 *             if the stream cannot be parsed as a report state
	 */
	public static SASReportState readReportStateFromJson( InputStream jsonInput )
		throws ReportModelException
		{
			// The version is passed along, but the state bean reader ignores it.
			return readReportStateFromJson( jsonInput, defaultVersion );
		}
		
/**
 * Reads a RomSASReport from the input JSON input stream.
 * 
 * @param jsonInput
 *            the input stream containing the JSON
 * @return a RomSASReport bean element
 * @throws ReportModelException
 *             if the stream cannot be parsed as a report
 */
public static RomSASReport readBeanFromJson( InputStream jsonInput )
	throws ReportModelException
	{
		// The version is passed along, but the bean reader ignores it.
		return readBeanFromJson( jsonInput, defaultVersion );
	}

/**
 * Reads a RomSASReportState in from the input JSON input stream.
 * 
 * @param jsonInput
 *            the input stream containing the JSON
 * @return a RomSASReportState bean element
 * @throws ReportModelException
 *             if the stream cannot be parsed as a report state
 */
public static RomSASReportState readReportStateBeanFromJson( InputStream jsonInput )
	throws ReportModelException
	{
		return readReportStateBeanFromJson( jsonInput, defaultVersion );
	}


	/**
	 * Reads a SASReport from the input JSON string.
	 * 
	 * @param json
	 *            the input string containing the JSON
	 * @return a SASReport element
	 * @throws ReportModelException
	 *             if the string cannot be parsed as a report
	 */
	public static SASReport readReportFromJson( String json )
		throws ReportModelException
		{
			return readReportFromJson( json, defaultVersion );
		}

	/**
	 * Reads a SASReportState from the input JSON string.
	 * 
	 * @param json
	 *            the input string containing the JSON
	 * @return a SASReportState element
	 * @throws ReportModelException
	 *             if the string cannot be parsed as a report state
	 */
	public static SASReportState readReportStateFromJson( String json )
		throws ReportModelException
		{
			return readReportStateFromJson( json, defaultVersion );
		}
		
/**
 * Reads a RomSASReport from the input JSON string.
 * 
 * @param json
 *            the input string containing the JSON
 * @return a RomSASReport bean element
 * @throws ReportModelException
 *             if the string cannot be parsed as a report
 */
public static RomSASReport readBeanFromJson( String json )
	throws ReportModelException
	{
		return readBeanFromJson( json, defaultVersion );
	}

/**
 * Reads a RomSASReportState from the input JSON string.
 * 
 * @param json
 *            the input string containing the JSON
 * @return a RomSASReportState bean element
 * @throws ReportModelException
 *             if the string cannot be parsed as a report state
 */
public static RomSASReportState readReportStateBeanFromJson( String json )
	throws ReportModelException
	{
		return readReportStateBeanFromJson( json, defaultVersion );
	}


	/**
	 * Reads a SASReport from the input JSON string.
	 * 
	 * @param json
	 *            the input string containing the JSON
	 * @param version
	 *            the version the report should be converted to
	 * @return a SASReport element
	 * @throws ReportModelException
	 *             if the string cannot be parsed as a report
	 */
	public static SASReport readReportFromJson( String json,
		ApplicationReleaseVersion version )
		throws ReportModelException
		{
			SASReport report = null;
			try
			{
				// UTF-8 is a charset every JVM must support, so this catch only satisfies the
				// checked signature.
				ByteArrayInputStream input = new ByteArrayInputStream(
					json.getBytes( ENCODING ) );
				report = readReportFromJson( input, version );
			}
			catch (UnsupportedEncodingException e)
			{
				String errorMsg = Utils
					.getMessage("report.models.util.cannotReadReport.txt");
				logger.error( errorMsg, e );
				throw new ReportModelException( e, errorMsg );
			}
			return report;
		}

	/**
	 * Reads a SASReport from the input JSON stream.
	 * 
	 * @param jsonInput
	 *            the input stream containing JSON-formatted report
	 * @param version
	 *            the version the report should be converted to
	 * @return a SASReport element
	 * @throws ReportModelException
	 *             if the stream cannot be parsed as a report
	 */
	public static SASReport readReportFromJson( InputStream jsonInput,
		ApplicationReleaseVersion version )
		throws ReportModelException
		{
			SASReport report = null;
			// Parse and mapping failures already surface as ReportModelException from the bean
			// reader, so a null bean here only comes from a JSON null literal.
			RomSASReport bean = readBeanFromJson( jsonInput, version );
			if ( bean != null )
			{
				// The cast assumes the factory resolves a RomSASReport bean to a SASReport.
				report = (SASReport) ReportElementFactory
					.makeResolvedReportElement( bean );

				try
				{
					// A null version skips conversion and keeps the schema exactly as read.
					if ( version != null )
					{
						XML.convertAndDetermineSchema( report, version );
					}

					// this forces the appropriate xmlns to be set if it wasn't
					// found
					if ( report.getXmlns() == null )
					{
						// This runs after conversion. The 4.0.2 default therefore applies only
						// when neither the JSON nor the conversion set a namespace.
						report.setXmlns( new XmlSchemaVersion(4, 0, 2, "") );
					}

				}
				catch (ConversionException ex)
				{
					// Only the message is carried over; the ConversionException is not attached as
					// the cause.
					throw new ReportModelException( ex.getMessage() );
				}
			}

			// remove xmlns and createdVersion properties from report state for
			// JSON.
			SASReportState state = report.getSASReportState();
			if ( state != null )
			{
				// The bean reader already clears these on the bean. Clearing them again on the
				// resolved element keeps them off whatever resolution produced.
				state.setXmlns( null );
				state.setCreatedVersion( null );
			}

			return report;
		}

	/**
	 * Reads any top-level bean and casts the resolved element to SASReportState. Every IOException
	 * maps to reason code 0 with the cause attached.
	 */
	public static SASReportState readSASReportStateFromJson( InputStream stream )
		throws ReportModelException
		{
			SASReportState result=null;
			try
			{
				ObjectMapper objectMapper = Mapper.INSTANCE.getObjectMapper();
				RomTopLevel bean = objectMapper.readValue( stream, RomTopLevel.class );
				result=(SASReportState) ReportElementFactory.makeResolvedReportElement( bean );
			}
			catch (IOException e)
			{
				logger.error("Unknown problem with JSON input stream.",e);
				String errorMsg=Utils.getMessage( "report.models.util.unknownProblem.txt" );
				throw new ReportModelException( 0, errorMsg, e );
			}
			return result;			
		}

	/**
	 * Reads a SASReportState from the input JSON string.
	 * 
	 * @param json
	 *            the input string containing the JSON
	 * @param version
	 *            passed on to the bean reader, which does not use it
	 * @return a SASReportState element
	 * @throws ReportModelException
	 *             if the string cannot be parsed as a report state
	 */
	public static SASReportState readReportStateFromJson( String json,
		ApplicationReleaseVersion version )
		throws ReportModelException
		{
			SASReportState reportState = null;
			try
			{
				// UTF-8 is always available, so the catch below only satisfies the checked
				// signature.
				ByteArrayInputStream input = new ByteArrayInputStream(
					json.getBytes( ENCODING ) );
				reportState = readReportStateFromJson( input, version );
			}
			catch (UnsupportedEncodingException e)
			{
				String errorMsg = Utils
					.getMessage("report.models.util.cannotReadReportState.txt");
				logger.error( errorMsg, e );
				throw new ReportModelException( e, errorMsg );
			}
			return reportState;
		}

	/**
	 * Reads a SASReportState from the input JSON stream.
	 * 
	 * @param jsonInput
	 *            the input stream containing JSON-formatted report state
	 * @param version
	 *            passed on to the bean reader, which does not use it
	 * @return a SASReportState element
	 * @throws ReportModelException
	 *             if the stream cannot be parsed as a report state
	 */
	public static SASReportState readReportStateFromJson( InputStream jsonInput,
		ApplicationReleaseVersion version )
		throws ReportModelException
		{
			SASReportState reportState = null;
			RomSASReportState bean = readReportStateBeanFromJson( jsonInput, version );
			if ( bean != null )
			{
				// The cast assumes a RomSASReportState bean resolves to a SASReportState.
				reportState = (SASReportState) ReportElementFactory
					.makeResolvedReportElement( bean );
			}

			return reportState;
		}	

/**
 * Reads a RomSASReport from the input JSON string.
 * 
 * @param json
 *            the input string containing the JSON
 * @param version
 *            not used when reading the bean
 * @return a RomSASReport bean element
 * @throws ReportModelException
 *             if the string cannot be parsed as a report
 */
public static RomSASReport readBeanFromJson( String json,
	ApplicationReleaseVersion version )
	throws ReportModelException
	{
		try
		{
			ByteArrayInputStream input = new ByteArrayInputStream(
				json.getBytes( ENCODING ) );
			return readBeanFromJson( input, version );
		}
		catch (UnsupportedEncodingException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.cannotReadReport.txt");
			logger.error( errorMsg, e );
			throw new ReportModelException( e, errorMsg );
		}
	}

/**
 * Reads a RomSASReport from the input JSON stream.
 * 
 * @param jsonInput
 *            the input stream containing JSON-formatted report
 * @param version
 *            not used when reading the bean
 * @return a RomSASReport bean element
 * @throws ReportModelException
 *             if the stream cannot be parsed as a report
 */
public static RomSASReport readBeanFromJson( InputStream jsonInput,
	ApplicationReleaseVersion version )
	throws ReportModelException
	{

		// This mapper is shared by the read methods; unknown properties are ignored when reading.
		ObjectMapper objectMapper = Mapper.INSTANCE.getObjectMapper();
		RomSASReport rval = null;
		try
		{
			// JsonParseException and JsonMappingException are both subclasses of IOException, so
			// they must be caught before the general IOException.
			rval = objectMapper.readValue( jsonInput, RomSASReport.class );
		}
		catch (JsonParseException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.parsingException.txt") + "\n";
			logger.error( errorMsg + e.getMessage(), e );
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (JsonMappingException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.mappingException.txt") + " \n";
			logger.error( errorMsg
				+ "Is something wrong with the code definition of report structure?: \n"
				+ e.getMessage(), e );
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (IOException e)
		{
			// This appends the stream object's toString, not the JSON content.
			logger.error( "Unknown problem with input JSON string."+jsonInput, e );
			String errorMsg = Utils
				.getMessage("report.models.util.unknownProblem.txt");
			throw new ReportModelException( 0,
				errorMsg, e );
		}

		// remove xmlns and createdVersion properties from report state for JSON.
		RomSASReportState state = rval.getSASReportState();
		if (state!=null)
			{
				// xmlns and createdVersion are dropped from the nested state so that JSON round
				// trips do not carry them.
				state.setXmlns(null);
				state.setCreatedVersion(null);
			}	
		return rval;
	}

/**
 * Reads a RomSASReportState from the input JSON string.
 * 
 * @param json
 *            the input string containing the JSON
 * @param version
 *            not used when reading the bean
 * @return a RomSASReportState bean element
 * @throws ReportModelException
 *             if the string cannot be parsed as a report state
 */
public static RomSASReportState readReportStateBeanFromJson( String json,
	ApplicationReleaseVersion version )
	throws ReportModelException
	{
		try
		{
			ByteArrayInputStream input = new ByteArrayInputStream(
				json.getBytes( ENCODING ) );
			return readReportStateBeanFromJson( input, version );
		}
		catch (UnsupportedEncodingException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.cannotReadReportState.txt");
			logger.error( errorMsg, e );
			throw new ReportModelException( e, errorMsg );
		}
	}

/**
 * Reads a RomSASReportState from the input JSON stream.
 * 
 * @param jsonInput
 *            the input stream containing JSON-formatted report state
 * @param version
 *            not used when reading the bean
 * @return a RomSASReportState bean element
 * @throws ReportModelException
 *             if the stream cannot be parsed as a report state
 */
public static RomSASReportState readReportStateBeanFromJson( InputStream jsonInput,
	ApplicationReleaseVersion version )
	throws ReportModelException
	{
		ObjectMapper objectMapper = Mapper.INSTANCE.getObjectMapper();
		RomSASReportState rval = null;
		try
		{
			// The catch order below matters for the same reason as in readBeanFromJson: the
			// specific Jackson exceptions extend IOException.
			rval = objectMapper.readValue( jsonInput, RomSASReportState.class );
			return rval;
		}
		catch (JsonParseException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.parsingExceptionState.txt") + "\n";
			logger.error( errorMsg + e.getMessage(), e );
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (JsonMappingException e)
		{
			String errorMsg = Utils
				.getMessage("report.models.util.mappingExceptionState.txt") + " \n";
			logger.error( errorMsg
				+ "Is something wrong with the code definition of report state structure?: \n"
				+ e.getMessage(), e );
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (IOException e)
		{
			logger.error( "Unknown problem with input JSON string."+jsonInput, e );
			String errorMsg = Utils
				.getMessage("report.models.util.unknownProblem.txt");
			throw new ReportModelException( 0,
				errorMsg, e );
		}
	}	

	/**
	 * Singleton holder for the mapper shared by the read methods.
	 */
	public enum Mapper
		{
			/**
			 * An enum singleton gives one mapper per class loader, and the JVM creates it once,
			 * thread-safely, on first use.
			 */
			INSTANCE;
			private final ObjectMapper mapper;

			Mapper()
			{
				mapper = new ObjectMapper();
				mapper.disable( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES );
			}

			public ObjectMapper getObjectMapper()
			{
				return mapper;
			}
		}

	//******
	// Methods for writing reports as JSON.
	//******

	/**
	 * Serializes a report to JSON and returns the resulting string.
	 * Null members and empty arrays of the report are not serialized.
	 * 
	 * @param report
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @return a JSON representation of the report
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static String writeReportToJson( SASReport report,
		boolean pretty )
		throws ReportModelException
		{
			return writeReportToJson( report, pretty, false );
		}

	/**
	 * Serializes a report to JSON and returns the resulting string.
	 * 
	 * @param report
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param includeNulls
	 *            indicates whether null values and empty arrays should be
	 *            written to the JSON
	 * @return a JSON representation of the report
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static String writeReportToJson( SASReport report,
		boolean pretty, boolean includeNulls )
		throws ReportModelException
		{
			return writeReportToJson( report, pretty, includeNulls, null );
		}


	/**
	 * Serializes a report to JSON and returns the resulting string.
	 * 
	 * <p>
	 * This form of the method takes an environment parameter that is set on
	 * the report bean before it is written.
	 * </p>
	 * 
	 * @param report
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param includeNulls
	 *            indicates whether null values and empty arrays should be
	 *            written to the JSON
	 * @param env
	 *            options that can control the JSON output
	 * @return a JSON representation of the report, or null if there is no report
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static String writeReportToJson( SASReport report,
		boolean pretty, boolean includeNulls, JsonOutputEnvironment env )
		throws ReportModelException
		{
			RomSASReport romReport;
			// A fresh dictionary is used for each conversion. A null report, or a null bean from
			// makeRomBean, returns null instead of throwing.
			if ( report != null && (romReport=(RomSASReport)report.makeRomBean(new BeanElementDictionary())) != null)
			{
					if (env!=null)
						{
							// The environment is set on the bean before serialization, so it can
							// shape the output of this single write.
							romReport.setJsonOutputEnvironment( env );
						}
					return writeBeanToJson(romReport,pretty,includeNulls);
			}
			return null;
		}
		
		/**
	 * Serializes a report state to JSON and returns the resulting string.
	 * Null members and empty arrays of the report state are not serialized.
	 * 
	 * @param reportState
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @return a JSON representation of the report state
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static String writeReportStateToJson( SASReportState reportState,
		boolean pretty )
		throws ReportModelException
		{
			return writeReportStateToJson( reportState, pretty, false );
		}

	/**
	 * Serializes a report state to JSON and returns the resulting string.
	 * 
	 * @param reportState
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param includeNulls
	 *            indicates whether null values and empty arrays should be
	 *            written to the JSON
	 * @return a JSON representation of the report state, or null if there is no report state
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static String writeReportStateToJson( SASReportState reportState,
		boolean pretty, boolean includeNulls )
		throws ReportModelException
		{
			RomSASReportState romReportState;
			if ( reportState != null && (romReportState=(RomSASReportState)reportState.makeRomBean(new BeanElementDictionary())) != null)
			{
				// Report states go straight to the shared writer; there is no environment option
				// for states.
				return writeSomeBeanToJson(romReportState,pretty,includeNulls);
			}
			return null;
		}
		
/**
	 * Serializes a Rom to JSON and returns the resulting string.
	 * Null members and empty arrays of the Rom are not serialized.
	 * 
	 * @param romSASReport
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @return a JSON representation of romSASREport
	 * @throws ReportModelException if conversion to JSON fails
	 */
	static public String writeBeanToJson( RomTopLevel romSASReport,boolean pretty )
		throws ReportModelException
		{
			return writeBeanToJson(romSASReport,pretty,false);
		}

	/**
	 * Serializes a report bean to JSON and returns the resulting string.
	 * 
	 * @param romSASReport
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param includeNulls
	 *            indicates whether null values and empty arrays should be
	 *            written to the JSON
	 * @return a JSON representation of the romSASReport
	 * @throws ReportModelException if conversion to JSON fails
	 */
	static public String writeBeanToJson( RomTopLevel romSASReport,
		boolean pretty, boolean includeNulls )
		throws ReportModelException
		{
			return writeSomeBeanToJson(romSASReport,pretty,includeNulls);
		}

	private static String writeSomeBeanToJson(RomTopLevel romReportElement,	boolean pretty,boolean includeNulls)
		throws ReportModelException
	{
		// The element type only chooses the log and message text; serialization is the same for
		// both.
		boolean isReport = romReportElement instanceof RomSASReport;
		String whatElementString = isReport ? "SASReport" : "SASReportState";
		// A private mapper per call keeps concurrent writes from changing each other's settings
		// or the shared read mapper.
		ObjectMapper mapper = new ObjectMapper();
		// Both branches set inclusion and empty-array handling explicitly.
		if ( !includeNulls )
			{
				mapper.setSerializationInclusion( JsonInclude.Include.NON_NULL );
				mapper.configure( SerializationFeature.WRITE_EMPTY_JSON_ARRAYS,
					false );
			}
		else
			{
				mapper.setSerializationInclusion( JsonInclude.Include.ALWAYS );
				mapper.configure( SerializationFeature.WRITE_EMPTY_JSON_ARRAYS,
					true );
			}
		// Indentation is also set both ways so that one pretty write does not leak into later
		// compact writes.
		if ( pretty )
			{
				mapper.enable( SerializationFeature.INDENT_OUTPUT );
			}
		else
			{
				mapper.disable( SerializationFeature.INDENT_OUTPUT );
			}
		try 
		{
			// Serializing to a String avoids the stream ownership and closing done by the stream
			// writer.
			return mapper.writeValueAsString( romReportElement );
		}
		catch (JsonGenerationException e)
		{
			logger.error( "Json Generation failure while writing "+whatElementString+" to String.\nIs something wrong with the JSON Rom"+whatElementString+" definition?:\n"
				+ e.getMessage(), e );
			String errorMsg = Utils
				.getMessage("report.models.util.unknownProblem.txt");
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (JsonMappingException e)
		{
			logger.error( "Parsing mapping exception while writing "+whatElementString+" to String.\nIs something wrong with the JSON Rom"+whatElementString+" definition?:\n"
				+ e.getMessage(), e );
			String errorMsg = Utils
				.getMessage("report.models.util.unknownProblem.txt");
			throw new ReportModelException( 0,
				errorMsg, e );
		}
		catch (IOException e)
		{
			logger.error( "Unknown problem with converting " + whatElementString + "to JSON.", e );
			String errorMsg = Utils.getMessage( isReport ? "report.models.util.problemConvertingReport.txt" : "report.models.util.problemConvertingReportState.txt");
			throw new ReportModelException( 0,
			errorMsg, e );
		}
	}

	/**
	 * Serializes a report to JSON and writes to the output stream.
	 * The output stream is closed afterwards.
	 * 
	 * @param report
	 * @param outputStream
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static void writeReportToJson( SASReport report,
		OutputStream outputStream, boolean pretty )
		throws ReportModelException
		{
			writeReportToJson( report, outputStream, pretty, null );
		}


	/**
	 * Serializes a report to JSON and writes to the output stream.
	 * 
	 * <p>
	 * This form of the method takes an environment parameter that is set on
	 * the report bean before it is written.
	 * </p>
	 * 
	 * @param report
	 * @param outputStream
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param env
	 *            options that can control the JSON output
	 * @throws ReportModelException if conversion to JSON fails
	 */
	public static void writeReportToJson( SASReport report,
		OutputStream outputStream, boolean pretty, JsonOutputEnvironment env )
		throws ReportModelException
		{
			RomSASReport romReport;
			if ( report != null && (romReport=(RomSASReport)report.makeRomBean(new BeanElementDictionary())) != null)
			{
				if (env!=null)
					{
						romReport.setJsonOutputEnvironment( env );
					}
				// Nulls are always excluded on this path; there is no includeNulls option for
				// streamed reports.
				writeBeanToJson(romReport,outputStream,pretty,false);
			}
		}

	/**
	 * Serializes a report to JSON and writes to the output stream, which is
	 * closed afterwards.
	 * 
	 * @param romSASReport
	 * @param outputStream
	 * @param pretty
	 *            sets whether the JSON output should be indented and pretty
	 *            printed
	 * @param includeNulls
	 *            indicates whether null values and empty arrays should be
	 *            written to the JSON
	 * @throws ReportModelException if conversion to JSON fails
	 */
	static public void writeBeanToJson( RomSASReport romSASReport,
		OutputStream outputStream, boolean pretty, boolean includeNulls )
		throws ReportModelException
		{									
			// A private mapper keeps stream writes from changing the shared mapper. Only the
			// non-null branch needs settings, because a new ObjectMapper already includes nulls
			// and empty arrays.
			ObjectMapper mapper = new ObjectMapper();
			try
			{
				mapper.disable( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES );
				if ( !includeNulls )
					{
						mapper.setSerializationInclusion( JsonInclude.Include.NON_NULL );
						mapper.configure( SerializationFeature.WRITE_EMPTY_JSON_ARRAYS,
							false );
					}
				if ( pretty )
					{
						mapper.enable( SerializationFeature.INDENT_OUTPUT );
					}
				else
					{
						mapper.disable( SerializationFeature.INDENT_OUTPUT );
					}
				// Output bytes are always UTF-8, whatever the platform default charset is.
				OutputStreamWriter writer = new OutputStreamWriter( outputStream,
					ENCODING );

				// all of the work occurs here
				mapper.writeValue( writer, romSASReport );
			}
			catch (JsonGenerationException e)
			{
				logger.error( "Json Generation failure while writing SASreport to String.\nIs something wrong with the JSON RomSASReport definition?:\n"
					+ e.getMessage(), e );
				String errorMsg = Utils
					.getMessage("report.models.util.unknownProblem.txt");
				throw new ReportModelException( 0,
					errorMsg, e );
			}
			catch (JsonMappingException e)
			{
				logger.error( "Parsing mapping exception while writing SASreport to String.\nIs something wrong with the JSON RomSASReport definition?:\n"
					+ e.getMessage(), e );
				String errorMsg = Utils
					.getMessage("report.models.util.unknownProblem.txt");
				throw new ReportModelException( 0,
					errorMsg, e );
			}
			catch (IOException e)
			{
				logger.error( "Unknown problem with converting report to JSON.", e );
				String errorMsg = Utils
					.getMessage("report.models.util.problemConverting.txt");
				throw new ReportModelException( 0,
					errorMsg, e );
			}
			finally
			{
				// The stream is closed on success and on failure, so the caller must not write to
				// it afterwards.
				Utils.close(outputStream);
			}
		}

}
