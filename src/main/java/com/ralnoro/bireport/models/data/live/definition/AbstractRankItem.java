/*
 * Adds an ordered list of group-by references to a ranking element. Each reference names a
 * business item and can also hold the item itself once it is known. When an object is held, its
 * current name wins over the stored name. In loadFromRomBean, a name the dictionary cannot resolve
 * yet gets a GroupByResolver queued on the dictionary, and that resolver later binds every
 * reference with that name. The same list feeds bean output, deep copy, reference queries, renames
 * in changeReferences and reference collection, each run after the superclass version.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomAbstractRankItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * rank item definition.
 */
public abstract class AbstractRankItem extends AbstractRankingElement implements
		InternallyReferringInterface {
	
	/**
	 * internal group-by reference token class
	 */
	static public class GroupByReference {
		/**
		 * Either field may be null; a non-null object takes priority over the stored name when the
		 * name is read.
		 */
		private BusinessItemReferentInterface groupByObject = null;
		private String groupByName = null;
		/**
		 * no-arg constructor
		 */
		protected GroupByReference() {
		}
		/**
		 * 
		 * @param object the referenced business item, if resolved
		 * @param groupBy the name of the referenced business item
		 */
		public GroupByReference(BusinessItemReferentInterface object, String groupBy) {
			groupByObject = object;
			groupByName = groupBy;
		}
		/**
		 * @return the groupByObject
		 */
		public BusinessItemReferentInterface getGroupByObject() {
			return groupByObject;
		}
		/**
		 * @param groupByObject the groupByObject to set
		 */
		public void setGroupByObject(BusinessItemReferentInterface groupByObject) {
			// when we gain an object, it is definitive.
			groupByName = null;			
			// Clearing the stored name makes later reads follow the object's own name. Passing
			// null therefore leaves the reference with neither name nor object.
			this.groupByObject = groupByObject;
		}
		/**
		 * @return the groupByName
		 */
		public String getGroupByName() {
			// For example, an object named "Region" with a stored name "Old" reports "Region".
			return groupByObject!=null? groupByObject.getName(): groupByName;
		}
		/**
		 * @param groupByName the groupByName to set
		 */
		public void setGroupByName(String groupByName) {
			// The stored name is only visible while no object is set; with an object present,
			// getGroupByName ignores it.
			this.groupByName = groupByName;
		}
	}
	
	/**
	 * resolution of a reference to a similarly named element (optional)
	 */
	public static class GroupByResolver extends PostponedNameResolver {
		/**
		 * @param abstractRankItem the referring rank item
		 * @param varname the name to resolve
		 */
		public GroupByResolver(AbstractRankItem abstractRankItem, String varname) {
			super(abstractRankItem, varname);
			
		}
		@Override
		public void resolve(Map<String, ReportElement> names) {
			// look up the name
			BusinessItemReferentInterface referent = (BusinessItemReferentInterface)names.get(getReference());
			if (referent != null) {
				// need to look up the name, and if we find the same name, change it to be the same object
				for (GroupByReference varRef: ((AbstractRankItem)getReferringElement()).getGroupByReferenceList()) {
					// Every reference whose name matches is bound, not just the first one, so
					// repeated uses of a name all share the found object.
					if (getReference().equals(varRef.getGroupByName())) {
						varRef.setGroupByObject(referent);
					}
				}
			}
		}
	}

	/**
	 * Owned by this element; setGroupByReferenceList copies into it rather than replacing it.
	 */
	private List<GroupByReference> groupByReferenceList = new ArrayList<GroupByReference>();


	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// Returns the base answer unchanged; group-by items are not visited as children.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if ( c!=ReportElementVisitorInterface.Continuation.next )	{
			return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean, 
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractRankItem bean = (RomAbstractRankItem) createdBean;
		
		// The bean is initialised only when there are references. The names list gets one entry
		// per reference, but the objects list gets one only for resolved references, so the two
		// can differ in length. For example, Region (resolved) and Year (name only) give the names
		// [Region, Year] and the objects [Region bean].
		if (groupByReferenceList.size()>0) {
			bean.init();		
			for (GroupByReference gbReference: groupByReferenceList) {
				bean.getGroupByList().add(gbReference.getGroupByName());
				if (gbReference.getGroupByObject()!=null) {
					bean.getGroupByObjectList().add((RomBusinessItem)gbReference.getGroupByObject().makeRomBean(dictionary));
				}
			}
		}
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);		
		RomAbstractRankItem bean = (RomAbstractRankItem) romBean;
		
		List<String> beanGrpByNames = bean.getGroupByList();
		List<RomBusinessItem> beanGrpByObjs = bean.getGroupByObjectList();
		// When the bean carries any group-by objects, the names list is not read at all: each
		// object is rebuilt and becomes a reference under its own name. Names are used only when
		// there are no objects.
		if ( Utils.isNotEmpty( beanGrpByObjs ) ) {
			for (RomBusinessItem romBusItem: beanGrpByObjs) {
				BusinessItemReferentInterface bi = (BusinessItemReferentInterface)ReportElementFactory.makeReportElement(
						romBusItem, 
						beanToElementMap );
				GroupByReference gbRef = new GroupByReference(bi, bi.getName());
				groupByReferenceList.add(gbRef);
			}
		} else if ( Utils.isNotEmpty( beanGrpByNames ) ) {
			for ( String varname: beanGrpByNames ) {
				// Null or empty names are skipped. The dictionary result is stored even when null,
				// which leaves a name-only reference for the resolver queued below.
				if( Utils.isNotEmpty( varname ) ) {
					UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(varname);
					groupByReferenceList.add(new GroupByReference((BusinessItemReferentInterface)unique, varname));
					// we were unable to resolve the name.  Save it for resolution after the load is complete.
					if (unique == null) {
						beanToElementMap.getReferenceResolvers().add(new GroupByResolver(this, varname));
					}
				}
			}
		}
		return this;
	}
	
	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement ) throws ReportDeepCopyException {
		AbstractRankItem duplicate = (AbstractRankItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// transcribe group-by list
		for (GroupByReference gbReference: groupByReferenceList) {
			// A resolved reference gets a deep copy of its object and no stored name, because the
			// name is read from the object. An unresolved one keeps only its name.
			if (gbReference.getGroupByObject() != null) {
				BusinessItemReferentInterface biCopy = (BusinessItemReferentInterface)gbReference.getGroupByObject().deepCopy(copyArtifacts);
				duplicate.getGroupByReferenceList().add(new GroupByReference(biCopy, null));
			} else {
				duplicate.getGroupByReferenceList().add(new GroupByReference(null, gbReference.getGroupByName()));
			}
		}
		return duplicate;
	}


	/**
	 * @return the groupByReferenceList
	 */
	public List<GroupByReference> getGroupByReferenceList() {
		return groupByReferenceList;
	}

	/**
	 * @param gbrList
	 *            the references to copy into the groupByReferenceList
	 */
	public void setGroupByReferenceList(
			List<GroupByReference> gbrList) {
		// Passing the live list back is a no-op, since clearing first would otherwise empty it;
		// null empties the list.
		if (groupByReferenceList != gbrList) {
			groupByReferenceList.clear();	
			if (gbrList != null) {
				groupByReferenceList.addAll(gbrList);
			}			
		}
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// The superclass checks the N value first; after that, a match on any group-by name counts
		// as a reference.
		if (super.hasReferenceTo(element)) {
			return true;
		}
		for (GroupByReference ref: groupByReferenceList) {
			if (element.getName().equals(ref.getGroupByName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// The same test as above, done on a bare name: the superclass check on N, then each
		// group-by name.
		if (super.hasReferenceTo(elementName)) {
			return true;
		}
		for (GroupByReference ref: groupByReferenceList) {
			if (elementName.equals(ref.getGroupByName())) {
				return true;
			}
		}
		return false;
	}

	
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		super.changeReferences(fromElement, toElement, purpose);
		// adjust group-by references to the element being changed
		for (GroupByReference varref: groupByReferenceList) {
			// Only a business-item source whose name matches the reference is rebound, and only
			// for purpose 1, the purpose that collectReferences uses for group-by references. The
			// target must be a BusinessItemReferentInterface for the cast.
			if (fromElement instanceof BusinessItemReferentInterface && ((BusinessItemReferentInterface)fromElement).getName().equals(varref.getGroupByName())) {
				if (ReferenceByName.isMatchingPurpose(purpose, 1)) {
					varref.setGroupByObject((BusinessItemReferentInterface)toElement);
				}
			}
		}	
	}
	
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
		for (GroupByReference varref: groupByReferenceList) {
			// Each named reference is reported with purpose 1; the object is null for a reference
			// that has not been resolved yet.
			if (varref.getGroupByName() != null ) {
				collected.add(new ReferenceByName(this, varref.getGroupByObject(), varref.getGroupByName(), 1));
			}
		}
	}	

}
