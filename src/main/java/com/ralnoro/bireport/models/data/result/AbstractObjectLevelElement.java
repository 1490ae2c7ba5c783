/*
 * Holds the size and content key of a result object-level element and carries both between the
 * element, its ROM bean and deep copies. Each transfer first runs the superclass step and then
 * copies the two values, always through the boxed size so that an unset size stays null.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractObjectLevelElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** Livereport java object corresponding to element objectLevelElement from schema result.
 */
public abstract class AbstractObjectLevelElement extends ReportElement {

    // size - default (not set)
    public Long getSizeAsLong() {
        // Returns the stored size as it is, so null means the size was never set.
        return size;
    }
    public void setSize(Long size) {
        this.size = size;
    }
    /**
     * Primitive view of the size, obtained by passing the boxed field to coerce; callers that must
     * tell an unset size apart should use getSizeAsLong instead.
     */
    public long getSize() { return coerce(size); }
    /**
     * Autoboxes the value, so after this call the size always counts as set.
     */
    public void setSize(long size) { this.size = size; }
    private Long size;

    // contentKey - default (not set)
    public String getContentKey() {
        return contentKey;
    }
    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }
    private String contentKey;


    /* ROM Support */

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomAbstractObjectLevelElement bean = (RomAbstractObjectLevelElement) createdBean;

        // move values from this element
        bean.setContentKey(getContentKey());
        // The boxed getter keeps a missing size null in the bean instead of routing it through
        // coerce.
        bean.setSize(getSizeAsLong());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractObjectLevelElement bean = (RomAbstractObjectLevelElement) romBean;

        // move values to this element
        setContentKey(bean.getContentKey());
        setSize(bean.getSizeAsLong());

        // return the element
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        AbstractObjectLevelElement duplicate =
                (AbstractObjectLevelElement) super.fillDeepCopy(copyArtifacts, duplicateElement);

        duplicate.setContentKey(getContentKey());
        duplicate.setSize(getSizeAsLong());

        return duplicate;
    }

}
