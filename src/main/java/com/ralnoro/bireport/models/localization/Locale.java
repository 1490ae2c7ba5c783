/*
 * Holds one locale's name and its ordered list of LocString children, kept in a ChildElementList
 * owned by this element. Besides list access and lookup by target and attribute, it passes
 * visitors down to each string, converts itself and its strings to and from RomLocale and
 * RomLocString beans, and deep-copies itself with its strings.
 */
package com.ralnoro.bireport.models.localization;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.localization.RomLocString;
import com.ralnoro.bireport.models.rom.localization.RomLocale;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Model class representing translatable items within one locale.
 * 
 * <p>Corresponding ROM bean class is com.ralnoro.bireport.models.rom.localization.RomLocale.
 * 
 * @see Localization
 * @see LocString
 *
 */
public class Locale extends ReportElement
 implements ReportElementListInterface<LocString>{
	public Locale() {}
	public Locale(String localeName) {
		setLocaleName(localeName);
	}
	/**
	 * Name identifying the locale.
	 */
	private String localeName;
	public String getLocaleName() {
		return localeName;
	}
	public void setLocaleName(String locale) {
		this.localeName = locale;
	}

	/**
	 * List of strings in this locale
	 * 
	 * @see LocString
	 */
	List<LocString> 	locStringList = new ChildElementList<LocString>(this, LocString.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			// The accessor hands the child list the string list of whatever Locale it is given.
			return ((Locale)otherElement).getLocStringList();
		}});
	
	public List<LocString> getLocStringList() {
		return locStringList;
	}
	
	public void setLocStringList(List<LocString> locStringList) {
		// Replacing the list with itself must return early, because clear() would otherwise empty
		// the argument before addAll copies from it.
		if (this.locStringList == locStringList) { 
			return;
		}
		// The owned list object is kept and only its contents change; a null argument simply
		// leaves it empty.
		this.locStringList.clear();
		if (locStringList != null) {
			this.locStringList.addAll(locStringList);
		}
	}
	@Override
	public void add(LocString locString) {
		locStringList.add(locString);
	}
	@Override
	public LocString get(int index) {
		// An index at or past the end gives null rather than an exception.
		if (index < locStringList.size()) {
			return locStringList.get(index);
		}
		return null;
	}
	@Override
	public int size() {
		return getLocStringList().size();
	}
	@Override
	public boolean contains(LocString parameter) {
		return locStringList.contains(parameter);
	}
	
	/**
	 * Scans in list order and returns the first string whose target and attribute both match
	 * exactly (case-sensitive), or null when none does; Localization uses it to find strings to
	 * remove from other translations.
	 */
	public LocString findLocString(String target, String attribute) {
		for (LocString loc : locStringList) {
			if (loc.getTarget().equals(target) && loc.getAttribute().equals(attribute)) {
				return loc;
			}
		}
		return null;
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result of the base visit other than next (for example stop) is passed straight back,
		// and the strings are not visited.
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		for (LocString locString : locStringList) {
			// A stop from any child ends the walk at once, so later strings are skipped and stop
			// reaches the caller.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(locString)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already recorded in the dictionary under this element's key is returned as is, so
		// an element shared in the tree yields a single bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomLocale newLocaleBean = new RomLocale();
		fillRomBean(newLocaleBean, dictionary);
		return newLocaleBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomLocString> listRomLocString	= new ArrayList<RomLocString>();
		for (LocString element : getLocStringList()) {
			// Each child builds its bean through the same dictionary, so its bean too is reused if
			// already present.
			listRomLocString.add((RomLocString)element.makeRomBean(dictionary));
		}
		RomLocale bean = (RomLocale)createdBean;
		bean.setLocStringList(listRomLocString);
		bean.setLocale(getLocaleName());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLocale bean				= (RomLocale)romBean;
		List<LocString> listLocString	= getLocStringList();
		List<RomLocString> listRomLocString	= bean.getLocStringList();
		// Child elements are appended to the current list and nothing is cleared first, so a
		// Locale that already holds strings keeps them; a null bean list adds nothing.
		if (listRomLocString!=null) {
			for (RomLocString childRomLocString : listRomLocString) {
				listLocString.add((LocString) ReportElementFactory.makeReportElement(childRomLocString, beanToElementMap));
			}
		}
		setLocaleName(bean.getLocale());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		Locale duplicate = new Locale();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		Locale dup = (Locale)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The base copy runs first; each string is then copied with the same copyArtifacts and
		// appended to the duplicate's list in the original order.
		for (LocString nextLocString : getLocStringList()) {
			dup.getLocStringList().add((LocString)nextLocString.deepCopy(copyArtifacts));
		}
		dup.setLocaleName(getLocaleName());
		return dup;
	}
}
