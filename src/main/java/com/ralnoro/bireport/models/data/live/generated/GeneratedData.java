/*
 * Describes one generated resource by a name and a purpose string, has no children, and converts
 * itself to and from a RomGeneratedData bean. Its name also serves as its reference value. Deep
 * copies are made by creating a new instance and filling it through fillDeepCopy, which first lets
 * the base class copy its own state.
 */
package com.ralnoro.bireport.models.data.live.generated;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A childless element containing information about generated resources */
public class GeneratedData extends ReportElement
	  implements UniquelyNamedElementInterface, ReferenceValueContentsInterface, GeneratedItemInterface {


	/**
	 * Free-form purpose text; no check is made on its value when it is set or loaded.
	 */
	private String purpose;
     
     public String getPurpose() {
        return purpose;
     }

     public void setPurpose(String purpose) {
        this.purpose = purpose;
     }
   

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
   * Returns the name field directly, so the reference is null while no name is set.
   */
  @Override
  public String getReference() {
     return name;
  }
  

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary
			dictionary) {
		
		// Returns the bean already recorded under this element's key instead of creating a second
		// one.
		if  ( dictionary.containsKey( getKey() ) ) {
			return dictionary.get( getKey() );
		} else {

			RomGeneratedData newGeneratedDataBean = new RomGeneratedData();
    		
    		fillRomBean( newGeneratedDataBean, dictionary );
    		
    		return newGeneratedDataBean;
			
		}
		
	}
	
	@Override
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean( createdBean, dictionary);

		// The cast requires that the bean passed in be a RomGeneratedData, as makeRomBean
		// supplies.
		RomGeneratedData bean = (RomGeneratedData) createdBean;
    	
		bean.setPurpose( getPurpose() );
		
		bean.setName( getName() );
		
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		// Both values are copied from the bean exactly, including nulls.
		RomGeneratedData bean = (RomGeneratedData) romBean;
        
       	setPurpose( bean.getPurpose() );
       	
       	setName( bean.getName() );
       	
        return this;
	}
	
	  /**
	   * Makes a deep copy of this instance
	   * 
	   */
	  @Override
	  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

	    // The new instance starts empty, and fillDeepCopy copies the values into it.
	    GeneratedData duplicate = new GeneratedData();
	    return fillDeepCopy(copyArtifacts, duplicate);

	  }

	  /**
	   * Fills the duplicate instance with the deep copy of this instance
	   * 
	   * @param copyArtifacts the artifact collected during the copy
	   * @param duplicateElement the instance to fill with this values
	   * @return the filled duplicate GeneratedData
	   */
	  @Override
	  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	      throws ReportDeepCopyException {

	    // The base class fills its own part of the duplicate first and returns it, so it can be
	    // cast back here.
	    GeneratedData dup = (GeneratedData) super.fillDeepCopy(copyArtifacts, duplicateElement);

	    dup.setPurpose(getPurpose());

	    return dup;
	  }
}
