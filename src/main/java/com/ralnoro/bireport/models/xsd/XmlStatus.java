package com.ralnoro.bireport.models.xsd;

/**
 * This class represents the Status of a given XML and it's validity.
 * This class is the main status type that will be returned from
 * all XML.
 *
 */
public class XmlStatus implements IXmlStatus {

	/**
	 * Defaults to UNKNOWN until set; both constructors overwrite it with whatever is passed, even
	 * null.
	 */
	IXmlStatus.Valid isValid = IXmlStatus.Valid.UNKNOWN;
	/**
	 * Null when the one-argument constructor is used, so callers of getValidationMessages must
	 * allow for null.
	 */
	String msg = null;

	/**
	 * This is the shell construtor for the XmlStatus Class, allowing a user
	 * to set just the validity flag and have the message be null.
	 * @see #msg
	 * @see #isValid
	 * @param isValid The flag indicating whether or not the XML in
     * question is valid.
	 */
	public XmlStatus(IXmlStatus.Valid isValid) {
		this.isValid = isValid;
	}


	/**
	 * This is the full constructor of the XMLStatus class allowing for 
     * all of the characteristics of the XmlStatus to be set at once.
     *
	 * @see #msg
	 * @see #isValid
	 * @param isValid The flag indicating whether or not the 
     *      XML in question is valid.
     * @param msg An additional String documenting the status of the XML.
	 */
	public XmlStatus(IXmlStatus.Valid isValid, String msg) {
		this.isValid = isValid;
		this.msg = msg;
	}


	/**
	 * @see com.ralnoro.bireport.models.xsd.IXmlStatus#isValid
	 */
	public IXmlStatus.Valid isValid() {
		return isValid;
	}

	/**
	 *@see com.ralnoro.bireport.models.xsd.IXmlStatus#getValidationMessages
	 */
	public String getValidationMessages() {
		return msg;
	}
}
