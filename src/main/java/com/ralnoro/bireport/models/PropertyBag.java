package com.ralnoro.bireport.models;

import java.util.Enumeration;

/**
 * This class represents a bag of key/value pairs with the enriched AddItems,
 * Count, ContainsKey, ListKeys, Merge, Remove, Set and ToProperties
 * functionality.
 * <p>
 * 
 * @see PropertyBagInterface
 */
public class PropertyBag
	implements PropertyBagInterface {
	private java.util.Properties	_properties;

	/**
	 * Get the enclosed set of properties.
	 * 
	 * @return non-null
	 */
	public java.util.Properties getProperties() { return _properties; }

	/**
	 * Returns a clone from this object.
	 * 
	 * @return non-null
	 */
	public PropertyBag getDefensiveCopy() {
		// Entries are copied into a new table so that later puts on either bag do not affect the
		// other; the values themselves are shared.
		java.util.Properties props = new java.util.Properties();
		props.putAll(this._properties);
		return new PropertyBag(props);
	}

	/**
	 * Constructor
	 */
	public PropertyBag() { _properties = new java.util.Properties(); }

	/**
	 * Constructor
	 */
	public PropertyBag(java.util.Properties properties) { _properties = properties; }

	/**
	 * Constructor - the entries of the supplied PropertyBagInterface are copied
	 * into a new properties instance.
	 */
	public PropertyBag(PropertyBagInterface other) {
		// The new bag starts with a copy of the argument's entries.
		_properties = other.toProperties(null);
	}

	// //////////////////////////////////////////////////////////////////////////
	// PropertyBagInterface
	// //////////////////////////////////////////////////////////////////////////
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#addItems(java.util.Properties)
	 */
	public PropertyBagInterface addItems(java.util.Properties ht) {
		_properties.putAll(ht);
		return this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#containsKey(java.lang.String)
	 */
	public boolean containsKey(String key) {
		return _properties.containsKey(key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#count()
	 */
	public int count() { return _properties.size(); }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#get(java.lang.String)
	 */
	public Object get(String key) { return _properties.get(key); }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#get(java.lang.String,
	 * java.lang.Object)
	 */
	public Object get(String key, Object defaultValue) {
		Object value = _properties.get(key);
		// A key mapped to a null value cannot exist in a Properties table, so null here always
		// means the key is absent.
		if (value == null) value = defaultValue;
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#listKeys()
	 */
	public String[] listKeys() {
		// keys() lists only this table's own entries; a non-String key in the table would make the
		// toArray into String[] throw ArrayStoreException.
		java.util.Enumeration keys = this._properties.keys();
		java.util.ArrayList keyList = new java.util.ArrayList();

		while (keys.hasMoreElements()) {
			keyList.add(keys.nextElement());
		}

		String[] keyArray = new String[keyList.size()];
		keyList.toArray(keyArray);
		return keyArray;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.PropertyBagInterface#merge(com.ralnoro.bireport.models
	 * .PropertyBagInterface)
	 */
	public void merge(PropertyBagInterface other) {
		java.util.Properties newProps = other.getProperties();
		// propertyNames() also walks the other table's defaults chain, and getProperty resolves
		// each key through it.
		Enumeration keys = newProps.propertyNames();

		// add all non-dupes from the other properties list:
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// Existing keys win; for example, merging {a=2, b=3} into {a=1} gives {a=1, b=3}.
			if (!_properties.containsKey(key))
				_properties.setProperty(key, newProps.getProperty(key));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#remove(java.lang.String)
	 */
	public void remove(String key) {
		_properties.remove(key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.PropertyBagInterface#set(com.ralnoro.bireport.models
	 * .PropertyBagInterface)
	 */
	public void set(PropertyBagInterface other) {
		// Unlike merge, incoming keys overwrite existing ones.
		_properties.putAll(other.toProperties(null));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ralnoro.bireport.models.PropertyBagInterface#set(java.lang.String,
	 * java.lang.Object)
	 */
	public void set(String key, Object value) {
		// A value that is not a String, including null, is ignored silently and leaves any
		// existing entry in place.
		if (value instanceof String) this._properties.setProperty(key, (String) value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.PropertyBagInterface#toProperties(java.util.Properties
	 * )
	 */
	public java.util.Properties toProperties(java.util.Properties properties) {
		java.util.Properties returnProps = properties;

		// A null argument gets a new table; a supplied table is filled and returned, and entries
		// from this bag overwrite its same keys.
		if (returnProps == null) returnProps = new java.util.Properties();
		returnProps.putAll(this._properties);
		return returnProps;
	}
}
