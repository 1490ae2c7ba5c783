package com.ralnoro.bireport.models.xsd;

import com.ralnoro.bireport.extracted.net.ClassResourceLocator;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.constants.xml.RomXMLConstants;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * <p/>
 * This class represents a bridge to perform validation of BIRD XML
 * Document files to determine their validity.</p>
 * <p/>
 * This class is called to locate and retrieve a class representing its own XSD file
 * or a specific XSD file. It is then used to validate xml against the xsd.
 */
@SuppressWarnings("ClassWithTooManyMethods" )
public class BirdXmlValidator {

	/**
	 * Cached default schema, built once by getSchema() and shared by every later call; guarded by
	 * the class lock, since all getSchema overloads are synchronized static.
	 */
	private static Schema currentSchema = null;

	/**
	 *
	 * Parses the default BIRD schema if it hasn't been already, retrieves the Schema 
	 * Object to determine the XML Status valids.
	 *
	 * @return the Schema Object that was created for this class from the DEFAULT
	 * 		   BIRD Schema.
	 *
	 * @see #getSchema(String)
	 *
	 */
	synchronized static public Schema getSchema() throws IOException {

		// Only a successful build is cached, so after a failure each call retries the load instead
		// of remembering the error.
		if (currentSchema != null) {
			return currentSchema;
		}

		try {
			String birdSchemaFile = RomXMLConstants.DEFAULT_SCHEMA_FILE_NAME;
			// the creation of the schema file has to succeed (exception if not)
			currentSchema = getSchema(birdSchemaFile);
			return currentSchema;
		}
		catch (Exception e) {
			// Any failure, including a null schema, is rethrown as IOException so callers see one
			// checked type with a localized prefix.
			String unable = Utils.getMessage("bireport.models.xsd.validate.unableToInitialize.txt");
			throw new IOException(unable + " " + e.toString(), e);
		}
	}

	/**
	 * This method will return a Schema Object that represents the xsd loaded
	 * from a given path.
	 *
	 * @param birdSchemaFile The valid path to the xsd file.
	 * @return a Schema Object containing the xml-processable file from the
	 * 		   given path
	 * @throws IOException If the xsd file cannot be found, is not valid, or
	 *                     could not be transformed into a Schema.
	 */
	@SuppressWarnings({"StaticVariableMayNotBeInitialized", "UnusedDeclaration"} )
	synchronized static public Schema getSchema(String birdSchemaFile) throws IOException {
		// A null name yields null rather than an exception; validate(Schema, InputStream) then
		// reports UNKNOWN for the missing schema.
		if (birdSchemaFile == null) {
			return null;
		}

		Schema schema = null;
		try {
			SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

			// The file is resolved as a class resource, so it must be packaged beside this class
			// or on its classpath; if it is not found, schema stays null and null is returned
			// without an error.
			URL bird = new ClassResourceLocator(birdSchemaFile, BirdXmlValidator.class).getResource();
			if (null != bird) {
				// The URL string is passed as the system id so relative xs:include and xs:import
				// paths in the xsd resolve against the resource location.
				StreamSource birdSchema = new StreamSource(bird.toString());
				StreamSource[] schemaFiles = {birdSchema};
				schema = sf.newSchema(schemaFiles);
			}
		}
		catch (Exception e) {
			String unableXSD = Utils.getMessage("bireport.models.xsd.validate.unableToInitializeForXSD.txt");
			throw new IOException(unableXSD + " " + birdSchemaFile + " - " + e.toString(), e);
		} catch (Throwable thrown) {
            // Errors and other non-Exception throwables land here; every cause in the chain is
            // logged before wrapping, so the original failure is not lost.
            ReportLogger log = ReportLogger.getElementLogger(BirdXmlValidator.class.getName());

            String message = "BirdXmlValidator.Schema() received a Throwable";
            log.debug(message);
            thrown.printStackTrace();
            Throwable cause = thrown.getCause();
            while (cause != null) {
                log.debug(cause.getMessage());
                cause.printStackTrace();
                cause = cause.getCause();

            }
            throw new IOException(message, thrown);

        }

		return schema;
	}

