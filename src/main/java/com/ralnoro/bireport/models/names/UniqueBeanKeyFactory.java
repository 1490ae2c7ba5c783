package com.ralnoro.bireport.models.names;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generate unique identifiers for runtime use.
 *
 */
public class UniqueBeanKeyFactory {

  //generate a unique start text so can handle more than one per session.
  private final long _startupCountPrefix = new Date().getTime();
  //Count used for various purposes, could be used for unique keys in test cases

  private static AtomicLong _atomicCount = new AtomicLong(new Date().getTime());
  /**
   * Single shared instance; the private constructor prevents others.
   */
  private static final UniqueBeanKeyFactory _singleton = new UniqueBeanKeyFactory();

  private UniqueBeanKeyFactory(){};
  /**
   * Return a new unique key
   *
   * <p><em>Security note</em>: This is very predictable, it starts with a time and numbers
   * increment.  Do <em>not</em> use these keys for anything but internal use.  Specifically, do
   * not let your customers accidentally or maliciously choose them.</p>
   *
   * @return String key, always starts with "bn-"
   */
  public String getNextKey(){
    StringBuilder builder = new StringBuilder("bn-");
    // The per-instance prefix in base 36 separates keys from different startups; the hex counter
    // part is unique within the process.
    builder.append(Long.toString(_startupCountPrefix, Character.MAX_RADIX));
    builder.append(":");
    // The atomic increment keeps keys unique across concurrent callers, with the count seeded from
    // the startup time.
    builder.append(Long.toHexString(_atomicCount.incrementAndGet()));
    return builder.toString();
  }

  public static UniqueBeanKeyFactory getInstance(){
    return _singleton;
  }
}
