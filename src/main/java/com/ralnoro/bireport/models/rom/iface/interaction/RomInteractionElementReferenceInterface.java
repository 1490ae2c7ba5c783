/*
 * Accessors for one element reference inside an interaction. Several properties come as a String
 * paired with an object-typed counterpart: elementName with a RomVisualElement, data with a
 * definition-or-result object, and resultDefinition with a RomDataDefinition. The interface does
 * not say which of a pair is set first or that the two stay in step; that is up to
 * implementations. Purpose and the style target list stand alone.
 */
package com.ralnoro.bireport.models.rom.iface.interaction;

import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.interaction.RomObjectReference;
import com.ralnoro.bireport.models.rom.interaction.RomStyleTarget;
import com.ralnoro.bireport.models.rom.interaction.RomVariableName;

import java.util.List;

public interface RomInteractionElementReferenceInterface {
	public String getElementName() ;
	public void setElementName(String elementName) ;
	public String getPurpose() ;
	public void setPurpose(String purpose) ;
	public String getData() ;
	public void setData(String data) ;
	public RomVisualElement getElementObject() ;
	public void setElementObject(RomVisualElement elementObject) ;
	/**
	 * The data object is typed by an interface, so it can hold either a definition or a result,
	 * while the result definition object is typed to the concrete RomDataDefinition.
	 */
	public RomDataDefinitionOrResultInterface getDataObject() ;
	public void setDataObject(RomDataDefinitionOrResultInterface dataObject) ;
	/**
	 * Variables are carried in two separate lists, one of RomVariableName and one of
	 * RomObjectReference, and nothing here ties their lengths or order together.
	 */
	public List<RomVariableName> getVariableList() ;
	public void setVariableList(List<RomVariableName> variableList) ;
	public List<RomObjectReference> getVariableObjectList() ;
	public void setVariableObjectList(List<RomObjectReference> variableObjectList) ;
	public String getResultDefinition() ;
	public void setResultDefinition(String resultDefinition) ;
	public RomDataDefinition getResultDefinitionObject() ;
	public void setResultDefinitionObject(RomDataDefinition resultDefinitionObject) ;
	public List<RomStyleTarget> getStyleTargetList() ;
	public void setStyleTargetList(List<RomStyleTarget> styleTargetList) ;
}
