/*
 * Rewrites every scatter graph in a report by moving the ids held in its StatGraph Meta/DynVars
 * block onto the ScatterPlot elements themselves, then deleting that block. The public
 * removeDynVars() finds each Graph whose type is "scatter" and hands it to the private overload.
 * That overload wraps the graph in a StatGraphProcessor, gathers X, Y, GROUP, COLUMN and ROW ids
 * through inherited DynVarFixer helpers, and sets x, y, group, tip and auxiliary attributes on
 * each plot. It also writes ColumnVars and RowVars children under LayoutDataMatrix, and only then
 * saves the edited XML back to the graph.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.DynVarFixer;
import com.ralnoro.bireport.models.version.util.MessageHolder;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class ScatterDynVarFixer81to82 extends DynVarFixer {
	/**
	 * Logger named after the runtime class; used to record the mismatch error before it is thrown.
	 */
	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());
	/**
	 * Report whose graphs are scanned; set only by the constructor, so construct with the report
	 * before calling removeDynVars().
	 */
	SASReport report = null;
	
	public ScatterDynVarFixer81to82(SASReport report) {
		this.report = report;
	}
	public void removeDynVars() {
		// Graphs of any other type are returned here too but are skipped by the type check below
		// and left untouched.
		List<ReportElement> graphs = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (graphs != null) {
			for (ReportElement e : graphs) {
				Graph graph = (Graph)e;
				if ("scatter".equals(graph.getGraphType())) {
					removeDynVars(graph);					
				}
			}
		}
	}
	
	private void removeDynVars(Graph graph) {
		List<String> xBirdIds = null;
		List<String> yBirdIds = null;
		String groupBirdId = null;
		List<String> columnBirdIds = null;
		List<String> rowBirdIds = null;
		List<String> extraTipBirdIds = null;
		StatGraphProcessor processor = new StatGraphProcessor(graph);
		// A graph without a DynVars block is left completely unchanged, including its stored XML.
		if (processor.elementExists("StatGraph/Meta/DynVars")) {
			// X and Y come from the sequenced lookup because the ix-th id is given to the ix-th
			// ScatterPlot, while the one GROUP id is shared by every plot.
			xBirdIds = fixupDynVarIds(findSequencedDynVarBirdIds("X", processor));
			yBirdIds = fixupDynVarIds(findSequencedDynVarBirdIds("Y", processor));
			groupBirdId = fixupDynVarId(findDynVarBirdId("GROUP", processor));
			columnBirdIds = fixupDynVarIds(findDynVarBirdIds("COLUMN", processor));
			rowBirdIds = fixupDynVarIds(findDynVarBirdIds("ROW", processor));
			
			// Collects ids in the order x, y, group, column, row; this full list is passed to
			// updateRoles for each plot.
			List<String> allBirdIds = new ArrayList<>();
			if (xBirdIds != null) {
				allBirdIds.addAll(xBirdIds);
			}	
			if (yBirdIds != null) {
				allBirdIds.addAll(yBirdIds);
			}
			if (groupBirdId != null) {
				allBirdIds.add(groupBirdId);
			}
			if (columnBirdIds != null) {
				allBirdIds.addAll(columnBirdIds);
			}	
			if (rowBirdIds != null) {
				allBirdIds.addAll(rowBirdIds);
			}
			// The removal only changes the processor's in-memory XML until updateStatGraphXML runs
			// at the end.
			processor.removeElement("StatGraph/Meta/DynVars");

			// Role texts not yet collected are appended to allBirdIds once each, since the list
			// grows as duplicates are met.
			extraTipBirdIds = new ArrayList<>();
			Element roles = processor.getElement("StatGraph//Roles");
			if (roles != null) {
				List<Element> roleList = processor.getElements(roles, "/Role");
				for (Element role : roleList) {
					String roleBirdId = role.getTextContent();
					if (!allBirdIds.contains(roleBirdId)) {
						extraTipBirdIds.add(roleBirdId);
						allBirdIds.add(roleBirdId);
					}
				}
			}
			List<Element> scatterList = processor.getElements("StatGraph//ScatterPlot");
			// SCATTER X Y Group Column Row
			// ScatterPlot		x		From DynVars where role=x
			// ScatterPlot		y		From DynVars where role=y
			// ScatterPlot		group	From DynVars where role=group
			if (!xBirdIds.isEmpty() && scatterList.size() != xBirdIds.size()) {
				String message = Utils.getMessage("bireport.models.version.converter.unmatched.scatterplot.tags.txt");
				reportLogger.error(message);
				MessageHolder.logLocationMessage(Utils.getMessage("visual.object.txt"), graph, reportLogger);
				throw new IllegalArgumentException(message);
			}
			for (int ix = 0; ix < scatterList.size(); ix++) {
				// Role slots are numbered in order. Example: x, y, group and one column give tip
				// "x y group Role4" and auxiliary "Role1 Role2 Role3 Role4".
				String tipAttrVal = "";
				String auxiliaryAttrVal = "";
				int nextTip = 1;
				Element scatter = scatterList.get(ix); 
				if (xBirdIds != null && !xBirdIds.isEmpty()) {
					scatter.setAttribute("x", xBirdIds.get(ix));
					tipAttrVal += "x";
					auxiliaryAttrVal += "Role" + nextTip++;
				} else {
					// Removing an absent role's attribute keeps any earlier value on the plot from
					// surviving the rewrite.
					scatter.removeAttribute("x");
				}
				if (yBirdIds != null && !yBirdIds.isEmpty()) {
					scatter.setAttribute("y", yBirdIds.get(ix));
					tipAttrVal += " y";
					auxiliaryAttrVal += " Role" + nextTip++;
				} else {
					scatter.removeAttribute("y");
				}
				if (groupBirdId != null) {
					scatter.setAttribute("group", groupBirdId);
					tipAttrVal += " group";
					auxiliaryAttrVal += " Role" + nextTip++;
				} else {
					scatter.removeAttribute("group");				
				}
				if (columnBirdIds != null && !columnBirdIds.isEmpty()) {
					// Column and row ids add only numbered Role slots to tip and auxiliary, not
					// attributes of their own.
					for (String columnBirdId : columnBirdIds) {
						tipAttrVal += " Role" + nextTip;
						auxiliaryAttrVal += " Role" + nextTip++;
					}
				}
				if (rowBirdIds != null && !rowBirdIds.isEmpty()) {

					for (String rowBirdId : rowBirdIds) {
						tipAttrVal += " Role" + nextTip;
						auxiliaryAttrVal += " Role" + nextTip++;
					}
				}
				// An empty tip removes the attribute, but auxiliary is only ever set, never
				// removed.
				if (!tipAttrVal.isEmpty()) {
					scatter.setAttribute("tip", tipAttrVal);
				} else {
					scatter.removeAttribute("tip");
				}
				if (!auxiliaryAttrVal.isEmpty()) {
					scatter.setAttribute("auxiliary", auxiliaryAttrVal);
				}
				processor.updateRoles(scatter, allBirdIds);
			}
			Element layoutDataMatrix = processor.getElement("StatGraph//LayoutDataMatrix");
			if (layoutDataMatrix != null) {
				// The attribute forms are always dropped; child elements replace them only when
				// the matching id list is non-empty.
				layoutDataMatrix.removeAttribute("columnVars");
				layoutDataMatrix.removeAttribute("rowVars");
				if (columnBirdIds != null && !columnBirdIds.isEmpty()) {
					// Any existing ColumnVars element is removed first so the appended one is the
					// only one.
					processor.removeElement("StatGraph//ColumnVars");
					Element columnVars = processor.createElement("ColumnVars");
					layoutDataMatrix.appendChild(columnVars);
					for (String columnBirdId : columnBirdIds) {
						Element value = processor.createElement("Value");
						columnVars.appendChild(value);
						value.setTextContent(columnBirdId);
					}
				}
				if (rowBirdIds != null && !rowBirdIds.isEmpty()) {
					processor.removeElement("StatGraph//RowVars");
					Element rowVars = processor.createElement("RowVars");
					layoutDataMatrix.appendChild(rowVars);
					for (String rowBirdId : rowBirdIds) {
						Element value = processor.createElement("Value");
						rowVars.appendChild(value);
						value.setTextContent(rowBirdId);
					}
				}
			}
			
			// Persists all edits made above to the graph; reached only when a DynVars block
			// existed.
			processor.updateStatGraphXML();
		}
	}

}
