/*
 * Marker for elements that refer to business items internally.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.InternallyReferringInterface;

public abstract interface BusinessItemReferringInterface
  extends InternallyReferringInterface
{
}
