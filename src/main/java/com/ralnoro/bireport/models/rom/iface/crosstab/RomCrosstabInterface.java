/*
 * Extends the visual-element-with-result-definitions contract with the crosstab's parts: measure
 * sizing, a label, a missing value label, axes, a summary, and layout and style precedence
 * strings.
 */
package com.ralnoro.bireport.models.rom.iface.crosstab;

import com.ralnoro.bireport.models.rom.crosstab.RomAxes;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.rom.crosstab.RomSummary;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomVisualElementWithResultDefinitionsInterface;

public interface RomCrosstabInterface extends RomVisualElementWithResultDefinitionsInterface
{
    public String getMeasureSizing();

    public void setMeasureSizing(String measureSizing);

    /**
     * Primary data is held twice, as a string and as a RomDataDefinition object; nothing in this
     * interface keeps the two in step, so both setters exist separately.
     */
    public String getPrimaryData();

    public void setPrimaryData(String primaryData);

    public RomDataDefinition getPrimaryDataObject();

    public void setPrimaryDataObject(RomDataDefinition primaryDataObject);

    public RomLabel getLabel();

    public void setLabel(RomLabel label);

    public String getMissingValueLabel();

    public void setMissingValueLabel(String missingValueLabel);

    public RomAxes getAxes();

    public void setAxes(RomAxes axes);

    public RomSummary getSummary();

    public void setSummary(RomSummary summary);

    public String getLayout();

    public void setLayout(String layout);

    public String getStylePrecedence();

    public void setStylePrecedence(String stylePrecedence);
}
