package com.ralnoro.bireport.models.expression;

/**
 * Marker interface for expressions with a numeric value.
 */
public interface NumericValueInterface extends CommonExpressionInterface {
}
