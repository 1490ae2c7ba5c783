package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomPresentationsInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Java version of the `Presentations` ROM element type.
 * 
 * <p>The collection of presentations for a given variable.</p>
 * 
 * <p>Also available for this type are the following attributes:
 * <ul>
 * <li>{@link RomReportElement}
 * </ul>
 * and all usable child elements defined for them.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomPresentations.ElementName)
@JsonListCollapse
public class RomPresentations extends RomReportElement
	implements RomPresentationsInterface {
	public static final String ElementName = "Presentations";
	/**
	 * The list is named "presentation" in JSON here, while RomNumericVariable exposes the same
	 * list as "presentations".
	 */
	@JsonProperty("presentation")
	private List<RomPresentation> presentationList;
	@Override
	@JsonProperty("presentation")
	public List<RomPresentation> getPresentationList() {
		// Returns the stored list itself, so changes made by the caller change this element.
		return this.presentationList;
	}
	@Override
	@JsonProperty("presentation")
	public void setPresentationList(List<RomPresentation> presentationList) {
		this.presentationList = presentationList;
	}

	//---------------------------------------------------------
	//---------------------------------------------------------
	//
	//   METHOD INIT() -- during construction, lists must be created (may not
	//   currently be filled).
	//
	//---------------------------------------------------------
	//---------------------------------------------------------

	@Override
	public void init() {
		// The parent's init runs before the list is made.
		super.init();
		// Only replaces a null list, so presentations set through RomNumericVariable before init
		// are kept.
		if (presentationList == null) {
			presentationList = new ArrayList<RomPresentation>();
		}
	}
}
