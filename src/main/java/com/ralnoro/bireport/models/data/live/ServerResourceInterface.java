/*
 * Declares an empty interface with no methods or constants at all.
 */
package com.ralnoro.bireport.models.data.live;

public interface ServerResourceInterface
{
}
