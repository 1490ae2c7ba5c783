package com.ralnoro.bireport.models.localization.Worksheet;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.localization.Localization;
import com.ralnoro.bireport.models.localization.utils.LocalizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Static entry points for exporting a report's translatable strings as a worksheet and importing a
 * translated worksheet back as a locale.
 */
public class LocalizerWorksheet extends LocalizeUtils {

    /**
     * Returns the locale name in element 0 followed by one "index = value" line per string, or
     * null when no locale can be found; localizes the report first if it has no localization yet.
     */
    public static List<String> retrieveWorksheet(SASReport report, Locale requestedLocale) throws LocalizationException {

        if (!isLocalized(report)) {
            localize(report);
        }
        String createdLocale = report.getCreatedLocale();

        String requestedLocaleName = localeToLocaleName(requestedLocale);

        // Look for the asked for locale in the list of localizations

        com.ralnoro.bireport.models.localization.Locale bestLocale = findBestLocale(report, requestedLocaleName);

        // No usable locale at all

        if (bestLocale == null) {
            return null;
        }

        String bestLocaleName = bestLocale.getLocaleName();

        boolean expand = false;
        boolean retainXref = true;
        List<String> strings = getTranslationStrings(report, expand, retainXref);
        // The strings come from the created locale, so element 0 is relabelled with the locale
        // actually chosen.
        strings.set(0, bestLocaleName);

        // Only a different locale needs its values copied over the created-locale text.
        if (!bestLocaleName.equals(createdLocale)) {
            strings = infuseBestLocale(bestLocale, strings);
        }

        return strings;
    }


    /**
     * A version that does not ask for translation messages
     */
    public static SASReport addOrUpdateWorksheet(SASReport report, List<String> worksheet)
            throws LocalizationException {

        List<LocalizationMsg> messages = new ArrayList<>();
        return addOrUpdateWorksheet(report, worksheet, messages);
    }

    /**
     * Expects element 0 to be the locale name; the list is modified during the call but ends with
     * the name back at index 0. Problems are appended to messages, and the report is returned
     * untouched when verification fails.
     */
    public static SASReport addOrUpdateWorksheet(SASReport report, List<String> worksheet,
                List<LocalizationMsg> messages)
            throws LocalizationException {


        // A worksheet needs the locale line plus at least one string.
        if ((worksheet == null) || (worksheet.size() < 2)) {
            messages.add(new LocalizationMsg(LocalizationMsg.MsgLevel.error,
                    LocalizationMsg.ReasonCode.emptyWorksheet, ""));
            return report;
        }

        // Removed so that only "index = value" lines are verified and parsed; a hyphenated name
        // such as "fr-CA" becomes "fr_CA".
        String translationLocale = worksheet.remove(0);
        translationLocale = assureUnderscore(translationLocale);
        report.getCreatedLocale();

        // Some tests
        List<String> infusedStrings = new ArrayList<>();
        boolean okay = verifyWorksheet(report, worksheet, messages, infusedStrings);
        if (!okay) {
            // Do not update the localization payload
            return report;
        }

        // infusedStrings holds the payload strings that the worksheet is missing
        for(String infused : infusedStrings) {
            worksheet.add(infused);
        }

        // A null original locale skips the same-as-original check, so even the created locale can
        // be replaced this way.
        com.ralnoro.bireport.models.localization.Locale addedOrUpdatedLocale = createLocale(
                null, translationLocale, worksheet);

        // Put the locale name back to the front of the list
        worksheet.add(0, translationLocale);

        if (!isLocalized(report)) {
            localize(report);
        }
        Localization localization = report.getLocalization();
        localization.add(addedOrUpdatedLocale);

        String currentLocale = report.getCurrentLocale();
        // If the updated locale is already showing, switch again so the report picks up the new
        // values.
        if (translationLocale.equals(currentLocale)) {
            switchLocale(report, currentLocale);
        }

        return report;
    }


    /**
     * Switches the report in place to the best match for the requested locale and throws if none
     * is found or the report has no localization.
     */
    public static SASReport getLocalizedVersion(SASReport report, Locale requestedLocale)
            throws LocalizationException {

        String requestedLocaleName = LocalizeUtils.localeToLocaleName(requestedLocale);

        // Look for the asked for locale in the list of localizations

        com.ralnoro.bireport.models.localization.Locale bestLocale = LocalizeUtils
                .findBestLocale(report, requestedLocaleName);

        // findBestLocale falls back to the created-in locale if the requested one is not found

        String bestLocaleName = (bestLocale != null) ? bestLocale.getLocaleName() : null;
        boolean success = (bestLocaleName != null) && LocalizeUtils.switchLocale(report, bestLocaleName);

        if (!success) {
            throw new LocalizationException("Unable to provide the report in the requested or an alternative locale");
        }

        return report;
    }



