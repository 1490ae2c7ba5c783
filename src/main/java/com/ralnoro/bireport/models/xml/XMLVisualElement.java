/*
 * Converts visual elements between the XML form and two object models: the editable VisualElement
 * and the RomVisualElement. Each save method first lets the parent class write the inherited
 * data-view attributes. It then writes label, action, description, selection and dynamic
 * filter/brush attributes, followed by the interaction-variable name list and the editor
 * properties, Title and optional Conditions sub-elements. Loading reads the same attributes back
 * and turns the interaction-variable names and the action name into object references. A reference
 * that is not yet in the environment's element map is deferred to a PostponedNameResolver, to be
 * resolved after more of the document has loaded.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.xml.conditions.XMLVisualElementConditions;
import com.ralnoro.bireport.models.xml.editor.XMLEditorProperties;
import com.ralnoro.bireport.models.xml.text.XMLTitle;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the visual element mappers; each concrete subclass creates the model object
 * and then calls these methods to fill or write the shared parts.
 */
public abstract class XMLVisualElement extends XMLDataViewElement {

	/** The Constant ATTR_ACTION. */
	private static final String ATTR_ACTION = "action";

	/** The Constant ATTR_LABEL. */
	private static final String ATTR_LABEL = "label";

	/** The Constant ATTR_Description. */
	private static final String ATTR_Description = "description";

	/** The Constant ATTR_SelectionDisabled. */
	private static final String ATTR_SelectionDisabled = "selectionDisabled";

	/** The Constant ATTR_SourceInteractionVariables. */
	private static final String ATTR_SourceInteractionVariables = "sourceInteractionVariables";

	/** The Constant ATTR_applyDynamicFilters. */
	private static final String ATTR_applyDynamicFilters = "applyDynamicFilters";

	/** The Constant ATTR_applyDynamicBrushes. */
	private static final String ATTR_applyDynamicBrushes = "applyDynamicBrushes";

	/**
	 * Instantiates a new XML visual element.
	 */
	public XMLVisualElement() {
		super();
	}

	/**
	 * Instantiates a new XML visual element.
	 * 
	 * @param name
	 *            the name
	 */
	public XMLVisualElement(String name) {
		super();
		// The name is applied only after the parent constructor has run.
		this.setName(name);
	}
	
