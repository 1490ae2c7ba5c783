/*
 * Declares three report operations: exporting translation strings for a locale, adding or updating
 * a locale from such a worksheet, and switching the report to the best available locale.
 */
package com.ralnoro.bireport.models.localization.Worksheet;

import com.ralnoro.bireport.models.SASReport;

import java.util.List;
import java.util.Locale;

public interface LocalizerWorksheetInterface {

    public List<String> retrieveWorksheet(SASReport report, Locale requestedLocale)
            throws LocalizationException;

    public SASReport addOrUpdateWorksheet(SASReport report, List<String> worksheet)
            throws LocalizationException;

    public SASReport getLocalizedVersion(SASReport report, Locale requestedLocale)
            throws LocalizationException;
}
