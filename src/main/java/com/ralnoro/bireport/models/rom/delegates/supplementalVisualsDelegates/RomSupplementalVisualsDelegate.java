/*
 * Holds supplemental visuals both as names and as RomVisualElement objects, in two separate
 * internal lists that the setters fill by copying. When no names were set, reading names falls
 * back to the elements' names. The delegate is Serializable, but @JsonIgnoreType makes Jackson
 * skip it entirely.
 */
package com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates;

import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.ralnoro.bireport.models.rom.RomVisualElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonIgnoreType
public class RomSupplementalVisualsDelegate implements RomSupplementalVisualsDelegateInterface, Serializable {

	/**
	 * These names are independent of the element list, and setting one list leaves the other
	 * untouched.
	 */
	private List<String> _visualElementNameList = new ArrayList(4);
	private List<RomVisualElement> _visualElementList = new ArrayList(4);

	@Override
	public List<String> getSupplementalVisualList() {
			// Names are derived only when none are stored and at least one element exists. For
			// example, elements X and Y give a fresh list [X, Y] on every call, and changes to
			// that list are not kept. Otherwise the internal name list itself is returned.
			if (_visualElementNameList.isEmpty() && _visualElementList.size() > 0) {
				List<String> names = new ArrayList(_visualElementList.size());
				for (Iterator<RomVisualElement> iterator = _visualElementList.iterator(); iterator.hasNext(); ) {
					RomVisualElement dd = iterator.next();
					names.add(dd.getName());
				}
				return names;
			}
			return _visualElementNameList;
	}

	@Override
	public void setSupplementalVisualList(List<String> visualElementNameList) {
		// The identity check stops a self-assignment from clearing the list before copying it
		// back. A null argument empties the list.
		if (_visualElementNameList == visualElementNameList) return;
		_visualElementNameList.clear();
		if (visualElementNameList != null) _visualElementNameList.addAll(visualElementNameList);
	}

	@Override
	public List<RomVisualElement> getSupplementalVisualObjectList() {
		return _visualElementList;
	}

	@Override
	public void setSupplementalVisualObjectList(List<RomVisualElement> visualElementList) {
		if (_visualElementList == visualElementList) return;
		_visualElementList.clear();
		if (visualElementList != null) _visualElementList.addAll(visualElementList);
	}
}
