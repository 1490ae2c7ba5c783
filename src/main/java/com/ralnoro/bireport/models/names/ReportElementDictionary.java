package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state shared across one loadFromRomBean pass: the elements made so far, by bean key
 * and by unique name, the name references to resolve once all elements exist, and the name
 * factory for elements that arrive without a name.
 */
public class ReportElementDictionary extends HashMap<String, ReportElement> {
	private static final long serialVersionUID = 1L;

	private UniqueNameFactory _nameFactory = UniqueNameFactory.getInstance();
	private List<PostponedNameResolver> _referenceResolvers = new ArrayList<PostponedNameResolver>();

	public UniqueNameFactory getNameFactory() {
		return _nameFactory;
	}

	/**
	 * Only names made after the swap come from the new factory; names already given keep their
	 * values.
	 */
	public void setNameFactory(UniqueNameFactory nameFactory) {
		_nameFactory = nameFactory;
	}

	/**
	 * Returns the live list, not a copy; resolvers added here are those run once all elements of
	 * the pass exist.
	 */
	public List<PostponedNameResolver> getReferenceResolvers() {
		return _referenceResolvers;
	}
}
