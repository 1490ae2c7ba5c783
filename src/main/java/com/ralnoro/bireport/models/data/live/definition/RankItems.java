/*
 * Holds an ordered list of rank child elements and carries it through validation, visitor
 * traversal, conversion to and from RomRankItems beans, and deep copying. All of these work on the
 * one ChildElementList field. Validation reports the list when it is empty, and welcome walks the
 * list after visiting the element itself. fillRomBean and fillDeepCopy convert or copy each child
 * in list order, and loadFromRomBean appends elements built by ReportElementFactory. makeRomBean
 * returns a bean already held in the dictionary under this element's key, so converting twice with
 * one dictionary does not build a second bean.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItemsChildInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class RankItems extends ReportElement implements ReportElementListInterface<RankItemsChildInterface>, SemanticValidationInterface
{
   @Override
   public void collectSemanticValidationFailures(SemanticValidationFailures sve)
   {
      // An empty list is recorded as a failure against this element; any non-empty list passes
      // this check.
      if(rankItemList.size() == 0)
         sve.empty(this);
   }
   
   /**
    * ChildElementList receives this owner, the RankItems class and an accessor that, given another
    * RankItems typed as a plain ReportElement, returns that instance's child list.
    */
   private List<RankItemsChildInterface> rankItemList = new ChildElementList<RankItemsChildInterface>(this, RankItems.class, new ChildElementListAccessor()
   {
      public List getChildList(ReportElement otherElement) { return ((RankItems) otherElement).getRankItemList(); }
   });

   public List<RankItemsChildInterface> getRankItemList() { return rankItemList;}
   public void setRankItemList(List<RankItemsChildInterface> rankItemList)
   {
      // Passing in the list this element already owns must return early: clearing it first would
      // empty the source, and addAll would then copy nothing.
      if(this.rankItemList == rankItemList)
         return;

      // Entries are copied into the owned list rather than replacing it, so the field keeps its
      // ChildElementList; a null argument leaves the list empty.
      this.rankItemList.clear();
      if(rankItemList != null)
         this.rankItemList.addAll(rankItemList);
   }
   
   /**
    * Indexes at or above size() give null instead of an exception; with two items, get(2) returns
    * null.
    */
   public RankItemsChildInterface get(int index) { return index < size() ? rankItemList.get(index) : null; }
   
   public int size() { return this.getRankItemList().size(); }
   
   public void add(RankItemsChildInterface item) { rankItemList.add(item); }
   
   public boolean contains(RankItemsChildInterface item) { return rankItemList.contains(item); }
   
   public List<RankItemsChildInterface> getList() { return getRankItemList(); }
   public void setList(List<RankItemsChildInterface> list) { setRankItemList(list); }

   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      // Any result other than next from the element's own visit is returned as it is, and the
      // children are not visited.
      if(c != ReportElementVisitorInterface.Continuation.next)
         return c;

      for(RankItemsChildInterface rankItem: rankItemList)
      {
         // Each child must be a ReportElement for this cast; a stop from one child skips the
         // remaining children and is passed up to the caller.
         if(ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) rankItem))
            return ReportElementVisitorInterface.Continuation.stop;
      }
      
      return ReportElementVisitorInterface.Continuation.next;
   }

   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      if(dictionary.containsKey(getKey()))
         return dictionary.get(getKey());

      RomRankItems newAbstractRankItemsBean = new RomRankItems();

      fillRomBean(newAbstractRankItemsBean, dictionary);

      return newAbstractRankItemsBean;
   }
   
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);

      RomRankItems bean = (RomRankItems) createdBean;

      List<RomRankItemsChildInterface> listRomRankItem = new ArrayList<RomRankItemsChildInterface>();
      // Children are converted in list order with the same dictionary, and each resulting bean
      // must implement RomRankItemsChildInterface.
      for(RankItemsChildInterface element : getRankItemList())
         listRomRankItem.add((RomRankItemsChildInterface) element.makeRomBean(dictionary));

      bean.setRankItemList(listRomRankItem);
   }

   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomRankItems bean = (RomRankItems) romBean;

      List<RankItemsChildInterface> listRankItem = getRankItemList();
      List<RomRankItemsChildInterface> listRomRankItem = bean.getRankItemList();

      // Children are appended to whatever the list already holds; a null bean list adds nothing.
      if (listRomRankItem != null)
      {
         for(RomRankItemsChildInterface childRomRankItem : listRomRankItem)
            listRankItem.add((RankItemsChildInterface) ReportElementFactory.makeReportElement(childRomRankItem, beanToElementMap));
      }

      return this;
   }
   
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      RankItems dup = new RankItems();
      fillDeepCopy(copyArtifacts, dup);
      return dup;
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {
      RankItems duplicate = (RankItems) super.fillDeepCopy(copyArtifacts, duplicateElement);

      // Each child must implement DeepCopyingElementInterface; the copies are appended to the
      // duplicate's list in the original order.
      for(RankItemsChildInterface nextRankItem : getRankItemList())
         duplicate.getRankItemList().add((RankItemsChildInterface) ((DeepCopyingElementInterface) nextRankItem).deepCopy(copyArtifacts));

      return duplicate;
   }
}
