package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.layout.RomRepresentativeVisualInterface;

import java.util.List;

/**
 * A report view consists of sections and an optional header.
 *
 */
public interface RomViewInterface extends RomReportElementInterface {

    /** Get list of sections. */
    public List<RomSection> getSections();

    /**
     * Replaces the sections of the view.
     */
    public void setSections(List<RomSection> sections);

    /**
     * Set the view header.
     */
    public void setHeader(RomHeader header);

    /**
     * The optional view header.
     */
    public RomHeader getHeader();

    /**
     * The fixed width of the body.
     */
    public String getFixedBodyWidth();

    /**
     * Set the fixed body width.
     */
    public void setFixedBodyWidth(String width);

    /**
     * The fixed height of the body.
     */
    public String getFixedBodyHeight();

    /**
     * Set the fixed body height.
     */
    public void setFixedBodyHeight(String height);

    /**
     * Returns Representative Visual.
     */
    public String getRepresentativeVisual();

    /**
     * Set the name of the representative visual; the object should name the same visual.
     */
    public void setRepresentativeVisual(String representativeVisualName);

    /**
     * Returns RepresentativeVisual.
     */
    public RomRepresentativeVisualInterface getRepresentativeVisualObject();

    /**
     * Set the representative visual object.
     */
    public void setRepresentativeVisualObject(RomRepresentativeVisualInterface representativeVisualObject);

}
