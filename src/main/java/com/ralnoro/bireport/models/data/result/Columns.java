/*
 * Holds an ordered list of result columns and carries it through validation, visiting, ROM-bean
 * conversion and deep copying. The list is a ChildElementList bound to this element, and the
 * setters and add change that one list instead of replacing it. Conversion builds a RomColumns
 * bean from each column's own bean. Loading appends columns built by ReportElementFactory, and
 * deep copy appends each column's deepCopy.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractResultColumn;
import com.ralnoro.bireport.models.rom.data.result.RomColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Defines report table columns.
 */
public class Columns extends ReportElement implements ReportElementListInterface<AbstractResultColumn>, SemanticValidationInterface {

	/**
	 * The anonymous accessor returns the column list of a given Columns element and is handed to
	 * ChildElementList together with this owner and the class.
	 */
	private List<AbstractResultColumn>	resultColumnList	= new ChildElementList<>(this, Columns.class, new ChildElementListAccessor() {
																	@Override
																	public List getChildList(ReportElement otherElement) {
																		return ((Columns) otherElement).getResultColumnList();
																	}
																});

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Verify column names are present and unique
		Set<String> names = new HashSet<>();
		// Names are checked in list order, so for columns named a, b, a the third gives one
		// duplicate warning on this Columns with name a. A null name is warned about on the column
		// itself and is not recorded.
		for (AbstractResultColumn column : resultColumnList) {
			String name = column.getColumnName();
			if (name == null) {
				sve.warnFromResource(column, "semantics.Columns.colnameMissing.txt");
			} else if (names.contains(name)) {
				sve.warnFromResource(this, "semantics.Columns.duplicateColname.fmt", name);
			} else {
				names.add(name);
			}
		}
		// An empty list gives no loop warnings, so it is reported separately through sve.empty.
		if (resultColumnList.size() == 0) {
			sve.empty(this);
		}
	}

	/**
	 * Default constructor.
	 */
	public Columns() {
	}

	/*----------------------------------------------------------*/
	/* Override of ReportElement */
	/*----------------------------------------------------------*/

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
		// The element's own visit runs first, and any continuation other than next is returned at
		// once with no column visited.
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		for (AbstractResultColumn q : resultColumnList) {
			// Only stop ends the walk early; any other result moves on to the next column, and
			// next is returned after the last one.
			c = v.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop) {
				return c;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already converted under this key gets back the same bean instead of a second
		// one.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomColumns newColumnsBean = new RomColumns();
		fillRomBean(newColumnsBean, dictionary);
		return newColumnsBean;
	}

	/**
	 * Fills a given ROM bean from this element's properties.
	 * 
	 * @param dictionary
	 *        keeps track of all identity-sensitive elements
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomColumns bean = (RomColumns) createdBean;

		// A fresh list is set on the bean, each entry coming from the column's own makeRomBean
		// with the same dictionary.
		List<RomAbstractResultColumn> listRomAbstractResultColumn = new ArrayList<>();
		for (AbstractResultColumn element : getResultColumnList()) {
			listRomAbstractResultColumn.add((RomAbstractResultColumn) element.makeRomBean(dictionary));
		}
		bean.setResultColumnList(listRomAbstractResultColumn);
	}

	/**
	 * Fills this model element's properties from a given ROM bean.
	 * 
	 * @param romBean
	 *        from which properties are read
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomColumns bean = (RomColumns) romBean;

		List<AbstractResultColumn> listAbstractResultColumn = getResultColumnList();
		List<RomAbstractResultColumn> listRomAbstractResultColumn = bean.getResultColumnList();

		// Columns are appended to whatever the list already holds; a null list in the bean adds
		// nothing.
		if (listRomAbstractResultColumn != null && listAbstractResultColumn != null) {
			for (RomAbstractResultColumn childRomCol : listRomAbstractResultColumn) {
				listAbstractResultColumn.add((AbstractResultColumn) ReportElementFactory.makeReportElement(childRomCol, beanToElementMap));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Columns duplicate = new Columns();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Columns duplicate = (Columns) super.fillDeepCopy(copyArtifacts, duplicateElement);

		for (Object subEl : getResultColumnList()) {
			AbstractResultColumn nextColumn = (AbstractResultColumn) subEl;
			duplicate.getResultColumnList().add((AbstractResultColumn) nextColumn.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	/*----------------------------------------------------------*/
	/* Property Accessors */
	/*----------------------------------------------------------*/

	public List<AbstractResultColumn> getResultColumnList() {
		return resultColumnList;
	}

	public void setResultColumnList(List<AbstractResultColumn> resultColumnList) {
		// Passing in the list this element already holds returns early, because clearing it first
		// would empty the source before it is copied.
		if (this.resultColumnList == resultColumnList) {
			return;
		}
		this.resultColumnList.clear();
		// A null argument leaves the list empty; otherwise the entries are added to the existing
		// child list, so later changes to the argument list do not reach this element.
		if (resultColumnList != null) {
			this.resultColumnList.addAll(resultColumnList);
		}
	}

	@Override
	public AbstractResultColumn get(int index) {
		// An index at or past size returns null instead of throwing; a negative index goes to the
		// list's get unchanged.
		return index < size() ? resultColumnList.get(index) : null;
	}

	@Override
	public int size() {
		return getResultColumnList().size();
	}

	@Override
	public void add(AbstractResultColumn column) {
		resultColumnList.add(column);
	}

	@Override
	public boolean contains(AbstractResultColumn column) {
		return resultColumnList.contains(column);
	}

	public List<AbstractResultColumn> getList() {
		return getResultColumnList();
	}

	public void setList(List<AbstractResultColumn> list) {
		setResultColumnList(list);
	}
}
