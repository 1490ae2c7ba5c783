/*
 * Handles "CompositeAction", which holds a behavior attribute plus nested NavigationAction
 * children. Saving writes the inherited label and tooltip, then behavior, then each child. Loading
 * reads in the same order and passes the lenient flag to setBehavior.
 */
package com.ralnoro.bireport.models.xml.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.actions.CompositeAction;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.actions.RomCompositeAction;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLCompositeAction extends XMLAbstractAction {
    public static final String ElementName = "CompositeAction";
	public static final String ATTR_BEHAVIOR = "behavior";

	@Override
	public boolean saveElement(ReportElement report, XMLParseEnvironment context) throws IOException {
		if (report instanceof CompositeAction) {
			CompositeAction action = (CompositeAction) report;
			super.saveElement(action, context);
			saveAttribute(ATTR_BEHAVIOR, action.getBehavior(), null);
			// Every entry in the action list is written with the XMLNavigationAction handler,
			// whatever its class.
			saveSubElements(action.getActionList(), XMLNavigationAction.class, context);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement report) throws IOException {
		if (report instanceof RomCompositeAction) {
			RomCompositeAction action = (RomCompositeAction) report;
			super.saveElement(action);
			saveAttribute(ATTR_BEHAVIOR, action.getBehavior(), null);
			saveRomSubElements(action.getActionList(), XMLNavigationAction.class);
			return true;
		}
		return false;
	}

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		CompositeAction bean = new CompositeAction();
		bean.setParent(parent);
		super.loadElement(bean, parent, environment);
		bean.setBehavior(loadAttribute(ATTR_BEHAVIOR, null), environment.getLenientMode());
		// Children are loaded only through XMLNavigationAction and appended after whatever the
		// list already holds.
		bean.getActionList().addAll(loadSubElements(XMLNavigationAction.class, bean, environment));
		return bean;
	}

}
