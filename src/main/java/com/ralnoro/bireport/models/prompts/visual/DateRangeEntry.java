/*
 * Represents a date range entry prompt visual, marked deprecated, with no fields of its own. Its
 * methods map it to and from a RomDateRangeEntry and deep-copy it, each time picking the concrete
 * type and delegating the work to ReportElement. A bean already present in the dictionary under
 * this element's key is returned instead of a new one.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomDateRangeEntry;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

@Deprecated
public class DateRangeEntry extends ReportElement implements PromptVisualEntryInterface {

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An earlier conversion of this element in the same pass has left its bean in the
        // dictionary, and that bean is returned so that no second copy is created.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomDateRangeEntry newDateRangeEntryBean = new RomDateRangeEntry();
        fillRomBean(newDateRangeEntryBean, dictionary);
        return newDateRangeEntryBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base class writes every property, since DateRangeEntry adds none.
        super.fillRomBean(createdBean, dictionary);
    }

    @Override
    public ReportElementInterface loadFromRomBean(
                                                  RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        // Returns the same instance after the base class has restored its inherited properties.
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        DateRangeEntry duplicate = new DateRangeEntry();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(
                                      DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement) throws ReportDeepCopyException {
        // The result is the DateRangeEntry created in deepElementCopy, which is why the downcast
        // holds.
        DateRangeEntry duplicate = (DateRangeEntry) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }

}
