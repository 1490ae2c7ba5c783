/*
 * Buffers serialized XML text in memory and writes it to an OutputStream as UTF-8 whenever about
 * 1024 counted characters have built up; flush() pushes out whatever remains. The romDebug and
 * elementClosed flags are only stored for callers and have no effect on buffering.
 */
package com.ralnoro.bireport.models.xml;

import java.io.IOException;
import java.io.OutputStream;

public class XMLStreamSerializer implements XMLSerializerInterface {

	private final static int BUF_LIMIT = 1024;
	/**
	 * The initial capacity leaves 100 characters of headroom above the flush threshold.
	 */
	private final static int INIT_BUF_SIZE = BUF_LIMIT + 100;
	private OutputStream myStream;
	private StringBuffer myTempBuf;
	private int myCharCount;
	private boolean romDebug;
	private boolean elementClosed;
	
	
	public XMLStreamSerializer( OutputStream os ) {
		myStream = os;
		myTempBuf = new StringBuffer(INIT_BUF_SIZE);
		myCharCount = 0;
		romDebug = false;
	}

	
	@Override
	public boolean isRomDebug() { return romDebug; }

	
	@Override
	public void setRomDebug( boolean isDebug ) { romDebug = isDebug; }

	
	@Override
	public boolean isElementClosed() { return elementClosed; }
	
	
	@Override
	public void setElementClosed( boolean elementClosed ) { this.elementClosed = elementClosed; }

	
	@Override
	public void append( String s ) throws IOException {
		myTempBuf.append(s);
		this.updateCharCount(s.length());
	}
	
	
	/**
	 * A char append only bumps the count and never checks the limit. A run of single characters
	 * can therefore push the buffer past BUF_LIMIT until the next string append or flush writes it
	 * out.
	 */
	@Override
	public void append( char c ) throws IOException {
		myTempBuf.append(c);
		myCharCount++;
	}
	
	
	/**
	 * Text below the threshold stays in memory until this is called, so callers must flush at the
	 * end.
	 */
	public void flush() throws IOException {
		this.writeTempBuffer();
		myStream.flush();		
	}
	
	
	/**
	 * Example: with 1000 characters counted, appending a 30-character string makes 1030, which is
	 * at least 1024, so the whole buffer is encoded and written and the count resets to 0.
	 */
	private void updateCharCount( int increment ) throws IOException {
		myCharCount += increment;
		if (myCharCount >= BUF_LIMIT) {
			this.writeTempBuffer();
			myCharCount = 0;
		}
	}
	
	
	/**
	 * The buffer is replaced rather than cleared. The count is not reset here, so a call through
	 * flush() leaves myCharCount unchanged.
	 */
	private void writeTempBuffer() throws IOException {
		String str = myTempBuf.toString();
		byte[] b = str.getBytes("UTF-8");
		myStream.write(b);
		myTempBuf = new StringBuffer(INIT_BUF_SIZE);
	}
	
}
