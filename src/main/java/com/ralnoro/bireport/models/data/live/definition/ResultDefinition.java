/*
 * Holds the settings of one result definition: purpose, maximum rows with its behavior and lookup
 * tag, output format, and the synthetic items it refers to. Most string settings are checked
 * against the tags of a nested enum before they are stored; purpose is stored whatever its value.
 * Synthetic items are kept either as a name list or as a resolved object list, and the two lists
 * are kept in step. The class converts to and from report object model beans, deep copies itself,
 * and reports its name references. Inherited query and data source setters never store a value and
 * report an override error for any non-null argument.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ResultDefinition element
 */

public class ResultDefinition extends DataDefinition implements UniquelyNamedElementInterface, SemanticValidationInterface, InternallyReferringInterface {


  /**
   * A maxRows of -1 is the default and is accepted, as is zero; only values below -1 warn. For
   * example, -5 produces a warning with the text "-5".
   */
  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    if (getMaxRows() < -1) {
      sve.warnFromResource(this, "semantics.ResultDefinition.maxRows.fmt", "" + getMaxRows());
    }
  }


/**
 * Stores the raw tag string rather than the enum, so null means unset.
 */
private String maxRowsLookup;

public String getMaxRowsLookup() {
  return maxRowsLookup;
}

public void setMaxRowsLookup(String arg) {
  setMaxRowsLookup(arg, false);
}

/**
 * Null is stored as given and clears the setting. An unknown tag goes to reportInvalidArgument
 * with the comma-joined valid tags, and the field keeps its previous value.
 */
public void setMaxRowsLookup(String arg, boolean suppressErrors) {
  if (arg != null && ! MaxRowsLookup.matchesKey(arg)) {
    reportInvalidArgument("bireport.models.data.live.definition.resultDefinition.maxRowsLookup.fmt", arg, MaxRowsLookup.list(), suppressErrors);
  } else {
    maxRowsLookup = arg;
  }
}

/**
 * Tags are matched by exact, case-sensitive equality, so "ListTable" is not a match for
 * "listTable".
 */
public static enum MaxRowsLookup {
  LIST_TABLE("listTable"),
  CROSSTAB("crosstab"),
  BUTTON_BAR("buttonBar"),
  CUSTOM_CONTENT("customContent"),
  DROPDOWN("dropdown"),
  LIST("list"),
  TEXT_INPUT("textInput"),
  GRAPH_DEFAULT("graphDefault"),
  BUBBLE("bubble"),
  GEO_BUBBLE("geoBubble"),
  GEO_SCATTER("geoScatter"),
  GEO_REGION("geoRegion"),
  GEO_HEATMAP("geoHeatmap"),
  GEO_CONTOUR("geoContour"),
  HEATMAP("heatmap"),
  TIME_SERIES("timeSeries"),
  KPI("kpi"),
  HEATBOX("heatbox"),
  DUAL_AXIS_TIME_SERIES("dualAxisTimeSeries"),
  SCATTER("scatter"),
  TREE_MAP("treeMap"),
  WORD_CLOUD("wordCloud");

  private String tag;

  private MaxRowsLookup(String lookupKey) {
    tag = lookupKey;
  }

  public String getTag() { return tag; }

  /**
   * A null key never matches, because each tag's equals(null) is false and lookup then returns
   * null.
   */
  public static boolean matchesKey(String key) {
    return lookup(key) != null;
  }

  /**
   * Joins the tags in declaration order with ", " between them, but never before the first tag.
   */
  public static String list() {
    StringBuilder sb = new StringBuilder();
    for (MaxRowsLookup dt : MaxRowsLookup.values()) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(dt.tag);
    }
    return sb.toString();
  }

  /**
   * A linear scan over values(); it returns null rather than throwing when no tag matches.
   */
  public static MaxRowsLookup lookup(String tag) {
    for (MaxRowsLookup maxRowsLookup : MaxRowsLookup.values()) {
      if (maxRowsLookup.tag.equals(tag)) {
        return maxRowsLookup;
      }
    }
    return null;
  }
}

private String purpose;

public String getPurpose() {
  return purpose;
}

public void setPurpose(String arg) {
  // Unlike the other one-argument setters, this passes true for suppressErrors.
  setPurpose(arg, true);
}


/**
 * The check has no effect: any string, including a tag outside PurposeType, is stored.
 */
public void setPurpose(String arg, boolean suppressErrors) {
  if (arg != null && ! PurposeType.matchesKey(arg)) {
    // unknown purposes are accepted as well
  }
  purpose = arg;
}

