package com.ralnoro.bireport.models.text;

/**
 * Accessor to translate the current value of a RichTextChildInterface into a StringData object.
 */
public interface RichTextResolverInterface {
	
    /**
     * Resolve the current value of a dynamic text to a StringData data.
     * 
     * @param richText The rich text child.
     *   
     * @return the current value in a container of the correct type.
     */
	public StringData resolveRichText(RichTextChildInterface richText);
}
