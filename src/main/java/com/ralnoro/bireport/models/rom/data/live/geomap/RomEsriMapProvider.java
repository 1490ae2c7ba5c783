/*
 * Configures a map provider by service url, service name and whether authentication is required.
 * Jackson writes "EsriMapProvider" as its "@element" tag.
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.live.geomap.RomEsriMapProviderInterface;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("EsriMapProvider")
public class RomEsriMapProvider extends RomAbstractMapProvider
	implements RomEsriMapProviderInterface
{
	public static final String ElementName = "EsriMapProvider";
	
	@JsonProperty
	String url=null;

	@JsonProperty
	String service=null;

	/**
	 * Boxed, so an absent key stays null and can be told apart from an explicit false.
	 */
	@JsonProperty("authenticationRequired")
	private Boolean authenticationRequired;

	public RomEsriMapProvider (){
		super();
	}

	@Override
	@JsonProperty
	public String getUrl() {
		return url;
	}

	@Override
	@JsonProperty
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	@JsonProperty
	public String getService() {
		return service;
	}

	@Override
	@JsonProperty
	public void setService(String service) {
		this.service = service;
	}

	/**
	 * Returns the raw value, possibly null; JSON reads and writes "authenticationRequired" through
	 * this accessor and the setter.
	 */
	@Override
	@JsonProperty("authenticationRequired")
	public Boolean isAuthenticationRequiredAsBoolean() {
		return authenticationRequired;
	}

	@Override
	@JsonProperty("authenticationRequired")
	public void setAuthenticationRequired(Boolean authenticationRequired) {
		this.authenticationRequired = authenticationRequired;
	}

	@Override
	@JsonIgnore
	public boolean isAuthenticationRequired() {
		return coerce(authenticationRequired);
	}
}
