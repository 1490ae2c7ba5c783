/*
 * Declares a query described by a type string and a score code number. It links four child
 * sections: reference resources, generated resources, arguments and rank items, each of which is
 * read and set as a whole object.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.query;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;

public interface RomProceduralQueryInterface
{
	//
	// Attributes
	//
	String getType();
	void setType(String type);
	/**
	 * The score code number comes in a primitive form and a boxed form; only the Integer getter
	 * and setter can carry null, which the int form cannot hold.
	 */
	int getScoreCodeNumber();
	Integer getScoreCodeNumberAsInteger();
	void setScoreCodeNumber(Integer scoreCodeNumber);
	void setScoreCodeNumber(int scoreCodeNumber);
	
	//
	// Elements
	//
	RomReferenceResources getReferenceResources();
	void setReferenceResources(RomReferenceResources referenceResources);
	RomGeneratedResources getGeneratedResources();
	void setGeneratedResources(RomGeneratedResources generatedResources);
	RomArguments getArguments();
	void setArguments(RomArguments arguments);
	RomRankItems getRankItems();
	void setRankItems(RomRankItems rankItems);
}
