/*
 * Models a generated column that is identified by a purpose tag or by a root business item, and
 * warns unless exactly one of the two is set. The root is held either as a name or as a resolved
 * BusinessItem; setRootObject clears the name, and setRoot drops the object when it is given a
 * different non-empty name. The item converts to and from a RomGeneratedDataItem bean and deep
 * copies itself. It also reports or retargets its reference to the root item; during loading, a
 * root name that cannot yet be found is handed to a PostponedNameResolver that runs once all
 * elements are known.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomGeneratedDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;
import java.util.Map;

/**
 * The GeneratedDataItem describes a generated column, identified either by a purpose or by a root business item.
 * 
 * For a list of possible purposes, see the PurposeType definition.
 * 
 * Certain external references are shared (eg: _PRED_ is shared between _PREDLIN_, _PREDLOG_ and _PREDGLM_)
 */
public class GeneratedDataItem extends DataItem implements SemanticValidationInterface
{
	private String purpose;
	private String root;
	private BusinessItem rootObject;

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Counts how many of purpose and root are set. Zero or two gives a warning, and one
		// passes; for example, purpose "cookd" with no root gives num 1. getRoot also counts a
		// resolved root object.
		int num = 0;
		if (getPurpose() != null) {
			num++;
		}
		if (getRoot() != null) {
			num++;
		}
		if (num == 0) {
			sve.warnFromResource(this, "semantics.GeneratedDataItem.needPurposeOrRoot.txt");
		} else if (num == 2) {
			sve.warnFromResource(this, "semantics.GeneratedDataItem.notBothPurposeAndRoot.txt");
		}
	}

	@Override
	public String getExternalReference() {
		return getExternalReference(false);
	}

	/**
	 * Returns the external reference. If ignoreMapping is true, the unmapped external reference is returned.
	 */
	@Override
	public String getExternalReference(boolean ignoreMapping)
	{
		// The unmapped reference comes from the superclass. Mapping folds variant references onto
		// a shared one: "_PREDLOG_" returns "_PRED_" and "_ILINKGLM_" returns "_ILINK_". Any other
		// value, including null, is returned unchanged.
		String xref = super.getExternalReference();
		if (!ignoreMapping) {

			// See if there's preferred mapping for this external reference
			if ("_PREDLIN_".equals(xref) || "_PREDLOG_".equals(xref) || "_PREDGLM_".equals(xref)) {
				return "_PRED_";
			}
			if ("_ILINKLOG_".equals(xref) || "_ILINKGLM_".equals(xref)) {
				return "_ILINK_";
			}
		}
		return xref;
	}

	/**
	 * The valid purposes of a GeneratedDataItem, each identified by its tag.
	 */
	public enum PurposeType {

		PURPOSE_CBAR("cbar"),
		PURPOSE_CLUSTER_ID("clusterId"),
		PURPOSE_COOKD("cookd"),
		PURPOSE_COVRATIO("covratio"),
		PURPOSE_DEVRESID("devresid"),
		PURPOSE_DFFITS("dffits"),
		PURPOSE_DIFDEV("difdev"),
		PURPOSE_DIFCHISQ("difchisq"),
		PURPOSE_FITROLE("fitrole"),
		PURPOSE_ILKNKGLM("ilinkglm"),
		PURPOSE_ILKNKLOG("ilinklog"),
		PURPOSE_LEVEL_NAME("levelName"),
		PURPOSE_LEVERAGE("leverage"),
		PURPOSE_LIKEDIST("likedist"),
		PURPOSE_PEARSON("pearson"),
		PURPOSE_PREDGLM("predglm"),
		PURPOSE_PRED_BINARY("predictedBinary"),
		PURPOSE_PRED_CATEGORICAL("predictedCategorical"),
		PURPOSE_PRED_NAME("predictedName"),
		PURPOSE_PRED_PERCENTAGE("predictedPercentage"),
		PURPOSE_QUANTITATIVE("predictedQuantitative"),
		PURPOSE_PREDLINEAR("predlin"),
		PURPOSE_PREDLOGISTIC("predlog"),
		PURPOSE_PRESS("press"),
		PURPOSE_RES_ID("resid"),
		PURPOSE_RSTUDENT("rstudent"),
		PURPOSE_SAMPLIND_ID("samplingId"),
		PURPOSE_STDRESCHI("stdreschi"),
		PURPOSE_STUDENT("student"),
		PURPOSE_INTOLOG("intolog"),
		PURPOSE_PARTITION_COLUMN("partitionColumn"),
		PURPOSE_DISTANCE_FROM_CENTROID("distanceFromCentroid"),
		STANDARDIZED_DISTANCE("standardizedDistance"),
		PURPOSE_WARN("warn"),
		PURPOSE_PEARSONGLM("pearsonglm"),
		PURPOSE_TARGETLOG("targetlog"),
		PURPOSE_PEARSONLOG("pearsonlog");

		/**
		 * The string stored in the purpose field, matched case-sensitively by lookup.
		 */
		private String tag;

		PurposeType(String key) {
			this.tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Joins every tag in declaration order with ", " for the warning logged when a purpose is
		 * unknown.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (PurposeType dt : PurposeType.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Linear scan over all constants; returns null for an unknown tag or for null, since
		 * equals(null) is false.
		 */
		public static PurposeType lookup(String tag) {
			for (PurposeType purpose : values()) {
				if (purpose.tag.equals(tag)) {
					return purpose;
				}
			}
			return null;
		}
	}

	public String getPurpose()
	{
		return purpose;
	}

	public void setPurpose(String purpose)
	{
		setPurpose(purpose, false);
	}

	public void setPurpose(String purpose, boolean lenient)
	{
		// A null purpose skips the check. An unknown tag only logs a warning that lists the valid
		// tags, and the value is stored anyway.
		if (purpose != null && !PurposeType.matchesKey(purpose)) {
			String warningMessage = Utils.processFormat("bireport.models.generatedDataItem.purpose.fmt", purpose, PurposeType.list());
			ReportLogger.getLogger().warn(warningMessage);
		}

		this.purpose = purpose;
	}

	public String getRoot()
	{
		// A resolved object takes precedence, so the name tracks whatever the business item's
		// getName currently returns. The stored string is only a fallback.
		if (rootObject != null) {
			return rootObject.getName();
		}

		return root;
	}

	public void setRoot(String root)
	{
		// The resolved object is dropped only when the new name is non-empty and differs from the
		// current root. Setting the same name, null or an empty string keeps the object, and
		// getRoot then still returns the object's name.
		if (Utils.isNotEmpty(root) && !root.equals(getRoot())) {
			rootObject = null;
		}
		this.root = root;
	}

	public BusinessItem getRootObject() {

		return rootObject;
	}

	public void setRootObject(BusinessItem rootObject) {

		this.rootObject = rootObject;
		// Passing null leaves the stored name in place, so getRoot falls back to it.
		if (rootObject != null) {
			root = null;
		}
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// Returns a bean already registered under this element's key instead of building a second
		// one.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}
		else {
			// Create and fill a new bean
			RomGeneratedDataItem newGeneratedDataItemBean = new RomGeneratedDataItem();
			fillRomBean(newGeneratedDataItemBean, dictionary);
			return newGeneratedDataItemBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		RomGeneratedDataItem bean = (RomGeneratedDataItem) createdBean;
		bean.setPurpose(getPurpose());
		// The root name is written even when a root object exists, taking the name from that
		// object.
		bean.setRoot(getRoot());
		if (rootObject != null) {
			bean.setRootObject((RomBusinessItem) rootObject.makeRomBean(dictionary));
		}
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomGeneratedDataItem bean = (RomGeneratedDataItem) romBean;
		// An unknown purpose read from the bean logs the same warning as a direct call.
		setPurpose(bean.getPurpose());
		setRoot(bean.getRoot());
		// There are three cases: the bean carries a root object, which is converted; the name is
		// already in the map; or the name is resolved later.
		RomBusinessItem rootObject = bean.getRootObject();
		if (rootObject != null) {
			setRootObject((BusinessItem) ReportElementFactory.makeReportElement(rootObject, beanToElementMap));
		} else {
			String rootName = getRoot();
			if (Utils.isNotEmpty(rootName)) {
				// The entry found under the root name is cast to BusinessItem, so that name must
				// belong to a business item.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(rootName);
				if (unique != null) {
					setRootObject((BusinessItem) unique);
				} else {
					// Resolve the root by name once all elements are loaded
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, rootName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// If the name is still unknown after loading, the item keeps only its
							// root name.
							BusinessItem root = (BusinessItem) names.get(getReference());
							if (root != null) {
								((GeneratedDataItem)getReferringElement()).setRootObject(root);
							}
						}
					});
				}
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		GeneratedDataItem duplicate = new GeneratedDataItem();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The superclass fills the inherited state. setRoot runs before setRootObject so that the
		// copied object, when present, clears the name again.
		GeneratedDataItem dup = (GeneratedDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement); 
		dup.setPurpose(getPurpose());
		dup.setRoot(getRoot());
		if (rootObject != null) {
			dup.setRootObject((BusinessItem) rootObject.deepCopy(copyArtifacts));
		}
		return dup;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// Only business items count as references; another named element that shares the root's
		// name does not.
		if ((element instanceof BusinessItem) && hasReferenceTo(element.getName())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasReferenceTo(String elementName)
	{
		// elementName must be non-null. It is compared with getRoot, which gives the resolved
		// object's name before the stored one.
		if (elementName.equals(getRoot())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
		// Retargets only when fromElement is a business item named like the current root and the
		// purpose matches code 1. setRootObject then replaces any stored name with the new item.
		if (((fromElement instanceof BusinessItem) && ((BusinessItem) fromElement).getName().equals(getRoot())) && ReferenceByName.isMatchingPurpose(purpose, 1)) {
			setRootObject((BusinessItem) toElement);
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected)
	{
		if (getRoot() != null) {
			// Carries the resolved object, which may be null when only a name is known, and
			// purpose code 1, the same code that changeReferences matches.
			collected.add(new ReferenceByName(this, getRootObject(), getRoot(), 1));
		}
	}

}
