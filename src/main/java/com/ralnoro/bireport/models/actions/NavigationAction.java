/*
 * Models a navigation action with a navigation type (url, report, section or context), a value, an
 * optional behavior tag, optional action parameters, nested navigation actions and a list of
 * mapping references. A mapping reference holds a referent object, a name, or both.
 * loadFromRomBean registers a MappingsResolver for any name whose element is not yet in the
 * dictionary, so the object can be attached later. fillRomBean and makeRomBean write the element
 * to a RomNavigationAction, and loadFromRomBean reads it back. deepElementCopy and fillDeepCopy
 * duplicate the element, and the reference methods let renames and lookups work on mapping names.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomActionParameters;
import com.ralnoro.bireport.models.rom.actions.RomNavigationAction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**This class represents an action where the report link
 * can be a URL or a drill to a report, section or context.
 */
public class NavigationAction
	extends AbstractAction
	implements
		ReportElementListInterface<NavigationAction>,
		InternallyReferringInterface
{

	/**
	 * Null means no behavior; a non-null value is stored only after it matches a BehaviorType tag.
	 */
	private String behavior;

	public String getBehavior() { return behavior; }

	/**
	 * Unlike setType, there is no lenient variant, so an unknown tag always goes through the
	 * non-lenient reportInvalidArgument with the valid tag list, and the old value is kept.
	 */
	public void setBehavior( String behavior) {
		if (behavior != null
					&& !BehaviorType.matchesKey(behavior))
			reportInvalidArgument("bireport.models.action.navigation.behavior.fmt", behavior, BehaviorType.list());
		else
			this.behavior = behavior;
	}

	/**
	 * Tags are matched with String.equals, so matching is case-sensitive: "Filter" is not
	 * accepted.
	 */
	public enum BehaviorType {
		/** the filter behavior */
		BEHAVIOR_FILTER("filter"),
		/** the set header value behavior */
		BEHAVIOR_SET_VALUE("setHeaderValue");

		private String tag;

		BehaviorType( String key) {
			tag = key;
		}

		public String getTag() { return tag; }

		/**
		 * Delegates to lookup, so any tag that lookup resolves counts as a match.
		 */
		public static boolean matchesKey( String key) {
			if (lookup(key) != null)
				return true;
			else
				return false;
		}

		/**
		 * Joins the tags in declaration order with a comma and a space, e.g. "filter,
		 * setHeaderValue", for use in error messages.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (BehaviorType dt : values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Linear scan over the constants; an unknown or null tag returns null, because
		 * tag.equals(null) is false.
		 */
		public static BehaviorType lookup( String tag) {
			for (BehaviorType behavior : values()) {
				if (behavior.tag.equals(tag))
					return behavior;
			}
			return null;
		}
	}

	private String type = null;
	private String value = null;
	private ActionParameters actionParameters = null;
	/**
	 * The accessor casts another element to NavigationAction to reach its child list, which the
	 * ChildElementList is built with alongside this owner.
	 */
	private List<NavigationAction> navigationActionList =
		new ChildElementList<>(
						this,
						NavigationAction.class,
						new ChildElementListAccessor() {
							@Override
							public List getChildList( ReportElement otherElement) {
								return ((NavigationAction) otherElement).getNavigationActionList();
							}
						});

	@Override
	public int size() {
		return getNavigationActionList().size();
	}

	@Override
	public NavigationAction get( int index) {
		// An index at or past the end returns null instead of throwing.
		return index < size() ? navigationActionList.get(index) : null;
	}

	@Override
	public void add( NavigationAction navigationAction) {
		// Unlike CompositeAction.add, nothing is rejected here, so navigation actions may nest
		// inside one another.
		navigationActionList.add(navigationAction);
	}

	@Override
	public boolean contains( NavigationAction navigationAction) {
		return navigationActionList.contains(navigationAction);
	}

	/**
	 * getList and setList are aliases for the navigation action list accessors.
	 */
	public List<NavigationAction> getList() {
		return getNavigationActionList();
	}

	public void setList( List<NavigationAction> list) {
		setNavigationActionList(list);
	}

	/**The <code> MappingsReference </code> represents a reference
	 * to a mapping, either by object or by name.
	 */
	public static class MappingsReference {
		/** Uniquely named element. */
		private UniquelyNamedElementInterface mappingsObject = null;
		/** Name string. */
		private String mappingsName = null;

		/**
		 * Either argument may be null; references created by this class usually carry only one of
		 * the two.
		 */
		public MappingsReference( UniquelyNamedElementInterface mappingsObject, String mappingsName) {
			this.mappingsObject = mappingsObject;
			this.mappingsName = mappingsName;
		}

		public UniquelyNamedElementInterface getMappingsObject() { return mappingsObject; }
		public void setMappingsObject( UniquelyNamedElementInterface mappingsObject) { this.mappingsObject = mappingsObject; }
		/**
		 * The referent's current name wins over the stored name, so renaming a resolved referent
		 * is seen here without touching mappingsName.
		 */
		public String getMappingsName() { return this.mappingsObject != null ? mappingsObject.getName() : mappingsName; }
		public void setMappingsName( String mappingsName) {
			this.mappingsName = mappingsName;
		}
	}

	/**Used to resolve mappings reference in the navigation actions.*/
	public static class MappingsResolver extends PostponedNameResolver {
		/**
		 * Remembers the referring action and the unresolved mapping name until resolve is called
		 * with the full name map.
		 */
		public MappingsResolver( NavigationAction referring, String varname) {
			super(referring, varname);
		}

		@Override
		public void resolve( Map<String, ReportElement> names) {
			// If the name is found, every reference in the referring action whose name equals it
			// gets the object attached; if the name is missing, nothing changes.
			UniquelyNamedElementInterface referent = (UniquelyNamedElementInterface) names.get(getReference());
			if (referent != null) {
				for (MappingsReference varRef : ((NavigationAction) getReferringElement()).getMappingsReferenceList()) {
					if (getReference().equals(varRef.getMappingsName()))
						varRef.setMappingsObject(referent);
				}
			}
		}
	}

	/**This method returns the first mapping name, or null if there is none.
	 */
	public String getMappings() {
		// Returns null rather than throwing when there are no references.
		if (mappingsReferenceList.size() > 0)
			return mappingsReferenceList.get(0).getMappingsName();
		else
			return null;
	}

	/**This method returns the mapping name of particular index.
	 * @param index The index value.
	 */
	public String getMappings( int index) {
		// Bounds are checked explicitly: with two references, index 2 throws
		// IllegalArgumentException carrying the formatted index message.
		if (mappingsReferenceList.size() <= index)
			throw new IllegalArgumentException(Utils.processFormat("bireport.models.action.navigation.mappings.index.outofbounds.fmt", Integer.valueOf(index)));

		return mappingsReferenceList.get(index).getMappingsName();
	}

	/**This method sets the mapping name.
	 * @param mappings The mapping name.
	 */
	public void setMappings( String mappings) {
		// Replaces every existing reference; a null or empty name leaves the list empty.
		mappingsReferenceList.clear();

		if (Utils.isNotEmpty(mappings))
			mappingsReferenceList.add(new MappingsReference(null, mappings));
	}

	/**This method sets the mapping object.
	 * @param mappingsObject The mapping object.
	 */
	public void setMappingsObject( UniquelyNamedElementInterface mappingsObject) {
		// Replaces every existing reference with one object-only reference; null clears the list.
		mappingsReferenceList.clear();

		if (mappingsObject != null)
			mappingsReferenceList.add(new MappingsReference(mappingsObject, null));
	}

	/**This method returns the first mapping object.
	 */
	public UniquelyNamedElementInterface getMappingsObject() {
		if (mappingsReferenceList.size() > 0)
			return mappingsReferenceList.get(0).getMappingsObject();
		else
			return null;
	}

	/**This method returns the mapping object for a particular index.
	 * @param index The index value.
	 */
	public UniquelyNamedElementInterface getMappingsObject( int index) {
		if (mappingsReferenceList.size() <= index)
			throw new IllegalArgumentException(Utils.processFormat("bireport.models.action.navigation.mappings.index.outofbounds.fmt", Integer.valueOf(index)));

		return mappingsReferenceList.get(index).getMappingsObject();
	}

	/**
	 * A plain ArrayList, so mapping referents are tracked by reference and are not registered as
	 * children.
	 */
	private List<MappingsReference> mappingsReferenceList =
		new ArrayList<MappingsReference>();

	public List<MappingsReference> getMappingsReferenceList() {
		return mappingsReferenceList;
	}

	/**
	 * The identity check matters, because clearing the same list first would empty the source
	 * before addAll. Other lists are copied entry by entry.
	 */
	public void setMappingsReferenceList( List<MappingsReference> mappingsReferenceList) {
		if (this.mappingsReferenceList == mappingsReferenceList)
			return;
		this.mappingsReferenceList.clear();
		if (mappingsReferenceList != null)
			this.mappingsReferenceList.addAll(mappingsReferenceList);
	}

	/**This method returns the list of mapping names.
	 */
	public List<String> getMappingsList() {
		// Returns null, not an empty list, when there are no references; an entry can be null if a
		// reference has neither an object nor a name.
		if (mappingsReferenceList.size() > 0) {
			List<String> results = new ArrayList<String>(mappingsReferenceList.size());
			for (MappingsReference ref : mappingsReferenceList) {
				results.add(ref.getMappingsName());
			}
			return results;
		}
		else
			return null;
	}

	/**This method sets the list of mapping names.
	 * @param mappingsList The list of mappings name.
	 */
	public void setMappingsList( List<String> mappingsList) {
		// Each entry becomes a name-only reference, and unlike setMappings, null or empty names
		// are not filtered out.
		mappingsReferenceList.clear();
		if (mappingsList != null) {
			for (String varname : mappingsList) {
				mappingsReferenceList.add(new MappingsReference(null, varname));
			}
		}
	}

	/**This method adds the mapping reference to the internal list
	 * of mapping references.
	 * @param mappingsReference The mapping reference to be added to the list.
	 */
	public void addMappingsReference( MappingsReference mappingsReference) {
		// Appends without clearing, so it builds on top of whatever the setters left.
		mappingsReferenceList.add(mappingsReference);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor) {
		// Order: the element itself, then the action parameters, then each nested action. A stop
		// from any of them ends the walk at once, while other results from children do not.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		if (actionParameters != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(actionParameters))
			return ReportElementVisitorInterface.Continuation.stop;
		for (NavigationAction q : navigationActionList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop)
				return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public boolean hasReferenceTo( NamedElementInterface element) {
		// Matches on the reference's current name, so an object-only reference still matches
		// through its referent's name.
		for (MappingsReference ref : mappingsReferenceList) {
			if (element.getName().equals(ref.getMappingsName()))
				return true;
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo( String elementName) {
		for (MappingsReference ref : mappingsReferenceList) {
			if (elementName.equals(ref.getMappingsName()))
				return true;
		}
		return false;
	}

	@Override
	public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose) {
		// Each matching reference is removed and a new object-only reference is inserted at the
		// same index, so the list length stays len and order is kept. Only purpose code 20
		// applies, and the new reference takes its name from toElement.
		List<MappingsReference> list = mappingsReferenceList;
		int len = list.size();
		for (int n = 0; n < len; n++) {
			MappingsReference varref = list.get(n);
			if (fromElement instanceof UniquelyNamedElementInterface
					&& ((UniquelyNamedElementInterface) fromElement).getName().equals(varref.getMappingsName())
					&& ReferenceByName.isMatchingPurpose(purpose, 20)) {
				list.remove(varref);
				list.add(n, new MappingsReference((UniquelyNamedElementInterface) toElement, null));
			}
		}
	}

	@Override
	public void collectReferences( List<ReferenceByName> collected) {
		// Reports only references that have a name, using the same purpose code 20 that
		// changeReferences checks.
		for (MappingsReference varref : mappingsReferenceList) {
			if (varref.getMappingsName() != null)
				collected.add(
						new ReferenceByName(
							this,
							varref.getMappingsObject(),
							varref.getMappingsName(),
							20));
		}
	}

	@Override
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary) {
		// recall any bean created earlier for the element
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		// A new bean is built only when the dictionary has none for this element's key, and
		// fillRomBean populates it.
		RomNavigationAction newNavigationActionBean = new RomNavigationAction();

		// populate the bean
		fillRomBean(newNavigationActionBean, dictionary);

		return newNavigationActionBean;
	}

	@Override
	public void fillRomBean(
		RomReportElementInterface createdBean,
		BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomNavigationAction bean = (RomNavigationAction) createdBean;

		// copy in the fields
		bean.setType(getType());
		bean.setValue(getValue());
		bean.setBehavior(getBehavior());
		// init is called only when there are references. If every reference has an object, object
		// beans and names are written; otherwise, if every reference has a name, only names are
		// written. For example, [object A, name-only "m2"] writes names only, while a reference
		// lacking both causes no mappings to be written.
		if (mappingsReferenceList.size() > 0) {
			bean.init();
			boolean hasNullVarObj = false;
			boolean hasNullVarName = false;
			for (MappingsReference ref : mappingsReferenceList) {
				if (ref.getMappingsObject() == null)
					hasNullVarObj = true;
				if (ref.getMappingsName() == null)
					hasNullVarName = true;
			}
			if (!hasNullVarObj) {
				for (MappingsReference ref : mappingsReferenceList) {
					UniquelyNamedElementInterface varObj = ref.getMappingsObject();
					// Adding to both lists in the same pass keeps the object beans and names
					// aligned by index.
					bean.getMappingsObjectList().add((RomUniquelyNamedElementInterface) varObj.makeRomBean(dictionary));
					String name = varObj.getName();
					bean.getMappingsList().add(name);
				}
			}
			else if (!hasNullVarName) {
				for (MappingsReference ref : mappingsReferenceList) {
					bean.getMappingsList().add(ref.getMappingsName());
				}
			}
		}
		// Parameters are written only when present, so a null stays absent in the bean.
		if (actionParameters != null)
			bean.setActionParameters((RomActionParameters) actionParameters.makeRomBean(dictionary));

		List<RomNavigationAction> listRomNavigationAction = new ArrayList<RomNavigationAction>();

		// Each child is cast to UniquelyNamedElementInterface to build its bean, which is then
		// cast to RomNavigationAction.
		for (Object element : getNavigationActionList()) {
			listRomNavigationAction.add((RomNavigationAction)((UniquelyNamedElementInterface) element).makeRomBean(dictionary));
		}

		bean.setNavigationActionList(listRomNavigationAction);
	}

	@Override
	public UniquelyNamedElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		// Goes through the setters, so a bad type or behavior in the bean is reported exactly as
		// it would be for direct calls.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomNavigationAction bean = (RomNavigationAction) romBean;

		setType(bean.getType());
		setValue(bean.getValue());
		setBehavior(bean.getBehavior());
		List<String> beanVarnameList = bean.getMappingsList();
		List<RomUniquelyNamedElementInterface> beanVarObjList = bean.getMappingsObjectList();
		// The object list takes priority and the name list is used only when it is empty. Either
		// way, references are appended to any already present.
		if (Utils.isNotEmpty(beanVarObjList)) {
			for (RomUniquelyNamedElementInterface beanVarObj: beanVarObjList) {
				UniquelyNamedElementInterface varObj =
						(UniquelyNamedElementInterface) ReportElementFactory.makeReportElement(beanVarObj, beanToElementMap);
				mappingsReferenceList.add(new MappingsReference(varObj, null));
			}
		}
		else if (Utils.isNotEmpty(beanVarnameList)) {
			for (String varName : beanVarnameList) {
				if (Utils.isNotEmpty(varName)) {
					// Empty names are skipped. A name with no element loaded yet keeps only its
					// name, and a MappingsResolver is queued on the dictionary to attach the
					// object later.
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(varName);
					mappingsReferenceList.add(new MappingsReference(unique, varName));
					if (unique == null)
						beanToElementMap.getReferenceResolvers().add(new MappingsResolver(this, varName));
				}
			}
		}

		// Uses setActionParameters so the loaded parameters get this action as their parent.
		if ( bean.getActionParameters()!=null)
			setActionParameters(
					(ActionParameters) ReportElementFactory.makeReportElement(
							bean.getActionParameters(),
							beanToElementMap));

		List< RomNavigationAction> listRomNavigationAction = bean.getNavigationActionList();
		if (listRomNavigationAction != null) {
			// add the child navigation actions to the report element
			for (RomNavigationAction  childRomNavigationAction : listRomNavigationAction) {
				// Children are appended, so loading into a populated element adds to its existing
				// nested actions.
				getNavigationActionList().add(
						(NavigationAction) ReportElementFactory.makeReportElement(
								childRomNavigationAction,
								beanToElementMap));
			}
		}

		return this;
	}

	@Override
	public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		NavigationAction duplicateNavigationAction = new NavigationAction();
		return fillDeepCopy(copyArtifacts, duplicateNavigationAction);
	}

	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The superclass copies common state first; the setters then revalidate the copied type
		// and behavior.
		NavigationAction duplicate = (NavigationAction) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setType(getType());
		duplicate.setValue(getValue());
		duplicate.setBehavior(getBehavior());

		// Each referent is deep-copied through the shared copy artifacts, which requires it to
		// implement DeepCopyingElementInterface. The name is kept beside the copy.
		for (MappingsReference varref : mappingsReferenceList) {
			UniquelyNamedElementInterface mappingsObject = varref.getMappingsObject();
			UniquelyNamedElementInterface dupVarReferent = null;
			if (mappingsObject != null)
				dupVarReferent = (UniquelyNamedElementInterface) ((DeepCopyingElementInterface) mappingsObject).deepCopy(copyArtifacts);
			duplicate.getMappingsReferenceList().add(new MappingsReference(dupVarReferent, varref.getMappingsName()));
		}

		// Copied through the setter, so the duplicate becomes the parent of its own parameter
		// copy.
		if (actionParameters != null)
			duplicate.setActionParameters((ActionParameters) actionParameters.deepCopy(copyArtifacts));

		// Nested actions are deep-copied recursively and appended to the duplicate's list.
		for (Object subEl : getNavigationActionList()) {
			NavigationAction nextNavigationAction = (NavigationAction) subEl;
			duplicate.getNavigationActionList().add(
							(NavigationAction) nextNavigationAction.deepCopy(copyArtifacts));
		}

		return duplicate;
	}

	public List<NavigationAction> getNavigationActionList() {
		return navigationActionList;
	}

	/**
	 * The identity check prevents clearing the source list when it is this list itself.
	 */
	public void setNavigationActionList( List<NavigationAction> navigationActionList) {
		if (this.navigationActionList == navigationActionList)
			return;
		this.navigationActionList.clear();
		if (navigationActionList != null)
			this.navigationActionList.addAll(navigationActionList);
	}

	@Override
	public List getChildren() {
		List children = super.getChildren();
		// Nested actions are appended to the list the superclass returns; mapping referents are
		// not added.
		children.addAll(getNavigationActionList());
		return children;
	}

	/** the navigation type used in the actions */
	public enum NavigationType {
		/** the drill to context navigation type */
		context("context"),
		/** the drill to report navigation type */
		report("report"),
		/** the drill to section navigation type */
		section("section"),
		/** the drill to URL navigation type */
		url("url");

		private String _tag;
		public String getTag() { return _tag; }

		NavigationType( String tag) {
			_tag = tag;
		}

		/**
		 * Builds the tag list in declaration order: "context, report, section, url".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (NavigationType dt : values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._tag);
			}

			return sb.toString();
		}

		/**
		 * Linear scan with case-sensitive equals; an unknown or null tag gives null.
		 */
		public static NavigationType lookup( String tag) {
			for (NavigationType nt : values()) {
				if (nt.getTag().equals(tag))
					return nt;
			}
			return null;
		}
	}

	public String getType() { return type; }

	public void setType( String type) { setType(type, false); }

	/**
	 * The lenient flag is passed to reportInvalidArgument; on that path the previous type is kept.
	 */
	public void setType( String type, boolean lenient) {
	if (type != null && NavigationType.lookup(type) == null)
		reportInvalidArgument("bireport.models.action.navigation.type.fmt", type, NavigationType.list(), lenient);
	else
		this.type = type;
}

	public String getValue() { return value; }

	/**
	 * No validation: any string, including null, is stored as is.
	 */
	public void setValue( String value) { this.value = value; }

	/**
	 * Gets the action parameters.
	 *
	 * @return the actionParameters
	 */
	public ActionParameters getActionParameters() {
		return actionParameters;
	}

	/**
	 * Sets the action parameters.
	 *
	 * @param actionParameters the actionParameters to set
	 */
	public void setActionParameters( ActionParameters actionParameters) {
		// The old parameters are detached before the new ones are attached. Passing the current
		// object again detaches it and then reattaches it, so it ends with this action as parent;
		// null simply detaches.
		if (this.actionParameters != null)
			this.actionParameters.setParent(null);
		this.actionParameters = actionParameters;
		if (this.actionParameters != null)
			this.actionParameters.setParent(this);
	}
}
