package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.Utils;

/**
 * Length objects hold non-negative values unless negative magnitudes are
 * explicitly allowed.
 */
public class Length extends LayoutDistance {
    private boolean allowNegativeMagnitude;

    private static final long serialVersionUID = 2230056278872520226L;

    /**
     * Constructs a length object with the specified magnitude in the specified
     * units.  Negative values are not allowed.
     *
     * @param magnitude the distance magnitude value in the specified units.
     * @param units the chosen unit for the distance.
     * @throws IllegalArgumentException if the units are not recognized or
     * if magnitude is a negative value.
     */
    public Length(double magnitude, String units) {
        // The base class checks the unit first, so an unknown unit fails before the sign check.
        super(magnitude, units);
        setAllowNegativeMagnitude(false);

        // A negative magnitude is rejected after construction, so no non-negative Length ever
        // holds one.
        if (magnitude < 0.0) {
            throw new IllegalArgumentException(Utils.processFormat(
            "bireport.models.rom.length.magnitude.fmt", Double.valueOf(magnitude)));
        }
    }

    /**
     * Constructs a length object with the specified magnitude in the specified
     * units.  Negative values may or may not be allowed based on the
     * allowNegativeMagnitude parameter.
     *
     * @param magnitude the distance magnitude value in the specified units.
     * @param units the chosen unit for the distance.
     * @param allowNegativeMagnitude specifies if this is length can
     * contain negative values.
     * @throws IllegalArgumentException if the units are not recognized or
     * if magnitude is a negative value.
     */
    public Length(double magnitude, String units, boolean allowNegativeMagnitude) {
        super(magnitude, units);
        // The flag is stored even though the constructor may throw straight after.
        setAllowNegativeMagnitude(allowNegativeMagnitude);

        if (!allowNegativeMagnitude && magnitude < 0.0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Creates a Length value from the specified text that contains a magnitude
     * and units.  Negative values are not allowed.
     *
     * @param text the text of the magnitude and optional units.
     */
    public Length(String text) {
        super(text);
        setAllowNegativeMagnitude(false);

        // A negative value parsed from text is always rejected; this constructor has no opt-in for
        // negative values.
        if (magnitude < 0.0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns true if negative values are allowed on this Length.
     *
     * @return if negative values are allowed.
     */
    public boolean isAllowNegativeMagnitude() {
        return allowNegativeMagnitude;
    }

    /**
     * Specifies that this instance of Length is allowed to have negative values.
     *
     * @param allowNegativeMagnitude the value to set.
     */
    public void setAllowNegativeMagnitude(boolean allowNegativeMagnitude) {
        this.allowNegativeMagnitude = allowNegativeMagnitude;
    }
}
