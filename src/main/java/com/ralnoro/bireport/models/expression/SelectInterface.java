package com.ralnoro.bireport.models.expression;

import java.util.List;

/**
 * An interface to hide some of the implementation details of
 * both Select implementations.
 */
public interface SelectInterface {
	abstract List<AbstractExpression> getTestList();
	abstract List<AbstractExpression> getValueList();
}
