/*
 * Models a report text block as an ordered list of paragraphs, plus an optional missing-value
 * display tag that is checked against a closed enum. The one paragraph list drives every
 * operation. Visitor traversal walks it after the inherited element, and bean conversion maps each
 * Paragraph to a RomParagraph in order. Deep copy duplicates each paragraph, and getChildren
 * appends the list to the inherited children. Reference queries delegate to the superclass, and
 * each DynamicSpan directly inside a paragraph is offered as a surrogate reference to this text.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.MultipleDataVisualElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomParagraph;
import com.ralnoro.bireport.models.rom.text.RomText;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Text extends MultipleDataVisualElement implements
		ReportElementListInterface<Paragraph>, InternallyReferringInterface, SurrogateReferentInterface,
		SemanticValidationInterface {
	
	/**
	 * Adds a warning when exactly one of the two sides is present: either result definitions
	 * (names or objects) or data definitions (names or objects). The XOR means both present or
	 * both absent produce no warning.
	 */
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		boolean hasResultDefinition =  getResultDefinitionList().size() > 0 || getResultDefinitionObjectList().size() > 0;
		boolean hasData = getDataDefinitionNameList().size() > 0 || getDataDefinitionObjectList().size() > 0;
		boolean hasJustOne = hasResultDefinition ^ hasData;
		
		if (hasJustOne) {
			sve.warnFromResource(this, "semantics.Text.notBoth.txt");
		}
	}
	

	/**
	 * Holds the raw tag string, not the enum constant; null means unset. Only null or a tag
	 * accepted by MissingValueDisplay.matchesKey is stored.
	 */
	private String missingValueDisplay;
	

	/**
	 * missingValueDisplay property
	 * 
	 * Specifies how to label missing values in the text element.  
	 */
	public String getMissingValueDisplay() {
		return missingValueDisplay;
	}
	
	/**
	 * MissingValueDisplay is a closed list of values
	 * 
	 *
	 */
	public enum MissingValueDisplay {
		TEXT_MISSING_VALUE_DISPLAY_STANDARD("standard"),
		TEXT_MISSING_VALUE_DISPLAY_AUTOLABEL("autolabel");
		
		private String tag;
		
		private MissingValueDisplay(String key) {
			tag = key;
		}
		
		public String getTag() {
			return tag;
		}
		
		/**
		 * Matching is exact and case-sensitive through String.equals, so "autolabel" matches but
		 * "AutoLabel" does not; a null key never matches.
		 */
		public static boolean matchesKey(String key) {
			return lookup(key)!= null;
		}
		
		/**
		 * Builds the comma-separated tag list used in the invalid-argument message, in declaration
		 * order: "standard, autolabel".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (MissingValueDisplay dt : MissingValueDisplay.values()) {
				if (sb.length()>0) {
					sb.append(", ");
				}
				sb.append(dt.tag);				
			}
			return sb.toString();
		}
		
	
		public static MissingValueDisplay lookup(String tag) {
			for (MissingValueDisplay missingValueDisplay : MissingValueDisplay.values()) {
				if (missingValueDisplay.tag.equals(tag)) {
					return missingValueDisplay;
				}
			}
			return null;
		}
	}
	
	/**
	 * missingValueDisplay property
	 * 
	 * Specifies how to label missing values in the text element.
	 * 
	 * @param missingValueDisplay see {@link MissingValueDisplay}
	 */
	public void setMissingValueDisplay(String missingValueDisplay) {
		setMissingValueDisplay(missingValueDisplay, false);		
	}
	
	/**
	 * missingValueDisplay property
	 * 
	 * Specifies how to label missing values in the text element.
	 * 
	 * @param missingValueDisplay see {@link MissingValueDisplay}
	 * @param lenient controls treatment of bad keys
	 */
	public void setMissingValueDisplay(String missingValueDisplay, boolean lenient) {
		// Null is accepted and clears the value. Any other string must equal a tag exactly.
		// Otherwise the field is left unchanged and the bad value is handed to
		// reportInvalidArgument together with the allowed list and the lenient flag.
		if (missingValueDisplay==null || MissingValueDisplay.matchesKey(missingValueDisplay)) {
			this.missingValueDisplay = missingValueDisplay;
		} else {
			reportInvalidArgument("bireport.models.text.missingValueDisplay.fmt", missingValueDisplay, MissingValueDisplay.list(), lenient);					
		}
	}	

	/**
	 * The list is a ChildElementList bound to this element; the accessor lets it reach the
	 * paragraph list of another Text instance.
	 */
	private List<Paragraph> paragraphList = new ChildElementList<Paragraph>(this,
			Text.class, new ChildElementListAccessor() {

				@Override
				public List getChildList(ReportElement otherElement) {
					return ((Text) otherElement).getParagraphList();
				}

			});
	
	public List<Paragraph> getParagraphList() {
		return paragraphList;
	}

	public void setParagraphList(List<Paragraph> paragraphList) {
		// The identity check is required: without it, passing the element's own list would clear
		// it and then add nothing back.
		if (this.paragraphList == paragraphList) {
			return;
		}
		// Copies the elements into the existing child list instead of replacing the field, so the
		// list stays bound to this element; a null argument simply empties it.
		this.paragraphList.clear();
		if (paragraphList != null) {
			this.paragraphList.addAll(paragraphList);
		}
	}

	// ReportElementListInterface setup
	@Override
	public int size() {
		return getParagraphList().size();
	}

	@Override
	public Paragraph get(int index) {
		// An index at or past the end yields null instead of throwing; a negative index still
		// reaches List.get.
		return index < size() ? paragraphList.get(index) : null;
	}

	@Override
	public void add(Paragraph paragraph) {
		paragraphList.add(paragraph);
	}

	@Override
	public boolean contains(Paragraph paragraph) {
		return paragraphList.contains(paragraph);
	}

	public List<Paragraph> getList() {
		return getParagraphList();
	}

	public void setList(List<Paragraph> list) {
		setParagraphList(list);
	}

	
	public Text() {	
		
	}

	/**
	 * Builds the minimal tree for a plain string: one Paragraph holding one Span holding one
	 * StringData.
	 */
	public Text(String string) {
		Paragraph p = new Paragraph();
		add(p);
		Span span = new Span();
		p.add(span);
		StringData sd = new StringData(string);
		span.add(sd);	
	}
	
	

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The inherited element is visited first; any result other than next, such as stop, is
		// returned without visiting the paragraphs.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}

		for (Paragraph q : paragraphList) {
			// Only stop ends the loop early; any other result from a paragraph moves on to the
			// next paragraph.
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}
		}

		return ReportElementVisitorInterface.Continuation.next;
	}
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already recorded in the dictionary under this element's key is reused, so an
		// element reachable along several paths maps to a single bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomText newTextBean = new RomText();
		fillRomBean(newTextBean, dictionary);
		return newTextBean;
	}	
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomText bean = (RomText)createdBean;

		List<RomParagraph> listRomRichText = new ArrayList<RomParagraph>();
		// Paragraphs are converted in list order with the same dictionary, so shared descendants
		// resolve to the same beans.
		for (Paragraph element: getParagraphList()) {
			listRomRichText.add((RomParagraph)element.makeRomBean(dictionary));
		}		
		
		bean.setParagraphList(listRomRichText);
		bean.setMissingValueDisplay(getMissingValueDisplay());
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomText bean = (RomText)romBean;
		
		List<Paragraph> richTextElementList = getParagraphList();
		List<RomParagraph> romRichTextElements = bean.getParagraphList();
		
		// Uses the strict setter, so an unknown tag coming from the bean goes through
		// reportInvalidArgument with lenient false; null is accepted.
		setMissingValueDisplay(bean.getMissingValueDisplay());
		
		if (romRichTextElements!=null) {
			// Rebuilt paragraphs are appended to the current list, which is not cleared first.
			for (RomParagraph childRom: romRichTextElements) {
				richTextElementList.add((Paragraph)ReportElementFactory.makeReportElement(childRom, beanToElementMap));
			}
		}

		return this;		
	}


	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Text duplicate = new Text();
		return fillDeepCopy(copyArtifacts, duplicate);
	}


	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass copies inherited state into the duplicate; each paragraph is then
		// deep-copied through the same copyArtifacts and added in order.
		Text duplicate = (Text)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (Paragraph nextRichText : getParagraphList()) {
			duplicate.add((Paragraph)nextRichText.deepCopy(copyArtifacts));
		}
		
		duplicate.setMissingValueDisplay(getMissingValueDisplay());

		return duplicate;
	}
	
	public List getChildren() {
		List children = super.getChildren();
		// Paragraphs come after the inherited children in the returned list.
		Utils.appendToList(children, paragraphList);
		
		return children;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		if (super.hasReferenceTo(element)) {
			return true;
		} 
		// A DataDefinition also counts as referenced when its name matches, through the string
		// overload.
		if (element instanceof DataDefinition) {
			if (hasReferenceTo(element.getName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		if (super.hasReferenceTo(elementName)) {
			return true;
		} 
		return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		super.changeReferences(fromElement, toElement, purpose);
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences( collected);
	}



	@Override
	public boolean substituteAsReferentFor(List<AbstractReference> collectedPairs) {
		boolean found = false;
	
		// TODO eliminate type coupling
		List<Paragraph> ps = getParagraphList();
		for (Paragraph p: ps) {
			List<RichTextChildInterface> items = p.getRichTextElements();
			for (RichTextChildInterface item : items	) {
				if (item instanceof DynamicSpan) {
					DynamicSpan span = (DynamicSpan)item;
					collectedPairs.add(new SurrogateReference(this, span));
					found = true;
				}
			}
		}
		
		return found;
	}	

}
