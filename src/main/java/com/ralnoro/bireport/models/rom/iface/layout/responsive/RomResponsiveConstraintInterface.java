package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint;

/**
 * Bundles the optional width, height, vertical and horizontal constraints with a z index. The z
 * index follows the same -1 or null convention for an unset value as min and max.
 */
public interface RomResponsiveConstraintInterface {

    /**
     * Return z index or -1.
     *
     * @return z index or -1
     */
    int getZIndex();

    /**
     * Return z index as object.
     *
     * @return z index
     */
    Integer getZIndexAsInteger();

    /**
     * Set z index as object.
     *
     * @param zIndex z index or null
     */
    void setZIndex(Integer zIndex);

    /**
     * Set z index. Use -1 for null.
     *
     * @param zIndex z index
     */
    void setZIndex(int zIndex);

    /**
     * {@code 0..1} {@link RomWidthConstraint}
     *
     * @return {@link RomWidthConstraint}
     */
    RomWidthConstraint getWidthConstraint();

    /**
     * {@link RomWidthConstraint}
     *
     * @param widthConstraint {@link RomWidthConstraint}
     */
    void setWidthConstraint(RomWidthConstraint widthConstraint);

    /**
     * {@code 0..1} {@link RomHeightConstraint}
     *
     * @return {@link RomHeightConstraint}
     */
    RomHeightConstraint getHeightConstraint();

    /**
     * {@link RomHeightConstraint}
     *
     * @param heightConstraint {@link RomHeightConstraint}
     */
    void setHeightConstraint(RomHeightConstraint heightConstraint);

    /**
     * {@link RomVerticalConstraint}
     *
     * @return {@link RomVerticalConstraint}
     */
    RomVerticalConstraint getVerticalConstraint();

    /**
     * {@link RomVerticalConstraint}
     *
     * @param verticalConstraint {@link RomVerticalConstraint}
     */
    void setVerticalConstraint(RomVerticalConstraint verticalConstraint);

    /**
     * {@link RomHorizontalConstraint}
     *
     * @return {@link RomHorizontalConstraint}
     */
    RomHorizontalConstraint getHorizontalConstraint();

    /**
     * {@link RomHorizontalConstraint}
     *
     * @param horizontalConstraint {@link RomHorizontalConstraint}
     */
    void setHorizontalConstraint(RomHorizontalConstraint horizontalConstraint);

}
