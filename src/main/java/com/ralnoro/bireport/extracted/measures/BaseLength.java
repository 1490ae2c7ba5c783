/*
 * Distance with the same negative-magnitude check as Length but built on BaseDistance; the
 * two-argument constructor delegates with a null locale, so both constructors reach the check.
 */
package com.ralnoro.bireport.extracted.measures;

import com.ralnoro.bireport.extracted.text.Message;
import com.ralnoro.bireport.models.RB;

import java.util.Locale;

public class BaseLength extends BaseDistance {

   final static long serialVersionUID = 1322962397113020376L;


   public BaseLength(double magnitude, String unit)
   {
      this(magnitude, unit, null);
   }

   public BaseLength(double magnitude, String unit, Locale locale)
   {
      super(magnitude, unit, locale);
      // Zero is accepted; only values below zero throw.
      if (magnitude < 0)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource("Length.negativeMagnitude.ex.fmt"),
                  new Double(magnitude)));
      }
   }
}
