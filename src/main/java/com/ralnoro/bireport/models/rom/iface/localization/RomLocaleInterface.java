package com.ralnoro.bireport.models.rom.iface.localization;

import com.ralnoro.bireport.models.rom.localization.RomLocString;

import java.util.List;

/**
 * All localized strings for one language tag; a locale with no strings has an empty list.
 */
public interface RomLocaleInterface {

    /**
     * {@code locale?}
     * <p>
     * Language tag (as defined in the IETF RFC 5646), e.g. {@code de-DE} or {@code en-US}.
     *
     * @return locale
     */
    String getLocale();

    /**
     * {@code locale?}
     * <p>
     * Language tag (as defined in the IETF RFC 5646), e.g. {@code de-DE} or {@code en-US}.
     *
     * @param locale locale
     */
    void setLocale(String locale);

    /**
     * {@code 0..*} {@link RomLocString}
     *
     * @return localized list list
     */
    List<RomLocString> getLocStringList();

    /**
     * {@link RomLocString}
     *
     * @param locStringList localized list
     */
    void setLocStringList(List<RomLocString> locStringList);

}
