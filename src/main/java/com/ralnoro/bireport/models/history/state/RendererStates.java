/*
 * Keeps an ordered list of renderer-state children and carries it through visiting, validation,
 * conversion to and from ROM beans, and deep copying. Every method works on the one
 * ChildElementList held in the field. Each calls the superclass step first, then hands each child,
 * in order, to its own makeRomBean, factory load or deepCopy, using the shared dictionary or copy
 * artifacts.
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
import com.ralnoro.bireport.models.rom.history.state.RomRendererStates;
import com.ralnoro.bireport.models.rom.history.state.RomRendererStatesContentsInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class RendererStates extends ReportElement implements
		ReportElementListInterface<RendererStatesContentsInterface>,
		SemanticValidationInterface {
	@Override
	public void collectSemanticValidationFailures(
			SemanticValidationFailures sve) {
		// An element with no children is reported as empty; a non-empty list yields no failure
		// from this class.
		if (rendererStatesContentsInterfaceList.size() == 0) {
			sve.empty(this);
		}
	}

	/**
	 * Built with this element as owner, the allowed child type, and an accessor that reads the
	 * same list from another element; that accessor casts to RendererStates, so it only works on
	 * instances of this class.
	 */
	List<RendererStatesContentsInterface> rendererStatesContentsInterfaceList = new ChildElementList<RendererStatesContentsInterface>(
			this, RendererStatesContentsInterface.class,
			new ChildElementListAccessor() {
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((RendererStates) otherElement)
							.getRendererStatesContentsInterfaceList();
				}
			});

	public List<RendererStatesContentsInterface> getRendererStatesContentsInterfaceList() {
		return this.rendererStatesContentsInterfaceList;
	}

	public void setRendererStatesContentsInterfaceList(
			List<RendererStatesContentsInterface> rendererStatesContentsInterfaceList) {
		// Passing the current list back in must be a no-op, since clear() would otherwise empty
		// the argument before addAll reads it. Contents are replaced in place, so the list
		// returned by the getter stays the live one; a null argument leaves it empty.
		if (this.rendererStatesContentsInterfaceList == rendererStatesContentsInterfaceList)
			return;
		this.rendererStatesContentsInterfaceList.clear();
		if (rendererStatesContentsInterfaceList != null)
			this.rendererStatesContentsInterfaceList
					.addAll(rendererStatesContentsInterfaceList);
	}

	public void add(
			RendererStatesContentsInterface RendererStatesContentsInterface) {
		this.rendererStatesContentsInterfaceList
				.add(RendererStatesContentsInterface);
	}

	public RendererStatesContentsInterface get(int index) {
		// Indexes at or past the end give null: with 2 children, get(2) returns null, while a
		// negative index still goes to the list's own get.
		if (index < this.rendererStatesContentsInterfaceList.size()) {
			return this.rendererStatesContentsInterfaceList.get(index);
		} else {
			return null;
		}
	}

	public int size() {
		return getRendererStatesContentsInterfaceList().size();
	}

	public boolean contains(
			RendererStatesContentsInterface parameter) {
		return this.rendererStatesContentsInterfaceList.contains(parameter);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// A base result other than next, such as stop, is returned unchanged and no child is
		// visited.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// Children are visited in list order, each cast to ReportElement, and the first stop
		// returned by the visitor ends the walk and is passed up.
		for (RendererStatesContentsInterface q : rendererStatesContentsInterfaceList) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down((ReportElement) q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		// A bean already registered under this key is returned, so an element reached twice
		// becomes one bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomRendererStates newRendererStatesBean = new RomRendererStates();
		fillRomBean(newRendererStatesBean, dictionary);
		return newRendererStatesBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomRendererStatesContentsInterface> listRomRendererStatesContentsInterface = new ArrayList<RomRendererStatesContentsInterface>();
		// Each child builds its own bean through the same dictionary, keeping the list order; the
		// cast requires every child bean to implement the contents ROM interface.
		for (RendererStatesContentsInterface element : getRendererStatesContentsInterfaceList()) {
			listRomRendererStatesContentsInterface
					.add((RomRendererStatesContentsInterface) (element
							.makeRomBean(dictionary)));
		}
		RomRendererStates bean = ((RomRendererStates) createdBean);
		bean.setRendererStatesContentsInterfaceList(listRomRendererStatesContentsInterface);
	}

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		// Loaded children are appended after whatever the list already holds; a null child list on
		// the bean adds nothing.
		RomRendererStates bean = ((RomRendererStates) romBean);
		List<RendererStatesContentsInterface> listRendererStatesContentsInterface = getRendererStatesContentsInterfaceList();

		List<RomRendererStatesContentsInterface> listRomRendererStatesContentsInterface = bean
				.getRendererStatesContentsInterfaceList();
		if (listRomRendererStatesContentsInterface != null) {
			for (RomRendererStatesContentsInterface childRomRendererStatesContentsInterface : listRomRendererStatesContentsInterface) {
				listRendererStatesContentsInterface
						.add((RendererStatesContentsInterface) ReportElementFactory
								.makeReportElement(
										childRomRendererStatesContentsInterface,
										beanToElementMap));
			}
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		RendererStates duplicate = new RendererStates();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base class copies inherited state into the duplicate first; each child is then
		// deep-copied with the same artifacts and appended in order, which requires every child to
		// implement DeepCopyingElementInterface.
		RendererStates dup = (RendererStates) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		for (RendererStatesContentsInterface nextRendererStatesContentsInterface : getRendererStatesContentsInterfaceList())
			dup.getRendererStatesContentsInterfaceList()
					.add((RendererStatesContentsInterface) ((DeepCopyingElementInterface) nextRendererStatesContentsInterface)
							.deepCopy(copyArtifacts));
		return dup;
	}
}
