/*
 * Abstract type with no members; it holds no state and no behavior.
 */
package com.ralnoro.bireport.models.expression;

public abstract class Operators {
}