    /**
     * This method will return a Schema Object that represents the xsd loaded
     * from a given path.
     *
     * @param dir The valid path to the xsd file.
     * @param filename The xsd file name.
     *
     * @return a Schema Object containing the xml-processable file from the
     *      given path
     *
     * @throws java.io.IOException If the xsd file cannot be found, is not valid, or
     *      could not be transformed into a Schema.
     */
    synchronized static public Schema getSchema(String dir, String filename) throws IOException {
        if (filename == null) {
            return null;
        }

        Schema schema = null;
        try {
            SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            // dir and filename are joined as-is, so dir must end with a separator, e.g. "schemas/"
            // + "bird.xsd" gives "schemas/bird.xsd".
            StreamSource birdSchema = new StreamSource(dir + filename);
            StreamSource[] schemaFiles = {birdSchema};
            schema = sf.newSchema(schemaFiles);
        }
        catch (Exception e) {
            String unableXSD = Utils.getMessage("bireport.models.xsd.validate.unableToInitializeForXSD.txt");
            // Unlike the single-name overload, no space is put between the message and the file
            // name.
            throw new IOException(unableXSD + filename + " - " + e.toString(), e);
        }

        return schema;
    }

	/**
	 * This method performs xml validation on a given xml String, returning
	 * an IXmlStatus to determine if it is valid against the default BIRD
	 * schema. If validation cannot be performed on a given XML content,
	 * the error message will be enclosed.
	 *
	 * @param xml The Xml content being validated as a String.
	 *
	 * @return an XmlStatus Object dictating Valid, Invalid, Unknown and 
	 * the message thrown during the actual validation process.
	 */
	public static IXmlStatus validate(String xml) {
		try {
			final ByteArrayInputStream bais;
			String nullContent = Utils.getMessage("bireport.models.xsd.validate.nullContent.txt");
			if (xml == null) {
				// Null text counts as invalid (FALSE), not UNKNOWN; an empty string is still
				// passed on to the parser.
				return new XmlStatus(IXmlStatus.Valid.FALSE, nullContent);

			}
			// Encoded as UTF-8, so the XML declaration should not name a different encoding or the
			// parser may misread the bytes.
			bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			return validate(bais);
		}
		catch (Exception e) {
			// Any failure, including an inability to load the default schema, is reported as
			// UNKNOWN rather than thrown.
			return new XmlStatus(IXmlStatus.Valid.UNKNOWN, e.toString());
		}
	}

	/**
	 * This method performs xml validation on a given xml byte array, 
     * returning an IXmlStatus to determine if it is valid against 
     * the default BIRD schema. If validation cannot be performed 
     * on a given XML content, the error message will be enclosed.
	 *
	 * @param bytes The byte array representation of BIRD xml.
	 *
	 * @return an XmlStatus Object dictating Valid, Invalid, Unknown and
	 * 		   the message thrown during the actual validation process.
	 */
	public static IXmlStatus validate(byte[] bytes) {
		try {
			final ByteArrayInputStream bais;

			String nullContent = Utils.getMessage("bireport.models.xsd.validate.nullContent.txt");
			// Empty arrays are treated like null here, unlike the String overload, which passes ""
			// on to the parser.
			if (bytes == null || bytes.length == 0) {
				return new XmlStatus(IXmlStatus.Valid.FALSE, nullContent);
			}
			bais = new ByteArrayInputStream(bytes);
			return validate(bais);
		}
		catch (Exception e) {
			return new XmlStatus(IXmlStatus.Valid.UNKNOWN, e.toString());
		}
	}


	/**
	 * This method performs xml validation on a given xml inputstream,
	 * returning an IXmlStatus to determine if it is valid against the
	 * default BIRD schema. If validation cannot be performed on a
	 * given XML content, the error message will be enclosed.
	 *
	 * @param is The inputstream representation of BIRD xml.
	 *
	 * @return An XmlStatus Object dictating Valid, Invalid, Unknown and the
	 * 		   message thrown during the actual validation process.
	 */

	public static IXmlStatus validate(InputStream is) {
        try {
			if (is == null) {
				String nullInputStream = Utils.getMessage("bireport.models.xsd.validate.nullInputStream.txt");
				return new XmlStatus(IXmlStatus.Valid.FALSE, nullInputStream);
			}
            // Building the default schema may throw IOException, which becomes an UNKNOWN status
            // below.
            return validate(getSchema(), is);
        }
        catch (Exception e) {
            return new XmlStatus(IXmlStatus.Valid.UNKNOWN, e.toString());
        }

	}

