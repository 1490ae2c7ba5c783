package com.ralnoro.bireport.models.expression;

/**
 	Decodes UTF-8 byte sequences read from the underlying buffer
 	into code points:
	110xxxxx   10yyyyyy
	1110xxxx   10yyyyyy   10zzzzzz
	11110xxx   10yyyyyy   10zzzzzz   10uuuuuu
	Bytes below 128 are returned as ASCII; stray continuation
	bytes (10xxxxxx) are skipped.
*/
class UTF8Buffer extends Buffer {
	
	UTF8Buffer(Buffer b) {
		super(b);
	}
	
	public int Read()	{
		int ch;
		// Skips continuation bytes that arrive without a lead byte, stopping at ASCII, a lead byte
		// or end of file.
		do
		ch = super.Read();
		while (ch >= 128 && (ch & 0xC0) != 0xC0 && ch != 65536); // 65536 is the end-of-file marker
		// The branches test the widest lead pattern first, because a four-byte lead also matches
		// the three-byte and two-byte masks.
		if (ch < 128 || ch == 65536)
		; // nothing to do, first 128 ASCII
		else if ((ch & 0xF0) == 0xF0)
		// four-byte UTF-8 sequence
		{
			int c1 = ch & 0x07;
			ch = super.Read();
			int c2 = ch & 0x3F;
			ch = super.Read();
			int c3 = ch & 0x3F;
			ch = super.Read();
			int c4 = ch & 0x3F;
			// E.g. F0 9F 98 80 gives ((0x1F<<6)|0x18)<<6|0 = 0x1F600.
			ch = (((((c1 << 6) | c2) << 6) | c3) << 6) | c4;
		}
		else if ((ch & 0xE0) == 0xE0)
			// three-byte UTF-8 char
		{
			int c1 = ch & 0x0F;
			ch = super.Read();
			int c2 = ch & 0x3F;
			ch = super.Read();
			int c3 = ch & 0x3F;
			ch = (((c1 << 6) | c2) << 6) | c3;
		}
		else if ((ch & 0xC0) == 0xC0)
			// two-byte UTF-8 char
		{
			int c1 = ch & 0x1F;
			ch = super.Read();
			int c2 = ch & 0x3F;
			// E.g. C3 A9 gives (0x03<<6)|0x29 = 0xE9.
			ch = (c1 << 6) | c2;
		}
		return ch;
	}
}
