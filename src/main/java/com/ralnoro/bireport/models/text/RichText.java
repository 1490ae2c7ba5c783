/*
 * An abstract view element that holds an ordered list of rich text children plus an optional
 * action, which is kept either as a name or as a resolved action object. The name and the object
 * are kept in step: setting an object clears the stored name, and getAction prefers the object's
 * name. The reference methods, ROM bean conversion and deep copy all read the action through
 * getAction. Children live in a child-element list that refuses Paragraph instances, and flatten
 * rebuilds that list so nested containers are expanded and bare string data is wrapped in spans.
 * Loading from a ROM bean resolves the action name at once from the dictionary, or registers a
 * postponed resolver for a name that is not loaded yet.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.ActionSourceInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.text.RomRichText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base class for rich text elements.
 *
 */
abstract public class RichText extends ViewElement 
		implements RichTextContainingInterface, ActionSourceInterface, ReportElementListInterface<RichTextChildInterface> 
{

	static final protected int REFERENCE_ROLE_ACTION = 110;
	
	@Override
	public AbstractAction getActionObject() {
		return actionObject;
	}

	@Override
	public void setActionObject(AbstractAction actionObject) {
		// A null argument leaves the stored name untouched, so getAction then falls back to
		// whatever name was last set.
		this.actionObject = actionObject;
		if(this.actionObject != null) {
			//if there is an object, then we clear out the know action name.
			//this way, the getAction method knows if we need to return a name or not
			action = null;
		}
	}

	@Override
	public String getAction() {
		// The object's name wins over the stored name; with no object, the plain name (possibly
		// null) is returned.
		return actionObject != null ? actionObject.getName() : action;
	}

	@Override
	public void setAction(String action) {
		// A null or empty name never drops the object, so getAction still reports the object's
		// name afterwards; a different non-empty name drops it, and the same name keeps it.
		if(Utils.isNotEmpty(action)) {
			if(!action.equals(getAction()))
				actionObject = null;
		}
		this.action = action;
	}
	
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only action elements count here, and only when their name equals the current action name
		// from either source.
		return super.hasReferenceTo(element) 
				|| element instanceof AbstractAction && element.getName().equals(getAction());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return super.hasReferenceTo(elementName)
				|| elementName.equals(getAction());
	}
	
	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {
		super.changeReferences(fromElement, toElement, purpose);
		// The action is rebound only when the replaced element is the action currently named here
		// and the purpose matches the value that collectReferences registers.
		if(fromElement instanceof AbstractAction && ((AbstractAction)fromElement).getName().equals(getAction())) {
			if(ReferenceByName.isMatchingPurpose(purpose, 3)) {
				setActionObject((AbstractAction)toElement);
			}
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
		if(getAction() != null) {
			// The object may be null when only a name is known, so a reference can be recorded
			// before the action is resolved.
			collected.add(new ReferenceByName(this, getActionObject(), getAction(), 3));
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// A skip or stop from the superclass's visit ends here, before any child is visited.
		if(c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for (RichTextChildInterface q : _subElementList) {
			// A stop from any child aborts the walk at once and passes stop up to the caller.
			if(ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement)q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		
		// Both the name and, when present, the converted action object are written, so a reader of
		// the bean can use either one.
		RomRichText bean = (RomRichText) createdBean;
		bean.setAction(getAction());
		
		if(actionObject != null) {
			bean.setActionObject((RomAbstractAction)actionObject.makeRomBean(dictionary));
		}

		List<RomRichTextChildInterface> listRomRichText = new ArrayList<RomRichTextChildInterface>();
		for(Object element : getRichTextElements()) {
			// Each child is converted with the same dictionary, so a child that has already been
			// converted is handed back rather than built again.
			listRomRichText.add((RomRichTextChildInterface)((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setRichTextElements(listRomRichText);
	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomRichText bean = (RomRichText)romBean;
		List<RichTextChildInterface> richTextElementList = getRichTextElements();
		List<RomRichTextChildInterface> romRichTextElementList = bean.getRichTextElements();
		if (romRichTextElementList != null) {
			for (RomRichTextChildInterface childRomRT : romRichTextElementList){
				// Converted children are appended to the existing list rather than replacing it,
				// and any Paragraph is dropped by the list's add override.
				richTextElementList.add((RichTextChildInterface)ReportElementFactory.makeReportElement(childRomRT, beanToElementMap));
			}
		}
		
		// The name is set first; a loaded action object then replaces it, because setActionObject
		// clears the name.
		setAction(bean.getAction());
		if(bean.getActionObject() != null)
			setActionObject((AbstractAction)ReportElementFactory.makeReportElement(bean.getActionObject(), beanToElementMap));
		else {
			String actionName = getAction();
			if(Utils.isNotEmpty(actionName)) {
				// If the named action is already in the dictionary it is bound now; otherwise
				// binding waits until all names are known.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(actionName);
				if(unique != null) {
					setActionObject((AbstractAction)unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, actionName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// When the name is still unknown at resolve time, the action stays as
							// a bare name.
							AbstractAction action = (AbstractAction)names.get(getReference());
							if(action != null)
								((RichText)getReferringElement()).setActionObject(action);
						}
					});
				}
			}
		}
		return this;
	}

	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException 
	{
		RichText duplicate = (RichText)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The children are deep-copied one by one and appended to the duplicate, so the copy
		// shares no child elements with this element.
		for (Object subEl : this.getRichTextElements())
		{
			ReportElement el = (ReportElement)subEl;
			duplicate.getRichTextElements().add((RichTextChildInterface)el.deepCopy(copyArtifacts));
		}
		// The name is copied before the object for the same reason as in loading: a copied object
		// then overrides and clears the name.
		duplicate.setAction(getAction());
		if (actionObject != null)
			duplicate.setActionObject((AbstractAction)actionObject.deepCopy(copyArtifacts));
		return duplicate;
	}

	@Override
	public List<RichTextChildInterface> getRichTextElements() {
		// The live list is returned, so callers' edits apply directly and pass through the
		// Paragraph filter.
		return _subElementList;
	}
	
	public void setRichTextElements(List richTextElements) {
		// Without this check, clear would empty the argument itself and addAll would then add
		// nothing.
		if (_subElementList == richTextElements) {
			return;
		}
		_subElementList.clear();
		if (richTextElements != null)
			_subElementList.addAll(richTextElements);
	}

	@Override
	public int size() {
		return getRichTextElements().size();
	}

	@Override
	public RichTextChildInterface get(int index) {
		// An index at or past the end yields null instead of an exception.
		return index < size() ? _subElementList.get(index) : null;
	}

	@Override
	public void add(RichTextChildInterface rtext) {
		_subElementList.add(rtext);
	}

	@Override
	public boolean contains(RichTextChildInterface rtext) {
		return _subElementList.contains(rtext);
	}
	
    @Override
    public void flatten() {
        // The flattened children are collected into a separate list first, because adding into the
        // list being iterated would change it during the loop.
        List<RichTextChildInterface> newSpanList = new ArrayList<RichTextChildInterface>();
        this.flatten(newSpanList);
        this.setRichTextElements(newSpanList);
    }

    /**
     * So the way this works is by looking at each child and seeing
     * if it is a string, then converting it to a span
     *  In the case the element is a span or itself the string, we return itself
     */
    @Override
    public void flatten(List<RichTextChildInterface> childTextList) {
        // A span that holds exactly one string data is already flat, so it is added whole instead
        // of being taken apart.
        if (this instanceof Span && this.getRichTextElements().size() == 1 
                && this.getRichTextElements().get(0) instanceof StringData) {
            childTextList.add((Span)this);
        } else {
            for (RichTextChildInterface child : this.getRichTextElements()) {
                child.setParent(null); //straighten the parent child relationship before the flatten.
                
                // For example, children [StringData "a", Span holding StringData "b"] become [a
                // new Span wrapping "a", the inner span itself].
                if (child instanceof StringData) {
                    childTextList.add(new Span((StringData)child));
                } else if (child instanceof RichTextContainingInterface) {
                    ((RichTextContainingInterface)child).flatten(childTextList);
                } else {
                    childTextList.add(child);
                }
            }
        }
        
        
    }

	/**
	 * The accessor lets the list reach another rich text container's children through
	 * getRichTextElements.
	 */
	private List<RichTextChildInterface> _subElementList = new ChildElementList<RichTextChildInterface>(this, RichTextContainingInterface.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((RichTextContainingInterface)otherElement).getRichTextElements();
		}
	}) {
		@Override
		public void add(int index, RichTextChildInterface rt) {
			// A Paragraph is dropped silently here; the single-argument add below reports the
			// refusal by returning false.
			if(!(rt instanceof Paragraph))
				super.add(index, rt);
		}
		@Override
		public boolean add(RichTextChildInterface rt) {
			if(!(rt instanceof Paragraph))
				return super.add(rt);
			return false;
		}
	};
		
	private String action;
	private AbstractAction actionObject;

	@Override
	public List getChildren() {
		// The children from the superclass come first, with the rich text children appended after
		// them.
		List children = super.getChildren();
		Utils.appendToList(children, _subElementList);
		return children;
	}
}
