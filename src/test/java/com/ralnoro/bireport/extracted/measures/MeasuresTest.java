/*
 * Tests two unrelated Length types. One is the measures Length with Distance and BaseDistance,
 * which parse text such as 12.5 cm, convert magnitudes between units, format them by locale and
 * list units by group. The other is the layout Length with LengthUtils, which reads layout values
 * and converts them through the RomLength bean. Both classes share a simple name, so the import
 * refers to the layout Length and the measures one is written fully qualified.
 */
package com.ralnoro.bireport.extracted.measures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.rom.misc.RomLength;
import com.ralnoro.bireport.models.util.LengthUtils;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Job 18: parse, convert and format lengths and distances ({@code extracted.measures}) and the
 * model's {@code LengthUtils}.
 */
class MeasuresTest {

    @Test
    void textIsParsedAsMagnitudeAndShortOrLongUnit() {
        com.ralnoro.bireport.extracted.measures.Length cm = new com.ralnoro.bireport.extracted.measures.Length("12.5 cm");
        assertEquals(12.5, cm.getMagnitude());
        assertEquals("cm", cm.getUnit());
        assertEquals("centimeters", cm.getUnitName());

        // A long unit name passed to the constructor is kept as its short code: inches becomes in.
        assertEquals("in", new Distance(3, "inches").getUnit());
    }

    @Test
    void textWithoutALeadingNumberIsRejected() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Distance("cm 12"));
        assertEquals("Invalid measure \"cm 12\": expected a number followed by a unit, such as \"12.5 cm\".",
                e.getMessage());
    }

    /** One case per pair of unit groups: mm (A..pica), m (cm..km), ft (in..ch), au (au, pc), pixels. */
    @ParameterizedTest(name = "{0} {1} = {3} {2}")
    @CsvSource({
        "2,    in,   mm,  50.8,       1e-3",
        "1,    km,   mi,  0.62137,    1e-5",
        "1,    pica, pt,  12,         1e-9",
        "1,    ft,   m,   0.3048,     1e-6",
        "1,    mm,   au,  6.6886e-15, 1e-19",
        "1,    pc,   km,  3.0838e13,  1e9",
        "96,   px,   in,  1,          1e-9",
        "1,    cm,   px,  37.795,     1e-3",
        "-3,   cm,   mm,  -30,        1e-9",
    })
    void magnitudeConvertsBetweenUnits(double magnitude, String from, String to, double expected, double delta) {
        // Pixel sizes follow the screen resolution, so pixel cases run only headless, at 96 pixels
        // per inch. For example 1 cm = 96 / 2.54 = 37.795 px.
        if (from.equals("px") || to.equals("px")) {
            assumeTrue(GraphicsEnvironment.isHeadless(), "pixels are 96 DPI only when headless");
        }
        // Each case carries its own delta to fit its scale, such as 1e9 for pc to km and 1e-19 for
        // mm to au. Negative magnitudes convert too, so -3 cm = -30 mm.
        assertEquals(expected, new Distance(magnitude, from).getMagnitude(to), delta);
    }

    @Test
    void fontUnitsAreNotConverted() {
        // Font units have no size of their own (normf 0.0): from them nothing converts, to
        // themselves the magnitude is kept.
        assertEquals(0.0, new Distance(2, "em").getMagnitude("pt"));
        assertEquals(2.0, new Distance(2, "em").getMagnitude("em"));
    }

    @ParameterizedTest
    @CsvSource({"cm, 1", "em, 2", "px, 8"})
    void unitBelongsToItsGroup(String unit, int type) {
        // The same numbers 1, 2 and 8 select unit groups in makeUnitsJavaList below.
        assertEquals(type, new BaseDistance(1, unit).getUnitType());
    }

    @ParameterizedTest
    @CsvSource({
        "1,  24, angstroms,         parsecs",
        "2,  10, el spaces,         lines",
        "8,  2,  horizontal pixels, vertical pixels",
    })
    void unitListsHoldTheLongNamesOfTheRequestedGroups(int groups, int size, String first, String last) {
        // The argument picks the groups; the list holds their long names in order. For example,
        // group 1 gives 24 names, from angstroms to parsecs.
        List<?> names = BaseDistance.makeUnitsJavaList(groups);
        assertEquals(size, names.size());
        assertEquals(first, names.get(0));
        assertEquals(last, names.get(size - 1));
    }

    @Test
    void unitMapGivesTheSizeOfEachUnitInMeters() {
        // The map has 24 entries, one per group-1 name above, each mapped to the unit's size in
        // meters: kilometers 1000, inches 0.0254.
        Map<?, ?> meters = BaseDistance.makeUnitsMap(BaseDistance.FIXED_UNITS);
        assertEquals(24, meters.size());
        assertEquals(1000.0, (Double) meters.get("kilometers"), 1e-9);
        assertEquals(0.0254, (Double) meters.get("inches"), 1e-6);
    }

    @Test
    void magnitudeIsParsedInUsFormatAndShownInTheGivenLocale() {
        // The text is read with a dot as the decimal mark even for a German locale; the locale
        // only shapes toString, which shows 1,5.
        BaseDistance d = new BaseDistance("1.5 cm", Locale.GERMANY);
        assertEquals("1,5 cm", d.toString());
        d.setDisplayFormat(Measure.DISPLAY_FORMAT_NOSPACE_BETWEEN_MAGNITUDE_AND_UNIT);
        assertEquals("1,5cm", d.toString());
    }

    @ParameterizedTest
    @CsvSource({
        "2.5in, 2.5, in",
        "12,    12,  px",
        "50%,   50,  %",
        "3pc,   3,   pc",
        "wide,  0,   in",
    })
    void layoutValueIsReadAsLength(String value, double magnitude, String unit) {
        // A bare number counts as px, 50% keeps % as its unit, and text with no number gives 0 in
        // rather than an exception.
        Length length = LengthUtils.convertValueToLength(value);
        assertEquals(magnitude, length.getMagnitude());
        assertEquals(unit, length.getUnit());
    }

    @ParameterizedTest
    @CsvSource({"1.5pc, pc", "2in, in"})
    void layoutLengthBeanCarriesTheUnitCode(String value, String unit) {
        Length length = LengthUtils.convertValueToLength(value);
        // The round trip through the RomLength bean must give back a Length equal to the one it
        // started from.
        RomLength rom = LengthUtils.convertFromLength(length);
        assertEquals(unit, rom.getUnitName());
        assertEquals(length, LengthUtils.convertFromRomLength(rom));
    }

    @Test
    void layoutLengthConvertsThroughItsBeanToAMeasure() {
        Length pica = new Length(2, "pc");
        assertEquals(pica, LengthUtils.convertFromRomLength(LengthUtils.convertFromLength(pica)));

        com.ralnoro.bireport.extracted.measures.Length measure =
                LengthUtils.romLengthToMeasureLength(LengthUtils.convertFromLength(pica));
        // In the layout model pc is the pica, while in the measures classes pc converts like the
        // pc-to-km case above. Reaching 24 pt from 2 pc shows that the bean conversion maps it to
        // the pica, at 12 pt each.
        assertEquals(24.0, measure.getMagnitude("pt"), 1e-9);
    }
}
