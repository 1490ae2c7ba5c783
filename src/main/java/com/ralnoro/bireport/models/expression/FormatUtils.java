/*
 * Formats numbers as plain decimal text, never in exponent form, and rounds the fraction more
 * tightly the longer the integer part is.
 */
package com.ralnoro.bireport.models.expression;

import java.text.DecimalFormat;

public class FormatUtils
{

   public static String formatNonExponential(long value) {
      return formatNonExponential((double) value);
   }
   
   public static String formatNonExponential(double value)
   {
      // Negative values recurse on the absolute value with "-" put in front, so the rest of the
      // method only sees values of zero or more.
      if (value < 0) return "-" + formatNonExponential(-value);
      
      DecimalFormat df = new DecimalFormat();
      df.setMaximumIntegerDigits(20);
      df.setMaximumFractionDigits(20);

      // Twenty integer and fraction digits are allowed so that no digits are lost before the
      // length checks. Text shorter than five characters, such as "1.5", and text with no '.',
      // such as "12345", is returned as is.
      String simple = df.format(value);
      if (simple.length() < 5)
         return simple;

      int dot = simple.indexOf('.');

      if (dot < 0)
         return simple;

      int left, right;

      if (simple.charAt(0) == '-')
         simple = simple.substring(1);

      left = dot;
      right = 0;
      // left is the number of characters before the '.': 4 or 5 keep 1 decimal, 3 keep 2, 2 keep
      // 3, and anything else keeps none. For example, 12.3456789 gives "12.346".
      switch (left)
      {

      case 5:
      case 4:
         right = 1;
         break;
      case 3:
         right = 2;
         break;
      case 2:
         right = 3;
         break;
      // A single leading digit keeps 4 decimals plus one more for each zero right after the point.
      // So 0.000123456 keeps 7 decimals and gives "0.0001235".
      case 1:
         right = 4;
         simple = simple.substring(2);
         while (simple.length() > 0 && simple.charAt(0) == '0')
         {
            right += 1;
            simple = simple.substring(1);
         }
         break;
      default:
         right = 0;
      }

      df.setMaximumFractionDigits(right);
      return df.format(value);
   }

}
