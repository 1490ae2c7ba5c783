package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomAbstractCellChart;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomDataMappings;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Base for cell charts: adds an optional baseline, a category business item and an owned
 * DataMappings child on top of the data cell visual's data, response and result definitions.
 */
abstract public class AbstractCellChart extends AbstractDataCellVisual
		implements SurrogateReferentInterface {

	public AbstractCellChart() {
	}

	/**
	 * The raw baseline attribute -- may be null.
	 */
	private Double baseline;

	/**
	 * Returns the baseline coerced to a primitive double.
	 * 
	 * @return the baseline
	 */
	public double getBaseline() {
		// A null baseline is passed to coerce; the primitive getter never returns null, so use
		// getBaselineAsDouble to tell "unset" apart.
		return coerce(baseline);
	}

	/**
	 * Returns the baseline, which is intrinsically the raw attribute.
	 * 
	 * @return the baseline as a Double
	 */
	public Double getBaselineAsDouble() {
		return baseline;
	}

	/**
	 * Sets the baseline.
	 * 
	 * @param baseline
	 *            the baseline to set
	 */
	public void setBaseline(Double baseline) {
		this.baseline = baseline;
	}

	/**
	 * Sets the baseline.
	 * 
	 * @param baseline
	 *            the baseline to set
	 */
	public void setBaseline(double baseline) {
		this.baseline = baseline;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Category names count as references here, so renaming or deleting the category business
		// item must also reach this chart.
		return super.hasReferenceTo(element)
				|| element.getName().equals(getCategory());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return super.hasReferenceTo(elementName)
				|| elementName.equals(getCategory());
	}

	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		super.changeReferences(fromElement, toElement, purpose);

		// Purpose 402 marks the category reference; it must match the value used in
		// collectReferences, or category references are never rewritten.
		if (fromElement instanceof BusinessItem
				&& ((BusinessItem) fromElement).getReference().equals(
						getCategory())
				&& ReferenceByName.isMatchingPurpose(purpose, 402)) {
			// Only the object is replaced; getCategory then reports the new item's name, so the
			// stored category string needs no update.
			setCategoryObject((BusinessItem) toElement);
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);

		// getCategory prefers the object's name, so a chart holding only an unresolved name string
		// is still reported, with a null referent.
		if (getCategory() != null) {
			collected.add(new ReferenceByName(this, getCategoryObject(),
					getCategory(), 402));
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result other than next from the superclass visit is passed straight back, so the
		// mappings child is skipped once the visit is pruned or stopped.
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		// Only stop from the child ends the whole visit; any other child result lets the chart
		// report next.
		if (dataMappings != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(dataMappings)) {
			return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractCellChart bean = (RomAbstractCellChart) createdBean;
		// The Double form is copied so a missing baseline stays null in the bean instead of
		// becoming a coerced number.
		bean.setBaseline(getBaselineAsDouble());
		bean.setCategory(getCategory());
		if (categoryObject != null) {
			// makeRomBean goes through the shared dictionary, so a business item already converted
			// elsewhere gives back the same bean.
			bean.setCategoryObject((RomBusinessItem) categoryObject
					.makeRomBean(dictionary));
		}

		if (dataMappings != null) {
			bean.setDataMappings((RomDataMappings) dataMappings
					.makeRomBean(dictionary));
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractCellChart bean = (RomAbstractCellChart) romBean;
		setBaseline(bean.getBaselineAsDouble());
		if (bean.getDataMappings() != null) {
			setDataMappings((DataMappings) ReportElementFactory.makeReportElement(bean.getDataMappings(),
					beanToElementMap));
		}
		setCategory(bean.getCategory());
		// An embedded category object wins; otherwise the name is looked up among elements already
		// loaded.
		if (bean.getCategoryObject() != null) {
			setCategoryObject((BusinessItem) ReportElementFactory.makeReportElement(
					bean.getCategoryObject(), beanToElementMap));
		} else {
			String categoryName = getCategory();
			if (Utils.isNotEmpty(categoryName)) {
				UniquelyNamedElementInterface unique;
				unique = (UniquelyNamedElementInterface) beanToElementMap
						.get(categoryName);
				if (unique != null) {
					setCategoryObject((BusinessItem) unique);
				} else {
					// the category element is not loaded yet; resolve it by name later
					beanToElementMap.getReferenceResolvers().add(
							new PostponedNameResolver(this, categoryName) {
								@Override
								public void resolve(Map<String, ReportElement> names) {
									// Runs after loading finishes; a name that is still unknown
									// leaves the category as the plain string.
									BusinessItem category = (BusinessItem) names.get(getReference());
									if (category != null)
										((AbstractCellChart) getReferringElement()).setCategoryObject(category);
								}
							});
				}
			}
		}

		return this;
	}

	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The superclass fills the shared fields first, so this only adds the chart's own state to
		// the same duplicate.
		AbstractCellChart duplicate = (AbstractCellChart) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		duplicate.setBaseline(getBaselineAsDouble());
		duplicate.setCategory(getCategory());

		if (categoryObject != null) {
			// deepCopy takes the copy artifacts, so an item copied more than once in one pass can
			// map to a single copy.
			duplicate.setCategoryObject((BusinessItem) categoryObject
					.deepCopy(copyArtifacts));
		}
		if (dataMappings != null) {
			duplicate.setDataMappings((DataMappings) dataMappings
					.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	/**
	 * Category -- name of the category business item.
	 */
	private String category;

	private BusinessItem categoryObject;

	/**
	 * Returns the value of attribute <b>Category</b>. If there is a non-null
	 * categoryObject its name will be used instead of any String set.
	 * 
	 * @return the Category
	 */
	public String getCategory() {
		// A set object always overrides the string, so setCategory has no visible effect while
		// categoryObject is non-null.
		if (categoryObject != null) {
			return ((UniquelyNamedElementInterface) categoryObject).getName();
		}
		return category;
	}

	/**
	 * Sets the value of attribute <b>Category</b>
	 * 
	 * @param category
	 *            the new value for Category
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Returns the value of reference <b>CategoryObject</b>.
	 * 
	 * @return the CategoryObject
	 */
	public BusinessItem getCategoryObject() {
		return categoryObject;
	}

	/**
	 * Sets the value of reference <b>CategoryObject</b>
	 * 
	 * @param categoryObject
	 *            the new value for CategoryObject
	 */
	public void setCategoryObject(BusinessItem categoryObject) {
		this.categoryObject = categoryObject;
	}

	/**
	 * The backing field (<b>DataMappings</b>) of composite reference to DataMappings.
	 * <p>
	 * 
	 * @see #getDataMappings()
	 */
	private DataMappings dataMappings;

	/**
	 * Returns the value of composite reference <b>DataMappings</b>, or null if
	 * none has been set.
	 * 
	 * @return the DataMappings
	 */
	public DataMappings getDataMappings() {
		return dataMappings;
	}

	/**
	 * Sets the value of composite reference <b>DataMappings</b>, detaching the
	 * previous value and making this element the parent of the new one.
	 * 
	 * @param dataMappings
	 *            the new value for DataMappings
	 */
	public void setDataMappings(DataMappings dataMappings) {
		// Detach the old child before taking the new one so a DataMappings never keeps a parent
		// that no longer holds it.
		if (this.dataMappings != null) {
			this.dataMappings.setParent(null);
		}
		this.dataMappings = dataMappings;
		if (this.dataMappings != null) {
			this.dataMappings.setParent(this);
		}
	}

	@Override
	public boolean substituteAsReferentFor(
			List<AbstractReference> collectedElements) {
		boolean found = false;
		// With no mappings there is nothing to stand in for, and the list is left unchanged.
		if (getDataMappings() == null) {
			return found;
		}
		for (DataMapping dataMapping : getDataMappings().getDataMappingList()) {
			// Only mappings that hold at least one resolved object get a surrogate; mappings
			// holding names only are skipped.
			if (dataMapping.getSourceDataObject() != null
					|| dataMapping.getSourceVariableObject() != null
					|| dataMapping.getTargetDataObject() != null
					|| dataMapping.getTargetVariableObject() != null) {
				collectedElements.add(new SurrogateReference(this, dataMapping));
				found = true;
			}
		}
		return found;
	}
}
