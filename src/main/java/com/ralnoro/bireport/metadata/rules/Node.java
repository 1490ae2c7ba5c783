/*
 * Holds a node name and an optional short name parsed from rule text, both upper-cased.
 */
package com.ralnoro.bireport.metadata.rules;

class Node {
	public enum TYPE {EMPTY, SIMPLE, SIMPLE_CONTENT, COMPLEX, MIXED};
	
	private String name;
	private String shortName;
	
	public static Node parse(String node) {
		return new Node(node);
	}
	
	// Accepts "NAME" or "NAME(SHORTNAME)"
	private Node(String node) {
		int pos = node.indexOf("(");
		if (pos < 0) {
			this.name = node.toUpperCase();
			this.shortName = null;
		} else {
			this.name = node.substring(0, pos).toUpperCase();
			// E.g. cell(c) gives CELL and C, while cell(c gives CELL with no short name.
			this.shortName = node.endsWith(")") ? node.substring(pos + 1, node.length() - 1).toUpperCase() : null;
		}		
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getShortName() {
		return this.shortName;
	}
}
