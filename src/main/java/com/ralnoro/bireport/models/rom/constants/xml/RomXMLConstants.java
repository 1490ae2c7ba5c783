package com.ralnoro.bireport.models.rom.constants.xml;

import com.ralnoro.bireport.models.version.XmlSchemaVersion;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class RomXMLConstants
{
	private static final boolean is75 = true;

	//
	// Schema version
	//
	// This is the current schema version.  These version numbers should
	//  be incremented as the model is changed to indicate a new version of the schema.
	//  This affects all related items, such as the file name, namespace URL, etc. so 
	//  that the schema will be used correctly to ensure validation and parsing are done
	//  with the correct schema.  A nonce value can be appended to the file names and
	//  namespace URLs to disambiguate a diverging schema from the same schema version
	//  without a nonce.
	
	public static final int SCHEMA_VERSION_EPOCH = 4;
	/**
	 * With epoch 4 and minor 4 the version string is "4.1.4".
	 */
	public static final int SCHEMA_VERSION_MAJOR = 1;
	public static final int SCHEMA_VERSION_MINOR = 4;

	public static final boolean is75() { return true; }

	// Optional nonce appended to the schema version; empty when no nonce is used.
	public static @SuppressFBWarnings ( "MS_SHOULD_BE_FINAL") String SCHEMA_VERSION_NONCE = "";
	public static final String  SCHEMA_VERSION_LAST_NONCE = "";

	// Namespaces
	public static final String BIRD_NS_PREFIX = "bird-";
	public static final String DEFAULT_NAMESPACE_URL_PREFIX = "http://www.ralnoro.com/sasreportmodel/bird-";

	// The version without any nonce.
	public static final String DEFAULT_SCHEMA_VERSION_NO_NONCE = 
								SCHEMA_VERSION_EPOCH+"."+SCHEMA_VERSION_MAJOR+"."+SCHEMA_VERSION_MINOR;
	public static final String DEFAULT_SCHEMA_VERSION_NO_NONCE_OLD = "3.4.1"; // also used for the namespace transition
	/**
	 * Adds a "." separator only when a nonce is present, for example "4.1.4" or "4.1.4.x".
	 */
	public static final String DEFAULT_SCHEMA_VERSION = DEFAULT_SCHEMA_VERSION_NO_NONCE + 
																( SCHEMA_VERSION_NONCE.length() > 0 ? "." : "" )
																+ SCHEMA_VERSION_NONCE;
	/**
	 * With no nonce this ends in "bird-4.1.4".
	 */
	public static final String DEFAULT_NAMESPACE_URL = DEFAULT_NAMESPACE_URL_PREFIX + DEFAULT_SCHEMA_VERSION;
	
	public static final String DEFAULT_NAMESPACE_URL_NO_NONCE     = DEFAULT_NAMESPACE_URL_PREFIX + DEFAULT_SCHEMA_VERSION_NO_NONCE;
	/**
	 * The namespace that uses the older 3.4.1 version, kept for matching documents written with
	 * the previous namespace.
	 */
	public static final String DEFAULT_NAMESPACE_URL_NO_NONCE_OLD = DEFAULT_NAMESPACE_URL_PREFIX + DEFAULT_SCHEMA_VERSION_NO_NONCE_OLD;
	
	/**
	 * With no nonce this gives "bird-4.1.4.xsd".
	 */
	public static final String DEFAULT_SCHEMA_FILE_NAME = "bird-"+DEFAULT_SCHEMA_VERSION+".xsd";
	public static final String DEFAULT_SCHEMA_FILE_NAME_NO_NONCE = "bird-"+DEFAULT_SCHEMA_VERSION_NO_NONCE+".xsd";

	public static final String CHAR_SET = "UTF-8"; 
	
	// Use this xml header to ensure that the right character set is used.
	//  providing it to the XML creation will insure it is at the top of 
	//  the XML when complete.
	public static final String XML_FILE_HEADING = "<?xml version=\"1.0\" encoding=\""+CHAR_SET+"\"?>\n";
	
	/**
	 * Standard W3C XML Schema namespace URI.
	 */
	public static final String W3C_XML_SCHEMA_NS_URI = "http://www.w3.org/2001/XMLSchema";


	/**
	 * Built from the same fields as DEFAULT_SCHEMA_VERSION, so it holds whatever nonce was set
	 * when the class initialized.
	 */
	public static final XmlSchemaVersion defaultSchema = 
							new XmlSchemaVersion(SCHEMA_VERSION_EPOCH,
							SCHEMA_VERSION_MAJOR,
							SCHEMA_VERSION_MINOR,
							SCHEMA_VERSION_NONCE) ;
}