public static enum PurposeType {
  PRIMARY("primary"),
  GENERATED_XREFS("generatedXrefs"),
  SCORE_CODE("scoreCode"),
  SUMMARY_STATISTICS("summaryStatistics"),
  BIN_INFO("binInfo"),
  ANALYSIS("analysis"),
  DEPENDENT_VAR_OUTPUT_INFO("dependentVarOutputInfo"),
  ABOUT_OUTPUT_INFO_GROUP("aboutOutputInfoGroup"),
  VARIABLE_OUTPUT_INFO("variableOutputInfo"),
  EVENT_LABEL("eventLabel"),
  EVENT_STRING("eventString"),
  LIFT_GROUP("liftGroup"),
  PERCENTILE("percentile"),
  MODEL("model"),
  LIFT("lift"),
  LANGUAGES("languages"),
  referenceLines("referenceLines");

  private String tag;

  private PurposeType(String lookupKey) {
    tag = lookupKey;
  }

  public String getTag() { return tag; }

  public static boolean matchesKey(String key) {
    return lookup(key) != null;
  }

  public static String list() {
    StringBuilder sb = new StringBuilder();
    for (PurposeType dt : PurposeType.values()) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(dt.tag);
    }
    return sb.toString();
  }

  public static PurposeType lookup(String tag) {
    for (PurposeType purpose : PurposeType.values()) {
      if (purpose.tag.equals(tag)) {
        return purpose;
      }
    }
    return null;
  }
}

private String format;

public String getFormat() {
  return format;
}

public void setFormat(String arg) {
  setFormat(arg, false);
}


/**
 * Only the exact tags "CSV" and "JSONX" are accepted, so "csv" is reported and not stored.
 */
public void setFormat(String arg, boolean suppressErrors) {
  if (arg != null && ! Format.matchesKey(arg)) {
    reportInvalidArgument("bireport.models.data.live.definition.resultDefinition.format.fmt", arg, Format.list(), suppressErrors);
  } else {
    format = arg;
  }
}

public static enum Format {
  CSV("CSV"),
  JSONX("JSONX");

  private String tag;

  private Format(String lookupKey) {
    tag = lookupKey;
  }

  public String getTag() { return tag; }

  public static boolean matchesKey(String key) {
    return lookup(key) != null;
  }

  public static String list() {
    StringBuilder sb = new StringBuilder();
    for (Format dt : Format.values()) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(dt.tag);
    }
    return sb.toString();
  }

  public static Format lookup(String tag) {
    for (Format format : Format.values()) {
      if (format.tag.equals(tag)) {
        return format;
      }
    }
    return null;
  }
}

/**
 * Two views of the same references. While the object list has entries, names are derived from the
 * objects and the stored names are usually cleared. Otherwise the stored names stand alone until
 * they are resolved.
 */
private List<String> syntheticItemsNameList = new ArrayList<String>(2);
private List<SyntheticItems> syntheticItemsObjectList = new ArrayList<SyntheticItems>(2);
private List<SyntheticItems> emptyObjectList = new ArrayList<SyntheticItems>();

/**
 * With objects present this returns a fresh list, so changes to it are lost. Otherwise it returns
 * the live stored list, which loadFromRomBean and fillDeepCopy add names to directly.
 */
public List<String> getSyntheticItemsNameList() {
  if (Utils.isNotEmpty(syntheticItemsObjectList)) {
    return createListOfObjectNames();
  } else {
    return syntheticItemsNameList;
  }
}

/**
 * The identity check prevents clearing the caller's list before copying it. Stored names are
 * cleared before the comparison. Objects are therefore dropped only when the new names differ from
 * the names of the current objects. For example, objects [A, B] with arg [A, B] keep the objects,
 * while arg [C] clears them.
 */
public void setSyntheticItemsNameList(List<String> arg) {
  if (syntheticItemsNameList == arg) return;
  syntheticItemsNameList.clear();
  boolean removeObjects = Utils.isNotEmpty(arg) && ! arg.equals(getSyntheticItemsNameList());
  if (removeObjects) {
    syntheticItemsObjectList.clear();
  }
  syntheticItemsNameList.addAll(arg);
}

/**
 * Replaces the whole name list with a one-element list; it does not append.
 */
public void setSyntheticItemsName(String item) {
  ArrayList<String> tmp = new ArrayList<String>();
  tmp.add(item);
  setSyntheticItemsNameList(tmp);
}

public List<SyntheticItems> getSyntheticItemsObjectList() {
  return syntheticItemsObjectList;
}

/**
 * Links the synthetic items of every stored name, in name order, when all of them are in names;
 * when any name is missing, the object list is left as it is and the names alone stand.
 */
