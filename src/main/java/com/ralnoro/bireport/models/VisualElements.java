/*
 * Ordered container of VisualElement children. The child list object is created once and never
 * reassigned, so setVisualElementList copies contents into it. Visitor traversal, ROM bean
 * conversion, loading from a bean and deep copy each walk the children in list order, after the
 * superclass has handled the inherited fields. Index access returns null for out-of-range indexes
 * instead of throwing.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElements;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class VisualElements extends ReportElement implements
ReportElementListInterface<VisualElement> {

	/**
	 * Built with this element as owner and an accessor that reads the child list of another
	 * VisualElements.
	 */
	private List<VisualElement> visualElementList = new ChildElementList<VisualElement>(this, VisualElements.class,
	        new ChildElementListAccessor() {
		        public List getChildList(ReportElement otherElement) {
			        return ((VisualElements) otherElement).getVisualElementList();
		        }
	        });

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// The superclass visit runs first; any result other than next is returned unchanged and
		// the children are not visited.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next) {
			//Visitor asked preempt further processing
			return c;
		}
		for (VisualElement q : visualElementList) {
			// Each child is handed to visitor.down in order; only stop ends the loop early, and
			// any other result moves on to the next child.
			c = visitor.down(q);
			if (c == Continuation.stop) {
				return c;
			}
		}
		// Returns next even if the last child's result was something other than stop.
		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If the dictionary already holds a bean for this element's key, that bean is returned
		// instead of building a new one.
		if (dictionary.containsKey(this.getKey()))
		{
			return (RomReportElementInterface)dictionary.get(this.getKey());
		}

		RomVisualElements newVisualElementsBean = new RomVisualElements();
		fillRomBean(newVisualElementsBean, dictionary);
		return newVisualElementsBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
	        BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomVisualElements bean = (RomVisualElements) createdBean;

		List<RomVisualElement> listRomVisualElement = new ArrayList<RomVisualElement>();

		for (ReportElementInterface element : this.getVisualElementList()) {
			// Each child is converted with the shared dictionary and kept in order; the cast
			// requires every child's bean to be a RomVisualElement.
			listRomVisualElement.add((RomVisualElement) element
			        .makeRomBean(dictionary));
		}

		bean.setVisualElementList(listRomVisualElement);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ReportElementInterface loadFromRomBean(
	        RomReportElementInterface romBean,
	        ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVisualElements bean = (RomVisualElements) romBean;
		List<RomVisualElement> listRomVisualElement = bean.getVisualElementList();
		// A null bean list leaves the current children as they are; loaded children are appended,
		// not used as replacements.
		if (listRomVisualElement != null) {
			for (RomVisualElement childRomVisualElement : listRomVisualElement)
			{
				this.getVisualElementList().add(
				        (VisualElement) ReportElementFactory.makeReportElement(childRomVisualElement, beanToElementMap));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		VisualElements duplicate = new VisualElements();
		return fillDeepCopy (copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement)
	throws ReportDeepCopyException {
		VisualElements duplicate = (VisualElements) super.fillDeepCopy(copyArtifacts,duplicateElement);
		// Each child is deep-copied with the shared artifacts and appended to the duplicate's own
		// list.
		for (Object subEl : this.getVisualElementList()) {
			VisualElement nextVisualElement = (VisualElement) subEl;
			duplicate.getVisualElementList().add((VisualElement) nextVisualElement.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	public VisualElements() {
	}

	/**
	 * Get the visualElementList property
	 *
	 * @return Property visualElementList
	 * @see #setVisualElementList
	 */
	public List<VisualElement> getVisualElementList()
	{
		return visualElementList;
	}

	/**
	 * Set the visualElementList property
	 *
	 * @param visualElementList
	 *            Property visualElementList
	 * @see #getVisualElementList
	 */

	//XXX: If used to change the list, it should preserve the
	//identity of the list object.
	public void setVisualElementList(List<VisualElement> visualElementList)
	{
		// Returning early matters: clearing first would also empty the argument when it is this
		// same list.
		if (this.visualElementList == visualElementList) {
			// No change
			return;
		}
		this.visualElementList.clear();
		// Passing null leaves the list empty.
		if (visualElementList != null) {
			this.visualElementList.addAll(visualElementList);
		}
	}

	/**
	 * Get an item of the visualElementList property
	 *
	 * @param index
	 *            Item index
	 * @return Property visualElementList item
	 * @see #setVisualElementList
	 */
	public VisualElement getVisualElement(int index)
	{
		// Both bounds are checked, so for example index -1 or index size() returns null.
		if ((index < 0) || (index >= this.visualElementList.size())) {
			return null;
		}
		return this.visualElementList.get(index);
	}

	@Override
	public int size() {
		return getVisualElementList().size();
	}

	@Override
	public VisualElement get(int index) {
		// Only the upper bound is checked here, so a negative index goes to List.get.
		return index<size() ? visualElementList.get(index) : null;
	}

	@Override
	public void add(VisualElement visualElement) {
		visualElementList.add(visualElement);
	}

	@Override
	public boolean contains(VisualElement visualElement) {
		return visualElementList.contains(visualElement);
	}

}
