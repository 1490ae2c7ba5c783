/*
 * Declares one getter for an element's code text, which PrependCode implements.
 */
package com.ralnoro.bireport.models.data.live.code;

public interface ModelDataSourceCode {
	String getValue();
}