	@Override
	public boolean saveElement(ReportElement report,
			XMLParseEnvironment environment) throws IOException {
		// An element that is not a VisualElement makes the method return false and write nothing.
		if (report instanceof VisualElement) {
			VisualElement visualElement = (VisualElement) report;
			// Inherited data-view attributes are written before the attributes that belong to
			// visual elements.
			super.saveElement(visualElement, environment);
			saveAttribute(ATTR_LABEL, visualElement.getLabelAttribute());
			saveAttribute(ATTR_ACTION, visualElement.getAction());
			saveAttribute(ATTR_Description, visualElement.getDescription());
			saveAttribute(ATTR_SelectionDisabled, visualElement.getSelectionDisabled());
			saveAttribute(ATTR_applyDynamicFilters, visualElement.getApplyDynamicFilters());
			saveAttribute(ATTR_applyDynamicBrushes, visualElement.getApplyDynamicBrushes());
			
			// The builder receives both the resolved referent objects and the raw name list, the
			// same two lists that loadElement fills.
			String nameList = makeNameList(visualElement.getSourceInteractionVariablesObjectList(), visualElement.getSourceInteractionVariablesList());
			saveAttribute(ATTR_SourceInteractionVariables, nameList, "");
			Title title = visualElement.getTitle();
			// Editor properties are written without an explicit tag, while the title goes under
			// the "Title" tag that loadElement reads back.
			saveSubElement(visualElement.getEditorProperties(), XMLEditorProperties.class, environment);
			saveSubElement("Title", title, XMLTitle.class, environment);
			VisualElementConditions conditions = visualElement.getConditions();
			// The Conditions sub-element is written only when conditions exist; on load a missing
			// one is passed to setConditions as whatever loadSubElement returns.
			if (conditions != null) {
				saveSubElement("Conditions", conditions, XMLVisualElementConditions.class, environment);
			}
			return true;
		} 
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomVisualElement) {
			RomVisualElement visualElement = (RomVisualElement) rombean;
			super.saveElement(visualElement);
			saveAttribute(ATTR_LABEL, visualElement.getLabelAttribute());
			saveAttribute(ATTR_ACTION, visualElement.getAction());
			saveAttribute(ATTR_Description, visualElement.getDescription());
			saveAttribute(ATTR_SelectionDisabled, visualElement.getSelectionDisabled());
			// Unlike the VisualElement branch, the ROM branch passes null as the third argument
			// for the dynamic filter and brush flags.
			saveAttribute(ATTR_applyDynamicFilters, visualElement.getApplyDynamicFilters(), null);
			saveAttribute(ATTR_applyDynamicBrushes, visualElement.getApplyDynamicBrushes(), null);
			String nameList = makeNameList(visualElement.getSourceInteractionVariablesObjectList(), visualElement.getSourceInteractionVariablesList());
			saveAttribute(ATTR_SourceInteractionVariables, nameList, "");
			RomTitle caption = visualElement.getTitle();
			saveRomSubElement(visualElement.getEditorProperties(), XMLEditorProperties.class);
			saveRomSubElement("Title", caption, XMLTitle.class);
			RomVisualElementConditions conditions = visualElement.getConditions();
			if (conditions != null) {
				saveRomSubElement("Conditions", conditions, XMLVisualElementConditions.class);
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		if (element instanceof VisualElement) {
			VisualElement visualElement = (VisualElement) element;
			// The parent is set before super.loadElement so that inherited loading already sees
			// the element inside its parent.
			visualElement.setParent(parent);
			super.loadElement(visualElement, parent, environment);
			visualElement.setLabelAttribute(loadAttribute(ATTR_LABEL, null));
			visualElement.setAction(loadAttribute(ATTR_ACTION, null));
			visualElement.setDescription(loadAttribute(ATTR_Description, null));
			visualElement.setSelectionDisabled(loadAttribute(ATTR_SelectionDisabled, null));
			// The environment's lenient-mode flag is handed to the setter together with the raw
			// attribute text; how invalid text is handled is decided in the model.
			visualElement.setApplyDynamicFilters(loadAttribute(ATTR_applyDynamicFilters), environment.getLenientMode());
			visualElement.setApplyDynamicBrushes(loadAttribute(ATTR_applyDynamicBrushes), environment.getLenientMode());
			
			String namesString = loadAttribute(ATTR_SourceInteractionVariables, null);
			// If the attribute is absent, both the name list and the object list stay as they are.
			if (namesString != null) {
				List<String> names = Utils.split(namesString);
				// The raw names are kept in full, while the object list receives only referents
				// that resolve. For names A (already loaded) and B (not yet loaded), A is added
				// now and B is appended later by its resolver.
				visualElement.setSourceInteractionVariablesList(names);
				Iterator<String> it = names.iterator();
				while (it.hasNext()) {
					String oneName = it.next();
					// The environment's element references map each name to an element that has
					// already been loaded.
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
					if (unique != null) {
						visualElement.getSourceInteractionVariablesObjectList().add((BusinessItemReferentInterface) unique);
					} else {
						// The deferred resolver looks the name up in the complete names map; if
						// the name is still unknown, nothing is added.
						environment.getReferenceResolvers().add(new PostponedNameResolver(visualElement, oneName) {
							public void resolve(Map<String, ReportElement> names) {
								BusinessItemReferentInterface dd = (BusinessItemReferentInterface) names.get(getReference());
								if (dd != null) {
									((VisualElement)getReferringElement())
											.getSourceInteractionVariablesObjectList().add(dd);
								}						
							}
						});
					}
				}
			}
			// Title and Conditions are loaded after the interaction variables.
			visualElement.setTitle((Title) loadSubElement("Title", XMLTitle.class, element, environment));
			visualElement.setConditions((VisualElementConditions) loadSubElement("Conditions", XMLVisualElementConditions.class, element, environment));
			// A non-empty action name is resolved the same way: directly when it is already known,
			// otherwise through a deferred resolver that calls setActionObject.
			if (Utils.isNotEmpty(visualElement.getAction())) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(visualElement.getAction());
				if (unique != null) {
					visualElement.setActionObject((AbstractAction) unique);
				} else {
					environment.getReferenceResolvers().add(new PostponedNameResolver(visualElement, visualElement.getAction()) {
						public void resolve(Map<String, ReportElement> names) {
							AbstractAction act = (AbstractAction) names.get(getReference());
							if (act != null) {
								((VisualElement)getReferringElement()).setActionObject(act);
							} 
						}
					});
				}
			}
			// EditorProperties is loaded against this element.
			visualElement.setEditorProperties((EditorProperties) loadSubElement(XMLEditorProperties.class, visualElement, environment));
		}
	}

}
