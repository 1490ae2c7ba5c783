package com.ralnoro.bireport.models.editor;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperty;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * The Editor Properties element is a list of name=value property pairs
 * (EditorProperty elements) for an editor.
 */
public class EditorProperties extends ReportElement implements ReportElementListInterface<EditorProperty>, SemanticValidationInterface {
	/**
	 * Warns about property keys that occur more than once.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Keys seen so far, in list order. A null key is kept like any other key, so two null keys
		// also produce a warning.
		List<String> keys = new ArrayList<>();
		for (EditorProperty sp : editorPropertyList) {
			String k = sp.getPropertyKey();
			// One warning is issued per repeat, so a key that appears three times gives two
			// warnings.
			if (keys.contains(k))
				sve.warnFromResource(this, "semantics.EditorProperties.dulicateKey.fmt", k);
			keys.add(k);
		}
	}

	/**
	 * The list is owned by this element. The accessor reaches the same list on another
	 * EditorProperties, so all changes go through ChildElementList rather than a plain list.
	 */
	private List<EditorProperty> editorPropertyList = new ChildElementList<>(this, EditorProperties.class, new ChildElementListAccessor() {
		public List getChildList(ReportElement otherElement) {
			return ((EditorProperties) otherElement).getEditorPropertyList();
		}
	});

	/**
	 * Direct access to the underlying modifiable List<EditorProperty> is
	 * provided. This allows various fiddly operations to be carried out that are
	 * not necessarily available through the other calls provided. However, use
	 * this call with care.
	 * 
	 * @return the live modifiable List
	 */
	public List<EditorProperty> getEditorPropertyList() {
		return editorPropertyList;
	}

	/**
	 * Sets the underlying list, transferring all entries into the ReportElement's
	 * underlying List.
	 * 
	 * @param editorPropertyList
	 */
	public void setEditorPropertyList(List<EditorProperty> editorPropertyList) {
		// Without this check, passing this element's own live list would clear it before it is
		// copied back, leaving it empty.
		if (this.editorPropertyList == editorPropertyList)
			return;
		// This replaces the contents rather than merging. A null argument just empties the list.
		this.editorPropertyList.clear();
		if (editorPropertyList != null)
			this.editorPropertyList.addAll(editorPropertyList);
	}

	/**
	 * Get the EditorProperty specified by index from the underlying list, but
	 * return null if the index is not below the list size.
	 * 
	 * @return the EditorProperty
	 */
	@Override
	public EditorProperty get(int index) {
		// An index at or past the size returns null instead of throwing. A negative index still
		// goes to the list's get.
		return (index < size() ? editorPropertyList.get(index) : null);
	}

	/**
	 * Get the size of the underlying list.
	 */
	@Override
	public int size() {
		return getEditorPropertyList().size();
	}

	/**
	 * Add this EditorProperty to the underlying List.
	 */
	@Override
	public void add(EditorProperty editorProperty) {
		editorPropertyList.add(editorProperty);
	}

	/**
	 * Does the underlying list buffer contain this EditorProperty.
	 */
	@Override
	public boolean contains(EditorProperty editorProperty) {
		return editorPropertyList.contains(editorProperty);
	}
	
	/**
	 * For consistency various "list" groups such as this are given additional
	 * methods that explicitly handle the underlying List. For this EditorProperty
	 * the explicit methods are named for the *EditorProperty* List not the list.
	 * 
	 * @return same as #getEditorPropertyList
	 */
	public List<EditorProperty> getList() {
		return getEditorPropertyList();
	}

	/**
	 * For consistency various "list" groups such as this are given additional
	 * methods that explicitly handle the underlying List. For this EditorProperty
	 * the explicit methods are named for the *EditorProperty* List not the list.
	 * 
	 * @see #setEditorPropertyList
	 */
	public void setList(List<EditorProperty> list) {
		setEditorPropertyList(list);
	}
	// ========================Visitor pattern support================================
	/**
	 * Visitor pattern support.
	 * 
	 * @param visitor
	 *          the ReportElementVisitorInterface to welcome
	 * @return the direction to continue the walk if any, otherwise
	 *         continue
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c;
		// Any answer from the base class other than next is returned at once, and the properties
		// are not visited.
		if ((c = super.welcome(visitor)) != Continuation.next) {
			return c;
		}
		for (EditorProperty editorProperty : editorPropertyList) {
			// Only stop ends the walk early. Any other answer from a child moves on to the next
			// property.
			if (Continuation.stop == visitor.down(editorProperty))
				return Continuation.stop;
		}
		return Continuation.next;
	}

	// ------------------ rom and unrom

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element that was already converted is taken from the dictionary, so one element maps
		// to one bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomEditorProperties newEditorPropertiesBean = new RomEditorProperties();
		fillRomBean(newEditorPropertiesBean, dictionary);
		return newEditorPropertiesBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomEditorProperties bean = (RomEditorProperties) createdBean;

		// The bean gets a new list in the same order as the elements.
		List<RomEditorProperty> listRomEditorProperty = new ArrayList<RomEditorProperty>();
		for (EditorProperty element : getEditorPropertyList()) {
			listRomEditorProperty.add((RomEditorProperty) element.makeRomBean(dictionary));
		}
		bean.setEditorPropertyList(listRomEditorProperty);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomEditorProperties bean = (RomEditorProperties) romBean;

		List<EditorProperty> listEditorProperty = getEditorPropertyList();
		List<RomEditorProperty> listRomEditorProperty = bean.getEditorPropertyList();

		// A bean with no list loads as no properties instead of failing.
		if (listRomEditorProperty != null) {
			for (RomEditorProperty childRomEditorProperty : listRomEditorProperty) {
				// Loaded entries are appended to whatever the list already holds.
				listEditorProperty.add((EditorProperty) ReportElementFactory.makeReportElement(childRomEditorProperty, beanToElementMap));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		EditorProperties duplicate = new EditorProperties();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The base copy runs first. Its result is the duplicate that the children are added to.
		EditorProperties dup = (EditorProperties) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (EditorProperty nextEditorProperty : getEditorPropertyList())
			dup.getEditorPropertyList().add((EditorProperty) nextEditorProperty.deepCopy(copyArtifacts));
		return dup;
	}
}
