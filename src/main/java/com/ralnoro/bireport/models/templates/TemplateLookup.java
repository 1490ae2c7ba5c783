/*
 * Points at up to three other report elements: a visual element, a prompt definition and a
 * business item, each held either by name or by object. It also keeps row, row index and row
 * variable settings. Setting an object clears the matching name field, and the getters then return
 * the object's name. makeRomBean writes both the name and the referenced object's bean.
 * loadFromRomBean rebuilds each object from an embedded bean, or from an element already in the
 * dictionary by name, or else registers a PostponedNameResolver to bind it later. hasReferenceTo,
 * changeReferences and collectReferences expose the references with purpose codes 900, 500 and 10.
 */
package com.ralnoro.bireport.models.templates;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookup;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class TemplateLookup extends ReportElement implements InternallyReferringInterface {

    /*
    - Element, Prompt and DataItem hold a referenced element by name.
    - ElementObject, PromptObject and DataItemObject hold the same element as an object reference;
      when set, the name is taken from the object.
    */

    private Long   row;
    /**
     * Row and row index are boxed so null can mean unset. The AsLong getters keep that null for
     * beans and copies, and the primitive getters pass it through coerce.
     */
    private Long   rowIndex;

    /**
     * Consulted only while elementObject is null, because getElement prefers the object's name.
     */
    private String element;
    private VisualElement elementObject;

    private String prompt;
    private PromptDefinition promptObject;

    private String dataItem;
    private BusinessItem dataItemObject;


    private String rowVariable;


    // getters and setters

    public Long getRowAsLong() {
        return row;
    }

    public void setRow(Long row){
        this.row = row;
    }

    public long getRow() {
        // The field may be null, so the primitive form goes through coerce instead of unboxing
        // directly.
        return coerce(row);
    }

    public void setRow(long row) {
        this.row = row;
    }

    public Long getRowIndexAsLong() {
        return rowIndex;
    }

    public void setRowIndex(Long rowIndex){
        this.rowIndex = rowIndex;
    }

    public long getRowIndex() {
        return coerce(rowIndex);
    }

    public void setRowIndex(long rowIndex) {
        this.rowIndex = rowIndex;
    }

    /**
     * The effective name. An object wins over the stored string, so renaming the referenced object
     * changes what this returns.
     */
    public String getElement() {
        if (elementObject != null){
            return elementObject.getName();
        }
        return element;
    }

    public void setElement(String element) {
        // Only a non-empty name that differs from the effective name drops the object. With an
        // object named "Sales", setElement("Sales") keeps it and setElement("Cost") drops it. A
        // null or empty name leaves the object in place while still overwriting the stored string.
        if (Utils.isNotEmpty(element)) {
            if (!element.equals(getElement())) {
                elementObject = null;
            }
        }
        this.element = element;
    }

    public VisualElement getElementObject() {
        return elementObject;
    }

    /**
     * A non-null object clears the stored name so it can't go stale. Passing null keeps the stored
     * name, which is already null if an object had been set, so the reference then disappears
     * entirely.
     */
    public void setElementObject(VisualElement elementObject) {
        this.elementObject = elementObject;
        if (elementObject != null) {
            this.element = null;
        }
    }

    public String getPrompt() {
        if (promptObject != null){
            return promptObject.getName();
        }
        return prompt;
    }

    /**
     * Same rule as setElement: only a non-empty, different name detaches promptObject.
     */
    public void setPrompt(String prompt) {
        if (Utils.isNotEmpty(prompt)) {
            if (!prompt.equals(getPrompt())) {
                promptObject = null;
            }
        }
        this.prompt = prompt;
    }

    public PromptDefinition getPromptObject() {
        return promptObject;
    }

    /**
     * Same rule as setElementObject: a non-null prompt clears the stored prompt name.
     */
    public void setPromptObject(PromptDefinition promptObject) {
        this.promptObject = promptObject;
        if (promptObject != null) {
            this.prompt = null;
        }
    }

    public String getDataItem() {
        if (dataItemObject != null) {
            return dataItemObject.getName();
        }
        return dataItem;
    }

    /**
     * Same rule as setElement, applied to the business item reference.
     */
    public void setDataItem(String dataItem) {
        if (Utils.isNotEmpty(dataItem)) {
            if (!dataItem.equals(getDataItem())) {
                dataItemObject = null;
            }
        }
        this.dataItem = dataItem;
    }

    public BusinessItem getDataItemObject() {
        return dataItemObject;
    }

    /**
     * A non-null business item clears the stored data-item name; null leaves that name as it is.
     */
    public void setDataItemObject(BusinessItem dataItemObject) {
        this.dataItemObject = dataItemObject;
        if (dataItemObject != null) {
            this.dataItem = null;
        }
    }

    public String getRowVariable() {
        return rowVariable;
    }

    public void setRowVariable(String rowVariable) {
        this.rowVariable = rowVariable;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // If it has been generated in the bean tree already then we must not generate it again
        if (dictionary.containsKey(getKey())) {
            // Without this check an element reached twice during marshalling would get two
            // separate beans.
            return dictionary.get(getKey());
        }


        RomTemplateLookup newTemplateLookupBean = new RomTemplateLookup();

        // populate the bean
        fillRomBean(newTemplateLookupBean, dictionary);

        // return the new bean
        return newTemplateLookupBean;

    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        // make the base class info
        super.fillRomBean(createdBean, dictionary);

        // marshall local fields
        RomTemplateLookup bean = (RomTemplateLookup) createdBean;

        // simple fields
        bean.setElement(getElement());
        // The referenced element is marshalled with the same dictionary, so if it was already
        // emitted elsewhere its existing bean is reused. The bean receives both the effective name
        // and the object.
        if (elementObject!=null) {
            bean.setElementObject((RomVisualElement) elementObject.makeRomBean(dictionary));
        }
        bean.setPrompt(getPrompt());
        if (promptObject!=null) {
            bean.setPromptObject((RomPromptDefinition) promptObject.makeRomBean(dictionary));
        }
        bean.setDataItem(getDataItem());
        if (dataItemObject!=null) {
            bean.setDataItemObject((RomBusinessItem) dataItemObject.makeRomBean(dictionary));
        }

        bean.setRowVariable(getRowVariable());

        // optional longs that may be null
        bean.setRow(getRowAsLong());
        // Boxed getters are used so a null row or row index stays null in the bean instead of
        // going through coerce.
        bean.setRowIndex(getRowIndexAsLong());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        // unmarshall base class fields
        super.loadFromRomBean(romBean, beanToElementMap);

        // unmarshall local fields
        RomTemplateLookup bean = (RomTemplateLookup) romBean;

        // name-based references
        setElement(bean.getElement());
        // Names are loaded before objects. Any object found below then clears its name through the
        // object setter.
        setPrompt(bean.getPrompt());
        setDataItem(bean.getDataItem());

        // simple fields
        setRowVariable(bean.getRowVariable());

        // optional longs that may be null
        setRow(bean.getRowAsLong());
        // Boxed setters keep a null from the bean as null.
        setRowIndex(bean.getRowIndexAsLong());

        // object-based references (may need to wait for objects to be materialized)
        RomVisualElement elementObject = bean.getElementObject();
        if (elementObject != null) {
            // An embedded bean takes priority over name lookup and is turned into an element by
            // the factory with the same map.
            setElementObject((VisualElement)ReportElementFactory.makeReportElement(elementObject, beanToElementMap));
        } else {
            // With no embedded bean, the loaded name decides whether a lookup is tried; a null or
            // empty name leaves the reference unset.
            final String elementName = getElement();
            if (Utils.isNotEmpty(elementName)) {
                // The name is looked up among elements already registered in the map.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(elementName);
                if (unique != null) {
                    setElementObject((VisualElement)unique);
                } else {
                    // The target isn't loaded yet, so a resolver is queued on the map to bind the
                    // object later from a name-to-element map.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, elementName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // If the name is still absent from the final map, the lookup stays a
                            // name-only reference.
                            VisualElement element = (VisualElement) names.get(getReference());
                            if (element != null) {
                                ((TemplateLookup) getReferringElement()).setElementObject(element);
                            }
                        }
                    });
                }
            }
        }
        // Same three-way resolution as for the element, applied to the prompt: embedded bean, then
        // registered element, then postponed resolver.
        RomPromptDefinition promptObject = bean.getPromptObject();
        if (promptObject != null) {
            setPromptObject((PromptDefinition)ReportElementFactory.makeReportElement(promptObject, beanToElementMap));
        } else {
            final String promptName = getPrompt();
            if (Utils.isNotEmpty((promptName))) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(promptName);
                if (unique != null) {
                    setPromptObject((PromptDefinition)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, promptName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            PromptDefinition prompt = (PromptDefinition) names.get(getReference());
                            if (prompt != null) {
                                ((TemplateLookup) getReferringElement()).setPromptObject(prompt);
                            }
                        }
                    });
                }
            }
        }
        // Same three-way resolution again, applied to the business item.
        RomBusinessItem dataItemObject = bean.getDataItemObject();
        if (dataItemObject != null) {
            setDataItemObject((BusinessItem)ReportElementFactory.makeReportElement(dataItemObject, beanToElementMap));
        } else {
            final String dataItemName = getDataItem();
            if (Utils.isNotEmpty((dataItemName))) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataItemName);
                if (unique != null) {
                    setDataItemObject((BusinessItem)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataItemName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItem dataItem = (BusinessItem) names.get(getReference());
                            if (dataItem != null) {
                                ((TemplateLookup) getReferringElement()).setDataItemObject(dataItem);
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
        // A fresh instance is created and then filled, matching the base-class copy protocol.
        TemplateLookup duplicate = new TemplateLookup();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        // handle base class
        TemplateLookup duplicate = (TemplateLookup) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // simple fields
        duplicate.setElement(getElement());
        // The name is set first, then replaced by a deep copy of the referenced object made with
        // the shared artifacts, and setElementObject clears that name again.
        if (elementObject != null) {
            duplicate.setElementObject((VisualElement) elementObject.deepCopy(copyArtifacts));
        }
        duplicate.setPrompt(getPrompt());
        if (promptObject != null) {
            duplicate.setPromptObject((PromptDefinition) promptObject.deepCopy(copyArtifacts));
        }
        duplicate.setDataItem(getDataItem());
        if (dataItemObject != null) {
            duplicate.setDataItemObject((BusinessItem) dataItemObject.deepCopy(copyArtifacts));
        }
        duplicate.setRowVariable(getRowVariable());

        // optional longs that may be null
        duplicate.setRow(getRowAsLong());
        // Boxed values carry a null row or row index into the copy unchanged.
        duplicate.setRowIndex(getRowIndexAsLong());

        return duplicate;

    }



    /**
     * Each branch checks the type and then compares by name only through the String overload. An
     * element of any other type yields false.
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {

        if (element instanceof VisualElement) {
            if (hasReferenceTo(element.getName())) {
                return true;
            }
        }
        if (element instanceof PromptDefinition) {
            if (hasReferenceTo(element.getName())) {
                return true;
            }
        }
        if (element instanceof BusinessItem) {
            if (hasReferenceTo(element.getName())) {
                return true;
            }
        }

        return false;
    }



    @Override
    public boolean hasReferenceTo(String elementName) {
        // One name can match any of the three effective names. elementName must be non-null, since
        // equals is called on it.
        if (elementName.equals(getElement())) {
            return true;
        }
        if (elementName.equals(getPrompt())) {
            return true;
        }
        if (elementName.equals(getDataItem())) {
            return true;
        }
        return false;
    }


    /**
     * Rebinds a reference to toElement only when fromElement's name equals the current effective
     * name and the purpose matches that reference's code. The codes are 900 for element, 500 for
     * prompt and 10 for data item, the same ones collectReferences uses.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement,
                                 int purpose) {
        if (fromElement instanceof VisualElement) {
            if (((VisualElement) fromElement).getName().equals(getElement())) {
                if (ReferenceByName.isMatchingPurpose(purpose, 900)) {
                    setElementObject((VisualElement)toElement);
                }
            }
        }
        if (fromElement instanceof PromptDefinition) {
            if (((PromptDefinition) fromElement).getName().equals(getPrompt())) {
                if (ReferenceByName.isMatchingPurpose(purpose, 500)) {
                    setPromptObject((PromptDefinition)toElement);
                }
            }
        }
        if (fromElement instanceof BusinessItem) {
            if (((BusinessItem) fromElement).getName().equals(getDataItem())) {
                if (ReferenceByName.isMatchingPurpose(purpose, 10)) {
                    setDataItemObject((BusinessItem)toElement);
                }
            }
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {

        // One ReferenceByName is added per non-null effective name. Each carries the object, which
        // may be null, and a purpose code that changeReferences checks against.
        if (getElement()!=null) {
            collected.add(new ReferenceByName(this,
                    getElementObject(),
                    getElement(), 900));
        }
        if (getPrompt()!=null) {
            collected.add(new ReferenceByName(this,
                    getPromptObject(),
                    getPrompt(), 500));
        }
        if (getDataItem()!=null) {
            collected.add(new ReferenceByName(this,
                    getDataItemObject(),
                    getDataItem(), 10));
        }
    }
}
