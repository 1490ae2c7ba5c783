/*
 * String values marking a data item's usage as categorical or quantitative.
 */
package com.ralnoro.bireport.models.rom.constants.data.live;

public abstract class RomDataItemUsageConstants {
    public final static String CATEGORICAL = "categorical";
    public static final String QUANTITATIVE = "quantitative";
}
