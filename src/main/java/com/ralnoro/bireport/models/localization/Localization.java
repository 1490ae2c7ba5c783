package com.ralnoro.bireport.models.localization;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.localization.Worksheet.LocalizationException;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.localization.RomLocale;
import com.ralnoro.bireport.models.rom.localization.RomLocalization;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * <p>Model class representing localization facility of the report.
 * 
 * <p>Corresponding ROM bean class is com.ralnoro.bireport.models.rom.localization.RomLocalization.
 * 
 * @see Locale
 * @see LocString
 *
 */
public class Localization extends ReportElement 
 implements ReportElementListInterface<Locale> {
	/**
	 * Locale in which this report was created (as opposed to a subsequent translation).  Superseded by the created locale of the report.
	 * 
	 * @see SASReport#setCreatedLocale
	 */
	@Deprecated
	private String originalLocale;

	@Deprecated
	public String getOriginalLocale() {
		return originalLocale;
	}

	@Deprecated
	public void setOriginalLocale(String originalLocale) {
		this.originalLocale = originalLocale;
	}
	
	/**
	 * Method that replaces setOriginalLocale.
	 * <p>In migration mode, this method redirects the originalLocale argument to the createdLocale of the report.
	 * @param originalLocale	new value for the <code>originalLocale</code> property.
	 * @param env	parse environment that tells whether migration is in progress.
	 * @see com.ralnoro.bireport.models.SASReport#setCreatedLocale
	 */
	public void setOriginalLocale(String originalLocale, XMLParseEnvironment env) {
		// In migration mode the parent must be the SASReport, and the value goes to its created
		// locale instead of this field.
		if (env.isMigration()) {
			((SASReport)this.getParent()).setCreatedLocale(originalLocale);
		}
		else {
			setOriginalLocale(considerMigration(originalLocale, env, this, "originalLocale"));
		}
	}
	
	/**
	 * Locale in which this report will be executed (may be a translation, as opposed to the locale in which it was created).
	 */
	private String currentLocale;
	
	public String getCurrentLocale() {
		return currentLocale;
	}

	public void setCurrentLocale(String currentLocale) {
		this.currentLocale = currentLocale;
	}

	/**
	 * Name of the file associated with this content.
	 */
	private String file;
	
	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/**
	 * List of Locale objects representing a collection of translated locales for the report.
	 * 
	 * @see Locale
	 */
	private List<Locale> localeList = new ChildElementList<Locale>(this, LocString.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((Localization )otherElement).getLocaleList();
		}});
	
	public List<Locale> getLocaleList() {
		return localeList;
	}
	
	public void setLocaleList(List<Locale> localeList) {
		if (this.localeList == localeList) { 
			return;
		}
		this.localeList.clear();
		if (localeList != null) {
			this.localeList.addAll(localeList);
		}
	}
	@Override
	public void add(Locale locale) {
		/*
		 * A Locale with the same name as one already in the list replaces it at the same position.
		 * Strings changed by the replacement are noted first, so that only one element represents each locale.
		 */
		String localeName = locale.getLocaleName();
		// Both lookups ignore case. The index is taken before the removal, so the replacement
		// lands where the old locale was. When no locale matches, the index is the list size and
		// the new locale is appended.
		Locale previousLocale = findLocale(localeName);
		int index = findLocaleIndex(localeName);
		if (previousLocale!=null) {
			noteModifiedStrings(previousLocale, locale);
			localeList.remove(previousLocale);
		}
		
		localeList.add(index, locale);
	}
	
	@Override
	public Locale get(int index) {
		if (index < localeList.size()) {
			return localeList.get(index);
		}
		return null;
	}
	@Override
	public int size() {
		return getLocaleList().size();
	}
	
	@Override
	public boolean contains(Locale parameter) {
		return localeList.contains(parameter);
	}
	
	/**
	 * Called when the added Locale has the same name as a Locale already in this list.
	 * 
	 * Two cases are possible.  The new locale is the createdLocale of the report, or it is a translation.
	 * In the first case, the changes to the original strings are carried to all other translations.
	 * In the second case, strings missing from the translation are removed from the other translations,
	 * and strings not present in the original locale are added to them.
	 * 
	 * @param oldLocale			Locale already contained in the list that is superseded by the new one
	 * @param newLocale			Locale instance being added to the list
	 */
	private void noteModifiedStrings(Locale oldLocale, Locale newLocale) {
		// This is an exact, case-sensitive comparison with the report's created locale, unlike
		// findLocale.
		boolean isOriginalLocaleUpdate = newLocale.getLocaleName().equals(((SASReport)getParent()).getCreatedLocale());
		if (isOriginalLocaleUpdate) {
			noteModifiedOriginalStrings(oldLocale, newLocale);
		}
		else {
			// Assumes oldLocale sits in this Localization, whose parent is the report.
			SASReport report = (SASReport)oldLocale.getParent().getParent();
			noteModifiedTranslationStrings(report, newLocale);
		}
	}
	
	/**
	 * Handles an update to the original locale (createdLocale) of the report.  oldLocale is removed from the list.
	 * In all remaining translations, strings that are no longer in newLocale are removed, strings whose value
	 * changed are marked modified, and strings that are new in newLocale (for labeled elements) are added
	 * with modified = true.
	 * 
	 * @param oldLocale			Locale already contained in the list that is superseded by the new one
	 * @param newLocale			Locale instance being added to the list
	 */
	private void noteModifiedOriginalStrings(Locale oldLocale, Locale newLocale) {
		/*
		 * We'll build a TreeMap that can key each locString value in oldLocale according to its target and attribute.
		 * We will search this TreeMap for locStrings in newLocale that do not exist or have different values here.
		 */
		TreeMap<String, String> oldMap = new TreeMap<String, String>();
		for (LocString loc : oldLocale.getLocStringList()) {
			String key = loc.getTarget() + " " + loc.getAttribute();
			oldMap.put(key, loc.getValue());
		}
		/*
		 * Some locStrings the new locale will eliminate. Others it will add. Still others it will merely modify.
		 */
		TreeMap<String, String> newLocStringMap = new TreeMap<String, String>();
		TreeMap<String, String> differentLocStringMap = new TreeMap<String, String>();
		List<LocString> newLocStrings = new ArrayList<LocString>();
		for (LocString locString : newLocale.getLocStringList()) {
			String target = locString.getTarget();
			String attribute = locString.getAttribute();
			String key = makeKey(locString);
			String oldLocStringValue = oldMap.get(key);
			String newLocStringValue = locString.getValue();
			newLocStringMap.put(key, newLocStringValue);
			// A new value of null would throw here, so every string of newLocale is expected to
			// have a value.
			if (newLocStringValue.equals(oldLocStringValue)) {
				/*
				 * String remains the same in the new locale.  That's one we neither touch nor report.
				 */
			}
			else {
				if (oldLocStringValue == null) {
					/*
					 * String was created by the update to the original locale.  A new LocString is made for it
					 * to be added to all existing translations.  If its value is empty and the target is a data item,
					 * the external reference of the data item is used as the value.
					 */
					SASReport report = (SASReport)oldLocale.getParent().getParent();
					ReportElement re = UniqueNameUtils.findElementByName(report, target);
					// A string whose target is not a labeled element is skipped entirely. It goes
					// into neither newLocStrings nor differentLocStringMap, so translations only
					// keep or drop it.
					if (!(re instanceof LabeledElementInterface)) {
						continue;
					}
					LabeledElementInterface item = (LabeledElementInterface)re;
					String value = locString.getValue();
					if (Utils.isEmpty(value) && item instanceof AbstractDataItem) {
						AbstractDataItem di = (AbstractDataItem) item;
						value = di.getExternalReference();
					}
					LocString newLoc = new LocString();
					newLoc.setTarget(target);
					newLoc.setAttribute(attribute);
					newLoc.setValue(value);
					newLoc.setModified(true);
					newLocStrings.add(newLoc);
				}
				// Reached both for changed values and for newly added keys.
				differentLocStringMap.put(key, newLocStringValue);
			}
		}
		// oldLocale is removed here so the loop below adjusts only the other locales. The removal
		// that follows in add() then finds nothing left to remove.
		localeList.remove(oldLocale);
		/*
		 * All remaining Locale/translations in the list are adjusted to the substitution of oldLocale by newLocale.
		 */
		for (Locale locale : getLocaleList()) {
			List<LocString> locs = locale.getLocStringList();
			int len = locs.size();
			/*
			 * A translated string without a corresponding new string (same target/attribute) is removed.
			 * One whose corresponding string changed its value is marked modified.
			 */
			for (int i=len-1;i>=0;--i) {
				LocString loc = locs.get(i);
				String key = makeKey(loc);
				String differentValue = differentLocStringMap.get(key);
				// Any key absent from newLocale is dropped from every translation.
				if (newLocStringMap.get(key) == null) {
					/*
					 * String is gone from the new locale...
					 */
					locs.remove(loc);
				}
				else if (differentValue != null) {
					loc.setModified(true);
				}
			}
			/*
			 *  All new strings not yet in the translation are added.
			 */
			for (LocString loc : newLocStrings) {
				boolean alreadyAddedToTranslation = false;
				String key = makeKey(loc);
				for (LocString transLocString : locale.getLocStringList()) {
					if (key.equals(makeKey(transLocString))) {
						alreadyAddedToTranslation = true;
						break;
					}
				}
				if (!alreadyAddedToTranslation) {
					try {
						locs.add((LocString)loc.deepElementCopy(new DeepCopyArtifacts((SASReport)getParent())));
					}
					catch (ReportDeepCopyException ex) {
						throw new LocalizationException(ex.getMessage());
					}
				}
			}
		}
	}
	
	/**
	 * Must build keys the same way as the inline loops, because keys from both are compared.
	 */
	private String makeKey(LocString loc) {
		return loc.getTarget() + " " + loc.getAttribute();
	}

	/**
	 * Handles an update to an existing translation of the report.  Strings of the original locale (createdLocale)
	 * that are missing from the translation are removed from all other translations, and strings of the
	 * translation that are missing from the original locale are copied into all other translations.
	 * 
	 * @param report			Report containing this localization
	 * @param translationLocale	Locale instance being added to the list
	 */
	private void noteModifiedTranslationStrings(SASReport report,
			Locale translationLocale) {
		/*
		 * First, build a TreeMap that records names in this locale.
		 */
		TreeMap translationMap = new TreeMap();
		for (LocString loc : translationLocale.getLocStringList()) {
			String key = loc.getTarget() + " " + loc.getAttribute();
			translationMap.put(key, loc);
		}
		/*
		 * Build another TreeMap that records names in the original locale.
		 */
		TreeMap originalMap = new TreeMap();
		// The created locale must already be in this list, otherwise the loop below fails on null.
		Locale originalLocale = report.getLocalization().findLocale(report.getCreatedLocale());
		for (LocString loc : originalLocale.getLocStringList()) {
			String key = loc.getTarget() + " " + loc.getAttribute();
			originalMap.put(key, loc.getValue());
		}
		/*
		 * Strings of the original locale that have no counterpart in the translation.
		 */
		List<String> keysToRemove = new ArrayList<String>();
		for (Object keyObj : originalMap.keySet()) {
			String key = (String)keyObj;
			LocString hit = (LocString)translationMap.get(key);
			if (hit==null) {
				/*
				 * We need to remove this string from all other translations.
				 */
				keysToRemove.add(key);
			}
		}
		/*
		 * Strings of the translation that have no counterpart in the original locale.
		 */
		List<LocString> locStringsToAdd = new ArrayList<LocString>();
		for (Object keyObj : translationMap.keySet()) {
			String key = (String)keyObj;
			String hit = (String)originalMap.get(key);
			if (hit==null) {
				/*
				 * We need to add this string to all other translations.
				 */
				locStringsToAdd.add((LocString)translationMap.get(key));
			}
		}
		/*
		 * Apply the removals and additions to all other translations.
		 */
		String thisLocaleName = translationLocale.getLocaleName();
		for (Locale locale : report.getLocalization().getLocaleList()) {
			// The translation being added is skipped. It still holds its previous strings, because
			// add() replaces it afterwards.
			if (thisLocaleName.equals(locale.getLocaleName())) {
				continue;
			}
			List<LocString> locStrings = locale.getLocStringList();
			for (String keyToRemove : keysToRemove) {
				// The target is recovered as the text before the first space, so a target must not
				// itself contain a space.
				int pos = keyToRemove.indexOf(' ');
				String target = keyToRemove.substring(0, pos);
				String attribute = keyToRemove.substring(pos+1);
				LocString found = locale.findLocString(target, attribute);
				if (found != null) {
					locStrings.remove(found);
				}
			}
			for (LocString locString : locStringsToAdd) {
				try {
					// Each translation receives its own copy of the string. A copy failure is
					// rethrown as a LocalizationException.
					LocString copy = (LocString)locString.deepElementCopy(new DeepCopyArtifacts(report));
					// This is Locale.add, which appends without checking for an existing key.
					locale.add(copy);
				}
				catch (ReportDeepCopyException ex) {
					throw new LocalizationException(ex.getMessage());
				}
			}
		}
	}

	
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		for (Locale locale : localeList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(locale)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomLocalization newLocalizationBean = new RomLocalization();
		fillRomBean(newLocalizationBean, dictionary);
		return newLocalizationBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomLocale> listRomLocale	= new ArrayList<RomLocale>();
		for (Locale element : getLocaleList()) {
			listRomLocale.add((RomLocale)element.makeRomBean(dictionary));
		}
		RomLocalization bean = (RomLocalization)createdBean;
		bean.setOriginalLocale(getOriginalLocale());
		bean.setCurrentLocale(getCurrentLocale());
		bean.setFile(getFile());
		bean.setLocaleList(listRomLocale);
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLocalization bean						= (RomLocalization)romBean;
		List<Locale> listLocale 				= getLocaleList();
		List<RomLocale> listRomLocale			= bean.getLocaleList();
		// The locales are appended to the existing list, which is not cleared first.
		if (listRomLocale!=null) {
			for (RomLocale childRomLocale : listRomLocale) {
				listLocale.add((Locale) ReportElementFactory.makeReportElement(childRomLocale, beanToElementMap));
			}
		}
		setOriginalLocale(bean.getOriginalLocale());
		setCurrentLocale(bean.getCurrentLocale());
		setFile(bean.getFile());
		return this;
	}
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		Localization duplicate = new Localization();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		Localization dup = (Localization)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (Locale nextLocale : getLocaleList()) {
			dup.getLocaleList().add((Locale)nextLocale.deepCopy(copyArtifacts));
		}
		dup.setOriginalLocale(getOriginalLocale());
		dup.setCurrentLocale(getCurrentLocale());
		dup.setFile(getFile());
		return dup;
	}
	
	/**
	 * Find the contained Locale object for the locale name provided.  Return null
	 * if not found.
	 * @param localeName	Locale name for which corresponding Locale object is being sought.
	 * @return	Locale object found for name, or null
	 */
	public Locale findLocale(String localeName) {
		for (Locale locale : getLocaleList()) {
			// Matching ignores case, and localeName must not be null.
			if (localeName.equalsIgnoreCase(locale.getLocaleName())) {
				return locale;
			}
		}
		return null;
	}
	
	public int findLocaleIndex(String localeName) {
		int pos = 0;
		for (Locale locale : getLocaleList()) {
			if (localeName.equalsIgnoreCase(locale.getLocaleName())) {
				return pos;
			}
			++pos;
		}
		// Returns the size when nothing matches, so add() appends at the end.
		return getLocaleList().size();
	}
}
