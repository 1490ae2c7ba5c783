package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

/**
 * Captures the common properties of an abstract ranking element.
 * <p>
 * Abstract &lt;rankingElement&gt;
 * <p>
 * Holds data that apply to &lt;rankItem&gt; and &lt;rankLevel&gt; items.
 *
 */
public interface RomAbstractRankingElementInterface extends RomReportElementInterface {

    double getCount();

    /**
     * The primitive setter cannot leave the count unset; use the Double overload for that.
     */
    void setCount(final double count);

    /**
     * Boxed form of the count, which can express an absent value.
     */
    Double getCountAsDouble();

    void setCount(final Double count);

    String getN();

    void setN(final String n);

    String getType();

    void setType(final String type);

    String getSubset();

    void setSubset(final String subset);

    boolean isOther();

    /**
     * Boxed form of the other flag, which can express an absent value.
     */
    Boolean isOtherAsBoolean();

    void setOther(final Boolean other);

    boolean isIncludeTies();

    /**
     * Boxed form of the include-ties flag, which can express an absent value.
     */
    Boolean isIncludeTiesAsBoolean();

    void setIncludeTies(final Boolean includeTies);

    boolean isIncludeMissing();

    /**
     * Boxed form of the include-missing flag, which can express an absent value.
     */
    Boolean isIncludeMissingAsBoolean();

    void setIncludeMissing(final Boolean includeMissing);
}
