package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.responsive.RomWeight;

import java.util.List;

public interface RomWeightsInterface extends RomTargetSizeConstraintInterface {

    /**
     * {@link RomLengthUnit}
     * <p>
     * The default unit to be used for the cell values.
     *
     * @return {@link RomLengthUnit}
     */
    String getUnit();

    /**
     * {@link RomLengthUnit}
     * <p>
     * The default unit to be used for the cell values.
     *
     * @param unit {@link RomLengthUnit}
     */
    void setUnit(String unit);

    /**
     * {@code 0..*} {@link RomWeight}
     *
     * @return weight list
     */
    List<RomWeight> getWeightList();

    /**
     * {@link RomWeight}
     *
     * @param weightList weight list
     */
    void setWeightList(List<RomWeight> weightList);

}
