package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;

/**
 * Constrain an element's location relative to its anchor.
 *
 */
public abstract class AbstractRelativePositionConstraint extends ReportElement {
 
    /**
     * Length only, unlike the LengthOrInteger offset used by anchored constraints.
     */
    private Length _offset;

    /**
     * Get this relative offset
     * @return the offset
     */
    public Length getOffset() {
        return _offset;
    }

    /**
     * Set this relative offset
     * @param offset the offset
     */
    public void setOffset(Length offset) {
        // Stored as given, with no null or range check.
        _offset = offset;
    }
}
