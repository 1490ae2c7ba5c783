package com.ralnoro.bireport.models.expression;

/**
 * One scanned token; next links to the following token in the list.
 */
class Token {
	public int kind; // token kind
	public int pos; // token position in bytes in the source text (starting at 0)
	public int charPos; // token position in characters in the source text (starting at 0)
	public int col; // token column (starting at 1)
	public int line; // token line (starting at 1)
	public String val; // token value
	public Token next; // tokens are kept in a linked list
}
