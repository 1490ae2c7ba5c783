package com.ralnoro.bireport.models.rom.iface.layout.responsive;

import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;

/**
 * Vertical counterpart of the horizontal constraint, with the same anchor, position and offset
 * members, applied along the top and bottom edges.
 */
public interface RomVerticalConstraintInterface {

    /**
     * {@link RomAnchor}
     * <p>
     * Defines the anchor used to size a container.
     * <p>
     * Example: {@code <verticalConstraint anchor="BOTTOM" />}
     * <p>
     * Absolutely positions a container by fixing the specified edge to the bottom of the parent container,
     * i.e. the top resp. the bottom edge will not move when the size of the container changes
     * and its other two edges of the content will be positioned relative to this anchoring edge.
     *
     * @return {@link RomAnchor}
     */
    String getAnchor();

    /**
     * {@link RomAnchor}
     * <p>
     * Defines the anchor used to size a container.
     * <p>
     * Example: {@code <verticalConstraint anchor="BOTTOM" />}
     * <p>
     * Absolutely positions a container by fixing the specified edge to the bottom of the parent container,
     * i.e. the top resp. the bottom edge will not move when the size of the container changes
     * and its other two edges of the content will be positioned relative to this anchoring edge.
     *
     * @param anchor {@link RomAnchor}
     */
    void setAnchor(String anchor);

    /**
     * {@link RomPosition}
     * <p>
     * Absolutely positions a container by fixing the specified edge to the bottom of the parent container,
     * i.e. the top resp. the bottom edge will not move when the size of the container changes
     * and its other two edges of the content will be positioned relative to this anchoring edge.
     *
     * @return {@link RomPosition}
     */
    String getAnchorPosition();

    /**
     * {@link RomPosition}
     * <p>
     * Absolutely positions a container by fixing the specified edge to the bottom of the parent container,
     * i.e. the top resp. the bottom edge will not move when the size of the container changes
     * and its other two edges of the content will be positioned relative to this anchoring edge.
     *
     * @param anchorPosition {@link RomPosition}
     */
    void setAnchorPosition(String anchorPosition);

    /**
     * {@link RomPosition}
     * <p>
     * Positions the anchored edge relative to the anchoring object before it if {@link RomPosition#START},
     * or relative to the anchoring object after it if {@link RomPosition#END}.
     *
     * @return {@link RomPosition}
     */
    String getPosition();

    /**
     * {@link RomPosition}
     * <p>
     * Positions the anchored edge relative to the anchoring object before it if {@link RomPosition#START},
     * or relative to the anchoring object after it if {@link RomPosition#END}.
     *
     * @param position {@link RomPosition}
     */
    void setPosition(String position);

    /**
     * Returns the vertical offset to the start of the container.
     *
     * @return offset to start of container
     */
    RomLengthOrInteger getOffset();

    /**
     * Sets the vertical offset.
     *
     * @param offset offset
     */
    void setOffset(RomLengthOrInteger offset);

}
