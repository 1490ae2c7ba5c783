/*
 * Distance that can be read back from an older serialized form: readObject runs default field
 * reading and, for streams at serialization version 0, copies the stored unit_index into the
 * inherited unitIndex.
 */
package com.ralnoro.bireport.extracted.measures;

import java.io.IOException;
import java.io.ObjectInputStream;

public class Distance extends BaseDistance {
	
	public static final String RB_KEY = "Distance.";
	
   static final long serialVersionUID = 103288383102555192L;

   private static int currentSerializationVersion = 1;

   // Unit index as stored by serialization version 0.
   private int unit_index;

   /**
    * Field initializers do not run on deserialization, so a stream lacking this field leaves it 0.
    */
   private int serializationVersion = Distance.currentSerializationVersion;

   public Distance(double magnitude, String unit)
   {
      super(magnitude, unit);
   }

   public Distance(String text)
   {
      super(text);
   }

   private void readObject(ObjectInputStream s)
     throws ClassNotFoundException, IOException
   {
      s.defaultReadObject();
      if (serializationVersion == 0)
      {
         unitIndex = unit_index;
      }
   }
}
