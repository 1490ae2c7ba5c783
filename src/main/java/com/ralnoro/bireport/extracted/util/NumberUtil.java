package com.ralnoro.bireport.extracted.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil
{
  /** locator string for localized strings */
  public static final String RB_KEY = "NumberUtil.";

  /**
   * The shared static cache is unsynchronized, so concurrent calls with different locales can race
   * on these two fields.
   */
  private static NumberFormat numFormatter;

  private static Locale lastLocale;

  public static String toString(Double value)
  {
    if (value == null) return "null";
    return toString(value.doubleValue());
  }


  /**
   * Returns the String representation of the <code>double</code> param using the
   * default locale.
   * <br>see toString(double, Locale)
   */
  public static String toString(double d)
  {
    return toString(d, Locale.getDefault());
  }
  /**
   * Returns the String representation of the <code>double</code> param. The digits
   * come from <code>Double.toString</code>; the decimal separator and the sign
   * prefix and suffix come from the number format of the given locale.
   */
  public static String toString(double d, Locale locale)
  {
    Locale loc = locale;
    // Locales are compared by identity, so an equal but distinct Locale instance rebuilds the
    // formatter.
    if (numFormatter == null || lastLocale != loc)
    {
      numFormatter = DecimalFormat.getInstance(loc);
      lastLocale = loc;
    }
    DecimalFormat formatter = null;
    if (numFormatter instanceof DecimalFormat)
    {
      formatter = (DecimalFormat) numFormatter;
    }
    if (!Double.isNaN(d) && formatter != null)
    {
      DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
      StringBuffer buffer = new StringBuffer();
      // The absolute value is formatted; the sign comes from the formatter's
      // prefix and suffix.
      buffer.append(d<0? formatter.getNegativePrefix() : formatter.getPositivePrefix());
      // The digits come from Double.toString, so large or small values appear in exponent form,
      // for example 1.0E10, and no grouping separators are added. With a German locale, -1.5
      // becomes "-1,5".
      String formatted = Double.toString(Math.abs(d));
      int len = formatted.length();
      for (int i=0; i<len; i++)
      {
        char c = formatted.charAt(i);
        buffer.append(c == '.'? symbols.getDecimalSeparator() : c);
      }
      buffer.append(d< 0? formatter.getNegativeSuffix() : formatter.getPositiveSuffix());
      return buffer.toString();
    }
    else
    {
      // NaN, or a format that is not a DecimalFormat, uses the locale's standard formatting
      // instead.
      return  numFormatter.format(d);
    }
  }
}
