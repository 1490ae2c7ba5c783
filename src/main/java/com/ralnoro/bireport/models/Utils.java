package com.ralnoro.bireport.models;

import com.ralnoro.bireport.extracted.util.Util;
import com.ralnoro.bireport.models.layout.LayoutDistance;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.io.Closeable;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * The Utils class contains static methods intended to be used by other classes.
 */
public abstract class Utils {

  // Comma delimiter to split rawValue
  private static final String _COMMA = ",";

  /**
   * Returns a property from <code>System.getProperty</code> converted to a comma-delimited List.
   * 
   * @param key
   *          The property key identifying the property of interest.
   * @return The comma-delimited List converted from the property
   */
  public static final List getCommaDelimitedProperty(String key) {
    String rawValue = System.getProperty(key);
    return splitByCommaDelimiter(rawValue);
  }

  /**
   * Returns a comma-delimited List.
   * 
   * @param rawValue
   *          Is a comma separated string.
   * @return List object containing array of values derived by splitting rawValue.
   */
  public static List splitByCommaDelimiter(String rawValue) {
    return Utils.split(rawValue, _COMMA);
  }

  /**
   * Converts a String to a List of Strings after splitting and removing leading and trailing
   * spaces.
   * 
   * @param inputString
   *          The String to convert.
   * @return List object containing array of values after removing leading and trailing spaces.
   */
  public static List<String> split(String inputString) {
    return Utils.split(inputString, " ");
  }

  /**
   * Splits the inputString with the delimiter delim passed in. Removes the leading and trailing
   * spaces.
   * 
   * @param inputString
   *          The String to split.
   * @param delim
   *          The delimiter.
   * @return List object containing array of values after removing leading and trailing spaces.
   */
  public static List<String> split(String inputString, String delim) {
    // Null, empty and all-whitespace input yield a new empty, mutable list rather than null.
    if (isEmptyOrWhiteSpace(inputString)) {
      return new ArrayList<String>();
    }
    StringTokenizer tokenizer = new StringTokenizer(inputString, delim);
    // countTokens only sizes the list; skipped blank tokens can leave it shorter than this
    // capacity.
    List<String> values = new ArrayList<String>(tokenizer.countTokens());
    // StringTokenizer merges adjacent delimiters, and whitespace-only tokens are dropped, so " a,,
    // b ," split on "," gives ["a", "b"].
    while (tokenizer.hasMoreElements()) {
      String val = tokenizer.nextToken();
      if (!isEmptyOrWhiteSpace(val)) {
        values.add(val.trim());
      }
    }
    return values;
  }

  /**
   * Merges a List of Strings into a single String.
   * 
   * @param stringList
   *          The List of Strings.
   * @return A concatenated String consisting of the list elements each separated by a space.
   */
  public static String merge(List<String> stringList) {
    if (stringList == null) {
      return "";
    }
    StringBuffer result = new StringBuffer();
    for (String string : stringList) {
      result.append(string);
      result.append(' ');
    }
    
    // The trim removes the separator left after the last element, and also any outer spaces of the
    // first and last strings: ["a", "b"] gives "a b". A null element is written as "null".
    return result.toString().trim();
  }

  /**
   * Assures that the given string ends with a newline.
   * 
   * @param str
   *          A String.
   * @return The original String unchanged if it was empty or already ended with a new line;
   *         otherwise, returns the original String with a trailing newline added.
   */
  public static String assureTerminalNewline(String str) {
    // Null and "" come back unchanged; this also keeps charAt from being called with index -1.
    if (isEmpty(str))
      return str;
      
    char lastChar = str.charAt(str.length() - 1);
    if (lastChar != '\n') {
      str = str + '\n';
    }
    
    return str;
  }

  /**
   * Checks if a String is empty or whitespace.
   * 
   * @param s
   *          A String to check for emptiness or whitespace.
   * @return True if the given String is either empty or all whitespace.
   */
  public static boolean isEmptyOrWhiteSpace(String s) {
    // isEmpty runs first so trim is never called on null.
    return isEmpty(s) || isEmpty(s.trim());
  }

  /**
   * Return true if the given String is empty.
   * 
   * @param s
   *          A String to check for emptiness
   * @return true if the given String is empty or null. Otherwise return false.
   */
  public static boolean isEmpty(String s) {
    return (s == null || s.length() == 0);
  }

