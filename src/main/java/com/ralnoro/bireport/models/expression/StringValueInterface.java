/*
 * Marks expressions that yield a string and adds no members of its own.
 */
package com.ralnoro.bireport.models.expression;

public interface StringValueInterface extends CommonExpressionInterface {

}
