package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.ReplacementVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Collection of utilities for handing cross references
 *
 */
public abstract class ReferenceUtils {

  //used to control debug printing - easier than using log levels?
  private static boolean listMissingReferenes = false;

  /**
   * Stateless use of reference collector.
   * @param start
   * @return return all cross references
   */
  public static List<ReferenceByName> collectReferencesByName(ReportElement start){
    List<ReferenceByName> results=null;

    ReferenceUtils.ReferenceFinder collector = new ReferenceUtils.ReferenceFinder(start);
    start.welcome(collector);

    // The finder prunes "*" references before returning, so wildcard references never appear in
    // the result.
    results = collector.getCollectedReferences(); //delegate to the collector

    return results;
  }

  /**
   * Stateless use of reference to collector.
   * @param start
   * @param reference
   * @return return all references
   */
  public static List<InternallyReferringInterface> collectReferencesTo(ReportElement start, String reference){
    // The constructor itself walks the tree from start; no separate welcome call is needed. A null
    // start leaves the list null, so this returns null rather than an empty list.
    ReferenceUtils.ReferenceToFinder collector = new ReferenceUtils.ReferenceToFinder(start, reference);
    return collector.getReferences(); //delegate to the collector
  }

  /**
   * Stateless use of reference to collector  returning a set.
   * @param start
   * @return return all cross references
   */
  public static Set<ReferenceByName> collectUniqueReferencesByName(ReportElement start){
    List<ReferenceByName> results=null;

    ReferenceUtils.ReferenceFinder collector = new ReferenceUtils.ReferenceFinder(start);
    start.welcome(collector);

    results = collector.getCollectedReferences(); //delegate to the collector

    // Duplicates collapse through ReferenceByName's equals and hashCode, so two references with
    // the same fields count once here.
    HashSet<ReferenceByName> uniqueReferences = new HashSet(results);

    return uniqueReferences;
  }

  /**
   * Get a map from Name (String) to NamedElementInterface
   * @param report - The report to map
   * @return Map from Name (String) to NamedElementInterface
   */
  public static HashMap collectElementNameMappings(SASReport report) {
    // Elements sharing a name overwrite each other, so the map holds only the last one visited per
    // name; unnamed elements all share the null key.
    ElementByNameFinder visitor = new ElementByNameFinder();
    report.welcome(visitor);
    return visitor.getElementMap();
  }

  /**
   * Collect, per in-memory resource name, the external references of the data items that are referenced.
   * @param start
   * @return map from resource name to the used data item external references
   */
    public static Map<String, Set<String>> collectUsedDataItems(ReportElement start) {
    Map<String, Set<String>> sbipToXrefs = new HashMap<>();

    List<ReferenceByName> results =null;

    ReferenceUtils.ReferenceFinder collector = new ReferenceUtils.ReferenceFinder(start);
    start.welcome(collector);

    results = collector.getCollectedReferences(); //delegate to the collector

     Map<?, ?> mappings = null;

      // Name lookup is only possible from a whole report; for any other start, references without
      // a resolved referent are skipped.
      if (start instanceof SASReport) {
          SASReport report = (SASReport)start;
          mappings = collectElementNameMappings(report);
      }

      for (ReferenceByName rbn : results) {
          NamedElementInterface referentElement = rbn.getReferentElement();
          // Prefer the referent already resolved on the reference and fall back to a name lookup
          // only when it is missing.
          if (referentElement == null && (rbn.getReference() != null) && mappings != null) {
              referentElement = (NamedElementInterface)mappings.get(rbn.getReference());
          }
          if (referentElement instanceof DataItem) {
              DataItem ditem = (DataItem) referentElement;
              // Only data items with a non-empty external reference are recorded, and only when an
              // ancestor data source has a named in-memory resource.
              if (Utils.isNotEmpty(ditem.getExternalReference(true))) {
                  DataSource ds = (DataSource) StructureUtils.getParent(ditem, DataSource.class);
                  if (ds != null && ds.getInMemoryResource() != null) {
                      String resourceName = ds.getInMemoryResource().getResourceName();
                      if (Utils.isNotEmpty(resourceName)){

                          Set<String> usedDataitemsForSbip = sbipToXrefs.get(resourceName);
                          if (usedDataitemsForSbip == null) {
                              usedDataitemsForSbip = new HashSet<>();
                          }
                          // Prints one line per recorded reference to standard output.
                          System.out.println(resourceName + "===>>>\n      " + rbn.getReferringElement() + " purpose:" + rbn.getPurpose() + " ===>>>> " +  ditem.getExternalReference(true));
                          usedDataitemsForSbip.add(ditem.getExternalReference(true));
                          // Putting back every time stores a newly created set; for an existing
                          // set it is a harmless overwrite.
                          sbipToXrefs.put(resourceName, usedDataitemsForSbip);
                      }
                  }
              }
          }
      }

    return sbipToXrefs;
  }


