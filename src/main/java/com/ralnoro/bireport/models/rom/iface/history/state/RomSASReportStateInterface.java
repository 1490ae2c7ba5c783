/*
 * Describes the top-level saved state of a report. It carries document metadata (an XML namespace,
 * the version it was created with, a user name, a path and a date) and horizontal and vertical
 * offsets as RomLength values. It also holds four typed parts that make up the content:
 * parameters, data, visual elements and view. Every property is a plain getter and setter pair,
 * and this contract declares no defaults or checks.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.ralnoro.bireport.models.rom.history.state.RomData;
import com.ralnoro.bireport.models.rom.history.state.RomParameters;
import com.ralnoro.bireport.models.rom.history.state.RomView;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElements;
import com.ralnoro.bireport.models.rom.misc.RomLength;

import java.util.Date;

public interface RomSASReportStateInterface {
    String getXmlns();
    void setXmlns(String xmlns);

    String getCreatedVersion();
    void setCreatedVersion(String createdVersion);

    String getUsername();
    void setUsername(String username);

    String getPath();
    void setPath(String path);

    Date getDate();
    void setDate(Date date);

    RomLength getHorizontalOffset();
    void setHorizontalOffset(RomLength horizontalOffset);

    RomLength getVerticalOffset();
    void setVerticalOffset(RomLength verticalOffset);

    RomParameters getParameters();
    void setParameters(RomParameters parameters);

    /**
     * Parameters, data, visual elements and view are separate objects, each passed whole through
     * its own setter.
     */
    RomData getData();
    void setData(RomData data);

    RomVisualElements getVisualElements();
    void setVisualElements(RomVisualElements visualElements);

    RomView getView();
    void setView(RomView view);
}
