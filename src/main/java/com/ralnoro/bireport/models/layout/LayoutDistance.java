package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.extracted.measures.Distance;
import com.ralnoro.bireport.extracted.measures.UnitInfo;

/**
 * Layout distances extend the extracted Distance class
 * to include additional units supported by the designer.
 */
public class LayoutDistance extends Distance {
    private static final long serialVersionUID = -8712882296938471134L;
    /**
     * The order of these arrays matches the UNIT_*_INDEX constants below, for example "cm" is at
     * index 4.
     */
    private static final Object[] UNIT_NAMES = new Object[] {"px", "wt", "%", "in", "cm", "mm", "pt", "pc", "em", "ex"};
    private static final Object[] UNIT_LABELS = new Object[] {"pixel", "weight", "percent", "inch", "centimeter", "millimeter", "point", "pica", "m-space", "x-space"};

    /**
     * The "pixel" unit that checks or sets the pixel unit on the object.
     */
    public static final String UNIT_PIXEL = "px";

    /**
     * The "weight" unit that checks or sets the weight unit on the object.
     */
    public static final String UNIT_WEIGHT = "wt";

    /**
     * The "percent" unit that checks or sets the percent unit on the object.
     */
    public static final String UNIT_PERCENT = "%";

    /** Unit ID for pixels unit. */
    public static final int UNIT_PIXEL_INDEX = 0;
    /** Unit name for pixels unit. */
    public static final String UNIT_PIXEL_NAME = "px";
    /** Unit label for pixels unit. */
    public static final String UNIT_PIXEL_LABEL = "pixel";
    /** Unit ID for weight unit. */
    public static final int UNIT_WEIGHT_INDEX = 1;
    /** Unit name for weight unit. */
    public static final String UNIT_WEIGHT_NAME = "wt";
    /** Unit label for weight unit. */
    public static final String UNIT_WEIGHT_LABEL = "weight";
    /** Unit ID for percent unit. */
    public static final int UNIT_PERCENT_INDEX = 2;
    /** Unit name for percent unit. */
    public static final String UNIT_PERCENT_NAME = "%";
    /** Unit label for percent unit. */
    public static final String UNIT_PERCENT_LABEL = "percent";
    /** Unit ID for inch unit. */
    public static final int UNIT_INCH_INDEX = 3;
    /** Unit name for inch unit. */
    public static final String UNIT_INCH_NAME = "in";
    /** Unit label for inch unit. */
    public static final String UNIT_INCH_LABEL = "inch";
    /** Unit ID for centimeter unit. */
    public static final int UNIT_CENTIMETER_INDEX = 4;
    /** Unit name for centimeter unit. */
    public static final String UNIT_CENTIMETER_NAME = "cm";
    /** Unit label for centimeter unit. */
    public static final String UNIT_CENTIMETER_LABEL = "centimeter";
    /** Unit ID for millimeter unit. */
    public static final int UNIT_MILLIMETER_INDEX = 5;
    /** Unit name for millimeter unit. */
    public static final String UNIT_MILLIMETER_NAME = "mm";
    /** Unit label for millimeter unit. */
    public static final String UNIT_MILLIMETER_LABEL = "millimeter";
    /** Unit ID for point unit. */
    public static final int UNIT_POINT_INDEX = 6;
    /** Unit name for point unit. */
    public static final String UNIT_POINT_NAME = "pt";
    /** Unit label for point unit. */
    public static final String UNIT_POINT_LABEL = "point";
    /** Unit ID for pica unit. */
    public static final int UNIT_PICA_INDEX = 7;
    /** Unit name for pica unit. */
    public static final String UNIT_PICA_NAME = "pc";
    /** Unit label for pica unit. */
    public static final String UNIT_PICA_LABEL = "pica";
    /** Unit ID for m-space unit. */
    public static final int UNIT_M_SPACE_INDEX = 8;
    /** Unit name for m-space unit. */
    public static final String UNIT_M_SPACE_NAME = "em";
    /** Unit label for m-space unit. */
    public static final String UNIT_M_SPACE_LABEL = "m-space";
    /** Unit ID for x-space unit. */
    public static final int UNIT_X_HEIGHT_INDEX = 9;
    /** Unit name for x-space unit. */
    public static final String UNIT_X_HEIGHT_NAME = "ex";
    /** Unit label for x-space unit. */
    public static final String UNIT_X_HEIGHT_LABEL = "x-space";

