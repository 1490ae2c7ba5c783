/*
 * Holds an ordered list of TextTemplate children inside one report element. The list-style methods
 * add, get, size and contains delegate to a ChildElementList owned by this element.
 * setTextTemplateList refills that list in place and never swaps the list object. Visiting,
 * Rom-bean conversion, loading and deep copy each walk the children in list order and hand each
 * child to its own method.
 */
package com.ralnoro.bireport.models.templates;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplates;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class TextTemplates extends ReportElement implements ReportElementListInterface<TextTemplate> {
  
    /**
     * The list is bound to this element as owner and to TextTemplate as its element type. The
     * accessor lets ChildElementList reach the matching list on another TextTemplates instance.
     */
    List<TextTemplate> textTemplateList = new ChildElementList<TextTemplate>(this, TextTemplate.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((TextTemplates) otherElement).getTextTemplateList();
		}
	});
	
	public List<TextTemplate> getTextTemplateList() {
		return textTemplateList;
	}

	/**
	 * The same-object check matters: clearing first would empty the argument too, and addAll would
	 * then copy nothing. A null argument leaves the list empty. Elements are copied in, so later
	 * changes to the argument list are not reflected here.
	 */
	public void setTextTemplateList(List<TextTemplate> textTemplateList) {
		if (this.textTemplateList == textTemplateList) {
			return;
		}
		this.textTemplateList.clear();
		if (textTemplateList != null) {
			this.textTemplateList.addAll(textTemplateList);
		}
	}

    @Override
    public void add(TextTemplate textTemplate) {
        textTemplateList.add(textTemplate);
    }

    @Override
    public TextTemplate get(int index) {
        // An index at or past the end returns null instead of throwing; a negative index is passed
        // through to the list's get.
        return index < textTemplateList.size() ? textTemplateList.get(index) : null;
    }

    @Override
    public int size() {
        return getTextTemplateList().size();
    }

    @Override
    public boolean contains(TextTemplate parameter) {
        return textTemplateList.contains(parameter);
    }
    
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation continuation = super.welcome(visitor);
		if (continuation != Continuation.next) {
			return continuation;
		}
		// Children are visited in list order, and the first stop ends the walk without visiting
		// the rest.
		for (TextTemplate textTemplate : textTemplateList) {
			if (Continuation.stop == visitor.down(textTemplate)) {
				return Continuation.stop;
			}
		}
		return Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}

		RomTextTemplates newTextTemplatesBean = new RomTextTemplates();
		fillRomBean(newTextTemplatesBean, dictionary);
		return newTextTemplatesBean;
	}


	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// A fresh list of child beans is built on every call and replaces whatever list the bean
		// held before.
		List<RomTextTemplate> listRomTextTemplate = new ArrayList<RomTextTemplate>();
		
		for (TextTemplate element : this.getTextTemplateList()) {
			listRomTextTemplate.add((RomTextTemplate) element.makeRomBean(dictionary));
		}
		
		RomTextTemplates bean = (RomTextTemplates) createdBean;
		bean.setTextTemplateList(listRomTextTemplate);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomTextTemplates bean = (RomTextTemplates) romBean;
		
		// Loaded children are appended to the existing list, so templates already present are
		// kept. A null list on the bean adds nothing.
		List<TextTemplate> listTextTemplate = this.getTextTemplateList();		
		List<RomTextTemplate> listRomTextTemplate = bean.getTextTemplateList();
		if (listRomTextTemplate != null) {
			for (RomTextTemplate childRomTextTemplate : listRomTextTemplate) {
				listTextTemplate.add((TextTemplate) ReportElementFactory.makeReportElement(childRomTextTemplate, beanToElementMap));
			}
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		TextTemplates duplicate = new TextTemplates();
		return fillDeepCopy(copyArtifacts, duplicate);
	}


	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		TextTemplates duplicate = (TextTemplates) super.fillDeepCopy(copyArtifacts, duplicateElement);

		for (TextTemplate nextTextTemplate : this.getTextTemplateList()) {
			// Each child is deep-copied with the shared artifacts and appended to the duplicate's
			// list in the original order.
			duplicate.getTextTemplateList().add((TextTemplate) nextTextTemplate.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

}
