/*
 * Stand-in for the report repository host's metadata client API, which is not available: a type only,
 * the client proxy of a remote metadata object.
 */
package com.ralnoro.metadata.remote.impl;

import com.ralnoro.metadata.remote.Transformation;

public abstract class TransformationImpl_Stub implements Transformation {
}