public void resolveSyntheticItemsObjectList(Map<String, ReportElement> names) {
  List<SyntheticItems> resolved = new ArrayList<SyntheticItems>();
  for (String n : syntheticItemsNameList) {
    SyntheticItems dd = (SyntheticItems) names.get(n);
    // Returning before the clear means a partial resolution never replaces the objects already
    // linked. The cast fails if a name maps to an element of another type.
    if (dd == null) return;
    resolved.add(dd);
  }
  syntheticItemsObjectList.clear();
  syntheticItemsObjectList.addAll(resolved);
}

/**
 * The entries are copied into this element's own list. Stored names are cleared only when the
 * result is non-empty, so setting an empty object list leaves the names in place.
 */
public void setSyntheticItemsObjectList(List<SyntheticItems> arg) {
  if (syntheticItemsObjectList == arg) return;
  syntheticItemsObjectList.clear();
  if (Utils.isNotEmpty(arg)) {
    syntheticItemsObjectList.addAll(arg);
  }
  if (Utils.isNotEmpty(syntheticItemsObjectList)) {
    syntheticItemsNameList.clear();
  }
}

/**
 * Keeps the objects' order, so each name shares its index with its object, which collectReferences
 * relies on.
 */
private List<String> createListOfObjectNames() {
  List<String> nameList = new ArrayList<String>();
  for (SyntheticItems obj : syntheticItemsObjectList) {
    nameList.add(obj.getName());
  }
  return nameList;
}

private String maxRowsBehavior;

public String getMaxRowsBehavior() {
  return maxRowsBehavior;
}

public void setMaxRowsBehavior(String arg) {
  setMaxRowsBehavior(arg, false);
}


public void setMaxRowsBehavior(String arg, boolean suppressErrors) {
  if (arg != null && ! MaxRowsBehaviorType.matchesKey(arg)) {
    reportInvalidArgument("bireport.models.resultDefinition.maxRowsBehavior.fmt", arg, MaxRowsBehaviorType.list(), suppressErrors);
  } else {
    maxRowsBehavior = arg;
  }
}

public static enum MaxRowsBehaviorType {
  BEHAVIOR_TRUNCATE("truncate"),
  BEHAVIOR_SILENTLY_TRUNCATE("silentlyTruncate"),
  BEHAVIOR_NO_DATA("noData");

  private String tag;

  private MaxRowsBehaviorType(String lookupKey) {
    tag = lookupKey;
  }

  public String getTag() { return tag; }

  public static boolean matchesKey(String key) {
    return lookup(key) != null;
  }

  public static String list() {
    StringBuilder sb = new StringBuilder();
    for (MaxRowsBehaviorType dt : MaxRowsBehaviorType.values()) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(dt.tag);
    }
    return sb.toString();
  }

  public static MaxRowsBehaviorType lookup(String tag) {
    for (MaxRowsBehaviorType maxRowsBehavior : MaxRowsBehaviorType.values()) {
      if (maxRowsBehavior.tag.equals(tag)) {
        return maxRowsBehavior;
      }
    }
    return null;
  }
}

/**
 * The default of -1 is what getMaxRows falls back to when nothing has been set.
 */
public static final long maxRowsDefault = -1;

private Long maxRows;

/**
 * getMaxRows hands the stored value and the default to coerce. getMaxRowsAsLong returns the raw
 * value, which may be null, so bean transfer and copying keep an unset value unset.
 */
public long getMaxRows() { return coerce(maxRows, maxRowsDefault); }

public Long getMaxRowsAsLong() {
  return maxRows;
}

public void setMaxRows(long arg) {
  this.maxRows = arg;
}

public void setMaxRows(Long arg) {
  this.maxRows = arg;
}



/************************************
 * Report Object Model Bean Methods *
 ************************************/

@Override
public com.ralnoro.bireport.models.rom.iface.RomReportElementInterface makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary dictionary) {

  // A bean already registered under this element's key is reused, so one element maps to one bean.
  if (dictionary.containsKey(getKey())) {
    return dictionary.get(getKey());
  }

  com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition newResultDefinitionBean = new com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition();
  fillRomBean(newResultDefinitionBean, dictionary);
  return newResultDefinitionBean;
}


