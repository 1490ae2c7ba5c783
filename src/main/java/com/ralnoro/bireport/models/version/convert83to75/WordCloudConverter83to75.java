package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.convert81to82.HiddenDynVarFixer81to82;
import com.ralnoro.bireport.models.version.util.DynVarFixer;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Gives word cloud graphs the TIP and HIDDEN DynVars that the other graph types got in 8.2
 * (DataTipFixer81to82, HiddenDynVarFixer81to82).
 */
public class WordCloudConverter83to75 {
	SASReport report;

	public WordCloudConverter83to75(SASReport report) {
		this.report = report;
	}

	/**
	 * Adds a TIP DynVar whose default values are those of the role DynVars, and a HIDDEN DynVar.
	 * A DynVar that is already there is kept, so a second run changes nothing.
	 */
	public void addTipAndHiddenDynVars() {
		// One fixer serves every word cloud in the report.
		HiddenDynVarFixer81to82 hiddenDynVarFixer = new HiddenDynVarFixer81to82(report);
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for (Graph graph : graphs) {
			if ("wordCloud".equals(graph.getGraphType())) {
				StatGraphProcessor processor = new StatGraphProcessor(graph);
				Element dynVars = processor.getElement("StatGraph/Meta/DynVars");
				// Without DynVars the graph has no roles to show as tips and no place for HIDDEN.
				if (dynVars == null) {
					continue;
				}
				// An existing TIP is left untouched, its default values included.
				if (!processor.elementExists(dynVars, "DynVar[@name='TIP']")) {
					// The same DynVars are left out of the tips as in DataTipFixer81to82.
					List<String> roleNames = new ArrayList<String>();
					for (Element dynVar : processor.getElements(dynVars, "DynVar")) {
						String name = dynVar.getAttribute("name");
						if (!name.equals("HIDDEN") && !name.equals("KEY_FRAME")) {
							roleNames.add(name);
						}
					}
					// roleNames was collected before TIP is created, so TIP never lists itself as
					// a role.
					Element tipDynVar = processor.createElement(dynVars, "DynVar");
					tipDynVar.setAttribute("name", "TIP");
					tipDynVar.setAttribute("description", "TIP_VAR");
					tipDynVar.setAttribute("required", "false");
					tipDynVar.setAttribute("type", "character");
					tipDynVar.setAttribute("multiplesAllowed", "true");
					// Fills the new TIP's default values from the role names gathered above.
					new DynVarFixer().updateDataTipDynVars(processor, roleNames.toArray(new String[0]));
					// Written back before the HIDDEN fixer reads the graph's XML again.
					processor.updateStatGraphXML();
				}
				// Checked on the same DynVars element, so a graph that already had TIP but no
				// HIDDEN still gets HIDDEN.
				if (!processor.elementExists(dynVars, "DynVar[@name='HIDDEN']")) {
					hiddenDynVarFixer.addHiddenDynVar(graph);
				}
			}
		}
	}
}
