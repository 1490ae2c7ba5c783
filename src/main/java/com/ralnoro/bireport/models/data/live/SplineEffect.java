/*
 * A named, labeled business item that refers to one or two other business items. It keeps them in
 * two forms: plain names in itemsList and resolved objects in itemsObjectList. getItemsList
 * reports the objects' names whenever any objects exist. The object setter and changeReferences
 * clear the stored names once objects take over, so the names stand in only until references are
 * resolved. Loading takes the bean's object list when it has one. Otherwise it looks up each name
 * in the dictionary and queues a PostponedNameResolver for any name not yet present, so those
 * links appear only after the resolvers run. Validation, reference checks and reference collection
 * all read through getItemsList.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomSplineEffect;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SplineEffect extends BusinessItem implements UniquelyNamedElementInterface, LabeledElementInterface,
    InternallyReferringInterface, BusinessItemFolderContentInterface, BusinessItemReferentInterface,
    SemanticValidationInterface {

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures)
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // The count comes from getItemsList, so resolved objects are counted in place of stored
        // names when any exist.
        List<String> items = getItemsList();
        int len = items.size();
        // Zero or three items give the oneOrTwo error, and two items with equal names give the
        // distinct error. A null first name skips the equality check, and the else-if means at
        // most one error is reported per call.
        if (len < 1 || len > 2) {
            sve.errorFromResource(this, "semantics.SplineEffect.oneOrTwo.txt");
        } else if (len == 2 && items.get(0) != null && items.get(0).equals(items.get(1))) {
            sve.errorFromResource(this, "semantics.SplineEffect.distinct.txt");
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getReference() {
        return getName();
    }

    @Override
    public void setReference(String reference) {
        // Only null has an effect, passing null to the base class. Any other value is ignored,
        // since getReference always returns the name.
        if (reference == null) {
            super.setReference(null);
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private String name;

    private String label;

    /**
     * Names as set or loaded. getItemsList reports them only while itemsObjectList is empty.
     */
    private List<String> itemsList = new ArrayList<String>(2);
    /**
     * Resolved referents. In collectReferences, the object at index i is paired with the name at
     * index i.
     */
    private List<BusinessItemReferentInterface> itemsObjectList = new ArrayList<BusinessItemReferentInterface>(2);

    /**
     * Names of the referenced items, taken from the resolved objects when there are any.
     *
     */
    public List<String> getItemsList() {
        // With objects present, a new list is built on each call, so changes to the returned list
        // are lost. Otherwise the live itemsList comes back, and loadFromRomBean and fillDeepCopy
        // add to it directly.
        if (Utils.isNotEmpty(itemsObjectList)) {
            List<String> nameList = new ArrayList<String>();
            for (BusinessItemReferentInterface obj : itemsObjectList) {
                nameList.add(obj.getName());
            }
            return nameList;
        } else {
            return itemsList;
        }

    }

    public void setItemsList(List<String> itemsList) {
        // Passing the list already held returns early, because clearing first would empty the
        // source.
        if (this.itemsList == itemsList) { return; }
        this.itemsList.clear();
        // Objects are dropped only when the new names differ from the current ones, order
        // included. ["a","b"] against objects named a and b keeps the objects, while ["b","a"]
        // clears them.
        if (Utils.isNotEmpty(itemsList)) {
            if (!itemsList.equals(getItemsList())) { // This will only work if the lists strings are stored in the same order.
                itemsObjectList.clear();
            }
        }
        this.itemsList.addAll(itemsList);
    }

    public void setItemsList(String itemsList) {

        // The string is split by Utils.split and then handled exactly like the list form.
        List<String> names = Utils.split(itemsList);
        setItemsList(names);

    }

    public List<BusinessItemReferentInterface> getItemsObjectList() {
        return itemsObjectList;
    }

    public void setItemsObjectList(List<BusinessItemReferentInterface> itemsObjectList) {
        if (this.itemsObjectList == itemsObjectList) { return; }
        this.itemsObjectList.clear();
        if (Utils.isNotEmpty(itemsObjectList)) {
            this.itemsObjectList.addAll(itemsObjectList);
        }
        // Names are cleared only when objects remain after the copy, so an empty or null object
        // list keeps the stored names.
        if (Utils.isNotEmpty(this.itemsObjectList)) {
            this.itemsList.clear();
        }
    }

    @Override
    public String getLabelAttribute() {
        return label;
    }

    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean(com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        } else {
            RomSplineEffect newSplineEffectBean = new RomSplineEffect();
            fillRomBean(newSplineEffectBean, dictionary);
            return newSplineEffectBean;
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomSplineEffect bean = (RomSplineEffect) createdBean;
        bean.setName(getName());
        bean.setLabel(getLabel());

        // Each referent converts with the same dictionary, so beans already built are reused. Each
        // must yield a RomBusinessItemReferentInterface.
        List<RomBusinessItemReferentInterface> listRomItems = new ArrayList<RomBusinessItemReferentInterface>();
        for (BusinessItemReferentInterface element : getItemsObjectList()) {
            listRomItems.add((RomBusinessItemReferentInterface) element.makeRomBean(dictionary));
        }
        bean.setItemsObjectList(listRomItems);

        // Names come from getItemsList, so when objects are resolved the bean also gets their
        // names. An empty name list leaves the bean's names unset.
        List<String> itemNames = new ArrayList<String>(getItemsList());
        if (Utils.isNotEmpty(itemNames)) {
            bean.setItemsList(itemNames);
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSplineEffect bean = (RomSplineEffect) romBean;
        setName(bean.getName());
        setLabel(bean.getLabel());

        List<BusinessItemReferentInterface> listItems = getItemsObjectList();
        List<RomBusinessItemReferentInterface> listRomItems = bean.getItemsObjectList();
        // The bean's object list takes priority, and names are read only when the bean carries no
        // objects.
        if (Utils.isNotEmpty(listRomItems) && listItems != null) {
            for (RomBusinessItemReferentInterface romItems : listRomItems) {
                BusinessItemReferentInterface items =
                        (BusinessItemReferentInterface) ReportElementFactory.makeReportElement(romItems,
                            beanToElementMap);
                listItems.add(items);
            }
        } else {
            List<String> listNames = getItemsList();
            List<String> listRomNames = bean.getItemsList();
            if (listNames != null && listRomNames != null) {
                for (String s : listRomNames) {
                    // Empty names are skipped. Every other name is added to itemsList whether or
                    // not it resolves now.
                    if (Utils.isNotEmpty(s)) {
                        listNames.add(s);
                        UniquelyNamedElementInterface unique =
                                (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        if (unique != null) {
                            itemsObjectList.add((BusinessItemReferentInterface) unique);
                        } else { // If it wasn't in the dictionary, it may not have been loaded yet so
                            // The resolver holds this element and the name, looks the name up
                            // later in the full name map, and appends the object if it is found;
                            // otherwise only the string remains. Postponed objects are appended
                            // after those resolved at once, so names [a, b] with only b loaded yet
                            // give objects [b, a].
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) { // we should try again later.
                                    @Override
                                    public void resolve(Map<String, ReportElement> names) {
                                        BusinessItemReferentInterface dd =
                                                (BusinessItemReferentInterface) names.get(super.getReference()); // try again
                                        if (dd != null) {
                                            ((SplineEffect) getReferringElement()).itemsObjectList.add(dd);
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

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException {
        SplineEffect duplicate = new SplineEffect();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
            ReportElement duplicateElement) throws ReportDeepCopyException {
        SplineEffect dup = (SplineEffect) super.fillDeepCopy(copyArtifacts, duplicateElement);

        dup.setLabel(getLabel());
        // Only one form reaches the duplicate: deep copies of the objects when there are any, or
        // else the stored names.
        if (Utils.isNotEmpty(itemsObjectList)) {
            List<BusinessItemReferentInterface> otherItemsList = dup.getItemsObjectList();
            if (otherItemsList != null) {
                for (BusinessItemReferentInterface nextBusinessItemReferentInterface : getItemsObjectList()) {
                    otherItemsList.add((BusinessItemReferentInterface) nextBusinessItemReferentInterface
                        .deepCopy(copyArtifacts));
                }
            }
        } else if (Utils.isNotEmpty(itemsList)) {
            dup.getItemsList().addAll(itemsList);
        }
        return dup;
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        if (element instanceof BusinessItemReferentInterface) {
            if (hasReferenceTo(element.getName())) { return true; }
        }
        // Matching is by name alone, through getItemsList, so an element counts as referenced when
        // its name equals any item name, stored or resolved.
        for (String name : getItemsList()) {
            if (element.getName().equals(name)) { return true; }
        }
        return false;
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        for (String name : getItemsList()) {
            if (elementName.equals(name)) { return true; }
        }
        return false;
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof BusinessItemReferentInterface) {
            String fromElementName = ((BusinessItemReferentInterface) fromElement).getName();
            // Entries are matched by name, not identity, and every match is replaced in place.
            // toElement must be a BusinessItemReferentInterface for the cast to hold.
            for (int i = 0; i < itemsObjectList.size(); i++) {
                BusinessItemReferentInterface items = itemsObjectList.get(i);
                if (items != null && fromElementName.equals(items.getName())) {
                    itemsObjectList.set(i, (BusinessItemReferentInterface) toElement);
                    // After a replacement, the stored names are cleared, so getItemsList reports
                    // only the objects' names.
                    itemsList.clear();
                }
            }
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Names are paired by index with itemsObjectList, and missing objects give a null
        // referent. Two names and no objects yield two references with null referents; null names
        // are skipped.
        List<String> names = getItemsList();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i) != null) {
                BusinessItemReferentInterface referent =
                        itemsObjectList.size() > i ? itemsObjectList.get(i) : null;
                collected.add(new ReferenceByName(this, referent, names.get(i), 1));
            }
        }
    }

}
