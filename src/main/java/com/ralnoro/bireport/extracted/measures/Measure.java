package com.ralnoro.bireport.extracted.measures;

import com.ralnoro.bireport.extracted.util.NumberUtil;
import com.ralnoro.bireport.extracted.util.Util;
import com.ralnoro.bireport.models.RB;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * The base class for measurements.
 * <p>
 * The <code>Measure</code> class is an abstract base class for classes that represent a specific measurement.
 * <p>
 * Measurements are expressed as a magnitude of a particular unit; for example
 * 8 kilometers, or 10.6 seconds. Measures store the
 * numerical magnitude as a double and the unit as an object defined by the subclass.
 */
public abstract class Measure implements MeasureInterface, Cloneable, Serializable {
    static final long serialVersionUID = -6504648673403471770L;

    /** locator string for localized strings */
    public static final String RB_KEY = "Measure.";

    /**
     * Display the magnitude and unit with a space between them.
     *
     * @see Measure#setDisplayFormat
     */
    public static final int DISPLAY_FORMAT_SPACE_BETWEEN_MAGNITUDE_AND_UNIT = 0;

    /**
     * Display the magnitude and unit without a space between them.
     *
     * @see Measure#setDisplayFormat
     */
    public static final int DISPLAY_FORMAT_NOSPACE_BETWEEN_MAGNITUDE_AND_UNIT = 1;

    /**
     * Current magnitude.
     *
     * @serial
     * @see #getMagnitude
     */
    protected double magnitude;

    /**
     * Current locale. Used when formatting the magnitude for display.
     *
     * @serial
     * @see #setLocale
     * @see #getLocale
     */
    protected Locale locale;

     /**
      * Display preferences.
      *
      * @serial
      * @see #setDisplayFormat
      */
     protected int displayFormat;

     /**
      * Constructs a <code>Measure</code> with the given magnitude and unit.
      *
      * @param magnitude     the numeric measure
      * @param unit the unit to measure
      */
     protected Measure(double magnitude, Object unit) {
         this(magnitude, unit, null);
     }

     /**
      * Constructs a <code>Measure</code> with the given magnitude, unit and locale.
      *
      * @param magnitude     the numeric measure
      * @param unit the unit to measure
      * @param locale        the locale used to format the magnitude for display.
      * @see Locale
      */
     protected Measure(double magnitude, Object unit, Locale locale) {
        // The subclass hook initializeUnit runs here, while the subclass's own fields are still at
        // their defaults, so subclass overrides must not depend on fields set in the subclass
        // constructor.
        _init();
        setLocale(locale);
        initializeUnit(unit);
        // The magnitude is stored after the unit is set up, so initializeUnit sees a zero
        // magnitude.
        this.magnitude = magnitude;
     }


     /**
      * Constructs a <code>Measure</code> from a text representation of the measure.
      * No locale is set, so the default locale is used for display.
      * @see #setText
      * @param text  a text representation of the measure
      */
     protected Measure(String text) {
         this(text, null);
     }


     /**
    * Constructs a <code>Measure</code> from a text representation of the measure.
    * The number in the text is always parsed in US format.
    * @see #setText
    * @param text a String a text representation of the measure.
    * @param locale the locale used to format the magnitude for display.
    */
    protected Measure(String text, Locale locale) {
        _init();
        setLocale(locale);
        // setText parses with US number rules whatever locale was set just above; the locale
        // affects only display.
        setText(text);
    }

    /**
    * Initializes variables during construction.
    */
    protected void _init() {
        displayFormat = DISPLAY_FORMAT_SPACE_BETWEEN_MAGNITUDE_AND_UNIT;
    }

    /**
    * Sets the locale for this <code>Measure</code>. The locale is used for formatting the magnitude.
    *
    * @param l         the new Locale in which to display this measurement.
    * @see Locale
    * @see #getLocale
    */
   public void setLocale(Locale l) {
        locale = l;
   }

   /**
    * Returns the locale of this <code>Measure</code>.
    *
    * @see Locale
    * @see #setLocale
    */
   public Locale getLocale() {
       return locale;
   }

   /**
    * The magnitude of the measurement.
    * @return  The magnitude of the measurement.
    */
   @Override
   public double getMagnitude() {
       return magnitude;
   }

   /**
    * Returns the magnitude as if the measurement were in the
    * units specified.
    * @param unit  The unit used to convert the measurement.
    * @see #getUnitName
    */
    @Override
    abstract public double getMagnitude(Object unit);


   /**
    * The units of the measurement.
    * @return  The units of the measurement.
    */
   @Override
   abstract public Object getUnit();

   /**
    * The full name of the unit.
    * @return  The unit as a string.
    */
   @Override
   abstract public String getUnitName();

