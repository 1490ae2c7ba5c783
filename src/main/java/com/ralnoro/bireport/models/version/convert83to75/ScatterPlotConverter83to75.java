/*
 * Adds axis definitions to scatter graphs whose StatGraph has a LayoutLattice with neither
 * ColumnAxes nor RowAxes, so graphs that already have axes are left as they are. The number of
 * axis entries comes from the count of column measures and from whether a fitline editor property
 * is present. ColumnAxes and RowAxes each get that many deep copies of one template axis.
 * Whitespace text nodes are placed between elements to keep the written XML indented. The graph's
 * XML is updated only when at least one entry is added.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.Axes;
import com.ralnoro.bireport.models.data.live.Axis;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The <code>ScatterPlotConverter83to75</code> class supports the conversion of
 * scatter plots from 8.3 to 7.5.
 */
public class ScatterPlotConverter83to75 {
	SASReport report = null;

	/**
	 * Creates a <code>ScatterPlotConverter83to75</code> for the given
	 * <code>SASReport</code>.
	 * 
	 * @param report
	 *            <code>SASReport</code> to convert.
	 */
	public ScatterPlotConverter83to75(SASReport report) {
		this.report = report;
	}

	/**
	 * Adds the Axes elements to the LayoutLattice.
	 */
	public void addAxes() {
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report,
				Graph.class);
		for (Graph graph : graphs) {
			if ("scatter".equals(graph.getGraphType())) {
				StatGraphProcessor processor = new StatGraphProcessor(graph);
				Element layoutLattice = processor
						.getElement("StatGraph/LayoutLattice");
				if (layoutLattice != null
						&& !processor.elementExists(layoutLattice,
								"ColumnAxes")
						&& !processor.elementExists(layoutLattice, "RowAxes")) {
					boolean hasRegression = hasRegression(graph);
					int measures = getNumMeasures(graph);
					int numAxesEntries = 0;
					if (hasRegression && measures >= 2) {
						numAxesEntries = measures;
					} else if (!hasRegression && measures >= 3) {
						numAxesEntries = measures - 1;
					}
					addAxesElements(processor, layoutLattice, numAxesEntries);
				}
			}
		}
	}

	/**
	 * True when any editor property has the key "fitline"; the graph's editor properties must not
	 * be null.
	 */
	private boolean hasRegression(Graph graph) {
		boolean retval = false;
		EditorProperties properties = graph.getEditorProperties();
		for (EditorProperty p : properties.getList()) {
			if ("fitline".equals(p.getPropertyKey())) {
				retval = true;
				break;
			}
		}
		return retval;
	}

	/**
	 * Counts the business items on the first "column" axis that has a non-null item list. The axis
	 * comes from the first relational query of the first child definition of a
	 * ParentDataDefinition. Any other data definition gives 0.
	 */
	private int getNumMeasures(Graph graph) {
		int retval = 0;

		DataDefinition referring = graph.getDataDefinition();
		if (referring != null && referring instanceof ParentDataDefinition) {
			ParentDataDefinition parent = (ParentDataDefinition) referring;
			DataDefinition dd = (DataDefinition) parent.getDataDefinitionList()
					.get(0);
			if (dd != null) {
				RelationalQuery query = dd.getRelationalQuery(0);
				Axes axes = query.getAxes();
				for (Axis axis : axes.getAxisList()) {
					if ("column".equals(axis.getType())) {
						List<BusinessItem> items = axis.getBusinessItemList();
						if (items != null) {
							retval = items.size();
							break;
						}
					}
				}
			}
		}
		return retval;
	}

	private void addAxesElements(StatGraphProcessor processor, Element parent,
			int times) {
		// With zero or a negative count, nothing is created and the XML is not updated.
		if (times > 0) {
			Element columnAxes = processor.createElement("ColumnAxes");
			columnAxes.appendChild(spacer(12, processor));
			Element rowAxes = processor.createElement("RowAxes");
			rowAxes.appendChild(spacer(12, processor));

			Element linearOpts = processor.createElement("LinearOpts");
			linearOpts.appendChild(spacer(20, processor));
			Element tickValueFormatOpts = processor.createElement(linearOpts,
					"TickValueFormatOpts");
			tickValueFormatOpts.setAttribute("maxWidth", "2");
			tickValueFormatOpts.setAttribute("extractScale", "true");
			linearOpts.appendChild(spacer(16, processor));

			Element columnAxis = processor.createElement("ColumnAxis");
			columnAxis.appendChild(spacer(16, processor));
			// Deep clones give each axis its own LinearOpts subtree; the template itself is never
			// inserted into the document.
			columnAxis.appendChild(linearOpts.cloneNode(true));
			columnAxis.appendChild(spacer(12, processor));

			Element rowAxis = processor.createElement("RowAxis");
			rowAxis.appendChild(spacer(16, processor));
			rowAxis.appendChild(linearOpts.cloneNode(true));
			rowAxis.appendChild(spacer(12, processor));

			for (int j = 0; j < times; j++) {
				columnAxes.appendChild(columnAxis.cloneNode(true));
				rowAxes.appendChild(rowAxis.cloneNode(true));
				// The last entry is followed by a shorter 8-space break, so the closing tag sits
				// at a shallower indent than the entries.
				if ((j + 1) == times) {
					columnAxes.appendChild(spacer(8, processor));
					rowAxes.appendChild(spacer(8, processor));
				} else {
					columnAxes.appendChild(spacer(12, processor));
					rowAxes.appendChild(spacer(12, processor));
				}
			}

			parent.appendChild(processor.createTextNode("    "));
			parent.appendChild(columnAxes);
			parent.appendChild(spacer(8, processor));
			parent.appendChild(rowAxes);
			parent.appendChild(spacer(4, processor));

			processor.updateStatGraphXML();

		}
	}

	/**
	 * Returns a newline followed by len spaces, with len capped at the 40 characters of the
	 * literal; for example, spacer(12, p) gives "\n" plus 12 spaces and spacer(50, p) gives "\n"
	 * plus 40 spaces.
	 */
	private Text spacer(int len, StatGraphProcessor processor) {
		Text retval = null;
		String lotsOfSpaces = "                                        ";
		if (len > lotsOfSpaces.length()) {
			len = lotsOfSpaces.length();
		}
		String content = "\n" + lotsOfSpaces.substring(0, len);
		retval = processor.createTextNode(content);
		return retval;
	}
}
