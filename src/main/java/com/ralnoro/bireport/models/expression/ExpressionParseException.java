package com.ralnoro.bireport.models.expression;

/**
 * Thrown when an expression string cannot be parsed. Unchecked, so it can escape constructors and
 * loaders without being declared. A syntax error's reason ends in "column: N".
 */
public class ExpressionParseException extends RuntimeException {
	/**
	 * Deserializing an instance that was serialized with a different value of this field fails.
	 */
	public static final long serialVersionUID = 1;

	public ExpressionParseException(String message) {
		super(message);
	}

	/**
	 * Returns the same text as getMessage. Callers that need the position read it from the
	 * "column: N" suffix.
	 */
	public String getReason() {
		return getMessage();
	}
}
