/*
 * Records where in a report a converted element lives, as a label and a type handed to
 * MessageHolder.addLocation. addLabelPathMessage climbs from any element to itself or its nearest
 * ancestor of one of seven handled kinds, then maps that element to something with a label. Data
 * definitions and tables lead to their graph, prompt definitions to their prompt, and containers
 * to their visual container, while data sources are recorded directly by their label. Graphs,
 * visual containers and prompts are stored against the layout Visual whose reference matches their
 * name, and each lookup scans the report's elements of one type and takes the first match.
 */
package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("preview")
public class LabelPathGenerator
{
	
	/**
	 * Passes the path and type through unchanged.
	 */
	public static void addLabelPathMessage(String path, String type)
	{
		MessageHolder.addLocation(path, type);
	}
	
	public static void addLabelPathMessage(ReportElement element)
	{
		if (element != null)
		{
			SASReport report = element.getSASReport();

			// When no element on the way up is of a handled kind, the climb ends at null and
			// nothing is recorded.
			ReportElement rootElement = findRootElement(element);
			
			if (rootElement != null)
			{
				// Branches are tried in this order, so an element matching more than one type
				// takes the first matching branch.
				if (rootElement instanceof ParentDataDefinition)
				{
					addParentDataDefinitionPathMessage(report, (ParentDataDefinition) rootElement);
				}
				else if (rootElement instanceof Graph)
				{
					addGraphLabelPathMessage(report, (Graph) rootElement);
				}
				else if (rootElement instanceof DataSource)
				{
					addDataSourceLabelPathMessage((DataSource) rootElement);
				}
				else if (rootElement instanceof VisualContainer)
				{
					addVisualContainerLabelPathMessage(report, (VisualContainer) rootElement);
				}
				else if (rootElement instanceof PromptDefinition)
				{
					addPromptDefinitionLabelPathMessage(report, (PromptDefinition) rootElement);
				}
				else if (rootElement instanceof Container)
				{
					addContainerLabelPathMessage(report, (Container) rootElement);
				}
				else if (rootElement instanceof Table)
				{
					addTableLabelPathMessage(report, (Table) rootElement);
				}
			}
		}
	}
	
	/**
	 * Recursive climb through getParent that stops at the first element of a handled type, or
	 * returns null at the top.
	 */
	private static ReportElement findRootElement(ReportElement element)
	{
		if (element == null)
		{
			return null;
		}
		
		if (element instanceof ParentDataDefinition
				|| element instanceof Graph
				|| element instanceof DataSource
				|| element instanceof VisualContainer
				|| element instanceof PromptDefinition
				|| element instanceof Container
				|| element instanceof Table)
		{
			return element;
		}
		else
		{
			return findRootElement(element.getParent());
		}
	}
	
	/**
	 * Uses the composite visual's label when ConversionHelper finds one for the graph, otherwise
	 * the graph's own label; in both cases the type text comes from key visual.object.txt.
	 */
	private static void addGraphLabelPathMessage(SASReport report, Graph graph)
	{
		Visual visual = findVisual(report, graph);
		
		CompositeVisual compositeVisual = ConversionHelper.findCompositeVisualForGraph(report, graph);
		
		List<String> msgList = new ArrayList<String>();
		
		if (compositeVisual != null)
		{
			msgList.add(compositeVisual.getLabelAttribute());
			msgList.add(Utils.getMessage("visual.object.txt"));
			MessageHolder.addLocation(visual, msgList);
		}
		else
		{
			msgList.add(graph.getLabelAttribute());
			msgList.add(Utils.getMessage("visual.object.txt"));
			MessageHolder.addLocation(visual, msgList);
		}
	}
	
	/**
	 * A data definition is placed through the first graph whose data name equals its name; without
	 * such a graph nothing is recorded.
	 */
	private static void addParentDataDefinitionPathMessage(SASReport report, ParentDataDefinition pdd)
	{
		Graph graph = findGraphForParentDataDefinition(report, pdd);
		
		if (graph != null)
		{
			addGraphLabelPathMessage(report, graph);
		}
	}
	
	/**
	 * Data sources are recorded without a visual, using their label as the path and the
	 * data.source.txt text as the type.
	 */
	private static void addDataSourceLabelPathMessage(DataSource ds)
	{
		MessageHolder.addLocation(ds.getLabel(), Utils.getMessage("data.source.txt"));
	}
	
