package com.ralnoro.bireport.extracted.measures;

/**
 * The base interface for measurements.
 */
public interface MeasureInterface {

    /**
     * The magnitude of the measurement.
     * @return  The magnitude of the measurement.
     */
    double getMagnitude();

    /**
     * Returns the magnitude as if the measurement were in the
     * units specified.
     * @param unit  The unit used to convert the measurement.
     * @see #getUnit
     */
     double getMagnitude(Object unit);


    /**
     * The units of the measurement.
     * @return  The units of the measurement.
     */
    Object getUnit();

 /**
    * The full name of the unit.
    * @return  The unit as a string.
    */
   String getUnitName();



}
