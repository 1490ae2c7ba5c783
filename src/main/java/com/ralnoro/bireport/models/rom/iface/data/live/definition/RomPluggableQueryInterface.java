package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBaseAbstractQueryInterface;

/**
 * A pluggable query, defined by a resource and a directive.
 *
 */
public interface RomPluggableQueryInterface extends RomBaseAbstractQueryInterface {

    String getResource();

    /**
     * The resource and directive together define the pluggable query.
     */
    void setResource(final String resource);

    String getDirective();

    void setDirective(final String directive);

    /**
     * String id of the report part; getReportPartObject gives the resolved part.
     */
    String getReportPart();

    void setReportPart(final String reportPart);

    /**
     * Gets the object property value for {@link #getReportPart()}
     */
    RomReportPart getReportPartObject();

    /**
     * Sets the resolved part; the interface does not keep it in step with the string id.
     */
    void setReportPartObject(final RomReportPart reportPartObject);

    /**
     * Contained rank items definition elements.
     */
    RomRankItems getRankItems();

    void setRankItems(final RomRankItems rankItems);
}
