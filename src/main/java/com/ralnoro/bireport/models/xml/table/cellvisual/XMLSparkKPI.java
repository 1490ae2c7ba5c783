/*
 * Converts a SparkKPI cell visual between its XML form and the model, with target, condition,
 * action and gauge type as attributes. After loading, each non-empty target, action and condition
 * name is linked to its object. If the environment's element-reference map already holds that
 * name, the link is made at once. Otherwise a PostponedNameResolver is queued on the environment,
 * so the link is made later from a full name map. Saving writes the four attribute strings, not
 * the linked objects, from either a SparkKPI or a RomSparkKPI, then delegates to
 * XMLAbstractDataCellVisual.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkKPI;
import com.ralnoro.bireport.models.table.cellvisual.SparkKPI;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLSparkKPI extends XMLAbstractDataCellVisual {
	/** XML Element name */
	public final static String ElementName = "SparkKPI";

	public final static String ATTR_TARGET = "target";
	public final static String ATTR_CONDITION = "condition";
	public final static String ATTR_ACTION = "action";
	public final static String ATTR_GAUGETYPE = "gaugeType";

	public XMLSparkKPI() {
		super();
	}
	
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SparkKPI elem = new SparkKPI();
		
		// The reference names are stored as plain strings first; the matching objects are only
		// attached further down, after the base class has loaded.
		elem.setTarget(loadAttribute(ATTR_TARGET, null));
		elem.setCondition(loadAttribute(ATTR_CONDITION, null));
		elem.setAction(loadAttribute(ATTR_ACTION, null));
		elem.setGaugeType(loadAttribute(ATTR_GAUGETYPE, null), environment.getLenientMode());

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// Example: a target named "Revenue" that is not yet in the reference map queues a resolver
		// holding "Revenue". When resolve runs, names.get("Revenue") supplies the BusinessItem; if
		// it is still absent, the target object stays unset without error.
		if (Utils.isNotEmpty(elem.getTarget())) {
			// The lookup result is cast first to UniquelyNamedElementInterface and then to
			// BusinessItem, so a name bound to an object of another type throws ClassCastException
			// here or in resolve.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getTarget()); 
			if (unique != null) {
				elem.setTargetObject((BusinessItem)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTarget()) {
					/**
					 * Resolve the name of the reference and link the object.
					 * 
					 * @param names Map of full name of element -> element object
					 */
					public void resolve(Map<String, ReportElement> names) {
						BusinessItem target = (BusinessItem) names.get(getReference()); 
						if ( target != null ) {
							((SparkKPI)getReferringElement()).setTargetObject(target);
						}
					}
				});
			}
		}
		
		// The action link follows the same immediate-or-postponed pattern as the target, with
		// AbstractAction as the expected type.
		if (Utils.isNotEmpty(elem.getAction())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getAction()); 
			if (unique != null) {
				elem.setActionObject((AbstractAction)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getAction()) {
					/**
					 * Resolve the name of the reference and link the object.
					 * 
					 * @param names Map of full name of element -> element object
					 */
					public void resolve(Map<String, ReportElement> names) {
						// A null lookup leaves the action object unset; the resolver does not
						// report the miss.
						AbstractAction action = (AbstractAction) names.get(getReference()); 
						if ( action != null ) {
							((SparkKPI)getReferringElement()).setActionObject(action);
						}
					}
				});
			}
		}
		
		// Both the immediate and the postponed path accept any
		// RangeOrConditionInterface.
		if (Utils.isNotEmpty(elem.getCondition())) {
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getCondition()); 
			if (unique != null) {
				elem.setConditionObject((RangeOrConditionInterface)unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getCondition()) {
					/**
					 * Resolve the name of the reference and link the object.
					 * 
					 * @param names Map of full name of element -> element object
					 */
					public void resolve(Map<String, ReportElement> names) {
						RangeOrConditionInterface conditional = (RangeOrConditionInterface) names.get(getReference()); 
						if ( conditional != null ) {
							((SparkKPI)getReferringElement()).setConditionObject(conditional);
						}
					}
				});
			}
		}
		
		return elem;
	}

	/**
	 * Only the name strings are written, never the linked target, action and condition objects, so
	 * a reload restores those objects through the same name lookup.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Set up the attributes
		if (element instanceof SparkKPI) {
			
			SparkKPI elem = (SparkKPI)element;
			
			saveAttribute(ATTR_TARGET, elem.getTarget());
			saveAttribute(ATTR_CONDITION, elem.getCondition());
			saveAttribute(ATTR_ACTION, elem.getAction());
			saveAttribute(ATTR_GAUGETYPE, elem.getGaugeType());
			
			super.saveElement(elem, environment);
			
			return true;
		}
		return false;
	}
	
	/**
	 * Mirrors the model save for a RomSparkKPI; any other bean type is rejected with false before
	 * anything is written.
	 */
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Set up the attributes
		if (rombean instanceof RomSparkKPI) {
			
			RomSparkKPI elem = (RomSparkKPI)rombean;
			
			saveAttribute(ATTR_TARGET, elem.getTarget());
			saveAttribute(ATTR_CONDITION, elem.getCondition());
			saveAttribute(ATTR_ACTION, elem.getAction());
			saveAttribute(ATTR_GAUGETYPE, elem.getGaugeType());
			
			super.saveElement(elem);
			
			return true;
		}
		return false;
	}
}
