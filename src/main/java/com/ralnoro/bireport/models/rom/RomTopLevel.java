/*
 * Abstract root for top-level documents. When reading, Jackson checks the @element property and
 * builds a RomSASReport for SASReport or a RomSASReportState for SASReportState.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonSubTypes({
					 @JsonSubTypes.Type(value = RomSASReport.class, name = "SASReport"),
					 @JsonSubTypes.Type(value = RomSASReportState.class, name = "SASReportState")
					 })
public abstract class RomTopLevel extends RomReportElement {

	public RomTopLevel() {
	}

}
