/*
 * Models one history entry that records a transform as a key string plus a GMT date string, and
 * moves those two values between the element, its RomTransform bean and deep copies. The
 * key-taking constructors stamp the current time. Bean loading and copying carry over the stored
 * date instead, so a loaded or copied entry keeps its original timestamp.
 */
package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.RomTransform;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.Date;

public class Transform extends ReportElement {

	private String _transformKey;
	private String _date;
	public Transform() {
	}

	/**
	 * @return the transformKey
	 */
	public String getTransformKey() {
		return _transformKey;
	}

	/**
	 * @param transformKey the transformKey to set
	 */
	public void setTransformKey(String transformKey) {
		_transformKey = transformKey;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return _date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(String date) {
		_date = date;
	}

	public Transform(String key) {
		setTransformKey(key);
		// Stamps the creation moment as a GMT-formatted string from XMLDateUtil, so the date is
		// held as text, not as a Date.
		setDate(XMLDateUtil.makeGMToutput(new Date()));
	}
	public Transform(
			String before,
			String after,
			String transformKey )
	{
		// Joins the three parts into one key, e.g. before "raw", after "final", transformKey
		// "sort" gives "raw_to_final_sort"; a null part is concatenated as the text "null".
		String key = before + "_to_" + after + "_" + transformKey;
		setTransformKey( key );
		setDate(XMLDateUtil.makeGMToutput(new Date()));
	}
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		// Only a next result from the parent visit lets this element carry on; it has no children
		// to visit, so it then reports next as well.
		if (c!=Continuation.next) {
			return c;
		}

		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary) {
		// Reuses a bean already registered under this element's key, so an element reached twice
		// during conversion maps to a single bean.
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomTransform newTransformBean = new RomTransform();
		fillRomBean(newTransformBean , dictionary);
		return newTransformBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean , dictionary);
		// The cast requires a RomTransform; the parent fills inherited state first, then the key
		// and date are copied as they are.
		RomTransform bean = (RomTransform) createdBean;
		bean.setTransformKey(getTransformKey());
		bean.setDate(getDate());
	}

	@Override
	public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean,beanToElementMap);

		RomTransform bean = (RomTransform) romBean;
		setTransformKey(bean.getTransformKey());
		// The date comes from the bean as stored rather than being restamped, unlike in the
		// key-taking constructors.
		setDate(bean.getDate());
		return this;
	}
	
	/**
	 * Creates a new Transform and fills it as a deep copy of this one.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		Transform duplicate = new Transform();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	/**
	 * Copies this element's fields into the given duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The parent fills inherited state into the duplicate and returns it; the cast relies on
		// that returned element being the Transform that deepElementCopy created.
		Transform dup = (Transform) super.fillDeepCopy( copyArtifacts, duplicateElement );
		dup.setTransformKey( getTransformKey() );
		dup.setDate( getDate() );
		return dup;
	}
}