@Override
public void fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface createdBean, com.ralnoro.bireport.models.names.BeanElementDictionary dictionary) {
  // Each synthetic item is converted through the same dictionary, so items shared with other
  // elements reuse their beans. The names are copied because the getter may return the live list.
  // When objects exist, the names are the objects' names, so the bean receives both.
  super.simpleFillRomBean(createdBean, dictionary);
  com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition bean = (com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition) createdBean;

  bean.setName(getName());
  bean.setPurpose(getPurpose());
  bean.setMaxRowsBehavior(getMaxRowsBehavior());
  bean.setMaxRows(getMaxRowsAsLong());
  bean.setMaxRowsLookup(getMaxRowsLookup());
  bean.setFormat(getFormat());

  List<com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems> listRomSyntheticItems = new ArrayList<com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems>();
  for (SyntheticItems element : getSyntheticItemsObjectList()) {
    listRomSyntheticItems.add((com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems) element.makeRomBean(dictionary));
  }
  bean.setSyntheticItemsObjectList(listRomSyntheticItems);
  List<String> syntheticItemsNames = new ArrayList<String>(getSyntheticItemsNameList());
  if (Utils.isNotEmpty(syntheticItemsNames)) bean.setSyntheticItemsNameList(syntheticItemsNames);

}

@Override
public ReportElementInterface loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface romBean, com.ralnoro.bireport.models.names.ReportElementDictionary beanToElementMap) {

  // Values go through the normal setters, so an invalid tag in the bean is reported just as it
  // would be on direct input.
  super.simpleLoadFromRomBean(romBean, beanToElementMap);
  com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition bean = (com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition) romBean;

  setName(bean.getName());
  setPurpose(bean.getPurpose());
  setMaxRowsBehavior(bean.getMaxRowsBehavior());
  // The boxed getter keeps a missing maxRows as null instead of turning it into -1.
  setMaxRows(bean.getMaxRowsAsLong());
  setMaxRowsLookup(bean.getMaxRowsLookup());
  setFormat(bean.getFormat());

  // Here the getter returns the live field, so elements built by the factory are appended to this
  // element's own object list.
  List<com.ralnoro.bireport.models.data.live.definition.SyntheticItems> listSyntheticItems = getSyntheticItemsObjectList();
  List<com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems> listRomSyntheticItems = bean.getSyntheticItemsObjectList();
  // When the bean carries objects, its names are not loaded; the names path runs only when there
  // are no bean objects.
  if (Utils.isNotEmpty(listRomSyntheticItems) && listSyntheticItems != null) {
    for (com.ralnoro.bireport.models.rom.data.live.definition.RomSyntheticItems romSyntheticItems : listRomSyntheticItems) {
      listSyntheticItems.add((com.ralnoro.bireport.models.data.live.definition.SyntheticItems) ReportElementFactory.makeReportElement(romSyntheticItems, beanToElementMap));
    }
  } else {
    // The object list is empty here, so this is the live stored name list and the names added
    // below persist.
    List<String> listNames = getSyntheticItemsNameList();
    List<String> listRomNames = bean.getSyntheticItemsNameList();
    if (listNames != null && listRomNames != null) {
      for (String s : listRomNames) {
        // Null and empty names are skipped, so they never create a reference or a resolver.
        if (Utils.isNotEmpty(s)) {
          listNames.add(s);
          // A name already in the dictionary is linked at once; otherwise linking is postponed
          // until all names are known, so forward references still resolve. Objects are kept only
          // when every name resolves, in name order; otherwise the names alone are kept.
          UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(s);
          if (unique != null) {
            syntheticItemsObjectList.add((SyntheticItems) unique);
          } else {
            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) {
              @Override
              public void resolve(Map<String, ReportElement> names) {
                // The target is cast from the referring element rather than captured, so the
                // resolver rebuilds the objects of whatever element it was registered with.
                ((ResultDefinition)getReferringElement()).resolveSyntheticItemsObjectList(names);
              }
            });
          }
        }
      }
      // An unresolved name leaves fewer objects than names. The partial object list is then
      // discarded, and the postponed resolver later links them all at once. For example, with
      // names [A, B] where only A is known, [A] is cleared here.
      if (syntheticItemsObjectList.size() != syntheticItemsNameList.size()) {
        syntheticItemsObjectList.clear();
      }
    }
  }

  return this;
}

/****************************************
 * End Report Object Model Bean Methods *
 ****************************************/

/*************************************
 * Deep Copy Methods *
 *************************************/
@Override
public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
  // The empty instance is filled through fillDeepCopy, the same path that copies into any given
  // duplicate.
  ResultDefinition duplicate = new ResultDefinition();
  return fillDeepCopy(copyArtifacts, duplicate);
}

