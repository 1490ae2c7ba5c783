package com.ralnoro.bireport.models.xsd;

public interface IXmlStatus {

	/**
	 * UNKNOWN means validation could not run, which is distinct from FALSE for a document shown to
	 * be invalid.
	 */
	enum Valid {
		TRUE,
		FALSE,
		UNKNOWN
    }

	/**
	 * Determines if the XML in question has been validated properly.
	 * @return Valid flag indicating the status of the XML.
	 */
	public Valid isValid();

	/**
	 * This method will retrieve any informational messages documenting the validation
	 * process.
	 * @return A String containing any potentially necessary information about the
	 * 		   XML in question.
	 */
	public String getValidationMessages();
}
