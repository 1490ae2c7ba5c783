package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.iface.layout.RomAbstractLayoutElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeights;

import java.util.List;

public interface RomResponsiveLayoutInterface extends RomAbstractLayoutElementInterface {

    /**
     * {@link RomLayoutOrientation}
     * <p>
     * Orientation of the layout.
     *
     * @return {@link RomLayoutOrientation}
     */
    String getOrientation();

    /**
     * {@link RomLayoutOrientation}
     * <p>
     * Orientation of the layout.
     *
     * @param orientation {@link RomLayoutOrientation}
     */
    void setOrientation(String orientation);

    /**
     * {@link RomLayoutOverflow}
     * <p>
     * When the content of a grid cell is too large to fit the cell size, the content may be truncated
     * at the end to prevent a resize.
     *
     * @return {@link RomLayoutOverflow}
     */
    String getOverflow();

    /**
     * {@link RomLayoutOverflow}
     * <p>
     * When the content of a grid cell is too large to fit the cell size, the content may be truncated
     * at the end to prevent a resize.
     *
     * @param overflow {@link RomLayoutOverflow}
     */
    void setOverflow(String overflow);

    /**
     * {@code 0..*} {@link RomWeights}
     *
     * @return weight list
     */
    List<RomWeights> getWeightsList();

    /**
     * {@link RomWeights}
     *
     * @param weightsList weight list
     */
    void setWeightsList(List<RomWeights> weightsList);

}
