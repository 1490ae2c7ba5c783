/*
 * Groups GeneratedData and GeneratedTable children into one parent that visitors walk, that
 * reports itself as empty during semantic validation, and that converts to and from a
 * RomGeneratedResources bean. Each child list is a ChildElementList owned by this element, and its
 * setters change the contents of that list instead of replacing it. Bean conversion and deep copy
 * each handle the data children before the table children, and each child is processed by its own
 * makeRomBean, loadFromRomBean through the factory, or deepCopy.
 */
package com.ralnoro.bireport.models.data.live.generated;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container of Generated Resources */
public class GeneratedResources extends ReportElement
	 implements SemanticValidationInterface {


	 /**
	   * Reports this element as empty when it holds neither generated data nor generated tables
	   *
	   * @param failures the collected validation failures
	   */
	  @Override
	  public void collectSemanticValidationFailures( SemanticValidationFailures failures
	      ) {

	    // A single child in either list is enough to avoid the empty failure.
	    if (generatedDataList.size() == 0 && generatedTableList.size() == 0) {
	      failures.empty(this);
	    }

	  }
   
   /**
    * The accessor casts its argument to GeneratedResources, so the list can reach the matching
    * data list of another GeneratedResources only.
    */
   List<GeneratedData> generatedDataList = new ChildElementList<GeneratedData>(this, GeneratedData.class,
    new ChildElementListAccessor() {
      @Override
      public List getChildList(ReportElement otherElement) {

        return ((GeneratedResources) otherElement).getGeneratedDataList();

      }
    });

   public List<GeneratedData> getGeneratedDataList() {
      return generatedDataList;
   }

   /**
    * Null empties the list, and any other list has its elements copied into the existing owned
    * list.
    */
   public void setGeneratedDataList(List<GeneratedData> generatedDataList) {

	    // Without this check, passing the list from getGeneratedDataList would clear it before
	    // copying from it, leaving it empty.
	    if (this.generatedDataList == generatedDataList)
	      return;

	    this.generatedDataList.clear();
	    if (generatedDataList != null)
	      this.generatedDataList.addAll(generatedDataList);
	  }
   
   /**
    * Same pattern as generatedDataList, reaching the table list of another GeneratedResources.
    */
   List<GeneratedTable> generatedTableList = new ChildElementList<GeneratedTable>(this, GeneratedTable.class,
    new ChildElementListAccessor() {
      @Override
      public List getChildList(ReportElement otherElement) {

        return ((GeneratedResources) otherElement).getGeneratedTableList();

      }
    });

   public List<GeneratedTable> getGeneratedTableList() {
      return generatedTableList;
   }

   public void setGeneratedTableList(List<GeneratedTable> generatedTableList) {

	    // Same guard as in setGeneratedDataList, so that the list does not empty itself.
	    if (this.generatedTableList == generatedTableList)
	      return;

	    this.generatedTableList.clear();
	    if (generatedTableList != null)
	      this.generatedTableList.addAll(generatedTableList);
	  }
  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

    // The base class decides first; anything but next is returned without visiting any child.
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);

    if (continuation != ReportElementVisitorInterface.Continuation.next)
      return continuation;

    // Data children are visited before table children, and a stop from any of them ends the walk
    // at once.
    for (GeneratedData data : generatedDataList) {
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(data))
        return ReportElementVisitorInterface.Continuation.stop;
    }

    for (GeneratedTable table : generatedTableList) {
      if (ReportElementVisitorInterface.Continuation.stop == visitor.down(table))
        return ReportElementVisitorInterface.Continuation.stop;
    }

    return ReportElementVisitorInterface.Continuation.next;

  }

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary
			dictionary) {
		
		// Returns the bean already recorded under this element's key instead of creating a second
		// one.
		if  ( dictionary.containsKey( getKey() ) ) {
			return dictionary.get( getKey() );
		} else {

			RomGeneratedResources newGeneratedResourcesBean = new RomGeneratedResources();
    		
    		fillRomBean( newGeneratedResourcesBean, dictionary );
    		
    		return newGeneratedResourcesBean;
			
		}
		
	}
	
	@Override
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean( createdBean, dictionary);

		// Each child is converted through its own makeRomBean, so a child already in the
		// dictionary reuses its existing bean.
		List<RomGeneratedData> listRomGeneratedData = new ArrayList<RomGeneratedData>();
		for (GeneratedData element : getGeneratedDataList()) {
			listRomGeneratedData.add((RomGeneratedData) element.makeRomBean(dictionary));
		}
		
		
		List<RomGeneratedTable> listRomGeneratedTable = new ArrayList<RomGeneratedTable>();
		for (GeneratedTable element : getGeneratedTableList()) {
			listRomGeneratedTable.add((RomGeneratedTable) element.makeRomBean(dictionary));
		}
		
		// The cast requires that the bean passed in be a RomGeneratedResources, as makeRomBean
		// supplies.
		RomGeneratedResources bean = (RomGeneratedResources) createdBean;
		
		bean.setGeneratedDataList( listRomGeneratedData );
		
		bean.setGeneratedTableList( listRomGeneratedTable );
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		// Lets the base class load its own state before the children are added.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomGeneratedResources bean = (RomGeneratedResources) romBean;
        
       	List<GeneratedData> listGeneratedData = getGeneratedDataList();
		List<RomGeneratedData> listRomGeneratedData = bean
				.getGeneratedDataList();
		// A bean with a null list adds nothing; otherwise each child is built by
		// ReportElementFactory and appended to the existing list, which is not cleared first.
		if (listRomGeneratedData != null)
			for ( RomGeneratedData childRomGeneratedData : listRomGeneratedData) {
				listGeneratedData.add((GeneratedData) ReportElementFactory
						.makeReportElement(childRomGeneratedData,
								beanToElementMap));
		}

       	List<GeneratedTable> listGeneratedTable = getGeneratedTableList();
		List<RomGeneratedTable> listRomGeneratedTable = bean
				.getGeneratedTableList();
		// The same null check and append rule as for the data list.
		if (listRomGeneratedTable != null)
			for ( RomGeneratedTable childRomGeneratedTable : listRomGeneratedTable) {
				listGeneratedTable.add((GeneratedTable) ReportElementFactory
						.makeReportElement(childRomGeneratedTable,
								beanToElementMap));
		}

        return this;
	}
	
	  /**
	   * Makes a deep copy of this instance
	   * 
	   */
	  @Override
	  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

	    GeneratedResources duplicate = new GeneratedResources();
	    return fillDeepCopy(copyArtifacts, duplicate);

	  }

	  /**
	   * Fills the duplicate instance with the deep copy of this instance
	   * 
	   * @param copyArtifacts the artifact collected during the copy
	   * @param duplicateElement the instance to fill with this values
	   * @return the filled duplicate GeneratedResources
	   */
	  @Override
	  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	      throws ReportDeepCopyException {

	    // The base class fills its own part of the duplicate first and returns it, so it can be
	    // cast back here.
	    GeneratedResources dup = (GeneratedResources) super.fillDeepCopy(copyArtifacts, duplicateElement);

	    // Copies are gathered in a separate list, sized to the source list, and then handed to the
	    // setter, which clears the duplicate's list and adds them.
	    List<GeneratedData> dupGenDatas = new ArrayList<GeneratedData>(generatedDataList.size());
	    for (GeneratedData nextGeneratedData : getGeneratedDataList()) {
	      dupGenDatas.add((GeneratedData) nextGeneratedData.deepCopy(copyArtifacts));
	    }
	    dup.setGeneratedDataList(dupGenDatas);

	    // Tables are copied the same way, after the data children.
	    List<GeneratedTable> dupGenTables = new ArrayList<GeneratedTable>(generatedTableList.size());
	    for (GeneratedTable nextGeneratedTable : getGeneratedTableList()) {
	      dupGenTables.add((GeneratedTable) nextGeneratedTable.deepCopy(copyArtifacts));
	    }
	    dup.setGeneratedTableList(dupGenTables);

	    return dup;
	  }
}
