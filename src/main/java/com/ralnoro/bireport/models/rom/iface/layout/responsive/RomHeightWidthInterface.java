package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

/**
 * Shared contract for one height or width entry. Min and max each have a primitive view, where -1
 * stands for an unset value, and a boxed view, where null stands for it.
 */
public interface RomHeightWidthInterface {

    /**
     * Return min container or -1.
     *
     * @return min or -1
     */
    int getMin();

    /**
     * Return min as object.
     *
     * @return min
     */
    Integer getMinAsInteger();

    /**
     * Set min as object.
     *
     * @param min min or null
     */
    void setMin(Integer min);

    /**
     * Set min. Use -1 for null.
     *
     * @param min min
     */
    void setMin(int min);

    /**
     * Return max container or -1.
     *
     * @return max or -1
     */
    int getMax();

    /**
     * Return max as object.
     *
     * @return max
     */
    Integer getMaxAsInteger();

    /**
     * Set max as object.
     *
     * @param max max or null
     */
    void setMax(Integer max);

    /**
     * Set max. Use -1 for null.
     *
     * @param max max
     */
    void setMax(int max);

    /**
     * {@code value?}
     * <p>
     * The default value of the cell along the associated axis. This value is somewhat dependent
     * on the sizes of the elements that overlap that row or column.
     *
     * @return {@link RomLengthOrInteger}
     */
    @JsonIgnore
    RomLengthOrInteger getValue();

    /**
     * {@link RomLengthOrInteger}
     * <p>
     * The default value of the cell along the associated axis. This value is somewhat dependent
     * on the sizes of the elements that overlap that row or column.
     *
     * @param value {@link RomLengthOrInteger}
     */
    void setValue(RomLengthOrInteger value);

    /**
     * Return {@link #isGrowAsBoolean()} or false on null value.
     *
     * @return grow or false.
     */
    boolean isGrow();

    /**
     * Return {@code grow?} value.
     *
     * @return grow or null
     */
    Boolean isGrowAsBoolean();

    /**
     * {@code grow?}
     * <p>
     * Overrides the flexibility parameter of the layout so that this size scales to absorb space.
     *
     * @param grow grow
     */
    void setGrow(Boolean grow);

    /**
     * {@link RomContainerFlexibility}
     * <p>
     * Flexibility of this space in relation to the space of others in that dimension of the
     * containing layout. In other words, it is added to the constraint space along that dimension
     * and computed for relative weight along that axis.
     *
     * @return {@link RomContainerFlexibility}
     */
    String getFlexibility();

    /**
     * {@link RomContainerFlexibility}
     * <p>
     * Flexibility of this space in relation to the space of others in that dimension of the
     * containing layout. In other words, it is added to the constraint space along that dimension
     * and computed for relative weight along that axis.
     *
     * @param flexibility {@link RomContainerFlexibility}
     */
    void setFlexibility(String flexibility);

    /**
     * {@link RomPreferredSizeBehavior}
     * <p>
     * The preferred size behavior when the container contains buttons or labels.
     *
     * @return {@link RomPreferredSizeBehavior}
     */
    String getPreferredSizeBehavior();

    /**
     * {@link RomPreferredSizeBehavior}
     * <p>
     * The preferred size behavior when the container contains buttons or labels.
     *
     * @param preferredSizeBehavior {@link RomPreferredSizeBehavior}
     */
    void setPreferredSizeBehavior(String preferredSizeBehavior);

}
