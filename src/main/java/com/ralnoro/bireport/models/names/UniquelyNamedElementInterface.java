package com.ralnoro.bireport.models.names;

/**
 * Interface of elements that are uniquely named. This interface allows generic
 * handling of name processing.
 * 
 */
public interface UniquelyNamedElementInterface extends NamedElementInterface {

 	
	/**
	 * Set the unique name on the Bean
	 *
	 */
	public void setName(String name) ;

	
}
