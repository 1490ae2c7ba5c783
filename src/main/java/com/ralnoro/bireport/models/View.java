package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.layout.RepresentativeVisualInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomView;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomRepresentativeVisualInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The View contains an optional Header and a list of Section objects. It
 * contains information about sizing as well as the representative visual of the Report.
 */
public class View extends ReportElement implements ReportElementListInterface<Section>,
    InternallyReferringInterface, SemanticValidationInterface {

  // Warns when only one of the fixed body width and height is set
  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // The XOR is true when exactly one dimension is set, so the warning fires only then; both set,
    // or neither, is accepted.
    boolean okay = ((getFixedBodyWidth() == null) ^ (getFixedBodyHeight() == null)) == false;
    if (!okay) {
      sve.warnFromResource(this, "semantics.View.oneFixedOrNeither.txt");
    }
  }

  private Header _header;

  /**
   * Returns the Header node for this View.
   * 
   * @return the Header
   */
  public Header getHeader() {
    return _header;
  }

  /**
   * Sets the Header node for this View
   * 
   * @param header the Header to set
   */
  public void setHeader(Header header) {
    // Detaches the old header first so it no longer names this view as its parent.
    if (_header != null) {
      _header.setParent(null);
    }
    _header = header;
    
    if (_header != null) {
      _header.setParent(this);
    }
  }

  /**
   * The accessor gives the list a way to get the section list of another View instance.
   */
  private List<Section> _sectionList = 
      new ChildElementList<Section>(this, View.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
          return ((View) otherElement).getSections();
        }
      });

  @Override
  public int size() {
    return getSections().size();
  }

  @Override
  public Section get(int index) {
    // An index at or past the end gives null instead of throwing; a negative index still goes to
    // the list.
    return index < size() ? _sectionList.get(index) : null;
  }

  @Override
  public void add(Section section) {
    _sectionList.add(section);
  }
  
  @Override
  public boolean contains(Section section) {
    return _sectionList.contains(section);
  }

  /**
   * This method returns the section object for a 0 based index.
   */
  public Section getSection(int i) {
    return get(i);
  }

  /**
   * This method returns a String representation of the width of the View.
   * The width can be specified as either the automatic zero-width case or as an actual length
   * string.
   * 
   * @return A String representation of the width or null if it is not specified
   */
  public String getFixedBodyWidth() {
    return fixedBodyWidth;
  }

  /**
   * This method sets the String value of the width.
   * 
   * @param fixedBodyWidth The String representation of the width.
   */
  public void setFixedBodyWidth(String fixedBodyWidth) {
    this.fixedBodyWidth = fixedBodyWidth;
  }

  /**
   * This method returns a string value for the height of the View.
   * The height can be specified as either the automatic (zero) length case or as an actual numeric
   * length. 
   * 
   * @return The String representation of the height or null if it is not specified.
   */
  public String getFixedBodyHeight() {
    return fixedBodyHeight;
  }

  /**
   * This method sets the string value representing the height of the View.
   * 
   * @param fixedBodyHeight A String value representing the height of the view.
   */
  public void setFixedBodyHeight(String fixedBodyHeight) {
    this.fixedBodyHeight = fixedBodyHeight;
  }

  /**
   * This method returns the string name of the representative visual. Depending on whether or not
   * the reference has been resolved, this method will return the name of the RepresentativeVisual
   * object or the string value of the representative itself.
   * 
   * @return The representative visual
   */
  public String getRepresentativeVisual() {
    if (representativeVisualObject != null) {
      return representativeVisualObject.getName();
    }
    return representativeVisual;
  }

  /**
   * Set the string name of the RepresentativeVisual.
   * 
   * @param representativeVisual The name of the RepresentativeVisual.
   */
  public void setRepresentativeVisual(String representativeVisual) {
    // A new, different name drops the resolved object, so the getter does not return the old
    // object's name. A null or empty name keeps the object, and the getter keeps reporting that
    // object's name.
    if (Utils.isNotEmpty(representativeVisual) && !representativeVisual.equals(getRepresentativeVisual())) {
      representativeVisualObject = null;
    }
    this.representativeVisual = representativeVisual;
  }

  /**
   * This method returns the RepresentativeVisual object that is the Representative Visual
   * for this View. If the representative visual name has not been resolved,
   * this method might return null.
   * 
   * @return The RepresentativeVisualInterface Object identified by the representative visual name
   */
  public RepresentativeVisualInterface getRepresentativeVisualObject() {
    return representativeVisualObject;
  }

  /**
   * This method sets the RepresentativeVisual object for this View. 
   * 
   * @param representativeVisualObject The Representative Visual Object for this View.
   */
  public void setRepresentativeVisualObject(RepresentativeVisualInterface representativeVisualObject) {
    this.representativeVisualObject = representativeVisualObject;
    // The name is cleared once an object is set, because the getter derives the name from the
    // object.
    if (representativeVisualObject != null) {
      representativeVisual = null;
    }
  }

  private String fixedBodyWidth;
  private String fixedBodyHeight;
  private String representativeVisual;
  private RepresentativeVisualInterface representativeVisualObject;

  @Override
  public ReportElementVisitorInterface.Continuation 
        welcome(ReportElementVisitorInterface visitor) {

    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    // Children are visited only when the visitor asked to continue into this element.
    if (c != ReportElementVisitorInterface.Continuation.next) {
      return c;
    }
    // The header is visited before the sections; only stop aborts, and any other result moves on
    // to the sections.
    if ((_header != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(_header))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }
    for (Section q : _sectionList) {
      c = visitor.down(q);
      if (c == ReportElementVisitorInterface.Continuation.stop) {
        return c;
      }
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // A bean already made for this key is reused, so an element reached more than once maps to a
    // single bean.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }
    RomView newViewBean = new RomView();
    fillRomBean(newViewBean, dictionary);
    return newViewBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    RomView bean = (RomView) createdBean;

    if (_header != null) {
      bean.setHeader((RomHeader) _header.makeRomBean(dictionary));
    }
    
    // Sections are converted in list order.
    List<RomSection> listRomSection = new ArrayList<RomSection>();
    for (Section element : getSections()) {
      listRomSection.add((RomSection) element.makeRomBean(dictionary));
    }
    bean.setSections(listRomSection);
    bean.setFixedBodyWidth(getFixedBodyWidth());
    bean.setFixedBodyHeight(getFixedBodyHeight());
    bean.setRepresentativeVisual(getRepresentativeVisual());

    if (representativeVisualObject != null) {
      bean.setRepresentativeVisualObject((RomRepresentativeVisualInterface) 
          representativeVisualObject.makeRomBean(dictionary));
    }
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                              ReportElementDictionary beanToElementMap) {

    super.loadFromRomBean(romBean, beanToElementMap);

    RomView bean = (RomView) romBean;

    RomHeader beanHeader = bean.getHeader();
    if (beanHeader != null) {
      setHeader((Header) ReportElementFactory.makeReportElement(beanHeader, beanToElementMap));
    }
    
    // Sections are appended to the live list; any already present are kept.
    List<Section> listSection = getSections();

    List<RomSection> beanSections = bean.getSections();
    if (beanSections != null) {
      for (RomSection childRomSection : beanSections) {
        listSection.add((Section) ReportElementFactory.makeReportElement(childRomSection,
            beanToElementMap));
      }
    }
    
    setFixedBodyWidth(bean.getFixedBodyWidth());
    setFixedBodyHeight(bean.getFixedBodyHeight());
    // The name is set before the object, because setting an object clears the stored name.
    setRepresentativeVisual(bean.getRepresentativeVisual());

    RomRepresentativeVisualInterface representativeVisualObject = bean.getRepresentativeVisualObject();
    if (representativeVisualObject != null) {
      setRepresentativeVisualObject((RepresentativeVisualInterface) ReportElementFactory.makeReportElement(
          representativeVisualObject, beanToElementMap));
    } else {
      // Attempt to resolve representative visual name now, but may be
      // postponed until the name resolvers are executed after all objects have been
      // loaded.
      String representativeVisualName = getRepresentativeVisual();
      if (Utils.isNotEmpty(representativeVisualName)) {
        // Resolves the name at once if the element is already loaded; otherwise a resolver is
        // queued to run after loading.
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(representativeVisualName);
        if (unique != null) {
          setRepresentativeVisualObject((RepresentativeVisualInterface) unique);
        } else {
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, representativeVisualName) {
            // define the method for a callback
            @Override
            public void resolve(Map<String, ReportElement> names) {
              // If the name is still unknown at that point, the view keeps only the name.
              RepresentativeVisualInterface representativeVisual = (RepresentativeVisualInterface) names.get(getReference());
              if (representativeVisual != null) {
                ((View) getReferringElement()).setRepresentativeVisualObject(representativeVisual);
              }
            }
          });
        }
      }
    }

    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    View duplicateView = new View();
    return fillDeepCopy(copyArtifacts, duplicateView);
  }
  
  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
                                    throws ReportDeepCopyException {
    View duplicate = (View) super.fillDeepCopy(copyArtifacts, duplicateElement);
    
    if (getHeader() != null) {
      duplicate.setHeader((Header) getHeader().deepCopy(copyArtifacts));
    }
    
    for(Object subEl : getSections()) {
      Section nextSection = (Section) subEl;
      duplicate.getSections().add((Section) nextSection.deepCopy(copyArtifacts));
    }
    
    duplicate.setFixedBodyWidth(getFixedBodyWidth());
    duplicate.setFixedBodyHeight(getFixedBodyHeight());
    // As with loading, the name goes in before the object, since setting the object clears it.
    duplicate.setRepresentativeVisual(getRepresentativeVisual());
    
    if (representativeVisualObject != null) {
      duplicate.setRepresentativeVisualObject((RepresentativeVisualInterface) 
          representativeVisualObject.deepCopy(copyArtifacts));
    }
    
    return duplicate;
  }

  /**
   * Returns a List of Section objects directly owned by this View object. This is a live List
   * and changes to it affect the View object.
   * 
   * @return List The list of Section objects.
   */
  public List<Section> getSections() {
    return _sectionList;
  }

  /**
   * Returns a List of SASProcessContainer objects collected from the Sections of this View object.
   * 
   * @return List SASProcessContainer objects
   */
  public List getSASProcessContainers() {
    ArrayList sps = new ArrayList();

    // Containers are gathered section by section, in order.
    for (int i = 0; i < _sectionList.size(); i++) {
      Section section = _sectionList.get(i);
      List subsps = section.getSASProcessContainers();
      sps.addAll(subsps);
    }

    return sps;
  }

  @Override
  public List getChildren() {
    List children = super.getChildren();

    // Sections are added after the children returned by super.
    Utils.appendToList(children, _sectionList);

    return children;
  }

  /**
   * Sets the Sections of this View object
   * 
   * @param sections The new section list to use.
   */
  public void setSections(List sections) {
    // Guards against self-assignment, where clear would empty the very list being copied from.
    if (_sectionList == sections) {
      return;
    }
    _sectionList.clear();
    if (sections != null) {
      _sectionList.addAll(sections);
    }
  }

  /**
   * Gets the Section object with the specified name.
   * 
   * @param sectionName Name of the Section object to find.
   * 
   * @return Section The Section object or null if there is no Section named sectionName.
   */
  public Section getSectionByName(String sectionName) {
    for (Section s : getSections()) {
      if (((sectionName == null) && (s.getName() == null))
          || ((sectionName != null) && (sectionName.equals(s.getName())))) {
        return s;
      }
    }
    return null;
  }

  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    if (element instanceof RepresentativeVisualInterface) {
      if (hasReferenceTo(element.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasReferenceTo(String elementName) {
    // elementName must not be null.
    if (elementName.equals(getRepresentativeVisual())) {
      return true;
    }
    return false;
  }

  @Override
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
    // Uses the same purpose value that collectReferences records, and rebinds only when the old
    // element's name matches the current reference.
    if (fromElement instanceof RepresentativeVisualInterface
        && ((RepresentativeVisualInterface) fromElement).getName().equals(getRepresentativeVisual())
        && ReferenceByName.isMatchingPurpose(purpose, 1)) 
    {
      setRepresentativeVisualObject((RepresentativeVisualInterface) toElement);
    }
  }

  @Override
  public void collectReferences(List<ReferenceByName> collected) {
    // A reference is recorded whenever a name is available, either stored directly or taken from
    // the resolved object.
    if (getRepresentativeVisual() != null) {
      collected.add(new ReferenceByName(this, 
          getRepresentativeVisualObject(), getRepresentativeVisual(),
          1));
    }
  }
}
