package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.CompositeContainer;
import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.VisualElementHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts text analytics containers. The document text popup of a container is the HiddenSection
 * that its CompositeContainer names in the infoWindowSectionName editor property, as
 * TextTopicsConverter81to82 builds it; the composite holds the text topics graph, the term cloud
 * and the document table.
 */
public class TextAnalyticsConverter83to75 {
	/**
	 * The same key names the popup on a CompositeContainer and on its text topics graph.
	 */
	private static final String INFO_WINDOW_SECTION_NAME = "infoWindowSectionName";
	private static final String DOCUMENT_TEXT = "Document Text";
	/**
	 * Used for both the width and the height of a popup section.
	 */
	private static final String DOCUMENT_TEXT_SIZE = "50%";

	SASReport report = null;
	UniqueNameFactory factory = null;

	public TextAnalyticsConverter83to75(SASReport report, UniqueNameFactory factory) {
		this.report = report;
		this.factory = factory;
	}

	/**
	 * Marks each popup section as system generated and gives it the popup size of
	 * TextTopicsConverter81to82 where it has none.
	 */
	public void updateHiddenSectionAttributes() {
		Map<CompositeVisual, String> popups = findPopupSections();
		for (HiddenSection section : ReportElementVisitorUtils.getTypedElements(report, HiddenSection.class)) {
			// Only sections that some container names as its popup change; all other hidden
			// sections keep their purpose and size.
			if (popups.containsValue(section.getName())) {
				section.setPurpose(HiddenSection.PurposeType.SYSTEM_GENERATED_INFORMATION.getTag());
				// A size already set is kept, and purpose is set to the same tag each time, so a
				// second run changes nothing.
				if (section.getWidth() == null) {
					section.setWidth(DOCUMENT_TEXT_SIZE);
				}
				if (section.getHeight() == null) {
					section.setHeight(DOCUMENT_TEXT_SIZE);
				}
			}
		}
	}

	/**
	 * Gives each document table of a container that has no action a section NavigationAction that
	 * opens the container's popup, as TextTopicsConverter81to82 does for the tables it builds.
	 */
	public void updateDocumentInfoPopups() {
		for (Map.Entry<CompositeVisual, String> popup : findPopupSections().entrySet()) {
			for (CompositeMember member : popup.getKey().getCompositeMemberList()) {
				VisualElement visual = member.getReferenceObject();
				// A table that already has an action keeps it, so a second run adds no second
				// action; only tables with visualType documentTable count.
				if (visual instanceof Table && visual.getAction() == null
						&& "documentTable".equals(VisualElementHelper.getEditorProperties(visual).get("visualType"))) {
					NavigationAction nav = new NavigationAction();
					nav.setName(factory.makeName(NavigationAction.class));
					nav.setType("section");
					// Opens the section named by the container, as found by findPopupSections.
					nav.setValue(popup.getValue());
					nav.setLabel(DOCUMENT_TEXT);
					// The action is added to the report before the table refers to it by name.
					report.getActions().add(nav);
					visual.setAction(nav.getName());
				}
			}
		}
	}

	/**
	 * Term clouds support the primary graph of a text analytics composite.
	 */
	public void textTermRoleUpdater() {
		for (CompositeVisual composite : ConversionHelper.getCompositeVisualListOfType(report,
				CompositeVisual.ContainerType.CONTAINER_TEXT_ANALYTICS.getTag())) {
			for (CompositeMember member : composite.getCompositeMemberList()) {
				VisualElement visual = member.getReferenceObject();
				// Only term cloud graphs change role; every other member keeps its role.
				if (visual instanceof Graph && "termCloud".equals(((Graph) visual).getGraphType())) {
					member.setRole(CompositeMember.RoleType.ROLE_SUPPORTING.getTag());
				}
			}
		}
	}

	/**
	 * Names the container's popup section on its text topics graph as well.
	 */
	public void textTopicsEditorPropertyUpdater() {
		for (Map.Entry<CompositeVisual, String> popup : findPopupSections().entrySet()) {
			Graph textTopics = ConversionHelper.findGraphInCompositeVisual(popup.getKey(), "textTopics");
			// A composite with no text topics graph is skipped.
			if (textTopics != null) {
				// Any value already there is replaced by the container's section name.
				ConversionHelper.addOrUpdateGraphEditorProperty(textTopics, INFO_WINDOW_SECTION_NAME, popup.getValue());
			}
		}
	}

	/**
	 * Maps each composite shown by a container that names a popup section to that section's name.
	 */
	private Map<CompositeVisual, String> findPopupSections() {
		// LinkedHashMap keeps the order in which containers are visited, so action names are made
		// in that same order on each run.
		Map<CompositeVisual, String> retval = new LinkedHashMap<CompositeVisual, String>();
		for (CompositeContainer container : ReportElementVisitorUtils.getTypedElements(report, CompositeContainer.class)) {
			String sectionName = VisualElementHelper.getEditorProperties(container).get(INFO_WINDOW_SECTION_NAME);
			// Containers with no popup property or no composite are left out; if two containers
			// show the same composite, the later one's section wins.
			if (sectionName != null && container.getCompositeObject() != null) {
				retval.put(container.getCompositeObject(), sectionName);
			}
		}
		return retval;
	}
}
