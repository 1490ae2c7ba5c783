/*
 * Converts an OLAP variable container between its XML form and two in-memory models, the
 * ReportElement tree and the Rom bean tree. Loading walks the container's child DOM nodes in
 * document order. It hands each CompoundCategory, Measure or Hierarchy element to the matching XML
 * handler class and appends the result to the container's list. Saving goes the other way,
 * choosing the handler from the runtime type of each list entry. Both save overloads return false
 * without writing anything when given an object of another type.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.result.CompoundCategory;
import com.ralnoro.bireport.models.data.result.Hierarchy;
import com.ralnoro.bireport.models.data.result.Measure;
import com.ralnoro.bireport.models.data.result.OlapVariableInterface;
import com.ralnoro.bireport.models.data.result.OlapVariables;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomCompoundCategory;
import com.ralnoro.bireport.models.rom.data.result.RomHierarchy;
import com.ralnoro.bireport.models.rom.data.result.RomMeasure;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariables;
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariableInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

import org.w3c.dom.Node;

public class XMLOlapVariables extends XMLReportElement {

	public static final String ElementName = "OlapVariables";
	
	/**
	 * Load report element from xml
	 * 
	 * Extracting OlapVariableInterfaces
	 */
	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		OlapVariables elem = new OlapVariables();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Results are added straight into the list the container returns, so children keep their
		// document order. For example, children Measure, a whitespace text node, Hierarchy and an
		// unknown Foo yield a list of two entries, Measure then Hierarchy.
		List<OlapVariableInterface> varList = elem.getOlapVariableList();
		
		Node node = getDomElement().getFirstChild();
		while (node != null) {
			int type = node.getNodeType(); 
			// Only element nodes are considered; text, comment and other node kinds between
			// children are stepped over.
			if (type == Node.ELEMENT_NODE)
			{
				String name =  node.getNodeName();
				
				// Element names are matched exactly and case-sensitively; any other name is
				// skipped rather than rejected.
				if ( name.equals("CompoundCategory")){
					varList.add((OlapVariableInterface) loadSubElement("CompoundCategory", node, XMLCompoundCategory.class, elem, environment));
				}
				else if ( name.equals("Measure")){
					varList.add((OlapVariableInterface) loadSubElement("Measure", node, XMLMeasure.class, elem, environment));
				}
				else if ( name.equals("Hierarchy")){
					varList.add((OlapVariableInterface) loadSubElement("Hierarchy", node, XMLHierarchy.class, elem, environment));
				}
			}
			node = node.getNextSibling();
		}			

		return elem;
	}
	

	@Override
	public boolean saveElement( ReportElement element,XMLParseEnvironment environment  ) throws IOException {
		if (element instanceof OlapVariables ) {
			OlapVariables elem = (OlapVariables)element;
			super.saveElement( elem, environment );
			
			List<OlapVariableInterface> variableList = elem.getOlapVariableList();
			// A null list writes no children, and entries of none of the three types are skipped.
			if ( variableList != null ) {
				for (OlapVariableInterface olapVar: variableList ) {
					// The checks run in this order, so an entry matching more than one type is
					// saved only once, under the first match.
					if ( olapVar instanceof CompoundCategory ) {
						saveSubElement( "CompoundCategory", (CompoundCategory)olapVar, XMLCompoundCategory.class, environment );
					}
					else if ( olapVar instanceof Measure) {
						saveSubElement( "Measure", (Measure)olapVar, XMLMeasure.class, environment );
					}
					else if ( olapVar instanceof Hierarchy ) {
						saveSubElement( "Hierarchy", (Hierarchy)olapVar, XMLHierarchy.class, environment );
					}
				}
			}
			
			return true;
		}
		return false;
	}	
	
	// RomOlapVariableInterface can be one of RomCompoundCategory, RomMeasure, RomHierarchy
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if (rombean instanceof RomOlapVariables) {
			RomOlapVariables elem = (RomOlapVariables)rombean;
			super.saveElement(elem);		
			
			List<RomOlapVariableInterface> variableList = elem.getOlapVariableList();
			if ( variableList != null ) {
				// This is the same dispatch as the other save overload, but it is keyed on the Rom
				// types, and each entry is cast to RomReportElement for the sub-element writer.
				for (RomOlapVariableInterface olapVar: variableList ) {
					if ( olapVar instanceof RomCompoundCategory ) {
						saveRomSubElement( "CompoundCategory", (RomReportElement)olapVar, XMLCompoundCategory.class );
					}
					else if ( olapVar instanceof RomMeasure) {
						saveRomSubElement( "Measure", (RomReportElement)olapVar, XMLMeasure.class );
					}
					else if ( olapVar instanceof RomHierarchy ) {
						saveRomSubElement( "Hierarchy", (RomReportElement)olapVar, XMLHierarchy.class );
					}
				}
			}			
			
			return true;
		}
		return false;
	}
	
}
