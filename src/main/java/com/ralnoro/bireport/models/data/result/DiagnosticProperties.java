/*
 * Holds an ordered list of Property children and exposes it through list-style accessors. Semantic
 * validation warns about repeated property keys and reports an empty list. Visitors pass through
 * each property in turn. The element converts to and from a RomDiagnosticProperties by building or
 * rebuilding each child, and a deep copy copies every property.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties;
import com.ralnoro.bireport.models.rom.data.result.RomProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticProperties extends ReportElement implements ReportElementListInterface<Property>, SemanticValidationInterface {
	@Override
	public void collectSemanticValidationFailures(
			SemanticValidationFailures sve) {
		// Holds the keys seen so far, so each key is compared only with earlier properties.
		List<String> keys = new ArrayList<String>();
		// warn about each property key that occurs more than once
		for (Property property : getPropertyList()) {
			String key = property.getPropertyKey();
			// Every repeat raises its own warning: with keys a, b, a, a there are two warnings for
			// a.
			if (keys.contains(key)) {
				sve.warnFromResource(this, "semantics.DiagnosticProperties.duplicateKey.fmt", key);
			}
			keys.add(key);
		}		
		// An empty list is reported through sve.empty in addition to any warnings above.
		if (this.getPropertyList().size() == 0) {
			sve.empty(this);
		}
		
	}
	
	/**
	 * The accessor maps any DiagnosticProperties to its property list and is passed to
	 * ChildElementList together with this owner and the Property class.
	 */
	List<Property> propertyList = new ChildElementList<Property>(this, Property.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((DiagnosticProperties) otherElement).getPropertyList();
				}
			});

	public List<Property> getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(List<Property> propertyList) {
		// Passing the list this element already holds returns early, because clearing first would
		// also empty the argument.
		if (this.propertyList == propertyList) return;
		// The existing list object is kept and refilled, so null simply leaves it empty.
		this.propertyList.clear();
		if (propertyList != null) {
			this.propertyList.addAll(propertyList);
		}
	}
	
	/*
	 * ReportElementListInterface implementation
	 */

	
	@Override
	public void add(Property property) {
		propertyList.add(property);
	}

	@Override
	public Property get(int index) {
		// An index at or beyond the size yields null instead of an exception.
		if (index < propertyList.size()) return propertyList.get(index);
		return null;
	}

	@Override
	public int size() {
		return this.getPropertyList().size();
	}


	@Override
	public boolean contains(Property parameter) {
		return propertyList.contains(parameter);
	}


	
	/*
	 * Reporting Element Methods
	 */
	

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) return c;

		for (Property q : propertyList) {
			// A stop from any child ends the walk at once and is passed up; the remaining
			// properties are not visited.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element's key is reused.
		if (dictionary.containsKey(getKey()))  return dictionary.get(getKey());
		RomDiagnosticProperties newDiagnosticPropertiesBean = new RomDiagnosticProperties();
		fillRomBean(newDiagnosticPropertiesBean, dictionary);
		return newDiagnosticPropertiesBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomProperty> listRomProperty = new ArrayList<RomProperty>();
		for (Property element : getPropertyList()) {
			// Each child goes through its own makeRomBean with the same dictionary, so shared
			// children reuse their beans.
			listRomProperty.add((RomProperty) (RomProperty)element.makeRomBean(dictionary));
		}
		RomDiagnosticProperties bean = (RomDiagnosticProperties) createdBean;
		bean.setPropertyList(listRomProperty);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean( romBean,  beanToElementMap);
		
		RomDiagnosticProperties bean = (RomDiagnosticProperties) romBean;
		
		List<Property> listProperty = this.getPropertyList();		
	
		List<RomProperty> listRomProperty = bean.getPropertyList();
		// A null bean list leaves the properties unchanged, and loaded children are appended to
		// whatever the list already holds.
		if (listRomProperty != null) for (RomProperty childRomProperty : listRomProperty) {
			listProperty.add( (Property)ReportElementFactory.makeReportElement(childRomProperty, beanToElementMap));
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		DiagnosticProperties duplicate = new DiagnosticProperties();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		DiagnosticProperties dup = (DiagnosticProperties) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (Property nextProperty : this.getPropertyList()) {
			// Each property is deep-copied with the shared artifacts and appended to the
			// duplicate's list.
			dup.getPropertyList().add( (Property)nextProperty.deepCopy(copyArtifacts));
		}
		return dup;
	}
}
