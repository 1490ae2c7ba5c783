/*
 * A map provider element with a URL, a service string and a three-state authentication flag. It
 * copies those three values to and from its ROM bean and into deep copies. Each path calls the
 * superclass first for the shared provider state and then moves the fields one to one without
 * checking them.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomEsriMapProvider;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class EsriMapProvider
    extends AbstractMapProvider
{
    String url = null;
    String service = null;
    /**
     * Boxed, so an unset value (null) stays distinct from false. The bean and the deep copy both
     * receive the boxed value, so null survives a round trip.
     */
    private Boolean authenticationRequired;


    public String getUrl()
    {
        return this.url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getService()
    {
        return this.service;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public Boolean isAuthenticationRequiredAsBoolean()
    {
        return this.authenticationRequired;
    }

    public void setAuthenticationRequired(Boolean authenticationRequired)
    {
        this.authenticationRequired = authenticationRequired;
    }

    public boolean isAuthenticationRequired()
    {
        // Gives callers a primitive view: the inherited coerce turns the stored value, null
        // included, into a boolean.
        return coerce(authenticationRequired);
    }

    /**
     * RomBean generation
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // Reuses a bean already registered under this element's key instead of building a second
        // one.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // Make new bean
        RomEsriMapProvider newEsriMapProviderBean = new RomEsriMapProvider();

        // Fill details
        fillRomBean(newEsriMapProviderBean, dictionary);
        return newEsriMapProviderBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomEsriMapProvider bean = (RomEsriMapProvider)createdBean;

        bean.setUrl(getUrl());

        bean.setService(getService());

        bean.setAuthenticationRequired(isAuthenticationRequiredAsBoolean());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomEsriMapProvider bean = (RomEsriMapProvider)romBean;

        setUrl(bean.getUrl());

        setService(bean.getService());

        setAuthenticationRequired(bean.isAuthenticationRequiredAsBoolean());

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        EsriMapProvider duplicate = new EsriMapProvider();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException
    {
        // String and Boolean are immutable, so sharing the same references with the duplicate is
        // enough for a deep copy.
        EsriMapProvider duplicate = (EsriMapProvider)super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Some properties
        duplicate.setUrl(getUrl());

        duplicate.setService(getService());

        duplicate.setAuthenticationRequired(isAuthenticationRequiredAsBoolean());

        return duplicate;
    }
}
