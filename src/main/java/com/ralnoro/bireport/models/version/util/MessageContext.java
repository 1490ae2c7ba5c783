/*
 * Holds a location path and type that InternalMessageHolder reads from its stack top.
 */
package com.ralnoro.bireport.models.version.util;

@SuppressWarnings("preview")
public class MessageContext
{
	public String path = null, type = null;
	
	public MessageContext()
	{
	}
	
	public MessageContext(String path, String type)
	{
		this.path = path;
		this.type = type;
	}
}
