/*
 * Maps discrete values to display categories: it holds an ordered list of Category children and an
 * optional Other element. The category list is a ChildElementList owned by this map, and setOther
 * keeps the other element's parent link in step. A visitor is sent down to the other element first
 * and then to each category in list order. ROM conversion and deep copy follow that same order.
 * Loading and copying append into the existing list.
 */
package com.ralnoro.bireport.models.conditions.range;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.range.RomCategory;
import com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap;
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * com.ralnoro.bireport.models.conditions.range.DiscreteAttrMap
 * <br/>
 * <div style="width:600px;font-size: x-large;">
 * A discrete attribute mapping: a list of categories and an optional "other" element.
 * </div>
 * <br/>
 * <div style="font-size: large;margin-bottom:5px;"><b>Java Class Summary</b></div> <table border=1>
 * <tr><td colspan=4><div style="font-size: large;margin-bottom:5px;"><b>ROM RomDiscreteAttrMap
 * Property Summary</b></div></td></tr> <tr><td><b>JSON Property Name</b></td><td><b>Java
 * Property</b></td> <td><b>ROM RomDiscreteAttrMap Type</b></td><td><b>Cardinality</b></td></tr>
 * <tr><td>other</td><td>Other</td><td>RomOther</td><td>Single</td></tr>
 * <tr><td>categoryList</td><td>List</td><td>List</td><td>Multiple</td></tr>
 * </table>
 */
public class DiscreteAttrMap extends ReportElement
	implements
	ReportElementListInterface<com.ralnoro.bireport.models.conditions.range.Category>,
	SemanticValidationInterface
{

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// categoryList is never null, since it is initialized here and setCategoryList copies into
		// it, so only an absent other plus an empty list counts as empty.
		if ( other == null && categoryList.size() == 0 )
			sve.empty(this);
	}

	/**
	 * Java Property: <b>other</b> ROM RomDiscreteAttrMap Property Name: <b>other</b> ROM
	 * RomDiscreteAttrMap Type <b>RomOther</b>
	 */
	private Other other;

	/**
	 * Java Property: <b>categoryList</b> ROM RomDiscreteAttrMap Property Name:
	 * <b>categoryList</b> ROM RomDiscreteAttrMap Type <b>List</b>
	 */
	private List<Category> categoryList = new ChildElementList<Category>(this,
		DiscreteAttrMap.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement)
		{
			// Lets the child list reach the category list of another DiscreteAttrMap.
			return ((DiscreteAttrMap)otherElement).getCategoryList();
		}
	});

	public
	Other getOther()
	{
		return other;
	}

	public void setOther(Other other)
	{
		// The old element is detached before the replacement takes this map as its parent; passing
		// null only detaches.
		if ( this.other != null )
			this.other.setParent(null);
		this.other = other;
		if ( this.other != null )
			this.other.setParent(this);
	}

	public List<Category> getCategoryList()
	{
		return categoryList;
	}

	public void setCategoryList(List<Category> categoryList)
	{
		// Without this check, clear() would empty the caller's list before addAll could copy it,
		// leaving the map empty.
		if ( this.categoryList == categoryList )
			return;
		this.categoryList.clear();
		// A null argument simply clears the list.
		if ( categoryList != null ) this.categoryList.addAll(categoryList);
	}

	///////////////////////////////////////////////////////////////////////////////
	// ReportElementListInterface<Category>
	///////////////////////////////////////////////////////////////////////////////

	/**
	 * @param index - array element index to retrieve
	 * @return the Category at index, or null if index is not below size()
	 */
	@Override
	public Category get(int index)
	{
		// Only indexes at or past size() yield null; a negative index still reaches the list and
		// throws.
		return index < size() ? getCategoryList().get(index) : null;
	}

	@Override
	public int size()
	{
		return getCategoryList().size();
	}

	@Override
	public void add(Category range)
	{
		getCategoryList().add(range);
	}

	@Override
	public boolean contains(Category AttrRange)
	{
		return getCategoryList().contains(AttrRange);
	}

	public List<Category> getList()
	{
		return getCategoryList();
	}

	public void setList(List<Category> list)
	{
		setCategoryList((java.util.List<com.ralnoro.bireport.models.conditions.range.Category>)list);
	}

	@Override
	public ReportElementVisitorInterface.Continuation
	welcome( ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if ( c != ReportElementVisitorInterface.Continuation.next ) {
			return c;
		}

		// The other element is visited before any category, and a stop from it ends the traversal.
		if ( null != other && ReportElementVisitorInterface.Continuation.stop == visitor.down(other) ) {
			return ReportElementVisitorInterface.Continuation.stop;
		}

		// Must return stop if visitor returns stop.
		for ( Category q:categoryList ) {
			// Only stop ends the loop early; any other continuation moves on to the next category.
			c = visitor.down(q);
			if ( c == ReportElementVisitorInterface.Continuation.stop )
				return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this key is reused, so a shared map converts to one bean.
		if ( dictionary.containsKey(getKey()) ) {
			return dictionary.get(getKey());
		}
		RomDiscreteAttrMap newDiscreteAttrMapBean = new RomDiscreteAttrMap();
		fillRomBean(newDiscreteAttrMapBean, dictionary);
		return newDiscreteAttrMapBean;
	}
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDiscreteAttrMap bean = (RomDiscreteAttrMap)createdBean;
		Other curOther = getOther();
		if ( curOther != null ) {
			bean.setOther((RomOther)
					curOther.makeRomBean(dictionary));
		}
		List<RomCategory> listRomCategory = new ArrayList<RomCategory>();
		// Categories are converted in list order, so the bean list keeps the same order.
		for ( Object element : getCategoryList() ) {
			listRomCategory.add((RomCategory)
					((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setCategoryList(listRomCategory);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDiscreteAttrMap bean = (RomDiscreteAttrMap)romBean;
		RomOther beanOther = bean.getOther();
		if ( beanOther != null ) {
			setOther((Other)(ReportElementFactory.makeReportElement(beanOther, beanToElementMap)));
		}
		// Categories are added to whatever the list already holds, without clearing it first.
		List<Category> listCategory = getCategoryList();
		List<RomCategory> listRomCategory = bean.getCategoryList();
		// A bean without a category list leaves the list unchanged.
		if ( listRomCategory != null ) {
			for ( RomCategory childRomCategory: listRomCategory ) {
				listCategory.add(
						(Category)(ReportElementFactory.makeReportElement(childRomCategory, beanToElementMap)));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DiscreteAttrMap duplicate = new DiscreteAttrMap();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		DiscreteAttrMap duplicate = (DiscreteAttrMap) super.fillDeepCopy(copyArtifacts, duplicateElement);
		if ( null != getOther() ) {
			duplicate.setOther((Other)
					getOther().deepCopy(copyArtifacts));
		}
		// Each category is deep-copied and appended, so the copy keeps the original order.
		for ( Category nextCategory : getCategoryList() ) {
			duplicate.getCategoryList().add(
				(Category)
				nextCategory.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
		
}
