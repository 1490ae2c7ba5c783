/*
 * Models a report table element that holds data and can be shown as a plain grid or a summarized
 * view, along with its columns, summary and label children. The element converts to and from a
 * RomTable bean through makeRomBean/fillRomBean and loadFromRomBean, and it duplicates itself
 * through deepElementCopy/fillDeepCopy. Each of these paths first delegates to the superclass and
 * then handles this class's own settings and the three child kinds. The child setters keep each
 * child's parent link pointing at this table, and both conversion and copying attach children
 * through those setters.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.MultipleDataVisualElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomColumns;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.rom.table.RomSummary;
import com.ralnoro.bireport.models.rom.table.RomTable;
import com.ralnoro.bireport.models.text.StringData;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A hierarchical layout element that is used to contain a data frame. This
 * element tells the layout engine that a two dimensional array of data is to
 * be displayed. The visual representation may be in the form of a simple data
 * matrix or be a more sophisticated summarized representation of that data.
 */
public class Table extends MultipleDataVisualElement implements
		InternallyReferringInterface {

	private String presentation;

	public String getPresentation() {
		return this.presentation;
	}

	public void setPresentation(String presentation) {
		this.presentation = presentation;
	}

	/**
	 * Nullable so bean conversion and deep copy can carry "unset" through unchanged; those paths
	 * use the Integer accessors, while layout callers get the int form through coerce.
	 */
	private Integer frozenColumnCount;

	public Integer getFrozenColumnCountAsInteger() {
		return this.frozenColumnCount;
	}

	public void setFrozenColumnCount(Integer frozenColumnCount) {
		this.frozenColumnCount = frozenColumnCount;
	}

	public int getFrozenColumnCount() {
		return coerce(this.frozenColumnCount);
	}

	public void setFrozenColumnCount(int frozenColumnCount) {
		this.frozenColumnCount = frozenColumnCount;
	}

	/**
	 * Kept as a nullable Boolean for the same reason; conversion and copy read
	 * isDisabledAsBoolean, not the coerced isDisabled.
	 */
	private Boolean disabled;

	public Boolean isDisabledAsBoolean() {
		return this.disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isDisabled() {
		return coerce(this.disabled);
	}

	/**
	 * The accessor lets the child list reach the label list of any Table passed to it by casting
	 * the element and calling getLabels.
	 */
	private List<Label> labelList = new ChildElementList<Label>(this,
			Table.class, new ChildElementListAccessor() {
				public List getChildList(ReportElement otherElement) {
					return ((Table) otherElement).getLabels();
				}
			});

	private Columns _columns = null;
	private Summary _summary = null;

	private String _replicate;
	private String _stylePrecedence;
	private String _defaultDataType;

	private Length _cellSpacing = null;
	private Length _cellPadding = null;

	/**
	 * Holds either null or a tag accepted by ColumnSizing, because the validating setter is the
	 * only writer.
	 */
	private String columnSizing;

	public String getColumnSizing() {
		return this.columnSizing;
	}

	public void setColumnSizing(String columnSizing) {
		// Non-lenient by default, so bean loading and deep copy, which both call this overload,
		// validate the value.
		setColumnSizing(columnSizing, false);
	}

	public void setColumnSizing(String columnSizing, boolean lenient) {
		// Null is accepted and clears the setting; only a non-null value must match a tag.
		if (columnSizing != null
						&& !ColumnSizing.matchesKey(columnSizing)) {
					// On an unknown value such as "fit", the key, the value, the list "dataWidth,
					// autoFill" and the lenient flag are passed on, and the field keeps its
					// previous value.
					reportInvalidArgument(
							"bireport.models.table.table.columnSizing.fmt",
							columnSizing, ColumnSizing.list(), lenient);
				}
				else {
					// Reached for null or an exact, case-sensitive tag match such as "autoFill".
					this.columnSizing = columnSizing;
		}
	}

	public static enum ColumnSizing {
		SIZING_DATA_WIDTH("dataWidth"), SIZING_AUTO_FILL("autoFill");

		private String tag;

		ColumnSizing(String key) {
			this.tag = key;
		}

		public String getTag() {
			return this.tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Joins the tags in declaration order with ", ", giving "dataWidth, autoFill", for use in
		 * the invalid-value message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (ColumnSizing dt : ColumnSizing.values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Uses a case-sensitive linear match on tag; "AutoFill" or null both yield null because no
		 * tag equals them.
		 */
		public static ColumnSizing lookup(String tag) {
			for (ColumnSizing columnSizing : values()) {
				if (columnSizing.tag.equals(tag)) {
					return columnSizing;
				}
			}
			return null;
		}
	}

	/**
	 * Children are visited only when the superclass returns next, and then in the order columns,
	 * summary, labels. Only a stop from a child ends the walk early; any other value from down
	 * lets it carry on.
	 */
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		if (_columns != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(_columns)) {
			return ReportElementVisitorInterface.Continuation.stop;
		}
		if (_summary != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(_summary)) {
			return ReportElementVisitorInterface.Continuation.stop;
		}
		for (Label q : labelList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.ReportElementInterface#makeRomBean(com.ralnoro.bireport
	 * .models.names.BeanElementDictionary)
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

		// if the bean was previously created, just return it
		// instead of creating a new one
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomTable newTableBean = new RomTable();

		fillRomBean(newTableBean, dictionary);
		return newTableBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The superclass fills the shared fields first; this method then adds only the table's own
		// settings and children.
		super.fillRomBean(createdBean, dictionary);
		RomTable bean = (RomTable) createdBean;

		// Converts the Length fields with LengthUtils and passes null through as null.
		bean.setCellPadding(LengthUtils.convertFromLength(_cellPadding));
		bean.setCellSpacing(LengthUtils.convertFromLength(_cellSpacing));
		bean.setDefaultDataType(getDefaultDataType());
		bean.setReplicate(getReplicate());
		bean.setStylePrecedence(getStylePrecedence());

		bean.setPresentation(getPresentation());
		bean.setColumnSizing(getColumnSizing());
		// Passes the nullable forms so an unset value stays null in the bean instead of turning
		// into a coerced default.
		bean.setFrozenColumnCount(getFrozenColumnCountAsInteger());
		bean.setDisabled(isDisabledAsBoolean());

		// Converts each child with the same dictionary, so a child already turned into a bean is
		// reused through its own makeRomBean lookup.
		if (_summary != null)
			bean.setSummary((RomSummary) _summary
					.makeRomBean(dictionary));
		if(_columns!=null)
			bean.setColumns(
				 (RomColumns) ((Columns) _columns)
						.makeRomBean(dictionary));
		// Builds a new list in label order; the bean never holds this table's live list.
		List<RomLabel> listRomLabel = new ArrayList<RomLabel>();
		for (Iterator iLabel = this.getLabels().iterator(); iLabel.hasNext();) {
			RomLabel childRomLabel = (RomLabel) ((Label) iLabel.next())
					.makeRomBean(dictionary);
			listRomLabel.add(childRomLabel);
		}
		bean.setLabels(listRomLabel);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ralnoro.bireport.models.ReportElementInterface#loadFromRomBean(com.ralnoro
	 * .bireport.models.rom.iface.RomReportElementInterface,
	 * com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		// Superclass state is restored before the children are attached below.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomTable bean = (RomTable) romBean;

		// Builds a new Length from the bean's magnitude and unit name, so the element and the bean
		// do not share one object.
		if (bean.getCellPadding() != null)
			this.setCellPadding(new Length(bean.getCellPadding().getMagnitude(),
					bean.getCellPadding().getUnitName()));
		if (bean.getCellSpacing() != null)
			this.setCellSpacing(new Length(bean.getCellSpacing().getMagnitude(),
					bean.getCellSpacing().getUnitName()));
		this.setDefaultDataType(bean.getDefaultDataType());
		this.setReplicate(bean.getReplicate());
		this.setStylePrecedence(bean.getStylePrecedence());

		this.setPresentation(bean.getPresentation());
		// Goes through the non-lenient setter, so a tag in the bean that ColumnSizing does not
		// know is reported instead of stored.
		this.setColumnSizing(bean.getColumnSizing());
		this.setFrozenColumnCount(bean.getFrozenColumnCountAsInteger());
		this.setDisabled(bean.isDisabledAsBoolean());

		RomSummary beanSummary = bean.getSummary();
		if (beanSummary != null) {
			// Builds each child with ReportElementFactory and the shared map, then attaches it
			// through the setter, which sets its parent to this table.
			setSummary((Summary) ReportElementFactory.makeReportElement(
					beanSummary, beanToElementMap));
		}

		RomColumns beanColumns = (RomColumns) bean.getColumns();
		if(beanColumns!=null)
			setColumns((Columns) ReportElementFactory.makeReportElement(
					beanColumns, beanToElementMap));

		List romLabels = bean.getLabels();
		// Converted labels are appended after any labels the list already holds; a null bean list
		// leaves the labels untouched.
		if (romLabels != null)
			for (Iterator iLabel = romLabels.iterator(); iLabel.hasNext();) {
				this.getLabels()
						.add(
								(Label) ReportElementFactory.makeReportElement(
										(RomReportElementInterface) iLabel
												.next(), beanToElementMap));
			}

		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// Creates the instance here and leaves the filling to fillDeepCopy, which works on a
		// duplicate supplied by the caller.
		Table duplicate = new Table();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		Table duplicate = (Table) super.fillDeepCopy(copyArtifacts,
				duplicateElement);

		// Copies each Length into a new object, so changing a copy's padding or spacing does not
		// affect the original.
		if (this.getCellPadding() != null)
			duplicate.setCellPadding(new Length(this.getCellPadding()
					.getMagnitude(), this.getCellPadding().getUnitName()));
		if (this.getCellSpacing() != null)
			duplicate.setCellSpacing(new Length(this.getCellSpacing()
					.getMagnitude(), this.getCellSpacing().getUnitName()));
		duplicate.setDefaultDataType(this.getDefaultDataType());
		duplicate.setReplicate(this.getReplicate());
		duplicate.setStylePrecedence(this.getStylePrecedence());

		duplicate.setPresentation(this.getPresentation());
		duplicate.setColumnSizing(this.getColumnSizing());
		duplicate.setFrozenColumnCount(this.getFrozenColumnCountAsInteger());
		duplicate.setDisabled(this.isDisabledAsBoolean());

		// Children are deep-copied with the same copyArtifacts and attached through the setters,
		// which give them the duplicate as parent.
		if (_summary != null)
			duplicate
					.setSummary((com.ralnoro.bireport.models.table.Summary) _summary
							.deepCopy(copyArtifacts));
		if (this.getColumns() != null)
			duplicate
					.setColumns((com.ralnoro.bireport.models.table.Columns) this
							.getColumns().deepCopy(copyArtifacts));
		// Labels are appended to the duplicate's list in their original order.
		for (Iterator iEl = this.getLabels().iterator(); iEl.hasNext();) {
			duplicate
					.getLabels()
					.add((Label) ((Label) iEl.next())
							.deepCopy(copyArtifacts));
		}

		return duplicate;
	}

	/**
	 * Get the replication instructions.
	 */
	public String getReplicate() {
		return _replicate;
	}

	/**
	 * 
	 * Set the replication instructions.
	 */
	public void setReplicate(String replicate) {
		_replicate = replicate;
	}

	/**
	 * 
	 * Return the style precedence value.
	 */
	public String getStylePrecedence() {
		return _stylePrecedence;
	}

	/**
	 * 
	 * Set the style precedence.
	 */
	public void setStylePrecedence(String stylePrecedence) {
		_stylePrecedence = stylePrecedence;
	}

	/**
	 * Get the cell spacing.
	 */
	public Length getCellSpacing() {
		return _cellSpacing;
	}

	/**
	 * 
	 * Set the cell spacing for this table.
	 */
	public void setCellSpacing(Length cellSpacing) {
		_cellSpacing = cellSpacing;
	}

	/**
	 * 
	 * Get the cell padding for this table.
	 */
	public Length getCellPadding() {
		return _cellPadding;
	}

	/**
	 * 
	 * Set the cell padding.
	 */
	public void setCellPadding(Length cellPadding) {
		_cellPadding = cellPadding;
	}

	/**
	 * 
	 * returns the collection of labels that this Table has as children
	 * elements. This Table can have its .columns and .summary children as well,
	 * but the getChildren(), in general, might be something different than
	 * getColumns()+getSummary()+getLabels()
	 */
	public List<Label> getLabels() {
		return this.labelList;
	}

	/**
	 * Get the column list.
	 */
	public Columns getColumns() {
		return _columns;
	}

	public void setColumns(Columns columns) {
		// Detaches the current columns first. If their parent is some other table, that table's
		// field is also cleared by calling setColumns(null) on it. The parent is nulled before
		// that call, so the nested call takes only the plain detach branch and does not recurse
		// again. This branch assumes any other parent is a Table.
		if (_columns != null) {
			if (_columns.getParent() != this && _columns.getParent() != null) {
				Table table = (Table) _columns.getParent();
				_columns.setParent((ReportElement) null);
				table.setColumns(null);
			}
			_columns.setParent((ReportElement) null);
		}
		_columns = columns;
		if (_columns != null) {
			_columns.setParent(this);
		}
	}

	/**
	 * Always returns the fixed value "2D".
	 */
	public String getTableType() {
		return "2D";
	}

	/**
	 * Returns null when there is no effective data. Otherwise it returns a new Label whose only
	 * rich-text element is a StringData holding the variable name; for example "Region" gives a
	 * label reading Region. The label is not added to this table's label list here.
	 */
	Label getVariableLabel(String variableName) {
		final DataDefinition reportData = getEffectiveData();
		if (reportData == null) {
			return null;
		}

		final Label label = new Label();

		// Create RichTextElements and StringData
		final StringData sd = new StringData();
		sd.setText(variableName);

		// Connect the two objects
		label.getRichTextElements().add(sd);

		return label;
	}

	// get the data type set in the reportSpec
	public String getDefaultDataType() {
		return _defaultDataType;
	}

	// set the defaultDataType
	public void setDefaultDataType(String defaultDataType) {
		_defaultDataType = defaultDataType;
	}

	/**
	 * Returns the {@link Column} elements found in the list of
	 * {@link #getColumns()}.
	 */
	public List getColumnElements() {
		// Always returns a new list that is empty when there are no columns or the column list is
		// empty; entries of any other type are skipped.
		List outElements = new ArrayList();
		Columns columns = getColumns();
		if (columns != null && !(Utils.isEmpty(columns.getColumnsList()))) {
			Iterator columnItor = columns.getColumnsList().iterator();
			while (columnItor.hasNext()) {
				Object columnCandidate = columnItor.next();
				if (columnCandidate instanceof Column) {
					outElements.add(columnCandidate);
				}
			}
		}
		return outElements;
	}

	@Override
	public List getChildren() {
		// Appends to the superclass's children in the order columns, labels, summary.
		List children = super.getChildren();
		Utils.appendToList(children, _columns);
		Utils.appendToList(children, labelList);
		Utils.appendToList(children, _summary);
		return children;
	}

	public void setLabels(List labels) {
		// Replaces the contents instead of the list object, so the child list created at
		// construction is kept; null leaves it empty.
		labelList.clear();
		if (labels != null) {
			labelList.addAll(labels);
		}
	}

	public Summary getSummary() {
		return _summary;
	}

	public void setSummary(Summary summary) {
		// Clears the old summary's parent before replacing it, so the old summary no longer points
		// at this table.
		if (_summary != null) {
			_summary.setParent((ReportElement) null);
		}
		_summary = summary;
		if (_summary != null) {
			_summary.setParent((ReportElement) this);
		}
	}
}
