/*
 * Holds one rule line as its left and right text, set once through make and read back through the
 * getters.
 */
package com.ralnoro.bireport.metadata.rules;

/**
 * One "left := right" line of a rules file.
 */
class Definition {
	private final String left;
	private final String right;

	private Definition(String left, String right) {
		this.left = left;
		this.right = right;
	}

	static Definition make(String left, String right) {
		return new Definition(left, right);
	}

	String getLeft() {
		return left;
	}

	String getRight() {
		return right;
	}
}