	private static void addVisualContainerLabelPathMessage(SASReport report, VisualContainer vc)
	{
		Visual visual = findVisual(report, vc);
		
		List<String> msgList = new ArrayList<String>();
		
		msgList.add(vc.getLabelAttribute());
		msgList.add(Utils.getMessage("visual.object.txt"));
		MessageHolder.addLocation(visual, msgList);
	}
	
	/**
	 * Recorded only when some prompt refers to this definition by external reference.
	 */
	private static void addPromptDefinitionLabelPathMessage(SASReport report, PromptDefinition pd)
	{
		Prompt prompt = findPromptForPromptDefinition(report, pd);
		if (prompt != null)
		{
			Visual visual = findVisual(report, prompt);
			
			List<String> msgList = new ArrayList<String>();

			msgList.add(prompt.getLabelAttribute());
			msgList.add(Utils.getMessage("visual.object.txt"));
			MessageHolder.addLocation(visual, msgList);
		}
	}
	
	/**
	 * Maps the layout container to the VisualContainer whose external reference equals the
	 * container's name; nothing is recorded without a match.
	 */
	private static void addContainerLabelPathMessage(SASReport report, Container container)
	{
		VisualContainer vc = findVisualContainerForContainer(report, container);
		
		if (vc != null)
		{
			addVisualContainerLabelPathMessage(report, vc);
		}
	}
	
	/**
	 * A table is recorded under the first graph whose supplemental visual list contains the
	 * table's name.
	 */
	private static void addTableLabelPathMessage(SASReport report, Table table)
	{
		Graph graph = findGraphForTable(report, table);
		
		if (graph != null)
		{
			addGraphLabelPathMessage(report, graph);
		}
	}

	private static Graph findGraphForParentDataDefinition(SASReport report, ParentDataDefinition pdd)
	{
		Graph retval = null;
		
		String pddName = pdd.getName();
		
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null)
		{
			retval = elements.stream()
					.map((elem) ->
						(Graph) elem)
					.filter(graph -> pddName.equals(graph.getDataName()))
					.findFirst().orElse(null);
		}
		
		return retval;
	}
	
	private static Prompt findPromptForPromptDefinition(SASReport report, PromptDefinition pd)
	{
		Prompt retval = null;
		
		String pdName = pd.getName();
		
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Prompt.class);
		if (elements != null)
		{
			retval = elements.stream()
					.map((elem) ->
							(Prompt) elem)
					.filter(prompt -> pdName.equals(prompt.getExternalReference()))
					.findFirst().orElse(null);
		}
		
		return retval;
	}
	
	private static VisualContainer findVisualContainerForContainer(SASReport report, Container container)
	{
		VisualContainer retval = null;
		
		String containerName = container.getName();
		
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, VisualContainer.class);
		if (elements != null)
		{
			retval = elements.stream()
					.map((elem) ->
						(VisualContainer) elem)
					.filter(vc -> containerName.equals(vc.getExternalReference()))
					.findFirst().orElse(null);
		}
		
		return retval;
	}
	
	private static Graph findGraphForTable(SASReport report, Table table)
	{
		Graph retval = null;
		
		String tableName = table.getName();
		
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		if (elements != null)
		{
			retval = elements.stream()
					.map((elem) ->
						(Graph) elem)
					.filter(graph -> graph.getSupplementalVisualList() != null
									&& graph.getSupplementalVisualList().contains(tableName))
					.findFirst().orElse(null);
		}
		
		return retval;
	}

	/**
	 * Matches a Visual's reference, not its name, against the element's name; returns null for a
	 * null element or no match, and callers pass that null on unchanged.
	 */
	private static Visual findVisual(SASReport report, VisualElement vizElem)
	{
		Visual retval = null;
		
		if (vizElem != null)
		{
			String vizElemName = vizElem.getName();
			
			List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Visual.class);
			if (elements != null)
			{
				retval = elements.stream()
						.map((elem) ->
							(Visual) elem)
						.filter(viz -> vizElemName.equals(viz.getReference()))
						.findFirst().orElse(null);
			}
		}

		return retval;
	}
}
