package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeight;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeights;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A list of Weight children for one media target. The target is held as a name, as a MediaTarget
 * object, or both, and getMediaTarget prefers the object's name.
 */
public class Weights  extends ReportElement implements
    ReportElementListInterface<Weight>, InternallyReferringInterface {
  // Members:
  //   mediaTarget = the name of the media target these weights apply to.
  //   The reference is kept either as a name, as the referenced object,
  //   or both; the two must be kept consistent.
  private String mediaTarget;
  private MediaTarget _mediaTargetObject ;
  //   unit = the units in which width is measured (percent or weight)
  private String unit;
  
  //Constant definitions for unit
  /**
   * <p>Enumerated constants for Unit</p>
   */
  public enum UnitType {

    PERCENT("percent"),
    WEIGHT("weight");
        
    private String tag;
    UnitType (String key) { tag = key; }
    public String getTag () { return tag; }
    
    public static boolean matchesKey ( String key) { return lookup(key) != null;}
    public static String list() {
      StringBuilder sb = new StringBuilder();
      for ( UnitType dt : values() ) {
        if ( sb.length() > 0 ) {
          sb.append(", ");
        }
        sb.append(dt.tag);
      }
      return sb.toString();
    }
    public static UnitType lookup ( String tag) {
      for( UnitType unit : values() ) {
        if ( unit.tag.equals(tag) ) {
          return unit ;
        }
      }
      return null;
    }
  }

  //List definitions for weightList
  List<Weight> weightList = new ChildElementList<Weight>(this, Weight.class,
    new ChildElementListAccessor() {
    public List getChildList(ReportElement otherElement) {
        return ((Weights)otherElement).getWeightList();
      }
    });
  
  //Constructor
  public Weights()
  {
    super() ;
  }

  //Getters/setters
  
  public String getMediaTarget () {
    // While an object is set its name wins, because setMediaTargetObject may have cleared the
    // stored name.
    if (_mediaTargetObject != null) { return _mediaTargetObject.getName() ;  }
      
    
    return mediaTarget;
  }
  
//Setter for the reference name. If the name is changed the underlying object
// is dropped
  public void setMediaTarget(String mediaTarget) {
    // A null or empty name, or the name already in effect, keeps the object. Only a different
    // non-empty name drops it, so the name and the object never disagree.
    if(Utils.isNotEmpty(mediaTarget) && 
        ! mediaTarget.equals(this.getMediaTarget()) ){
      _mediaTargetObject = null;
    }
    this.mediaTarget = mediaTarget;
  }

//Getters/setters
  
  public MediaTarget getMediaTargetObject () {
    return _mediaTargetObject ;
  }
  
//Setter for the reference. A stored name matching the new object's name
// is dropped, since the object now supplies it
  public void setMediaTargetObject (MediaTarget mediaTargetObject) {
    // The stored name is cleared only when it equals the new object's name. A differing name is
    // kept, but getMediaTarget still reports the object's name.
    if(Utils.isNotEmpty(mediaTarget) && 
       mediaTargetObject != null &&
       mediaTargetObject.getName().equals(mediaTarget) ) {
      mediaTarget = null;
    }
      _mediaTargetObject  = mediaTargetObject ;
  }
  
  public String getUnit () { return unit; }
  
//Setter for a member that has a small set of specific values.
//Invalid values are reported, not stored.
  public void setUnit(String unit) {
    setUnit (unit, false);
  }
   /**
  * Sets the unit, which must be null or one of the tags of UnitType.
  * Any other value is reported as an invalid argument and not stored.
  * @param unit - specific text value constraining the setting
  * @param lenient - passed on to the invalid argument report
   */
  public void setUnit(String unit, boolean lenient) {
    // Null is accepted and clears the unit. Any other value must equal a UnitType tag exactly, for
    // example "percent"; case is not ignored. A rejected value leaves the previous unit unchanged.
    if ( unit != null && ! UnitType.matchesKey(unit) ) {
      reportInvalidArgument("bireport.models.weights.unit.fmt",
                            unit, UnitType.list(), lenient);
    } else {
      this.unit = unit;
    }
  }

  public List<Weight> getWeightList () { return weightList; }
  
  public void setWeightList (List<Weight> weightList) {
    // Passing the live list back in returns at once, because clearing first would empty the very
    // list about to be copied.
    if (this.weightList == weightList) return;
    this.weightList.clear() ;
    if (weightList != null)
    {
      this.weightList.addAll(weightList);
    }
  }
  public void add(Weight Weight) {
    weightList.add (Weight) ;
  }
  
  /* 
   * Get the Weight in the list at index. 
   * Return null if index exceeds bounds.
   */
  public Weight get(int index) {
    // A negative index is not caught here and is left to the list to reject.
    if(index < weightList.size()) {
      return weightList.get(index);
    } else {
      return null;
    }
  }  
  
  @Override
  public int size () { return getWeightList().size() ;   }
  
  @Override
  public boolean contains(Weight parameter) { return weightList.contains (parameter); }       
  
  /** hasReferenceTo - determine if this element has an internal name reference.
   * The input names that will be found from this function correspond directly
   * with the names supplied by collectReferences().
   * @param element: an element to determine if this object has a reference to
   * @return boolean - true iff the input element has a name reference contained in this element.
   */ 
  public boolean hasReferenceTo(NamedElementInterface element) {
    if (element instanceof MediaTarget) { 
      if ( hasReferenceTo( element.getName())) {
        return true; 
      } 
    }
    return false;
  }

  /** hasReferenceTo - determine if this element has an internal name reference.
   * @param elementName: the reference name of an internal reference 
   * @return boolean - true iff this element has a name reference contained in this element that matched the specified String.
   */
  public boolean hasReferenceTo(String elementName) {
    // The argument is dereferenced, so a null elementName throws here instead of returning false.
    if (elementName.equals(getMediaTarget())) {
      return true;
    }
    return false;
  }


  /** changeReferences - change any internal name references that refer to the first
   *  parameter, to refer to the second parameter.
   * 
   * @param fromElement - the element currently referred to
   * @param toElement - the element to refer to instead
   * @param purpose - purpose flags, as defined in com.ralnoro.bireport.models.names.ReferenceByName.
   *                     Only matching purposes cause a change.
   */
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
    if (fromElement instanceof MediaTarget) {
      if (((MediaTarget) fromElement).getName().equals(getMediaTarget())) { 
        // Purpose 1 is the same purpose that collectReferences records for this reference, so only
        // that purpose triggers the change.
        if (  ReferenceByName.isMatchingPurpose(purpose, 1) ) {
          setMediaTargetObject ((MediaTarget) toElement);
        } 
      }
    }
  }

  /** collectReferences - collects the media target name reference, together with
   * its referenced object (which may be null), as a ReferenceByName entry.
   * 
   * @param collected: the list of ReferenceByName objects to add to
   */
  public void collectReferences(List<ReferenceByName> collected) {
    if (getMediaTarget() != null) 
      collected.add(new ReferenceByName( this , getMediaTargetObject () , getMediaTarget(), 1) );
}
  /**
   * Visits this element and then each Weight in the list, stopping early
   * if the visitor asks to stop (Visitor design pattern).
   * @param visitor the visitor
   * @return the continuation result of the visit
   * @see ReportElementVisitorInterface
   */
  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor) ;
    // A skip or stop from this element ends the visit before any child Weight is visited.
    if ( c != ReportElementVisitorInterface.Continuation.next ) 
    { 
      return c ; 
    }

	 for ( Weight q : weightList ) 
	 { 
	   if ( ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
	     return ReportElementVisitorInterface.Continuation.stop; 
	   }
	 }
	 return ReportElementVisitorInterface.Continuation.next ;
  }

  /*-----------------------------------
   *  Rom conversion methods 
   *-----------------------------------*/

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }
    RomWeights newWeightsBean = new RomWeights();
    fillRomBean(newWeightsBean, dictionary);
    return newWeightsBean;
  }

  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);
    
    List<RomWeight> listRomWeight = new ArrayList<RomWeight>();
    for(Weight element: getWeightList()) {
      listRomWeight.add((RomWeight)element.makeRomBean(dictionary));
    }
    
    RomWeights bean = (RomWeights) createdBean;
    // Both the name and the converted object are written, so the bean carries the reference
    // whichever form a reader uses.
    bean.setMediaTarget(getMediaTarget()) ;  
    if (getMediaTargetObject() != null) {
      bean.setMediaTargetObject((RomMediaTarget)getMediaTargetObject().makeRomBean(dictionary)) ;  
    }
    bean.setUnit(getUnit()) ;  
    bean.setWeightList(listRomWeight);
  }

  @Override
  public ReportElementInterface
  loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
  {
    super.loadFromRomBean(romBean, beanToElementMap) ;
    RomWeights bean = (RomWeights) romBean;

    // The name is set before the object is resolved below. The else branch depends on it to find
    // the target by name.
    setMediaTarget(bean.getMediaTarget()) ;  
    setUnit(bean.getUnit()) ;  
    // Children are appended to the current list rather than replacing it, so loading into a
    // non-empty element keeps the existing weights.
    List<Weight> listWeight    = getWeightList();
    List<RomWeight> listRomWeight = (bean.getWeightList());
    if (listRomWeight != null) {
      for (RomWeight childRomWeight : listRomWeight) {
        listWeight.add((Weight)ReportElementFactory.makeReportElement(childRomWeight, beanToElementMap));
      }
    }
   
    
    RomMediaTarget   mediaTargetObject = bean.getMediaTargetObject();
    if (mediaTargetObject != null) {
      setMediaTargetObject((MediaTarget) ReportElementFactory.makeReportElement(mediaTargetObject, beanToElementMap)) ;
    }else { //Only if we have no new object can we use an old name
      String mediaTargetName = getMediaTarget();
      if ( Utils.isNotEmpty(mediaTargetName)) {
        // The name is looked up among elements already loaded. If the target is not loaded yet,
        // resolution is deferred until all names are known, and an unknown name is simply left
        // unresolved.
        UniquelyNamedElementInterface   unique = (UniquelyNamedElementInterface) beanToElementMap.get(mediaTargetName) ;
        if (unique != null) {
          setMediaTargetObject((MediaTarget) unique) ;  
        } 
        else {
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, mediaTargetName) {
            public void resolve(Map<String, ReportElement> names)
            {
              MediaTarget mediaTarget = (MediaTarget) names.get(getReference())  ;
              if (mediaTarget != null) {
                ((Weights) getReferringElement()).setMediaTargetObject(mediaTarget);
              }
            }
          });
        }
      }
      
    }
    return this;
  }

/**
 * Create a deep copy of this object.
 * 
 * @param copyArtifacts - the artifacts deposited from duplication of elements
 * @return copy of this object
 */
  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException {

    Weights duplicate = new Weights();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

/**
 * Fill the duplicate passed in with the contents of this element
 */
@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
  Weights dup = (Weights) super.fillDeepCopy(copyArtifacts, duplicateElement);

  dup.setMediaTarget(getMediaTarget());
  if (getMediaTargetObject() != null) {
    // The target is copied through copyArtifacts, so repeated copies of one target within a single
    // copy operation can resolve to the same duplicate.
    dup.setMediaTargetObject( ( MediaTarget )getMediaTargetObject().deepCopy(copyArtifacts));
  }
  dup.setUnit(getUnit());
  List<Weight> dupWeightList = new ArrayList<Weight>(weightList.size());
  for(Weight nextWeight: weightList) {
    dupWeightList.add((Weight)nextWeight.deepCopy(copyArtifacts));
  }
  dup.setWeightList(dupWeightList);
return dup;
}
}
