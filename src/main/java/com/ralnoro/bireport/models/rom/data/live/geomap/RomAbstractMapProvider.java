/*
 * Common base for map provider elements. When Jackson reads a field typed as this class, the
 * "@element" value chooses the subclass: "EsriMapProvider" or "OpenStreetMapProvider".
 */
package com.ralnoro.bireport.models.rom.data.live.geomap;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.RomReportElement;

@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes( {
	@JsonSubTypes.Type( value = RomEsriMapProvider.class, name = "EsriMapProvider"),
	@JsonSubTypes.Type( value = RomOpenStreetMapProvider.class, name = "OpenStreetMapProvider")
})
public abstract class RomAbstractMapProvider extends RomReportElement
	
{
	public RomAbstractMapProvider (){
		super();
	}

}
