/*
 * Models a substitution text span. The span is filled either from a named user-supplied key or,
 * when a value type is set, from report variables. Variables are kept twice: as plain names and as
 * resolved business-item objects. Once objects are present they take precedence, and the name list
 * is then cleared or derived from them. Conversion to and from the ROM bean form, deep copying and
 * reference renaming all keep that pairing, and loading by name can defer object lookup to a
 * resolver that runs later.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.text.RomSubstitution;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Model of substitution text spans in the report.
 */

public class Substitution extends ReportElement
  implements InternallyReferringInterface, SemanticValidationInterface {

  /**
   * Check for semantic validation errors. Notes that must be a key OR a list of variables. Warnings are generated otherwise.
   *
   * @param sve
   */
  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // A span with neither a value type nor a key has nothing to substitute, so it is reported as a
    // warning.
    if (valueType == null && substitutionKey == null) {
      sve.warnFromResource(this, "semantics.Substitution.needKey.txt");
    }
    // Only resolved variable objects are counted here, so a span that carries variable names but
    // no objects yet still gets this warning.
    if (valueType != null && itemsObjectList.size() == 0) {
      sve.warnFromResource(this, "semantics.Substitution.needVariables.txt");
    }
  }

  /**
   * Type of value, currently only dynamic span.
   */
  private String valueType;

  public String getValueType() {
    return valueType;
  }


  public void setValueType(String valueType) {
    // The single-argument form is the strict one: it always passes lenient as false.
    setValueType(valueType, false);
  }

  public void setValueType(String valueType, boolean lenient) {
    // Null is always accepted and clears the type. A non-null value must equal a ValueType tag,
    // currently only "label". A rejected value goes to reportInvalidArgument together with the
    // list of valid tags and the lenient flag, and the field keeps its previous value.
    if (valueType != null && !ValueType.matchesKey(valueType)) {
      reportInvalidArgument("bireport.models.text.substitution.valueType.fmt", valueType, ValueType.list(), lenient);
    } else {
      this.valueType = valueType;
    }
  }

  public enum ValueType {
    DYNAMIC_SPAN_VALUE_TYPE("label");

    private String tag;

    ValueType(String key) {
      tag = key;
    }

    public String getTag() {
      return tag;
    }

    /**
     * confirm value type is valid
     * @param key
     * @return
     */
    public static boolean matchesKey(String key) {
      return lookup(key) != null;
    }

    public static String list() {
      // Joins the tags with ", " for the invalid-argument message; with the single constant this
      // yields just "label".
      StringBuilder sb = new StringBuilder();
      for (ValueType dt : ValueType.values()) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(dt.tag);
      }
      return sb.toString();
    }

    /**
     * Look up the value type by key
     *
     * @param tag key
     * @return corresponding ValueType, or null if none matches
     */
    public static ValueType lookup(String tag) {
      // This is a linear scan on exact, case-sensitive tag equality. A null argument matches
      // nothing and yields null, since equals(null) is false.
      for (ValueType valueType : ValueType.values()) {
        if (valueType.tag.equals(tag)) {
          return valueType;
        }
      }
      return null;
    }
  }

  /**
   * Name of a user-provided substitution value.
   */
  private String substitutionKey;

  public String getSubstitutionKey() {
    return substitutionKey;
  }

  public void setSubstitutionKey(String substitutionKey) {
    this.substitutionKey = substitutionKey;
  }

  /**
   * Names of dynamic report text variables used to establish a single substitution.
   */
  private List<String> itemsList = new ArrayList<String>(2);
  /**
   * These are the resolved variable objects; when non-empty they override itemsList in
   * getVariablesList and in the checks of several methods below.
   */
  private List<BusinessItemReferentInterface> itemsObjectList = new ArrayList<BusinessItemReferentInterface>(2);

  /**
   * @return list of variable names
   */
  public List<String> getVariablesList() {
    // When objects exist, a fresh list of their names is returned, so edits to it are lost.
    // Otherwise the live itemsList is returned, and callers such as fillDeepCopy append to it
    // directly.
    if (Utils.isNotEmpty(itemsObjectList)) {
      //convert object list to name list
      List<String> nameList = new ArrayList<String>();
      for (BusinessItemReferentInterface obj : itemsObjectList) {
        nameList.add(obj.getName());
      }
      return nameList;
    }
    return itemsList;
  }

  public void setVariablesList(List<String> itemsList) {
    // Without this guard, passing the list already held would clear it before it is copied from,
    // leaving it empty.
    if (this.itemsList == itemsList) {
      return;
    }
    // itemsList is cleared first, so the comparison below sees the object names when objects exist
    // and an empty list otherwise. Example: with objects named [a, b], setting [a, b] keeps them,
    // while setting [c] drops them so that the new names rule.
    this.itemsList.clear();
    if (Utils.isNotEmpty(itemsList) && !itemsList.equals(getVariablesList())) {
      itemsObjectList.clear();
    }
    this.itemsList.addAll(itemsList);
  }

  /**
   * @return list of variable objects
   */
  public List<BusinessItemReferentInterface> getVariablesObjectList() {
    return itemsObjectList;
  }

  public void setVariablesObjectList(List<BusinessItemReferentInterface> itemsObjectList) {
    // Without this guard, passing the held object list would clear it before the copy, leaving it
    // empty.
    if (this.itemsObjectList == itemsObjectList) {
      return;
    }

    this.itemsObjectList.clear();
    if (Utils.isNotEmpty(itemsObjectList)) {
      this.itemsObjectList.addAll(itemsObjectList);
    }
    // Non-empty objects make the name list redundant, so it is emptied; an empty argument leaves
    // any existing names in place.
    if (Utils.isNotEmpty(this.itemsObjectList)) {
      this.itemsList.clear();
    }
  }

  /**
   * Creates a ROM bean for this report element
   * Overrides ReportElement's makeRomBean method
   */
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // An element already converted under its key returns the existing bean rather than a second
    // one.
    if (dictionary.containsKey(getKey())) {
      return (dictionary.get(getKey()));
    }
    RomSubstitution newSubstitutionBean = new RomSubstitution();
    fillRomBean(newSubstitutionBean, dictionary);
    return (newSubstitutionBean);
  }

  /**
   * Fill in the ROM object's properties
   * Overrides ReportElement's fillRomBean method
   */
  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomSubstitution bean = (RomSubstitution) createdBean;
    bean.setValueType(getValueType());
    bean.setSubstitutionKey(getSubstitutionKey());

    // Each variable object is converted with the same dictionary passed in for this span.
    List<RomBusinessItemReferentInterface> listRomVariables = new ArrayList<RomBusinessItemReferentInterface>();
    for (BusinessItemReferentInterface element : getVariablesObjectList()) {
      listRomVariables.add((RomBusinessItemReferentInterface) element.makeRomBean(dictionary));
    }
    bean.setVariablesObjectList(listRomVariables);
    // The names come from getVariablesList, so they are the object names when objects exist. An
    // empty result leaves the bean's name list unset.
    List<String> variableNames = new ArrayList<String>(this.getVariablesList());
    if (Utils.isNotEmpty(variableNames)) {
      bean.setVariablesList(variableNames);
    }

  }

  /**
   * Creates a report element from a report's ROM representation, using
   * beanToElementMap's resolver. It returns this on success.
   */

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomSubstitution bean = (RomSubstitution) romBean;
    setValueType(bean.getValueType());
    setSubstitutionKey(bean.getSubstitutionKey());

    List<BusinessItemReferentInterface> listVariables = getVariablesObjectList();
    List<RomBusinessItemReferentInterface> listRomVariables = bean.getVariablesObjectList();
    // Objects stored in the bean are rebuilt directly through the factory. Only when the bean has
    // none does loading fall back to the variable names.
    if (Utils.isNotEmpty(listRomVariables) && listVariables != null) {
      for (RomBusinessItemReferentInterface romVariables : listRomVariables) {
        listVariables.add((BusinessItemReferentInterface) ReportElementFactory.makeReportElement(romVariables, beanToElementMap));
      }
    }
    else { // POSTPONE object resolution

      List<String> listNames = getVariablesList();
      List<String> listRomNames = bean.getVariablesList();
      if ((listNames != null) && (listRomNames != null)) {
        // Each non-empty name is kept in the name list and looked up in the dictionary. A name
        // that is already loaded gets its object attached at once. An unknown name gets a
        // PostponedNameResolver that appends the object later if the name exists by then, and
        // otherwise leaves only the name.
        for (String s : listRomNames) {
          if (Utils.isNotEmpty(s)) {
            listNames.add(s);
            // resolve now if already known, otherwise POSTPONE resolution
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
            if (unique != null) {

              itemsObjectList.add((BusinessItemReferentInterface) unique);
            } else {
              // Deferred objects are appended when they resolve, so object order can differ from
              // name order. With names [x, y] where only y is known now, the objects end up as [y,
              // x].
              beanToElementMap.getReferenceResolvers().add(
                      new PostponedNameResolver(this, s) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                          BusinessItemReferentInterface dd = (BusinessItemReferentInterface) names.get(super.getReference());
                          if (dd != null) {
                            ((Substitution) getReferringElement()).itemsObjectList.add(dd);
                          }
                        }
                      });
            }
          }
        }
      }
    }
    return (this);
  }


  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Substitution duplicate = new Substitution();
    return (fillDeepCopy(copyArtifacts, duplicate));
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException {
    // The duplicate receives deep copies of the variable objects when there are any, and otherwise
    // a copy of the plain names. This matches whichever list is authoritative in the original.
    Substitution duplicate = (Substitution) super.fillDeepCopy(copyArtifacts, duplicateElement);
    duplicate.setValueType(getValueType());
    duplicate.setSubstitutionKey(getSubstitutionKey());
    if (Utils.isNotEmpty(itemsObjectList)) {
      List<BusinessItemReferentInterface> otherVariablesList = duplicate.getVariablesObjectList();
      if (otherVariablesList != null) {
        for (BusinessItemReferentInterface nextBusinessItemReferentInterface : getVariablesObjectList()) {
          otherVariablesList.add((BusinessItemReferentInterface)
            nextBusinessItemReferentInterface.deepCopy(copyArtifacts));
        }
      }
    } else if (Utils.isNotEmpty(itemsList)) {
      // The fresh duplicate has no objects, so getVariablesList returns its live name list and
      // addAll fills it.
      duplicate.getVariablesList().addAll(itemsList);
    }
    return (duplicate);
  }

  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    // Matching is by name only, through getVariablesList, so it covers both resolved objects and
    // names that are not yet resolved.
    for (String name : getVariablesList()) {
      if (element.getName().equals(name)) {
        return true;
      }
    }
    return (false);
  }

  @Override
  public boolean hasReferenceTo(String elementName) {
    for (String name : getVariablesList()) {
      if (elementName.equals(name)) {
        return true;
      }
    }
    return (false);
  }

  @Override
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
    // Only references with purpose 1, the purpose that collectReferences records, are rewritten.
    // Every object whose name equals the old element's name is replaced in place, keeping its
    // position.
    if ((fromElement instanceof BusinessItemReferentInterface) && ReferenceByName.isMatchingPurpose(purpose, 1)) {
      String fromElementName = ((BusinessItemReferentInterface) fromElement).getName();
      for (int i = 0; i < itemsObjectList.size(); i++) {
        BusinessItemReferentInterface items = itemsObjectList.get(i);
        if ((items != null) && fromElementName.equals(items.getName())) {
          itemsObjectList.set(i, (BusinessItemReferentInterface) toElement);
          // The plain names are cleared, so getVariablesList returns an empty list if the object
          // list later becomes empty.
          itemsList.clear();
        }
      }
    }
  }

  @Override
  public void collectReferences(List<ReferenceByName> collected) {
    List<String> names;
    names = getVariablesList();
    for (int i = 0; i < names.size(); i++) {
      if (names.get(i) != null) {
        // When objects exist the names are derived from them, so index i pairs a name with its own
        // object. With names only, or with fewer objects than names, the referent is null.
        BusinessItemReferentInterface referent = itemsObjectList.size() > i ? itemsObjectList.get(i) : null;
        collected.add(new ReferenceByName(this, referent, names.get(i), 1));
      }
    }
  }

}
