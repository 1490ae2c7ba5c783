/*
 * Declares the accessors for a conditional's filter test and for its true and false results.
 */
package com.ralnoro.bireport.models.expression;

public interface ConditionalInterface {
public FilterExpression getTestExpression();
public void setTestExpression(FilterExpression testExpression);
public AbstractExpression getTrueResult();
public void setTrueResult(AbstractExpression trueResult);
public AbstractExpression getFalseResult();
public void setFalseResult(AbstractExpression falseResult);
}
