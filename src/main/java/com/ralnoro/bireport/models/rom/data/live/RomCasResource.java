/*
 * Bean that locates a CAS table through five string properties: server, library, table, uri and
 * locale. Each property has a getter and setter bound to the same JSON name as its field, so each
 * maps to a single JSON property. No value is checked, defaulted or derived from another, so any
 * of them may be null. init only runs the parent's initialization.
 */
package com.ralnoro.bireport.models.rom.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.live.RomCasResourceInterface;

/**
 * Bean definition to specify a CAS resource.
 * <p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("CasResource")
public class RomCasResource extends RomReportElement implements RomCasResourceInterface {
        /**
         * Same string as the JSON type name on the class.
         */
        public static final String ElementName = "CasResource";

	/**
	 * CAS server name.
	 */
	@JsonProperty("server")
	private String server;

	/**
	 * CAS library name.
	 */
	@JsonProperty("library")
	private String library;

	/**
	 * CAS table name.
	 */
	@JsonProperty("table")
	private String table;
	
	/**
	 * CAS uri.
	 */
	@JsonProperty("uri")
	private String uri;

	/**
	 * CAS locale.
	 */
	@JsonProperty("locale")
	private String locale;

	/**
	 * Accessors repeat the field's JSON name. Because of this, Jackson sees one "server" property
	 * rather than separate field and method properties; the same pattern holds for the other four.
	 */
	@Override
	@JsonProperty("server")
	public String getServer() {
		return server;
	}

	@Override
	@JsonProperty("server")
	public void setServer(String server) {
		this.server = server;
	}

	@Override
	@JsonProperty("library")
	public String getLibrary() {
		return library;
	}

	@Override
	@JsonProperty("library")
	public void setLibrary(String library) {
		this.library = library;
	}

	@Override
	@JsonProperty("table")
	public String getTable() {
		return table;
	}

	@Override
	@JsonProperty("table")
	public void setTable(String table) {
		this.table = table;
	}
	
	@Override
	@JsonProperty("uri")
	public String getUri() {
		return uri;
	}

	@Override
	@JsonProperty("uri")
	public void setUri(String uri) {
		this.uri = uri;
	}

	@Override
	@JsonProperty("locale")
	public String getLocale() {
		return locale;
	}

	@Override
	@JsonProperty("locale")
	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
	public void init() {
		// Performs no check that the location fields are filled in.
		super.init();
	}
}
