package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.Item;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.data.live.mapping.DataSourceMappingInterface;
import com.ralnoro.bireport.models.data.live.mapping.InternalColumnMapping;
import com.ralnoro.bireport.models.data.live.mapping.InternalDataSourceMapping;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.interaction.Interaction;
import com.ralnoro.bireport.models.interaction.InteractionElementReference;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds derived filter interactions from header prompts to decision-tree and regression graphs that
 * need them during the 8.1-to-8.2 conversion.
 */
public class CompositeInteractionConverter81to82 {
	ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

	private UniqueNameFactory nameFactory;

	private SASReport report;

	CompositeInteractionConverter81to82(SASReport report, UniqueNameFactory nameFactory) {
		this.nameFactory = nameFactory;
		this.report = report;
	}

	public void convertAllCompositeInteractions() {
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Graph.class);
		for (ReportElement element : elements) {
			Graph graph = (Graph) element;
			String graphType = graph.getGraphType();
			// Graphs with no type are skipped, so the equals calls below never run on null.
			if (graphType == null) {
				continue;
			} else if (graphType.equals("decisionTree")) {
				checkTree(graph, graphType);
			} else if (graphType.equals("logisticRegression") ||
					graphType.equals("linearRegression") ||
					graphType.equals("glmRegression")) {
				checkRegression(graph, graphType);
			}
		}
	}

	/**
	 * A decision tree is handled only when its editor property useInteractive is exactly "true";
	 * the comparison is case-sensitive.
	 */
	private void checkTree(Graph graph, String graphType) {
		for (EditorProperty ep : graph.getEditorProperties().getEditorPropertyList()) {
			if ((ep.getPropertyKey().equals("useInteractive"))) {
				if (ep.getValue().equals("true")) {
					updateInteractions(graph);
					break;
				}
			}
		}
	}


	/**
	 * Only the first child data definition of the parent is examined. A missing parent, query or
	 * argument list leaves the list empty, so nothing is changed.
	 */
	private void checkRegression(Graph graph, String graphType) {
		// first figure out if there is an ArgumentList returned...
		ParentDataDefinition pdd = (ParentDataDefinition) graph.getDataDefinition();
		ProceduralQuery pq = null;
		Arguments args = null;
		List<ArgumentsChildInterface> argsList = new ArrayList<ArgumentsChildInterface>();
		if (pdd != null && pdd.getDataDefinitionList().size() > 0) 
			pq = ((DataDefinition)pdd.getDataDefinitionList().get(0)).getProceduralQuery();
		if (pq != null)
			args = pq.getArguments();
		if (args != null)
			argsList = args.getArgumentList();

		for (ArgumentsChildInterface arg : argsList) {
			// Every ListArgument is assumed to have a non-null purpose.
			if (arg instanceof ListArgument && ((ListArgument)arg).getPurpose().equals("steps")) {
				// loop over the argument value list and check for an argument group exclusion
				for (ArgumentValueInterface argVal : ((ListArgument)arg).getArgumentValueList()) {
					if (argVal instanceof ArgumentGroup && ((ArgumentGroup)argVal).getGroup().equals("exclusion")) {
						updateInteractions(graph);
						return;
					}
				}
				// only the first "steps" argument is examined
				return;
			}
		}
	}

	/**
	 * Dynamic filters are turned off on the graph before any interactions are added. The prompts
	 * in the view header are checked first, then those in the graph's own section header.
	 */
	private void updateInteractions(Graph graph) {
		// turn off "Apply dynamic filters" on the graph
		graph.setApplyDynamicFilters("no");

		// find the section on which the graph exists
		Section graphSection = findSectionForGraph(graph);
		// the page will have zero or more prompts in the custom header or in the section's header

		// Find the PromptDefinitions element which holds all the PromptDefinition elements
		PromptDefinitions promptDefs = report.getPromptDefinitions();

		// cycle over the page/view header containers first
		// all elements in visual element list marked "prompt" are available for all sections
		for (VisualElement ve : report.getVisualElements().getVisualElementList()) {
			if (ve instanceof Prompt) {
				String promptName = ve.getName();
				// find the prompt in the header
				ReportElement view = report.getView();
				Header header = ((View)view).getHeader();
				if (header != null) {
					@SuppressWarnings("unchecked")
					List<? extends ReportElement> mediaContainerElements = header.getMediaContainer(0).getContainedElementList();
					for (ReportElement elem : mediaContainerElements) {
						// A prompt placed in both headers calls addInteractionIfNecessary twice,
						// but addInteractionForPrompt skips the second because a matching
						// source/target pair already exists.
						if (((Visual)elem).getReference().equals(promptName)) {
							addInteractionIfNecessary(graph, (Prompt)ve, promptDefs);
						}
					}
				}
				// cycle over the section header containers second
				if (graphSection != null && graphSection.getHeader() != null) {
					@SuppressWarnings("unchecked")
					List<? extends ReportElement> mediaContainerElements = graphSection.getHeader().getMediaContainer(0).getContainedElementList();
					for (ReportElement elem : mediaContainerElements) {
						if (((Visual)elem).getReference().equals(promptName)) {
							addInteractionIfNecessary(graph, (Prompt)ve, promptDefs);
						}
					}
				}
			}
		}

	}
	
	/**
	 * Only the first media container of each section body is searched, though nested containers
	 * are searched recursively.
	 */
	private Section findSectionForGraph(Graph graph) {
		String name = graph.getName();
		for (Section section : report.getView().getSections()) {
			if (matchesAnyChildren(name, ((MediaContainer)section.getBody().getMediaContainerList().get(0)).getContainedElementList())) {
				return section;
			}
		}
		// Returns null when the graph is in no section, so only view-header prompts are
		// considered.
		return null;
	}

	private boolean matchesAnyChildren(String name, List<ContainedElement> list) {
		for (ContainedElement elem : list) {
			if (elem instanceof Visual && elem.getReference().equals(name)) {
				return true;
			}
			// The search recurses into nested containers, so a graph at any depth is found.
			if (elem instanceof Container && matchesAnyChildren(name, ((Container)elem).getContainedElementList())) {
				return true;
			}
		}
		return false;
	}

	private void addInteractionIfNecessary(Graph graph, Prompt prompt, PromptDefinitions promptDefs) {
		// find PromptDefinitionElement associated with the Prompt (have the connection get back to the Item information in the associated DataDefinition
		PromptDefinition promptDef = getPromptDefForPrompt(prompt, promptDefs);
		
		// add the interaction only when the prompt's data can be related to the graph's data source
		if (dataSourcesMatch(graph.getDataDefinition().getDataSourceReference(), promptDef)) {
			addInteractionForPrompt(graph, prompt, promptDef);
		}
	}

	private void addInteractionForPrompt(Graph graph, Prompt prompt, PromptDefinition promptDef) {
		// The new interaction takes a unique name before the duplicate check, so one name is used
		// up even when the interaction is thrown away.
		Interaction interaction = createInteractionForPrompt(graph, prompt, promptDef);
		if (interaction != null) {
			String sourceRef = prompt.getName();
			String targetRef = graph.getName();
			boolean interactionAlreadyExists = false;
			// An interaction counts as a duplicate when one of its references is a source naming
			// the prompt and another is a target naming the graph; the variables are not compared.
			for (Interaction i : report.getInteractions().getInteractionList()) {
				boolean sourceMatches = false;
				boolean targetMatches = false;
				for (InteractionElementReference ier : i.getInteractionElementReferenceList()) {
					if ((ier.getPurpose().equals("source"))
					&& (ier.getElementName().equals(sourceRef))) {
						sourceMatches = true;
					}
					else {
						if ((ier.getPurpose().equals("target"))
						&& (ier.getElementName().equals(targetRef))) {
							targetMatches = true;
						}
					}
				}
				if (sourceMatches == true && targetMatches == true) {
					interactionAlreadyExists = true;
					break;
				}
			}
			if (!interactionAlreadyExists) {
				report.getInteractions().getInteractionList().add(interaction);
			}
		}
	}

	private Interaction createInteractionForPrompt(Graph graph, Prompt prompt, PromptDefinition promptDef) {
		Interaction interaction = null;
		List<BusinessItemsContentInterface> sourceVariables = new ArrayList<BusinessItemsContentInterface>();
		List<BusinessItemsContentInterface> targetVariables = new ArrayList<BusinessItemsContentInterface>();
		// find the data definition referenced by the prompt definition
		DataDefinition dataDefinitionForPrompt = null;
		// When no data definition has the prompt definition's data name, dataDefinitionForPrompt
		// stays null and the next call fails.
		for (DataDefinition dd : report.getDataDefinitions().getDataDefinitionList()) {
			if (dd.getName().equals(promptDef.getData())) {
				dataDefinitionForPrompt = dd;
				break;
			}
		}
		String biName = promptDef.getLabelItem();
		// figure out which one of the possible bi's on the promptDef data def (which contains the text items (data items or synthetic items)
		// we have to figure out what to add -- if this is a SI, we might already have the newly generated SI, if not we'll need to create a new QDI
		addBiToVariableLists(biName, dataDefinitionForPrompt, sourceVariables, graph.getDataDefinition(), targetVariables, graph);

		// An interaction is created only when a target variable was found or added; otherwise null
		// is returned.
		if (targetVariables.size() > 0) {
			interaction = new Interaction();
			interaction.setName(nameFactory.makeName(com.ralnoro.bireport.models.interaction.Interaction.class));
			interaction.setType("filter");
			interaction.setDerived(true);
			// put in the "source" element-reference
			InteractionElementReference sourceRef = new InteractionElementReference();
			sourceRef.setPurpose("source");
			sourceRef.setElementName(prompt.getName());
			for (BusinessItemsContentInterface bi : sourceVariables) {
				AbstractVariableReferenceElement.VariableReference varRef = new AbstractVariableReferenceElement.VariableReference(((UniquelyNamedElementInterface)bi).getName());
				sourceRef.getVariableReferenceList().add(varRef);
			}
			interaction.add(sourceRef);
			InteractionElementReference targetRef = new InteractionElementReference();
			targetRef.setPurpose("target");
			targetRef.setElementName(graph.getName());
			for (BusinessItemsContentInterface bi : targetVariables) {
				AbstractVariableReferenceElement.VariableReference varRef = new AbstractVariableReferenceElement.VariableReference(((UniquelyNamedElementInterface)bi).getName());
				targetRef.getVariableReferenceList().add(varRef);
			}
			interaction.add(targetRef);
		}
		return interaction;
	}

	private void addBiToVariableLists(String biName, DataDefinition sourceDD, List<BusinessItemsContentInterface> sourceVariables, DataDefinition targetDD, List<BusinessItemsContentInterface> targetVariables, Graph graph) {
		BusinessItemsContentInterface sourceBi = null;
		BusinessItemsContentInterface targetBi = null;
		String baseBiName = null;
		for (BusinessItemsContentInterface bi : sourceDD.getBusinessItems().getBusinessItemsContentList()) {
			if (((UniquelyNamedElementInterface)bi).getName().equals(biName)) {
				sourceBi = bi;
				break;
			}
		}
		if (sourceBi != null) {
			// The prompt's label item is assumed to be a QueryDataItem.
			baseBiName = ((QueryDataItem)sourceBi).getBase();

			// find a correlating base name on the targetDD
			for (BusinessItemsContentInterface bi : targetDD.getBusinessItems().getBusinessItemsContentList()) {
				if (bi instanceof SyntheticItems) {
					for (Item item : ((SyntheticItems)bi).getItemList()) {
						// if there's a match, then we're done....
						String base = item.getBase();
						// Inside SyntheticItems, the break leaves only the inner loop; the outer
						// loop keeps going, and a later match replaces this one.
						if (base != null && base.equals(baseBiName)) {
							targetBi = item;
							break;
						}
					}				
				}
				else {
					// Every business item that is not SyntheticItems is assumed to be a
					// QueryDataItem.
					if ((((QueryDataItem)bi).getBase() != null) && ((QueryDataItem)bi).getBase().equals(baseBiName)) {
						targetBi = bi;
						break;
					}
				}
			}
			// With no item on the graph's data definition sharing the base, a new
			// RelationalDataItem on that base is added to it.
			if (targetBi == null) {
				// add a new one
				RelationalDataItem newBi = new RelationalDataItem();
				newBi.setBase(baseBiName);
				newBi.setName(nameFactory.makeName(RelationalDataItem.class));
				targetDD.getBusinessItems().getBusinessItemsContentList().add(newBi);
				targetBi = newBi;

				// make a note of where we put things..
				//	key.name="addedInteractionQueryDataItems" value="{comma separated list of QDI names}"
				if (graph != null) {
					boolean alreadyExisted = false;
					for (EditorProperty ep : (graph.getEditorProperties()).getEditorPropertyList()) {
						if (ep.getPropertyKey().equals("addedInteractionQueryDataItems")) {
							alreadyExisted = true;
							String val = ep.getValue();
							// Names are kept as a comma-separated list; adding "d2" to "d1" gives
							// "d1,d2".
							ep.setValue(val.concat("," + newBi.getName()));
							break;
						}
					}
					if (!alreadyExisted) {
						EditorProperty ep = new EditorProperty();
						ep.setPropertyKey("addedInteractionQueryDataItems");
						ep.setValue(newBi.getName());
						graph.getEditorProperties().add(ep);
					}
				}
			}

			// add to reference...
			if (targetBi != null) {
				sourceVariables.add(sourceBi);
				targetVariables.add(targetBi);
			}
		}
	}

	private PromptDefinition getPromptDefForPrompt(Prompt prompt, PromptDefinitions promptDefs) {
		for (PromptDefinition p : promptDefs.getPromptDefinitionList()) {
			if (p.getName().equals(prompt.getDefinitionReference())) {
				return p;
			}
		}
		return null;
	}

	private boolean dataSourcesMatch(String dsName, PromptDefinition promptDef) {
		String ddName = promptDef.getData();			// the name of a DataDefinition somewhere in the report
		String biName = promptDef.getValueItem();	// the name of a BusinessItem under the previous DataDefinition....
		String baseBiName = null;
		for (DataDefinition pdd : report.getDataDefinitions().getDataDefinitionList()) {
			if (pdd.getName().equals(ddName)) {
				String pddDsRef = pdd.getDataSourceReference();
				// A prompt on the same data source as the graph always matches. A prompt on
				// another data source matches only through a data source mapping whose column
				// mapping names the value item's base.
				if (pddDsRef.equals(dsName)) {
					return true;
				}
				else {
					// go ahead and find the base
					for (BusinessItemsContentInterface bi : pdd.getBusinessItems().getBusinessItemsContentList()) {
						if (((UniquelyNamedElementInterface)bi).getName().equals(biName)) {
							// The last business item with the value item's name wins, and each one
							// is assumed to be a QueryDataItem.
							baseBiName = ((QueryDataItem)bi).getBase();
						}
					}
					if (baseBiName != null) {
						// go find the dataSources
						// anywhere from source to target or target to source matches works
						for (DataSourceMappingInterface dsm : report.getDataSourceMappings().getDataSourceMappingList()) {
							InternalDataSourceMapping idsm = (InternalDataSourceMapping)dsm;
							// Every mapping is assumed to be an InternalDataSourceMapping. Where
							// the target is the prompt's own source, any source is accepted.
							if ((idsm.getSource().equals(dsName) && idsm.getTarget().equals(pddDsRef))
							 || (idsm.getTarget().equals(dsName) && idsm.getSource().equals(pddDsRef))
							 || idsm.getTarget().equals(pddDsRef)) {
								// declare it a winner if the targets share the base name
								for (InternalColumnMapping cml : idsm.getColumnMappingList()) {
									if (cml.getSource().equals(baseBiName)
									 || cml.getTarget().equals(baseBiName)) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

}
