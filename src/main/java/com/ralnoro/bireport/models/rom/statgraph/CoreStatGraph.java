/*
 * Holds a statistical graph's XML text as a visual report element, and Jackson skips any property
 * of this type because of @JsonIgnoreType. Java serialization goes through the Externalizable
 * methods, which carry only the XML string as one object.
 */
package com.ralnoro.bireport.models.rom.statgraph;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.statgraph.CoreStatGraphInterface;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The report element for a statistical graph.
 */
@JsonIgnoreType
public class CoreStatGraph extends RomVisualElement implements CoreStatGraphInterface, Externalizable {

	/**
	 * The statistical graph XML.
	 */
	private String statGraphXml = null;
	
	/** {@inheritDoc} */
	@Override
	public String getStatGraphXml() {
		return statGraphXml;
	}

	/** {@inheritDoc} */
	@Override
	public void setStatGraphXml(String statGraphXml) {
		this.statGraphXml = statGraphXml;
	}

	/** {@inheritDoc} */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {

		// Reads back the single object that writeExternal wrote, so the two methods must stay in
		// the same order; a non-String object in the stream makes the cast throw.
		setStatGraphXml((String) in.readObject());
	}
	
	/** {@inheritDoc} */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {

		// Only the XML string is written here, and a null XML is written as a null object.
		out.writeObject(getStatGraphXml());
	}

	/** {@inheritDoc} */
	@Override
	public void init() {
		// Adds no state of its own to initialise, so this only passes through to the parent.
		super.init();
	}
	
}
