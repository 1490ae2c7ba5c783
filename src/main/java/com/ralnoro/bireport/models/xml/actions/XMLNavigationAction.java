/*
 * Reads and writes "NavigationAction". Its parts are type, value and behavior attributes; a
 * mappings attribute listing names; an optional Parameters child; and nested NavigationAction
 * children, so navigation actions can form a tree. On load, each mapping name is looked up among
 * the elements already parsed. A name not seen yet gets a placeholder reference, and a
 * MappingsResolver is queued in the environment to fill it in later. On save, the mapping names
 * are joined with single spaces.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.ActionParameters;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomNavigationAction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.List;

/**
 * Handler for the Navigation Action of a report.
 **/
public class XMLNavigationAction extends XMLAbstractAction {
	public static final String ElementName = "NavigationAction";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_VALUE = "value";
	public static final String ATTR_MAPPINGS = "mappings";
	/**
	 * Unlike the other attributes, behavior is read with the single-argument loadAttribute and, on
	 * the ReportElement side, written with plain saveAttribute.
	 */
	private static final String ATTR_behavior = "behavior";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		NavigationAction elem = new NavigationAction();
		elem.setParent(parent);
		elem.setType(loadAttribute(ATTR_TYPE, null), environment.getLenientMode());
		elem.setValue(loadAttribute(ATTR_VALUE, null));
		elem.setBehavior(loadAttribute(ATTR_behavior));

		{
			// parse the mapped resources
			String varnameString = loadAttribute(ATTR_MAPPINGS, null);
			// An empty or missing mappings attribute adds no references, and the mappings list
			// stays as it was.
			if (Utils.isNotEmpty(varnameString)) {
				List<NavigationAction.MappingsReference> mappingsReferenceList = elem.getMappingsReferenceList();
				List<String> varnames = Utils.split(varnameString);
				for (int iVarname = 0; iVarname < varnames.size(); iVarname++) {
					String varname = varnames.get(iVarname);
					// The map holds only elements parsed so far. The cast assumes any match
					// implements UniquelyNamedElementInterface.
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(varname);
					if (unique != null) {
						// Both the target and its name are kept, so the name can be written back
						// on save.
						mappingsReferenceList.add(new NavigationAction.MappingsReference(unique, varname));
					} else {
						// we don't know which is the target, since it has not been parsed yet
						mappingsReferenceList.add(new NavigationAction.MappingsReference(null, varname));
						// The placeholder keeps the mapping's position in the list; the queued
						// resolver supplies the target once the name becomes known.
						environment.getReferenceResolvers().add(new NavigationAction.MappingsResolver(elem, varname));

					}
				}
			}
		}

		// Base data is loaded after the attributes and mappings, then the optional Parameters
		// child and the nested navigation actions.
		super.loadElement(elem, parent, environment);
		elem.setActionParameters((ActionParameters) loadSubElement(XMLActionParameters.class, elem, environment));
		elem.getNavigationActionList().addAll(loadSubElements(XMLNavigationAction.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof NavigationAction) {
			NavigationAction action = (NavigationAction) report;
			saveRequiredAttribute(ATTR_TYPE, action.getType(), "report", context);
			saveRequiredAttribute(ATTR_VALUE, action.getValue(), null, context);
		saveAttribute(ATTR_behavior, action.getBehavior());

			// mappings stays null while the list is empty, so null is passed instead of an empty
			// string. For example, names "a" and "b" give "a b".
			StringBuilder mappings = null;
			for (NavigationAction.MappingsReference mappingRef : action.getMappingsReferenceList()) {
				if (mappings == null) {
					mappings = new StringBuilder();
				} else {
					mappings.append(" ");
				}
				mappings.append(mappingRef.getMappingsName());
			}
			saveRequiredAttribute(ATTR_MAPPINGS, (mappings==null?null:mappings.toString()), null, context);
			super.saveElement(action, context);
			saveSubElement(action.getActionParameters(), XMLActionParameters.class, context);
			saveSubElements(action.getNavigationActionList(), XMLNavigationAction.class, context);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomNavigationAction) {
			RomNavigationAction action = (RomNavigationAction) rombean;
			// The Rom variant writes the base data first and uses plain saveAttribute for type and
			// value.
			super.saveElement(action);
			saveAttribute(ATTR_TYPE, action.getType());
			saveAttribute(ATTR_VALUE, action.getValue());
			saveAttribute(ATTR_behavior, action.getBehavior());
			List<String> mappingList = action.getMappingsList();
			// A null list writes no mappings attribute. An empty list writes an empty string.
			if (mappingList != null) {
				int len = mappingList.size();
				StringBuilder sb = new StringBuilder();
				for (int n=0; n < len; n++) {
					// A space goes before every name but the first, so ["x","y","z"] becomes "x y
					// z".
					if (n > 0) sb.append(" ");
					sb.append(mappingList.get(n));
				}
				saveAttribute(ATTR_MAPPINGS, sb.toString());
			}
			saveRomSubElement(action.getActionParameters(), XMLActionParameters.class);
			saveRomSubElements(action.getNavigationActionList(), XMLNavigationAction.class);
			return true;
		}
		return false;
	}
}
