/*
 * Contract for uniquely named image elements: get and set pairs for scale type, file, alternate
 * text and URL, with no behavior of its own.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

public interface VisualImageInterface extends UniquelyNamedElementInterface {
	public String getScaleType();
	public void setScaleType(String scaleType);
	public void setFile(String file);
	public String getFile();
	
	public void setAlternateText(String alternateText);
	public String getAlternateText();
	
	public String getUrl();
	public void setUrl(String url);

}
