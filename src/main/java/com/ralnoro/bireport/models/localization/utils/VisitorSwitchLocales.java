/*
 * Rewrites the user-visible text of a report tree into a chosen locale, as a visitor that elements
 * reach through down and welcome. The constructor resolves the requested locale and, when it
 * differs, the report's created locale, and flattens their localized strings into maps keyed
 * "target.attribute". visit then picks replacements by element type: labels, descriptions,
 * alternate text, button text, tooltips, grouping values, rich text spans in texts and titles,
 * table column labels and export cover page text. Lookups go through lookup, which treats missing
 * and empty values alike, so the element keeps its current text unless a non-empty string exists;
 * data item labels are the exception and may fall back to the created locale or become null.
 */
package com.ralnoro.bireport.models.localization.utils;

import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualPromptContainer;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.data.grouping.Group;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.export.Export;
import com.ralnoro.bireport.models.export.ExportProperty;
import com.ralnoro.bireport.models.expression.StringExpression;
import com.ralnoro.bireport.models.localization.LocString;
import com.ralnoro.bireport.models.localization.Locale;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.ColumnsChildInterface;
import com.ralnoro.bireport.models.table.Label;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.DynamicSpan;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.RichTextChildInterface;
import com.ralnoro.bireport.models.text.Span;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorSwitchLocales implements ReportElementVisitorInterface {

	/**
	 * Set by stop and reported by isStopped; visit itself does not read it.
	 */
	private boolean isStopped = false;
	/**
	 * Localized strings of the chosen locale, keyed "target.attribute" and filled once in the
	 * constructor.
	 */
	private Map<String, String> locStringHashMap = new HashMap<String, String>();
	/**
	 * Label-only strings of the report's created locale; stays null when there is no created
	 * locale or it is the same object as the chosen one, so callers must check for null.
	 */
	private Map<String, String> createdLocaleLocStringHashMap = null;
	private Locale locale = null;
	private List<LocString> locStrings;
	private List<LocString> createdLocaleLocStrings;

	public Locale getLocale() {
		return locale;
	}

	/**
	 * Maps a grouping name to the label of the GroupedItem seen for it; a later item with the same
	 * grouping overwrites the earlier one.
	 */
	private Map<String, String> groupedItemMap = new HashMap<String, String>();

	/**
	 * Builds both lookup maps up front, so every later visit is a plain map read.
	 */
	public VisitorSwitchLocales(SASReport report, String localeName) {
		locale = LocalizeUtils.findBestLocale(report, localeName);
		if (locale != null) {
			locStrings = locale.getLocStringList();
		}
		String createdLocaleName = report.getCreatedLocale();
		Locale createdLocale = null;
		if (Utils.isNotEmpty(createdLocaleName)) {
			createdLocale = LocalizeUtils.findBestLocale(report, createdLocaleName);
		}
		// Compared by reference, so the created-locale strings are loaded only when findBestLocale
		// returned a different Locale object.
		if ( null != createdLocale && locale != createdLocale ) {
			createdLocaleLocStrings = createdLocale.getLocStringList();
		}
		if (null != locStrings) {
			for (LocString loc : locStrings) {
				// A LocString with target "bi12" and attribute "label" is stored as "bi12.label";
				// with duplicate keys the later entry wins.
				locStringHashMap.put(String.format("%s.%s", loc.getTarget(), loc.getAttribute()), loc.getValue());
			}
		}
		if ( null != createdLocaleLocStrings && locale != createdLocale ) {
			createdLocaleLocStringHashMap = new HashMap<>();
			for (LocString loc : createdLocaleLocStrings) {
				// Only labels are kept, because only data item labels fall back to the created
				// locale.
				if ( "label".equals(loc.getAttribute()) ) {
					createdLocaleLocStringHashMap.put(String.format("%s.label", loc.getTarget()), loc.getValue());
				}
			}
		}
	}

	/**
	 * Null-safe so chained calls such as getParent(getParent(span)) yield null instead of throwing
	 * when a level is absent.
	 */
	private ReportElement getParent(ReportElement element) {
		if (element == null) {
			return null;
		}
		return element.getParent();

	}

	/**
	 * An empty created-locale label counts as absent and yields null.
	 */
	private String findOriginalLabel( AbstractDataItem item ) {
		String target = item.getName();
		String key = target + ".label";
		String value = createdLocaleLocStringHashMap.get(key);
		if ( "".equals(value) ) {
			value = null;
		}
		return value;
	}

	/**
	 * Unnamed elements use the wildcard target, so an unnamed image looks up "*.alternateText"; a
	 * named element whose name is null gets no replacement.
	 */
	private String consider(ReportElement element, String attribute) {

		String target = "*";
		if (element instanceof NamedElementInterface) {
			target = ((NamedElementInterface) element).getName();
		}
		if (target == null) {
			return null;
		}
		return lookup(target, attribute);
	}

	/**
	 * Empty values are treated as absent, so a LocString holding "" never blanks out existing
	 * text; with no locale nothing is ever found.
	 */
	private String lookup(String target, String attribute) {
		if (target == null || locale == null) {
			return null;
		}

		String key = target + "." + attribute;
		String reply = locStringHashMap.get(key);
		if (Utils.isNotEmpty(reply)) {
			return reply;
		}
		return null;
	}

	@Override
	public Continuation down(ReportElement element) {
		return element.welcome(this);
	}

	@Override
	public void stop() {
		isStopped = true;
	}

	@Override
	public boolean isStopped() {
		return isStopped;
	}

	@Override
	public Continuation visit(ReportElement element) {
		// Without a locale no lookup can succeed, so the traversal is told to stop.
		if (locale == null) {
			return Continuation.stop;
		}
		String className = element.getShortClassName();
		String replacement = null;

		// The branches are exclusive, so an element that is both a VisualElement and labeled only
		// gets the label and description handling.
		if (element instanceof VisualElement) {
			if ((replacement = consider(element, "label")) != null) {
				((VisualElement) element).setLabel(replacement);
			}
			if ((replacement = consider(element, "description")) != null) {
				((VisualElement) element).setDescription(replacement);
			}
		} else if (element instanceof AbstractDataItem) {
			AbstractDataItem el = (AbstractDataItem) element;
			// Data items are touched only when the chosen locale has a "name.label" entry, even an
			// empty one; if it is "" and the created locale says "Sales", the label becomes
			// "Sales", and if neither is non-empty the label is set to null.
			if ( isLocStringForDataItem(el) ) {
				replacement = consider(element,"label");
				if ( replacement == null && createdLocaleLocStringHashMap != null ) {
					replacement = findOriginalLabel(el);
				} 
				el.setLabel(replacement);
			}
		} else if (element instanceof LabeledElementInterface) {
			// Report, data source and in-memory resource labels are left unchanged.
			if ( !(element instanceof SASReport)
				&& !(element instanceof DataSource)
				&& !(element instanceof InMemoryResource)
				) {
				if ((replacement = consider(element, "label")) != null) {
					((LabeledElementInterface) element).setLabelAttribute(replacement);
				}
			}
		}
		// Both the short class name and the type must match, so a subclass reporting another short
		// name is skipped.
		if ("Image".equals(className) && element instanceof Image) {

			if ((replacement = consider(element, "alternateText")) != null) {
				((Image) element).setAlternateText(replacement);
			}
		}
		if ("VisualPromptContainer".equals(className) && element instanceof VisualPromptContainer) {

			if ((replacement = consider(element, "buttonText")) != null) {
				((VisualPromptContainer) element).setButtonText(replacement);
			}
		}
		if (element instanceof AbstractAction) {
			if ((replacement = consider(element, "tooltip")) != null) {
				((AbstractAction) element).setTooltip(replacement);
			}
		}
		if ("GroupedItem".equals(className) && element instanceof GroupedItem) {

			GroupedItem gi = (GroupedItem) element;
			groupedItemMap.put(gi.getGrouping(), gi.getLabel());
		}

		if (element instanceof Grouping) {
			processGrouping((Grouping) element);
		}

		if ("Text".equals(className) && element instanceof Text) {
			processText((Text) element);
		}
		if ("Title".equals(className) && element instanceof Title) {
			processTitle((Title) element);
		}

		if ("Table".equals(className) && element instanceof Table) {
			processTable((Table) element);
		}

		// Only the property keyed "coverPageText" is localized.
		if ( element instanceof ExportProperty ) {
			ExportProperty property = (ExportProperty) element;
			String key = property.getPropertyKey();
			String coverPageText = "coverPageText";
			if ( coverPageText.equals(key) ) {
				handleCoverPageText( property );
			}
		}
		return Continuation.next;
	}

	/**
	 * True even when the stored value is an empty string, since only a missing key counts as
	 * absent.
	 */
	private boolean isLocStringForDataItem( AbstractDataItem element ) {
		String target = element.getName();
		String key = target + ".label";
		return locStringHashMap.get(key) != null;
	}

	private void handleCoverPageText( ExportProperty property ) {
		// Assumes the property's parent is an Export; for destination d the string is looked up as
		// "d.CoverPageText".
		Export parent = (Export) property.getParent();
		String target = parent.getDestination();
		String replacement = lookup(target,"CoverPageText");
		if ( replacement != null ) {
			// turn literal "\n" sequences into line breaks
			replacement = replacement.replaceAll("\\\\n", "\n");
			property.setContent(replacement);
		}
	}

	/**
	 * n counts every columns child, not only Column ones, so the third child is looked up as
	 * "Column_3_label" under the table's name.
	 */
	private void processTable(Table table) {
		Columns columns = table.getColumns();
		if (columns != null) {
			List<ColumnsChildInterface> childList = columns.getColumnsList();
			int len = childList.size();
			for (int n = 0; n < len; n++) {
				ColumnsChildInterface child = childList.get(n);
				if (child instanceof Column) {
					Column column = (Column) child;
					Label label = column.getLabel();
					if (label != null) {
						String attribute = "Column_" + (n + 1) + "_label";
						// only a label made of a single string-data element is replaced
						List<RichTextChildInterface> riches = label.getList();
						if (riches.size() == 1) {
							RichTextChildInterface rich = riches.get(0);
							if (rich instanceof StringData) {
								String replacement = consider(table, attribute);
								if (replacement != null) {
									((StringData) rich).setText(replacement); // set
																				// contents
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Top-level spans are handled before paragraph spans.
	 */
	private void processTitle(Title title) {
		processTitleSpans(title);
		processTitleParagraphs(title);
	}

	private void processTitleSpans(Title title) {
		List<RichTextChildInterface> richElements = title.getRichTextElements();
		int pos = 1;
		for (RichTextChildInterface element : richElements) {
			// Dynamic spans are skipped and do not advance the position, so the first static span
			// is "Title Span 1" wherever it sits.
			if (element instanceof Span && !(element instanceof DynamicSpan)) {
				Span span = (Span) element;
				ReportElement parent = getParent(span);
				String subElement = "Title Span " + pos;
				String replacement = processSpan(parent, span, pos++, subElement);
				if (replacement != null) {
					// A match replaces the title's whole rich text list with a single Span holding
					// the text.
					title.setRichTextElementList(makeSimpleRichTextElementListFromSpan(replacement, true));
				}
			}
		}
	}

	private void processTitleParagraphs(Title title) {
		List<Paragraph> paragraphs = title.getParagraphList();
		int paragraphPosition = 1;
		for (Paragraph paragraph : paragraphs) {
			List<RichTextChildInterface> richElements = paragraph.getRichTextElements();
			int spanPosition = 1;
			for (RichTextChildInterface richElement : richElements) {
				if (richElement instanceof Span && !(richElement instanceof DynamicSpan)) {
					Span span = (Span) richElement;
					// Two levels up from the span; processSpan climbs one more before looking up
					// the name.
					ReportElement parent = getParent(getParent(span));
					String subElement = "Title Paragraph " + paragraphPosition + " Span " + spanPosition;
					String replacement = processSpan(parent, span, spanPosition++, subElement);
					if (replacement != null) {
						span.set(replacement);
					}
				}
			}
			paragraphPosition++;
		}
	}

	/**
	 * Returns the first match; a span with zero or one child looks up "subElement.*", while one
	 * with two text children tries "subElement.1" then "subElement.2", with the counter advancing
	 * only on StringData.
	 */
	private String processSpan(ReportElement element, Span span, int callerPos, String subElement) {
		List<RichTextChildInterface> deepRiches = span.getRichTextElements();
		boolean useStar = deepRiches.size() < 2;
		int pos = 1;
		for (RichTextChildInterface deepRich : deepRiches) {
			if (deepRich instanceof StringData) {
				ReportElement parent = element.getParent();
				String spanName = useStar ? "*" : ("" + pos++);
				String attribute = subElement + "." + spanName;
				String str = consider(parent, attribute);
				if (str != null) {
					return str;
				}
			}
		}
		return null;
	}

	private void processText(Text text) {
		List<Paragraph> ps = text.getParagraphList();
		int pos = 1;
		for (Paragraph p : ps) {
			List<RichTextChildInterface> riches = p.getRichTextElements();
			// Incremented after use, so the first paragraph is "P 1".
			String subElement = "P " + pos++;
			int r = 1;
			for (RichTextChildInterface rich : riches) {
				if (rich instanceof Span && !(rich instanceof DynamicSpan)) {
					Span span = (Span) rich;
					String subSubElement = subElement + " Span " + (r++);
					// For the second static span of the first paragraph holding one text child,
					// the key is "P 1 Span 2.*" under the name of the paragraph's parent.
					List<RichTextChildInterface> returnList = processTextSpan(p, span, pos, subSubElement);
					if (returnList != null) {
						span.set(returnList);
					}
				}
			}
		}
	}

	/**
	 * Builds a new child list: each StringData becomes a new StringData with the localized or
	 * original text, dynamic spans are kept as is, nested spans are rewritten recursively, and
	 * other child types are left out.
	 */
	private List<RichTextChildInterface> processTextSpan(ReportElement element, Span span, int callerPos,
			String subElement) {
		List<RichTextChildInterface> deepRiches = span.getRichTextElements();
		boolean useStar = deepRiches.size() < 2;
		int pos = 1;
		List<RichTextChildInterface> returnList = new ArrayList<RichTextChildInterface>();
		for (RichTextChildInterface deepRich : deepRiches) {
			if (deepRich instanceof StringData) {
				ReportElement parent = element.getParent();
				String spanName = useStar ? "*" : ("" + pos++);
				String attribute = subElement + "." + spanName;
				String str = consider(parent, attribute);
				if (str == null) {
					str = ((StringData) deepRich).getText();
				}
				returnList.add(new StringData(str));
			} else if (deepRich instanceof DynamicSpan) {
				returnList.add(deepRich);
			} else if (deepRich instanceof Span) {
				// Need to recurse
				Span nestedSpan = (Span) deepRich;
				// A nested span shares the position counter with its text siblings, e.g. "P 1 Span
				// 2.3", so its own text is looked up as "P 1 Span 2.3.*".
				String send = subElement + "." + pos++;
				List<RichTextChildInterface> nesting = processTextSpan(element, nestedSpan, callerPos, send);
				nestedSpan.set(nesting);
				returnList.add(nestedSpan);
			}
		}
		return returnList;
	}

	/**
	 * Group values are keyed by 1-based position under the grouping's name, e.g. the second group
	 * reads "grouping.2", and the other group reads "grouping.Other"; the existing expression is
	 * updated in place and set back.
	 */
	private void processGrouping(Grouping grouping) {
		List<Group> groups = grouping.getGroupList();
		int numGroups = groups.size();
		String replacement = null;

		for (int n = 0; n < numGroups; n++) {
			Group group = groups.get(n);

			Expression expression = group.getValueExpression();
			String target = grouping.getName();
			String attribute = (n + 1) + "";
			if ((replacement = lookup(target, attribute)) != null) {
				expression.setValueExpression(new StringExpression(replacement));
				group.setValueExpression(expression);
			}
		}
		// deal with other
		OtherGroup other = grouping.getOtherGroup();
		if (other != null) {
			Expression expression = other.getValueExpression();
			String target = grouping.getName();
			String attribute = "Other";
			if ((replacement = lookup(target, attribute)) != null) {
				expression.setValueExpression(new StringExpression(replacement));
				other.setValueExpression(expression);
			}

		}

	}

	/**
	 * Wraps the text in a Span when wantSpan is true, otherwise in a bare StringData.
	 */
	private List<RichTextChildInterface> makeSimpleRichTextElementListFromSpan(String str, boolean wantSpan) {
		List<RichTextChildInterface> list = new ArrayList<RichTextChildInterface>();
		if (wantSpan) {
			list.add(new Span(str));
		} else {
			list.add(new StringData(str));
		}
		return list;
	}
}
