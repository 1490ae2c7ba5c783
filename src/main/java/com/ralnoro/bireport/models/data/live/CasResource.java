package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * CasResource is a ServerResource identified by server, library and table,
 * with an optional URI and locale.
 *
 */
public class CasResource extends ReportElement implements ServerResourceInterface {

	/**
	 * All five fields are plain strings, and none are checked; null stays null.
	 */
	private String server;
	private String library;
	private String table;
	private String uri;
	private String locale;

	/**
	 * @return server for this CAS resource
	 */
	public String getServer() { return server; }
	/**
	 * @param server for this CAS resource
	 */
	public void setServer(String server) { this.server = server; }

	/**
	 * @return library for this CAS resource
	 */
	public String getLibrary() { return library; }
	/**
	 * @param library for this CAS resource
	 */
	public void setLibrary(String library) { this.library = library; }

	/**
	 * @return table for this CAS resource
	 */
	public String getTable() { return table; }
	/**
	 * @param table for this CAS resource
	 */
	public void setTable(String table) { this.table = table; }

	/**
	 * @return URI for this CAS resource
	 */
	public String getUri() { return uri; }
	/**
	 * @param uri for this CAS resource
	 */
	public void setUri(String uri) { this.uri = uri; }

	/**
	 * @return locale for this CAS resource
	 */
	public String getLocale() { return locale; }
	/**
	 * @param locale for this CAS resource
	 */
	public void setLocale(String locale) { this.locale = locale; }

	/** {@inheritDoc} */ @Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already turned into a bean is returned from the dictionary, so each
		// CasResource maps to at most one bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomCasResource newCasResourceBean = new RomCasResource();
		fillRomBean(newCasResourceBean, dictionary);
		return newCasResourceBean;
	}

	/** {@inheritDoc} */ @Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The base class fills the shared fields before the five resource fields are copied.
		super.fillRomBean(createdBean, dictionary);
		RomCasResource bean = (RomCasResource) createdBean;
		bean.setServer(getServer());
		bean.setLibrary(getLibrary());
		bean.setTable(getTable());
		bean.setUri(getUri());
		bean.setLocale(getLocale());
	}

	/** {@inheritDoc} */ @Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// Bean values are copied as they are, with nulls included.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCasResource bean = (RomCasResource) romBean;
		setServer(bean.getServer());
		setLibrary(bean.getLibrary());
		setTable(bean.getTable());
		setUri(bean.getUri());
		setLocale(bean.getLocale());
		return this;
	}

	/** {@inheritDoc} */ @Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// The copy starts empty; fillDeepCopy sets the base fields and then copies the five
		// strings by reference.
		CasResource duplicate = new CasResource();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/** {@inheritDoc} */ @Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		CasResource dup = (CasResource) super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setServer(getServer());
		dup.setLibrary(getLibrary());
		dup.setTable(getTable());
		dup.setUri(getUri());
		dup.setLocale(getLocale());
		return dup;
	}

}