    /**
   * Count all the references that do not have a target in the map
   * @param report
   * @return number of broken references
   */
  public static int countMissingReferences(SASReport report){
    return countMissingReferences(report, false);
  }

  /**
   * Return count of broken references, also print list to system.out.
   * @param report
   * @return number of broken references
   */
  public static int countMissingReferentsVerbose(SASReport report){
    return countMissingReferences(report, true);
  }

  /**
   * Determine if this report element has any cross references from other report elements
   * @param report -- the report to search
   * @param element - the element to find incoming references to
   * @return true if referenced by other elements in the report
   */
  public static boolean isNamedReportElementReferenced(SASReport report, NamedElementInterface element){
    return isNamedReportElementReferenced(report,element.getName());
  }

  /**
   * Determine if this report element has any cross references from other report elements
   * @param report -- the report to search
   * @param name the name to search for
   * @return true if referenced by other elements in the report
   */
  public static boolean isNamedReportElementReferenced(SASReport report, String name){
    // Wildcard references are already pruned, so asking about "*" returns false.
    Set<ReferenceByName> references =  ReferenceUtils.collectUniqueReferencesByName(report);
    for (ReferenceByName reference : references) {
      String nameReferenced = reference.getReference();
      // assumes that I never tag on a word to an existing name in a foolish attempt to
      // build another target -- styles might cause this but I believe there is detection at that level
      if (nameReferenced != null && nameReferenced.equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Find all the elements in the report that have names (which means they could be targets) but have no
   * sources (which means that nothing points to them).
   * @param report
   * @return List of ReportElements that are not referenced but could be.
   */
  public static List<ReportElement> collectUnreferencedReportElements(SASReport report){
    // Orphans are detected by object identity of referents, not by name, so a reference resolved
    // only by name does not mark its target as referenced.
    List<ReportElement> orphans = new ArrayList();
    ElementByNameFinder mappingVisitor = new ElementByNameFinder();
    report.welcome(mappingVisitor);
    HashMap map = mappingVisitor.getElementMap();
    // Values come from the name map, so of several elements with the same name only the last
    // visited is checked.
    Collection namedElements = map.values(); //All the element with a NamedElementInterface
    Set<ReferenceByName> references = ReferenceUtils.collectUniqueReferencesByName(report);
    HashMap referencedReportElements = new HashMap();
    for (ReferenceByName reference : references) {
      NamedElementInterface element = reference.getReferentElement();
      referencedReportElements.put(element, true);
    }
    for (Object namedElement : namedElements) {
      // Missing key means no reference points at this element object.
      if(referencedReportElements.get((namedElement))==null){
        orphans.add((ReportElement)namedElement);
      }
    }
    return orphans;
  }

  /**
   * Find all the named elements in the report whose name is missing.
   * @param report
   * @return List of all NamedElement that missing their name.
   */
  public static List<ReportElement> collectUnnamedNamedElements(SASReport report){
    List<ReportElement> unnamed = new ArrayList();
    ElementByNameFinder mappingVisitor = new ElementByNameFinder();
    report.welcome(mappingVisitor);
    HashMap map = mappingVisitor.getElementMap();
    Collection namedElements = map.values(); //All the element with a NamedElementInterface
    for (Object namedElement : namedElements) {
      NamedElementInterface el = (NamedElementInterface)namedElement;
      // All unnamed elements share the null key in the map, so at most one unnamed element is ever
      // reported.
      if(el.getName()==null){
        unnamed.add((ReportElement)namedElement);
      }
    }
    return unnamed;
  }

  /**
   * return a list of names.
   * @param report
   * @return names of the unreferenced report elements
   */
  public static List collectUnreferencedReportElementNames(SASReport report){
    List elements = ReferenceUtils.collectUnreferencedReportElements(report);
    List names = new ArrayList(elements.size());
    for(Object element:elements){
      names.add(((NamedElementInterface)element).getName());
    }
    return names;
  }

  //Collector
  public static class ReferenceFinder extends ReportElementVisitorUtils.BaseVisitor {
      private List<ReferenceByName> references; //collect all references by name

      ReferenceFinder (ReportElement startingPoint){
        if (startingPoint != null) {
          // Null start leaves the list null, and getCollectedReferences would then throw in
          // pruneWildCards.
          references =  new LinkedList(); //collect all found objects
        }
      }

    /**
     * collected references
     * @return list of references
     */
    public List<ReferenceByName> getCollectedReferences() {
      pruneWildCards();
      return references;
    }

    public int getCount() {
      pruneWildCards();
      // The null check is never reached when references is null, because pruneWildCards has
      // already dereferenced it.
      return (references != null) ? references.size() : 0;
    }

      //drop references whose name is the wild card
      private void pruneWildCards(){
        int len = references.size();
        // Iterates backwards so removal by index does not shift entries still to be checked; on a
        // LinkedList each get and remove walks the list.
        for(int n = len-1;n>=0;n--){
          ReferenceByName ref = references.get(n);
          if("*".equals(ref.getReference())){
            references.remove(n);
          }
        }
      }
      @Override
      public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
        ReportElementVisitorInterface.Continuation cont = super.visit(reportElement);

        // Only elements the base visitor lets through contribute references; the continuation is
        // returned unchanged either way.
        if(cont != ReportElementVisitorInterface.Continuation.stop){ //supress iteration when stoped
          if(reportElement instanceof InternallyReferringInterface){
            InternallyReferringInterface possible = (InternallyReferringInterface)reportElement;
            possible.collectReferences(references);
          }
        }
        return cont;
      }
    }

  //Collector
  public static class ReferenceToFinder extends ReportElementVisitorUtils.BaseVisitor {
      private String referenceName;
      private List<InternallyReferringInterface> references; //collect all references to this name

    ReferenceToFinder (ReportElement startingPoint, String reference){
        if (startingPoint != null) {
          references =  new ArrayList(); //collect all found references
          this.referenceName = reference;
          // Collection happens during construction, so the list is complete as soon as the
          // constructor returns.
          startingPoint.welcome(this);
        }
      }

    /**
     * collected references
     * @return list of references
     */
    public List<InternallyReferringInterface> getReferences() {
      return references;
    }


    @Override
      public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
        ReportElementVisitorInterface.Continuation cont = super.visit(reportElement);
        if(cont != ReportElementVisitorInterface.Continuation.stop){ //supress iteration when stoped
          if(reportElement instanceof InternallyReferringInterface){
            if(((InternallyReferringInterface)reportElement).hasReferenceTo(referenceName)){
              references.add((InternallyReferringInterface)reportElement);
            }
          }
        }
        return cont;
      }
    }

  public static void pruneWildCards(List<ReferenceByName> references){
    int len = references.size();
    // Same backward removal as the finder's own pruning, for lists collected elsewhere.
    for(int n = len-1;n>=0;n--){
      ReferenceByName ref = references.get(n);
      if("*".equals(ref.getReference())){
        references.remove(n);
      }
    }
  }

  public static void replaceReferences(ReportElement start, NamedElementInterface oldReferent, NamedElementInterface newReferent){
      ReplacementVisitor.Replacement replacement = new ReplacementVisitor.Replacement(oldReferent, newReferent);
      ReplacementVisitor vis = new ReplacementVisitor(replacement,0);
      start.welcome(vis);
    }

  public static class ElementByNameFinder extends ReportElementVisitorUtils.BaseVisitor{
    HashMap<String, NamedElementInterface> map = new HashMap(); //NamedElements by name

    @Override
    public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
      if(reportElement instanceof NamedElementInterface){
        NamedElementInterface el = (NamedElementInterface)reportElement;
        String name = el.getName();
        // A later element with the same name replaces the earlier one.
        map.put(name,el);
      }
      // Always continues, so every element in the tree is visited regardless of depth.
      return ReportElementVisitorInterface.Continuation.next;
    }
    public HashMap<String, NamedElementInterface> getElementMap(){return map;}
  }

