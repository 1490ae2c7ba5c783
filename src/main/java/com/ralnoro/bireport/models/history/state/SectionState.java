/*
 * Records, for one report section, which section it concerns and an ordered list of visual
 * elements used for auto-interaction selection order. Each reference is kept either as a name or
 * as a resolved object. Getters prefer the object form, and setters drop the object when a
 * different non-empty name is given, so the two forms stay in step. The state converts to and from
 * a RomSectionState bean, resolving names through the load dictionary at once or through postponed
 * resolvers later, and it deep-copies itself. It also reports, tests and rewrites its name
 * references so that replacements elsewhere in the report reach it.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.history.state.RomSectionState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stores state information related to one report section.
 */
public class SectionState extends ReportElement implements InternallyReferringInterface
{
   /**
    * Returns the linked Section's name when one is set and the stored name otherwise, so callers
    * see the object's current name rather than a stale copy.
    */
   public String getSection()
   {
      if (sectionObject != null)
      {
         return sectionObject.getName();
      }
      else
      {
         return section;
      }
   }

   public void setSection(String section)
   {
      // A non-empty name that differs from the current one unlinks the section object; an empty,
      // null or equal name keeps the link. Example: linked to section "S1", setSection("S2") drops
      // the link, while setSection("S1") keeps it.
      if (Utils.isNotEmpty(section) && !section.equals(getSection()))
      {
         sectionObject = null;
      }

      // The name is stored even when the link is kept, but getSection ignores it while an object
      // is set.
      this.section = section;
   }

   private String section;
   private Section sectionObject;

   public Section getSectionObject()
   {
      return sectionObject;
   }

   public void setSectionObject(Section sectionObject)
   {
      this.sectionObject = sectionObject;

      // Linking an object clears the stored name, so the object alone supplies it; passing null
      // only unlinks and keeps whatever name is stored.
      if (sectionObject != null)
      {
         section = null;
      }
   }

   public List<String> getAutoInteractionSelectionOrderList()
   {
      // With linked objects this builds a new list of their names, so edits to the result do not
      // reach this state; otherwise it returns the live name list, which loadFromRomBean appends
      // to directly.
      if (Utils.isNotEmpty(autoInteractionSelectionOrderObjectList))
      {
         List<String> nameList = new ArrayList<String>();

         for (VisualElement obj : autoInteractionSelectionOrderObjectList)
         {
            nameList.add(obj.getName());
         }

         return nameList;
      }

      return autoInteractionSelectionOrderList;
   }

   public void setAutoInteractionSelectionOrderList(List<String> autoInteractionSelectionOrderList)
   {
      // Passing the list this state already holds returns early; without this the clear below
      // would empty the argument before it is copied.
      if (autoInteractionSelectionOrderList == this.autoInteractionSelectionOrderList)
      {
         return;
      }

      // The name list is cleared first, so the comparison below sees either the linked objects'
      // names or an empty list, and objects are dropped only when the new names are non-empty and
      // differ. Example: objects [A, B] stay linked for ["A", "B"], are dropped for ["C"], and
      // stay for null or an empty list, which leaves the name list empty.
      this.autoInteractionSelectionOrderList.clear();

      if (Utils.isNotEmpty(autoInteractionSelectionOrderList) && !autoInteractionSelectionOrderList.equals(getAutoInteractionSelectionOrderList()))
      {
         autoInteractionSelectionOrderObjectList.clear();
      }

      // A null argument leaves the name list empty.
      if (autoInteractionSelectionOrderList != null)
      {
         this.autoInteractionSelectionOrderList.addAll(autoInteractionSelectionOrderList);
      }
   }

   /**
    * Selection-order names used while no objects are linked; they are cleared once objects are
    * linked.
    */
   private List<String> autoInteractionSelectionOrderList = new ArrayList<String>(2);
   /**
    * Linked visual elements in selection order; when non-empty they decide the order and supply
    * the names.
    */
   private List<VisualElement> autoInteractionSelectionOrderObjectList = new ArrayList<VisualElement>(2);

   /**
    * Returns the live list, which loadFromRomBean and fillDeepCopy append to directly.
    */
   public List<VisualElement> getAutoInteractionSelectionOrderObjectList()
   {
      return autoInteractionSelectionOrderObjectList;
   }

