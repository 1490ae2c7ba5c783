/*
 * Models a composite visual as a report element that holds an ordered list of CompositeMember
 * children, a name, a label, a validated container type tag and a set of supplemental visual
 * references. The supplemental names, objects and every reference query or rewrite are forwarded
 * to one SupplementalVisualsDelegate, so that state lives only in the delegate. Traversal visits
 * this element through the base class first and then descends into each member in list order.
 * Conversion to and from ROM beans, and deep copying, handle the base fields first and then the
 * fields, members and supplemental visuals of this class.
 */
package com.ralnoro.bireport.models.composite;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.SupplementalVisualsDelegate;
import com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates.SupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.composite.RomCompositeMember;
import com.ralnoro.bireport.models.rom.composite.RomCompositeVisual;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list interface over its members and the naming, labeling, reference and
 * supplemental-visual interfaces over its own fields and the delegate.
 */
public class CompositeVisual extends ReportElement
               implements 
      ReportElementListInterface<CompositeMember>,
      UniquelyNamedElementInterface, LabeledElementInterface, InternallyReferringInterface, SupplementalVisualsDelegateInterface {

   
   /**
    * Holds the supplemental visual names and objects; the getters, setters, hasReferenceTo,
    * changeReferences, collectReferences and fillDeepCopy all reach this same instance.
    */
   private SupplementalVisualsDelegate supplementalVisualsDelegate = new SupplementalVisualsDelegate();

   @Override
	public List<String> getSupplementalVisualList() {
		return supplementalVisualsDelegate.getSupplementalVisualList();
	}

	@Override
	public void setSupplementalVisualList(List<String> visualElementNameList) {
		supplementalVisualsDelegate.setSupplementalVisualList(visualElementNameList);
	}

    @Override
    public List<VisualElement> getSupplementalVisualObjectList() {
        return supplementalVisualsDelegate.getSupplementalVisualObjectList();
    }

    @Override
    public void setSupplementalVisualObjectList(List<VisualElement> supplementalVisualObjectList) {
        supplementalVisualsDelegate.setSupplementalVisualObjectList(supplementalVisualObjectList);
    }

   @Override
   public boolean hasReferenceTo(NamedElementInterface element) {
       return supplementalVisualsDelegate.hasReferenceTo(element);
   }

   @Override
   public boolean hasReferenceTo(String name) {
       return supplementalVisualsDelegate.hasReferenceTo(name);
   }

   @Override
   public void changeReferences(ReportElement fromElement, ReportElement toElement,
                                int purpose) {
       // Looks up the report this element belongs to and passes it to the delegate along with the
       // elements to swap and the purpose code.
       SASReport r = getSASReport();
       supplementalVisualsDelegate.changeReferences(r, fromElement, toElement, purpose);
   }

   @Override
   public void collectReferences(List<ReferenceByName> refList) {
       // Passes this element as the referrer so the collected references are attributed to it.
       supplementalVisualsDelegate.collectReferences(this, refList);
   }

   private String name;

   @Override
   public String getName() {
      return name;
    }
    
   @Override
   public void setName(String name) {
      this.name = name;
   }
    
   /**
    * Backs both getLabel/setLabel and getLabelAttribute/setLabelAttribute, so either pair reads
    * and writes the same value.
    */
   private String label ;
   
   /** 
    * Actual label attribute property Getter of CompositeVisual object
    *
    * @return label
    */
   public String getLabel () {
      return label;
   }
    
   /** 
    * Actual label attribute property Setter of CompositeVisual object
    *
    * @param label
    */
   public void setLabel (String label) {
      this.label = label;
   }
   
   
   /**
    * Holds null or a tag that ContainerType.lookup finds, because it is assigned only after that
    * check in setType.
    */
   private String type ;
   
   /** 
    * Container type tag property Getter of CompositeVisual object
    * See CompositeVisual.ContainerType enum for values
    *
    * @return type
    */
   public String getType() {
       return type;
   }

   public void setType(String type) {
     // Strict form: calls the two-argument setter with lenient set to false.
     setType(type, false);
   }

   /** 
    * Container type tag property Setter of CompositeVisual object
    * with explicit lenientParse flag
    * See CompositeVisual.ContainerType enum for values
    *
    * @param type
    * @param lenient
    */
   public void setType(String type, boolean lenient) {
      // Null is accepted and clears the type; otherwise the tag must equal a ContainerType tag
      // exactly, case included, so "glmContainer" is stored but "GLMContainer" is not. On a
      // mismatch the field keeps its previous value, and the message key, the rejected value, the
      // allowed tags and the lenient flag go to reportInvalidArgument.
      if (type == null || ContainerType.matchesKey(type)) {
         this.type = type;
      } else {
         reportInvalidArgument("bireport.models.compositeVisual.type.fmt"
         , type
         , ContainerType.list()
         , lenient);
      }
   }



   /**
    * Tags are matched, not constant names; the two entries after the comment carry a trailing
    * space, so, for example, "supportVectorMachineContainer " passes validation as well as the
    * form without the space.
    */
   public enum ContainerType {
      CONTAINER_ANALYTICS_FACT_MAC     ("analyticsFactMacContainer")
     ,CONTAINER_BAYESIAN_NETWORK       ("bayesianNetworkContainer")
     ,CONTAINER_CLUSTER                ("clusterContainer")
     ,CONTAINER_DECISION_TREE          ("decisionTreeContainer")
     ,CONTAINER_FOREST                 ("forestContainer")
     ,CONTAINER_GAM                    ("gamContainer")
     ,CONTAINER_GLM                    ("glmContainer")
     ,CONTAINER_GLM_REGRESSION         ("glmRegressionContainer")
     ,CONTAINER_GRADIENT_BOOSTING      ("gradientBoostingContainer")
     ,CONTAINER_LINEAR_REGRESSION      ("linearRegressionContainer")
     ,CONTAINER_LOGISTIC_REGRESSION    ("logisticRegressionContainer")
     ,CONTAINER_MODEL_COMPARISON       ("modelComparisonContainer")
     ,CONTAINER_NEURAL_NETWORK         ("neuralNetworkContainer")
     ,CONTAINER_NPLR                   ("nplrContainer")
     ,CONTAINER_PRECISION_AUTOMATION   ("predictionAutomationContainer")
     ,CONTAINER_RANDOM_FOREST          ("randomForestContainer")
     ,CONTAINER_SUPPORT_VECTOR_MACHINE ("supportVectorMachineContainer")
     ,CONTAINER_TEXT_ANALYTICS         ("textAnalyticsContainer")

   // Tags with a trailing space, also accepted
     ,TYPO_VESTIGE_ONE       ("predictionAutomationContainer ")
     ,TYPO_VESTIGE_TWO       ("supportVectorMachineContainer ")
     ;

      private String tag;
      ContainerType(String key) {
          tag = key;
      }

      public String getTag() {
          return tag;
      }

      /**
       * Returns false for null, since String.equals(null) is false for every tag.
       */
      public static boolean matchesKey(String key) {
          return lookup(key) != null;
      }
      /**
       * Joins every tag in declaration order with ", ", for example "analyticsFactMacContainer,
       * bayesianNetworkContainer, ...", including the two tags with trailing spaces; used in the
       * invalid-argument report.
       */
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (ContainerType dt : values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt.tag);
         }
         return sb.toString();
      }

      /**
       * Linear scan over values(); returns the first constant whose tag equals the argument, or
       * null when none does.
       */
      public static ContainerType lookup(String tag) {
          for (ContainerType type : values()) {
              if (type.tag.equals(tag)) {
                  return type;
              }
          }
          return null;
      }
   }
    

    /** 
     * LabeledElementInterface - Actual label attribute Getter of CompositeVisual object
     *
     * @return label
     */
    public String getLabelAttribute() {
        return label;
    }

    /** 
     * LabeledElementInterface - Actual label attribute Setter of CompositeVisual object
     *
     * @param label
     */
    public void setLabelAttribute(String label) {
        this.label = label;
    }
    
    
  
 /**
  * Getter for compositeMemberList on CompositeVisual.
  */
   public List<CompositeMember> getCompositeMemberList() {
       // Returns the live member list, so changes made through it change this element directly.
       return compositeMemberList;
   }
    
  /**
  * Setter for compositeMemberList on CompositeVisual; replaces the current members.
  */
   public void setCompositeMemberList(List<CompositeMember> compositeMemberList) {
       // Guards against being handed this element's own list: without the check, clear() would
       // empty it before addAll and every member would be lost.
       if (this.compositeMemberList == compositeMemberList) return;
    
       // A null argument leaves the member list empty; the list object itself is never replaced.
       this.compositeMemberList.clear();
       if (compositeMemberList != null) {
          this.compositeMemberList.addAll(compositeMemberList);
       }
   }

   
   /**
    * Created with this element as owner, the member class and an accessor that returns the member
    * list of another CompositeVisual passed to it.
    */
   List<CompositeMember> compositeMemberList =
            new ChildElementList<CompositeMember>(
                this,
                CompositeMember.class,
                new ChildElementListAccessor() {
                   @Override
                   public List getChildList(ReportElement otherElement) {
                       return ((CompositeVisual)otherElement).getCompositeMemberList();
                   }
                });
    
   // ReportElementListInterface<CompositeMember> implementation:
   @Override
   public void add(CompositeMember object) {
        compositeMemberList.add(object);
   }



   /**
    * Indexes at or beyond size() return null instead of throwing; a negative index is passed on to
    * the list's get.
    */
   public CompositeMember get(int memberOf) {
      if (memberOf < compositeMemberList.size()) {
         return compositeMemberList.get(memberOf);
       } else {
         return null;
       }
   }



   public int size() {
      return getCompositeMemberList().size();
   }



   public boolean contains(CompositeMember parameter) {
       return compositeMemberList.contains(parameter);
   }






    // welcome() invokes the appropriate 'down' method on the visitor
    // Subclasses with no accessible components, return directly from the
    // 'down' invocation. Subclasses with accessible components, check the
    // return value to see if processing should continue. (This is basically
    // a recursion loop.)
   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Any result other than next from the base welcome is returned as is, and the members are
        // not visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (CompositeMember q : compositeMemberList) {
            // Members are visited in list order; a stop from any member ends the walk at once and
            // is propagated, while any other result moves on to the next member.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }









    /** 
     * makeRomBean converts this element to its ROM bean, reusing one
     * already in the dictionary
     *
     * @return the ROM bean for this element
     */
    @Override
    public RomReportElementInterface
    makeRomBean(BeanElementDictionary dictionary) {
        // Beans are keyed by getKey(), so an element that is reached more than once yields the
        // bean already in the dictionary.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomCompositeVisual newCompositeVisualBean = new RomCompositeVisual();
        fillRomBean(newCompositeVisualBean, dictionary);
        return newCompositeVisualBean;
    }

    /** 
     *  fillRomBean extends base class fillRomBean
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                             BeanElementDictionary dictionary) {
         // Base fields are filled first, then the member beans are built with the same dictionary
         // so shared elements map to shared beans.
         super.fillRomBean(createdBean, dictionary);

        // Report element list dependencies
        List<RomCompositeMember> listRomCompositeMember = new ArrayList<RomCompositeMember>();
        for (CompositeMember element : getCompositeMemberList()) {
           listRomCompositeMember.add((RomCompositeMember)element.makeRomBean(dictionary));
        }

        // ReportElementBean dependencies (cast, create list, update list)
        RomCompositeVisual bean = (RomCompositeVisual)createdBean;

        // Initialize element fields
        bean.setName(getName());
        bean.setLabel(getLabel());
        // Copied as stored; the bean's setter is given the raw tag or null.
        bean.setType(getType());
        bean.setCompositeMemberList(listRomCompositeMember);
        bean.setSupplementalVisualList(getSupplementalVisualList());

        // Supplemental visual objects are converted with the same dictionary and cast to
        // RomVisualElement, in list order.
        List<RomVisualElement> romRDList = new ArrayList<RomVisualElement>();
        for (VisualElement rd:getSupplementalVisualObjectList())
        {
            romRDList.add((RomVisualElement)rd.makeRomBean(dictionary));
        }
        bean.setSupplementalVisualObjectList(romRDList);

    }

    /** 
     *  loadFromRomBean implements deserialization
     *  used by ReportElementFactory
     * @return this ReportElement object loaded
     */
   @Override
   public ReportElementInterface
  loadFromRomBean(RomReportElementInterface romBean,
                  ReportElementDictionary beanToElementMap) {

     // Base fields are loaded before anything specific to this class.
     super.loadFromRomBean(romBean, beanToElementMap);

     RomCompositeVisual bean = (RomCompositeVisual) romBean;

     // Initialize element fields
     setName(bean.getName());
     setLabel(bean.getLabel());
     // Uses the strict setter, so an unknown tag in the bean is reported with lenient false and
     // leaves the type unchanged.
     setType(bean.getType());

     // Get reference to report element lists
     List<CompositeMember> listCompositeMember = getCompositeMemberList();
        
     // Get ROM bean versions of lists
     List<RomCompositeMember> listRomCompositeMember = bean.getCompositeMemberList();

     // When bean list is not null, for each ROM bean, create a ReportElement
     if (listRomCompositeMember != null) {
        // Each member bean is built through the factory and appended to the existing list in bean
        // order; a null bean list leaves the members untouched.
        for (RomCompositeMember childRomCompositeMember : listRomCompositeMember) {
           listCompositeMember.add((CompositeMember)ReportElementFactory.makeReportElement(childRomCompositeMember, beanToElementMap));
        }
     }

      // Names are set through the delegate, then each object bean is cast to
      // RomReportElementInterface, built through the factory and appended to the delegate's object
      // list.
      setSupplementalVisualList(bean.getSupplementalVisualList());
      List rdList = bean.getSupplementalVisualObjectList();
      for(Object rd:rdList)
      {
          getSupplementalVisualObjectList().add((VisualElement)ReportElementFactory.makeReportElement((RomReportElementInterface)rd, beanToElementMap));
      }
     return this;
   }


   /**
    * Creates a new CompositeVisual and fills it as a deep copy of this element
    * through fillDeepCopy.
    *
    * @param copyArtifacts the copy state shared across the deep copy.
    * @return the duplicated CompositeVisual.
    */
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {
      CompositeVisual duplicate = new CompositeVisual();
      // A fresh instance is filled, so the copy shares no member list with this element.
      return this.fillDeepCopy(copyArtifacts, duplicate);
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement)
            throws ReportDeepCopyException {
       // The base class fills the inherited state of the duplicate and returns it, which is then
       // cast back to CompositeVisual.
       CompositeVisual dup = (CompositeVisual) super.fillDeepCopy(
              copyArtifacts, duplicateElement);

       //primitive fields
       dup.setLabel(this.getLabel());
       // The type here is always null or a known tag, so the strict setter accepts it on the
       // duplicate.
       dup.setType(this.getType());

       // Each member is copied through deepCopy with the shared copyArtifacts, then installed in
       // one step; setCompositeMemberList clears the duplicate's list and adds the copies in
       // order.
       List<CompositeMember> dupMembers = new ArrayList<CompositeMember>(compositeMemberList.size());
       for (CompositeMember nextCompositeMember : getCompositeMemberList()) {
       	   dupMembers.add((CompositeMember)nextCompositeMember.deepCopy(copyArtifacts));
       }
       dup.setCompositeMemberList(dupMembers);

      // The delegate copies the supplemental visual state onto the duplicate with the same copy
      // artifacts.
      supplementalVisualsDelegate.fillDeepCopy(
              copyArtifacts, dup);

       return dup;
   }
}
