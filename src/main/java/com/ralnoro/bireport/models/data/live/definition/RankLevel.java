/*
 * Stores the unique level name of a ranking element either as a plain string or as a BusinessItem
 * whose name supplies it, and keeps the two forms consistent. getUniqueLevelName prefers the
 * object's name, and each setter clears the other form when it is given a value. Bean conversion,
 * deep copying and reference handling all read the name through that getter. When a bean is loaded
 * without an object, the name is looked up in the element dictionary. If the name is not known
 * yet, a PostponedNameResolver is registered to attach the BusinessItem later.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class RankLevel extends AbstractRankingElement implements InternallyReferringInterface
{
   private String uniqueLevelName;            // Either this or uniqueLevelNameObject is used ...
   private BusinessItem uniqueLevelNameObject; // Business item that supplies uniqueLevelName using the name lookup

   public String getUniqueLevelName()
   {
      if(uniqueLevelNameObject != null)
         return uniqueLevelNameObject.getName();

      return uniqueLevelName;
   }

   public void setUniqueLevelName(String uniqueLevelName)
   {
      // Only a non-empty name that differs from the current one detaches the object. Take an
      // object named Year: setting Month drops the object, but setting Year or an empty name keeps
      // it, and the getter keeps returning Year.
      if(Utils.isNotEmpty(uniqueLevelName) && !uniqueLevelName.equals(getUniqueLevelName()))
         uniqueLevelNameObject = null; // A different name drops the object reference

      this.uniqueLevelName = uniqueLevelName;
   }

   public BusinessItem getUniqueLevelNameObject()
   {
      return uniqueLevelNameObject;
   }

   public void setUniqueLevelNameObject(BusinessItem uniqueLevelNameObject)
   {
      this.uniqueLevelNameObject = uniqueLevelNameObject;

      // A null object leaves the string untouched, so the getter falls back to whatever string was
      // stored, which may itself be null.
      if(uniqueLevelNameObject != null)
         this.uniqueLevelName = null; // Once reference Object is set, that is deemed the only legal form
   }


   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      if(c != ReportElementVisitorInterface.Continuation.next)
         return c;

      // This element has no children to walk, so the result always equals the base class's visit
      // result.
      return ReportElementVisitorInterface.Continuation.next;
   }

   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      if(dictionary.containsKey(getKey()))
         return dictionary.get(getKey());

      RomRankLevel newRankLevelBean = new RomRankLevel();

      fillRomBean(newRankLevelBean, dictionary);

      return newRankLevelBean;
   }

   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);

      RomRankLevel bean = (RomRankLevel) createdBean;

      // The bean receives the resolved name even when an object is set, so it carries the name in
      // both forms.
      bean.setUniqueLevelName(getUniqueLevelName());

      if(uniqueLevelNameObject != null)
         bean.setUniqueLevelNameObject((RomBusinessItem) uniqueLevelNameObject.makeRomBean(dictionary));
   }

   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);

      RomRankLevel bean = (RomRankLevel) romBean;

      // The name is applied before the object; a following setUniqueLevelNameObject with a
      // non-null value then clears the stored string again.
      setUniqueLevelName(bean.getUniqueLevelName());
      RomBusinessItem uniqueLevelNameObject = bean.getUniqueLevelNameObject();

      if(uniqueLevelNameObject != null)
         setUniqueLevelNameObject((BusinessItem) ReportElementFactory.makeReportElement(uniqueLevelNameObject, beanToElementMap));
      else
      {
         String uniqueLevelNameName = getUniqueLevelName();

         if (Utils.isNotEmpty(uniqueLevelNameName))
         {
            // When the bean has no object, the name is looked up among the dictionary's elements,
            // and a match must also be a BusinessItem for the later cast to succeed.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(uniqueLevelNameName);
            if (unique != null)
               setUniqueLevelNameObject((BusinessItem) unique);
            else
            {
               // When the named element has not been loaded yet, resolution is deferred. If the
               // name is still missing when the resolver runs, only the string form is kept.
               beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, uniqueLevelNameName)
               {
                  public void resolve(Map<String, ReportElement> names)
                  {
                     BusinessItem uniqueLevelName = (BusinessItem) names.get(getReference());
                     if (uniqueLevelName != null)
                     {
                        ((RankLevel) getReferringElement()).setUniqueLevelNameObject(uniqueLevelName);
                     }
                  }
               });
            }
         }
      }

      return this;
   }

   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
   {
      RankLevel duplicate = new RankLevel();
      return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
   {
      RankLevel duplicate = (RankLevel) super.fillDeepCopy(copyArtifacts, duplicateElement);

      // The name is copied first; when an object exists, its deep copy then replaces the string
      // form on the duplicate.
      duplicate.setUniqueLevelName(getUniqueLevelName());
      if (uniqueLevelNameObject != null)
         duplicate.setUniqueLevelNameObject((BusinessItem) uniqueLevelNameObject.deepCopy(copyArtifacts));

      return duplicate;
   }
   
   public boolean hasReferenceTo(NamedElementInterface element )
   {
      // Only BusinessItem elements count, and they are matched by name rather than by identity.
      if(element instanceof BusinessItem && hasReferenceTo(element.getName()))
         return true;
      
      return false;
   }

   public boolean hasReferenceTo(String elementName)
   {
      // elementName must not be null. Comparing it with the resolved name finds a match whether
      // the name is held as a string or through the object.
      if(elementName.equals(getUniqueLevelName()))
         return true;

      return false;
   }

   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
   {
      // Redirects the level to toElement only for a BusinessItem whose name equals the current
      // level name and only for purpose 1; toElement must then be a BusinessItem.
      if( fromElement instanceof BusinessItem && ((BusinessItem) fromElement).getName().equals(getUniqueLevelName()) && ReferenceByName.isMatchingPurpose(purpose, 1))
         setUniqueLevelNameObject((BusinessItem) toElement);
   }

   public void collectReferences(List<ReferenceByName> collected)
   {
      // A reference is recorded only when a name exists; the object passed along may be null when
      // the name is held as a plain string.
      if(getUniqueLevelName() != null)
         collected.add(new ReferenceByName(this, getUniqueLevelNameObject(), getUniqueLevelName(), 1));
   }
}
