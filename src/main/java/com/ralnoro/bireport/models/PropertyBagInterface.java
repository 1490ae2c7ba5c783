package com.ralnoro.bireport.models;

/**
 * This interface represents a bag of key/value pairs with the enriched
 * AddItems, Count, ContainsKey, ListKeys, Merge, Remove, Set and
 * ToProperties functionality.
 * <p>
 */
public interface PropertyBagInterface {
	/**
	 * Add the set of items in the <code>java.util.Properties</code> hashtable
	 * to this bag.
	 * 
	 * @param properties
	 *            The Java properties to add to this bag of properties. May not
	 *            be null.
	 */
	public PropertyBagInterface addItems(java.util.Properties properties);

	/**
	 * Set a property in this bag.
	 * 
	 * @param key
	 *            The key to set. May not be null.
	 * @param value
	 *            The value to set. May be null.
	 */
	public void set(String key, Object value);

	/**
	 * Remove a property from this bag.
	 * 
	 * @param key
	 *            The key to remove. May not be null.
	 */
	public void remove(String key);

	/**
	 * Add all properties of the incoming bag to this bag.
	 * 
	 * @param other
	 *            The new bag.
	 */
	public void set(PropertyBagInterface other);

	/**
	 * Adds non-duplicate keys from the other bag to this bag.
	 * 
	 * @param other
	 *            The other bag.
	 */
	public void merge(PropertyBagInterface other);

	/**
	 * Get the number of properties in the bag.
	 * 
	 * @return The number of properties in the bag.
	 */
	public int count();

	/**
	 * Determine if the bag contains a specific key.
	 * 
	 * @param key
	 *            The key to check.
	 * @return <code>true</code> when the bag contains the key.
	 */
	public boolean containsKey(String key);

	/**
	 * Get the value that corresponds to the specified key.
	 * 
	 * @param key
	 *            The key to check.
	 * @return Value. Null if none.
	 * @see #get(String, Object)
	 */
	public Object get(String key);

	/**
	 * Get the value that corresponds to the specified key. Return the supplied
	 * default value if the key could not be found.
	 * 
	 * @param key
	 *            The key to check.
	 * @param defaultValue
	 *            The default value.
	 * @return Value or the default value.
	 */
	public Object get(String key, Object defaultValue);

	/**
	 * Get the list of keys defined in the bag.
	 * 
	 * @return The list of defined keys.
	 */
	public String[] listKeys();

	/**
	 * Translate the enriched property bag to a java.util.Properties object. If
	 * a hashtable was supplied as an argument then that hashtable data will be
	 * included.
	 * 
	 * @param properties
	 *            The hashtable to add properties to.
	 * @return java.util.Properties
	 */
	public java.util.Properties toProperties(java.util.Properties properties);

	/**
	 * Get the enclosed set of properties.
	 * 
	 * @return non-null
	 */
	public java.util.Properties getProperties();
}
