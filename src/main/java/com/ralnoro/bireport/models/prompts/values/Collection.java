/*
 * A prompt value holding an ordered list of member elements, kept in a ChildElementList tied to
 * this owner. The visitor walks the members in order. Bean conversion turns the list into a
 * RomCollection member by member, and loading rebuilds it the same way. A deep copy duplicates
 * each member into a new Collection. Semantic validation checks only that at least one member
 * exists.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomCollection;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Collection
        extends    ReportElement 
        implements AbstractPromptValueInterface, 
                   ReportElementListInterface<CollectionMemberInterface>,
                   SemanticValidationInterface 
{
   /**
    * A Collection has to have at least one Member, else it's empty.
    */
   @Override
   public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
      // Only emptiness is checked here; the members themselves are not validated by this method.
      if (memberList.size() == 0) {
         sve.empty(this);
      }
   }
   
   /**
    * The accessor lets the child list reach the member list of another element by casting it to
    * Collection, so handing it any other element type would throw ClassCastException.
    */
   private List<CollectionMemberInterface> memberList = new ChildElementList<CollectionMemberInterface>(this, Collection.class, new ChildElementListAccessor() {
      @SuppressWarnings("rawtypes")
      @Override
      public List getChildList(ReportElement otherElement) {
         return ((Collection) otherElement).getMemberList();
      }
   });
   
   @Override
   public Continuation welcome(ReportElementVisitorInterface visitor) {
      // The base element is visited first; any result other than next, such as stop, is returned
      // before any member is visited.
      Continuation c = super.welcome(visitor);
      if (c != Continuation.next) return c;
      for (CollectionMemberInterface q : memberList) {
         // Members are visited in list order; a stop from any member ends the walk and is passed
         // up, while other results move on to the next member.
         if (Continuation.stop == visitor.down((ReportElement) q)) return Continuation.stop;
      }
      
      return Continuation.next;
   }
   
   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // An element whose key is already in the dictionary gets the bean stored there, so it maps
      // to that single bean instead of a new one.
      if (dictionary.containsKey(getKey()))
         return dictionary.get(getKey());
      RomCollection newCollectionBean = new RomCollection();
      fillRomBean(newCollectionBean, dictionary);
      return newCollectionBean;
   }
   
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      RomCollection bean = (RomCollection) createdBean;
      @SuppressWarnings("rawtypes")
      List<RomCollectionMemberInterface> romMembers = new ArrayList<RomCollectionMemberInterface>();
      // Each member converts itself with the same dictionary, in list order; its bean must
      // implement RomCollectionMemberInterface or the cast throws.
      for (Object element : getMemberList()) {
        romMembers.add((RomCollectionMemberInterface) ((ReportElementInterface) element).makeRomBean(dictionary));
      }
      // The bean receives a fresh list built above, not this element's child list.
      bean.setMemberList(romMembers);
   }
   
   @Override
   @SuppressWarnings("unchecked")
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomCollection bean = (RomCollection) romBean;
      List<CollectionMemberInterface> members = getMemberList();
      List<RomCollectionMemberInterface> romMembers = bean.getMemberList();
      // A bean with a null member list leaves the members untouched; loaded members are appended
      // after any members already present rather than replacing them.
      if (romMembers != null && members != null) {
         for (Object childRomMember : romMembers) {
            // The factory builds each member element from its bean, sharing the bean-to-element
            // map across all members.
            members.add((CollectionMemberInterface) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomMember, beanToElementMap));
         }
      }
      return this;
   }

   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      Collection duplicate = new Collection();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   @SuppressWarnings("unchecked")
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
         ReportElement duplicateElement) throws ReportDeepCopyException {
      // The base class copies the shared element properties into the duplicate before the members
      // are added.
      Collection duplicate = (Collection) super.fillDeepCopy(copyArtifacts, duplicateElement);
      for (@SuppressWarnings("unchecked")
      Object subEl : getMemberList()) {
         CollectionMemberInterface nextMember = (CollectionMemberInterface) subEl;
         // Each member is deep-copied with the same artifacts and appended in original order; a
         // member must implement DeepCopyingElementInterface or the cast throws.
         duplicate.getMemberList().add((CollectionMemberInterface) ((DeepCopyingElementInterface) nextMember).deepCopy(copyArtifacts));
      }
      return duplicate;
   }

   public Collection() {
      super();
   }
   
   public List<CollectionMemberInterface> getMemberList() {
      return memberList;
   }

   public void setMemberList(List<CollectionMemberInterface> memberList) {
      // Handle the special case of setting the child list to itself.
      if (this.memberList == memberList) return;
      // The owned list object is kept and only its contents replaced; a null argument leaves the
      // collection empty.
      this.memberList.clear();
      if (null != memberList) {
         this.memberList.addAll(memberList);
      }
   }
   
   @Override
   public void add(CollectionMemberInterface member) {
      memberList.add(member);
   }

   @Override
   public CollectionMemberInterface get(int index) {
      // Only an index at or above size is mapped to null; a negative index is passed to the list
      // unchanged.
      if (index < memberList.size())
         return memberList.get(index);
      return null;
   }

   @Override
   public int size() {
      return memberList.size();
   }

   @Override
   public boolean contains(CollectionMemberInterface member) {
      return memberList.contains(member);
   }
}
