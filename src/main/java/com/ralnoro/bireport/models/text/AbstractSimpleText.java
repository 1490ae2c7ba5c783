/*
 * Base for view elements whose content is an ordered list of rich-text children, all held in one
 * ChildElementList. getList, getRichTextElementList and getRichTextElements all return that same
 * list. flatten rebuilds the children as a single level: StringData becomes a Span, nested
 * rich-text containers are expanded into their own children, and everything else is kept as is.
 * Visiting, filling a Rom bean, loading and deep copy walk the children in order, and the fill
 * methods work on an instance created by the caller.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.text.RomRichTextChildInterface;
import com.ralnoro.bireport.models.rom.text.RomAbstractSimpleText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSimpleText extends ViewElement implements RichTextContainingInterface, ReportElementListInterface<RichTextChildInterface> {

	private List<RichTextChildInterface> richTextElementList = new ChildElementList<RichTextChildInterface>(this, AbstractSimpleText.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return null;
		}
	});

    public RichTextChildInterface get(int index) {
        // An index at or past size() returns null rather than throwing.
        return (index < size()) ? richTextElementList.get(index) : null;
    }

    public int size() {
        return getRichTextElementList().size();
    }
            
    public void add(RichTextChildInterface richTextElement) {
        this.richTextElementList.add(richTextElement);
    }

    public boolean contains(RichTextChildInterface richTextElement) {
        return richTextElementList.contains(richTextElement);
    }

    
	// Synonyms for getRichTextElementList()
	public List<RichTextChildInterface> getList() {
		return getRichTextElementList();
	}

	// Synonyms for setRichTextElementList(List<RichTextChildInterface>)
	public void setList(List<RichTextChildInterface> list) {
		setRichTextElementList(list);
	}

	public List<RichTextChildInterface> getRichTextElementList() {
		return richTextElementList;
	}


	/**
	 * Without the same-object guard, clear would empty the caller's list before addAll ran. A null
	 * argument leaves the element with no children.
	 */
	public void setRichTextElementList(List<RichTextChildInterface> richTextElementList) {
		if (this.richTextElementList == richTextElementList) {
			return;
		}
		this.richTextElementList.clear();
		if (richTextElementList != null) {
			this.richTextElementList.addAll(richTextElementList);
		}
	}

	@Override
	public List<RichTextChildInterface> getRichTextElements() {
		return richTextElementList;
	}

	/**
	 * The result is collected into a separate list because flatten(List) iterates the current
	 * children, and adding into that same list would change it mid-loop. setRichTextElementList
	 * then clears the old children and copies the flattened ones in.
	 */
	@Override
	public void flatten() {
        List<RichTextChildInterface> newSpanList = new ArrayList<RichTextChildInterface>();
		flatten(newSpanList);
		setRichTextElementList(newSpanList);
	}

	
	@Override
	public void flatten(List<RichTextChildInterface> childTextList) {
		
		for (RichTextChildInterface child : getRichTextElements()) {
			// Every original child is detached, whether it is kept, wrapped in a Span or expanded.
			// For example, children [StringData a, container X holding [StringData b, Span s]]
			// become [Span(a), Span(b), s], provided X flattens the same way.
			child.setParent(null);
			if (child instanceof StringData) {
				// The StringData itself is not kept; a new Span built from it takes its place.
				childTextList.add(new Span((StringData) child));
			} else
			if (child instanceof RichTextContainingInterface) {
				((RichTextContainingInterface) child).flatten(childTextList);
			} else {
				// Any child that is neither StringData nor a container is kept as the same object.
				childTextList.add(child);
			}
			
		}
	}
	
	
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {

		Continuation continuation = super.welcome(visitor);
		if (continuation != Continuation.next) {
			return continuation;
		}

		for (RichTextChildInterface richTextChild : richTextElementList) {
			// The cast means every child must be a ReportElement for visiting to work. A stop from
			// any child ends the loop early.
			if (Continuation.stop == visitor.down((ReportElement) richTextChild)) {
				return Continuation.stop;
			}
		}

		return Continuation.next;
	}

	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
							BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractSimpleText bean = (RomAbstractSimpleText) createdBean;

		// Rich text children
		List<RomRichTextChildInterface> listRomRichTexts = new ArrayList<RomRichTextChildInterface>();

		// Each child makes its own bean with the shared dictionary. The resulting list replaces
		// the bean's rich-text elements wholesale.
		for (RichTextChildInterface element : this.getRichTextElementList()) {
			listRomRichTexts.add((RomRichTextChildInterface) element.makeRomBean(dictionary));
		}

		bean.setRichTextElements(listRomRichTexts);
	}


	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomAbstractSimpleText bean = (RomAbstractSimpleText) romBean;

		// Text children
		List<RichTextChildInterface> listRichTexts = getRichTextElementList();
		List<RomRichTextChildInterface> listRomRichTexts = bean.getRichTextElements();

		// Loaded children are appended after any children already present, and a null list on the
		// bean adds nothing.
		if (listRomRichTexts != null && listRichTexts != null){
			for (RomRichTextChildInterface childRomText : listRomRichTexts) {
				listRichTexts.add((RichTextChildInterface) ReportElementFactory.makeReportElement(childRomText, beanToElementMap));
			}
		}
		return this;
	}


	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		AbstractSimpleText duplicate = (AbstractSimpleText) super.fillDeepCopy(copyArtifacts, duplicateElement);

		for (RichTextChildInterface nextChildText : this.getRichTextElementList()){
			// Each child must also implement DeepCopyingElementInterface. It is copied with the
			// shared artifacts and appended to the duplicate in the same order.
			duplicate.getRichTextElementList().add((RichTextChildInterface) ((DeepCopyingElementInterface) nextChildText).deepCopy(copyArtifacts));
		}
		
		return duplicate;
	}	
	

  /**
   * The lenient flag is not read, so this behaves exactly like the one-argument
   * setRichTextElementList.
   */
  public void setRichTextElementList(List<RichTextChildInterface> richTextElementListArg, boolean lenient) {
        // If this is the same actual object, then there is no need to do anything.
        if (this.richTextElementList == richTextElementListArg) {
            return;
        }

        // This is not the same object, so we need to clear and copy the list into this one.
        this.richTextElementList.clear();

        if (richTextElementListArg != null) {
        	// Incoming list is non-null, so add the contents of that list into this list.
            this.richTextElementList.addAll(richTextElementListArg);
        }
    }

}
