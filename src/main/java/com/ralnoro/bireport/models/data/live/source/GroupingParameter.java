/*
 * Models one grouping parameter: a free-text variable plus a reference to a data item. The
 * reference is held as a name and an optional resolved AbstractDataItem, whose name takes
 * precedence once set. It is reported, rewritten and resolved the same way as the grouping and
 * custom sort of GroupedItem: matched by identity or name, collected as a ReferenceByName, and
 * loaded from a RomGroupingParameter directly, from the dictionary, or through a queued
 * PostponedNameResolver. It has no children, and it stands in as referrer for its nearest
 * GroupedItem ancestor, pairing with that item's own surrogate references.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractDataItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameter;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

//-------------------------------------------------------------------
/**
 * Java class <b>GroupingParameter</b> representing XML element <code>groupingParameter</code>.
*/
public class GroupingParameter extends ReportElement
   implements InternallyReferringInterface,
              SurrogateReferrerInterface
{
   
   //--------------------------------------------------------------------
   // Attributes
   //--------------------------------------------------------------------
   // variable attribute
   private String variable = null;
   
   // variable attribute
   public String getVariable()
   {
      return variable;
   }
   
   public void setVariable(String variable)
   {
      this.variable = variable;
   }
   
   // parameter attribute
   private String         parameter = null;
   /**
    * parameter and parameterObject form one reference. When the object is set, it supplies the
    * name and the string is nulled.
    */
   private AbstractDataItem parameterObject = null;
   
   public String getParameter() {
      if (parameterObject != null) {
         return parameterObject.getName();
      } else {
         return parameter;
      }
   }
   
   public void setParameter(String parameter)
   {
      // Example: with a resolved item named X, setParameter("Y") drops the object, so the getter
      // returns Y. Calling setParameter("X"), or passing an empty or null value, keeps the object.
      if (Utils.isNotEmpty(parameter) && ! parameter.equals(getParameter())) {
         parameterObject = null;
      }
      this.parameter = parameter;
   }
   
   public AbstractDataItem getParameterObject() {
      return parameterObject;
   }
   
   public void setParameterObject(AbstractDataItem parameterObject) {
      // Passing null clears only the object and leaves any remaining name string.
      this.parameterObject = parameterObject;
      if (this.parameterObject != null) {
         parameter = null;
      }
   }
   
   //--------------------------------------------------------------------
   // Reference Parts
   //--------------------------------------------------------------------
   protected final static int REFERENCE_ROLE_Parameter = 1;
   
   //--------------------------------------------------------------------
   // InternallyReferringInterface implementation methods
   //--------------------------------------------------------------------
   public boolean hasReferenceTo(NamedElementInterface element)
   {
      // True when the element is the resolved object, or when its name equals the effective
      // parameter name.
      if (  element == getParameterObject()
      ||  element.getName().equals(getParameter()))
      {
         return true;          
      } else {
         return false;
      }
   }
   
   public boolean hasReferenceTo(String elementName)
   {
      if ( elementName.equals(getParameter()))
      {
         return true;
      } else {
         return false;
      }
   }
   
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
   {
      // Any AbstractDataItem whose name matches is replaced by the target as the resolved object,
      // which also clears the name string.
      if ((fromElement instanceof AbstractDataItem)
      &&  ((NamedElementInterface)fromElement).getName().equals(getParameter()))
      {
         setParameterObject((AbstractDataItem)toElement);
      } 
   }
   
   
   public void collectReferences(List<ReferenceByName> collected)
   {
      // Adds at most one ReferenceByName. The object passed along may still be null when only the
      // name is known.
      if (getParameter()!= null)
      {
         collected.add(new ReferenceByName(this,
                                           getParameterObject(),
                                           getParameter(),
                                           REFERENCE_ROLE_Parameter));
      }
   }
   
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      // Any result other than next from the base class is passed back. Otherwise next follows,
      // since there are no children to visit.
      if (c != ReportElementVisitorInterface.Continuation.next) return c;
      
      // This is a leaf type class, no child elements to visit 
      return ReportElementVisitorInterface.Continuation.next;
   }
   
   //--------------------------------------------------------------------
   // ReportElementInterface implementation methods
   //--------------------------------------------------------------------
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      // Reuses a bean already recorded under this element's key, so the element maps to a single
      // bean.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }
      
      RomGroupingParameter newGroupingParameterBean = new RomGroupingParameter();
      fillRomBean(newGroupingParameterBean, dictionary);
      return newGroupingParameterBean;
   }
   
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);
      RomGroupingParameter bean = (RomGroupingParameter)createdBean;
      
      // Convert local attributes
      bean.setVariable(getVariable());
      bean.setParameter(getParameter());
      // The referenced data item is converted through its own makeRomBean, so a shared item yields
      // its existing bean.
      if (parameterObject != null) {
         bean.setParameterObject((RomAbstractDataItem)parameterObject.makeRomBean(dictionary));
      }
   }
   
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomGroupingParameter bean = (RomGroupingParameter)romBean;
      
      //Load local attributes
      setVariable(bean.getVariable());
      setParameter(bean.getParameter());
      RomAbstractDataItem parmObject = (RomAbstractDataItem)bean.getParameterObject();
      // An object carried by the bean is used first, then an already loaded element with that
      // name, and otherwise a resolver is queued to bind the name later. An unresolved name stays
      // as the string.
      if (parmObject != null) {
         setParameterObject((AbstractDataItem)ReportElementFactory.makeReportElement(parmObject,
                                                                                      beanToElementMap));
      } else {
         String parmName = getParameter();
         if (Utils.isNotEmpty(parmName)) {
            UniquelyNamedElementInterface unique =
               (UniquelyNamedElementInterface)beanToElementMap.get(parmName);
            if (unique != null) {
               setParameterObject((AbstractDataItem)unique);
            } else {
               beanToElementMap.getReferenceResolvers().add(
                  new PostponedNameResolver(this, parmName) {
                     @Override
                     public void resolve(Map<String, ReportElement> names) {
                        AbstractDataItem parm = (AbstractDataItem)names.get(getReference());
                        if (parm != null) {
                           ((GroupingParameter)getReferringElement()).setParameterObject(parm);
                        }
                     }
                  });
            }
         }
      }
      
      return this;
   }
   
   //--------------------------------------------------------------------
   // Deep copying
   //--------------------------------------------------------------------
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
   throws ReportDeepCopyException
   {
      GroupingParameter duplicate = new GroupingParameter();
      return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
      throws ReportDeepCopyException
   {
      GroupingParameter duplicate =
        (GroupingParameter)super.fillDeepCopy(copyArtifacts,
                                                          duplicateElement);
      // The variable and the name are copied first. A resolved object is then deep-copied and
      // replaces the name.
      duplicate.setVariable(getVariable());
      duplicate.setParameter(getParameter());
      if (parameterObject != null) {
         duplicate.setParameterObject((AbstractDataItem)
                                                     parameterObject.deepCopy(copyArtifacts));
      }
      return duplicate;
   }
   
   //--------------------------------------------------------------------
   // SurrogateReferrerInterface implementation methods
   //--------------------------------------------------------------------
   public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements)
   {
      // Walks up the parent chain to the nearest GroupedItem ancestor. With no such ancestor,
      // nothing is added and false is returned.
      ReportElement p = this.getParent();
      while (p != null && !(p instanceof GroupedItem)) 
         p = p.getParent();
      if(p != null)
      {
         // The pair (ancestor, this) matches what GroupedItem.substituteAsReferentFor adds for
         // each of its parameters.
         collectedElements.add(new SurrogateReference((GroupedItem)p, this));
         return true;
      }
      return false;
   }
}