@Override
public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
  // The superclass copies the shared fields first; the fields of this class are copied after it.
  ResultDefinition dup = (ResultDefinition)super.simpleFillDeepCopy(copyArtifacts, duplicateElement);
  dup.setPurpose(getPurpose());
  dup.setMaxRowsBehavior(getMaxRowsBehavior());
  dup.setMaxRows(getMaxRowsAsLong());
  dup.setMaxRowsLookup(getMaxRowsLookup());
  dup.setFormat(getFormat());

  // Objects take priority: each item is deep copied through copyArtifacts. Names are copied only
  // when there are no objects.
  if (Utils.isNotEmpty(syntheticItemsObjectList)) {
      List<SyntheticItems> otherSyntheticItemsList = dup.getSyntheticItemsObjectList();
      if (otherSyntheticItemsList != null) {
          for (SyntheticItems nextResultDefinition : getSyntheticItemsObjectList()) {
              otherSyntheticItemsList.add((SyntheticItems)nextResultDefinition.deepCopy(copyArtifacts));
          }
      }
  } else if (Utils.isNotEmpty(syntheticItemsNameList)) {
      // The duplicate holds no objects at this point, so its getter returns the live name list and
      // addAll stores the names in it.
      List<String> otherNameList = dup.getSyntheticItemsNameList();
      if (otherNameList != null) {
          otherNameList.addAll(syntheticItemsNameList);
      }
  }
  return dup;
}

/***********************
 * References by name  *
 **********************/
@Override
public boolean hasReferenceTo(NamedElementInterface element) {
  // Compares against the names derived from objects when they exist, and otherwise against the
  // stored names, before asking the superclass.
  if (element == null) return false;
  for (String name : getSyntheticItemsNameList()) {
    if (element.getName().equals(name)) return true;
  }
  return super.hasReferenceTo(element);
}
@Override
public boolean hasReferenceTo(String elementName) {
  // Same check by name alone, then the superclass.
  for (String name : getSyntheticItemsNameList()) {
    if (elementName.equals(name)) return true;
  }
  return super.hasReferenceTo(elementName);
}
@Override
public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
  // Purpose 1 is the code that collectReferences gives synthetic item references. Each object
  // whose name matches is replaced in place, keeping its position. The stored names are cleared so
  // the names follow the new objects. When only names are stored, the loop finds nothing to
  // replace.
  super.changeReferences(fromElement, toElement, purpose);
  if (fromElement instanceof SyntheticItems && ReferenceByName.isMatchingPurpose(purpose, 1)) {
      String fromElementName = ((SyntheticItems)fromElement).getName();
      for (int i = 0; i < syntheticItemsObjectList.size(); i++) {
          SyntheticItems syntheticItems = syntheticItemsObjectList.get(i);
          if (syntheticItems != null && fromElementName.equals(syntheticItems.getName())) {
               syntheticItemsObjectList.set(i, (SyntheticItems)toElement);
               syntheticItemsNameList.clear();
          }
      }
  }
}
@Override
public void collectReferences(List<ReferenceByName> collected) {
  super.collectReferences(collected);
  List<String> names = getSyntheticItemsNameList();
  // One reference is collected per non-null name, paired by index with the object at the same
  // position. The object is null when the object list is shorter, as it is when only names are
  // stored.
  for (int i = 0; i < names.size(); i++) {
    if (names.get(i) == null) continue;
    SyntheticItems referent = syntheticItemsObjectList.size() > i ? syntheticItemsObjectList.get(i) : null;
    collected.add(new ReferenceByName(ResultDefinition.this, referent, names.get(i), 1));
  }
}
/***************************
 * End References by name  *
 **************************/

@Override
public void setBusinessItems(BusinessItems arg) {
  // These settings do not apply to a result definition. A non-null value is reported and never
  // stored, while null passes without effect.
  if (arg != null) reportOverrideError("ResultDefinition", "businessItems");
}
@Override
public void setDataSourceReference(String arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "dataSource");
}
@Override
public void setMultidimensionalQueryList(List<MultidimensionalQuery> arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "MultiDimensionalQuery");
}
@Override
public void setPluggableQuery(PluggableQuery arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "PluggableQuery");
}
@Override
public void setProceduralQuery(ProceduralQuery arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "ProceduralQuery");
}
@Override
public void setRelationalQueryList(List<RelationalQuery> arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "RelationalQuery");
}
@Override
public void setType(String arg) {
  if (arg != null) reportOverrideError("ResultDefinition", "type");
}
@Override
public void setType(String arg, boolean suppressErrors) {
  // suppressErrors is ignored; a non-null type is always reported.
  if (arg != null) reportOverrideError("ResultDefinition", "type");
}

}
