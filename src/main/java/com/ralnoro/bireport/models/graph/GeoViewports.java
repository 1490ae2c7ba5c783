package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewport;
import com.ralnoro.bireport.models.rom.graph.RomGeoViewports;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of GeoViewport children; an empty list is reported as a semantic failure.
 */
public class GeoViewports extends ReportElement implements ReportElementListInterface<GeoViewport>, SemanticValidationInterface {

	/**
	 * Only emptiness is checked here; the viewports themselves are not validated.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {		if (geoViewportList.size() == 0)			sve.empty(this);	}

	/**
	 * The ChildElementList is created once and never replaced; setters clear and refill it, so
	 * references returned by getGeoViewportList stay live.
	 */
	private List<GeoViewport> geoViewportList = new ChildElementList<GeoViewport>(this, GeoViewports.class,
			new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((GeoViewports) otherElement).getGeoViewportList();
		}
	});

	public List<GeoViewport> getGeoViewportList() {
		return geoViewportList;
	}
	/**
	 * Passing the same list returns early, because clearing it first would empty the source before
	 * addAll. A null argument just leaves the list empty.
	 */
	public void setGeoViewportList(List<GeoViewport> geoViewportList) {
		if (this.geoViewportList == geoViewportList) return;
		this.geoViewportList.clear();
		if (geoViewportList != null)
			this.geoViewportList.addAll(geoViewportList);
	}

	// implementation of ReportElementListInterface

	@Override public GeoViewport get(int index) { return (index < size() ? geoViewportList.get(index) : null); }
	@Override public int size() { return getGeoViewportList().size(); }
	@Override public void add(GeoViewport geoViewport) { geoViewportList.add(geoViewport); }
	@Override public boolean contains(GeoViewport geoViewport) { return geoViewportList.contains(geoViewport); }
	public List<GeoViewport> getList() { return getGeoViewportList(); }
	public void setList(List<GeoViewport> list) { setGeoViewportList(list); }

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
		if (c != ReportElementVisitorInterface.Continuation.next) return c;
		// Children are visited in list order, and a stop from any child ends the whole walk at
		// once.
		for (GeoViewport geoViewport : geoViewportList)
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(geoViewport))
				return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Builds the ROM bean from this report element and all its
	 * children. If the ROM bean with the specified key is already present, then
	 * return it. If not, then create a new bean for it and look for children to
	 * add as well.
	 * 
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 * @return Newly created ROM bean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		// Reuses a bean already built for this key, keeping cross references to one bean per
		// element.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		// create new ROM element
		RomGeoViewports newGeoViewportsBean = new RomGeoViewports();

		// fill it up
		fillRomBean(newGeoViewportsBean, dictionary);

		return newGeoViewportsBean;
	}

	/**
	 * Fills the bean with basic properties from this element as well as the
	 * relation to the children.
	 * 
	 * @param createdBean
	 *          Bean to fill up with properties.
	 * @param dictionary
	 *          Dictionary of ROM beans to keep track of cross references.
	 */
	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomGeoViewports bean = (RomGeoViewports) createdBean;

		// A fresh ArrayList is built each time; each child goes through makeRomBean, so a child
		// already in the dictionary is shared, not rebuilt.
		List<RomGeoViewport> listRomGeoViewport = new ArrayList<RomGeoViewport>();
		for (GeoViewport element : getGeoViewportList())
			listRomGeoViewport.add((RomGeoViewport)element.makeRomBean(dictionary));
		bean.setGeoViewportList(listRomGeoViewport);
	}

	/**
	 * Fills the element with basic properties from the bean as well as reference
	 * to children.
	 * 
	 * @param romBean
	 *          Bean to read properties from.
	 * @param beanToElementMap
	 *          Map of ROM beans to report elements.
	 * @return This element.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomGeoViewports bean = (RomGeoViewports)romBean;

		// Loaded children are appended to the current list, not swapped in; loading into a
		// non-empty element keeps its existing viewports. A null bean list adds nothing.
		List<GeoViewport> listGeoViewport = getGeoViewportList();
		List<RomGeoViewport> listRomGeoViewport = bean.getGeoViewportList();
		if (listRomGeoViewport != null)
			for (RomGeoViewport childRomGeoViewport : listRomGeoViewport) {
				listGeoViewport.add((GeoViewport)ReportElementFactory.makeReportElement(childRomGeoViewport, beanToElementMap));
			}
		return this;
	}

	/**
	 * Creates a full copy of the element.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in
	 *          the copy process.
	 * 
	 * @return Copied element.
	 * @throws ReportDeepCopyException 
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		GeoViewports duplicate = new GeoViewports();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Fills the duplicate element with values from this element. Provides initialization 
	 * for deepCopy.
	 * 
	 * @param copyArtifacts
	 *          Collection of copied elements and other artifacts generated in
	 *          the copy process.
	 * @param duplicateElement
	 * 					Duplicate element to populate from this element.
	 *          
	 * @return Initialized duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		GeoViewports duplicate = (GeoViewports)super.fillDeepCopy(copyArtifacts, duplicateElement);

		// Each child is deep copied through copyArtifacts, so the duplicate owns new viewports,
		// not the originals.
		for (GeoViewport nextGeoViewport : getGeoViewportList())
			duplicate.getGeoViewportList().add((GeoViewport)nextGeoViewport.deepCopy(copyArtifacts));
		return duplicate;
	}
}
