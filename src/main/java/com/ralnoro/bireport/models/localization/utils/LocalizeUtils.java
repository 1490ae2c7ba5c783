/*
 * Builds, finds and switches the locales of a report. Translation strings come from walking the
 * report with a candidate-finding visitor, and a locale is a list of LocString entries built from
 * them. localize snapshots the report's current text as a locale at the front of the locale list,
 * creating the Localization if absent. switchLocale walks the report with a switching visitor and
 * records the result as current; getTranslationStrings switches temporarily and back.
 * findBestLocale resolves names through exact, language-only and created-locale fallbacks.
 */
package com.ralnoro.bireport.models.localization.utils;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.geomap.LookupDataItem;
import com.ralnoro.bireport.models.data.live.source.Hierarchy;
import com.ralnoro.bireport.models.data.live.source.Level;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.localization.Localization;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LocalizeUtils {

    public static final String COVER_PAGE_INDICATOR   = "report.CoverPageText";
    public static final String COVER_PAGE_ATTRIBUTE   = "CoverPageText";
    public static final String CONTINUE_SIGNAL        = "+";

    /**
     * Static, so it is shared by every caller in the process; setBackslashMode changes it for all
     * of them.
     */
    private static boolean backslashMode = false;
    public static void setBackslashMode(boolean mode) { backslashMode = mode; }




    public static List<String> getTranslationStrings(SASReport report, boolean expandNewlines, boolean retainXref) {

        // Delegates with the report's created locale, so the strings come from the
        // original-language version of the report.
        String createdLocale = report.getCreatedLocale();
        return getTranslationStrings(report, createdLocale, expandNewlines, retainXref);
    }


    // Returns the requested locale name in the 0 element
    public static List<String> getTranslationStrings(SASReport report, String requestedLocale, boolean expandNewlines, boolean retainXref) {

        Localization localization = report.getLocalization();

        String localeToRevertTo = null;

        // Without a Localization no switch is possible, so the visitor reads whatever text the
        // report holds; a null current locale or one equal to the request also skips switching.
        if (localization != null) {
            String currentLocale = localization.getCurrentLocale();
            if ((currentLocale != null) && (!currentLocale.equals(requestedLocale))) {
                // Switches temporarily so the visitor reads the requested locale's text; the
                // previous locale is remembered and restored before returning.
                switchLocale(report, requestedLocale);
                localeToRevertTo = currentLocale;
            }
        }

        // Visit all the localizable fields and send back the list of strings...
        VisitorFindLocalizationCandidates visitor = new VisitorFindLocalizationCandidates(report, retainXref);
        report.welcome(visitor);

        List<String> strings = visitor.getStrings();

        // Element 0 is the locale name, not a translation line, so callers must skip or replace
        // it; a report with two localizable strings yields a list of three.
        strings.add(0, requestedLocale);

        if (localeToRevertTo != null) {
            switchLocale(report, localeToRevertTo);
        }

        return strings;
    }



    /**
     * Builds a locale from a list of localization strings, keeping only the valid ones.
     * Returns null when the translation locale is the original locale.
     */
    public static Locale createLocale(@Nullable String originalLocale,
                @Nonnull String translationLocale, @Nonnull List<String> strings) {

        // The comparison ignores case, so original "en_US" and translation "EN_us" give null; with
        // a null original a locale is always built.
        if ((originalLocale != null) && originalLocale.equalsIgnoreCase(translationLocale)) {
            return null;
        }

        Locale locale = new Locale(translationLocale);
        // Iterates over a copy of the input; lines whose LocString is not valid are dropped
        // silently.
        List<String> lines = new ArrayList<>(strings);

        for (String line : lines) {

            LocString sv = new LocString(line);
            if (sv.isValid()) {
                locale.getLocStringList().add(sv);
            }
        }

        return locale;
    }



    public static boolean switchLocale(SASReport report, String localeName) {

        Localization loc = report.getLocalization();
        // Returns false only when the report has no Localization; otherwise it returns true even
        // when the visitor resolved no locale.
        if (loc == null) {
            return false;
        }

        VisitorSwitchLocales visitor = new VisitorSwitchLocales(report, localeName);
        report.welcome(visitor);
        // The current locale changes only if the visitor resolved one, and it is set from that
        // locale's name rather than from localeName.
        if (visitor.getLocale() != null) {
            loc.setCurrentLocale(visitor.getLocale().getLocaleName());
        }
        return true;
    }

    public static boolean localize(SASReport report) {

        String createdLocale = report.getCreatedLocale();
        return localize(report, createdLocale);
    }

    public static boolean localize(SASReport report, String localeName) {

        Localization localization = report.getLocalization();

        // A new Localization gets localeName as its current locale; an existing one keeps its
        // current locale.
        if (localization == null) {
            localization = new Localization();
            report.setLocalization(localization);
            localization.setCurrentLocale(localeName);
        }

        // Only an exact, case-sensitive name match is removed so the fresh snapshot replaces it; a
        // fallback hit, such as "en" found for "en_US", stays in the list.
        Locale found = findBestLocale(report, localeName);
        if (found != null) {

            if (found.getLocaleName().equals(localeName)) {
                localization.getLocaleList().remove(found);
            }
        }

        boolean retainXref = false;
        VisitorFindLocalizationCandidates visitor = new VisitorFindLocalizationCandidates(report, retainXref);
        report.welcome(visitor);

        List<String> values = visitor.getStrings();

        Locale locale = new Locale(localeName);

        for(String value : values) {
            LocString sv = new LocString(value);
            locale.add(sv);
        }

        // The new locale goes ahead of every other locale; the method always returns true.
        localization.getLocaleList().add(0, locale);

        return true;
    }



    public static String localeToLocaleName(java.util.Locale locale) {

        if (locale == null) {
            return null;
        }

        // For example French Canada gives "fr_CA" and French alone gives "fr".
        String language = locale.getLanguage();

        String country = "";
        if (language != null) {
            country = locale.getCountry();
            if ((country != null) && (country.length() > 0)) {
                country = "_" + country;
            }
        }

        return language + country;
    }


    public static java.util.Locale localeNameToLocale(String localeName) {

        if ((localeName == null) || (localeName.length() < 2)) {
            return null;
        }

        // Language is the first two characters; a four-character name like "enUS" takes its
        // country from index 2, a longer one like "en_US" from indexes 3 to 5, and a
        // three-character name gets none.
        String language = localeName.substring(0, 2);
        String country = null;

        if (localeName.length() == 4) {
            country = localeName.substring(2);
        }
        else if (localeName.length() > 4) {
            country = localeName.substring(3, 5);
        }

        if (country == null) {
            country = "";
        }

        return new java.util.Locale(language, country);
    }


    /**
     *  Just checks to see if the xln node is present...
     */

    public static boolean isLocalized(SASReport report) {

        Localization loc = report.getLocalization();
        return (loc != null);
    }


    /**
     *   For each requested element, test for a perfect match, then de-country (if necessary) and test again
     */

    public static Locale findBestLocale(SASReport report, String localeName) {

        if ((report == null) || (localeName == null)) {
            return null;
        }

        // Trimming and hyphen conversion make " en-GB" compare as "en_GB".
        localeName = localeName.trim();

        Localization localization = report.getLocalization();
        if (localization == null) {
            return null;
        }

        List<Locale> locales = localization.getLocaleList();

        // If the input has a hyphen - swap it for an underscore

        localeName = assureUnderscore(localeName);

        // Look for a perfect match, then subordinate it and look again

        for (Locale locale : locales) {
            String target = assureUnderscore(locale.getLocaleName());
            if (localeName.equalsIgnoreCase(target)) {
                return locale;
            }
        }

        // Take what appears the be a generic name (2 characters) and make sure somebody has claimed it
        if (localeName.length() > 2) {

            // Drops the country so the bare language can match a generic locale; from here on
            // localeName holds at most two characters.
            localeName = localeName.substring(0, 2);

            for (Locale locale : locales) {
                if (localeName.equalsIgnoreCase(locale.getLocaleName())) {
                    return locale;
                }
            }
        }

        // Now look for a specific-comes-before-generic match using abbreviated target names
        for (Locale locale : locales) {
            // Compares with the first two characters of each locale name, so a request for "en_GB"
            // with locales "de" and "en_US" returns "en_US" here.
            String target = locale.getLocaleName().substring(0, 2);
            if (localeName.equalsIgnoreCase(target)) {
                return locale;
            }
        }

        // Does the created-in language have an appeal??
        String orig = report.getCreatedLocale();
        // Last resort is the locale named as the report's created locale, ignoring case; if none
        // exists the result is null.
        for (Locale locale : locales) {
            if (orig.equalsIgnoreCase(locale.getLocaleName())) {
                return locale;
            }
        }

        return null;
    }

    public static String assureUnderscore(String localeName) {

        // For example "pt-BR" becomes "pt_BR".
        return localeName.replace('-', '_');
    }



    public static List<String> findExposedDataItems(SASReport report) {

        List<String> strings = new ArrayList<>();

        // Get business items collection
        if (report == null) {
            // A null report or missing data definitions gives an empty list rather than null.
            return strings;
        }
        DataDefinitions dataDefinitions = report.getDataDefinitions();
        if (dataDefinitions == null) {
            return strings;
        }

        // DataDefinitionList
        List<DataDefinition> defs = dataDefinitions.getDataDefinitionList();

        for (DataDefinition def : defs) {

            BusinessItems bi = def.getBusinessItems();
            if (bi != null) {
                List<BusinessItemsContentInterface> items = bi.getBusinessItemsContentList();
                for (BusinessItemsContentInterface item : items) {

                    // Names from all data definitions go into one list, so a name shared by two
                    // definitions appears once.
                    addExposedDataItems((ReportElement)item, strings);
                }
            }
        }

        return strings;
    }


    private static void addExposedDataItems(ReportElement item, List<String> strings) {

        // A query item whose base object is a Hierarchy contributes the hierarchy name, then each
        // level's referenced item recursively; other query items contribute their base string.
        if (item instanceof QueryDataItem) {
            QueryDataItem queryDataItem = (QueryDataItem)item;
            String base = queryDataItem.getBase();

            // Could be a heirarchy
            ReportElement element = queryDataItem.getBaseObject();

            if (element instanceof Hierarchy) {
                capture(((Hierarchy)element).getName(), strings);
                for (Level level : ((Hierarchy)element).getLevelList()) {
                    addExposedDataItems((ReportElement)level.getReferenceObject(), strings);
                }
            }
            else {
                capture(base, strings);
            }
        }
        else {
            // A lookup item contributes only what its looked-up item yields; any other
            // AbstractDataItem contributes its name, and remaining types are ignored.
            if (item instanceof LookupDataItem) {
                addExposedDataItems(((LookupDataItem)item).getLookupObject(), strings);
            }
            else {
                if (item instanceof AbstractDataItem) {
                    capture(((AbstractDataItem) item).getName(), strings);
                }
            }
        }
    }

    private static void capture(String name, List<String> strings) {

        // Keeps the first occurrence, so the list follows discovery order without duplicates.
        if (!strings.contains(name)) {
            strings.add(name);
        }
    }


    /**
     *  Take a dotted string (typically an xref), and substitute underscrores for the dots to make
     *  a proper Json (JS) variable name..
     */
    public static String replaceDots(String input) {

        // For example "report.CoverPageText" becomes "report_CoverPageText".
        return input.replace('.', '_');
    }

}
