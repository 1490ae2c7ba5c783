/*
 * Distance that refuses negative magnitudes: both constructors build the Distance first, as Java
 * requires the super call to come first, then throw IllegalArgumentException with the offending
 * value when magnitude is below zero.
 */
package com.ralnoro.bireport.extracted.measures;

import com.ralnoro.bireport.extracted.text.Message;
import com.ralnoro.bireport.models.RB;

public class Length extends Distance {
	
	public static final String RB_KEY = "Length.";

   final static long serialVersionUID = 1322962397113020376L;

   public Length(double magnitude, String unit)
   {
      super(magnitude, unit);
      if (magnitude < 0)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource(RB_KEY,"negativeMagnitude.ex.fmt"),
                  new Double(magnitude)));
      }
   }

   public Length(String text)
   {
      super(text);
      // Checks the inherited magnitude field as set while building from text.
      if (magnitude < 0)
      {
         throw new IllegalArgumentException(
            Message.format(RB.getStringResource(RB_KEY,"negativeMagnitude.ex.fmt"),
                  new Double(magnitude)));
      }
   }
}
