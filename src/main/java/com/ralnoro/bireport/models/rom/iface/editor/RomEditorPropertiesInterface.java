/*
 * Exposes one list of editor properties through a get/set pair; the elements are typed by the
 * property interface, not a concrete class.
 */
package com.ralnoro.bireport.models.rom.iface.editor;

import java.util.List;

/**
 * Interface for RomEditorProperties
 */
public interface RomEditorPropertiesInterface {

	/*****************************************
	 * Begin EditorPropertyList Declarations
	 *****************************************/
	
    List<RomEditorPropertyInterface> getEditorPropertyList();
    
    /**
     * The signature declares no rule for null or empty lists.
     */
    void setEditorPropertyList(final List<RomEditorPropertyInterface> editorPropertyList);
	/*****************************************
	 * End EditorPropertyList Declarations
	 *****************************************/
	
}
