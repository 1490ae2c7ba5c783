package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.xml.XMLUtilities;

/**
 * The <code>LengthOrInteger</code> class represents an object that is either a Length or integer value.
 *
 */
public class LengthOrInteger {
    /** Length value. */
    private Length length = null;

    /** Integer value. */
    private int integer = 0;

    /** True if length/integer is set, false otherwise. */
    private boolean set = false;

    /**
     * Constructor.
     */
    public LengthOrInteger() {

    }

    /**
     * Constructor.
     *
     * @param val Integer size value.
     */
    public LengthOrInteger(int val) {
        set(val);
    }

    /**
     * Constructor.
     *
     * @param len Length size value.
     */
    public LengthOrInteger(Length len) {
        set(len);
    }

    /**
     * Constructor.
     *
     * @param str String size value.
     */
    public LengthOrInteger(String str) {
        set(str);
    }

    /**
     * Constructor.
     *
     * @param obj LengthOrInteger object to be copied.
     */
    public LengthOrInteger(LengthOrInteger obj) {
        // A null source leaves the value unset.
        if (obj != null) {
            set(obj);
        }
    }

    /**
     * Constructor.
     *
     * @param obj RomLengthOrInteger object to be stored.
     */
    public LengthOrInteger(RomLengthOrInteger obj) {
        // The ROM value is stored through its string form, so it is parsed again as an integer or
        // a Length.
        if (obj != null) {
            set(obj.getString());
        }
    }

    /**
     * Set integer value.
     *
     * @param val Integer size value.
     */
    public void set(int val) {
        integer = val;
        // Integer and length are exclusive: setting one clears the other.
        length = null;
        set = true;
    }

    /**
     * Set length value.
     *
     * @param length Length size value.
     */
    public void set(Length length) {
        this.length = length;
        integer = 0;
        set = true;
    }

    /**
     * Set String value.
     *
     * @param str String size value.
     */
    public void set(String str) throws IllegalArgumentException {
        // The value is cleared first, so a null string leaves it unset.
        set = false;

        if (str == null) {
            integer = 0;
            length = null;
            return;
        }

        try {
            // Integer parsing is tried first, so "12" stays an integer and "12px" falls back to a
            // Length.
            int val = Integer.parseInt(str);
            integer = val;
            length = null;
            set = true;
        } catch (Exception ex) {
            // Text that is not a valid Length, or a negative one, throws and leaves the value
            // unset.
            Length len = new Length(str);
            length = len;
            integer = 0;
            set = true;
        }
    }

    /**
     * Set value.
     *
     * @param obj LengthOrInteger object to be copied.
     */
    public void set(LengthOrInteger obj) {
        integer = obj.integer;
        // The Length is shared with the source, not copied.
        length = obj.length;
        set = obj.set;
    }

    /**
     * @return Integer size value. Returns 0 if not set or length is set.
     */
    public int getInteger() {
        if (set && length == null) {
            return integer;
        } else {
            return 0;
        }
    }

    /**
     * @return Length size value. Returns null if not set or integer is set.
     */
    public Length getLength() {
        if (set && length != null) {
            return length;
        } else {
            return null;
        }
    }

    /**
     * @return String size value. Returns null if not set.
     */
    public String getString() {
        if (!set) {
            return null;
        }

        if (length == null) {
            return Integer.toString(integer);
        } else {
            // When a Length is set it takes priority, and it is formatted as an XML attribute
            // value.
            return XMLUtilities.formatLengthAttribute(length);
        }
    }
}
