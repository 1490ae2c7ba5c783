package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Deprecated data resource identifying an in-memory resource by name and label.
 *
 */
public class InMemoryResource extends ReportElement {
    /**
     * The deprecation is reported for every instance, including those created by loading and by
     * deep copy.
     */
    public InMemoryResource() {
        super();

        // log deprecation warning message for users
        reportDeprecatedElement(this);
    }

    private String resourceName = null;
    private String label;

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Reuses the bean already made for this key so that a shared element maps to a single
        // bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomInMemoryResource newExternalResourceBean = new RomInMemoryResource();
        fillRomBean(newExternalResourceBean, dictionary);
        return newExternalResourceBean;
    }

    /**
     * Name and label are the only fields beyond those of the base class, and they are written as
     * they are.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomInMemoryResource bean = (RomInMemoryResource)createdBean;
        bean.setResourceName(getResourceName());
        bean.setLabel(getLabel());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        // Values are taken as they are, including null. No validation is applied.
        RomInMemoryResource bean = (RomInMemoryResource)romBean;
        setResourceName(bean.getResourceName());
        setLabel(bean.getLabel());

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // Creating the duplicate through the constructor reports the deprecation again.
        InMemoryResource duplicate = new InMemoryResource();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        InMemoryResource duplicate = (InMemoryResource)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setResourceName(getResourceName());
        duplicate.setLabel(getLabel());
        return duplicate;
    }

    /**
     * Get the data source type of the parent.
     * 
     * @return Returns null or the type of parent data source
     */
    public String getDataSourceType() {
        // Returns null when the parent is missing or is not a DataSource.
        ReportElement parent = getParent();
        if (parent != null && parent instanceof DataSource) {
            return ((DataSource)parent).getType();
        }
        return null;
    }

    /**
     * Get the resource name.
     * 
     * @return the resourceName
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * Set the resource name.
     * 
     * @param resourceName
     *            the resourceName to set
     */
    public void setResourceName(String resourceName) {
        // Stored without validation, and null is allowed.
        this.resourceName = resourceName;
    }

    /**
     * Get the resource label.
     * 
     * @return the resource label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the resource label.
     * 
     * @param label
     *            the resource label
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
