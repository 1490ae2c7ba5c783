/*
 * Walks a report element tree as a visitor and gathers translatable text as lines of the form
 * "target.Class.attribute = value". visit() inspects each element and appends candidate lines to a
 * shared list, either directly or through the text, title, table, grouping and cover-page helpers.
 * Data item labels go to a separate unused list when LocalizeUtils.findExposedDataItems did not
 * report the item. Composite member references are gathered during the walk and applied in
 * getStrings(), which removes every line whose first dot-separated token matches one of them.
 */
package com.ralnoro.bireport.models.localization.utils;

import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualPromptContainer;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.NavigationAction;
import com.ralnoro.bireport.models.composite.CompositeMember;
import com.ralnoro.bireport.models.composite.CompositeVisual;
import com.ralnoro.bireport.models.data.grouping.Group;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.grouping.OtherGroup;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.source.GroupedItem;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.export.Export;
import com.ralnoro.bireport.models.export.ExportProperty;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class VisitorFindLocalizationCandidates implements ReportElementVisitorInterface {

	private boolean isStopped = false;
	/**
	 * Names of data items the report exposes, computed once in the constructor; a data item label
	 * line goes to strings only when the item's name is in this list.
	 */
	private List<String> dataItemsInUse;
	private boolean includeExtras = true;
	/**
	 * When true, a data item without a label uses its external reference as the value instead of
	 * an empty string.
	 */
	private boolean retainXref = false;

	
	private List<String> strings = new ArrayList<String>();
	private List<String> unusedStrings = new ArrayList<String>();

	/**
	 * Maps a grouping name to the label of the GroupedItem that refers to it; it is filled during
	 * the walk, so a Grouping only finds its label if that GroupedItem was visited first.
	 */
	private Map<String, String> groupedItemMap = new HashMap<String, String>();
	private Set compositeMemberReferences = new LinkedHashSet();

	/**
	 * Lines for filtered elements are silently dropped. A null element is never filtered, so
	 * grouping lines always pass.
	 */
	private void addCandidate(ReportElement element, String str) {
		if (!filterSpuriousItem(element))
			strings.add(str);
	}

	public VisitorFindLocalizationCandidates(SASReport report, boolean retainXref) {
		this.retainXref = retainXref;
		dataItemsInUse = LocalizeUtils.findExposedDataItems(report);
	}

	private ReportElement getParent(ReportElement element) {

		if (element == null)
			return null;
		
		return element.getParent();
	}

	private ReportElement getGrandParent(ReportElement element) {
		return getParent(getParent(element));
	}

	/**
	 * Unnamed elements get "*" as the target, so an unnamed Image with alternate text "Logo"
	 * yields "*.Image.alternateText = Logo". A null value adds nothing.
	 */
	private void consider(ReportElement element, String attribute, String value) {

		String target = "*";

		if (element instanceof NamedElementInterface)
			target = ((NamedElementInterface) element).getName();

		if (value != null) {

			String shortClassName = element.getShortClassName();
			String str = target + "." + shortClassName + "." + attribute + " = " + value;

			addCandidate(element, str);
		}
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

	/**
	 * Returns the internal list itself, after removing lines that belong to composite member
	 * references. Calling it therefore changes the list and should happen only after the walk has
	 * finished.
	 */
	public List<String> getStrings() {
		
		if (compositeMemberReferences.size() > 0)
			stripCompositeMemberReferences();
		
		return strings;
	}

	public List<String> getUnusedStrings() {
		return unusedStrings;
	}

	@Override
	public Continuation visit(ReportElement element) {

		String className = element.getShortClassName();

		// default stuff
		if (element instanceof VisualElement) {

			// The label and description are checked separately, so an element can add up to two
			// lines here.
			consider(element, "label", ((VisualElement) element).getLabelAttribute());
			consider(element, "description", ((VisualElement) element).getDescription());


		} else if (element instanceof AbstractDataItem) {

			AbstractDataItem di = ((AbstractDataItem) element);
			className = di.getShortClassName();

			if (includeExtras) {

				String label = di.getLabel();
				String name = di.getName();
				String xref = di.getExternalReference();

				// compute parent string
				String extra = "";
				String str;
				// For example, a data item named "x" whose grandparent is a DataSource labeled
				// "Sales", and whose xref is "r1", gets the suffix "_Sales_r1" before dots are
				// replaced. The suffix stays empty when the grandparent is not a DataSource.
				ReportElement grandparent = getGrandParent(di);
				if (grandparent instanceof DataSource) {
					extra = "_" + ((DataSource) grandparent).getLabel();
					if (xref != null) {
						extra += "_" + xref;
					}
				}
				
				extra = LocalizeUtils.replaceDots(extra);

				if (label != null)
					str = label;
				else {
					if (retainXref)
						str = xref;
					else
						str = "";
				}

				String entry = name + "." + className + extra + "." + "label = " + str;

				// Unused items skip addCandidate, so they are not checked by filterSpuriousItem.
				if (dataItemsInUse.contains(name))
					addCandidate(element, entry);
				else
					unusedStrings.add(entry);
					
					

			} else {
				consider(element, "label", di.getLabel());
			}
			
		} else if (element instanceof LabeledElementInterface && !(element instanceof SASReport)
				&& !(element instanceof DataSource) && !(element instanceof InMemoryResource)) {

			String label = ((LabeledElementInterface) element).getLabelAttribute();
			consider(element, "label", label);

		}
		// special media stuff
		if ("Image".equals(className) && element instanceof Image) {
			consider(element, "alternateText", ((Image) element).getAlternateText());
		}

		// special visual stuff
		if ("VisualPromptContainer".equals(className) && element instanceof VisualPromptContainer) {
			consider(element, "buttonText", ((VisualPromptContainer) element).getButtonText());
		}

		// special action model stuff
		if (element instanceof AbstractAction) {
			consider(element, "tooltip", ((AbstractAction) element).getTooltip());
			
		}


		// special data source stuff
		if ("GroupedItem".equals(className) && element instanceof GroupedItem) {
			GroupedItem gi = (GroupedItem) element;
			groupedItemMap.put(gi.getGrouping(), gi.getLabel());

		}

		if (element instanceof Grouping) {
			processGrouping((Grouping) element, strings);
		}

		if ("Text".equals(className) && element instanceof Text) {
			processText((Text) element, strings);

		}

		if ("Title".equals(className) && element instanceof Title) {
			processTitle((Title) element, strings);

		}

		// Table stuff
		if ("Table".equals(className) && element instanceof Table) {
			processTable((Table)element, strings);
		}
		
		// Export cover page text
		if ( element instanceof ExportProperty ) {
			ExportProperty property = (ExportProperty) element;
			String key = property.getPropertyKey();
			String coverPageText = "coverPageText";
			// Only the export property keyed "coverPageText" is localized; other export properties
			// are ignored.
			if ( coverPageText.equals(key)) {
				handleCoverPageText(property);
			}
		}
		
		
		// remember composite member references so their strings can be stripped later
		if ( element instanceof CompositeMember) {
			String ref = ((CompositeMember)element).getReference();
			compositeMemberReferences.add(ref);
		}


		return Continuation.next;
	}

	private void handleCoverPageText(ExportProperty property) {
		// The line is keyed by the parent export's destination instead of an element name; no line
		// is added when that destination is null.
		String destination = ((Export)property.getParent()).getDestination();
		if ( destination != null) {
			String content = property.getContent();
			String str = destination + "." + "report.CoverPageText" + " = " + content;
			addCandidate(property, str);
		}	
	}


	private void processTable(Table table, List<String> strings) {
		Columns columns = table.getColumns();
		if ( columns != null) {
			List<ColumnsChildInterface> childList = columns.getColumnsList();
			int len = childList.size();
			for ( int n = 0; n < len; n++ ) {
				ColumnsChildInterface child = childList.get(n);
				if ( child instanceof Column ) {
					Column column = (Column) child;
					Label label = column.getLabel();
					if ( label != null) {
						// The column number comes from the position in the full child list, so
						// non-Column children still advance it. For example, a Column at index 2
						// gets "Column_3_label".
						String attribute = "Column_" + (n+1) + "_label";
						List<RichTextChildInterface> riches = label.getList();
						// Only a label made of exactly one plain StringData is offered; rich or
						// multi-part labels are skipped.
						if ( riches.size() == 1) {
							RichTextChildInterface rich = riches.get(0);
							if ( rich instanceof StringData) {
								String value = ((StringData)rich).getText();
								consider(table, attribute, value);
							}
						}
					}
				}
			}
		}
	}

	private void processTitle(Title title, List<String> strings) {

		// process spans
		processTitleSpans(title, strings);

		// process paragraphs
		processTitleParagraphs(title, strings);

	}

	private void processTitleSpans(Title title, List<String> strings) {
		List<RichTextChildInterface> richElements = title.getRichTextElements();

		int pos = 1;
		for (RichTextChildInterface richElement : richElements) {

			if (richElement instanceof Span && !(richElement instanceof DynamicSpan)) {
				Span span = (Span) richElement;
				// processSpan files its lines under the parent of the element it receives, so here
				// they go under the title's parent.
				ReportElement parent = getParent(span);
				String subElement = "Title Span " + (pos++);
				processSpan(parent, span, strings, subElement);
			}
		}
	}

	private void processTitleParagraphs(Title title, List<String> strings) {

		List<Paragraph> paragraphs = title.getParagraphList();

		int paragraphPosition = 1;
		for (Paragraph paragraph : paragraphs) {

			List<RichTextChildInterface> richElements = paragraph.getRichTextElements();

			int spanPosition = 1;
			for (RichTextChildInterface richElement : richElements) {
				if (richElement instanceof Span && !(richElement instanceof DynamicSpan)) {

					Span span = (Span) richElement;
					// Spans inside a paragraph are two levels below the title, so going up twice
					// gives the same element as in processTitleSpans and keeps both kinds of title
					// lines under one target.
					ReportElement parent = getParent(getParent(span));
					// For example, the second plain span in the first paragraph is named "Title
					// Paragraph 1 Span 2". Dynamic spans do not advance the counter.
					String subElement = "Title Paragraph " + paragraphPosition + " Span " + spanPosition++;
					processSpan(parent, span, strings, subElement);
				}
			}
			paragraphPosition++;
		}
	}

	private void processText(Text text, List<String> strings) {

		List<Paragraph> ps = text.getParagraphList();
		int pos = 1;
		for (Paragraph p : ps) {

			List<RichTextChildInterface> riches = p.getRichTextElements();
			// The paragraph counter advances even for paragraphs that contain no plain span, so
			// the numbering follows the paragraph's position.
			String subElement = "P " + (pos++);

			int r = 1;
			for (RichTextChildInterface rich : riches) {

				if (rich instanceof Span && !(rich instanceof DynamicSpan)) {

					Span span = (Span) rich;
					String subSubElement = subElement + " Span " + (r++);

					// Passing the paragraph makes processSpan file the line under the paragraph's
					// parent.
					processSpan(p, span, strings, subSubElement);
				}
			}
		}
	}

	private void processSpan(ReportElement element, Span span, List<String> strings, String subElement) {

		List<RichTextChildInterface> deepRiches = span.getRichTextElements();

		// A span with fewer than two children uses "*" for its text. For example, one StringData
		// "Hello" under "P 1 Span 2" becomes attribute "P 1 Span 2.*", while two StringData
		// children become ".1" and ".2".
		boolean useStar = deepRiches.size() < 2;

		int pos = 1;
		for (RichTextChildInterface deepRich : deepRiches) {

			if (deepRich instanceof StringData) {

				ReportElement parent = element.getParent();
				String spanName = useStar ? "*" : (pos++)+"";
				String text = ((StringData) deepRich).getText();
				String attribute = subElement + "." + spanName;
				consider(parent, attribute, text);

			} else if (deepRich instanceof Span && !(deepRich instanceof DynamicSpan)) {

				// A nested span always takes a numbered position, even when useStar is set, and
				// the recursion keeps the same element, so nested text stays under the same target
				// with a longer attribute path.
				String send = subElement + "." + (pos++);
				processSpan(element, (Span) deepRich, strings, send);
			}
		}
	}

	private void processGrouping(Grouping grouping, List<String> strings) {

		List<Group> groups = grouping.getGroupList();
		int numGroups = groups.size();

		// An empty string is used when no GroupedItem label was recorded for this grouping, which
		// yields "Group_".
		String groupedItemName = findGroupedItemName(grouping);

		for (int n = 0; n < numGroups; n++) {

			Group group = groups.get(n);
			Expression expression = group.getValueExpression();

			if (expression != null) {

				String otherString = expression.getValue();
				String value = stripApostrophes(otherString);
				String attribute = (n + 1) + "";
				String name = grouping.getName();
				String groupinfo = includeExtras ? "Group_" + groupedItemName : "Group";
				// For example, grouping "g1" with grouped item label "Region" and first group
				// value "'East'" gives "g1.Group_Region.1 = East".
				String entry = name + '.' + groupinfo + "." + attribute + " = " + value;

				addCandidate(null, entry);

			}
		}

		// The catch-all group uses the locator "Other" instead of a number.
		OtherGroup other = grouping.getOtherGroup();
		if (other != null) {
			Expression expression = other.getValueExpression();

			if (expression != null) {

				String otherString = expression.getValue();
				String value = stripApostrophes(otherString);

				String locator = "Other";
				String name = grouping.getName();
				String groupinfo = includeExtras ? "Group_" + groupedItemName : "Group";
				String entry = name + '.' + groupinfo + "." + locator + " = " + value;

				addCandidate(null, entry);

			}
		}

	}

	private String findGroupedItemName(Grouping grouping) {
		String name = grouping.getName();
		String label = groupedItemMap.get(name);
		if (label != null)
			return label;
		return "";
	}

	/**
	 * Removes the first and last characters whatever they are, so "'A'" becomes "A". Null values
	 * and strings shorter than two characters are returned unchanged.
	 */
	private String stripApostrophes(String string) {

		if (string != null && string.length() >= 2) {

			int length = string.length();
			return string.substring(1, length - 1);
		}

		return string;
	}

	// true for elements whose strings should not be offered for localization
	private boolean filterSpuriousItem(ReportElement element) {

		if (element == null)
			return false;
		
		if (element instanceof VisualContainer) {

			EditorProperties props = ((VisualContainer) element).getEditorProperties();

			if (props == null)
				return false;

			// Only the first "visualType" property decides; layout and composite subcontainers are
			// excluded, and any other type is kept.
			for (EditorProperty prop : props.getEditorPropertyList()) {
				if ("visualType".equals(prop.getPropertyKey())) {
					String value = prop.getValue();
					return "LAYOUT_CONTAINER".equals(value) || "COMPOSITE_SUBCONTAINER".equals(value);
				}
			}

			return false;
		} 
		else if (element instanceof NavigationAction) {
			return true;
		} else if ( element instanceof GeneratedDataItem && ((GeneratedDataItem)element).getLabel() == null ) {
			return true;
		}
		else if ( element instanceof CompositeVisual ) {
			return true;
		}
		else {
			return false;
		}
	}
	
	private void stripCompositeMemberReferences() {
		
		int numString = strings.size();
		
		// Iterates backward so that removing an entry does not shift the indices still to be
		// visited.
		for ( int n = numString-1; n >= 0; n--) {
			String str = strings.get(n);
			
			// Lines with "*" as their target only match a reference of "*". A name that itself
			// contains a dot is compared only up to its first dot.
			int pos = str.indexOf('.');
			if ( pos >= 0) {
				String index = str.substring(0, pos);
				if (compositeMemberReferences.contains(index))
					strings.remove(n);
			}
		}
	}
}
