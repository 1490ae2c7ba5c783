package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMapping;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to collect a list of elements and handle them as one structure is also 
 * responsible for maintaining that list of elements state, bean and deep copy.
 */
public class DataMappings extends ReportElement
implements ReportElementListInterface<DataMapping>, SemanticValidationInterface
{
	/**
	 * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#
	 *      collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures)
	 * 
	 *      Reports an empty list as a failure.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		// An empty list is reported as a semantic failure; a null list cannot happen since the
		// field is always initialised.
		if (dataMappingList.size() == 0)
			sve.empty(this);
	}

	/**
	 * ChildElementList ties each added mapping to this container as its parent; the accessor tells
	 * it how to reach the child list on another DataMappings.
	 */
	private List<DataMapping> dataMappingList = new ChildElementList<>(this, DataMappings.class, new ChildElementListAccessor()
	{

		@Override
		public List getChildList(ReportElement childElement)
		{
			return ((DataMappings)childElement).getDataMappingList();
		}});

	public List<DataMapping> getDataMappingList()
	{
		return dataMappingList;
	}

	public void setDataMappingList(List<DataMapping> list)
	{
		// Returns early when the list passed in is this list, because clearing first would also
		// empty the source before addAll.
		if(this.dataMappingList == list)
			return;

		// The list instance is kept and refilled rather than replaced so it stays the
		// ChildElementList bound to this parent; null only empties it.
		this.dataMappingList.clear();
		if(list != null)
			this.dataMappingList.addAll(list);
	}

	@Override
	public DataMapping get(int index)
	{
		// An index at or past the end gives null rather than an exception; a negative index still
		// throws.
		return index < size() ? dataMappingList.get(index) : null;
	}

	@Override
	public int size()
	{
		return getDataMappingList().size();
	}

	@Override
	public void add(DataMapping e)
	{
		dataMappingList.add(e);
	}

	@Override
	public boolean contains(DataMapping e)
	{
		return dataMappingList.contains(e);
	}

	public List<DataMapping> getList()
	{
		return getDataMappingList();
	}

	public void setList(List<DataMapping> list)
	{
		setDataMappingList(list);
	}

	/**
	 * Accept a visitor and advance its position.
	 * <p>
	 * Start the visit by visiting this object and then let list elements
	 * of the aggregate part also visit its list elements.
	 * <p>
	 * Referred elements are not visited; visitors can reach them through
	 * the references once they arrive at this element.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for(DataMapping dataMapping : dataMappingList)
			if (ReportElementVisitorInterface.Continuation.stop == v.down(dataMapping))
				return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Creates and returns a ReportElement view as a Bean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary beans)
	{
		if(beans.containsKey(getKey()))
			return beans.get(getKey());
		final RomDataMappings newDataMappingsBean = new RomDataMappings();
        fillRomBean(newDataMappingsBean, beans);
		return newDataMappingsBean;
	}

	/**
	 * Fill a ROM bean with properties from me. 
     * @param createdBean, a RomDataMappings.
     * @param beans, the dictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary beans)
    {
    	super.fillRomBean(createdBean, beans);
		RomDataMappings romBean = (RomDataMappings) createdBean;

    	List<RomDataMapping> listRomDataMapping = new ArrayList<RomDataMapping>();
    	for(ReportElementInterface el : getDataMappingList())
    		listRomDataMapping.add((RomDataMapping) el.makeRomBean(beans));
		romBean.setDataMappingList(listRomDataMapping);
    }

	/**
	 * Fill a DataMappings with properties from an RomDataMappings.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface rom, ReportElementDictionary beans)
	{
		super.loadFromRomBean(rom, beans);
		RomDataMappings romBean = (RomDataMappings)rom;
		// Appends to the current list without clearing it, so loading into a non-empty container
		// adds to the mappings already there. A null bean list adds nothing.
		List<DataMapping> listDataMapping = this.getDataMappingList();
		List<RomDataMapping> listRomDataMapping = romBean.getDataMappingList();
		if(listRomDataMapping != null)
			for ( RomDataMapping childRomBean: listRomDataMapping)
				listDataMapping.add((DataMapping) ReportElementFactory.makeReportElement(childRomBean, beans));
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
		DataMappings newDataMappings = new DataMappings();
		return this.fillDeepCopy(copyArtifacts, newDataMappings);

    }

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
		DataMappings dup = (DataMappings) super.fillDeepCopy(copyArtifacts, duplicateElement);

		// Each child is deep copied and added to the duplicate's own child list, so the copies get
		// the duplicate as parent.
		for(DataMapping dataMapping : getDataMappingList())
		{
				dup.getDataMappingList().add((DataMapping)dataMapping.deepCopy(copyArtifacts));
		}

		return dup;
	}
}