  /**
   * Return true if the given String is not empty.
   * 
   * @param s
   *          A String to check for emptiness
   * @return true if the given String is not empty or null. Otherwise return false.
   */
  public static boolean isNotEmpty(String s) {
    return (s != null && s.length() != 0);
  }

  /**
   * Closes the passed in object if it implements Closable.
   * 
   * @param closable
   *          The object to close.
   */
  public static void close(Closeable closable) {
    if (closable != null) {
      try {
        // Only IOException is swallowed; a RuntimeException from close still reaches the caller.
        closable.close();
      } catch (IOException ignore) {
      }
    }
  }

  /**
   * Tests whether the given array of Objects is empty or whether all items contained in the array
   * are null.
   * 
   * @param objs
   *          An array of Objects.
   * @return A boolean which is True if the array is null or empty or if all items are null,
   *         otherwise False.
   */
  public static boolean isEmpty(Object[] objs) {
    if (objs == null)
      return true;
    int len = objs.length;
    if (len == 0)
      return true;

    // Returns false at the first non-null entry; true only when every slot is null.
    for (int i = 0; i < len; i++) {
      if (objs[i] != null)
        return false;
    }

    return true;
  }

  /**
   * Determines whether a collection object is either null or empty.
   * 
   * @param c
   *          A Collection.
   * @return True if the Collection is null or empty.
   */
  public static boolean isEmpty(Collection<?> c) {
    return (c == null || c.isEmpty());
  }

  /**
   * Determine whether a collection object is not null or empty.
   * 
   * @param c
   *          A Collection.
   * @return True if the Collection is not null and not empty.
   */
  public static boolean isNotEmpty(Collection<?> c) {
    return !isEmpty(c);
  }

  /**
   * Determines whether two list objects have the same length. A null list is treated as
   * matching an empty list.
   * 
   * @param first
   *          The first collection object for comparison
   * @param second
   *          The second collection object for comparison
   * @return True if the two collections are have the same length, where null and empty collection
   *         are representative of zero length
   */
  public static boolean equivLength(List<?> first, List<?> second) {
    if (first == second) {
      return true;
    }
    if (first == null) {
      // Here first is null and second is not, because the identity check above already covered
      // both null.
      return second.isEmpty();
    }
    if (second == null) {
      return first.isEmpty();
    }
    return (first.size() == second.size());
  }

  /**
   * Recreate a string from it's list of component words.
   * 
   * @param strings
   * @return a string, given the string elements and spaces to separate them.
   */
  public static String stringListToString(List<String> strings) {
    // The list must not be null, unlike merge; no trailing separator is added, so no trim is
    // needed.
    StringBuilder sb = new StringBuilder();
    for (String string : strings) {
      if (sb.length() > 0) {
        sb.append(" ");
      }
      
      sb.append(string);
    }

    return sb.toString();
  }

  /**
   * Converts the iso formated datetime to a java.util.Date
   * 
   * @param dateValue
   *          String The iso formatted datetime
   * @return java.util.Date The equivalent Java Date, or
   *         null if the date could not be parsed
   */
  public static Date stringToJavaDate(String dateValue) {
    Date javaDate = null;
    if (dateValue != null && dateValue.length() > 0) {
      dateValue = XMLDateUtil.trimGMTinput(dateValue);
      ParsePosition pos = new ParsePosition(0);

      // A new formatter per call, since SimpleDateFormat instances hold mutable parse state.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      // The text is read as UTC, not in the JVM default zone.
      dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      // The ParsePosition form returns null on failure instead of throwing, and ignores any text
      // after the seconds, such as fractional seconds.
      javaDate = dateFormat.parse(dateValue, pos);
    }
    return javaDate;
  }

  /**
   * Utility function for returning an empty list for a null list.
   * 
   * @param list
   *          A List of objects.
   * @return Returns the object list parameter unless it is null, in which case it returns a new
   *         empty list.
   */
  public static List nonNull(List list) {
    // Each null call gets a fresh list, so additions to it are not kept anywhere else.
    if (list == null) {
      return new ArrayList();
    }

    return list;
  }

