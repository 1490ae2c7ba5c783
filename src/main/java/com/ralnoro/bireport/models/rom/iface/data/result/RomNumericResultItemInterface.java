package com.ralnoro.bireport.models.rom.iface.data.result;

/** 
This interface contains the attributes and association role names for the <b>NumericResultItem</b> business class.
*/
public interface RomNumericResultItemInterface extends RomFormattedResultItemInterface{

	/**
	 * The usage, defined aggregation and coordinate space are all strings. Their values are not
	 * checked here.
	 */
	public String getUsage();

	public void setUsage(String value);

	public String getDefinedAggregation();

	public void setDefinedAggregation(String value);

	public String getCoordinateSpace();

	public void setCoordinateSpace(String value);

}
