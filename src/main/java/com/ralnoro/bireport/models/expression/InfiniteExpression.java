package com.ralnoro.bireport.models.expression;

/**
 * Abstract implementation of an infinite expression hierarchy.
 * <p>
 * An infinite expression represents an operation that can take an arbitrary number
 * of arguments.
 *
 */
public abstract class InfiniteExpression extends FilterExpression {

    /**
     * Create an infinite expression by setting its arity to nary.
     */
    protected InfiniteExpression() {
        super();
        // Every subclass is nary unless it overrides the arity after this constructor runs.
        setArity(ExpressionOperators.Arity.nary);
    }

}