   public void setAutoInteractionSelectionOrderObjectList(List<VisualElement> autoInteractionSelectionOrderObjectList)
   {
      // Same-list guard, for the same reason as in the name setter.
      if (autoInteractionSelectionOrderObjectList == this.autoInteractionSelectionOrderObjectList)
      {
         return;
      }

      this.autoInteractionSelectionOrderObjectList.clear();

      if (Utils.isNotEmpty(autoInteractionSelectionOrderObjectList))
      {
         this.autoInteractionSelectionOrderObjectList.addAll(autoInteractionSelectionOrderObjectList);
      }

      // Names are cleared only when objects are now present; setting a null or empty object list
      // keeps the stored names.
      if (Utils.isNotEmpty(this.autoInteractionSelectionOrderObjectList))
      {
         autoInteractionSelectionOrderList.clear();
      }
   }

   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);

      // Returns early when the base visit does not continue; this state visits no child elements
      // of its own.
      if (c != ReportElementVisitorInterface.Continuation.next)
      {
         return c;
      }

      // none to visit.

      return ReportElementVisitorInterface.Continuation.next;
   }

   @Override
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      //Do not create if already happened
      if (dictionary.containsKey(getKey()))
      {
         return (RomReportElementInterface) dictionary.get(getKey());
      }

    //Create RomSectionState in case it was not created.
      RomSectionState newSectionStateBean = new RomSectionState();
      // The same dictionary is passed down, so referenced section and visual element beans already
      // converted elsewhere are reused rather than rebuilt.
      fillRomBean(newSectionStateBean, dictionary);

      return newSectionStateBean;
   }

   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);

      RomSectionState bean = (RomSectionState) createdBean;

      // getSection yields the linked section's name when one exists, so the bean carries the name
      // next to the converted section object.
      bean.setSection(getSection());

      if (sectionObject != null)
      {
         bean.setSectionObject((RomSection) sectionObject.makeRomBean(dictionary));
      }

      // Each linked visual element is converted through the shared dictionary in order; no linked
      // objects gives an empty bean list.
      List<RomVisualElement> listAutoInteractionSelectionOrders = new ArrayList<RomVisualElement>();

      for (VisualElement element : getAutoInteractionSelectionOrderObjectList())
      {
         listAutoInteractionSelectionOrders.add((RomVisualElement)element.makeRomBean(dictionary));
      }

      bean.setAutoInteractionSelectionOrderObjectList(listAutoInteractionSelectionOrders);

      // Names come from the linked objects when present, otherwise from the stored names, and are
      // copied into a new list; an empty list is not set on the bean at all.
      List<String> selectionOrderNames = new ArrayList<String>(getAutoInteractionSelectionOrderList());
      if (Utils.isNotEmpty(selectionOrderNames))
      {
         bean.setAutoInteractionSelectionOrderList(selectionOrderNames);
      }
   }

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomSectionState bean = (RomSectionState) romBean;

      // The name is set first so the lookup below can use it when the bean carries no section
      // object.
      setSection(bean.getSection());

      RomSection sectionObject = bean.getSectionObject();

      if (sectionObject != null)
      {
         // A section object in the bean is converted through the factory with the same map and
         // linked, which clears the stored name.
         setSectionObject((Section) ReportElementFactory.makeReportElement(sectionObject, beanToElementMap));
      }
      else
      {
         String sectionName = getSection();
         if (Utils.isNotEmpty(sectionName))
         {
            // Looks the name up among elements already loaded and links it at once if found.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(sectionName);
            if (unique != null)
            {
               setSectionObject((Section) unique);
            }
            else
            {
               // Otherwise a resolver links the section once all names are known; if the name is
               // still missing then, only the name is kept.
               beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, sectionName)
               {
                  @Override
                  public void resolve(Map<String, ReportElement> names)
                  {
                     Section section = (Section) names.get(getReference());
                     if (section != null)
                     {
                        ((SectionState) getReferringElement()).setSectionObject(section);
                     }
                  }
               });
            }
         }
      }

      List<VisualElement> listAutoInteractionSelectionOrder = getAutoInteractionSelectionOrderObjectList();
      List<RomVisualElement> listRomAutoInteractionSelectionOrder = bean.getAutoInteractionSelectionOrderObjectList();
      // Objects in the bean take precedence over its names; converted elements are appended after
      // any already in this state's list.
      if (Utils.isNotEmpty(listRomAutoInteractionSelectionOrder) && (listAutoInteractionSelectionOrder != null))
      {
         for (RomVisualElement romAutoInteractionSelectionOrder : listRomAutoInteractionSelectionOrder)
         {
            listAutoInteractionSelectionOrder.add((VisualElement) ReportElementFactory.makeReportElement(romAutoInteractionSelectionOrder, beanToElementMap));
         }
      }
      else
      {
         // With no objects in the bean its names are read instead; on a state without linked
         // objects this returns the live name list, so the adds below store the names.
         List<String> listNames = getAutoInteractionSelectionOrderList();
         List<String> listRomNames = bean.getAutoInteractionSelectionOrderList();
         if ((listNames != null) && (listRomNames != null))
         {
            for (String s : listRomNames)
            {
               // Null or empty names are skipped entirely, both as names and as links.
               if (Utils.isNotEmpty(s))
               {
                  listNames.add(s);

                  // A name already loaded is linked immediately, keeping the position it had among
                  // the names.
                  UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
                  if (unique != null)
                  {
                     autoInteractionSelectionOrderObjectList.add((VisualElement) unique);
                  }
                  else
                  {
                     // A name not yet loaded gets a resolver that appends the element to the
                     // object list when it resolves; an unresolved name stays only as a name.
                     beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s)
                     {
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                           VisualElement dd = (VisualElement) names.get(super.getReference());
                           if (dd != null)
                           {
                              ((SectionState) getReferringElement()).autoInteractionSelectionOrderObjectList.add(dd);
                           }
                        }
                     });
                  }
               }
            }
         }
      }

      return this;
   }

   /**
    * Creates an empty SectionState and lets fillDeepCopy copy the fields into it.
    */
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      SectionState duplicate = new SectionState();
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {
      SectionState duplicate = (SectionState) super.fillDeepCopy(copyArtifacts, duplicateElement);

      // The name is copied first; a deep-copied section object then replaces it, since
      // setSectionObject clears the name.
      duplicate.setSection(getSection());

      if (sectionObject != null)
      {
         duplicate.setSectionObject((Section) sectionObject.deepCopy(copyArtifacts));
      }

      // Linked objects are deep-copied in order when present; otherwise only the names are copied,
      // so the copy keeps the same form of reference.
      if (Utils.isNotEmpty(autoInteractionSelectionOrderObjectList))
      {
         List<VisualElement> otherAutoInteractionSelectionOrderList = duplicate.getAutoInteractionSelectionOrderObjectList();

         if (otherAutoInteractionSelectionOrderList != null)
         {
            for (VisualElement nextVisualElement : getAutoInteractionSelectionOrderObjectList())
            {
               otherAutoInteractionSelectionOrderList.add((VisualElement) nextVisualElement.deepCopy(copyArtifacts));
            }
         }
      }
      else if (Utils.isNotEmpty(autoInteractionSelectionOrderList))
      {
         List<String> otherNameList = duplicate.getAutoInteractionSelectionOrderList();

         if (otherNameList != null)
         {
            otherNameList.addAll(autoInteractionSelectionOrderList);
         }
      }

      return duplicate;
   }

   @Override
   public boolean hasReferenceTo(NamedElementInterface element)
   {
      // A Section counts as referenced when its name matches the section name or any
      // selection-order name; other element types are matched only against selection-order names.
      if (element instanceof Section && hasReferenceTo(element.getName()))
      {
         return true;
      }

      for (String name : getAutoInteractionSelectionOrderList())
      {
         if (element.getName().equals(name))
         {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean hasReferenceTo(String elementName)
   {
      // elementName must be non-null because equals is called on it; it matches the section name
      // or any selection-order name, taken from linked objects when present.
      if (elementName.equals(getSection()))
      {
         return true;
      }

      for (String name : getAutoInteractionSelectionOrderList())
      {
         if (elementName.equals(name))
         {
            return true;
         }
      }

      return false;
   }

   @Override
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
   {
      // Relinks the section only for a Section carrying the current section name with purpose
      // matching 900, the code collectReferences gives the section reference.
      if (fromElement instanceof Section && ((Section) fromElement).getName().equals(getSection()) && ReferenceByName.isMatchingPurpose(purpose, 900))
      {
         setSectionObject((Section) toElement);
      }

      // Every linked object with the old element's name is replaced in place, regardless of
      // purpose, and stored names are cleared after a replacement; entries held only as names are
      // left unchanged.
      if (fromElement instanceof VisualElement)
      {
         String fromElementName = ((VisualElement) fromElement).getName();

         for (int i = 0; i < autoInteractionSelectionOrderObjectList.size(); i++)
         {
            VisualElement autoInteractionSelectionOrder = autoInteractionSelectionOrderObjectList.get(i);

            if ((autoInteractionSelectionOrder != null) && fromElementName.equals(autoInteractionSelectionOrder.getName()))
            {
               autoInteractionSelectionOrderObjectList.set(i, (VisualElement) toElement);
               autoInteractionSelectionOrderList.clear();
            }
         }
      }
   }

   @Override
   public void collectReferences(List<ReferenceByName> collected)
   {
      // The section reference is reported with purpose 900 and the linked object, which is null
      // when only the name is known.
      if (getSection() != null)
      {
         collected.add(new ReferenceByName(this, getSectionObject(), getSection(), 900));
      }

      // Each non-null name is reported with purpose 1, paired with the object at the same index if
      // any. Example: objects X and Y give names "X" and "Y" and two references with those
      // referents; names "P" and "Q" without objects give two references with null referents.
      List<String> names = getAutoInteractionSelectionOrderList();
      for (int i = 0; i < names.size(); i++)
      {
         if (names.get(i) != null)
         {
            VisualElement referent = (autoInteractionSelectionOrderObjectList.size() > i ? autoInteractionSelectionOrderObjectList.get(i) : null);
            collected.add(new ReferenceByName(this, referent, names.get(i), 1));
         }
      }
   }
}
