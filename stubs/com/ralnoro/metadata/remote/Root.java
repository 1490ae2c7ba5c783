/*
 * Stand-in for the report repository host's metadata client API, which is not available: a type only,
 * the root of the metadata object types.
 */
package com.ralnoro.metadata.remote;

public interface Root {
}
