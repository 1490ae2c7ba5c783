/*
 * Maps the Axes container, whose only content is a list of Axis children handled by XMLAxis.
 * Loading appends each parsed Axis to the list of a new Axes. Both save paths write the common
 * data and then the list, returning false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomAxes;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

public class XMLAxes extends XMLReportElement {

	public static final String ElementName = "Axes";
	
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Axes axes = new Axes();
		axes.setParent(parent);
		super.loadElement(axes, parent, environment);
		// Parsed Axis elements are appended to the list the new Axes already holds, and each one
		// gets this Axes as its parent.
		axes.getAxisList().addAll(loadSubElements(XMLAxis.ElementName, XMLAxis.class, axes, environment));
		return axes;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if(element instanceof Axes){
			Axes axes = (Axes)element;
			super.saveElement(axes, environment);
			@SuppressWarnings("unchecked") List subElemList=axes.getAxisList();
			// A null list writes no Axis children.
			if(subElemList!=null){
				saveSubElements(XMLAxis.ElementName, subElemList, XMLAxis.class, environment);
			}	
			return true;
		}
		return false;	
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException{
		if(rombean instanceof RomAxes){
			RomAxes definition = (RomAxes)rombean;
			super.saveElement(definition);
			// The ROM path writes the list the same way through saveRomSubElements.
			@SuppressWarnings("unchecked") List subElemList=definition.getAxisList();
			if(subElemList!=null){
				saveRomSubElements(XMLAxis.ElementName, subElemList, XMLAxis.class);
			}	
			return true;
		}
		return false;
	}

}
