/*
 * Maps a CompositeMember to and from an XML element that carries ref and role attributes. Loading
 * builds the model object and lets the base class read shared content. It then turns the ref name
 * into a VisualElement, either at once from the environment's map of named elements or later
 * through a resolver queued on the environment. The two save overloads write the same two
 * attributes, one from the model object and one from its Rom bean.
 */
package com.ralnoro.bireport.models.xml.composite;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeMember;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLCompositeMember extends XMLReportElement
{
   public static final String ElementName = "CompositeMember";
   
   private static final String ATTR_reference = "ref";
   private static final String ATTR_role = "role";
   
   @Override
   public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
   {
      CompositeMember elem = new CompositeMember();
      elem.setReference(loadAttribute(ATTR_reference));
      // The role text is handed over with the environment's lenient-mode flag, so how an
      // unexpected role value is handled follows that parse setting.
      elem.setRole(loadAttribute(ATTR_role), environment.getLenientMode());
      
      // The parent is attached before the base class loads shared content, so it is already set
      // during that step.
      elem.setParent(parent);
      
      super.loadElement(elem, parent, environment);
      
      //Resolve referenceObject
      final String referenceName = elem.getReference();
      // A missing or empty ref skips resolution entirely and leaves the reference object unset.
      if (Utils.isNotEmpty(referenceName))
      {
         // A name that is registered but points at something that is not a
         // UniquelyNamedElementInterface, or not a VisualElement, makes these casts throw
         // ClassCastException.
         UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(referenceName);
         if (unique != null)
         {
            elem.setReferenceObject((VisualElement) unique);
         }
         else  
         {
            //Add resolver
            environment.getReferenceResolvers().add(new PostponedNameResolver(elem, referenceName)
            {
               // Looks the saved name up in the map it is given; if the name is still absent, the
               // reference object stays unset and no error is raised.
               public void resolve(Map<String, ReportElement> names)
               {
                  VisualElement referenceObj = (VisualElement) names.get(getReference());
                  if (referenceObj != null)
                  {
                     ((CompositeMember)getReferringElement()).setReferenceObject(referenceObj);
                  }
               }
            });
         }
      }
      
      return elem;
   }

   @Override
   public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
   {
      // Anything that is not a CompositeMember is left alone: nothing is written and false is
      // returned.
      if (element instanceof CompositeMember)
      {
         CompositeMember elem = (CompositeMember) element;
         
         saveAttribute(ATTR_reference, elem.getReference());
         saveAttribute(ATTR_role, elem.getRole());
         
         super.saveElement(elem, environment);
         
         return true;
      }
      return false;
   }

   @Override
   public boolean saveElement(RomReportElement rombean) throws IOException
   {
      // Same output as the model overload, but read from the Rom bean, with no parse environment
      // involved.
      if (rombean instanceof RomCompositeMember)
      {
         RomCompositeMember elem = (RomCompositeMember) rombean;
         saveAttribute(ATTR_reference, elem.getReference());
         saveAttribute(ATTR_role, elem.getRole());
         super.saveElement(elem);
         return true;
      }
      return false;
   }
}
