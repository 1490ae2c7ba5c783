/*
 * Holds an ordered list of DataSource children and carries it between three forms: the live
 * element tree, the ROM bean form and deep copies. makeRomBean returns a bean the dictionary
 * already holds under a valid key for this element; otherwise it builds a RomDataSources and fills
 * it, turning each child into its bean. loadFromRomBean goes the other way, building each child
 * through ReportElementFactory and appending it. welcome lets a visitor see this element first and
 * then descend into each child in list order.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomDataSourcesInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class DataSources extends ReportElement implements
		ReportElementListInterface<DataSource> {

	/**
	 * Built with this element and an accessor that returns the child list of a given DataSources,
	 * so ChildElementList can reach the list of any instance of this class.
	 */
	private List<DataSource> dataSourceList = new ChildElementList<DataSource>(
			this, DataSources.class, new ChildElementListAccessor() {
				public List getChildList(ReportElement e) {
					return ((DataSources) e).getDataSourceList();
				}
			});

	public ReportElementVisitorInterface.Continuation welcome(
			ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation res = super
				.welcome(visitor);
		// Any result other than next from the base visit ends the visit here, before any child is
		// seen.
		if (res != ReportElementVisitorInterface.Continuation.next)
			return res;
		
		for (DataSource e : dataSourceList) {
			res = visitor.down(e);
			// Only stop aborts the loop; any other child result moves on to the next sibling, and
			// the method then returns next whatever the children returned.
			if (res == ReportElementVisitorInterface.Continuation.stop)
				return res;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// do not create the bean here, return existing bean from dictionary
		if (dictionary.lookupValidKey(getKey()))
			return dictionary.get(getKey());

		RomDataSources newDataSourcesBean = new RomDataSources();
		fillRomBean(newDataSourcesBean, dictionary);
		return newDataSourcesBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The base fields are filled first; the child list is added after them.
		super.fillRomBean(createdBean, dictionary);
		RomDataSourcesInterface bean = (RomDataSourcesInterface) createdBean;
		List<RomDataSource> listRomDataSource = new ArrayList<RomDataSource>();
		for (Object element : this.getDataSourceList()) {
			RomDataSource romDataSource = (RomDataSource) ((ReportElementInterface) element).makeRomBean(dictionary);
			// A child bean gets this bean as its parent only if it has no parent yet and the bean
			// is the concrete RomDataSources class; a child bean that already has a parent keeps
			// it.
			if (romDataSource.getParent() == null  && bean instanceof RomDataSources ) {
				romDataSource.setParent((RomDataSources) bean);
			}
			listRomDataSource.add(romDataSource);
		}
 		// The bean's list is replaced by the new one, built in the same order as the children.
 		bean.setDataSourceList(listRomDataSource);
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDataSourcesInterface bean = (RomDataSourcesInterface) romBean;
		List<RomDataSource> listRomDataSource = bean.getDataSourceList();
		// A null list on the bean leaves the children unchanged; children are appended, not
		// replaced, so loading into a non-empty element adds to what is there.
		if (listRomDataSource != null) {
			for ( RomDataSource childRomDataSource: listRomDataSource ) {
				dataSourceList.add((DataSource) ReportElementFactory.makeReportElement(childRomDataSource, beanToElementMap));
			}
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts cpArtifacs)
			throws ReportDeepCopyException {
		DataSources duplicate = new DataSources();
		return fillDeepCopy(cpArtifacs, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement newReportElement) throws ReportDeepCopyException {
		// The superclass fills the duplicate's base fields; then each child is deep-copied with
		// the same artifacts and appended in order.
		DataSources duplicate = (DataSources) super.fillDeepCopy(
				copyArtifacts, newReportElement);
		for (Object subEl: getDataSourceList()) {
			DataSource nextDataSource = (DataSource) subEl;
			duplicate.getDataSourceList().add(
					(DataSource) nextDataSource.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	public List<DataSource> getDataSourceList() {
		return dataSourceList;
	}

	public void setDataSourceList(List<DataSource> dataSourceList) {
		// Passing the held list itself would clear it before copying and lose every entry. A null
		// argument just empties the list; the held ChildElementList is never swapped, only its
		// content.
		if (this.dataSourceList == dataSourceList) {
			return;
		}
		this.dataSourceList.clear();
		if (dataSourceList != null) {
			this.dataSourceList.addAll(dataSourceList);
		}
	}

	public DataSource getDataSource(int i) {
		// An index at or past the end gives null; a negative index reaches List.get and throws.
		if (i < dataSourceList.size()) {
			return dataSourceList.get(i);
		}
		return null;
	}

	@Override
	public int size() {
		return getDataSourceList().size();
	}

	@Override
	public DataSource get(int index) {
		return index < size() ? dataSourceList.get(index) : null;
	}

	@Override
	public void add(DataSource dataSource) {
		dataSourceList.add(dataSource);
	}

	@Override
	public boolean contains(DataSource dataSource) {
		return dataSourceList.contains(dataSource);
	}
}
