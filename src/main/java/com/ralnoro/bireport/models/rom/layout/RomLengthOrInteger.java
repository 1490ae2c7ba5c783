package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.xml.XMLUtilities;

/**
 * This class represents a string that is formatted as either an integer
 * (indicating a number of pixels) or a concrete length (number or percent
 * followed by units).
 */
@JsonIgnoreType
@TypescriptIgnoreType
public class RomLengthOrInteger {

    // (object) An instance of the Length class if the object represents a length value, or NULL if integer
    @TypescriptIgnore
    private Length length = null;
    // (number) The integer value if that is what this object represents, or 0 if not an integer
    @TypescriptIgnore
    private int integer = 0;
    
    /**
     * Tracks whether any value has been assigned; every getter checks it first, so an unset object
     * reads as null or "" or 0 rather than integer 0.
     */
    private boolean set = false;

    // String accessors for the integer form and the length form of the value
    @TypescriptIgnore
    public String getIntegerString() {
        // Returns "" rather than null when unset or holding a length, unlike getLengthString,
        // which returns null in those cases.
        return (set && length == null) ? getString() : "";
    }
    
    @TypescriptIgnore
    public String getLengthString() {
        return (set && length != null) ? getString() : null;
    }
    
    @TypescriptIgnore
    public void setIntegerString(String value) {
        // An empty or null value clears the integer but leaves the set flag and any length
        // untouched, so a prior length value survives.
        if (value == null || value.length() == 0) {
            integer = 0;
        } else {
            // Throws NumberFormatException on non-integer text; set is only raised after a
            // successful parse.
            integer = Integer.parseInt(value);
            set = true;
        }
    }
    
    @TypescriptIgnore
    public void setLengthString(String value) {
        // An empty or null value clears the length but leaves the set flag, so a previously set
        // object then reads as integer.
        if (value == null || value.length() == 0) {
            length = null;
        } else {
            // Does not reset the integer field; getters ignore it whenever length is non-null, so
            // length wins.
            length = new Length(value);
            set = true;
        }
    }
    
    public RomLengthOrInteger() {
    }

    public RomLengthOrInteger(int value) {
        set(value);
    }

    public RomLengthOrInteger(Length value) {
        set(value);
    }

    public RomLengthOrInteger(String value) {
        set(value);
    }

    public RomLengthOrInteger(RomLengthOrInteger other) {
        set(other);
    }
    
    /**
     * Round-trips through the string form, so the other object's text is re-parsed; a null string
     * leaves this unset.
     */
    public RomLengthOrInteger(LengthOrInteger other) {
        set(other.getString());
    }

    /**
     * Sets the value to be an integer (representing a number of pixels)
     */
    @TypescriptIgnore
    public void set(int value) {
        integer = value;
        length = null;
        set = true;
    }

    /**
     * Sets the value to the specified length
     */
    @TypescriptIgnore
    public void set(Length value) {
        length = value;
        integer = 0;
        set = true;
    }

    /**
     * Parses the provided string to determine if it is an integer or a length value,
     * clears this object, and sets it to the string's value.
     */
    @TypescriptIgnore
    public void set(String s) throws IllegalArgumentException {
        // Cleared first so a Length constructor failure in the catch leaves the object reading as
        // unset.
        this.set = false;

        if (s == null) {
            this.integer = 0;
            this.length = null;
            return;
        }

        try {
            // Plain integer text such as "120" becomes pixels; anything else, such as "50%", falls
            // through to Length parsing.
            int i = Integer.parseInt(s);
            this.integer = i;
            this.length = null;
            this.set = true;
        }
        catch (Exception e) {
            Length l = new Length(s);
            this.length = l;
            this.integer = 0;
            this.set = true;
        }
    }

    /**
     * Sets the value to that of the provided object
     */
    @TypescriptIgnore
    public void set(RomLengthOrInteger other) {
        this.integer = other.integer;
        // The Length reference is shared with the other object rather than copied.
        this.length = other.length;
        this.set = other.set;
    }

    /**
     * Returns the integer value of this object as a primitive integer.
     * If not set or if this object represents a length value then return 0
     */
    @TypescriptIgnore
    public int getInteger() {
        return (set && length == null) ? integer : 0;
    }

    /**
     * Returns the Length object associated with this object, or NULL if not set
     * or if this object represents an integer.
     */
    @TypescriptIgnore
    public Length getLength() {
        return (set && length != null) ? length : null;
    }

    /**
     * Returns a string representation of this object, which may represent either an integer value or an
     * instance of the Length object.
     * 
     * @return NULL if not set, otherwise string representation of value
     */
    @TypescriptIgnore
    public String getString() {
        // Example: integer 120 gives "120"; a length goes through XMLUtilities formatting.
        if (!set)
            return null;
        else if (length == null)
            return Integer.toString(integer);
        else
            return XMLUtilities.formatLengthAttribute(length);
    }
}