  /**
   * Compare two objects, where one may be null
   * 
   * @param obj1
   *          The first object
   * @param obj2
   *          The second object
   * @return true if both objects are the same (or both are null), false otherwise
   */
  public static boolean equalsConsiderNull(Object obj1, Object obj2) {
    // The identity test also covers the case where both are null; equals is only called on a
    // non-null obj1.
    boolean rval = obj1 == obj2;
    if (!rval && obj1 != null) {
      rval = obj1.equals(obj2);
    }

    return rval;
  }

  /**
   * This delegates to Util.equal.
   */
  public static boolean equals(Object first, Object second) {
    return Util.equal(first, second);
  }

  /**
   * Convert an array of objects to a string for printing or logging.
   * 
   * @param array
   *          The array of objects.
   * @param indent
   *          The indent used for the output
   * @return a printable string representing the array of objects
   */
  public static String toString(Object[] array, String indent) {

    if (array == null || array.length == 0) {

      return "";
    }

    if (indent == null) {
      indent = "";
    }

    int size = array.length;
    // The capacity assumes about 80 characters per entry.
    StringBuffer rval = new StringBuffer(80 * size);
    try {

      for (int i = 0; i < size; i++) {

        // Entries are numbered from 0, and each starts on a new line, so {"x","y"} with indent "
        // " gives "\n  0. x\n  1. y".
        rval.append("\n").append(indent).append(i).append(". ");
        rval.append(array[i]);
      }
    } catch (RuntimeException e) {

      rval.append("\n** UNEXPECTED EXCEPTION in toString() [").append(e).append("]");
    }

    return rval.toString();
  }

  /**
   * Retrieves the value for the given message key from the string resources.
   * 
   * @param key
   *          String The message key that identifies the required value.
   * @return String canned message
   */
  public static String getMessage(String key) {
    return RB.getStringResource(key);
  }

	/**
	 * Processes and localizes a format that was specified with the provided key.
	 * 
	 * @param resourceKey
	 *            String The resource key that identifies the required format.
	 * @param item
	 *            Object the one argument that is required to be replaced in the format.
	 * @return String The formatted message
	 */
  public static String processFormat(String resourceKey, Object item) {
    // Resolves the default locale here; the other overloads pass null, which is resolved to the
    // same default later.
    return processFormat(resourceKey, item, Locale.getDefault());
  }

	/**
	 * Processes and localizes a format that was specified with the provided key.
	 * 
	 * @param formatKey
	 *            String The format key that identifies the required resource.
	 * @param obj
	 *            Object the one argument that is required to be replaced in the format.
	 * @param locale
	 *            The Locale to use, or null for the default.
	 * @return String The formatted message
	 */
	public static String processFormat(String formatKey, Object obj, Locale locale) {
		Object[] args = new Object[] {obj};
		return processFormat(formatKey, args, locale);
	}

	/**
	 * Processes and localizes a format that was specified with the provided key and in the default Locale.
	 * 
	 * @param formatKey
	 *            String The resource key that identifies the required format resource.
	 * @param obj1
	 *            Object the first argument that is required to be replaced in the format.
	 * @param obj2
	 *            Object the second argument that is required to be replaced in the format.
	 * @return String The formatted message
	 */
  public static String processFormat(String formatKey, Object obj1, Object obj2) {
    Object[] args = new Object[] {obj1, obj2};
    return processFormat(formatKey, args, null);
  }

	/**
	 * Processes and localizes a format that was specified with the provided key and in the default Locale.
	 * 
	 * @param formatKey
	 *            String The resource key that identifies the required format resource.
	 * @param obj1
	 *            Object the first argument that is required to be replaced in the format.
	 * @param obj2
	 *            Object the second argument that is required to be replaced in the format.
	 * @param obj3
	 *            Object the third argument that is required to be replaced in the format.
	 * @return String
	 */
  public static String processFormat(String formatKey, Object obj1, Object obj2, Object obj3) {
    Object[] args = new Object[] {obj1, obj2, obj3};
    return processFormat(formatKey, args, null);
  }

