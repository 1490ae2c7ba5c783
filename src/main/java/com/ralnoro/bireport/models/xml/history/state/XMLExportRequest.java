/*
 * Converts an export request between XML and the model: result definition name, variables, row
 * range, presentation, totals placement and a flag for hiding aggregation labels are all plain
 * attributes. After the inherited content is loaded, the result definition name is linked to its
 * ResultDefinition object, either at once from the environment's registered names or later through
 * a queued PostponedNameResolver. The model and ROM save paths write the same attributes and
 * return false when given any other element type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.history.state.ExportRequest;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequest;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

/**
 * Load and save object for ExportRequest object.
 */
public class XMLExportRequest extends XMLReportElement {

	public static final String ElementName = "ExportRequest";

	/**
	 * Name of the result definition to export; kept as text in the model and also resolved to the
	 * object.
	 */
	private static final String ATTR_resultDefinition = "resultDefinition";

	private static final String ATTR_variables = "variables";

	private static final String ATTR_startRow = "startRow";

	private static final String ATTR_endRow = "endRow";
	
	private static final String ATTR_presentation = "presentation";
	
	private static final String ATTR_totalsPlacement = "totalsPlacement";

	private static final String ATTR_hideAggregationLabels = "hideAggregationLabels";
	
	private long startRowDefault = ExportRequest.getStartRowDefault();
	private long endRowDefault = ExportRequest.getEndRowDefault();

	/**
	 * Loads element
	 * @param parent Parent object.
	 * @param environment Parse environment.
	 * @return Loaded object.
	 * @throws IOException If happens.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ExportRequest elem = new ExportRequest();
		elem.setResultDefinition(loadAttribute(ATTR_resultDefinition));
		elem.setVariables(loadAttribute(ATTR_variables));
		// Row bounds are read as long values, and saved back through the getStartRowAsLong and
		// getEndRowAsLong accessors.
		elem.setStartRow(loadLongAttribute(ATTR_startRow));
		elem.setEndRow(loadLongAttribute(ATTR_endRow));
		elem.setPresentation(loadAttribute(ATTR_presentation));
		// Totals placement text is passed to the setter together with the environment's
		// lenient-mode flag.
		elem.setTotalsPlacement(loadAttribute(ATTR_totalsPlacement), environment.getLenientMode());
		elem.setHideAggregationLabels(loadBooleanAttribute(ATTR_hideAggregationLabels));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);	
	
		String resultDefinitionName = elem.getResultDefinition();
		if (Utils.isNotEmpty(resultDefinitionName)) {
			// An element found under this name is cast to ResultDefinition, which throws
			// ClassCastException if it is some other kind of element.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment
					.getElementReferences().get(resultDefinitionName);
			if (unique != null)
				elem.setResultDefinitionObject((ResultDefinition) unique);
			else {
				// If the name is not registered yet, the resolver captures this request and the
				// name; on resolve it looks the name up in the given map and sets the object only
				// when found, so a name that never appears leaves the object link unset.
				environment.getReferenceResolvers().add(
						new PostponedNameResolver(elem, resultDefinitionName) {
							public void resolve(Map<String, ReportElement> names) {
								ResultDefinition resultDefinitionObj = (ResultDefinition) names
										.get(getReference());
								if (resultDefinitionObj != null)
									((ExportRequest) getReferringElement())
											.setResultDefinitionObject(resultDefinitionObj);
							}
						});
			}
		}

		return elem;
	}

	/**
	 * Saves element.
	 * @param element Element.
	 * @param environment Parse environment.
	 * @return If saved.
	 * @throws IOException If happens.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof ExportRequest) {
			ExportRequest elem = (ExportRequest) element;
			saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
			saveAttribute(ATTR_variables, elem.getVariables());
			saveAttribute(ATTR_presentation, elem.getPresentation());

			// Numeric and boolean fields go through the typed save helpers, the rest are written
			// as text.
			saveLongAttribute(ATTR_startRow, elem.getStartRowAsLong());
			saveLongAttribute(ATTR_endRow, elem.getEndRowAsLong());
			saveAttribute(ATTR_totalsPlacement, elem.getTotalsPlacement());
			saveBooleanAttribute(ATTR_hideAggregationLabels, elem.isHideAggregationLabelsAsBoolean());
			
			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomExportRequest) {
			RomExportRequest elem = (RomExportRequest) rombean;
			saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
			saveAttribute(ATTR_variables, elem.getVariables());
			saveAttribute(ATTR_presentation, elem.getPresentation());

			saveLongAttribute(ATTR_startRow, elem.getStartRowAsLong());
			saveLongAttribute(ATTR_endRow, elem.getEndRowAsLong());
			// Only the ROM path writes totals placement through the three-argument overload, with
			// null as the extra argument.
			saveAttribute(ATTR_totalsPlacement, elem.getTotalsPlacement(), null);
			saveBooleanAttribute(ATTR_hideAggregationLabels, elem.isHideAggregationLabelsAsBoolean());
			
			super.saveElement(elem);
			return true;
		}	
		else
			return false;
	}
}
