package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomStackLayout;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * class StackLayout.  A layout element with no attributes of its own.
 */
@Deprecated
public class StackLayout extends AbstractLayoutElement {
    /**
     * Reports the use of this deprecated element.
     */
    public StackLayout() {
        // Every construction reports deprecated use, including copies.
        this.reportDeprecatedElement(this);
    }

    /**
     * Create a new rom bean and map the data from this element to the bean.
     * @param dictionary - used to store each report element's bean connection
     * @return the rom bean that was created
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded for this key is returned, so repeated visits map to one bean.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        // Was not found, create a new RomStackLayout bean
        RomStackLayout newStackLayoutBean = new RomStackLayout();
        fillRomBean(newStackLayoutBean, dictionary);
        return newStackLayoutBean;
    }

    /**
     * Map the report element to an already-created rom bean.
     * @param createdBean already-created bean
     * @param dictionary beans created so far
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Only the inherited attributes are mapped. No cast is needed because this class adds no
        // fields.
        super.fillRomBean(createdBean, dictionary);
    }

    /**
     * This method loads the report element from the specified bean.
     * @param romBean the bean to load from
     * @param beanToElementMap the bean/element dictionary
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // Loading restores only the inherited state.
        super.loadFromRomBean(romBean, beanToElementMap);
        return this;
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        StackLayout duplicate = new StackLayout();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        // The cast only confirms the duplicate's type, since there are no fields of its own to
        // copy.
        StackLayout duplicate = (StackLayout) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }


}
