/*
 * Keeps an ordered list of Selection children in a ChildElementList owned by this element and
 * offers list-style access to it. Visitors are sent down into each child in order. Conversion to
 * and from a RomSelections bean and deep copying are done child by child, with one dictionary or
 * copy context shared across all children.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomSelection;
import com.ralnoro.bireport.models.rom.history.state.RomSelections;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of Selection objects.
 */
public class Selections extends ReportElement implements ReportElementListInterface<Selection>
{
   /**
    * Static accessor given to the child list; it returns the selection list of whichever
    * Selections it receives, and the cast fails for any other element type.
    */
   private static final ChildElementListAccessor CHILD_ACCESSOR = new ChildElementListAccessor()
   {
      @SuppressWarnings({ "unchecked", "rawtypes" })
      public List getChildList(ReportElement otherElement)
      {
         return ((Selections) otherElement).getSelectionList();
      }
   };

   /**
    * Created with this element as owner and Selection as its element type.
    */
   List<Selection> selectionList = new ChildElementList<Selection>(this, Selection.class, CHILD_ACCESSOR);

   public List<Selection> getSelectionList()
   {
      return selectionList;
   }

   public void setSelectionList(List<Selection> selectionList)
   {
      // Same-list guard keeps the clear below from emptying the argument before it is copied; a
      // null argument leaves the list empty.
      if (this.selectionList == selectionList)
      {
         return;
      }

      this.selectionList.clear();

      if (selectionList != null)
      {
         this.selectionList.addAll(selectionList);
      }
   }

   public void add(Selection selection)
   {
      selectionList.add(selection);
   }

   public Selection get(int index)
   {
      // An index at or past the end gives null instead of an exception; with two selections,
      // get(2) returns null.
      if (index < selectionList.size())
      {
         return selectionList.get(index);
      }
      else
      {
         return null;
      }
   }

   public int size()
   {
      return getSelectionList().size();
   }

   public boolean contains(Selection parameter)
   {
      return selectionList.contains(parameter);
   }

   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);

      if (c != ReportElementVisitorInterface.Continuation.next)
      {
         return c;
      }

      // Children are visited in list order; a stop from any child ends the walk and is returned at
      // once, while any other result moves on to the next child.
      for (Selection q : selectionList)
      {
         if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
         {
            return ReportElementVisitorInterface.Continuation.stop;
         }
      }

      return ReportElementVisitorInterface.Continuation.next;
   }

   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      // Do not create if already happened
      if (dictionary.containsKey(getKey()))
      {
         return (RomReportElementInterface) dictionary.get(getKey());
      }

      RomSelections newSelectionsBean = new RomSelections();

      // Filling goes through fillRomBean so the base fields and the child list are both written.
      fillRomBean(newSelectionsBean, dictionary);

      return newSelectionsBean;
   }

   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);
      List<RomSelection> listRomSelection = new ArrayList<RomSelection>();
      // Each child converts through the same dictionary, so a selection already converted yields
      // its existing bean; order is kept.
      for (Selection element : getSelectionList())
      {
         listRomSelection.add((RomSelection)element.makeRomBean(dictionary));
      }
      RomSelections bean = (RomSelections) createdBean;
      bean.setSelectionList(listRomSelection);
   }

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomSelections bean = (RomSelections) romBean;
      // Converted children are appended after any selections already in the list; a null bean list
      // adds nothing.
      List<Selection> listSelection = getSelectionList();
      List<RomSelection> listRomSelection = bean.getSelectionList();
      if (listRomSelection != null)
      {
         for (RomSelection childRomSelection : listRomSelection)
         {
            listSelection.add((Selection) ReportElementFactory.makeReportElement(childRomSelection, beanToElementMap));
         }
      }
      return this;
   }

   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      Selections duplicate = new Selections();

      return fillDeepCopy(copyArtifacts, duplicate);
   }

   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {

      Selections duplicate = (Selections)super.fillDeepCopy(copyArtifacts, duplicateElement);

      // Each child is deep-copied with the shared copy artifacts and appended in order to the
      // duplicate's list.
      for (Selection nextSelection : getSelectionList())
      {
         duplicate.getSelectionList().add((Selection)nextSelection.deepCopy(copyArtifacts));
      }

      return duplicate;
   }
}