    /**
     * The ROM form writes pica as "pc", while the base Distance class takes "pica", so every entry
     * point maps one to the other.
     */
    private static final String ROM_PICA = "pc";
    private static final String MEASURE_PICA = "pica";

    /** Unit ID for percent units. */
    private static final int UM_PERCENT = 0;
    /** Unit ID for weight units. */
    private static final int UM_WEIGHT = 1;

    /** Built-in units supported by default. */
    private static final UnitInfo[] dunits = new UnitInfo[] {
        new UnitInfo(UNIT_PERCENT, UM_PERCENT, 1.0, UNIT_PERCENT_LABEL),
        new UnitInfo(UNIT_WEIGHT, UM_WEIGHT, 1.0, UNIT_WEIGHT_LABEL)
    };

    /** Internal indices and order that the units should be tested in. */
    private static int[] mostCommonlyUsed = new int[] { UM_PERCENT, UM_WEIGHT };

    /** Unit index. */
    private int unit_index;

    /**
     * Constructs a distance object with the specified magnitude in the
     * specified units.
     *
     * @param  magnitude  the distance magnitude value in the specified units.
     * @param  units      the chosen unit for the distance.
     * @throws java.lang.IllegalArgumentException  if the units are not recognized.
     */
    public LayoutDistance(double magnitude, String units) {
        // "pc" is mapped to "pica" before the base constructor sees it, because the base class
        // does not accept the ROM name.
        super(magnitude, units.equals(ROM_PICA)?MEASURE_PICA : units);
    }

    /**
     * Creates a Distance value from the specified text that contains a magnitude and units.
     *
     * @param text the text of the magnitude and optional units.
     */
    public LayoutDistance(String text) {
        super(text);
    }

    /**
     * Retrieves the distance magnitude in the specified unit.
     *
     * @param  unit  the desired unit to convert the magnitude to.
     * @return the distance in the given unit.
     */
    @Override
    public double getMagnitude(Object unit) {
        if (unit.equals(ROM_PICA))
            return getMagnitude(MEASURE_PICA, -1.0, -1.0);
        else
            return getMagnitude(unit, -1.0, -1.0);
    }

    /**
     * Retrieves the distance magnitude in the specified unit using the basis
     * to resolve &quot;%&quot; values.
     *
     * @param  unit  the desired unit to convert the magnitude to.
     * @param  basis basis for conversion of &quot;%&quot; values.
     * @return the distance in the given unit.
     */
    public double getMagnitude(Object unit, double basis) {
        if (unit.equals(ROM_PICA))
            return getMagnitude(MEASURE_PICA, basis, -1.0); 
        else
            return getMagnitude(unit, basis, -1.0); 
    }

    /**
     * Retrieves the distance magnitude in the specified unit using the basis
     * to resolve &quot;%&quot; and &quot;wt&quot; values.
     *
     * @param  unit  the desired unit to convert the magnitude to.
     * @param  basis basis for conversion of &quot;%&quot; and &quot;wt&quot; values.
     * @param baseWeight total weight used for conversion of &quot;wt&quot; values.
     * @return the distance in the given unit, or 0 when a built-in unit is
     *         mixed with a unit of the base class.
     */
    public double getMagnitude(Object unit, double basis, double baseWeight) {
        if (unit.equals(ROM_PICA))
            unit = MEASURE_PICA;

        // A value of -1 means the unit belongs to the base class, not to the built-in units.
        int du_index = parseUnit(unit);
        // Both units are built-in, so the conversion is done locally with basis and baseWeight.
        if (unit_index != -1 && du_index != -1) {
            return ilGetEquivalent(dunits[ unit_index ], dunits[ du_index ],
                                   magnitude, basis, baseWeight);
        } else if (unit_index == -1 && du_index == -1) {
            // Both units belong to the base class, so the base class does the conversion.
            return super.getMagnitude(unit);
        } else {
            // A built-in unit mixed with a base-class unit has no conversion, so the result is 0.
            return 0.0;
        }
    }