	/**
	 * Validates a stream of XML against a specific schema.  The actual validation is done in
	 * it's Streaming (SAX) form.
	 *
	 * @param schema The Schema that will be used for validation purposes.
	 * @param is     The stream that is of the XML that will be validated against.
	 *
	 * @return An XmlStatus Object dictating Valid, Invalid, Unknown and the
     *      message thrown during the actual validation process.
	 */
	public static IXmlStatus validate(Schema schema, InputStream is) {


		if (schema == null) {
			String missingSchema = Utils.getMessage("bireport.models.xsd.validate.missingSchema.txt");
			// No schema means validity cannot be decided, hence UNKNOWN rather than FALSE.
			return new XmlStatus(IXmlStatus.Valid.UNKNOWN, missingSchema);
		}
		if (is == null) {
			String nullInputStream = Utils.getMessage("bireport.models.xsd.validate.nullInputStream.txt");
			return new XmlStatus(IXmlStatus.Valid.FALSE, nullInputStream);
		}

		try {
			StreamSource source = new StreamSource(is);
			Validator validator = schema.newValidator();
			// keep external DTDs and entities out of the validated document
			try {
				// An empty string allows no protocol for external DTD access; validators that
				// reject the property still validate without it.
				validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			}
			catch (SAXException unsupported) {
				// property not supported by this validator implementation
			}
			SchemaErrorHandler handler = new SchemaErrorHandler();

			// A new handler is made for each call because it collects state; it is returned
			// directly as the status.
			validator.setErrorHandler(handler);
			validator.validate(source);
			return handler;
		}
		catch (SAXException e) {
			// A fatal parse error, rethrown by the handler, ends up here as FALSE with the parser
			// message.
			return new XmlStatus(IXmlStatus.Valid.FALSE, e.toString());
		}
		catch (Exception e) {
			String unableToValidate = Utils.getMessage("bireport.models.xsd.validate.unableToValidate.txt");
			return new XmlStatus(IXmlStatus.Valid.UNKNOWN, unableToValidate + " " + e.toString());
		} 
	}

	/**
	 * Collects non-fatal problems across the whole document; starts TRUE and only ever moves to
	 * FALSE.
	 */
	public static class SchemaErrorHandler implements ErrorHandler, IXmlStatus {
		IXmlStatus.Valid isValid = IXmlStatus.Valid.TRUE;
		StringBuffer messages = new StringBuffer();

		public void warning(SAXParseException ex) {
			// Warnings also make the document invalid here, which is stricter than the SAX
			// default.
			isValid = IXmlStatus.Valid.FALSE;
			String warning = Utils.getMessage("bireport.models.xsd.validate.warning.txt");
			String message = formMessage(warning, ex);
			messages.append(message);
		}

		/**
		 * Errors are recorded and parsing continues, so one status can carry several messages.
		 */
		public void error(SAXParseException ex) {
			String error = Utils.getMessage("bireport.models.xsd.validate.error.txt");
			String message = formMessage(error, ex);
			// Under custom validation, ignorable errors are skipped.
			if (!ReportElement.isCustomValidation() || !ignoreThisMessage(message)) {
				messages.append(message);
				isValid = IXmlStatus.Valid.FALSE;
			}
		}

		public void fatalError(SAXParseException ex) throws SAXException {
			isValid = IXmlStatus.Valid.FALSE;
			// Rethrowing stops validation; the caller turns the exception into a FALSE status.
			throw(ex);
		}

		public String getValidationMessages() {
			return messages.toString();
		}

		public IXmlStatus.Valid isValid() {
			return isValid;
		}

		/**
		 * Matching is by substring on the formatted message, so the text depends on the parser's
		 * wording.
		 */
		private static boolean ignoreThisMessage(String message){
			for (String ignore : errorsToIgnore) {
				if (message.indexOf(ignore) >= 0){
					return true;
				}
			}
			return false;
		}

		private String formMessage(String severity, SAXParseException ex) {
			String line = Utils.getMessage("bireport.models.xsd.validate.line.txt");
			StringBuffer buff = new StringBuffer("\n" + line + " ");
			buff.append(ex.getLineNumber());
			buff.append(": ");
			String message = ex.getMessage();
			// Drops a leading "code: " prefix; the +2 assumes a space after the colon, e.g.
			// "cvc-x: Bad" becomes "Bad".
			int pos = message.indexOf(':');
			if (pos > 0)
				message = message.substring(pos + 2);

			buff.append(message);
			return buff.toString();
		}

	}

	/**
	 * Error texts that are not reported under custom validation.
	 */
	private static final String errorsToIgnore[] = {
			"There is no ID/IDREF binding"

	};

    private static String newLine = "\n";
}
