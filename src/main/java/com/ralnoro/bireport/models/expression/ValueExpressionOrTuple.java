package com.ralnoro.bireport.models.expression;

/**
 * Has no behavior or data at all, is here simply as a flag and use in code
 */
public abstract class ValueExpressionOrTuple extends AbstractExpression {
}