    /**
     * Returns the actual units object for the distance which may be an int or String.
     */
    @Override
    public Object getUnit() {
        if (unit_index != -1) {
            return dunits[ unit_index ].getName();
        } else {
            Object unit = super.getUnit();
            // The pica name is mapped back to the ROM form, so a value read as "pc" reports "pc"
            // again.
            return unit.equals(MEASURE_PICA)?ROM_PICA : unit;
        }
    }

    /**
     * Returns the human-readable units of the distance.
     */
    @Override
    public String getUnitName() {
        if (unit_index != -1) {
            return dunits[ unit_index ].getLongName();
        } else {
            return super.getUnitName();
        }
    }

    /** Returns an int representing the distance unit type. */
    @Override
    public int getUnitType() {
        // Every built-in unit reports type 1, whatever its index.
        if (unit_index != -1)
            return 1;
        else
            return super.getUnitType();
    }

    /*
     * Search through list for mapping string name to Int
     */
    @Override
    protected void initializeUnit(Object unit) {
        if (unit.equals(ROM_PICA))
            unit = MEASURE_PICA;

        // The index must be set before the base class is consulted; a value of -1 hands the unit
        // over to the base class.
        unit_index = parseUnit(unit);
        if (unit_index == -1) {
            super.initializeUnit(unit);
        }
    }

    /**
     * Tests to see whether the specified unit is a valid unit type for
     * use by the Distance class.
     *
     * @param  units  a string representing the units to check.
     * @return <code>true</code> if the units are valid for use by a Distance
     *         object.
     */
    @Override
    public boolean validateUnit(String units) {
        if (units.equals(ROM_PICA))
            units = MEASURE_PICA;

        if (parseUnit(units) != -1) {
            return true;
        }
        return super.validateUnit(units);
    }


    private int parseUnit(Object unit) {
        if (unit.equals(ROM_PICA))
            unit = MEASURE_PICA;

        int retval = -1;
        int index;
        String dunit;

        for (index = 0; index < dunits.length; index++) {
            // The loop bound is dunits.length, so mostCommonlyUsed must have at least as many
            // entries.
            int i = mostCommonlyUsed[index];
            // A unit matches either its short name, for example "%", or its long name, for example
            // "percent".
            dunit = dunits[i].getName();
            if (dunit.equals(unit))
                return i;

            dunit = dunits[i].getLongName();
            if (dunit.equals(unit))
                return i;
        }

        return retval;
    }


    private double ilGetEquivalent(UnitInfo srcInfo, UnitInfo dstInfo,
            double magnitude, double basis, double baseWeight) {
        double mag = 0.0;

        // Only a conversion to the same unit gives a result; percent to weight gives 0.
        if (dstInfo.getName().equals(srcInfo.getName())) {
            if (srcInfo.getID() == UM_PERCENT) {
                // A basis of -1 means none was given, so the raw value is returned. For example,
                // 50% of basis 200 gives 100.
                if ((basis != -1.0) && (magnitude != 0.0))
                    mag = (magnitude * basis) / 100;
                else
                    mag = magnitude;
            } else if (srcInfo.getID() == UM_WEIGHT) {
                // Weight 2 of total weight 4 with basis 200 gives 100; a total of 0 or -1 returns
                // the raw weight.
                if ((basis != -1.0) && (baseWeight != -1.0) && (baseWeight != 0.0))
                    mag = (magnitude * basis) / baseWeight;
                else
                    mag = magnitude;
            }
        }

        return mag;
    }
}
