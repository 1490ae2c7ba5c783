/*
 * Collects serialized XML in an in-memory StringBuffer that starts with 512 characters of
 * capacity, and returns the accumulated text from toString(). Unlike the stream serializer it
 * never writes anywhere. The two flags are only stored for callers.
 */
package com.ralnoro.bireport.models.xml;

import java.io.IOException;

public class XMLStringSerializer implements XMLSerializerInterface {

	private StringBuffer myBuf;
	private boolean romDebug;
	private boolean elementClosed;
	
	
	public XMLStringSerializer() {
		myBuf = new StringBuffer(512);
		romDebug = false;
	}

	
	@Override
	public boolean isRomDebug() { return romDebug; }

	
	@Override
	public void setRomDebug(boolean isDebug) { this.romDebug = isDebug; }

	
	@Override
	public boolean isElementClosed() { return elementClosed; }

	
	@Override
	public void setElementClosed(boolean elementClosed) { this.elementClosed = elementClosed; }

	
	@Override
	public void append( String s ) throws IOException {
		myBuf.append(s);
	}

	
	@Override
	public void append( char c ) throws IOException {
		myBuf.append(c);
	}
	
	
	/**
	 * Returns all text appended so far without clearing it, so later appends extend the same
	 * result.
	 */
	public String toString() {
		return myBuf.toString();
	}
	
}
