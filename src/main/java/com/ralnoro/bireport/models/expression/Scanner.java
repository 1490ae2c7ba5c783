package com.ralnoro.bireport.models.expression;

import java.nio.charset.StandardCharsets;

/**
 * Byte source of the expression scanner: Read returns the next byte (0-255) or EOF. UTF8Buffer
 * wraps it to decode the bytes into characters.
 */
class Buffer {
	/** Returned by Read at the end of the input; one past the largest char value. */
	public static final int EOF = Character.MAX_VALUE + 1;

	private final byte[] buf;
	private int pos;

	Buffer(byte[] bytes) {
		buf = bytes;
	}

	/**
	 * Shares the bytes and the read position of another buffer, so a decoding buffer can take over
	 * from a plain one.
	 */
	protected Buffer(Buffer b) {
		// The array is shared and the position is copied, so reading from one buffer does not move
		// the other.
		buf = b.buf;
		pos = b.pos;
	}

	public int Read() {
		// The mask turns a signed byte into 0 to 255, so no byte can equal EOF.
		return pos < buf.length ? buf[pos++] & 0xff : EOF;
	}

	/** The byte position of the next Read. */
	public int getPos() {
		return pos;
	}
}

/**
 * Splits an expression into tokens. Blanks between tokens are skipped. The token kinds reuse the
 * token codes of the Errors table; every bare word (operator names and enumeration tags alike) is
 * a WORD, told apart by the parser, and any other character is a token of kind NO_SYM, which no
 * rule accepts.
 */
class Scanner {
	static final int EOF = 0;
	/** ${name} or ${name,qualifier} */
	static final int VARIABLE = 2;
	/** an integer, optionally negative */
	static final int NUMBER = 3;
	/** 'text' with embedded quotes doubled */
	static final int STRING = 4;
	/** a number with a fraction or an exponent */
	static final int REAL = 5;
	static final int WORD = 6;
	/** $xref{'name'} */
	static final int EXTERNAL = 7;
	/** #{name} */
	static final int PROMPT = 8;
	/** the missing value "." */
	static final int MISSING = 9;
	/** $SASFormat{format} */
	static final int FORMAT = 26;
	/** $SASInformat{format} */
	static final int INFORMAT = 27;
	static final int LPAR = 101, COMMA = 102, RPAR = 103, LBRACK = 105, RBRACK = 106;
	static final int NO_SYM = 109;

	private final Buffer buffer;
	private int ch;			// current character
	private int pos;		// byte position of ch
	/**
	 * Starts at -1 and col at 0, so that the first NextCh puts the first character at position 0,
	 * column 1.
	 */
	private int charPos = -1;	// character position of ch
	private int col;		// column of ch, from 1
	private int line = 1;		// line of ch, from 1
	private final StringBuilder tval = new StringBuilder();

	Scanner(String s) {
		buffer = new UTF8Buffer(new Buffer(s.getBytes(StandardCharsets.UTF_8)));
		NextCh();
	}

	private void NextCh() {
		// The line advances only when moving past a '\n', so the newline itself counts as part of
		// the line it ends.
		if (ch == '\n') {
			line++;
			col = 0;
		}
		pos = buffer.getPos();
		ch = buffer.Read();
		col++;
		charPos++;
	}

	/** Appends the current character to the token text and moves on. */
	private void AddCh() {
		tval.append((char) ch);
		NextCh();
	}

	private boolean isDigit() {
		return ch >= '0' && ch <= '9';
	}

	private boolean isLetter() {
		// EOF equals code point U+10000, which Character.isLetter counts as a letter. Without this
		// check, a word would run on past the end of the input.
		return ch != Buffer.EOF && (Character.isLetter(ch) || ch == '_');
	}

	/** Adds characters up to and including the closing brace; false if the input ends first. */
	private boolean toBrace() {
		while (ch != '}' && ch != Buffer.EOF) {
			AddCh();
		}
		if (ch == Buffer.EOF) {
			return false;
		}
		AddCh();
		return true;
	}

	/** Adds digits; false if there are none. */
	private boolean digits() {
		boolean any = isDigit();
		while (isDigit()) {
			AddCh();
		}
		return any;
	}

	Token Scan() {
		while (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n') {
			NextCh();
		}
		Token t = new Token();
		t.pos = pos;
		t.charPos = charPos;
		t.col = col;
		t.line = line;
		tval.setLength(0);
		t.kind = NextKind();
		t.val = tval.toString();
		return t;
	}

	private int NextKind() {
		if (ch == Buffer.EOF) {
			return EOF;
		}
		if (isLetter()) {
			while (isLetter() || isDigit()) {
				AddCh();
			}
			return WORD;
		}
		// There is no minus token, so "-" always starts a number. "-5" is a NUMBER, ".5", "5." and
		// "1e5" are REALs, a lone "." is MISSING, and "-", "-." and "1e" are NO_SYM.
		if (isDigit() || ch == '-' || ch == '.') {
			if (ch == '-') {
				AddCh();
			}
			boolean any = digits();
			boolean real = ch == '.';
			if (real) {
				AddCh();
				any |= digits();
			}
			if (!any) {
				return tval.toString().equals(".") ? MISSING : NO_SYM;
			}
			if (ch == 'e' || ch == 'E') {
				real = true;
				AddCh();
				if (ch == '-' || ch == '+') {
					AddCh();
				}
				if (!digits()) {
					return NO_SYM;
				}
			}
			return real ? REAL : NUMBER;
		}
		switch (ch) {
		case '\'':
			AddCh();
			while (ch != Buffer.EOF) {
				// A doubled quote continues the string. The token text keeps the outer quotes and
				// the doubled quote: 'it''s' stays exactly as written.
				boolean quote = ch == '\'';
				AddCh();
				if (quote && ch != '\'') {
					return STRING;
				}
				if (quote) {
					AddCh();
				}
			}
			return NO_SYM;
		case '#':
			AddCh();
			return ch == '{' && toBrace() ? PROMPT : NO_SYM;
		case '$':
			AddCh();
			if (ch == '{') {
				return toBrace() ? VARIABLE : NO_SYM;
			}
			// The lead is made only of letters and is compared with case.
			while (isLetter()) {
				AddCh();
			}
			String lead = tval.toString();
			if (ch != '{') {
				return NO_SYM;
			}
			if (lead.equals("$xref")) {
				// the name is quoted and ends at the first quote that is followed by a brace
				AddCh();
				if (ch != '\'') {
					return NO_SYM;
				}
				AddCh();
				while (ch != Buffer.EOF) {
					boolean quote = ch == '\'';
					AddCh();
					if (quote && ch == '}') {
						AddCh();
						return EXTERNAL;
					}
				}
				return NO_SYM;
			}
			if (lead.equals("$SASFormat") || lead.equals("$SASInformat")) {
				return !toBrace() ? NO_SYM : lead.equals("$SASFormat") ? FORMAT : INFORMAT;
			}
			return NO_SYM;
		case '(':
			AddCh();
			return LPAR;
		case ',':
			AddCh();
			return COMMA;
		case ')':
			AddCh();
			return RPAR;
		case '[':
			AddCh();
			return LBRACK;
		case ']':
			AddCh();
			return RBRACK;
		default:
			AddCh();
			return NO_SYM;
		}
	}
}
