package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomProperties;
import com.ralnoro.bireport.models.rom.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The container for Properties in the report.
 */
public class Properties
    extends ReportElement
    implements ReportElementListInterface<Property>,
    SemanticValidationInterface {
	/**
	 * See {@link SemanticValidationInterface}.
	 * 
	 * @param sve See {@link SemanticValidationInterface}.
	 */
	public void collectSemanticValidationFailures(final SemanticValidationFailures sve) {
		// Keys already seen, kept in list order; a key appearing three times produces two
		// warnings. The match here is exact and case-sensitive, unlike getProperty, so "A" and "a"
		// raise no warning.
		List<String> keys = new ArrayList<String>();

		for (Property property : propertyList) {
			String key = property.getPropertyKey();
			if (keys.contains(key))
				sve.warnFromResource(this, "semantics.Properties.duplicateKey.fmt", key);
			keys.add(key);
		}
	}

	/**
	 * Our list of properties.
	 * @serial
	 */
	private List<Property>	propertyList	= new ChildElementList<Property>(
												this,
												Properties.class,
												new ChildElementListAccessor() {
													public List getChildList(ReportElement otherElement) {
														return ((Properties) otherElement).getPropertyList();
													}
												});

	/**
	 * Get the list of properties.
	 * @return The list of properties.
	 */
	public List<Property> getPropertyList() {
		return propertyList;
	}

	/**
	 * Sets list of properties; may be null.
	 * @param propertyList The list of properties; may be null.
	 */
	public void setPropertyList(List<Property> propertyList) {
		// Passing our own list back would otherwise clear it before addAll reads it, leaving the
		// properties empty.
		if (this.propertyList == propertyList)
			return;

		// Copy the entries into our own child list
		this.propertyList.clear();
		// A null list simply leaves this container empty.
		if (propertyList != null)
			this.propertyList.addAll(propertyList);
	}

	/**
	 * See {@link #getPropertyList}
	 */
	public Property get(int index) {
		// An index at or past size returns null instead of throwing; a negative index still
		// reaches the list and fails there.
		return index < size() ? (Property) propertyList.get(index) : null;
	}

	/**
	 * See {@link #getPropertyList}
	 */
	public int size() { return getPropertyList().size(); }

	/**
	 * See {@link #getPropertyList}
	 */
	public void add(Property property) { propertyList.add(property); }

	/**
	 * See {@link #getPropertyList}
	 */
	public boolean contains(Property property) {
		return propertyList.contains(property);
	}

	/**
	 * See {@link #getPropertyList}
	 */
	public List<Property> getList() { return getPropertyList(); }

	/**
	 * See {@link #getPropertyList}
	 */
	public void setList(List<Property> list) {
		setPropertyList(list);
	}

	/**
	 * See {@link #getProperty}
	 */
	public String get(String key) {
		for (Property p : propertyList) {
			// Matches on getPropertyKey() case-sensitively; getProperty matches
			// getPropertyKey() ignoring case. A null key always returns null.
			if (key != null && key.equals(p.getPropertyKey())) return p.getValue();
		}
		return null;
	}

	/**
	 * See {@link #getProperty}
	 */
	public void putProperty(String key, String value) {
		// Uses the case-insensitive lookup, so putProperty("Color", v) overwrites an existing
		// "color" entry instead of adding a second one.
		Property p = getProperty(key);
		if (p != null)
			p.setValue(value);
		else
			add(new Property(key, value));
	}

	/**
	 * Look for a property by a key.
	 * @param key The key to look for.
	 * @return The Property that matches the key, if any.
	 */
	public Property getProperty(String key) {
		if (key == null) return null;
		// Returns the first match in list order when several keys differ only by case.
		for (Property p : propertyList)
			if (key.equalsIgnoreCase(p.getPropertyKey()))
				return p;
		return null;
	}

	/**
	 * Children visitor.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Children are visited only when the element itself answers next; any other answer is
		// passed back unchanged.
		if (c != ReportElementVisitorInterface.Continuation.next) return c;

		// Visit each property child in turn
		for (Property q : propertyList) {
			c = visitor.down(q);
			// Only stop ends the walk; any other answer from a child moves on to the next sibling.
			if (c == ReportElementVisitorInterface.Continuation.stop) return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * See {@link ReportElementInterface#makeRomBean}. Returns the bean already
	 * registered in the dictionary for this key, if any.
	 */
	public RomReportElementInterface makeRomBean(
			final BeanElementDictionary dictionary) {
		// both Property and Properties require this test.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		// create new bean and fill it:
		RomProperties newPropertiesBean = new RomProperties();
		// The new bean is returned without being added to the dictionary here.
		fillRomBean(newPropertiesBean, dictionary);
		return newPropertiesBean;
	}

	/**
	 * @param createdBean the bean created by {@link #makeRomBean(BeanElementDictionary)}
	 * @param dictionary {@link BeanElementDictionary}
	 */
	public void fillRomBean(final RomReportElementInterface createdBean,
			final BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomProperties bean = (RomProperties) createdBean;
		List<RomProperty> listRomProperty = new ArrayList<RomProperty>();
		for (Property property : this.getPropertyList()) {
			// Each child goes through makeRomBean, so a child already in the dictionary
			// contributes its existing bean.
			listRomProperty.add((RomProperty) property.makeRomBean(dictionary));
		}
		bean.setPropertyList(listRomProperty);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ralnoro.bireport.models.ReportElement#loadFromRomBean
	 * (com.ralnoro.bireport.models.rom.iface.RomReportElementInterface,
	 * com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean,
			final ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomProperties bean = (RomProperties) romBean;
		List<RomProperty> romPropertyList = bean.getPropertyList();
		// A bean with no list leaves this container unchanged rather than failing.
		if (romPropertyList != null) {
			// Children are appended, so loading into a non-empty container keeps the properties it
			// already holds.
			for (RomProperty childRomProperty : romPropertyList)
				this.getPropertyList().add(
						(Property) ReportElementFactory.makeReportElement(
								childRomProperty, beanToElementMap));
		}
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
	 */
	public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		Properties duplicateProperties = new Properties();
		return fillDeepCopy(copyArtifacts, duplicateProperties);
	}

	public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts,
			final ReportElement duplicateElement) throws ReportDeepCopyException {
		Properties duplicateProperties = (Properties) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		// Each child is deep-copied through the shared artifacts and appended to the copy's list.
		for (final Property nextProperty : getPropertyList()) {
			duplicateProperties.getPropertyList().add(
					(Property) nextProperty.deepCopy(copyArtifacts));
		}
		return duplicateProperties;
	}
}