    /**
     * Keeps element 0 as it is and replaces the value of each later line whose short index has a
     * non-empty value in the locale; other lines are passed through unchanged.
     */
    private static List<String> infuseBestLocale(com.ralnoro.bireport.models.localization.Locale locale, List<String> strings) {

        HashMap<String, String> map = new HashMap<>();

        for (LocString loc : locale.getLocStringList()) {
            String key = loc.getTarget() + "." + loc.getAttribute();
            String value = loc.getValue();
            if (Utils.isNotEmpty(value)) {
                map.put(key, loc.getValue());
            }
        }

        List<String> out = new ArrayList<>();

        for (String string : strings) {

            if (out.size() == 0) {
                out.add(string);  // this is the locale
                continue;
            }

            String shortIndex = makeShortIndex(string);
            String value = map.get(shortIndex);

            if (value != null) {
                String newString = replace(string, value);
                out.add(newString);
            } else {
                out.add(string);
            }
        }

        return out;
    }


    /**
     * Drops the middle segment: "type.xref.attr = v" becomes "type.attr". Expects two dots and "
     * =" with a single space before '='; eq-1 removes that space.
     */
    private static String makeShortIndex(String text) {

        StringBuffer buff = new StringBuffer();

        // reportElementType.xref.attribute = value
        int pos = text.indexOf('.');
        buff.append(text.substring(0, pos));

        // xref.attribute = value
        text = text.substring(pos+1);

        // attribute = value
        pos = text.indexOf('.');
        text = text.substring(pos+1);

        int eq = text.indexOf('=');

        buff.append('.');
        buff.append(text.substring(0, eq-1));

        return buff.toString();
    }

    /**
     * "a.b = old" with "new" gives "a.b = new"; the input must contain '='.
     */
    private static String replace(String original, String newValue) {

        int pos = original.indexOf('=');
        return original.substring(0, pos) + "= " + newValue;
    }


    /**
     * Each payload index should appear exactly once. The counts start at 1 and each worksheet
     * occurrence subtracts 1, so the leftover values are 1 for missing, 0 for present once and
     * below 0 for duplicated. Returns false only when some index is unknown.
     */
    private static boolean verifyWorksheet(SASReport report, List<String> worksheet,
            List<LocalizationMsg> messages, List<String> infusedStrings) {

        boolean okay = true;

        List<String> expectedStrings = getTranslationStrings(report, false, true); // existing payload
        expectedStrings.remove(0); // ditch locale name

        // A TreeMap reports messages and adds infused strings in sorted key order.
        Map countMap = new TreeMap();
        Map translationMap = new TreeMap();

        // Start with the set of valid entry tags the existing payload has
        for (String expected : expectedStrings) {
            String left = leftOfEquals(expected);
            countMap.put(left, 1);

            // This map cooresponds the successful index to the actual string, for possible infusion
            translationMap.put(left, expected);
        }

        // Count up the set of tags in the referenced worksheet
        for(String work : worksheet) {
            String index = leftOfEquals(work);
            if (index == null) {
                // Blank lines are skipped and are not reported.
                continue;  // Could be worth an error?
            }

            Object hit = countMap.get(index);
            if (hit == null) {
                messages.add(new LocalizationMsg(LocalizationMsg.MsgLevel.error,
                        LocalizationMsg.ReasonCode.invalidIndex, index));
                okay = false;
                continue;
            }
            else {
                int count = (int)hit;
                countMap.put(index, count - 1);
            }
        }

        // if everybody shows up once, the map should consist of all zeroes...
        Set<String> keys = countMap.keySet();
        for(String key : keys) {
            int now = (int)countMap.get(key);
            if (now > 0) {
                messages.add(new LocalizationMsg(LocalizationMsg.MsgLevel.warning,
                        LocalizationMsg.ReasonCode.missingIndex, key));
                String infused = (String)translationMap.get(key);
                infusedStrings.add(infused);
            }
            else {
                if (now < 0) {
                    messages.add(new LocalizationMsg(LocalizationMsg.MsgLevel.warning,
                            LocalizationMsg.ReasonCode.duplicateIndex, key));
                }
            }
        }


        return okay;
    }


    /**
     *   "somevalue.someAttribute = fee fi fo fum" becomes "somevalue.someAttribute"
     *   "I am Sam" (no equals sign) is returned unchanged
     *   "= Sam eyeam" becomes an empty string
     *   An empty string becomes null
     */
    private static String leftOfEquals(String translationString) {
        if (translationString.length() == 0) {
            return null;
        }

        int ind = translationString.indexOf('=');
        if (ind < 0) {
            return translationString;
        }

        return translationString.substring(0, ind).trim();
    }
}