  /**
   * Compute the name of the composed style
   * #parentName .currentReference
   *
   * @param el -- current element to get parent from
   * @param currentReference -- the current name of the element
   * @return new constructed String representing reference
   */
  public static String computeComposedStyleString(ReportElement el, String currentReference) {
    // Starts from the parent so the element's own name is never used; for example a parent named
    // "p1" and reference "s" give "#p1 .s". With no named ancestor the reference is returned
    // unchanged.
    el = el.getParent();
    while (el != null) {
      if (el instanceof NamedElementInterface) {
        String parentName = ((NamedElementInterface)el).getName();
        return "#" + parentName + " ." + currentReference;
      }
      el = el.getParent();
    }
    return currentReference;
  }

  /**
   * Count all the references that do not have a target in the map
   * @param report
   * @return number of broken references
   */
  private static int countMissingReferences(SASReport report, boolean verbose) {
    int numFailures = 0;
    ElementByNameFinder mappingVisitor = new ElementByNameFinder();
    report.welcome(mappingVisitor);
    HashMap nameToElementMap = mappingVisitor.getElementMap(); //All the element with a NamedElementInterface
    Set<ReferenceByName> referenceByNameSet = ReferenceUtils.collectUniqueReferencesByName(report);

    //check each reference against objectMap and nameToElementMap
    for (ReferenceByName reference : referenceByNameSet) {
      InternallyReferringInterface from = reference.getReferringElement();
      NamedElementInterface to = reference.getReferentElement();
      String toString = reference.getReference();
      // Names the referring element for the message: named elements use class and name, and a
      // toString like "{Foo x}" is cut to "Foo".
      String fromName = from.toString();
      if(from instanceof NamedElementInterface){
        fromName = from.getClass().getSimpleName()+" "+ ((NamedElementInterface)from).getName();
      }else if(fromName.startsWith("{")){
        int pos = fromName.indexOf(' ');
        if(pos>0){fromName = fromName.substring(1,pos);}
      }

      // Falls back to a name lookup, so a reference resolves if either the object or the name is
      // known.
      if(to==null){
        Object obj = nameToElementMap.get(toString);
        to = (NamedElementInterface) obj;
      }
      //check for the direct object reference, should be from any of the fields when hasReferenceTo(to) is true
      boolean foundObject = (to != null && from.hasReferenceTo(to));
      //check for a reference by name
      boolean foundName = (toString != null && from.hasReferenceTo(toString));
      // A reference is only sound when the referrer holds both the object and the name.
      boolean okay = foundObject && foundName;
      if(!okay){
        numFailures++;
      }

      if(!okay || verbose){
        // Sound references get a blank prefix and broken ones " * ", shown only in verbose output.
        String message = (okay)?"   ":" * ";
        message += fromName+" -> "+toString;
        if(okay){
          System.out.println(message);
        }else{
          if(!foundObject){
            message += " <- Not found ";
          }
          if(!foundName){
            message += "<- Name not found ";
          }
          // A found object whose name differs from the reference text is reported as a name
          // mismatch.
          if(foundObject && !(Objects.equals(toString, to.getName()))){
            message += "<- Names do not match: "+toString+" vs. "+to.getName()+")";
          }
          // Failure messages print only when the static flag is set, independent of verbose.
          if(listMissingReferenes){System.out.println(message);}
        }
      }
    }
    return numFailures;
  }
}
