/*
 * Provides the shared XML mapping for view elements that are bound to data definitions by name.
 * The "data" attribute holds a single name or, for multiple-data consumers, a list built by
 * makeNameList and split again with Utils.split. The "primaryData" attribute names one further
 * definition for primary-data consumers. Loading stores each name and links it to its
 * DataDefinition, either through the environment's reference map or, if the name is not registered
 * yet, through a queued postponed resolver. The model save path calls the superclass before
 * writing these attributes, and the ROM path calls it after.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.DataViewElement;
import com.ralnoro.bireport.models.MultipleDataConsumerInterface;
import com.ralnoro.bireport.models.PrimaryDataConsumerInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomDataViewElement;
import com.ralnoro.bireport.models.rom.RomMultipleDataConsumerInterface;
import com.ralnoro.bireport.models.rom.RomPrimaryDataConsumerInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract class XMLDataViewElement extends XMLViewElement {

	public static final String ATTR_DATA = "data";

	public static final String ATTR_PRIMARY_DATA = "primaryData";
	
	public XMLDataViewElement() {
		super();
	}
	
	public XMLDataViewElement(String name) {
		super();
		setName(name);
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof DataViewElement) {
			DataViewElement dataViewElement = (DataViewElement) element;
			super.saveElement(dataViewElement, environment);

			if (element instanceof MultipleDataConsumerInterface) {
				MultipleDataConsumerInterface multiDataElement = (MultipleDataConsumerInterface) element;
				String nameList = makeNameList(multiDataElement.getDataDefinitionObjectList(), multiDataElement.getDataDefinitionNameList());				
				saveAttribute(ATTR_DATA, nameList, "");
			} else {
				// Single-data model elements write their stored data name, not a name taken from a
				// linked object.
				saveAttribute(ATTR_DATA, dataViewElement.getDataName());
			}
			
			if (element instanceof PrimaryDataConsumerInterface) {
				saveAttribute(ATTR_PRIMARY_DATA, ((PrimaryDataConsumerInterface) element).getPrimaryData());
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomDataViewElement) {
			RomDataViewElement romDataViewElement = (RomDataViewElement) rombean;
			RomDataDefinition dataDefinition = romDataViewElement.getDataDefinition();

			if (rombean instanceof RomMultipleDataConsumerInterface) {
				RomMultipleDataConsumerInterface multiDataElement = (RomMultipleDataConsumerInterface) rombean;
				String nameList = makeNameList(multiDataElement.getDataDefinitionObjectList(), multiDataElement.getDataDefinitionList());
				saveAttribute(ATTR_DATA, nameList, "");
			} else if (dataDefinition != null) {
				// ROM single-data elements take the name from the linked definition, and the
				// attribute is skipped when there is no linked definition.
				saveAttribute(ATTR_DATA, dataDefinition.getName(), null);
			}

			if(rombean instanceof RomPrimaryDataConsumerInterface) {
				saveAttribute(ATTR_PRIMARY_DATA, ((RomPrimaryDataConsumerInterface)rombean).getPrimaryData());
			}

			// The superclass content is written after the data attributes here, the reverse of the
			// model path above.
			super.saveElement(romDataViewElement);
			return true;
		}
		return false;
	}

	@Override
	public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
		if (element instanceof DataViewElement) {
			DataViewElement dataViewElement = (DataViewElement) element;


			// With a null default, a missing attribute leads to the else branch below, which
			// clears the data name.
			String dname = loadAttribute(ATTR_DATA, null);

			dataViewElement.setParent(parent);
			super.loadElement(dataViewElement, parent, environment);

			if(Utils.isNotEmpty(dname)) {
				if(dataViewElement instanceof MultipleDataConsumerInterface) {
					MultipleDataConsumerInterface mdElement = (MultipleDataConsumerInterface) dataViewElement;
					
					// For example, with names A, B and C where only A and C are registered, A
					// links at once, B is queued, and C is queued as well because postponed is now
					// set.
					List<String> dnames = Utils.split(dname);
					boolean postponed = false;
					for(String dn : dnames) {
						// Every name enters the name list immediately. A name that never resolves
						// leaves the object list shorter than the name list.
						mdElement.getDataDefinitionNameList().add(dn);
	
						// Names already registered resolve now, unless an earlier name is pending;
						// the rest are resolved later in order, so the object list keeps the order
						// of the attribute.
						UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dn);
						if (unique != null && !postponed) {
							mdElement.getDataDefinitionObjectList().add((DataDefinition) unique);
	
						} else {
							postponed = true;
							environment.getReferenceResolvers().add(new PostponedNameResolver(dataViewElement, dn){
								@Override
								public void resolve(Map<String, ReportElement> names) {
									DataDefinition dd = (DataDefinition) names.get(getReference());
									if(dd != null){
										((MultipleDataConsumerInterface) getReferringElement()).getDataDefinitionObjectList().add(dd);
									}
								}
							});
						}
					}
	
				} else {
					// The name is kept even when it cannot be resolved, so it can still be saved
					// again later.
					dataViewElement.setDataName(dname);
	
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dname);
					if (unique != null) {
						dataViewElement.setDataObject((DataDefinition) unique);
					} else {
						environment.getReferenceResolvers().add(new PostponedNameResolver(dataViewElement, dname) {
							@Override
							public void resolve(Map<String, ReportElement> names) {
								DataDefinition dd = (DataDefinition) names.get(getReference());
								if(dd != null){
									((DataViewElement) getReferringElement()).setDataObject(dd);
								}
							}
						});
					}
				}

			} else {
				// An absent or empty attribute clears the data name but leaves any existing data
				// object untouched.
				dataViewElement.setDataName(null);
			}

			if(dataViewElement instanceof PrimaryDataConsumerInterface){
				PrimaryDataConsumerInterface elem = (PrimaryDataConsumerInterface) dataViewElement;
				// The environment goes to the setter, and the lookup below uses the value the
				// setter stored, not the raw attribute.
				elem.setPrimaryData(loadAttribute(ATTR_PRIMARY_DATA, null), environment);

				if (Utils.isNotEmpty(elem.getPrimaryData())) {
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getPrimaryData());
					if (unique != null) {
						elem.setPrimaryDataObject((DataDefinition) unique);
					} else {
						environment.getReferenceResolvers().add(
							new PostponedNameResolver((ReportElement)elem,elem.getPrimaryData()){
								@Override
								public void resolve(Map<String, ReportElement> names) {
									DataDefinition pd = (DataDefinition) names.get(getReference());
									if(pd != null){
										((PrimaryDataConsumerInterface) getReferringElement()).setPrimaryDataObject(pd);
									}
								}
							});
					}
				}
			}
		}
	}

}
