/*
 * Body is the concrete band and adds no state of its own. Bean export returns the bean already
 * recorded for this element's key or builds a RomBody filled by Band, and copying creates an empty
 * Body that Band fills with copied containers.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class Body extends Band
{
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Returning the bean already stored under this element's key means repeated calls with one
        // dictionary yield that bean instead of building another.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }
        RomBody bean = new RomBody();
        fillRomBean(bean, dictionary);
        return bean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        // The copy starts empty, and Band.fillDeepCopy appends copies of each container; the cast
        // there requires the duplicate to be a Body.
        Body duplicateBody = new Body();
        return fillDeepCopy(copyArtifacts, duplicateBody);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
        Body duplicateBody = (Body)super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicateBody;
    }
}
