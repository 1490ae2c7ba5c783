package com.ralnoro.bireport.models.rom.iface.localization;

import com.ralnoro.bireport.models.rom.localization.RomLocale;

import java.util.List;

/**
 * Report localization: the original and current locale plus the additional locales. The locale
 * list holds locales other than the original one.
 */
public interface RomLocalizationInterface {

    /**
     * {@code originalLocale}
     * <p>
     * Original locale of the report.
     *
     * @return orignal locale
     */
    String getOriginalLocale();

    /**
     * {@code originalLocale}
     * <p>
     * Original locale of the report.
     *
     * @param originalLocale original locale
     *
     * @see #getOriginalLocale()
     */
    void setOriginalLocale(String originalLocale);

    /**
     * {@code currentLocale}
     * <p>
     * Current locale of the report. Other locales than the {@code originalLocale} are provided
     * by {@link #getLocaleList()}.
     *
     * @return current locale
     *
     * @see #getLocaleList()
     */
    String getCurrentLocale();

    /**
     * {@code currentLocale}
     * <p>
     * Current locale of the report. Other locales than the {@code originalLocale} are provided
     * by {@link #getLocaleList()}.
     *
     * @param currentLocale current locale
     */
    void setCurrentLocale(String currentLocale);

    /**
     * {@code file}
     * <p>
     * Name of the publicly available file describing the localization.
     *
     * @return localization file
     */
    String getFile();

    /**
     * {@code file}
     * <p>
     * Name of the publicly available file describing the localization.
     *
     * @param file localization file
     */
    void setFile(String file);

    /**
     * {@code 0..*} {@link RomLocale}.
     *
     * @return locale list
     */
    List<RomLocale> getLocaleList();

    /**
     * {@code 0..*} {@link RomLocale}.
     *
     * @param localeList locale list
     */
    void setLocaleList(List<RomLocale> localeList);

}
