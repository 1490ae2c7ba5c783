package com.ralnoro.bireport.metadata.rules;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class RulesReader {

  /**
   * 
   * Reads properties from inStream and stores them into an object
   *
   * @param inStream
   * @return an object storing all properties read, or null if any error
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings
  public static RulesProperties getRulesProperties(InputStream inStream) {
    RulesProperties processedProperties = new RulesProperties();
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
      String line = reader.readLine();
      while (line != null) {
        line = line.trim();
        if (line.length() != 0 && !line.startsWith(";")) {
          // Lines without exactly one ":=" are skipped, so a value that itself contains ":=" drops
          // the whole entry; the key is stored untrimmed.
          String[] tokens = line.split(":=", -1);
          if (tokens.length != 2) {
            line = reader.readLine();
            continue;
          }
          tokens[1] = tokens[1].trim(); // trim leading and trailing whitespace
          //loop to append continuation lines to current value.
          line = reader.readLine();
          // Continuation lines are appended trimmed with no separator, so "a" then "b" becomes
          // "ab"; a ";" line or another ":=" line ends the value.
          while ((line != null) && (!line.startsWith(";") && line.indexOf(":=") < 0)) {
            tokens[1] += line.trim();
            line = reader.readLine();
          }
          processedProperties.addProperty(tokens[0], tokens[1]);
          // Skips the readLine at the bottom because line already holds the next unread line.
          continue;
        }
        line = reader.readLine();
      }
    } catch (Exception e) {
      return null;
    } finally {
      try {
        //close input stream
        if (inStream != null) {
          // The caller's stream is always closed here, even when parsing fails and null is
          // returned.
          inStream.close(); 
        }
      } catch (Exception e) {
      }
    }
    return processedProperties;
  }

  /**
   * 
   * Reads properties from path and stores them into an object
   *
   * @param path
   * @return an object storing all properties read, or null if any error
   */
  public static RulesProperties getRulesProperties(String path) {
    InputStream inStream = null;
    try {
      inStream = RulesReader.class.getClassLoader().getResourceAsStream(path);
      // A null stream reaches the overload, whose UTF-8 reader throws and so returns null.
      if (inStream == null) {
        if (path.startsWith("/")) { // try without leading slash
          inStream = RulesReader.class.getClassLoader().getResourceAsStream(path.substring(1));
        } else { // try with leading slash
          inStream = RulesReader.class.getClassLoader().getResourceAsStream("/" + path);
        }
      }
      return getRulesProperties(inStream);
    } catch (Exception e) {
      return null;
    }
  }
  
}
