package com.ralnoro.bireport.extracted.measures;

/**
 * A unit of measure.
 * <P>
 * The <code>UnitInfo</code> class represents units of measure.
 */
public class UnitInfo {

    /**
     * Name of this unit.
     */
    String name;

    /**
     * ID number identifying this unit.
     */
    int id;

    /**
     * Number to multiply by in order to convert between
     * units of the same system.
     */
    double normf;

    /**
     * Long name of this unit.
     */
    String longName;

    /**
     * Returns the short name of this <code>UnitInfo</code>.
     */
    public String getName() {
        return name;
    }

    public int getID() {
        return id;
    }

    /**
     * Conversion factor within one system of units. Two units of the same system convert by the
     * ratio of their factors.
     */
    public double getNormf() {
        return normf;
    }

    public String getLongName() {
        return longName;
    }

    /**
    * Constructs a <code>UnitInfo</code>.
     */

    public UnitInfo(String name, int id, double normf, String longName) {
        this.name = name;
        this.id = id;
        this.normf = normf;
        this.longName = longName;
    }

}
