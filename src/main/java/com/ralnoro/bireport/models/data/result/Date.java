package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** 
 * This element represents a date when this report was generated.
 */
public class Date extends ReportElement
   {
   
   /** 
    * Element generated
    * 
    */
   private java.util.Date generated = null;
   
   // constructors
   
   /**
    * Creates a new ReportElement, filling mandatory attributes.
    * The generated attribute is set to the current date.
    * 
    * @return the created ReportElement
    */
   public static Date getInstance() {
            
       // create, set creation date
       Date created = new Date(); 
       
       // generated attribute, new date
       created.setGenerated(new java.util.Date());
       
       // The returned element carries its own copy of the generation time, so the caller cannot
       // change it through the Date it passed in.
       return created;
       }
   
   
   
   // * methods for ObjectToRom interface **********************************************

   /**
    * Returns the bean already stored in the dictionary under this element's key,
    * otherwise creates a new RomDate and fills it.
    * 
    * @param dictionary
    * @return ROM element for this report element
    */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
      {
      // Elements already converted are reused from the dictionary. This keeps one ROM bean per key
      // even when the same element is reached twice while the tree is written.
      if (dictionary.containsKey(getKey()))
         {
         // A bean found here is returned as it is and is not filled again.
         return dictionary.get(getKey());
         }
      
      // after retrieving from dictionary no need to fillRomBean, it is old bean
      RomDate newDataBean = new RomDate();
      
      // fillRomBean it
      fillRomBean(newDataBean, dictionary);
      
      return newDataBean;
      }
   
   /**
    * Returns filled report bean. Call the method for parent of the bean to fill attributes of parent.
    *
    * @param createdBean
    *            created report bean to be filled
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
      {
      // The parent fills the inherited attributes first; this method then adds only the generated
      // time.
      super.fillRomBean(createdBean, dictionary);
      RomDate bean = (RomDate)createdBean; // cast to child bean
      
      // getGenerated hands out a copy, so the bean never shares the Date instance held by this
      // element.
      bean.setGenerated(getGenerated());   
      }

   /**
    * Fills report element from report bean. Call the method for parent to ensure parent's attributes are filled.
    *
    * @param romBean
    *            report bean to be loaded
    */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
      {
      // Parent attributes are loaded before the cast, so they are set even for the common part of
      // the bean.
      super.loadFromRomBean(romBean, beanToElementMap);
      
      // cast to concrete type
      RomDate bean = (RomDate)romBean;
      
      // load attribute values
      setGenerated(bean.getGenerated());
      
      return this;
      }
   
 
  /**
    *  Indicates that this element should be deep copiable.
    *  You need to implement method {@link #fillDeepCopy(DeepCopyArtifacts, ReportElement)} too.
    *  @return a new instance of a Date
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
      {
      // create a new Date using default constructor
      Date duplicate = new Date();
      
      return fillDeepCopy(copyArtifacts,  duplicate);
      }
   
   /**
    *  Fills a deep-copied Date in hierarchy with attribute values.
    *  Calls super.fillDeepCopy first so that attributes of parents are copied too.
    *  @return the filled Date
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement fillDeepCopy(
           DeepCopyArtifacts copyArtifacts,
           ReportElement     duplicateElement) throws ReportDeepCopyException
      {
      // cast to concrete type
      Date duplicate = (Date)super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      // set attrib value
      duplicate.setGenerated(getGenerated());
      
      // setGenerated clones again, so the original and the copy never share one Date instance.
      return duplicate;
      }
   // ***** attributes *******************************************************************************************************************************
   
   // getter and setter work with copies, so the stored date cannot be changed from outside
   public  java.util.Date getGenerated()
      {
      // A clone is returned for the same reason, so callers cannot change the stored time through
      // the result.
      return generated != null ? (java.util.Date)generated.clone() : null;
      }
   public  void setGenerated(java.util.Date value)
      {
      // Storing a clone keeps later changes to the caller's Date from reaching this element. Null
      // is kept as null.
      generated = value != null ? (java.util.Date)value.clone() : null;
      }

   }
