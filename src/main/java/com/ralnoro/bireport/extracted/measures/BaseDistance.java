/*
 * Converts a length held in one of 36 named units into another unit, and lists the units by
 * category. Each dunits entry carries a short name, an id equal to its array position, a size in
 * its group's base unit and a long name. parseUnit maps a name to that position, initializeUnit
 * stores it in unitIndex, and getMagnitude passes the source and target entries to
 * internalGetEquivalent. Conversion first scales into the source group's base unit (mm, m, ft or
 * au), then applies one cross-group factor and divides by the target's size. Pixel units go
 * through inches using the screen resolution, or 96 dpi when headless, while font-unit conversions
 * print a notice instead of scaling.
 */
package com.ralnoro.bireport.extracted.measures;

import com.ralnoro.bireport.extracted.text.Message;
import com.ralnoro.bireport.models.RB;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BaseDistance extends Measure {

	/**
	 * Prefix passed as the first argument of every RB.getStringResource call in this class.
	 */
	public static final String RB_KEY = "Distance.";

   final static long serialVersionUID = 103288383102555192L;

   /**
    * Conversion and scale factors for distance units.
    */
   private static final double INCHES_PER_METER    = 39.37;
   private static final double INCHES_PER_FOOT     = 12.0;
   private static final double INCHES_PER_POINT    = 0.013837000138370002;

   private static final double MM_PER_METER          = 1000.0;
   private static final double MM_PER_POINT          = 0.35146050643561094;
   private static final double MM_PER_ANGSTROM       = 0.0000001;
   private static final double MM_PER_NM             = 0.000001;
   private static final double MM_PER_UM             = 0.001;
   private static final double MM_PER_PICA           = 4.2175260772273315;
   private static final double METER_PER_MM          = 0.001;
   private static final double METER_PER_CM          = 0.01;
   private static final double METER_PER_DM          = 0.1;
   private static final double METER_PER_DAM         = 10.0;
   private static final double METER_PER_HM          = 100.0;
   private static final double METER_PER_KM          = 1000.0;
   /**
    * One inch in feet (1/12); used as the size of the "in" entry and to turn pixel inches into
    * feet.
    */
   private static final double FEET_PER_INCH         = 1/INCHES_PER_FOOT;
   private static final double FEET_PER_YARD         = 3.0;
   private static final double FEET_PER_ROD          = 16.5;
   private static final double FEET_PER_FURLONG      = 660.0;
   private static final double FEET_PER_MILE         = 5280;
   private static final double FEET_PER_NMILE        = 6076.11549;
   private static final double FEET_PER_LEAGUE       = 15840.0;
   private static final double FEET_PER_LINK         = 0.66;
   private static final double FEET_PER_CHAIN        = 66.0;

   /**
    * FEET_PER_AU below equals this times FEET_PER_MILE: 92,900,000 × 5280 = 4.90512E11, and
    * METER_PER_AU is that times METER_PER_FOOT, about 1.49508E11.
    */
   private static final double MILES_PER_AU          = 92900000;
   private static final double AU_PER_PARSEC         = 206265.0;

   /**
    * Cross-group factors applied after normalization; FEET_PER_METER and METER_PER_FOOT are
    * reciprocals, so a meter to foot round trip returns the start value within rounding.
    */
   private static final double FEET_PER_METER        = 3.2808333333333333;
   private static final double METER_PER_FOOT        = 0.30480060960121924;
   private static final double FEET_PER_MM           = 0.0032808333333333335;
   private static final double MM_PER_FOOT           = 304.80060960121926;
   private static final double FEET_PER_AU           = 4.90512E11;
   private static final double METER_PER_AU          = 1.4950835661671326E11;
   private static final double MM_PER_AU             = 1.4950835661671325E14;
   private static final double MILES_PER_FOOT        = 0.0001893939393939394;
   private static final double MILES_PER_METER       = 0.0006213699494949494;
   private static final double AU_PER_FOOT           = 2.0386861075773886e-12;
   private static final double AU_PER_METER          = 6.688589337943481e-12;
   private static final double AU_PER_MM             = 6.688589337943481e-15;

   /**
    * Dots per inch used for pixel units when GraphicsEnvironment reports headless; otherwise the
    * toolkit's screen resolution is used.
    */
   private static final double DEFAULT_DPI  = 96.0;

   /**
    * Output units.
    */
   private static final int UM_ANGSTROM       =  0;
   private static final int UM_NANOMETER      =  1;
   private static final int UM_MICROMETER     =  2;
   private static final int UM_MILLIMETER     =  3;
   private static final int UM_POINT          =  4;
   private static final int UM_PICA           =  5;
   /**
    * Equal to UM_PICA, the last id of the millimeter group; UM_METERS, UM_FEET and UM_AUS likewise
    * share the last id of the meter, foot and au groups.
    */
   private static final int UM_MILLIMETERS    =  5;
   private static final int UM_CENTIMETER     =  6;
   private static final int UM_DECIMETER      =  7;
   private static final int UM_METER          =  8;
   private static final int UM_DEKAMETER      =  9;
   private static final int UM_HECTOMETER     = 10;
   private static final int UM_KILOMETER      = 11;
   private static final int UM_METERS         = 11;
   private static final int UM_INCH           = 12;
   private static final int UM_FOOT           = 13;
   private static final int UM_YARD           = 14;
   private static final int UM_ROD            = 15;
   private static final int UM_FUR            = 16;
   private static final int UM_MILE           = 17;
   private static final int UM_NAUTICAL_MILE  = 18;
   private static final int UM_LEAGUE         = 19;
   private static final int UM_LINK           = 20;
   private static final int UM_CHAIN          = 21;
   private static final int UM_FEET           = 21;
   private static final int UM_ASTRONOMICAL_UNIT = 22;
   private static final int UM_PARSEC         = 23;
   private static final int UM_AUS            = 23;
   /**
    * FIXED, FONT and DEVICE are the last ids of the fixed, font and pixel categories (23, 33, 35);
    * getUnitType and both makeUnits methods treat them as inclusive upper bounds.
    */
   private static final int FIXED             = 23;
   private static final int UM_L_SPACE        = 24;
   private static final int UM_M_SPACE        = 25;
   private static final int UM_N_SPACE        = 26;
   private static final int UM_X_HEIGHT       = 27;
   private static final int UM_FIGURE_WIDTH   = 28;
   private static final int UM_SPACE          = 29;
   private static final int UM_CHARACTER_CELL = 30;
   private static final int UM_HT             = 31;
   private static final int UM_DP             = 32;
   private static final int UM_LN             = 33;
   private static final int FONT              = 33;
   private static final int UM_X_PIXEL        = 34;
   private static final int UM_Y_PIXEL        = 35;
   private static final int DEVICE            = 35;

   /**
    * Category flags on separate bits so callers can OR them, e.g. FIXED_UNITS | DEVICE_UNITS = 9
    * selects fixed and pixel units in makeUnitsMap and makeUnitsJavaList.
    */
   public static final int FIXED_UNITS  = 1;
   public static final int FONT_UNITS   = 2;
   public static final int DEVICE_UNITS = 8;

   /**
    * All available units.
    * None of the font units are currently implemented.
    */
   private static final UnitInfo[] dunits = {
      new UnitInfo("A",  UM_ANGSTROM,  MM_PER_ANGSTROM,   RB.getStringResource(RB_KEY,"A.txt")),
      new UnitInfo("nm", UM_NANOMETER, MM_PER_NM,         RB.getStringResource(RB_KEY,"nm.txt")),
      new UnitInfo("um", UM_MICROMETER, MM_PER_UM,        RB.getStringResource(RB_KEY,"um.txt")),
      new UnitInfo("mm", UM_MILLIMETER, 1.0,              RB.getStringResource(RB_KEY,"mm.txt")),
      new UnitInfo("pt", UM_POINT, MM_PER_POINT,          RB.getStringResource(RB_KEY,"pt.txt")),
      new UnitInfo("pica", UM_PICA, MM_PER_PICA,          RB.getStringResource(RB_KEY,"pica.txt")),
      new UnitInfo("cm", UM_CENTIMETER, METER_PER_CM,     RB.getStringResource(RB_KEY,"cm.txt")),
      new UnitInfo("dm", UM_DECIMETER, METER_PER_DM,      RB.getStringResource(RB_KEY,"dm.txt")),
      new UnitInfo("m", UM_METER, 1.0,                    RB.getStringResource(RB_KEY,"m.txt")),
      new UnitInfo("dam", UM_DEKAMETER, METER_PER_DAM,    RB.getStringResource(RB_KEY,"dam.txt")),
      new UnitInfo("hm", UM_HECTOMETER, METER_PER_HM,     RB.getStringResource(RB_KEY,"hm.txt")),
      new UnitInfo("km", UM_KILOMETER, METER_PER_KM,      RB.getStringResource(RB_KEY,"km.txt")),
      new UnitInfo("in", UM_INCH, FEET_PER_INCH,          RB.getStringResource(RB_KEY,"in.txt")),
      new UnitInfo("ft", UM_FOOT, 1.0,                    RB.getStringResource(RB_KEY,"ft.txt")),
      new UnitInfo("yd", UM_YARD, FEET_PER_YARD,          RB.getStringResource(RB_KEY,"yd.txt")),
      new UnitInfo("rod", UM_ROD, FEET_PER_ROD,           RB.getStringResource(RB_KEY,"rod.txt")),
      new UnitInfo("fur", UM_FUR, FEET_PER_FURLONG,       RB.getStringResource(RB_KEY,"fur.txt")),
      new UnitInfo("mi", UM_MILE, FEET_PER_MILE,          RB.getStringResource(RB_KEY,"mi.txt")),
      new UnitInfo("nmi", UM_NAUTICAL_MILE, FEET_PER_NMILE, RB.getStringResource(RB_KEY,"nmi.txt")),
      new UnitInfo("lg", UM_LEAGUE, FEET_PER_LEAGUE,      RB.getStringResource(RB_KEY,"lg.txt")),
      new UnitInfo("li", UM_LINK, FEET_PER_LINK,          RB.getStringResource(RB_KEY,"li.txt")),
      new UnitInfo("ch", UM_CHAIN, FEET_PER_CHAIN,        RB.getStringResource(RB_KEY,"ch.txt")),
      new UnitInfo("au", UM_ASTRONOMICAL_UNIT, 1.0,       RB.getStringResource(RB_KEY,"au.txt")),
      new UnitInfo("pc", UM_PARSEC, AU_PER_PARSEC,        RB.getStringResource(RB_KEY,"pc.txt")),
      new UnitInfo("el", UM_L_SPACE, 0.0,                 RB.getStringResource(RB_KEY,"el.txt")),
      new UnitInfo("em", UM_M_SPACE, 0.0,                 RB.getStringResource(RB_KEY,"em.txt")),
      new UnitInfo("en", UM_N_SPACE, 0.0,                 RB.getStringResource(RB_KEY,"en.txt")),
      new UnitInfo("ex", UM_X_HEIGHT, 0.0,                RB.getStringResource(RB_KEY,"ex.txt")),
      new UnitInfo("fg", UM_FIGURE_WIDTH, 0.0,            RB.getStringResource(RB_KEY,"fg.txt")),
      new UnitInfo("sp", UM_SPACE, 0.0,                   RB.getStringResource(RB_KEY,"sp.txt")),
      new UnitInfo("cc", UM_CHARACTER_CELL, 0.0,          RB.getStringResource(RB_KEY,"cc.txt")),
      new UnitInfo("ht", UM_HT, 0.0,                      RB.getStringResource(RB_KEY,"ht.txt")),
      new UnitInfo("dp", UM_DP, 0.0,                      RB.getStringResource(RB_KEY,"dp.txt")),
      new UnitInfo("ln", UM_LN, 0.0,                      RB.getStringResource(RB_KEY,"ln.txt")),
      new UnitInfo("px", UM_X_PIXEL, 1.0,                 RB.getStringResource(RB_KEY,"px.txt")),
      new UnitInfo("py", UM_Y_PIXEL, 1.0,                 RB.getStringResource(RB_KEY,"py.txt")),
   };

   /**
    * Search order for parseUnit: a permutation of the positions 0 to 35, so it must hold every
    * dunits position once and have dunits.length entries, or units are skipped or the loop
    * overruns. The order decides only speed and which entry wins when one string matches names of
    * two entries.
    */
   private static int mostCommonlyUsed[] = {
      3, 6, 8, 12, 13, 34, 35, 25, 26, 4, 5, 29, 24,
      30, 31, 33, 28, 32, 27, 11, 7, 2, 17, 14, 22,
      23, 18, 9, 10, 0, 1, 19, 20, 21, 15, 16
      };

   /**
    * Position in dunits of this instance's unit; because each entry's position equals its id, the
    * same value also places it in a category. initializeUnit throws rather than store -1.
    */
   protected int unitIndex;


   public BaseDistance(double magnitude, String unit)
   {
      super(magnitude, unit);
   }

   public BaseDistance(double magnitude, String unit, Locale locale)
   {
      super(magnitude, unit, locale);
   }

   public BaseDistance(String text)
   {
      this(text, null);
   }

   public BaseDistance(String text, Locale locale)
   {
      super(text, locale);
   }

   @Override
   public double getMagnitude(Object unit)
   {
      // Converts the stored magnitude from this instance's unit into the named one; unknown names
      // throw IllegalArgumentException. Example: 2 km asked for "in" gives 2 × 1000 = 2000 m, then
      // 2000 × 3.2808333 / (1/12) = 78740.
      int du_index = parseUnit(unit);
      if (du_index == -1)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource(RB_KEY,"invalidUnit.ex.fmt"), unit));
      }

      return internalGetEquivalent(dunits[unitIndex], dunits[du_index], magnitude, null);
   }

   public double getMagnitude(Object unit, Font font)
   {
      int du_index = parseUnit(unit);
      if (du_index == -1)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource(RB_KEY,"invalidUnit.ex.fmt"), unit));
      }

      // Prints a notice, then converts as getMagnitude(Object) does.
      System.out.println(RB.getStringResource(RB_KEY,"methodNotImplemented"));

      return internalGetEquivalent(dunits[unitIndex], dunits[du_index], magnitude, font);
   }

   @Override
   public Object getUnit()
   {
      // Short name such as "mm"; getUnitName returns the long name instead.
      return dunits[unitIndex].name;
   }

   @Override
   public String getUnitName()
   {
      return dunits[unitIndex].longName;
   }

   public int getUnitType()
   {
      // Classifies by id range: 0–23 fixed, 24–33 font, 34–35 device. Example: "px" has id 34, so
      // DEVICE_UNITS (8) is returned.
      if (dunits[unitIndex].id <= FIXED) {
         return FIXED_UNITS;
      } else if (dunits[unitIndex].id <= FONT) {
         return FONT_UNITS;
      } else return DEVICE_UNITS;
   }

   @Override
   protected void initializeUnit(Object unit)
   {
      // parseUnit returns -1 for names it does not know; throwing here keeps -1 from being used as
      // a dunits index later.
      unitIndex = parseUnit(unit);
      if (unitIndex == -1)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource(RB_KEY,"invalidUnit.ex.fmt"), unit));
      }
   }

   public boolean validateUnit(String unit)
   {
      // True when the string equals a short or long unit name; matching is case-sensitive.
      return ( parseUnit(unit) != -1) ? true : false;
   }

   /*
    *  note:
    *  == comparison is not recommended.
    */
   @SuppressFBWarnings("ES_COMPARING_STRINGS_WITH_EQ")
   private int parseUnit(Object unit)
   {
      String dunit;
      int index, i;

      /*
       * Look up the unit names in order of the most commonly used units.
       */
      for (index = 0; index < dunits.length; index++)
      {
         i = mostCommonlyUsed[index];
         dunit = dunits[i].name;
         // The == test succeeds at once when unit is the same String reference; equals then covers
         // equal text and is false for any non-String object, so such units are not found.
         if ((dunit == unit) || (dunit.equals(unit)))
         {
            return i;
         }
         // Long names are tried as well, so either form is accepted wherever a unit is given.
         dunit = dunits[i].longName;
         if ((dunit == unit) || (dunit.equals(unit)))
         {
            return i;
         }
      }

      // -1 signals no match; callers turn it into IllegalArgumentException or false.
      return -1;
   }

   /**
    * Two-step conversion: multiply by the source size to reach its group's base unit, then, inside
    * the branch for the target's id range, apply the cross-group factor chosen by the source's id
    * range and divide by the target size.
    */
   private double internalGetEquivalent(UnitInfo srcInfo, UnitInfo dstInfo, double magnitude, Font font)
   {
      // Do not do unnecessary work.
      if (dstInfo.name.equals(srcInfo.name))
      {
         // Same unit: skips scaling, so no rounding and no toolkit lookup.
         return magnitude;
      }

      // Convert magnitude to the base unit of its group (mm, m, ft or au).
      double mag = magnitude * srcInfo.normf;

      // Convert to the destination units.
      if (dstInfo.id <= UM_PICA) {
         // Target in the mm group (ids 0–5). Example: 1 in is 1/12 ft, and 1/12 × 304.8006 / 1.0 ≈
         // 25.4 mm.
         if (srcInfo.id <= UM_PICA) {
            mag /= dstInfo.normf;
         } else if (srcInfo.id <= UM_KILOMETER) {
            mag  = mag * MM_PER_METER / dstInfo.normf;
         } else if (srcInfo.id <= UM_FEET) {
            mag  = mag * MM_PER_FOOT / dstInfo.normf;
         } else if (srcInfo.id <= (UM_PARSEC + 0)) {
            mag  = mag * MM_PER_AU / dstInfo.normf;
         } else if (srcInfo.id < FONT) {
            // Font units have size 0.0, so mag is already 0 here and only a notice is printed.
            System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
         } else {
            // Pixel source: pixels divided by dpi give inches, times 1/12 give feet, then feet go
            // to mm. Example: 96 px at 96 dpi is 1/12 ft, about 25.4 mm.
            Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
            if (toolkit == null) {
               System.out.println(RB.getStringResource(RB_KEY,"toolkitIsNull.txt"));
               // Without a toolkit the magnitude is returned unscaled.
               return magnitude;
            }
            double dotsPerInch = DEFAULT_DPI;
            // getScreenResolution throws HeadlessException when there is no display, so the
            // default dpi is kept in that case.
            if (!GraphicsEnvironment.isHeadless()) {
               dotsPerInch = toolkit.getScreenResolution();
            }
            mag *= (1.0 / dotsPerInch) * (FEET_PER_INCH);
            mag = mag * MM_PER_FOOT / dstInfo.normf;
         }
      } else if (dstInfo.id <= UM_KILOMETER) {
         // Target in the meter group (ids 6–11); mm sources divide by 1000 first. Example: 1 m to
         // cm is 1 / 0.01 = 100.
         if (srcInfo.id <= UM_PICA) {
            mag = mag * (1.0/MM_PER_METER) / dstInfo.normf;
         } else if (srcInfo.id <= UM_KILOMETER) {
            mag /= dstInfo.normf;
         } else if (srcInfo.id <= UM_FEET) {
            mag = mag * METER_PER_FOOT / dstInfo.normf;
         } else if (srcInfo.id <= (UM_PARSEC + 0)) {
            mag = mag * METER_PER_AU / dstInfo.normf;
         } else if (srcInfo.id <= FONT) {
            System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
         } else {
            Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
            if (toolkit == null) {
               System.out.println(RB.getStringResource(RB_KEY,"toolkitIsNull.txt"));
               return magnitude;
            }
            double dotsPerInch = DEFAULT_DPI;
            if (!GraphicsEnvironment.isHeadless()) {
               dotsPerInch = toolkit.getScreenResolution();
            }
            mag *= (1.0 / dotsPerInch) * (FEET_PER_INCH);
            mag = mag * METER_PER_FOOT / dstInfo.normf;
         }
      } else if (dstInfo.id <= UM_FEET) {
         // Target in the foot group (ids 12–21); each source group is brought to feet with one
         // factor before dividing by the target size.
         if (srcInfo.id <= UM_PICA) {
            mag = mag * FEET_PER_MM / dstInfo.normf;
         } else if (srcInfo.id <= UM_KILOMETER) {
            mag = mag * FEET_PER_METER / dstInfo.normf;
         } else if (srcInfo.id <= UM_FEET) {
            mag /= dstInfo.normf;
         } else if (srcInfo.id <= UM_PARSEC) {
            mag = mag * FEET_PER_AU / dstInfo.normf;
         } else if (srcInfo.id < FONT) {
            System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
         } else {
            Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
            if (toolkit == null) {
               System.out.println(RB.getStringResource(RB_KEY,"toolkitIsNull.txt"));
               return magnitude;
            }
            double dotsPerInch = DEFAULT_DPI;
            if (!GraphicsEnvironment.isHeadless()) {
               dotsPerInch = toolkit.getScreenResolution();
            }
            // Pixels reach feet directly, so only the target size is divided out.
            mag *= (1.0 / dotsPerInch) * (FEET_PER_INCH);
            mag /= dstInfo.normf;
         }
      } else if (dstInfo.id <= (UM_PARSEC + 0)) {
         // Target au or parsec. Example: 206265 au to pc stays 206265 after the au size of 1.0,
         // then divides by 206265 to give 1.
         if (srcInfo.id <= UM_PICA) {
            mag = mag * AU_PER_MM / dstInfo.normf;
         } else if (srcInfo.id <= UM_KILOMETER) {
            mag = mag * AU_PER_METER / dstInfo.normf;
         } else if (srcInfo.id <= UM_FEET) {
            mag = mag * AU_PER_FOOT / dstInfo.normf;
         } else if (srcInfo.id <= (UM_PARSEC + 0)) {
            mag /= dstInfo.normf;
         } else if (srcInfo.id < FONT) {
            System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
         } else {
            Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
            if (toolkit == null) {
               System.out.println(RB.getStringResource(RB_KEY,"toolkitIsNull.txt"));
               return magnitude;
            }
            double dotsPerInch = DEFAULT_DPI;
            if (!GraphicsEnvironment.isHeadless()) {
               dotsPerInch = toolkit.getScreenResolution();
            }
            mag *= (1.0 / dotsPerInch) * (FEET_PER_INCH);
            mag = mag * AU_PER_FOOT / dstInfo.normf;
         }
      } else if (dstInfo.id <= FONT) {
         // Font targets print a notice and apply no target size.
         System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
      } else {
         Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
         if (toolkit == null) {
            System.out.println(RB.getStringResource(RB_KEY,"toolkitIsNull.txt"));
            return magnitude;
         }
         double dotsPerInch = DEFAULT_DPI;
         if (!GraphicsEnvironment.isHeadless()) {
            dotsPerInch = toolkit.getScreenResolution();
         }
         // Pixel targets use pixels per source base unit: dpi × 12 inches per foot × feet per base
         // unit. Example at 96 dpi: 96 × 12 × 0.00328083 ≈ 3.7795 px per mm.
         if (dstInfo.id == UM_X_PIXEL ) {
            if (srcInfo.id <= UM_PICA) {
               double XPIXEL_PER_MM = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_MM);
               mag = mag * XPIXEL_PER_MM / dstInfo.normf;
            } else if (srcInfo.id <= UM_KILOMETER) {
               double XPIXEL_PER_METER = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_METER);
               mag = mag * XPIXEL_PER_METER / dstInfo.normf;
            } else if (srcInfo.id <= UM_FEET) {
               double XPIXEL_PER_FOOT = (dotsPerInch) * (INCHES_PER_FOOT);
               mag = mag * XPIXEL_PER_FOOT / dstInfo.normf;
            } else if (srcInfo.id <= UM_PARSEC ) {
               double XPIXEL_PER_AU = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_AU);
               mag = mag * XPIXEL_PER_AU / dstInfo.normf;
            } else if (srcInfo.id <= FONT) {
               System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
            } else if (srcInfo.id == UM_X_PIXEL ) {
               // Pixel to pixel: both axes use the same dpi and size 1.0, so the count is
               // unchanged.
               return mag / dstInfo.normf;
            }  else {
               return mag / dstInfo.normf;
            }
         } else if (dstInfo.id == UM_Y_PIXEL ) {
            if (srcInfo.id <= UM_PICA) {
               double YPIXEL_PER_MM = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_MM);
               mag = mag * YPIXEL_PER_MM / dstInfo.normf;
            } else if (srcInfo.id <= UM_KILOMETER) {
               double YPIXEL_PER_METER = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_METER);
               mag = mag * YPIXEL_PER_METER / dstInfo.normf;
            } else if (srcInfo.id <= UM_FEET) {
               double YPIXEL_PER_FOOT = (dotsPerInch) * (INCHES_PER_FOOT);
               mag = mag * YPIXEL_PER_FOOT / dstInfo.normf;
            } else if (srcInfo.id <= UM_PARSEC) {
               double YPIXEL_PER_AU = (dotsPerInch) * (INCHES_PER_FOOT) * (FEET_PER_AU);
               mag = mag * YPIXEL_PER_AU / dstInfo.normf;
            } else if (srcInfo.id < FONT) {
               System.out.println(RB.getStringResource(RB_KEY,"fontUnitConversionNotImplemented.txt"));
            } else if (srcInfo.id == UM_X_PIXEL ) {
               return mag / dstInfo.normf;
            }  else {
               return mag / dstInfo.normf;
            }
         }
      }

      return mag;
   }

   /**
    * Return a map from the long names of the units of the given types
    * to their size in meters.
    */
   public static Map makeUnitsMap(int id)
   {
      // Keys are long names, so units sharing a long name keep only the last value put.
      Map aMap = new HashMap();
      // A 1 m instance asks how many of each unit make a meter; the reciprocal is that unit's size
      // in meters. Example: "cm" gives 100, stored as 0.01.
      BaseDistance meter = new BaseDistance(1, "m");

      // Bitwise test, so one call can select several categories.
      if ((id & FIXED_UNITS) != 0) {
         // i <= FIXED relies on each entry's position equalling its id; i < l keeps the loop
         // inside the array.
         for (int i = 0, l = dunits.length; i <= FIXED && i < l; i++)
         {
            UnitInfo info = dunits[i];
            double d = meter.getMagnitude(info.name);
            aMap.put(info.longName, new Double(1.0/(d)));
         }
      }

      if ((id & FONT_UNITS) != 0) {
         for (int i = FIXED + 1, l = dunits.length; i <= FONT && i < l; i++)
         {
            UnitInfo info = dunits[i];
            double d = meter.getMagnitude(info.name);
            aMap.put(info.longName, new Double(1.0/(d)));
         }
      }

      // Device values depend on the dpi in use: at 96 dpi a pixel is 1 / 3779.5 ≈ 0.000265 m.
      if ((id & DEVICE_UNITS) != 0) {
         for (int i = FONT + 1, l = dunits.length; i <= DEVICE && i < l; i++)
         {
            UnitInfo info = dunits[i];
            double d = meter.getMagnitude(info.name);
            aMap.put(info.longName, new Double(1.0/(d)));
         }
      }

      return aMap;
   }

   /**
    * Return a list containing the long names of the units of the given types.
    */
   public static List makeUnitsJavaList(int id)
   {
      // Same category selection as makeUnitsMap, but only long names are listed, in ascending id
      // order within fixed, font then device, with no conversion and so no toolkit access.
      List list = new ArrayList();

      if ((id & FIXED_UNITS) != 0) {
         for (int i = 0, l = dunits.length; i <= FIXED && i < l; i++)
         {
            UnitInfo info = dunits[i];
            list.add(info.longName);
         }
      }

      if ((id & FONT_UNITS) != 0) {
         for (int i = FIXED + 1, l = dunits.length; i <= FONT && i < l; i++)
         {
            UnitInfo info = dunits[i];
            list.add(info.longName);
         }
      }

      if ((id & DEVICE_UNITS) != 0) {
         for (int i = FONT + 1, l = dunits.length; i <= DEVICE && i < l; i++)
         {
            UnitInfo info = dunits[i];
            list.add(info.longName);
         }
      }

      return list;
   }
}
