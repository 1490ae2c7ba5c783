package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.RomVersion;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.version.XmlSchemaVersion;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.Date;

public class Version extends ReportElement{

	private String _versionKey;
	private String _lastNonce;
	private String _lastDate;
	public Version() {
	}
	
	public Version( String localeName )
	{
		
	}
	public Version( String epochMajorMinor, String nonce )
	{
		_versionKey = epochMajorMinor;
		// An empty nonce is stored as null so later comparisons treat empty and missing alike, but
		// the schema version below still receives the raw value.
		_lastNonce = nonce != null && nonce.length() > 0 ? nonce : null;
		_lastDate = XMLDateUtil.makeGMToutput( new Date() );
		_xmlSchemaVersion = new XmlSchemaVersion( epochMajorMinor );
		_xmlSchemaVersion.setNonce( nonce );
	}
	public Version( String epochMajorMinor, String nonce, Date lastDate )
	{
		_versionKey = epochMajorMinor;
		_lastNonce = nonce != null && nonce.length() > 0 ? nonce : null;
		_xmlSchemaVersion = new XmlSchemaVersion( epochMajorMinor );
		_xmlSchemaVersion.setNonce( nonce );
		// Unlike the two-argument constructor, the date comes from the caller rather than the
		// current time.
		_lastDate = XMLDateUtil.makeGMToutput( lastDate );
	}
	
	private XmlSchemaVersion _xmlSchemaVersion = null;
	/**
	 * @return the versionKey
	 */
	public String getVersionKey() {
		return _versionKey;
	}

	/**
	 * @param versionKey the versionKey to set
	 */
	public void setVersionKey(String versionKey) 
	{
		// The cached schema version is cleared first so a null key leaves no stale value behind; a
		// non-null key rebuilds it.
		_xmlSchemaVersion = null;
		_versionKey = versionKey;
		if( versionKey != null )
		{
			_xmlSchemaVersion = new XmlSchemaVersion( versionKey );
		}
	}

	/**
	 * @return the lastNonce
	 */
	public String getLastNonce() {
		return _lastNonce;
	}

	/**
	 * @param lastNonce the lastNonce to set
	 */
	public void setLastNonce(String lastNonce) {
		// Empty strings become null, matching the constructors' rule.
		_lastNonce = lastNonce != null && lastNonce.length() > 0 ? lastNonce : null;
	}

	/**
	 * @return the lastDate
	 */
	public String getLastDate() {
		return _lastDate;
	}

	/**
	 * @param lastDate the lastDate to set
	 */
	public void setLastDate(String lastDate) {
		_lastDate = lastDate;
	}
	
	/**
	 * Determines if this version is still in sync with the given report.
	 * 
	 * We declare a string match to be in sync.
	 * An empty or missing report nonce is in sync only if we have no stored nonce.
	 * If the report has no schema version, we're not in sync.
	 */
	public boolean nonceIsUpToDate( SASReport report )
	{
		XmlSchemaVersion xmlns = report.getXmlns();
		if (xmlns == null)
		{
			return false;
		}
		String nonce = xmlns.getNonce();
		if ( Utils.isEmpty( nonce ) )
		{
			// Empty and missing are treated alike, and an empty string is never stored, so an
			// empty or missing report nonce matches only when no nonce is stored.
			return _lastNonce == null;
		}
		// Case-sensitive string match; a null stored nonce gives false here.
		return nonce.equals( _lastNonce );
	}
	
	public XmlSchemaVersion getXmlSchemaVersion()
	{
		// A fresh object is built on each call from the key and nonce, so changes to it do not
		// affect this version.
		XmlSchemaVersion xmlVersion = new XmlSchemaVersion( _versionKey );
		xmlVersion.setNonce( _lastNonce );
		return xmlVersion;
	}
	/**
	 * Get the epoch portion of this schema version
	 */
	public int getEpoch()
	{
		// The cached schema version is used when present; otherwise one is built from the key,
		// which happens when the key was never set.
		XmlSchemaVersion xsv =  _xmlSchemaVersion != null ? _xmlSchemaVersion : getXmlSchemaVersion();
		return xsv.getEpoch();
	}
	/**
	 * Get the minor portion of this schema version
	 */
	public int getMinor()
	{
		XmlSchemaVersion xsv =  _xmlSchemaVersion != null ? _xmlSchemaVersion : getXmlSchemaVersion();
		return xsv.getMinor();
	}
	/**
	 * Get the major portion of this schema version
	 */
	public int getMajor()
	{
		XmlSchemaVersion xsv =  _xmlSchemaVersion != null ? _xmlSchemaVersion : getXmlSchemaVersion();
		return xsv.getMajor();
	}
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c!=Continuation.next) {
			return c;
		}

		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary) {
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomVersion newVersionBean = new RomVersion();
		fillRomBean(newVersionBean , dictionary);
		return newVersionBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean , dictionary);
		RomVersion bean = (RomVersion) createdBean;
		bean.setVersionKey(getVersionKey());
		bean.setLastNonce(getLastNonce());
		bean.setLastDate(getLastDate());
	}

	@Override
	public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean,beanToElementMap);

		RomVersion bean = (RomVersion) romBean;
		// The key is set through its setter so the cached schema version is rebuilt from the
		// loaded value.
		setVersionKey(bean.getVersionKey());
		// Setters are used so an empty loaded nonce is normalised to null.
		setLastNonce(bean.getLastNonce());
		setLastDate(bean.getLastDate());
		return this;
	}

	/**
	 * Creates a new Version and fills it as a deep copy of this one.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		Version duplicate = new Version();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	/**
	 * Copies this element's fields into the given duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		Version dup = (Version) super.fillDeepCopy( copyArtifacts, duplicateElement );
		dup.setVersionKey( getVersionKey() );
		dup.setLastNonce( getLastNonce() );
		dup.setLastDate( getLastDate() );
		return dup;
	}
}
