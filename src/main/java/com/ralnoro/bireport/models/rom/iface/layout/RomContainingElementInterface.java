/*
 * Accessors shared by elements that hold others: a list of RomContainedElement children and a
 * single RomAbstractLayoutElement. Both getters carry reference annotations.
 */
package com.ralnoro.bireport.models.rom.iface.layout;

import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;

import java.util.List;

public interface RomContainingElementInterface {
	/**
	 * The list getter uses the list form of the annotation, with bys and byObjects, where
	 * single-object getters use by and byObject.
	 */
	@TypescriptReferenceList(bys="byObjects", relation = "containedElementList")
	public List<RomContainedElement> getContainedElementList();

	public void setContainedElementList(
			List<RomContainedElement> containedElementList);
	
	@TypescriptReference(by="byObject", relation = "layout")
	public RomAbstractLayoutElement getLayout() ;

	public void setLayout(RomAbstractLayoutElement layout) ;

}
