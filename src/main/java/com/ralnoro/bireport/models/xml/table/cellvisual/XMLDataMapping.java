/*
 * Reads and writes one DataMapping, which pairs a source data definition and variable with a
 * target data definition and variable. The four attributes are stored as names. After the
 * superclass pass, each non-empty name is linked to its object: the two data names to
 * DataDefinition objects and the two variable names to BusinessItem objects. Names already in the
 * environment's reference map are linked at once; the rest are queued as resolvers that run once
 * all names are known. Both save overloads write only the names, never the linked objects.
 */
package com.ralnoro.bireport.models.xml.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping;
import com.ralnoro.bireport.models.table.cellvisual.DataMapping;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLDataMapping extends XMLReportElement {
	public static final String ElementName = "DataMapping";

	/**
	 * Each of these attributes holds the name of another report element, not its content.
	 */
	public static final String ATTR_SOURCE_DATA = "sourceData";
	public static final String ATTR_SOURCE_VARIABLE = "sourceVariable";
	public static final String ATTR_TARGET_DATA = "targetData";
	public static final String ATTR_TARGET_VARIABLE = "targetVariable";

	public XMLDataMapping() {
		super();
	}

	/**
	 * The four links are independent, so one mapping may queue up to four postponed resolvers, and
	 * any mix of the four may end up set. For example, if sourceData names a definition loaded
	 * earlier and targetData names one loaded later, the source object is set here, and the target
	 * object is set only when its queued resolver runs.
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		DataMapping elem = new DataMapping();

		elem.setSourceData(loadAttribute(ATTR_SOURCE_DATA, null));
		elem.setSourceVariable(loadAttribute(ATTR_SOURCE_VARIABLE, null));
		elem.setTargetData(loadAttribute(ATTR_TARGET_DATA, null));
		elem.setTargetVariable(loadAttribute(ATTR_TARGET_VARIABLE, null));

		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// A name bound to an element of the wrong type fails the cast with ClassCastException,
		// whether it is looked up here or inside the resolver.
		if (Utils.isNotEmpty(elem.getSourceData())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getSourceData());
			if (unique != null) {
				elem.setSourceDataObject((DataDefinition) unique);
			} else {
				// The resolver keeps the mapping and the name; if the name is still unknown when
				// it runs, the source data object stays unset.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getSourceData()) {
					public void resolve(Map<String, ReportElement> names) {
						DataDefinition source = (DataDefinition) names.get(this.getReference());
						if (source != null) {
							((DataMapping) this.getReferringElement()).setSourceDataObject(source);
						}
					}
				});
			}
		}
		// Variable names resolve to BusinessItem rather than DataDefinition, even though they are
		// looked up in the same reference map.
		if (Utils.isNotEmpty(elem.getSourceVariable())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getSourceVariable());
			if (unique != null) {
				elem.setSourceVariableObject((BusinessItem) unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getSourceVariable()) {
					public void resolve(Map<String, ReportElement> names) {
						BusinessItem source = (BusinessItem) names.get(this.getReference());
						if (source != null) {
							((DataMapping) this.getReferringElement()).setSourceVariableObject(source);
						}
					}
				});
			}
		}
		if (Utils.isNotEmpty(elem.getTargetData())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getTargetData());
			if (unique != null) {
				elem.setTargetDataObject((DataDefinition) unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTargetData()) {
					public void resolve(Map<String, ReportElement> names) {
						DataDefinition target = (DataDefinition) names.get(this.getReference());
						if (target != null) {
							((DataMapping) this.getReferringElement()).setTargetDataObject(target);
						}
					}
				});
			}
		}
		if (Utils.isNotEmpty(elem.getTargetVariable())) {
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getTargetVariable());
			if (unique != null) {
				elem.setTargetVariableObject((BusinessItem) unique);
			} else {
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getTargetVariable()) {
					public void resolve(Map<String, ReportElement> names) {
						BusinessItem target = (BusinessItem) names.get(this.getReference());
						if (target != null) {
							((DataMapping) this.getReferringElement()).setTargetVariableObject(target);
						}
					}
				});
			}
		}
		
		return elem;
	}

	/**
	 * Only the four names are written; loading again rebuilds the linked objects from them.
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof DataMapping) {
			DataMapping elem = (DataMapping) element;

			saveAttribute(ATTR_SOURCE_DATA, elem.getSourceData());
			saveAttribute(ATTR_SOURCE_VARIABLE, elem.getSourceVariable());
			saveAttribute(ATTR_TARGET_DATA, elem.getTargetData());
			saveAttribute(ATTR_TARGET_VARIABLE, elem.getTargetVariable());

			super.saveElement(elem, environment);
			return true;
		}
		return false;
	}
	
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDataMapping) { 
			RomDataMapping elem = (RomDataMapping)rombean;		
			saveAttribute(ATTR_SOURCE_DATA, elem.getSourceData());
			saveAttribute(ATTR_SOURCE_VARIABLE, elem.getSourceVariable());
			saveAttribute(ATTR_TARGET_DATA, elem.getTargetData());
			saveAttribute(ATTR_TARGET_VARIABLE, elem.getTargetVariable());
			super.saveElement(elem);
			return true;
		}
		return false;
	}
}
