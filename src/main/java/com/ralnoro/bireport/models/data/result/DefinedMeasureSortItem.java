package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedMeasureSortItem;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** 
 * This element designates the definition of the measure for sorting
 */
public class DefinedMeasureSortItem extends DefinedSortItem implements ReportElementListInterface<DefinedSortMember>
   {
   
   // first and only subelement - list of sort members
   
   /** 
    * Element sortMember
    * 
    */ 
   private List<DefinedSortMember> sortMemberList = new ChildElementList<DefinedSortMember>(this, DefinedMeasureSortItem.class
      , new ChildElementListAccessor() 
         { 
         @Override public List getChildList(ReportElement otherElement) 
            { 
            // Lets ChildElementList reach the same member list on another DefinedMeasureSortItem
            // instance.
            return ((DefinedMeasureSortItem)otherElement).getSortMemberList(); 
            }
         }
      );

   public List<DefinedSortMember> getSortMemberList()
      {
      return sortMemberList;
      }
    
   /** 
    * REINIT pattern.
    * 
    * You assign (copy) to receiver list all items from input list. This supports ChildElementList pattern. 
    * You don't assign input list to receiver, as this breaks up child's back reference to parent. 
    * You get rid of old elements in receiver.
    *
    * @param sortMembers list of elements to which set this list of elements
    */
   public void setSortMemberList(List<DefinedSortMember> sortMembers)
      {
      // link with itself, stupid subcase
      if (sortMemberList == sortMembers)
         {
         // Without this return, clear() would empty the very list that addAll reads next, and
         // every member would be lost.
         return;
         }
      
      // delete old elements
      sortMemberList.clear();
      
      // assign (copy) input elements to receiver, no composition
      if (sortMembers != null)
         {
         // Members are added one by one to the ChildElementList, so it can set each child's back
         // reference to this parent. The input list itself is never kept. A null argument leaves
         // the list empty.
         sortMemberList.addAll(sortMembers);
         }
      }
   
   // ACCESS FROM SELF pattern
   
   // methods for SortMember item, no ids
   
   /**
    *  get index-th element in list sortMemberList
    * 
    * @param index order number of sortMember we want. First is 0
    * @return null if out of bounds, resolved SortMember otherwise
    */
   @Override
   public DefinedSortMember get(int index)
      {
      // An index equal to or above size() returns null instead of throwing.
      if(index < size())
         {
         return sortMemberList.get(index);
         }
      else
         {
         return null;
         }
      }
   
   /**
    *  @return number of elements in list
    */
   @Override
   public int size()
      {
      return getSortMemberList().size();
      }
   
   /**
    * Adds element to the end of the list
    */
   @Override
   public void add(DefinedSortMember sortMembers)
      {
      sortMemberList.add(sortMembers);
      }
   
   /**
    * @param sortMember which we want to be in list
    * @return returns true if argument is in our list
    */
   @Override
   public boolean contains(DefinedSortMember sortMember)
         {
         return sortMemberList.contains(sortMember);
         }
   
   // ---- ReportElementListInterface methods ----
   
   public List<DefinedSortMember> getList()
      {
      return getSortMemberList();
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
   public void setList(List<DefinedSortMember> list)
      {
      setSortMemberList(list);
      }
   
   /**
    * A measure sort item is never formatted; always returns false.
    * */
   @Override
   public boolean isFormatted()
      {
      // Sorting on a measure never uses formatted values, whatever was stored.
      return false;
      }

   /**
    * A measure sort item is never formatted; the argument is ignored and false is stored.
    */
   @Override
   public void setFormatted(boolean formatted)
      {
      // The argument is ignored and false is stored. This also covers loading and copying, which
      // call setFormatted with the source's value.
      super.setFormatted(false);
      }
   
   
   // * methods for visitor pattern ****************************************************
   /**
    * Used in visitor pattern.
    * Determines if processing should continue down or not.
    * 
    * @param visitor
    *           the visitor to take the message.
    * @return Continuation.next if processing may continue, Continuation.stop
    *         otherwise
    */
   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
      {
      // feeding parent object firstly, mandatory
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      // The inherited part is visited first. A result other than next stops this element before
      // its members are visited.
      if (c != ReportElementVisitorInterface.Continuation.next)
         {
         return c;
         }

      // --- first and only subelement - list of sort members
      for (DefinedSortMember sortMember : sortMemberList)
         {
         // A stop from any member ends the walk at once, and the remaining members are not
         // visited.
         if (ReportElementVisitorInterface.Continuation.stop == visitor.down(sortMember))
            {
            return ReportElementVisitorInterface.Continuation.stop;
            }
         }
      
      return ReportElementVisitorInterface.Continuation.next;
      }

   

   // * methods for ObjectToRom interface **********************************************
   
   /**
    * Returns the RomBean stored in the dictionary for this element, or a new filled one.
    * @return a RomBean managed by this DefinedMeasureSortItem
    */
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
      {
      // Reuses the bean already made for this key, so shared elements map to one ROM bean.
      if (dictionary.containsKey(getKey()))
         {
         return dictionary.get(getKey());
         }
      
      // after retrieving from dictionary no need to fillRomBean, it is old bean
      RomDefinedMeasureSortItem newMeasureSortItemBean = new RomDefinedMeasureSortItem();
      
      // fillRomBean it
      fillRomBean(newMeasureSortItemBean, dictionary);
      
      return newMeasureSortItemBean;
      }
   
   
   /**
    * Returns filled report bean. Call the method for parent of the bean to fill attributes of parent.
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
      {
      // Parent attributes, including those of DefinedSortItem, are filled before the member list
      // is built.
      super.fillRomBean(createdBean, dictionary);
      
      // cast to child bean
      RomDefinedMeasureSortItem bean = (RomDefinedMeasureSortItem)createdBean;
      
      // create new list of RomSortMember items
      List<RomDefinedSortMember> listRomSortMember = new ArrayList<RomDefinedSortMember>();
      
      // iterate
      for (DefinedSortMember element : getSortMemberList())
         {
         // add new children to list (instantiate them), this needs to recurse
         listRomSortMember.add((RomDefinedSortMember) element.makeRomBean(dictionary));
         }
      
      // set as bean property list
      bean.setSortMemberList(listRomSortMember);
      }
   
   /**
    * Fills report element from report bean. Call the method for parent to ensure parent's attributes are filled.
    *
    * @param romBean
    *            report bean to be loaded
    * @return loaded report element
    */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
      {
      super.loadFromRomBean(romBean, beanToElementMap);
      
      // cast to concrete type
      RomDefinedMeasureSortItem bean = (RomDefinedMeasureSortItem)romBean;
      
      // one or many subelements of same type ////////////////////////////////////////////////
      List<DefinedSortMember> listSortMember = getSortMemberList();
      
      List<RomDefinedSortMember> listRomSortMember = bean.getSortMemberList();
      // A bean without a member list leaves this element's list as it is.
      if(listRomSortMember != null)
         {
         for (RomDefinedSortMember childRomSortMember : listRomSortMember)
            {
            // Loaded members are appended to the existing list; they do not replace it. Loading
            // into a fresh element gives exactly the bean's members in bean order.
            listSortMember.add((DefinedSortMember)ReportElementFactory.makeReportElement(childRomSortMember, beanToElementMap));
            }
         }
      
      return this;
      }
   
   
   /**
    *  Indicates that this element should be deep copiable.
    *  @return a new instance of a DefinedMeasureSortItem
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
      {
      // create a new DefinedMeasureSortItem instance
      DefinedMeasureSortItem duplicate = new DefinedMeasureSortItem();
      
      return fillDeepCopy(copyArtifacts,  duplicate);
      }
   
   /**
    *  Fills a deep-copied DefinedMeasureSortItem in hierarchy with attribute values and sort members.
    *
    *  @return the filled DefinedMeasureSortItem
    * @throws ReportDeepCopyException when something went wrong
    */
   @Override
   public ReportElement fillDeepCopy(
           DeepCopyArtifacts copyArtifacts,
           ReportElement     duplicateElement) throws ReportDeepCopyException
      {
      // cast to concrete type
      DefinedMeasureSortItem duplicate = (DefinedMeasureSortItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      // --- first and only subelement - list of sort members
      
      // as we the duplicate has by default empty lists, we must add to existing list
      for (DefinedSortMember nextSortMember : getSortMemberList())
         {
         // The new instance starts with an empty list, so each deep copy is appended in the
         // original order.
         duplicate.getSortMemberList().add((DefinedSortMember) nextSortMember.deepCopy(copyArtifacts));
         }
      
      return duplicate;
      }

    }
