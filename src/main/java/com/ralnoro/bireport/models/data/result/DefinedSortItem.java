package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * This element describes sort implementation.
 */
public class DefinedSortItem extends AbstractSortItem implements InternallyReferringInterface
   {
   
   // override own sortOn strings
   /**
    * Sets sort order 
    * @param sortOn null or a value known to SortOnExtended. Other values are invalid.
    */
   @Override
   public void setSortOn(String sortOn)
      {
      setSortOn(sortOn, false);
      }
   /**
    * Sets sort order
    * @param sortOn null or a value known to SortOnExtended. Other values are invalid.
    * @param lenient passed on to the invalid argument report
    */
   @Override
   public void setSortOn(String sortOn, boolean lenient)
      {
            
      // Null clears the sort order. Any other value must be known to SortOnExtended, or it is
      // reported and the field stays unchanged.
      if((sortOn == null) || (SortOnExtended.lookup(sortOn) != null))
         {
         this.sortOn = sortOn;
         }
      else
         {
         //---- sortOn is not a known value - you cannot handle
         reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt", sortOn, SortOnExtended.list(), lenient);
         }
      }

   @Deprecated
   private boolean formatType;
   
   /**
    * Sort type for the processed item: true when sorting uses formatted values,
    * false when it uses raw values.
    */
   public boolean isFormatted()
      {
      return formatType;
      }

   public void setFormatted(boolean formatted)
      {
      this.formatType = formatted;
      }

   
   // * mandatory methods for name changer/referrer *****************************************
   
   /**
    * Compares referred itself to input parameter
    */
   @Override
   public boolean hasReferenceTo(NamedElementInterface element)
      {
      // Only business or result items can match, and the match is made by name against the current
      // variable name.
      return  element instanceof BusinessItemOrResultItemInterface && element.getName().equals(getVariable());
      }
   
   @Override
   public boolean hasReferenceTo(String elementName)
      {
      return elementName.equals(getVariable());
      }

   @Override
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
      {
      if(fromElement instanceof BusinessItemOrResultItemInterface)
         {
         // A reference is switched only when the old element has the name this item currently
         // refers to. It must also match the purpose value 20, which collectReferences uses as
         // well.
         if(((BusinessItemOrResultItemInterface)fromElement).getName().equals(getVariable()))
            {
            if(ReferenceByName.isMatchingPurpose(purpose, 20))
               {
               setVariableObject((BusinessItemOrResultItemInterface)toElement);
               }
            }
         }   
      }
   @Override
   public void collectReferences(List<ReferenceByName> collected)
      {
      if (getVariable() != null)
         {
         // Records the name together with the resolved object, which may be null. Nothing is
         // recorded when there is no name at all.
         collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), 20));
         }  
      }
   
   // ----  attributes ----
   
   private String variable;
   private BusinessItemOrResultItemInterface variableObject;
   // ---- </attributes> ----
   
   /** 
    * Element sortLevel
    * 
    */ 
   private List<DefinedSortLevel> sortLevelList = new ChildElementList<DefinedSortLevel>(this, DefinedSortItem.class
      , new ChildElementListAccessor() 
         { 
         @Override public List getChildList(ReportElement otherElement) 
            { 
            return ((DefinedSortItem)otherElement).getSortLevelList(); 
            }
         }
      );

   public List<DefinedSortLevel> getSortLevelList()
      {
      return sortLevelList;
      }
    
   /** 
    * REINIT pattern.
    * 
    * You assign (copy) to receiver list all items from input list. This supports ChildElementList pattern. 
    * You don't assign input list to receiver, as this breaks up child's back reference to parent. 
    * You get rid of old elements in receiver.
    *
    * @param sortLevelList list of elements to which set this list of elements
    */
   public void setSortLevelList(List<DefinedSortLevel> sortLevelList)
      {
      // link with itself, stupid subcase
      if (this.sortLevelList == sortLevelList)
         {
         // Leaving out this check would make clear() empty the source list before addAll copies
         // it.
         return;
         }
      
      // delete old elements
      this.sortLevelList.clear();
      
      // assign (copy) input elements to receiver, no composition
      if (sortLevelList != null)
         {
         // Adding through the ChildElementList keeps each level's back reference to this item. A
         // null argument simply empties the list.
         this.sortLevelList.addAll(sortLevelList);
         }
      }
   
   // ACCESS FROM SELF pattern
   
   // methods for SortLevel item, no ids
   
   /**
    *  get index-th element in list sortLevelList
    * 
    * @param index order number of sortLevel we want. First is 0
    * @return null if out of bounds, resolved DefinedSortLevel otherwise
    */
   public DefinedSortLevel getLevel(int index)
      {
      // An index equal to or past the end yields null.
      if(index < sortLevelList.size())
         {
         return sortLevelList.get(index);
         }
      else
         {
         return null;
         }
      }
   
   
   /**
    * Adds element to the end of the list
    */
   public void addLevel(DefinedSortLevel sortLevel)
      {
      sortLevelList.add(sortLevel);
      }
   
   /**
    * @param sortLevel which we want to be in list
    * @return returns true if argument is in our list
    */
   public boolean containsLevel(DefinedSortLevel sortLevel)
         {
         return sortLevelList.contains(sortLevel);
         }
   
   // ---- level list accessors ----
   
   public List<DefinedSortLevel> getLevelList()
      {
      return getSortLevelList();
      }
   
   /**
     * REINIT pattern.
     * 
     * You assign (copy) to receiver list all items from input list. This supports ChildElementList pattern. 
     * You don't assign input list to receiver, as this breaks up child's back reference to parent. 
     * You get rid of old elements in receiver.
     *
     * @param list
     */
   public void setLevelList(List<DefinedSortLevel> list)
      {
      setSortLevelList(list);
      }
   
   // ---- </methods for children/> ----
   
   // ---- <methods for ObjectToRom> ----
   /**
    * Returns the RomBean stored in the dictionary for this element, or a new filled RomDefinedSortItem.
    */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
      {
      if (dictionary.containsKey(getKey()))
         {
         return dictionary.get(getKey());
         }
      
      // after retrieving from dictionary no need to fillRomBean, it is old bean
      RomDefinedSortItem newSortItemBean = new RomDefinedSortItem();
      
      // fillRomBean it
      fillRomBean(newSortItemBean, dictionary);
      
      return newSortItemBean;
      }
   
   /**
    * Returns filled report bean. Call the method for parent of the bean to fill attributes of parent.
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
      {
      super.fillRomBean(createdBean, dictionary);
      
      // cast to child bean
      RomDefinedSortItem bean = (RomDefinedSortItem)createdBean;
      
      // fillRomBean attributes
      
      // ** from this bean **
      bean.setFormatted(isFormatted());
      // ----  attributes ----
      bean.setVariable(getVariable());
      // references *************************
      // the referenced object is converted to its ROM bean too
      if (variableObject != null)
         {
         // The referenced item is written as its own ROM bean. Through the dictionary, this is the
         // same bean as the one made wherever else that item is written.
         bean.setVariableObject((RomBusinessItemOrResultItemInterface)variableObject.makeRomBean(dictionary));
         }

     
      // fillRomBean list of sort levels
      bean.setSortLevelList(new ArrayList<RomDefinedSortLevel>());
      
        
      // copy object list to rom overall list
      for (DefinedSortLevel level : sortLevelList)
         {
         bean.getSortLevelList().add((RomDefinedSortLevel) level.makeRomBean(dictionary));
         }
      
      }

   /**
    * Fills report element from report bean. Call the method for parent to ensure parent's attributes are filled.
    */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
      {
      super.loadFromRomBean(romBean, beanToElementMap);
      
      // cast to concrete type
      RomDefinedSortItem bean = (RomDefinedSortItem)romBean;
      
      // load attribute values
      setFormatted(bean.isFormatted());
      // references *********************************
      setVariable(bean.getVariable());
      
      RomBusinessItemOrResultItemInterface refObject = bean.getVariableObject();
      
      // the reference is either given as object or only by name, which is looked up in the dictionary
      if(refObject != null)
         {
         // The reference comes as an embedded bean and is built or reused through the factory.
         setVariableObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(refObject, beanToElementMap));
         }
      else
         {
         String refName = getVariable(); 
         // With no object and no name, there is nothing to resolve and the reference stays unset.
         if (Utils.isNotEmpty(refName)) 
            { 
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(refName);
            // A name already in the map is bound at once. Otherwise a resolver is queued, to run
            // later with the complete name map.
            if (unique != null)
               {
               // named element is already loaded
               setVariableObject((BusinessItemOrResultItemInterface)unique);
               }
            else
               {
               // named element is not loaded yet, resolve the name later
               beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, refName)
                  {
                  @Override
                  public void resolve(Map<String, ReportElement> names)
                     {
                     // cast back to type of name
                     BusinessItemOrResultItemInterface ref = (BusinessItemOrResultItemInterface)names.get(super.getReference());
                     
                     // A name still unknown when the resolver runs leaves the reference unset
                     // without an error.
                     if (ref != null)
                        {           
                        // cast back to type of referring item
                        ((DefinedSortItem)getReferringElement()).setVariableObject(ref);
                        }
                     } 
                  });    
               }
            }
         }
      
      // load list of sort levels - simple list
      List<RomDefinedSortLevel> romLevels = bean.getSortLevelList();
      if(romLevels != null)
         {
         for (RomDefinedSortLevel romLevel : romLevels)
            {
            // Levels are appended, so loading into an element that already has levels keeps them.
            sortLevelList.add((DefinedSortLevel) ReportElementFactory.makeReportElement(romLevel, beanToElementMap));
            }
         }
      
      return this;
      }
   // ---- </methods for ObjectToRom> ----

   /**
    *  Indicates that this element should be deep copiable.
    *  @return a new instance of an DefinedSortItem
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
      {
      // create a new DefinedSortItem instance
      DefinedSortItem duplicate = new DefinedSortItem();
      
      return fillDeepCopy(copyArtifacts,  duplicate);
      }
   
   /**
    *  Fills a deep-copied DefinedSortItem in hierarchy with attribute values and sort levels.
    *
    *  @return the filled DefinedSortItem
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement fillDeepCopy(
           DeepCopyArtifacts copyArtifacts,
           ReportElement     duplicateElement) throws ReportDeepCopyException
      {
      // cast to concrete type
      DefinedSortItem duplicate = (DefinedSortItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      // set attrib value
      duplicate.setFormatted(isFormatted());
      
      // referenced elements
      duplicate.setVariable(getVariable());
      
      if (variableObject != null)
         {
         // The referenced item is deep copied through the same artifacts, so it can map to the
         // copy of that item made elsewhere.
         duplicate.setVariableObject((BusinessItemOrResultItemInterface)((DeepCopyingElementInterface)variableObject)
              .deepCopy(copyArtifacts));
         }
      
      // one list
      for (DefinedSortLevel level : sortLevelList)
         {
         duplicate.addLevel((DefinedSortLevel) level.deepCopy(copyArtifacts));
         }
      
      return duplicate;
      }
   
   // ***** attributes *******************************************************************************************************************************
   
   
   /**
    * Name of item that is basis of sorting. Taken from the variable object when one is set.
    * 
    */
   public String getVariable()
      {
      // A set object always takes over from the stored name. Renaming the object therefore changes
      // this item's variable too.
      if(variableObject != null)
         {
         return variableObject.getName();
         }
      else
         {
         return variable;
         }
      }
   
   /**
    * Name of item that is basis of sorting.
    * 
    * @param variable name of the item
    */
   public void setVariable(String variable)
      {
      // setting string, check if empty
      if(Utils.isNotEmpty(variable))
         {
         // A different, non-empty name drops the object, because the object would report the old
         // name. A null or empty name keeps the object, whose name then still takes over.
         if(!variable.equals(getVariable()))
            {
            // Reference object needs to be nulled, it has different name
            variableObject = null;
            }
         }
      this.variable = variable;
      }
   
   /**
    * Object containing variable. Its name is the name stored in {@link #variable}.
    */
   public BusinessItemOrResultItemInterface getVariableObject()
      {
      return variableObject;
      }
   
   /**
    * Object containing variable.
    * 
    * @param variableObject Object containing variable
    */
   public void setVariableObject(BusinessItemOrResultItemInterface variableObject)
      {
      this.variableObject = variableObject;
      // Once the object is set the stored name is cleared; clearing the object with null keeps
      // whatever name is stored.
      if(this.variableObject != null)
         {
         // the object provides the name from now on
         variable = null;
         }
      }
   
   /**
    * Visitor pattern method
    */
   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
      {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      if (c != ReportElementVisitorInterface.Continuation.next)
         {
         return c;
         }
      // A stop from any level ends the walk and skips the remaining levels.
      for (DefinedSortLevel q : sortLevelList)
         {
         if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
            {
            return ReportElementVisitorInterface.Continuation.stop;
            }
         }
      return ReportElementVisitorInterface.Continuation.next;
      }

   }
