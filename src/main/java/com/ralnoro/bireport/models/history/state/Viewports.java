/*
 * Keeps an ordered list of viewport child elements in a ChildElementList bound to this element,
 * and exposes it through list-style add, get, size and contains. Semantic validation flags a list
 * that mixes a LayoutOverlayMapViewport with any other entry. The same list drives visitor
 * traversal, conversion to and from a RomViewports bean, and deep copying. Each of these walks the
 * children in list order and hands each child to its own makeRomBean, to ReportElementFactory or
 * to deepCopy.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomGraphStateViewportsInterface;
import com.ralnoro.bireport.models.rom.history.state.RomViewports;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Unbounded list of nested viewport parameters.
 * A {@link LayoutOverlayMapViewport} must not be mixed with other
 * children in the same list.
 */
public class Viewports extends ReportElement
	implements ReportElementListInterface<GraphStateViewportsInterface>,
		SemanticValidationInterface
{
	
	// implement SemanticValidationInterface
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// The flag and the counter catch a mix in either order in one pass. In [layout, overlay]
		// the overlay sees childrenSeen 1 and fails. In [overlay, layout] the flag is already set
		// when the layout entry is reached. [overlay, overlay] also fails, because the second
		// overlay sees childrenSeen 1, so an overlay passes only as the sole entry.
		boolean seenLayoutOverlayMapViewport = false;
		int childrenSeen = 0;
		for (GraphStateViewportsInterface item : graphStateViewportsInterfaceList) {
			if (item instanceof LayoutOverlayMapViewport) {
				seenLayoutOverlayMapViewport = true;
				if (0 < childrenSeen) {
					// Layout viewports and layout overlay mapviewport cannot
					// be declared together in the same Viewports list.
					sve.errorFromResource(this, "semantics.Viewports.noOtherChildren.txt");
					// Leaving the loop means at most one error is reported per list.
					break;
				}
			} else {
				if (seenLayoutOverlayMapViewport) {
					// Layout viewports and layout overlay mapviewport cannot
					// be declared together in the same Viewports list.
					sve.errorFromResource(this, "semantics.Viewports.noOtherChildren.txt");
					break;
				}
			}
			++childrenSeen;
		}
	}

	public List<GraphStateViewportsInterface> getGraphStateViewportsInterfaceList() {
		return graphStateViewportsInterfaceList;
	}

	public void setGraphStateViewportsInterfaceList(
			List<GraphStateViewportsInterface> graphStateViewportsInterfaceList) {
		// Without this return, clearing the field would also empty the argument, since they are
		// the same list, and nothing would be added back.
		if (this.graphStateViewportsInterfaceList == graphStateViewportsInterfaceList)
			return; // avoid trouble from accidental self-assignment
		// The existing ChildElementList is refilled rather than replaced, so it stays the backing
		// list; a null argument just empties it.
		this.graphStateViewportsInterfaceList.clear();
		if (graphStateViewportsInterfaceList != null)
			this.graphStateViewportsInterfaceList.addAll(graphStateViewportsInterfaceList);
	}
	

	/**
	 * The accessor casts the element it is given to Viewports, so it can only read the list of
	 * another Viewports instance.
	 */
	List<GraphStateViewportsInterface> graphStateViewportsInterfaceList = new ChildElementList<GraphStateViewportsInterface>(this, 
		GraphStateViewportsInterface.class, new ChildElementListAccessor() 
	{ public List getChildList(ReportElement otherElement) { 
		return ((Viewports)otherElement).getGraphStateViewportsInterfaceList(); }});
	

	@Override
	public void add(GraphStateViewportsInterface GraphStateViewportsInterface) {
		graphStateViewportsInterfaceList.add(GraphStateViewportsInterface);
	}

	@Override
	public GraphStateViewportsInterface get(int index) {
		// An index at or past the end returns null instead of throwing.
		if (index < graphStateViewportsInterfaceList.size()) {
			return graphStateViewportsInterfaceList.get(index);
		} else {
			return null;
		}
	}

    @Override
    public int size() {
        return getGraphStateViewportsInterfaceList().size();
    }

	@Override
	public boolean contains(GraphStateViewportsInterface parameter) {
		return this.graphStateViewportsInterfaceList.contains(parameter);
	}
	
	/**
	 * Tell all nested child-elements about the visitor.
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		// Any result from the base visit other than next returns before the children are visited.
		if (c != Continuation.next) return c;
		
		// A stop from any child ends the walk at once; any other result moves on to the next
		// child.
		for (GraphStateViewportsInterface child : graphStateViewportsInterfaceList)
			if (Continuation.stop == visitor.down((ReportElement) child))
				return Continuation.stop;

		return Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If a bean is already recorded under this element's key, it is reused instead of building
		// a second one.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomViewports newViewportsBean = new RomViewports();
		fillRomBean(newViewportsBean, dictionary);
		return newViewportsBean;
	}
	
	/** copy the state of this element into the bean called createdBean */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		
		List<RomGraphStateViewportsInterface> listRomGraphStateViewportsInterface 
			= new ArrayList<RomGraphStateViewportsInterface>();
		// Each child is converted with the same dictionary, so its own makeRomBean can reuse a
		// bean already built for it.
		for (GraphStateViewportsInterface element : getGraphStateViewportsInterfaceList())
			listRomGraphStateViewportsInterface.add((RomGraphStateViewportsInterface)element.makeRomBean(dictionary));
		
		RomViewports bean = (RomViewports)createdBean;
		bean.setGraphStateViewportsInterfaceList(listRomGraphStateViewportsInterface);
	}
	
    /** Create or update this element with information from the
     * semantic bean <b>romBean</b>.
     * Use the map <b>beanToElementMap</b> to resolve references. */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
		ReportElementDictionary beanToElementMap) 
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		
		RomViewports bean = (RomViewports) romBean;

		// Loaded children are appended to the current list, so entries already present are kept; a
		// null list in the bean adds nothing.
		List<GraphStateViewportsInterface> listGraphStateViewportsInterface = getGraphStateViewportsInterfaceList();
		List<RomGraphStateViewportsInterface> listRomGraphStateViewportsInterface = bean.getGraphStateViewportsInterfaceList();
		if (listRomGraphStateViewportsInterface != null) {
			for (RomGraphStateViewportsInterface childRomGraphStateViewportsInterface : listRomGraphStateViewportsInterface) {
				listGraphStateViewportsInterface.add((GraphStateViewportsInterface)
					ReportElementFactory.makeReportElement(
						childRomGraphStateViewportsInterface, beanToElementMap));
			}
		}
		return this;

	}
	
	/**
	 * Create a 'deep' copy of this element and all of its children.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Viewports duplicate = new Viewports();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	/**
	 * Generic deep-copy of the list objects of this class.
	 * 
	 * Entries in the list are individually copied and added to the duplicate.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
			throws ReportDeepCopyException 
	{
		// The base class copies the inherited state and hands back the same duplicate. The
		// children are then deep-copied in order with the shared copyArtifacts and appended to the
		// duplicate's list.
		Viewports dup = (Viewports) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		for (GraphStateViewportsInterface nextGraphStateViewportsInterface : getGraphStateViewportsInterfaceList()) {
			dup.getGraphStateViewportsInterfaceList().add(
				(GraphStateViewportsInterface) ((DeepCopyingElementInterface)nextGraphStateViewportsInterface).deepCopy(copyArtifacts));
		}

		return dup;
		
	}
}
