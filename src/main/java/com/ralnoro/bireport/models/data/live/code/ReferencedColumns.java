package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumn;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A referenced columns composite
 */
public class ReferencedColumns extends ReportElement implements ReportElementListInterface<ReferencedColumn>,
		SemanticValidationInterface {

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// An empty list is only a warning; the composite still converts and copies.
		if (referencedColumnList.size()==0) {
			sve.empty(this); // warning
		}
	}

	


	/**
	 * The list is bound to this element as parent and typed to ReferencedColumn; the accessor
	 * reaches the same list on another ReferencedColumns instance.
	 */
	List<ReferencedColumn> referencedColumnList = new ChildElementList<ReferencedColumn>(this, ReferencedColumn.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((ReferencedColumns)otherElement).getReferencedColumnList();
		}
	});
	public List<ReferencedColumn> getReferencedColumnList() {
		return referencedColumnList;
	}
	public void setReferencedColumnList(List<ReferencedColumn> referencedColumnList) {
		// Passing the live list back in would clear it before addAll, so the same-instance case
		// returns early.
		if (this.referencedColumnList==referencedColumnList) return; // prevent clear list on itself
		// The caller's list is copied, not adopted; null leaves this list empty.
		this.referencedColumnList.clear(); // do not reuse the list - copy it instead
		if(referencedColumnList!=null) this.referencedColumnList.addAll(referencedColumnList);
	}
	@Override
	public void add(ReferencedColumn referencedColumn) {
		referencedColumnList.add(referencedColumn);
	}
	@Override
	public ReferencedColumn get(int index) {
		// An index at or past the end gives null; a negative index still reaches the list.
		if(index<referencedColumnList.size()) {
			return referencedColumnList.get(index);
		} else {
			return null;
		}
	}
	@Override
	public int size() {
		return getReferencedColumnList().size();
	}
	@Override
	public boolean contains(ReferencedColumn parameter) {
		return referencedColumnList.contains(parameter);
	}

	/**
	 * Accepts a ReportElementVisitorInterface and directs traversal of its own children from there.
	 * @param visitor the visitor making the traversal
	 * @return continuation decision - next means all is fine, stop means the visitor wants to stop the traversal
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
		// Any result other than next for this element skips all children.
		if(continuation!=ReportElementVisitorInterface.Continuation.next) return continuation;
		for (ReferencedColumn referencedColumn : referencedColumnList) {
			// The first child that answers stop ends the walk; later children are not visited.
			if(ReportElementVisitorInterface.Continuation.stop==visitor.down(referencedColumn)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
			
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
    /**
     * Creates a ROM node that represents this and everything below.In this particular class, ceates a ROM node {@link RomReferencedColumns} and fills it with elements.
     * That ROM version should contain no reference cycles and be ready for serialization.
     *
     * @param dictionary a dictionary of already created ROM elements for the purpose of avoiding circular reference cycles (the dictionary "knows" which LIVE element each boundl ROM object belongs to.)
     * @return the created ROM element
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A ROM node already made for this key is reused, so shared elements stay shared and
		// cycles end.
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else { 

			RomReferencedColumns newReferencedColumnsBean = new RomReferencedColumns();
			fillRomBean(newReferencedColumnsBean, dictionary);
			return newReferencedColumnsBean;
		}
	}

	/**
	 * Fill the child-classed part of an existing ROM node with the data that resides in the same part of the LIVE conterpart.In this particular class, fills in the {@link RomReferencedColumns} fields.
	 * @param createdBean the ROM node to be filled
	 * @param dictionary a dictionary of already created ROM elements for the purpose of avoiding circular reference cycles (the dictionary "knows" which LIVE element each bound ROM object belongs to.)
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// assemble the ROM list for property referencedColumnList
		List<RomReferencedColumn> listRomReferencedColumn =new ArrayList<RomReferencedColumn>();
		// Children are converted in list order, so the ROM list keeps the live order.
		for(ReferencedColumn element: getReferencedColumnList()) {
			listRomReferencedColumn.add( (RomReferencedColumn)element.makeRomBean(dictionary));
		}

		RomReferencedColumns bean = (RomReferencedColumns) createdBean;
		bean.setReferencedColumnList(listRomReferencedColumn);

	}

	/**
	 * Fill the corresponding part of the LIVE object from an ROM tree.
	 * @param romBean a ROM object
	 * @param beanToElementMap a dictionary of already created objects for the purpose of resolving cycles
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,  ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap); // lower levels
		RomReferencedColumns bean = (RomReferencedColumns) romBean;

		// Loaded children are appended to the live list; existing children are kept.
		List<ReferencedColumn> listReferencedColumn = getReferencedColumnList(); // note! by reference!
		List<RomReferencedColumn> listRomReferencedColumn = bean.getReferencedColumnList();
		// A ROM node with no list loads as an empty composite.
		if(listRomReferencedColumn!=null) {
			for(RomReferencedColumn childRomReferencedColumn: listRomReferencedColumn) {
				listReferencedColumn.add((ReferencedColumn)ReportElementFactory.makeReportElement(childRomReferencedColumn, beanToElementMap));
			}
		}

		return this;
	}

	// ************************* deep copy section begin ****************************
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ReferencedColumns duplicate = new ReferencedColumns(); 
		return fillDeepCopy(copyArtifacts,  duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		ReferencedColumns duplicate = (ReferencedColumns) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// duplicate childens
		// it's a list
		for(ReferencedColumn nextReferencedColumn: getReferencedColumnList()) {
			// Each child is deep-copied with the shared artifacts, so the duplicate owns separate
			// children.
			duplicate.getReferencedColumnList().add((ReferencedColumn) nextReferencedColumn.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
    // ************************* deep copy section end  *****************************

}
