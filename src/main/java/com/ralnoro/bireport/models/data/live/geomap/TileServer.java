/*
 * A report element holding one tile server URL, which is carried into a RomTileServer bean, loaded
 * back from it and copied into duplicates.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class TileServer extends ReportElement {

	/**
	 * Stored as given, without validation; null is allowed.
	 */
	private String url;

	public TileServer() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 
	 * Creates a new {@link RomTileServer} bean and fills it based on current model.<br> 
	 * 
	 * @inheritDoc
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Reuses the bean already made for this key, so an element reached twice yields one bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomTileServer newTileServerBean = new RomTileServer();
		fillRomBean((RomReportElementInterface) newTileServerBean, dictionary);
		return newTileServerBean;
	}

	/**
	 * 
	 * Sets fields in {@link RomTileServer} bean to values from current {@link TileServer} object.<br>
	 * methods are called by {@link #makeRomBean(BeanElementDictionary)}<br>
	 * {@inheritDoc}
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// Inherited fields are filled first, then the URL.
		super.fillRomBean(createdBean, dictionary);
		
		RomTileServer bean = (RomTileServer) createdBean;
		bean.setUrl(getUrl());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// The base class loads inherited state before the URL is read from the bean.
		super.loadFromRomBean(romBean, beanToElementMap);
		
		RomTileServer bean = (RomTileServer) romBean;
		setUrl(bean.getUrl());
		
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A blank element that fillDeepCopy fills with inherited state and the URL.
		TileServer duplicate = new TileServer();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base class copies inherited state and returns the same duplicate, which is why the
		// cast holds.
		TileServer duplicate = (TileServer) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setUrl(getUrl());
		return duplicate;
	}

}
