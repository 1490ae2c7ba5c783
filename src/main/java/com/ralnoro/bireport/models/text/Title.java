/*
 * Models a title that holds either direct rich-text children inherited from AbstractSimpleText or
 * a list of paragraphs; the mutators route the mixed case to throwNotBothException. An optional
 * auto flag marks the title as generated. Validation requires such a title to hold a DynamicSpan
 * directly inside one of its paragraphs, and it limits paragraph content to plain strings and
 * spans without nested spans. Bean conversion, deep copy and visitor traversal run the inherited
 * behaviour first, then handle the paragraph list and the auto flag.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomParagraph;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Title extends AbstractSimpleText implements SemanticValidationInterface {
	
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// An auto title is only accepted when a paragraph directly holds a DynamicSpan; see
		// autoIsOkay.
		if (isAuto() && !autoIsOkay()) {
			sve.errorFromResource(this,"semantics.Title.autoTitle.txt");
		}
		
		// Only paragraph content is checked here, not the inherited direct rich-text children. A
		// Span is allowed when none of its children is a Span, and StringData is allowed. Anything
		// else triggers the error, and at most one spanList error is reported because the method
		// returns after it.
		for (Paragraph p: getParagraphList()) {
			for (RichTextChildInterface child : p.getRichTextElements()) {
				if (child instanceof Span) {
					Span span = (Span)child;
					for (RichTextChildInterface nested : span.getRichTextElements()) {
						if (nested instanceof Span) {
							sve.errorFromResource(this, "semantics.Title.spanList.txt");
							return;
						}
					}	
				} else if (child instanceof StringData) {
					// plain strings are allowed
				}	else {
					sve.errorFromResource(this, "semantics.Title.spanList.txt");
					return;
				}
			}
		}
	}	
	
	// Returns the text of a single paragraph holding a single span with one string, otherwise null
	public String getProtoTitleString() {
		// For example, a title built as paragraph → span → "Sales" returns "Sales". Two
		// paragraphs, or a span holding two strings, yields null.
		if (paragraphList.size()==1 && paragraphList.get(0).size()==1) {
			RichTextChildInterface child = paragraphList.get(0).get(0);
			if (child instanceof Span) {
				Span span = (Span)child;
				if (span.size()==1 && span.get(0) instanceof StringData) {
					StringData stringData = (StringData)span.get(0);
					return stringData.getText();
				}
			}
		}						

		return null;
	}

	private boolean autoIsOkay() {
		for (Paragraph p: paragraphList) {
			for (RichTextChildInterface rich: p.getRichTextElements()) {
				if (rich instanceof DynamicSpan) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Null means unset. isAuto collapses it through coerce, while isAutoAsBoolean keeps the null,
	 * and bean filling, loading and deep copy use the latter.
	 */
	private Boolean auto;
	
	// returns reported value, without respect to whether the content is okay
	public boolean isAuto() {
		return coerce(auto);
	}
	public Boolean isAutoAsBoolean() {
		return auto;
	}
	
	public void setAuto(Boolean auto) {
		this.auto = auto;
	}	
		
	/**
	 * Package-private child list bound to this element; the accessor reaches another Title's
	 * paragraph list.
	 */
	List<Paragraph> paragraphList = new ChildElementList<Paragraph>(this,
			Paragraph.class, new ChildElementListAccessor() {

				@Override
				public List getChildList(ReportElement otherElement) {
					return ((Title) otherElement).getParagraphList();
				}

			});

	public List<Paragraph> getParagraphList() {
		return paragraphList;
	}

	public void setParagraphList(List<Paragraph> paragraphList) {
		// The mixed-content check runs only when the incoming list is non-empty and direct
		// rich-text children already exist; clearing with null or an empty list is always allowed.
		if (super.size() > 0 && paragraphList != null && paragraphList.size() > 0) {
			throwNotBothException();
		}

		// Guards the clear-then-addAll below from emptying the list when the caller passes the
		// element's own list.
		if (this.paragraphList == paragraphList) {
			return;
		}
		this.paragraphList.clear();
		if (paragraphList != null) {
			this.paragraphList.addAll(paragraphList);
		}
	}

	public void add(Paragraph paragraph) {
		if (super.size() > 0) {
			throwNotBothException();
		}
		paragraphList.add(paragraph);
	}

	@Override
	public void add(RichTextChildInterface richTextElement) {
		// Mirror of add(Paragraph): adding a direct rich-text child while paragraphs exist is
		// routed to throwNotBothException.
		if (paragraphList.size() > 0) {
			throwNotBothException();
		}
		super.add(richTextElement);
	}


	@Override
	public void setRichTextElementList(List<RichTextChildInterface> richTextElementList) {
		if (richTextElementList != null && richTextElementList.size() > 0
				&& paragraphList.size() > 0) {
			throwNotBothException();
		}
		super.setRichTextElementList(richTextElementList);
	}

	public Paragraph getParagraph(int index) {
		if (index < paragraphList.size()) {
			return paragraphList.get(index);
		} else {
			return null;
		}
	}
	
	@Override
	public int size() {
		// Counts direct rich-text children and paragraphs together. For example, 0 direct children
		// and 2 paragraphs gives 2.
		return super.size() + paragraphList.size();
	}

	public boolean contains(Paragraph parameter) {
		return paragraphList.contains(parameter);
	}

	private void throwNotBothException() {
		// TODO add transient exception
	}
	
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}

		for (Paragraph q : paragraphList) {
			// Any result other than stop from a paragraph continues with the next one.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// Inherited content is loaded first. Paragraphs from the bean are then appended to the
		// existing list through the list itself, so the add(Paragraph) check is not applied.
		super.loadFromRomBean(romBean, beanToElementMap);
	
		RomTitle bean = (RomTitle)romBean;
		
		List<Paragraph> listParagraph = getParagraphList();
		List<RomParagraph> listRomParagraph = bean.getParagraphList();
		
		if (listRomParagraph != null) {
			for (RomParagraph childRomParagraph : listRomParagraph) {
				listParagraph.add((Paragraph)ReportElementFactory.makeReportElement(childRomParagraph, beanToElementMap));
			}
		}
		setAuto(bean.isAutoAsBoolean());

		return this;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Reuses a bean already recorded for this key instead of building a second one.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomTitle bean = new RomTitle();
		fillRomBean(bean, dictionary);
		return bean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// Paragraphs are converted in order before the cast, with the same dictionary as the
		// inherited content.
		List<RomParagraph> listRomParagraph = new ArrayList<RomParagraph>();
		for (Paragraph element : getParagraphList()) {
			listRomParagraph.add((RomParagraph)element.makeRomBean(dictionary));
		}
		RomTitle bean = (RomTitle)createdBean;
		bean.setParagraphList(listRomParagraph);
		bean.setAuto(isAutoAsBoolean());
	}	

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Title duplicate = new Title();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		Title duplicate = (Title) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		for (Paragraph nextParagraph : getParagraphList()) {
			// Copies go straight into the duplicate's paragraph list, not through add(Paragraph),
			// so the mixed-content check is not applied during copying.
			duplicate.getParagraphList().add((Paragraph)nextParagraph.deepCopy(copyArtifacts));
		}
		duplicate.setAuto(isAutoAsBoolean());
		return duplicate;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Besides inherited references, a title also counts as referring to an element through its
		// style, per hasReferenceToStyle.
		return super.hasReferenceTo(element) || hasReferenceToStyle(element);
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return super.hasReferenceTo(elementName) || hasReferenceToStyle(elementName);
	}

}
