package com.ralnoro.bireport.extracted.util;

public class Strings
{
  /**
   * Replaces given special characters in the passed string with the
   * corresponding replacement strings, and returns the resulting string.
   *
   * @param string the string in which to perform replacements.
   * @param specialCharacters an array of special characters to replace
   * @param replacementStrings an array of replacement strings (same length as
   * <code>specialCharacters</code>) that will replace the corresponding
   * elements of <code>specialCharacters</code> in the returned string
   * @return a string with the replacements made
   */
  public static String replace(String string,
                               char[] specialCharacters,
                               String[] replacementStrings)
  {

    // When nothing needs replacing, the same String instance is returned without allocating
    // anything.
    if (!containsCharacters(string, specialCharacters))
    {
      return string;
    }

    int len = string.length();
    // The buffer is sized with about 10% extra room for expansion, for example 110 characters for
    // a 100-character input.
    StringBuffer buffer = new StringBuffer( (len * 11) / 10);

    int n = specialCharacters.length;
    int numReplacements = 0;
    char c;

    for (int i = 0; i < len; i++)
    {
      c = string.charAt(i);

      boolean replaced = false;
      // If a character appears twice in specialCharacters, only the first match's replacement is
      // used. replacementStrings must be at least as long as specialCharacters, otherwise an
      // ArrayIndexOutOfBoundsException is thrown.
      for (int j = 0; j < n; j++)
      {
        if (c == specialCharacters[j])
        {
          replaced = true;
          buffer.append(replacementStrings[j]);
          numReplacements++;
          break;
        }
      }

      if (!replaced)
      {
        buffer.append(c);
      }

    }

    // Always non-zero at this point, because the containsCharacters check above passed.
    return ( (numReplacements == 0) ? string : buffer.toString());
  }

  /**
   * Returns <code>true</code> if the passed string contains any of the
   * passed characters.  Returns <code>false</code>
   * if not.
   *
   * Stops at the first occurrence of one of the passed characters.
   */
  private static boolean containsCharacters(String string, char[] specialCharacters)
  {
    int n = specialCharacters.length;

    for (int i = 0; i < n; i++)
    {
      if (string.indexOf(specialCharacters[i]) != -1)
      {
        return true;
      }
    }

    return false;
  }
}
