package com.ralnoro.bireport.models.rom.iface.data.live;

import com.fasterxml.jackson.annotation.JsonProperty;

/// RomAbstractDataItem is the report object model (ROM) representation of a live abstract data item, comes from the Report/Data/Definition/Business_Items/AbstractDataItem node.
/// This interface supports a tree structure through the ROM API.
public interface RomAbstractDataItemInterface extends RomBusinessItemInterface {
	/// Refer to XML attribute "xref".
	@JsonProperty("xref")
	public String getExternalReference();
	/**
	 * Serialized to JSON under the short name "xref" rather than the getter's name.
	 */
	public void setExternalReference(String value);
	/// Refer to XML attribute "label".
	public String getLabel();
	public void setLabel(String value);
	/// Refer to XML attribute "usage".
	public String getUsage();
	public void setUsage(String value);
	/// Refer to XML attribute "format".
	public String getFormat();
	public void setFormat(String value);
	/// Refer to XML attribute "aggregation".
	public String getAggregation();
	public void setAggregation(String value);
	/// Refer to XML attribute "name".
	public String getName();
	public void setName(String value);
	/// Refer to XML attribute "hidden".
	public boolean isHidden();
	/**
	 * isHidden gives a primitive value, while isHiddenAsBoolean returns the boxed value, which can
	 * tell an unset attribute apart from false.
	 */
	public Boolean isHiddenAsBoolean();
	/**
	 * Takes a Boolean, so null can be passed to leave the attribute unset.
	 */
	public void setHidden(Boolean value);

	public String getSortOn();
	/**
	 * Sort-on setting held as a plain string.
	 */
	public void setSortOn(String value);
}
