package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Holds four optional edges (top, bottom, left, right); nothing here checks their order or range,
 * so top may be below bottom.
 */
public class GeoViewport extends ReportElement {

	/**
	 * Top edge of the viewport.
	 */
	private Double top;

	/**
	 * Bottom edge of the viewport.
	 */
	private Double bottom;

	/**
	 * Left edge of the viewport.
	 */
	private Double left;

	/**
	 * Right edge of the viewport.
	 */
	private Double right;

	public double getTop() {
		// coerce is inherited and not shown; this primitive getter maps an unset (null) edge
		// through it, while getTopAsDouble keeps null so callers can tell unset from a value.
		return coerce(top);
	}

	public Double getTopAsDouble() {
		return top;
	}

	public void setTop(Double top) {
		this.top = top;
	}

	/**
	 * Primitive overload autoboxes, so after this call the edge is never null; use the Double
	 * overload to clear it.
	 */
	public void setTop(double top) {
		this.top = top;
	}

	public double getBottom() {
		return coerce(bottom);
	}

	public Double getBottomAsDouble() {
		return bottom;
	}

	public void setBottom(Double bottom) {
		this.bottom = bottom;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	public double getLeft() {
		return coerce(left);
	}

	public Double getLeftAsDouble() {
		return left;
	}

	public void setLeft(Double left) {
		this.left = left;
	}

	public void setLeft(double left) {
		this.left = left;
	}

	public double getRight() {
		return coerce(right);
	}

	public Double getRightAsDouble() {
		return right;
	}

	public void setRight(Double right) {
		this.right = right;
	}

	public void setRight(double right) {
		this.right = right;
	}

	/**
	 * Continues iteration over the nested element object model.
	 * 
	 * @param visitor
	 *          Visitor to propagate.
	 * 
	 * @return Status prescribing whether to stop iteration or not.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// There are no child elements, so once the base visit says next there is nothing further
		// to descend into.
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Builds the ROM bean from this report element and all its children. If the ROM bean with
	 * the specified key is already present, then return it. If not, then create a new bean for it and look for
	 * children to add as well.
	 * 
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 * @return Newly created ROM bean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A viewport already converted under this key returns its existing bean, so shared
		// elements map to one bean instead of duplicates.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		// create new ROM element
		RomGeoViewport newGeoViewportBean = new RomGeoViewport();

		// fill it up
		fillRomBean(newGeoViewportBean, dictionary);

		return newGeoViewportBean;
	}

	/**
	 * Fills the bean with basic properties from this element as well as the relation to the children.
	 * 
	 * @param createdBean
	 *          Bean to fill up with properties.
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomGeoViewport bean = (RomGeoViewport)createdBean;

		// The boxed getters are used so an unset edge stays null in the bean rather than being
		// coerced to a number.
		bean.setBottom(getBottomAsDouble());
		bean.setLeft(getLeftAsDouble());
		bean.setRight(getRightAsDouble());
		bean.setTop(getTopAsDouble());
	}

	/**
	 * Fills the element with basic properties from the bean as well as reference to children.
	 * 
	 * @param romBean
	 *          Bean to read properties from.
	 * @param beanToElementMap
	 *          Map of ROM beans to report elements.
	 * @return This element.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomGeoViewport bean = (RomGeoViewport)romBean;

		// Null edges in the bean select the Double setters and stay null here.
		setBottom(bean.getBottomAsDouble());
		setTop(bean.getTopAsDouble());
		setLeft(bean.getLeftAsDouble());
		setRight(bean.getRightAsDouble());
		return this;
	}

	/**
	 * Creates a full copy of the element.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in the copy process.
	 * 
	 * @return Copied element.
	 * @throws ReportDeepCopyException
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		GeoViewport duplicate = new GeoViewport();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Fills the duplicate element with values from this element. Provides initialization for deepCopy.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in the copy process.
	 * @param duplicateElement
	 *          Duplicate element to populate from this element.
	 * 
	 * @return Initialized duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		GeoViewport duplicate = (GeoViewport)super.fillDeepCopy(copyArtifacts, duplicateElement);

		// Copies the boxed values so unset edges remain unset in the duplicate.
		duplicate.setBottom(getBottomAsDouble());
		duplicate.setLeft(getLeftAsDouble());
		duplicate.setRight(getRightAsDouble());
		duplicate.setTop(getTopAsDouble());
		return duplicate;
	}
}
