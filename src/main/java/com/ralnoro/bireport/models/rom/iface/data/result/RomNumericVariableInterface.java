/*
 * Combines the relational variable and numeric result item contracts. It adds custom coordinate
 * space, sort target, custom sort, presentations, region map provider and sort disabling for a
 * numeric variable.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;

/** 
This interface contains the attributes and association role names for the <b>NumericVariable</b> business class.
*/
public interface RomNumericVariableInterface extends RomAbstractRelationalVariableInterface,RomNumericResultItemInterface{

	/**
	 * Redeclared from RomNumericResultItemInterface with an unchanged signature, so this only
	 * restates the inherited method.
	 */
	@Override
	public String getCoordinateSpace();

	@Override
	public void setCoordinateSpace(String value);

	public String getCustomCoordinateSpace();

	public void setCustomCoordinateSpace(String value);

	public String getSortOn();

	public void setSortOn(String value);

	public String getCustomSort();

	public void setCustomSort(String value);

	public RomCustomSort getCustomSortObject();

	public void setCustomSortObject(RomCustomSort value);

	public RomPresentations getPresentations();

	public void setPresentations(RomPresentations value);

	public String getRegionMapProvider();

	public void setRegionMapProvider(String value);

	/**
	 * Sort disabled has boxed and primitive getters but only a Boolean setter, so null is accepted
	 * while isSortDisabled must still yield true or false.
	 */
	public Boolean isSortDisabledAsBoolean();

	public boolean isSortDisabled();

	public void setSortDisabled(Boolean value);

}