   /**
    * Initializes the unit of this <code>Measure</code>
    * @param unit the unit with an undetermined type.
    */
    abstract protected void initializeUnit(Object unit);

   /**
    * Sets the format in which this measurement is displayed.
    *
    * @param displayFormat         the display format in which to show units.
    * @see #getDisplayFormat
    */
   public void setDisplayFormat(int displayFormat) {
       this.displayFormat = displayFormat;
   }

   /**
    * Gets the display format of this <code>Measure</code>.
    *
    * @see #setDisplayFormat
    */
   public int getDisplayFormat() {
       return displayFormat;
   }

   /**
    * Provides <code>toString</code> to the textual
    * representation of the given measure.
    * @return String  A text representation of the measurement.
    */
  @Override
   public String toString() {
       String betweenSpace = "";
       if (displayFormat == DISPLAY_FORMAT_SPACE_BETWEEN_MAGNITUDE_AND_UNIT) {
           betweenSpace = " ";
       }

       if (locale == null) {
           // With no locale, NumberUtil falls back to the JVM default locale at the moment of
           // formatting, so the output can differ between machines.
           return NumberUtil.toString(getMagnitude()) + betweenSpace + getUnit();
       }
       else {
           return NumberUtil.toString(getMagnitude(), locale) + betweenSpace + getUnit();
       }
   }

   /**
    * Provides <code>clone</code> to shallowly copy this.
    * @see java.lang.Object#clone
    */
  @Override
   public Object clone() {
       try {
           // The copy is shallow: the unit object and locale are shared with the original.
           return super.clone();
       }
       catch(CloneNotSupportedException e) {
           return null;
           // won't happen
       }
   }

   /**
    * Determines if this <code>Measure</code> represents the same measurement as another.
    * @param another the other <code>Measure</code> to compare with.
    * @return boolean  true if the other Measure has the same magnitude and unit.
    */
   public boolean equals(MeasureInterface another) {
       // Magnitudes are compared with ==, so NaN never equals itself, while 0.0 and -0.0 are
       // equal. Two measures of the same quantity in different units, such as 1000 m and 1 km, are
       // not equal.
       return ((another.getMagnitude() == getMagnitude())
                 && (Util.equal(another.getUnit(), getUnit())));

   }
   /**
    * Determines if this <code>Measure</code> represents the same measurement as another.
    * @param another the other <code>Measure</code> to compare with.
    * @return boolean  true if the other object is a measure with the same
    *                  magnitude and unit.
    */
  @Override
    public final boolean equals(Object another) {
        // This method is final so that subclasses cannot break symmetry with the MeasureInterface
        // overload above. Any MeasureInterface, not only a Measure, can compare equal.
        if (another instanceof MeasureInterface) {
            return equals((MeasureInterface)another);
        }
        else {
            return false;
        }
    }

   /**
    * Obtains a hash code for the object from the hash code of its
    * composite parts.
    * @see java.lang.Object#hashCode
    * @return int  The hash code.
    */
  @Override
   public int hashCode() {
       int code = 0;
       // The cast truncates toward zero, so 2.1 and 2.9 both hash as 2; equal measures still get
       // equal hashes. Magnitudes past the int range clamp to Integer.MAX_VALUE or
       // Integer.MIN_VALUE.
       code += (int)getMagnitude();
       if (getUnit() != null) {
           code += (int)getUnit().hashCode();
       }
       return code;
   }

   /**
    * Sets this <code>Measure</code> from text holding a number in US format followed by a unit.
    */
   private void setText(String text) {
     try {
       // A null text throws a NullPointerException here, and the catch below rewraps it as an
       // IllegalArgumentException.
       text = text.trim();

       NumberFormat formatter = NumberFormat.getInstance(Locale.US);

       ParsePosition pos = new ParsePosition(0);
       Number number = formatter.parse(text, pos);
       // An index of 0 means no digits were read, for example "km 5", and this is treated as a
       // parse failure. For "12.5 km" the index stops at 4 and the unit becomes "km".
       if((number != null) && (pos.getIndex() != 0)) {
         double v = number.doubleValue();
         // The unit passed on is always a trimmed String and may be empty, as for "12". Whether an
         // empty unit is accepted is left to initializeUnit.
         Object unit = text.substring(pos.getIndex()).trim();
         initializeUnit(unit);
         magnitude = v;
       }
       else {
         throw new Exception();
       }
     }
     catch(Exception e) {
       //rte will be thrown
       RuntimeException rte =
       new IllegalArgumentException( MessageFormat.format( RB.getStringResource( RB_KEY,"invalidArgument.ex.fmt"),
       new Object[]{text} ) );
       // Keeping the cause lets callers see the real failure, such as a NullPointerException or an
       // error from initializeUnit.
       rte.initCause(e);
       throw rte;
     }
   }

}
