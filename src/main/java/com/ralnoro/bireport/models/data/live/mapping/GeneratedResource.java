package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.ServerResourceInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Server resource referred to in the report by its report URI and an external reference name.
 */
public class GeneratedResource extends ReportElement implements ServerResourceInterface {
    private String reportUri;
    private String externalReferenceName;

    /**
     * Uri of generated report.
     *
     * @return Uri
     */
    public String getReportUri() {
        return reportUri;
    }

    /**
     * set Uri
     *
     * @param reportUri
     */
    public void setReportUri(String reportUri) {
        this.reportUri = reportUri;
    }

    public String getExternalReferenceName() {
        return externalReferenceName;
    }

    public void setExternalReferenceName(String externalReferenceName) {
        this.externalReferenceName = externalReferenceName;
    }

    /**
     * Creates ROM reflection and links with the given dictionary.
     *
     * @param dictionary where to enter in case this ROM twin is cross-referenced
     * @return ROM search attributes bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already entered under its key returns that bean, so an element referenced
        // from several places maps to one ROM bean rather than duplicates.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomGeneratedResource newGeneratedResourceBean = new RomGeneratedResource();
        // Filling goes through the overridable fillRomBean so subclasses add their own fields on
        // top of these.
        fillRomBean(newGeneratedResourceBean, dictionary);
        return newGeneratedResourceBean;
    }

    /**
     * Reflects current object state to ROM bean.
     *
     * @param createdBean bean to fill
     * @param dictionary  dictionary of created beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base class fills the common fields first; the cast below assumes the caller passed a
        // bean made for this type, otherwise a ClassCastException follows.
        super.fillRomBean(createdBean, dictionary);

        RomGeneratedResource bean = (RomGeneratedResource) createdBean;
        bean.setReportUri(getReportUri());
        bean.setExternalReferenceName(getExternalReferenceName());
    }

    /**
     * Fills this report element with data from search attributes bean.
     *
     * @param romBean         input data bean
     * @param beanToElementMap map of ROM docs to report (model) elements
     *
     * @return this (fluent)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // The base state is loaded before the two strings; the cast requires a
        // RomGeneratedResource and fails with ClassCastException otherwise.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomGeneratedResource bean = (RomGeneratedResource) romBean;
        setReportUri(bean.getReportUri());
        setExternalReferenceName(bean.getExternalReferenceName());

        return this;
    }

    /**
     * Creates deep copy of current report element.
     *
     * @param copyArtifacts collection of artifacts
     * @return new object, copy of this
     * @throws ReportDeepCopyException in case of failure
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        GeneratedResource duplicate = new GeneratedResource();
        // The duplicate is created empty and filled through fillDeepCopy, which subclasses can
        // extend.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills properties in current duplicate object.
     *
     * @param copyArtifacts    collection of artifacts
     * @param duplicateElement freshly created duplicate object
     * @return current duplicate
     * @throws ReportDeepCopyException in case of failure
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // Both fields are strings, so assigning the same references is enough for the copy.
        GeneratedResource duplicate = (GeneratedResource) super.fillDeepCopy(copyArtifacts, duplicateElement);

        duplicate.setReportUri(getReportUri());
        duplicate.setExternalReferenceName(getExternalReferenceName());

        return duplicate;
    }
}
