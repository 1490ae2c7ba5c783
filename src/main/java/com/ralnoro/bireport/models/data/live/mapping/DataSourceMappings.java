/*
 * Holds an ordered list of data source mappings as a report element and carries that list through
 * visitor traversal, deep copying, and conversion to and from ROM beans. Each of these operations
 * walks the one child list in order, so list order carries over into copies, beans and loaded
 * elements. Conversion to a bean goes through a BeanElementDictionary keyed by element key, and an
 * element already converted there is reused. Loading goes the other way, through a
 * ReportElementDictionary and ReportElementFactory. Traversal and copying cast each child to
 * ReportElement, so every mapping added here must also be one.
 */
package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

public class DataSourceMappings extends ReportElement implements ReportElementListInterface<DataSourceMappingInterface>{
	
	/**
	 * The list is a ChildElementList bound to this owner. The accessor lets it reach the matching
	 * list of another DataSourceMappings instance that it is handed as a plain ReportElement.
	 */
	private List<DataSourceMappingInterface> dataSourceMappingList = new ChildElementList<DataSourceMappingInterface>(this,DataSourceMappings.class,new ChildElementListAccessor()
	{
		
		public List getChildList(ReportElement otherElement) {
			return ((DataSourceMappings) otherElement).getDataSourceMappingList();
		} 
	});

	public List<DataSourceMappingInterface> getDataSourceMappingList() {
		return dataSourceMappingList;
	}

	public void setDataSourceMappingList(List<DataSourceMappingInterface> list) {
		// Returning early on the same list matters: clearing first and then adding from that same
		// list would leave it empty.
		if (dataSourceMappingList == list) return;
		dataSourceMappingList.clear();
		if (list != null) dataSourceMappingList.addAll(list);
	}

	@Override
	public DataSourceMappingInterface get(int index) {
		// An index at or past the end gives null rather than an exception. With two mappings,
		// get(2) returns null.
		return index < size() ? dataSourceMappingList.get(index) : null;
	}

	@Override
	public int size() {
		return getDataSourceMappingList().size();
	};	
	@Override
	public void add(DataSourceMappingInterface dataSourceMapping) {
		dataSourceMappingList.add(dataSourceMapping);
	}
	
	@Override
	public boolean contains(DataSourceMappingInterface dataSourceMapping) {
		return dataSourceMappingList.contains(dataSourceMapping);
	}

	public List<DataSourceMappingInterface> getList() {
		return getDataSourceMappingList();
	};
	
	public void setList(List<DataSourceMappingInterface> list) {
		setDataSourceMappingList(list);
	};

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// The base class decides first. Any answer other than next, such as stop, is passed back
		// without visiting the children.
		Continuation c = super.welcome(visitor);
		if(c != Continuation.next) return c;
		
		// traverse all data source mappings
		for(DataSourceMappingInterface q: dataSourceMappingList){
			// A stop from any child ends the whole walk at once, and the remaining mappings are
			// not visited.
			if (Continuation.stop == visitor.down((ReportElement) q)) return Continuation.stop;			
		}
		
		return Continuation.next;
	}
	
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DataSourceMappings duplicate = new DataSourceMappings();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The base class fills the shared element state into the fresh duplicate. Each child is
		// then deep-copied with the same copy artifacts and appended in order, so the duplicate
		// owns its own mappings.
		DataSourceMappings dup = (DataSourceMappings)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (DataSourceMappingInterface mapping : this.getDataSourceMappingList()){
			dup.getDataSourceMappingList().add((DataSourceMappingInterface)((ReportElement)mapping).deepCopy(copyArtifacts));
		}
		return dup;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already converted under this key gets its existing bean back, so a mapping
		// reached twice maps to one bean.
		if (dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(this.getKey());
		}
		final RomDataSourceMappings newBean = new RomDataSourceMappings();
		
		fillRomBean(newBean, dictionary);
		
		return newBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		final RomDataSourceMappings bean = (com.ralnoro.bireport.models.rom.data.live.mapping.RomDataSourceMappings) createdBean;
		if (dataSourceMappingList.size() > 0) {
			for (DataSourceMappingInterface element : dataSourceMappingList) {
				final com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface dd =
					(com.ralnoro.bireport.models.rom.iface.data.live.mapping.RomDataSourceMappingInterface)element.makeRomBean(dictionary);
				// Only a bean without a parent gets this list's bean as parent. A bean reused from
				// the dictionary that already has a parent keeps it.
				if (dd instanceof RomReportElement) {
					RomReportElement romDD = (RomReportElement)dd; 
					if (romDD.getParent() == null) {
						romDD.setParent(bean);
					}
				}
				bean.getDataSourceMappingList().add(dd);
			}
		}
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
        final RomDataSourceMappings bean = (RomDataSourceMappings) romBean;

        List <DataSourceMappingInterface>listGroup = getDataSourceMappingList();
        List <RomDataSourceMappingInterface>listRomGroup = bean.getDataSourceMappingList();

        if ( listRomGroup != null ) {
            for (RomDataSourceMappingInterface child : listRomGroup) {
                // Loaded children are appended after whatever the list already holds. Each one is
                // built through the same bean-to-element map, so repeated beans resolve
                // consistently.
                listGroup.add((DataSourceMappingInterface) ReportElementFactory.makeReportElement(child, beanToElementMap));
            }
        }
        return this;
	}
	

}
