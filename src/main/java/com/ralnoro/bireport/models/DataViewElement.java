/*
 * Base for view elements that read from a single data definition, held either as a resolved
 * DataDefinition object or as a stored name. Setting an object clears the name, and
 * getDataDefinition resolves a stored name against the report on demand and caches the result. The
 * ROM bean conversion, loading and deep copy handle this link only when the element is not a
 * multiple-data consumer, leaving those subclasses to manage their own sources. Loading links the
 * definition from a nested bean, from the dictionary by name, or later through a postponed
 * resolver. The reference methods match, retarget and collect the link under purpose code 10.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomDataViewElement;
import com.ralnoro.bireport.models.rom.RomMultipleDataConsumerInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Superclass for view elements of a report that refer to a data definition.
 */
public abstract class DataViewElement extends ViewElement
        implements DeepCopyingElementInterface, InternallyReferringInterface
{
    /**
     * Extended/internal data definition reference.
     * Defined as cross-reference to <code>DataDefinition</code> object
     * using internal named element reference method.
     */
    private DataDefinition dataObject = null;

    /**
     * Stored like an  external reference.
     */
    @Deprecated
    private String data = null;

    /**
     * Superclass fields are written first; the data link is added only for single-data beans.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomDataViewElement bean = (RomDataViewElement) createdBean;
        // Beans that consume multiple data sources skip the single name and definition fields
        // entirely.
        if (!(createdBean instanceof RomMultipleDataConsumerInterface))
        {
            bean.setDataName(getDataName());
            // Calling getDataDefinition may resolve a stored name against the report, so a
            // name-only link can still produce a nested definition bean.
            DataDefinition dataDefinition = getDataDefinition();
            if (dataDefinition != null)
                bean.setDataDefinition((RomDataDefinition) dataDefinition.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            final ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDataViewElement bean = (RomDataViewElement) romBean;
        // The same multiple-consumer check as in fillRomBean keeps loading symmetric with saving.
        if (!(romBean instanceof RomMultipleDataConsumerInterface))
        {
            // The name is set first; a nested definition bean that follows replaces it through
            // setDataObject.
            setDataName(bean.getDataName());
            // When dual save, always copy bean linked object to object property (replacing) 
            RomDataDefinition romDataDefinition = bean.getDataDefinition();
            // A nested definition bean is turned into an element with the same dictionary and
            // linked directly.
            if (romDataDefinition != null)
                setDataObject((DataDefinition)
                        ReportElementFactory.makeReportElement(romDataDefinition, beanToElementMap));
            else
            {
                // Do not leave external link unresolved
                String dataName = getDataName();
                // Without a nested bean, a non-empty name is looked up among elements loaded so
                // far.
                if (Utils.isNotEmpty(dataName))
                {
                    // A hit must be a DataDefinition or the cast in setDataObject's argument
                    // fails.
                    UniquelyNamedElementInterface unique =
                            (UniquelyNamedElementInterface) beanToElementMap.get(dataName);
                    if (unique != null)
                    {
                        setDataObject((DataDefinition) unique);
                    }
                    else
                    {
                        // The definition may appear later in the load, so a resolver is queued to
                        // link it once the full name map is built.
                        beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataName)
                        {
                            @Override
                            public void resolve(Map<String, ReportElement> names)
                            {
                                // An unknown name at resolution time leaves the element holding
                                // only the name.
                                DataDefinition data = (DataDefinition) names.get(getReference());
                                if (data != null)
                                    ((DataViewElement) getReferringElement()).setDataObject(data);
                            }
                        });
                    }
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException
    {
        DataViewElement dup = (DataViewElement) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The check is made on the duplicate, which shares this element's class, so multiple-data
        // consumers again skip the single link.
        if (!(dup instanceof MultipleDataConsumerInterface))
        {
            // The name is copied before the deep-copied definition, and setting the definition
            // then clears the name.
            dup.setDataName(getDataName());
            if (getDataDefinition() != null)
                dup.setDataObject((DataDefinition) getDataDefinition().deepCopy(copyArtifacts));
        }
        return dup;
    }

    /**
     * Gets the data object associated with the element.
     *
     * @return the data object.
     */
    public DataDefinition getDataObject()
    {
        return dataObject;
    }

    /**
     * Sets the data object associated with the element.
     * A non-null data object clears the stored data name.
     *
     * @param dataDefinition the data object.
     */
    public void setDataObject(DataDefinition dataDefinition)
    {
        this.dataObject = dataDefinition;
        // A null definition keeps the stored name, so the element falls back to name-based lookup.
        if (dataObject != null)
            data = null;
    }

    /**
     * Gets the list of returned data definitions, suitable for linking.
     * @return the list of data definitions.
     */
    public List<DataDefinition> getDataDefinitionObjectList()
    {
        // Returns a new list with zero or one entry, and reads only the linked object, without
        // resolving a stored name.
        List<DataDefinition> list = new ArrayList<DataDefinition>();
        DataDefinition dd = getDataObject();
        if (dd != null)
            list.add(dd);
        return list;
    }

    public void setDataDefinition(DataDefinition dataDefinition)
    {
        this.dataObject = dataDefinition;
        // Behaves exactly like setDataObject.
        if (dataObject != null)
            data = null;
    }

    public DataDefinition getDataDefinition()
    {
        // A linked object is returned as is; with neither object nor name the result is null.
        if (dataObject != null || data == null)
        {
            return dataObject;
        }
        // resolve the stored name against the report
        dataObject = ReportStructure.findDataDefinition(data, getSASReport());
        // The name is cleared only on success, so an unresolved name stays and the lookup is
        // retried on the next call.
        if (dataObject != null)
            data = null;
        return dataObject;
    }

    public void setDataName(String dataName)
    {
        // A non-empty name that differs from the current one unlinks the object; a null, empty or
        // equal name keeps it, in which case getDataName still reports the object's name.
        if (Utils.isNotEmpty(dataName) && !dataName.equals(getDataName()))
            dataObject = null;
        data = dataName;
    }

    public String getDataName()
    {
        // The linked object's name takes priority over the stored name.
        if (dataObject != null)
            return dataObject.getName();
        else
            return data;
    }

    /**
     * Gets the data definition object that is in use.
     *
     * @return the real data definition.
     */
    public DataDefinition getEffectiveData()
    {
        // Same result as getDataDefinition, including its lazy name lookup.
        return getDataDefinition();
    }

    /**
     * Finds the data definition with the given name in the report.
     *
     * @param dataDefinitionName
     * @param sasReport main report hierarchy
     * @return data definition found
     */
    public static DataDefinition resolveDataDefinitionReference(String dataDefinitionName,
            SASReport sasReport)
    {
        return ReportStructure.findDataDefinition(dataDefinitionName, sasReport);
    }

    @Override
    public List getChildren()
    {
        // Returns the superclass list unchanged.
        List childList = super.getChildren();
        return childList;
    }

    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // Matches a DataDefinition either by identity with the linked object or by name; when no
        // name is known, the name comparison is false.
        return super.hasReferenceTo(element)
               || (
               element instanceof DataDefinition
               && (element == getDataObject() || element.getName().equals(getDataName())));
    }

    public boolean hasReferenceTo(String elementName)
    {
        // elementName must not be null, as equals is called on it.
        return super.hasReferenceTo(elementName)
               || elementName.equals(getDataName());
    }

    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        super.changeReferences(fromElement, toElement, purpose);
        // The link is retargeted only when the old element's name matches the current data name
        // and the purpose matches code 10.
        if (fromElement instanceof DataDefinition
                && ((DataDefinition) fromElement).getName().equals(getDataName())
                && ReferenceByName.isMatchingPurpose(purpose, 10))
            setDataObject((DataDefinition) toElement);
    }

    public void collectReferences(List<ReferenceByName> collected)
    {
        super.collectReferences(collected);
        // getDataDefinition may resolve and cache the definition here, so the collected reference
        // can carry an object even when only a name was stored.
        if (getDataName() != null)
            collected.add(new ReferenceByName(this, getDataDefinition(), getDataName(),
                    10));
    }
}
