package com.ralnoro.bireport.models.version.convert82to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.version.ConversionException;

/**
 * Empty transform; performs no conversion.
 */
public class Converter82to82{
    
    /**
     * Nothing done. All 8.2 files converted to 8.2.
     * @param report - SASReport
     * @param startVersion - String
     * @param finalVersion - String
     * @return boolean
     * @throws ConversionException
     */
    public boolean convert(SASReport report, String startVersion, String finalVersion) throws ConversionException{
        // Always reports success; the report is left untouched whatever the start and final
        // versions are.
        return true;
    }

}
