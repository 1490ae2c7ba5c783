/*
 * Looks up, in a report model, the data definition that a piece of reference data points to, by
 * matching names.
 */
package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.reference.ReferenceData;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

public class ModelComparisonHelpers {

    /**
     * Returns the first DataDefinition whose name equals rd's generator, or null when none
     * matches; rd.getGenerator() must be non-null.
     */
    public static DataDefinition findDataDefFromRefData(SASReport model, ReferenceData rd) {
        return ReportElementVisitorUtils.getElementsByType(model, DataDefinition.class).stream()
                .map(de -> (DataDefinition) de)
                .filter(dd -> rd.getGenerator().equals(dd.getName()))
                .findFirst()
                .orElse(null);
    }

}
