/*
 * Contract for business items that carry a format string.
 */
package com.ralnoro.bireport.models.data;

public abstract interface FormattedBusinessItemInterface
{
  public abstract String getFormat();

  public abstract void setFormat(String format);
}
