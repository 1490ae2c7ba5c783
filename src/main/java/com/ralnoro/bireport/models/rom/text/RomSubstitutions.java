/*
 * Wraps a list of substitution elements, serialized with "@element" "Substitutions" and marked
 * with JsonListCollapse. The list stays null until init runs, which replaces a null list with an
 * empty one and keeps any list set beforehand.
 */
package com.ralnoro.bireport.models.rom.text;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.text.RomSubstitutionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(    use = JsonTypeInfo.Id.NAME,   include = JsonTypeInfo.As.PROPERTY,  property = "@element") 
@JsonTypeName(RomSubstitutions.ElementName)				
@JsonListCollapse
public class RomSubstitutions extends RomReportElement implements RomSubstitutionsInterface {
	public static final String ElementName    = "Substitutions";
	
	private List<RomSubstitution> substitutionList;	

	@Override public List<RomSubstitution> getSubstitutionList()                             { return substitutionList; }
			/**
			 * Stores the given reference as is; passing null after init leaves the list null until
			 * init is called again.
			 */
			@Override public void                  setSubstitutionList(final List<RomSubstitution> substitutionList) { this.substitutionList = substitutionList; }
	
	
		 @Override public void   init() {
		super.init();
		if(substitutionList == null) substitutionList = new ArrayList<RomSubstitution>();
	}
	
	
	
	
}