	/**
	 * Processes and localizes a format that was specified with the provided key.
	 * 
	 * @param key
	 *            String The message key that identifies the required format resource.
	 * @param args
	 *            Object[] The list of data required to be replaced in the format.
	 * @param locale
	 *            The Locale to use, or null for the default.
	 * @return String The formatted message
	 */
  private static String processFormat(String key, Object[] args, Locale locale) {

    // A null key gives null, not the key text.
    if (key == null) {
      return null;
    }

    Locale useLocale = (locale == null ? Locale.getDefault() : locale);

    // If the lookup or formatting fails, the key itself is returned and a warning is logged.
    String rval = key;
    try {

      String fmt = RB.getStringResource(key);
      MessageFormat format = new MessageFormat(fmt, useLocale);
      rval = format.format(args);
    } catch (MissingResourceException e) {

      ReportLogger.easyWarn(Utils.class.getCanonicalName(), "Couldn't find format property \"" + key + "\"");
    } catch (RuntimeException e) {

      ReportLogger.easyWarn(Utils.class.getCanonicalName(), "Error formatting data with format property \""
          + key + "\" error is " + e + "and data is " + Utils.toString(args, "    "));
    }

    return rval;
  }

  /**
   * Appends an element to a list
   * 
   * @param targetList
   *          The list to add the element to
   * @param element
   *          the element to add to the list.
   */
  public static void appendToList(List targetList, ReportElement element) {
    // A null element is skipped; targetList must not be null.
    if (element != null) {
      targetList.add(element);
    }
  }

  /**
   * Appends a list to another list.
   * 
   * @param targetList
   *          The list to add the element to
   * @param sourceList
   *          The list to add to the second list.
   */
  public static void appendToList(List targetList, Collection sourceList) {
    // A null or empty source is a no-op.
    if (sourceList == null || sourceList.size() == 0) {
      return;
    }
    targetList.addAll(sourceList);
  }

  /**
   * This method extracts the extension, if any from filename. If there is no extension in filename,
   * a reference to the empty string is returned.
   * 
   * @param filename
   *          The filename to use
   * @return a string containing the extension, not including the dot
   */
  public static String getFilenameExtension(String filename) {
    String ext = "";
    if (filename != null) {
      // the filename should have no whitespace before or after,
      // however, that doesn't mean it doesn't, so we'll trim it to be sure
      String fn = filename.trim();
      if (fn.length() > 0) {
        // lastIndexOf gives -1 when there is no dot, so offset 0 means no extension. "a.tar.gz"
        // gives "gz", "name." gives "", ".cfg" gives "cfg".
        int offset = fn.lastIndexOf('.') + 1;  // find the dot
        if (offset > 0) {
          ext = fn.substring(offset);
        }
      }
    }
    
    return ext;
  }

  /**
   * Given two lengths that are in String form, compare them, and return true if
   * they represent the same measure. For example, they can both be in mm, or
   * one can be in inches and the other in mm, so long as the numeric part of
   * each string is the same, the two lengths are equivalent.
   * 
   * @param first
   *          the first length
   * @param second
   *          the second length
   * @return true iff the two are equivalent
   */
  public static boolean compareAsLengths(String first, String second) {
    try {
      LayoutDistance firstDistance = new LayoutDistance(first);
      LayoutDistance secondDistance = new LayoutDistance(second);
      return firstDistance.equals(secondDistance);
    } catch (Exception e) {
      // Any failure to parse either length, including null, counts as not equal.
      return false;
    }
  }

  /**
   * Encode unicode characters into html. Only use this for content, not tags.
   * 
   * @param str The string to encode.
   * @return The htmlencoded string.
   */
  public static String htmlEncodeUnicodeCharacters(String str) {
    if (str == null) {
      return null;
    }

    StringBuffer buff = new StringBuffer();
    for (int n = 0; n < str.length(); n++) {
      // Every character is encoded, plain ASCII included: "A" becomes "&#x41;".
      int codePoint = Character.codePointAt(str, n);
      String encoding = String.format("&#x%x;", codePoint);
      buff.append(encoding);
      n += Character.charCount(codePoint) - 1;
    }

    return buff.toString();
  }

  /**
   * Decode html. Just in case it's got any encoded unicode in it, we'll decode all the html.
   * 
   * @param str The string to decode.
   * @return The decoded string, or null if the string is empty.
   */
  public static String htmlDecodeUnicodeCharacters(String str) {
    // Both null and "" give null, not "".
    if (isEmpty(str)) {
      return null;
    }
    return StringEscapeUtils.unescapeHtml4(str);
  }
}
