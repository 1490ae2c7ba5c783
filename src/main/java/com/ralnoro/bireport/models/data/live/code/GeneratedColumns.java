package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A generated columns composite
 */
public class GeneratedColumns extends ReportElement implements ReportElementListInterface<GeneratedColumn>,
		SemanticValidationInterface {

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// An empty list is reported as a warning only; an empty composite is still a valid element
		// and still converts and copies.
		if (generatedColumnList.size()==0) {
			sve.empty(this); // warning
		}
	}

	


	/**
	 * The list is bound to this element as parent and typed to GeneratedColumn; the accessor lets
	 * the list reach the same list on another GeneratedColumns instance.
	 */
	List<GeneratedColumn> generatedColumnList = new ChildElementList<GeneratedColumn>(this, GeneratedColumn.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((GeneratedColumns)otherElement).getGeneratedColumnList();
		}
	});
	public List<GeneratedColumn> getGeneratedColumnList() {
		return generatedColumnList;
	}
	public void setGeneratedColumnList(List<GeneratedColumn> generatedColumnList) {
		// Passing the live list back in would clear it before addAll, leaving it empty, so the
		// same-instance case returns early.
		if (this.generatedColumnList==generatedColumnList) return; // prevent clear list on itself
		// The caller's list is copied into the owned list rather than adopted, so later changes to
		// the caller's list do not reach this element; null leaves it empty.
		this.generatedColumnList.clear(); // do not reuse the list - copy it instead
		if(generatedColumnList!=null) this.generatedColumnList.addAll(generatedColumnList);
	}
	@Override
	public void add(GeneratedColumn generatedColumn) {
		generatedColumnList.add(generatedColumn);
	}
	@Override
	public GeneratedColumn get(int index) {
		// An index at or past the end gives null instead of an exception; a negative index is
		// still passed to the list.
		if(index<generatedColumnList.size()) {
			return generatedColumnList.get(index);
		} else {
			return null;
		}
	}
	@Override
	public int size() {
		return getGeneratedColumnList().size();
	}
	@Override
	public boolean contains(GeneratedColumn parameter) {
		return generatedColumnList.contains(parameter);
	}

	/**
	 * Accepts a ReportElementVisitorInterface and directs traversal of its own children from there.
	 * @param visitor the visitor making the traversal
	 * @return continuation decision - next means all is fine, stop means the visitor wants to stop the traversal
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
		// Any result other than next from this element itself, including a skip-children result,
		// ends here without visiting the children.
		if(continuation!=ReportElementVisitorInterface.Continuation.next) return continuation;
		for (GeneratedColumn generatedColumn : generatedColumnList) {
			// The first child that answers stop ends the walk; the remaining children are not
			// visited.
			if(ReportElementVisitorInterface.Continuation.stop==visitor.down(generatedColumn)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
			
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
    /**
     * Creates a ROM node that represents this and everything below.In this particular class, ceates a ROM node {@link RomGeneratedColumns} and fills it with elements.
     * That ROM version should contain no reference cycles and be ready for serialization.
     *
     * @param dictionary a dictionary of already created ROM elements for the purpose of avoiding circular reference cycles (the dictionary "knows" which LIVE element each boundl ROM object belongs to.)
     * @return the created ROM element
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A ROM node already made for this key is reused, so an element reached twice maps to one
		// ROM node and cycles end.
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		} else { 

			RomGeneratedColumns newGeneratedColumnsBean = new RomGeneratedColumns();
			fillRomBean(newGeneratedColumnsBean, dictionary);
			return newGeneratedColumnsBean;
		}
	}

	/**
	 * Fill the child-classed part of an existing ROM node with the data that resides in the same part of the LIVE conterpart.In this particular class, fills in the {@link RomGeneratedColumns} fields.
	 * @param createdBean the ROM node to be filled
	 * @param dictionary a dictionary of already created ROM elements for the purpose of avoiding circular reference cycles (the dictionary "knows" which LIVE element each bound ROM object belongs to.)
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// assemble the ROM list for property generatedColumnList
		List<RomGeneratedColumn> listRomGeneratedColumn =new ArrayList<RomGeneratedColumn>();
		// Children are converted in list order, so the ROM list keeps the same order as the live
		// list.
		for(GeneratedColumn element: getGeneratedColumnList()) {
			listRomGeneratedColumn.add( (RomGeneratedColumn)element.makeRomBean(dictionary));
		}

		RomGeneratedColumns bean = (RomGeneratedColumns) createdBean;
		bean.setGeneratedColumnList(listRomGeneratedColumn);

	}

	/**
	 * Fill the corresponding part of the LIVE object from an ROM tree.
	 * @param romBean a ROM object
	 * @param beanToElementMap a dictionary of already created objects for the purpose of resolving cycles
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,  ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap); // lower levels
		RomGeneratedColumns bean = (RomGeneratedColumns) romBean;

		// Children are appended to the live list itself; loading into an element that already has
		// children adds to them and does not replace them.
		List<GeneratedColumn> listGeneratedColumn = getGeneratedColumnList(); // note! by reference!
		List<RomGeneratedColumn> listRomGeneratedColumn = bean.getGeneratedColumnList();
		// A ROM node with no list loads as an empty composite.
		if(listRomGeneratedColumn!=null) {
			for(RomGeneratedColumn childRomGeneratedColumn: listRomGeneratedColumn) {
				listGeneratedColumn.add((GeneratedColumn)ReportElementFactory.makeReportElement(childRomGeneratedColumn, beanToElementMap));
			}
		}

		return this;
	}

	// ************************* deep copy section begin ****************************
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		GeneratedColumns duplicate = new GeneratedColumns(); 
		return fillDeepCopy(copyArtifacts,  duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base class fills inherited state first and returns the duplicate to extend.
		GeneratedColumns duplicate = (GeneratedColumns) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// duplicate childens
		// it's a list
		for(GeneratedColumn nextGeneratedColumn: getGeneratedColumnList()) {
			// Each child is copied through deepCopy with the shared artifacts, so the duplicate
			// gets its own children, not shared ones.
			duplicate.getGeneratedColumnList().add((GeneratedColumn) nextGeneratedColumn.deepCopy(copyArtifacts));
		}
		return duplicate;
	}
    // ************************* deep copy section end  *****************************

}
