package com.ralnoro.bireport.models.data.sorting;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.values.DateValue;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.data.sorting.RomSortValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of sort values with an optional time series binning unit and a data type; the
 * values are held as child elements of this sort.
 */
public class CustomSort extends ReportElement implements UniquelyNamedElementInterface, ReportElementListInterface<SortValue> {
	private String name;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The accessor lets ChildElementList reach the same list on another CustomSort instance given
	 * only a ReportElement.
	 */
	private List<SortValue> valueList = new ChildElementList<SortValue>(this, CustomSort.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement cs) {
					return ((CustomSort) cs).getValueList();
				}
			});
	private String binUnit;
	private String type;

	/**
	 * Get a list of the values used in this sort.
	 * 
	 * @return list whose elements are {@code SortValue}s.
	 */
	public List<SortValue> getValueList() {
		return valueList;
	}

	/**
	 * Set a list of the values used in this sort.
	 * 
	 * @param sortValueList
	 *            is an optional list whose elements are {@code SortValue}s.
	 */
	public void setValueList(List<SortValue> sortValueList) {
		// Without this check, clear() would empty the shared list before addAll copied from it,
		// leaving it empty.
		if (valueList == sortValueList) {
			/*
			 * Setting the list to itself must not clear it.
			 */
			return;
		}
		// Replaces contents rather than the reference, so the list stays the ChildElementList
		// bound to this element; a null argument just empties it.
		valueList.clear();
		if (sortValueList != null)
			valueList.addAll(sortValueList);
	}

	@Override
	public SortValue get(int index) {
		// An index at or past size() gives null instead of an exception; a negative index still
		// throws.
		return index < size() ? valueList.get(index) : null;
	}

	@Override
	public int size() {
		return getValueList().size();
	}

	@Override
	public void add(SortValue sortValue) {
		valueList.add(sortValue);
	}

	@Override
	public boolean contains(SortValue sortValue) {
		return valueList.contains(sortValue);
	}

	/**
	 * Alternate getter for list, in order to describe the equivalent JSON
	 * better.
	 * 
	 * @return list whose elements are {@code SortValue}s.
	 */
	public List<SortValue> getList() {
		return getValueList();
	}

	/**
	 * Alternate setter for list, in order to describe the equivalent JSON
	 * better.
	 * 
	 * @param list
	 *            is a {@code List} of {@code SortValue}s.
	 */
	public void setList(List<SortValue> list) {
		setValueList(list);
	}

	/**
	 * Get the time series binning unit of this sort.
	 * 
	 * @return the binning unit used, or {@code null} if not specified.
	 */
	public String getBinUnit() {
		return binUnit;
	}

	/**
	 * Set the time series binning unit of this sort. Passing {@code null}
	 * as the value is accepted.
	 * 
	 * @param unit
	 *            is one of the {@code DateValue.BinUnit} values, or
	 *            {@code null} if the binning is not specified.
	 */
	public void setBinUnit(String unit) {
		setBinUnit(unit, false);
	}

	/**
	 * Set the time series binning unit of this sort. Passing {@code null}
	 * as the value is accepted.
	 * 
	 * @param unit
	 *            is one of the {@code DateValue.BinUnit} values, or
	 *            {@code null} if the binning is not specified.
	 * @param ignoreErrors
	 *            is passed on when an invalid unit is reported.
	 */
	public void setBinUnit(String unit, boolean ignoreErrors) {
		// A null unit clears the binning. An unknown unit is reported and the old unit is kept
		// unchanged.
		if (unit != null && DateValue.BinUnit.lookup(unit) == null) {
			reportInvalidArgument("bireport.data.grouping.illegal.binunit.fmt", unit, DateValue.BinUnit.list(), ignoreErrors);
		} else {
			this.binUnit = unit;
		}
	}

	/**
	 * Get the data type of this sort.
	 * 
	 * @return any of the {@link GroupedItem.DataType} values.
	 * @see com.ralnoro.bireport.models.data.live.source.GroupedItem.DataType
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the data type of this sort.
	 * 
	 * @param type
	 *            is one of the {@link GroupedItem.DataType} values.
	 * @see com.ralnoro.bireport.models.data.live.source.GroupedItem.DataType
	 */
	public void setType(String type) {
		setType(type, false);
	}

	/**
	 * Set the data type of this sort.
	 * 
	 * @param type
	 *            is one of the {@link GroupedItem.DataType} values.
	 * @param ignoreErrors
	 *            is passed on when an invalid type is reported.
	 * @see com.ralnoro.bireport.models.data.live.source.GroupedItem.DataType
	 */
	public void setType(String type, boolean ignoreErrors) {
		// As with the bin unit, null is stored, while a key that does not match a DataType is
		// reported and leaves the type unchanged.
		if (type != null && GroupedItem.DataType.matchesKey(type) == false) {
			reportInvalidArgument("bireport.models.data.result.numeric.column.datatype.fmt", type,
					GroupedItem.DataType.list(), ignoreErrors);
		} else {
			this.type = type;
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// Children are only visited when the visitor returns next for this element; any other
		// answer from the element itself is passed back up.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for (SortValue q : valueList) {
			// A stop from any child ends the walk at once and skips the remaining values.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this key is reused, so an element reached twice maps to a single
		// bean.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		} else {
			RomCustomSort newCustomSortBean = new RomCustomSort();
			fillRomBean(newCustomSortBean, dictionary);
			return newCustomSortBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomCustomSort bean = (RomCustomSort) createdBean;

		bean.setBinUnit(this.getBinUnit());
		bean.setType(this.getType());
		// A fresh list holds child beans in the same order as the values, so sort order survives
		// the conversion.
		List<RomSortValue> listRomSortValue = new ArrayList<RomSortValue>();
		for (SortValue element : this.getValueList()) { // filling from the element list
			listRomSortValue.add((RomSortValue) element.makeRomBean(dictionary));
		}
		bean.setValueList(listRomSortValue);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCustomSort bean = (RomCustomSort) romBean;

		// Goes through the validating setters, so a bean with an unknown type or unit keeps the
		// field as before and reports it.
		this.setType(bean.getType());
		this.setBinUnit(bean.getBinUnit());

		// A bean with no value list loads as an empty sort. Values are appended, so loading into a
		// non-empty element adds to what is there.
		List<RomSortValue> listRomSortValue = bean.getValueList();
		if (listRomSortValue != null) {
			for (RomSortValue childRomSortValue : listRomSortValue) {
				this.getValueList().add((SortValue) ReportElementFactory.makeReportElement(childRomSortValue, beanToElementMap));
			}
		}

		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		CustomSort duplicate = new CustomSort();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		CustomSort dup = (CustomSort) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Both fields were validated on this element, so copying them through the setters does not
		// report errors.
		dup.setBinUnit(this.getBinUnit());
		dup.setType(this.getType());
		// Each value is deep copied, so the duplicate shares no SortValue with the original.
		for (SortValue nextSortValue : this.getValueList()) {
			dup.getValueList().add((SortValue) nextSortValue.deepCopy(copyArtifacts));
		}

		return dup;
	}
}
