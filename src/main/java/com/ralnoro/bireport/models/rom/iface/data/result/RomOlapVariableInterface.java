/*
 * Base accessors shared by OLAP result variables: label, variable name, and a business item
 * reference held as a String and as a RomBusinessItem. Jackson's type annotations make the type
 * polymorphic. Each object is written with an @element property, and when reading, the values
 * Result_Measure, CompoundCategory and Result_Hierarchy select RomMeasure, RomCompoundCategory and
 * RomHierarchy respectively.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory;
import com.ralnoro.bireport.models.rom.data.result.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.result.RomMeasure;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/** 
This interface contains the attributes and association role names for the <b>OLAPVariable</b> business class.
*/
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME,include=JsonTypeInfo.As.PROPERTY,property="@element")
@JsonSubTypes(value={
		@JsonSubTypes.Type(value=RomMeasure.class,name="Result_Measure"),
		@JsonSubTypes.Type(value=RomCompoundCategory.class,name="CompoundCategory"),
		@JsonSubTypes.Type(value=RomHierarchy.class,name="Result_Hierarchy") 
			} )
public interface RomOlapVariableInterface extends RomReportElementInterface {

	public String getLabel();

	public void setLabel(String value);

	public String getVarname();

	public void setVarname(String value);

	// Jackson ignores the reference string, so JSON for these variables does not carry it.
	@JsonIgnore
	public String getReference();

	public void setReference(String value);

	@TypescriptReference(by = "byObject", relation = "ref")
	public RomBusinessItem getReferenceObject();

	public void setReferenceObject(RomBusinessItem value);

}
