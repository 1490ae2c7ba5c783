/*
 * Accessor contract for a relational result variable: label, variable name, column, external
 * reference, distinct count, and a business item reference held as a String and as a
 * RomBusinessItem. Jackson annotations control how these appear in JSON.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/** 
This interface contains the attributes and association role names for the <b>AbstractRelationalVariable</b> business class.
*/
public interface RomAbstractRelationalVariableInterface extends RomReportElementInterface{

	/**
	 * Jackson ignores this property, so the plain reference string is left out of JSON handled
	 * through this type.
	 */
	@JsonIgnore
	public String getReference();

	public void setReference(String value);

	@TypescriptReference(by = "byObject", relation = "ref")
	public RomBusinessItem getReferenceObject();

	public void setReferenceObject(RomBusinessItem value);

	public String getLabel();

	public void setLabel(String value);

	public String getVarname();

	public void setVarname(String value);

	/**
	 * Jackson reads and writes this property under the JSON name xref.
	 */
	@JsonProperty("xref")
	public String getExternalReference();

	public void setExternalReference(String value);

	public String getColumn();

	public void setColumn(String value);

	/**
	 * Distinct count has primitive and boxed forms. Only the Long getter and setter can represent
	 * an unset value as null.
	 */
	public long getDistinctCount();

	public Long getDistinctCountAsLong();

	public void setDistinctCount(long value);

	public void setDistinctCount(Long value);

}
