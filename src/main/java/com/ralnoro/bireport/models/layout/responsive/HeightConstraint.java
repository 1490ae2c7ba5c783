/*
 * HeightConstraint keeps an ordered list of Height children and carries that list through visitor
 * traversal, Rom bean conversion and deep copying. In each of these, the element itself is handled
 * first through the superclass, and then each Height is handled in list order. The list is a
 * ChildElementList bound to this element, and its accessor lets it read the child list of another
 * HeightConstraint.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeight;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class HeightConstraint extends ReportElement implements ReportElementListInterface<Height>{


	/**
	 * The accessor casts its argument to HeightConstraint, so it only works when handed an element
	 * of this class.
	 */
	List<Height> heightList = new ChildElementList<Height>(this, Height.class, new ChildElementListAccessor() {
		public List getChildList(ReportElement otherElement) {
			return ((HeightConstraint) otherElement).getHeightList();
		};
	});


	public List<Height> getHeightList() {
		return heightList;
	}

	public void setHeightList(List<Height> heightList) {
		// Without this identity check, passing in the list already held would clear it before
		// addAll, leaving it empty. A null argument just empties the list.
		if (this.heightList == heightList) return;
		
		this.heightList.clear();
		if (heightList != null) {
			this.heightList.addAll(heightList);;
		} 
	}

	public void add(Height height) {
		heightList.add(height);
	}

	public Height get(int index) {
		// Only the upper bound is checked: any index at or past size() returns null, and a
		// negative index is passed to the list unchanged.
		if (index < heightList.size()) {
			return heightList.get(index);
		}
		return null;
	}

	public int size() {
		return getHeightList().size();
	}

	public boolean contains(Height parameter) {
		return heightList.contains(parameter);
	}

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// If visiting this element returns anything other than next, the children are skipped and
		// that continuation is passed back unchanged.
		if (c != ReportElementVisitorInterface.Continuation.next ) return c;

		for (Height q : heightList) {
			// A stop from any child ends the whole walk at once. Any other result moves on to the
			// next sibling, and next is reported after the last child.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomHeightConstraint newHeightConstraintBean = new RomHeightConstraint();
		fillRomBean(newHeightConstraintBean,dictionary);
		return newHeightConstraintBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// Each child converts through the same dictionary, so a Height that already has a recorded
		// bean contributes that bean instead of a new one.
		List<RomHeight> listRomHeight = new ArrayList<RomHeight>();
		for (Height element : getHeightList()) {
			listRomHeight.add((RomHeight) element.makeRomBean(dictionary));
		}
		RomHeightConstraint bean = (RomHeightConstraint) createdBean;
		bean.setHeightList(listRomHeight);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomHeightConstraint bean = (RomHeightConstraint) romBean;
		// Loaded children are appended to the existing list, so heights already present are kept.
		// A null list in the bean leaves the list as it was.
		List<Height> listHeight = getHeightList();
		List<RomHeight> listRomHeight = bean.getHeightList();
		if (listRomHeight != null) {
			for (RomHeight childRomHeight : listRomHeight) {
				// The factory builds each Height from its bean using the shared map, so name
				// references inside the children can be resolved against it.
				listHeight.add((Height) ReportElementFactory.makeReportElement(childRomHeight,beanToElementMap));
			}
		}
		return this;
	}

	/**
	 * This method will create a deep copy of the HeightConstraint and return it.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		HeightConstraint duplicate = new HeightConstraint();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/*
	 * This method will fill a deep copy with the properties of this HeightConstraint.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		HeightConstraint dup = (HeightConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// Each child is deep-copied with the same artifacts and appended to the duplicate's list,
		// keeping the original order.
		for (Height nextHeight : getHeightList()) {
			dup.getHeightList().add((Height) nextHeight.deepCopy(copyArtifacts));
		}
		return dup;
	}

}
