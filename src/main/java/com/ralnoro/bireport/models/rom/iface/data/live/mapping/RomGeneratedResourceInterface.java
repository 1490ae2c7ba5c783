package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

/**
 * Identifies where in the target the resources will be generated.
 */
public interface RomGeneratedResourceInterface {
	String getReportUri();

	/**
	 * The report URI identifies where in the target the resources will be generated.
	 */
	void setReportUri(String reportUri);

	/**
	 * An identifier that can be used to track the resource back to it's source
	 * in the client or requesting
	 * application.
	 * 
	 * @return an arbitrary string
	 */
	String getExternalReferenceName();

	/**
	 * An arbitrary string for tracing the resource back to its requesting application.
	 */
	void setExternalReferenceName(String externalReferenceName);

}
