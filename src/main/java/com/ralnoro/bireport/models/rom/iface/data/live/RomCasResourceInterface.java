package com.ralnoro.bireport.models.rom.iface.data.live;

/// RomCasResource is the report object model (ROM) representation of a live resource, comes from the Report/Data/Definition/ DataSource/CasResource node.
public interface RomCasResourceInterface {
	/// Refer to XML attribute "server".
	public String getServer();
	public void setServer(String value);
	/// Refer to XML attribute "library".
	public String getLibrary();
	public void setLibrary(String value);
	/// Refer to XML attribute "table".
	public String getTable();
	public void setTable(String value);
	public String getUri();
	/**
	 * Unlike the other accessors, the URI is not tied to an XML attribute.
	 */
	public void setUri(String value);
	/// Refer to XML attribute "locale".
	public String getLocale();
	/**
	 * Server, library, table and locale are all kept as plain strings.
	 */
	public void setLocale(String value);
}
