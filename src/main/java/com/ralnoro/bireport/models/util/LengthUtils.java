package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.rom.misc.RomLength;
import com.ralnoro.bireport.models.xml.XMLUtilities;

/**
 * This class contains methods for manipulating Length objects and transforming
 * their representation.
 */
public class LengthUtils {

    private LengthUtils() {
        //cannot be initialized
    }

    /**
     * Null gives null; otherwise a new Length with the same magnitude and unit name is returned.
     */
    public static Length deepCopy(Length length) {
        Length duplicateLength;
        if (length == null) {
            duplicateLength = null;
        } else {
            duplicateLength = new Length(length.getMagnitude(), length.getUnitName());
        }
        return duplicateLength;
    }

    /**
     * The conversions below all keep the magnitude and map null to null. A layout Length gives
     * the ROM form its unit code (such as "pc"), not the human-readable unit name.
     */
    public static RomLength convertFromLength(Length length) {
        RomLength duplicateLength;
        if (length == null) {
            duplicateLength = null;
        } else {
            duplicateLength = new RomLength(length.getMagnitude(), length.getUnit().toString());
        }
        return duplicateLength;
    }

    /**
     * Takes the measures Length, a different class from the layout Length despite the shared
     * simple name.
     */
    public static RomLength convertFromLength(com.ralnoro.bireport.extracted.measures.Length length) {
        RomLength duplicateLength;
        if (length == null) {
            duplicateLength = null;
        } else {
            duplicateLength = new RomLength(length.getMagnitude(), length.getUnitName());
        }
        return duplicateLength;
    }
    public static com.ralnoro.bireport.extracted.measures.Length romLengthToMeasureLength(RomLength length) {
        com.ralnoro.bireport.extracted.measures.Length duplicateLength;
        if (length == null) {
            duplicateLength = null;
        } else {
            // The ROM form writes pica as "pc", which the measures classes read as parsec.
            String unit = "pc".equals(length.getUnitName()) ? "pica" : length.getUnitName();
            duplicateLength = new com.ralnoro.bireport.extracted.measures.Length(length.getMagnitude(), unit);
        }
        return duplicateLength;
    }

    public static Length convertFromRomLength(RomLength length) {
        Length duplicateLength;
        if (length == null) {
            duplicateLength = null;
        } else {
            duplicateLength = new Length(length.getMagnitude(), length.getUnitName());
        }
        return duplicateLength;
    }

    /**
     * Compare two Lengths to see if they are equal to each other
     *
     * @param l1
     * @param l2
     * @return true if equal, false if not equal
     */
    public static boolean equals(Length l1, Length l2) {
        // Two nulls count as equal; exactly one null counts as unequal.
        if (null == l1) {
            return (l2 == null) ? true : false;
        } else if (null == l2) {
            return false;
        }

        // Past the null checks, equality is whatever Length.equals decides.
        return l1.equals(l2);
    }
    /**
     * Same null rules, applied to the measures Length type.
     */
    public static boolean equals(com.ralnoro.bireport.extracted.measures.Length l1, com.ralnoro.bireport.extracted.measures.Length l2) {
        if (null == l1) {
            return (l2 == null) ? true : false;
        } else if (null == l2) {
            return false;
        }

        return l1.equals(l2);
    }

    /**
     * Convenience method.
     *
     * @param value a string value with a length unit, such as "3cm" or "1in"
     * @return the Length representation
     */
    public static Length convertValueToLength(String value) {
        // Passes this class to XMLUtilities.convertValueToLength along with the value.
        return XMLUtilities.convertValueToLength(value, LengthUtils.class);
    }
}
