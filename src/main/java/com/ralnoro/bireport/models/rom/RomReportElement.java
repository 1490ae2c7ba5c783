package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptIgnoreType;
import com.ralnoro.bireport.models.rom.iface.RomChildElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReferableElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

@TypescriptIgnoreType
public abstract class RomReportElement implements RomReportElementInterface, RomReferableElementInterface, RomChildElementInterface, RomInitializableInterface, Serializable{
	
	/**
	 * Internal identifier; excluded from both JSON and XML output.
	 */
	protected @JsonIgnore String _key;

	@Override
	@XmlTransient
	@JsonIgnore
	public String getKey() {
		return _key;
	}

	@Override
	@JsonIgnore
	public void setKey(String key) {
		_key = key;
	}

	/**
	 * Back-reference to the containing element; excluded from serialization so the parent-child
	 * graph is not written out as a cycle.
	 */
	protected @JsonIgnore RomReportElementInterface _parent;

	@Override
	@JsonIgnore
	@XmlTransient
	public RomReportElementInterface getParent() {
		return _parent;
	}

	@Override
	@JsonIgnore
	public void setParent(RomReportElementInterface parent) {
		_parent = parent;
	}
	
	/**
	 * Coerces number objects into a primitive {@code double}.
	 * If the value is {@code null} it is coerced to {@code 0.0}.
	 * @param val
	 * @return 
	 */
	@JsonIgnore
	public double coerce(Double val) {
		return coerce(val, 0.0);
	}

	/**
	 * Coerces Integer objects into a primitive {@code int}.
	 * If the value is {@code null} it is coerced to {@code 0}.
	 * @param val
	 * @return
	 */
	@JsonIgnore
	public int coerce(Integer val) {
		return coerce(val, 0);
	}

	/**
	 * Coerces Long objects into a primitive {@code long}.
	 * If the value is {@code null} it is coerced to {@code 0L}.
	 * @param val
	 * @return
	 */
	@JsonIgnore
	public long coerce(Long val) {
		return coerce(val, 0L);
	}

	/**
	 * Coerces Boolean objects into a primitive {@code boolean}.
	 * If the value is {@code null} it is coerced to {@code false}.
	 * @param val the Boolean to coerce
	 * @return
	 */
	@JsonIgnore
	public boolean coerce(Boolean val) {
		return coerce(val, false);
	}
	
	/**
	 * Coerces number objects into a primitive {@code double}.
	 * @param val
	 * @param defaultValue The {@code double} to return as a default value
	 * if the {@code Double} is {@code null}.
	 * @return 
	 */
	@JsonIgnore
	public double coerce(Double val, double defaultValue) {
		if(val == null) {
			return defaultValue;
		}
		return val.doubleValue();
	}

	/**
	 * Coerces Integer objects into a primitive {@code int}.
	 * @param val
	 * @param defaultValue The {@code int} to return as a default value
	 * if the {@code Integer} is {@code null}.
	 * @return
	 */
	@JsonIgnore
	public int coerce(Integer val, int defaultValue) {
		if(val == null) {
			return defaultValue;
		}
		return val.intValue();
	}

	/**
	 * Coerces Long objects into a primitive {@code long}
	 * @param val
	 * @param defaultValue The {@code long} to return as a default value
	 * if the {@code Long} is {@code null}.
	 * @return
	 */
	@JsonIgnore
	public long coerce(Long val, long defaultValue) {
		if(val == null) {
			return defaultValue;
		}
		return val.longValue();
	}

	/**
	 * Coerces Boolean objects into a primitive {@code boolean}.
	 * @param val The Boolean to coerce
	 * @param defaultValue The {@code boolean} to return as a default value
	 * if the {@code Boolean} is {@code null}.
	 * @return
	 */
	@JsonIgnore
	public boolean coerce(Boolean val, boolean defaultValue) {
		if(val == null) {
			return defaultValue;
		}
		return val.booleanValue();
	}
	
	/**
	 * The parent is set before init() so overriding init() code can already see it.
	 */
	@Override
	public void init(RomReportElementInterface parent) {
		setParent(parent);
		init();
	}
	

	/**
	 * Base no-op; subclasses call super.init() and then fill null collections.
	 */
	@Override
	public void init() {
	}
	
	@Override
	public String toString() {
		// Appends the key to Object.toString(), e.g. "Cls@1a2b] romkey:[k1]".
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append("] romkey:[").append(getKey()).append("]");
		return sb.toString();
	}
}
