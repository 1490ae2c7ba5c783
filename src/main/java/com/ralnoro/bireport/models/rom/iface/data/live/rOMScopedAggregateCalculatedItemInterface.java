/*
 * Declares an empty public class with no fields or methods, adding nothing beyond what Object
 * provides.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

public class rOMScopedAggregateCalculatedItemInterface {
}
