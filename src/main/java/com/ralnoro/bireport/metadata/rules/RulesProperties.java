/*
 * Keeps rule definitions in insertion order, duplicate keys included, and iterates over all of
 * them or over those whose left side contains a given text.
 */
package com.ralnoro.bireport.metadata.rules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RulesProperties {
	private List<Definition> list;
	
	public RulesProperties() {
		this.list = new ArrayList<Definition>();
	}
	
	public void addProperty(String key, String value) {
		this.list.add(Definition.make(key, value));
	}
	
	public Iterator<Definition> iterator() {
		return this.list.iterator();
	}
	
	// Iterates over the definitions whose left side contains the filter, ignoring case
	public Iterator<Definition> filteredIterator(String filter) {
		filter = filter.toUpperCase();
		// Matches are copied to a new list, so the returned iterator ignores later additions; e.g.
		// filter "para" matches the left side SubPara.
		List<Definition> _list = new ArrayList<Definition>();
		Iterator<Definition> itor = iterator();
		while (itor.hasNext()) {
			Definition def = itor.next();
			if (def.getLeft().toUpperCase().indexOf(filter) >= 0) {
				_list.add(def);
			}
		}
		return _list.iterator();
	}
}
